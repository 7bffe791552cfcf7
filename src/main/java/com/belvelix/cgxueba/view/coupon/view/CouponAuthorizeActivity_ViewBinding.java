/*
 * Binds CouponAuthorizeActivity's title, tab layout and pager from the source view, and wires the
 * back button to clickBack through a debouncing listener. unbind clears those fields and the
 * listener. A second unbind call throws IllegalStateException, because target is already null.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class CouponAuthorizeActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private CouponAuthorizeActivity target;

    private View viewBack;

    public CouponAuthorizeActivity_ViewBinding(final CouponAuthorizeActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mAuthorizeTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.mAuthorizeVp, "field 'mVp'", ViewPager.class);
        // The back button has no field on the activity. viewBack keeps it only so unbind can
        // detach its listener.
        View view = Utils.findRequiredView(source, R.id.mIvBack, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target before the fields, so a repeated call stops at the null check.
        CouponAuthorizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mVp = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
