/*
 * Loads a topic list in one of several sort orders chosen by sortType, paging by each topic's
 * ranking value. loadTopics picks the request for the current sortType, and its response feeds
 * updateTopics, which merges items into the adapter and calls updatePaging to keep pageCursors and
 * the two cursors in step. onVisible restores a per-user cache when the list is empty and then
 * asks the view for a refresh. The cache is written after successful loads when the argument
 * bundle's saveData is on. setSortType resets the list and starts over.
 */
package community.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.community.TopicListBase;
import app.home.adapter.TimeRange;
import app.session.UserSession;
import app.topic.list.TagTopicListPresenter;
import app.util.ListUtils;
import app.util.ObjectCache;
import app.view.TabView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicN;

import callback.ResponseCallback;

import json.JsonUtils;

import app.common.CommonActions;

/**
 * 描述:协同创作数据设置
 */
public class TopicListPresenter extends TopicListBase<TabView> {

    /**
     * Kept as the concrete TabView, because this class calls the view directly rather than through
     * the base presenter.
     */
    private final TabView view;
    private final TagTopicListPresenter topicRepository;
    /**
     * Segments of loaded ranking values, each with a start and an end; index 0 is the top segment
     * and its bounds set the next request's cursors.
     */
    private final List<TimeRange> pageCursors;
    /**
     * 0 asks for recommended topics, 1 and 2 for latest topics in two orders, and 3 for after-time
     * topics; starts at 1.
     */
    private byte sortType = 1;
    /**
     * lastRanking mirrors the first segment's start and is used for first loads and refreshes;
     * lastUpdateCursor mirrors its end and is used for load-more.
     */
    private long lastRanking;
    private long lastUpdateCursor;
    /**
     * Set when cached topics are shown by onVisible. It forces the next request to a first load
     * from position 0 and is cleared on the next handled response.
     */
    private boolean loadingMore;
    /**
     * Argument bundle received in onArgumentsReady; onSuccess reads its saveData flag, so the
     * bundle has to be set before a response arrives.
     */
    private Bundle config;

    public TopicListPresenter(Context context, TabView view) {
        super(context, view);
        this.view = view;
        topicRepository = new TagTopicListPresenter(context, view.bindToLifecycle());
        pageCursors = new ArrayList<>();
    }

    /**
     * pageCursors is left as is. The emptied adapter makes onPostLoad issue a first load, and a
     * non-empty first-load response clears the cursors in updatePaging.
     */
    private void resetPaging() {
        lastRanking = 0L;
        lastUpdateCursor = 0L;
        adapter.clear();
    }

