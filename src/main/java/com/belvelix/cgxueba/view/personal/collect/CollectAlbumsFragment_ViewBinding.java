/*
 * Connects CollectAlbumsFragment's four view fields to the layout and attaches the fragment's
 * net-error retry handler to the refresh icon. The constructor looks up each view by id and fails
 * on a missing id or a wrong type. unbind nulls the fields and detaches the click listener, and a
 * second call throws.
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

public class CollectAlbumsFragment_ViewBinding implements Unbinder {
  private CollectAlbumsFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View netErrorRefreshView;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public CollectAlbumsFragment_ViewBinding(final CollectAlbumsFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh_vp_recycler_v2, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.common_refresh_rcv_recycler_v2, "field 'mRcv'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.common_refresh_rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.common_refresh_rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    netErrorRefreshView = Utils.findRequiredView(source, R.id.common_refresh_rl_net_error_iv_refresh, "method 'clickNetErrorRefresh'");
    // DebouncingOnClickListener drops further clicks for a short time after one is handled, on top
    // of the fragment's own fast-click check.
    netErrorRefreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    CollectAlbumsFragment target = this.target;
    // A null target means unbind already ran, so it throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNoResult = null;
    target.mRlNetError = null;

    // Removing the listener releases its hold on the fragment through the captured target.
    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
