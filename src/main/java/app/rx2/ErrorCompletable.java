/*
 * A Completable that fails at once: each subscriber gets the stored error through
 * EmptyDisposable.error, which hands the observer a no-op disposable and then signals onError.
 */
package app.rx2;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class ErrorCompletable extends Completable {

    final Throwable error;

    public ErrorCompletable(Throwable error) {
        this.error = error;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.error(error, observer);
    }
}
