/*
 * Connects HistoryChatRecordActivity to its inflated layout. The constructor looks up each
 * annotated field's view in source and stores it on the activity. It also attaches debounced click
 * listeners that call clickReback and clickErrorRefresh. unbind reverses this exactly once: it
 * clears the fields and detaches the listeners.
 */
package com.belvelix.cgxueba.view.history_chat.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HistoryChatRecordActivity_ViewBinding implements Unbinder {
  private HistoryChatRecordActivity target;

  private View viewErrorRefresh;

  private View viewReback;

  public HistoryChatRecordActivity_ViewBinding(final HistoryChatRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type. The quoted text names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcvMsg = Utils.findRequiredViewAsType(source, R.id.rcv_msg, "field 'mRcvMsg'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reback, "method 'clickReback'");
    // The clicked view is kept so that unbind can later remove its listener.
    viewReback = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap finishes the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickReback(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_refresh, "method 'clickErrorRefresh'");
    // The retry view is also kept so its listener can be removed in unbind.
    viewErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickErrorRefresh(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryChatRecordActivity target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRcvMsg = null;
    target.mRefreshLayout = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mTvNoResult = null;

    // The anonymous listeners capture target, so they are removed to stop these views from holding
    // on to the activity.
    viewReback.setOnClickListener(null);
    viewReback = null;
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
  }
}
