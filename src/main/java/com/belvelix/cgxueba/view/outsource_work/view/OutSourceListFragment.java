/*
 * Shows a paged list with pull-to-refresh, driven by an OutSourceWorkListPresenter. The fragment
 * creates the presenter in initData and hands it the RecyclerView in bindViews. Refresh and
 * load-more gestures call loadList with -1 and 1, and the presenter calls back through
 * SimpleCallback to show the empty and error panels, finish the loading states, stop further
 * paging or scroll back to the top.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.project.callback.SimpleCallback;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import app.outsource.work.OutSourceWorkListPresenter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Description:需求或项目列表
 */
public class OutSourceListFragment extends CoreFragment implements SimpleCallback, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    private OutSourceWorkListPresenter listPresenter;

    /**
     * Stores both flags in the arguments bundle under "isDoing" and "isPublisher".
     */
    public static OutSourceListFragment newInstance(boolean isPublisher, boolean isDoing) {
        OutSourceListFragment fragment = new OutSourceListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDoing", isDoing);
        bundle.putBoolean("isPublisher", isPublisher);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initData() {
        // Assigns the same presenter to the inherited presenter field and to listPresenter;
        // bindViews relies on listPresenter already being set.
        presenter = listPresenter = new OutSourceWorkListPresenter(hostActivity, this);
    }

    @Override
    protected void bindViews(View mRootView) {
        // The cast assumes the RecyclerView's parent is the SmartRefreshLayout, whose layout
        // params carry the side margins.
        ViewGroup.MarginLayoutParams params = (SmartRefreshLayout.LayoutParams) mRcv.getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_left);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_left);
        mRcv.setLayoutParams(params);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity).setHeightRes(R.dimen.common_margin_middle).setColorRes(R.color.color_e5e5e5).build());
        listPresenter.setupAdapter(mRcv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_refresh_recycler;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void onConfirm() {
        // Once this is set, load-more stops firing until the flag is reset.
        mRefreshLayout.setNoMoreData(true);
    }

    @OnClick(R.id.net_error_refresh)
    public void clickNetErrorRefresh() {
        // Repeat taps on the retry button are filtered by this key before the presenter reloads.
        if (guard.isRepeatClick("clickNetErrorRefresh")) {
            return;
        }
        listPresenter.onPrepare();
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void onCancel() {
        // Jumps back to the first row.
        mRcv.scrollToPosition(0);
    }

    @Override
    public void setLoading(boolean isShow) {
        // The value passed in is forwarded to finishLoadMore as its success flag.
        mRefreshLayout.finishLoadMore(isShow);
    }

    @Override
    public void showEmpty() {
        // Ends a pull-to-refresh; it does not change the empty-state panel itself.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Pull-to-refresh asks the presenter for the list with -1.
        listPresenter.loadList(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Load-more asks the presenter with 1.
        listPresenter.loadList(1);
    }
}
