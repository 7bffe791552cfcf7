/*
 * Binds the fragment's five view fields from the source hierarchy by id and type, and clears them
 * again in unbind. Any missing id or wrong type makes the constructor throw. No click listeners
 * are set, so unbind only has fields to null.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ThroneCupAllFragment_ViewBinding implements Unbinder {
  private ThroneCupAllFragment target;

  public ThroneCupAllFragment_ViewBinding(ThroneCupAllFragment target, View source) {
    this.target = target;

    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.comm_fragment_rl_all_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.comm_fragment_rcv_all, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.include_common_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.include_common_net_no_data, "field 'mRlNoResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ThroneCupAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is spent after one unbind; a second call finds null and throws.
    this.target = null;

    target.mRlRoot = null;
    target.mRcv = null;
    // After this, the null check in scrollListBy is what keeps a later call from failing.
    target.mRefreshLayout = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
  }
}
