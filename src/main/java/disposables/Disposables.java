package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Factory methods for Disposable instances.
 */
public final class Disposables {

  /**
   * Wraps the given Runnable instance into a Disposable instance.
   *
   * @param run the Runnable instance to turn into a Disposable
   * @return the new Disposable instance.
   */
  public static Disposable fromRunnable(Runnable run) {
    // Rejected here so the failure shows at the call site, not at dispose time.
    ObjectHelper.requireNonNull(run, "run is null");
    return new RunnableDisposable(run);
  }

  /**
   * Returns a shared instance, not a new one per call.
   */
  public static Disposable empty() {
    return EmptyDisposable.INSTANCE;
  }
}
