/*
 * Wires the views of a reply-detail layout into a TopicReplyAreaActivity and routes their clicks
 * and long clicks to the activity's handler methods. The constructor looks up each required view
 * by id in the given source view and stores it in the activity's fields. It then attaches
 * listeners to the views that trigger handlers and keeps each of those views in one of this
 * class's own View fields. unbind() undoes this work exactly once: it nulls every activity field
 * it set, then clears each stored listener and drops the stored view. A second unbind() call
 * throws because the activity reference is already null.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding can later release every view
 * reference and listener through one unbind() call.
 */
public class TopicReplyAreaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its "already cleared"
   * marker.
   */
  private TopicReplyAreaActivity topicReplyActivity;

  /**
   * Held only so unbind() can detach the click and long-click listeners on rl_commentRoot; each
   * View field below likewise matches one view that was given a listener.
   */
  private View commentRootView;

  private View checkOriginalInfoView;

  private View contentView;

  private View likeNumView;

  private View likeNumIconView;

  private View backView;

  private View moreView;

  private View netErrorRefreshView;

  /**
   * source must already contain every id used below. findRequiredView and findRequiredViewAsType
   * throw an IllegalStateException naming the quoted description when an id is missing, and
   * castView throws when the view is not the requested class, so a layout change that drops or
   * retypes one of these views fails here.
   */
  public TopicReplyAreaActivity_ViewBinding(final TopicReplyAreaActivity topicReplyActivity,
      View source) {
    this.topicReplyActivity = topicReplyActivity;

    topicReplyActivity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    topicReplyActivity.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.ll_tb_right, "field 'mLlTbRight'", LinearLayout.class);
    topicReplyActivity.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    topicReplyActivity.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    topicReplyActivity.mShieldBg = Utils.findRequiredView(source, R.id.shield_bg, "field 'mShieldBg'");
    View view;
    // rl_commentRoot is both a field and a handler target, so it is looked up once as a plain
    // View, cast for the field, and the same instance is reused for both listeners; the
    // description lists all three uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_commentRoot, "field 'mRlCommentRoot', method 'clickReply', and method 'longClickContent'");
    topicReplyActivity.mRlCommentRoot = Utils.castView(view, R.id.rl_commentRoot, "field 'mRlCommentRoot'", ConstraintLayout.class);
    commentRootView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs clickReply once.
    // The listener calls the captured constructor parameter rather than the field, so it stays
    // tied to the activity until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        topicReplyActivity.clickReply();
      }
    });
    // The boolean from longClickContent goes back to Android: true consumes the long press so no
    // click follows when the finger lifts, while false lets clickReply run as well.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return topicReplyActivity.longClickContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkOriginalInformation, "field 'mTvCheckOriginalInformation' and method 'clickCheckOriginalInfo'");
    topicReplyActivity.mTvCheckOriginalInformation = Utils.castView(view, R.id.tv_checkOriginalInformation, "field 'mTvCheckOriginalInformation'", TextView.class);
    checkOriginalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        topicReplyActivity.clickCheckOriginalInfo();
      }
    });
    topicReplyActivity.mTvProhibit = Utils.findRequiredViewAsType(source, R.id.tv_prohibit, "field 'mTvProhibit'", TextView.class);
    topicReplyActivity.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    topicReplyActivity.mIbLevelIcon = Utils.findRequiredViewAsType(source, R.id.ib_levelIcon, "field 'mIbLevelIcon'", ImageButton.class);
    topicReplyActivity.mIvVIcon = Utils.findRequiredViewAsType(source, R.id.iv_vIcon, "field 'mIvVIcon'", ImageView.class);
    topicReplyActivity.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'mTvNickName'", TextView.class);
    topicReplyActivity.mTvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_replyTime, "field 'mTvReplyTime'", TextView.class);
    topicReplyActivity.mEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_status, "field 'mEvaluateStatus'", TextView.class);
    // tv_content gets the same click and long-click pair as rl_commentRoot, so tapping the text or
    // the area around it behaves the same.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent', method 'clickReply', and method 'longClickContent'");
    topicReplyActivity.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", CustomRichTextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        topicReplyActivity.clickReply();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return topicReplyActivity.longClickContent();
      }
    });
    topicReplyActivity.mRcvImg = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'mRcvImg'", RecyclerView.class);
    // tv_likeNum and iv_likeNumIcon both call clickLike, so the count and its icon act as one tap
    // target; each still needs its own stored field so both listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.tv_likeNum, "field 'mTvLikeNum' and method 'clickLike'");
    topicReplyActivity.mTvLikeNum = Utils.castView(view, R.id.tv_likeNum, "field 'mTvLikeNum'", TextView.class);
    likeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        topicReplyActivity.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_likeNumIcon, "field 'mIvLikeNumIcon' and method 'clickLike'");
    topicReplyActivity.mIvLikeNumIcon = Utils.castView(view, R.id.iv_likeNumIcon, "field 'mIvLikeNumIcon'", ImageView.class);
    likeNumIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        topicReplyActivity.clickLike();
      }
    });
    topicReplyActivity.mRcvSubReply = Utils.findRequiredViewAsType(source, R.id.rcv_subReply, "field 'mRcvSubReply'", RecyclerView.class);
    topicReplyActivity.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    topicReplyActivity.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    topicReplyActivity.mInputLine = Utils.findRequiredView(source, R.id.input_line, "field 'mInputLine'");
    topicReplyActivity.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_err, "field 'mRlNetError'", RelativeLayout.class);
    topicReplyActivity.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_noResult, "field 'mRlNoResult'", RelativeLayout.class);
    // tv_back, ib_more and btn_net_err_refresh have no activity field, so the binding's own field
    // is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        topicReplyActivity.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_more, "method 'clickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, clickMore receives the tapped view itself.
        topicReplyActivity.clickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_net_err_refresh, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        topicReplyActivity.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    TopicReplyAreaActivity topicReplyActivity = this.topicReplyActivity;
    if (topicReplyActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.topicReplyActivity = null;

    // After these assignments, activity code that reads any of these fields sees null rather than
    // a view of the discarded layout.
    topicReplyActivity.mTvTitle = null;
    topicReplyActivity.mLlTbRight = null;
    topicReplyActivity.mRlRoot = null;
    topicReplyActivity.mSv = null;
    topicReplyActivity.mShieldBg = null;
    topicReplyActivity.mRlCommentRoot = null;
    topicReplyActivity.mTvCheckOriginalInformation = null;
    topicReplyActivity.mTvProhibit = null;
    topicReplyActivity.mHeadImg = null;
    topicReplyActivity.mIbLevelIcon = null;
    topicReplyActivity.mIvVIcon = null;
    topicReplyActivity.mTvNickName = null;
    topicReplyActivity.mTvReplyTime = null;
    topicReplyActivity.mEvaluateStatus = null;
    topicReplyActivity.mTvContent = null;
    topicReplyActivity.mRcvImg = null;
    topicReplyActivity.mTvLikeNum = null;
    topicReplyActivity.mIvLikeNumIcon = null;
    topicReplyActivity.mRcvSubReply = null;
    topicReplyActivity.mBottomLine = null;
    topicReplyActivity.mInputLayout = null;
    topicReplyActivity.mInputLine = null;
    topicReplyActivity.mRlNetError = null;
    topicReplyActivity.mRlNoResult = null;

    // The listeners are cleared because each anonymous listener holds the activity, so a view that
    // outlives it would otherwise keep it reachable. These fields are used without null checks,
    // which works only because the constructor assigned every one of them.
    commentRootView.setOnClickListener(null);
    commentRootView.setOnLongClickListener(null);
    commentRootView = null;
    checkOriginalInfoView.setOnClickListener(null);
    checkOriginalInfoView = null;
    contentView.setOnClickListener(null);
    contentView.setOnLongClickListener(null);
    contentView = null;
    likeNumView.setOnClickListener(null);
    likeNumView = null;
    likeNumIconView.setOnClickListener(null);
    likeNumIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
