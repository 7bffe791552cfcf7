/*
 * Connects CollectCourseFragment's view fields to the shared refresh layout and routes taps on the
 * net-error refresh icon to clickNetErrorRefresh. Each lookup fails when the id is missing or its
 * view has another type. unbind clears the fields and the listener, and it may run only once.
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

public class CollectCourseFragment_ViewBinding implements Unbinder {
  private CollectCourseFragment target;

  /**
   * Held so unbind can detach the listener it attached.
   */
  private View netErrorRefreshView;

  /**
   * target is final so the anonymous listener below can use it.
   */
  public CollectCourseFragment_ViewBinding(final CollectCourseFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh_vp_recycler_v2, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.common_refresh_rcv_recycler_v2, "field 'mRcv'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.common_refresh_rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.common_refresh_rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    netErrorRefreshView = Utils.findRequiredView(source, R.id.common_refresh_rl_net_error_iv_refresh, "method 'clickNetErrorRefresh'");
    netErrorRefreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  /**
   * Throws when called a second time, because target is already null.
   */
  @Override
  public void unbind() {
    CollectCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNoResult = null;
    target.mRlNetError = null;

    // Detaching the listener ends the view's reference back to the fragment.
    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
