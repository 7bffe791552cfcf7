package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Static forwarders for cancelling a coroutine context, its children or a job.
 */
public final class CoroutineScopeKt {

    public static final void cancel(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    // cancel variant that takes a mask of omitted default arguments
    public static void cancelWithDefaults(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        // bit 1 stands for an omitted cause
        JobKt.cancel(context, (mask & 1) != 0 ? null : cause);
    }

    /**
     * Cancels the jobs under this context, not the context's own job.
     */
    public static final void cancelChildren(CoroutineContext context) {
        JobKt.cancelChildren(context, null);
    }

    public static final void cancelJob(Job job) {
        job.cancel(null);
    }
}
