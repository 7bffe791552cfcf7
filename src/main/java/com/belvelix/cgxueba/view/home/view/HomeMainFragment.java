/*
 * Runs the home feed screen: a refreshable list with a collapsing toolbar, a search entry, and a
 * floating comment input. Scrolling drives the toolbar. The offset divided by the header height
 * gives a 0–1 progress that sets the background alpha, switches the search and label styling, and
 * shows a second toolbar at full collapse. The same scroll handler triggers paging near the list
 * end. A presenter loads data and calls back through the `ResourceUploadView` methods. One of
 * these callbacks scrolls to the top and then shows a tip popup, coordinated with the shared
 * `PromoManager` so only one promo or tip is on screen at a time. Bus events show or hide the
 * input layout and request refreshes.
 */
package com.belvelix.cgxueba.view.home.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_search.CommunitySearchActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRecyclerView;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.ListUtils;
import app.util.ObjectCache;
import app.util.StatusBarUtil;

import event.CommunityEvents;
import event.InputEvent;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import app.session.UserSession;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.home.adapter.HomePageAdapter;
import app.home.adapter.PromoManager;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.res.HomePageAdvertisingData;
import net.evmedor.retrofit.bean.res.HomePageDataItem;

import app.home.HomePagePresenter;

import json.JsonUtils;

import view3.ResourceUploadView;

