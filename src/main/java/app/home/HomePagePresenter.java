/*
 * Builds and updates the home feed that HomePageAdapter shows in a RecyclerView. loadAll fires
 * independent requests for the banner, preset word, newbie paradise, recommended courses,
 * recommended resource modules and the main recommend list, and each callback edits the shared
 * adapter in place. The course, newbie and resource items go just below the leading type
 * 121/125/126 items, the banner lives in item 0, and the main list goes after the custom items.
 * Bus events reload parts of the feed or bump topic counters. setupRecyclerView must run before
 * any load, because every callback reads adapter.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import app.common.UrlConfig;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.util2.DateUtils;
import event.ReplyEvent;
import app.home.adapter.HomePageAdapter;
import app.home.adapter.PromoManager;
import view3.ResourceUploadView;
import callback.ResponseCallback;
import app.sytarex.SytaRexHelper;
import app.session.UserSession;
import json.JsonUtils;
import app.util.ListUtils;
import app.util.ObjectCache;
import data.request.HomePageApi;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Advertisement;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.GetHomePageDataListByRecommendRes;
import net.evmedor.retrofit.bean.res.GetUserNewbieParadiseInfoRes;
import net.evmedor.retrofit.bean.res.HomePageDataItem;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.PresetWordDataInfo;
import net.evmedor.retrofit.bean.res.RecommendResourceModule;
import net.evmedor.retrofit.bean.res.User;
import net.evmedor.retrofit.bean.res.UserNewbieParadiseActivityEndPopupsInfo;
import net.evmedor.retrofit.bean.res.UserNewbieParadiseInfo;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;

/**
 * 1.展示首页数据
 */
public class HomePagePresenter extends FragmentPresenter {

    private final ResourceUploadView view;
    private final HomePageApi model;
    private HomePageAdapter adapter;
    /**
     * 0 means idle, 1 means a non-type-1 main-list request is running and 2 means a type 1 request
     * is running; onFinish and onCancel reset it to 0.
     */
    private byte recommendTabType;
    /**
     * The in-flight guard for loadBanner, cleared in both onFinish and onCancel so a later call
     * can run again.
     */
    private boolean bannerLoading;
    private boolean courseLoading;
    /**
     * Set when cached rows are shown, so the next successful main-list response removes them
     * before applying fresh data.
     */
    private boolean restoredFromCache;
    /**
     * Kept so that later module responses update this same row instead of adding another.
     */
    private HomePageDataItem recommendResourceItem;
    private final ReplyPublisher topicReplySender;
    private final String homeCacheKey = "sp_home_page_data_home";
    /**
     * Paging cursor sent with each course request and set to the ranking of the last course
     * received; it starts at 0.
     */
    private long lastCourseRanking;
    private final String incomeCacheKey = "show_last_dat_total_income";
    private UserNewbieParadiseActivityEndPopupsInfo endPopupsInfo;

