/*
 * Binds a topic detail list in which each row holds one of seven item kinds: the topic header,
 * attached media and images, a footer with reward, invitation, task-evaluation and tag sections, a
 * section header with the answer count, the invitation list, and replies. The header bind copies
 * topic state into fields (adoption, author, topic and record ids, forwarded state), and later
 * footer and reply binds read those fields. Event-bus subscribers change the model objects in
 * place and refresh rows with string payloads that convertPayloads turns into partial rebinds.
 * Network actions update the items on success, and release must be called to leave the bus.
 */
package app.community.reply2;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import app.community.adapter2.IdentityTagAdapter;
import app.adapter3.ImageListAdapter;
import app.adapter3.ReplyCommentAdapter;
import contract.TopicDetailView;
import app.community.reply3.CompetitionUtils;
import app.community.reply3.FeedCardBinder;
import app.community.reply3.ReplyPublisher;
import app.decoration.GridDividerDecoration;
import app.dialog2.ShareDialog;
import event.CommunityEvents;
import app.event.DeleteReplyEvent;
import event.FocusChangeEvent;
import event.InputEvent;
import app.event.LikeChangeEvent;
import app.event.PullBlackEvent;
import app.event.RewardEvent;
import app.event.ShieldChangeEvent;
import app.event.TeacherEvaluateEvent;
import app.event.ThroneCupReviewEvent;
import app.image.ImageLoader;
import callback.ResponseCallback;
import app.popup2.CommentMenuPopup;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util.ViewUtils;
import app.util2.DateUtils;
import app.util2.Dialogs;
import app.util2.TopicMediaLoader;
import app.util2.UrlRouter;

import apiconfig.RemoteApi;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.community_detail.view.AddRewardActivity;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;
import com.belvelix.cgxueba.view.community_detail.view.InviteAnswerActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.belvelix.cgxueba.widget.NumberTextView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AddTopicNewTaskScoreReq;
import net.evmedor.retrofit.bean.req.AdoptedTopicReplyReq;
import net.evmedor.retrofit.bean.req.CancelAskForInvitedUserInTopicReq;
import net.evmedor.retrofit.bean.req.ScoreForReplyInInviteReq;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicInvitation;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicNewTask;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.TopicResource;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Items are plain Objects, and convert casts each one according to its type code. The delegate
 * passed to the superclass must therefore map every item to the constant that matches its class.
 * Several methods read items.get(0) as the topic header, so the header has to stay at position 0.
 */
