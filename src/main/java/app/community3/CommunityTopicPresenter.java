/*
 * Loads the current competition's topics page by page and keeps them in one of two adapters. The
 * personalized list is used only when publish-works was active at construction and the sort mode
 * is MODE_ALL; the standard list is used otherwise. switchDisplayMode must pick and attach the
 * adapter before loadTopics runs, and changeFilter resets the tag, sort and page-size filter. The
 * load callback merges each returned slice into the current adapter, using the first or last
 * item's ranking as the paging cursor. The presenter also handles first-reply and send-click bus
 * events, registering at construction and unregistering in onDestroyed.
 */
package app.community3;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import event.ReplyEvent;

import java.util.List;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.adapter2.TopicListAdapter;
import app.community.reply3.CompetitionUtils;
import app.community.reply3.ReplyPublisher;
import app.session.CompetitionCache;
import app.topic2.TopicWangzuobeiLoader;
import app.util.ListUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.contract.TopicView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicReply;

import callback.ResponseCallback;

import json.JsonUtils;

/**
 * Loads the topics of the current competition into one of two adapters,
 * depending on the display mode.
 */
public class CommunityTopicPresenter extends FragmentPresenter {

    public final byte MODE_ALL = 0;
    public final byte MODE_LATEST = 1;
    public final byte MODE_HOT = 2;
    public final byte MODE_FEATURED = 3;

    /**
     * Starts at -1, outside every MODE_ value, so the first switchDisplayMode call always attaches
     * an adapter.
     */
    private byte sortMode = -1;

    public final int SORT_DEFAULT = 0;
    public final int SORT_RANKING = 1;
    public final int SORT_TIME = 2;
    /**
     * Picks an extra tag that loadTopics appends to the competition tag: 1 and 2 each add one, and
     * any other value adds none.
     */
    private int tagType = 0;

    public final int PAGE_FIRST = 0;
    public final int PAGE_NEXT = 1;
    public final int PAGE_LAST = 2;
    private int sortType = SORT_DEFAULT;

    public final int PAGE_SIZE = 10;
    public final int REFRESH_DOWN = 1;
    public final int REFRESH_UP = 2;
    /**
     * Sent as the request size only in personalized mode; the standard request sends 0 instead.
     */
    private int pageSize = PAGE_SIZE;

    private TopicListAdapter topicAdapter;
    private app.topic.TopicListAdapter listAdapter;
    private final TopicWangzuobeiLoader topicRepository;
    private final ReplyPublisher replyHelper;
    private final TopicView view;
    /**
     * Read once at construction, so a later change in the cache does not change isPersonalized for
     * this presenter.
     */
    private boolean loggedIn;

    public CommunityTopicPresenter(Context context, TopicView view) {
        super(context, view);
        this.view = view;
        topicRepository = new TopicWangzuobeiLoader(this.context, view.bindToLifecycle());
        replyHelper = new ReplyPublisher(this.context, view);
        AppDataManager.getInstance().register(this);
        loggedIn = CompetitionCache.getInstance().isPublishWorksActive();
    }

    /**
     * Merges a loaded topic slice into the adapter.
     * A first page (0) or an empty adapter replaces the content; otherwise items whose
     * topic ID is in the new slice are removed, then the slice is prepended (-1) or appended.
     */
    private void appendTopicItems(int page, List<TopicN> list) {
        if (page == PAGE_FIRST || topicAdapter.getItemCount() == 0) {
            topicAdapter.clear();
            topicAdapter.addAll(list);
            return;
        }
        // Scans backward so removing an item never shifts an index still to be visited. Example:
        // adapter IDs [5, 7, 9] and slice [9, 11] on page 1 leave [5, 7], then [5, 7, 9, 11]; with
        // page -1 the result is [9, 11, 5, 7].
        for (int index = topicAdapter.getItemCount() - 1; index >= 0; index--) {
            for (TopicN topic : list) {
                if (topicAdapter.getItem(index).getTopicId() == topic.getTopicId()) {
                    topicAdapter.removeItem(index);
                    break;
                }
            }
        }
        if (page == -1) {
            topicAdapter.insertItems(0, list);
        } else {
            topicAdapter.addAll(list);
        }
    }

