/*
 * Lazily builds one shared set of io, computation and new-thread schedulers, taking each from the
 * registered RxJavaSchedulersHook or else from the hook's default factory. The set is published
 * through a compare-and-set loop, so concurrent first callers end up on one set, and a thread that
 * loses shuts its own schedulers down. The public accessors pass the cached schedulers through
 * RxJavaHooks, so an installed hook can substitute them per call. newThread and from build a fresh
 * scheduler on each call, and trampoline returns a shared singleton.
 */
package rx;

import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import rx.internal.schedulers.SchedulerLifecycle;
import rx.internal.schedulers.TrampolineScheduler;

/**
 * <p>Description: Schedulers for RxJava.</p>
 */
public final class RxSchedulers {

  /**
   * Null until the first getInstance call publishes an instance.
   */
  private static final AtomicReference<RxSchedulers> INSTANCE = new AtomicReference<>();

  private final Scheduler ioScheduler;
  private final Scheduler computationScheduler;
  /**
   * Filled from the new-thread hook and factory.
   */
  private final Scheduler singleScheduler;


  private RxSchedulers() {
    RxJavaSchedulersHook schedulersHook = RxJavaPlugins.getInstance().getSchedulersHook();
    Scheduler ioScheduler = schedulersHook.getIOScheduler();
    if (ioScheduler != null) {
      this.ioScheduler = ioScheduler;
    } else {
      this.ioScheduler = RxJavaSchedulersHook.createIoScheduler();
    }

    Scheduler computationScheduler = schedulersHook.getComputationScheduler();
    if (computationScheduler != null) {
      this.computationScheduler = computationScheduler;
    } else {
      this.computationScheduler = RxJavaSchedulersHook.createComputationScheduler();
    }

    Scheduler singleScheduler = schedulersHook.getNewThreadScheduler();
    if (singleScheduler != null) {
      this.singleScheduler = singleScheduler;
    } else {
      this.singleScheduler = RxJavaSchedulersHook.createNewThreadScheduler();
    }
  }

  private static RxSchedulers getInstance() {
    // With two racing first callers, one publishes its instance; the other shuts down the
    // schedulers it built, then reads the winner's on the next pass.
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
        current.shutdown();
      }
    }
  }

  /**
   * Only schedulers that are instances of SchedulerLifecycle are shut down; the others are left
   * running.
   */
  synchronized void shutdown() {
    if (ioScheduler instanceof SchedulerLifecycle) {
      ((SchedulerLifecycle) ioScheduler).shutdown();
    }
    if (computationScheduler instanceof SchedulerLifecycle) {
      ((SchedulerLifecycle) computationScheduler).shutdown();
    }
    if (singleScheduler instanceof SchedulerLifecycle) {
      ((SchedulerLifecycle) singleScheduler).shutdown();
    }
  }

  /**
   * An installed onIOScheduler hook can replace the cached scheduler on each call.
   */
  public static Scheduler io() {
    return RxJavaHooks.onIOScheduler(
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
  public static Scheduler from(Executor executor) {
    // Not cached: each call wraps the executor in a new scheduler.
    return new rx.internal.schedulers.ExecutorScheduler(executor);
  }

  public static Scheduler newThread() {
    // Skips the shared instance and creates a new scheduler on every call, unlike single.
    return RxJavaHooks.onNewThreadScheduler(RxJavaSchedulersHook.createNewThreadScheduler());
  }

  public static Scheduler computation() {
    return RxJavaHooks.onComputationScheduler(
        getInstance()
            .computationScheduler);
  }

  public static Scheduler trampoline() {
    // Returned directly, without passing through any RxJavaHooks hook.
    return TrampolineScheduler.INSTANCE;
  }

  public static Scheduler single() {
    // Goes through the new-thread hook, so a hook that replaces new-thread schedulers also
    // replaces this one.
    return RxJavaHooks.onNewThreadScheduler(
        getInstance()
            .singleScheduler);
  }
}
