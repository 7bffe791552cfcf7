/*
 * Connects ResourceDetailActivityN to the views under a layout root using Butter Knife, and can
 * undo that later. The constructor fills each @BindView field by its id and gives each clickable
 * view a listener that calls the matching @OnClick method. unbind nulls those fields and removes
 * the listeners. Views with click handlers are also kept in this object's own fields, so unbind
 * can still reach them after the activity's fields are nulled; three of them are bound only for
 * clicks and have no field in the activity. Each instance binds once and can unbind once.
 */
package com.belvelix.cgxueba.view.resource.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

public class ResourceDetailActivityN_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind finds it null and throws.
   */
  private ResourceDetailActivityN target;

  private View viewInputBg;

  private View viewBtnBuy;

  private View viewTvLike;

  private View viewReback;

  private View viewNetErrorRefresh;

  private View viewComment;

  public ResourceDetailActivityN_ViewBinding(final ResourceDetailActivityN target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the message names
    // the field.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mToolbarRoot = Utils.findRequiredViewAsType(source, R.id.op_root, "field 'mToolbarRoot'", RelativeLayout.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvNoResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvNoResultTip'", TextView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_bg, "field 'mInputBg' and method 'clickInputBg'");
    target.mInputBg = view;
    viewInputBg = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInputBg();
      }
    });
    target.mFlBottomChoice = Utils.findRequiredViewAsType(source, R.id.fl_bottom_choice, "field 'mFlBottomChoice'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'clickBuy'");
    // castView checks the type of the view already found, so one lookup serves both the field and
    // the listener.
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy();
      }
    });
    target.mRlBottomFunction = Utils.findRequiredViewAsType(source, R.id.rl_bottomfunction, "field 'mRlBottomFunction'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLikeCount' and method 'clickLike'");
    target.mTvLikeCount = Utils.castView(view, R.id.tv_like, "field 'mTvLikeCount'", TextView.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    // This view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_reback, "method 'clickReback'");
    viewReback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'clickNetErrorRefresh'");
    viewNetErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'clickComment'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
  }

  @Override
  public void unbind() {
    ResourceDetailActivityN target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mRcv = null;
    target.mToolbarRoot = null;
    target.mToolbarRight = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mTvNoResultTip = null;
    target.mInputLayout = null;
    target.mInputBg = null;
    target.mFlBottomChoice = null;
    target.mBtnBuy = null;
    target.mRlBottomFunction = null;
    target.mTvLikeCount = null;

    // Listeners are removed through the saved views, because the activity's fields above are
    // already null.
    viewInputBg.setOnClickListener(null);
    viewInputBg = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewReback.setOnClickListener(null);
    viewReback = null;
    viewNetErrorRefresh.setOnClickListener(null);
    viewNetErrorRefresh = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