import app.ui.popup.TipDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeMainFragment extends CoreFragment implements ResourceUploadView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rootView)
    RelativeLayout mRootView;

    @BindView(R.id.rcv)
    CustomRecyclerView mRcv;

    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;

    @BindView(R.id.input_bg)
    View mInputBg;

    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;

    @BindView(R.id.toolbar_bg)
    View mToolbarBg;

    @BindView(R.id.toolbar_bg2)
    View mToolbarBg2;

    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.tv_search2)
    TextView mTvSearch2;

    @BindView(R.id.tv_label)
    TextView mTvLabel;

    @BindView(R.id.tv_label2)
    View mTvLabel2;

    @BindView(R.id.invite_levitation_entrance)
    View mInviteLevitationEntrance;

    /**
     * Ratio of the list's vertical scroll offset to `maxScrollOffset`, clamped to the range 0–1 in
     * `onScrolled`.
     */
    private float scrollProgress;
    private ColorDrawable toolbarBgDrawable;
    private float maxScrollOffset;
    private String searchHint;

    /**
     * True while the search and label use the light style, used while the header is still largely
     * expanded. It lets `onScrolled` restyle only when the 0.51 threshold is crossed, not on every
     * scroll event.
     */
    private boolean isSearchLight = true;
    /**
     * Set when the scroll-to-top-and-tip sequence starts; cleared once `showTip` runs. If the
     * sequence is interrupted, `onResume` and `onHiddenChanged` use it to restart the sequence.
     */
    private boolean pendingRefresh;
    private boolean loadMoreEnabled;

    /**
     * Listener registered with `PromoManager` while the tip waits for it to become free; kept so
     * the listener is registered only once and can be removed.
     */
    private PromoManager.IdleListener pendingTipRunnable;
    private TipDialog tipPopup;

    private HomePagePresenter homePresenter;

    /**
     * Returns true only for a valid position in a non-empty adapter whose item reports
     * `isNotCustomDataType()` as false. It is used as the divider's skip condition. The cast
     * assumes the list adapter is a `HomePageAdapter`.
     */
    private static boolean isDecorationPosition(int position, RecyclerView parent) {
        if (position < 0) {
            return false;
        }
        BaseListAdapter adapter = null;
        if (parent.getAdapter() != null) {
            adapter = (HomePageAdapter) parent.getAdapter();
        }
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        HomePageDataItem homePageDataItem = (HomePageDataItem) adapter.getItem(position);
        return !homePageDataItem.isNotCustomDataType();
    }

    /**
     * Callback run by `PromoManager` once it is idle. It re-checks `hidden` because the fragment
     * may have been hidden while waiting.
     */
    private void showTipWhenReady() {
        if (!hidden) {
            showTip();
        }
    }

    /**
     * Shows the tip immediately when no promo is busy and the fragment is visible. Otherwise it
     * registers `showTipWhenReady` as a listener. The null check means repeated calls while
     * waiting add only one listener.
     */
    private void showTipOrWait() {
        if (!PromoManager.busy && !hidden) {
            showTip();
        } else if (pendingTipRunnable == null) {
            pendingTipRunnable = this::showTipWhenReady;
            PromoManager.getInstance().addListener(pendingTipRunnable);
        }
    }

    /**
     * Guarded on `mRcv` because it is posted and may run after the views are gone.
     */
    private void scrollToTopAndRefresh() {
        if (mRcv != null) {
            mRcv.scrollToPosition(0);
            mRefreshLayout.toggleRefresh();
        }
    }

    /**
     * Clears the stored popup info so the same tip is not shown again, then lets `PromoManager`
     * move on to its next queued item.
     */
    private void onTipDismissed() {
        tipPopup = null;
        homePresenter.setEndPopupsInfo(null);
        PromoManager.getInstance().dispatchNext();
    }

    /**
     * With no end-popup info there is nothing to show, so it only ends the pending sequence.
     * Otherwise it claims `PromoManager.busy` and drops any waiting listener. It then anchors the
     * tip to the avatar of the first visible list row. If no such row or avatar exists, it hands
     * control straight back through `dispatchNext` so the promo queue is not left stalled.
     */
    private void showTip() {
        if (homePresenter.getEndPopupsInfo() == null) {
            pendingRefresh = false;
            return;
        }

        boolean showed = false;
        pendingRefresh = false;
        PromoManager.busy = true;

        if (pendingTipRunnable != null) {
            PromoManager.getInstance().removeListener(pendingTipRunnable);
            pendingTipRunnable = null;
        }

        RecyclerView.LayoutManager manager = mRcv.getLayoutManager();
        if (manager != null) {
            View first = manager.getChildAt(0);
            if (first != null) {
                View iconView = first.findViewById(R.id.iv_avatar);
                if (iconView != null) {
                    int[] loc = new int[2];
                    iconView.getLocationOnScreen(loc);
                    // Screen coordinates include the toolbar, so its height is subtracted. For
                    // example, an avatar at y=400 with a 56px toolbar gives an icon offset of
                    // y=344.
                    loc[1] -= getResources().getDimensionPixelSize(R.dimen.toolbarHeight);
                    tipPopup = new TipDialog(hostActivity);
                    tipPopup.setOnDismissListener(this::onTipDismissed);
                    tipPopup.setTexts(homePresenter.getEndPopupsInfo().getTitle(), homePresenter.getEndPopupsInfo().getContent());
                    tipPopup.setIconOffset(loc[0], loc[1]);
                    tipPopup.showAtBottom(mRootView);
                    showed = true;
                }
            }
        }

        if (!showed) {
            PromoManager.getInstance().dispatchNext();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    protected void initViews() {
        mInputLayout.addLayoutListener(hostActivity);
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag posts `HIDE_INPUT` on the bus, which reaches this fragment's own
                // `setInputLayoutVisibility` and closes the input.
                if (newState ==RecyclerView.SCROLL_STATE_DRAGGING){
                    InputEvent event = CommunityEvents.HIDE_INPUT;
                    AppDataManager.getInstance().post("community_set_input_layout_visible", event);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // For example, if the header height is 300px, an offset of 180 gives 0.6. That is
                // at least 0.51, so the dark search style is applied and the toolbar alpha becomes
                // `(int)(255*0.6)` = 153. An offset of 450 clamps to 1.0, which also shows the
                // second toolbar.
                scrollProgress = ((float) rv.computeVerticalScrollOffset()) / maxScrollOffset;
                scrollProgress = Math.min(scrollProgress, 1.0f);
                if (scrollProgress < 0) {
                    scrollProgress = 0.0f;
                }

                if (scrollProgress >= 0.51) {
                    if (isSearchLight) {
                        isSearchLight = false;
                        mTvSearch.setBackgroundResource(R.drawable.bg_gray_btn);
                        mTvSearch.setTextColor(ContextCompat.getColor(hostActivity, R.color.on_surface_alpha60));
                        mTvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_small_search, 0, 0, 0);
                        mTvLabel.setBackgroundResource(R.drawable.bg_gray_btn);
                        mTvLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_small_topic, 0, 0, 0);
                        mTvLabel.setTextColor(ContextCompat.getColor(hostActivity, R.color.on_surface_high_emphasis));
                        StatusBarUtil.setStatusBarDarkMode(hostActivity, true);
                    }
                } else {
                    if (!isSearchLight) {
                        isSearchLight = true;
                        mTvSearch.setBackgroundResource(R.drawable.bg_white_btn);
                        mTvSearch.setTextColor(ContextCompat.getColor(hostActivity, R.color.surface));
                        mTvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_small_search_f, 0, 0, 0);
                        mTvLabel.setBackgroundResource(R.drawable.bg_white_btn);
                        mTvLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_small_topic_f, 0, 0, 0);
                        mTvLabel.setTextColor(ContextCompat.getColor(hostActivity, R.color.surface));
                        StatusBarUtil.setStatusBarDarkMode(hostActivity, false);
                    }
                }

                // Checking the current visibility first means views change only when progress
                // crosses 1.0 in either direction.
                if (scrollProgress >= 1.0f && mToolbarBg2.getVisibility() == View.GONE) {
                    mToolbarBg2.setVisibility(View.VISIBLE);
                    mTvLabel2.setVisibility(View.VISIBLE);
                    mTvSearch2.setVisibility(View.VISIBLE);
                } else if (scrollProgress < 1.0f && mToolbarBg2.getVisibility() == View.VISIBLE) {
                    mToolbarBg2.setVisibility(View.GONE);
                    mTvLabel2.setVisibility(View.GONE);
                    mTvSearch2.setVisibility(View.GONE);
                }

                // The same drawable is reused and set again on each scroll event; only its alpha
                // changes.
                toolbarBgDrawable.setAlpha((int) (255 * scrollProgress));
                mToolbarBg.setBackground(toolbarBgDrawable);

                if (loadMoreEnabled) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    if (layoutManager != null) {
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        RecyclerView.Adapter adapter = rv.getAdapter();
                        // Paging starts once 12 or fewer items remain after the last visible one.
                        // For example, with 50 items and last visible position 38, 50−38=12
                        // triggers `onLoadMore`. Any running pull-to-refresh is finished first so
                        // the two indicators do not overlap. This check runs on every scroll event
                        // while the condition holds.
                        if (adapter != null && adapter.getItemCount() - lastPosition <= 12) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
                            onLoadMore(mRefreshLayout);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The presenter is also stored in the inherited `presenter` field. Registering with the
        // bus is what activates the `@Subscribe` methods below.
        homePresenter = new HomePagePresenter(hostActivity, this);
        presenter = homePresenter;
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindViews(View view) {
        toolbarBgDrawable = new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.surface));
        // Header height, in pixels, at which the toolbar is fully collapsed. It is the divisor for
        // `scrollProgress`.
        maxScrollOffset = getResources().getDimensionPixelSize(R.dimen.home_header_height);
        mInputLayout.setBottomHeight(getResources().getDimensionPixelSize(R.dimen.community_input_bottom));
        mInputLayout.setFullScreen(true);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRcv.setItemAnimator(null);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setColorRes(R.color.divider)
                .setMarginRes(R.dimen.home_page_list_padding_horizontal)
                .setSkipCondition((position, parent) -> isDecorationPosition(position, parent))
                .build());

        // Requires `homePresenter`, so `initData` must have run before this method.
        homePresenter.setupRecyclerView(mRcv);
        // Cached ads are stored per user under a key built from the user id. Each entry of a
        // non-empty parsed list is queued in `PromoManager`, in list order.
        Object object = ObjectCache.getCachedObject(hostActivity, UserSession.getInstance().getUserId() + "sp_home_page_ad");
        if (object != null) {
            List<HomePageAdvertisingData> advertisingData = JsonUtils.fromJson(object.toString(), new TypeToken<List<HomePageAdvertisingData>>() {
            });
            if (ListUtils.isNotEmpty(advertisingData)) {
                for (HomePageAdvertisingData data : advertisingData) {
                    PromoManager.getInstance().enqueue(data);
                }
            }
        }

        // 隐藏悬浮入口
        mInviteLevitationEntrance.setVisibility(View.GONE);
    }

    /**
     * Scrolls the list by the distance between the event's target position and the input layout's
     * top edge. For example, a position of 900 with the layout at y=600 scrolls by 300px.
     */
    private void scrollToInputPosition(InputEvent event) {
        scrollListBy(event.getPosition() - (int) mInputLayout.getY());
    }

    public static HomeMainFragment newInstance() {
        return new HomeMainFragment();
    }

    @Override
    public void setLoading(boolean enabled) {
        // Ends the load-more footer; `enabled` is passed to the refresh layout's `finishLoadMore`.
        mRefreshLayout.finishLoadMore(enabled);
    }

    @Override
    public void setUploadEnabled(boolean enabled) {
        // Controls whether `onScrolled` may trigger paging.
        loadMoreEnabled = enabled;
    }

    @Override
    public void showUploadError(String hint) {
        // Kept so `clickSearch` can pass the same hint as the search keyword.
        searchHint = hint;
        mTvSearch.setText(hint);
        mTvSearch2.setText(hint);
    }

    @Override
    public void showUploadProgress(int position) {
        mRcv.scrollToPosition(position);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Overscroll bounce is disabled only for this programmatic scroll, so the refresh layout does
     * not bounce, then re-enabled. It does nothing if the views are not bound.
     */
    public void scrollListBy(int dy) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRcv.scrollBy(0, dy);
        mRefreshLayout.setEnableOverScrollBounce(true);
    }

    /**
     * Starts the scroll-to-top-then-tip sequence and marks it pending so it can be restarted
     * later. The 400ms delay before `showTipOrWait` gives the scroll and header close time to
     * settle before the first row's avatar position is read.
     */
    @Override
    public void hideUploadProgress() {
        pendingRefresh = true;
        // 清除自动滑动
        mRcv.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        mRcv.scrollToPosition(0);
        mRcv.startTouchLock();
        mRefreshLayout.closeHeaderOrFooter();
        mRefreshLayout.postDelayed(this::showTipOrWait, 400);
    }

    public boolean isSearchLightStyle() {
        return isSearchLight;
    }

    /**
     * An empty result only needs to stop the refresh indicator.
     */
    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onUploadFinished() {
        // Posted to the refresh layout's queue rather than run inline.
        mRefreshLayout.post(this::scrollToTopAndRefresh);
    }

    @OnClick(R.id.input_bg)
    public void clickInputBg() {
        // A true result from `guard.check` for this key makes the click return without effect.
        if (guard.check("clickInputBg")) {
            return;
        }
        InputEvent event = CommunityEvents.HIDE_INPUT;
        setInputLayoutVisibility(event);
    }

    @OnClick({R.id.tv_label, R.id.tv_label2})
    public void clickLabel() {
        if (guard.check("clickLabel")) {
            return;
        }
        InputEvent event = CommunityEvents.HIDE_INPUT;
        setInputLayoutVisibility(event);
        WebViewActivity.startWithShare(hostActivity, "TopicTagDiplay", false);
    }

    @OnClick({R.id.tv_search, R.id.tv_search2})
    public void clickSearch() {
        if (guard.check("clickSearch")) {
            return;
        }
        InputEvent event = CommunityEvents.HIDE_INPUT;
        setInputLayoutVisibility(event);
        CommunitySearchActivity.startWithKeyword(hostActivity, searchHint);
    }

    /**
     * Returns true when it closed a visible input, so the caller can treat the event as handled;
     * returns false when the views are unbound or the input is already hidden.
     */
    public boolean hideInputIfVisible() {
        if (mInputLayout != null && mInputLayout.getVisibility() == View.VISIBLE) {
            InputEvent event = CommunityEvents.HIDE_INPUT;
            setInputLayoutVisibility(event);
            return true;
        }
        return false;
    }

    @OnClick(R.id.invite_levitation_entrance)
    public void levitationEntrance() {
        if (guard.check("levitationEntrance")) {
            return;
        }
        WebViewActivity.startWithShare(hostActivity, "https://m.app.example/app/invitation?from_wecom=1", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInputLayout != null) {
            mInputLayout.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes the `PromoManager` listener so a later dispatch does not call back into a destroyed
     * fragment. Any exception from unregistering is swallowed so `super.onDestroy()` still runs.
     */
    @Override
    public void onDestroy() {
        if (mInputLayout != null) {
            mInputLayout.removeLayoutListener(hostActivity);
            mInputLayout.saveDraft();
        }
        if (pendingTipRunnable != null) {
            PromoManager.getInstance().removeListener(pendingTipRunnable);
            pendingTipRunnable = null;
        }

        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Reads the inherited `hidden` field through `this`, not the parameter. If a tip sequence was
     * left pending, it restarts once the fragment is visible and no promo is busy.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pendingRefresh && !PromoManager.busy && !this.hidden) {
            hideUploadProgress();
        }
    }

    @Override
    public void onPause() {
        // Stops any refresh or load-more animation so it is not left running while the fragment is
        // paused.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh && !PromoManager.busy && !hidden) {
            hideUploadProgress();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        homePresenter.loadAll();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging calls the presenter with a fixed argument of 1; the page position itself is not
        // tracked here.
        homePresenter.loadHomePageData(1);
    }

    /**
     * Bus-triggered refresh is ignored while the fragment is hidden.
     */
    @Subscribe(tags = {@Tag("home_refresh_current_page")}, thread = EventThread.MAIN_THREAD)
    public void refreshByBus(Object t) {
        if (mRcv != null && !isHiddenState()) {
            mRcv.scrollToPosition(0);
            mRefreshLayout.toggleRefresh();
        }
    }

    @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        if (isHiddenState()) {
            return;
        }
        mInputLayout.setCompleteSend(event.getCompleteSend());
        if (event.getPosition() != Integer.MAX_VALUE) {
            if (mInputLayout.isSameDraft(event)) {
                mInputLayout.showKeyboard();
                return;
            }

            mInputLayout.setDraft(event);
            mInputBg.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            mInputLayout.postDelayed(() -> scrollToInputPosition(event), 200);
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        }
    }
}
