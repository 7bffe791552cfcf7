/*
 * Connects BaseCommentFragment's annotated fields and its retry click to the inflated views, and
 * undoes that on unbind. The constructor looks up each required view and fails with the quoted
 * field or method description if a view is absent or of the wrong type. It keeps the retry view so
 * unbind can detach its listener.
 */
package com.belvelix.cgxueba.view.comment.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class BaseCommentFragment_ViewBinding implements Unbinder {
  private BaseCommentFragment target;

  private View viewErrorRefresh;

  public BaseCommentFragment_ViewBinding(final BaseCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_base_comment, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcvEvaluateRateValue = Utils.findRequiredViewAsType(source, R.id.rcv_evaluate_rate_value, "field 'mRcvEvaluateRateValue'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error_refresh, "method 'clickErrorRefresh'");
    viewErrorRefresh = view;
    // The listener is debounced, so rapid repeated taps do not each call clickErrorRefresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    BaseCommentFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mRcv = null;
    target.mRefreshLayout = null;
    target.mRcvEvaluateRateValue = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Removing the listener drops the view's reference back to the fragment.
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
  }
}
