/*
 * Binds a CommunityDetailActivity's view fields and click handlers to views looked up by id in the
 * given source view; Utils.findRequiredView fails when an id is missing, so every view listed here
 * must exist in the layout. The constructor fills the activity's fields and attaches a
 * DebouncingOnClickListener to each clickable view. It keeps a private reference to each of those
 * views so unbind can later detach the listener. unbind may run only once after construction: it
 * nulls the activity's fields, clears every listener it set, and throws IllegalStateException on a
 * second call.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here is how unbind detects that bindings were
   * already cleared.
   */
  private CommunityDetailActivity target;

  /**
   * Each private View field below holds a view that got a click listener, so unbind can remove it,
   * including views such as the back button and comment area that the activity has no field for.
   */
  private View viewInputBg;

  private View viewForwardCount;

  private View viewLikeCount;

  private View viewLikeIcon;

  private View viewPublish;

  private View viewShare;

  private View viewVote;

  private View viewReback;

  private View viewComment;

  private View viewNetErrorRefresh;

  /**
   * The quoted strings name the field or method being bound and only feed the error reported when
   * a view is missing or of the wrong type.
   */
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.community_detail_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.community_detail_toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.community_detail_network_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.community_detail_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvNoResultTip = Utils.findRequiredViewAsType(source, R.id.community_detail_no_result_tip, "field 'mTvNoResultTip'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_detail_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.community_detail_rcv, "field 'mRcv'", RecyclerView.class);
    target.mFlBottomChoice = Utils.findRequiredViewAsType(source, R.id.community_detail_bottom_choice_bg, "field 'mFlBottomChoice'", FrameLayout.class);
    // Assigned without a type check, so whatever view carries this id is accepted.
    target.mIvBottomShadow = Utils.findRequiredView(source, R.id.community_detail_bottom_line, "field 'mIvBottomShadow'");
    target.mLlBottomChoice = Utils.findRequiredViewAsType(source, R.id.community_detail_choices, "field 'mLlBottomChoice'", RelativeLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.community_detail_input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    // The same view goes into the activity's mInputBg and into viewInputBg, the latter only so
    // unbind can reach its listener.
    view = Utils.findRequiredView(source, R.id.community_detail_input_bg, "field 'mInputBg' and method 'clickInputBg'");
    target.mInputBg = view;
    viewInputBg = view;
    // The anonymous listener captures the final target parameter, so it keeps a reference to the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInputBg();
      }
    });
    // The view is looked up once, then castView checks it is a TextView before it is stored, while
    // the uncast reference keeps the listener.
    view = Utils.findRequiredView(source, R.id.community_detail_choice_forward, "field 'mTvForwardCount' and method 'clickForward'");
    target.mTvForwardCount = Utils.castView(view, R.id.community_detail_choice_forward, "field 'mTvForwardCount'", TextView.class);
    viewForwardCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForward();
      }
    });
    // The like text and the like icon below both call clickLike, so a tap on either one does the
    // same thing; each keeps its own listener reference.
    view = Utils.findRequiredView(source, R.id.community_detail_choice_like_tv, "field 'mTvLikeCount' and method 'clickLike'");
    target.mTvLikeCount = Utils.castView(view, R.id.community_detail_choice_like_tv, "field 'mTvLikeCount'", TextView.class);
    viewLikeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.community_detail_choice_like_iv, "field 'mIvLikeIcon' and method 'clickLike'");
    target.mIvLikeIcon = Utils.castView(view, R.id.community_detail_choice_like_iv, "field 'mIvLikeIcon'", ImageView.class);
    viewLikeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.community_detail_choice_bill_publish_ib, "field 'mIbPublish' and method 'clickPublish'");
    target.mIbPublish = Utils.castView(view, R.id.community_detail_choice_bill_publish_ib, "field 'mIbPublish'", ImageButton.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublish();
      }
    });
    // This button calls clickThroneCupShare and the vote button below calls clickThroneCupVote,
    // while the activity keeps them as mIbShare and mIbVote.
    view = Utils.findRequiredView(source, R.id.community_detail_choice_bill_share_ib, "field 'mIbShare' and method 'clickThroneCupShare'");
    target.mIbShare = Utils.castView(view, R.id.community_detail_choice_bill_share_ib, "field 'mIbShare'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThroneCupShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.community_detail_choice_bill_vote_ib, "field 'mIbVote' and method 'clickThroneCupVote'");
    target.mIbVote = Utils.castView(view, R.id.community_detail_choice_bill_vote_ib, "field 'mIbVote'", ImageButton.class);
    viewVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThroneCupVote();
      }
    });
    // Bound only to a handler, with no activity field, so viewReback is the only reference kept;
    // the comment and refresh views below work the same way.
    view = Utils.findRequiredView(source, R.id.toolbar_reback, "method 'clickReback'");
    viewReback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReback();
      }
    });
    view = Utils.findRequiredView(source, R.id.community_detail_choice_comment_view, "method 'clickComment'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_refresh, "method 'clickNetErrorRefresh'");
    viewNetErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees null and throws.
    this.target = null;

    target.mRlRoot = null;
    target.mToolbarRight = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mTvNoResultTip = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mFlBottomChoice = null;
    target.mIvBottomShadow = null;
    target.mLlBottomChoice = null;
    target.mInputLayout = null;
    target.mInputBg = null;
    target.mTvForwardCount = null;
    target.mTvLikeCount = null;
    target.mIvLikeIcon = null;
    target.mIbPublish = null;
    target.mIbShare = null;
    target.mIbVote = null;

    // Removing each listener drops the activity reference captured by its anonymous class, and
    // then the view reference itself is released.
    viewInputBg.setOnClickListener(null);
    viewInputBg = null;
    viewForwardCount.setOnClickListener(null);
    viewForwardCount = null;
    viewLikeCount.setOnClickListener(null);
    viewLikeCount = null;
    viewLikeIcon.setOnClickListener(null);
    viewLikeIcon = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewVote.setOnClickListener(null);
    viewVote = null;
    viewReback.setOnClickListener(null);
    viewReback = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewNetErrorRefresh.setOnClickListener(null);
    viewNetErrorRefresh = null;
  }
}
