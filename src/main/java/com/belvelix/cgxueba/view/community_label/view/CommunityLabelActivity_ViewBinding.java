/*
 * Binds CommunityLabelActivity's view fields and click handlers to views found in a source layout,
 * and releases them again. The constructor resolves each view by id, throwing if one is missing or
 * of the wrong type, and attaches debounced listeners that send follow, input-background, back and
 * network-retry taps to the matching activity methods. The four clicked views are also held here
 * so unbind can remove their listeners after nulling the activity's fields. Calling unbind a
 * second time throws.
 */
package com.belvelix.cgxueba.view.community_label.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

public class CommunityLabelActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private CommunityLabelActivity target;

  private View focusView;

  private View inputBgView;

  private View rebackView;

  private View netRefreshView;

  public CommunityLabelActivity_ViewBinding(final CommunityLabelActivity target, View source) {
    this.target = target;
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tb_center, "field 'mTvTitle'", TextView.class);
    target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.ll_tb_right, "field 'mLlTbRight'", LinearLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tag_detail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'mTvLabelTitle'", TextView.class);
    target.mTvPeopleSubscription = Utils.findRequiredViewAsType(source, R.id.tv_people_subscription, "field 'mTvPeopleSubscription'", TextView.class);
    // mBtnFocus and later mInputBg are also click targets, so each is found as a plain view, cast
    // for the field if needed, and kept in focusView or inputBgView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'mBtnFocus' and method 'clickFocusLabel'");
    target.mBtnFocus = Utils.castView(view, R.id.btn_focus, "field 'mBtnFocus'", Button.class);
    this.focusView = view;
    // Debounced, so rapid repeated taps do not each reach clickFocusLabel; the activity adds its
    // own repeat-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View p0) {
      target.clickFocusLabel();
     }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_choose, "field 'mTabLayout'", CommonTabLayout.class);
    // mFirstChoiceLine is typed as a plain View, so it is stored without a cast.
    target.mFirstChoiceLine = Utils.findRequiredView(source, R.id.choice_line, "field 'mFirstChoiceLine'");
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rs_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rs_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_input_bg, "field 'mInputBg' and method 'clickInputBg'");
    target.mInputBg = view;
    this.inputBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View p0) {
      target.clickInputBg();
     }
    });
    // The back and retry views have no activity field; only the listeners kept through rebackView
    // and netRefreshView connect them.
    view = Utils.findRequiredView(source, R.id.ll_tb_left, "method 'clickReback'");
    this.rebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View p0) {
      target.clickReback();
     }
    });
    view = Utils.findRequiredView(source, R.id.net_error_refresh, "method 'clickNetRefresh'");
    this.netRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View p0) {
      target.clickNetRefresh();
     }
    });
  }

  @Override
  public void unbind() {
    CommunityLabelActivity target = this.target;
    // The local copy lets the field be nulled before the activity's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvTitle = null;
    target.mLlTbRight = null;
    target.mCoordinatorLayout = null;
    target.mIvIcon = null;
    target.mTvLabelTitle = null;
    target.mTvPeopleSubscription = null;
    target.mBtnFocus = null;
    target.mTabLayout = null;
    target.mFirstChoiceLine = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mInputLayout = null;
    target.mInputBg = null;
    // Each anonymous listener captures the final target, so detaching it removes the views'
    // remaining path back to the activity.
    this.focusView.setOnClickListener(null);
    this.focusView = null;
    this.inputBgView.setOnClickListener(null);
    this.inputBgView = null;
    this.rebackView.setOnClickListener(null);
    this.rebackView = null;
    this.netRefreshView.setOnClickListener(null);
    this.netRefreshView = null;
  }
}
