/*
 * Shows a RecyclerView fed by ClassVideoPresenter, with load-more for replies and tab syncing in
 * both directions. Callers move the list with scrollToTab, which maps tab 0 to the top, tab 1 to
 * the chapter index and any other value to the reply index. User drags instead post a tab index on
 * "class_video_change_tab_index" and close the input through "community_set_input_layout_visible".
 * pendingScroll and targetPosition carry a two-step scroll across callbacks: a far target is first
 * brought on screen, then aligned to the top once onScrolled sees it. resetState clears that state
 * along with the presenter's.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.bus.AppDataManager;
import app.base.CoreFragment;
import app.classroom.video.ClassVideoPresenter;

import course.CourseCommentView;

import event.CommunityEvents;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class VideosDataFragment extends CoreFragment implements CourseCommentView, OnLoadMoreListener {
    private ClassVideoPresenter videoPresenter;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    /**
     * scrollToTab sets this only for targets below the visible range. It is cleared when
     * onScrolled aligns the target or when the user starts dragging.
     */
    private boolean pendingScroll;
    private int targetPosition;

    // 最近记录的滚动状态：0-静止 1-拖拽
    private int scrollState;

    private boolean loading;

    /**
     * Both ids go into the argument bundle, which the system restores when the fragment is
     * recreated.
     */
    public static VideosDataFragment newInstance(int entryId, int videoId) {
        Bundle args = new Bundle();
        args.putInt("entryId", entryId);
        args.putInt("videoId", videoId);
        VideosDataFragment fragment = new VideosDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews(View rootView) {
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        mRcv.setLayoutManager(layoutManager);
        // Needs videoPresenter, which initData creates, so initData has to run before bindViews.
        videoPresenter.initAdapter(mRcv);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Bounce is turned off for the programmatic scroll and turned back on afterwards.
     */
    public void scrollRecyclerBy(int scrollY) {
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRcv.scrollBy(0, scrollY);
        mRefreshLayout.setEnableOverScrollBounce(true);
    }

    public void scrollToTab(int tabIndex) {
        // Returns quietly if called before the views, the presenter or any adapter items exist.
        if (videoPresenter == null || mRcv == null || mRcv.getAdapter() == null || mRcv.getAdapter().getItemCount() == 0 || mRcv.getLayoutManager() == null) {
            return;
        }

        int position;
        if (tabIndex == 0) {
            position = 0;
        } else if (tabIndex == 1) {
            int chapterIndex = videoPresenter.getSafeChapterIndex();
            position = chapterIndex;
        } else {
            int replyIndex = videoPresenter.getSafeReplyIndex();
            position = replyIndex;
        }

        // The presenter's indices are still checked against the current item count, and a position
        // equal to or past the count is ignored.
        if (mRcv.getAdapter().getItemCount() <= position) {
            // 无效的索引
            return;
        }
        targetPosition = position;

        LinearLayoutManager layoutManager = (LinearLayoutManager) mRcv.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // smoothScrollToPosition on an item at or above the top edge lands it at the top, so no
        // second step is needed.
        if (targetPosition <= firstVisible) {
            // 目标位置在首个可见项或其之前，直接平滑滚动到该位置
            mRcv.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisible) {
            // 目标位置在可见范围内，滚动使其显示在顶部
            View targetView = mRcv.getChildAt(targetPosition - firstVisible);
            // Child indices count from the first laid-out view. With firstVisible 3 and target 5,
            // the child is index 2, and its top is the distance to scroll.
            int top = targetView.getTop();
            mRcv.smoothScrollBy(0, top);
        } else {
            // 目标位置在可见范围之外，先平滑滚动，再激活 pending 等待其进入可见范围
            mRcv.smoothScrollToPosition(targetPosition);
            // A downward smoothScrollToPosition stops with the item at the bottom edge, so the
            // flag asks onScrolled to finish the move to the top.
            pendingScroll = true;
        }
    }

    public void resetState() {
        pendingScroll = false;
        targetPosition = 0;
        loading = false;
        if (videoPresenter != null) {
            videoPresenter.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any running load-more so the footer is not left in its loading state while paused.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        presenter = videoPresenter = new ClassVideoPresenter(hostActivity, this);
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // scrollState stays DRAGGING through any fling that follows a drag, because
                    // only IDLE resets it, so tab posts continue until the list stops.
                    scrollState = RecyclerView.SCROLL_STATE_DRAGGING;
                    // 用户主动拖拽时取消等待中的对齐
                    pendingScroll = false;
                    // 用户开始拖动时，隐藏输入框
                    AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollState = RecyclerView.SCROLL_STATE_IDLE;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 仅在用户主动拖拽时才处理Tab切换
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // A tab index is posted on every scroll callback while dragging, even when
                        // it has not changed. For example, with reply index 8, first visible
                        // positions 1 to 7 post tab 1, and 8 onward post tab 2.
                        if (firstVisiblePosition == 0) {
                            AppDataManager.getInstance().post("class_video_change_tab_index", 0);
                        } else if (firstVisiblePosition < videoPresenter.getSafeReplyIndex()) {
                            AppDataManager.getInstance().post("class_video_change_tab_index", 1);
                        } else {
                            AppDataManager.getInstance().post("class_video_change_tab_index", 2);
                        }
                    }
                }

                // Scrolls started from an idle list leave scrollState at IDLE, so they post no tab
                // changes but can still complete a pending alignment.
                if (pendingScroll) {
                    // 滚动过程中，检查目标位置是否进入可见范围
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        if (targetPosition >= firstVisible && targetPosition <= lastVisible) {
                            // 目标已可见，结束等待并滚动使其显示在顶部
                            pendingScroll = false;
                            // The flag is cleared before the follow-up smoothScrollBy so its own
                            // onScrolled calls cannot start the alignment again. A null child just
                            // skips the alignment.
                            View targetView = recyclerView.getChildAt(targetPosition - firstVisible);
                            if (targetView != null) {
                                int top = targetView.getTop();
                                recyclerView.smoothScrollBy(0, top);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_videos_data;
    }

    @Override
    public boolean isCommentEnabled() {
        // Returns the flag last stored by setLoading, false after resetState.
        return loading;
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setCommentEnabled(boolean enabled) {
        mRefreshLayout.autoLoadMore(0, enabled);
    }

    @Override
    public void showComments() {
        // Marks the replies exhausted so the footer stops calling onLoadMore.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each load-more gesture asks the presenter to load replies, and the presenter reports
        // back through the CourseCommentView methods.
        videoPresenter.loadReplies();
    }
}
