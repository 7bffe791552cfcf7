/*
 * Shows a topic list in a RecyclerView inside a pull-to-refresh layout, while TopicListPresenter
 * loads the pages and fills the adapter. The fragment is both the refresh and load-more listener
 * and the presenter's view, so the presenter calls back into it to show the empty state, finish
 * refreshing or scroll. Pull-to-refresh clears the list and reloads, load-more keeps the list, and
 * onResume starts a refresh when the list is empty and neither the empty nor the error panel
 * shows. Scroll state changes are posted through AppDataManager to hide the input box and change
 * publish visibility.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import communityview.TopicListView;
import event.CommunityEvents;
import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import app.community3.TopicListPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * List fragment driven by TopicListPresenter. It is the OnRefreshListener, OnLoadMoreListener and CommunityListView callback at
 * the same time.
 */
public class ThroneCupAllFragment extends CoreFragment implements OnRefreshListener, OnLoadMoreListener, TopicListView{


    @BindView(R.id.comm_fragment_rl_all_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.comm_fragment_rcv_all)
    RecyclerView mRcv;
    @BindView(R.id.view_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.include_common_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.include_common_net_no_data)
    RelativeLayout mRlNoResult;

    private TopicListPresenter topicListPresenter;
    private boolean publishVisible = true;

    public static ThroneCupAllFragment newInstance(int tagId) {
        Bundle bundle = new Bundle();
        // The tag id is stored under the key "tagIds", so any code that reads these arguments must
        // use that key.
        bundle.putInt("tagIds", tagId);
        ThroneCupAllFragment fragment = new ThroneCupAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 滚动列表
     * @param dy Y轴像素
     */
    public void scrollListBy(int dy){
        // The views are null before binding and after unbind, so a call made at those times is
        // ignored rather than failing.
        if (mRefreshLayout == null){
            return;
        }
        // Bounce is turned off only for this scroll and is always set back to true afterwards,
        // whatever it was before. For example, dy = 200 moves the list 200 pixels toward later
        // items.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRcv.scrollBy(0,dy);
        mRefreshLayout.setEnableOverScrollBounce(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset and clear run before the load, so the request begins from fresh state and an empty
        // list.
        topicListPresenter.resetRequestState();
        topicListPresenter.clearList();
        topicListPresenter.loadTopicPage(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRefreshLayout.autoLoadMore(0, true);
        // Ends any refresh animation that is still running when the fragment leaves the
        // foreground.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // toggleRefresh runs only when neither the error panel nor the no-result panel is showing
        // and the presenter holds no data. A visible empty or error state is not replaced on
        // return.
        if (mRlNetError.getVisibility() == View.GONE && mRlNoResult.getVisibility() == View.GONE && topicListPresenter.getItemCount() == 0) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    protected void initData() {
        // Stored in both fields. bindViews, onResume and the onRefresh/onLoadMore callbacks all
        // read topicListPresenter, so it must be set before any of them run.
        presenter = topicListPresenter = new TopicListPresenter(hostActivity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_all;
    }


    @Override
    protected void bindViews(View view) {
        // The fragment registers itself twice, once for each interface. onRefresh and onLoadMore
        // are its callbacks.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
        mRcv.setLayoutManager(linearLayoutManager);
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.divider_h)
                .setColorRes(R.color.txt_light_gray)
                .build());
        // The presenter builds and attaches the adapter itself, after the layout manager and the
        // divider are already set.
        topicListPresenter.setupAdapter(mRcv);
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //正在滚动，隐藏输入框
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.INPUT_HIDDEN);
                }
                // publishVisible makes the false event fire once per gesture. DRAGGING posts false
                // and clears the flag, a second DRAGGING before IDLE posts nothing, SETTLING
                // changes nothing, and IDLE always posts true and sets the flag again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    publishVisible = true;
                    AppDataManager.getInstance().post("throne_cup_label_change_publish_visible", true);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    if (publishVisible){
                        AppDataManager.getInstance().post("throne_cup_label_change_publish_visible", false);
                    }
                    publishVisible = false;
                }
            }
        });
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        // visibility is a View constant such as View.VISIBLE or View.GONE; onResume checks this
        // panel to decide whether to refresh.
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void scrollToPosition(int position) {
        mRcv.scrollToPosition(position);
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public View getRootView() {
        // Returns the bound root layout rather than the view the fragment created.
        return mRlRoot;
    }

    @Override
    public void autoLoadMore(boolean loadMore){
        mRefreshLayout.autoLoadMore(0, loadMore);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Unlike onRefresh, keeps the current list and request state and loads with 1.
        topicListPresenter.loadTopicPage(1);
    }
}
