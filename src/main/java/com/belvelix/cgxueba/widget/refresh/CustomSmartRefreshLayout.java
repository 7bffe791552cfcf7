package com.belvelix.cgxueba.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Remembers the last value passed to setEnableLoadMoreWhenContentNotFull so that the empty-list
 * rule can be applied again on every refresh.
 */
public class CustomSmartRefreshLayout extends SmartRefreshLayout {
    private boolean autoLoadMoreEnabled;

    public CustomSmartRefreshLayout(Context context) {
        super(context);
        setEnableOverScrollDrag(false);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableOverScrollDrag(false);

    }

    public void toggleRefresh() {
        // An ongoing load is handled through finishLoadMore() before any refresh is triggered.
        if (mState == RefreshState.Loading) {
            finishLoadMore();
        }

        if (mState == RefreshState.Refreshing) {
            // When a refresh is already running, mRefreshListener.onRefresh is called again instead
            // of re-entering the refreshing state.
            mRefreshListener.onRefresh(this);
        } else {
            setStateRefreshing(true);
        }
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        // A null listener is accepted; the wrapper then does nothing.
        return super.setOnLoadMoreListener(refreshLayout -> notifyLoadMoreFinished(listener, refreshLayout));
    }

    private static void notifyLoadMoreFinished(OnLoadMoreListener listener, RefreshLayout refreshLayout) {
        if (listener != null) listener.onLoadMore(refreshLayout);
    }

    @Override
    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        return super.setOnRefreshListener(refreshLayout -> notifyRefreshFinished(listener, refreshLayout));
    }

    private void notifyRefreshFinished(OnRefreshListener listener, RefreshLayout refreshLayout) {
        // Re-applies setEnableLoadMoreWhenContentNotFull with the caller's last value, so the
        // empty-list override follows the adapter's current item count.
        setEnableLoadMoreWhenContentNotFull(autoLoadMoreEnabled);
        if (listener != null) listener.onRefresh(refreshLayout);
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        autoLoadMoreEnabled = enabled;
        View contentView = this.getChildAt(0);
        boolean loadMoreWhenContentNotFull = enabled;

        if (contentView instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) contentView).getAdapter();
            if (adapter != null) {
                // an empty list is always treated as enabled
                if (enabled || adapter.getItemCount() == 0) {
                    loadMoreWhenContentNotFull = true;
                }
                return super.setEnableLoadMoreWhenContentNotFull(loadMoreWhenContentNotFull);
            }
        }
        return super.setEnableLoadMoreWhenContentNotFull(loadMoreWhenContentNotFull);
    }

    public boolean isRefreshing() {
        return this.mState == RefreshState.Refreshing;
    }

    public RefreshLayout autoLoadMore(int time, boolean delay) {
        return finishLoadMore(time, delay, false);
    }

    public RefreshLayout autoLoadMoreAnimated(int time, boolean delay) {
        return finishLoadMore(time, delay, false);
    }

}
