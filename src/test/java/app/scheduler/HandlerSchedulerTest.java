/*
 * Runs a worker of LegacyHandlerScheduler, an RxJava 1 scheduler over an Android Handler, on the
 * main looper. Robolectric's clock is advanced by hand so that each delayed action is checked at a
 * known time. Covers immediate and delayed actions, cancelling one action through its
 * Subscription, and unsubscribing the whole worker.
 */
package app.scheduler;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import rx.Scheduler;
import rx.Subscription;

/**
 * A worker of the handler scheduler runs its actions on the handler's looper, each after its own
 * delay, and an unsubscribed worker runs none of those still pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandlerSchedulerTest {

    @Test
    public void delayedActionsRunInTimeAndUnsubscribeDropsThePendingOnes() {
        Looper looper = Looper.getMainLooper();
        Scheduler.Worker worker = LegacyHandlerScheduler.from(new Handler(looper)).createWorker();
        List<String> ran = new ArrayList<>();

        worker.schedule(() -> ran.add("later"), 500, TimeUnit.MILLISECONDS);
        worker.schedule(() -> ran.add("now"));
        Subscription cancelled = worker.schedule(() -> ran.add("cancelled"), 100, TimeUnit.MILLISECONDS);
        cancelled.unsubscribe();

        // At 200 ms only the immediate action has run: the 100 ms one was cancelled and the 500 ms
        // one is not yet due.
        shadowOf(looper).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("now"), ran);
        // Another 400 ms takes the clock to 600 ms, past the 500 ms delay.
        shadowOf(looper).idleFor(Duration.ofMillis(400));
        assertEquals(List.of("now", "later"), ran);

        worker.schedule(() -> ran.add("pending"), 100, TimeUnit.MILLISECONDS);
        // Once the worker is unsubscribed, neither the still-pending action nor one scheduled
        // afterwards runs, even 500 ms later.
        worker.unsubscribe();
        worker.schedule(() -> ran.add("after unsubscribe"));
        shadowOf(looper).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("now", "later"), ran);
    }
}
