/*
 * A Lazy that runs its initializer under a lock, either the given lock object or the instance
 * itself, until one run completes. Reads first check the volatile _value without locking, then
 * check again inside synchronized, so only one thread runs the initializer at a time.
 * Serialization replaces it with an already-initialized Lazy that holds the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy

import java.io.Serializable
import kotlin.InitializedLazyImpl

internal class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE
    private val lockObject = lock ?: this

    override val value: T
        get() {
            val cachedValue = _value
            if (cachedValue !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return cachedValue as T
            }

            return synchronized(lockObject) {
                // Another thread may have finished initializing while this one waited for the
                // lock.
                val lockedValue = _value
                if (lockedValue !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (lockedValue as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Cleared only after _value is written. If the initializer throws, _value stays
                    // uninitialized and the next access retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
