/*
 * Shows a label's community posts in a pull-to-refresh RecyclerView and acts as the TabView for
 * the presenter it creates. initData picks a TopicListPresenter or a LabelContentPresenter from
 * the "type" argument and stores it in the inherited presenter field and in one typed field. List
 * setup, refresh, load more and the item count on resume all branch on which typed field is
 * non-null. The presenter calls back through the TabView methods to show or hide the no-result and
 * network-error views, scroll the list and stop refreshing or loading. Scroll state changes are
 * posted as AppDataManager events for the input layout and, for type 5, for the publish control.
 */
package com.belvelix.cgxueba.view.community_label.view;

import app.util.ClickUtils;
import community.LabelContentPresenter;
import community.TopicListPresenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.TabView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import event.CommunityEvents;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class LabelDataFragment extends CoreFragment implements OnRefreshListener, OnLoadMoreListener, TabView {
    @BindView(R.id.v_community_rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.v_community_rcv)
    RecyclerView mRcv;
    @BindView(R.id.v_community_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_community_rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.v_community_rl_no_result)
    RelativeLayout mRlNoResult;
    /**
     * initData sets exactly one of these two presenters and the other stays null, so the null
     * checks below choose the branch.
     */
    private TopicListPresenter alternatePresenter;
    private LabelContentPresenter labelPresenter;
    /**
     * Records whether the last type 5 event posted was "visible true", so that a drag posts
     * "false" once instead of on every drag start.
     */
    private boolean publishVisible = true;
    /**
     * Set from the arguments in bindViews and read by the scroll listener. Until then it is 0,
     * which matches no branch.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_tab;
    }

    /**
     * Stores the arguments without "labelType". Of the keys set here, this class reads only
     * "type".
     */
    public static LabelDataFragment newInstance(String tagIds, int type, int subType) {
        Bundle bundle = new Bundle();
        bundle.putString("tagIds", tagIds);
        bundle.putInt("type", type);
        bundle.putInt("subType", subType);
        LabelDataFragment fragment = new LabelDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The same as newInstance but with "labelType" added. LabelSubChoiceFragment builds every one
     * of its pages through this factory.
     */
    public static LabelDataFragment newInstanceWithLabelType(String tagIds, int type, int subType, int labelType) {
        Bundle bundle = new Bundle();
        bundle.putString("tagIds", tagIds);
        bundle.putInt("type", type);
        bundle.putInt("subType", subType);
        bundle.putInt("labelType", labelType);
        LabelDataFragment fragment = new LabelDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * LabelSubChoiceFragment.scrollCurrentFragmentBy calls this. Over-scroll bounce is turned off
     * only while scrollBy runs and is turned back on right after. The null check makes the call do
     * nothing once unbind has cleared the views.
     */
    public void scrollByOffset(int offset) {
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.setEnableOverScrollBounce(false);
            this.mRcv.scrollBy(0, offset);
            this.mRefreshLayout.setEnableOverScrollBounce(true);
        }
    }

    @Override
    protected void initViews() {
        this.mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every drag start asks the input layout to show, for every type.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppDataManager.getInstance().post("community_set_input_layout_visible",
                            CommunityEvents.INPUT_LAYOUT_VISIBLE);
                }
                // Only type 5 gets this branch. Reaching idle always posts true, and a drag posts
                // false only if the last post was true. For example, idle, then drag, then a
                // second drag posts true, then false, then nothing.
                if (type == 5) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        publishVisible = true;
                        AppDataManager.getInstance().post("throne_cup_label_change_publish_visible", true);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (publishVisible) {
                            AppDataManager.getInstance().post("throne_cup_label_change_publish_visible", false);
                        }
                        publishVisible = false;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Arguments are read here without a null check, so the fragment must be built with one of
        // the factories. Types 3, 4 and 5 get a TopicListPresenter. Any other value gets a
        // LabelContentPresenter, including 0 from a missing key.
        int i = getArguments().getInt("type");
        if (i == 4 || i == 5 || i == 3) {
            this.presenter = this.alternatePresenter = new TopicListPresenter(this.hostActivity, this);
        } else {
            this.presenter = this.labelPresenter = new LabelContentPresenter(this.hostActivity, this);
        }
    }

    @Override
    protected void bindViews(View rootView) {
        mRlNoResult.setBackgroundResource(R.color.backgroundColor);
        mRlNetError.setBackgroundResource(R.color.backgroundColor);
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        this.mRcv.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        // Attaches the list to whichever presenter initData created. If neither exists, the
        // RecyclerView gets only its layout manager.
        if (this.labelPresenter != null) {
            this.labelPresenter.setupList(this.mRcv);
        } else if (this.alternatePresenter != null) {
            this.alternatePresenter.setupRecyclerView(this.mRcv);
        }
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        this.mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void smoothScrollListBy(int scrollY) {
        this.mRcv.smoothScrollBy(0, scrollY);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        this.mRlNetError.setVisibility(visibility);
    }

    @Override
    public void scrollListToPosition(int position) {
        if (mRcv != null) {
            mRcv.scrollToPosition(position);
        }
    }

    /**
     * Jumps to the first item before starting the refresh indicator. Once unbind has cleared mRcv,
     * it does nothing.
     */
    @Override
    public void refreshFromTop() {
        if(mRcv != null) {
            mRcv.scrollToPosition(0);
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    public void showNoMoreData() {
        this.mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public View getRootView() {
        return this.mRlRoot;
    }

    /**
     * With a LabelContentPresenter this loads the page before the first item; otherwise
     * TopicListPresenter.onPostLoad runs.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LabelContentPresenter labelContent = this.labelPresenter;
        if (labelContent != null) {
            labelContent.refresh();
        } else {
            TopicListPresenter topicList = this.alternatePresenter;
            if (topicList != null) {
                topicList.onPostLoad();
            }
        }
    }

    /**
     * Works like onRefresh: loadNextPage for the label presenter, onPreload for the topic
     * presenter, and nothing if neither exists.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        LabelContentPresenter labelContent = this.labelPresenter;
        if (labelContent != null) {
            labelContent.loadNextPage();
        } else {
            TopicListPresenter topicList = this.alternatePresenter;
            if (topicList != null) {
                topicList.onPreload();
            }
        }
    }

    @OnClick({R.id.v_net_error_refresh})
    public void clickNetErrorRefresh() {
        // Repeated taps under the same key inside ClickUtils's window are dropped.
        if (!ClickUtils.isFastClick("clickNetErrorRefresh"))
            this.mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes the same call as setLoading(true), then finishRefresh, so the refresh indicator is
        // stopped while the fragment is paused.
        this.mRefreshLayout.autoLoadMore(0, true);
        this.mRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays 0 when no presenter exists, which the check below treats as an empty list.
        int itemCount = 0;
        LabelContentPresenter labelContent = this.labelPresenter;
        if (labelContent != null) {
            itemCount = labelContent.getItemCount();
        } else {
            TopicListPresenter topicList = this.alternatePresenter;
            if (topicList != null) {
                itemCount = topicList.getTopicCount();
            }
        }
        // Only a list that is empty, with neither the error view nor the no-result view showing,
        // gets an automatic refreshFromTop on resume. A list with items keeps its scroll position.
        if (this.mRlNetError.getVisibility() == View.GONE && this.mRlNoResult.getVisibility() == View.GONE && itemCount == 0) {
            refreshFromTop();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        this.mRefreshLayout.autoLoadMore(0, loading);
    }

    @Override
    public void showEmpty() {
        // Only ends the refresh animation. mRlNoResult changes only through setNoResultVisibility.
        this.mRefreshLayout.finishRefresh();
    }
}
