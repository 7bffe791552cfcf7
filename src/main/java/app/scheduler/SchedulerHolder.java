/*
 * Lazily builds one Scheduler for the main thread. It uses the one the RxAndroid hook supplies if
 * the hook returns one, otherwise a HandlerScheduler on the main Looper.
 */
package app.scheduler;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;

/** Lazily created singleton holding the main thread scheduler. */
public final class SchedulerHolder {
    private static final AtomicReference<SchedulerHolder> INSTANCE = new AtomicReference<>();

    private final Scheduler scheduler;

    private SchedulerHolder() {
        final Scheduler custom = RxAndroidPlugins.getInstance().getSchedulersHook().getMainThreadScheduler();
        if (custom != null) {
            scheduler = custom;
        } else {
            scheduler = new HandlerScheduler(Looper.getMainLooper());
        }
    }

    private static SchedulerHolder getInstance() {
        SchedulerHolder value;
        do {
            SchedulerHolder current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            value = new SchedulerHolder();
        } while (!INSTANCE.compareAndSet(null, value));
        return value;
    }

    public static Scheduler getScheduler() {
        return getInstance().scheduler;
    }
}
