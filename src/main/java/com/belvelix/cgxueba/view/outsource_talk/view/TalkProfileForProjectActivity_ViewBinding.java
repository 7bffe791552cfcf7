/*
 * Connects TalkProfileForProjectActivity to its layout: the constructor finds the title, refresh
 * layout, list and the two state panels by id and stores them in the activity. The back and retry
 * buttons get debounced listeners that call clickBack and clickErrorRefresh. unbind clears the
 * fields and both listeners, and throws if the bindings were already cleared.
 */
package com.belvelix.cgxueba.view.outsource_talk.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class TalkProfileForProjectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TalkProfileForProjectActivity target;

  private View viewBack;

  private View viewErrorRefresh;

  public TalkProfileForProjectActivity_ViewBinding(final TalkProfileForProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rlNetError, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tb_back, "method 'clickBack'");
    viewBack = view;
    // The debounced listener filters rapid repeat clicks before clickBack runs its own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'clickErrorRefresh'");
    viewErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    TalkProfileForProjectActivity target = this.target;
    // A second unbind fails fast rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Both click views are kept so their listeners can be removed here, which drops the listeners'
    // hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
  }
}
