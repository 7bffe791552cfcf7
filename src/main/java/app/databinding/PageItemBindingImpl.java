/*
 * Binds a layout whose seven child views are all located by view id and handed to the
 * UnRegisterStepBinding constructor. The root ConstraintLayout is kept separately. No variable is
 * stored and nothing is observed, so the only state is the dirty flag. invalidateAll sets that
 * flag and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PageItemBindingImpl extends UnRegisterStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to the slot it takes in the bindings array, from 1 to 7. Slot 0 is
        // left for the root.
        sViewsWithIds.put(2131366185, 1);
        sViewsWithIds.put(2131366183, 2);
        sViewsWithIds.put(2131362867, 3);
        sViewsWithIds.put(2131362100, 4);
        sViewsWithIds.put(2131362099, 5);
        sViewsWithIds.put(2131362097, 6);
        sViewsWithIds.put(2131366173, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * A single bit, 0x1, stands for a full invalidation, because there is no variable to mark.
     */
    private long dirtyFlags = -1;

    public PageItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View mRoot) {
        // Eight slots: the root plus the seven views listed above.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 8, sIncludes, sViewsWithIds));
    }

    private PageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        // The order of slots passed here must match the parameter order of the superclass
        // constructor. Swapping two of them would cast a view to the wrong widget type.
        super(bindingComponent, mRoot, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carries a binding tag, so it is the only tag cleared.
        this.rootLayout.setTag(null);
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
            // With no expressions to apply, clearing the flag is all a pass does. This makes
            // hasPendingBindings false afterwards.
            dirtyFlags = 0;
        }
    }
}
