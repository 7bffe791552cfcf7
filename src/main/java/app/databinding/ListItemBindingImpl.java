/*
 * Creates a ListItemBinding from an inflated view tree whose root is a RelativeLayout. mapBindings
 * fills seven slots: the root in slot 0 and six id-listed views in slots 1 to 6. The private
 * constructor casts them into the parent fields before invalidateAll requests a first pass.
 * Nothing is bound or observed, so the flag is simply set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBindingImpl extends ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364937, 1);
        sViewsWithIds.put(2131366186, 2);
        sViewsWithIds.put(2131366156, 3);
        sViewsWithIds.put(2131364344, 4);
        sViewsWithIds.put(2131365612, 5);
        sViewsWithIds.put(2131362098, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ListItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The mapping in practice: slot 1 goes to dividerView as a plain View, slot 5 to
        // recyclerView, slot 2 to containerLayout and slot 6 to titleView.
        super(_bindingComponent, _root, 0
            , (android.widget.TextView) _bindings[6]
            , (android.widget.ImageView) _bindings[4]
            , (android.view.View) _bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) _bindings[5]
            , (android.widget.TextView) _bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[2]
            );
        // Here the root is a RelativeLayout rather than a ConstraintLayout, so a root of any other
        // type fails this cast.
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings has reset the flags to zero.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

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
