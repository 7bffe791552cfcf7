/*
 * Binds CouponPushRecordFragment's four view fields and its net-error refresh click to an inflated
 * layout in Butter Knife's binder style. The constructor fails on any missing or mistyped view.
 * unbind may run only once; it clears the fields and detaches the listener from the saved refresh
 * view.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class CouponPushRecordFragment_ViewBinding implements Unbinder {
  private CouponPushRecordFragment target;

  /**
   * Kept so unbind can detach the click listener from tv_net_error_refresh.
   */
  private View view2131363318;

  public CouponPushRecordFragment_ViewBinding(final CouponPushRecordFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    // The refresh button has no field and is bound only for its click method, through a debouncing
    // wrapper.
    view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
    view2131363318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    CouponPushRecordFragment target = this.target;
    // Throws on a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, the fragment's autoRefresh check sees mRefreshLayout as null and skips the
    // refresh.
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    view2131363318.setOnClickListener(null);
    view2131363318 = null;
  }
}
