/*
 * Loads the user's collected topics into the list adapter held by TopicListBase and keeps that
 * list in step with collect events from the app bus. onPreload passes 1 to loadTopics and
 * onPostLoad passes -1. loadTopics turns that position into an anchor collection id taken from the
 * current list, then picks one of two loader methods according to the isCollectResource argument.
 * Responses are parsed into TopicN lists and handed to updateTopics, and the callback then updates
 * the empty, loading and no-result views. The presenter registers on the bus in its constructor
 * and unregisters in onDestroyed.
 */
package com.belvelix.cgxueba.view.personal.collect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.bus.AppDataManager;
import app.common.CommonActions;
import app.util.ListUtils;
import app.community.TopicListBase;
import app.view.TabView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import event.CollectEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import callback.ResponseCallback;

import json.JsonUtils;

import java.util.Iterator;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicN;

public class CollectTopicPresenter extends TopicListBase<TabView> {

    private final TabView view;

    private final CollectTopicLoader loader;

    /**
     * Read from the bundle in onArgumentsReady; true sends requests through requestTopics and
     * false through requestTopicsPage.
     */
    private boolean collectResource;

    CollectTopicPresenter(Context context, TabView tabView) {
        super(context, tabView);
        this.view = tabView;
        this.loader = new CollectTopicLoader(this.context, tabView.bindToLifecycle());
        AppDataManager.getInstance().register(this);
    }

    // -1 pages from the first item, 1 from the last item, 0 starts over
    private int getCollectionId(int position) {
        // An empty list always yields 0, so the first load starts over whatever direction was
        // asked, and any position other than -1 or 1 also yields 0; with three items, 1 returns
        // the third item's beCollectionId.
        if (position == 0 || this.adapter.getItemCount() == 0) {
            return 0;
        }
        if (position == -1) {
            return this.adapter.getItem(0).getBeCollectionId();
        }
        if (position != 1) {
            return 0;
        }
        return this.adapter.getItem(this.adapter.getItemCount() - 1).getBeCollectionId();
    }

    private void loadTopics(final int position) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                // Proceeds only when handleResponseCode accepts the response; the data is then
                // parsed from JSON into a TopicN list.
                if (CommonActions.handleResponseCode(CollectTopicPresenter.this.context, response)) {
                    List<TopicN> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<TopicN>>() {
                    });
                    if (ListUtils.isNotEmpty(list)) {
                        CollectTopicPresenter.this.updateTopics(list, position);
                    } else if (position == 1) {
                        CollectTopicPresenter.this.view.showNoMoreData();
                    }
                }
            }

            @Override
            public void onFinish() {
                CollectTopicPresenter.this.view.showEmpty();
                CollectTopicPresenter.this.view.setLoading(success);
                // The no-result view appears only when the request succeeded and the list is still
                // empty after any update.
                if (CollectTopicPresenter.this.adapter.getItemCount() == 0 && success) {
                    CollectTopicPresenter.this.view.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                // The no-result view is hidden at the start of every request, so only onFinish can
                // show it again.
                CollectTopicPresenter.this.view.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(CollectTopicPresenter.this.context, msg);
            }
        };
        if (this.collectResource) {
            this.loader.requestTopics(getCollectionId(position), position, responseCallback);
            return;
        }
        this.loader.requestTopicsPage(getCollectionId(position), position, responseCallback);
    }

    @Override
    public void onArgumentsReady(Bundle bundle) {
        super.onArgumentsReady(bundle);
        this.collectResource = bundle.getBoolean("isCollectResource", false);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("change_collect_topic")})
    public void changeCollectCommunity(CollectEvent collectEvent) {
        // Only un-collect events act here: the first topic with a matching id is removed and the
        // scan stops, while a collect event or an unknown id leaves the list unchanged.
        if (!collectEvent.isCollect()) {
            Iterator it = this.adapter.getItems().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TopicN topic = (TopicN) it.next();
                if (topic.getTopicId() == collectEvent.getTopicId()) {
                    this.adapter.removeItem(topic);
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroyed() {
        // Any exception from unregistering is swallowed so super.onDestroyed still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception unused) {
        }
        super.onDestroyed();
    }

    @Override
    public void onPreload() {
        // Preloading pages after the last item, and post-loading pages before the first one.
        loadTopics(1);
    }

    @Override
    public void onPostLoad() {
        loadTopics(-1);
    }
}
