/*
 * Connects TeachingServiceActivity's view fields to views found by id in the source layout. Taps
 * on the back button and on the network-error refresh text go to clickBack and
 * clickNetErrorRefresh through debouncing listeners. Both clickable views are kept only so unbind
 * can remove their listeners; unbind also nulls every bound field and refuses a second call.
 */
package com.belvelix.cgxueba.view.teaching_service.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class TeachingServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TeachingServiceActivity target;

  private View backView;

  private View netErrorView;

  public TeachingServiceActivity_ViewBinding(final TeachingServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mRlToolbarRoot = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_root, "field 'mRlToolbarRoot'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // Like the back button, the refresh text fills no field and is looked up only for its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    TeachingServiceActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlToolbarRoot = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Detaching the listeners drops the views' references to the activity, which the listeners
    // hold through target.
    backView.setOnClickListener(null);
    backView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
