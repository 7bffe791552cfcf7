/*
 * Binds CouponFragment's root layout, coupon list and no-coupon panel from the source view. It
 * wires the share-for-prize and expired buttons to their handlers through debouncing listeners.
 * unbind nulls the three fields and removes both listeners. A second unbind call throws
 * IllegalStateException, because target is already null.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class CouponFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private CouponFragment target;

    /**
     * Both view fields keep buttons that the fragment has no field for, so unbind can still detach
     * their listeners.
     */
    private View viewShareForPrize;

    private View viewExpired;

    public CouponFragment_ViewBinding(final CouponFragment target, View source) {
        this.target = target;

        View view;
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.mRlRoot, "field 'mRlRoot'", RelativeLayout.class);
        // The list's id, mCouponRcv, differs from the field name mRcv, and the quoted text names
        // the field.
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.mCouponRcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNoCoupon = Utils.findRequiredViewAsType(source, R.id.mRlNoCoupon, "field 'mRlNoCoupon'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mTvShareForPrize, "method 'clickShareForPrize'");
        viewShareForPrize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShareForPrize();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvExpired, "method 'clickExpired'");
        viewExpired = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExpired();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target and clears the field first, so a repeated unbind fails at the check.
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlRoot = null;
        target.mRcv = null;
        target.mRlNoCoupon = null;

        // Both button references are set in the constructor, so this depends on unbind following a
        // complete bind.
        viewShareForPrize.setOnClickListener(null);
        viewShareForPrize = null;
        viewExpired.setOnClickListener(null);
        viewExpired = null;
    }
}
