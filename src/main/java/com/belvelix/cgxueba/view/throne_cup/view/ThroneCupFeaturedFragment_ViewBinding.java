/*
 * Wires a ThroneCupFeaturedFragment to its layout. The constructor looks up the refresh layout,
 * the list and the two empty-state containers by id and stores them in the fragment's fields. It
 * then routes taps on the net-error refresh text to clickNetErrorRefresh. unbind reverses this by
 * nulling those fields and detaching the listener, and it may run only once per binding.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ThroneCupFeaturedFragment_ViewBinding implements Unbinder {

    private ThroneCupFeaturedFragment target;

    /**
     * Kept so that unbind can remove the click listener from the refresh text, which has no field
     * of its own in the fragment.
     */
    private View viewNetErrorRefresh;

    public ThroneCupFeaturedFragment_ViewBinding(final ThroneCupFeaturedFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
        viewNetErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        ThroneCupFeaturedFragment target = this.target;
        // A second unbind finds target already null and throws here, instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNoResult = null;
        target.mRlNetError = null;

        viewNetErrorRefresh.setOnClickListener(null);
        viewNetErrorRefresh = null;
    }
}
