/*
 * Concrete PageBinding for a page whose layout includes a toolbar. mapBindings fills fifteen
 * slots: the root ConstraintLayout in 0, a second ConstraintLayout in 1 that contains the toolbar
 * include, the included ToolbarBinding in 2, and twelve id-listed views in 3 to 14. The private
 * constructor casts the slots into PageBinding's constructor, keeps the two ConstraintLayouts
 * privately and registers the toolbar as contained. mDirtyFlags uses 0x1 for toolbar changes and
 * 0x2 for a full refresh, and each pass also runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarRecyclerPageBinding extends PageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen include slots match the array size. setIncludes(1, ...) places the
        // layout_toolbar_binding include inside slot 1 and stores its binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar_binding"},
            new int[] {2},
            new int[] {2131558985});
        // Ids take slots 3 to 14, since slots 0 to 2 are filled by the root, bottomLayout and the
        // toolbar binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363353, 3);
        sViewsWithIds.put(2131363343, 4);
        sViewsWithIds.put(2131366011, 5);
        sViewsWithIds.put(2131363349, 6);
        sViewsWithIds.put(2131363350, 7);
        sViewsWithIds.put(2131363342, 8);
        sViewsWithIds.put(2131363133, 9);
        sViewsWithIds.put(2131362504, 10);
        sViewsWithIds.put(2131363341, 11);
        sViewsWithIds.put(2131363351, 12);
        sViewsWithIds.put(2131363340, 13);
        sViewsWithIds.put(2131363344, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    public ToolbarRecyclerPageBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 15, sIncludes, sViewsWithIds));
    }
    private ToolbarRecyclerPageBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One observed field: the toolbar. Arguments follow PageBinding's order. Slots 10 and 9
        // are cast to Guideline, slot 13 to RecyclerView, slot 12 to StateLayout and slot 3 to
        // PageRefreshLayout from com.drake.brv. Slot 2, the included ToolbarBinding, goes last.
        super(_bindingComponent, _root, 1
            , (androidx.constraintlayout.widget.Guideline) _bindings[10]
            , (androidx.constraintlayout.widget.Guideline) _bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) _bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[11]
            , (android.widget.TextView) _bindings[8]
            , (android.view.View) _bindings[4]
            , (android.widget.TextView) _bindings[14]
            , (android.widget.TextView) _bindings[6]
            , (android.widget.TextView) _bindings[7]
            , (com.drake.statelayout.StateLayout) _bindings[12]
            , (com.drake.brv.PageRefreshLayout) _bindings[3]
            , (android.widget.TextView) _bindings[5]
            , (ToolbarBinding) _bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 holds the toolbar include. Its tag is cleared like the root's before the toolbar
        // is registered as contained.
        this.bottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[1];
        this.bottomLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, invalidates the toolbar, then schedules this binding's rebind.
     * The toolbarBinding field is inherited from PageBinding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's own flags are set or the toolbar still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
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
     * Only local field 0, the toolbar, is handled. Other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId 0 report ORs in 0x1, so flags 0x2 left by invalidateAll become 0x3. Other fieldIds
     * return false and leave the flags as they are.
     */
    private boolean onToolbarChanged(ToolbarBinding ToolbarBinding, int fieldId) {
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
     * Clears the flags first, then runs the toolbar's pending bindings on every pass, whether or
     * not bit 0x1 was set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Binding ToolbarBinding
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
