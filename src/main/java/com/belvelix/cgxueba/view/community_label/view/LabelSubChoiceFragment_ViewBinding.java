/*
 * Connects LabelSubChoiceFragment's annotated views to the inflated layout and its network-error
 * refresh button to clickNetErrorRefresh through a debouncing listener. unbind clears those fields
 * and the listener, and throws if it is called again.
 */
package com.belvelix.cgxueba.view.community_label.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvelix.cgxueba.R;

public class LabelSubChoiceFragment_ViewBinding implements Unbinder {
    private LabelSubChoiceFragment target;
    private View netErrorView;

    public LabelSubChoiceFragment_ViewBinding(final LabelSubChoiceFragment target, View source) {
        this.target = target;
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.v_cgyb_title, "field 'mTitleLayout'", SlidingTabLayout.class);
        // mTabLine is a plain View, so it needs no type check, unlike the other lookups.
        target.mTabLine = Utils.findRequiredView(source, R.id.v_cgyb_tab_line, "field 'mTabLine'");
        target.mVp = Utils.findRequiredViewAsType(source, R.id.v_cgyb_vp, "field 'mVp'", ViewPager.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.v_community_rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        View netErrorView = Utils.findRequiredView(source, R.id.v_net_error_refresh, "method 'clickNetErrorRefresh'");
        this.netErrorView = netErrorView;
        netErrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later unbind hit the IllegalStateException below.
        // Afterwards the fragment's view fields are null.
        LabelSubChoiceFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mTitleLayout = null;
            target2.mTabLine = null;
            target2.mVp = null;
            target2.mRlNetError = null;
            this.netErrorView.setOnClickListener(null);
            this.netErrorView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
