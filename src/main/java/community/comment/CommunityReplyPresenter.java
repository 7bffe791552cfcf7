/*
 * Drives a comment list under a community topic, in one of two modes chosen by the "isEvaluate"
 * argument: order evaluations with a rating-count header row list, or topic replies with a cycling
 * filter. onArgumentsReady must run before initTopicList, because both adapters are built with
 * topicId and topicUserId, and initTopicList and initRateList must run before onPrepare, because
 * loading reads and fills those adapters. Each page request sends the last loaded item's newrow as
 * a cursor, and the results are merged into the active adapter. Send events from the bus go to
 * ReplyPublisher, whose callback updates the list in place; the constructor registers with the
 * bus, and onDestroyed unregisters and releases the adapters.
 */
package community.comment;

import app.util.ClickUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.callback4.ReplyView;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;

import event.CommunityEvents;
import event.ReplyEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import reply.CountHeaderAdapter;
import reply.EvaluateAdapter;
import reply.TopicReplyAdapter;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.TopicResourceCommentCount;

import model.ReplyCountRequest;

import callback.ResponseCallback;

import json.JsonUtils;

public class CommunityReplyPresenter extends FragmentPresenter {

    /**
     * Set only from the arguments; it selects which adapter, loader and publish branch is used
     * everywhere below.
     */
    private boolean evaluateMode;

    private int topicId;
    private int topicUserId;

    private TopicReplyAdapter topicAdapter;
    private EvaluateAdapter evaluateAdapter;
    private CountHeaderAdapter rateAdapter;

    /**
     * Cycled 0→1→2→0 by toggleReplyFilter and sent with every topic-reply page request.
     */
    private byte replyFilter;
    /**
     * Rating filter sent with evaluation requests; it starts at 10, the value row 0 of the rate
     * header maps to, so clicking row 0 first does nothing.
     */
    private byte rateFilter = 10;

    /**
     * Set only after a count response passes the response-code check, so the header rows are added
     * at most once, while a failed request is retried on the next onPrepare.
     */
    private boolean hasLoadedCount;
    /**
     * One request helper issues the count, evaluation and reply requests, all tied to the view's
     * lifecycle.
     */
    private final ReplyCountRequest countRequest;
    private final ReplyView replyView;
    private final ReplyPublisher replyInputHelper;

