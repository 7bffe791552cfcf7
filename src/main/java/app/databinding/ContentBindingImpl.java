/*
 * Binds the presenter's sign-in text to the title view and forwards rebinding to the included
 * toolbar binding. The constructor maps the inflated view tree into a 20-slot array and hands the
 * views to ContentBinding. Changes arrive as bits in mDirtyFlags from setViewModel, the observed
 * LiveData, the toolbar or invalidateAll. executeBindings later takes and clears those bits,
 * recomputes the title only when a relevant bit is set, and then runs the toolbar's bindings.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import checkin.CheckInPresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.SwitchButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContentBindingImpl extends ContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static  {
    // Twenty slots, one for each view or binding index used by mapBindings. setIncludes places the
    // toolbar layout inside the view at index 1 and stores its binding at index 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1
        , new String[] {"layout_toolbar_binding"}
        , new int[] {3}
        , new int[] {R.layout.layout_toolbar_binding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.right_guideline, 4);
    sViewsWithIds.put(R.id.top_layout, 5);
    sViewsWithIds.put(R.id.grid_view, 6);
    sViewsWithIds.put(R.id.content_layout, 7);
    sViewsWithIds.put(R.id.switch_button, 8);
    sViewsWithIds.put(R.id.money_text, 9);
    sViewsWithIds.put(R.id.list_view, 10);
    sViewsWithIds.put(R.id.divider, 11);
    sViewsWithIds.put(R.id.bottom_layout, 12);
    sViewsWithIds.put(R.id.title_text, 13);
    sViewsWithIds.put(R.id.recycler_view, 14);
    sViewsWithIds.put(R.id.footer_layout, 15);
    sViewsWithIds.put(R.id.count_text, 16);
    sViewsWithIds.put(R.id.separator, 17);
    sViewsWithIds.put(R.id.status_text, 18);
    sViewsWithIds.put(R.id.name_text, 19);
  }
  private final SmartRefreshLayout refreshLayout;
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 means the sign-in LiveData changed, 0x2 the toolbar changed, 0x4 the presenter was
   * set and 0x8 full invalidation. Starting at -1 sets every bit.
   */
  private long mDirtyFlags = -1L;
  public ContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives slot 0 to the sign-in LiveData and slot 1 to the toolbar
    // binding, matching onFieldChange(). Arguments are positional and follow ContentBinding's
    // parameter order.
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[7]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[5]
        , (RecyclerView) bindings[16]
        , (View) bindings[14]
        , (ConstraintLayout) bindings[13]
        , (TextView) bindings[15]
        , (TextView) bindings[18]
        , (ImageView) bindings[19]
        , (ConstraintLayout) bindings[17]
        , (RecyclerView) bindings[12]
        , (TextView) bindings[11]
        , (View) bindings[9]
        , (ConstraintLayout) bindings[8]
        , (TextView) bindings[10]
        , (SwitchButton) bindings[6]
        , (Guideline) bindings[4]
        , (ToolbarBinding) bindings[3]
        );
    this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0];
    this.refreshLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    // Makes the toolbar binding route its rebind requests through this binding.
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only the full-invalidation bit remains; 0x8 falls inside the
        // 0xd mask, so the title is recomputed.
        mDirtyFlags = 0x8L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included toolbar also counts, because executeBindings runs it.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
        // Variable id 1 is the presenter; any other id returns false so the caller knows it was
        // not accepted.
        if (1 == variableId) {
            setViewModel((CheckInPresenter) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setViewModel(CheckInPresenter viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onSpannableChanged((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
      }
      case 1: {
        return onToolbarChanged((ToolbarBinding) object, fieldId);
      }
    }
    return false;
  }
  private boolean onSpannableChanged(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> Spannable, int fieldId) {
    switch (fieldId) {
      // Field id 0 is the whole LiveData value changing; marking bit 0x1 and returning true
      // schedules a rebind.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onToolbarChanged(ToolbarBinding ToolbarBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // A toolbar change sets only 0x2, which lies outside the 0xd mask, so the title is left
          // alone and only the toolbar bindings run.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // leaves fresh bits for a later pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // viewModel
    CheckInPresenter viewModel = this.viewModel;
    // viewModel.getSigninSpannableData()
    LiveData viewModelSigninSpannableData = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.getSigninSpannableData().getValue()
    android.text.SpannableStringBuilder viewModelSigninSpannableDataF = null;

    // 0xd covers 0x1, 0x4 and 0x8. For example, setViewModel sets 0x4, and 0x4 & 0xd is nonzero,
    // so the LiveData is read again and the title is reset.
    if ((dirtyFlags & 0xdL) != 0) {
        // read viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel.getSigninSpannableData()
            viewModelSigninSpannableData = viewModel.getSigninSpannableData();
        }
        // Moves observation of slot 0 to the current presenter's LiveData, or stops observing when
        // there is no presenter, so later value changes reach onSpannableChanged.
        updateLiveDataRegistration(0, viewModelSigninSpannableData);


        if (viewModelSigninSpannableData != null) {
            // read viewModel.getSigninSpannableData().getValue()
            viewModelSigninSpannableDataF = (SpannableStringBuilder) viewModelSigninSpannableData.getValue();
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // With no presenter or no value, the title is set to null text.
        TextViewBindingAdapter.setText(this.titleText, viewModelSigninSpannableDataF);
    }
      // Runs the toolbar's pending bindings on every pass, whether or not the title changed.
      ViewDataBinding.executeBindingsOn(this.toolbarBinding);
  }
}