    // refreshType: 0 首次加载, -1 刷新, 1 加载更多
    private void loadTopics(int refreshType) {
        // Load-more continues from the end of the top segment; first loads and refreshes start
        // from its start.
        long position = refreshType == 1 ? lastUpdateCursor : lastRanking;
        if (loadingMore) {
            position = 0;
            refreshType = 0;
        }
        final int finalRefreshType = refreshType;
        ResponseCallback topicCallback = new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<TopicN> topics = JsonUtils.parseList(response.getData(), new TypeToken<List<TopicN>>() {});
                    // Cleared on any handled response, even an empty one; an empty page leaves the
                    // cached items on screen.
                    loadingMore = false;
                    updateTopics(topics, finalRefreshType);
                    // The cache is written only when saveData is on, the request is not a
                    // load-more, the result is non-empty and sortType is 0. The entry holds
                    // "userId-" followed by JSON of at most the first 10 adapter items, copied
                    // into a new list before the background write.
                    if (config.getBoolean("saveData") && finalRefreshType !=
                            1 && ListUtils.isNotEmpty(topics) && sortType == 0) {
                        final List<TopicN> snapshot = new ArrayList<>(adapter.getItemCount() >
                                10 ? adapter.getItems().subList(0, 10) : adapter.getItems());
                        ThreadManager.getInstance().execute(new ComparableTask() {

                            @Override
                            public void run() {
                                StringBuilder builder = new StringBuilder();
                                builder.append(UserSession.getInstance().getUserId())
                                        .append("-")
                                        .append(JsonUtils.toJson(snapshot));
                                ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() +
                                        "sp_community_main_data_list_answer", builder.toString());
                            }
                        });
                    }
                }
            }

            @Override
            public void onComplete() {
                // The no-result view appears only after a successful request that leaves the
                // adapter empty; onStart hides it again for each new request.
                view.showEmpty();
                view.setLoading(success);
                if (success && adapter.getItemCount() == 0) view.setNoResultVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                view.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        };

        // Each branch sends an empty string as the third argument and the same position and
        // refresh type.
        if (sortType == 0) {
            topicRepository.loadRecommendTopics(refreshType, position, "", topicCallback);
        } else if (sortType == 1 || sortType == 2) {
            // This local byte shadows the field: sortType 1 is sent as 0 and sortType 2 as 1.
            byte sortType = (byte) (this.sortType == 1 ? 0 : 1);
            topicRepository.loadLatestTopics(refreshType, position, "", sortType, topicCallback);
        } else if (sortType == 3) {
            // Any other sortType value sends no request at all.
            topicRepository.loadAfterTimeTopics(refreshType, position, "", topicCallback);
        }
    }

    /**
     * Merges a page's ranking bounds into pageCursors. Example: the cursors hold [50,30]. A
     * refresh brings 10 items ranked 60 to 55; hasNext is true and 55 > 50, so the list becomes
     * [60,55],[50,30]. A load-more then brings 54 to 45; since 45 is not above 50, the first two
     * segments merge into [60,30], giving lastRanking 60 and lastUpdateCursor 30.
     */
    private void updatePaging(long start, long end, int refreshType, boolean hasNext) {
        TimeRange paging = new TimeRange();
        // A first load, or a call with no segments yet, drops all segments and starts a single new
        // one.
        if (refreshType == 0 || pageCursors.size() == 0) {
            pageCursors.clear();
            paging.start = start;
            paging.end = end;
            pageCursors.add(paging);
        } else if (refreshType == -1) {
            TimeRange nextRange = pageCursors.get(0);
            paging.start = start;
            // A full refresh page that ends above the old top segment's start did not reach it and
            // stays separate; otherwise the two segments join.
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
            // The size is exactly 1 here, because an empty list took the first branch; the single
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
                // A gap remains while the page ends above the second segment's start; otherwise
                // the second segment is absorbed.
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
        lastRanking = pageCursors.get(0).start;
        lastUpdateCursor = pageCursors.get(0).end;
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        config = args;
    }

    /**
     * Any value is accepted; a value outside 0 to 3 leaves the list empty because loadTopics then
     * sends nothing.
     */
    public void setSortType(byte sortType) {
        this.sortType = sortType;
        resetPaging();
        // Runs after the reset, so the reload starts from position 0 with an empty adapter.
        view.refreshFromTop();
    }

    @Override
    public void onVisible() {
        // The cache is read only while the list is empty, and a refresh is requested whether or
        // not the cache was used.
        if (adapter != null && adapter.getItemCount() == 0) {
            Object data = ObjectCache.getCachedObject(context, UserSession.getInstance().getUserId() + "sp_community_main_data_list_answer");
            if (data != null) {
                String jsonCache = String.valueOf(data);
                try {
                    // The text before the first '-' must equal the current user id; a missing '-'
                    // or a non-numeric prefix throws, the exception is swallowed and the cache is
                    // skipped.
                    if (Integer.parseInt(jsonCache.substring(0, jsonCache.indexOf('-'))) == UserSession.getInstance()
                            .getUserId()) {
                        jsonCache = jsonCache.substring(jsonCache.indexOf('-') + 1);
                        List<TopicN> list = JsonUtils.parseList(jsonCache, new TypeToken<List<TopicN>>() {});
                        if (ListUtils.isNotEmpty(list)) {
                            // Marks the shown list as cached so the next request replaces it from
                            // the start.
                            loadingMore = true;
                            updateTopics(list, 0);
                        }
                    }
                } catch (Exception e) {}
            }
            view.refreshFromTop();
        }
    }

    @Override
    protected void updateTopics(List<TopicN> more, int refreshType) {
        // An empty page leaves both the paging and the adapter unchanged; only a load-more reports
        // that there is no more data.
        if (ListUtils.isEmpty(more)) {
            if (refreshType == 1) {
                view.showNoMoreData();
            }
            return;
        }
        // Bounds come from the first and last items' rankings; exactly 10 items counts as hasNext.
        updatePaging(more.get(0).getRanking(), more.get(more.size() - 1).getRanking(), refreshType, more.size() == 10);
        List<TopicN> lastValidList = new ArrayList<>(adapter.getItems());
        if (lastValidList.size() > 0) {
            if (refreshType == 0) {
                adapter.clear();
                adapter.addAll(more);
            } else {
                // Each existing topic whose id appears in the new page is removed, so the new copy
                // is placed at the end for a load-more or at the top for a refresh.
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
                    // Scrolls to the top after a refresh so the inserted items are visible.
                    view.scrollListToPosition(0);
                }
            }
        } else {
            adapter.addAll(more);
        }
    }

    @Override
    public void onPostLoad() {
        // An empty adapter means a first load (0); otherwise a refresh (-1).
        if (adapter.getItemCount() == 0) {
            loadTopics(0);
        } else {
            loadTopics(-1);
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // After the base setup, passes the padding_RL dimension in pixels to the adapter.
        adapter.selectPage(context.getResources().getDimensionPixelSize(R.dimen.padding_RL));
    }

    @Override
    public void onPreload() {
        // Requests the page after lastUpdateCursor.
        loadTopics(1);
    }
}
