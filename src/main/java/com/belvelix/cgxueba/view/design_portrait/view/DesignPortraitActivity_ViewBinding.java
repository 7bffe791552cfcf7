/*
 * Connects DesignPortraitActivity to its layout. The constructor fills its four view fields and
 * installs debounced click listeners that forward tv_reback, tv_sure and tv_refresh to clickBack,
 * clickSure and clickRefresh. unbind clears the fields and listeners and may run only once. The
 * three clicked views are kept in fields only so unbind can detach their listeners.
 */
package com.belvelix.cgxueba.view.design_portrait.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class DesignPortraitActivity_ViewBinding implements Unbinder {
  private DesignPortraitActivity target;

  private View backView;

  private View sureView;

  private View refreshView;

  public DesignPortraitActivity_ViewBinding(final DesignPortraitActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarRoot = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbarRoot'", RelativeLayout.class);
    // tv_reback is looked up once and serves both as the mTvReback field and as the back-click
    // target. The description string names both uses, so a lookup failure reports each.
    view = Utils.findRequiredView(source, R.id.tv_reback, "field 'mTvReback' and method 'clickBack'");
    // castView checks that the found view is a TextView and fails with the field name otherwise.
    target.mTvReback = Utils.castView(view, R.id.tv_reback, "field 'mTvReback'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickSure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'clickRefresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickRefresh is the only target method here that takes the clicked view, so v is passed
        // through.
        target.clickRefresh(v);
      }
    });
  }

  @Override
  public void unbind() {
    DesignPortraitActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarRoot = null;
    target.mTvReback = null;
    target.mRcv = null;
    target.mRlNetError = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
