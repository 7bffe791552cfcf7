/*
 * Loads topic lists for one user in one of four modes set by the "type" argument, and lets the
 * user pin a topic to the top. It uses the adapter, request guard and edge cursors inherited from
 * TopicListBase. onArgumentsReady must run first, since both loading and setupRecyclerView read
 * type and userId. onPreload and onPostLoad call loadTopics with actions 1 and -1, and each parsed
 * response is passed to updateTopics.
 */
package app.community2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicN;

import app.community.TopicListBase;
import app.common.CommonActions;
import json.JsonUtils;
import callback.ResponseCallback;
import app.user.feed.TopicsService;
import app.view.TabView;

public class TopicListPresenter extends TopicListBase<TabView> {

    private final TopicsService repository;

    private int type;
    private int userId;

    public TopicListPresenter(Context context, TabView presenter) {
        super(context, presenter);
        repository = new TopicsService(this.context, presenter.bindToLifecycle());
    }


    private void loadTopics(int action) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                presenter.setNetErrorVisibility(View.GONE);
                presenter.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)
                        && adapter != null) {

                    List<TopicN> list = JsonUtils.parseType(response.getData(), new TypeToken<List<TopicN>>() {
                    });

                    updateTopics(list, action);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        presenter.setNoResultVisibility(View.VISIBLE);
                    } else {
                        presenter.setNetErrorVisibility(View.VISIBLE);
                    }
                }

                presenter.setLoading(success);
                presenter.showEmpty();
            }
        };

        // Types 1 and 2 share one request that differs only in its last argument, 0 or 1, and they
        // page by creation time. Type 3 pages user works by ranking, and type 4 lists topics by
        // user. Any other type sends nothing, so none of the callbacks run.
        switch (type) {
            case 1:
                repository.getTopicsByType(userId, getEdgeCreationTime(action), action, 0, callback);
                break;
            case 2:
                repository.getTopicsByType(userId, getEdgeCreationTime(action), action, 1, callback);
                break;
            case 3:
                repository.getUserWorks(userId, getEdgeRanking(action), action, callback);
                break;
            case 4:
                repository.getTopicsByUser(userId, getEdgeCreationTime(action), action, callback);
                break;
        }

    }

    private void onItemSticky(int position, boolean toTop) {
        // A repeated tap caught by the guard is dropped, so one tap sends one sticky request.
        if (requestGuard.isFastClick("item sticky")) {
            return;
        }

        setSticky(position, toTop);
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        userId = arguments.getInt("userId");
        type = arguments.getInt("type");
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Type 4 lists get no filter and no sticky callback.
        if (type != 4) {
            adapter.loadWithFilter(true, this::onItemSticky);
        }
    }

    private void setSticky(int topicId, boolean toTop) {
        repository.setStickyTopic(type, topicId, toTop, new ResponseCallback() {
            @Override
            public void onStart() {
                presenter.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // Only the first item can be pinned, so a pinned first item is unpinned before
                    // another topic moves to the top.
                    TopicN sticky = adapter.getItem(0);
                    if (sticky.isSticky()) {
                        sticky.setSticky(false);
                        adapter.notifyItemChanged(0, "payload_refresh_sticky_status");
                    }

                    if (toTop) {
                        // The pinned topic is found by id, marked sticky and moved to index 0.
                        // When unpinning, the list keeps its order.
                        for (int i = 0; i < adapter.getItems().size(); i++) {
                            if (topicId == adapter.getItems().get(i).getTopicId()) {
                                TopicN topic = adapter.getItems().get(i);
                                topic.setSticky(true);
                                adapter.removeItem(i);
                                adapter.insertItem(0, topic);
                                break;
                            }
                        }
                    }

                    // Redraws all rows, since both the unpinned item and the moved item have
                    // changed.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                presenter.hideLoading();
            }
        });
    }


    public int getType() {
        return type;
    }


    public int getUserId() {
        return userId;
    }

    @Override
    public void onPrepare() {
        // Pulls the list again from the top through the view.
        presenter.refreshFromTop();
    }

    @Override
    public void onPreload() {
        loadTopics(1);
    }

    @Override
    public void onPostLoad() {
        loadTopics(-1);
    }
}
