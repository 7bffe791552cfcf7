/*
 * Renders one CheckInInfo into a check-in item: a formatted amount text, its colour, a coin icon
 * and the layout background, all chosen by the checked flag. pointView's visibility is handed to
 * ViewBindings. setCheckInInfo stores the object, registers it as an observable and sets a dirty
 * bit before requesting a rebind. executeBindings later snapshots those bits and pushes new values
 * into the views. The dirtyFlags field, guarded by the instance lock, is the only state shared
 * between setters, change callbacks and the rebind pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.bind.ViewBindings;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import net.evmedor.retrofit.bean.res.CheckInInfo;
import androidx.appcompat.content.res.AppCompatResources;

public class CheckInItemBindingImpl extends CheckInItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only checkInIcon is found by its view id, into slot 4. The other views are found through
        // the binding tags that mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363328, 4);
    }

    @NonNull
    private final android.widget.ImageView coinIcon;
    @NonNull
    private final android.view.View pointView;
    @NonNull
    private final android.widget.TextView studyMoneyText;

    /**
     * Bit 0x1 marks a new or changed CheckInInfo and bit 0x2 a full invalidation. The initial -1
     * has every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public CheckInItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View mRoot) {
        // mapBindings fills a 5-slot array. Slot 0 is the root layout, slots 1 to 3 are the tagged
        // views and slot 4 is the icon found by id.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 5, sIncludes, sViewsWithIds));
    }

    private CheckInItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        // A local field count of 1 matches the single observable registered in setCheckInInfo as
        // field 0.
        super(bindingComponent, mRoot, 1
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the binding tags that mapBindings read, so the views' tags are free for other
        // use.
        this.checkInLayout.setTag(null);
        this.pointView = (android.view.View) bindings[1];
        this.pointView.setTag(null);
        this.coinIcon = (android.widget.ImageView) bindings[2];
        this.coinIcon.setTag(null);
        this.studyMoneyText = (android.widget.TextView) bindings[3];
        this.studyMoneyText.setTag(null);
        setRootTag(mRoot);
        // Makes sure the first frame is drawn even if no CheckInInfo is ever set. In that case the
        // null path gives the unchecked look.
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
        // Variable id 1 is the only one this binding accepts. Any other id returns false so the
        // caller knows nothing was stored.
        if (1 == variableId) {
            setCheckInInfo((CheckInInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCheckInInfo(@Nullable CheckInInfo checkInInfo) {
        // Swaps the observer on local field 0 to the new object, so that object's property changes
        // reach onFieldChange.
        updateRegistration(0, checkInInfo);
        this.checkInInfo = checkInInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCheckInInfo((CheckInInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckInInfo(CheckInInfo checkInInfo, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the clear happen under the lock. A setter that runs during the pass
            // sets its bit after the clear and requests another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String studyMoneyString = null;
        int studyMoneyTextColor = 0;
        Drawable coinIconDrawable = null;
        Drawable checkInLayoutBackground = null;
        boolean checked = false;
        int studyMoney = 0;
        CheckInInfo checkInInfo = this.checkInInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null CheckInInfo leaves studyMoney at 0 and checked false. For example, null
            // formats 0 into the amount text and uses every unchecked colour and drawable.
            if (checkInInfo != null) {
                studyMoney = checkInInfo.getStudyMoney();
                checked = checkInInfo.getChecked();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (checked) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
                if (checked) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Inserts the integer amount into a string resource pattern. For example, 15 becomes
            // whatever text the pattern gives with 15 in place.
            studyMoneyString = String.format(studyMoneyText.getResources().getString(2131820763), studyMoney);
            // Each of these three lines picks one of two resources by checked, so all three views
            // switch look together.
            studyMoneyTextColor = ViewDataBinding.getColorFromResource(studyMoneyText, checked ? 2131099760 : 2131099708);
            coinIconDrawable = AppCompatResources.getDrawable(coinIcon.getContext(), checked ? 2131230951 : 2131230967);
            checkInLayoutBackground = AppCompatResources.getDrawable(checkInLayout.getContext(), checked ? 2131231158 : 2131231219);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.checkInLayout, checkInLayoutBackground);
            // Receives the whole object, null included, so the visibility rule lives in
            // ViewBindings rather than here.
            ViewBindings.bindCheckInVisibility(this.pointView, checkInInfo);
            ImageViewBindingAdapter.setImageDrawable(this.coinIcon, coinIconDrawable);
            TextViewBindingAdapter.setText(this.studyMoneyText, studyMoneyString);
            this.studyMoneyText.setTextColor(studyMoneyTextColor);
        }
    }

}
