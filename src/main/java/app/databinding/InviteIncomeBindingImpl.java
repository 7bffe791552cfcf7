/*
 * Renders a Header into an invite income row. It shows the count with a leading plus sign in
 * amountText and the time in labelText. setIncome stores the value, sets dirty bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits under the lock, then writes
 * both texts when either bit is set. Nothing is registered as observable, so only setIncome or
 * invalidateAll trigger a new pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvelix.cgxueba.view.invite.income.view.Header;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class InviteIncomeBindingImpl extends InviteIncomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // descText and hintText have no expressions, so they are reached by view id into slots 4
        // and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363348, 3);
        sViewsWithIds.put(2131363346, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new Header and 0x2 a full invalidation. The initial -1 is replaced by 0x2 in
     * the constructor.
     */
    private long dirtyFlags = -1;

    public InviteIncomeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View mRoot) {
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 5, sIncludes, sViewsWithIds));
    }

    private InviteIncomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        // A local field count of 0 matches the empty onFieldChange: nothing observable is
        // registered.
        super(bindingComponent, mRoot, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // Only the views that receive bound values carry binding tags, so only their tags are
        // cleared here.
        this.amountText.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(mRoot);
        // The first pass runs even without a Header, showing "+0" and an empty label.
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted. Other ids report false.
        if (1 == variableId) {
            setIncome((Header) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The Header is not observed. Later changes inside the object show only after another
     * setIncome or invalidateAll.
     */
    public void setIncome(@Nullable Header income) {
        this.income = income;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a bit set by a concurrent setIncome survives
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String incomeCountText = null;
        int incomeCount = 0;
        java.lang.String incomeTime = null;
        Header income = this.income;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null Header leaves the count at 0 and the time null. This gives "+0" and an empty
            // labelText.
            if (income != null) {
                incomeCount = income.getCount();
                incomeTime = income.getTime();
            }

            // For example, a count of 12 becomes "+12". Negative counts keep their own sign, so -3
            // becomes "+-3".
            incomeCountText = ("+" + (incomeCount));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, incomeCountText);
            TextViewBindingAdapter.setText(this.labelText, incomeTime);
        }
    }

}
