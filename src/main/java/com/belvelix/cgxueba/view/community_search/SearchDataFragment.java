/*
 * Shows one category of fuzzy-search results in a paged list. The category is fixed by the integer
 * passed to newInstance, and the keyword arrives through the event bus or restoreSearchContent.
 * bindViews sets up dividers and paging for the category. loadData then either clears the list for
 * a fresh search (loadType 0) or keeps it for the next page (loadType 1), and routes by category
 * to one of seven loaders; each builds a request whose cursor comes from the first or last loaded
 * item. All loaders share requestDisposable, the loading flag and the showLoadError tail, which
 * stops the indicators and picks an empty-state panel. A tapped row opens a screen chosen by the
 * item's runtime class, and in category 0 reply events raise the matching topic's comment count in
 * place.
 */
package com.belvelix.cgxueba.view.community_search;

import app.util.ClickUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apiconfig.RemoteApi;

import app.base.CoreFragment;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;
import com.belvelix.cgxueba.view.community_label.view.CommunityLabelActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.common.CommonActions;

import event.CommunityEvents;
import event.ReplyEvent;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetDataContentListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetOutSourceListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetRecuritmentJobsListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetTagByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetTopicListByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetUserListByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.SearchVideoEntriesByFuzzyQueryReq;
import net.evmedor.retrofit.bean.res.JobItemByFuzzyQuery;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;
import net.evmedor.retrofit.bean.res.SearchVideoEntries;
import net.evmedor.retrofit.bean.res.TagHeadInfo;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.UserListINFuzzyQuery;

import app.community.reply3.ReplyPublisher;

import app.session.UserSession;

import app.view.RootViewHolder;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the RootViewHolder handed to the adapter and to ReplyPublisher, and as the load-more
 * and refresh listener of mRefreshLayout; all list state below belongs to this single instance per
 * category.
 */
public class SearchDataFragment extends CoreFragment implements RootViewHolder, OnLoadMoreListener, OnRefreshListener {

