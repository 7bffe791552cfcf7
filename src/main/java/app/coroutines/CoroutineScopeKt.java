package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Static forwarders for cancelling a coroutine context, its children or a job.
 */
public final class CoroutineScopeKt {

    public static final void cancel(CoroutineContext context, CancellationException cause) {
        JobCancellation.cancel(context, cause);
    }

    // cancel variant that takes a mask of omitted default arguments
    public static void cancelWithDefaults(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        JobCancellation.cancelWithDefaults(context, cause, mask, marker);
    }

    /**
     * Cancels the jobs under this context, not the context's own job.
     */
    public static final void cancelChildren(CoroutineContext context) {
        JobCancellation.cancelChildren(context);
    }

    public static final void cancelJob(Job job) {
        JobCancellation.cancelJob(job);
    }
}
