/*
 * One page of the tabbed resource list. newInstance gives each page a module or tag id and a show
 * type, and the page shows that content as a vertical list with pull-to-refresh and load-more.
 * initData creates the ResourceRecommendPresenter and bindViews uses it, so initData has to run
 * first. The presenter drives the page through the TopicPageView callbacks, and the refresh
 * layout's listeners call loadTopics(-1) to refresh or loadTopics(1) to load more.
 */
package com.belvelix.cgxueba.view.resource.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;
import app.recommend.ResourceRecommendPresenter;
import app.topic.view.TopicPageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ResourceListFragment extends CoreFragment implements TopicPageView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rcv)
    RecyclerView mRcv;

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    private ResourceRecommendPresenter mPresenter;

    /**
     * Stores the id under "id" and the show type under "showType" in the fragment arguments.
     */
    public static ResourceListFragment newInstance(byte showType, int moduleId) {
        ResourceListFragment f = new ResourceListFragment();
        Bundle args = new Bundle();
        args.putInt("id", moduleId);
        args.putByte("showType", showType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The views may already be unbound. Otherwise it ends any refresh or load-more indicator
        // that is still running, so nothing is left spinning after the page pauses.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @OnClick(R.id.tv_net_error_content)
    public void clickNetErrorRefresh() {
        if (guard.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        // Retrying after a network error uses the same call as a pull-to-refresh.
        mPresenter.loadTopics(-1);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        presenter = mPresenter = new ResourceRecommendPresenter(hostActivity,this);
    }

    @Override
    protected void bindViews(View view) {
        mRlNetError.setBackgroundResource(R.color.color_ffffff);
        mRlNoResult.setBackgroundResource(R.color.color_ffffff);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollBounce(false);
        // Adds horizontal padding only, equal on the left and right.
        mRcv.setPadding(getResources().getDimensionPixelSize(R.dimen.d15),0,
                getResources().getDimensionPixelSize(R.dimen.d15),0);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.d10).setColorRes(R.color.color_ffffff)//分割线色值
                .build());
        // The presenter attaches its own adapter to the list.
        mPresenter.bindRecycler(mRcv);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is passed unchanged as the argument to finishLoadMore.
        mRefreshLayout.finishLoadMore(isLoading);
    }

    @Override
    public void setRefreshEnabled(boolean isEnable) {
        mRefreshLayout.setEnableRefresh(isEnable);
    }

    @Override
    public void onLoadComplete() {
        // Marks the list as complete, so the footer stops asking for more pages.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onRetry() {
        mRcv.scrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.loadTopics(-1);
    }

    @Override
    public void showEmpty() {
        // Only stops the refresh indicator; setNoResultVisibility shows the no-result view
        // separately.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadTopics(1);
    }

    @Override
    public void finish() {
        // getActivity is null when the fragment is not attached, and then nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setNetErrorVisibility(int position) {
        // The argument is used directly as a View visibility constant.
        mRlNetError.setVisibility(position);
    }

    @Override
    public void setNoResultVisibility(int position) {
        mRlNoResult.setVisibility(position);
    }
}
