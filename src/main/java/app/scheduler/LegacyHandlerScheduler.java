package app.scheduler;

import android.os.Handler;

import java.util.Objects;

/** A scheduler which uses the provided {@link Handler} for scheduling. */
@Deprecated
public final class LegacyHandlerScheduler extends HandlerScheduler {
    /**
     * Create a new scheduler from the supplied {@code handler}.
     *
     * @param handler the handler to use
     */
    @Deprecated
    public static LegacyHandlerScheduler from(Handler handler) {
        // Null is rejected here, at creation, instead of failing later when a worker posts to the
        // handler.
        Objects.requireNonNull(handler, "handler == null");
        return new LegacyHandlerScheduler(handler);
    }

    private LegacyHandlerScheduler(Handler handler) {
        super(handler);
    }
}
