/*
 * Connects CouponUnusedActivity to its layout. The five view fields are looked up by id and must
 * exist with the given types. The back and retry views get debounced listeners that call clickBack
 * and clickNetErrorRefresh. unbind nulls the fields, detaches both listeners, and throws if it is
 * called a second time.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class CouponUnusedActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null.
     */
    private CouponUnusedActivity target;

    private View backView;

    private View netErrorRefreshView;

    /**
     * Any missing id or wrong view type throws IllegalStateException, with the quoted description
     * in the message.
     */
    public CouponUnusedActivity_ViewBinding(final CouponUnusedActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.coupon_unused_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source,
                R.id.coupon_unused_rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source,
                R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source,
                R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);


        // Back and retry have no fields of their own; they are kept only so unbind can remove
        // their listeners.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
        netErrorRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        CouponUnusedActivity target = this.target;
        // Guards against a double unbind, which would otherwise hit the already-nulled listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        // Detaching the listener breaks the reference to the activity that the anonymous class
        // captured.
        backView.setOnClickListener(null);
        backView = null;

        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