public class TopicDetailAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Screen width minus twice a dimension resource, computed once in the constructor. Image and
     * media rows use it as their width and derive height from the media's aspect ratio.
     */
    private final int contentWidth;

    /**
     * True only when the current user wrote the topic and neither the topic nor its forwarded
     * original carries course or news data. bindTopicHeader sets it.
     */
    private boolean isSelfTopic;
    /**
     * Set by setRewardMoney and by the add-reward event. bindAdoptButton offers adoption only
     * while it is above zero.
     */
    private int rewardMoney;
    /**
     * Taken from the header on each header bind. Reward, review, evaluate and shield events
     * compare their topic id against it before changing anything.
     */
    private int topicId;
    /**
     * When set, the next header bind can show a hint to an invited user whose invitation was
     * cancelled.
     */
    private boolean showInviteCancelHint;
    /**
     * Recomputed on every bindInviteInfo call. It is true when the topic has no invited user (id
     * zero or less) or the invitation was cancelled, and it picks the icon bindAdoptButton shows
     * on adopted replies.
     */
    private boolean inviteAvailable = true;
    /**
     * canAdopt comes from the header's adopt permission. A successful adoption clears it and
     * resetAdoptState can restore it. isThroneCupTopic is handed to CompetitionUtils checks.
     */
    @SuppressWarnings("CanBeFinal")
    private boolean canAdopt, isThroneCupTopic;
    /**
     * Created on the first course or news card bind and reused by later card binds.
     */
    private FeedCardBinder videoCardHelper;
    /**
     * Read once from purview 97 at construction, so later permission changes are not seen by this
     * adapter.
     */
    final boolean isAdmin;

    /**
     * Supplies toasts, the loading indicator, the root view and a lifecycle binding that every
     * request and dialog here passes along.
     */
    final TopicDetailView pageHost;
    /**
     * Set from the header bind, by setAdopted, by a successful adoption and by resetAdoptState. It
     * hides the reward controls and stops further adoption offers.
     */
    private boolean hasAdopted;

    /**
     * A single menu shared by all reply rows. onReplyMoreClick reconfigures it for the tapped
     * reply before showing it, and event handlers dismiss it after they change the state the menu
     * was showing.
     */
    final CommentMenuPopup popupMenu;
    /**
     * Holds only the latest task-score request. A new submission disposes a pending one first, so
     * only one runs at a time.
     */
    private DisposableResourceSubscriber scoreRequest;
    /**
     * Each dialog is built on first use and then kept. evaluateDialog is also cleared after a
     * successful submission, so the next open builds a new one.
     */
    private Dialog cancelAskDialog, ratingDialog, evaluateDialog;
    /**
     * authorId is the header author's id, which is compared with reply authors for adoption and
     * with the viewer for the shield menu. recordId comes from the forwarded original when there
     * is one, otherwise from the topic.
     */
    private int authorId, recordId;
    /**
     * Every ReplyCommentAdapter created for a reply's comment list, kept so release can unregister
     * each of them from the bus.
     */
    private final List<ReplyCommentAdapter> childAdapters;
    /**
     * Receives the plain text of topic or reply content on long press.
     */
    private final ShareDialog clipboardHelper;
    /**
     * True when the header carries a forwarded original topic. It switches click routing, hides
     * footer sections and blocks adoption.
     */
    private boolean hasOriginalTopic;

    /**
     * The context must be an Activity, because the width calculation casts it. The constructor
     * registers with the event bus at the end, so release must be called to stop the subscribers.
     */
    public TopicDetailAdapter(Context mContext, TopicDetailView pageHost) {
        super(mContext, new SharingTypeDelegate());
        this.pageHost = pageHost;
        contentWidth = ScreenUtils.getScreenWidth((Activity) mContext)
                - mContext.getResources().getDimensionPixelSize(2131165496) * 2;
        // Purview 97 alone marks an admin here, while the shield hint views also accept purview 9.
        isAdmin = UserSession.getInstance().hasPurview(97);
        popupMenu = new CommentMenuPopup(mContext);
        // The popup offsets come from dimension resources and are applied once, so every later
        // showAboveAnchor uses the same placement.
        popupMenu.setXOffset(mContext.getResources().getDimensionPixelSize(2131165506));
        popupMenu.setYOffset(mContext.getResources().getDimensionPixelSize(2131165581));
        popupMenu.setBottomOffset(mContext.getResources().getDimensionPixelSize(2131165521));
        popupMenu.setListener(new CommentMenuPopup.SimpleCommentMenuListener() {
            @Override
            public void onReport(int topicId, int adapterPosition) {
                UrlRouter.openReport(mContext, 3, topicId);
                popupMenu.dismiss();
            }

            @Override
            public void onDelete(final int replyId, int adapterPosition) {
                ReplyPublisher.showDeleteConfirm(mContext,
                        replyId, 2,
                        new ResponseCallback() {
                            @Override
                            public void onResponse(Response response) {
                                if (CommonActions.handleResponseCode(mContext, response)) {
                                    AppDataManager.getInstance()
                                            .post("community_delete_topic_reply", replyId);
                                } else if ("01".equals(response.getResultCode())) {
                                    pageHost.showShortToast(response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String errorContent) {
                                CommonActions.showNetworkError(mContext, errorContent);
                            }
                        },
                        pageHost.bindToLifecycle());
            }

            @Override
            public void onShield(int replyId, int adapterPosition, boolean hadShield) {
                if (isAdmin && !popupMenu.isShielded()) {
                    ReplyPublisher.showMaskDialog(mContext,
                            pageHost.getRootView(),
                            2, replyId, hadShield,
                            pageHost.bindToLifecycle());
                } else {
                    ReplyPublisher.showMaskedConfirm(mContext,
                            1, replyId, hadShield,
                            pageHost.bindToLifecycle());
                }
            }

            @Override
            public void onPullBlack(int authorId, int position, boolean isPullBlack) {
                super.onPullBlack(authorId, position, isPullBlack);
            }
        });

        clipboardHelper = new ShareDialog(mContext, pageHost.getRootView());
        childAdapters = new ArrayList<>();
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int itemType, ViewHolder holder, Object item) {
        switch (itemType) {
            case ITEM_TYPE_TOPIC_HEADER:
                bindTopicHeader(holder, (TopicsSharingInfo) item);
                break;
            case ITEM_TYPE_TOPIC_FOOTER:
                bindTopicFooter(holder, (TopicsSharingInfo) item);
                break;
            case ITEM_TYPE_SECTION_HEADER:
                bindSectionHeader(holder, (ItemCounter) item);
                break;
            case ITEM_TYPE_REPLY:
                bindReply(holder, (TopicReply) item);
                break;
            case ITEM_TYPE_INVITATION:
                // Unchecked cast: the invitation row's item must be a List of TopicInvitation.
                bindInvitations(holder, (List<TopicInvitation>) item);
                break;
            case ITEM_TYPE_MULTIMEDIA:
                bindMultimediaItem(holder, (TopicAttachMultimedia) item);
                break;
            case ITEM_TYPE_IMAGE:
                bindImageItem(holder, (TopicAttachMultimedia) item);
                break;
        }
    }

    @Override
    protected void convertPayloads(int itemType, ViewHolder holder, Object item, List<Object> payloads) {
        String flag = String.valueOf(payloads.get(0));
        switch (itemType) {
            case ITEM_TYPE_TOPIC_HEADER:
                TopicsSharingInfo headerInfo = (TopicsSharingInfo) item;
                switch (flag) {
                    case "payload_change_original_pull_black":
                        // Rebinds only the forwarded-topic preview, after the original author's
                        // blacklist state changed.
                        bindOriginalTopic(holder, headerInfo);
                        break;
                    case "payload_focus":
                        bindFollowState(headerInfo.isHasFollow(), headerInfo.getUserId(), holder);
                        break;
                    case "payload_shield":
                        bindTopicShield(holder, headerInfo.getPublicity());
                        break;
                    case "payload_throne_cup_review_state":
                        bindThroneCupState(holder, headerInfo);
                        break;
                    case "payload_change_pull_black":
                        // Reloads the author avatar and nickname from the model, which
                        // changePullBlackStatus has just updated.
                        ImageLoader.loadRoundedUrl(context,
                                holder.getView(2131363553),
                                headerInfo.getHeadImageUrl());
                        holder.setText2(2131362380, headerInfo.getNickname());
                        break;
                }
                break;
            case ITEM_TYPE_TOPIC_FOOTER:
                TopicsSharingInfo info = (TopicsSharingInfo) item;
                switch (flag) {
                    // All four flags rebind the adoption and invitation sections, which read
                    // hasAdopted and isSelfTopic. Forwarded topics are skipped because
                    // bindTopicFooter keeps those sections hidden for them.
                    case "payload_add_reward":
                    case "payload_add_reward_visible":
                    case "payload_had_answer":
                    case "payload_had_cancel_ask_question":
                        if (info.getOriginalTopic() == null) {
                            bindAdoptInfo(holder, info);
                            bindInviteInfo(holder, info);
                        }
                        break;
                    case "payload_work_state":
                        // The task section is rebound from the model that teacherEvaluateWork has
                        // just changed, again only for topics that are not forwarded.
                        if (info.getOriginalTopic() == null) {
                            bindTaskInfo(holder, info);
                        }
                        break;
                    case "payload_shield":
                        bindFeedShield(holder, info.getPublicity());
                        break;
                }
                break;
            case ITEM_TYPE_SECTION_HEADER:
                // Any payload on the section header rebinds it fully, since it only shows a count
                // and one button.
                ItemCounter counter = (ItemCounter) item;
                bindSectionHeader(holder, counter);
                break;
            case ITEM_TYPE_REPLY:
                TopicReply reply = (TopicReply) item;
                switch (flag) {
                    case "payload_adopt":
                        // Runs after adoption changes. The adopt and grade views depend on
                        // adapter-wide fields as well as on the reply.
                        bindAdoptButton(holder, reply);
                        break;
                    case "payload_refresh_comment_count":
                        bindReplyComments(holder, reply);
                        break;
                    case "payload_refresh_like_count":
                        // Passing true lets an incoming like play the animation, while full binds
                        // pass false.
                        bindLikeState(holder, reply, true);
                        break;
                    case "payload_change_pull_black":
                        ImageLoader.loadRoundedUrl(context,
                                holder.getView(2131363602),
                                reply.getHeadImageUrl());
                        holder.setText2(2131363617, reply.getNickname());
                        break;
                    case "payload_show_line":
                        // Applies the same background resource that bindReply uses for rows that
                        // are not last, for a row that stopped being last.
                        holder.setBackgroundResource2(2131363596, 2131099807);
                        break;
                    case "payload_had_graded":
                        // After a successful grade, the view carrying the grade click is hidden
                        // and its listener removed.
                        holder.setVisible(2131363514, false)
                                .setOnClickListener2(2131363514, null);
                        break;
                    case "payload_shield":
                        // Adoption is offered only when publicity is 1, so a publicity change must
                        // also rerun bindAdoptButton.
                        bindReplyShield(holder, reply.getPublicity());
                        bindAdoptButton(holder, reply);
                        break;
                }
                break;
            case ITEM_TYPE_MULTIMEDIA:
                TopicAttachMultimedia media = (TopicAttachMultimedia) item;
                // Media and image rows only refresh their shield overlay on any payload.
                bindShield(holder, media.isShield());
                break;
            case ITEM_TYPE_IMAGE:
                media = (TopicAttachMultimedia) item;
                bindMediaShield(holder, media.isShield());
                break;
        }
    }

    /**
     * Type codes that convert and convertPayloads switch on, and that the delegate must return.
     */
    private static final int ITEM_TYPE_TOPIC_HEADER = 0;
    private static final int ITEM_TYPE_TOPIC_FOOTER = 1;
    private static final int ITEM_TYPE_SECTION_HEADER = 2;
    private static final int ITEM_TYPE_REPLY = 3;
    private static final int ITEM_TYPE_INVITATION = 4;

    private static final int ITEM_TYPE_MULTIMEDIA = 5;
    private static final int ITEM_TYPE_IMAGE = 6;

    /** 自提问邀请 */
    private void bindInviteInfo(ViewHolder holder, TopicsSharingInfo info) {
        inviteAvailable = info.getBeInvitedUserId() <= 0 || info.isHasCancelInvited();
        holder.setVisible(2131363547, info.isAskQuestionTopic());
        if (!holder.isVisible(2131363547)) return;
        holder.setText2(2131363544, info.getBeInvitedNickName())
                .setText2(2131363545, String.valueOf(info.getMoney()))
                .setVisible(2131363550,
                        (!hasAdopted && isSelfTopic) || info.getBeInvitedUserId() == UserSession.getInstance().getUserId())
                .setText2(2131363549,
                        holder.isVisible(2131363550) ? "向TA提问" : "向TA提问：")
                .setVisible(2131363543,
                        (!hasAdopted && isSelfTopic)
                                || (info.getBeInvitedUserId() == UserSession.getInstance().getUserId() && !hasAdopted))
                .setVisible(2131363539,
                        (!hasAdopted && isSelfTopic)
                                || (info.getBeInvitedUserId() == UserSession.getInstance().getUserId() && !hasAdopted));

        ImageLoader.loadRoundedUrl(context,
                holder.getView(2131363542),
                info.getBeInvitedUserHeadImg());
        // Tapping the invited user's avatar opens that user's profile.
        holder.setOnClickListener2(2131363542, v -> onInvitedUserClick(info, v));

        // The author before adoption gets texts that depend on whether the invitation timed out.
        // The invited user gets texts that depend on adoption, and the drawable is removed from
        // the second view. Any other viewer keeps whatever texts the holder already had.
        if (!hasAdopted && isSelfTopic) {
            holder.setTextRes(2131363550,
                            info.isInviteHadOverTime() ? 2131821098 : 2131821827)
                    .setTextRes(2131363539, 2131820611);
        } else if (info.getBeInvitedUserId() == UserSession.getInstance().getUserId()) {
            holder.setTextRes(2131363550,
                            hasAdopted ? 2131821083 : 2131821827)
                    .setTextRes(2131363539, 2131820640)
                    .setStartDrawable(2131363539, 0);
        }
        // The two extra views appear only for the author, before adoption, with a real invited
        // user whose invitation ran past its time. The footer binds the cancel-invite click onto
        // one of them.
        if (!hasAdopted && isSelfTopic
                && info.getBeInvitedUserId() > 0
                && info.isInviteHadOverTime()) {
            holder.setVisible(2131363541, true)
                    .setVisible(2131363551, true);
        } else {
            holder.setVisible(2131363541, false)
                    .setVisible(2131363551, false);
        }
    }

    /** 需回答的特邀 */
    private void bindInvitations(ViewHolder holder, List<TopicInvitation> items) {
        // An empty or null list hides the whole block and binds nothing.
        if (ListUtils.isEmpty(items)) {
            holder.setVisible(2131364617, false);
            return;
        }
        holder.setVisible(2131364617, true);
        // The extra view shows according to CompetitionUtils.canOperateShowToast, called with
        // false as its last argument, for the current topic and record.
        holder.setVisible(2131364618,
                CompetitionUtils.canOperateShowToast(context, isThroneCupTopic, recordId, false));
        RecyclerView list = holder.getView(2131364616);
        InviteAdapter adapter = (InviteAdapter) list.getAdapter();
        // A recycled holder keeps its InviteAdapter and only has its rows cleared. The layout
        // manager, divider and adapter are created just once per RecyclerView, so decorations do
        // not pile up.
        if (adapter != null) {
            adapter.clear();
        } else {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.addItemDecoration(new DividerDecoration.Builder(context)
                    .setHeightRes(2131165511)
                    .setSkipCondition((position, parent) -> isLastItemDecor(position, parent))
                    .setColorRes(2131100091)
                    .build());
            // recordId and the header item are handed over only when the adapter is created, and
            // later binds reuse that adapter. getItem(0) must be the topic header.
            adapter = new InviteAdapter(context, recordId, (TopicsSharingInfo) getItem(0));
            list.setAdapter(adapter);
        }
        adapter.addAll(items);
        holder.setOnClickListener2(2131364613, v -> onAnswerClick(v));
    }

    /** 任务点评 */
    private void bindTaskInfo(ViewHolder holder, TopicsSharingInfo headerInfo) {
        TopicNewTask taskInfo = headerInfo.getTopicNewTask();
        if (taskInfo != null) {
            holder.setVisible(2131362383, true);
            if (taskInfo.getRate() > 0) {
                holder.setRating2(2131362391, taskInfo.getRate() / 2.f)
                        .setVisible(2131362388, false)
                        .setVisible(2131362382, false)
                        .setVisible(2131362385, true)
                        .setText2(2131362389,
                                String.format(Locale.getDefault(), "%.1f分", Float.valueOf(taskInfo.getRate())))
                        .setText2(2131362384, taskInfo.getEvaluationContent())
                        .setVisible(2131362386, true)
                        .setImageResource2(2131362386,
                                taskInfo.getRate() >= 6 ? 2131624327 : 2131624326);
            } else {
                holder.setRating2(2131362391, 0f)
                        .setVisible(2131362388, true)
                        .setVisible(2131362382, taskInfo.isEvaluationPur())
                        .setVisible(2131362386, false);
                // The evaluate click is bound only while no score exists. After scoring, the
                // control is hidden instead.
                holder.setOnClickListener2(2131362382, this::onEvaluateClick);
            }
        } else {
            holder.setVisible(2131362383, false)
                    .setVisible(2131362386, false)
                    .setVisible(2131362382, false);
        }
    }

    /** 悬赏状态 */
    private void bindAdoptInfo(ViewHolder holder, TopicsSharingInfo info) {
        // Shows the reward amount for adoption topics. The two add-reward controls appear only to
        // the author and only until a reply is adopted.
        if (info.isAdoptTopic()) {
            holder.setVisible(2131362373, info.isAdoptTopic())
                    .setText2(2131362371, String.valueOf(info.getMoney()));
            if (isSelfTopic) {
                holder.setVisible(2131362334, !hasAdopted)
                        .setVisible(2131362370, !hasAdopted);
            } else {
                holder.setVisible(2131362334, false)
                        .setVisible(2131362370, false);
            }
        } else {
            holder.setVisible(2131362373, false);
        }
    }

    /**
     * A header avatar tap opens the author's profile unless the author is blacklisted. The
     * fast-click guard is keyed by the view id.
     */
    private void bindBlockedReplyAuthor(TopicsSharingInfo headerInfo, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (!headerInfo.isBlacklisted()) {
            hideInputLayout();
            CommunityPersonalActivityN.start(context, headerInfo.getUserId());
        }
    }

    /**
     * Copies the topic content as plain text, after rich-text conversion, to the copy helper.
     * Returning true consumes the long press so no click follows.
     */
    private boolean onContentLongClick(TopicsSharingInfo headerInfo, View v) {
        hideInputLayout();
        clipboardHelper.setContent(RichTextManager.getInstance().toSpannableText(context, headerInfo.getContent()).toString());
        return true;
    }

    /**
     * Long press on the title view copies the topic content, not a separate title, the same way as
     * onContentLongClick.
     */
    private boolean onTitleLongClick(TopicsSharingInfo headerInfo, View v) {
        hideInputLayout();
        clipboardHelper.setContent(RichTextManager.getInstance().toSpannableText(context, headerInfo.getContent()).toString());
        return true;
    }

    /**
     * Long press on the header area copies the same topic content as the two handlers above.
     */
    private boolean onHeaderLongClick(TopicsSharingInfo headerInfo, View v) {
        hideInputLayout();
        clipboardHelper.setContent(RichTextManager.getInstance().toSpannableText(context, headerInfo.getContent()).toString());
        return true;
    }

    /** 跳转到回复详情 */
    private void onReplyDetailClick(TopicReply reply, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        hideInputLayout();
        FirstLevelReplyActivity.launchTopicReplyWithTrace(context, reply, (TopicsSharingInfo) items.get(0));
    }

    /**
     * For a forwarded topic, state 0 opens the community or resource detail page depending on
     * isJumpCommunityDetail. States 1 and 3 show a toast that depends on isCommunication, state 2
     * another toast, and any other state does nothing. Course and news data, read from the header
     * itself, open their page unless their state is 1.
     */
    private void onOriginalTopicClick(TopicsSharingInfo headerInfo, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (hasOriginalTopic) {
            hideInputLayout();
            switch (headerInfo.getOriginalTopic().getTopicState()) {
                case 0:
                    if (headerInfo.getOriginalTopic().isJumpCommunityDetail()) {
                        CommunityDetailActivity.startWithType(context,
                                headerInfo.getOriginalTopic().getTopicId(),
                                headerInfo.getOriginalTopic().getHostType());
                    } else {
                        ResourceDetailActivityN.start(context,
                                headerInfo.getOriginalTopic().getTopicId());
                    }
                    break;
                case 1:
                case 3:
                    pageHost.showShortToast(headerInfo.getOriginalTopic().isCommunication()
                            ? context.getString(2131821386)
                            : context.getString(2131821385));
                    break;
                case 2:
                    pageHost.showShortToast(context.getString(2131821739));
                    break;
            }
        } else if (headerInfo.getCourseData() != null) {
            if (headerInfo.getCourseData().getState() == 1) {
                pageHost.showShortToast(context.getString(2131821384));
            } else {
                ClassroomVideosActivity.launch(context, headerInfo.getCourseData().getEntryId());
            }
        } else if (headerInfo.getNewData() != null) {
            if (headerInfo.getNewData().getState() == 1) {
                pageHost.showShortToast(context.getString(2131821383));
            } else {
                WebViewActivity.startById(context, headerInfo.getNewData().getDataId());
            }
        }
    }

    /** 取消邀请确认 */
    private void onInviteClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        showCancelAskDialog();
    }

    /** 回复post屏蔽状态 */
    private void bindReplyShield(ViewHolder holder, int replyPublicity) {
        holder.setVisible(2131363610,
                replyPublicity != 1
                        && (UserSession.getInstance().hasPurview(97)
                        || UserSession.getInstance().hasPurview(9)));
    }

    /**
     * Opens the add-reward page for the current topicId after the login check.
     */
    private void onRewardButtonClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        hideInputLayout();
        AddRewardActivity.start(context, topicId);
    }

    /** 回答邀请 */
    private void onAnswerInviteClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        if (CompetitionUtils.canOperate(context, isThroneCupTopic, recordId))
            return;
        hideInputLayout();
        InviteAnswerActivity.start(context, recordId);
    }

    /** 邀请回答 */
    private void onAnswerClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (CompetitionUtils.canOperate(context, isThroneCupTopic, recordId))
            return;
        if (UrlRouter.requireLogin(context)) return;
        hideInputLayout();
        InviteAnswerActivity.start(context, recordId);
    }

    /**
     * The author, before adoption, goes to add a reward. The invited user instead triggers a
     * posted event that shows the comment input. Other users get no action.
     */
    private void onRewardClick(TopicsSharingInfo headerInfo, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        if (isSelfTopic && !hasAdopted) {
            hideInputLayout();
            AddRewardActivity.start(context, topicId);
        } else if (headerInfo.getBeInvitedUserId() == UserSession.getInstance().getUserId()) {
            AppDataManager.getInstance()
                    .post("community_detail_comment",
                            CommunityEvents.SHOW_COMMENT);
        }
    }

    /** 点赞 */
    private void bindLikeState(ViewHolder holder, TopicReply reply, boolean needAnim) {
        int colorRes = reply.isLike() ? 2131099842 : 2131099760;
        holder.setTextColorRes(2131363600, colorRes)
                .setText2(2131363600, String.valueOf(reply.getLikeTotal()))
                .setOnClickListenerForAll(new int[]{2131363600, 2131363601},
                        v -> onLikeClick(reply, v));
        ImageView likeImg = holder.getView(2131363601);
        if (reply.isLike()) {
            if (needAnim && !pageHost.isHiddenState()) {
                ImageLoader.playAnimationOnce(context, likeImg, 2131230805);
            } else {
                likeImg.setImageResource(2131230817);
            }
        } else {
            likeImg.setImageResource(2131624524);
        }
    }

    /** 点赞 */
    private void onLikeClick(TopicReply reply, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        ReplyPublisher.giveLike(context, 2,
                reply.getReplyId(), !reply.isLike(), pageHost.bindToLifecycle());
    }

    /** 任务点评 */
    private void onEvaluateClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        showEvaluateDialog();
    }

    /** 监听关注状态变化 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("personal_change_focus")})
    public void onChangeFocus(FocusChangeEvent event) {
        for (Object item : getItems()) {
            if (item instanceof TopicsSharingInfo) {
                TopicsSharingInfo orgInfo = (TopicsSharingInfo) item;
                boolean changed = false;
                if (orgInfo.getUserId() == event.getUserId()) {
                    orgInfo.setHasFollow(event.isFollow());
                    changed = true;
                }
                if (changed) {
                    notifyItemChanged(getItems().indexOf(orgInfo), "payload_focus");
                }
            } else if (item instanceof TopicReply) {
                TopicReply reply = (TopicReply) item;
                if (reply.getUserId() == event.getUserId()) {
                    reply.setHasFollow(event.isFollow());
                }
            }
        }
    }

    /** 关注按钮状态 */
    private void bindFollowState(boolean isFollowQuestioner, int userId, ViewHolder holder) {
        ///这个人是自己，隐藏关注按钮
        if (userId == UserSession.getInstance().getUserId()) {
            holder.setVisible(2131362341, false);
        } else {
            holder.setVisible(2131362341, true);
            ///已关注，显示已关注
            if (isFollowQuestioner) {
                holder.setText2(2131362341, context.getString(2131821082))
                        .setStartDrawable(2131362341, 0)
                        .setBackgroundResource2(2131362341, 2131231128)
                        .setTextColorRes(2131362341, 2131100097);
            } else {
                holder.setText2(2131362341, context.getString(2131821013))
                        .setStartDrawable(2131362341, 2131623953)
                        .setBackgroundResource2(2131362341, 2131231296)
                        .setTextColorRes(2131362341, 2131099842);
            }
        }
    }

    /** 追加悬赏监听 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("community_detail_add_reward")})
    public void addReward(RewardEvent event) {
        if (topicId == event.getTopicId()) {
            for (int i = 0, cou = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof TopicsSharingInfo) {
                    rewardMoney = event.getMoney();
                    ((TopicsSharingInfo) item).setMoney(rewardMoney);
                    notifyItemChanged(i, "payload_add_reward");
                    cou++;
                    if (cou == 2) break;
                }
            }
        }
    }

    /** 监听拉黑、移出黑名单 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("change_pull_black_status")})
    public void changePullBlackStatus(PullBlackEvent event) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof TopicsSharingInfo) {
                boolean changed = false;
                TopicsSharingInfo orgInfo = (TopicsSharingInfo) item;
                if (orgInfo.getUserId() == event.getUserId()) {
                    orgInfo.setBlacklisted(event.isBlacklisted());
                    notifyItemChanged(i, "payload_change_pull_black");
                    changed = true;
                }
                // The forwarded topic is checked on its own, so the forwarded part rebinds
                // whether or not the header's own author matched.
                if (orgInfo.getOriginalTopic() != null
                        && orgInfo.getOriginalTopic().getUserId() == event.getUserId()) {
                    orgInfo.getOriginalTopic().setBlacklisted(event.isBlacklisted());
                    notifyItemChanged(i, "payload_change_original_pull_black");
                    changed = true;
                }
                if (changed) {
                    popupMenu.dismiss();
                }
            } else if (item instanceof TopicReply) {
                TopicReply reply = (TopicReply) item;
                if (reply.getUserId() == event.getUserId()) {
                    reply.setBlacklisted(event.isBlacklisted());
                    notifyItemChanged(i, "payload_change_pull_black");
                    popupMenu.dismiss();
                }
            }
        }
    }

    /** 再评选状态监听 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("change_throne_cup_review_state")})
    public void changeThroneCupReview(ThroneCupReviewEvent event) {
        if (topicId == event.getTopicId()) {
            for (int i = 0, cou = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof TopicsSharingInfo) {
                    if (event.isPassed()) {
                        ((TopicsSharingInfo) item).setRecordId(event.getRecordId());
                        ((TopicsSharingInfo) item).setSubmitPhase(1);
                    } else {
                        ((TopicsSharingInfo) item).setSubmitPhase(11);
                    }
                    notifyItemChanged(i, "payload_throne_cup_review_state");
                    cou++;
                    if (cou == 2) break;
                }
            }
        }
    }


    /** 评选状态 */
    private void bindThroneCupState(ViewHolder holder, TopicsSharingInfo headerInfo) {
        if (headerInfo.isThroneCupTopic()) {
            if (headerInfo.getSubmitPhase() == 1) {
                holder.setVisible(2131362369, true)
                        .setTextColorRes(2131362369, 2131099729)
                        .setTextRes(2131362369, 2131821505);
            } else if (headerInfo.getSubmitPhase() == 2) {
                holder.setVisible(2131362369, true)
                        .setTextColorRes(2131362369, 2131099727)
                        .setTextRes(2131362369, 2131821504);
            }
            if (headerInfo.getUserId() == UserSession.getInstance().getUserId()
                    || isAdmin) {
                if (headerInfo.getSubmitPhase() == 10) {
                    holder.setVisible(2131362369, true)
                            .setTextColorRes(2131362369, 2131099842)
                            .setTextRes(2131362369, 2131821506);
                } else if (headerInfo.getSubmitPhase() == 11) {
                    holder.setVisible(2131362369, true)
                            .setTextColorRes(2131362369, 2131099842)
                            .setTextRes(2131362369, 2131821503);
                }
            } else {
                if (headerInfo.getSubmitPhase() == 10
                        || headerInfo.getSubmitPhase() == 11) {
                    holder.setVisible(2131362369, true)
                            .setTextColorRes(2131362369, 2131099729)
                            .setTextRes(2131362369, 2131821505);
                }
            }
        }
    }

    /** 屏蔽监听 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("change_shield")})
    public void onChangeShield(ShieldChangeEvent event) {
        if (event.getType() == 2) {
            ///刷新回复列表
            for (Object item : getItems()) {
                if (item instanceof TopicReply) {
                    TopicReply reply = (TopicReply) item;
                    if (reply.getReplyId() == event.getTargetId()) {
                        reply.setPublicity((byte) event.getPublicity());
                        notifyItemChanged(getItems().indexOf(item), "payload_shield");
                        popupMenu.dismiss();
                        break;
                    }
                }
            }
        } else if (event.getType() == 1
                && topicId == event.getTargetId()
                && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof TopicsSharingInfo) {
                    ((TopicsSharingInfo) item).setPublicity((byte) event.getPublicity());
                    notifyItemChanged(i, "payload_shield");
                } else if (item instanceof TopicAttachMultimedia) {
                    ((TopicAttachMultimedia) item).setShield(event.getPublicity() != 1);
                    notifyItemChanged(i, "payload_shield");
                } else {
                    break;
                }
            }
            // The page's own level indicator is updated with the raw publicity value.
            pageHost.setLevelText(event.getPublicity());
        }
    }

    /** 作者隐藏回复监听 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("change_author_shield")})
    public void onChangeAuthorShield(ShieldChangeEvent event) {
        ///刷新回复列表
        for (Object item : getItems()) {
            if (item instanceof TopicReply) {
                if (event.getType() == 1) {
                    TopicReply reply = (TopicReply) item;
                    if (reply.getReplyId() == event.getTargetId()) {
                        reply.setHiddenByAuthor(event.getPublicity() != 1);
                        notifyItemChanged(getItems().indexOf(item));
                        popupMenu.dismiss();
                        break;
                    }
                }
            }
        }
    }

    /** 回复点赞监听 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("change_like")})
    public void onChangeLike(LikeChangeEvent event) {
        if (event.getType() != 2) return;
        for (Object item : getItems()) {
            if (item instanceof TopicReply) {
                TopicReply reply = (TopicReply) item;
                if (reply.getReplyId() == event.getTargetId()) {
                    if (reply.isLike() != event.isLike()) {
                        reply.setLike(event.isLike());
                        if (event.isLike()) {
                            reply.setLikeTotal(reply.getLikeTotal() + 1);
                        } else {
                            reply.setLikeTotal(reply.getLikeTotal() - 1);
                        }
                        notifyItemChanged(getItems().indexOf(item), "payload_refresh_like_count");
                    }
                    break;
                }
            }
        }
    }

    /** 任务点评结果监听 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("community_teacher_evaluate_work")})
    public void teacherEvaluateWork(TeacherEvaluateEvent event) {
        if (topicId == event.getTopicId()) {
            for (int i = 0, cou = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof TopicsSharingInfo) {
                    TopicNewTask topicNewTask = ((TopicsSharingInfo) item).getTopicNewTask();
                    topicNewTask.setRate(event.getRate());
                    topicNewTask.setEvaluationContent(event.getEvaluationContent());
                    notifyItemChanged(i, "payload_work_state");
                    cou++;
                    if (cou == 2) break;
                }
            }
        }
    }

    /**
     * Confirm-button handler of the cancel dialog.
     */
    private void onCancelInviteConfirm(View v) {
        cancelInviteRequest();
    }

    /** 取消邀请 */
    private void cancelInviteRequest() {
        CancelAskForInvitedUserInTopicReq req =
                new CancelAskForInvitedUserInTopicReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTopicId(topicId);
        RemoteApi.getInstance().cancelAskForInvitedUserInTopic(req,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            for (int i = 0, cou = 0; i < items.size(); i++) {
                                Object item = items.get(i);
                                if (item instanceof TopicsSharingInfo) {
                                    ((TopicsSharingInfo) item).setHasCancelInvited(true);
                                    notifyItemChanged(i, "payload_had_cancel_ask_question");
                                    cou++;
                                    if (cou == 2) break;
                                }
                            }
                            cancelAskDialog.dismiss();
                            AppDataManager.getInstance().post("change_to_cancel_ask_question", topicId);
                        }
                    }

                    @Override
                    public void onFailure(String errorContent) {
                        CommonActions.showNetworkError(context, errorContent);
                    }
                }, pageHost.bindToLifecycle());
    }

    /** 删除评论监听 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("community_delete_reply_comment")})
    public void deleteSubReply(DeleteReplyEvent event) {
        ItemCounter counter = null;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof ItemCounter) {
                counter = (ItemCounter) getItem(i);
            } else if (getItem(i) instanceof TopicReply) {
                if (((TopicReply) getItem(i)).getReplyId() == event.getReplyId()) {
                    TopicReply currentReply = (TopicReply) getItem(i);
                    for (ReplyComment comment : currentReply.getReplyCommentList()) {
                        if (comment.getCommentId() == event.getCommentId()) {
                            currentReply.getReplyCommentList().remove(comment);
                            currentReply.setCommentTotal(currentReply.getCommentTotal() - 1);
                            notifyItemChanged(i, "payload_refresh_comment_count");
                            if (counter != null) {
                                counter.setCount(counter.getCount() - 1);
                                notifyItemChanged(items.indexOf(counter));
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    /** 提交点评 */
    private void onEvaluateSubmit(RatingBar ratingBar, EditText etDescription, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        updateScore((int) ratingBar.getRating(), etDescription.getText().toString());
    }

    /** 帖子评分 */
    private void updateScore(int score, String evaluationContent) {
        if (scoreRequest != null && !scoreRequest.isDisposed()) {
            scoreRequest.dispose();
        }
        AddTopicNewTaskScoreReq req =
                new AddTopicNewTaskScoreReq(UserSession.getInstance().getCheckCode());
        req.setEvaluationContent(evaluationContent);
        req.setRate(score * 2);
        req.setRecordId(recordId);
        req.setUserId(UserSession.getInstance().getUserId());
        scoreRequest = RemoteApi.getInstance().addTopicNewTaskScore(req,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            TeacherEvaluateEvent teacherEvaluateEvent = new TeacherEvaluateEvent();
                            teacherEvaluateEvent.setTopicId(topicId);
                            teacherEvaluateEvent.setEvaluationContent(evaluationContent);
                            teacherEvaluateEvent.setRate((byte) (score * 2));
                            AppDataManager.getInstance().post("community_teacher_evaluate_work", teacherEvaluateEvent);
                            evaluateDialog.dismiss();
                            evaluateDialog = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        pageHost.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        pageHost.showLoading();
                    }

                    @Override
                    public void onFailure(String errorContent) {
                        CommonActions.showNetworkError(context, errorContent);
                    }
                }, pageHost.bindToLifecycle());
    }

    /** 采纳按钮 */
    private void bindAdoptButton(ViewHolder holder, TopicReply reply) {
        holder.setVisible(2131363514, false)
                .setVisible(2131363595, false);
        if (reply.isAdopted()) {
            ///是自己的提问而且未点评
            holder.setVisible(2131363514, isSelfTopic && !reply.isHadGraded())
                    .setTextRes(2131363514, 2131821636)
                    .setVisible(2131363595, true)
                    .setImageResource2(2131363595,
                            inviteAvailable ? 2131624217 : 2131624219);
            holder.setOnClickListener2(2131363514, v -> onAdoptClick(reply, holder, v));
        } else {
            // Adoption is offered only when every condition holds. For example, canAdopt true, no
            // forwarded original, rewardMoney 20, nothing adopted yet, a reply author other than
            // the topic author and publicity 1 show the adopt action.
            if (canAdopt
                    && !hasOriginalTopic
                    && rewardMoney > 0
                    && !hasAdopted
                    && reply.getUserId() != authorId
                    && reply.getPublicity() == 1) {
                holder.setVisible(2131363514, true)
                        .setTextRes(2131363514, 2131820617);
                holder.setOnClickListener2(2131363514, v -> onAdoptReplyClick(reply, holder, v));
            }
        }
    }

    /** 评分 */
    private void onAdoptClick(TopicReply reply, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        showRatingDialog(holder.getPosition(), reply.getReplyId());
    }

    /** 回复的作者头像 */
    private void onReplyAuthorClick(TopicReply reply, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (!reply.isBlacklisted()) {
            hideInputLayout();
            CommunityPersonalActivityN.start(context, reply.getUserId());
        }
    }

    /** 更多菜单 */
    private void onReplyMoreClick(ViewHolder holder, TopicReply reply, View v) {
        if (UrlRouter.requireLogin(context)) return;
        popupMenu.setExtraValue(holder.getPosition());
        popupMenu.setSelectedValue(reply.getReplyId());
        popupMenu.setDeleteVisibility(reply.getUserId() == UserSession.getInstance().getUserId()
                && DateUtils.isWithinMinutesOfNow(reply.getCreationTime(), 10));
        hideInputLayout();
        popupMenu.setShieldVisibility(!reply.isAdopted()
                && (UserSession.getInstance().getUserId() == authorId || isAdmin));
        popupMenu.setShieldItem(reply.getPublicity(), reply.isHiddenByAuthor());
        if (reply.getUserId() != UserSession.getInstance().getUserId()) {
            popupMenu.setBlacklistVisibility(true);
            popupMenu.setUserBlockState(reply.getUserId(), reply.isBlacklisted());
        } else {
            popupMenu.setBlacklistVisibility(false);
        }

        popupMenu.showAboveAnchor(v);
    }

    /** 显示作者隐藏的回复 */
    private void onShowReplyClick(TopicReply reply, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        reply.setManagerCheckOriginalInfo(true);
        notifyItemChanged(holder.getPosition());
    }

    /** 收起作者隐藏的回复 */
    private void onHideReplyClick(TopicReply reply, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        reply.setManagerCheckOriginalInfo(false);
        notifyItemChanged(holder.getPosition());
    }

    /** 采纳回复 */
    private void onAdoptReplyClick(TopicReply reply, ViewHolder holder, View v) {
        if (!reply.isAdopted() && !ClickUtils.isFastClick(v.getId())) {
            if (UrlRouter.requireLogin(context)) return;
            adoptReply(holder.getPosition(), reply.getReplyId());
        }
    }

    /**
     * On success the adapter-wide flags are set and up to two header objects are marked adopted
     * and rebound. The reply at the position captured at click time is marked adopted, and every
     * row after the last header found is refreshed with payload_adopt.
     */
    private void adoptReply(int position, int replyId) {
        AdoptedTopicReplyReq req = new AdoptedTopicReplyReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTopicId(topicId);
        req.setReplyId(replyId);

        RemoteApi.getInstance().adoptedTopicReply(req,
                new ResponseCallback() {

                    @Override
                    public void onResponse(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            hasAdopted = true;
                            canAdopt = false;
                            // Ends up as the position of the last header object found, or stays 0
                            // when none was found.
                            int positionInfo = 0;
                            for (int i = 0, cou = 0; i < items.size(); i++) {
                                Object item = items.get(i);
                                if (item instanceof TopicsSharingInfo) {
                                    ((TopicsSharingInfo) item).setHasAdopted(true);
                                    notifyItemChanged(i, "payload_add_reward_visible");
                                    cou++;
                                    positionInfo = i;
                                    if (cou == 2) break;
                                }
                            }
                            ((TopicReply) getItem(position)).setAdopted(true);
                            // The range runs from the row after that header to the end. For
                            // example, with headers at 0 and 3 and 10 items, rows 4 to 9 (6 rows)
                            // are refreshed.
                            notifyItemRangeChanged(positionInfo + 1, getItemCount() - positionInfo - 1,
                                    "payload_adopt");
                            AppDataManager.getInstance().post("community_detail_set_readopt_visible", Boolean.TRUE);
                            pageHost.showShortToast(context.getString(2131820619));
                        }
                    }

                    @Override
                    public void onFailure(String errorContent) {
                        CommonActions.showNetworkError(context, errorContent);
                    }
                }, pageHost.bindToLifecycle());
    }

    /** 删除回复监听 */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("community_delete_topic_reply")})
    public void delete(Integer replyId) {
        ItemCounter counter = null;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof ItemCounter) {
                counter = (ItemCounter) getItem(i);
            } else if (getItem(i) instanceof TopicReply) {
                if (((TopicReply) getItem(i)).getReplyId() == replyId.intValue()) {
                    TopicReply currentReply = (TopicReply) getItem(i);
                    removeItem(i);
                    popupMenu.dismiss();
                    if (counter != null) {
                        counter.setCount(counter.getCount() - 1 - currentReply.getCommentTotal());
                        notifyItemChanged(items.indexOf(counter));
                    }
                    break;
                }
            }
        }
    }

    /** 回复评论 */
    private void onReplyCommentClick(ViewHolder holder, TopicReply reply, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;

        int slidePosition = holder.getBottom2(2131363608)
                - holder.getHeight(2131363606);
        InputEvent event = new InputEvent();
        event.setSlideHeight(slidePosition)
                .setTopic(items.get(0))
                .setReplyUserId(reply.getUserId())
                .setReplyId(reply.getReplyId())
                .setType(1)
                .setCommentTopic(false)
                .setReplyNickname(reply.getNickname());
        AppDataManager.getInstance().post("community_set_input_layout_visible", event);
    }

    /** 回复评分弹窗 */
    private void showRatingDialog(int position, int replyId) {
        // The dialog is built on first use and then kept; every call rebinds its submit button
        // to the given reply and shows it.
        if (ratingDialog == null) {
            ratingDialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
            View view = View.inflate(context, 2131558605, null);
            RatingBar ratingBar = view.findViewById(2131362711);
            view.findViewById(2131362709).setOnClickListener(this::onRatingDismiss);
            // This listener is replaced on every call by the one set just below, so it only
            // matters until then.
            view.findViewById(2131362712).setOnClickListener(v -> onRatingChanged(ratingBar, position, replyId, v));

            ratingDialog.setContentView(view);

            ///设置弹窗宽度
            Window dialogWindow = ratingDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = context.getResources().getDimensionPixelSize(2131165930);
                dialogWindow.setAttributes(lp);
            }
        }
        // The submit listener is set again because the one from the first build holds the position
        // and reply of the first call only.
        RatingBar currentRatingBar = ratingDialog.findViewById(2131362711);
        ratingDialog.findViewById(2131362712).setOnClickListener(v -> onRatingChanged(currentRatingBar, position, replyId, v));
        ratingDialog.show();
    }

    /**
     * The cast drops half stars before sending, so 2.5 stars is sent as 2.
     */
    private void onRatingChanged(RatingBar ratingBar, int position, int replyId, View v) {
        requestScoreReply(position, replyId, (int) ratingBar.getRating());
    }

    private void onRatingDismiss(View view) {
        ratingDialog.dismiss();
    }

    /** 回复评分 */
    private void requestScoreReply(int position, int replyId, int score) {
        ScoreForReplyInInviteReq req = new ScoreForReplyInInviteReq(UserSession.getInstance().getCheckCode());
        req.setReplyId(replyId);
        req.setScore(score);
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().scoreForReplyInInvite(req,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            ((TopicReply) getItem(position)).setHadGraded(true);
                            ((TopicReply) getItem(position)).setScore(score);
                            notifyItemChanged(position, "payload_had_graded");
                            pageHost.showShortToast(context.getString(2131821637));
                            ratingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String errorContent) {
                        CommonActions.showNetworkError(context, errorContent);
                    }
                }, pageHost.bindToLifecycle());
    }

    /** 任务点评弹窗 */
    private void showEvaluateDialog() {
        if (evaluateDialog == null) {
            evaluateDialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
            View view = View.inflate(context, 2131558609, null);
            evaluateDialog.setContentView(view);
            ImageView ivSmile = view.findViewById(2131362723);
            RatingBar ratingBar = view.findViewById(2131362726);
            NumberTextView tvScope = view.findViewById(2131362728);
            EditText etDescription = view.findViewById(2131362724);
            TextView tvLeftWords = view.findViewById(2131362725);
            TextView tvSubmit = view.findViewById(2131362729);
            tvSubmit.setOnClickListener(v -> onEvaluateSubmit(ratingBar, etDescription, v));
            view.findViewById(2131362722).setOnClickListener(this::onEvaluateDismiss);

            etDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The counter shows the untrimmed length out of 100 and switches colour
                    // exactly at 100.
                    int length = etDescription.getText().toString().length();
                    if (length > 0 && ratingBar.getRating() > 0) {
                        tvSubmit.setBackgroundResource(2131231206);
                        tvSubmit.setEnabled(true);
                    } else {
                        tvSubmit.setBackgroundResource(2131231128);
                        tvSubmit.setEnabled(false);
                    }
                    tvLeftWords.setText(String.format(Locale.getDefault(), "%d/100", length));
                    if (length == 100) {
                        tvLeftWords.setTextColor(ContextCompat.getColor(context, 2131099848));
                    } else {
                        tvLeftWords.setTextColor(ContextCompat.getColor(context, 2131099764));
                    }
                }
            });
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser)
                    -> updateRatingView(etDescription, tvSubmit, ivSmile, tvScope, bar, rating, fromUser));
            Window dialogWindow = evaluateDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The width is the screen width minus a dimension resource, which again requires
                // an Activity context.
                lp.width = ScreenUtils.getScreenWidth((Activity) context)
                        - context.getResources().getDimensionPixelSize(2131165564);
                dialogWindow.setAttributes(lp);
                dialogWindow.setBackgroundDrawableResource(2131100091);
            }
        }
        evaluateDialog.show();
    }

    /** 评分变化时刷新 */
    private static void updateRatingView(EditText etDescription, TextView tvSubmit,
                                         ImageView ivSmile, NumberTextView tvScope,
                                         RatingBar ratingBar, float rating, boolean fromUser) {
        if (etDescription.getText().toString().trim().length() > 0 && rating > 0) {
            tvSubmit.setBackgroundResource(2131231206);
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setBackgroundResource(2131231128);
            tvSubmit.setEnabled(false);
        }

        if (rating == 0) {
            ivSmile.setVisibility(View.GONE);
        } else if (rating >= 3) {
            ivSmile.setVisibility(View.VISIBLE);
            ivSmile.setImageResource(2131624327);
        } else {
            ivSmile.setVisibility(View.VISIBLE);
            ivSmile.setImageResource(2131624326);
        }
        tvScope.setText(String.format(Locale.getDefault(), "%.1f", rating * 2));
    }

    /**
     * Takes effect on the next header bind.
     */
    public void setShowInviteCancelHint(boolean show) {
        this.showInviteCancelHint = show;
    }

    /**
     * The next header bind replaces this value with the header's own adoption flag.
     */
    public void setAdopted(boolean adopted) {
        this.hasAdopted = adopted;
    }

    private void bindTopicHeader(ViewHolder holder, TopicsSharingInfo info) {
        // The header bind copies adoption, permission, author, throne cup, forward, topic and
        // record state into fields. Reply and footer binds read those fields, so the header must
        // be bound before them. This bind also overwrites whatever setAdopted or resetAdoptState
        // left in hasAdopted and canAdopt.
        hasAdopted = info.isHasAdopted();
        canAdopt = info.isHasAdoptPurv();
        authorId = info.getUserId();
        isThroneCupTopic = info.isThroneCupTopic();
        hasOriginalTopic = info.getOriginalTopic() != null;

        // A forwarded topic shows the original's course or news data instead of its own.
        CourseData courseData = hasOriginalTopic
                ? info.getOriginalTopic().getCourseData()
                : info.getCourseData();
        NewData newData = hasOriginalTopic
                ? info.getOriginalTopic().getNewData()
                : info.getNewData();
        isSelfTopic = info.getUserId() == UserSession.getInstance().getUserId()
                && courseData == null
                && newData == null;

        // The hint view is changed only in this exact case, an unforwarded topic whose invited
        // viewer was cancelled, and is shown until that cancellation is marked as read.
        if (showInviteCancelHint) {
            if (!hasOriginalTopic
                    && info.getBeInvitedUserId() == UserSession.getInstance().getUserId()
                    && info.isHasCancelInvited()) {
                holder.setVisible(2131363540, !info.isHasReadCancelInvited());
            }
        }

        View.OnClickListener listener = v -> onOriginalTopicClick(info, v);

        topicId = info.getTopicId();
        // Taken from the forwarded original when there is one. Invitation, competition and
        // task-score calls use it.
        recordId = hasOriginalTopic ? info.getOriginalTopic().getRecordId() : info.getRecordId();
        ///user
        ImageLoader.loadRoundedUrl(context,
                holder.getView(2131363553),
                info.getHeadImageUrl());
        holder.setText2(2131362380, info.getNickname())
                .setVisible(2131363552, info.getVerifiedState() == 1)
                .setText2(2131362378, DateUtils.getFriendlyDateTime(info.getCreationTime()));

        ///level
        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(2131362345),
                info.getActivityLevel(), info.getUserId());

        // Content is capped at 50 lines, and an icon is put in front for ask-question and adoption
        // topics that are not forwards. Empty content only hides the view, with no branch that
        // shows it again.
        if (!TextUtils.isEmpty(info.getContent())) {
            CustomRichTextView richTextView = holder.getView(2131363528);
            richTextView.setMaxLines(50);
            richTextView.setRichParseEnable(true);
            richTextView.setRichText(info.getContent());
            if (!hasOriginalTopic && (info.isAskQuestionTopic() || info.isAdoptTopic())) {
                richTextView.prependImage(2131624297);
            }
        } else {
            holder.setVisible(2131363528, false);
        }

        ///follow button
        bindFollowState(info.isHasFollow(), info.getUserId(), holder);

        ///屏蔽提示
        bindTopicShield(holder, info.getPublicity());

        bindThroneCupState(holder, info);

        holder.setOnClickListener2(2131363531, listener);
        // The topic resource is read only from a forwarded original. The unnumbered statement
        // below hides every card view before exactly one is chosen, so a recycled header drops its
        // previous card.
        TopicResource topicResource = hasOriginalTopic ? info.getOriginalTopic().getTopicResource() : null;
        ///check topic valid
        holder.setVisible(2131363585, false)
                .setVisible(2131363533, false)
                .setVisible(2131363649, false)
                .setVisible(2131363799, false)
                .setVisible(2131363809, false)
                .setVisible(2131363581, false)
                .setVisible(2131363573, false);

        // Priority order: resource card, course, news, forwarded topic, then the throne cup title.
        // Only the first matching branch binds.
        if (topicResource != null) {
            bindThroneTopic(holder, info.getOriginalTopic());
        } else if (courseData != null) {
            // State 1 replaces the card with a notice text, and the same check applies to news
            // below.
            if (courseData.getState() == 1) {
                holder.setVisible(2131363585, true).setTextRes(2131363585, 2131821737);
            } else {
                ///bind course
                if (courseData.getThumbMultiType() == 0) {
                    // Thumbnail type 0 uses the compact card and any other type the large one, and
                    // the news branch follows the same rule.
                    bindCourseCard(holder, courseData);
                } else {
                    bindCourseCardLarge(holder, courseData);
                }
            }
        } else if (newData != null) {
            ///check if valid
            if (newData.getState() == 1) {
                holder.setVisible(2131363585, true).setTextRes(2131363585, 2131821736);
            } else {
                if (newData.getThumbMultiType() == 0) {
                    bindNewDataCard(holder, newData);
                } else {
                    bindNewDataLarge(holder, newData);
                }
            }
        } else if (hasOriginalTopic) {
            ///转发
            if (info.getOriginalTopic().getTopicState() != 0) {
                // Any state other than 0 replaces the preview with a notice. States 1, 2 and 3
                // each set their own text, while other states keep whatever text the view already
                // had.
                holder.setVisible(2131363585, true);
                ///check original topic is valid
                switch (info.getOriginalTopic().getTopicState()) {
                    case 1:
                        holder.setTextRes(2131363585, 2131821740);
                        break;
                    case 2:
                        holder.setText2(2131363585, context.getString(2131821739));
                        break;
                    case 3:
                        holder.setTextRes(2131363585, 2131821741);
                        break;
                }
            } else {
                // The date text keeps the part of the creation time before the first space and
                // turns every slash into a dash.
                holder.setVisible(2131363533, true)
                        .setText2(2131363538, info.getOriginalTopic().getTopicType())
                        .setText2(2131363537,
                                info.getOriginalTopic().getCreationTime().split(" ")[0].replace("/", "-"));
                bindOriginalTopic(holder, info);
                holder.setOnClickListener2(2131363536, listener);
            }
        } else if (info.isThroneCupTopic() && !TextUtils.isEmpty(info.getTitle())) {
            // A throne cup topic that is not a forward and has no card shows its title, but only
            // when the title is non-empty.
            holder.setVisible(2131363649, true)
                    .setText2(2131363649, info.getTitle());
        }

        ///点击事件
        holder.setOnClickListener2(2131363658, listener)
                .setOnClickListener2(2131362341, v -> onFollowClick(info, v))
                .setOnClickListener2(2131363553, v -> bindBlockedReplyAuthor(info, v))
                .setOnLongClickListener2(2131363528, v -> onContentLongClick(info, v))
                .setOnLongClickListener2(2131363658, v -> onTitleLongClick(info, v))
                .setOnLongClickListener2(2131363531, v -> onHeaderLongClick(info, v));
    }

    /** 关注按钮 */
    private void onFollowClick(TopicsSharingInfo info, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        CommonActions.toggleFollow(context,
                info.getUserId(), !info.isHasFollow(), pageHost.bindToLifecycle());
    }

    /** 跳转到原帖、课程或资讯 */
    private void onTopicClick(TopicsSharingInfo info, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        if (hasOriginalTopic) {
            hideInputLayout();
            switch (info.getOriginalTopic().getTopicState()) {
                case 0:
                    if (info.getOriginalTopic().isJumpCommunityDetail()) {
                        CommunityDetailActivity.startWithType(context,
                                info.getOriginalTopic().getTopicId(),
                                info.getOriginalTopic().getHostType());
                    } else {
                        ResourceDetailActivityN.start(context,
                                info.getOriginalTopic().getTopicId());
                    }
                    break;
                case 2:
                    pageHost.showShortToast(context.getString(2131821739));
                    break;
                case 1:
                case 3:
                    pageHost.showShortToast(info.getOriginalTopic().isCommunication()
                            ? context.getString(2131821386)
                            : context.getString(2131821385));
                    break;
            }
        } else if (info.getCourseData() != null) {
            if (info.getCourseData().getState() == 1) {
                //已下架
                pageHost.showShortToast(context.getString(2131821384));
            } else {
                ClassroomVideosActivity.launch(context, info.getCourseData().getEntryId());
            }
        } else if (info.getNewData() != null) {
            if (info.getNewData().getState() == 1) {
                //已下架
                pageHost.showShortToast(context.getString(2131821383));
            } else {
                WebViewActivity.startById(context, info.getNewData().getDataId());
            }
        }
    }

    /** 底部屏蔽状态 */
    private void bindFeedShield(ViewHolder holder, int publicity) {
        holder.setVisible(2131363587,
                publicity != 1
                        && (UserSession.getInstance().hasPurview(97)
                        || UserSession.getInstance().hasPurview(9)));
    }

    /** 帖子屏蔽状态 */
    private void bindTopicShield(ViewHolder holder, int publicity) {
        holder.setVisible(2131363632,
                publicity != 1
                        && (UserSession.getInstance().hasPurview(97)
                        || UserSession.getInstance().hasPurview(9)));
    }

    /**
     * The thumbnail is the first attachment's thumbnail URL, or an empty string when there are
     * none. With empty content only the nickname is shown in a colour. Otherwise the content gets
     * the nickname and a full-width colon in front, and links in the preview are turned off.
     */
    private void bindOriginalTopic(ViewHolder holder, TopicsSharingInfo info) {
        if (info.getOriginalTopic() == null) return;
        String thumb = ListUtils.isNotEmpty(info.getOriginalTopic().getAttachMultimedias())
                ? info.getOriginalTopic().getAttachMultimedias().get(0).getThumbnailUrl()
                : "";
        ImageLoader.loadRoundedUrlByte(context,
                holder.getView(2131363534),
                thumb, (byte) 3, 5);
        CustomRichTextView richTextView = holder.getView(2131363536);
        richTextView.setRichParseEnable(true);
        richTextView.setUrlEnable(false);

        if (TextUtils.isEmpty(info.getOriginalTopic().getContent())) {
            richTextView.setText("");
            richTextView.appendText(info.getOriginalTopic().getNickName(),
                    ContextCompat.getColor(context, 2131099708));
        } else {
            richTextView.setText(info.getOriginalTopic().getContent());
            richTextView.prependText(String.format("%s：", info.getOriginalTopic().getNickName()),
                    ContextCompat.getColor(context, 2131099708));
        }
    }

    /**
     * Makes the card visible and removes its margins and horizontal padding while keeping vertical
     * padding. The layout's parameters must be LinearLayout.LayoutParams, otherwise the cast
     * fails.
     */
    private void resetLayoutMargins(RelativeLayout layout) {
        layout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
        lp.bottomMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.leftMargin = 0;
        layout.setLayoutParams(lp);
        layout.setPadding(0, layout.getPaddingTop(), 0, layout.getPaddingBottom());
        layout.setBackgroundResource(2131100091);
    }

    /**
     * Opens the invited user's profile after the fast-click guard.
     */
    private void onInvitedUserClick(TopicsSharingInfo info, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        CommunityPersonalActivityN.start(context, info.getBeInvitedUserId());
    }

    /**
     * Height follows the aspect ratio at contentWidth. For example, width 1000 and an 800 by 600
     * image give height 750, and a missing size gives a square. The computed size is written back
     * into the model before TopicMediaLoader loads the preview.
     */
    private void bindImageItem(ViewHolder holder, TopicAttachMultimedia info) {
        holder.setVisible(2131363557, info.isGif())
                .setVisible(2131363558, info.isVideo());
        bindMediaShield(holder, info.isShield());
        ImageView cover = holder.getView(2131363554);
        int height;
        if (info.getWidth() > 0 && info.getHeight() > 0) {
            height = contentWidth * info.getHeight() / info.getWidth();
        } else {
            height = contentWidth;
        }
        holder.setSize(2131363554, contentWidth, height);
        info.setThumbHeight(height);
        info.setThumbWidth(contentWidth);
        TopicMediaLoader.bindPreview(context, cover, info);
        holder.setOnClickListener2(2131363554, v -> onThumbClick(holder, v));
    }

    /**
     * Uses position minus one as the index into the header's resource list, so image rows must
     * start right after the header. Position 3 opens index 2.
     */
    private void onThumbClick(ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        Object item = items.get(0);
        if (item instanceof TopicsSharingInfo) {
            PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(
                            ((TopicsSharingInfo) item).getResourceList()),
                    holder.getPosition() - 1, (byte) 0);
        }
    }

    /**
     * Shows the shield overlay on an image row.
     */
    private void bindMediaShield(ViewHolder holder, boolean isShield) {
        holder.setVisible(2131363556, isShield);
    }

    /**
     * Same launch as onThumbClick, for media rows, with the same position-minus-one indexing.
     */
    private void onCoverClick(ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        Object item = items.get(0);
        if (item instanceof TopicsSharingInfo) {
            PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(
                            ((TopicsSharingInfo) item).getResourceList()),
                    holder.getPosition() - 1, (byte) 0);
        }
    }

    /**
     * Shows the shield overlay on a media row.
     */
    private void bindShield(ViewHolder holder, boolean isShield) {
        holder.setVisible(2131364233, isShield);
    }

    /**
     * The promotion badge shows only on the first media row, the one whose previous item is not
     * media, and only when the header's promoted state is 1. The header must sit at position 0 for
     * the cast. The icon depends on isThroneCupTopic(true).
     */
    private void bindMultimediaItem(ViewHolder holder, TopicAttachMultimedia info) {
        Object header = items.get(holder.getPosition() - 1);
        if (!(header instanceof TopicAttachMultimedia)) {
            TopicsSharingInfo headerInfo = (TopicsSharingInfo) items.get(0);
            holder.setVisible(2131364232, headerInfo.getPromotedState() == 1)
                    .setImageResource2(2131364232, headerInfo.isThroneCupTopic(true)
                            ? 2131624292
                            : 2131624293);
        } else {
            holder.setVisible(2131364232, false);
        }

        int height;
        if (info.getWidth() != 0 && info.getHeight() != 0) {
            // Float division, truncated to int. For example, width 1000 and a 640 by 360 video
            // give height 562.
            height = (int) ((float) (contentWidth * info.getHeight()) / info.getWidth());
        } else {
            height = contentWidth;
        }
        holder.setSize(2131364236, contentWidth, height)
                .setVisible(2131364238, info.isVideo())
                .setVisible(2131364235, info.isGif());
        bindShield(holder, info.isShield());

        // Videos and images use different loaders with the same size, corner value, stroke width
        // and stroke colour.
        if (info.isVideo()) {
            ImageLoader.loadRoundedBitmapUrlStrokeSized(context,
                    holder.getView(2131364236),
                    info.getResourceUrl(), (byte) 1,
                    5, contentWidth, height,
                    context.getResources().getDimensionPixelSize(2131165498),
                    ContextCompat.getColor(context, 2131099812)
            );
        } else {
            ImageLoader.loadUrlTransformedSized(context,
                    holder.getView(2131364236),
                    info.getResourceUrl(), (byte) 1,
                    5, contentWidth, height,
                    context.getResources().getDimensionPixelSize(2131165498),
                    ContextCompat.getColor(context, 2131099812)
            );
        }

        // Title and description views each show only when their text is non-empty.
        if (!TextUtils.isEmpty(info.getTitle())) {
            holder.setVisible(2131364237, true)
                    .setText2(2131364237, info.getTitle());
        } else {
            holder.setVisible(2131364237, false);
        }
        if (!TextUtils.isEmpty(info.getDescription())) {
            holder.setVisible(2131364234, true)
                    .setText2(2131364234, info.getDescription());
        } else {
            holder.setVisible(2131364234, false);
        }

        holder.setOnClickListener2(2131364236, v -> onCoverClick(holder, v));
    }

    /**
     * Long press on the reply's text area copies the reply content as plain text and consumes the
     * press.
     */
    private boolean onReplyTextLongClick(TopicReply reply, View v) {
        clipboardHelper.setContent(RichTextManager.getInstance().toSpannableText(context, reply.getContent()).toString());
        return true;
    }

    /**
     * Long press on the reply's content view copies the same text as onReplyTextLongClick.
     */
    private boolean onReplyContentLongClick(TopicReply reply, View v) {
        clipboardHelper.setContent(RichTextManager.getInstance().toSpannableText(context, reply.getContent()).toString());
        return true;
    }

    /**
     * Binds the reply author, time and level, then chooses between the collapsed form of a reply
     * hidden by its author and the normal form. The image adapter is released and cleared first so
     * recycled rows never show old images.
     */
    private void bindReply(ViewHolder holder, TopicReply reply) {
        ImageLoader.loadRoundedUrl(context,
                holder.getView(2131363602),
                reply.getHeadImageUrl());

        holder.setText2(2131363617, reply.getNickname())
                .setVisible(2131363603, reply.getVerifiedState() == 1)
                .setText2(2131363615, DateUtils.getFriendlyDateTime(reply.getCreationTime()))
                .setBackgroundResource2(2131363596,
                        holder.getPosition() == items.size() - 1 ? 2131100091 : 2131099807);

        ///level
        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(2131363605),
                reply.getActivityLevel(), reply.getUserId());

        bindReplyShield(holder, reply.getPublicity());

        ///头像
        holder.setOnClickListener2(2131363602, v -> onReplyAuthorClick(reply, v))
                .setOnClickListener2(2131363606, v -> onReplyMoreClick(holder, reply, v));

        ///复位
        RecyclerView imgList = holder.getView(2131363607);
        if (imgList.getAdapter() instanceof ImageListAdapter) {
            ImageListAdapter imgAdapter = (ImageListAdapter) imgList.getAdapter();
            imgAdapter.release();
            imgAdapter.clear();
        }

        // 作者隐藏的回复，且未查看原内容
        if (reply.isHiddenByAuthor() && !reply.isManagerCheckOriginalInfo()) {
            // The like count is replaced by "X", and content, images, the all-comments link,
            // comments and the adopt views are hidden. Only admins see the control that expands
            // the reply.
            holder.setVisible(2131363598, true)
                    .setVisible(2131363525, isAdmin)
                    .setTextRes(2131363525, 2131820731)
                    .setVisible(2131363597, false)
                    .setText2(2131363600, "X")
                    .setVisible(2131363607, false)
                    .setVisible(2131363614, false)
                    .setVisible(2131363612, false)
                    .setVisible(2131363514, false)
                    .setVisible(2131363595, false);
            if (isAdmin) {
                holder.setOnClickListener2(2131363525, v -> onShowReplyClick(reply, holder, v));
            } else {
                holder.setOnClickListener2(2131363525, null);
            }
            // Listeners are cleared so a recycled row's old handlers cannot act on the hidden
            // reply.
            holder.setOnClickListener2(2131363600, null)
                    .setOnClickListener2(2131363601, null)
                    .setOnClickListener2(2131363614, null)
                    .setOnClickListener2(2131363597, null)
                    .setOnClickListener2(2131363608, null)
                    .setOnLongClickListener2(2131363597, null)
                    .setOnLongClickListener2(2131363608, null);
        } else {
            // An admin viewing hidden content gets the collapse control. The adopt views stay
            // hidden because bindAdoptButton is not run on this branch.
            if (reply.isHiddenByAuthor() && reply.isManagerCheckOriginalInfo()) {
                holder.setVisible(2131363525, true)
                        .setTextRes(2131363525, 2131821577)
                        .setVisible(2131363514, false)
                        .setVisible(2131363595, false);
                holder.setOnClickListener2(2131363525, v -> onHideReplyClick(reply, holder, v));
            } else {
                holder.setVisible(2131363525, false)
                        .setOnClickListener2(2131363525, null);
                ///采纳按钮
                bindAdoptButton(holder, reply);
            }

            holder.setVisible(2131363598, false)
                    .setVisible(2131363597, true);

            ///点赞
            bindLikeState(holder, reply, false);

            ///内容
            RichTextView richTextView = (CustomRichTextView) holder.getView(2131363597);
            richTextView.setRichParseEnable(true);
            richTextView.setRichText(reply.getContent());

            ///配图
            bindReplyResources(holder, reply.getResourceList());

            ///楼层
            bindReplyComments(holder, reply);

            ///回复评论
            View.OnClickListener listener = v -> onReplyCommentClick(holder, reply, v);
            // Taps on the image grid open the comment input, like taps on the content.
            ViewUtils.setRecyclerClickListener(
                    holder.getView(2131363607),
                    listener);

            holder.setOnClickListener2(2131363608, listener)
                    .setOnClickListener2(2131363597, listener)
                    .setOnClickListener2(2131363614, v -> onReplyDetailClick(reply, v))
                    .setOnLongClickListener2(2131363597, v -> onReplyContentLongClick(reply, v))
                    .setOnLongClickListener2(2131363608, v -> onReplyTextLongClick(reply, v));
        }
    }

    /** 回复配图 */
    private void bindReplyResources(ViewHolder holder, List<TopicAttachMultimedia> resources) {
        // A recycled list keeps its adapter and grid decoration, which are created once with three
        // columns. The click listener is set again on each bind so it captures this reply's list.
        RecyclerView imgList = holder.getView(2131363607);
        if (ListUtils.isEmpty(resources)) {
            imgList.setVisibility(View.GONE);
        } else {
            imgList.setVisibility(View.VISIBLE);
            imgList.setNestedScrollingEnabled(false);
            ImageListAdapter imgAdapter;
            if (imgList.getAdapter() instanceof ImageListAdapter) {
                imgAdapter = (ImageListAdapter) imgList.getAdapter();
                imgAdapter.release();
                imgAdapter.clear();
            } else {
                imgAdapter = new ImageListAdapter(context);
                imgList.setAdapter(imgAdapter);
                imgList.setLayoutManager(new GridLayoutManager(context, 3));
                imgList.addItemDecoration(new GridDividerDecoration(context)
                        .setHorizontalSpacing(2131165544)
                        .setVerticalSpacing(2131165544)
                        .setColor(2131100091));
            }
            imgAdapter.setOnItemClickListener((v, position) -> onReplyImageClick(resources, v, position));
            imgAdapter.addAll(resources);
        }
    }

    /**
     * The frequent-call guard uses a fixed key, so it is shared by every reply row's images.
     */
    private void onReplyImageClick(List resources, View v, int position) {
        if (ClickUtils.isFrequentCall("start PicScanActivity")) return;
        hideInputLayout();
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(resources), position, (byte) 1);
    }

    /**
     * The all-comments link shows when the total is larger than the comments loaded. For example,
     * a total of 8 with 3 loaded shows the link, uses the other background and drops the bottom
     * padding. The comment adapter is created once per list, recorded for release, and cleared on
     * rebind.
     */
    private void bindReplyComments(ViewHolder holder, TopicReply reply) {
        boolean showAll = ListUtils.isNotEmpty(reply.getReplyCommentList())
                && reply.getCommentTotal() > reply.getReplyCommentList().size();
        holder.setText2(2131363613, context.getString(2131821591, reply.getCommentTotal()))
                .setVisible(2131363614, showAll)
                .setBackgroundResource2(2131363612, showAll ? 2131231180 : 2131231172)
                .setPaddingBottom(2131363612,
                        !showAll ? context.getResources().getDimensionPixelSize(2131165554) : 0)
                .setVisible(2131363612, ListUtils.isNotEmpty(reply.getReplyCommentList()));

        RecyclerView commentList = holder.getView(2131363612);
        if (ListUtils.isNotEmpty(reply.getReplyCommentList())) {
            commentList.setVisibility(View.VISIBLE);
            commentList.setNestedScrollingEnabled(false);
            ReplyCommentAdapter commentAdapter;
            if (commentList.getAdapter() == null) {
                commentAdapter = new ReplyCommentAdapter(context, pageHost, 5);
                commentList.setLayoutManager(new LinearLayoutManager(context));
                commentList.addItemDecoration(new DividerDecoration.Builder(context)
                        .setColorRes(2131100091)
                        .setHeightRes(2131165554)
                        .build());
                commentList.setAdapter(commentAdapter);
                childAdapters.add(commentAdapter);
            } else {
                commentAdapter = (ReplyCommentAdapter) commentList.getAdapter();
                commentAdapter.clear();
            }
            commentAdapter.setOnItemClickListener((def, data) -> onCommentItemClick(reply, def, data));
            commentAdapter.addAll(reply.getReplyCommentList());
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    /**
     * Any comment tap opens the reply's detail page, guarded by a shared frequent-call key.
     */
    private void onCommentItemClick(TopicReply reply, View v, int position) {
        if (ClickUtils.isFrequentCall("subReplyAdapter")) return;
        hideInputLayout();
        FirstLevelReplyActivity.launchTopicReplyWithTrace(context, reply, (TopicsSharingInfo) items.get(0));
    }

    /**
     * Closes the evaluation dialog without clearing it, so the text and rating stay for the next
     * open.
     */
    private void onEvaluateDismiss(View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        evaluateDialog.dismiss();
    }

    /** 回答数量 */
    private void bindSectionHeader(ViewHolder holder, ItemCounter counter) {
        holder.setVisible(2131362344, counter.isChecked())
                .setText2(2131362340,
                        context.getString(2131820561, counter.getCount()));
        holder.setOnClickListener2(2131362344, v -> onAnswerInviteClick(v));
    }

    /**
     * The card binder is created on first use. Both course binds reset their card's margins
     * afterwards.
     */
    private void bindCourseCardLarge(ViewHolder holder, CourseData courseData) {
        if (videoCardHelper == null) {
            videoCardHelper = new FeedCardBinder(context);
        }
        videoCardHelper.bindCourseWithImages(holder, courseData);
        resetLayoutMargins((RelativeLayout) holder.getView(2131363809));
    }

    private void bindCourseCard(ViewHolder holder, CourseData data) {
        if (videoCardHelper == null) {
            videoCardHelper = new FeedCardBinder(context);
        }
        videoCardHelper.bindCourseItem(holder, data);
        resetLayoutMargins((RelativeLayout) holder.getView(2131363799));
    }

    /**
     * Both news binds pass the same dimension resource with zero for the other offsets.
     */
    private void bindNewDataCard(ViewHolder holder, NewData newData) {
        if (videoCardHelper == null) {
            videoCardHelper = new FeedCardBinder(context);
        }
        videoCardHelper.bindNewsCard(holder, newData, 0,
                context.getResources().getDimensionPixelSize(2131165499),
                0, 0);
    }

    private void bindNewDataLarge(ViewHolder holder, NewData newData) {
        if (videoCardHelper == null) {
            videoCardHelper = new FeedCardBinder(context);
        }
        videoCardHelper.bindNewsCardWithThumbs(holder, newData, 0,
                context.getResources().getDimensionPixelSize(2131165499),
                0, 0);
    }

    /**
     * Fills the forwarded resource card with sales count, price and title. The cover is the first
     * attachment's URL, or an empty URL when there are none, with the same rounding flags either
     * way.
     */
    private void bindThroneTopic(ViewHolder holder, TopicN topic) {
        holder.setVisible(2131363621, true);
        StringBuilder tagInfo = new StringBuilder();
        if (ListUtils.isNotEmpty(topic.getTopicContentTagList())) {
            for (IdentityTagItem item : topic.getTopicContentTagList()) {
                tagInfo.append(item.getName())
                        .append(" | ");
            }
        }
        if (ListUtils.isNotEmpty(topic.getCustomTagList())) {
            for (String item : topic.getCustomTagList()) {
                tagInfo.append(item)
                        .append(" | ");
            }
        }
        // When at least one tag was appended, this removes the space and bar of the last
        // separator. For example, "A | " becomes "A ".
        if (tagInfo.length() >= 3) {
            tagInfo.delete(tagInfo.length() - 3, tagInfo.length() - 1);
        }
        holder.setText2(2131363624, context.getString(2131821622, topic.getSalesCount()))
                .setText2(2131363622, String.valueOf(topic.getMoney()))
                .setText2(2131363625, topic.getTopicResource().getTitle());
        List<TopicAttachMultimedia> attaches = topic.getAttachMultimedias();
        if (ListUtils.isNotEmpty(attaches)) {
            ImageLoader.loadRoundedUrlFlags(context,
                    holder.getView(2131363620),
                    attaches.get(0).getResourceUrl(),
                    (byte) 1, 5, true, false, true, false);
        } else {
            ImageLoader.loadRoundedUrlFlags(context,
                    holder.getView(2131363620),
                    "", (byte) 1, 5, true, false, true, false);
        }
    }

    /**
     * The flex layout and spacing are set up only when no layout manager exists, so rebinding does
     * not stack decorations. Content tags come first, then each custom tag wrapped as an
     * IdentityTagItem flagged as custom. A tap anywhere on the list goes to the given listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindTags(RecyclerView tagList, TopicsSharingInfo headerInfo, View.OnClickListener listener) {
        tagList.setVisibility(View.VISIBLE);
        if (tagList.getLayoutManager() == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            tagList.setLayoutManager(layoutManager);
            tagList.addItemDecoration(new SpacingItemDecoration.Builder(context)
                    .setColorRes(2131100091)
                    .setHeightRes(2131165565)
                    .build());
        }
        IdentityTagAdapter contentAdapter;
        if (tagList.getAdapter() == null) {
            contentAdapter = new IdentityTagAdapter(context);
            tagList.setAdapter(contentAdapter);
        } else {
            contentAdapter = (IdentityTagAdapter) tagList.getAdapter();
            contentAdapter.clear();
        }
        contentAdapter.addAll(headerInfo.getContentTags());
        List<String> customTags = headerInfo.getCustomTagList();
        if (ListUtils.isNotEmpty(customTags)) {
            for (String tag : customTags) {
                IdentityTagItem item = new IdentityTagItem();
                item.setCustom(true);
                item.setName(tag);
                contentAdapter.addItem(item);
            }
        }
        ViewUtils.setRecyclerClickListener(tagList, listener);
    }

    /** 底部：悬赏、邀请、任务与标签 */
    private void bindTopicFooter(ViewHolder holder, TopicsSharingInfo headerInfo) {
        View.OnClickListener listener = v -> onTopicClick(headerInfo, v);
        bindFeedShield(holder, headerInfo.getPublicity());
        if (hasOriginalTopic) {
            holder.setVisible(2131362373, false)
                    .setVisible(2131363547, false)
                    .setVisible(2131362383, false);
        } else {
            bindTaskInfo(holder, headerInfo);
            bindAdoptInfo(holder, headerInfo);
            bindInviteInfo(holder, headerInfo);
        }
        RecyclerView tagList = holder.getView(2131362379);
        if (ListUtils.isEmpty(headerInfo.getContentTags())
                && ListUtils.isEmpty(headerInfo.getCustomTagList())) {
            tagList.setVisibility(View.GONE);
        } else {
            ///skill label
            bindTags(tagList, headerInfo, listener);
        }
        holder.setOnClickListener2(2131363586, listener)
                .setOnClickListener2(2131362383, listener);
        holder.setOnClickListener2(2131363551, v -> onInviteClick(v))
                .setOnClickListener2(2131363539, v -> onRewardClick(headerInfo, v))
                .setOnClickListener2(2131362334, v -> onRewardButtonClick(v));
    }

    /**
     * Built once and reused. Confirming runs cancelInviteRequest, and the second button has no
     * listener.
     */
    private void showCancelAskDialog() {
        if (cancelAskDialog == null) {
            cancelAskDialog = Dialogs.createDialogWithListeners(context,
                    context.getString(2131820691),
                    context.getString(2131821712),
                    v -> onCancelInviteConfirm(v),
                    context.getString(2131820690),
                    null);
        }
        cancelAskDialog.show();
    }

    /**
     * True for the last row of the inner list. Without an adapter the target is -1, which no
     * position matches.
     */
    private static boolean isLastItemDecor(int position, RecyclerView parent) {
        int cou = parent.getAdapter() != null ? parent.getAdapter().getItemCount() - 1 : -1;
        return position == cou;
    }

    /**
     * Posts an event asking the page to hide its input layout before navigating or opening menus.
     */
    private void hideInputLayout() {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
    }

    /**
     * An exception from unregistering is ignored, so each child comment adapter still leaves the
     * bus.
     */
    public void release() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        if (childAdapters.size() > 0) {
            for (ReplyCommentAdapter adapter : childAdapters) {
                if (adapter != null) {
                    adapter.unregisterBus();
                }
            }
        }
    }

    /**
     * Rows are not refreshed here. Replies use the new amount on their next bind.
     */
    public void setRewardMoney(int myMoney) {
        this.rewardMoney = myMoney;
    }

    /**
     * Clears the adoption flag on every reply and on up to two header objects, then refreshes the
     * footers and every row after the last header found. For example, with the last header at 0
     * and 6 items, rows 1 to 5 get payload_adopt.
     */
    public void resetAdoptState(boolean canAdopt2) {
        canAdopt = canAdopt2;
        hasAdopted = false;
        int positionTopicInfo = 0;
        for (Object obj : getItems()) {
            if (obj instanceof TopicReply) {
                ((TopicReply) obj).setAdopted(false);
            }
        }
        for (int i = 0, cou = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof TopicsSharingInfo) {
                ((TopicsSharingInfo) item).setHasAdopted(false);
                notifyItemChanged(i, "payload_add_reward_visible");
                cou++;
                positionTopicInfo = i;
                if (cou == 2) break;
            }
        }
        notifyItemRangeChanged(positionTopicInfo + 1, getItemCount() - positionTopicInfo - 1,
                "payload_adopt");
    }

}
