/*
 * Connects ChooseCouponActivity to its layout. The constructor finds nine required views and
 * assigns them to the activity's fields, then attaches debounced click listeners to tv_back,
 * tv_use and tv_net_error_refresh that call clickBack, clickUse and clickNetErrorRefresh. A
 * missing id or a wrong view class makes the constructor throw. unbind undoes both steps and can
 * run only once.
 */
package com.belvelix.cgxueba.view.buy.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private ChooseCouponActivity target;

    /**
     * These three views are kept only so unbind can remove their listeners; the activity has no
     * fields for them.
     */
    private View backView;
    private View useView;
    private View netErrorRefreshView;

    public ChooseCouponActivity_ViewBinding(final ChooseCouponActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlBottomFunction = Utils.findRequiredViewAsType(source, R.id.rl_bottom_function, "field 'mRlBottomFunction'", RelativeLayout.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        // Looked up as the project's CustomSmartRefreshLayout, so any other layout class at this
        // id fails the type check.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use, "method 'clickUse'");
        useView = view;
        // This debouncing listener works together with the isFastClick check inside clickUse, so
        // repeated taps are filtered twice before a result is set.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickUse();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
        netErrorRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseCouponActivity target = this.target;
        // A second unbind throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRlBottomFunction = null;
        target.mTvDiscount = null;
        target.mTvUnit = null;
        target.mTvMoney = null;
        // After this, a still-pending autoRefresh posted by the activity sees null and skips the
        // refresh.
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Removing the listeners drops the references from these views back to the activity held
        // by the anonymous classes.
        backView.setOnClickListener(null);
        backView = null;
        useView.setOnClickListener(null);
        useView = null;
        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
