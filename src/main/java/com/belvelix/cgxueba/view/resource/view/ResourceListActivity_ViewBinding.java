/*
 * Attaches the activity's annotated view fields to views found in the inflated layout, and wires
 * four click targets to the activity's handler methods. unbind undoes all of it. Each lookup is
 * required, so a layout that lacks one of these ids fails during construction and not later at
 * use.
 */
package com.belvelix.cgxueba.view.resource.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ResourceListActivity_ViewBinding implements Unbinder {
    private ResourceListActivity target;

    /**
     * Holds the clickable views so that unbind can remove their listeners.
     */
    private View arrowView;
    private View netErrorRefreshView;
    private View backView;
    private View shadowView;

    public ResourceListActivity_ViewBinding(final ResourceListActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        // The arrow is both a field and a click target, so it is found as a plain View and then
        // cast to ImageButton for the field.
        view = Utils.findRequiredView(source, R.id.ib_arrow, "field 'mIbArrow' and method 'clickArrow'");
        target.mIbArrow = Utils.castView(view, R.id.ib_arrow, "field 'mIbArrow'", ImageButton.class);
        arrowView = view;
        // The debouncing listener drops rapid repeat clicks before the activity's own throttle
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickArrow();
            }
        });
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mRlPopupSelectRoot = Utils.findRequiredViewAsType(source, R.id.rl_popup_select_root, "field 'mRlPopupSelectRoot'", RelativeLayout.class);
        // The shadow field is declared as View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.popup_select_shadow, "field 'mPopupSelectShadow' and method 'clickPopupShadow'");
        target.mPopupSelectShadow = view;
        shadowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPopupShadow();
            }
        });
        target.mRcvPopupSelect = Utils.findRequiredViewAsType(source, R.id.rcv_popup_select, "field 'mRcvPopupSelect'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        // The back row has only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_net_error_content, "method 'clickNetErrorRefresh'");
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
        ResourceListActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mIbArrow = null;
        target.mVp = null;
        target.mRlPopupSelectRoot = null;
        target.mPopupSelectShadow = null;
        target.mRcvPopupSelect = null;
        target.mRlNetError = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // handlers.
        arrowView.setOnClickListener(null);
        arrowView = null;
        shadowView.setOnClickListener(null);
        shadowView = null;
        backView.setOnClickListener(null);
        backView = null;
        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