    public HomePagePresenter(Context context, ResourceUploadView view) {
        super(context, view);
        this.view = view;
        model = new HomePageApi(context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
        topicReplySender = new ReplyPublisher(this.context, view);
        // The callback reads adapter, so a reply must not be published before setupRecyclerView
        // has run.
        topicReplySender.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent replyEvent) {
                // Only the first type 0 item with the replied topicId is updated; the payload lets
                // the adapter rebind just the comment count.
                for (HomePageDataItem item : adapter.getItems()) {
                    if (item.getDataType() == 0 && item.getTopicNData().getTopicId() == replyEvent.getTopicId()) {
                        item.getTopicNData().setCommentCount(item.getTopicNData().getCommentCount() + 1);
                        adapter.notifyItemChanged(adapter.getItems().indexOf(item), "payload_refresh_comment_count");
                        break;
                    }
                }
            }
        });
    }

    /**
     * 加载推荐课程
     */
    private void loadRecommendCourses() {
        // Concurrent calls are dropped until onFinish or onCancel clears the flag.
        if (courseLoading) {
            return;
        }
        courseLoading = true;
        model.loadRecommendPage(lastCourseRanking, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                List<CourseData> list = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<CourseData>>() {
                });
                if (!ListUtils.isNotEmpty(list)) {
                    return;
                }
                // Example: courses ranked 40, 35, 31 set the cursor to 31 for the next request.
                lastCourseRanking = list.get(list.size() - 1).getRanking();
                boolean isInsert = true;
                int index = 0;
                // Walks past the leading 121/125/126 items. If the first other item is type 124 it
                // is updated in place; otherwise a new 124 item is inserted at that index. For
                // rows [121, 125, topic], index ends at 2 and the new item goes at 2.
                for (HomePageDataItem item : adapter.getItems()) {
                    if (item.getDataType() == 121
                            || item.getDataType() == 125
                            || item.getDataType() == 126) {
                        index += 1;
                        continue;
                    }
                    if (item.getDataType() == 124) {
                        item.setRecommendCourseDataList(list);
                        adapter.notifyItemChanged(adapter.getItems().indexOf(item));
                        isInsert = false;
                    }
                    break;
                }
                if (isInsert) {
                    HomePageDataItem courseItem = new HomePageDataItem();
                    courseItem.setDataType((byte) 124);
                    courseItem.setRecommendCourseDataList(list);
                    adapter.insertItem(index, courseItem);
                }
            }

            @Override
            public void onCancel() {
                courseLoading = false;
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
                courseLoading = false;
            }
        });
    }

    /**
     * 加载Banner
     */
    private void loadBanner() {
        if (bannerLoading) {
            return;
        }
        bannerLoading = true;
        model.loadHomeData(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                List<Advertisement> list = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<Advertisement>>() {
                });
                if (!ListUtils.isNotEmpty(list)) {
                    return;
                }

                // The banner always goes into item 0 of the adapter, which must already exist.
                HomePageDataItem bannerItem = adapter.getItem(0);
                bannerItem.setAdvList(list);
                adapter.notifyItemChanged(0);
                // The raw JSON is stored only after it parsed into a non-empty list.
                ObjectCache.putCachedObject(context, "sp_home_page_banner", response.getData());
            }

            @Override
            public void onCancel() {
                bannerLoading = false;
            }

            @Override
            public void onFinish() {
                bannerLoading = false;
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    /**
     * 新人乐园
     */
    private void loadNewbieParadise() {
        // Signed-out users skip the request, and updateNewbieParadise(null) falls back to the
        // locally cached deadline.
        if (UserSession.getInstance().getUser() != null) {
            model.loadNewbieParadise(new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (!CommonActions.handleResponseCode(context, response)) {
                        return;
                    }
                    GetUserNewbieParadiseInfoRes data = JsonUtils.fromJson(response.getData(), GetUserNewbieParadiseInfoRes.class);
                    if (data == null) {
                        return;
                    }
                    // Stored before updating the view so getEndPopupsInfo returns this response's
                    // data.
                    endPopupsInfo = data.getUserNewbieParadiseActivityEndPopupsInfo();
                    updateNewbieParadise(data.getUserNewbieParadiseInfo());

                    // 活动已结束且尚未弹窗时通知界面
                    if (endPopupsInfo != null && endPopupsInfo.isExpired() && !endPopupsInfo.isAlreadyPopups()
                            && data.getUserNewbieParadiseInfo() != null && data.getUserNewbieParadiseInfo().isTurnOnChallengeNewbieParadise()) {
                        view.hideUploadProgress();
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        } else {
            updateNewbieParadise(null);
        }
    }

    private void applyHomeDataList(List<HomePageDataItem> dataList, int type) {
        // Iterates from the end so rows inserted after index are never visited again. A type 3
        // item is replaced by one type 122 row per job: jobs are walked backwards and each is
        // inserted at index + 1, so jobs [A, B] end up as [A, B] in their original order.
        for (int index = dataList.size() - 1; index >= 0; --index) {
            if (dataList.get(index).getDataType() == 3) {//招聘数据显示处理
                if (!ListUtils.isEmpty(dataList.get(index).getJobsV2())) {
                    for (int indexJob = dataList.get(index).getJobsV2().size() - 1; indexJob >= 0; --indexJob) {
                        HomePageDataItem homePageDataItem = new HomePageDataItem();
                        homePageDataItem.setDataType((byte) 122);
                        homePageDataItem.setRelatedId(dataList.get(index).getJobsV2().get(indexJob).getJobId());
                        homePageDataItem.setRanking(dataList.get(index).getRanking());
                        homePageDataItem.setJobItem(dataList.get(index).getJobsV2().get(indexJob));
                        dataList.add(index + 1, homePageDataItem);
                    }
                }
                dataList.remove(index);
                continue;
            } else if (dataList.get(index).getDataType() == 5) {//two new data显示处理
                if (!ListUtils.isEmpty(dataList.get(index).getDoubleNewData())) {
                    HomePageDataItem chapterNCourse = dataList.get(index);
                    for (NewData data : chapterNCourse.getDoubleNewData()) {
                        HomePageDataItem homePageDataItem = new HomePageDataItem();
                        homePageDataItem.setRanking(chapterNCourse.getRanking());
                        homePageDataItem.setDataType((byte) 2);
                        homePageDataItem.setRelatedId(data.getDataId());
                        homePageDataItem.setNewData(data);
                        dataList.add(index + 1, homePageDataItem);
                    }
                }
                dataList.remove(index);
            }
        }

        adapter.showLoadingOnce();
        // With 10 or fewer items, e.g. only headers or a restored cache, the feed rows are
        // replaced outright with no de-duplication (the leading custom rows stay).
        if (adapter.getItemCount() <= 10) {
            adapter.setData(dataList);
            return;
        }

        // 移除重复的接口数据
        for (int index = adapter.getItemCount() - 1; index >= 0; --index) {
            if (adapter.getItem(index).getDataType() == 4) {
                continue;
            }

            for (HomePageDataItem item : dataList) {
                if (item.getRelatedId() == 0 || adapter.getItem(index).getDataType() != item.getDataType() || adapter.getItem(index).getRelatedId() != item.getRelatedId()) {
                    continue;
                }
                adapter.removeItem(index);
                break;
            }
        }

        // Type 1 replaces the feed rows after de-duplication.
        if (type == 1) {
            adapter.setData(dataList);
            return;
        }

        boolean hasInsert = false;
        // Otherwise the batch goes before the first non-custom item, below the custom header
        // items. The last position is not checked, and if nothing matches the feed is replaced.
        for (int j = 0; j < adapter.getItemCount() - 1; ++j) {
            if (adapter.getItem(j).isNotCustomDataType()) {
                adapter.insertItems(j, dataList);
                hasInsert = true;
                break;
            }
        }
        if (!hasInsert) {
            adapter.setData(dataList);
        }
        // Reached only when more than 10 rows were present and the type was not 1.
        view.showUploadProgress(0);
    }

    private void updateNewbieParadise(UserNewbieParadiseInfo newUserTimeInfo) {
        User user = UserSession.getInstance().getUser();
        // When the server's entry or challenge flags differ from the session user, the user is
        // updated and saved again under "userInfo".
        if (newUserTimeInfo != null && user != null && (user.isDisplayNewbieParadiseEntry() != newUserTimeInfo.isDisplayNewbieParadiseEntry()
                || user.isTurnOnChallengeNewbieParadise() != newUserTimeInfo.isTurnOnChallengeNewbieParadise())) {
            UserSession.getInstance().getUser().setDisplayNewbieParadiseEntry(newUserTimeInfo.isDisplayNewbieParadiseEntry());
            UserSession.getInstance().getUser().setTurnOnChallengeNewbieParadise(newUserTimeInfo.isTurnOnChallengeNewbieParadise());
            ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));
        }
        boolean isVisible = false;
        if (newUserTimeInfo != null && newUserTimeInfo.isDisplayNewbieParadiseEntry()) {
            isVisible = true;
            // The remaining time is counted from the server's current time rather than the device
            // clock. Example: current 10:00 and end 12:00 give 7,200,000 ms. The end time is the
            // challenge end when the challenge is on, otherwise the display end.
            long serviceTime = DateUtils.parseToMillis(newUserTimeInfo.getCurrentTime());
            long endTime;
            if (newUserTimeInfo.isTurnOnChallengeNewbieParadise()) {
                endTime = DateUtils.parseToMillis(newUserTimeInfo.getTurnOnChallengeNewbieParadiseEndTime());
            } else {
                endTime = DateUtils.parseToMillis(newUserTimeInfo.getDisplayNewbieParadiseEndTime());
            }

            long timeInterval = endTime - serviceTime;
            newUserTimeInfo.setTimeInterval(timeInterval);
        } else if (newUserTimeInfo == null && UserSession.getInstance().getUserId() == 0) {
            long currentTime = System.currentTimeMillis();
            Object object = ObjectCache.getCachedObject(context, "NoviceParadise");
            if (object != null) {
                long longValue = (long) object;
                if (longValue > currentTime) {
                    isVisible = true;
                    newUserTimeInfo = new UserNewbieParadiseInfo();
                    long timeInterval = longValue - currentTime;
                    newUserTimeInfo.setTimeInterval(timeInterval);
                }
            } else {
                isVisible = true;
                newUserTimeInfo = new UserNewbieParadiseInfo();
                // First visit: a seven-day window (604,800,000 ms) is stored as an absolute
                // deadline, so later calls count down from the same point.
                newUserTimeInfo.setTimeInterval(7 * 24 * 60 * 60 * 1000L);
                ObjectCache.putCachedObject(context, "NoviceParadise", currentTime + newUserTimeInfo.getTimeInterval());
            }
        }

        int index = 0;
        // Looks only at the first item after the 121/126 items. An existing type 125 row is
        // removed when not visible, otherwise refreshed with its countdown restarted, and in both
        // cases no new row is inserted. The loop ends at the first item of any other type.
        for (HomePageDataItem item : adapter.getItems()) {
            if (item.getDataType() == 121 || item.getDataType() == 126) {
                ++index;
                continue;
            }

            if (item.getDataType() == 125) {
                if (!isVisible) {
                    adapter.removeItem(item);
                    adapter.startNewbieCountdown(0, false);
                    isVisible = false;
                    break;
                }

                if (newUserTimeInfo.getTimeInterval() > 0) {
                    item.setNewUserTimeInfo(newUserTimeInfo);
                }
                adapter.startNewbieCountdown(newUserTimeInfo.getTimeInterval(), newUserTimeInfo.isTurnOnChallengeNewbieParadise());
                isVisible = false;
            }
            break;

        }
        // A new type 125 row is added only when it should be visible, no existing one was found
        // and time remains.
        if (isVisible && newUserTimeInfo.getTimeInterval() > 0) {
            HomePageDataItem newUserItem = new HomePageDataItem();
            newUserItem.setNewUserTimeInfo(newUserTimeInfo);
            newUserItem.setDataType((byte) 125);
            adapter.insertItem(index, newUserItem);
        }
    }

    private void restoreHomePageCache() {
        // The key starts with the user id, so each user reads only their own cached feed.
        Object object = ObjectCache.getCachedObject(context, UserSession.getInstance().getUserId() + "-" + homeCacheKey);
        if (object != null) {
            List<HomePageDataItem> list = JsonUtils.fromJsonList((String) object, new TypeToken<List<HomePageDataItem>>() {
            });
            if (list != null) {
                restoredFromCache = true;
                // Item 0, which holds the banner, is kept; every row after it is replaced by the
                // cached list.
                adapter.removeFrom(1);
                adapter.setData(list);
            }
        }
    }

    public void loadHomePageData(int type) {
        // A request of the same kind as the one running is dropped. A type 1 request can still
        // start while a non-type-1 request runs, and it takes over the flag.
        if (type == 1 && recommendTabType == 2 || (type != 1 && recommendTabType == 1)) {
            return;
        }

        if (type == 1) {
            recommendTabType = 2;
        } else {
            recommendTabType = 1;
        }

        model.loadHomePage(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                GetHomePageDataListByRecommendRes data = JsonUtils.fromJson(response.getData(), GetHomePageDataListByRecommendRes.class);

                if (data == null) {
                    return;
                }

                if (data.getAd() != null && !TextUtils.isEmpty(data.getAd().getImageUrl())) {
                    PromoManager.getInstance().enqueue(data.getAd());
                }
                if (!ListUtils.isNotEmpty(data.getLists())) {
                    return;
                }

                UrlConfig.enableLogin = false;

                // Cached rows are removed from the first non-custom item onward before the fresh
                // list is applied.
                if (restoredFromCache) {
                    for (HomePageDataItem item : adapter.getItems()) {
                        if (item.isNotCustomDataType()) {
                            adapter.removeFrom(adapter.getItems().indexOf(item));
                            break;
                        }
                    }
                    restoredFromCache = false;
                }
                applyHomeDataList(data.getLists(), type);
                view.setUploadEnabled(true);

                // Type 1 results are not written to the cache.
                if (type == 1) {
                    return;
                }

                // The rows are copied on the main thread so the background task serializes a fixed
                // snapshot. Example: with 14 rows and the first non-custom row at 3, cacheSize is
                // 10 and rows 3 to 9 (seven) are saved.
                final List<HomePageDataItem> cacheItems = new ArrayList<>(adapter.getItems());
                final int cacheSize = adapter.getItemCount() > 10 ? 10 : adapter.getItemCount();
                ThreadManager.getInstance().execute(new ComparableTask() {

                    @Override
                    public void run() {
                        for (HomePageDataItem item : cacheItems) {
                            if (item.isNotCustomDataType()) {
                                int index = cacheItems.indexOf(item);
                                String json = JsonUtils.toJson(cacheItems.subList(index, cacheSize));
                                ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "-" + homeCacheKey, json);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {

                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
                // Passes the callback's own success flag, and resetting recommendTabType reopens
                // the guard for the next request.
                view.setLoading(success);
                recommendTabType = 0;
            }

            @Override
            public void onCancel() {
                recommendTabType = 0;
            }
        });
    }

    /**
     * The requests run in parallel, and their callbacks can reach the adapter in any order.
     */
    public void loadAll() {
        loadBanner();
        loadPresetWord();
        loadNewbieParadise();
        loadRecommendCourses();
        loadRecommendResources();
        loadHomePageData(-1);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        // The adapter is created here, and every loader and bus handler depends on it.
        recyclerView.setAdapter(adapter = new HomePageAdapter(context, view));
        adapter.loadCachedBanner();
    }

    @Subscribe(
            tags = {
                    @Tag("community_input_layout_click_send")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void addTopicReply(ReplyEvent replyEvent) {
        // Replies are ignored while the view reports a hidden state.
        if (view.isHiddenState()) {
            return;
        }

        topicReplySender.publish(replyEvent);
    }

    @Override
    public void onDestroyed() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        if (adapter != null) {
            // Null-checked because setupRecyclerView may never have run.
            adapter.release();
        }
        super.onDestroyed();
    }

    @Subscribe(
            tags = {
                    @Tag("community_forward_success")
            },
            thread = EventThread.MAIN_THREAD

    )
    public void forwardSuccess(Integer topicId) {
        for (HomePageDataItem item : adapter.getItems()) {
            // The Integer topicId is unboxed for the comparison; only the first matching type 0
            // topic gets its forward count raised.
            if (item.getDataType() == 0 && item.getTopicNData().getTopicId() == topicId) {
                item.getTopicNData().setForwardCount(item.getTopicNData().getForwardCount() + 1);
                adapter.notifyItemChanged(adapter.getItems().indexOf(item), "payload_refresh_forward_count");
                break;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onResumed() {
        super.onResumed();
        // With at most one row, that is only the banner item or nothing, the cached feed is
        // restored.
        if (adapter != null && adapter.getItemCount() <= 1) {
            restoreHomePageCache();
            view.onUploadFinished();
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        if (UrlConfig.cachedFlag != null) {
            return;
        }
        // The context is cast to Activity, so this presenter must be created with an Activity
        // context. Initialization is skipped once UrlConfig.cachedFlag is set.
        new SytaRexHelper((Activity) context).initAuthHelper();
    }

    @Subscribe(
            tags = {
                    @Tag("home_refresh_after_select_tag")
            },
            thread = EventThread.MAIN_THREAD

    )
    public void refreshAfterSelectTag(Object objectEvent) {
        // Clears everything after item 0, then reloads every section except the banner and preset
        // word. Type 0 takes the cached, non-type-1 path of loadHomePageData.
        adapter.removeFrom(1);
        loadNewbieParadise();
        loadRecommendCourses();
        loadRecommendResources();
        loadHomePageData(0);
    }

    /**
     * 加载推荐的模块
     */
    private void loadRecommendResources() {
        model.loadModuleGroups(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                List<RecommendResourceModule> data = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<RecommendResourceModule>>() {
                });
                if (!ListUtils.isNotEmpty(data)) {
                    return;
                }

                // A response creates the type 123 item when the held one is absent from the list
                // and inserts it after any 121/125/126/124 items, unless a 123 item is already
                // there. Otherwise responses update this same object in place.
                if (recommendResourceItem == null || !adapter.getItems().contains(recommendResourceItem)) {
                    recommendResourceItem = new HomePageDataItem();
                    recommendResourceItem.setDataType((byte) 123);
                    recommendResourceItem.setRecommendResourceModuleList(data);
                    int index = 0;
                    boolean isInsert = true;
                    // Only 121/125/126/124 items advance index. The scan stops at an existing type
                    // 123 item or at the first non-custom item, and other custom types are passed
                    // over without moving index.
                    for (HomePageDataItem item : adapter.getItems()) {
                        if (item.getDataType() == 121
                                || item.getDataType() == 125
                                || item.getDataType() == 126
                                || item.getDataType() == 124) {
                            index += 1;
                            continue;
                        }
                        if (item.getDataType() == 123) {//已有推荐资源项，不再插入
                            isInsert = false;
                            break;
                        }
                        if (item.isNotCustomDataType()) {
                            break;
                        }
                    }
                    if (isInsert) {
                        adapter.insertItem(index, recommendResourceItem);
                    }

                    return;
                }
                recommendResourceItem.setRecommendResourceModuleList(data);
                // In-place update: the same object keeps its position and only that row is
                // rebound.
                adapter.notifyItemChanged(adapter.getItems().indexOf(recommendResourceItem));
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void loadPresetWord() {
        model.loadCommonData(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only the callback's success flag is checked, with no handleResponseCode call, so
                // nothing is done for a failed code.
                if (!this.success) {
                    return;
                }

                PresetWordDataInfo wordDataInfo = JsonUtils.fromJson(response.getData(), PresetWordDataInfo.class);
                if (wordDataInfo == null || TextUtils.isEmpty(wordDataInfo.getName())) {
                    return;
                }
                // Only a non-empty preset name reaches the view.
                view.showUploadError(wordDataInfo.getName());
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public UserNewbieParadiseActivityEndPopupsInfo getEndPopupsInfo() {
        return endPopupsInfo;
    }

    public void setEndPopupsInfo(UserNewbieParadiseActivityEndPopupsInfo newbieParadiseActivityEndPopupsInfo) {
        endPopupsInfo = newbieParadiseActivityEndPopupsInfo;
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
    }

    //刷新課程推薦
    @Subscribe(
            tags = {
                    @Tag("main_refresh_course_recommend")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refreshCourseRecommend(Object object) {
        loadRecommendCourses();
    }

    //刷新新人乐园
    @Subscribe(
            tags = {
                    @Tag("home_refresh_novice_paradise")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void startNoviceParadiseChallenge(Object object) {
        loadNewbieParadise();
    }
}
