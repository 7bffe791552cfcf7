/*
 * Presenter for a topic list with an optional tag filter and two ranking modes. Tags are loaded
 * first; a non-empty result builds the filter popup and requests page 0. Each topic page uses a
 * cursor taken from the adapter's current items, and handleTopics merges the result by page code.
 * bindAdapter must run before any load, publish or mode change, since these all use the adapter.
 * The presenter registers on AppDataManager when built and unregisters in onDestroyed; while
 * registered it takes reply send events and bumps the matching topic's comment count after
 * publishing.
 */
package app.home;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.adapter2.TopicListAdapter;
import app.community.reply3.ReplyPublisher;
import app.util.ListUtils;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.popup.tag.TagChoosePopup;

import data.request.RecommendTopicApi;

import event.ReplyEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.NewsTagsMenu;
import net.evmedor.retrofit.bean.res.TopicN;

import selector.OptionItem;

import view3.ProjectMediaView;

public class TopicListPresenter extends FragmentPresenter {

    private final ProjectMediaView mediaView;
    private final RecommendTopicApi topicRepo;
    private final ReplyPublisher replyPresenter;
    private TopicListAdapter adapter;

    // 当前筛选状态
    private boolean rankingMode = true;
    /**
     * Comma-separated tag ids sent with every topic request; an empty string means no tag filter.
     */
    private String selectedTagIds = "";

    // 标签弹窗延迟加载
    private TagChoosePopup tagPopup;
    /**
     * Stops a second tag request while one is in flight; onComplete or onCancel clears it.
     */
    private boolean loadingTags;
    /**
     * Set only after a non-empty tag list has been received, so an empty result makes the next
     * refresh or filter tap try again.
     */
    private boolean tagsLoaded;

