/*
 * Binds VipActivityN's annotated fields to views found by id in the source view, and attaches
 * listeners that forward clicks to clickBack and clickNetErrorRefresh. ButterKnife's debouncing
 * listener drops a click that comes right after another one. unbind reverses all of this, and a
 * second unbind call throws.
 */
package com.belvelix.cgxueba.view.vip.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class VipActivityN_ViewBinding implements Unbinder {
  private VipActivityN activity;

  /**
   * The two clickable views are kept so unbind can remove their listeners; the error refresh view
   * has no field in the activity.
   */
  private View backView;

  private View netErrorRefreshView;

  public VipActivityN_ViewBinding(final VipActivityN target, View source) {
    this.activity = target;

    target.mRlToolbarRoot = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_root, "field 'mRlToolbarRoot'", RelativeLayout.class);
    View view;
    // A missing view makes findRequiredView throw, with the quoted description naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'clickBack'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'mLoadingAnim'", ImageView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
    this.netErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    VipActivityN target = this.activity;
    // A cleared activity reference marks bindings that were already released, so a repeated unbind
    // fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mRlToolbarRoot = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mLoadingAnim = null;
    target.mRlNetError = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.netErrorRefreshView.setOnClickListener(null);
    this.netErrorRefreshView = null;
  }
}
