/*
 * Hosts the collected-topic list and leaves loading and adapter setup to CollectTopicPresenter,
 * acting as its TabView. Refresh and load-more gestures call the presenter's onPostLoad and
 * onPreload. The presenter drives the screen back through the TabView methods: panel visibility,
 * no-more-data, finishing the indicators and scrolling. Starting a drag on the list posts
 * INPUT_LAYOUT_VISIBLE on the community_set_input_layout_visible bus tag.
 */
package com.belvelix.cgxueba.view.personal.collect;

import app.util.ClickUtils;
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
import app.bus.AppDataManager;
import app.view.TabView;
import event.CommunityEvents;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CollectTopicFragment extends CoreFragment implements TabView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.pull_to_refresh)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;


    /**
     * The same object is also stored in the base presenter field. bindViews calls
     * setupRecyclerView on it, so initData must run before bindViews.
     */
    private CollectTopicPresenter topicPresenter;

    /**
     * The flag is stored in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static CollectTopicFragment newInstance(boolean isCollectResource) {
        CollectTopicFragment fragment = new CollectTopicFragment();
        Bundle args = new Bundle();
        args.putBoolean("isCollectResource", isCollectResource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_c_a_a;
    }

    @Override
    protected void initData() {
        presenter = topicPresenter = new CollectTopicPresenter(hostActivity, this);
    }

    public void scrollContentBy(int distance) {
        // Does nothing before the views are bound or after unbind.
        if (mRefreshLayout != null && mRcv != null) {
            // Bounce is off only while the list scrolls by distance pixels, then turned back on.
            mRefreshLayout.setEnableOverScrollBounce(false);
            mRcv.scrollBy(0, distance);
            mRefreshLayout.setEnableOverScrollBounce(true);
        }
    }

    @Override
    public void smoothScrollListBy(int distance) {
        mRcv.smoothScrollBy(0, distance);
    }

    @Override
    public void scrollListToPosition(int distance) {
        mRcv.scrollToPosition(distance);
    }

    @Override
    protected void bindViews(View view) {
        mRlNoResult.setBackgroundResource(R.color.app_bg_color);
        mRlNetError.setBackgroundResource(R.color.app_bg_color);

        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        topicPresenter.setupRecyclerView(mRcv);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.toggleRefresh();

    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The event is posted only when the user starts dragging, not for flings or
                // code-driven scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.INPUT_LAYOUT_VISIBLE);
                }
            }
        });

    }

    @OnClick({R.id.tv_btn})
    public void clickNetErrorRefresh() {
        // Uses the same "refresh" debounce key as the other collected-item fragments.
        if (ClickUtils.isFastClick("refresh")) {
            return;
        }
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The views are null after unbind. Both indicators are stopped so neither keeps running
        // while the fragment is paused.
        if(mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setNoResultVisibility(int visibilityValue) {
        mRlNoResult.setVisibility(visibilityValue);
    }

    @Override
    public void setNetErrorVisibility(int visibilityValue) {
        mRlNetError.setVisibility(visibilityValue);
    }

    @Override
    public View getRootView() {
        // Returns the refresh layout, not the fragment's inflated root, as this TabView's root
        // view.
        return mRefreshLayout;
    }

    @Override
    public void refreshFromTop() {
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showNoMoreData() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void setLoading(boolean loading) {
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down maps to onPostLoad and a load-more to onPreload.
        topicPresenter.onPostLoad();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        topicPresenter.onPreload();
    }
}
