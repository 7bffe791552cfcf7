/*
 * Shows a refreshable, paged news list with a category filter and two sort titles, and leaves
 * loading and filtering to a NewsPresenter. initData builds the presenter and registers with
 * AppDataManager. bindViews then wires the refresh layout, hands the RecyclerView to the presenter
 * and posts a first refresh. Tapping a sort title restyles the pair, sets the presenter's sort and
 * reloads from the top. The presenter reports back through the CommunityDetailView callbacks.
 */
package com.belvelix.cgxueba.view.home_find.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.view.community.CommunityDetailView;
import feed.NewsPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 发现—模块—新闻
 *
 */
public class NewsFragment extends CoreFragment implements CommunityDetailView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mTvCategory)
    TextView mTvCategory;
    @BindView(R.id.mTitleNewest)
    TextView mTitleNewest;
    @BindView(R.id.mTitleRecommend)
    TextView mTitleRecommend;
    @BindView(R.id.mNewsRefreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mNewsRcv)
    RecyclerView mRcv;
    @BindView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @BindView(R.id.mRlNoResult)
    RelativeLayout mRlNoResult;
    private NewsPresenter newsPresenter;
    /**
     * Starts true, matching the bold recommend title set in initContent; clickNewest and
     * clickRecommend flip it only when the other title is the active one.
     */
    private boolean isRecommend = true;

    @Override
    protected void bindViews(View parentView) {
        initContent();
    }

    private void initContent() {
        mTitleRecommend.getPaint().setFakeBoldText(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        // Uses newsPresenter, which initData creates, so initData must run before bindViews.
        newsPresenter.initRecyclerView(mRcv);
        // Posted rather than called directly, so the first refresh runs on a later pass of the UI
        // thread's message queue, after the current binding work has finished.
        mRefreshLayout.post(this::refreshData);
    }

    public void refreshData() {
        // The posted refresh may run after unbind has cleared the view, hence the null check.
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    protected void initData() {
        presenter = newsPresenter = new NewsPresenter(hostActivity, this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void scrollToPosition(int currentPosition) {
        mRcv.scrollToPosition(currentPosition);
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    public void setNoMoreData(boolean shouldLoading) {
        mRefreshLayout.setNoMoreData(shouldLoading);
    }

    @Override
    public void setLoading(boolean isLoading) {
        mRefreshLayout.finishLoadMore(isLoading);
    }

    @Override
    public void refreshFromTop() {
        mRcv.scrollToPosition(0);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showCategory(boolean isEmpty, String msg) {
        mTvCategory.setText(msg);
        mTvCategory.setTextColor(ContextCompat.getColor(hostActivity, isEmpty ? R.color.Y1 : R.color.X5));
        mTvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, isEmpty ? R.drawable.information_up : R.drawable.information_down, 0);
    }

    /**
     * Restyles and changes the sort only when switching away from recommend, but always reloads
     * from the top, so tapping the title that is already selected still refreshes; this path
     * passes false to setLatestSort, while clickRecommend passes true.
     */
    @OnClick(R.id.mTitleNewest)
    public void clickNewest() {
        if (isRecommend) {
            isRecommend = false;
            newsPresenter.setLatestSort(false);
            mTitleRecommend.setTextColor(ContextCompat.getColor(hostActivity, R.color.X2));
            mTitleRecommend.getPaint().setFakeBoldText(false);
            mTitleNewest.setTextColor(ContextCompat.getColor(hostActivity, R.color.X4));
            mTitleNewest.getPaint().setFakeBoldText(true);
        }
        refreshFromTop();
    }

    @OnClick(R.id.mTitleRecommend)
    public void clickRecommend() {
        if (!isRecommend) {
            isRecommend = true;
            newsPresenter.setLatestSort(true);
            mTitleRecommend.setTextColor(ContextCompat.getColor(hostActivity, R.color.X4));
            mTitleRecommend.getPaint().setFakeBoldText(true);
            mTitleNewest.setTextColor(ContextCompat.getColor(hostActivity, R.color.X2));
            mTitleNewest.getPaint().setFakeBoldText(false);
        }
        refreshFromTop();
    }

    @OnClick(R.id.mTvCategory)
    public void clickTypeArrow() {
        // A repeat tap that guard.isFastClick flags under this key is dropped before the tag
        // filter opens.
        if (guard.isFastClick("clickTypeArrow")) {
            return;
        }
        newsPresenter.showTagFilter();
    }

    @Override
    public void onDestroy() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Ends both the load-more and the refresh animations before the base pause runs; the field
        // is null once the bindings are cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        super.onPause();
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    // This page has no network-error view.
    @Override
    public void setNetErrorVisibility(int visibility) {
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Load-more calls refresh(1) and pull-to-refresh below calls refresh(-1), so both gestures go
     * through the same presenter method and differ only in the argument.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        newsPresenter.refresh(1);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        newsPresenter.refresh(-1);
    }
}
