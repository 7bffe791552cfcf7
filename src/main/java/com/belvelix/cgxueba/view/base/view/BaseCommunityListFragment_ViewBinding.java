/*
 * Binds the six annotated view fields of BaseCommunityListFragment by id inside source, and routes
 * taps on the error icon to clickErrorRefresh through a debounced listener. unbind clears the
 * fields and the listener, so the fragment's null checks then see the views as gone.
 */
package com.belvelix.cgxueba.view.base.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class BaseCommunityListFragment_ViewBinding implements Unbinder {
    private BaseCommunityListFragment target;

    private View errorRefreshView;

    public BaseCommunityListFragment_ViewBinding(BaseCommunityListFragment target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view has another type, so
        // the layout must contain all six views.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootView'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);

        errorRefreshView = Utils.findRequiredView(source, R.id.iv_net_error, "method 'clickErrorRefresh'");
        errorRefreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        BaseCommunityListFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;

        // The listener keeps its own reference to the fragment, so removing it is what stops late
        // taps from reaching clickErrorRefresh.
        errorRefreshView.setOnClickListener(null);
        errorRefreshView = null;
    }
}
