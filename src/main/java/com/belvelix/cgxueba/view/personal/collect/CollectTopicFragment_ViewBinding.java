/*
 * Wires CollectTopicFragment's refresh layout, list, two panels and retry button to the inflated
 * layout, and undoes this on unbind. A missing view makes its lookup fail. The button forwards to
 * clickNetErrorRefresh, and a second unbind throws after the first one has nulled every bound
 * field.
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

public class CollectTopicFragment_ViewBinding implements Unbinder {
  private CollectTopicFragment target;

  /**
   * Retained so that unbind can clear the button's listener.
   */
  private View netErrorRefreshView;

  public CollectTopicFragment_ViewBinding(final CollectTopicFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    // Repeated clicks are filtered before clickNetErrorRefresh applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    CollectTopicFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The null checks in the fragment's onPause and scrollContentBy depend on these fields being
    // cleared.
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNoResult = null;
    target.mRlNetError = null;

    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
