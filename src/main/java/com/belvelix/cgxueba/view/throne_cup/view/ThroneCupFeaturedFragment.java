/*
 * Shows a list of competition works loaded through a CompetitionWorksPresenter, with
 * pull-to-refresh and load-more. bindViews sets the list's margins and spacing, hands the
 * RecyclerView to presenter.setupRecycler, and starts the first load by calling onRefresh
 * directly. The presenter reports back through the WorksView methods this fragment implements.
 * Scroll states post the same publish-button visibility events as the topic list.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.decoration.SpacingItemDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import event.CommunityEvents;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import app.community3.CompetitionWorksPresenter;

import app.contract.WorksView;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ThroneCupFeaturedFragment extends CoreFragment implements
        OnLoadMoreListener, OnRefreshListener, WorksView {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    private CompetitionWorksPresenter presenter;

    /**
     * Records whether "show" was the last visibility event posted, so each drag posts "hide" only
     * once.
     */
    private boolean publishButtonVisible = true;

    @OnClick(R.id.tv_error_refresh)
    public void clickNetErrorRefresh() {
        // When guard.check returns true the click is ignored.
        if (guard.check("clickNetErrorRefresh"))
            return;
        this.mRlNetError.setVisibility(View.GONE);

        this.mRefreshLayout.toggleRefresh();

        AppDataManager.getInstance().post("throne_cup_refresh_banner", CommunityEvents.REFRESH_BANNER);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != this.mRefreshLayout) {
            this.mRefreshLayout.finishRefresh();
            this.mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_throne_cup_featured;
    }

    @Override
    protected void initData() {
        this.presenter = new CompetitionWorksPresenter(hostActivity, this);
        super.presenter = presenter;
    }

    @Override
    protected void bindViews(View view) {
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        // The cast assumes the layout's params are MarginLayoutParams, and the margins are edited
        // in place on that existing object.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.mRefreshLayout.getLayoutParams();
        lp.leftMargin = lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.spacing_large);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.spacing_large2);
        this.mRcv.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_mlarge)));
        this.presenter.setupRecycler(this.mRcv);

        // Starts the first load by calling the refresh callback directly instead of going through
        // the layout.
        onRefresh(mRefreshLayout);
    }

    @Override
    protected void initViews() {
        this.mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                // Idle shows the publish button and dragging hides it once; settling changes
                // nothing.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    publishButtonVisible = true;
                    AppDataManager.getInstance().post("throne_cup_change_publish_visible", true);
                } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (publishButtonVisible) {
                        AppDataManager.getInstance().post("throne_cup_change_publish_visible", false);
                    }
                    publishButtonVisible = false;
                }
            }
        });
    }

    @Override
    public void setNoResultVisible(int visible) {
        this.mRlNoResult.setVisibility(visible);
    }

    @Override
    public void setRefreshing() {
        this.mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void setNetErrorVisible(int visible) {
        this.mRlNetError.setVisibility(visible);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        this.mRefreshLayout.finishLoadMore(enable);
    }


    @Override
    public void onLoadFinished() {
        this.mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh passes true to loadWorks and a load-more passes false.
        this.presenter.loadWorks(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.presenter.loadWorks(false);
    }
}
