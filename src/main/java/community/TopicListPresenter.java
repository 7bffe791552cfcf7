/*
 * Loads pages of topics for one tag into the list adapter of TopicListBase, choosing the cursor by
 * the "type" argument. Type 3 pages by the creation and update time of the edge topic, and every
 * other type pages by getEdgeRanking, with subType passed along. onPreload pages forward after the
 * last topic and onPostLoad pages before the first. Each result goes through updateTopics, and the
 * TabView's loading and empty states are set as the request starts and finishes.
 */
package community;

import app.community.TopicListBase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.common.CommonActions;

import com.google.gson.reflect.TypeToken;

import app.util.ListUtils;

import app.view.TabView;

import app.presenter.tag.TagContentPresenter;

import java.util.List;

import callback.ResponseCallback;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicN;

public class TopicListPresenter extends TopicListBase<TabView> {
    private final TabView tabView;
    private final TagContentPresenter repository;

    /**
     * 3 selects time-based paging; the default is 4, which uses ranking paging.
     */
    private int type;
    private int subType;
    private String tagIds;

    public TopicListPresenter(Context context, TabView view) {
        super(context, view);
        tabView = view;
        repository = new TagContentPresenter(this.context, view.bindToLifecycle());
    }

    /**
     * Like getCreationTimeAt, it gives no cursor (0) on reload or an empty list, and otherwise the
     * update time of the first item for -1 or of the last item for 1.
     */
    private long getUpdateTimeAt(int direction) {
        if (direction == 0 || adapter.getItemCount() == 0) {
            return 0;
        }

        switch (direction) {
            case -1:
                return adapter.getItem(0).getUpdateTime();

            case 1:
                return adapter.getItem(adapter.getItemCount() - 1).getUpdateTime();

            default:
                return 0;
        }
    }

    /**
     * Returns null rather than 0 when there is no cursor, since the creation time is passed as a
     * string.
     */
    private String getCreationTimeAt(int direction) {
        if (direction == 0 || adapter.getItemCount() == 0) {
            return null;
        }

        switch (direction) {
            case -1:
                return adapter.getItem(0).getCreationTime(false);

            case 1:
                return adapter.getItem(adapter.getItemCount() - 1).getCreationTime(false);

            default:
                return null;
        }
    }

    // direction: 0 reloads, -1 loads before the first item, 1 loads after the last item
    private void loadTopics(int direction) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<TopicN> topics = JsonUtils.parseList(response.getData(), new TypeToken<List<TopicN>>() {
                    });
                    if (ListUtils.isNotEmpty(topics)) {
                        // Merging into the adapter is left to updateTopics, which also gets the
                        // direction.
                        updateTopics(topics, direction);

                    } else if (direction == 1) {
                        // Only a forward page that comes back empty marks the end of the data.
                        tabView.showNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                tabView.showEmpty();
                tabView.setLoading(success);
                // With nothing shown after the request, the callback's success flag picks
                // no-result over net-error.
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        tabView.setNoResultVisibility(View.VISIBLE);
                    } else {
                        tabView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                tabView.setNoResultVisibility(View.GONE);
                tabView.setNetErrorVisibility(View.GONE);
            }
        };

        if (type == 3) {
            // Both time cursors come from the same edge topic.
            repository.loadTopicSharings(tagIds, direction, getCreationTimeAt(direction), getUpdateTimeAt(direction), subType, callback);

        } else {
            if (subType == 3) {
                repository.loadTopicSharingsByRanking(tagIds, direction, 3, getEdgeRanking(direction), callback);

            } else {
                repository.loadTopicSharingsByRanking(tagIds, direction, subType, getEdgeRanking(direction), callback);
            }
        }
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        super.onArgumentsReady(args);

        type = args.getInt("type", 4);
        subType = args.getInt("subType", 0);
        tagIds = args.getString("tagIds");

    }

    public int getTopicCount() {
        return adapter.getItemCount();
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
