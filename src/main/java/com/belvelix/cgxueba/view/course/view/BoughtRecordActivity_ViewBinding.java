/*
 * Binds the purchase-record activity's title, tab layout and pager, and routes taps on the back
 * view to clickBack. The back view is kept so that unbind can detach its listener. All three
 * fields are required typed lookups, so a layout missing any of them throws during construction.
 * unbind may run only once and throws if it is called again.
 */
package com.belvelix.cgxueba.view.course.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class BoughtRecordActivity_ViewBinding implements Unbinder {
    private BoughtRecordActivity target;

    private View viewClickBack;

    public BoughtRecordActivity_ViewBinding(final BoughtRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131366030, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, 2131365794, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, 2131366217, "field 'mVp'", ViewPager.class);
        // The back view is found without a type because only its click is used.
        view = Utils.findRequiredView(source, 2131366029, "method 'clickBack'");
        viewClickBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        BoughtRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mVp = null;

        // Removing the listener stops the view from reaching the activity after the binding is
        // released.
        viewClickBack.setOnClickListener(null);
        viewClickBack = null;
    }
}
