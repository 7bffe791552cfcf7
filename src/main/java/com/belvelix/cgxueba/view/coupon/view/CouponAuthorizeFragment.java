/*
 * Lists unauthorized coupons with pull-to-refresh and load-more, while UnauthorizedCouponPresenter
 * does the loading. initPresenter creates the presenter. bindViews sets up the refresh layout and
 * the list, hands the list to the presenter, and posts an automatic refresh. onRefresh and
 * onLoadMore call loadCoupons. The presenter reports back through the CouponListView methods,
 * which toggle the error and no-result panels, end refresh or load-more, and scroll the list.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import coupon2.UnauthorizedCouponPresenter;

import app.view.coupon.CouponListView;

/**
 * <P>
 * 我的卡券
 */
public class CouponAuthorizeFragment extends CoreFragment implements CouponListView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.mRefreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRcv)
    RecyclerView mRcv;
    @BindView(R.id.mRlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.mRlNoResult)
    RelativeLayout mRlNoResult;

    /**
     * Assigned together with the base class presenter field, so both refer to the same instance.
     */
    private UnauthorizedCouponPresenter couponPresenter;

    public static CouponAuthorizeFragment newInstance() {
        return new CouponAuthorizeFragment();
    }

    @Override
    public void initPresenter(Bundle bundle) {
        presenter = couponPresenter = new UnauthorizedCouponPresenter(hostActivity, this);
    }

    @Override
    protected void bindViews(View mRoot) {
        // Gives the error and no-result overlays a white background.
        mRlNetError.setBackgroundResource(R.color.white);
        mRlNoResult.setBackgroundResource(R.color.white);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The cast assumes the refresh layout sits in a RelativeLayout. Any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams paramsRefresh = (RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        paramsRefresh.leftMargin = paramsRefresh.rightMargin =
                getResources().getDimensionPixelSize(R.dimen.default_layout_side_margin);
        mRefreshLayout.setLayoutParams(paramsRefresh);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        // White dividers inset by the side margin, including one after the last item.
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.authorize_divider_height)
                .setColorRes(R.color.white)
                .showLastDivider()
                .setMarginRes(R.dimen.default_layout_side_margin).build());
        // couponPresenter is dereferenced here, so initPresenter must already have run.
        couponPresenter.setupRecyclerView(mRcv);
        // Posted so the refresh starts after the view is attached and laid out, not in the middle
        // of binding.
        mRefreshLayout.post(() -> autoRefresh());
    }

    private void autoRefresh() {
        // The posted call can run after the views were unbound, and then mRefreshLayout is null.
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    /**
     * 加载失败-重新加载
     */
    @OnClick(R.id.mTvNetErrorRefresh)
    public void clickNetErrorRefresh() {
        // guard ignores repeated taps keyed by this name within its fast-click window.
        if (guard.isFastClick("clickNetErrorRefresh"))
            return;
        // The error overlay is hidden before toggleRefresh is called.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_authorize;
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    /**
     * Tells the refresh layout there is nothing more to load, which stops further load-more
     * triggers.
     */
    @Override
    public void showNoMoreData() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void scrollToPosition(int position) {
        mRcv.scrollToPosition(position);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    /**
     * The flag goes to SmartRefreshLayout's finishLoadMore as its success argument.
     */
    @Override
    public void setLoading(boolean flag) {
        mRefreshLayout.finishLoadMore(flag);
    }

    /**
     * Only ends the refresh animation. The no-result panel is shown separately through
     * setNoResultVisibility.
     */
    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }




    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh loads with -1 and onLoadMore with 1. The presenter decides what the argument
        // means.
        couponPresenter.loadCoupons(-1);
    }

    /**
     * Asks the presenter for the next page with argument 1.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        couponPresenter.loadCoupons(1);
    }
}
