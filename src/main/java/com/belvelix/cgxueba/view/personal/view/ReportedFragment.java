/*
 * Shows a paged list in a RecyclerView inside a pull-to-refresh layout, with separate net-error
 * and no-result panels. An OrderListPresenter, created in initData, owns the list, and bindViews
 * hands it the RecyclerView, so bindViews relies on initData having run first. Pull-to-refresh,
 * load-more and the net-error retry all call the presenter's loadOrders. The presenter reports
 * back through the MessageLoadingView methods here, which switch the panels, the load-more state
 * and the no-more-data flag.
 */
package com.belvelix.cgxueba.view.personal.view;

import app.util.ClickUtils;
import android.content.Intent;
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

import app.contract2.MessageLoadingView;

import app.orders.OrderListPresenter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import share.ShareHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ReportedFragment extends CoreFragment implements OnLoadMoreListener, MessageLoadingView, OnRefreshListener {

    @BindView(R.id.rcv)
    RecyclerView mRcv;

    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * The same object as the inherited presenter field, typed as OrderListPresenter so that
     * loadOrders and setupRecyclerView can be called directly.
     */
    private OrderListPresenter reportPresenter;

    /**
     * The index goes into the fragment arguments under the key "type", so it survives re-creation
     * of the fragment; the activity passes 0 and 1.
     */
    public static ReportedFragment newInstance(int type) {
        ReportedFragment fragment = new ReportedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @OnClick({R.id.tv_net_error_refresh})
    public void clickNetErrorRefresh() {
        // When ClickUtils reports a fast click under this key, the tap is ignored, so rapid taps
        // don't start several reloads.
        if (ClickUtils.isFastClick("clickNetErrorRefresh")) return;
        // Retry uses -1, the same argument as pull-to-refresh.
        reportPresenter.loadOrders(-1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_rcv;
    }

    /**
     * The null check matters because this runs from a posted runnable, and by then unbind may have
     * set mRefreshLayout to null.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null) mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showEmpty() {
        // An empty result ends the running refresh and then turns pull-to-refresh off, so the user
        // can't pull again on an empty list.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to ShareHelper, after the base class has handled
        // it.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRefreshLayout.autoLoadMore(0, true);
        // finishRefresh closes any refresh animation still showing when the page is paused.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void initData() {
        // Assigned to both fields: the base fragment sees the presenter through presenter, and
        // this class uses the typed reportPresenter.
        presenter = reportPresenter = new OrderListPresenter(hostActivity, this);
    }

    @Override
    protected void bindViews(View view) {
        mRlNetError.setBackgroundResource(R.color.bg_page);
        mRlNoResult.setBackgroundResource(R.color.bg_page);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Posted so that toggleRefresh runs on a later turn of the main thread, after bindViews
        // returns, rather than during view binding.
        mRefreshLayout.post(() -> finishRefreshLayout());
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.content_medium_margin)
                .setColorRes(R.color.bg_page)
                .build());
        // Called last, after the layout manager and divider are set, so the presenter receives a
        // fully configured RecyclerView.
        reportPresenter.setupRecyclerView(mRcv);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void showNoMoreData() {
        // Marks the end of paging on the refresh layout, which stops further load-more triggers
        // while the flag stays set.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    public void setLoading(boolean loading) {
        // The presenter's loading flag is passed straight to autoLoadMore with a zero delay.
        mRefreshLayout.autoLoadMore(0, loading);
    }

    /**
     * onRefresh and onLoadMore differ only in the argument: -1 here and 1 in onLoadMore.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reportPresenter.loadOrders(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        reportPresenter.loadOrders(1);
    }
}
