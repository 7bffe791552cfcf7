/*
 * Runs the topic detail screen. onNewIntent takes the topic id and hostType from a link URI or
 * from intent extras, and onPrepare loads the detail and the share model. loadDetail chooses an
 * endpoint by hostType, saves a browse record, and fills the adapter with header rows:
 * sharingInfo, its media items, sharingInfo again, and an ItemCounter. It then calls loadReplies,
 * which pages using the last reply's row id. Bus subscribers registered in the constructor keep
 * the collect and like state in sync and publish replies; the ReplyPublisher callback inserts new
 * replies or comments and increments the counter. initAdapter must run before any response
 * arrives, because the callbacks use adapter directly.
 */
package app.community.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import com.belvelix.cgxueba.R;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.community.api.TopicRequester;
import app.community.reply2.ItemCounter;
import app.community.reply2.TopicDetailAdapter;
import app.community.reply3.CompetitionUtils;
import app.community.reply3.ReplyPublisher;
import contract.TopicDetailView;
import app.database.BrowseRecordDao;
import app.entity.BrowseRecord;
import app.event.AdoptEvent;
import event.CollectEvent;
import app.event.LikeChangeEvent;
import event.ReplyEvent;
import json.JsonUtils;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util2.DateUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.ResetAdoptTopicResp;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.TopicsDetailNum;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

import java.util.ArrayList;
import java.util.List;
import com.belvelix.cgxueba.R;

public class TopicDetailPresenter extends FragmentPresenter {

    private final TopicDetailView view;
    private final TopicRequester topicApi;
    private final ReplyPublisher replyHelper;
    private TopicDetailAdapter adapter;
    private int topicId;
    private int hostType;

    private TopicsSharingInfo sharingInfo;
    private ShareModel shareModel;
    private boolean fromNotification;

    /**
     * Paging key for loadReplies. It is 0 when the list is empty or the last row is not a reply,
     * which is the case on the first page, when the last row is the ItemCounter.
     */
    private long getLastReplyRowId() {
        if (adapter.getItemCount() == 0)
            return 0;

        if (adapter.getItem(adapter.getItemCount() - 1) instanceof TopicReply)
            return ((TopicReply) adapter.getItem(adapter.getItemCount() - 1)).getNewrow();
        return 0;
    }

    private void clearReplies() {
        // Appends an empty list as a single row. Other methods detect this trailing marker with
        // instanceof List and remove it before adding content.
        adapter.addItem(new ArrayList<>());
        view.setLoadMoreEnabled(false);
    }

    private void loadDetail() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    sharingInfo = JsonUtils.fromJson(response.getData(), TopicsSharingInfo.class);
                    if (sharingInfo == null) {
                        view.showNoResult(true, response.getData());
                        return;
                    }

                    // The invitation is marked read only when the topic is not a repost, the
                    // current user is the invitee, the invitation was cancelled and not yet read,
                    // and the screen was opened from a notification.
                    if (sharingInfo.getOriginalTopic() == null && sharingInfo.getBeInvitedUserId() == UserSession.getInstance().getUserId() && sharingInfo.isHasCancelInvited() && !sharingInfo.isHasReadCancelInvited() && fromNotification)
                        topicApi.markInvitationRead(topicId);

                    if (hostType == 4) sharingInfo.setHasAdopted(true);

                    BrowseRecordDao recordDao = new BrowseRecordDao(context);
                    final BrowseRecord record = new BrowseRecord();

                    String originContent = RichTextManager.getInstance().toSpannableText(context, sharingInfo.getContent()).toString();

                    // For hostType 2, text shorter than 80 characters gets the original topic's
                    // text appended after "//", so a 30-character text becomes "text//original".
                    // This path needs getOriginalTopic to be non-null.
                    if (hostType == 2 && originContent.length() < 80)
                        record.setTitle(originContent + "//" + RichTextManager.getInstance().toSpannableText(context, sharingInfo.getOriginalTopic().getContent()).toString());
                    else
                        record.setTitle(originContent);

                    // hostType 2, 3 and 4 map to record types 7, 8 and 9; any other value maps to
                    // 1.
                    switch (hostType) {
                        case 2:
                            record.setType(7);
                            break;
                        case 3:
                            record.setType(8);
                            break;
                        case 4:
                            record.setType(9);
                            break;
                        default:
                            record.setType(1);
                            break;
                    }
                    record.setTargetId(sharingInfo.getTopicId());
                    record.setVisitTime(DateUtils.getCurrentDateTime());
                    record.setUserId(UserSession.getInstance().getUserId());
                    recordDao.saveRecord(record);

