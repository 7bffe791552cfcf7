/*
 * Connects a ThroneCupRankFragment to its inflated layout. The constructor looks up nine views by
 * id and stores them straight into the fragment's fields. It then hooks two views to the
 * fragment's clickUserInfo and clickRefresh methods. unbind reverses this by nulling each field
 * and detaching both listeners, and it may run only once per binding.
 */
package com.belvelix.cgxueba.view.throne_cup_rank.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class ThroneCupRankFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value here later marks the bindings as
   * already cleared.
   */
  private ThroneCupRankFragment target;

  /**
   * Kept so unbind can remove the click listener from the user info view.
   */
  private View viewUserInfo;

  private View viewRefresh;

  public ThroneCupRankFragment_ViewBinding(final ThroneCupRankFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is missing from source or the
    // view is not of the given class, so a layout change breaks binding at once rather than later.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mGroupUser = Utils.findRequiredViewAsType(source, R.id.group_user, "field 'mGroupUser'", Group.class);
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'mUserHeadImg'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserTip = Utils.findRequiredViewAsType(source, R.id.tv_user_tip, "field 'mTvUserTip'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_user_info, "method 'clickUserInfo'");
    viewUserInfo = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches clickUserInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'clickRefresh'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    ThroneCupRankFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mGroupUser = null;
    target.mUserHeadImg = null;
    target.mTvUserName = null;
    target.mTvUserTip = null;
    target.mRcv = null;
    target.mRlNoResult = null;
    target.mTvNoResult = null;
    target.mRlNetError = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so these
    // views no longer hold it.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
