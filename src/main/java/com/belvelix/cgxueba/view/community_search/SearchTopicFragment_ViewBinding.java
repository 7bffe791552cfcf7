/*
 * Connects a SearchTopicFragment's view fields to views inside its inflated layout and routes the
 * network retry button to the fragment's clickNetRefresh. The constructor looks up each required
 * view by id and throws if one is missing or of the wrong type. unbind must then run only once: it
 * clears the fields and detaches the click listener so the fragment no longer holds its views.
 */
package com.belvelix.cgxueba.view.community_search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class SearchTopicFragment_ViewBinding implements Unbinder {
  private SearchTopicFragment target;

  /**
   * The button has no field on the fragment, so it is kept here so that unbind can detach its
   * listener.
   */
  private View netRefreshView;

  public SearchTopicFragment_ViewBinding(final SearchTopicFragment target, View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.mRlRoot, "field 'mRlRoot'", 
        RelativeLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.mRcv, "field 'mRcv'", 
        RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, 
        "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.mRlNoResult, 
        "field 'mRlNoResult'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.mRlNetError, 
        "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNetRefresh, "method 'clickNetRefresh'");
    netRefreshView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    SearchTopicFragment target = this.target;
    // A second call to unbind throws here and does not touch the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mRcv = null;
    target.mRefreshLayout = null;
    target.mRlNoResult = null;
    target.mRlNetError = null;

    // Detaching the listener drops the anonymous class's captured reference to the fragment.
    netRefreshView.setOnClickListener(null);
    netRefreshView = null;
  }
}
