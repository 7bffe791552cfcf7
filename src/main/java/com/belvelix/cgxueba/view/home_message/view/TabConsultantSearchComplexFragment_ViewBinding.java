/*
 * Butter Knife binding for TabConsultantSearchComplexFragment. It assigns the root, the refresh
 * layout, the list and both overlay layouts, and wires the error overlay's retry button to
 * clickNetErrorRefresh through a debouncing listener. The button is not a field on the fragment,
 * so its view is held here only so that unbind can detach the listener.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class TabConsultantSearchComplexFragment_ViewBinding implements Unbinder {
  private TabConsultantSearchComplexFragment target;

  private View netErrorRefreshView;

  @UiThread
  public TabConsultantSearchComplexFragment_ViewBinding(final TabConsultantSearchComplexFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.mRlRoot, "field 'mRlRoot'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.mRcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.mRlNetError, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.mRlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
    // The required lookup throws if the layout has no retry button, so a missing button fails when
    // binding.
    view = Utils.findRequiredView(source, R.id.mBtnErrorRefresh, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabConsultantSearchComplexFragment target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Removing the click listener stops the retry button from calling the fragment after
    // unbinding.
    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
