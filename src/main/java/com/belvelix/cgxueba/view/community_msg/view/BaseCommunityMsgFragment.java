/*
 * Shows one category of community messages in a refreshable list, driving a MessageListPresenter
 * that initData creates and bindViews attaches to the RecyclerView. The classification toggle
 * appears only when cmd is 89. It flips sortingEnabled, persists that flag under one cache key
 * shared by every instance, animates the llSortingRoot panel open or shut, and switches the
 * presenter between refreshMessages and loadNewMessages/loadMoreMessages. Pull-to-refresh,
 * load-more and the error-retry button all branch on the same sortingEnabled && cmd == 89 test. A
 * read-all request arrives over RxBus and opens a confirm dialog only in the fragment whose
 * category matches.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;
import app.list.view.ListView2;
import app.util2.AnimatorUtils;
import app.util2.Dialogs;
import app.message.MessageListPresenter;
import app.util.ObjectCache;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * <p>
 * Description: 社区消息列表fragment
 *
 */

public class BaseCommunityMsgFragment extends CoreFragment implements ListView2, OnLoadMoreListener, OnRefreshListener {

    /**
     * 设置分类展示的状态 true-分类形式展示 false-默认形式展示
     */
    private final String SP_COMMUNITY_MSG_IS_LOAD_SORT="sp_community_msg_is_load_sort";

    @BindView(R.id.ibErrorRefresh)
    ImageButton mIbErrorRefresh;
    @BindView(R.id.ivNoResult)
    ImageView mIvNoResult;

