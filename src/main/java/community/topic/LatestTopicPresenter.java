/*
 * Shows either the latest topics, paged by update time, or a recommended list; showLatest chooses
 * between them. Every load goes through loadLatestTopics, and its response feeds updateTopics.
 * updateTopics merges the items into the adapter and calls updatePaging, which keeps pageCursors
 * as an ordered list of loaded time segments and sets the next request's cursors from the first
 * segment. In latest mode, the first page is cached per user and restored by onVisible. The
 * instance is registered on the app bus, so publishSuccess can store a count that the next
 * recommend request sends.
 */
package community.topic;

import android.content.Context;

import app.bus.AppDataManager;
import app.community.TopicListBase;
import app.home.adapter.TimeRange;
import app.session.UserSession;
import app.topic.list.TopicListPresenter;
import app.util.DebugLog;
import app.util.ListUtils;
import app.util.ObjectCache;
import app.view.TabView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicN;

import callback.ResponseCallback;

import json.JsonUtils;

import app.common.CommonActions;

/**
 * 描述:最新协同创作数据setter
 */
public class LatestTopicPresenter extends TopicListBase<TabView> {

    private final TopicListPresenter latestRepository;
    /**
     * Loaded segments, each a start and end update time; index 0 is the segment at the top of the
     * list, and its bounds drive the next request.
     */
    private final List<TimeRange> pageCursors;
    /**
     * True requests the latest topics by ranking position; false requests the recommend list.
     */
    private boolean showLatest = true;
    /**
     * lastLatestRanking mirrors the first segment's start and is used for first loads and
     * refreshes; lastLatestUpdateTime mirrors its end and is used for load-more.
     */
    private long lastLatestRanking;
    private long lastLatestUpdateTime;
    /**
     * Set when cached topics are shown; it forces the next request to a first load from position
     * 0.
     */
    private boolean hasNewLatestFilter;
    /**
     * Count received through the publish_success event, sent with the next recommend request and
     * then zeroed.
     */
    private int publishedCount;

    public LatestTopicPresenter(Context context, TabView view) {
        super(context, view);
        latestRepository = new TopicListPresenter(context, view.bindToLifecycle());
        pageCursors = new ArrayList<>();
        // Registering here lets publishSuccess receive bus events; onDestroyed unregisters.
        AppDataManager.getInstance().register(this);
    }

