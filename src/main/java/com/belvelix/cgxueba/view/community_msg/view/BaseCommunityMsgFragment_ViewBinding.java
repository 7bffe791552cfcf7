/*
 * Binds BaseCommunityMsgFragment's view fields from a root view, wires its two click targets, and
 * clears them all on unbind. Each lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, which fail if the id is missing or the view has the wrong type. The
 * classification label and the error-retry button get DebouncingOnClickListeners that call
 * clickClassification and clickErrorRefresh. Both clicked views are kept so unbind can detach
 * their listeners.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class BaseCommunityMsgFragment_ViewBinding implements Unbinder {
  private BaseCommunityMsgFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewClassification;

  private View viewErrorRefresh;

  /**
   * Every listed id must exist in source, or binding fails at that lookup.
   */
  public BaseCommunityMsgFragment_ViewBinding(final BaseCommunityMsgFragment target, View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRlRoot'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    // One lookup serves both the field and the click target: the view is found once, then cast.
    view = Utils.findRequiredView(source, R.id.tvClassification, "field 'mTvClassification' and method 'clickClassification'");
    target.mTvClassification = Utils.castView(view, R.id.tvClassification, "field 'mTvClassification'", TextView.class);
    viewClassification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClassification();
      }
    });
    target.mLlSortingRoot = Utils.findRequiredViewAsType(source, R.id.llSortingRoot, "field 'mLlSortingRoot'", LinearLayout.class);
    target.mIvSortingImg = Utils.findRequiredViewAsType(source, R.id.ivSortingImg, "field 'mIvSortingImg'", ImageView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
    target.mIvNoResult = Utils.findRequiredViewAsType(source, R.id.ivNoResult, "field 'mIvNoResult'", ImageView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rlNetError, "field 'mRlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibErrorRefresh, "field 'mIbErrorRefresh' and method 'clickErrorRefresh'");
    target.mIbErrorRefresh = Utils.castView(view, R.id.ibErrorRefresh, "field 'mIbErrorRefresh'", ImageButton.class);
    viewErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    BaseCommunityMsgFragment target = this.target;
    // A second unbind is rejected; target is nulled just below, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as those in autoRefresh and
    // onLoadStart, see that the views are gone.
    target.mRlRoot = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mTvClassification = null;
    target.mLlSortingRoot = null;
    target.mIvSortingImg = null;
    target.mRlNoResult = null;
    target.mIvNoResult = null;
    target.mRlNetError = null;
    target.mIbErrorRefresh = null;

    // Listeners are detached so the views no longer hold the fragment.
    viewClassification.setOnClickListener(null);
    viewClassification = null;
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
  }
}
