/*
 * Butter Knife binding for TabConsultantDataFragment: the constructor finds the refresh layout and
 * RecyclerView in the inflated view and assigns them to the fragment, and unbind sets them back to
 * null.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class TabConsultantDataFragment_ViewBinding implements Unbinder {
  private TabConsultantDataFragment target;

  @UiThread
  public TabConsultantDataFragment_ViewBinding(TabConsultantDataFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.mRcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabConsultantDataFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRcv = null;
  }
}
