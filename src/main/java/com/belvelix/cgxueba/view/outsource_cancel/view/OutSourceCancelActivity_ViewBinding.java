/*
 * Connects the activity's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view by resource id, type-checks it into the target field and attaches
 * debouncing click listeners that call the matching handler. The five clickable views are also
 * kept in private fields so unbind can later detach their listeners and drop every reference. The
 * constructor must run after the layout is inflated, because every lookup is required and fails
 * when an id is missing.
 */
package com.belvelix.cgxueba.view.outsource_cancel.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class OutSourceCancelActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private OutSourceCancelActivity target;

  /**
   * Kept only so unbind can remove its listener; the view fields below serve the same purpose.
   */
  private View viewRoot;

  private View viewCommit;

  private View viewChooseReason;

  private View viewInputDetailReason;

  private View viewBack;

  /**
   * ButterKnife's findRequiredView throws IllegalStateException with the given description when an
   * id is absent, and castView throws when the view is not of the expected class, so a layout
   * mismatch fails here at bind time, not later.
   */
  public OutSourceCancelActivity_ViewBinding(final OutSourceCancelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot' and method 'clickRootView'");
    target.mRlRoot = Utils.castView(view, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    viewRoot = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so
    // double taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRootView();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'clickCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommit();
      }
    });
    target.mTvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'mTvCancelReason'", CustomRichTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_reason, "field 'mTvChooseReason' and method 'clickChooseReason'");
    target.mTvChooseReason = Utils.castView(view, R.id.tv_choose_reason, "field 'mTvChooseReason'", TextView.class);
    viewChooseReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChooseReason();
      }
    });
    target.mRcvReason = Utils.findRequiredViewAsType(source, R.id.rcv_reason, "field 'mRcvReason'", RecyclerView.class);
    target.mTvCancelReasonDetail = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason_detail, "field 'mTvCancelReasonDetail'", CustomRichTextView.class);
    // The EditText is bound to clickRootView too, so tapping it collapses the reason list instead
    // of having a handler of its own.
    view = Utils.findRequiredView(source, R.id.et_input_detail_reason, "field 'mEtInputDetailReason' and method 'clickRootView'");
    target.mEtInputDetailReason = Utils.castView(view, R.id.et_input_detail_reason, "field 'mEtInputDetailReason'", EditText.class);
    viewInputDetailReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRootView();
      }
    });
    target.mTvImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'mTvImgTitle'", TextView.class);
    target.mRcvImg = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'mRcvImg'", RecyclerView.class);
    target.mTvImgTip = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'mTvImgTip'", TextView.class);
    target.mTvInputBudgetTip = Utils.findRequiredViewAsType(source, R.id.tv_input_budget_tip, "field 'mTvInputBudgetTip'", CustomRichTextView.class);
    // ll_back has no field in the activity; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    OutSourceCancelActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mTvTitle = null;
    target.mSv = null;
    target.mTvCommit = null;
    target.mTvCancelReason = null;
    target.mTvChooseReason = null;
    target.mRcvReason = null;
    target.mTvCancelReasonDetail = null;
    target.mEtInputDetailReason = null;
    target.mTvImgTitle = null;
    target.mRcvImg = null;
    target.mTvImgTip = null;
    target.mTvInputBudgetTip = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewChooseReason.setOnClickListener(null);
    viewChooseReason = null;
    viewInputDetailReason.setOnClickListener(null);
    viewInputDetailReason = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
