/*
 * Butter Knife binding for LearnPathActivity. The constructor looks up each required view in
 * source, casts it into the activity's field, and attaches DebouncingOnClickListeners that forward
 * clicks to the activity's @OnClick methods. It keeps the clickable views so that unbind can clear
 * their listeners. unbind also nulls the fields and works once; a second call throws.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomGradientAngleTV;

public class LearnPathActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
   */
  private LearnPathActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View tbBackView;

  private View backLastLearnView;

  private View subscriptionView;

  private View subscriptionForFreeView;

  private View netErrorRefreshView;

  public LearnPathActivity_ViewBinding(final LearnPathActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type. The quoted
    // description names the field in that error.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    // A single lookup serves both the field and the click method, so the view is cast separately
    // afterwards.
    view = Utils.findRequiredView(source, R.id.tv_tb_back, "field 'mTvTbBack' and method 'clickBack'");
    target.mTvTbBack = Utils.castView(view, R.id.tv_tb_back, "field 'mTvTbBack'", TextView.class);
    tbBackView = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread runs again
    // after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.mTvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'mTvTbTitle'", TextView.class);
    target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.ll_tb_right, "field 'mLlTbRight'", LinearLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_last_learn, "field 'mTvBackLastLearn' and method 'clickBackLastLearn'");
    target.mTvBackLastLearn = Utils.castView(view, R.id.tv_back_last_learn, "field 'mTvBackLastLearn'", TextView.class);
    backLastLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBackLastLearn();
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_subscription, "field 'mTvSubscription' and method 'clickSubscription'");
    target.mTvSubscription = Utils.castView(view, R.id.tv_subscription, "field 'mTvSubscription'", CustomGradientAngleTV.class);
    subscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscription_for_free, "field 'mTvSubscriptionForFree' and method 'clickSubscriptionForFree'");
    target.mTvSubscriptionForFree = Utils.castView(view, R.id.tv_subscription_for_free, "field 'mTvSubscriptionForFree'", CustomGradientAngleTV.class);
    subscriptionForFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubscriptionForFree();
      }
    });
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    // The refresh button is bound only for its click method and gets no field.
    view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    LearnPathActivity target = this.target;
    // Guards against a double unbind by throwing when the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mViewStatusBar = null;
    target.mRlToolbar = null;
    target.mTvTbBack = null;
    target.mTvTbTitle = null;
    target.mLlTbRight = null;
    target.mRcv = null;
    target.mTvBackLastLearn = null;
    target.mLlBottom = null;
    target.mTvSubscription = null;
    target.mTvSubscriptionForFree = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    backLastLearnView.setOnClickListener(null);
    backLastLearnView = null;
    subscriptionView.setOnClickListener(null);
    subscriptionView = null;
    subscriptionForFreeView.setOnClickListener(null);
    subscriptionForFreeView = null;
    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
