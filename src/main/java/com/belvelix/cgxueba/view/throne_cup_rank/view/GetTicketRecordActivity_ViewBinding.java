/*
 * Connects GetTicketRecordActivity's four view fields and its back and retry click handlers to
 * views found under a given root, and unbind undoes all of it. Lookups use the required-view
 * helpers, which fail on a missing id or wrong view type. Clicks go through debouncing listeners.
 * unbind works once per binding, and a second call throws because target has already been cleared.
 */
package com.belvelix.cgxueba.view.throne_cup_rank.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class GetTicketRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GetTicketRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewBack;

  private View viewNetErrorRefresh;

  /**
   * The descriptive strings name the field or method being bound and are only used in the helper's
   * failure messages.
   */
  public GetTicketRecordActivity_ViewBinding(final GetTicketRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rlNetError, "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'clickNetErrorRefresh'");
    viewNetErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    GetTicketRecordActivity target = this.target;
    // Stops a second unbind from acting on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code still holding the activity, such as its posted refreshData, finds these
    // fields null and must check for that.
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNetErrorRefresh.setOnClickListener(null);
    viewNetErrorRefresh = null;
  }
}
