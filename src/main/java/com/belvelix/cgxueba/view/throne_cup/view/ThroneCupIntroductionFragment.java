/*
 * Shows a three-tab panel: tabs 0 and 1 load one of two HTML pages into a WebView inside a scroll
 * view, and tab 2 shows a course list driven by CourseListPresenter inside a pull-to-refresh
 * layout. switchTab records tabIndex and restyles the tabs. For the web tabs it queues a page load
 * through reloadWebView and loadPage; for the course tab it swaps to the list and starts a refresh
 * when no courses are loaded. WebView callbacks collect failing URLs and call onLoadFailed, which
 * branches on tabIndex to choose the error view. Scrolling either view hides the publish button
 * through AppDataManager events and shows it again once scrolling stops.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewUtils;
import com.belvelix.cgxueba.widget.MyNestedScrollView;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import app.community3.CourseListPresenter;

import event.CommunityEvents;

import java.util.ArrayList;
import java.util.List;

import app.contract.CourseView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import apiconfig.ApiClient;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ThroneCupIntroductionFragment extends CoreFragment implements CourseView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.root_view)
    ConstraintLayout mRootView;
    @BindView(R.id.tv_tab_introduction)
    TextView mTvTabIntroduction;
    @BindView(R.id.tv_tab_note)
    TextView mTvTabNote;
    @BindView(R.id.tv_tab_course)
    TextView mTvTabCourse;
    @BindView(R.id.throne_cup_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.throne_cup_rcv)
    RecyclerView mRcv;
    @BindView(R.id.scroll_view)
    MyNestedScrollView mScrollView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    private WebViewUtils webViewUtils;
    /**
     * URLs reported by the error callbacks during the current load; emptied at each
     * onPageFinished.
     */
    private List<String> failedUrls;
    /**
     * Set when the error layout replaces the page and reset when a new page starts; while it is
     * true, onProgressChanged leaves the scroll view hidden.
     */
    private boolean errorShown;
    private int tabIndex = 0;//0:tab介绍 1:tab笔记 2:课程Tab

    public CourseListPresenter coursePresenter;


    /**
     * 切换tab
     *
     * @param currentTabIndex 选择的Tab
     */
    private void switchTab(int currentTabIndex) {
        // Tapping the tab already selected does nothing. Because tabIndex starts at 0, a first tap
        // on the introduction tab is ignored; its page is loaded by initWebView instead.
        if (currentTabIndex == tabIndex) {
            return;
        }
        tabIndex = currentTabIndex;
        // Tabs 0 and 1 differ here only in which tab gets the highlighted color and background.
        // The page itself is chosen later in loadPage, which reads the tabIndex set just above.
        if (currentTabIndex == 0) {
            mRefreshLayout.setEnableOverScrollBounce(false);
            mTvTabIntroduction.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary));
            mTvTabNote.setTextColor(ContextCompat.getColor(hostActivity, R.color.c_333333));
            mTvTabCourse.setTextColor(ContextCompat.getColor(hostActivity, R.color.c_333333));
            mTvTabIntroduction.setBackgroundResource(R.drawable.bg_c_f6f5f5_tl_tr_8);
            mTvTabNote.setBackgroundResource(R.drawable.bg_c_e4e4e4_tl_tr_8);
            mTvTabCourse.setBackgroundResource(R.drawable.bg_c_e4e4e4_tl_tr_8);

            reloadWebView();
        } else if (currentTabIndex == 1) {
            mRefreshLayout.setEnableOverScrollBounce(false);
            mTvTabIntroduction.setTextColor(ContextCompat.getColor(hostActivity, R.color.c_333333));
            mTvTabNote.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary));
            mTvTabCourse.setTextColor(ContextCompat.getColor(hostActivity, R.color.c_333333));
            mTvTabIntroduction.setBackgroundResource(R.drawable.bg_c_e4e4e4_tl_tr_8);
            mTvTabNote.setBackgroundResource(R.drawable.bg_c_f6f5f5_tl_tr_8);
            mTvTabCourse.setBackgroundResource(R.drawable.bg_c_e4e4e4_tl_tr_8);

            reloadWebView();
        } else {
            //加载课程列表
            mWebView.loadUrl("about:blank");
            // The scroll view is hidden here, and onProgressChanged leaves it hidden on tab 2 even
            // though the about:blank load above reports progress.
            mScrollView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableOverScrollBounce(true);
            mTvTabIntroduction.setTextColor(ContextCompat.getColor(hostActivity, R.color.c_333333));
            mTvTabNote.setTextColor(ContextCompat.getColor(hostActivity, R.color.c_333333));
            mTvTabCourse.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary));
            mTvTabIntroduction.setBackgroundResource(R.drawable.bg_c_e4e4e4_tl_tr_8);
            mTvTabNote.setBackgroundResource(R.drawable.bg_c_e4e4e4_tl_tr_8);
            mTvTabCourse.setBackgroundResource(R.drawable.bg_c_f6f5f5_tl_tr_8);

            // Clears any page error left from tabs 0 or 1. The list refreshes only when the
            // presenter has no courses yet, so returning to tab 2 keeps a list that is already
            // loaded. onRefreshFinished turns refresh off, so it is re-enabled before
            // toggleRefresh.
            mRlNetError.setVisibility(View.GONE);
            if (!coursePresenter.hasCourses()) {
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.toggleRefresh();
            }
        }
    }

    /**
     * Any message shows the publish button again and marks it visible; onScrollChanged sends
     * message 1 with a 100 ms delay.
     */
    private Handler showPublishHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AppDataManager.getInstance().post("throne_cup_change_publish_visible", true);
            publishVisible = true;
        }
    };
    /**
     * Tracks whether the last posted publish event was "visible", so the hide event is posted once
     * per scroll rather than on every change.
     */
    private boolean publishVisible = true;

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change, including settling, asks the community input layout
                // to hide.
                AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);

                // Idle shows the publish button and dragging hides it. The settling state after a
                // fling changes nothing, so the button stays hidden until the list is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    publishVisible = true;
                    AppDataManager.getInstance().post("throne_cup_change_publish_visible", true);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖动中
                    if (publishVisible) {
                        //隐藏
                        AppDataManager.getInstance().post("throne_cup_change_publish_visible", false);
                    }
                    publishVisible = false;
                }
            }
        });
        // The web pages scroll inside mScrollView, so it gets its own listener, which uses the
        // delayed handler instead of scroll states.
        mScrollView.setScrollChangedListener((ThroneCupIntroductionFragment.this::onScrollChanged));
    }

    private void initWebView() {
        // failedUrls and webViewUtils are created before any load, since the clients set up below
        // use both of them.
        failedUrls = new ArrayList<>();
        webViewUtils = new WebViewUtils();
        WebViewUtils.setupWebSettings(hostActivity, mWebView);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // The scroll view is revealed on the first progress of a load, unless the course
                // tab is active or the current page has already shown the error layout.
                if (newProgress > 0 && tabIndex != 2) {
                    if (mScrollView.getVisibility() == View.GONE) {
                        if (!errorShown) {
                            mScrollView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen video is handed to WebViewUtils; onHideCustomView calls it again to
                // leave fullscreen.
                webViewUtils.enterFullscreen(getActivity(), view, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty full-size frame, so no loading indicator is drawn while video
                // buffers.
                FrameLayout frameLayout = new FrameLayout(hostActivity);
                frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                webViewUtils.exitFullscreen(getActivity());
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page start clears the error flag so that onProgressChanged can show the
                // scroll view again.
                errorShown = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Each error callback only records the failing URL; whether to show the error view
                // is decided in onPageFinished.
                failedUrls.add(failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
                super.onReceivedHttpError(view, request, error);
                failedUrls.add(request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                failedUrls.add(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only an error on the finished page's own URL counts. If pageOne.html gets a 404,
                // onReceivedHttpError adds that URL, and onPageFinished finds it and shows the
                // error view; a failed image on the page is recorded but ignored. The list is
                // emptied after each page either way.
                if (failedUrls.contains(url)) {
                    onLoadFailed(0);
                }
                failedUrls.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView rather than being handed to another app.
                view.loadUrl(url);
                return true;
            }
        });

        reloadWebView();
    }

    /**
     * 加载web
     */
    private void loadPage() {
        // loadPage runs later through mWebView.post, and by then unbind may have set the bound
        // views to null.
        if (mScrollView == null) {
            return;
        }
        mRefreshLayout.setVisibility(View.GONE);
        mRlNoResult.setVisibility(View.GONE);
        String url1 = ApiClient.resolveUrl("Content/wzbApp/pageOne.html");
        String url2 = ApiClient.resolveUrl("Content/wzbApp/pageTwo.html");
        // Tab 0 gets pageOne.html; any other tab gets pageTwo.html.
        String url = tabIndex == 0 ? url1 : url2;
        mWebView.loadUrl(url);
        //隐藏网络错误布局
        mRlNetError.setVisibility(View.GONE);
    }

    /**
     * 滑动监听,滑动时隐藏发布按钮,停止滑动100ms后恢复显示
     *
     * @param v          被监听的View
     */
    private void onScrollChanged(MyNestedScrollView v, int scrollX, int scrollY) {
        // Hides the button only on the first change of a scroll; later changes just push the
        // pending show further out.
        if (publishVisible) {
            //隐藏
            publishVisible = false;
            AppDataManager.getInstance().post("throne_cup_change_publish_visible", false);
        }
        // Removing the pending message before re-sending restarts the 100 ms delay. The button
        // therefore reappears 100 ms after the last change: changes at 0, 50 and 90 ms show it at
        // 190 ms.
        showPublishHandler.removeMessages(1);
        showPublishHandler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView and drops queued handler messages, so no delayed show runs after
        // the fragment is gone.
        WebViewUtils.destroyWebView(mWebView);
        showPublishHandler.removeCallbacksAndMessages(null);
        showPublishHandler = null;
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Also stored in the base class's presenter field. bindViews calls coursePresenter, so
        // this must have run before it.
        coursePresenter = new CourseListPresenter(hostActivity, this);
        presenter = coursePresenter;
    }


    @Override
    protected void bindViews(View view) {
        // The fragment itself handles both pull-to-refresh and load-more, and forwards each to the
        // presenter.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setMarginRes(R.dimen.d_margin_lr).showLastDivider().setColorRes(R.color.c_979797).build());
        coursePresenter.setupCourseList(mRcv);

        // initWebView ends with reloadWebView, so the introduction page starts loading as soon as
        // the views are bound.
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_throne_cup_introduction;
    }


    /** 加载失败 : Web view加载的报错信息 */
    @Override
    public void onLoadFailed(int type) {
        // On the web tabs, errorShown keeps onProgressChanged from showing the page again until a
        // new page starts. On the course tab the error view appears only when the list is empty,
        // so a failed refresh or load-more keeps loaded courses visible.
        if (tabIndex == 0 || tabIndex == 1) {
            errorShown = true;
            mScrollView.setVisibility(View.GONE);
            mRlNetError.setVisibility(View.VISIBLE);
        } else if (tabIndex == 2) {
            if (!coursePresenter.hasCourses()) {
                mRlNetError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefreshFinished() {
        // Pull-to-refresh is switched off after every finish; switchTab turns it back on before
        // refreshing an empty list. Outside tab 2 the refresh layout is hidden, so a finish that
        // arrives after leaving the course tab leaves the web page in view.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
        if (tabIndex != 2) {
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void enableLoadMore() {
        // Tells the refresh layout that no more data remains to load.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        // Ends the current load-more, passing enable as its success flag.
        mRefreshLayout.finishLoadMore(enable);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh passes true and load-more passes false to the same presenter method.
        coursePresenter.loadCourses(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        coursePresenter.loadCourses(false);
    }


    /** tab:介绍 :事件 */
    @OnClick(R.id.tv_tab_introduction)
    public void clickIntroduction() {
        // All three tab handlers check the same key, so a tap on one tab right after a tap on
        // another is also dropped.
        if (guard.isFastClick("clickTab")) return;
        switchTab(0);
    }

    /** tab:笔记 :事件 */
    @OnClick(R.id.tv_tab_note)
    public void clickNote() {
        if (guard.isFastClick("clickTab")) return;
        switchTab(1);
    }

    /** tab:课程 :事件 */
    @OnClick(R.id.tv_tab_course)
    public void clickCourse() {
        if (guard.isFastClick("clickTab")) return;
        switchTab(2);
    }

    /** 网络错误：刷新:事件 */
    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (guard.isFastClick("clickNetErrorRefresh")) return;
        // On the course tab, retry goes through a list refresh; on the web tabs it reloads the
        // current page. In both cases a banner refresh event is posted afterward.
        if (tabIndex == 2) {
            mRefreshLayout.toggleRefresh();
            mRlNetError.setVisibility(View.GONE);
        } else {
            reloadWebView();
        }
        //尝试通知轮播图刷新
        AppDataManager.getInstance().post("throne_cup_refresh_banner", CommunityEvents.REFRESH);
    }

    /**
     * 重新加载
     */
    private void reloadWebView() {
        // Blanking first clears the old page. loadPage is posted rather than called, so the real
        // URL is loaded after this blank load has been queued.
        mWebView.loadUrl("about:blank");
        mWebView.post(this::loadPage);
    }

}
