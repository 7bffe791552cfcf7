/*
 * Attaches ReportedFragment to its view. The constructor resolves the root, the refresh layout,
 * the RecyclerView and both state panels from the source view into the fragment's fields. It then
 * wires the net-error refresh control to clickNetErrorRefresh through a debouncing listener.
 * unbind nulls all five fields and removes the listener, and after that the fragment's guarded
 * finishRefreshLayout finds mRefreshLayout null. A second unbind throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ReportedFragment_ViewBinding implements Unbinder {
  private ReportedFragment target;

  /**
   * Held only so that unbind can remove the click listener and release the view.
   */
  private View netErrorRefreshView;

  public ReportedFragment_ViewBinding(final ReportedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the field if the id is missing or the view has another
    // type, so all five fields are non-null once the constructor returns.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, and
    // clickNetErrorRefresh adds its own ClickUtils check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    ReportedFragment target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
