/*
 * Lists pushed coupon records with pull-to-refresh and load-more. A CouponPushPresenter created in
 * initData supplies the list's contents, and the refresh layout's callbacks ask it to load. It
 * reports back through the CouponActionView methods to end the refresh or load-more, mark the end
 * of the data, scroll the list, and show or hide the empty and network-error layers. bindViews
 * posts one automatic refresh, which runs after it returns.
 */
package com.belvelix.cgxueba.view.coupon.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.view.coupon.CouponActionView;

import coupon2.CouponPushPresenter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 优惠券推送记录
 */
public class CouponPushRecordFragment extends CoreFragment implements CouponActionView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    private CouponPushPresenter pushPresenter;

    public static CouponPushRecordFragment newInstance() {
        return new CouponPushRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return 2131558635;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The presenter is created here, and bindViews calls pushPresenter, so initData must run
        // before bindViews.
        presenter = pushPresenter = new CouponPushPresenter(hostActivity, this);
    }

    @Override
    protected void bindViews(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        pushPresenter.setupRecyclerView(mRcv);

        // Posting runs the first refresh on a later pass of the message queue, after bindViews has
        // finished wiring the list.
        mRefreshLayout.post(CouponPushRecordFragment.this::autoRefresh);
    }

    private void autoRefresh() {
        // The posted call can run after unbind has set mRefreshLayout to null, which is why it is
        // checked here.
        if (mRefreshLayout != null)
            mRefreshLayout.toggleRefresh();
    }

    @Override
    public void setNoResultVisibility(int scrolled) {
        mRlNoResult.setVisibility(scrolled);
    }

    @Override
    public void showNoMoreData() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void scrollToPosition(int translate) {
        mRcv.scrollToPosition(translate);
    }

    @Override
    public void setNetErrorVisibility(int position) {
        // As in setNoResultVisibility, position must be a View visibility constant.
        mRlNetError.setVisibility(position);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is passed straight through to finishLoadMore.
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void showEmpty() {
        // Only ends the refresh; the empty layer itself is shown through setNoResultVisibility.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh passes -1 and load-more passes 1; the presenter decides what each argument
        // means.
        pushPresenter.loadCoupons(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pushPresenter.loadCoupons(1);
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        // The error layer is hidden first, then the refresh is restarted through toggleRefresh,
        // the same call autoRefresh makes.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.toggleRefresh();
    }
}
