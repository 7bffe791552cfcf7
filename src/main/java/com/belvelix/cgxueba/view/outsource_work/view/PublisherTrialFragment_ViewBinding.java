/*
 * Connects PublisherTrialFragment's annotated fields to the views in the inflated layout and
 * releases them again. The constructor looks up each required id in the source view and casts it
 * to the field's type, and it fails if an id is missing or the type does not match. unbind nulls
 * every field and may run only once.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class PublisherTrialFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which both marks the binding as cleared and drops the reference to the
   * fragment.
   */
  private PublisherTrialFragment target;

  public PublisherTrialFragment_ViewBinding(PublisherTrialFragment target, View source) {
    this.target = target;

    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.fragment_outsource_publishing_rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh_vp_recycler_v2, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.common_refresh_rcv_recycler_v2, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.common_refresh_rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.common_refresh_rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mIvNoResult = Utils.findRequiredViewAsType(source, R.id.no_result_iv_image, "field 'mIvNoResult'", ImageView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.no_result_tv_tip, "field 'mTvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    PublisherTrialFragment target = this.target;
    // A second unbind call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code in the fragment that touches these fields must check for null, as
    // onPause does.
    target.mRlRoot = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mIvNoResult = null;
    target.mTvNoResult = null;
  }
}
