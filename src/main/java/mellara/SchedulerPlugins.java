package mellara;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

/**
 * Optional hooks for creating and wrapping Scheduler instances.
 */
public final class SchedulerPlugins {
    private static volatile Function<Callable<Scheduler>, Scheduler> schedulerInitHandler;

    private static volatile Function<Scheduler, Scheduler> schedulerHandler;

    /**
     * Calls the handler with the given value and returns its result.
     *
     * @param <T> the input type
     * @param <R> the result type
     * @param f the function to call
     * @param t the input value
     * @return the function's result
     */
    static <T, R> R applyHandler(Function<T, R> f, T t) {
        // Any Throwable, checked ones included, is passed to Exceptions.propagate and its result is
        // thrown. With no throws clause, what is thrown is unchecked.
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Calls the plugin handler and returns the Scheduler to use.
     *
     * @param h the plugin function to call
     * @param c the callable to return a fresh default Scheduler
     * @return the resulting Scheduler
     */
    static Scheduler applySchedulerHandler(Function<Callable<Scheduler>, Scheduler> h, Callable<Scheduler> c) {
        // If the handler returns null, this fails with NullPointerException instead of passing
        // null on.
        Scheduler s = applyHandler(h, c);
        return Objects.requireNonNull(s, "Scheduler Callable returned null");
    }

    /**
     * Calls the callable and returns its result, which must not be null.
     *
     * @param action the Callable to call
     * @return the callable result
     */
    static Scheduler callScheduler(Callable<Scheduler> action) {
        try {
            // The null check sits inside the try, so a null result is also passed through
            // Exceptions.propagate.
            Scheduler s = action.call();
            return Objects.requireNonNull(s, "Scheduler Callable returned null");
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Returns the Scheduler supplied by the callable, passed through the init handler if one is set.
     *
     * @param scheduler the Callable supplying the default Scheduler
     * @return the resulting scheduler
     */
    public static Scheduler createScheduler(Callable<Scheduler> scheduler) {
        // A null callable is rejected here with a plain NullPointerException, before any handler
        // could see it.
        Objects.requireNonNull(scheduler, "scheduler == null");
        // The handler is copied to a local so the null check and the call use the same handler
        // even if the field changes between them.
        Function<Callable<Scheduler>, Scheduler> f = schedulerInitHandler;
        if (f == null) {
            return callScheduler(scheduler);
        }
        return applySchedulerHandler(f, scheduler);
    }

    /**
     * Calls the plugin handler, if not null, to wrap a Scheduler instance;
     * otherwise, returns the scheduler directly.
     *
     * @param scheduler the Scheduler to wrap
     * @return the resulting scheduler
     */
    public static Scheduler decorateScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Function<Scheduler, Scheduler> f = schedulerHandler;
        // With no handler, the same instance is returned unwrapped.
        if (f == null) {
            return scheduler;
        }
        // Unlike createScheduler, a null from this handler is returned without a check.
        return applyHandler(f, scheduler);
    }
}