                    // Re-adopt is shown only when the topic is adopted and there is either no
                    // invitee (id <= 0) or the invitation was cancelled.
                    AppDataManager.getInstance().post("community_detail_set_readopt_visible", sharingInfo.isHasAdopted() && (sharingInfo.getBeInvitedUserId() <= 0 || sharingInfo.isHasCancelInvited()));
                    adapter.setRewardMoney(sharingInfo.getMoney());
                    view.setSecondaryVisibility(sharingInfo.isWhetherDisplayMorePageEntrance() ? View.VISIBLE : View.GONE);
                    view.showTopicDetail(sharingInfo);

                    // Worked case: a topic created 4 minutes ago has ageMillis 240000, so 360000
                    // ms remain; that is more than 5000, so actions stay locked for 360000 ms.
                    // With 5 s or less remaining, or a non-positive age, actions are unlocked.
                    long ageMillis = DateUtils.millisSince(sharingInfo.getCreationTime());

                    // 发布者本人在发布后10分钟内显示倒计时
                    if (sharingInfo.getUserId() == UserSession.getInstance().getUserId() && ageMillis > 0 && 600000L - ageMillis > 5000) {
                        view.setActionsLocked(true, 600000L - ageMillis);
                    } else {
                        view.setActionsLocked(false, 0);
                    }

                    view.setCollected(sharingInfo.isHasCollections());
                    view.updateLikeState(sharingInfo.isHasLike(), sharingInfo.getTopicsDetailNum().getLikeCount(), false);

                    view.setLevelText(sharingInfo.getPublicity());
                    // Resulting layout with 2 media items: index 0 is the header, 1–2 are media
                    // (appended by addItem), 3 is sharingInfo again, and 4 is the ItemCounter.
                    adapter.insertItem(0, sharingInfo);

                    int count = 1;

                    if (ListUtils.isNotEmpty(sharingInfo.getResourceList()))
                        for (TopicAttachMultimedia multimedia : sharingInfo.getResourceList()) {
                            multimedia.setThroneCupImg(sharingInfo.isThroneCupTopic());
                            multimedia.setShield(sharingInfo.getPublicity() != 1);
                            adapter.addItem(multimedia);
                            count++;
                        }

                    adapter.insertItem(count, sharingInfo);
                    count++;