    @BindView(R.id.llSortingRoot)
    LinearLayout mLlSortingRoot;
    @BindView(R.id.ivSortingImg)
    ImageView mIvSortingImg;

    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.rlNoResult)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rlRoot)
    RelativeLayout mRlRoot;
    /**
     * 排序
     */
    @BindView(R.id.tvClassification)
    TextView mTvClassification;

    /**
     * 控制分类 默认收起状态
     **/
    private boolean sortingEnabled = false;
    /**
     * 排序展开收起的高度
     **/
    private int sortingHeight;

    /**
     * Spin on the error-retry button started by clickErrorRefresh; setTabIndex, onPause and
     * onDestroy cancel it.
     */
    private ObjectAnimator errorRefreshAnimator;
    /**
     * Rotation of mIvSortingImg started when the sort panel opens; only onDestroy cancels it.
     */
    private ObjectAnimator sortArrowAnimator;
    /**
     * toggleSortingRoot stores the collapse animation here and the expand animation in
     * sortHideAnimator, so each branch cancels the other's running animation before starting its
     * own.
     */
    private ValueAnimator sortShowAnimator;
    private ValueAnimator sortHideAnimator;

    private MessageListPresenter presenter;
    /**
     * Category read from the "cmd" argument in bindViews; it stays 0 if no arguments were set, and
     * only the value 89 enables the sorting controls.
     */
    private int cmd;

    /**
     * Read-all confirm dialog, built on first use and reused after that.
     */
    private Dialog dialog;

    /**
     * Animates llSortingRoot's height between 0 and sortingHeight over 500 ms. VISIBLE expands the
     * panel; any other value collapses it and applies that visibility at the end. If the height
     * still measures 0, the panel only switches visibility, with no animation.
     */
    private void toggleSortingRoot(int visibilityInShow) {
        // The height is measured once and cached; a cached 0 makes the next call measure again.
        if (sortingHeight == 0)
            measureSortingHeight();

        if (visibilityInShow == View.VISIBLE) {
            /**点击“准备展开”*/

            if (sortShowAnimator != null) {
                sortShowAnimator.cancel();
                sortShowAnimator = null;
            }
            if (sortingHeight == 0) {
                mLlSortingRoot.setVisibility(View.VISIBLE);
                return;
            }


            // For the expand, visibility is set at animation start so the panel grows from height
            // 0 instead of appearing only at the end.
            sortHideAnimator = AnimatorUtils.animateHeight(mLlSortingRoot,
                    500,
                    new AnimatorUtils.AnimationCallback() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (mLlSortingRoot != null)
                                mLlSortingRoot.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Clearing the field marks the expand as finished, so a later collapse
                            // has nothing to cancel.
                            sortHideAnimator = null;
                        }
                    },
                    0, sortingHeight);


        } else {
            /**点击“准备收起”*/

            if (sortHideAnimator != null) {
                sortHideAnimator.cancel();
                sortHideAnimator = null;
            }

            if (sortingHeight == 0) {
                mLlSortingRoot.setVisibility(visibilityInShow);
                return;
            }

            // For the collapse, visibility is applied only in onAnimationEnd, so the panel stays
            // shown while it shrinks from sortingHeight to 0.
            sortShowAnimator = AnimatorUtils.animateHeight(mLlSortingRoot,
                    500,
                    new AnimatorUtils.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The null check covers the views being unbound before the animation
                            // ends.
                            if (mLlSortingRoot != null)
                                mLlSortingRoot.setVisibility(visibilityInShow);

                            sortShowAnimator = null;
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                    },
                    sortingHeight, 0);
        }
    }


    /**
     * Takes the laid-out height. If that is 0, for example while the panel is GONE, it measures
     * the panel with UNSPECIFIED specs to get its natural content height.
     */
    private void measureSortingHeight() {
        sortingHeight = mLlSortingRoot.getHeight();

        if (sortingHeight == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mLlSortingRoot.measure(spec, spec);
            sortingHeight = mLlSortingRoot.getMeasuredHeight();
        }
    }

    /**
     * The null check lets this run from a posted Runnable after the views have been unbound.
     */
    private void autoRefresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.toggleRefresh();
    }

    /**
     * 实例化fragment对象
     */
    public static BaseCommunityMsgFragment newInstance(int cmd) {
        // The category is passed as the "cmd" argument so it survives fragment re-creation;
        // bindViews reads it back.
        Bundle bundle = new Bundle();
        bundle.putInt("cmd", cmd);
        BaseCommunityMsgFragment fragment = new BaseCommunityMsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showReadAllDialog() {
        if (dialog == null) {
            // The dialog's confirm callback calls markAllRead, which marks this fragment's cmd
            // category as read.
            dialog = Dialogs.createMessageDialogDefault(hostActivity, getString(R.string.push_message_confirm_read_all), view -> markAllRead(view));
        }

        dialog.show();
    }

    @Override
    public void refreshList() {
        // Only category 89 has a sort panel, so other categories ignore this call. For 89 it
        // collapses the panel without changing sortingEnabled.
        if (cmd != 89)
            return;

        toggleSortingRoot(View.GONE);
    }

    @Override
    public void postAutoRefresh() {
        if (mRefreshLayout != null) {
            // Posting defers the refresh until the layout has been attached and laid out.
            mRefreshLayout.post(this::autoRefresh);
        }
    }

    @OnClick({
            R.id.tvClassification
    })
    public void clickClassification() {

        // Repeated taps inside the guard's window are dropped, so the panel and presenter are not
        // toggled twice.
        if (guard.isFastClick("clickClassification")) return;

        Drawable drawable;
        // sortingEnabled is flipped only at the end, so here it still holds the state before the
        // tap; false means the sorted view is being opened.
        if (!sortingEnabled) {
            /**点击图标展开分类 刷新、加载更多 置为不可用*/
            mRefreshLayout.setEnableOverScrollBounce(false);
            // Saved so that bindViews restores sorted mode the next time any instance is created.
            ObjectCache.putCachedObject(hostActivity,SP_COMMUNITY_MSG_IS_LOAD_SORT,true);


            drawable = getResources().getDrawable(R.mipmap.icon_polygon_up);
            mTvClassification.setText(R.string.push_msg_close_sort);
            toggleSortingRoot(View.VISIBLE);
            sortArrowAnimator = AnimatorUtils.rotate(mIvSortingImg, 1000, 120, 0, 359);

            // Sorted mode reads from the cache with the flag true, then fetches through
            // refreshMessages.
            presenter.refreshListFromCache(true);
            presenter.refreshMessages();

        } else {
            /** 点击图标收起分类 刷新重置可用*/
            mRefreshLayout.setEnableOverScrollBounce(true);
            ObjectCache.putCachedObject(hostActivity,SP_COMMUNITY_MSG_IS_LOAD_SORT,false);
            drawable = getResources().getDrawable(R.mipmap.icon_polygon_down);
            mTvClassification.setText(R.string.push_msg_sort);
            toggleSortingRoot(View.GONE);
            /**  加载默认列表*/
            presenter.refreshListFromCache(false);
            // Default mode clears the cache flag and loads fresh messages through
            // loadNewMessages(true).
            presenter.loadNewMessages(true);
        }

        mTvClassification.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Clears any no-more-data footer that showLoadingMore set, so loading works again in the
        // new mode.
        mRefreshLayout.setNoMoreData(false);

        sortingEnabled = !sortingEnabled;
    }

    @OnClick({
            R.id.ibErrorRefresh
    })
    public void clickErrorRefresh() {
        // Spins the retry button until setTabIndex, onPause or onDestroy cancels it.
        errorRefreshAnimator = AnimatorUtils.rotate(mIbErrorRefresh, 1000, 120, 0, 359);


        // Uses the same branch as onRefresh: sorted category 89 refetches through refreshMessages,
        // and every other case loads the newest messages.
        if (sortingEnabled && cmd == 89) {
            /**排序列表的刷新列表*/
            presenter.refreshMessages();
        } else {
            /**非排序的刷新列表*/
            presenter.loadNewMessages(true);
        }
    }

    /**
     * Receives the activity's read-all tap on the main thread. Every registered instance gets the
     * event, so hidden fragments and other categories filter themselves out.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("community_msg_click_read_all"), thread = EventThread.MAIN_THREAD)
    public void clickReadAll(Integer categoryId) {
        if (isHiddenState())
            return;

        // categoryId is unboxed for this comparison, so a null payload would throw a
        // NullPointerException.
        if (cmd != categoryId)
            return;

        showReadAllDialog();
    }

    @Override
    public void onLoadStart() {
        // mRcv is null once the views are unbound, and then there is nothing to scroll.
        if (mRcv == null)
            return;

        // Jumps to the top so the results of a new load are seen from the start.
        mRcv.scrollToPosition(0);
    }

    @Override
    public void setTabIndex(int visibility) {
        // Stops the retry spin before showing or hiding the network-error layout.
        if (errorRefreshAnimator != null) {
            errorRefreshAnimator.cancel();
            errorRefreshAnimator = null;
        }

        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (sortingEnabled && cmd == 89) {
            /**排序列表的刷新列表*/
            presenter.refreshMessages();
        } else {
            // Pull-to-refresh outside sorted mode always asks for the newest messages.
            presenter.loadNewMessages(true);
        }
    }

    @Override
    protected void initData() {
        // The presenter is stored in both the base-class field and this typed field. bindViews
        // calls presenter.setupList, so the presenter must exist before bindViews runs.
        super.presenter = presenter = new MessageListPresenter(hostActivity, this);
        // Registering lets clickReadAll receive bus events; onDestroy unregisters.
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    protected void bindViews(View view) {

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            cmd = getArguments().getInt("cmd");
        }
        // The classification toggle is shown only for category 89.
        mTvClassification.setVisibility(cmd == 89 ? View.VISIBLE : View.GONE);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager lm = new LinearLayoutManager(hostActivity);
        mRcv.setLayoutManager(lm);
        // The layout manager is set before the list is handed to the presenter.
        presenter.setupList(mRcv);

        // The sort flag uses one key for every instance, so the last choice made in any category
        // 89 list is restored here; the default is false.
        Object isLoadSort=ObjectCache.getCachedObjectOrDefault(hostActivity,SP_COMMUNITY_MSG_IS_LOAD_SORT,false);

        if (isLoadSort!=null)
            sortingEnabled= (boolean) isLoadSort;

        // Restores the open-sort label, the up arrow and the disabled bounce; toggleSortingRoot is
        // not called here.
        if (sortingEnabled&&cmd==89){
            mTvClassification.setText(R.string.push_msg_close_sort);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_polygon_up);
            mTvClassification.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mRefreshLayout.setEnableOverScrollBounce(false);
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * 重写父类方法
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_community_msg_layout;
    }

    private void markAllRead(View view) {
        // Marks every message in this fragment's category as read through the presenter.
        presenter.readCategory(cmd);
    }

    @Override
    public void onDestroy() {
        // Only animators that are still running are cancelled here.
        if (sortArrowAnimator != null && sortArrowAnimator.isRunning()) {
            sortArrowAnimator.cancel();
        }
        if (errorRefreshAnimator != null && errorRefreshAnimator.isRunning()) {
            errorRefreshAnimator.cancel();
        }

        // Any failure while unregistering is swallowed, so super.onDestroy still runs.
        try {
            com.hwangjr.rxbus.RxBus.get().unregister(this);
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public void setPageIndex(int visibility) {
        // Shows or hides the no-result layout with the given visibility.
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // In sorted mode, load-more refetches the sorted list instead of paging; otherwise the
        // next page loads.
        if (sortingEnabled && cmd == 89) {
            /**排序列表的刷新列表*/
            presenter.refreshMessages();
        } else {
            /**非排序的刷新列表*/
            presenter.loadMoreMessages();
        }

    }

    @Override
    public boolean hasMore() {
        // Reports sortingEnabled, the persisted sort-mode flag, as the has-more state.
        return sortingEnabled;
    }

    @Override
    public void showLoadingMore() {
        // Marks the footer as having no more data; clickClassification clears this.
        mRefreshLayout.setNoMoreData(true);

    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    public void onPause() {
        super.onPause();
        mRefreshLayout.autoLoadMore(0,true);
        // Stops any running refresh indicator while the page is paused.
        mRefreshLayout.finishRefresh();

        // Pending panel animations are cancelled and the panel is forced GONE, so the next
        // toggleSortingRoot starts from a hidden panel.
        if (sortShowAnimator != null) {
            sortShowAnimator.cancel();
            sortShowAnimator = null;
        }

        if (sortHideAnimator != null) {
            sortHideAnimator.cancel();
            sortHideAnimator = null;
        }
        if (errorRefreshAnimator != null) {
            errorRefreshAnimator.cancel();
            errorRefreshAnimator = null;
        }

        mLlSortingRoot.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page asks the presenter to refresh a single message.
        presenter.refreshSingleMessage();
    }

    @Override
    public void setLoading(boolean flag) {
        // Passes the flag straight to autoLoadMore with zero delay.
        mRefreshLayout.autoLoadMore(0, flag);
    }

    @Override
    public void showEmpty() {
        // An empty result ends the running refresh indicator.
        mRefreshLayout.finishRefresh();
    }
}
