/*
 * Creates a ListPageBinding from an inflated page tree. mapBindings fills seventeen slots: the
 * root ConstraintLayout in slot 0 and sixteen id-listed views in slots 1 to 16. The private
 * constructor casts each slot to the type the parent expects and passes them in the parent's field
 * order. With no variables or observed fields, the dirty flag only marks a requested rebind, set
 * by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListPageBindingImpl extends ListPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 16. Slot 0 stays free for the root ConstraintLayout.
        sViewsWithIds.put(2131363359, 1);
        sViewsWithIds.put(2131364342, 2);
        sViewsWithIds.put(2131363133, 3);
        // The ids at slots 3 and 4 are the same two ids that ToolbarRecyclerPageBinding puts at
        // slots 9 and 10. There they feed the same pair of Guideline arguments.
        sViewsWithIds.put(2131362504, 4);
        sViewsWithIds.put(2131363356, 5);
        sViewsWithIds.put(2131363355, 6);
        sViewsWithIds.put(2131363368, 7);
        sViewsWithIds.put(2131363354, 8);
        sViewsWithIds.put(2131363367, 9);
        sViewsWithIds.put(2131363362, 10);
        sViewsWithIds.put(2131363363, 11);
        sViewsWithIds.put(2131363364, 12);
        sViewsWithIds.put(2131363366, 13);
        sViewsWithIds.put(2131363365, 14);
        sViewsWithIds.put(2131363361, 15);
        sViewsWithIds.put(2131363360, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListPageBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Seventeen slots: one root plus sixteen ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 17, sIncludes, sViewsWithIds));
    }
    private ListPageBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // For example, slot 4 becomes startGuideline and slot 3 endGuideline, slot 7 becomes
        // stateLayout, and slot 2 becomes bottomIcon. A view whose type differs from its cast
        // throws ClassCastException here.
        super(_bindingComponent, _root, 0
            , (androidx.constraintlayout.widget.Guideline) _bindings[4]
            , (androidx.constraintlayout.widget.Guideline) _bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) _bindings[8]
            , (android.widget.LinearLayout) _bindings[6]
            , (android.widget.TextView) _bindings[5]
            , (android.widget.ImageView) _bindings[1]
            , (android.widget.TextView) _bindings[16]
            , (android.widget.TextView) _bindings[15]
            , (android.widget.ImageView) _bindings[10]
            , (android.widget.TextView) _bindings[11]
            , (android.widget.Button) _bindings[12]
            , (android.widget.TextView) _bindings[14]
            , (android.widget.TextView) _bindings[13]
            , (android.view.View) _bindings[9]
            , (com.drake.statelayout.StateLayout) _bindings[7]
            , (android.widget.ImageView) _bindings[2]
            );
        // The root is kept privately. Its tag is cleared before setRootTag links it to this
        // binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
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
     * Non-zero flags mean a rebind was requested and has not run yet.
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

    /**
     * No expression sets any view, so the pass consists only of clearing the flags.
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
