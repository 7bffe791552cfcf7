/*
 * Connects an AuthorizeRecordFragment to its date labels, refresh layout, list, and empty and
 * error containers, and routes four clicks (start date, end date, search and net-error retry) to
 * the fragment's handlers. The four clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears the fragment's fields, then the listeners; it throws if it is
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

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class AuthorizeRecordFragment_ViewBinding implements Unbinder {
    private AuthorizeRecordFragment target;

    private View startTimeView;

    private View endTimeView;

    private View searchView;

    private View netErrorRefreshView;

    /**
     * Every lookup is required, so a view missing from the layout or of the wrong type makes
     * binding fail. The quoted string names the member involved.
     */
    public AuthorizeRecordFragment_ViewBinding(AuthorizeRecordFragment target, View source) {
        this.target = target;

        View view;
        // The date labels are both fields and click targets, so each is looked up once as a View,
        // cast into the field, then given a debouncing listener.
        view = Utils.findRequiredView(source, 2131365641, "field 'mTvStartTime' and method 'clickStartTime'");
        target.mTvStartTime = Utils.castView(view, 2131365641, "field 'mTvStartTime'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStartTime();
            }
        });
        view = Utils.findRequiredView(source, 2131365637, "field 'mTvEndTime' and method 'clickEndTime'");
        target.mTvEndTime = Utils.castView(view, 2131365637, "field 'mTvEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEndTime();
            }
        });
        // These four views are bound by type only and get no listener.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, 2131365638, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, 2131365598, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, 2131365599, "field 'mRlNoResult'", RelativeLayout.class);
        // Search and net-error retry have handlers but no field on the fragment, so only this
        // binding holds them.
        view = Utils.findRequiredView(source, 2131365640, "method 'clickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
        view = Utils.findRequiredView(source, 2131363318, "method 'clickNetErrorRefresh'");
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
        // The target is cleared before anything else, so a second call fails at the null check.
        AuthorizeRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the fragment.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
