package app.rx.subscriber;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * The handle a request gives back to its caller: dispose() cancels the request, isDisposed()
 * tells whether it has been cancelled.
 */
public abstract class DisposableResourceSubscriber<T> extends ResourceSubscriber<T> {
}
