/*
 * Lifecycle owner that also exposes a SavedStateRegistry, the type a view records as its
 * saved-state owner.
 */
package registry

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface RegistryHolder : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
