package registry

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle owner that also exposes its saved-state registry.
 */
interface RegistryHolder : LifecycleOwner {
    val savedStateRegistry: StateRegistry
}
