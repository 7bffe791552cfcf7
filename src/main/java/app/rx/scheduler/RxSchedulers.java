/*
 * Builds RxJava's standard schedulers once, in a static initializer, and exposes the computation,
 * I/O and trampoline ones. Each default scheduler sits in its own holder class, whose instance is
 * constructed only when the matching Callable runs. RxJavaPlugins' init methods call that Callable
 * unless a registered init handler supplies a replacement. The computation and I/O getters also
 * pass the stored scheduler through RxJavaPlugins' per-call hooks, so a hook registered later can
 * still change what callers receive.
 */
package app.rx.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Utility class to make using schedulers easier.
 */
public final class RxSchedulers {
    /**
     * Each field is assigned exactly once, in the static block below, when RxSchedulers is first
     * initialised.
     */
    static final Scheduler singleScheduler;
    static final Scheduler computationScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler trampolineScheduler;
    static final Scheduler newThreadScheduler;

    /**
     * Holder classes defer building each scheduler until its INSTANCE is first read, and JVM class
     * initialisation makes that one-time construction thread-safe.
     */
    static final class SingleHolder {
        static final Scheduler INSTANCE = new SingleScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler INSTANCE = new ComputationScheduler();
    }

    static final class IoHolder {
        static final Scheduler INSTANCE = new IoScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    static {
        // Each init call either runs the Callable or lets a registered init handler supply a
        // scheduler. Either way, a null result raises NullPointerException.
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoCallable());
        // Trampoline is taken directly, with no plugin init handler consulted.
        trampolineScheduler = TrampolineScheduler.instance();
        newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
    }

    /**
     * Passed to RxJavaPlugins so that building the default happens inside the init call, or is
     * skipped when an init handler overrides it.
     */
    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    /**
     * Scheduler cpu密集型，适合计算
     */
    public static Scheduler getComputationScheduler() {
        // Passes through RxJavaPlugins on every call rather than returning the field; the trampoline
        // getter returns its field directly.
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Scheduler 异步读写，IO密集型
     */
    public static Scheduler getIoScheduler() {
        // Applies any onIoScheduler hook on each call; with no hook, the stored scheduler comes
        // back unchanged.
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * Scheduler 在当前线程排队执行
     */
    public static Scheduler getTrampolineScheduler() {
        return trampolineScheduler;
    }
}
