/*
 * Creates an ItemDetailBinding from an inflated view tree. mapBindings fills twelve slots: the
 * root ConstraintLayout in slot 0 and eleven id-listed views in slots 1 to 11. The private
 * constructor casts the slots into the parent fields, clears the root tag, links the root to this
 * binding and requests a first pass. Nothing is bound or observed, so the one flag bit cycles from
 * set by invalidateAll to cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDetailBindingImpl extends ItemDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array from mapBindings. Slots 1 to 11 are used here, and
        // slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362731, 1);
        sViewsWithIds.put(2131362736, 2);
        sViewsWithIds.put(2131362740, 3);
        sViewsWithIds.put(2131362733, 4);
        sViewsWithIds.put(2131362732, 5);
        sViewsWithIds.put(2131362734, 6);
        sViewsWithIds.put(2131362735, 7);
        sViewsWithIds.put(2131362739, 8);
        sViewsWithIds.put(2131362738, 9);
        sViewsWithIds.put(2131362737, 10);
        sViewsWithIds.put(2131362741, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDetailBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Twelve slots: the root plus eleven id slots. The count must stay in step with the
        // highest slot number above.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Arguments follow the parent constructor's order, not slot order. Slot 1 becomes
        // iconView, slot 5 nameView and slot 4 emailView. Slot 2, a ConstraintLayout nested under
        // the root, becomes containerLayout. Zero observed fields are declared.
        super(_bindingComponent, _root, 0
            , (android.widget.ImageView) _bindings[1]
            , (com.belvelix.cgxueba.widget.NoDefaultPaddingTextView) _bindings[5]
            , (com.belvelix.cgxueba.widget.NoDefaultPaddingTextView) _bindings[4]
            , (android.widget.TextView) _bindings[6]
            , (android.widget.TextView) _bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[2]
            , (android.widget.TextView) _bindings[10]
            , (android.widget.ImageView) _bindings[9]
            , (android.widget.TextView) _bindings[8]
            , (android.widget.TextView) _bindings[3]
            , (android.widget.ImageView) _bindings[11]
            );
        // The root is also a ConstraintLayout, but it is kept privately and stays separate from
        // containerLayout in slot 2.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 outright rather than OR-ing, then schedules executeBindings through
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
     * With no expressions, the pass only clears the flags, which makes hasPendingBindings false
     * again.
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
