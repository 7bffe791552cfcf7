/*
 * A fragment whose list, paging and empty or error states are driven by HomePagePresenter. A
 * pull-down refresh calls loadData(-1) and loading more calls loadData(1). The presenter answers
 * through the ListPageView methods, which toggle the refresh layout and the no-result and
 * net-error panels. The CoreFragment hooks must run initData before bindViews, since bindViews
 * uses the presenter created there. Methods that may be called before binding or after unbind
 * check the views for null first.
 */
package com.belvelix.cgxueba.view.community_personal.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.community.view.ListPageView;
import app.community2.HomePagePresenter;
import app.session.UserSession;

import event.CommunityEvents;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Shows a page's list through HomePagePresenter inside a refresh layout. ListPageView takes the
 * presenter's callbacks, and the fragment registers itself with the layout through
 * setOnRefreshListener and setOnLoadMoreListener.
 */
public class PersonalReplyFragment extends CoreFragment implements ListPageView,
        OnLoadMoreListener,
        OnRefreshListener {
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.refresh)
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
     * This is the same object as the base presenter field. It is kept with its concrete type so
     * calls such as setupRecyclerView, getId and loadData need no cast.
     */
    protected HomePagePresenter homePagePresenter;

    /**
     * The page id goes into the arguments under key "id" rather than into a field, so it survives
     * the system recreating the fragment.
     */
    public static PersonalReplyFragment newInstance(int pageId) {
        PersonalReplyFragment personalReplyFragment = new PersonalReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", pageId);
        personalReplyFragment.setArguments(bundle);
        return personalReplyFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_personal_common_fragment;
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag posts the event. Settling, idle, and programmatic scrolls such
                // as scrollRecyclerBy do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.DEFAULT_EVENT);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Stored both in the base field and in the typed homePagePresenter. bindViews dereferences
        // homePagePresenter, so this must already have run.
        presenter = homePagePresenter = new HomePagePresenter(hostActivity, this);
    }


    @Override
    protected void bindViews(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // The existing layout params are changed in place to fill the parent's height.
        mRcv.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.divider_size)
                .setColorRes(R.color.divider_color)
                .build());
        homePagePresenter.setupRecyclerView(mRcv);
        // The no-result text is replaced only when the page id is the current user's id. For any
        // other id the layout's default text stays.
        if (homePagePresenter.getId() == UserSession.getInstance().getUserId()) {
            mTvNoResult.setText("您还没有回过任何帖哦~");
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * 滚动列表
     */
    public void scrollRecyclerBy(int dis) {
        // Either view is null before binding or after unbind, and then the call does nothing. A
        // positive dis scrolls toward the end of the list.
        if (mRefreshLayout == null || mRcv == null) return;
        // The scroll is wrapped in setEnableOverScrollBounce(false) and (true), so bounce is left
        // on afterwards whatever it was before.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRcv.scrollBy(0, dis);
        mRefreshLayout.setEnableOverScrollBounce(true);
    }

    public void scrollToTop() {
        if (mRcv == null) return;
        mRcv.scrollToPosition(0);
    }

    @Override
    public void refreshList() {
        if (mRcv == null) return;
        // Refresh is re-enabled first because showEmpty turns it off. Without this step an empty
        // page could not be refreshed again.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showTab(int tabIdx) {
        // tabIdx is used directly as an adapter position.
        mRcv.scrollToPosition(tabIdx);
    }

    @Override
    public void setNoResultVisibility(int visable) {
        if (mRlNoResult == null) return;
        mRlNoResult.setVisibility(visable);
    }

    @Override
    public void setNetErrorVisibility(int visable) {
        if (mRlNetError == null) return;
        mRlNetError.setVisibility(visable);
    }

    @Override
    public void showContent() {
        // Marks the list as having no further pages, so the layout stops offering load-more.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void showEmpty() {
        // Any running refresh is finished before pull-to-refresh is disabled, so the header is not
        // left open.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setLoading(boolean canLoad) {
        mRefreshLayout.autoLoadMore(0, canLoad);
    }

    @OnClick(R.id.tv_error_refresh)
    public void clickErrorRefresh() {
        // Taps the guard judges too fast are dropped so onPrepare is not started twice. The string
        // key ties the check to this handler.
        if (guard.isFastClick("clickErrorRefresh")) {
            return;
        }
        homePagePresenter.onPrepare();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // -1 is the argument for a pull-down refresh and 1 is the argument for the next page. How
        // the presenter reads these values is decided there.
        homePagePresenter.loadData(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        homePagePresenter.loadData(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null once the views are unbound.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoLoadMore(0, true);
        }
    }
}
