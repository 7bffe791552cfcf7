/*
 * Binds HistoryTrialActivity's title, tab layout, pager and error-panel fields to views from its
 * layout and routes the back and refresh clicks to its handler methods through debouncing
 * listeners. unbind clears those fields and listeners, and a second call throws.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class HistoryTrialActivity_ViewBinding implements Unbinder {
    private HistoryTrialActivity target;

    /**
     * Kept so unbind can remove the listener from this view.
     */
    private View clickBackView;

    private View netErrorRefreshView;

    public HistoryTrialActivity_ViewBinding(final HistoryTrialActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws when the id is missing, so the layout must
        // contain all four views.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        clickBackView = view;
        // Debouncing listeners ignore rapid repeat taps before the activity's own repeat-click
        // check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.net_error_refresh, "method 'clickNetErrorRefresh'");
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
        HistoryTrialActivity target = this.target;
        // The target is cleared first, so a second unbind fails with this exception instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mVp = null;
        target.mRlNetError = null;

        // Listeners are removed before the view references are dropped so the views no longer call
        // into the old activity.
        clickBackView.setOnClickListener(null);
        clickBackView = null;
        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
