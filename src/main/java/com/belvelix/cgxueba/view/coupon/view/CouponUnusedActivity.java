/*
 * Shows a single refreshable list whose data comes from a UserCouponPresenter built in
 * initComponents and attached to the RecyclerView in bindEvents. Pull-to-refresh calls
 * loadUserCoupons. The launch refresh posted at the end of bindEvents and the network-error retry
 * both call toggleRefresh on the layout. The presenter then drives the no-result and network-error
 * panels and showEmpty through the view interface.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import coupon2.UserCouponPresenter;

import app.view.coupon.CouponDetailMarker;

/**
 * Lists usable coupons. Only the onRefresh callback is implemented, and its loader takes no page
 * argument.
 */
public class CouponUnusedActivity extends BaseActivity
        implements CouponDetailMarker, OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.coupon_unused_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_unused_rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_unused;
    }

    /**
     * Set in initComponents; bindEvents and onRefresh use it, so they depend on initComponents
     * having run first.
     */
    private UserCouponPresenter unusedPresenter;

    @Override
    protected void initComponents() {
        unusedPresenter = new UserCouponPresenter(this);
        // The inherited presenter field and unusedPresenter refer to one instance.
        presenter = unusedPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.canUseCoupon);
        mRefreshLayout.setOnRefreshListener(this);
        // Over-scroll bounce is turned off for this list.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by horizontal gaps of default_item_space, filled with the f_bg
        // colour.
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.default_item_space)
                .horizontal()
                .setColorRes(R.color.f_bg)
                .build());
        unusedPresenter.initRecyclerView(mRcv);
        // Posted last, so the refresh is queued only after the list has its layout manager,
        // divider and presenter.
        mRefreshLayout.post(this::refreshOnLaunch);
    }

    private void refreshOnLaunch() {
        if (null == mRefreshLayout) return;
        mRefreshLayout.toggleRefresh();
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {  //返回键
        finish();
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() { //刷新
        if (helper.isThrottledByKey("clickNetErrorRefresh")) return;
        // The error view is hidden before reloading. The setEnableRefresh(true) here is paired with
        // the setEnableRefresh(false) in stopRefresh.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showEmpty() {
            // Pull-to-refresh stays off after this until the retry button turns it back on.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setNoResultVisibility(final int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(final int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    /**
     * No load-more listener is registered here, so there is nothing to finish.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        unusedPresenter.loadUserCoupons();
    }

    /**
     * userId is stored as an int extra under the key "userId"; the launch goes through
     * BaseActivity.startActivitySafely.
     */
    public static void start(Context context,int userId) {
        Intent intent = new Intent(context, CouponUnusedActivity.class);
        intent.putExtra("userId",userId);
        BaseActivity.startActivitySafely(context, intent);
    }
}
