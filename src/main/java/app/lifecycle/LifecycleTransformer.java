/*
 * Wraps a lifecycle Observable and, when applied to an Observable or a Flowable stream, cuts that
 * stream off at the lifecycle's first emission. RxLifecycle builds one from a filtered lifecycle
 * stream that emits only when the bound event arrives. Equality and hashing follow the wrapped
 * observable, so two transformers over the same observable compare equal.
 */
package app.lifecycle;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import javax.annotation.ParametersAreNonnullByDefault;

import org.reactivestreams.Publisher;

/** A {@link ObservableTransformer} that stops emitting items when the given observable emits an item. */
@ParametersAreNonnullByDefault
public final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {
  final Observable<?> observable;

  /**
   * Package-private, so instances come from RxLifecycle's factory methods; a null observable is
   * rejected here.
   */
  LifecycleTransformer(Observable<?> observable) {
    com.trello.rxlifecycle2.internal.Preconditions.checkNotNull(observable, "observable == null");
    this.observable = observable;
  }

  @Override public ObservableSource<T> apply(Observable<T> upstream) {
    // Completes the upstream as soon as observable emits any item; an error from observable is
    // passed downstream instead.
    return upstream.takeUntil(observable);
  }

  @Override public Publisher<T> apply(Flowable<T> upstream) {
    // One lifecycle item is enough to stop the stream, so LATEST backpressure keeps only the
    // newest item rather than buffering.
    return upstream.takeUntil(observable.toFlowable(BackpressureStrategy.LATEST));
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact class rather than instanceof, so equals stays symmetric.
    if (o == null || LifecycleTransformer.class != o.getClass()) {
      return false;
    }

    LifecycleTransformer that = (LifecycleTransformer) o;
    return observable.equals(that.observable);
  }

  @Override public int hashCode() {
    return observable.hashCode();
  }

  @Override public String toString() {
    return "LifecycleTransformer{" +
        "observable=" + observable +
        '}';
  }
}
