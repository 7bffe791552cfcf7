/*
 * Links OutSourceListFragment's refresh layout, list, network-error panel and no-result panel to
 * views found under a layout root, and sends taps on the network-error refresh area to the
 * fragment's clickNetErrorRefresh. The constructor fills the fields and sets the listener. unbind
 * clears both, and it may run only once because a second call throws.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class OutSourceListFragment_ViewBinding implements Unbinder {
    private OutSourceListFragment target;
    private View viewNetErrorRefresh;

    public OutSourceListFragment_ViewBinding(final OutSourceListFragment target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not of the given class. The quoted text names
        // the field in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.crl_outsource_list, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rv_outsource_list, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        // This view has no fragment field. It is kept here only so unbind can remove its listener.
        View netErrorRefreshView = Utils.findRequiredView(source, R.id.rl_net_error_refresh, "method 'clickNetErrorRefresh'");
        this.viewNetErrorRefresh = netErrorRefreshView;
        netErrorRefreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OutSourceListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind finds null and throws.
        this.target = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        this.viewNetErrorRefresh.setOnClickListener(null);
        this.viewNetErrorRefresh = null;
    }
}
