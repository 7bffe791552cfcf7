/*
 * Stores the holder in the view's tag under the AndroidX saved-state owner id; passing null stores
 * null there.
 */
package registry

import android.view.View
import androidx.savedstate.R

public fun View.setRegistryOwner(registryOwner: RegistryHolder?) {
    setTag(R.id.view_tree_saved_state_registry_owner, registryOwner)
}
