/*
 * Turns an inflated card view tree into an ItemCardBinding. The public constructor has mapBindings
 * fill an eight-slot array with the root and each id-listed view, and the private constructor
 * casts each slot into its parent field. No variables or observed fields exist, so mDirtyFlags
 * only records that a rebind was asked for. invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCardBindingImpl extends ItemCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is
        // kept for the root, so the ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362614, 1);
        sViewsWithIds.put(2131362611, 2);
        sViewsWithIds.put(2131362612, 3);
        sViewsWithIds.put(2131362615, 4);
        sViewsWithIds.put(2131362613, 5);
        sViewsWithIds.put(2131362610, 6);
        sViewsWithIds.put(2131362609, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCardBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // The 8 is one root slot plus seven id slots. Adding an id with slot 8 would need this
        // size raised as well.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot order is not field order: the id put with slot 7 becomes titleView and slot 1
        // becomes arrowView. A view whose type differs from its cast fails here with
        // ClassCastException.
        super(_bindingComponent, _root, 0
            , (android.widget.TextView) _bindings[7]
            , (android.widget.ImageView) _bindings[6]
            , (android.widget.ImageView) _bindings[2]
            , (android.widget.ImageView) _bindings[3]
            , (android.widget.TextView) _bindings[5]
            , (android.widget.ImageView) _bindings[1]
            , (android.widget.TextView) _bindings[4]
            );
        // Slot 0 is the root ConstraintLayout. After its tag is cleared, setRootTag links the root
        // view to this binding. invalidateAll runs last, so the first pass is requested only once
        // every field is set.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Replaces the flags with the single bit 0x1 under the lock, then lets requestRebind schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Non-zero flags mean invalidateAll has run and executeBindings has not yet cleared them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable exists to store, so the value is dropped and true comes back for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression updates any view, so the pass only resets the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
