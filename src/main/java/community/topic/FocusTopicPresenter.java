/*
 * Loads the user's followed topics into a RecommendTopicAdapter and keeps the first page in a
 * per-user cache. When the list is empty, onVisible shows the cached topics at once, raises
 * hasNewFocusFilter and asks for a refresh from the top. onPostLoad then requests a first load or
 * a refresh, and onPreload requests the next page. Each successful response that is not a
 * load-more rewrites or removes the cache entry on a background thread, so the cached copy follows
 * what the adapter shows.
 */
package community.topic;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.community.TopicListBase;
import app.community.adapter2.RecommendTopicAdapter;
import app.session.UserSession;
import app.topic.list.ConcernedTopicListPresenter;
import app.util.ListUtils;
import app.util.ObjectCache;
import app.view.TabView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicN;

import callback.ResponseCallback;

import json.JsonUtils;

import app.common.CommonActions;

/**
 * 描述:关注的协同创作数据setter
 */
public class FocusTopicPresenter extends TopicListBase<TabView> {

    private final ConcernedTopicListPresenter focusRepository;
    /**
     * True while the adapter shows only cached topics. It turns the next request into a first load
     * and makes its response replace the adapter's contents before the flag is cleared.
     */
    private boolean hasNewFocusFilter;

    public FocusTopicPresenter(Context context, TabView view) {
        super(context, view);
        focusRepository = new ConcernedTopicListPresenter(context, view.bindToLifecycle());
    }

    // refreshType: 0 首次加载, -1 刷新, 1 加载更多
    private void loadFocusTopics(int refreshType) {
        // Stays 0 while cached topics are shown, so the request starts from the beginning rather
        // than from a cached item.
        int position = 0;
        if (hasNewFocusFilter) {
            refreshType = 0;
        } else {
            // Otherwise the request is anchored on the edge topic id that getEdgeTopicId returns
            // for this refresh type.
            position = getEdgeTopicId(refreshType);
        }
        final int finalRefreshType = refreshType;
        focusRepository.loadConcernedTopics(refreshType, position, new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<TopicN> topics = JsonUtils.parseList(response.getData(), new TypeToken<List<TopicN>>() {});
                    // The flag is cleared only on a handled response, so after a failed request
                    // the cached list and the flag stay in place for the next try.
                    if (hasNewFocusFilter) {
                        adapter.clear();
                        hasNewFocusFilter = false;
                    }
                    updateTopics(topics, finalRefreshType);
                    // Load-more pages are not cached; only first loads and refreshes rewrite the
                    // entry.
                    if (finalRefreshType != 1) {
                        final int itemCount = adapter.getItemCount();
                        // The count and a copy of the items are taken now, on the calling thread,
                        // so the background task works on a fixed snapshot.
                        final List<?> items = new ArrayList<>(adapter.getItems());
                        ThreadManager.getInstance().execute(new ComparableTask() {

                            @Override
                            public void run() {
                                // An empty adapter removes the entry instead of storing an empty
                                // list. With 25 items, only the first 10 are written, as
                                // "42-[...]" for user 42 under the key
                                // "42communityMainDataListFocus".
                                if (itemCount == 0) {
                                    ObjectCache.removeCachedObject(context, UserSession.getInstance().getUserId() + "communityMainDataListFocus");
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(UserSession.getInstance().getUserId())
                                            .append("-")
                                            .append(JsonUtils.toJson(itemCount >
                                                    10 ? items.subList(0, 10) : items));
                                    ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() +
                                            "communityMainDataListFocus", builder.toString());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onComplete() {
                // Runs after both success and failure and passes the inherited success flag to the
                // view.
                presenter.setLoading(success);
                presenter.showEmpty();
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    @Override
    public void onVisible() {
        if (adapter != null && adapter.getItemCount() == 0) {
            // 加载缓存
            Object data = ObjectCache.getCachedObject(context, UserSession.getInstance().getUserId() + "communityMainDataListFocus");
            if (data != null) {
                String jsonCache = String.valueOf(data);
                try {
                    // The text before the first '-' must equal the current user id. If there is no
                    // '-' or the prefix is not a number, the exception is swallowed and the cache
                    // is ignored.
                    if (Integer.parseInt(jsonCache.substring(0, jsonCache.indexOf('-'))) == UserSession.getInstance()
                            .getUserId()) {
                        jsonCache = jsonCache.substring(jsonCache.indexOf('-') + 1);
                        List<TopicN> list = JsonUtils.parseList(jsonCache, new TypeToken<List<TopicN>>() {});
                        if (ListUtils.isNotEmpty(list)) {
                            // Marks the list as cache-backed before showing it, so the coming load
                            // replaces it.
                            hasNewFocusFilter = true;
                            updateTopics(list, 0);
                        }
                    }
                } catch (Exception e) {}
            }

            // Called whether or not a cache entry was found, so an empty list always asks for
            // fresh data.
            presenter.refreshFromTop();
        }

    }

    @Override
    public void onPostLoad() {
        // An empty adapter means a first load (0). Otherwise newer items are pulled in as a
        // refresh (-1).
        if (adapter.getItemCount() == 0) {
            loadFocusTopics(0);
        } else {
            loadFocusTopics(-1);
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerDecoration
                .Builder(context)
                .setHeightRes(R.dimen.size_1)
                .setColorRes(R.color.common_line)
                .build());
        // Creates the adapter that the rest of this class reads through the adapter field, and
        // gives it the presenter.
        recyclerView.setAdapter(adapter = new RecommendTopicAdapter(context, presenter));
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void onPreload() {
        // Fetches the next page as refresh type 1.
        loadFocusTopics(1);
    }

}
