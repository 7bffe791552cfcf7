/*
 * Holds a list of RxJava Disposables and disposes them together, implementing Disposable and
 * DisposableContainer. Every mutator reads the volatile disposed flag without locking, then
 * rechecks it inside synchronized(this), so calls after disposal usually skip the lock. dispose
 * sets the flag and detaches the list under the lock, then disposes the items outside it. Later
 * adds dispose their argument at once and return false.
 */
package app.rx;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * The list is created lazily on the first add and is null before that and after dispose. A
     * LinkedList keeps duplicates, so the same disposable added twice is held twice, and remove
     * drops one occurrence.
     */
    List<Disposable> disposables;

    volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        // A null argument makes ObjectHelper throw a NullPointerException before any state is
        // touched.
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // already disposed: the new item is disposed right away
        disposable.dispose();

        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Disposes only an item that was actually held, unlike remove, which never disposes.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }


    /**
     * Disposes every item even when some throw. Fatal errors are rethrown immediately by
     * throwIfFatal. A single ordinary error is rethrown through wrapOrThrow, and two or more are
     * bundled into one CompositeException.
     */
    void disposeAll(List<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Disposable o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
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
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set before the lock is released, so a concurrent add sees it and
            // disposes its own item instead of adding it.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        // Runs outside the lock, so the items' dispose calls never execute while this monitor is
        // held.
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
