/*
 * Connects the expired-coupon activity to its layout. Six views are looked up by id and stored in
 * the activity's fields, and two more views get click listeners that call clickBack and
 * clickNetErrorRefresh. Those two views are kept here because the activity has no field for them,
 * and unbind needs them to detach the listeners. Every lookup is required, so the view passed in
 * must already hold all eight ids.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ExpiredCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so null marks a binding that was already released.
     */
    private ExpiredCouponActivity target;

    private View viewClickBack;
    private View viewClickNetErrorRefresh;

    public ExpiredCouponActivity_ViewBinding(final ExpiredCouponActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the field when the id is absent or
        // the view has another type.
        target.mRlToolbar = Utils.findRequiredViewAsType(source, 2131366019, "field 'mRlToolbar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131366030, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131363000, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, 2131362999, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, 2131365598, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, 2131365599, "field 'mRlNoResult'", RelativeLayout.class);
        view = Utils.findRequiredView(source, 2131366029, "method 'clickBack'");
        viewClickBack = view;
        // The debouncing listener drops a second tap that arrives before the main thread's next
        // pass, so a quick double tap calls clickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, 2131363318, "method 'clickNetErrorRefresh'");
        viewClickNetErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        ExpiredCouponActivity target = this.target;
        // Calling unbind a second time fails here instead of touching fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlToolbar = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        viewClickBack.setOnClickListener(null);
        viewClickBack = null;
        viewClickNetErrorRefresh.setOnClickListener(null);
        viewClickNetErrorRefresh = null;
    }
}
