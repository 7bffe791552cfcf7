/*
 * Runs a keyword search across eight remote sources and shows the results in one RecyclerView
 * list. The sources are topic summaries, tags, news, videos, users, outsourcing projects, jobs,
 * and a paged list of topics. reloadAll starts one request per source. Each request's onComplete
 * stores its parsed list, sets that source's done flag and success flag, and calls appendSection
 * with a one-byte section code. appendSection merges that section into the adapter, and once all
 * eight done flags are set it ends the refresh and chooses between the list, the network-error
 * view and the no-result view. New keywords arrive through the "community_search_content" bus
 * event. The "community_search_cancel" event and onDestroy dispose all in-flight requests.
 */
package com.belvelix.cgxueba.view.community_search;

import app.util.ClickUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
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

import app.util.ListUtils;
import app.util.DebugLog;

import event.ReplyEvent;
import event.CommunityEvents;

import app.base.CoreFragment;

import app.community.reply3.ReplyPublisher;

import app.rx.subscriber.DisposableResourceSubscriber;
import app.common.CommonActions;
import app.session.UserSession;
import app.bus.AppDataManager;
import apiconfig.RemoteApi;
import callback.ResponseCallback;
import json.JsonUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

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

/**
 * Search result page for one keyword, driven by bus events and the refresh layout callbacks; all
 * section state lives in the fields below.
 */
