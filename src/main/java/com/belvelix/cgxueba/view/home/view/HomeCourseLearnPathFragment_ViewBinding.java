/*
 * Binds HomeCourseLearnPathFragment to its view. Four required views go into the fragment's
 * fields, and the reload view gets a debouncing listener that calls clickNetError. unbind clears
 * the fields and that listener only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeCourseLearnPathFragment_ViewBinding implements Unbinder {
  private HomeCourseLearnPathFragment target;

  private View viewNetError;

  /**
   * Any missing id or mismatched view type fails here, and the quoted description names the field
   * or method.
   */
  public HomeCourseLearnPathFragment_ViewBinding(final HomeCourseLearnPathFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.net_error_reload, "method 'clickNetError'");
    viewNetError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNetError();
      }
    });
  }

  @Override
  public void unbind() {
    HomeCourseLearnPathFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, the null checks in refreshOnResume, refreshOnVisible, onPause and
    // setUserVisibleHint skip the refresh layout.
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    viewNetError.setOnClickListener(null);
    viewNetError = null;
  }
}
