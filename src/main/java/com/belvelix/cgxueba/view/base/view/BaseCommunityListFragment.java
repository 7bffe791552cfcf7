/*
 * Shows a pull-to-refresh list of community topics whose content and paging come from a
 * TopicListBase presenter. initData creates the presenter, and bindViews wires the refresh layout
 * and hands the RecyclerView to it. A pull to refresh and a tap on the error icon call onPostLoad,
 * and a load-more calls onPreload. The TabView methods let the presenter drive scrolling, the
 * empty and error views and the loading state. Starting a drag on the list posts an event through
 * AppDataManager.
 */
package com.belvelix.cgxueba.view.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.community.TopicListBase;
import event.CommunityEvents;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.view.TabView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class BaseCommunityListFragment extends CoreFragment implements TabView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rl_root)
    RelativeLayout mRootView;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;

    /**
     * Read only once, in bindViews, to set over-scroll drag, so a subclass must set it before the
     * views are bound.
     */
    protected boolean refreshEnabled;
    protected TopicListBase topicPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_community_list;
    }

    @Override
    protected void initData() {
        // Both fields hold one presenter. bindViews uses topicPresenter, so this must run before
        // it.
        this.presenter = this.topicPresenter = new TopicListBase<>(this.hostActivity, this);
    }

    @Override
    protected void bindViews(View view) {
        mRlNoResult.setBackgroundResource(R.color.lineColor);
        mRlNetError.setBackgroundResource(R.color.lineColor);
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        this.mRefreshLayout.setEnableOverScrollDrag(this.refreshEnabled);
        // With no item animator, changes to the list are drawn without RecyclerView's default
        // animations.
        this.mRcv.setItemAnimator(null);
        this.mRcv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.mRcv.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        this.topicPresenter.setupRecyclerView(this.mRcv);
    }

    @Override
    protected void initViews() {
        this.mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the event fires when a finger starts
                // dragging the list, not during a fling or a scroll started from code.
                if (newState == 1) {
                    AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.INPUT_LAYOUT_VISIBLE);
                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mRefreshLayout != null) {
            // Makes the same call as setLoading(true), then ends any running refresh before the
            // fragment is paused.
            this.mRefreshLayout.autoLoadMore(0, true);
            this.mRefreshLayout.finishRefresh();
        }

    }

    public void setNoResultText(String text) {
        this.mTvNoResult.setText(text);
    }

    public void scrollListBy(int dy) {
        if (this.mRefreshLayout != null && this.mRcv != null) {
            // Over-scroll bounce is switched off only for the scroll and is always left on
            // afterwards, whatever it was before.
            this.mRefreshLayout.setEnableOverScrollBounce(false);
            this.mRcv.scrollBy(0, dy);
            this.mRefreshLayout.setEnableOverScrollBounce(true);
        }

    }

    @Override
    public void refreshFromTop() {
        // Only mRcv is checked. The binder sets and clears mRefreshLayout together with it, so
        // both are set or both are null.
        if (this.mRcv != null) {
            this.mRcv.scrollToPosition(0);
            this.mRefreshLayout.toggleRefresh();
        }

    }

    @Override
    public void showNoMoreData() {
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.setNoMoreData(true);
        }

    }

    /**
     * The argument named position is used as the vertical distance in pixels for smoothScrollBy.
     */
    @Override
    public void smoothScrollListBy(int position) {
        // No null check here, so call only while views are bound. The same applies to
        // scrollListToPosition, setNoResultText and setRefreshEnabled.
        this.mRcv.smoothScrollBy(0, position);
    }

    public void scrollToTop() {
        if (this.mRcv != null) {
            this.mRcv.scrollToPosition(0);
        }

    }

    @Override
    public void scrollListToPosition(int postCount) {
        // postCount is an adapter position, and RecyclerView scrolls only as far as needed to show
        // it.
        this.mRcv.scrollToPosition(postCount);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.topicPresenter.onPostLoad();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.topicPresenter.onPreload();
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        if (this.mRlNetError != null) {
            this.mRlNetError.setVisibility(visibility);
        }

    }

    @Override
    public void setNoResultVisibility(int visibility) {
        if (this.mRlNoResult != null) {
            this.mRlNoResult.setVisibility(visibility);
        }

    }

    public void setRefreshEnabled(boolean enabled) {
        this.mRefreshLayout.setEnableRefresh(enabled);
    }

    @OnClick({R.id.iv_net_error})
    public void clickErrorRefresh() {
        // guard is keyed by the method name. When it reports the key as blocked the tap is
        // ignored; otherwise the tap reloads exactly as a pull does.
        if (!this.guard.isBlocked("clickErrorRefresh")) {
            this.topicPresenter.onPostLoad();
        }

    }

    @Override
    public View getRootView() {
        return this.mRootView;
    }

    @Override
    public void setLoading(boolean enabled) {
        this.mRefreshLayout.autoLoadMore(0, enabled);
    }

    @Override
    public void showEmpty() {
        // This only ends the refresh. The no-result view is shown through setNoResultVisibility,
        // not here.
        this.mRefreshLayout.finishRefresh();
    }
}
