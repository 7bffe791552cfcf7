@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.InitializedLazyImpl

internal class SafePublicationLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE
    private val initialValue: Any = UNINITIALIZED_VALUE

    override val value: T
        get() {
            val cachedValue = _value
            if (cachedValue !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return cachedValue as T
            }

            val initializerValue = initializer
            // if we see null in initializer here, it means that the value is already set
            if (initializerValue != null) {
                // Threads may run the initializer concurrently. Only the first CAS from
                // UNINITIALIZED_VALUE wins, and the others return the winner's value from _value.
                val newValue = initializerValue()
                if (valueUpdater.compareAndSet(this, UNINITIALIZED_VALUE, newValue)) {
                    // Only the winner clears it, so a thread that then reads null skips straight
                    // to reading _value.
                    initializer = null
                    return newValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes as an already-initialized lazy, which forces initialization first.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)

    companion object {
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SafePublicationLazy::class.java,
            Any::class.java,
            "_value"
        )
    }
}