    /**
     * Category that shares topic search with 7, but also creates the reply publisher and sends
     * topic type 1; the other category numbers appear as literals throughout.
     */
    private static final byte SEARCH_TYPE_ALL = 0;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.rv_search_result)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    /**
     * Created in bindViews, so every method that touches it assumes the views are bound; the
     * cursor getters cast its items to the result class of this fragment's category.
     */
    private SearchResultAdapter adapter;
    /**
     * Stays null unless searchType is SEARCH_TYPE_ALL, so addTopicReply checks for null before
     * publishing.
     */
    private ReplyPublisher commentHelper;

    // 搜索类型
    private int searchType;
    /**
     * Current keyword, read by every loader when it builds its request; set by
     * restoreSearchContent before binding or by search afterwards, and compared in search to skip
     * repeats.
     */
    private String searchContent;
    /**
     * Handle of the one request in flight; each loader disposes it before starting another, so
     * only the newest request delivers results into the adapter.
     */
    private io.reactivex.disposables.Disposable requestDisposable;
    /**
     * True from a callback's onStart until its onCompleted or showLoadError; onResume reads it to
     * choose between showing the refresh header again and reloading.
     */
    private boolean loading;

    /**
     * Set at the end of bindViews; after that restoreSearchContent does nothing and new keywords
     * have to come through search.
     */
    private boolean initialized;

    /**
     * The category is stored under the key "type"; bindViews reads it back and falls back to 0
     * when no arguments exist.
     */
    public static SearchDataFragment newInstance(int searchType) {
        SearchDataFragment fragment = new SearchDataFragment();
        Bundle args = new Bundle();

        args.putInt("type", searchType);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131558659;
    }

    @Override
    protected void bindViews(View view) {
        // searchType is valid only from this point on; a missing Bundle gives 0, which is
        // SEARCH_TYPE_ALL.
        searchType = getArguments() == null ? 0 : getArguments().getInt("type");

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh starts disabled. loadData enables it only to show the header via
        // toggleRefresh, and showLoadError disables it again one second after a load ends.
        mRefreshLayout.setEnableRefresh(false);

        // 标签搜索
        if (searchType == 1) {
            // Tags come back in one unpaged request, so load-more is turned off and the
            // over-scroll bounce with it.
            mRefreshLayout.setEnableOverScrollBounce(false);
            mRefreshLayout.setEnableLoadMore(false);
        }

        // With no item animator, notifyItemChanged calls such as the comment-count payload update
        // redraw the row in place without a change animation.
        mRcv.setItemAnimator(null);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        // The divider style depends on the category: 4 and 6 share one, 1 and 5 another, 7 and 0 a
        // third, and categories 2 and 3 get no divider.
        if (searchType == 4
                || searchType == 6) {
            mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                    .setHeightRes(2131165570)
                    .setColorRes(2131099812)
                    .build());
        } else if (searchType == 1
                || searchType == 5) {
            mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                    .setHeightRes(2131165554)
                    .setColorRes(2131100091)
                    .build());
        } else if (searchType == 7 || searchType == 0
        ) {
            mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                    .setHeightRes(2131165498)
                    .setColorRes(2131099812)
                    .build());
        }

        adapter = new SearchResultAdapter(hostActivity, this);
        // The adapter is put into its loading state before it is attached and before any request
        // is sent.
        adapter.showLoading();
        mRcv.setAdapter(adapter);
        // Taps go through onItemClick, which drops fast repeats and routes by item class.
        adapter.setOnItemClickListener((v, position) -> {
            onItemClick(v, position);
        });

        // A keyword passed to restoreSearchContent before binding triggers the first search right
        // away; without one, the list waits for the search event.
        if (!TextUtils.isEmpty(searchContent)) {
            adapter.setKeyword(searchContent);
            loadData(0);
        }

        // Set only after the possible first load, so a keyword restored earlier is used once and
        // later restore calls are ignored.
        initialized = true;

        // Only category 0 builds the publisher. Category 7 also passes the type check in
        // addTopicReply, but there commentHelper is null and the event is dropped.
        if (searchType == SEARCH_TYPE_ALL) {
            commentHelper = new ReplyPublisher(hostActivity, this);
            commentHelper.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
                @Override
                public void onPublished(final ReplyEvent event) {
                    // 更新话题的回复数
                    List<Object> data = adapter.getItems();
                    // Linear scan for the first topic whose id matches the reply. Its count goes
                    // up by one, only that row is rebound with the payload key, and the loop
                    // stops. Example: a reply to topic 42 sitting at position 3 turns 7 comments
                    // into 8 and notifies position 3. Items of other classes are skipped, and with
                    // no match the list stays unchanged.
                    for (final Object o : data) {
                        if (o instanceof TopicN) {
                            final TopicN topic = (TopicN) o;
                            if (topic.getTopicId() == event.getTopicId()) {
                                topic.setCommentCount(topic.getCommentCount() + 1);
                                adapter.notifyItemChanged(
                                        adapter.getItems().indexOf(o),
                                        "payload_refresh_comment_count"
                                );
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Each time the user starts dragging the list, an event is posted on the bus tag
                // carrying CommunityEvents.INPUT_LAYOUT_VISIBILITY.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 拖动时通知输入框布局
                    com.hwangjr.rxbus.RxBus.get().post(
                            "community_set_input_layout_visible",
                            CommunityEvents.INPUT_LAYOUT_VISIBILITY
                    );

                    // A refresh header still shown over existing results is closed once the user
                    // drags; with an empty list it stays until the load ends.
                    if (mRefreshLayout.isRefreshing() && adapter.getItemCount() > 0) {
                        mRefreshLayout.finishRefresh();
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_refresh)
    public void clickRefresh() {
        // Runs a fresh search (loadType 0) with the current keyword, clearing the list and hiding
        // both status panels first.
        loadData(0);
    }

    @Override
    protected void initData() {
        // 注册订阅
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    public void restoreSearchContent(String searchContent) {
        // Has effect only before bindViews completes: it stores the keyword without loading, and
        // bindViews then sends the first request with it.
        if (initialized) {
            return;
        }
        this.searchContent = searchContent;
    }

    private void clearLoadingFlag() {
        // Cleared in both onCompleted and showLoadError, so either path ends the loading state.
        loading = false;
    }

    private void setLoadingFlag() {
        loading = true;
    }

    @Override
    public View getRootView() {
        // The view that the adapter and ReplyPublisher reach through this RootViewHolder.
        return mRlRoot;
    }

    /**
     * A pull does nothing here: refresh is enabled only while loadData or onResume shows the
     * header, and the request itself is sent by loadData.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Next page: loadType 1 keeps the current items, and each loader takes its cursor from the
        // last one.
        loadData(1);
    }

    /**
     * Taps are ignored while ClickUtils reports a fast repeat for the same view id.
     */
    private void onItemClick(View v, int position) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }

        // The row's runtime class picks the destination screen and the id passed to it; an item of
        // any other class opens nothing.
        Object o = adapter.getItem(position);
        if (o instanceof TagHeadInfo) {
            CommunityLabelActivity.open(hostActivity, ((TagHeadInfo) o).getTagId());
        } else if (o instanceof UserListINFuzzyQuery) {
            CommunityPersonalActivityN.start(hostActivity, ((UserListINFuzzyQuery) o).getUserId());
        } else if (o instanceof SearchVideoEntries) {
            SearchVideoEntries entry = (SearchVideoEntries) o;

            // A video entry of listType 1 opens the album's learning path by album id; every other
            // listType opens the course section by entry id.
            if (entry.getListType() == 1) {
                // 教程
                LearnPathActivity.start(hostActivity, entry.getVideoAlbum().getAlbumsId());
            } else {
                // 视频
                ClassroomVideosActivity.launch(hostActivity, entry.getCourseSection().getEntryId());
            }
        } else if (o instanceof NewData) {
            WebViewActivity.startById(hostActivity, ((NewData) o).getDataId());
        } else if (o instanceof OutSourceProjectList) {
            MelbeLorActivity.start(hostActivity, ((OutSourceProjectList) o).getProjectId());
        } else if (o instanceof JobItemByFuzzyQuery) {
            PostDetailActivity.launch(hostActivity, ((JobItemByFuzzyQuery) o).getJobId());
        }
    }

    private void finishRefreshing() {
        // Only disables pull-to-refresh. showLoadError calls it one second after a load ends, and
        // the null check covers mRefreshLayout being null when that delayed call runs.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    private void reloadAdapterData() {
        // Emptying the adapter before a fresh request makes the cursor getters see zero items; the
        // keyword is then handed to the adapter for the new result set.
        adapter.clear();
        adapter.setKeyword(searchContent);
    }

    private void loadData(int loadType) {
        // A fresh search (loadType 0) shows the refresh header and clears the list; paging
        // (loadType 1) leaves both as they are.
        if (loadType == 0) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.toggleRefresh();
            reloadAdapterData();
        }

        // Both status panels are hidden before every request; showLoadError shows one again only
        // if the list ends up empty.
        mRlNoResult.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.GONE);
        // Categories 0 and 7 share the topic loader and differ only in the topic type it sends; a
        // category outside 0 to 7 sends no request.
        if (searchType == 0 || searchType == 7) {
            // 搜索话题
            loadTopicList(loadType);
        } else if (searchType == 1) {
            // 搜索标签
            loadTags();
        } else if (searchType == 2) {
            // 搜索人员
            loadUserList(loadType);
        } else if (searchType == 3) {
            // 搜索资讯
            loadNewData(loadType);
        } else if (searchType == 4) {
            // 搜索课程
            loadVideoEntries(loadType);
        } else if (searchType == 5) {
            // 搜索外包
            loadOutSourceList(loadType);
        } else if (searchType == 6) {
            // 搜索招聘
            loadJobList(loadType);
        }
    }

    /**
     * Called from each loader's onFinish with the callback's success flag as notFound, so it ends
     * every load, not only failed ones. Indicators stop, finishLoadMore gets the flag, and refresh
     * is disabled a second later. A panel appears only when the adapter is still empty. Example: a
     * new search returning [] leaves 0 items with success true, so the no-result panel shows. A
     * failed request on an empty list shows the network-error panel. A failed next page with 20
     * items shown shows neither.
     */
    private void showLoadError(boolean notFound) {
        clearLoadingFlag();

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(notFound);
        mRefreshLayout.postDelayed(() -> finishRefreshing(), 1000L);

        if (adapter.getItemCount() == 0) {
            if (notFound) {
                mRlNoResult.setVisibility(View.VISIBLE);
            } else {
                mRlNetError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cursor for video paging: 0 for a fresh search or an empty list, the first item's ranking for
     * loadType -1, and the last item's ranking for any other type. Example: paging with 20 entries
     * loaded sends the ranking of item 19. The cast expects every adapter item to be a
     * SearchVideoEntries, as in category 4.
     */
    private long getTopRanking(int loadType) {
        return loadType == 0 || adapter.getItemCount() == 0
                ? 0
                : loadType == -1
                ? ((SearchVideoEntries) adapter.getItem(0)).getRanking()
                : ((SearchVideoEntries) adapter.getItem(adapter.getItemCount() - 1)).getRanking();
    }

    /**
     * Same pattern for topics, with null instead of 0 as the first-page value; the time is read
     * with getCreationTime(false).
     */
    private String getTopCreationTime(int loadType) {
        return loadType == 0 || adapter.getItemCount() == 0
                ? null
                : loadType == -1
                ? ((TopicN) adapter.getItem(0)).getCreationTime(false)
                : ((TopicN) adapter.getItem(adapter.getItemCount() - 1)).getCreationTime(false);
    }

    /**
     * Same pattern for users, keyed by getNewrow, for category 2.
     */
    private long getTopNewrow(int loadType) {
        return loadType == 0 || adapter.getItemCount() == 0
                ? 0
                : loadType == -1
                ? ((UserListINFuzzyQuery) adapter.getItem(0)).getNewrow()
                : ((UserListINFuzzyQuery) adapter.getItem(adapter.getItemCount() - 1)).getNewrow();
    }

    /**
     * Same pattern for NewData rankings, for category 3.
     */
    private long getTopNewDataRanking(int loadType) {
        return loadType == 0 || adapter.getItemCount() == 0
                ? 0
                : loadType == -1
                ? ((NewData) adapter.getItem(0)).getRanking()
                : ((NewData) adapter.getItem(adapter.getItemCount() - 1)).getRanking();
    }

    /**
     * Same pattern for outsource project rankings, for category 5.
     */
    private long getTopOutSourceRanking(int loadType) {
        return loadType == 0 || adapter.getItemCount() == 0
                ? 0
                : loadType == -1
                ? ((OutSourceProjectList) adapter.getItem(0)).getRanking()
                : ((OutSourceProjectList) adapter.getItem(adapter.getItemCount() - 1)).getRanking();
    }

    /**
     * Same pattern for job rankings, for category 6.
     */
    private long getTopJobRanking(int loadType) {
        return loadType == 0 || adapter.getItemCount() == 0
                ? 0
                : loadType == -1
                ? ((JobItemByFuzzyQuery) adapter.getItem(0)).getRanking()
                : ((JobItemByFuzzyQuery) adapter.getItem(adapter.getItemCount() - 1)).getRanking();
    }

    private void loadUserList(int loadType) {
        // Disposing the previous request first means a slow earlier response cannot append its
        // items after this one starts, for example after a new keyword has cleared the list.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        GetUserListByFuzzyQueryReq req = new GetUserListByFuzzyQueryReq(
                UserSession.getInstance().getCheckCode()
        );
        req.setUserId(UserSession.getInstance().getUserId());
        // The cursor is the newrow of the last loaded user, or 0 on a fresh search; loadType
        // itself goes out as the pull direction and 20 as the page size.
        req.setCurNewrow(getTopNewrow(loadType));
        req.setPullDirection(loadType);
        req.setCount(20);
        req.setSearchContent(searchContent);

        requestDisposable = RemoteApi.getInstance().getUserListByFuzzyQuery(
                req, new ResponseCallback() {
                    @Override
                    public void onStart() {
                        setLoadingFlag();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        clearLoadingFlag();
                    }

                    @Override
                    public void onSuccess(final Response response) {
                        // Items are parsed and added only when CommonActions.handleResponseCode
                        // accepts the response.
                        if (CommonActions.handleResponseCode(hostActivity, response)) {
                            final List<UserListINFuzzyQuery> list
                                    = JsonUtils.fromJson(
                                    response.getData(),
                                    new TypeToken<List<UserListINFuzzyQuery>>() {
                                    }
                            );
                            // An empty page while paging turns load-more off for good. An empty
                            // first page adds nothing and leaves showLoadError to show the
                            // no-result panel.
                            if (ListUtils.isNotEmpty(list)) {
                                adapter.addAll(new ArrayList<>(list));
                            } else {
                                if (loadType == 1) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // success is the callback's own flag; it becomes the notFound argument of
                        // showLoadError.
                        showLoadError(success);
                    }

                    @Override
                    public void onFailure(final String errorMessage) {
                        // Only reports the message; the empty-state panel is left to
                        // showLoadError.
                        CommonActions.showNetworkError(hostActivity, errorMessage);
                    }
                }, null
        );
    }

    private void loadTopicList(int loadType) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        GetTopicListByFuzzyQueryReq req = new GetTopicListByFuzzyQueryReq(
                UserSession.getInstance().getCheckCode()
        );
        req.setUserId(UserSession.getInstance().getUserId());
        req.setSearchContent(searchContent);
        // Topics page by creation time rather than ranking: null on a fresh search, otherwise the
        // last topic's time. No page size is set here, unlike the user and job requests.
        req.setCurCreationTime(getTopCreationTime(loadType));
        req.setPullDirection(loadType);
        // Category 0 (SEARCH_TYPE_ALL) sends topic type 1, and category 7 sends 0.
        req.setTopicType((byte) (searchType == SEARCH_TYPE_ALL ? 1 : 0));

        requestDisposable = RemoteApi.getInstance().getTopicListByFuzzyQuery(
                req, new ResponseCallback() {
                    @Override
                    public void onStart() {
                        setLoadingFlag();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        clearLoadingFlag();
                    }

                    @Override
                    public void onSuccess(final Response response) {
                        if (CommonActions.handleResponseCode(hostActivity, response)) {
                            final List<TopicN> list
                                    = JsonUtils.fromJson(
                                    response.getData(),
                                    new TypeToken<List<TopicN>>() {
                                    }
                            );
                            // Same empty-page rule as the user search: only an empty next page
                            // ends load-more.
                            if (ListUtils.isNotEmpty(list)) {
                                adapter.addAll(new ArrayList<>(list));
                            } else {
                                if (loadType == 1) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        showLoadError(success);
                    }

                    @Override
                    public void onFailure(final String errorMessage) {
                        CommonActions.showNetworkError(hostActivity, errorMessage);
                    }
                }, null
        );
    }

    private void loadJobList(int loadType) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        // Built without the check code that the user, topic, tag and video requests pass to their
        // constructors; the cursor is the last job's ranking and the page size is 20.
        GetRecuritmentJobsListDataByFuzzyQueryReq req = new GetRecuritmentJobsListDataByFuzzyQueryReq();
        req.setCurRanking(getTopJobRanking(loadType));
        req.setPullDirection(loadType);
        req.setSearchContent(searchContent);
        req.setCount(20);
        req.setUserId(UserSession.getInstance().getUserId());

        requestDisposable = RemoteApi.getInstance().getRecuritmentJobsListDataByFuzzyQuery(
                req, new ResponseCallback() {
                    @Override
                    public void onStart() {
                        setLoadingFlag();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        clearLoadingFlag();
                    }

                    @Override
                    public void onSuccess(final Response response) {
                        if (CommonActions.handleResponseCode(hostActivity, response)) {
                            final List<JobItemByFuzzyQuery> list
                                    = JsonUtils.fromJson(
                                    response.getData(),
                                    new TypeToken<List<JobItemByFuzzyQuery>>() {
                                    }
                            );
                            if (ListUtils.isNotEmpty(list)) {
                                adapter.addAll(new ArrayList<>(list));
                            } else {
                                if (loadType == 1) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        showLoadError(success);
                    }

                    @Override
                    public void onFailure(final String errorMessage) {
                        CommonActions.showNetworkError(hostActivity, errorMessage);
                    }
                }, null
        );
    }

    private void loadOutSourceList(int loadType) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        // Outsource projects page by ranking; neither a page size nor a check code is set on this
        // request.
        GetOutSourceListDataByFuzzyQueryReq req = new GetOutSourceListDataByFuzzyQueryReq();
        req.setCurRanking(getTopOutSourceRanking(loadType));
        req.setPullDirection(loadType);
        req.setSearchContent(searchContent);
        req.setUserId(UserSession.getInstance().getUserId());

        requestDisposable = RemoteApi.getInstance().getOutSourceListDataByFuzzyQuery(
                req, new ResponseCallback() {
                    @Override
                    public void onStart() {
                        setLoadingFlag();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        clearLoadingFlag();
                    }

                    @Override
                    public void onSuccess(final Response response) {
                        if (CommonActions.handleResponseCode(hostActivity, response)) {
                            final List<OutSourceProjectList> list
                                    = JsonUtils.fromJson(
                                    response.getData(),
                                    new TypeToken<List<OutSourceProjectList>>() {
                                    }
                            );
                            if (ListUtils.isNotEmpty(list)) {
                                adapter.addAll(new ArrayList<>(list));
                            } else {
                                if (loadType == 1) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        showLoadError(success);
                    }

                    @Override
                    public void onFailure(final String errorMessage) {
                        CommonActions.showNetworkError(hostActivity, errorMessage);
                    }
                }, null
        );
    }

    private void loadNewData(int loadType) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        GetDataContentListDataByFuzzyQueryReq req = new GetDataContentListDataByFuzzyQueryReq();
        req.setCurRanking(getTopNewDataRanking(loadType));
        // This request takes the user through setCurrentUserId rather than setUserId; paging is by
        // the last item's ranking.
        req.setCurrentUserId(UserSession.getInstance().getUserId());
        req.setPullDirection(loadType);
        req.setSearchContent(searchContent);

        requestDisposable = RemoteApi.getInstance().getDataContentListDataByFuzzyQuery(
                req, new ResponseCallback() {
                    @Override
                    public void onStart() {
                        setLoadingFlag();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        clearLoadingFlag();
                    }

                    @Override
                    public void onSuccess(final Response response) {
                        if (CommonActions.handleResponseCode(hostActivity, response)) {
                            final List<NewData> list
                                    = JsonUtils.fromJson(
                                    response.getData(),
                                    new TypeToken<List<NewData>>() {
                                    }
                            );
                            if (ListUtils.isNotEmpty(list)) {
                                adapter.addAll(new ArrayList<>(list));
                            } else {
                                if (loadType == 1) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        showLoadError(success);
                    }

                    @Override
                    public void onFailure(final String errorMessage) {
                        CommonActions.showNetworkError(hostActivity, errorMessage);
                    }
                }, null
        );
    }

    /**
     * Tag search takes no loadType and sends no cursor, so it is a single request with count 0. An
     * empty result never reaches setNoMoreData(true), and bindViews already passes false to
     * setEnableOverScrollBounce for type 1.
     */
    private void loadTags() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        GetTagByFuzzyQueryReq req = new GetTagByFuzzyQueryReq(
                UserSession.getInstance().getCheckCode()
        );
        req.setUserId(UserSession.getInstance().getUserId());
        req.setSearchContent(searchContent);
        req.setCount(0);

        requestDisposable = RemoteApi.getInstance().getTagByFuzzyQuery(
                req, new ResponseCallback() {
                    @Override
                    public void onStart() {
                        setLoadingFlag();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        clearLoadingFlag();
                    }

                    @Override
                    public void onSuccess(final Response response) {
                        if (CommonActions.handleResponseCode(hostActivity, response)) {
                            final List<TagHeadInfo> list
                                    = JsonUtils.fromJson(
                                    response.getData(),
                                    new TypeToken<List<TagHeadInfo>>() {
                                    }
                            );
                            // Results are appended as they are; with load-more disabled for
                            // category 1, no next page is ever asked for.
                            if (ListUtils.isNotEmpty(list)) {
                                adapter.addAll(new ArrayList<>(list));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        showLoadError(success);
                    }

                    @Override
                    public void onFailure(final String errorMessage) {
                        CommonActions.showNetworkError(hostActivity, errorMessage);
                    }
                }, null
        );
    }

    private void loadVideoEntries(int loadType) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        SearchVideoEntriesByFuzzyQueryReq req = new SearchVideoEntriesByFuzzyQueryReq(
                UserSession.getInstance().getCheckCode()
        );

        // The cursor comes from getTopRanking; the request carries the check code, with the user
        // id as currentUserId.
        req.setCurRanking(getTopRanking(loadType));
        req.setCurrentUserId(UserSession.getInstance().getUserId());
        req.setPullDirection(loadType);
        req.setSearchContent(searchContent);

        requestDisposable = RemoteApi.getInstance().searchVideoEntriesByFuzzyQuery(
                req, new ResponseCallback() {
                    @Override
                    public void onStart() {
                        setLoadingFlag();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        clearLoadingFlag();
                    }

                    @Override
                    public void onSuccess(final Response response) {
                        if (CommonActions.handleResponseCode(hostActivity, response)) {
                            List<SearchVideoEntries> list = JsonUtils.fromJson(response.getData(),
                                    new TypeToken<List<SearchVideoEntries>>() {
                                    });
                            if (ListUtils.isNotEmpty(list)) {
                                adapter.addAll(new ArrayList<>(list));
                            } else {
                                if (loadType == 1) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        showLoadError(success);
                    }

                    @Override
                    public void onFailure(final String errorMessage) {
                        CommonActions.showNetworkError(hostActivity, errorMessage);
                    }
                }, null
        );
    }

    @Subscribe(
            tags = {
                    @Tag("search_topic_send_comment")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void addTopicReply(final ReplyEvent event) {
        // The reply is ignored while isHiddenState reports this fragment hidden.
        if (isHiddenState()) {
            return;
        }

        // Only the topic categories forward the reply; the publisher's callback set in bindViews
        // then raises the matching topic's comment count.
        if (searchType == 0
                || searchType == 7) {
            if (commentHelper != null) {
                commentHelper.publish(event);
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("community_search_content")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void search(String eventData) {
        // 若两次输入的内容相同，不搜索
        if (eventData.equals(searchContent)) {
            return;
        }

        // A new keyword resets the no-more-data state left by the previous search's last page, so
        // load-more works again.
        mRefreshLayout.setNoMoreData(false);
        // Stored before loadData because every loader reads searchContent when it builds its
        // request.
        searchContent = eventData;
        loadData(0);
    }

    @Subscribe(
            tags = {
                    @Tag("community_search_cancel")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void cancel(Object objVo) {
        // Stops delivery of the in-flight request without touching the list or the panels;
        // onDestroy also calls this with null.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause closed the header, so a request still loading gets its header shown again.
        if (loading) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.toggleRefresh();
        } else {
            // An empty list with neither panel visible and a keyword set means no result or error
            // has been shown yet, so the search is sent again.
            if (adapter.getItemCount() == 0) {
                // 数据为空时，需要加载数据
                if (mRlNetError.getVisibility() != View.VISIBLE
                        && mRlNoResult.getVisibility() != View.VISIBLE
                        && !TextUtils.isEmpty(searchContent)) {
                    loadData(0);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the header is closed and refresh disabled; onResume shows the header again
        // if a request is still loading.
        mRefreshLayout.autoLoadMore(0, true);
        mRefreshLayout.finishRefresh();

        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onDestroy() {
        // The adapter is released, the request cancelled and the bus subscription dropped before
        // the base class runs; any exception from unregister is swallowed so super.onDestroy is
        // still reached.
        if (adapter != null) {
            adapter.destroy();
        }

        cancel(null);

        try {
            com.hwangjr.rxbus.RxBus.get().unregister(this);
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    public void scrollToTop() {
        // The null check lets callers use this before the views are bound.
        if (mRcv != null) {
            mRcv.scrollToPosition(0);
        }
    }

    public void scrollByOffset(int offset) {
        // hidden comes from the base fragment; only a visible topic tab scrolls, and other
        // categories ignore the call.
        if (!hidden && mRefreshLayout != null) {
            if (searchType == 0 || searchType == 7) {
                // 滚动期间临时关闭，滚动后恢复
                mRefreshLayout.setEnableOverScrollBounce(false);

                mRcv.scrollBy(0, offset);

                // Turned back on after the scroll; category 1, whose bounce bindViews turned off,
                // never reaches this branch.
                mRefreshLayout.setEnableOverScrollBounce(true);
            }
        }
    }
}
