package app.lifecycle;

import io.reactivex.Observable;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Utility class to make usage with {@link io.reactivex.Observable} easier.
 */
public class RxLifecycle {
  /**
   * Binds the given source sequence to the life cycle in which it is currently.
   * Disposal and the resulting behavior happen immediately after it is in that lifecycle.
   *
   * @param lifecycle The observable sequence representing the lifecycle state.
   * @param correspondingEvents    The function that converts from the lifecycle sequence to the source 's
   *                               terminating sequence.
   *
   * @return A function which represents decorated application whose lifetime matches that of origin lifecycle.
   *
   */
  @CheckReturnValue
  @Nonnull
  public static <T, R> LifecycleTransformer<T> bindUntilEvent(@Nonnull
      final Observable<R> lifecycle, @Nonnull final Function<R, R> correspondingEvents) {
    com.trello.rxlifecycle2.internal.Preconditions.checkNotNull(lifecycle, "lifecycle == null");
    com.trello.rxlifecycle2.internal.Preconditions.checkNotNull(correspondingEvents, "correspondingEvents == null");
    // share() lets the take(1) and skip(1) branches use one subscription, so both read the same
    // event sequence.
    return bindLifecycle(takeUntilCorrespondingEvent(lifecycle.share(), correspondingEvents));
  }

  private static <R> Observable<Boolean> takeUntilCorrespondingEvent(
      Observable<R> lifecycle,
      Function<R, R> correspondingEvents
  ) {
    // The first event is mapped to the event that should end the binding, and each later event is
    // compared with it. Example: if A maps to B, later events A and C emit false and B emits true.
    return Observable.combineLatest(
        lifecycle.take(1L).map(correspondingEvents),
        lifecycle.skip(1L),
        new BiFunction<R, R, Boolean>() {
          @Override
          public Boolean apply(R bindUntilEvent, R lifecycleEvent) throws Exception {
            // Compared with equals on the later event, so lifecycle events must not be null.
            return lifecycleEvent.equals(bindUntilEvent);
          }
        })
        .onErrorReturn(LifecycleFunctions.lifecycleErrorHandler)
        .filter(LifecycleFunctions.truePredicate);
  }

  /** Binds the given source a sequence to the life cycle. */
  @CheckReturnValue
  @Nonnull
  public static <T, R> LifecycleTransformer<T> bindLifecycle(@Nonnull
      Observable<R> lifecycle) {
    return new LifecycleTransformer<>(lifecycle);
  }
}
