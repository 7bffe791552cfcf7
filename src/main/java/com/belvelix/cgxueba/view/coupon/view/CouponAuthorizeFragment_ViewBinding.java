/*
 * Binds CouponAuthorizeFragment's refresh layout, list, error overlay and no-result overlay from
 * the source view. It sets the error overlay's refresh button to call clickNetErrorRefresh through
 * a debouncing listener. unbind nulls the fragment's fields and removes that listener. It may be
 * called only once, because a second call finds target null and throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class CouponAuthorizeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CouponAuthorizeFragment target;

    private View viewNetErrorRefresh;

    public CouponAuthorizeFragment_ViewBinding(final CouponAuthorizeFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.mRcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.mRlNetError, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.mRlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
        // The refresh button is bound only for its click. The fragment has no field for it, so
        // this binding keeps the reference itself.
        view = Utils.findRequiredView(source, R.id.mTvNetErrorRefresh, "method 'clickNetErrorRefresh'");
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
        // Clears target before anything else, so a repeated call fails at the null check instead
        // of touching released views.
        CouponAuthorizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // viewNetErrorRefresh is set in the constructor, so this call depends on the bind having
        // completed.
        viewNetErrorRefresh.setOnClickListener(null);
        viewNetErrorRefresh = null;
    }
}
