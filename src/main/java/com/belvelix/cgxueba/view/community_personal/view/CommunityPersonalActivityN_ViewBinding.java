/*
 * Binds a layout made of a collapsing app bar, toolbar, header details, tabs with a ViewPager, an
 * input area and a network-error panel to a CommunityPersonalActivityN. The constructor finds each
 * required view by id in source, writes it into the activity's fields, and sets listeners that
 * forward clicks, plus one long click, to the activity's handler methods. Every view that gets a
 * listener is also kept in one of this class's View fields. unbind() nulls the activity's view
 * fields and then removes those listeners; it can succeed only once, because it clears the
 * activity reference it checks.
 */
package com.belvelix.cgxueba.view.community_personal.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

/**
 * Implements ButterKnife's Unbinder, so the single unbind() call is the only way to release both
 * the activity's view references and the listeners that point back at it.
 */
public class CommunityPersonalActivityN_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null here is how a repeated unbind() is
   * detected.
   */
  private CommunityPersonalActivityN communityPersonalActivity;

  /**
   * Each View field from here on holds one view that was given a listener, only so unbind() can
   * detach it. focusCountAreaView, fansCountAreaView and netErrorRefreshView have no matching
   * activity field.
   */
  private View backView;

  private View moreView;

  private View topFocusView;

  private View topImgView;

  private View askOrEditView;

  private View focusView;

  private View nickNameView;

  private View fansCountView;

  private View focusCountView;

  private View inputBgView;

  private View publishView;

  private View focusCountAreaView;

  private View fansCountAreaView;

  private View netErrorRefreshView;

  /**
   * source must already hold every id looked up below. A missing id makes findRequiredView or
   * findRequiredViewAsType throw an IllegalStateException that quotes the description string, and
   * a view of the wrong class makes castView throw, so layout edits that rename, remove or retype
   * one of these views fail at construction.
   */
  public CommunityPersonalActivityN_ViewBinding(final CommunityPersonalActivityN communityPersonalActivity,
      View source) {
    this.communityPersonalActivity = communityPersonalActivity;

    communityPersonalActivity.mRootView = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRootView'", ConstraintLayout.class);
    communityPersonalActivity.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    communityPersonalActivity.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // cl_sub_toolbar is bound as a ConstraintLayout into mToolbar, while the androidx Toolbar is
    // the separate collapsedPinView bound further down; castView would throw if the layout used
    // another class for either id.
    communityPersonalActivity.mToolbar = Utils.findRequiredViewAsType(source, R.id.cl_sub_toolbar, "field 'mToolbar'", ConstraintLayout.class);
    View view;
    // iv_back is found once as a View, cast into mIvBack, stored in backView and given the
    // listener, so the field and the listener share one instance. Every view below that is both a
    // field and a click target follows this pattern.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'clickBack'");
    communityPersonalActivity.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back calls
    // clickBack once. The listener uses the captured constructor parameter, not the field, so
    // nulling the field in unbind() does not detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'clickMore'");
    communityPersonalActivity.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickMore is the only handler here that receives the tapped view.
        communityPersonalActivity.clickMore(p0);
      }
    });
    communityPersonalActivity.mIvToolbarBg = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_bg, "field 'mIvToolbarBg'", ImageView.class);
    communityPersonalActivity.mToolbarShadow = Utils.findRequiredView(source, R.id.v_toolbar_shadow, "field 'mToolbarShadow'");
    communityPersonalActivity.mTvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvTopName'", TextView.class);
    // iv_top_focus and tv_focus both call clickFocus, so the top-bar control and the header
    // control trigger the same handler; each still has its own stored field so both listeners get
    // cleared.
    view = Utils.findRequiredView(source, R.id.iv_top_focus, "field 'mIvTopFocus' and method 'clickFocus'");
    communityPersonalActivity.mIvTopFocus = Utils.castView(view, R.id.iv_top_focus, "field 'mIvTopFocus'", ImageView.class);
    topFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickFocus();
      }
    });
    // iv_top_img is a click target for clickTopImg and is also exposed to the activity as
    // mIvTopImg.
    view = Utils.findRequiredView(source, R.id.iv_top_img, "field 'mIvTopImg' and method 'clickTopImg'");
    communityPersonalActivity.mIvTopImg = Utils.castView(view, R.id.iv_top_img, "field 'mIvTopImg'", ImageView.class);
    topImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickTopImg();
      }
    });
    communityPersonalActivity.mCollapsedPinView = Utils.findRequiredViewAsType(source, R.id.collapsedPinView, "field 'mCollapsedPinView'", Toolbar.class);
    communityPersonalActivity.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    communityPersonalActivity.mIvCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'mIvCertification'", ImageView.class);
    // tv_ask_or_edit sends its clicks to clickAskOrEdit; whatever the activity shows on this view,
    // the click always reaches that one handler.
    view = Utils.findRequiredView(source, R.id.tv_ask_or_edit, "field 'mTvAskOrEdit' and method 'clickAskOrEdit'");
    communityPersonalActivity.mTvAskOrEdit = Utils.castView(view, R.id.tv_ask_or_edit, "field 'mTvAskOrEdit'", TextView.class);
    askOrEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickAskOrEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'clickFocus'");
    communityPersonalActivity.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickFocus();
      }
    });
    // tv_nick_name gets only a long-click listener, so plain taps are not routed to the activity.
    // The boolean from longClickNickName goes back to Android to say whether the long press was
    // handled.
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'longClickNickName'");
    communityPersonalActivity.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    nickNameView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return communityPersonalActivity.longClickNickName();
      }
    });
    communityPersonalActivity.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    communityPersonalActivity.mIbLevel = Utils.findRequiredViewAsType(source, R.id.ib_level, "field 'mIbLevel'", ImageButton.class);
    // The fans count has two targets that call clickFansCount: tv_fans_count here and rl_fans near
    // the end. The focus count pairs tv_focus_count with rl_focus in the same way.
    view = Utils.findRequiredView(source, R.id.tv_fans_count, "field 'mTvFansCount' and method 'clickFansCount'");
    communityPersonalActivity.mTvFansCount = Utils.castView(view, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    fansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickFansCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus_count, "field 'mTvFocusCount' and method 'clickFocusCount'");
    communityPersonalActivity.mTvFocusCount = Utils.castView(view, R.id.tv_focus_count, "field 'mTvFocusCount'", TextView.class);
    focusCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickFocusCount();
      }
    });
    communityPersonalActivity.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
    communityPersonalActivity.mTvAuthenticate1 = Utils.findRequiredViewAsType(source, R.id.tv_authenticate1, "field 'mTvAuthenticate1'", TextView.class);
    communityPersonalActivity.mIvAuthenticateIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_authenticate_icon1, "field 'mIvAuthenticateIcon1'", ImageView.class);
    communityPersonalActivity.mTvAuthenticate2 = Utils.findRequiredViewAsType(source, R.id.tv_authenticate2, "field 'mTvAuthenticate2'", TextView.class);
    communityPersonalActivity.mIvAuthenticateIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_authenticate_icon2, "field 'mIvAuthenticateIcon2'", ImageView.class);
    communityPersonalActivity.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    communityPersonalActivity.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    communityPersonalActivity.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    communityPersonalActivity.mRcvLabel = Utils.findRequiredViewAsType(source, R.id.rcv_label, "field 'mRcvLabel'", RecyclerView.class);
    communityPersonalActivity.mLabelBottomSpace = Utils.findRequiredView(source, R.id.label_bottom_space, "field 'mLabelBottomSpace'");
    communityPersonalActivity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    communityPersonalActivity.mTabLine = Utils.findRequiredView(source, R.id.v_tab_line, "field 'mTabLine'");
    communityPersonalActivity.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    communityPersonalActivity.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    // v_input_bg is stored in mInputBg as a plain View, so no castView step is needed; its clicks
    // go to clickInputBg.
    view = Utils.findRequiredView(source, R.id.v_input_bg, "field 'mInputBg' and method 'clickInputBg'");
    communityPersonalActivity.mInputBg = view;
    inputBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickInputBg();
      }
    });
    communityPersonalActivity.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_err, "field 'mRlNetError'", RelativeLayout.class);
    // ib_publish is cast to ImageButton for mIbPublish and its clicks call clickPublish.
    view = Utils.findRequiredView(source, R.id.ib_publish, "field 'mIbPublish' and method 'clickPublish'");
    communityPersonalActivity.mIbPublish = Utils.castView(view, R.id.ib_publish, "field 'mIbPublish'", ImageButton.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickPublish();
      }
    });
    // rl_focus and rl_fans have no activity field. Only the binding keeps them, so that unbind()
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_focus, "method 'clickFocusCount'");
    focusCountAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickFocusCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "method 'clickFansCount'");
    fansCountAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickFansCount();
      }
    });
    // btn_net_err_refresh lives inside the network-error panel mRlNetError and calls
    // clickNetErrorRefresh; it too has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_net_err_refresh, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        communityPersonalActivity.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityPersonalActivityN communityPersonalActivity = this.communityPersonalActivity;
    if (communityPersonalActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the binding's reference first means the activity is reachable only through the
    // local variable for the rest of this call.
    this.communityPersonalActivity = null;

    // Every activity field the constructor assigned is nulled, so activity code that reads them
    // after unbind() sees null instead of a stale view.
    communityPersonalActivity.mRootView = null;
    communityPersonalActivity.mAppBarLayout = null;
    communityPersonalActivity.mCoordinatorLayout = null;
    communityPersonalActivity.mToolbar = null;
    communityPersonalActivity.mIvBack = null;
    communityPersonalActivity.mIvMore = null;
    communityPersonalActivity.mIvToolbarBg = null;
    communityPersonalActivity.mToolbarShadow = null;
    communityPersonalActivity.mTvTopName = null;
    communityPersonalActivity.mIvTopFocus = null;
    communityPersonalActivity.mIvTopImg = null;
    communityPersonalActivity.mCollapsedPinView = null;
    communityPersonalActivity.mIvHeadImg = null;
    communityPersonalActivity.mIvCertification = null;
    communityPersonalActivity.mTvAskOrEdit = null;
    communityPersonalActivity.mTvFocus = null;
    communityPersonalActivity.mTvNickName = null;
    communityPersonalActivity.mIvGender = null;
    communityPersonalActivity.mIbLevel = null;
    communityPersonalActivity.mTvFansCount = null;
    communityPersonalActivity.mTvFocusCount = null;
    communityPersonalActivity.mTvPraiseCount = null;
    communityPersonalActivity.mTvAuthenticate1 = null;
    communityPersonalActivity.mIvAuthenticateIcon1 = null;
    communityPersonalActivity.mTvAuthenticate2 = null;
    communityPersonalActivity.mIvAuthenticateIcon2 = null;
    communityPersonalActivity.mTvSignature = null;
    communityPersonalActivity.mTvAddress = null;
    communityPersonalActivity.mTvLabel = null;
    communityPersonalActivity.mRcvLabel = null;
    communityPersonalActivity.mLabelBottomSpace = null;
    communityPersonalActivity.mTabLayout = null;
    communityPersonalActivity.mTabLine = null;
    communityPersonalActivity.mVp = null;
    communityPersonalActivity.mInputLayout = null;
    communityPersonalActivity.mInputBg = null;
    communityPersonalActivity.mRlNetError = null;
    communityPersonalActivity.mIbPublish = null;

    // Each stored view has its listener set to null before the reference is dropped, because every
    // anonymous listener captured the activity. nickNameView only ever had a long-click listener,
    // so that is the one cleared. These calls use the fields without null checks, which relies on
    // the constructor having set all of them.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    topFocusView.setOnClickListener(null);
    topFocusView = null;
    topImgView.setOnClickListener(null);
    topImgView = null;
    askOrEditView.setOnClickListener(null);
    askOrEditView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    nickNameView.setOnLongClickListener(null);
    nickNameView = null;
    fansCountView.setOnClickListener(null);
    fansCountView = null;
    focusCountView.setOnClickListener(null);
    focusCountView = null;
    inputBgView.setOnClickListener(null);
    inputBgView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    focusCountAreaView.setOnClickListener(null);
    focusCountAreaView = null;
    fansCountAreaView.setOnClickListener(null);
    fansCountAreaView = null;
    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