    /**
     * Ranking cursor for the next request: 0 for a first page, the first item's for -1,
     * otherwise the last item's.
     */
    private long getListRanking(int page) {
        if (page == PAGE_FIRST || listAdapter.getItemCount() == 0) {
            return 0;
        }
        if (page == -1) {
            return listAdapter.getItem(0).getRanking();
        }
        return listAdapter.getItem(listAdapter.getItemCount() - 1).getRanking();
    }

    /**
     * Same cursor rule as getListRanking, read from the standard adapter instead of the
     * personalized one.
     */
    private long getTopicRanking(int page) {
        if (page == PAGE_FIRST || topicAdapter.getItemCount() == 0) {
            return 0;
        }
        if (page == -1) {
            return topicAdapter.getItem(0).getRanking();
        }
        return topicAdapter.getItem(topicAdapter.getItemCount() - 1).getRanking();
    }

    /**
     * Same merge rule as appendTopicItems, applied to the personalized adapter, with the same
     * backward scan by topic ID.
     */
    private void refreshListAdapter(int page, List<TopicN> list) {
        if (page == PAGE_FIRST || listAdapter.getItemCount() == 0) {
            listAdapter.clear();
            listAdapter.addAll(list);
            return;
        }
        for (int index = listAdapter.getItemCount() - 1; index >= 0; index--) {
            for (TopicN topicN : list) {
                if (listAdapter.getItem(index).getTopicId() == topicN.getTopicId()) {
                    listAdapter.removeItem(index);
                    break;
                }
            }
        }
        if (page == -1) {
            listAdapter.insertItems(0, list);
        } else {
            listAdapter.addAll(list);
        }
    }

    /**
     * Checks only the adapter of the current mode, and returns true when that adapter has not been
     * created yet.
     */
    public boolean isAdapterEmpty() {
        if (isPersonalized()) {
            if (listAdapter != null) {
                return listAdapter.getItemCount() == 0;
            }
        } else if (topicAdapter != null) {
            return topicAdapter.getItemCount() == 0;
        }
        return true;
    }

    /**
     * Switches between personalized mode and standard mode.
     * Creates the appropriate adapter lazily and connects it to the provided RecyclerView.
     */
    public boolean switchDisplayMode(RecyclerView recyclerView, byte sortMode) {
        // Returns false without touching either adapter when the mode is unchanged, so the caller
        // can skip reloading.
        if (this.sortMode == sortMode) {
            return false;
        }
        this.sortMode = sortMode;
        // isPersonalized reads the sortMode just stored, so the branch follows the new mode. A
        // reused adapter is cleared, so the list is always empty after a switch.
        if (isPersonalized()) {
            if (listAdapter == null) {
                listAdapter = new app.topic.TopicListAdapter(context);
            } else {
                listAdapter.clear();
            }
            recyclerView.setAdapter(listAdapter);
        } else {
            if (topicAdapter == null) {
                topicAdapter = new TopicListAdapter(context, view);
                topicAdapter.selectPage(context.getResources().getDimensionPixelSize(R.dimen.topic_margin_divider));
            } else {
                topicAdapter.clear();
            }
            recyclerView.setAdapter(topicAdapter);
        }
        return true;
    }

