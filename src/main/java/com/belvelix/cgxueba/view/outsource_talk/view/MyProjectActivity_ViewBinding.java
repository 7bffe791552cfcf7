/*
 * Connects MyProjectActivity's four view fields from source and attaches debouncing click
 * listeners to the back and retry buttons, which call clickBack and clickNetErrorRefresh. The two
 * clicked views are kept so unbind can remove their listeners. unbind clears the target, its view
 * fields and both listeners, and throws IllegalStateException if it is called again.
 */
package com.belvelix.cgxueba.view.outsource_talk.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;
import com.belvelix.cgxueba.R;

public class MyProjectActivity_ViewBinding implements Unbinder {
    private MyProjectActivity target;
    private View viewBack;
    private View viewNetErrorRefresh;

    public MyProjectActivity_ViewBinding(final MyProjectActivity target, View source) {
        this.target = target;
        // Each required lookup fails with an exception naming the field when the view is missing
        // or of another type, so a layout mismatch shows up at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
        this.viewNetErrorRefresh = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        MyProjectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind fail at the null check above.
        this.target = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewNetErrorRefresh.setOnClickListener(null);
        this.viewNetErrorRefresh = null;
    }
}
