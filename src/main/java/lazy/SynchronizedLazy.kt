@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy

import java.io.Serializable
import kotlin.InitializedLazyImpl

internal class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var b: Any? = UNINITIALIZED_VALUE
    private val lockObject = lock ?: this

    override val value: T
        get() {
            val b1 = b
            if (b1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return b1 as T
            }

            // The volatile read above skips the lock once a value is set. The re-read under the
            // lock stops a second initializer run.
            return synchronized(lockObject) {
                val b2 = b
                if (b2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (b2 as T)
                } else {
                    val typedValue = initializer!!()
                    b = typedValue
                    // Cleared only after b is written. If the initializer throws, b stays
                    // uninitialized and the next access retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = b !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