    public TopicListPresenter(Context context, ProjectMediaView view) {
        super(context, view);
        this.mediaView = view;
        topicRepo = new RecommendTopicApi(context, view.bindToLifecycle());
        replyPresenter = new ReplyPublisher(this.context, view);
        // Finds the first loaded topic with the event's topic id, adds one to its comment count
        // and notifies it with a payload. Only that row rebinds, for the comment count.
        replyPresenter.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                for (TopicN topic : adapter.getItems()) {
                    if (topic.getTopicId() == event.getTopicId()) {
                        topic.setCommentCount(topic.getCommentCount() + 1);
                        adapter.notifyItemChanged(adapter.getItems().indexOf(topic), "payload_refresh_comment_count");
                        break;
                    }
                }
            }
        });
        AppDataManager.getInstance().register(this);
    }

    // --- 数据加载 ---

    /**
     * 加载帖子列表
     */
    private void loadTopics(final int page) {
        // The cursor is read from the adapter before the request is sent, not when the response
        // arrives.
        long ranking = getRankingCursor(page);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<TopicN> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<TopicN>>() {
                    });
                    handleTopics(page, list);
                }
            }

            @Override
            public void onComplete() {
                mediaView.hideLoading();
                mediaView.showEmpty();
                // Runs after both success and failure, handing the view the callback's own success
                // flag.
                mediaView.setLoading(success);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };

        if (rankingMode) {
            topicRepo.loadTopicResourcesV2(page, ranking, selectedTagIds, callback);
        } else {
            topicRepo.loadTopicResources(page, ranking, selectedTagIds, callback);
        }
    }

    /**
     * Page 0 replaces the list, -1 puts new topics at the top, and any other value appends. An
     * empty result leaves the list as it is and shows the empty state on any page but -1.
     */
    private void handleTopics(int page, List<TopicN> list) {
        if (ListUtils.isEmpty(list)) {
            if (page != -1) {
                mediaView.setMediaVisible(true);
            }
            return;
        }

        mediaView.setMediaVisible(false);
        // An empty adapter is treated like page 0, so the first result is always a straight
        // replace whatever the page code.
        if (adapter.getItemCount() == 0 || page == 0) {
            adapter.clear();
            adapter.addAll(list);
            mediaView.showMediaCount(0);
        } else {
            // 去重：移除已存在的条目
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                for (TopicN item : list) {
                    if (adapter.getItem(i).getTopicId() == item.getTopicId()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }
            if (page == -1) {
                adapter.insertItems(0, list);
                mediaView.showMediaCount(0);
            } else {
                adapter.addAll(list);
            }
        }
    }

    /**
     * 加载标签（首次加载成功后再加载帖子）
     */
    private void loadTags() {
        // Only one tag request runs at a time.
        if (loadingTags) return;
        loadingTags = true;

        // On the first refresh, refresh also requests topics directly, so page 0 is requested
        // again here once the tags arrive.
        topicRepo.loadTopicTags(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<NewsTagsMenu> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<NewsTagsMenu>>() {
                    });
                    if (ListUtils.isNotEmpty(list)) {
                        buildTagPopup(list);
                        loadTopics(0);
                        tagsLoaded = true;
                    }
                }
            }

            @Override
            public void onCancel() {
                loadingTags = false;
            }

            @Override
            public void onComplete() {
                loadingTags = false;
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                // A failed tag load only shows the error and the empty state; tagsLoaded stays
                // false.
                CommonActions.showNetworkError(context, msg);
                mediaView.hideLoading();
                mediaView.showEmpty();
                mediaView.setLoading(success);
            }
        });
    }

    private void buildTagPopup(List<NewsTagsMenu> list) {
        // The popup is built only once. Its items are an "all" entry, a "hot" entry with level 0,
        // then one entry per tag whose level is the tag id.
        if (tagPopup != null) return;
        tagPopup = new TagChoosePopup(context, true);
        List<OptionItem> items = new ArrayList<>();

        OptionItem allItem = new OptionItem();
        allItem.label = context.getString(R.string.discover_media_tag_title);
        items.add(allItem);

        OptionItem hotItem = new OptionItem();
        hotItem.label = context.getString(R.string.discover_media_tag_hot);
        hotItem.level = 0;
        items.add(hotItem);

        // 分类标签
        for (NewsTagsMenu tag : list) {
            OptionItem item = new OptionItem();
            item.label = tag.getName();
            item.level = tag.getTagId();
            items.add(item);
        }

        tagPopup.setItems(items);
        tagPopup.setListener(tags -> onTagsConfirmed(tags));
    }

    private void onTagsConfirmed(List list) {
        boolean isAllOrHot;
        String label;
        // The list must be non-empty. Only the first item decides whether the filter is off: level
        // 0 means no tag filter.
        OptionItem first = (OptionItem) list.get(0);

        if (first.level == 0) {
            // 未按标签筛选
            selectedTagIds = "";
            // The label comes from a fixed string resource id.
            label = context.getString(2131821004);
            isAllOrHot = true;
        } else {
            if (list.size() == 1) {
                label = ((OptionItem) list.get(0)).label;
            } else {
                label = context.getString(R.string.discover_media_tags_selected, list.size());
            }
            isAllOrHot = false;
            StringBuilder sb = new StringBuilder();
            for (OptionItem item : (List<OptionItem>) list) {
                // Joins the tag ids with commas and drops the last comma, e.g. levels 3 and 7 give
                // "3,7".
                sb.append(item.level).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            selectedTagIds = sb.toString();
        }

        mediaView.showMediaState(isAllOrHot, label);
        // Clearing the adapter makes the next load's cursor 0 and makes handleTopics replace the
        // list.
        adapter.clear();
        mediaView.onMediaLoaded();
    }

    /**
     * Gives 0 for an empty list or page 0. Page -1 uses the first item's ranking, to fetch newer
     * topics, and any other page uses the last item's ranking. E.g. rankings 90,80,70 give 90 for
     * -1 and 70 for page 2.
     */
    private long getRankingCursor(int page) {
        if (adapter.getItemCount() == 0 || page == 0) {
            return 0;
        }
        if (page == -1) {
            return adapter.getItem(0).getRanking();
        }
        return adapter.getItem(adapter.getItemCount() - 1).getRanking();
    }

    // --- 公开 API ---

    /**
     * 刷新列表（如需加载标签则先加载）
     */
    public void refresh(int page) {
        // Tag loading only starts here; the topic request below is sent whether or not tags are
        // loaded.
        if (!tagsLoaded) {
            loadTags();
        }
        loadTopics(page);
    }

    public void bindAdapter(RecyclerView view) {
        adapter = new TopicListAdapter(context, mediaView);
        view.setAdapter(adapter);
    }

    public void setRankingMode(boolean mode) {
        this.rankingMode = mode;
        // Empties the list so the next load starts from cursor 0.
        adapter.clear();
    }

    public void showTagFilter() {
        // Before tags are loaded, shows a short loading notice and starts the tag request instead
        // of the popup.
        if (tagsLoaded) {
            tagPopup.showAtBottom(mediaView.getRootView());
        } else {
            mediaView.showShortToast("获取数据中...");
            loadTags();
        }
    }

    // --- 事件处理 ---

    @Subscribe(tags = @Tag("community_input_layout_click_send"), thread = EventThread.MAIN_THREAD)
    public void addTopicReply(ReplyEvent event) {
        // Replies are ignored while the view reports a hidden state.
        if (mediaView.isHiddenState()) return;
        replyPresenter.publish(event);
    }

    // --- 生命周期 ---

    @Override
    public void onDestroyed() {
        // Any exception from unregistering is swallowed, so adapter release and super.onDestroyed
        // still run.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        if (adapter != null) {
            adapter.releaseData();
        }
        super.onDestroyed();
    }

    public boolean isRankingMode() {
        return rankingMode;
    }

    @Override
    public void onResumed() {
        // An empty list on resume asks the view to start loading again.
        if (adapter != null && adapter.getItemCount() == 0) {
            mediaView.onMediaLoaded();
        }
    }
}
