/*
 * Binds the views of the new-user learning fragment and wires its click handlers. The constructor
 * looks up each required view in the inflated `source` tree and assigns it to the matching field
 * on `target`. For the clickable views it also keeps a private reference and attaches a debounced
 * listener that calls a `target` method. `unbind()` must be called at most once. It nulls every
 * assigned field on `target` and detaches the listeners through the saved references, so that the
 * views no longer refer back to the fragment.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeLearnNewUserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in here; `unbind` sets it to null, and that null is how a
   * repeated `unbind` call is detected.
   */
  private HomeLearnNewUserFragment target;

  /**
   * Each of these private view references exists only so `unbind` can remove the click listener
   * installed on that view; they are not exposed to the fragment.
   */
  private View viewWork1;

  private View viewWork2;

  private View viewWork3;

  private View viewExampleImg;

  private View viewImg;

  /**
   * Holds the network-error layout, which gets a click listener but no field on the fragment.
   */
  private View viewNetError;

  /**
   * Lookups run in declaration order, and the first missing or mistyped required view throws. The
   * fragment is then left with only the earlier fields assigned.
   */
  public HomeLearnNewUserFragment_ViewBinding(HomeLearnNewUserFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent from `source` or the view is not of the
    // given class. The quoted description is only used to build that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_home_learn_new_user, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRcvBaseClasses = Utils.findRequiredViewAsType(source, R.id.rcv_base_classes, "field 'mRcvBaseClasses'", RecyclerView.class);
    target.mTvAdvancedClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_advanced_class_title, "field 'mTvAdvancedClassTitle'", TextView.class);
    target.mTvAdvancedClassDescription = Utils.findRequiredViewAsType(source, R.id.tv_advanced_class_description, "field 'mTvAdvancedClassDescription'", TextView.class);
    target.mRcvAdvancedClasses = Utils.findRequiredViewAsType(source, R.id.rcv_advanced_classes, "field 'mRcvAdvancedClasses'", RecyclerView.class);
    target.mGroupWork = Utils.findRequiredViewAsType(source, R.id.group_home_new_user_work, "field 'mGroupWork'", Group.class);
    target.mTvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'mTvWorkTitle'", TextView.class);
    // Clickable views are found untyped first, then cast, so that the same `View` object can be
    // stored for `unbind` and given a listener. The description names both the field and the
    // handler method for the error text.
    view = Utils.findRequiredView(source, R.id.tv_work_1, "field 'mTvWork1' and method 'clickWork1'");
    target.mTvWork1 = Utils.castView(view, R.id.tv_work_1, "field 'mTvWork1'", TextView.class);
    viewWork1 = view;
    // `DebouncingOnClickListener` forwards to `doClick` and drops clicks that arrive too quickly
    // after a previous one, so rapid taps do not call `clickWork1` repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWork1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_2, "field 'mTvWork2' and method 'clickWork2'");
    target.mTvWork2 = Utils.castView(view, R.id.tv_work_2, "field 'mTvWork2'", TextView.class);
    viewWork2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWork2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_3, "field 'mTvWork3' and method 'clickWork3'");
    target.mTvWork3 = Utils.castView(view, R.id.tv_work_3, "field 'mTvWork3'", TextView.class);
    viewWork3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWork3();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_example_img, "field 'mIvExampleImg' and method 'clickExampleImg'");
    target.mIvExampleImg = Utils.castView(view, R.id.iv_example_img, "field 'mIvExampleImg'", ImageView.class);
    viewExampleImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickExampleImg();
      }
    });
    // The video-icon overlay is bound as a plain field with no click handler; only the image
    // beneath it reacts to taps.
    target.mIvExampleImgVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_example_img_videoIcon, "field 'mIvExampleImgVideoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'clickImg'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImg();
      }
    });
    target.mIvImgVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_img_videoIcon, "field 'mIvImgVideoIcon'", ImageView.class);
    target.mTvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'mTvWorkType'", TextView.class);
    target.mGroupTypeUnSubmitted = Utils.findRequiredViewAsType(source, R.id.group_work_un_submitted, "field 'mGroupTypeUnSubmitted'", Group.class);
    target.mTvUnSubmittedTip = Utils.findRequiredViewAsType(source, R.id.tv_work_un_submitted_tip, "field 'mTvUnSubmittedTip'", TextView.class);
    target.mGroupTypeEvaluate = Utils.findRequiredViewAsType(source, R.id.group_work_evaluate, "field 'mGroupTypeEvaluate'", Group.class);
    target.mEvaluateRating = Utils.findRequiredViewAsType(source, R.id.runningRating, "field 'mEvaluateRating'", RatingBar.class);
    target.mTvEvaluateScore = Utils.findRequiredViewAsType(source, R.id.evaluateScore, "field 'mTvEvaluateScore'", TextView.class);
    target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_work_evaluate, "field 'mTvEvaluate'", TextView.class);
    target.mIvEvaluateState = Utils.findRequiredViewAsType(source, R.id.iv_work_evaluate_state, "field 'mIvEvaluateState'", ImageView.class);
    target.mTvWorkAward = Utils.findRequiredViewAsType(source, R.id.tv_work_award, "field 'mTvWorkAward'", TextView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rlNetError, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
    // Only the handler is named here because the fragment declares no field for this layout. The
    // view is still required and throws if missing.
    view = Utils.findRequiredView(source, R.id.layoutNetError, "method 'clickNetErrorRefresh'");
    viewNetError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    HomeLearnNewUserFragment target = this.target;
    // A second call finds `target` already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the fields are nulled, so this binding holds no fragment
    // reference even if a later line throws.
    this.target = null;

    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mRcvBaseClasses = null;
    target.mTvAdvancedClassTitle = null;
    target.mTvAdvancedClassDescription = null;
    target.mRcvAdvancedClasses = null;
    target.mGroupWork = null;
    target.mTvWorkTitle = null;
    target.mTvWork1 = null;
    target.mTvWork2 = null;
    target.mTvWork3 = null;
    target.mIvExampleImg = null;
    target.mIvExampleImgVideoIcon = null;
    target.mIvImg = null;
    target.mIvImgVideoIcon = null;
    target.mTvWorkType = null;
    target.mGroupTypeUnSubmitted = null;
    target.mTvUnSubmittedTip = null;
    target.mGroupTypeEvaluate = null;
    target.mEvaluateRating = null;
    target.mTvEvaluateScore = null;
    target.mTvEvaluate = null;
    target.mIvEvaluateState = null;
    target.mTvWorkAward = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Removing the listeners drops the anonymous inner classes, which capture `target`, from the
    // views. Without this the views would keep the fragment reachable after unbinding.
    viewWork1.setOnClickListener(null);
    viewWork1 = null;
    viewWork2.setOnClickListener(null);
    viewWork2 = null;
    viewWork3.setOnClickListener(null);
    viewWork3 = null;
    viewExampleImg.setOnClickListener(null);
    viewExampleImg = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewNetError.setOnClickListener(null);
    viewNetError = null;
  }
}
