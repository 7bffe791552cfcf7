/*
 * Builds a ToolbarBinding from an inflated toolbar tree. mapBindings fills five slots: the
 * RelativeLayout root in slot 0 and four id-listed views in slots 1 to 4. The root is exposed as
 * titleLayout rather than kept privately. With no variables or observed fields, the dirty flag
 * only records a pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBindingImpl extends ToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 become titleView and subtitleView, slot 3 becomes backLayout and slot 4
        // becomes dividerView.
        sViewsWithIds.put(2131366029, 1);
        sViewsWithIds.put(2131366030, 2);
        sViewsWithIds.put(2131366015, 3);
        sViewsWithIds.put(2131366014, 4);
    }

    public ToolbarBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.view.View) _bindings[4]
            , (android.widget.LinearLayout) _bindings[3]
            , (android.widget.RelativeLayout) _bindings[0]
            , (android.widget.TextView) _bindings[1]
            , (android.widget.TextView) _bindings[2]
            );
        // The root is the public titleLayout field, so its tag is cleared through that field, and
        // no separate root field exists.
        this.titleLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Bindings that include a ToolbarBinding, such as MotionMainBindingImpl, call this from their
     * own invalidateAll. It therefore also runs as part of their full refresh.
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
