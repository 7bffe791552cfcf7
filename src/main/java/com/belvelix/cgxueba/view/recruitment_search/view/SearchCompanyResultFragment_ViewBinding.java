/*
 * Connects SearchCompanyResultFragment to its inflated layout. The constructor finds each required
 * view in source and assigns it to the fragment's matching field. It also attaches a
 * DebouncingOnClickListener to four views, each forwarding to clickBlank, clickLocation,
 * clickOrder or clickRefresh. Those four views and the target are kept, so unbind can clear the
 * fragment's fields and detach every listener. A second unbind throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.recruitment_search.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class SearchCompanyResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private SearchCompanyResultFragment target;

  private View blankView;

  private View locationView;

  private View orderView;

  private View refreshView;

  public SearchCompanyResultFragment_ViewBinding(SearchCompanyResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mLlPopupContent = Utils.findRequiredViewAsType(source, R.id.ll_popup_content, "field 'mLlPopupContent'", LinearLayout.class);
    target.mRcvRecruitResult = Utils.findRequiredViewAsType(source, R.id.rcv_recruit_result, "field 'mRcvRecruitResult'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recruit_list, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    // One local holds each click target in turn; each is also kept in its own field so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.v_blank, "method 'clickBlank'");
    blankView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBlank();
      }
    });
    view = Utils.findRequiredView(source, 2131365347, "method 'clickLocation'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocation();
      }
    });
    view = Utils.findRequiredView(source, 2131365348, "method 'clickOrder'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_refresh, "method 'clickRefresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only clickRefresh receives the clicked view, whose id it uses for its repeat-click
        // check.
        target.clickRefresh(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCompanyResultFragment target = this.target;
    // A second unbind, or one after target was cleared, fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the marker first, so any later call hits the check above.
    this.target = null;

    target.mLlPopupContent = null;
    target.mRcvRecruitResult = null;
    target.mRefreshLayout = null;
    target.mTvLocation = null;
    target.mTvOrder = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mTvNoResult = null;

    // Listeners are removed so the views stop referring to listeners that call into the fragment.
    blankView.setOnClickListener(null);
    blankView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
