/*
 * Renders a NoviceTaskList into a task row: a progress count that can be hidden, the action and
 * name texts, and a coin reward text. setNoviceTask stores the task, sets dirty bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits under the lock, builds the
 * strings and the count visibility, and then writes them to the views. The task is not observed,
 * so only setNoviceTask or invalidateAll start a new pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import net.evmedor.retrofit.bean.res.NoviceTaskList;

public class NoviceTaskItemBindingImpl extends NoviceTaskItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the icon image is found by view id, into slot 5, because no expression targets it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363462, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new task and 0x2 a full invalidation. The initial -1 gives way to 0x2 in the
     * constructor.
     */
    private long dirtyFlags = -1;

    public NoviceTaskItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View mRoot) {
        // Six slots: the root at 0, the four tagged texts at 1 to 4, and the icon at 5.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 6, sIncludes, sViewsWithIds));
    }

    private NoviceTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        super(bindingComponent, mRoot, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.actionText.setTag(null);
        this.countText.setTag(null);
        this.coinText.setTag(null);
        this.nameText.setTag(null);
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
        // Variable id 1 is the only one accepted. Other ids report false.
        if (1 == variableId) {
            setNoviceTask((NoviceTaskList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNoviceTask(@Nullable NoviceTaskList noviceTask) {
        this.noviceTask = noviceTask;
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
            // Snapshot and clear under the lock, so a concurrent setNoviceTask keeps its bit for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String countString = null;
        java.lang.String noviceTaskGetName = null;
        java.lang.String coinString = null;
        NoviceTaskList noviceTask = this.noviceTask;
        java.lang.String noviceTaskActionName = null;
        boolean hideCount = false;
        int valueRealCurrentCount = 0;
        int noviceTaskTotalCount = 0;
        int noviceTaskStudyCoil = 0;
        // Starts as VISIBLE on every pass, so a task whose hideCount turns false shows the count
        // again.
        int countVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null task leaves every value at its default. This gives "(0/0)", "+0" plus the
            // suffix, null action and name texts, and a visible count.
            if (noviceTask != null) {
                valueRealCurrentCount = noviceTask.getRealCurrentCount();
                hideCount = noviceTask.getHideCount();
                noviceTaskActionName = noviceTask.getActionName();
                noviceTaskGetName = noviceTask.getName();
                noviceTaskTotalCount = noviceTask.getTotalCount();
                noviceTaskStudyCoil = noviceTask.getStudyCoil();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hideCount) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // For example, 2 of 5 done gives "(2/5)".
            countString = "(" + valueRealCurrentCount + "/" + noviceTaskTotalCount + ")";
            if (hideCount) {
                countVisibility = View.GONE;
            }
            // For example, a reward of 10 gives "+10" followed by the fixed suffix.
            coinString = "+" + noviceTaskStudyCoil + "学币";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, countString);
            // GONE rather than INVISIBLE, so a hidden count gives up its space in the layout.
            this.countText.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.actionText, noviceTaskActionName);
            TextViewBindingAdapter.setText(this.nameText, noviceTaskGetName);
            TextViewBindingAdapter.setText(this.coinText, coinString);
        }
    }

}
