/*
 * Builds a PopupRegisterBinding from a tree rooted at a ScrollView. mapBindings fills six slots:
 * the ScrollView root in 0, an inner LinearLayout in 1, the included SimpleItemBinding in 2, and
 * three id-listed TextViews in 3 to 5. The included binding is registered as contained.
 * mDirtyFlags uses 0x1 for its changes and 0x2 for a full refresh, and invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PopupRegisterBindingImpl extends PopupRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six include slots match the six-slot array. setIncludes(1, ...) puts the
        // item_popup_un_register include inside slot 1, the LinearLayout, and stores its binding
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"item_popup_un_register"},
            new int[] {2},
            new int[] {2131558831});
        // Ids use slots 3 to 5, which the constructor passes as titleView, messageView and
        // confirmView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362097, 3);
        sViewsWithIds.put(2131362099, 4);
        sViewsWithIds.put(2131366173, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PopupRegisterBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }
    private PopupRegisterBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One observed field: the included binding. scrollView comes from slot 0, the root, while
        // the LinearLayout in slot 1 is kept privately.
        super(_bindingComponent, _root, 1
            , (android.widget.TextView) _bindings[3]
            , (android.widget.TextView) _bindings[4]
            , (android.widget.TextView) _bindings[5]
            , (SimpleItemBinding) _bindings[2]
            , (android.widget.ScrollView) _bindings[0]
            );
        this.rootLayout = (android.widget.LinearLayout) _bindings[1];
        // The inner LinearLayout and the ScrollView root both have their tags cleared before
        // setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setContainedBinding(this.unRegisterBinding);
        this.scrollView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, then invalidates the included binding too, so both levels
     * rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        unRegisterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (unRegisterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only local field 0, the included binding, is handled. Other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUnRegisterChanged((SimpleItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId 0 report ORs in 0x1; for example, 0x0 becomes 0x1 and hasPendingBindings turns
     * true. Other fieldIds change nothing.
     */
    private boolean onUnRegisterChanged(SimpleItemBinding SimpleItemBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are cleared before the child runs, so a change raised during the child's pass is not
     * wiped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Binding SimpleItemBinding
        ViewDataBinding.executeBindingsOn(unRegisterBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unRegister
        flag 1 (0x2L): null
    flag mapping end*/
}
