/*
 * Connects FocusOrFansActivity to its layout. The constructor assigns the title, refresh layout,
 * list and the two empty-state views. It forwards clicks on tv_reback and tv_refresh to
 * clickReback and clickRefresh through debounced listeners. unbind reverses all of it and may be
 * called only once. The two clicked views are held in fields solely so their listeners can be
 * removed later.
 */
package com.belvelix.cgxueba.view.fans;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class FocusOrFansActivity_ViewBinding implements Unbinder {
  private FocusOrFansActivity target;

  private View backView;

  private View refreshView;

  public FocusOrFansActivity_ViewBinding(final FocusOrFansActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // a mismatched layout fails during binding rather than on first use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'mRcvData'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reback, "method 'clickReback'");
    backView = view;
    // The debounced listener drops further clicks until the main thread has handled the current
    // one. v is passed on because both target methods take the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReback(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'clickRefresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh(v);
      }
    });
  }

  @Override
  public void unbind() {
    FocusOrFansActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRcvData = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Clearing the listeners releases the anonymous classes' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
