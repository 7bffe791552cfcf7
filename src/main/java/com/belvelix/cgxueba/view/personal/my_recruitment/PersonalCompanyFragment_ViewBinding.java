/*
 * Binds PersonalCompanyFragment's five view fields and two click handlers to views found in the
 * inflated layout, and unbind undoes all of it. Each required lookup throws, naming the field or
 * method, if the id is missing from the layout.
 */
package com.belvelix.cgxueba.view.personal.my_recruitment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PersonalCompanyFragment_ViewBinding implements Unbinder {
  private PersonalCompanyFragment target;

  /**
   * The two clicked views are kept only so that unbind can remove their listeners.
   */
  private View clickRebackView;

  private View clickRefreshView;

  public PersonalCompanyFragment_ViewBinding(final PersonalCompanyFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcvCollected = Utils.findRequiredViewAsType(source, R.id.rcv_collected, "field 'mRcvCollected'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_reback, "method 'clickReback'");
    clickRebackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // then forwards the clicked view to clickReback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'clickRefresh'");
    clickRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCompanyFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRcvCollected = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mTvNoResult = null;

    clickRebackView.setOnClickListener(null);
    clickRebackView = null;
    clickRefreshView.setOnClickListener(null);
    clickRefreshView = null;
  }
}
