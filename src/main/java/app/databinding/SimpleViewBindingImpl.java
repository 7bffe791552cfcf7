/*
 * Binds a single-view layout whose only handle, slot 0, is stored as rootView in
 * SimpleViewBinding. There are no variables or observers. invalidateAll sets the lone dirty bit
 * and executeBindings clears it without changing the view, so hasPendingBindings is true only
 * between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SimpleViewBindingImpl extends SimpleViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1;

    public SimpleViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View mRoot) {
        // One slot is enough because the layout holds only the view that mapBindings places at
        // index 0.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 1, sIncludes, sViewsWithIds));
    }

    private SimpleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        super(bindingComponent, mRoot, 0
                , (android.view.View) bindings[0]
        );
        // Clears the binding tag that mapBindings read on that view.
        this.rootView.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 0x1, is used because no variable has its own bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag.
            dirtyFlags = 0;
        }
    }
}
