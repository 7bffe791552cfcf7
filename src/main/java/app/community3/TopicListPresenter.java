/*
 * Drives a topic feed for one tag id, shown in an adapter that mixes ad items and topic items.
 * setupAdapter must run before any load or bus event, because every path reads the adapter.
 * loadAds puts ads at the front. loadTopTopics inserts pinned topics near the head. loadTopicPage
 * merges ordinary pages, using rankings of the topics already shown as the request boundary. Bus
 * events for replies, rewards and forwards update the matching topic in place and rebind only that
 * row with a payload.
 */
package app.community3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.topic.TopicAdapter;
import app.topic2.TopicByTagLoader;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import communityview.TopicListView;

import event.ReplyEvent;
import app.event.RewardEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.HomePageADInfo;
import net.evmedor.retrofit.bean.res.TopicN;

import callback.ResponseCallback;

public class TopicListPresenter extends FragmentPresenter {

    // 页面
    private final TopicListView topicView;
    /**
     * Created in setupAdapter. It holds HomePageADInfo and TopicN items side by side, so every
     * scan checks the item type first.
     */
    private TopicAdapter adapter;

    // 页面参数
    private int tagId;

    // 是否已请求网络
    private boolean topicsLoaded;
    /**
     * Each loaded flag is set only when handleResponseCode accepts the response. Each loading flag
     * clears on complete or cancel. A failed request can therefore be tried again, but a
     * successful one is not repeated until resetRequestState.
     */
    private boolean topicsLoading;
    private boolean adLoaded;
    private boolean adLoading;

    // 服务
    private final TopicByTagLoader repository;
    private final ReplyPublisher replyPresenter;

