@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("LazyJvm")

package lazy

import kotlin.UnsafeLazyImpl

/**
 * Creates a [Lazy] whose implementation is chosen by the given thread-safety [mode].
 */
internal fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    // NONE uses no lock or atomic, so it suits single-thread access only.
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(
            initializer
        )
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazy(
            initializer
        )
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(
            initializer
        )
    }
}

/**
 * Creates a new synchronized [Lazy] instance that locks on itself.
 */
internal fun <T> lazy(initializer: () -> T): Lazy<T> {
    // Same as SYNCHRONIZED mode: no lock is given, so the instance locks on itself.
    return SynchronizedLazy(initializer)
}
