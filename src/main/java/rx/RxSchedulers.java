package rx;

import fi.c_2;
import fi.f_2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import rx.internal.schedulers.i;
import rx.internal.schedulers.j_2;

import zh.g_2;

/**
 * <p>Description: Schedulers for RxJava.</p>
 */
public final class RxSchedulers {

  /**
   * This holds one lazily created instance per process, published by compareAndSet.
   */
  private static final AtomicReference<RxSchedulers> INSTANCE = new AtomicReference<>();

  private final g_2 ioScheduler;
  private final g_2 computationScheduler;
  private final g_2 singleScheduler;


  /**
   * Each scheduler comes from the hook when it returns non-null, and otherwise from the default.
   */
  private RxSchedulers() {
    fi.g_2 schedulersHook = f_2.c().f();
    g_2 ioScheduler = schedulersHook.g();
    if (ioScheduler != null) {
      this.ioScheduler = ioScheduler;
    } else {
      this.ioScheduler = fi.g_2.a();
    }

    g_2 computationScheduler = schedulersHook.i();
    if (computationScheduler != null) {
      this.computationScheduler = computationScheduler;
    } else {
      this.computationScheduler = fi.g_2.c();
    }

    g_2 singleScheduler = schedulersHook.j();
    if (singleScheduler != null) {
      this.singleScheduler = singleScheduler;
    } else {
      this.singleScheduler = fi.g_2.e();
    }
  }

  private static RxSchedulers getInstance() {
    // This loops until INSTANCE is set; after a lost compareAndSet, the next pass returns the
    // winner.
    for (; ; ) {
      RxSchedulers current = INSTANCE.get();
      if (current != null) {
        return current;
      }
      current = new RxSchedulers();
      if (INSTANCE.compareAndSet(null, current)) {
        return current;
      } else {
        // another thread won the race; release this instance's schedulers
        current.shutdown2();
      }
    }
  }

  /**
   * Only schedulers that are instances of i are shut down; the others are left running.
   */
  synchronized void shutdown2() {
    if (ioScheduler instanceof i) {
      ((i) ioScheduler).shutdown();
    }
    if (computationScheduler instanceof i) {
      ((i) computationScheduler).shutdown();
    }
    if (singleScheduler instanceof i) {
      ((i) singleScheduler).shutdown();
    }
  }

  /**
   * io, computation and single share the singleton's schedulers, while newThread, trampoline and
   * from never create it.
   */
  public static g_2 io() {
    return c_2.d(
        getInstance()
            .ioScheduler);
  }

  /**
   * Converts an {@link Executor} into a new scheduler instance.
   *
   * @param executor the executor to wrap
   *
   * @return the new scheduler wrapping the executor
   */
  public static g_2 from(Executor executor) {
    // Each call returns a new scheduler wrapping the executor.
    return new rx.internal.schedulers.c_2(executor);
  }

  public static g_2 newThread() {
    return rx.internal.schedulers.f_2.a;
  }

  public static g_2 computation() {
    return c_2.h(
        getInstance()
            .computationScheduler);
  }

  public static g_2 trampoline() {
    return j_2.a;
  }

  public static g_2 single() {
    return c_2.i(
        getInstance()
            .singleScheduler);
  }
}
