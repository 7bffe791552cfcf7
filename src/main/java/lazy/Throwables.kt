@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy

import kotlin.internal.IMPLEMENTATIONS as platformSupport

/**
 * Adds the specified exception to the list of exceptions that were
 * suppressed to deliver this exception, unless it is this exception itself.
 */
@PublishedApi
internal fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Java's addSuppressed rejects an exception suppressing itself, so the identity check skips
    // that case.
    if (this !== exception) {
        platformSupport.addSuppressed(this, exception)
    }
}