    public CommunityReplyPresenter(Context context, ReplyView view) {
        super(context, view);
        replyView = view;
        countRequest = new ReplyCountRequest(context, view.bindToLifecycle());
        // Lets sendReply receive bus events; paired with unregister in onDestroyed.
        AppDataManager.getInstance().register(this);
        replyInputHelper = new ReplyPublisher(context, view);
        replyInputHelper.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                replyView.setNoResultVisibility(View.GONE);
                // A target id other than the topic id means the new reply answers an item already
                // in the list; the topic id itself means a new top-level entry.
                if (topicId != event.getTargetId()) {
                    if (evaluateMode) {
                        List<OrderEvaluation> evaluations = evaluateAdapter.getItems();
                        // Linear search by id; only the first match is updated, then the loop
                        // stops.
                        for (int i = 0; i < evaluations.size(); ++i) {
                            OrderEvaluation e = evaluations.get(i);
                            if (e.getEvaluationId() == event.getTargetId()) {
                                e.setCommentTotal(e.getCommentTotal() + 1);
                                // A null nested list is replaced with an empty one so the first
                                // nested reply can be prepended.
                                if (e.getReplyCommentList() == null) {
                                    e.setReplyCommentList(new ArrayList<>());
                                }
                                ReplyComment c = ReplyPublisher.buildReplyCommentFromEvaluation(event, e);
                                // Newest nested reply goes first, and the
                                // "payload_refresh_comment" payload lets the adapter rebind only
                                // that row's comment part.
                                e.getReplyCommentList().add(0, c);
                                evaluateAdapter.notifyItemChanged(i, "payload_refresh_comment");
                                break;
                            }
                        }
                    }
                    else {
                        List<TopicReply> replies = topicAdapter.getItems();
                        for (int i = 0; i < replies.size(); ++i) {
                            TopicReply r = replies.get(i);
                            if (r.getReplyId() == event.getTargetId()) {
                                r.setCommentTotal(r.getCommentTotal() + 1);
                                if (r.getReplyCommentList() == null) {
                                    r.setReplyCommentList(new ArrayList<>());
                                }
                                ReplyComment c = ReplyPublisher.buildReplyCommentFromTopic(event, r);
                                r.getReplyCommentList().add(0, c);
                                topicAdapter.notifyItemChanged(i, "payload_refresh_comment");
                                break;
                            }
                        }
                    }
                }
                else {
                    // While a page load is in progress the entry is not inserted locally;
                    // onPrepare requests again instead.
                    if (replyView.isLoading()) {
                        onPrepare();
                    }
                    else {
                        // Otherwise a local entry is built from the event, placed at the top, and
                        // the view is told data is present.
                        if (evaluateMode) {
                            OrderEvaluation evaluation = ReplyPublisher.buildOrderEvaluation(context, event);
                            evaluateAdapter.insertItem(0, evaluation);
                        }
                        else {
                            TopicReply topicReply = ReplyPublisher.buildTopicReply(context, event);
                            topicAdapter.insertItem(0, topicReply);
                        }
                        replyView.onDataLoaded();
                    }
                }
            }
        });
    }

    /**
     * Paging cursor: the newrow of the last item in the active adapter, or 0 when it is empty. For
     * example, loaded replies with newrow 90, 75 and 60 give 60 for the next page, and an empty
     * list gives 0, which asks for the first page.
     */
    private long getLastRanking() {
        if (evaluateMode) {
            if (evaluateAdapter.getItemCount() == 0) {
                return 0;
            }
            OrderEvaluation y = evaluateAdapter.getItem(evaluateAdapter.getItemCount() - 1);
            return y.getNewrow();
        }

        if (topicAdapter.getItemCount() == 0) {
            return 0;
        }
        TopicReply x = topicAdapter.getItem(topicAdapter.getItemCount() - 1);
        return x.getNewrow();
    }

    private void loadCommentCount() {
        if (hasLoadedCount) {
            return;
        }

        countRequest.requestCommentCount(topicId, new ResponseCallback() {
            @Override
            public void onSuccess(Response respBean) {
                if (CommonActions.handleResponseCode(context, respBean)) {
                    hasLoadedCount = true;
                    TopicResourceCommentCount countRes = JsonUtils.fromJson(respBean.getData(), TopicResourceCommentCount.class);

                    // Rows are added only when at least one of the three counts is positive;
                    // all-zero counts leave the header empty.
                    if (countRes != null && (countRes.getPositiveCount() > 0 || countRes.getModerateCount() > 0 || countRes.getNegativeCount() > 0)) {
                        // Row order fixes the positions that onRateItemClick maps: row 0 shows the
                        // sum of the three counts (5+2+1 gives 8), rows 1 to 3 carry the positive,
                        // moderate and negative counts in that order.
                        rateAdapter.addItem(context.getResources().getString(R.string.reply_evaluate_rate_header_title, (countRes.getPositiveCount() + countRes.getModerateCount() + countRes.getNegativeCount())));
                        rateAdapter.addItem(context.getResources().getString(R.string.reply_evaluate_rate_all, countRes.getPositiveCount()));
                        rateAdapter.addItem(context.getResources().getString(R.string.reply_evaluate_rate_good, countRes.getModerateCount()));
                        rateAdapter.addItem(context.getResources().getString(R.string.reply_evaluate_rate_bad, countRes.getNegativeCount()));
                    }
                }
            }

            // Failure is ignored and leaves hasLoadedCount false.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Drops from the incoming page any evaluation whose id is already in the adapter, keeping the
     * existing object, then appends the rest. Each removal is followed by break, so the for-each
     * over destList never advances past a removal.
     */
    private void removeDuplicateEvaluations(List<OrderEvaluation> destList) {
        for (OrderEvaluation eval : evaluateAdapter.getItems()) {
            for (OrderEvaluation draft : destList) {
                if (draft.getEvaluationId() == eval.getEvaluationId()) {
                    destList.remove(draft);
                    break;
                }
            }
        }
        evaluateAdapter.addAll(destList);
    }


    /**
     * Opposite policy to evaluations: each incoming reply gets topicUserId, and an adapter item
     * with the same replyId is removed, so the incoming copy replaces it at the end of the list.
     * The break stops iterating the adapter's items right after a removal.
     */
    private void mergeTopicReplies(List<TopicReply> destList) {
        for (TopicReply reply : destList) {
            reply.setTopicUserId(topicUserId);
            for (TopicReply target : topicAdapter.getItems()) {
                if (reply.getReplyId() == target.getReplyId()) {
                    topicAdapter.removeItem(target);
                    break;
                }
            }
        }
        topicAdapter.addAll(destList);
    }


    /**
     * Ignores rapid repeat clicks, posts a bus event to show the input layout, then opens the
     * first-level reply screen for the clicked evaluation.
     */
    private void onEvaluateItemClick(View view, int position) {
        if (ClickUtils.isRapidClick("mEvaluateAdapter_item_click")) {
            return;
        }

        AppDataManager.getInstance().post("community_set_input_layout_visible",
                CommunityEvents.INPUT_LAYOUT_VISIBLE);
        FirstLevelReplyActivity.launchOrderEvaluation(context, evaluateAdapter.getItem(position));
    }

    /**
     * Maps header rows to filter values: 0→10, 1→2, 2→1, 3→0, any other position→10. Choosing the
     * active filter again does nothing; otherwise the row is selected, the list cleared, and
     * loading restarts from ranking 0 because the adapter is now empty.
     */
    private void onRateItemClick(View view, int position) {
        if (ClickUtils.isRapidClick("mEvaluateRateValueAdapter")) {
            return;
        }

        int rate;
        switch (position) {
            case 0:
                rate = 10;
                break;
            case 1:
                rate = 2;
                break;
            case 2:
                rate = 1;
                break;
            case 3:
                rate = 0;
                break;
            default:
                rate = 10;
                break;
        }
        if (rateFilter == rate) {
            return;
        }

        rateAdapter.setSelectedPosition(position);
        rateFilter = (byte) rate;
        evaluateAdapter.clear();
        replyView.setEmptyState(false);
        loadEvaluations();
    }

    /**
     * Advances 0→1→2→0 and returns the new value. The list is cleared and reloaded only when it
     * already has items; with an empty list only the stored value changes, to be used by the next
     * load.
     */
    public byte toggleReplyFilter() {
        replyFilter = (byte) (replyFilter == 0 ? 1 :
                replyFilter == 1 ? 2 : 0);
        if (topicAdapter.getItemCount() > 0) {
            topicAdapter.clear();
            replyView.setEmptyState(false);
            loadTopicReplies();
        }
        return replyFilter;
    }

    /**
     * Loads the next page for the active mode, starting after the last loaded item.
     */
    public void reload() {
        if (evaluateMode) {
            loadEvaluations();
        }
        else {
            loadTopicReplies();
        }
    }

    /**
     * Both adapters are created, but only the one for the current mode is attached, and only the
     * evaluation adapter gets a click listener.
     */
    public void initTopicList(RecyclerView recyclerView) {
        recyclerView.setBackgroundResource(R.color.common_item_bg_new);

        evaluateAdapter = new EvaluateAdapter(context, replyView, topicId, topicUserId);
        topicAdapter = new TopicReplyAdapter(context, replyView, topicId, topicUserId);

        evaluateAdapter.setOnItemClickListener((view, position) -> onEvaluateItemClick(view, position));
        if (evaluateMode)
            recyclerView.setAdapter(evaluateAdapter);
        else
            recyclerView.setAdapter(topicAdapter);
    }

    public void initRateList(RecyclerView recyclerView) {
        rateAdapter = new CountHeaderAdapter(context);
        recyclerView.setAdapter(rateAdapter);
        rateAdapter.setOnItemClickListener((view, position) -> onRateItemClick(view, position));
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // Missing keys fall back to Bundle defaults, false and 0.
        evaluateMode = arguments.getBoolean("isEvaluate");
        topicId = arguments.getInt("topicId");
        topicUserId = arguments.getInt("topicUserId");
    }

    @Override
    public void onPrepare() {
        if (evaluateMode) {
            // Only evaluation mode shows the count header; hasLoadedCount keeps it from being
            // added twice.
            loadCommentCount();
        }
        reload();
    }

    @Override
    public void onDestroyed() {
        // Adapters stay null if initTopicList never ran.
        if (topicAdapter != null) {
            topicAdapter.release();
        }
        if (evaluateAdapter != null) {
            evaluateAdapter.release();
        }
        // Any exception from unregister is swallowed so super.onDestroyed still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {}
        super.onDestroyed();
    }

    /**
     * Main-thread bus subscriber for send clicks from the input layout; it does nothing while the
     * view reports its hidden state.
     */
    @Subscribe(tags = {
            @Tag("community_input_layout_click_send")
    }, thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent event) {
        if (replyView.isHiddenState()) {
            return;
        }

        replyInputHelper.publish(event);
    }

    /**
     * Requests the page after the last loaded evaluation with the current rateFilter. A non-empty
     * result is merged through removeDuplicateEvaluations; an empty one sets the view's empty
     * state; a failure shows a network error.
     */
    private void loadEvaluations() {
        countRequest.requestEvaluations(topicId, getLastRanking(), rateFilter, new ResponseCallback() {
            @Override
            public void onSuccess(Response respBean) {
                if (CommonActions.handleResponseCode(context, respBean)) {
                    List<OrderEvaluation> data = JsonUtils.fromJsonType(respBean.getData(), new TypeToken<List<OrderEvaluation>>() {});
                    if (ListUtils.isNotEmpty(data)) {
                        removeDuplicateEvaluations(data);
                    }
                    else {
                        replyView.setEmptyState(true);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onStart() {
                replyView.setLoading(success);
                // A loading indicator is shown only when the list is empty: setNoResultVisibility
                // for a refresh, setNetErrorVisibility otherwise. onFinish hides both.
                if (evaluateAdapter.getItemCount() == 0) {
                    if (success) {
                        replyView.setNoResultVisibility(View.VISIBLE);
                    } else {
                        replyView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                replyView.setNoResultVisibility(View.GONE);
                replyView.setNetErrorVisibility(View.GONE);
            }
        });
    }

    /**
     * Same flow as loadEvaluations for topic replies, sending replyFilter and merging through
     * mergeTopicReplies.
     */
    private void loadTopicReplies() {
        countRequest.requestTopicReplies(topicId, getLastRanking(), replyFilter, new ResponseCallback() {
            @Override
            public void onSuccess(Response respBean) {
                if (CommonActions.handleResponseCode(context, respBean)) {
                    List<TopicReply> data = JsonUtils.fromJsonType(respBean.getData(), new TypeToken<List<TopicReply>>() {});
                    if (ListUtils.isNotEmpty(data)) {
                        mergeTopicReplies(data);
                    }
                    else {
                        replyView.setEmptyState(true);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onStart() {
                replyView.setLoading(success);
                if (topicAdapter.getItemCount() == 0) {
                    if (success) {
                        replyView.setNoResultVisibility(View.VISIBLE);
                    } else {
                        replyView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                replyView.setNoResultVisibility(View.GONE);
                replyView.setNetErrorVisibility(View.GONE);
            }
        });
    }
}
