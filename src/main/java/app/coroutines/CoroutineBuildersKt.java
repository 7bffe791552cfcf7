/*
 * Static Java entry points for the kotlinx coroutine builders. withContext and launch pass their
 * arguments unchanged to BuildersKt. launchWithDefaults first swaps in defaults for the arguments
 * flagged in mask, then launches the same way.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuildersKt {
    public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static final Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return BuildersKt.launch(scope, context, start, block);
    }

    // launch variant that takes a mask of omitted default arguments
    public static Job launchWithDefaults(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
        // bit 1 stands for an omitted context, bit 2 for an omitted start
        if ((mask & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
        // With mask 3, both substitutions run, so the launch uses EmptyCoroutineContext.INSTANCE
        // and CoroutineStart.DEFAULT whatever values were passed in.
        if ((mask & 2) != 0) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }
}
