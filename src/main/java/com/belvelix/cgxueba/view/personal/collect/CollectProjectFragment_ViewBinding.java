/*
 * Binds CollectProjectFragment's four layout views and its retry button, and clears them again on
 * unbind. Each lookup fails if its view is missing. The button forwards clicks to
 * clickNetErrorRefresh, and unbind is allowed only once, nulling the fields and removing the
 * listener.
 */
package com.belvelix.cgxueba.view.personal.collect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class CollectProjectFragment_ViewBinding implements Unbinder {
  private CollectProjectFragment target;

  /**
   * Held so that unbind can remove the listener it set.
   */
  private View netErrorRefreshView;

  public CollectProjectFragment_ViewBinding(final CollectProjectFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    // Repeated clicks are filtered here first, and then again by the fragment's ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    CollectProjectFragment target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are why the fragment guards mRefreshLayout in onPause.
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNoResult = null;
    target.mRlNetError = null;

    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