    public TopicListPresenter(Context context, TopicListView view) {
        super(context, view);

        topicView = view;

        repository = new TopicByTagLoader(this.context, topicView.bindToLifecycle());
        // Registering lets the @Subscribe methods below receive bus events. onDestroyed undoes it.
        AppDataManager.getInstance().register(this);

        replyPresenter = new ReplyPublisher(this.context, view);
        // After a reply is published, the first topic with the event's id gets its comment count
        // raised by one. Only that row is rebound, with the comment-count payload.
        replyPresenter.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                for (Object item : adapter.getItems()) {
                    if (item instanceof TopicN) {
                        TopicN topic = (TopicN) item;
                        if (topic.getTopicId() == event.getTopicId()) {
                            topic.setCommentCount(topic.getCommentCount() + 1);
                            adapter.notifyItemChanged(adapter.getItems().indexOf(topic), "payload_refresh_comment_count");
                            break;
                        }
                    }
                }
            }
        });
    }

    //region 父类方法覆写

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);

        // Read as a single int under the key "tagIds". Bundle.getInt gives 0 when the key is
        // absent.
        tagId = arguments.getInt("tagIds");
    }

    @Override
    public void onPrepare() {
    }

    //endregion

    //region 置顶逻辑
    public void loadTopTopics() {
        // Skipped while a request is in flight or once pinned topics have been merged.
        if (topicsLoaded || topicsLoading) {
            return;
        }

        topicsLoading = true;
        repository.loadPage(tagId, new ResponseCallback() {
            @Override
            public void onSuccess(Response res) {
                if (CommonActions.handleResponseCode(context, res)) {
                    topicsLoaded = true;
                    List<TopicN> topics = JsonUtils.fromJsonType(res.getData(), new TypeToken<List<TopicN>>() {
                    });
                    if (ListUtils.isNotEmpty(topics)) {

                        // The pinned mark lets mergeTopicList and findRankingBoundary tell these
                        // topics apart from ordinary ones.
                        topics.forEach(topic -> topic.setSetTopping(true));
                        // Walks backwards so that removing an item does not shift the indexes
                        // still to be visited. Any shown topic that is also pinned is removed, so
                        // it appears only once, in the pinned block.
                        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                            if (adapter.getItem(i) instanceof TopicN) {

                                final TopicN data = (TopicN) adapter.getItem(i);

                                for (TopicN topic : topics) {

                                    if (data.getTopicId() == topic.getTopicId()) {

                                        adapter.removeItem(data);

                                        break;
                                    }
                                }
                            }
                        }

                        List<Object> temp = new ArrayList<>(topics);
                        // When the head item is not a topic, for example an ad from loadAds, the
                        // pinned block goes in at index 1. Otherwise, including when the list is
                        // empty, it goes in at index 0.
                        if (adapter.getItemCount() > 0 && !(adapter.getItem(0) instanceof TopicN)) {
                            adapter.insertItems(1, temp);
                        } else {
                            adapter.insertItems(0, temp);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
                topicsLoading = false;
            }

            @Override
            public void onComplete() {
                topicsLoading = false;
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }
    //endregion

    //region 广告逻辑

    public void loadAds() {

        // Same guard as loadTopTopics: no request while one is running or after ads have loaded.
        if (adLoaded || adLoading) {
            return;
        }

        adLoading = true;
        repository.load(new ResponseCallback() {
            @Override
            public void onSuccess(Response res) {
                if (CommonActions.handleResponseCode(context, res)) {
                    adLoaded = true;
                    List<HomePageADInfo> infoList = JsonUtils.fromJsonType(res.getData(), new TypeToken<List<HomePageADInfo>>() {
                    });
                    if (ListUtils.isNotEmpty(infoList)) {
                        // Ads go to index 0, ahead of any topics already shown.
                        adapter.insertItems(0, new ArrayList<>(infoList));
                    }
                }
            }

            @Override
            public void onCancel() {
                adLoading = false;
            }

            @Override
            public void onComplete() {
                adLoading = false;
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }
    //endregion

    //region 分页加载逻辑

    /**
     * Lets the pinned topics and the ads load again, as a pull to refresh wants.
     */
    public void resetRequestState() {
        // The loading flags are left as they are, so a request still in flight is not started a
        // second time.
        topicsLoaded = false;
        adLoaded = false;
    }

    public void clearList() {
        adapter.clear();
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    /**
     * page is also a mode. 0 replaces every shown topic, 1 appends at the end, and any other value
     * inserts just after the pinned block. findRankingBoundary turns the page value into the
     * ranking sent with the request.
     */
    public void loadTopicPage(final int page) {

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Response res) {
                if (CommonActions.handleResponseCode(context, res)) {
                    List<TopicN> topics = JsonUtils.fromJsonType(res.getData(), new TypeToken<List<TopicN>>() {
                    });
                    if (ListUtils.isNotEmpty(topics)) {
                        mergeTopicList(topics, page);
                    } else {
                        if (page == 1) {
                            topicView.startRefresh();
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                topicView.finishRefresh();
                // success is inherited from ResponseCallback and is passed on to autoLoadMore. The
                // no-result view appears only when the request succeeded and the adapter holds no
                // items at all, ads included.
                topicView.autoLoadMore(success);
                if (adapter.getItemCount() == 0 && success) {
                    topicView.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                topicView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String e) {
                CommonActions.showNetworkError(context, e);
            }
        };

        // The boundary is taken from the list as it is before this page is merged.
        long rankingBoundary = findRankingBoundary(page);
        repository.loadByTag(String.valueOf(tagId), page, rankingBoundary, responseCallback);
    }

    /**
     * The shown items are copied first, so the loops below can remove items from the adapter while
     * iterating over the copy.
     */
    protected void mergeTopicList(List<TopicN> topics, int page) {

        if (ListUtils.isEmpty(topics)) {
            if (page == 1) {
                topicView.startRefresh();
            }
            return;
        }

        List<Object> items = new ArrayList<>(adapter.getItems());
        if (items.size() > 0) {

            // Page 0 drops every shown topic, pinned ones included, keeps the non-topic items, and
            // appends the new page.
            if (page == 0) {
                List<Object> temp = new ArrayList<>(topics);

                for (Object item : items) {
                    if (item instanceof TopicN) {
                        adapter.removeItem(item);
                    }
                }
                adapter.addAll(temp);

            } else {
                // For each shown topic that also appears in the page: an ordinary one is removed
                // so that the incoming copy replaces it. A pinned one keeps its place, takes the
                // new data through refreshData and is rebound, and its incoming copy is dropped so
                // it is not added twice.
                for (Object item : items) {
                    if (item instanceof TopicN) {
                        TopicN existingData = (TopicN) item;

                        for (TopicN topic : topics) {

                            if (existingData.getTopicId() == topic.getTopicId()) {

                                if (!existingData.isSetTopping()) {
                                    adapter.removeItem(existingData);
                                } else {
                                    existingData.refreshData(topic);
                                    adapter.notifyItemChanged(adapter.getItems().indexOf(existingData), "payload_refresh_initial_data");
                                    topics.remove(topic);
                                }

                                break;
                            }
                        }
                    }
                }

                List<Object> temp = new ArrayList<>(topics);
                // On page 1, whatever is left after the de-duplication is appended at the end.
                if (page == 1) {
                    adapter.addAll(temp);
                } else {

                    // startIndex ends at the index of the first topic that is not pinned, or at
                    // the item count if there is none. For example, [ad, pinned A, pinned B, topic
                    // C] gives 3, so the new topics land between B and C.
                    int startIndex = 0;
                    if (adapter.getItemCount() > 0) {
                        for (Object data : adapter.getItems()) {
                            if (data instanceof TopicN && !((TopicN) data).isSetTopping()) {
                                startIndex = adapter.getItems().indexOf(data);
                                break;
                            }
                            ++startIndex;
                        }
                    }

                    adapter.insertItems(startIndex, temp);
                    topicView.scrollToPosition(0);
                }
            }
        } else {
            // When the adapter is empty, every page value simply appends.
            List<Object> temp = new ArrayList<>(topics);
            adapter.addAll(temp);
        }
    }

    // 查询动态排名边界
    private long findRankingBoundary(int mode) {
        // Mode 0 and an empty list both send 0 as the boundary.
        if (mode == 0 || adapter.getItemCount() == 0) {
            return 0;
        }

        switch (mode) {

            // Mode -1 uses the ranking of the first topic that is not pinned. It gives 0 when only
            // pinned topics or ads are shown.
            case -1: {
                for (Object item : adapter.getItems()) {
                    if (item instanceof TopicN) {
                        TopicN topic = (TopicN) item;
                        if (!topic.isSetTopping()) {
                            return topic.getRanking();
                        }
                    }
                }
                return 0;
            }

            // Mode 1 uses the ranking of the last item, or 0 when the last item is not a topic.
            // Every other mode sends 0.
            case 1: {
                return adapter.getItem(adapter.getItemCount() - 1) instanceof TopicN ?
                        ((TopicN) adapter.getItem(adapter.getItemCount() - 1)).getRanking() : 0;
            }

            default:
                return 0;
        }
    }
    //endregion

    //region 控件初始化

    public void setupAdapter(RecyclerView view) {
        // The adapter also receives the view, and every load method and bus handler depends on
        // this call having run.
        adapter = new TopicAdapter(context, topicView);
        view.setAdapter(adapter);
    }

    //endregion

    @Subscribe(
            tags = {@Tag("community_detail_add_reward")},
            thread = EventThread.MAIN_THREAD
    )
    public void addReward(RewardEvent event) {

        // The first topic whose id matches takes the event's money value and is rebound with the
        // reward payload.
        for (Object data : adapter.getItems()) {

            if (data instanceof TopicN) {

                TopicN topic = (TopicN) data;
                if (topic.getTopicId() == event.getTopicId()) {
                    topic.setMoney(event.getMoney());
                    adapter.notifyItemChanged(adapter.getItems().indexOf(data), "payload_refresh_reward_money");
                    break;
                }
            }
        }
    }

    @Subscribe(
            tags = {@Tag("community_input_layout_click_send")},
            thread = EventThread.MAIN_THREAD
    )
    public void addTopicReply(ReplyEvent event) {
        // Every registered instance receives the send event. Returning while this view is hidden
        // stops a hidden list from publishing the same reply.
        if (topicView.isHiddenState()) {
            return;
        }

        replyPresenter.publish(event);
    }

    @Subscribe(
            tags = {@Tag("community_forward_success")},
            thread = EventThread.MAIN_THREAD
    )
    public void forwardSuccess(Integer topicId) {

        // The first topic whose id matches has its forward count raised by one.
        for (Object data : adapter.getItems()) {
            if (data instanceof TopicN) {

                TopicN topic = (TopicN) data;
                if (topic.getTopicId() == topicId) {
                    topic.setForwardCount(topic.getForwardCount() + 1);
                    adapter.notifyItemChanged(adapter.getItems().indexOf(data), "payload_refresh_forward_count");
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyed() {

        // Any exception from unregistering is ignored, so the adapter release and
        // super.onDestroyed still run.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }

        // adapter is null if setupAdapter was never called.
        if (adapter != null) {
            adapter.release();
        }

        super.onDestroyed();
    }
}
