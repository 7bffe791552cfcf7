/*
 * Stores a value in an AtomicReference and hands it to onDisposed once, on the first dispose. A
 * null reference means disposed, which is why the constructor rejects null.
 */
package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class for Disposables that cancel an AtomicReference on dispose.
 *
 * @param <T> the value type
 */
abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

  private static final long serialVersionUID = 6537757548749041217L;

  @Override
  public final void dispose() {
    if (get() != null) {
      // getAndSet lets only one of several concurrent disposers obtain the value, so onDisposed
      // runs at most once.
      T value = getAndSet(null);
      if (value != null) {
        onDisposed(value);
      }
    }
  }

  ReferenceDisposable(T value) {
    super(ObjectHelper.requireNonNull(value, "value is null"));
  }

  protected abstract void onDisposed(T value);

  @Override
  public final boolean isDisposed() {
    return get() == null;
  }
}
