/*
 * Feeds a mixed home-page list for the id taken from the fragment arguments, paging by each item's
 * ranking and keeping the adapter in step with events from the rest of the app. loadData chooses a
 * ranking cursor for the action. handleData flattens grouped items, drops adapter items that the
 * new page repeats, then inserts the page at the top or appends it. Bus subscriptions are
 * registered in the constructor and unregistered in onDestroyed; they update reward, reply and
 * forward counts on the matching topic item in place, using partial payload refreshes.
 * setupRecyclerView must run before any load or event reaches the adapter.
 */
package app.community2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.community.view.ListPageView;
import event.ReplyEvent;
import app.event.RewardEvent;
import app.home.adapter.HomePageAdapter;
import json.JsonUtils;
import callback.ResponseCallback;
import app.user.feed.RepliesService;
import app.util.ListUtils;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.HomePageDataItem;
import net.evmedor.retrofit.bean.res.NewData;

public class HomePagePresenter extends FragmentPresenter {

    private final ListPageView view;
    private final RepliesService repository;

    private int id;

    private HomePageAdapter adapter;

    private final ReplyPublisher replyEventHandler;

    public HomePagePresenter(Context context, ListPageView view) {
        super(context, view);
        this.view = view;
        repository = new RepliesService(this.context, view.bindToLifecycle());
        RxBus.get().register(this);

        replyEventHandler = new ReplyPublisher(this.context, view);
        replyEventHandler.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                // Only items of data type 0 carry topic data. The first one whose topic id matches
                // the reply gets one more comment, and the payload lets the adapter rebind just
                // the count.
                for (HomePageDataItem item : adapter.getItems()) {
                    if (item.getDataType() != 0) {
                        continue;
                    }
                    if (item.getTopicNData().getTopicId() == event.getTopicId()) {
                        item.getTopicNData().setCommentCount(item.getTopicNData().getCommentCount() + 1);
                        adapter.notifyItemChanged(adapter.getItems().indexOf(item), "payload_refresh_comment_count");
                        break;
                    }
                }
            }
        });
    }


    /**
     * Action 0 or an empty list gives 0, asking for the newest page. Action -1 uses the first
     * item's ranking, and any other action, such as 1 for loading more, uses the last item's.
     */
    private long getPageRanking(int action) {
        if (adapter.getItemCount() == 0 || action == 0) {
            return 0;
        } else if (action == -1) {
            return adapter.getItem(0).getRanking();
        } else {
            return adapter.getItem(adapter.getItemCount() - 1).getRanking();
        }
    }

    private void handleData(List<HomePageDataItem> list, int action) {
            // 进行数据处理
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getDataType() == 3) {
                    if (!ListUtils.isEmpty(list.get(i).getJobsV2())) {
                        // Type 3 items are replaced by one type 122 item per job, each with the
                        // parent's ranking. Jobs are inserted at i + 1 from last to first, so jobs
                        // A, B, C end up as A, B, C where the parent was. A type 3 item with no
                        // jobs is just removed.
                        for (int m = list.get(i).getJobsV2().size() - 1; m >= 0; m--) {
                            HomePageDataItem homePageDataItem = new HomePageDataItem();
                            homePageDataItem.setDataType((byte) 122);
                            homePageDataItem.setRelatedId(list.get(i).getJobsV2().get(m).getJobId());
                            homePageDataItem.setRanking(list.get(i).getRanking());
                            homePageDataItem.setJobItem(list.get(i).getJobsV2().get(m));
                            list.add(i + 1, homePageDataItem);
                        }
                    }
                    list.remove(i);
                } else if (list.get(i).getDataType() == 5) {
                    // Type 5 items are replaced by one type 2 item for each entry of their double
                    // news data. Each keeps the parent's ranking and uses the entry's data id as
                    // its related id.
                    if (!ListUtils.isEmpty(list.get(i).getDoubleNewData())) {
                        HomePageDataItem homePageDataItem = list.get(i);
                        for (NewData n : homePageDataItem.getDoubleNewData()) {
                            HomePageDataItem item = new HomePageDataItem();
                            item.setRanking(homePageDataItem.getRanking());
                            item.setDataType((byte) 2);
                            item.setNewData(n);
                            item.setRelatedId(n.getDataId());
                            list.add(i + 1, item);
                        }
                    }
                    list.remove(i);
                }
            }

            // Adapter items are scanned backward so removals do not skip entries. An item is
            // dropped when a new item with a non-zero related id has the same data type and
            // related id, so the fresh copy replaces it. New items with related id 0 never count
            // as repeats.
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                for (HomePageDataItem homePageDataItem : list) {
                    if (homePageDataItem.getRelatedId() != 0 && adapter.getItem(i).getDataType() == homePageDataItem.getDataType()
                            && adapter.getItem(i).getRelatedId() == homePageDataItem.getRelatedId()) {
                        adapter.removeItem(i);//如果发现重复的,则删除
                        break;
                    }
                }
            }


            // Every action but 1 puts the page at the top and switches the view to its first tab;
            // action 1 appends.
            if (action != 1) {
                adapter.insertItems(0, list);

                view.showTab(0);
            } else {
                adapter.addAll(list);
            }
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // A missing "id" argument gives 0.
        this.id = arguments.getInt("id");
    }

    @Subscribe(
            tags = {@Tag("community_detail_add_reward")},
            thread = EventThread.MAIN_THREAD
    )
    public void addReward(RewardEvent event) {
        // This is the same lookup as for replies: the first type 0 item with the event's topic id
        // takes the new reward amount.
        for (HomePageDataItem item : adapter.getItems()) {
            if (item.getDataType() != 0) {
                continue;
            }

            if (item.getTopicNData().getTopicId() == event.getTopicId()) {
                item.getTopicNData().setMoney(event.getMoney());
                adapter.notifyItemChanged(adapter.getItems().indexOf(item), "payload_refresh_reward_money");
                break;
            }
        }
    }

    @Subscribe(
            tags = {@Tag("community_input_layout_click_send")},
            thread = EventThread.MAIN_THREAD
    )
    public void addTopicReply(ReplyEvent event) {
        // A hidden page ignores the send event, so only a visible page publishes the reply.
        if (view.isHiddenState()) {
            return;
        }

        replyEventHandler.publish(event);
    }

    @Override
    public void onDestroyed() {
        repository.cancelRequest();
        // Any exception from unregistering is swallowed so the rest of the teardown still runs.
        try {
            //退出时取消订阅
            RxBus.get().unregister(this);
        } catch (Exception ex) {
        }

        if (adapter != null) {
            adapter.release();
        }

        super.onDestroyed();
    }


    //转发成功
    @Subscribe(
            tags = {@Tag("community_forward_success")},
            thread = EventThread.MAIN_THREAD
    )
    public void forwardSuccess(Integer topicId) {
        // Adds one forward to the first type 0 item whose topic id equals the posted id.
        for (HomePageDataItem item : adapter.getItems()) {
            if (item.getDataType() != 0) {
                continue;
            }

            if (item.getTopicNData().getTopicId() == topicId) {
                item.getTopicNData().setForwardCount(item.getTopicNData().getForwardCount() + 1);
                adapter.notifyItemChanged(adapter.getItems().indexOf(item), "payload_refresh_forward_count");
                break;
            }
        }
    }

    public void setupRecyclerView(RecyclerView recycler) {
        adapter = new HomePageAdapter(context, view);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onPrepare() {
        view.refreshList();
    }

    public void loadData(int action) {
        repository.getRepliesContents(
                getPageRanking(action),
                action,
                id,
                new ResponseCallback() {
                    @Override
                    public void onStart() {
                        view.setNetErrorVisibility(View.GONE);
                        view.setNoResultVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response) && adapter != null) {
                            List<HomePageDataItem> list = JsonUtils.parseType(response.getData(), new TypeToken<List<HomePageDataItem>>() {
                            });

                            // An empty page changes nothing in the list; when loading more, it
                            // tells the view to show its content.
                            if (ListUtils.isNotEmpty(list)) {
                                handleData(list, action);
                            } else if (action == 1) {
                                view.showContent();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        CommonActions.showNetworkError(context, msg);
                    }

                    @Override
                    public void onFinish() {
                        // Placeholders appear only when the list is empty: no-result after a
                        // successful response, network error otherwise.
                        if (adapter.getItemCount() == 0) {
                            if (success) {
                                view.setNoResultVisibility(View.VISIBLE);
                            } else {
                                view.setNetErrorVisibility(View.VISIBLE);
                            }
                        }

                        view.setLoading(success);
                        view.showEmpty();
                    }
                });
    }

    public int getId() {
        return id;
    }
}
