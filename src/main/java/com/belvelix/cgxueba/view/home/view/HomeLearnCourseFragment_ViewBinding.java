/*
 * Connects HomeLearnCourseFragment's annotated fields and click handlers to the views of an
 * inflated layout, and undoes that connection. The constructor looks up every required view in
 * source and assigns it into the fragment, then attaches debounced listeners that forward taps to
 * toSubscript and clickNetErrorRefresh. unbind clears the fields and listeners, and it may be
 * called only once.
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

public class HomeLearnCourseFragment_ViewBinding implements Unbinder {
  private HomeLearnCourseFragment target;

  /**
   * Held only so unbind can detach its listener; the net-error button has no field in the
   * fragment.
   */
  private View viewNetErrorRefresh;

  private View viewNoResultSubscript;

  public HomeLearnCourseFragment_ViewBinding(final HomeLearnCourseFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent or has another type; the quoted text names the
    // field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.mRcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.mRlNetError, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.mRlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.mTvNoResult, "field 'mTvNoResult'", TextView.class);
    // Looked up once and used both as the fragment field and as the click source for toSubscript.
    view = Utils.findRequiredView(source, R.id.mTvNoResultSubscript, "field 'mTvNoResultSubscript' and method 'toSubscript'");
    target.mTvNoResultSubscript = Utils.castView(view, R.id.mTvNoResultSubscript, "field 'mTvNoResultSubscript'", TextView.class);
    this.viewNoResultSubscript = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, in
    // addition to the fragment's own isRepeatClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubscript();
      }
    });
    view = Utils.findRequiredView(source, R.id.mNetErrorRefresh, "method 'clickNetErrorRefresh'");
    this.viewNetErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    HomeLearnCourseFragment target = this.target;
    // A second unbind fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mTvNoResult = null;
    target.mTvNoResultSubscript = null;

    // The listeners are removed so these views no longer reach the fragment through the anonymous
    // classes.
    this.viewNoResultSubscript.setOnClickListener(null);
    this.viewNoResultSubscript = null;
    this.viewNetErrorRefresh.setOnClickListener(null);
    this.viewNetErrorRefresh = null;
  }
}
