/*
 * Keeps a topic list adapter in step with bus events and paged loads. The constructor subscribes
 * to RxBus handlers that patch one topic by id, such as reward money or forward count, with
 * partial-refresh payloads. It also sets up a ReplyPublisher whose callback adds one to a topic's
 * comment count after a reply is sent. updateTopics merges a page: type 0 replaces, 1 appends, and
 * other values prepend after removing rows with the same ids. The edge getters read the first or
 * last row as paging cursors, and the adapter exists only after setupRecyclerView.
 */
package app.community;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.community.adapter2.TopicListAdapter;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.community.reply3.ReplyPublisher;
import event.ReplyEvent;
import app.event.RewardEvent;
import app.util.ListUtils;
import app.view.TabView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import community.topic.LatestTopicPresenter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.res.TopicN;

import java.util.List;

public class TopicListBase<P extends TabView> extends FragmentPresenter {
    protected TopicListAdapter adapter;
    protected P presenter;
    private final ReplyPublisher commentHelper;
    private Object rxBusSubscriber;

    public TopicListBase(Context context, P presenter) {
        super(context, presenter);
        this.presenter = presenter;
        registerRxBus();

        // Replies from the bus handler are sent through this helper and counted in its callback.
        commentHelper = new ReplyPublisher(this.context, presenter);
        commentHelper.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent eventDataN) {
                // Only the first topic with the reply's id is bumped, and just its comment count
                // row part is refreshed.
                for (TopicN topic : adapter.getItems()) {
                    if (topic.getTopicId() == eventDataN.getTopicId()) {
                        topic.setCommentCount(topic.getCommentCount() + 1);
                        adapter.notifyItemChanged(adapter.getItems().indexOf(topic), "payload_refresh_comment_count");
                        break;
                    }
                }
            }
        });
    }

    private void registerRxBus() {
        rxBusSubscriber = new Object() {

            @Subscribe(tags = {@Tag(value = "community_detail_add_reward")},
                    thread = EventThread.MAIN_THREAD)
            public void addReward(RewardEvent eventDataN) {
                // The event's money replaces the stored value rather than being added to it.
                for (TopicN topic : adapter.getItems()) {
                    if (topic.getTopicId() == eventDataN.getTopicId()) {
                        topic.setMoney(eventDataN.getMoney());
                        adapter.notifyItemChanged(adapter.getItems().indexOf(topic), "payload_refresh_reward_money");
                        break;
                    }
                }
            }

            @Subscribe(tags = {@Tag(value = "community_input_layout_click_send")},
                    thread = EventThread.MAIN_THREAD)
            public void addTopicReply(ReplyEvent eventDataN) {
                // Hidden lists skip the send so the reply is published only by the visible one.
                if (presenter.isHiddenState())
                    return;
                commentHelper.publish(eventDataN);
            }

            @Subscribe(tags = {@Tag(value = "community_forward_success")},
                    thread = EventThread.MAIN_THREAD)
            public void forwardSuccess(Integer topicId) {
                for (TopicN topic : adapter.getItems()) {
                    // Topic ids are compared with == against an Integer, which unboxes it.
                    if (topic.getTopicId() == topicId) {
                        topic.setForwardCount(topic.getForwardCount() + 1);
                        adapter.notifyItemChanged(adapter.getItems().indexOf(topic), "payload_refresh_forward_count");
                        break;
                    }
                }
            }

            @Subscribe(tags = {@Tag(value = "community_publish_success")},
                    thread = EventThread.MAIN_THREAD)
            public void publishSuccess(Object o) {
                // Only a LatestTopicPresenter instance reloads from the top after a new publish.
                if (TopicListBase.this instanceof LatestTopicPresenter) {
                    presenter.refreshFromTop();
                }
            }
        };
        AppDataManager.getInstance().register(rxBusSubscriber);
    }

    /**
     * Type -1 reads the first row and 1 the last; an empty list or any other type gives "".
     */
    protected String getEdgeCreationTime(int type) {
        if (adapter.getItemCount() == 0)
            return "";

        switch (type) {
            case -1:
                return adapter.getItem(0).getCreationTime(false);
            case 1:
                return adapter.getItem(adapter.getItemCount() - 1).getCreationTime(false);
        }
        return "";
    }

    /**
     * Type 0 or an empty list gives 0; -1 reads the first row and any other value the last.
     * getEdgeTopicId follows the same rule.
     */
    protected long getEdgeRanking(int type) {
        if (type == 0 || adapter.getItemCount() == 0)
            return 0L;

        switch (type) {
            case -1:
                return adapter.getItem(0).getRanking();
            default:
                return adapter.getItem(adapter.getItemCount() - 1).getRanking();
        }
    }

    protected int getEdgeTopicId(int type) {
        if (type == 0 || adapter.getItemCount() == 0)
            return 0;

        switch (type) {
            case -1:
                return adapter.getItem(0).getTopicId();
            default:
                return adapter.getItem(adapter.getItemCount() - 1).getTopicId();
        }
    }

    protected void updateTopics(List<TopicN> topics, int type) {
        // An empty page reports no more data only when appending (type 1); otherwise nothing
        // changes.
        if (ListUtils.isEmpty(topics)) {
            if (type == 1)
                presenter.showNoMoreData();

            return;
        }

        if (adapter.getItemCount() > 0) {
            if (type == 0) {
                adapter.clear();
                adapter.addAll(topics);
            } else {
                //先清理掉重复的数据
                for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                    for (TopicN topic : topics) {
                        if (adapter.getItem(i).getTopicId() == topic.getTopicId()) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                }

                if (type == 1) {
                    adapter.addAll(topics);
                } else {
                    // Prepended pages scroll the list back to the top.
                    adapter.insertItems(0, topics);
                    presenter.scrollListToPosition(0);
                }
            }
        } else {
            // An empty adapter takes the page as is, with no duplicate check, whatever the type.
            adapter.addAll(topics);
        }
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        // A vertical divider of normal_3_padding height in navy_blue separates the topics.
        DividerDecoration decoration = new DividerDecoration.Builder(context).setHeightRes(R.dimen.normal_3_padding)
                .vertical()
                .setColorRes(R.color.navy_blue)
                .build();
        recyclerView.addItemDecoration(decoration);
        adapter = new TopicListAdapter(context, presenter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 供子类重写
     */
    public void onPreload() {

    }

    /**
     * 供子类重写
     */
    public void onPostLoad() {

    }

    @Override
    public void onDestroyed() {
        // 取消注册RxBus
        try {
            AppDataManager.getInstance().unregister(rxBusSubscriber);
        } catch (Exception ignored) {
        }

        // Adapter data is released only if setupRecyclerView created the adapter.
        if (adapter != null)
            adapter.releaseData();

        super.onDestroyed();
    }
}
