/*
 * Holds WorkSpecs until their next run time, then hands each one to the wrapped scheduler. One
 * pending runnable is kept per work id, so scheduling the same id again cancels the earlier delay.
 * unschedule removes the pending runnable and cancels it outright.
 */
package app.work.delayed;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands {@link WorkSpec}s to the {@link Scheduler} once their delay has passed.
 */
public class DelayedWorkTracker {

    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final Scheduler processor;
    private final RunnableScheduler scheduler;
    private final Map<String, Runnable> runnables;

    public DelayedWorkTracker(Scheduler processor, RunnableScheduler scheduler) {
        this.processor = processor;
        this.scheduler = scheduler;
        this.runnables = new HashMap<String, Runnable>();
    }

    public void schedule(final WorkSpec workSpec) {
        // Are we already tracking it?
        Runnable previous = runnables.remove(workSpec.id);

        if (previous != null) {
            scheduler.cancel(previous);
        }

        // Build Runnable and schedule
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, String.format("Scheduling work %s", workSpec.id));
                processor.schedule(workSpec);
            }
        };

        // The runnable stays in the map after it runs, until the id is scheduled again or
        // unscheduled.
        runnables.put(workSpec.id, r);

        long now = System.currentTimeMillis();
        // A next run time already in the past gives a zero or negative delay, which is passed to
        // the RunnableScheduler unchanged.
        long delay = workSpec.calculateNextRunTime() - now;
        scheduler.scheduleWithDelay(delay, r);
    }

    public void unschedule(String workSpecId) {
        Runnable job = runnables.remove(workSpecId);
        if (job != null) {
            scheduler.cancel(job);
        }
    }
}
