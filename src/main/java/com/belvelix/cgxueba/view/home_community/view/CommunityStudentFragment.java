/*
 * Shows a refreshable, paged list of student community topics with a topic-count header and two
 * filter buttons, and leaves loading and filtering to a StudentTopicPresenter. initData creates
 * the presenter and registers the fragment with AppDataManager. bindViews then wires the refresh
 * layout and hands the RecyclerView to that presenter, so initData has to run first. The presenter
 * drives the screen back through the CommunityListView callbacks, while refresh and load-more
 * gestures go out through onRefresh and onLoadMore. onDestroy unregisters the fragment before the
 * base teardown.
 */
package com.belvelix.cgxueba.view.home_community.view;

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

import app.bus.AppDataManager;
import app.base.CoreFragment;
import app.community.view2.CommunityListView;
import community.topic.StudentTopicPresenter;

import event.CommunityEvents;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CommunityStudentFragment extends CoreFragment implements CommunityListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.mTvTopicNum)
    TextView mTvTopicNum;
    @BindView(R.id.mOptionType)
    TextView mOptionType;
    @BindView(R.id.mOptionSchool)
    TextView mOptionSchool;
    @BindView(R.id.mRefreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRcv)
    RecyclerView mRcv;
    @BindView(R.id.mRlNoResult)
    RelativeLayout mRlNoResult;
    /**
     * Created in initData and also stored in the inherited presenter field; bindViews, the click
     * handlers and the refresh callbacks all use it without a null check.
     */
    private StudentTopicPresenter topicPresenter;

    public static CommunityStudentFragment newInstance() {
        return new CommunityStudentFragment();
    }

    @Override
    protected void bindViews(View view) {
        mRlNoResult.setBackgroundResource(R.color.X3);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setItemAnimator(null);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        // Relies on topicPresenter from initData; if bindViews ran first, this call would throw a
        // NullPointerException.
        topicPresenter.setupRecyclerView(mRcv);
    }

    @Override
    protected void initData() {
        presenter = topicPresenter = new StudentTopicPresenter(hostActivity, this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initViews() {
        // Reacts only when a drag begins, not on settling or idle, so each new touch scroll posts
        // one input-layout event through AppDataManager.
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.INPUT_LAYOUT_EVENT);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    public void showResultCount(int totalCount) {
        mTvTopicNum.setText(getString(R.string.community_topic_introduce, totalCount));
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Styles the school filter button: when isEmpty is true the message shows in Y1 with icon_up,
     * otherwise in X6 with comm_icon_unfolded.
     */
    @Override
    public void showLoadResult(boolean isEmpty, String msg) {
        mOptionSchool.setText(msg);
        mOptionSchool.setTextColor(ContextCompat.getColor(hostActivity, isEmpty ? R.color.Y1 : R.color.X6));
        mOptionSchool.setCompoundDrawablesWithIntrinsicBounds(0, 0, isEmpty ? R.drawable.icon_up : R.drawable.comm_icon_unfolded, 0);
    }

    /**
     * Same styling as showLoadResult, but applied to the type filter button mOptionType.
     */
    @Override
    public void showFollowState(boolean isEmpty, String msg) {
        mOptionType.setText(msg);
        mOptionType.setTextColor(ContextCompat.getColor(hostActivity, isEmpty ? R.color.Y1 : R.color.X6));
        mOptionType.setCompoundDrawablesWithIntrinsicBounds(0, 0, isEmpty ? R.drawable.icon_up : R.drawable.comm_icon_unfolded, 0);
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setLoading(boolean isLoading) {
        mRefreshLayout.autoLoadMore(0, isLoading);
    }

    /**
     * The null check covers calls that arrive after unbind has cleared the bound views;
     * setNoMoreData(true) stops further load-more on the refresh layout.
     */
    @Override
    public void showNoMoreData() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void refreshFromTop() {
        if (mRcv == null) {
            return;
        }
        mRcv.scrollToPosition(0);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void smoothScrollListBy(int tabCount) {
        mRcv.smoothScrollBy(0, tabCount);
    }

    /**
     * Adds the refresh layout's current y to the offset and turns bounce off around the scroll so
     * this programmatic move does not trigger an over-scroll bounce; for example, offset 100 and
     * getY 40.5 scroll by 140 pixels, with the fraction dropped by the int cast.
     */
    public void scrollByOffset(int offset) {
        // 偏移
        if (mRefreshLayout == null || mRcv == null) {
            return;
        }
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRcv.scrollBy(0, (int) (offset + mRefreshLayout.getY()));
        mRefreshLayout.setEnableOverScrollBounce(true);
    }

    /**
     * Here tabCount is used as an adapter position, and the jump is immediate, unlike the animated
     * smoothScrollListBy.
     */
    @Override
    public void scrollListToPosition(int tabCount) {
        mRcv.scrollToPosition(tabCount);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        if (mRlNoResult == null) {
            return;
        }
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int position) {

    }

    public void scrollToTop() {
        if (mRcv == null) {
            return;
        }
        mRcv.scrollToPosition(0);
    }

    /**
     * Returns whatever handleBackPressed reports, so calling it also runs the presenter's back
     * handling; it returns false while no presenter exists.
     */
    public boolean isPresenterActive() {
        if (topicPresenter != null) {
            return topicPresenter.handleBackPressed();
        }
        return false;
    }

    @OnClick(R.id.mOptionSchool)
    public void clickSchoolStatus() {
        // A repeat tap that guard.isFastClick flags under this key is dropped; this check sits on
        // top of the binding's debouncing listener.
        if (guard.isFastClick("clickSchoolStatus")) {
            return;
        }
        topicPresenter.showSchoolFilter();
    }

    @OnClick(R.id.mOptionType)
    public void clickStudentStatus() {
        if (guard.isFastClick("clickStudentStatus")) {
            return;
        }
        topicPresenter.showStudentStatusFilter();
    }

    @Override
    public void onDestroy() {
        // Any exception from unregister is swallowed so that super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more maps to onPreload, and pull-to-refresh below maps to onPostLoad.
        topicPresenter.onPreload();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null once unbind has run; otherwise this makes the same autoLoadMore(0, true) call as
        // setLoading(true) and stops any running refresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoLoadMore(0, true);
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        topicPresenter.onPostLoad();
    }

}
