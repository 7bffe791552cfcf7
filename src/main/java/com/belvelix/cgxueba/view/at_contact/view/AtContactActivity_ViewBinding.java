/*
 * Connects an AtContactActivity to its inflated layout. The constructor looks up each annotated
 * field by id and attaches debounced click listeners that call clickBack and clickNetErrorRefresh,
 * and unbind undoes all of it. The activity must null-check these fields if it can touch them
 * after unbind, since unbind sets them to null.
 */
package com.belvelix.cgxueba.view.at_contact.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class AtContactActivity_ViewBinding implements Unbinder {
    private AtContactActivity target;

    private View backView;
    private View netErrorRefreshView;

    public AtContactActivity_ViewBinding(AtContactActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when source has no view with that id or the view has
        // another type, and the quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.at_contact_tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.at_contact_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.at_contact_rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);

        backView = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap calls clickBack once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickBack();
            }
        });

        netErrorRefreshView = Utils.findRequiredView(source, R.id.iv_net_error, "method 'clickNetErrorRefresh'");
        netErrorRefreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        AtContactActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // The listeners capture the constructor's target parameter rather than the field. They
        // have to be detached from the views to stop them reaching the activity.
        backView.setOnClickListener(null);
        backView = null;
        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
