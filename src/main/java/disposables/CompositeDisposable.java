/*
 * Holds a set of Disposables so they can be disposed together, and add, remove and dispose may be
 * called from several threads. A volatile disposed flag gives a lock-free fast path, and each
 * mutation rechecks it inside synchronized(this). Once disposed, the container stays disposed, and
 * later adds dispose their argument at once.
 */
package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

  /**
   * Created lazily on the first add and set to null by dispose, so null means either empty or
   * disposed.
   */
  OpenHashSet<Disposable> resources;

  volatile boolean disposed;

  @Override
  public boolean add(Disposable d) {
    ObjectHelper.requireNonNull(d, "d is null");
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          OpenHashSet<Disposable> set = resources;
          if (set == null) {
            set = new OpenHashSet<>();
            resources = set;
          }
          set.add(d);
          return true;
        }
      }
    }
    // Reached only when the container is disposed. The item is disposed immediately instead of
    // being kept, and false tells the caller it was not stored.
    d.dispose();
    return false;
  }

  @Override
  public boolean remove(Disposable d) {
    ObjectHelper.requireNonNull(d, "Disposable item is null");
    // remove never disposes the item; delete below adds that step after a successful removal.
    if (disposed) {
      return false;
    }
    synchronized (this) {
      if (disposed) {
        return false;
      }

      OpenHashSet<Disposable> set = resources;
      // Only a true result from remove counts as a removal.
      if (set == null || !set.remove(d)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean delete(Disposable d) {
    if (remove(d)) {
      d.dispose();
      return true;
    }
    return false;
  }

  void disposeResources(OpenHashSet<Disposable> resources) {
    if (resources == null) {
      return;
    }
    List<Throwable> errors = null;
    Object[] array = resources.keys();
    // keys() is the set's backing array and may contain null slots, which the instanceof check
    // skips.
    for (Object o : array) {
      if (o instanceof Disposable) {
        try {
          ((Disposable)o).dispose();
        } catch (Throwable ex) {
          // Fatal errors propagate immediately. Others are collected, so every remaining item
          // still gets disposed.
          Exceptions.throwIfFatal(ex);
          if (errors == null) {
            errors = new ArrayList<Throwable>();
          }
          errors.add(ex);
        }
      }
    }
    if (errors != null) {
      if (errors.size() == 1) {
        throw ExceptionHelper.wrapOrThrow(errors.get(0));
      }
      throw new CompositeException(errors);
    }
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    OpenHashSet<Disposable> set;
    synchronized (this) {
      if (disposed) {
        return;
      }
      disposed = true;
      set = resources;
      resources = null;
    }

    // Runs outside the lock, on a set already detached from the field, so concurrent adds see
    // disposed and no item is disposed twice by this container.
    disposeResources(set);
  }

  public int size() {
    if (disposed) {
      return 0;
    }
    synchronized (this) {
      if (disposed) {
        return 0;
      }
      OpenHashSet<Disposable> s = resources;
      return s != null ? s.size() : 0;
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
