/*
 * Connects SubmitWorkActivity's annotated fields and click methods to views found by id in the
 * source layout, casting each required view to its field's type. Four clickable views get
 * debouncing listeners that call clickImg, clickDeleteImg, clickSubmit and clickBack, and those
 * views are kept so unbind can detach them. unbind clears the activity's view fields and listeners
 * and may run only once.
 */
package com.belvelix.cgxueba.view.submit_work.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class SubmitWorkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it being null to detect a second
   * call.
   */
  private SubmitWorkActivity target;

  private View imgView;

  private View deleteView;

  private View submitView;

  private View backView;

  public SubmitWorkActivity_ViewBinding(final SubmitWorkActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and carries a click listener.
    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, 2131365761, "field 'mRootView'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'clickImg'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg();
      }
    });
    target.mIvVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'mIvVideoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_img, "field 'mIvDeleteImg' and method 'clickDeleteImg'");
    target.mIvDeleteImg = Utils.castView(view, R.id.iv_delete_img, "field 'mIvDeleteImg'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteImg();
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'mTvInputCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'clickSubmit'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    // The back button fills no field; it is looked up only to attach the clickBack listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitWorkActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvTitle = null;
    target.mIvImg = null;
    target.mIvVideoIcon = null;
    target.mIvDeleteImg = null;
    target.mEtInput = null;
    target.mTvInputCount = null;
    target.mTvSubmit = null;

    // Removing the listeners drops the views' references to the activity, which each listener
    // holds through target.
    imgView.setOnClickListener(null);
    imgView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
