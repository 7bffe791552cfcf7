/*
 * Shows a refreshable, pageable list whose RecyclerView is handed to ContractPresenter in
 * bindEvents, with the activity passed to the presenter as its view. A pull-to-refresh calls
 * loadContracts(1) and a load-more calls loadContracts(-1). The VipView callbacks end refresh or
 * load-more, mark the end of the data and toggle the no-result and network-error panels.
 */
package com.belvelix.cgxueba.view.teaching_service.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.ContractPresenter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.StatusBarUtil;
import app.vip.view.VipView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

public class TeachingServiceActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, VipView {

    @BindView(R.id.rl_toolbar_root)
    RelativeLayout mRlToolbarRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    private ContractPresenter teachingServicePresenter;

    private void finishRefresh() {
        // The null check covers calls made after unbind has cleared the view fields.
        if (mRefreshLayout != null)
            mRefreshLayout.toggleRefresh();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_service;
    }

    @Override
    protected void initComponents() {
        // Built with this activity as its view and also stored in the base class's presenter
        // field.
        teachingServicePresenter = new ContractPresenter(this);
        presenter = teachingServicePresenter;

    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(2131821727);
        applyTitleBarInset(mRlToolbarRoot);
        mRlNetError.setBackgroundResource(2131100091);
        mRlNoResult.setBackgroundResource(2131100091);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(2131165511).showLastDivider().setMarginRes(2131165511).setColorRes(2131100091).build());
        // The list is bound to the presenter here; finishRefresh is posted so it runs on the main
        // thread after this setup returns.
        teachingServicePresenter.bindRecyclerView(mRcv);
        mRefreshLayout.post(() -> finishRefresh());
    }

    @Override
    protected void initViews() {
        // Clears immersiveEnabled and sets a dark status bar instead.
        immersiveEnabled = false;
        StatusBarUtil.setDarkStatusBar(this);
    }

    @Override
    protected void initData() {

    }

    public static void launch(Context context) {
        startActivity(context, TeachingServiceActivity.class);
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {

    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The flag goes straight to the refresh layout's finishRefresh, where it marks whether the
        // finished refresh succeeded.
        mRefreshLayout.finishRefresh(refreshing);
    }

    @Override
    public void setLoading(boolean loading) {
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void showEmpty() {
        // Ends load-more and marks that no more data exists, so the layout stops offering further
        // load-more.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more and refresh differ only in the argument given to loadContracts: -1 here and 1
        // in onRefresh.
        teachingServicePresenter.loadContracts(-1);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        teachingServicePresenter.loadContracts(1);
    }
}
