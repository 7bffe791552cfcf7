package com.belvelix.cgxueba.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import v5.RefreshLayout;

import x5.OnLoadMoreListener;
import x5.OnRefreshListener;

/**
 * Remembers the last value passed to D so that the empty-list rule can be applied again on every
 * refresh.
 */
public class CustomSmartRefreshLayout extends SmartRefreshLayout {
    private boolean autoLoadMoreEnabled;

    public CustomSmartRefreshLayout(Context context) {
        super(context);
        G(false);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        G(false);

    }

    public void toggleRefresh() {
        // An ongoing load is handled through n() before any refresh is triggered.
        if (G0 == RefreshState.Loading) {
            n();
        }

        if (G0 == RefreshState.Refreshing) {
            // When a refresh is already running, g0.onRefresh is called again instead of
            // re-entering the refreshing state.
            g0.onRefresh(this);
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
        // Re-applies D with the caller's last value, so the empty-list override follows the
        // adapter's current item count.
        D(autoLoadMoreEnabled);
        if (listener != null) listener.onRefresh(refreshLayout);
    }

    @Override
    public RefreshLayout D(boolean enabled) {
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
                return super.D(loadMoreWhenContentNotFull);
            }
        }
        return super.D(loadMoreWhenContentNotFull);
    }

    public boolean isRefreshing() {
        return this.G0 == RefreshState.Refreshing;
    }

    public RefreshLayout autoLoadMore(int time, boolean delay) {
        return p(time, delay, false);
    }

    public RefreshLayout autoLoadMoreAnimated(int time, boolean delay) {
        return u(time, delay, false);
    }

}
