package app.lifecycle;

import com.trello.rxlifecycle2.OutsideLifecycleException;

import java.util.concurrent.CancellationException;

import rf.o_2;
import rf.q_2;

/**
 * Encapsulates the shared functions used with lifecycle events. Avoids the need to recreate these
 * functions on each call.
 */
final class LifecycleFunctions {

    /**
     * An OutsideLifecycleException becomes true, so a bound stream ends rather than failing.
     */
    static final o_2<Throwable, Boolean> lifecycleErrorHandler = new o_2<Throwable, Boolean>() {
        @Override
        public Boolean apply(Throwable throwable) throws Exception {
            if (throwable instanceof OutsideLifecycleException) {
                return true;
            }

            io.reactivex.exceptions.a_2.a(throwable);
            return false;
        }
    };

    /**
     * Passes only true values, so only a matching lifecycle event reaches takeUntil.
     */
    static final q_2<Boolean> truePredicate = new q_2<Boolean>() {
        @Override
        public boolean a(Boolean value) throws Exception {
            return value;
        }
    };

    static final o_2<Object, io.reactivex.a_2> cancelWithCancellation = new o_2<Object, io.reactivex.a_2>() {
        @Override
        public io.reactivex.a_2 apply(Object object) throws Exception {
            return io.reactivex.a_2.c(new CancellationException());
        }
    };
}
