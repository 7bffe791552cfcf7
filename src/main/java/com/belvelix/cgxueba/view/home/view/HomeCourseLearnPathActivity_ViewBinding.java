/*
 * Binds HomeCourseLearnPathActivity to its layout. Five required views are looked up into the
 * activity's fields. The back and reload views get debouncing click listeners that call clickBack
 * and clickNetError. unbind runs once, nulling the fields and detaching both listeners; a second
 * call throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeCourseLearnPathActivity_ViewBinding implements Unbinder {
  private HomeCourseLearnPathActivity target;

  private View viewBack;

  private View viewNetError;

  /**
   * A missing id or a mismatched view type fails in this constructor, and the quoted description
   * names the field or method involved.
   */
  public HomeCourseLearnPathActivity_ViewBinding(final HomeCourseLearnPathActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickBack'");
    // Only the two clickable views are kept here, because unbind needs them to remove their
    // listeners. The other views are reached through target's fields.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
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
    HomeCourseLearnPathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mRefreshLayout is what the activity's null checks in refreshList and onPause detect.
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Detaching the listeners drops the views' links to the anonymous classes, which capture
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNetError.setOnClickListener(null);
    viewNetError = null;
  }
}