    /**
     * Returns true and empties both adapters when any of the three values differs, which makes the
     * next load start from ranking 0. Returns false when all three match.
     */
    public boolean changeFilter(int tagType, int sortType, int pageSize) {
        if ((this.tagType == tagType && this.sortType == sortType && pageSize == this.pageSize)) {
            return false;
        }
        this.tagType = tagType;
        this.sortType = sortType;
        this.pageSize = pageSize;
        if (topicAdapter != null) {
            topicAdapter.clear();
        }
        if (listAdapter != null) {
            listAdapter.clear();
        }
        return true;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("comment_first_reply")
    })
    public void addReply(TopicReply reply) {
        // Only the standard adapter is updated; in personalized mode a new reply leaves the list
        // as it is.
        if (topicAdapter == null) {
            return;
        }
        for (TopicN topic : topicAdapter.getItems()) {
            if (topic.getTopicId() == reply.getTopicId()) {
                topic.setCommentCount(topic.getCommentCount() + 1);
                // Returns after the first topic with a matching ID, so one reply adds exactly one
                // to one row's comment count.
                topicAdapter.notifyItemChanged(topicAdapter.getItems().indexOf(topic), "payload_refresh_comment_count");
                return;
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("community_input_layout_click_send")
    })
    public void addTopicReply(ReplyEvent event) {
        // Ignores send clicks while the view is hidden, so a hidden view does not publish the
        // reply.
        if (view.isHiddenState()) {
            return;
        }
        replyHelper.publish(event);
    }

    @Override
    public void onDestroyed() {
        if (topicAdapter != null) {
            topicAdapter.releaseData();
        }
        // Any exception from unregistering is swallowed, so super.onDestroyed still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyed();
    }

    /**
     * Precondition: switchDisplayMode has created the adapter for the current mode. The merge and
     * the empty check in onComplete read that adapter without a null check.
     */
    public void loadTopics(final int page) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List topics = JsonUtils.parseList(response.getData(), new TypeToken<List<TopicN>>() {
                    });
                    // An empty slice leaves the adapter unchanged; when it is a PAGE_NEXT request,
                    // view.setRefreshing is called instead.
                    if (ListUtils.isNotEmpty(topics)) {
                        if (isPersonalized()) {
                            refreshListAdapter(page, topics);
                        } else {
                            appendTopicItems(page, topics);
                        }
                    } else if (page == PAGE_NEXT) {
                        view.setRefreshing();
                    }
                }
            }

            @Override
            public void onComplete() {
                view.onLoadFinished();
                view.setRefreshEnabled(success);
                // Looks only at the adapter of the current mode. When it is still empty, success
                // picks the empty view, otherwise the error view.
                if ((isPersonalized() && listAdapter.getItemCount() == 0)
                        || (!isPersonalized() && topicAdapter.getItemCount() == 0)) {
                    if (success) {
                        view.setNoResultVisible(View.VISIBLE);
                    } else {
                        view.setNetErrorVisible(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                view.setNoResultVisible(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };
        CGWangCompetitionInfo competitionInfo = CompetitionCache.getInstance().getCompetitionInfo();
        if (competitionInfo != null) {
            String str = String.valueOf(competitionInfo.getCompetitionTagId());
            // Example: competition tag 88 with tagType 1 gives "88,601", and with tagType 0 the
            // string is just "88".
            if (tagType == 1) {
                str = str + ",601";
            } else if (tagType == 2) {
                str = str + ",602";
            }
            // The cursor comes from the current mode's adapter. It is 0 for PAGE_FIRST or an empty
            // list, the first item's ranking for page -1, and the last item's ranking otherwise.
            long listRanking = isPersonalized() ? getListRanking(page) : getTopicRanking(page);
            byte sortMode = this.sortMode;
            // The featured mode is requested as mode 0 with the featured flag set
            byte requestSortMode = sortMode == MODE_FEATURED ? (byte) 0 : sortMode;
            int featured = sortMode == MODE_FEATURED ? 1 : 0;
            // Personalized requests send pageSize, while standard requests send 0.
            int requestPageSize;
            if (isPersonalized()) {
                requestPageSize = pageSize;
            } else {
                requestPageSize = 0;
            }
            topicRepository.loadWangzuobei(page, listRanking, str, sortType, requestSortMode, featured, requestPageSize, callback);
            return;
        }
        // Reached only when no competition info is cached: no topic request is made, loading the
        // info is started, and the error view is shown.
        CompetitionUtils.loadCompetitionInfo(context);
        view.setNetErrorVisible(View.VISIBLE);
    }

    /**
     * True only when publish-works was active at construction and the mode is MODE_ALL; this
     * decides which adapter every other method reads.
     */
    public boolean isPersonalized() {
        return loggedIn && sortMode == MODE_ALL;
    }

    public int getPageSize() {
        return pageSize;
    }

    public byte getSortMode() {
        return sortMode;
    }
}