    // refreshType: 0 首次加载, -1 刷新, 1 加载更多
    private void loadLatestTopics(int refreshType) {
        // Load-more continues after the end of the top segment, while first loads and refreshes
        // start from its start.
        long position = refreshType == 1 ? lastLatestUpdateTime : lastLatestRanking;
        if (hasNewLatestFilter) {
            position = 0;
            refreshType = 0;
        }
        final int finalRefreshType = refreshType;
        ResponseCallback topicCallback = new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<TopicN> topics = JsonUtils.parseList(response.getData(), new TypeToken<List<TopicN>>() {});
                    // Cleared on any handled response, even an empty one. An empty page returns
                    // early from updateTopics, so the cached items then stay on screen.
                    hasNewLatestFilter = false;
                    updateTopics(topics, finalRefreshType);
                    // Only latest mode caches, and never for load-more. The entry is written even
                    // for an empty response, from whatever the adapter then holds.
                    if (showLatest && finalRefreshType
                            != 1) {
                        // At most the first 10 adapter items are copied on the calling thread, so
                        // the background write uses a fixed list.
                        final List<TopicN> cacheItems = new ArrayList<>(adapter.getItemCount() >
                                10 ? adapter.getItems().subList(0, 10) : adapter.getItems());
                        ThreadManager.getInstance().execute(new ComparableTask() {

                            @Override
                            public void run() {
                                StringBuilder builder = new StringBuilder();
                                builder.append(UserSession.getInstance().getUserId())
                                        .append("-")
                                        .append(JsonUtils.toJson(cacheItems));
                                ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() +
                                        "communityMainDataListLatest", builder.toString());
                            }
                        });
                    }
                }
            }

            @Override
            public void onComplete() {
                presenter.setLoading(success);
                presenter.showEmpty();
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        };

        // The recommend branch ignores the cursors and sends publishedCount instead.
        if (showLatest) {
            latestRepository.loadLatestTopicsByRanking(refreshType, position, topicCallback);
        } else {
            // An empty list resets the count before the call, and the count is zeroed after every
            // call, so each published count is sent at most once.
            if (adapter.getItemCount() == 0) publishedCount = 0;
            latestRepository.loadRecommendTopicsList(refreshType, publishedCount, topicCallback);
            publishedCount = 0;
        }
    }

    /**
     * Merges a page's time bounds into pageCursors. Example: the cursors hold [50,30]. A refresh
     * returns 10 items from 60 to 55, so hasNext is true and 55 > 50, and the list becomes
     * [60,55],[50,30]. A load-more then returns 54 to 45. Because 45 is not above 50, the two
     * segments merge into [60,30]. The next refresh starts at 60 and the next load-more at 30.
     */
    private void updatePaging(long start, long end, int refreshType, boolean hasNext) {
        TimeRange paging = new TimeRange();
        // A first load, or any call with no segments yet, drops all segments and starts a single
        // new one.
        if (refreshType == 0 || pageCursors.size() == 0) {
            pageCursors.clear();
            paging.start = start;
            paging.end = end;
            pageCursors.add(paging);
        } else if (refreshType == -1) {
            TimeRange nextRange = pageCursors.get(0);
            paging.start = start;
            // A full page whose end is still above the old top segment's start did not reach it,
            // so it stays separate; otherwise it absorbs that segment.
            if (end > nextRange.start && hasNext) {
                // 刷新拉取的数据没有与现有的数据衔接上，单独成段
                paging.end = end;
            } else {
                // 刷新拉取的数据和现有的数据衔接上，合并两段数据
                paging.end = nextRange.end;
                pageCursors.remove(0);
            }
            pageCursors.add(0, paging);
        } else if (refreshType == 1) {
            // Here the size is exactly 1, because an empty list took the first branch; the single
            // segment is extended down to the new end.
            if (pageCursors.size() <= 1) {
                // 改段是首页数据的初次加载更多
                paging.start = pageCursors.get(0).start;
                paging.end = end;
                pageCursors.remove(0);
                pageCursors.add(paging);
            } else {
                TimeRange nextRange = pageCursors.get(1);
                paging.start = pageCursors.get(0).start;
                // If the load-more page ends above the second segment's start, the gap remains;
                // otherwise the first two segments join.
                if (end > nextRange.start) {
                    paging.end = end;
                } else {
                    // 加载更多的数据和已经刷新的数据衔接上，合并
                    paging.end = nextRange.end;
                    pageCursors.remove(1);
                }
                pageCursors.remove(0);
                pageCursors.add(0, paging);
            }
        }
        // Both cursors always come from segment 0, whichever branch ran.
        lastLatestRanking = pageCursors.get(0).start;
        lastLatestUpdateTime = pageCursors.get(0).end;
        DebugLog.logError("loadMore id: " + lastLatestUpdateTime);
    }

    public void setShowLatest(boolean showLatest) {
        // Switching mode empties the adapter, so the other list's items are never mixed in;
        // setting the same mode again keeps them.
        if (this.showLatest != showLatest) {
            if (adapter != null) {
                adapter.clear();
            }
        }
        this.showLatest = showLatest;
    }

    @Override
    public void onDestroyed() {
        // Any exception from unregistering is swallowed, so the base cleanup still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {}
        super.onDestroyed();
    }

    @Override
    public void onVisible() {
        // The cache is read only in latest mode and only while the list is empty.
        if (showLatest) {
            if (adapter != null && adapter.getItemCount() == 0) {
                // 加载缓存
                Object data = ObjectCache.getCachedObject(context, UserSession.getInstance().getUserId() + "communityMainDataListLatest");
                if (data != null) {
                    String jsonCache = String.valueOf(data);
                    try {
                        // The prefix before the first '-' must match the current user id. With no
                        // '-' or a non-numeric prefix, the exception is swallowed and the cache is
                        // skipped.
                        if (Integer.parseInt(jsonCache.substring(0, jsonCache.indexOf('-'))) == UserSession.getInstance()
                                .getUserId()) {
                            jsonCache = jsonCache.substring(jsonCache.indexOf('-') + 1);
                            List<TopicN> list = JsonUtils.parseList(jsonCache, new TypeToken<List<TopicN>>() {});
                            if (ListUtils.isNotEmpty(list)) {
                                hasNewLatestFilter = true;
                                updateTopics(list, 0);
                            }
                        }
                    } catch (Exception e) {}
                }

                // Called whether or not the cache was used, so fresh data is always requested.
                presenter.refreshFromTop();
            }
        }

    }

    @Override
    protected void updateTopics(List<TopicN> more, int refreshType) {
        // An empty page leaves both the paging and the adapter unchanged; only a load-more tells
        // the view there is no more data.
        if (ListUtils.isEmpty(more)) {
            if (refreshType == 1) {
                presenter.showNoMoreData();
            }
            return;
        }
        // Bounds come from the first and last items' update times. Exactly 10 items counts as
        // hasNext; 9 or 11 do not.
        updatePaging(more.get(0).getUpdateTime(), more.get(more.size() - 1).getUpdateTime(), refreshType, more.size() == 10);
        List<TopicN> lastValidList = new ArrayList<>(adapter.getItems());
        if (lastValidList.size() > 0) {
            // A first load replaces everything that is shown.
            if (refreshType == 0) {
                adapter.clear();
                adapter.addAll(more);
            } else {
                // Each existing topic whose id also appears in the new page is removed. The new
                // copy then goes to the end for a load-more or to the top for a refresh.
                for (TopicN topic : lastValidList) {
                    for (TopicN newTopic : more) {
                        if (topic.getTopicId() == newTopic.getTopicId()) {
                            adapter.removeItem(topic);
                            break;
                        }
                    }
                }
                if (refreshType == 1) {
                    adapter.addAll(more);
                } else if (refreshType == -1) {
                    adapter.insertItems(0, more);
                    // After a refresh, the list scrolls to the top so the inserted items are
                    // visible.
                    presenter.scrollListToPosition(0);
                }
            }
        } else {
            adapter.addAll(more);
        }
    }

    @Override
    public void onPostLoad() {
        if (adapter.getItemCount() == 0) {
            loadLatestTopics(0);
        } else {
            loadLatestTopics(-1);
        }
    }

    @Subscribe(
            tags = {@Tag("publish_success")},
            thread = EventThread.MAIN_THREAD
    )
    public void publishSuccess(Integer count) {
        // Overwrites any earlier count that no request has sent yet.
        publishedCount = count;
    }

    @Override
    public void onPreload() {
        // Requests the page after lastLatestUpdateTime.
        loadLatestTopics(1);
    }

}
