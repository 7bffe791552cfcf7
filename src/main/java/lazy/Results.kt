/*
 * Wraps a throwable as a Result.Failure, and rethrows the exception when given such a failure
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy

@PublishedApi
internal fun createFailure(exception: Throwable): Any =
    Result.Failure(exception)

@Suppress("NOTHING_TO_INLINE")
internal inline fun throwOnFailure(result: Any?) {
    if (result is Result.Failure) {
        throw result.exception
    }
}
