/*
 * Connects a MelbeLorActivity to the views of its inflated layout. The constructor looks up each
 * id under the given source view, stores the results in the activity's fields, and attaches click
 * listeners that call the activity's click methods. Seven clickable views are also kept in this
 * object so unbind can later detach their listeners. unbind clears the activity's view fields,
 * removes those listeners and drops every reference this object holds, and a second call throws.
 */
package com.belvelix.cgxueba.view.outsource.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

/**
 * Binds the views of MelbeLorActivity into its fields and wires its click handlers. Every
 * lookup is required, so a layout missing any of these ids makes the constructor throw instead of
 * leaving a field null.
 */
public class MelbeLorActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is what marks the bindings as
   * cleared, so a repeated unbind fails fast instead of touching views again.
   */
  private MelbeLorActivity target;

  /**
   * These view members exist only so unbind can remove the listeners set on them. For back, apply
   * check and net-error refresh, which have no activity field, these members are the only
   * references to the views.
   */
  private View headImgView;

  private View userFocusView;

  private View editView;

  private View jumpView;

  private View backView;

  private View applyCheckView;

  private View netErrorRefreshView;

  /**
   * Lookups run in the order written, and the first id absent under source throws with the quoted
   * field or method description. In that case the activity is left with the earlier fields
   * assigned and the later ones untouched.
   */
  public MelbeLorActivity_ViewBinding(final MelbeLorActivity target, View source) {
    this.target = target;

    // Reused for each view that carries a click handler: the view is found once, cast for its
    // field if it has one, stored in the matching member and given its listener.
    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvTiTle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTiTle'", TextView.class);
    target.mTbRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mTbRight'", LinearLayout.class);
    target.mSvContentRoot = Utils.findRequiredViewAsType(source, R.id.sv_content_root, "field 'mSvContentRoot'", ScrollView.class);
    target.mLlWaitForReview = Utils.findRequiredViewAsType(source, R.id.ll_wait_for_review, "field 'mLlWaitForReview'", LinearLayout.class);
    // Bound as a plain View, so any view type under this id is accepted without a cast check.
    target.mLineReview = Utils.findRequiredView(source, R.id.line_review, "field 'mLineReview'");
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    // The description names both the field and the method, so an exception for a missing id tells
    // which bindings needed it.
    view = Utils.findRequiredView(source, R.id.iv_user_head_img, "field 'mIvUserHeadImg' and method 'clickHeadImg'");
    // castView checks the found view against ImageView and throws with this description if it is
    // another class, so a wrong type fails here and not later at use.
    target.mIvUserHeadImg = Utils.castView(view, R.id.iv_user_head_img, "field 'mIvUserHeadImg'", ImageView.class);
    headImgView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs. The clicked view
    // argument is ignored because the activity method takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeadImg();
      }
    });
    target.mTvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_focus, "field 'mBtnUserFocus' and method 'clickUserFocus'");
    target.mBtnUserFocus = Utils.castView(view, R.id.btn_user_focus, "field 'mBtnUserFocus'", Button.class);
    userFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserFocus();
      }
    });
    target.mTvUserCompletePercent = Utils.findRequiredViewAsType(source, R.id.tv_user_complete_percent, "field 'mTvUserCompletePercent'", TextView.class);
    target.mTvUserQualityPercent = Utils.findRequiredViewAsType(source, R.id.tv_user_quality_percent, "field 'mTvUserQualityPercent'", TextView.class);
    target.mTvUserCommunicationPercent = Utils.findRequiredViewAsType(source, R.id.tv_user_communication_percent, "field 'mTvUserCommunicationPercent'", TextView.class);
    target.mTvSourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_source_title, "field 'mTvSourceTitle'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRequirementContent = Utils.findRequiredViewAsType(source, R.id.tv_requirement_content, "field 'mTvRequirementContent'", TextView.class);
    target.mRcvImg = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'mRcvImg'", RecyclerView.class);
    target.mRcvDoc = Utils.findRequiredViewAsType(source, R.id.rcv_doc, "field 'mRcvDoc'", RecyclerView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'mTvUsage'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'mTvFormat'", TextView.class);
    target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'mTvPeopleCount'", TextView.class);
    target.mRcvApply = Utils.findRequiredViewAsType(source, R.id.rcv_apply, "field 'mRcvApply'", RecyclerView.class);
    target.mRlApplyRoot = Utils.findRequiredViewAsType(source, R.id.rl_apply_root, "field 'mRlApplyRoot'", RelativeLayout.class);
    target.mApplyLine = Utils.findRequiredView(source, R.id.apply_line, "field 'mApplyLine'");
    target.mTvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'mTvApplyNum'", TextView.class);
    target.mTvProgressMoney = Utils.findRequiredViewAsType(source, R.id.tv_progress_money, "field 'mTvProgressMoney'", TextView.class);
    target.mTvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tv_free_trial, "field 'mTvFreeTrial'", TextView.class);
    target.mRcvProgress = Utils.findRequiredViewAsType(source, R.id.rcv_progress, "field 'mRcvProgress'", RecyclerView.class);
    target.mLlBottomFunction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'mLlBottomFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'clickEdit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'clickJump'");
    target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJump();
      }
    });
    target.mIvForStudent = Utils.findRequiredViewAsType(source, R.id.iv_for_student, "field 'mIvForStudent'", ImageView.class);
    target.mProgressLine = Utils.findRequiredView(source, R.id.progress_line, "field 'mProgressLine'");
    target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'mTvRecommendTitle'", TextView.class);
    target.mRcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'mRcvRecommend'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    // No field is bound for tv_back; it is looked up only to attach clickBack.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_check, "method 'clickApplyCheck'");
    applyCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplyCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net_error_tip_for_project, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  /**
   * Order matters here: the target is read into a local and the member cleared first, so any later
   * call hits the exception before reaching views that are already null.
   */
  @Override
  public void unbind() {
    MelbeLorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null, so activity code that uses
    // them after unbind must expect that.
    target.mRlRoot = null;
    target.mTvTiTle = null;
    target.mTbRight = null;
    target.mSvContentRoot = null;
    target.mLlWaitForReview = null;
    target.mLineReview = null;
    target.mRlUserInfo = null;
    target.mIvUserHeadImg = null;
    target.mTvUserNickName = null;
    target.mBtnUserFocus = null;
    target.mTvUserCompletePercent = null;
    target.mTvUserQualityPercent = null;
    target.mTvUserCommunicationPercent = null;
    target.mTvSourceTitle = null;
    target.mTvPublishTime = null;
    target.mTvMoney = null;
    target.mTvRequirementContent = null;
    target.mRcvImg = null;
    target.mRcvDoc = null;
    target.mTvLabel = null;
    target.mTvUsage = null;
    target.mTvColor = null;
    target.mTvFormat = null;
    target.mTvSpecification = null;
    target.mTvPeople = null;
    target.mTvPeopleCount = null;
    target.mRcvApply = null;
    target.mRlApplyRoot = null;
    target.mApplyLine = null;
    target.mTvApplyNum = null;
    target.mTvProgressMoney = null;
    target.mTvFreeTrial = null;
    target.mRcvProgress = null;
    target.mLlBottomFunction = null;
    target.mTvEdit = null;
    target.mTvJump = null;
    target.mIvForStudent = null;
    target.mProgressLine = null;
    target.mTvRecommendTitle = null;
    target.mRcvRecommend = null;
    target.mRlNetError = null;

    // Each listener is removed before its view reference is dropped, which breaks the link from
    // the view to the anonymous listener that captures the target activity.
    headImgView.setOnClickListener(null);
    headImgView = null;
    userFocusView.setOnClickListener(null);
    userFocusView = null;
    editView.setOnClickListener(null);
    editView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    backView.setOnClickListener(null);
    backView = null;
    applyCheckView.setOnClickListener(null);
    applyCheckView = null;
    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
