/*
 * One tab of browse history. A BrowseHistoryPresenter owns the list and fills the RecyclerView.
 * The fragment only shows the empty state and stops paging when the presenter reports that.
 * Pull-to-refresh is turned off; more records load only when the user scrolls to the end. The
 * hosting activity calls clearRecords after records are deleted from storage.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.orders.BrowseHistoryPresenter;

import app.base.CoreFragment;

import app.contract2.PageLoadingView;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Description:浏览记录
 */

public class BrowseRecordFragment extends CoreFragment implements  PageLoadingView, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv_browse)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    /**
     * Also stored in the base class's presenter field by initData, so both refer to the same
     * object.
     */
    private BrowseHistoryPresenter recordPresenter;

    /**
     * The type is read from the arguments bundle and not from a constructor. That keeps it
     * available when the system recreates the fragment.
     */
    public static BrowseRecordFragment newInstance(int type){
        BrowseRecordFragment fragment=new BrowseRecordFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early when initData has not run yet, for example for a tab that was never created.
     * There is then no list to clear.
     */
    public void clearRecords(){
        if (null==recordPresenter){
            return;
        }
        recordPresenter.clearList();
        // 显示无数据
        mRlNoResult.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browse_record;
    }

    @Override
    protected void initData() {
        // The presenter is built before bindViews, which calls bindList on it.
        recordPresenter=new BrowseHistoryPresenter(this.hostActivity,this);
        presenter=recordPresenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews(View view) {
        // Only load-more is enabled. Records arrive page by page through onLoadMore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        recordPresenter.bindList(mRcv);

    }

    @Override
    public void showEmptyState() {
        mRlNoResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoMoreData() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public View getRootView() {
        // The RecyclerView is returned as the root view, so page-state handling is anchored to the
        // list, not the whole layout.
        return mRcv;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each end-of-list pull asks the presenter for the next batch. showNoMoreData later stops
        // further pulls.
        recordPresenter.loadRecords();

    }
}
