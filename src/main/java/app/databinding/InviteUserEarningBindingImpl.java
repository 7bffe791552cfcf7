/*
 * Renders one InviteUserEarning into a row. The amount and creation time are set directly; the
 * period title and earning message are delegated to ViewBindings. setEarning stores the object,
 * sets dirty bit 0x1 and requests a rebind. executeBindings snapshots and clears the bits under
 * the lock, then updates all four views when bit 0x1 or 0x2 is set. Nothing is observed, so
 * changes inside the object show only after a new setEarning or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.bind.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import net.evmedor.retrofit.bean.res.InviteUserEarning;

public class InviteUserEarningBindingImpl extends InviteUserEarningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // A null id map means every view is found through its binding tag rather than by id.
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new earning and 0x2 a full invalidation. The initial -1 is replaced by 0x2
     * in the constructor.
     */
    private long dirtyFlags = -1;

    public InviteUserEarningBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View mRoot) {
        // Five slots: the root layout at 0 and the four text views at 1 to 4, each tagged.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 5, sIncludes, sViewsWithIds));
    }

    private InviteUserEarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        super(bindingComponent, mRoot, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // All four text views and the root carry binding tags, so each one is cleared after
        // mapping.
        this.moneyText.setTag(null);
        this.studyText.setTag(null);
        this.dateText.setTag(null);
        this.typeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted. Any other id returns false.
        if (1 == variableId) {
            setEarning((InviteUserEarning) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEarning(@Nullable InviteUserEarning earning) {
        this.earning = earning;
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
        // Snapshot and clear under the lock, so a concurrent setEarning sets its bit for a later
        // pass rather than losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String createTime = null;
        java.lang.String valueOfEarningGetStudyMoney = null;
        InviteUserEarning earning = this.earning;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null earning leaves both strings null. The date text is then cleared.
            if (earning != null) {
                createTime = earning.getCreationTime();
                valueOfEarningGetStudyMoney = earning.getStudyMoney();
            }


            // String.valueOf takes the Object overload here. A null amount becomes the literal
            // text "null", and any other string passes through unchanged.
            valueOfEarningGetStudyMoney = String.valueOf(valueOfEarningGetStudyMoney);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.moneyText, valueOfEarningGetStudyMoney);
            // The whole earning, possibly null, goes to ViewBindings, which decides the study and
            // type texts.
            ViewBindings.bindPeriodTitle(this.studyText, earning);
            TextViewBindingAdapter.setText(this.dateText, createTime);
            ViewBindings.bindEarningMessage(this.typeText, earning);
        }
    }

}
