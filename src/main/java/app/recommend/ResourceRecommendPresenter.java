/*
 * Pages TopicN items into a TopicResourceAdapter, using the query mode and resource id taken from
 * fragment arguments. loadTopics(offset) treats 0 as a reload and -1 as a prepend, and appends for
 * any other value. Only showType 0 sends the offset and a boundary ranking; 1 and 2 request fixed
 * lists for the resource. Each accepted response removes the trailing placeholder, merges the new
 * topics and appends a fresh placeholder, which the placeholder field tracks by reference.
 * bindRecycler must run before loadTopics, since both the boundary lookup and the callbacks read
 * the adapter.
 */
package app.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicN;

import community.detail.TopicResourceAdapter;
import api2.RankingApi;
import app.base.FragmentPresenter;
import callback.ResponseCallback;
import app.common.CommonActions;
import json.JsonUtils;
import app.topic.view.TopicPageView;
import app.util.ListUtils;

import java.util.List;

public class ResourceRecommendPresenter extends FragmentPresenter {
    private final TopicPageView view;
    private final RankingApi loader;
    private TopicResourceAdapter adapter;
    private int resourceId;
    private byte showType;
    /**
     * Holds the last appended placeholder, compared by reference so it can be found and skipped or
     * removed. It is null until the first accepted response.
     */
    private TopicN placeholder;

    public ResourceRecommendPresenter(Context context, TopicPageView view) {
        super(context, view);
        this.view = view;
        this.loader = new RankingApi(this.context, this.view.bindToLifecycle());
    }


    /**
     * Returns 0 for a reload or a list with no real items, the first item's ranking for offset -1,
     * and otherwise the last real item's ranking. Example: with items [A, B, placeholder] and
     * offset 1, count drops to 2, so B's ranking is returned.
     */
    private long getBoundaryRanking(int offset) {
        int count = adapter.getItemCount();
        // The trailing placeholder is left out of the count so its ranking is never used as a
        // boundary.
        if (count > 0 && adapter.getItem(count - 1) == placeholder) {
            count--;
        }
        if (offset == 0 || count == 0) {
            return 0;
        }
        if (offset == -1) {
            // Index 0 is always a real item here, because the placeholder only sits at the end and
            // count is at least 1.
            TopicN topic = adapter.getItem(0);
            return topic.getRanking();
        }
        TopicN topic = adapter.getItem(count - 1);
        return topic.getRanking();
    }

    /**
     * A reload or an empty adapter replaces the whole list. Otherwise, existing items whose topic
     * id matches an incoming one are removed so the incoming copies take their place. The batch
     * then goes to the front for -1 or to the end for any other offset.
     */
    private void applyTopics(int offset, List<TopicN> topics) {
        if (offset == 0 || adapter.getItemCount() == 0) {
            adapter.clear();
            adapter.addAll(topics);
            return;
        }

        // Walks backwards so that removing index i does not shift indexes still to be visited.
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            TopicN topic1 = adapter.getItem(i);
            for (TopicN topic2 : topics) {
                if (topic1.getTopicId() == topic2.getTopicId()) {
                    adapter.removeItem(i);
                    break;
                }
            }
        }
        if (offset == -1) {
            adapter.insertItems(0, topics);
            view.onRetry();
        } else {
            adapter.addAll(topics);
        }
    }


    @Override
    public void onArgumentsReady(Bundle args) {
        // A Bundle returns 0 for missing keys, so showType defaults to the recommend-links request
        // and resourceId defaults to 0.
        this.showType = args.getByte("showType");
        this.resourceId = args.getInt("id");
    }

    public void loadTopics(int offset) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                view.setNoResultVisibility(View.GONE);
                view.setNetErrorVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                List<TopicN> topics = JsonUtils.parseList(response.getData(), new TypeToken<List<TopicN>>() {
                });

                // The old placeholder is removed before merging, so new topics land ahead of where
                // the next placeholder goes.
                int last = adapter.getItemCount() - 1;
                if (last >= 0 && adapter.getItem(last) == placeholder) {
                    adapter.removeItem(last);
                }

                if (ListUtils.isNotEmpty(topics)) {
                    applyTopics(offset, topics);
                } else if (offset == 1) {
                    view.onLoadComplete();
                }

                // A single placeholder with host type -1 is kept at the end after every accepted
                // response, even when no topics came back.
                TopicN item = new TopicN();
                item.setHostType((byte) -1);
                adapter.addItem(item);
                placeholder = item;
            }

            @Override
            
            public void onFinish() {
                // Runs after both success and failure. The item count it checks includes the
                // placeholder.
                view.setLoading(success);
                view.showEmpty();
                view.setRefreshEnabled(false);
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        view.setNoResultVisibility(View.VISIBLE);
                    } else {
                        view.setNetErrorVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };
        // Any showType other than 0, 1 or 2 sends no request, so the callback never runs.
        switch (showType) {
            case 0:
                loader.loadRecommendLinks(offset, getBoundaryRanking(offset), resourceId, callback);
                break;
            case 1:
                loader.loadTopTenSales(resourceId, callback);
                break;
            case 2:
                loader.loadLatestRanking(resourceId, callback);
                break;
        }
    }

    public void bindRecycler(RecyclerView view) {
        view.setAdapter(adapter = new TopicResourceAdapter(context));
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(View view, int position) {
        // Returns early when the inherited requestGuard reports a fast repeat click for this key.
        if (requestGuard.isFastClick("ResourceRecommendAdapter")) {
            return;
        }
        int id = adapter.getItem(position).getTopicId();
        ResourceDetailActivityN.start(context, id);
    }
}