public class SearchTopicFragment extends CoreFragment implements RootViewHolder, OnLoadMoreListener, OnRefreshListener {
    /**
     * Created in initRecyclerView, so it is null until bindViews has run.
     */
    private SearchResultAdapter adapter;
    /**
     * Set by setKeyword before the views are bound, and by search afterwards; every request reads
     * it as its search content.
     */
    private String searchKeyword;
    /**
     * Becomes true in bindViews; after that setKeyword ignores its argument and keyword changes
     * must come through search.
     */
    private boolean initialized;
    /**
     * allTopics holds the paged topic list (requested with count 10, section 6); topicHeadList
     * holds the short topic summary (count 2, section 1).
     */
    private List<TopicN> allTopics, topicHeadList;
    private List<UserListINFuzzyQuery> userList;
    private List<TagHeadInfo> tagList;
    private List<NewData> newsList;
    private List<SearchVideoEntries> videoList;
    private List<OutSourceProjectList> outsourceList;
    private List<JobItemByFuzzyQuery> jobList;
    @BindView(R.id.mRl_RootView)
    RelativeLayout mRlRoot;
    @BindView(R.id.mRl_NoResult)
    RelativeLayout mRlNoResult;
    @BindView(R.id.mRcv)
    RecyclerView mRcv;
    @BindView(R.id.mRl_NetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.mRefreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    /**
     * One done flag per request; appendSection only finishes the refresh when all eight are true,
     * and reloadAll clears a flag only for a section it actually re-requests.
     */
    private boolean refreshing, topicHeadDone, topicPageDone, userDone, tagDone, newsDone,
            videoDone, outsourceDone, jobDone;
    /**
     * Despite the names, each flag is assigned the callback's success value in onComplete, so true
     * means that section loaded; reloadAll re-requests only sections whose flag is false, and
     * search resets them all to false.
     */
    private boolean topicHeadError, topicPageError, userError, tagError, newsError, videoError,
            outsourceError, jobError;
    /**
     * Handles of the latest request per section, kept so a repeat request or cancel can dispose
     * the one still running.
     */
    private DisposableResourceSubscriber topicHeadRequest, topicPageRequest, userRequest, tagRequest,
            newsRequest, videoRequest, outsourceRequest, jobRequest;
    /**
     * Created in bindViews and used by addTopicReply to publish replies typed on this page.
     */
    private ReplyPublisher commentHelper;

    /**
     * Merges one finished section into the adapter by code: 1 topic summary, 2 tags, 3 news, 4
     * videos, 5 users, 6 paged topics, 7 outsourcing, 8 jobs; then checks whether every request
     * has completed.
     */
    private void appendSection(byte type) {
        switch (type) {
            case 1:
                // Null or empty lists add nothing, so a failed or empty section leaves the adapter
                // untouched but still counts toward completion below.
                if (ListUtils.isNotEmpty(topicHeadList)) {
                    // Only the last item of a summary section carries the check-more flag, so the
                    // adapter shows that link once, at the end of the block.
                    topicHeadList.get(topicHeadList.size() - 1).setNeedShowCheckMore(true);
                    // An empty adapter just takes the whole block; a copy is added so later
                    // changes to the field do not touch adapter data.
                    if (adapter.getItemCount() == 0) {
                        adapter.addAll(new ArrayList<>(topicHeadList));
                    } else {
                        // Sections finish in any order, so a summary block is inserted before the
                        // first paged topic (a TopicN with isJumpCommunityDetail) and the paged
                        // list stays at the bottom. Example: with 10 paged topics and nothing else
                        // shown, index becomes 0; with a 2-item tag block ahead of them, index
                        // becomes 2.
                        int index = adapter.getItemCount();
                        for (Object data : adapter.getItems()) {
                            if (data instanceof TopicN && ((TopicN) data).isJumpCommunityDetail()) {
                                index = adapter.getItems().indexOf(data);
                                break;
                            }
                        }
                        // Keeps the insertion index from going negative before insertItems.
                        if (index < 0) {
                            index = 0;
                        }
                        adapter.insertItems(index, new ArrayList<>(topicHeadList));
                    }
                }
                break;
            case 2:
                // Tags follow the same rules as the topic summary: the last item gets check-more
                // and the block goes before the paged topics.
                if (ListUtils.isNotEmpty(tagList)) {
                    tagList.get(tagList.size() - 1).setNeedShowCheckMore(true);
                    if (adapter.getItemCount() == 0) {
                        adapter.addAll(new ArrayList<>(tagList));
                    } else {
                        int index = adapter.getItemCount();
                        for (Object data : adapter.getItems()) {
                            if (data instanceof TopicN && ((TopicN) data).isJumpCommunityDetail()) {
                                index = adapter.getItems().indexOf(data);
                                break;
                            }
                        }
                        if (index < 0) {
                            index = 0;
                        }
                        adapter.insertItems(index, new ArrayList<>(tagList));
                    }
                }
                break;
            case 3:
                // Unlike the other summary sections, news items get no check-more flag on their
                // last entry.
                if (ListUtils.isNotEmpty(newsList)) {
                    if (adapter.getItemCount() == 0) {
                        adapter.addAll(new ArrayList<>(newsList));
                    } else {
                        int index = adapter.getItemCount();
                        for (Object data : adapter.getItems()) {
                            if (data instanceof TopicN && ((TopicN) data).isJumpCommunityDetail()) {
                                index = adapter.getItems().indexOf(data);
                                break;
                            }
                        }
                        if (index < 0) {
                            index = 0;
                        }
                        adapter.insertItems(index, new ArrayList<>(newsList));
                    }
                }
                break;
            case 4:
                // Videos are merged like the other summary sections, ahead of the first paged
                // topic.
                if (ListUtils.isNotEmpty(videoList)) {
                    videoList.get(videoList.size() - 1).setNeedShowCheckMore(true);
                    if (adapter.getItemCount() == 0) {
                        adapter.addAll(new ArrayList<>(videoList));
                    } else {
                        int index = adapter.getItemCount();
                        for (Object data : adapter.getItems()) {
                            if (data instanceof TopicN && ((TopicN) data).isJumpCommunityDetail()) {
                                index = adapter.getItems().indexOf(data);
                                break;
                            }
                        }
                        if (index < 0) {
                            index = 0;
                        }
                        adapter.insertItems(index, new ArrayList<>(videoList));
                    }
                }
                break;
            case 5:
                // Users are merged like the other summary sections, ahead of the first paged
                // topic.
                if (ListUtils.isNotEmpty(userList)) {
                    userList.get(userList.size() - 1).setNeedShowCheckMore(true);
                    if (adapter.getItemCount() == 0) {
                        adapter.addAll(new ArrayList<>(userList));
                    } else {
                        int index = adapter.getItemCount();
                        for (Object data : adapter.getItems()) {
                            if (data instanceof TopicN && ((TopicN) data).isJumpCommunityDetail()) {
                                index = adapter.getItems().indexOf(data);
                                break;
                            }
                        }
                        if (index < 0) {
                            index = 0;
                        }
                        adapter.insertItems(index, new ArrayList<>(userList));
                    }
                }
                break;
            case 6:
                // The paged topics are always appended at the end instead of being inserted, which
                // keeps them below every summary block; an empty list adds nothing.
                if (allTopics != null) {
                    adapter.addAll(new ArrayList<>(allTopics));
                }
                break;
            case 7:
                // Outsourcing projects are merged like the other summary sections, ahead of the
                // first paged topic.
                if (ListUtils.isNotEmpty(outsourceList)) {
                    outsourceList.get(outsourceList.size() - 1).setNeedShowCheckMore(true);
                    if (adapter.getItemCount() == 0) {
                        adapter.addAll(new ArrayList<>(outsourceList));
                    } else {
                        int index = adapter.getItemCount();
                        for (Object data : adapter.getItems()) {
                            if (data instanceof TopicN && ((TopicN) data).isJumpCommunityDetail()) {
                                index = adapter.getItems().indexOf(data);
                                break;
                            }
                        }
                        if (index < 0) {
                            index = 0;
                        }
                        adapter.insertItems(index, new ArrayList<>(outsourceList));
                    }
                }
                break;
            case 8:
                // Jobs are merged like the other summary sections, ahead of the first paged topic.
                if (ListUtils.isNotEmpty(jobList)) {
                    jobList.get(jobList.size() - 1).setNeedShowCheckMore(true);
                    if (adapter.getItemCount() == 0) {
                        adapter.addAll(new ArrayList<>(jobList));
                    } else {
                        int index = adapter.getItemCount();
                        for (Object data : adapter.getItems()) {
                            if (data instanceof TopicN && ((TopicN) data).isJumpCommunityDetail()) {
                                index = adapter.getItems().indexOf(data);
                                break;
                            }
                        }
                        if (index < 0) {
                            index = 0;
                        }
                        adapter.insertItems(index, new ArrayList<>(jobList));
                    }
                }
                break;
        }
        // Runs only after the last of the eight requests has completed; earlier calls only merge
        // data.
        if (topicPageDone && topicHeadDone && userDone && tagDone && newsDone && videoDone
                && outsourceDone && jobDone) {
            refreshing = false;
            mRefreshLayout.finishRefresh();
            // Pull-to-refresh stays disabled until search or onResume enables it again for the
            // next load.
            mRefreshLayout.setEnableRefresh(false);
            // Shows the network error only when no section succeeded, since these flags hold
            // success values.
            if (!topicHeadError && !tagError && !userError && !topicPageError && !newsError &&
                    !videoError && !outsourceError && !jobError) {
                mRlNetError.setVisibility(View.VISIBLE);
            } else {
                // At least one request succeeded, but if no section returned items the no-result
                // view is shown.
                if (adapter.getItemCount() == 0) {
                    mRlNoResult.setVisibility(View.VISIBLE);
                } else {
                    // With no paged topics there is nothing to page through, so the refresh layout
                    // is told there is no more data.
                    if (ListUtils.isEmpty(allTopics)) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        }
    }

    /**
     * Opens a detail screen based on the clicked item's runtime type; item types not listed here,
     * including TopicN, get no action from this handler.
     */
    private void onItemClick(View view, int position) {
        // Repeated taps on the same view id within the fast-click window are ignored, so a double
        // tap does not open two screens.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        Object object = adapter.getItem(position);
        if (object instanceof TagHeadInfo) {
            CommunityLabelActivity.open(hostActivity, ((TagHeadInfo) object).getTagId());
        } else if (object instanceof UserListINFuzzyQuery) {
            CommunityPersonalActivityN.start(hostActivity, ((UserListINFuzzyQuery) object).getUserId());
        } else if (object instanceof SearchVideoEntries) {
            SearchVideoEntries videoEntries = (SearchVideoEntries) object;
            // List type 1 means a video album and opens the learning path by album id; any other
            // type uses the course section's entry id.
            if (videoEntries.getListType() == 1) {
                LearnPathActivity.start(hostActivity, videoEntries.getVideoAlbum().getAlbumsId());
            } else {
                ClassroomVideosActivity.launch(hostActivity, videoEntries.getCourseSection().getEntryId());
            }
        } else if (object instanceof NewData) {
            WebViewActivity.startById(hostActivity, ((NewData) object).getDataId());
        } else if (object instanceof OutSourceProjectList) {
            MelbeLorActivity.start(hostActivity, ((OutSourceProjectList) object).getProjectId());
        } else if (object instanceof JobItemByFuzzyQuery) {
            PostDetailActivity.launch(hostActivity, ((JobItemByFuzzyQuery) object).getJobId());
        }
    }

    /**
     * Runs posted on the RecyclerView from search, so clearing happens on a later main-loop pass,
     * after reloadAll has already sent its requests.
     */
    private void applyKeyword(String keyword) {
        adapter.clear();
        adapter.setKeyword(keyword);
    }

    /**
     * Starts one request per section that has not yet succeeded, and resets its done flag first so
     * appendSection waits for it again. After search all flags are false, so all eight run; after
     * a network-error retry only the failed ones run.
     */
    private void reloadAll() {
        // Read by onResume to show the refresh indicator again while requests are still in flight.
        refreshing = true;
        mRlNoResult.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.GONE);
        if (!topicHeadError) {
            topicHeadDone = false;
            // The topic summary request: pull direction 0 with topic type 1, count 2.
            requestTopics(0, 1);
        }
        if (!tagError) {
            tagDone = false;
            requestTags();
        }
        if (!newsError) {
            newsDone = false;
            requestNews();
        }
        if (!videoError) {
            videoDone = false;
            requestVideos();
        }
        if (!userError) {
            userDone = false;
            requestUsers();
        }
        if (!outsourceError) {
            outsourceDone = false;
            requestOutsource();
        }
        if (!jobError) {
            jobDone = false;
            requestJobs();
        }
        if (!topicPageError) {
            topicPageDone = false;
            // The first page of paged topics: pull direction 0 with topic type 0, count 10.
            requestTopics(0, 0);
        }
    }

    /**
     * Loads up to two matching tags for section 2; any tag request still running is disposed first
     * so only the latest keyword's result is kept.
     */
    private void requestTags() {
        if (tagRequest != null && !tagRequest.isDisposed()) {
            tagRequest.dispose();
        }
        GetTagByFuzzyQueryReq request = new GetTagByFuzzyQueryReq(UserSession.getInstance().getCheckCode());
        request.setUserId(UserSession.getInstance().getUserId());
        request.setSearchContent(searchKeyword);
        request.setCount(2);
        tagRequest = RemoteApi.getInstance().getTagByFuzzyQuery(request, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                // The list is parsed only when handleResponseCode accepts the response; otherwise
                // tagList keeps its value, which search has already set to null.
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    tagList = JsonUtils.fromJson(response.getData(), new TypeToken<List<TagHeadInfo>>() {
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(hostActivity, error);
            }

            // Marks the tag section finished with its success value and merges it; the completion
            // check in appendSection depends on this always running.
            @Override
            public void onComplete() {
                tagDone = true;
                tagError = success;
                appendSection((byte) 2);
            }
        }, null);
    }

    /**
     * Loads up to two matching news items for section 3, starting from ranking 0 with pull
     * direction 0 as a first page.
     */
    private void requestNews() {
        if (newsRequest != null && !newsRequest.isDisposed()) {
            newsRequest.dispose();
        }
        GetDataContentListDataByFuzzyQueryReq request = new GetDataContentListDataByFuzzyQueryReq();
        request.setCurRanking(0L);
        request.setCount(2);
        request.setCurrentUserId(UserSession.getInstance().getUserId());
        request.setPullDirection(0);
        request.setSearchContent(searchKeyword);
        DebugLog.logError("news:" + searchKeyword);
        newsRequest = RemoteApi.getInstance().getDataContentListDataByFuzzyQuery(request, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    newsList = JsonUtils.fromJson(response.getData(), new TypeToken<List<NewData>>() {
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(hostActivity, error);
            }

            // Completes the news section the same way as tags, feeding code 3 to appendSection.
            @Override
            public void onComplete() {
                newsDone = true;
                newsError = success;
                appendSection((byte) 3);
            }
        }, null);
    }

    /**
     * Loads up to two outsourcing projects for section 7 as a first page (ranking 0, pull
     * direction 0).
     */
    private void requestOutsource() {
        if (outsourceRequest != null && !outsourceRequest.isDisposed()) {
            outsourceRequest.dispose();
        }
        GetOutSourceListDataByFuzzyQueryReq request = new GetOutSourceListDataByFuzzyQueryReq();
        request.setCurRanking(0L);
        request.setCount(2);
        request.setPullDirection(0);
        request.setSearchContent(searchKeyword);
        request.setUserId(UserSession.getInstance().getUserId());
        outsourceRequest = RemoteApi.getInstance().getOutSourceListDataByFuzzyQuery(request, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    outsourceList = JsonUtils.fromJson(response.getData(), new TypeToken<List<OutSourceProjectList>>() {
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(hostActivity, error);
            }

            // Completes the outsourcing section and merges it as code 7.
            @Override
            public void onComplete() {
                outsourceDone = true;
                outsourceError = success;
                appendSection((byte) 7);
            }
        }, null);
    }

    /**
     * Loads up to two job postings for section 8 as a first page (ranking 0, pull direction 0).
     */
    private void requestJobs() {
        if (jobRequest != null && !jobRequest.isDisposed()) {
            jobRequest.dispose();
        }
        GetRecuritmentJobsListDataByFuzzyQueryReq request = new GetRecuritmentJobsListDataByFuzzyQueryReq();
        request.setCurRanking(0L);
        request.setCount(2);
        request.setPullDirection(0);
        request.setSearchContent(searchKeyword);
        request.setUserId(UserSession.getInstance().getUserId());
        jobRequest = RemoteApi.getInstance().getRecuritmentJobsListDataByFuzzyQuery(request, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    jobList = JsonUtils.fromJson(response.getData(), new TypeToken<List<JobItemByFuzzyQuery>>() {
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(hostActivity, error);
            }

            // Completes the job section and merges it as code 8.
            @Override
            public void onComplete() {
                jobDone = true;
                jobError = success;
                appendSection((byte) 8);
            }
        }, null);
    }

    /**
     * Loads up to two video entries for section 4; entries may be albums or course sections, which
     * onItemClick tells apart by list type.
     */
    private void requestVideos() {
        if (videoRequest != null && !videoRequest.isDisposed()) {
            videoRequest.dispose();
        }
        SearchVideoEntriesByFuzzyQueryReq request = new SearchVideoEntriesByFuzzyQueryReq(UserSession.getInstance().getCheckCode());
        request.setCurRanking(0L);
        request.setCount(2);
        request.setCurrentUserId(UserSession.getInstance().getUserId());
        request.setPullDirection(0);
        request.setSearchContent(searchKeyword);
        videoRequest = RemoteApi.getInstance().searchVideoEntriesByFuzzyQuery(request, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    videoList = JsonUtils.fromJson(response.getData(), new TypeToken<List<SearchVideoEntries>>() {
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(hostActivity, error);
            }

            // Completes the video section and merges it as code 4.
            @Override
            public void onComplete() {
                videoDone = true;
                videoError = success;
                appendSection((byte) 4);
            }
        }, null);
    }

    /**
     * Loads matching users for section 5; unlike the other sections, no count is set on this
     * request, so the server decides how many come back.
     */
    private void requestUsers() {
        if (userRequest != null && !userRequest.isDisposed()) {
            userRequest.dispose();
        }
        GetUserListByFuzzyQueryReq request = new GetUserListByFuzzyQueryReq(UserSession.getInstance().getCheckCode());
        request.setUserId(UserSession.getInstance().getUserId());
        request.setCurNewrow(0L);
        request.setPullDirection(0);
        request.setSearchContent(searchKeyword);
        userRequest = RemoteApi.getInstance().getUserListByFuzzyQuery(request, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    userList = JsonUtils.fromJson(response.getData(), new TypeToken<List<UserListINFuzzyQuery>>() {
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(hostActivity, error);
            }

            // Completes the user section and merges it as code 5.
            @Override
            public void onComplete() {
                userDone = true;
                userError = success;
                appendSection((byte) 5);
            }
        }, null);
    }

    /**
     * 获取分页加载的TopicN的创建时间
     */
    private String getLastCreationTime(int pull_direction) {
        // Returns a cursor only for paging calls: pull directions 0 and -1 return null, as does an
        // empty list or one whose last item is not a paged topic. Example: pull direction 1 with a
        // paged TopicN at the bottom returns that topic's creation time.
        String creationTime = null;
        if (pull_direction != 0 && pull_direction != -1 && adapter.getItemCount() != 0) {
            if (adapter.getItem(adapter.getItemCount() - 1) instanceof TopicN) {
                TopicN topicN = (TopicN) adapter.getItem(adapter.getItemCount() - 1);
                if (topicN.isJumpCommunityDetail()) {
                    creationTime = ((TopicN) adapter.getItem(adapter.getItemCount() - 1)).getCreationTime(false);
                }
            }
        }
        return creationTime;
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRcv.setItemAnimator(null);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.mDp_10)
                .setColorRes(R.color.white)
                .build());
        adapter = new SearchResultAdapter(hostActivity, this);
        adapter.setPaddingTopEnabled(true);
        adapter.showLoading();
        mRcv.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
    }