                    // The flag is true only when none of these hold: course data, news data, a
                    // throne-cup topic, an active invitation, or a repost whose original has a
                    // resource. The counter starts at the comment count.
                    adapter.insertItem(count, new ItemCounter(!(sharingInfo.getCourseData() != null || sharingInfo.getNewData() != null || sharingInfo.isThroneCupTopic() || sharingInfo.getBeInvitedUserId() > 0 && !sharingInfo.isHasCancelInvited() || sharingInfo.getOriginalTopic() != null && sharingInfo.getOriginalTopic().getTopicResource() != null), sharingInfo.getCommentCount()));
                    view.scrollToTop();
                    // Called after the header rows are placed, so getLastReplyRowId returns 0 and
                    // the first reply page is requested.
                    loadReplies();
                } else if ("01".equals(response.getResultCode())) {
                    view.showNoResult(true, response.getData());
                } else {
                    if (CommonActions.isMessageCode(response.getResultCode())) {
                        if (!TextUtils.isEmpty(response.getData()))
                            view.showShortToast(response.getData());
                    }
                    view.showNetError(true);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
                view.showNetError(true);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        };

        // Each endpoint gets the same callback, so every one must return a body that parses as
        // TopicsSharingInfo.
        if (hostType == 2) {
            topicApi.loadTopicLikes(topicId, callback);
        } else if (hostType == 3) {
            topicApi.loadTopicFollowers(topicId, callback);
        } else if (hostType == 4) {
            topicApi.loadTopicStats(topicId, callback);
        } else {
            topicApi.loadSharingInfo(topicId, callback);
        }
    }

    /**
     * Drops from the new page every reply whose id is already listed, then adds the rest after the
     * rows already listed. Each listed reply removes at most one match, and the inner loop stops
     * right after remove, so the page is never iterated after a change. Every element must be a
     * TopicReply.
     */
    private void removeDuplicateReplies(List<Object> topicReplies) {
        for (Object item : adapter.getItems()) {
            if (item instanceof TopicReply) {
                for (Object other : topicReplies) {
                    if (((TopicReply) other).getReplyId() == ((TopicReply) item).getReplyId()) {
                        topicReplies.remove(other);
                        break;
                    }
                }
            }
        }
        adapter.addAll(topicReplies);
    }

    /**
     * Returns true after a toast when the detail is not loaded yet; otherwise it returns
     * CompetitionUtils.canOperate.
     */
    public boolean checkCanOperate() {
        if (sharingInfo == null) {
            view.showShortToast(context.getString(R.string.text_cannot_operate));
            return true;
        }
        return CompetitionUtils.canOperate(context, sharingInfo.isThroneCupTopic(), sharingInfo.getRecordId());
    }

    public void toggleCollect() {
        // Requests the opposite of the current state, so sharingInfo must already be loaded.
        // sharingInfo itself changes only when onChangeCollect receives the posted event.
        ReplyPublisher.collectTopic(topicId, 0, !sharingInfo.isHasCollections(), new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    CollectEvent event = new CollectEvent();
                    // Computed before the bus event updates sharingInfo, so it still equals the
                    // state that was requested.
                    event.setCollected(!sharingInfo.isHasCollections());
                    event.setTopicId(topicId);

                    AppDataManager.getInstance().post("change_collect_topic", event);
                    if (event.isCollected())
                        AppHelper.showShortToast(context, context.getString(R.string.text_topic_collected));
                    else
                        AppHelper.showShortToast(context, context.getString(R.string.text_collect_canceled));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        }, view.bindToLifecycle());
    }


    /**
     * When nothing is cached, this starts an asynchronous load and returns null now; a later call
     * returns the loaded model.
     */
    public ShareModel getShareModel() {
        if (shareModel == null)
            loadShareModel();
        return shareModel;
    }

    public void loadReplies() {
        long lastRowId = getLastReplyRowId();
        topicApi.loadTopicReplies(topicId, lastRowId, new ResponseCallback() {
            @Override
            public void onStart() {
                view.setRefreshEnabled(false);
            }

            @Override
            public void onComplete() {
                view.onLoadMoreComplete(success);
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response))
                    return;

                List<TopicReply> topicReplies = JsonUtils.fromJson(response.getData(), new TypeToken<List<TopicReply>>() {
                }.getType());

                if (ListUtils.isNotEmpty(topicReplies)) {
                    // Before appending a non-empty page, a trailing empty-list marker is removed.
                    // A trailing reply is instead refreshed with "payload_show_line".
                    if (adapter.getItemCount() > 0) {
                        Object lastItem = adapter.getItem(adapter.getItemCount() - 1);
                        if (lastItem instanceof List) {  // remove trailing empty-list item
                            adapter.removeItem(adapter.getItemCount() - 1);
                        } else if (lastItem instanceof TopicReply) {
                            adapter.notifyItemChanged(adapter.getItemCount() - 1, "payload_show_line");
                        }
                    }

                    for (TopicReply reply : topicReplies) {
                        // Every reply gets the topic author's id; this needs sharingInfo to be
                        // loaded.
                        reply.setTopicUserId(sharingInfo.getUserId());
                    }
                    removeDuplicateReplies((List) topicReplies);
                } else {
                    // Empty page: when the last row is the marker or a reply, paging simply stops.
                    // When it is any other row (header or counter, meaning there are no replies at
                    // all) or the list is empty, clearReplies adds the marker and stops paging.
                    if (adapter.getItemCount() > 0) {
                        Object lastItem = adapter.getItem(adapter.getItemCount() - 1);
                        if (lastItem instanceof List) {
                            view.setLoadMoreEnabled(false);
                        } else if (!(lastItem instanceof TopicReply)) {
                            clearReplies();
                        } else {
                            view.setLoadMoreEnabled(false);
                        }
                    } else {
                        clearReplies();
                    }
                }
            }


            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Link path: a missing query parameter keeps the current value, and a non-numeric one
        // throws NumberFormatException.
        if (intent.getData() != null) {
            String idQuery = intent.getData().getQueryParameter("id");
            if (idQuery != null) {
                topicId = Integer.parseInt(idQuery);
            }

            // Worked case: hostType=2 in the link becomes 3, and 3 becomes 4. The mapping also
            // runs when the parameter is absent, applying to the value already held.
            String typeQuery = intent.getData().getQueryParameter("hostType");
            if (typeQuery != null) {
                hostType = Integer.parseInt(typeQuery);
            }
            // 链接中的类型转换为请求用的类型
            if (hostType == 2) {
                hostType = 3;
            } else if (hostType == 3) {
                hostType = 4;
            }
        } else {
            // Extras path: the defaults are id -1 and hostType 0, and fromNotification is set only
            // here.
            topicId = intent.getIntExtra("id", -1);
            hostType = intent.getIntExtra("hostType", 0);
            fromNotification = intent.getBooleanExtra("isFromNotification", false);
        }
    }

    @Override
    public void onPrepare() {
        loadDetail();
        loadShareModel();
    }

    @Override
    public void onDestroyed() {
        topicApi.cancelRequests();
        try {
            // Any exception from unregister is swallowed, so the adapter release and
            // super.onDestroyed still run.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyed();
    }


    @Subscribe(tags = {@Tag(value = "community_detail_send_comment")}, thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent event) {
        // Every registered detail presenter receives this event; only one whose view is not hidden
        // publishes it.
        if (view.isHiddenState()) {
            return;
        }
        replyHelper.publish(event);
    }

    public TopicDetailPresenter(TopicDetailView callback) {
        super(callback);
        view = callback;
        topicApi = new TopicRequester(context, callback.bindToLifecycle());
        // Paired with unregister in onDestroyed; until then the @Subscribe methods receive bus
        // events.
        AppDataManager.getInstance().register(this);
        replyHelper = new ReplyPublisher(context, callback);
        replyHelper.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                // A targetId other than topicId means a comment on an existing reply. That reply
                // gets its total incremented and the new comment prepended, then its row is
                // refreshed.
                if (sharingInfo == null) return;
                if (event.getTargetId() != topicId) {
                    List<Object> commentList = adapter.getItems();

                    for (Object item : commentList)
                        if (item instanceof TopicReply && ((TopicReply) item).getReplyId() == event.getTargetId()) {
                            TopicReply reply = (TopicReply) item;
                            reply.setCommentTotal(reply.getCommentTotal() + 1);
                            ReplyComment replyComment = ReplyPublisher.buildReplyCommentFromTopic(event, reply);
                            if (reply.getReplyCommentList() == null) reply.setReplyCommentList(new ArrayList<>());
                            reply.getReplyCommentList().add(0, replyComment);
                            adapter.notifyItemChanged(commentList.indexOf(item), "payload_refresh_comment_count");
                            break;
                        }
                } else {
                    // Drops the empty-list marker so the new reply is not placed after it.
                    if (adapter.getItem(adapter.getItemCount() - 1) instanceof List) // remove trailing empty-list item
                        adapter.removeItem(adapter.getItemCount() - 1);

                    // This local shadows the field and reads the header that loadDetail placed at
                    // index 0.
                    TopicsSharingInfo sharingInfo = (TopicsSharingInfo) adapter.getItem(0);
                    //如果当前用户不是被邀请者，或邀请已取消，或已采纳，直接插入评论
                    if (UserSession.getInstance().getUserId() != sharingInfo.getBeInvitedUserId() || sharingInfo.isHasCancelInvited() || sharingInfo.isHasAdopted()) {
                        TopicReply reply = ReplyPublisher.buildTopicReply(context, event);

                        // Insert at the first reply, or just after it if that reply is adopted, so
                        // the adopted answer stays on top. With no replies, insert at the end.
                        // Example: for [header, media, header, counter, adoptedReply, r2], the
                        // first reply is at 4, so the new reply goes to 5.
                        int index = adapter.getItemCount();
                        for (Object item : adapter.getItems()) {
                            if (item instanceof TopicReply) {
                                index = ((TopicReply) item).isAdopted() ? adapter.getItems().indexOf(item) + 1 : adapter.getItems().indexOf(item);
                                break;
                            }
                        }
                        adapter.insertItem(index, reply);
                        //如果本人是悬赏话题的conductor,且未取消，就重新请求那一条记录
                    } else {
                        loadReply(event.getReplyId());
                    }
                }

                // Both branches increment the first ItemCounter by one and refresh its row.
                for (Object item : adapter.getItems()) {
                    if (item instanceof ItemCounter) {
                        ((ItemCounter) item).setCount(((ItemCounter) item).getCount() + 1);
                        adapter.notifyItemChanged(adapter.getItems().indexOf(item));
                        break;
                    }
                }
            }
        });
    }

    public void initAdapter(RecyclerView listView) {
        // fromNotification must already be set by onNewIntent for the hint flag to be correct.
        adapter = new TopicDetailAdapter(context, view);
        adapter.setShowInviteCancelHint(fromNotification);
        listView.setAdapter(adapter);
    }

    @Subscribe(tags = {@Tag(value = "change_collect_topic")}, thread = EventThread.MAIN_THREAD)
    public void onChangeCollect(CollectEvent event) {
        // sharingInfo must be loaded here. Events for other topics, or events that do not change
        // the state, are ignored.
        if (topicId != event.getTopicId() || sharingInfo.isHasCollections() == event.isCollected())
            return;

        sharingInfo.setHasCollections(event.isCollected());
        view.setCollected(sharingInfo.isHasCollections());
    }

    @Subscribe(tags = {@Tag(value = "change_like")}, thread = EventThread.MAIN_THREAD)
    public void onChangeLike(LikeChangeEvent event) {
        // Handles only type 1 events for this topic that change the current like state, so the
        // count moves by exactly one.
        if (event.getType() != 1 || event.getTopicId() != topicId || sharingInfo == null || sharingInfo.isHasLike() == event.isLike())
            return;

        TopicsDetailNum topicsDetailNum = sharingInfo.getTopicsDetailNum();
        if (event.isLike())
            topicsDetailNum.setLikeCount(topicsDetailNum.getLikeCount() + 1);
        else
            topicsDetailNum.setLikeCount(topicsDetailNum.getLikeCount() - 1);

        sharingInfo.setHasLike(event.isLike());
        view.updateLikeState(event.isLike(), topicsDetailNum.getLikeCount(), true);
    }

    private void loadShareModel() {
        topicApi.loadTopicDetail(topicId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only code "00" is parsed. Failures leave shareModel null, so getShareModel tries
                // again on its next call.
                if ("00".equals(response.getResultCode())) {
                    shareModel = JsonUtils.fromJson(response.getData(), ShareModel.class);
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    private void loadReply(int replyId) {
        topicApi.loadReplyListByReplyId(replyId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    TopicReply reply = JsonUtils.fromJson(response.getData(), TopicReply.class);
                    if (reply == null)
                        return;
                    // Inserts ahead of the first reply, including an adopted one, or at the end
                    // when there are no replies.
                    int index = adapter.getItemCount();
                    for (Object item : adapter.getItems()) {
                        if (item instanceof TopicReply) {
                            index = adapter.getItems().indexOf(item);
                            break;
                        }
                    }

                    adapter.insertItem(index, reply);

                    // An adopted reply marks the header as adopted and refreshes row 0 with
                    // "payload_had_answer".
                    if (reply.isAdopted()) {
                        ((TopicsSharingInfo) adapter.getItem(0)).setHasAdopted(true);
                        adapter.setAdopted(true);
                        adapter.notifyItemChanged(0, "payload_had_answer");
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    public TopicsSharingInfo getSharingInfo() {
        return sharingInfo;
    }

    public int getAuthorId() {
        // Returns -1 until the detail has loaded.
        return sharingInfo == null ? -1 : sharingInfo.getUserId();
    }

    public void toggleLike() {
        // Sends the opposite of the current like state, so sharingInfo must be loaded.
        ReplyPublisher.giveLike(context, 1, topicId, !sharingInfo.isHasLike(), view.bindToLifecycle());
    }

    public void adoptReply(byte adopt) {
        topicApi.resetAdoptState(topicId, adopt, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    ResetAdoptTopicResp data = JsonUtils.fromJson(response.getData(), ResetAdoptTopicResp.class);
                    AdoptEvent event = new AdoptEvent();
                    event.setTopicId(topicId);
                    // The event carries adopted=false whatever value was passed in adopt. If the
                    // body does not parse, only the adapter reset is skipped.
                    event.setAdopted(false);

                    AppDataManager.getInstance().post("change_adopt_community", event);

                    if (data != null) {
                        adapter.resetAdoptState(data.isHasAdoptPurv());
                    }
                    view.hideAdminActions();
                }
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    public void showShare() {
        // The last flag is true only when the topic's publicity equals 1.
        ReplyPublisher.showMaskDialog(context, view.getRootView(), 1, topicId, sharingInfo.getPublicity() == 1, view.bindToLifecycle());
    }
}
