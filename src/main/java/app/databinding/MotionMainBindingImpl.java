/*
 * Builds a MotionMainBinding and drives its three included bindings. mapBindings fills four slots:
 * the MotionLayout root in slot 0 and one included binding in each of slots 1 to 3. The private
 * constructor casts these and registers them as contained bindings. mDirtyFlags holds one bit per
 * included binding (0x1 popup, 0x2 step two, 0x4 toolbar) plus 0x8 for a full refresh.
 * invalidateAll and hasPendingBindings reach into each child, and executeBindings runs all three
 * children whichever bits were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MotionMainBindingImpl extends MotionMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The first argument 0 places the includes under slot 0. The three layout names pair in
        // order with slots 1, 2 and 3, so slot 2 holds the binding for the include named
        // include_un_register_step_one. No plain view needs an id entry, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_binding", "include_un_register_step_one", "include_un_register_step_two"},
            new int[] {1, 2, 3},
            new int[] {2131558985, 2131558668, 2131558669});
        sViewsWithIds = null;
    }

    public MotionMainBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private MotionMainBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Three observed fields, one per included binding. Slot 1 is cast to ToolbarBinding, slot
        // 2 to PopupRegisterBinding and slot 3 to UnRegisterStepBinding.
        super(_bindingComponent, _root, 3
            , (androidx.constraintlayout.motion.widget.MotionLayout) _bindings[0]
            , (ToolbarBinding) _bindings[1]
            , (PopupRegisterBinding) _bindings[2]
            , (UnRegisterStepBinding) _bindings[3]
            );
        // The MotionLayout is both the root and a public field, so its tag is cleared through that
        // field.
        this.motionLayout.setTag(null);
        // Records this binding as the container of each child, so the children are rebound from
        // within this binding's pass.
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.popupBinding);
        setContainedBinding(this.stepTwoBinding);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Sets only the 0x8 bit, which drops any child bits already set. It then invalidates each
     * child before scheduling this binding's own rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        popupBinding.invalidateAll();
        stepTwoBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding's flags are non-zero or any child reports pending work. Children are
     * checked in the order toolbar, popup, step two, and the check stops at the first true.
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
        if (popupBinding.hasPendingBindings()) {
            return true;
        }
        if (stepTwoBinding.hasPendingBindings()) {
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
     * Routes by local field id: 0 to the PopupRegisterBinding handler, 1 to the
     * UnRegisterStepBinding handler and 2 to the ToolbarBinding handler. Any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStepOneChanged((PopupRegisterBinding) object, fieldId);
            case 1 :
                return onStepTwoChanged((UnRegisterStepBinding) object, fieldId);
            case 2 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the popup bit. For example, a report of field 0 turns flags 0x0 into
     * 0x1 and returns true. Any other fieldId leaves the flags alone and returns false.
     */
    private boolean onStepOneChanged(PopupRegisterBinding PopupRegisterBinding, int fieldId) {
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
     * Same pattern with bit 0x2 for the UnRegisterStepBinding, so flags 0x1 become 0x3 after its
     * field 0 report.
     */
    private boolean onStepTwoChanged(UnRegisterStepBinding UnRegisterStepBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4 for the toolbar, so flags 0x1 become 0x5 after a toolbar field 0
     * report.
     */
    private boolean onToolbarChanged(ToolbarBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before the children run, so a change reported during their
     * passes sets a fresh bit instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Binding ToolbarBinding
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        // Binding PopupRegisterBinding
        ViewDataBinding.executeBindingsOn(popupBinding);
        // Binding UnRegisterStepBinding
        ViewDataBinding.executeBindingsOn(stepTwoBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popup
        flag 1 (0x2L): stepTwo
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
