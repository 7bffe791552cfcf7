/*
 * Top-level Kotlin extensions for showing, hiding and clicking views, coloring part of a string,
 * reading colors, strings and drawables, plus a coroutine countdown and a shared ActionThrottle
 * reached through helper.
 */
package app.util2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util.ActionThrottle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Built on the first read of helper; every later read returns that same ActionThrottle.
 */
private val helperLazy by lazy { ActionThrottle() }

/**
 * Returns null for an empty string or when end > length, so a span may run to the last
 * character. For "abcd", start 1 and end 3 colors "bc".
 */
fun String.colorSpan(context: Context, colorsRes: Int, start: Int, end: Int): SpannableStringBuilder? {
    if (isNotEmpty() && end <= length) {
        return SpannableStringBuilder(this).also {
            it.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorsRes)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return null
}

// Emits start down to 0, one value per second, and reports each value to onTick.
fun CoroutineScope.countDownTimer(
    start: Int,
    onTick: (tick: Int) -> Unit,
    onStarted: (() -> Unit)? = null,
    onFinished: (() -> Unit)? = null
): Job {

    // flowOn(Dispatchers.IO) moves only the emitting loop and its delays to IO; onStart, onEach
    // and onCompletion come after it and run in the context of the scope passed to launchIn.
    return flow {
        // For start 3 this emits 3, 2, 1, 0, which is four ticks, and still waits a second after
        // 0, so onFinished fires about four seconds in; a negative start emits nothing.
        for (i in start downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.IO)
        .onStart {
            onStarted?.invoke()
        }
        .onCompletion {
            // onCompletion also runs when the returned Job is cancelled, so onFinished fires on
            // early cancellation too.
            onFinished?.invoke()
        }
        .onEach {
            onTick(it)
        }
        .launchIn(this)
}


fun Context.getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

val helper: ActionThrottle
    get() = helperLazy

fun View.hide() {
    visibility = View.GONE
}


fun TextView.setLeftDrawable(@DrawableRes id: Int) {
    setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}

fun View.show() {
    visibility = View.VISIBLE
}


fun Context.getString(@StringRes id: Int): String {
    return resources.getString(id)
}

fun View.onClick(action: () -> Unit) {
    // Each call replaces any click listener set earlier on this view.
    setOnClickListener { action() }
}
