/*
 * Loads a paged list of work topics with no filters, passing NewTaskTopicListPresenter a ranking
 * from getEdgeRanking and merging each page through updateTopics. Every page that is not load-more
 * caches up to its first 10 items per user. onResumed shows that cache in an empty list and sets
 * replaceOnLoad, so the next load starts at ranking 0 and clears the cached items before the reply
 * is applied.
 */
package community.topic;

import android.content.Context;
import android.view.View;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;

import app.common.CommonActions;

import app.community.TopicListBase;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicN;

import app.session.UserSession;

import app.view.TabView;

import app.topic.list.NewTaskTopicListPresenter;

import app.util.ListUtils;
import app.util.ObjectCache;

public class WorkTopicPresenter extends TopicListBase<TabView> {
    private final NewTaskTopicListPresenter model;
    /**
     * True between showing cached items and the next successful load.
     */
    private boolean replaceOnLoad = false;

    public WorkTopicPresenter(Context context, TabView view) {
        super(context, view);
        model = new NewTaskTopicListPresenter(this.context, view.bindToLifecycle());
    }

    private void loadWorkTopics(final int loadType) {
        // While cached items are shown, the request ignores their rankings and asks from 0.
        long ranking = replaceOnLoad ? 0L : getEdgeRanking(loadType);
        model.loadNewTaskTopics(ranking, loadType, new ResponseCallback() {
            @Override
            public void onSuccess(Response r) {
                if (!CommonActions.handleResponseCode(context, r))
                    return;
                // Clearing before updateTopics makes it add the page to an empty adapter, so the
                // cached items are dropped whatever loadType is.
                if (replaceOnLoad) {
                    adapter.clear();
                    replaceOnLoad = false;
                }
                List<TopicN> items = JsonUtils.fromJson(r.getData(), new TypeToken<List<TopicN>>() {
                });
                updateTopics(items, loadType);
                // With no filters, every first-page or newer load is cached, as '<userId>-<json>'
                // of at most 10 items.
                if (loadType != 1) {
                    // 存缓存数据
                    final List<Object> snapshot = new ArrayList<Object>(adapter.getItemCount() > 10 ? adapter.getItems().subList(0, 10) : adapter.getItems());
                    ThreadManager.getInstance().execute(new ComparableTask() {
                        @Override
                        public void run() {
                            ObjectCache.putCachedObject(context, UserSession.getInstance().getUserId() + "sp_community_main_data_list_work",
                                    UserSession.getInstance().getUserId() + "-" + JsonUtils.toJson(snapshot));
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onComplete() {
                presenter.setLoading(success);
                presenter.showEmpty();
                // The no-result view appears only after a successful load with nothing to show.
                if (adapter.getItemCount() == 0 && success) {
                    presenter.setNoResultVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onPreload() {
        loadWorkTopics(1);
    }

    @Override
    public void onPostLoad() {
        // Post-load always asks for items above the current list.
        loadWorkTopics(-1);
    }

    @Override
    public void onResumed() {
        // Only an empty list is filled from cache; a mismatched user, bad format or empty cached
        // list leaves it empty, and refreshFromTop runs either way.
        if (adapter != null && adapter.getItemCount() == 0) {
            // 加载缓存中的数据到页面
            Object obj = ObjectCache.getCachedObject(context, UserSession.getInstance().getUserId() + "sp_community_main_data_list_work");
            if (obj != null) {
                try {
                    String content = String.valueOf(obj);
                    int uid = Integer.parseInt(content.substring(0, content.indexOf('-')));
                    if (uid == UserSession.getInstance().getUserId()) {
                        List<TopicN> cachedList = JsonUtils.fromJson(content.substring(content.indexOf('-') + 1), new TypeToken<List<TopicN>>() {
                        });
                        if (ListUtils.isNotEmpty(cachedList)) {
                            replaceOnLoad = true;
                            updateTopics(cachedList, 0);
                        }
                    }
                } catch (Exception e) {

                }
            }
            presenter.refreshFromTop();
        }
    }
}
