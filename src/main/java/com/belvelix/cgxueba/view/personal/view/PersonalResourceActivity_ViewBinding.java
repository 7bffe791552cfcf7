/*
 * Connects the resource list activity's layout to the activity: the constructor stores six typed
 * views in its fields and routes the back and net-error retry buttons to clickBack and
 * clickNetErrorRefresh. unbind then clears those fields and listeners, and it may run only once.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class PersonalResourceActivity_ViewBinding implements Unbinder {
    private PersonalResourceActivity target;
    private View viewNetErrorRefresh;
    private View viewBack;

    /**
     * Any missing id or wrong view type throws during construction, so the activity never gets a
     * half-filled set of fields.
     */
    public PersonalResourceActivity_ViewBinding(final PersonalResourceActivity target, View source) {
        this.target = target;
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.personal_my_resource_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        // The back button and retry button are bound only to methods, so the activity has no field
        // for them and this binding keeps the references that unbind needs.
        View viewBack = Utils.findRequiredView(source, R.id.vi_back, "method 'clickBack'");
        this.viewBack = viewBack;
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickBack();
            }
        });
        View viewNetErrorRefresh = Utils.findRequiredView(source, R.id.btn_net_error_refresh, "method 'clickNetErrorRefresh'");
        this.viewNetErrorRefresh = viewNetErrorRefresh;
        // Debouncing here is separate from the isFastClick check inside clickNetErrorRefresh; a
        // retry tap has to pass both.
        viewNetErrorRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickNetErrorRefresh();
            }
        });
    }

    /**
     * After this, the activity's view fields are null, which is why autoRefresh checks
     * mRefreshLayout before using it.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        PersonalResourceActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRlRoot = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewNetErrorRefresh.setOnClickListener(null);
        this.viewNetErrorRefresh = null;
    }
}
