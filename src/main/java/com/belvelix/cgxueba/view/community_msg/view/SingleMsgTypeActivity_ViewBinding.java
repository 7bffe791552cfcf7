/*
 * Connects SingleMsgTypeActivity's fields to views found under the given root view and attaches
 * debounced click handlers that call clickGoBack and clickErrorRefresh. The constructor runs once
 * per binding, and unbind undoes all of it. A second unbind call throws.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class SingleMsgTypeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which clears it. The null check in unbind depends on that.
     */
    private SingleMsgTypeActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners, which hold a reference to
     * the target.
     */
    private View viewGoBack;

    private View viewErrorRefresh;

    public SingleMsgTypeActivity_ViewBinding(SingleMsgTypeActivity target, View source) {
        this.target = target;

        // The quoted string only names the field in the exception that ButterKnife throws when the
        // id is missing or has the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.ll_tb_right, "field 'mLlTbRight'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        viewGoBack = Utils.findRequiredView(source, R.id.tv_back, "method 'clickGoBack'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls clickGoBack once.
        viewGoBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoBack();
            }
        });
        viewErrorRefresh = Utils.findRequiredView(source, R.id.btn_error_refresh, "method 'clickErrorRefresh'");
        viewErrorRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        SingleMsgTypeActivity target = this.target;
        // Reading the field into a local and then nulling it makes any later unbind fail here
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mLlTbRight = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, so the
        // views no longer keep it alive.
        viewGoBack.setOnClickListener(null);
        viewGoBack = null;
        viewErrorRefresh.setOnClickListener(null);
        viewErrorRefresh = null;
    }
}
