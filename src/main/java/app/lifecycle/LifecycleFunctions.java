/*
 * Holds three shared, stateless RxJava functions that are created once and reused by every
 * lifecycle binding. RxLifecycle chains lifecycleErrorHandler through onErrorReturn and then
 * truePredicate as a filter. An OutsideLifecycleException becomes a true termination signal, and
 * false comparisons are dropped.
 */
package app.lifecycle;

import com.trello.rxlifecycle2.OutsideLifecycleException;

import java.util.concurrent.CancellationException;

import io.reactivex.Completable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Encapsulates the shared functions used with lifecycle events. Avoids the need to recreate these
 * functions on each call.
 */
final class LifecycleFunctions {

    /**
     * Maps an OutsideLifecycleException to true, so the binding still terminates the stream. Any
     * other error is rethrown.
     */
    static final Function<Throwable, Boolean> lifecycleErrorHandler = new Function<Throwable, Boolean>() {
        @Override
        public Boolean apply(Throwable throwable) throws Exception {
            if (throwable instanceof OutsideLifecycleException) {
                return true;
            }

            // Exceptions.propagate always throws, wrapping checked exceptions in a
            // RuntimeException, so the following return only satisfies the compiler.
            Exceptions.propagate(throwable);
            return false;
        }
    };

    /**
     * Lets through only events whose comparison result is true.
     */
    static final Predicate<Boolean> truePredicate = new Predicate<Boolean>() {
        @Override
        public boolean test(Boolean value) throws Exception {
            return value;
        }
    };

    /**
     * Turns any item into a Completable that fails at once with CancellationException.
     */
    static final Function<Object, Completable> cancelWithCancellation = new Function<Object, Completable>() {
        @Override
        public Completable apply(Object object) throws Exception {
            return Completable.error(new CancellationException());
        }
    };
}