    public void scrollBy(int distance) {
        mRefreshLayout.setEnableNestedScroll(false);
        mRcv.scrollBy(0, distance);
        mRefreshLayout.setEnableNestedScroll(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_search;
    }

    @Override
    protected void initData() {
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.Visible);
                }
            }
        });
    }

    /**
     * Requests topics for either the summary section (breakOutSection 1, count 2) or the paged
     * list (anything else, count 10). pull_direction 0 loads a first page and stores it for
     * appendSection; pull_direction 1 appends the next page straight into the adapter.
     */
    public void requestTopics(int pull_direction, int breakOutSection) {
        //取消之前的请求
        if (breakOutSection != 1 && topicPageRequest != null && !topicPageRequest.isDisposed()) {
            topicPageRequest.dispose();
        } else if (breakOutSection == 1 && topicHeadRequest != null && !topicHeadRequest.isDisposed()) {
            topicHeadRequest.dispose();
        }
        String creationTime = getLastCreationTime(pull_direction);
        GetTopicListByFuzzyQueryReq getTopicListBy = new GetTopicListByFuzzyQueryReq(UserSession.getInstance().getCheckCode());
        getTopicListBy.setUserId(UserSession.getInstance().getUserId());
        getTopicListBy.setSearchContent(searchKeyword);
        getTopicListBy.setCurCreationTime(creationTime);
        // Without a cursor the request falls back to direction 0, so the server returns a first
        // page rather than a page after an unknown point.
        getTopicListBy.setPullDirection(creationTime != null ? pull_direction : 0);
        getTopicListBy.setTopicType((byte) breakOutSection);
        getTopicListBy.setCount(breakOutSection == 1 ? 2 : 10);
        DisposableResourceSubscriber request = RemoteApi.getInstance().getTopicListByFuzzyQuery(getTopicListBy, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    //获取结果成功
                    if (pull_direction == 1) {
                        List<TopicN> originalContents = JsonUtils.fromJson(response.getData(), new TypeToken<List<TopicN>>() {
                        });
                        if (ListUtils.isNotEmpty(originalContents)) {
                            adapter.addAll(new ArrayList<>(originalContents));
                        } else {
                            mRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // First-page results are only stored here; onComplete passes them to
                        // appendSection, which places them.
                        if (breakOutSection == 1) {
                            topicHeadList = JsonUtils.fromJson(response.getData(), new TypeToken<List<TopicN>>() {
                            });
                        } else {
                            allTopics = JsonUtils.fromJson(response.getData(), new TypeToken<List<TopicN>>() {
                            });
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                // Records done and success for whichever topic request this was, so the completion
                // check in appendSection sees it.
                if (breakOutSection == 1) {
                    topicHeadDone = true;
                    topicHeadError = success;
                } else {
                    topicPageDone = true;
                    topicPageError = success;
                }
                mRefreshLayout.autoLoadMore(0, success);
                // Only first-page loads go through appendSection; paging completions do not touch
                // the section bookkeeping.
                if (pull_direction == 0) {
                    appendSection((byte) (breakOutSection == 1 ? 1 : 6));
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(hostActivity, error);
            }
        }, null);
        // The handle is saved after the call returns, in the field matching the request kind, so
        // the next call or cancel can dispose it.
        if (breakOutSection == 1) {
            topicHeadRequest = request;
        } else {
            topicPageRequest = request;
        }
    }

    /**
     * A pull gesture requests the next page of paged topics, using the last item's creation time
     * as the cursor.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestTopics(1, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    protected void bindViews(View view) {
        // Set before anything else, so a later setKeyword call cannot replace the keyword used by
        // this first load.
        initialized = true;
        initRecyclerView();
        commentHelper = new ReplyPublisher(hostActivity, this);
        commentHelper.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                // When a reply is published, the first TopicN in the list with the same topic id
                // gets its comment count raised by one. The payload lets the adapter redraw only
                // the count instead of the whole row.
                for (Object object : adapter.getItems()) {
                    if (!(object instanceof TopicN)) {
                        continue;
                    }
                    TopicN topicN = (TopicN) object;
                    if (topicN.getTopicId() != event.getTopicId()) {
                        continue;
                    }
                    topicN.setCommentCount(topicN.getCommentCount() + 1);
                    adapter.notifyItemChanged(adapter.getItems().indexOf(object), "payload_refresh_comment_count");
                    return;
                }
            }
        });
        // A keyword given through setKeyword before binding starts the first search here; with no
        // keyword the page stays in its loading state until a search event arrives.
        if (!TextUtils.isEmpty(searchKeyword)) {
            adapter.setKeyword(searchKeyword);
            reloadAll();
        }
    }

    /**
     * Retry button on the network-error view; reloadAll re-requests only the sections that did not
     * succeed.
     */
    @OnClick(R.id.mTvClickRefresh)
    public void clickNetRefresh() {
        reloadAll();
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    /**
     * Only takes effect before bindViews; after that keyword changes must arrive through the
     * search event.
     */
    public void setKeyword(String keyword) {
        if (initialized) {
            return;
        }
        this.searchKeyword = keyword;
    }

    /**
     * Reply events for this tag are ignored while the fragment is hidden, so only the visible page
     * publishes the reply.
     */
    @Subscribe(tags = {@Tag("search_topic_send_comment")}, thread = EventThread.MAIN_THREAD)
    public void addTopicReply(ReplyEvent e) {
        if (isHiddenState()) {
            return;
        }
        commentHelper.publish(e);
    }

    /**
     * Disposes every in-flight section request. Done flags are left unchanged, so a cancelled load
     * does not reach the completion branch of appendSection.
     */
    @Subscribe(tags = {@Tag("community_search_cancel")}, thread = EventThread.MAIN_THREAD)
    public void cancel(Object empty) {
        if (topicHeadRequest != null && !topicHeadRequest.isDisposed()) {
            topicHeadRequest.dispose();
        }
        if (tagRequest != null && !tagRequest.isDisposed()) {
            tagRequest.dispose();
        }
        if (userRequest != null && !userRequest.isDisposed()) {
            userRequest.dispose();
        }
        if (topicPageRequest != null && !topicPageRequest.isDisposed()) {
            topicPageRequest.dispose();
        }
        if (newsRequest != null && !newsRequest.isDisposed()) {
            newsRequest.dispose();
        }
        if (videoRequest != null && !videoRequest.isDisposed()) {
            videoRequest.dispose();
        }
        if (outsourceRequest != null && !outsourceRequest.isDisposed()) {
            outsourceRequest.dispose();
        }
        if (jobRequest != null && !jobRequest.isDisposed()) {
            jobRequest.dispose();
        }
    }

    public void scrollToTop() {
        if (mRcv != null) {
            mRcv.scrollToPosition(0);
        }
    }

    /**
     * Cancels requests, releases the adapter and unregisters from the bus. Any exception there is
     * swallowed so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            cancel(null);
            if (adapter != null) {
                adapter.destroy();
            }
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }

    /**
     * Leaving the page stops the refresh indicator and turns off pull-to-refresh; onResume turns
     * it back on when needed.
     */
    @Override
    public void onPause() {
        super.onPause();
        mRefreshLayout.autoLoadMore(0, true);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the load was still running at pause, the refresh indicator is shown again while the
        // remaining requests finish.
        if (refreshing) {
            //刷新中
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.toggleRefresh();
        } else {
            //刷新完成
            if (adapter.getItemCount() == 0 && mRlNetError.getVisibility() == View.GONE &&
                    mRlNoResult.getVisibility() == View.GONE && !TextUtils.isEmpty(searchKeyword)) {
                // A keyword exists but nothing is shown and neither result view is visible, so no
                // load has filled the page yet and a full reload starts.
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.toggleRefresh();
                reloadAll();
            }
        }
    }

    /**
     * Starts a new search when the keyword changes: all cached section lists and success flags are
     * reset, so reloadAll requests all eight sections again.
     */
    @Subscribe(tags = {@Tag("community_search_content")}, thread = EventThread.MAIN_THREAD)
    public void search(String searchContent) {
        // Repeating the current keyword keeps the current results and any requests still running.
        if (searchContent.equals(searchKeyword)) {
            //关键字和之前的关键字相同，不需要终止之前的加载
            return;
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
        // Clears the no-more-data state a previous keyword may have left, so paging works for the
        // new results.
        mRefreshLayout.setNoMoreData(false);
        this.searchKeyword = searchContent;
        mRcv.post(() -> applyKeyword(searchContent));
        topicHeadList = null;
        userList = null;
        allTopics = null;
        tagList = null;
        newsList = null;
        videoList = null;
        outsourceList = null;
        jobList = null;
        topicHeadError = false;
        tagError = false;
        topicPageError = false;
        userError = false;
        newsError = false;
        videoError = false;
        outsourceError = false;
        jobError = false;
        reloadAll();
    }
}
