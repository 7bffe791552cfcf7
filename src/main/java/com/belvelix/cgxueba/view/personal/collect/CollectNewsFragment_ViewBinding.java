/*
 * Connects CollectNewsFragment's @BindView fields and its retry button to the inflated layout, and
 * reverses that on unbind. The constructor looks up each required view, failing if one is missing,
 * and routes button clicks to clickNetErrorRefresh. unbind may be called once and nulls every
 * field the constructor set.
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

public class CollectNewsFragment_ViewBinding implements Unbinder {
  private CollectNewsFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View netErrorRefreshView;

  public CollectNewsFragment_ViewBinding(final CollectNewsFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    // ButterKnife's debouncing listener filters repeated clicks before the fragment applies its
    // own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    CollectNewsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields are nulled, the fragment's onPause checks mRefreshLayout for null.
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNoResult = null;
    target.mRlNetError = null;

    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
