package app.lifecycle;

import io.reactivex.BackpressureStrategy;
import io.reactivex.e_2;
import io.reactivex.g_2;
import io.reactivex.l_2;
import io.reactivex.q_2;
import io.reactivex.r_2;

import javax.annotation.ParametersAreNonnullByDefault;

import vh.a_2;

/** A {@link r_2} that stops emitting items when the given observable emits an item. */
@ParametersAreNonnullByDefault
public final class LifecycleTransformer<T> implements r_2<T, T>, g_2<T, T> {
  /**
   * Any item from this stream ends the bound stream; the item's value is ignored.
   */
  final l_2<?> observable;

  LifecycleTransformer(l_2<?> observable) {
    df.a_2.a(observable, "observable == null");
    this.observable = observable;
  }

  @Override public q_2<T> a(l_2<T> upstream) {
    // takeUntil completes upstream on the first item from observable.
    return upstream.takeUntil(observable);
  }

  @Override public a_2<T> b(e_2<T> upstream) {
    // LATEST keeps just the newest lifecycle item, since only the first one matters and nothing
    // needs buffering.
    return upstream.r(observable.toFlowable(BackpressureStrategy.LATEST));
  }

  /**
   * Two transformers are equal when they watch the same lifecycle stream; hashCode uses the same
   * field to match.
   */
  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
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
