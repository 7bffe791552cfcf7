/*
 * Connects a ClassroomVideosActivity to the views of its inflated layout. The constructor looks up
 * each required view by resource id, stores it in the activity's fields and attaches click
 * listeners that forward to the activity's handler methods. unbind reverses this by nulling the
 * activity fields and detaching every listener, and may succeed only once per binding.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmedor.video.exo.CustomPlayerView;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ClassroomVideosActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private ClassroomVideosActivity target;

  /**
   * Click views are kept here apart from the target's fields because unbind nulls those first yet
   * still needs these views to detach listeners.
   */
  private View viewTbBack;

  private View viewTvComment;

  private View viewTvCollect;

  private View viewInputBg;

  private View viewLearnImm;

  private View viewShare;

  private View viewAtTipClose;

  private View viewCloseFirstReplyWindow;

  /**
   * Every lookup is required, so a layout lacking any of these ids makes findRequiredView throw
   * IllegalStateException naming the quoted field or method, leaving earlier fields already
   * assigned.
   */
  public ClassroomVideosActivity_ViewBinding(final ClassroomVideosActivity target, View source
      ) {
    this.target = target;

    View view;
    target.mRlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'mRlTitleRoot'", RelativeLayout.class);
    // tb_back is both stored and clickable, so it is fetched once as a plain View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'mTbBack' and method 'reback'");
    // castView fails with IllegalStateException if the found view is not a TextView, rather than
    // letting a wrong type surface later.
    target.mTbBack = Utils.castView(view, R.id.tb_back, "field 'mTbBack'", TextView.class);
    viewTbBack = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread's
    // next posted frame, so a fast double tap calls reback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reback();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.condition_ll_container, "field 'mLlContainer'", RelativeLayout.class);
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'mFragmentLayout'", FrameLayout.class);
    target.mLearnImmRoot = Utils.findRequiredViewAsType(source, R.id.rl_learn_imm_root, "field 'mLearnImmRoot'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", CustomPlayerView.class);
    // Stored as an untyped View, so no cast is checked and any view type matches.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mLlBottomFunctionComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function_comment, "field 'mLlBottomFunctionComment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'clickBottomComment'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBottomComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'clickCollect'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCollect();
      }
    });
    target.mAtTipRoot = Utils.findRequiredViewAsType(source, R.id.at_tip_root, "field 'mAtTipRoot'", FrameLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.comm_input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_input_bg, "field 'mInputBg' and method 'clickInputBg'");
    target.mInputBg = view;
    viewInputBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInputBg();
      }
    });
    target.mFirstReplyRoot = Utils.findRequiredViewAsType(source, R.id.ll_first_reply_root, "field 'mFirstReplyRoot'", LinearLayout.class);
    // From here on views are bound for clicks only; the description names just the method, and the
    // found view is never written into target.
    view = Utils.findRequiredView(source, R.id.iv_learnimm, "method 'clickLearnImm'");
    viewLearnImm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLearnImm();
      }
    });
    view = Utils.findRequiredView(source, R.id.at_tip_close, "method 'clickAtTipClose'");
    viewAtTipClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAtTipClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_first_reply_window, "method 'clickCloseFirstReplyWindow'");
    viewCloseFirstReplyWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloseFirstReplyWindow();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local before nulling this.target lets the clears below still reach the
    // activity.
    ClassroomVideosActivity target = this.target;
    // A second unbind call hits this guard because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run these activity fields read null, so activity code must not touch them
    // afterwards.
    target.mRlTitleRoot = null;
    target.mTbBack = null;
    target.mTitleTv = null;
    target.mToolbarRight = null;
    target.mLlContainer = null;
    target.mFragmentLayout = null;
    target.mLearnImmRoot = null;
    target.mTabLayout = null;
    target.mPlayerView = null;
    target.mBottomLine = null;
    target.mLlBottomFunctionComment = null;
    target.mTvComment = null;
    target.mTvCollect = null;
    target.mAtTipRoot = null;
    target.mInputLayout = null;
    target.mInputBg = null;
    target.mFirstReplyRoot = null;

    // Removing each listener stops a late click from calling a handler on an unbound activity;
    // nulling the view field leaves this binding holding no views.
    viewTbBack.setOnClickListener(null);
    viewTbBack = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewInputBg.setOnClickListener(null);
    viewInputBg = null;
    viewLearnImm.setOnClickListener(null);
    viewLearnImm = null;
    viewAtTipClose.setOnClickListener(null);
    viewAtTipClose = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCloseFirstReplyWindow.setOnClickListener(null);
    viewCloseFirstReplyWindow = null;
  }
}
