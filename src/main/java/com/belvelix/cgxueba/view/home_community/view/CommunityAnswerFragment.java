/*
 * Shows a scrollable, pull-to-refresh list of community topics with three sort tabs, driving a
 * TopicListPresenter that owns the list data. Setup runs in three steps: initData creates the
 * presenter and registers on the AppDataManager bus, bindViews wires the refresh layout and
 * recycler view and hands the list to the presenter, and initViews adds a scroll listener. The
 * presenter calls back through the TabView methods to stop refreshes, show the no-result panel or
 * scroll the list. Pull gestures route back into presenter loads, and tab clicks go through
 * selectTab, which keeps the current tab in tabType.
 */
package com.belvelix.cgxueba.view.home_community.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.TabView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import event.CommunityEvents;

import app.base.CoreFragment;

import app.session.UserSession;

import app.bus.AppDataManager;

import community.topic.TopicListPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CommunityAnswerFragment extends CoreFragment implements TabView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rl_root_view)
    RelativeLayout mRootView;
    @BindView(R.id.tv_title_newest)
    TextView mTitleNewest;
    @BindView(R.id.tv_title_high_reward)
    TextView mTitleHighReward;
    @BindView(R.id.tv_title_thirty)
    TextView mTitle30Day;
    /**
     * Bound by a numeric id rather than an R constant; CommunityAnswerFragment_ViewBinding uses
     * the same number, so both must change together.
     */
    @BindView(2131361948)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(2131361947)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;


    private TopicListPresenter presenter;
    /**
     * Holds the current sort tab: 1 is newest, 2 is high reward and 3 is thirty days. It starts at
     * 0, so the first tab click always takes the full select path.
     */
    private byte tabType;

    public static CommunityAnswerFragment newInstance(){
        return new CommunityAnswerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_community_answer;
    }

    @Override
    protected void initData() {
        // The same presenter goes into the base class field and into the typed field, which lets
        // this class call TopicListPresenter methods without a cast.
        super.presenter = presenter = new TopicListPresenter(hostActivity,this);
        // Matched by the unregister call in onDestroy.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindViews(View view) {
        mRlNoResult.setBackgroundResource(R.color.bg_home);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // With a null item animator, item changes are applied without animation.
        mRcv.setItemAnimator(null);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));

        presenter.setupRecyclerView(mRcv);
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires once when the user starts a drag, not during a fling or settle. It posts
                // HIDE_INPUT so that listeners on this key hide the input layout.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.onPostLoad();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.onPreload();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setNetErrorVisibility(int position) {

    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Scrolls by dragOffset plus the refresh layout's current Y, truncated to int; for example, an
     * offset of 40 with a Y of 120.5 scrolls 160 pixels. Over-scroll bounce is off during the
     * scroll and back on afterwards. Nothing happens once the views have been unbound.
     */
    public void scrollByOffset(int dragOffset) {
         if(mRefreshLayout != null && mRcv != null) {
            mRefreshLayout.setEnableOverScrollBounce(false);
            mRcv.scrollBy(0, (int) (dragOffset+mRefreshLayout.getY()));
             mRefreshLayout.setEnableOverScrollBounce(true);
         }
    }

    @Override
    public void setLoading(boolean loading) {
        mRefreshLayout.autoLoadMore(0,loading);
    }

    @Override
    public void scrollListToPosition(int count) {
        mRcv.scrollToPosition(count);
    }

    @Override
    public void smoothScrollListBy(int dy) {
        mRcv.smoothScrollBy(0,dy);
    }

    @Override
    public void refreshFromTop() {
        if(mRcv==null){
            return;
        }
        mRcv.scrollToPosition(0);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showNoMoreData() {
        if(mRefreshLayout==null){
            return;
        }
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        if(mRlNoResult==null){
            return;
        }
        mRlNoResult.setVisibility(visibility);
    }


    public void scrollToTop() {
        if(mRcv==null){
            return;
        }
        mRcv.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // Any exception from unregistering is swallowed, so super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        }catch (Exception e){

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mRefreshLayout!=null) {
            mRefreshLayout.autoLoadMore(0,true);
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the thirty-day tab appears or hides as the result of
        // UserSession.hasPurview(97) changes.
        if(UserSession.getInstance().hasPurview(97)){
            mTitle30Day.setVisibility(View.VISIBLE);
        }else {
            mTitle30Day.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_title_newest)
    public void clickNewest(){
        // The guard field comes from the base class; a fast repeat click under this key returns
        // before any tab change.
        if (guard.isFastClick("clickNewest")) return;
        selectTab((byte) 1);
    }

    @OnClick(R.id.tv_title_high_reward)
    public void clickHighReward(){
        if (guard.isFastClick("clickHighReward")) return;
        selectTab((byte) 2);
    }

    @OnClick(R.id.tv_title_thirty)
    public void click30Day(){
        if (guard.isFastClick("click30Day")) return;
        selectTab((byte) 3);
    }

    /**
     * Reselecting the current tab scrolls to the top and toggles a refresh without changing the
     * sort. Otherwise all three tabs are reset to the unselected look, the presenter gets the new
     * sort type, and the chosen tab is highlighted. For example, with tabType 1, clicking high
     * reward sets tabType to 2, calls setSortType(2) and colours mTitleHighReward.
     */
    private void selectTab(byte type){
        if (tabType==type){
            mRcv.scrollToPosition(0);
            mRefreshLayout.toggleRefresh();
            return;
        }
        tabType=type;
        mTitleNewest.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_gray_bg));
        mTitleNewest.setBackgroundResource(R.drawable.shape_bg_tab_select);
        mTitleHighReward.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_gray_bg));
        mTitleHighReward.setBackgroundResource(R.drawable.shape_bg_tab_select);
        mTitle30Day.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_gray_bg));
        mTitle30Day.setBackgroundResource(R.drawable.shape_bg_tab_select);
        presenter.setSortType(tabType);

        // 1 = newest, 2 = high reward, 3 = last 30 days
        TextView tvSelect=null;
        switch (type){
            case 2:
                tvSelect=mTitleHighReward;
                break;
            case 1:
                tvSelect=mTitleNewest;
                break;
            case 3:
                tvSelect=mTitle30Day;
                break;
        }
        // A type outside 1 to 3 leaves tvSelect null, so no tab is highlighted.
        if (tvSelect!=null){
            tvSelect.setTextColor(ContextCompat.getColor(hostActivity, R.color.c_68E372));
            tvSelect.setBackgroundResource(R.drawable.shape_bg_tab_select_n);
        }
    }
}
