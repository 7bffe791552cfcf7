package app.rx.scheduler;

import io.reactivex.internal.schedulers.b_2;
import io.reactivex.internal.schedulers.d_2;
import io.reactivex.internal.schedulers.e_2;
import io.reactivex.internal.schedulers.i;
import io.reactivex.internal.schedulers.j_2;
import io.reactivex.t_2;

import java.util.concurrent.Callable;

/**
 * Utility class to make using schedulers easier.
 */
public final class RxSchedulers {
    /**
     * Each field is assigned once, in the static block below.
     */
    static final t_2 singleScheduler;
    static final t_2 computationScheduler;
    static final t_2 ioScheduler;
    static final t_2 trampolineScheduler;
    static final t_2 newThreadScheduler;

    /**
     * Each holder creates its scheduler only when the holder class is first touched; class
     * initialisation makes that happen once.
     */
    static final class SingleHolder {
        static final t_2 INSTANCE = new i();
    }

    static final class ComputationHolder {
        static final t_2 INSTANCE = new b_2();
    }

    static final class IoHolder {
        static final t_2 INSTANCE = new d_2();
    }

    static final class NewThreadHolder {
        static final t_2 INSTANCE = new e_2();
    }

    static {
        singleScheduler = zf.a_2.h(new SingleCallable());
        computationScheduler = zf.a_2.e(new ComputationCallable());
        ioScheduler = zf.a_2.f(new IoCallable());
        // The trampoline scheduler is taken as is, with no callable or holder.
        trampolineScheduler = j_2.f();
        newThreadScheduler = zf.a_2.g(new NewThreadCallable());
    }

    static final class SingleCallable implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    static final class ComputationCallable implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final class IoCallable implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final class NewThreadCallable implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    /**
     * Scheduler cpu密集型，适合计算
     */
    public static t_2 getComputationScheduler() {
        // Passes through zf.a_2 on every call rather than returning the field; the trampoline
        // getter returns its field directly.
        return zf.a_2.r(computationScheduler);
    }

    /**
     * Scheduler 异步读写，IO密集型
     */
    public static t_2 getIoScheduler() {
        return zf.a_2.t(ioScheduler);
    }

    /**
     * Scheduler 在当前线程排队执行
     */
    public static t_2 getTrampolineScheduler() {
        return trampolineScheduler;
    }
}
