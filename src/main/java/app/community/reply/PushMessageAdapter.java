/*
 * Renders community push messages as rows of a recycler list and routes taps on them to other
 * screens. For each row, convert binds a shared header (unread dot, relative time, category title)
 * and moves the time view between a grouped layout and a single layout. It then parses the
 * message's relData JSON into a model chosen by category type and builds coloured rich text from
 * it, with one or two click targets. Most tap handlers drop repeated taps and pass the message to
 * PushMessageRouter. A few post a read event through markMessageRead and open a profile, the
 * coupon page or a single-category list directly. convertPayloads, removeMessagesById and
 * markMessagesReadByIds let callers refresh read state or drop rows by a comma-separated id list
 * without rebinding everything.
 */
package app.community.reply;

import app.util.ClickUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.text.RichTextManager;
import app.util2.DateUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_msg.view.SingleMsgTypeActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.coupon.view.CouponActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import event.MessageTrackEvent;

import richtext.RichTextBinder;

import json.JsonUtils;

import java.util.List;
import java.util.Locale;

import net.evmedor.retrofit.bean.res.AppriseInfo;
import net.evmedor.retrofit.bean.res.AttendProjectInfo;
import net.evmedor.retrofit.bean.res.AuthenticationMessageInfo;
import net.evmedor.retrofit.bean.res.BeInvitedProjectInfo;
import net.evmedor.retrofit.bean.res.BeUsedCoupon;
import net.evmedor.retrofit.bean.res.CGWCompetionCheck;
import net.evmedor.retrofit.bean.res.CGWCompetitionCheckServer;
import net.evmedor.retrofit.bean.res.CGWContractNote;
import net.evmedor.retrofit.bean.res.CancelContractInfoToCooperator;
import net.evmedor.retrofit.bean.res.CancelContractInfoToSelf;
import net.evmedor.retrofit.bean.res.CancelRewardTopicReply;
import net.evmedor.retrofit.bean.res.ContributeWorkCheckInfo;
import net.evmedor.retrofit.bean.res.ForTopicBeInvitedUser;
import net.evmedor.retrofit.bean.res.ForTopicCreateUser;
import net.evmedor.retrofit.bean.res.InviteToReplyForTopic;
import net.evmedor.retrofit.bean.res.ManageNote;
import net.evmedor.retrofit.bean.res.PushMessageCategroy;
import net.evmedor.retrofit.bean.res.ProjectMessageInfo;
import net.evmedor.retrofit.bean.res.PushMessage;
import net.evmedor.retrofit.bean.res.ReciveCoupon;
import net.evmedor.retrofit.bean.res.ResetRewardTopicReply;
import net.evmedor.retrofit.bean.res.ResigterRewardMessageModel;
import net.evmedor.retrofit.bean.res.TopicPushMessageModel;
import net.evmedor.retrofit.bean.res.TriggerFilterWord;
import net.evmedor.retrofit.bean.res.UnAdoptedTopicToManager;
import net.evmedor.retrofit.bean.res.UserPayInfo;
import net.evmedor.retrofit.bean.res.VIPPresnetCoupon;
import net.evmedor.retrofit.bean.res.WillExpireCouponInfo;

/**
 * Items are PushMessage objects. The context used throughout is the field inherited from
 * BaseRecyclerAdapter, so every string, colour, dimension and activity start here resolves against
 * the context passed to the constructor.
 */
public class PushMessageAdapter extends BaseRecyclerAdapter<PushMessage> {
    /**
     * Every row inflates R.layout.push_message_item. Every view id looked up in convert and
     * convertPayloads must exist in that layout, and tvNotiContent and tvContentDes must be
     * CustomRichTextView instances or the holder lookups fail at bind time.
     */
    public PushMessageAdapter(Context context) {
        super(context, R.layout.push_message_item);
    }

    /**
     * Most open* handlers below follow the same pattern: drop the tap if ClickUtils reports a
     * repeat for this view id, otherwise hand the message to PushMessageRouter. They stay separate
     * so each view can be wired to its own handler.
     */
    private void openMessageItem(PushMessage message, View v) {
        // Bound to the whole card (cvNotiItem) of every row, whatever its category. It runs
        // alongside any content-level listener set later in convert.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        // Destination and read handling are left to PushMessageRouter, which receives the adapter
        // context and the full message. Nothing here marks the message read first.
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openCommentTarget(PushMessage message, View v) {
        // Used only for the content of Adopt rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openQuestionReply(PushMessage message, View v) {
        // Used only for the content of HadAnswer rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openQuestionTopic(PushMessage message, View v) {
        // Used for the main text of NoAnswer rows. The quoted topic line under it has its own
        // handler, openTopicOverdueInfo.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openTopicOverdueInfo(PushMessage message, View v) {
        // Used for tvContentDes of NoAnswer rows. The repeat check is keyed by that view's id, so
        // it is tracked separately from taps on tvNotiContent.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openInviteQuestion(PushMessage message, View v) {
        // Used only for the content of AskQuestion rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openAnsweredQuestion(PushMessage message, View v) {
        // Used for the main text of GetReward rows. openAnswerReward handles the second line.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openAnswerReward(PushMessage message, View v) {
        // Used for tvContentDes of GetReward rows, the line that names the coin page.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openCancelledAnswer(PushMessage message, View v) {
        // Used only for the content of QuestionHadCancel rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openReplyAdopted(PushMessage message, View v) {
        // Used for ResetAdopt rows in both the topic-owner and the answerer wording.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openReplyRemoved(PushMessage message, View v) {
        // Used for CancelAdopt rows, despite the handler's name.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openProjectInvite(PushMessage message, View v) {
        // Shared by the InviteContract and InviteTrial categories, which bind the same text and
        // listener.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openTopicInvite(PushMessage message, InviteToReplyForTopic info, View v) {
        // Used for the main text of InviteAnswer rows. The InviteToReplyForTopic passed in is the
        // one parsed when the row was bound, so it reflects that bind's relData.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        // A grouped row opens the list for its whole category and returns before markMessageRead,
        // so no read event is posted for grouped rows.
        if (message.isGroupByCategroy()) {
            SingleMsgTypeActivity.start(this.context, message.getCategroyName(), message.getCategroyType());
            return;
        }
        // The read event is posted before the profile opens, and only if the message is still
        // unread. The profile shown is the inviter's, taken from getInviteUserId.
        markMessageRead(message);
        CommunityPersonalActivityN.start(this.context, info.getInviteUserId());
    }

    private void openProjectApply(PushMessage message, View v) {
        // Used only for the content of JoinProject rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openProjectDraftReview(PushMessage message, View v) {
        // Used for OutSourceWorkCheck rows, whether the draft was approved or rejected.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openProjectApplicant(PushMessage message, View v) {
        // Used only for the content of ApplyNotify rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openDraftList(PushMessage message, View v) {
        // Used for TrialNotify rows. ProjectWorkNotify binds the same body text but goes to
        // openParticipantList.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openParticipantList(PushMessage message, View v) {
        // Used only for ProjectWorkNotify rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openAppraisal(PushMessage message, View v) {
        // Used for ProjectEvaluateNotify rows in both wordings.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openRequirementReissue(PushMessage message, View v) {
        // Used only for ProjectClose rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openContractCancelSelf(PushMessage message, View v) {
        // Used for LauchFinishCooperation rows, whichever side cancelled.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openContractCancelCooperator(PushMessage message, View v) {
        // Used only for FinishCooperation rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openPaymentStage(PushMessage message, View v) {
        // Used only for PayTrialMoney rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openTopicSecondary(PushMessage message, View v) {
        // Used for tvContentDes of InviteAnswer rows, the quoted topic line, even when that line
        // is empty.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openRealNameCheck(PushMessage message, View v) {
        // Used only when a ReviewNotify row of type 1 reports a failed check. A passed check
        // leaves no listener.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openProjectReview(PushMessage message, View v) {
        // Used for ReviewNotify rows of type 2, on both the pass and the fail path.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openProjectCandidate(PushMessage message, View v) {
        // Used only for the content of JoinTrial rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openSensitiveWord(PushMessage message, View v) {
        // Used only for SensitiveWord rows that passed the two-name check in convert.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openTopicNotAdopted(PushMessage message, View v) {
        // Used only for the content of UnAdoptedTopic rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openCouponReceived(PushMessage message, View v) {
        // Used only for the content of ReceiveCoupon rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openCouponUsed(PushMessage message, View v) {
        // Used only for the content of UserUseCoupon rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openCouponPage(PushMessage message) {
        // Called from a clickable span callback, which receives no View, so a fixed string key is
        // used for the repeat check instead of a view id. Every span tap routed here shares that
        // one key.
        if (ClickUtils.isRepeatClick("")) return;
        // Unlike the router path, this handler posts the read event itself and then opens
        // CouponActivity directly. It skips the grouped-category check that openTopicInvite makes.
        markMessageRead(message);
        CouponActivity.start(this.context);
    }

    private void openExpiringCoupon(PushMessage message, View v) {
        // Used for the body text of WillExpireCouponInfo rows. The highlighted coupon-pack span
        // inside the same text goes to openCouponPage instead.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openPayerProfile(PushMessage message, UserPayInfo payInfo) {
        // Also reached from a clickable span, so it uses its own fixed key rather than a view id.
        // The payer id comes from the UserPayInfo parsed at bind time.
        if (ClickUtils.isRepeatClick("PayMoneyManagement_clickusername")) return;
        // Posts the read event only for unread messages, then opens the payer's profile from
        // getPayUserId.
        markMessageRead(message);
        CommunityPersonalActivityN.start(this.context, payInfo.getPayUserId());
    }

    private void openRewardCoupon(PushMessage message, View v) {
        // Used for InviteSuccess rows in both the newer and the older wording chosen by message
        // id.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openMessageDetail(PushMessage message, View v) {
        // Used for the body of PayMoneyManagement rows. The clickable nickname span at the start
        // goes to openPayerProfile.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openManageNote(PushMessage message, View v) {
        // Used for ManagerCancelShield rows in both type wordings.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openVipGuide(PushMessage message, View v) {
        // Used only for ACTIVITY_VIP rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openContractStatus(PushMessage message, View v) {
        // Used for SignContract rows for every flow state, including states that leave the text
        // empty.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openCompetitionResult(PushMessage message, View v) {
        // Used only for CGWCompetitionReview rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openCompetitionPost(PushMessage message, View v) {
        // Used only for CGWCompetitionReviewServer rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openCouponPackage(PushMessage message, View v) {
        // Used only for VIPGift rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openRegisterReward(PushMessage message, ResigterRewardMessageModel registerModel, View v) {
        // Used for the main text of InviteSuccessIndirect rows. It follows the same
        // grouped-or-profile flow as openTopicInvite.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        // A grouped row jumps to the single-category list with the row's name and type and returns
        // before any read event is posted.
        if (message.isGroupByCategroy()) {
            SingleMsgTypeActivity.start(this.context, message.getCategroyName(), message.getCategroyType());
            return;
        }
        // Read event first, then the profile of the registered user, identified by
        // getRegisterUserId, while the row text shows getRegisterUserName.
        markMessageRead(message);
        CommunityPersonalActivityN.start(this.context, registerModel.getRegisterUserId());
    }

    private void openRewardCenter(PushMessage message, View v) {
        // Used for tvContentDes of InviteSuccessIndirect rows, the coin-page prompt.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openSecondaryRegisterReward(PushMessage message, ResigterRewardMessageModel registerModel, View v) {
        // Same flow as openRegisterReward, bound to the main text of InviteSuccessSubIndirect
        // rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        // Grouped rows again open the category list and return before any read event.
        if (message.isGroupByCategroy()) {
            SingleMsgTypeActivity.start(this.context, message.getCategroyName(), message.getCategroyType());
            return;
        }
        // The profile opened is getRegisterUserId of the model parsed for this row at bind time.
        markMessageRead(message);
        CommunityPersonalActivityN.start(this.context, registerModel.getRegisterUserId());
    }

    private void openSecondaryRewardCenter(PushMessage message, View v) {
        // Used for tvContentDes of InviteSuccessSubIndirect rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void openTrialAnswer(PushMessage message, View v) {
        // Used for the content of ReportInformation rows.
        if (ClickUtils.isRepeatClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(this.context, message);
    }

    private void markMessageRead(PushMessage message) {
        // Posts nothing for a message already flagged as read, so repeat taps on a read row send
        // no event. The local hasReaded flag is not changed here; markMessagesReadByIds is the
        // method in this class that sets it.
        if (!message.isHasReaded()) {
            // The event carries the message id and its category type and is posted on
            // AppDataManager under the key community_msg_click_comment_msg. Listeners on that key
            // decide what follows.
            MessageTrackEvent event = new MessageTrackEvent();
            event.setMessageId(message.getId());
            event.setCategoryType(message.getCategroyType());
            AppDataManager.getInstance().post("community_msg_click_comment_msg", event);
        }
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, PushMessage data, List<Object> payload) {
        // Only the first payload entry is checked, and it is cast to String. Callers must pass a
        // non-empty payload list whose first element is a String, and only
        // payload_refresh_had_read triggers any work.
        if ("payload_refresh_had_read".equals((String) payload.get(0))) {
            // A partial refresh touches just the unread dot and tvNotiDes. The time layout,
            // content text and listeners bound in convert stay as they were.
            holder.setVisible(R.id.tvRedCount, !data.isHasReaded());
            // tvNotiDes is rebound from getAlertMessage through RichTextBinder, whereas convert
            // fills it with the unread count for grouped rows.
            RichTextBinder.bind(context, holder.getView(R.id.tvNotiDes), data.getAlertMessage());
        }
    }

    public void removeMessagesById(String ids) {
        // ids is a comma-separated list such as "12,15". Each entry is parsed inside the inner
        // loop, once for every item compared.
        String[] idArray = ids.split(",");
        if (idArray.length > 0) {
            try {
                // Ids are processed from last to first. A non-numeric entry throws at its first
                // comparison, and the catch below ends the whole call, so later-processed ids are
                // skipped. For example, "3,7,x" removes nothing because x is tried first, while
                // "x,3,7" removes 7 and 3 and then stops.
                for (int i = idArray.length - 1; i >= 0; i--) {
                    for (PushMessage message : getItems()) {
                        if (message.getId() == Integer.parseInt(idArray[i])) {
                            // The item is removed by the index indexOf finds, and the break right
                            // after leaves the for-each before it steps over the changed list.
                            // Only the first matching item per id entry goes, so a repeated entry
                            // like "5,5" removes up to two items with id 5.
                            removeItem(getItems().indexOf(message));
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void markMessagesReadByIds(String ids) {
        // Also takes a comma-separated id list, but walks it in its given order. A non-numeric
        // entry stops the rest: "4,x,6" marks 4 and then returns.
        String[] idArray = ids.split(",");
        if (idArray.length > 0) {
            try {
                for (String id : idArray) {
                    for (PushMessage message : getItems()) {
                        if (message.getId() == Integer.parseInt(id)) {
                            // Setting hasReaded here is what later makes markMessageRead skip its
                            // event for this message.
                            message.setHasReaded(true);
                            // A full notifyDataSetChanged runs once for each matched id, so
                            // "1,2,3" with three matches rebinds the whole list three times.
                            // Nothing is notified when no id matches.
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void convert(int position, ViewHolder holder, final PushMessage pushMessage) {
        // Header binding common to every category. The unread dot follows hasReaded, the time is
        // DateUtils.getFriendlyDateTime of createTime, the title is the category name,
        // tvContentDes starts hidden, and the whole card always routes through openMessageItem.
        holder.setVisible(R.id.tvRedCount, !pushMessage.isHasReaded())
                .setText2(R.id.tvNotiTime, DateUtils.getFriendlyDateTime(pushMessage.getCreateTime()))
                .setText2(R.id.tvNotiTitle, pushMessage.getCategroyName())
                .setVisible(R.id.tvContentDes, false)
                .setOnClickListener2(R.id.cvNotiItem, v -> {
                    openMessageItem(pushMessage, v);
                });

        // tvNotiTime's parent must be a ConstraintLayout, or the cast of its layout params fails
        // at bind time.
        final View marginView = holder.getView(R.id.tvNotiTime);
        ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) marginView.getLayoutParams();
        // Grouped rows show an unread badge in tvNotiDes only when getAlertMessageUnReadNum is
        // above zero. For example, 0 hides it and 3 shows "3". The group count is formatted
        // through message_list_item_count, and the card's bottom padding is removed.
        if (pushMessage.isGroupByCategroy()) {
            holder.setVisible(R.id.tvNotiDes, pushMessage.getAlertMessageUnReadNum() > 0)
                    .setText2(R.id.tvNotiDes, String.valueOf(pushMessage.getAlertMessageUnReadNum()))
                    .setVisible(R.id.layoutGroupCount, true)
                    .setText2(R.id.tvGroupCount, this.context.getString(R.string.message_list_item_count, Integer.valueOf(pushMessage.getGroupCount())))
                    .setPaddingBottom(R.id.cvNotiItem, 0);
            // Grouped layout: the time sits under tvContentDes, left-aligned with the title, and
            // UNSET clears the constraints used by the single layout. Every constraint set in
            // the other branch must be unset here, or a recycled view keeps both sets.
            marginLayoutParams.startToStart = R.id.tvNotiTitle;
            marginLayoutParams.topToBottom = R.id.tvContentDes;
            marginLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            marginLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            marginLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            // Margins are reset in both branches for the same reason as the constraints. Grouped
            // rows use a top margin of t12 with no end margin, single rows the reverse, and
            // skipping either reset would leave a recycled view with both.
            marginLayoutParams.setMarginEnd(0);
            marginLayoutParams.topMargin = this.context.getResources().getDimensionPixelSize(R.dimen.t12);
        } else {
            // Single rows hide the badge and the group-count layout and restore a t17 bottom
            // padding that the grouped branch had set to zero.
            holder.setVisible(R.id.tvNotiDes, false).setVisible(R.id.layoutGroupCount, false)
                    .setPaddingBottom(R.id.cvNotiItem, this.context.getResources().getDimensionPixelSize(R.dimen.t17));
            // Single layout: the time is vertically centred on the title row and pinned to the
            // parent end. The grouped-layout constraints are unset so a view
            // reused from a grouped row doesn't keep them.
            marginLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            marginLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            marginLayoutParams.topToTop = R.id.tvNotiTitle;
            marginLayoutParams.bottomToBottom = R.id.tvNotiTitle;
            marginLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.setMarginEnd(this.context.getResources().getDimensionPixelSize(R.dimen.t12));
        }
        // The edited params are set back on the view so the new constraints and margins take
        // effect on this bind.
        marginView.setLayoutParams(marginLayoutParams);

        // Both rich-text views are reset on every bind because recycled rows carry the previous
        // message's text, line limit and listener. Several cases below start with appendText
        // instead of setText, so without the clear they would append to the old content.
        CustomRichTextView tvNotiContent = holder.getView(R.id.tvNotiContent);
        CustomRichTextView tvContentDes = holder.getView(R.id.tvContentDes);
        // Two lines is the default for every category. Only ReportInformation raises it to 50.
        tvNotiContent.setMaxLines(2);
        tvNotiContent.setRichParseEnable(true);
        tvContentDes.setRichParseEnable(true);
        tvNotiContent.setText("");
        tvContentDes.setText("");
        // Only tvNotiContent's listener is cleared here. Each case that makes tvContentDes visible
        // sets its own listener as well, and a new case that shows that view must do the same.
        tvNotiContent.setOnClickListener(null);
        // Each case parses relData with JsonUtils.fromJson into a category-specific model and,
        // when that returns null, leaves convert with the header bound and the content cleared.
        // Highlighted parts such as names, titles and link labels use grey_44, and the surrounding
        // text uses grey_a1.
        switch (pushMessage.getCategroyType()) {
            case PushMessageCategroy.ReportInformation:
                // Raw content is rich-parsed and followed by a two-part coin-page prompt. The
                // raised line limit keeps long report text from being cut at two lines.
                tvNotiContent.setMaxLines(50);
                tvNotiContent.setRichText(pushMessage.getContent());
                tvNotiContent.appendText("点击查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.appendText("我的学币>", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.setOnClickListener(v -> {
                    openTrialAnswer(pushMessage, v);
                });
                break;
            case PushMessageCategroy.HadAnswer:
                // The model supplies only the nickname, shown as "@" plus getNickName between two
                // fixed fragments.
                final ForTopicCreateUser forTopicCreateUser = JsonUtils.fromJson(pushMessage.getRelData(), ForTopicCreateUser.class);
                if (forTopicCreateUser == null) {
                    return;
                }
                tvNotiContent.setText("您的提问帖已被");
                tvNotiContent.appendText(new StringBuilder().append("@").append(forTopicCreateUser.getNickName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("回答，赶紧去看看他的回答，并给他的回答回个好评吧", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openQuestionReply(pushMessage, v);
                });
                break;
            case PushMessageCategroy.NoAnswer:
                // This case fills both views. tvNotiContent carries the overdue notice naming the
                // user, and tvContentDes quotes getContent. Each view has its own tap handler.
                final ForTopicCreateUser noAnswerUser = JsonUtils.fromJson(pushMessage.getRelData(), ForTopicCreateUser.class);
                if (noAnswerUser == null) {
                    return;
                }
                tvNotiContent.setText("您向");
                tvNotiContent.appendText(new StringBuilder().append("@").append(noAnswerUser.getNickName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("发出的提问帖已超过14天仍无回答。您可以选择继续等待回答，也可进入原帖取消提问，提问帖将自动变为悬赏帖。", ContextCompat.getColor(this.context, R.color.grey_a1));
                holder.setVisible(R.id.tvContentDes, true);
                // tvContentDes starts from setText and then appends the quoted content, which is
                // inserted as given without RichTextManager conversion.
                tvContentDes.setText("点击进入");
                tvContentDes.appendText(new StringBuilder().append("\"").append(noAnswerUser.getContent()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.setOnClickListener(v -> {
                    openQuestionTopic(pushMessage, v);
                });
                tvContentDes.setOnClickListener(v -> {
                    openTopicOverdueInfo(pushMessage, v);
                });
                break;
            case PushMessageCategroy.AskQuestion:
                // Built purely from appends onto the cleared view: "@nick", the question fragment,
                // the quoted question, another fragment, the reward figure and the closing
                // fragment.
                final ForTopicBeInvitedUser beInvitedUser = JsonUtils.fromJson(pushMessage.getRelData(), ForTopicBeInvitedUser.class);
                if (beInvitedUser == null) {
                    return;
                }
                tvNotiContent.appendText(new StringBuilder().append("@").append(beInvitedUser.getNickName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("向您提问", ContextCompat.getColor(this.context, R.color.grey_a1));
                // The question content goes through RichTextManager.toSpannableText and then
                // toString, so only its plain text is quoted, without spans.
                tvNotiContent.appendText(new StringBuilder().append("\"").append(RichTextManager.getInstance().toSpannableText(this.context, beInvitedUser.getContent()).toString()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("并对您提供", ContextCompat.getColor(this.context, R.color.grey_a1));
                // The reward is shown with String.valueOf, so a value of 50 appears as "50" in
                // grey_44 between two grey_a1 fragments.
                tvNotiContent.appendText(String.valueOf(beInvitedUser.getRewardMoney()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("学币作为奖励！", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openInviteQuestion(pushMessage, v);
                });
                break;
            case PushMessageCategroy.GetReward:
                // The main line names the asker, and tvContentDes points at the coin page. The two
                // views get separate handlers.
                final ForTopicBeInvitedUser rewardUser = JsonUtils.fromJson(pushMessage.getRelData(), ForTopicBeInvitedUser.class);
                if (rewardUser == null) {
                    return;
                }
                tvNotiContent.setText("您已回答了");
                tvNotiContent.appendText(new StringBuilder().append("@").append(rewardUser.getNickName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("的问题，奖金已到账", ContextCompat.getColor(this.context, R.color.grey_a1));
                holder.setVisible(R.id.tvContentDes, true);
                tvContentDes.setText("点击");
                tvContentDes.appendText("我的学币", ContextCompat.getColor(this.context, R.color.grey_44));
                tvContentDes.appendText("进行查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openAnsweredQuestion(pushMessage, v);
                });
                tvContentDes.setOnClickListener(v -> {
                    openAnswerReward(pushMessage, v);
                });
                break;
            case PushMessageCategroy.GetEvaluate:
                // Shows the score with String.valueOf, for example "4" between the nickname and
                // the star text.
                final ForTopicBeInvitedUser evaluateUser = JsonUtils.fromJson(pushMessage.getRelData(), ForTopicBeInvitedUser.class);
                if (evaluateUser == null) {
                    return;
                }
                tvNotiContent.appendText(new StringBuilder().append("@").append(evaluateUser.getNickName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("对您的回答给予了", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.appendText(String.valueOf(evaluateUser.getScore()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("星评价，再继续努力吧！", ContextCompat.getColor(this.context, R.color.grey_a1));
                // No tap target is set for evaluations, and the card-level listener is the only
                // route out of these rows.
                tvNotiContent.setOnClickListener(null);
                break;
            case PushMessageCategroy.QuestionHadCancel:
                // Only the nickname comes from the model. The rest is fixed text about the 14-day
                // timeout.
                final ForTopicBeInvitedUser cancelUser = JsonUtils.fromJson(pushMessage.getRelData(), ForTopicBeInvitedUser.class);
                if (cancelUser == null) {
                    return;
                }
                tvNotiContent.setText("由于您超过14天未对");
                tvNotiContent.appendText(new StringBuilder().append("@").append(cancelUser.getNickName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("的提问帖进行回答，该用户已取消对您的提问", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openCancelledAnswer(pushMessage, v);
                });
                break;
            case PushMessageCategroy.CancelAdopt:
                // The topic content is quoted as plain text after RichTextManager conversion, like
                // the other quoted topics here.
                final CancelRewardTopicReply cancelRewardTopicReply = JsonUtils.fromJson(pushMessage.getRelData(), CancelRewardTopicReply.class);
                if (cancelRewardTopicReply == null) {
                    return;
                }
                tvNotiContent.setText("您在主题");
                tvNotiContent.appendText(new StringBuilder().append("\"").append(RichTextManager.getInstance().toSpannableText(this.context, cancelRewardTopicReply.getTopicContent()).toString()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("中回复的采纳已被管理员取消。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openReplyRemoved(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ResetAdopt:
                // isForTopicUser chooses between two wordings. The topic owner sees their topic
                // was re-adopted, and an answerer sees who re-adopted the answer, plus a reward
                // clause only when isRewardMoney is true.
                final ResetRewardTopicReply resetRewardTopicReply = JsonUtils.fromJson(pushMessage.getRelData(), ResetRewardTopicReply.class);
                if (resetRewardTopicReply == null) {
                    return;
                }
                if (resetRewardTopicReply.isForTopicUser()) {
                    tvNotiContent.setText("您的主题");
                    tvNotiContent.appendText(new StringBuilder().append("\"").append(RichTextManager.getInstance().toSpannableText(this.context, resetRewardTopicReply.getContent()).toString()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("已被管理员重新采纳。", ContextCompat.getColor(this.context, R.color.grey_a1));
                } else {
                    tvNotiContent.setText("您的回答");
                    tvNotiContent.appendText(new StringBuilder().append("\"").append(RichTextManager.getInstance().toSpannableText(this.context, resetRewardTopicReply.getContent()).toString()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("得到了", ContextCompat.getColor(this.context, R.color.grey_a1));
                    tvNotiContent.appendText(resetRewardTopicReply.getResetUserName(), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("重新采纳", ContextCompat.getColor(this.context, R.color.grey_a1));
                    if (resetRewardTopicReply.isRewardMoney()) {
                        tvNotiContent.appendText("，悬赏已进账。", ContextCompat.getColor(this.context, R.color.grey_a1));
                    }
                }
                tvNotiContent.setOnClickListener(v -> {
                    openReplyAdopted(pushMessage, v);
                });
                break;
            // Both invitation categories share this body and parse the same BeInvitedProjectInfo.
            case PushMessageCategroy.InviteContract:
            case PushMessageCategroy.InviteTrial:
                final BeInvitedProjectInfo beInvitedProjectInfo = JsonUtils.fromJson(pushMessage.getRelData(), BeInvitedProjectInfo.class);
                if (beInvitedProjectInfo == null) {
                    return;
                }
                tvNotiContent.setText("邀请您参与项目");
                // prependText puts "@nick" in front of the text set just before, so the line
                // reads: sender, invitation fragment, quoted project name, then the link label and
                // tail.
                tvNotiContent.prependText(String.format("@%s", beInvitedProjectInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText(new StringBuilder().append("\"").append(beInvitedProjectInfo.getProjectName()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("的应征，点击本条目进入", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.appendText("项目详情", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openProjectInvite(pushMessage, v);
                });
                break;
            case PushMessageCategroy.JoinProject:

                // Same prepend pattern. The fixed body is set first, the sender is put before it,
                // and the quoted project name and suffix follow.
                final AttendProjectInfo attendProjectInfo = JsonUtils.fromJson(pushMessage.getRelData(), AttendProjectInfo.class);
                if (attendProjectInfo == null) {
                    return;
                }
                tvNotiContent.setText("选定为合作方。赶紧去输出项目稿件吧！点击本条目进入");
                tvNotiContent.prependText(String.format("@%s", attendProjectInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText(new StringBuilder().append("\"").append(attendProjectInfo.getProjectName()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("的项目协作界面", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openProjectApply(pushMessage, v);
                });
                break;
            case PushMessageCategroy.OutSourceWorkCheck:
                // The sender is placed differently per branch. On success the "@nick" is appended
                // after a leading fragment, and on rejection it is prepended after the body is
                // set. Both branches then share the project-name tail.
                final ContributeWorkCheckInfo contributeWorkCheckInfo = JsonUtils.fromJson(pushMessage.getRelData(), ContributeWorkCheckInfo.class);
                if (contributeWorkCheckInfo == null) {
                    return;
                }
                if (contributeWorkCheckInfo.isCheckResultSuccess()) {
                    tvNotiContent.setText("您向");
                    tvNotiContent.appendText(String.format("@%s", contributeWorkCheckInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("提交的稿件已审核通过。点击本条目进入", ContextCompat.getColor(this.context, R.color.grey_a1));
                } else {
                    // An empty remark drops the quoted remark. A rejection without a remark reads:
                    // "@nick", the rejection fragment, the click prompt, the quoted project name,
                    // then the suffix.
                    if (TextUtils.isEmpty(contributeWorkCheckInfo.getRemark())) {
                        tvNotiContent.setText("驳回了您提交的稿件");
                    } else {
                        tvNotiContent.setText("驳回了您提交的稿件，并留言");
                        tvNotiContent.appendText(new StringBuilder().append("\"").append(contributeWorkCheckInfo.getRemark()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                    }
                    tvNotiContent.prependText(String.format("@%s", contributeWorkCheckInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("。点击本条目进入", ContextCompat.getColor(this.context, R.color.grey_a1));
                }
                tvNotiContent.appendText(new StringBuilder().append("\"").append(contributeWorkCheckInfo.getProjectName()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("的项目协作界面", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openProjectDraftReview(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ApplyNotify:

                // Only the sender nickname is used, prepended to a fixed prompt.
                final ProjectMessageInfo applicantInfo = JsonUtils.fromJson(pushMessage.getRelData(), ProjectMessageInfo.class);
                if (applicantInfo == null) {
                    return;
                }
                tvNotiContent.setText("应征了您的项目，赶紧去审阅一下这个人的资料和作品吧");
                tvNotiContent.prependText(String.format("@%s", applicantInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.setOnClickListener(v -> {
                    openProjectApplicant(pushMessage, v);
                });
                break;
            case PushMessageCategroy.TrialNotify:

                // TrialNotify and ProjectWorkNotify use the same body text and differ only in the
                // highlighted list label and the handler.
                final ProjectMessageInfo contributionInfo = JsonUtils.fromJson(pushMessage.getRelData(), ProjectMessageInfo.class);
                if (contributionInfo == null) {
                    return;
                }
                tvNotiContent.setText("已提交项目稿件，赶快去看下符不符合您的项目要求吧，您可以点击本条目进入");
                tvNotiContent.prependText(String.format("@%s", contributionInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("试稿列表", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openDraftList(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ProjectWorkNotify:

                // Identical in layout to TrialNotify, but labelled as the participant list and
                // bound to openParticipantList.
                final ProjectMessageInfo participantInfo = JsonUtils.fromJson(pushMessage.getRelData(), ProjectMessageInfo.class);
                if (participantInfo == null) {
                    return;
                }
                tvNotiContent.setText("已提交项目稿件，赶快去看下符不符合您的项目要求吧，您可以点击本条目进入");
                tvNotiContent.prependText(String.format("@%s", participantInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("参与列表", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openParticipantList(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ProjectEvaluateNotify:

                // isAppriseByCreateProjectUser chooses the wording about the user's work or about
                // their project. Either way the sender is prepended.
                final AppriseInfo appriseInfo = JsonUtils.fromJson(pushMessage.getRelData(), AppriseInfo.class);
                if (appriseInfo == null) {
                    return;
                }
                if (appriseInfo.isAppriseByCreateProjectUser()) {
                    tvNotiContent.setText("已对你的作品作出评价，快去看看是什么内容吧，您可以点击本条目进入查看");
                } else {
                    tvNotiContent.setText("已对你的项目作出评价，快去看看是什么内容吧，您可以点击本条目进入查看");
                }
                tvNotiContent.prependText(String.format("@%s", appriseInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.setOnClickListener(v -> {
                    openAppraisal(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ProjectClose:

                // No sender is shown. The line quotes the project name and ends with a highlighted
                // edit label.
                final ProjectMessageInfo requirementInfo = JsonUtils.fromJson(pushMessage.getRelData(), ProjectMessageInfo.class);
                if (requirementInfo == null) {
                    return;
                }
                tvNotiContent.setText("您好，你发布的需求");
                tvNotiContent.appendText(new StringBuilder().append("\"").append(requirementInfo.getProjectName()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("内容不符合要求，社区管理员对该需求进行了关闭。您可以点击本条目", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.appendText("编辑需求", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("重新发布。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openRequirementReissue(pushMessage, v);
                });
                break;
            case PushMessageCategroy.LauchFinishCooperation:

                // isCancelByCreateProjectUser chooses the closing part. The project creator is
                // pointed at editing the requirement, the other side at the settlement view. Both
                // name the cooperator from getCooperatorNickName and share one handler.
                final CancelContractInfoToSelf cancelContractInfoToSelf = JsonUtils.fromJson(pushMessage.getRelData(), CancelContractInfoToSelf.class);
                if (cancelContractInfoToSelf == null) {
                    return;
                }
                if (cancelContractInfoToSelf.isCancelByCreateProjectUser()) {
                    tvNotiContent.setText("您已终止与");
                    tvNotiContent.appendText(String.format("@%s", cancelContractInfoToSelf.getCooperatorNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("的合作，您可以点击本条目", ContextCompat.getColor(this.context, R.color.grey_a1));
                    tvNotiContent.appendText("编辑需求信息", ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("继续招募应征用户完成自己的需求", ContextCompat.getColor(this.context, R.color.grey_a1));
                } else {
                    tvNotiContent.setText("您已终止与");
                    tvNotiContent.appendText(String.format("@%s", cancelContractInfoToSelf.getCooperatorNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("的合作，您可以点击本条目进入", ContextCompat.getColor(this.context, R.color.grey_a1));
                    tvNotiContent.appendText("合作结算", ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("查看。", ContextCompat.getColor(this.context, R.color.grey_a1));
                }
                tvNotiContent.setOnClickListener(v -> {
                    openContractCancelSelf(pushMessage, v);
                });
                break;
            case PushMessageCategroy.FinishCooperation:

                // Names the sender by prepending "@nick" to a fixed body that ends in a
                // highlighted settlement label.
                final CancelContractInfoToCooperator cancelContractInfoToCooperator = JsonUtils.fromJson(pushMessage.getRelData(), CancelContractInfoToCooperator.class);
                if (cancelContractInfoToCooperator == null) {
                    return;
                }
                tvNotiContent.setText("已终止与您的合作，您可以点击本条目进入");
                tvNotiContent.prependText(String.format("@%s", cancelContractInfoToCooperator.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("合作结算", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("查看。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openContractCancelCooperator(pushMessage, v);
                });
                break;
            case PushMessageCategroy.PayTrialMoney:

                // Parses AttendProjectInfo but uses only the sender nickname. The project name is
                // not shown for this category.
                final AttendProjectInfo trialPayInfo = JsonUtils.fromJson(pushMessage.getRelData(), AttendProjectInfo.class);
                if (trialPayInfo == null) {
                    return;
                }
                tvNotiContent.setText("已对您下阶段的工作支付了稿酬，赶紧到支付宝查看确认吧！点击本条目进入需求进度界面");
                tvNotiContent.prependText(String.format("@%s", trialPayInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.setOnClickListener(v -> {
                    openPaymentStage(pushMessage, v);
                });
                break;
            case PushMessageCategroy.JoinTrial:

                // Prepends the sender, then appends the quoted project name, the candidate
                // fragment and a highlighted project-list label.
                final AttendProjectInfo joinTrialInfo = JsonUtils.fromJson(pushMessage.getRelData(), AttendProjectInfo.class);
                if (joinTrialInfo == null) {
                    return;
                }
                tvNotiContent.setText("已选定您为项目");
                tvNotiContent.prependText(String.format("@%s", joinTrialInfo.getSendUserNickName()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText(new StringBuilder().append("\"").append(joinTrialInfo.getProjectName()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("的试稿对象，点击本条目进入", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.appendText("项目列表", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openProjectCandidate(pushMessage, v);
                });
                break;
            case PushMessageCategroy.InviteAnswer:
                // Unlike every other parsed case, a null model here does not leave convert. The
                // switch breaks with both views cleared, tvContentDes hidden and no content
                // listener.
                final InviteToReplyForTopic inviteToReplyForTopic = JsonUtils.fromJson(pushMessage.getRelData(), InviteToReplyForTopic.class);
                if (inviteToReplyForTopic != null) {
                    tvNotiContent.appendText(new StringBuilder().append("@").append(inviteToReplyForTopic.getInviteNickname()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("邀请你回答", ContextCompat.getColor(this.context, R.color.grey_a1));
                    // tvContentDes is shown and given a listener even when the topic content is
                    // empty, in which case it stays blank but still takes taps.
                    holder.setVisible(R.id.tvContentDes, true);
                    if (!TextUtils.isEmpty(inviteToReplyForTopic.getTopicContent())) {
                        // The topic text is converted by RichTextManager and appended as plain
                        // text in grey_44.
                        tvContentDes.appendText(RichTextManager.getInstance().toSpannableText(this.context, inviteToReplyForTopic.getTopicContent()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                    }
                    tvNotiContent.setOnClickListener(v -> {
                        openTopicInvite(pushMessage, inviteToReplyForTopic, v);
                    });
                    tvContentDes.setOnClickListener(v -> {
                        openTopicSecondary(pushMessage, v);
                    });
                }
                break;
            case PushMessageCategroy.Adopt:
                // The answer content is quoted first. An empty getSourceUserNickName gives a
                // generic adoption sentence, and otherwise the adopter's name is inserted in
                // grey_44 before the closing fragment.
                final TopicPushMessageModel topicPushMessageModel = JsonUtils.fromJson(pushMessage.getRelData(), TopicPushMessageModel.class);
                if (topicPushMessageModel == null) {
                    return;
                }
                tvNotiContent.setText("您的回答");
                tvNotiContent.appendText(new StringBuilder().append("\"").append(RichTextManager.getInstance().toSpannableText(this.context, topicPushMessageModel.getHostContent()).toString()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                if (TextUtils.isEmpty(topicPushMessageModel.getSourceUserNickName())) {
                    tvNotiContent.appendText("得到了采纳，悬赏已进账。", ContextCompat.getColor(this.context, R.color.grey_a1));
                } else {
                    tvNotiContent.appendText("得到了", ContextCompat.getColor(this.context, R.color.grey_a1));
                    tvNotiContent.appendText(topicPushMessageModel.getSourceUserNickName(), ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("采纳，悬赏已进账。", ContextCompat.getColor(this.context, R.color.grey_a1));
                }
                tvNotiContent.setOnClickListener(v -> {
                    openCommentTarget(pushMessage, v);
                });
                break;
            case PushMessageCategroy.InviteSuccess:
                // The model is parsed only to reject a null result. None of its fields are used in
                // the text.
                if (JsonUtils.fromJson(pushMessage.getRelData(), ResigterRewardMessageModel.class) == null) {
                    return;
                }
                // The wording is chosen by message id alone. An id of 4502211 or higher gets the
                // one-line coupon sentence, and 4502210 or lower gets the highlighted coin-page
                // prompt.
                if (pushMessage.getId() > 4502210) {
                    tvNotiContent.setText("获得一张学币兑换券，点击进入查看");
                } else {
                    tvNotiContent.setText("点击");
                    tvNotiContent.appendText("我的学币", ContextCompat.getColor(this.context, R.color.grey_44));
                    tvNotiContent.appendText("进入查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                }
                tvNotiContent.setOnClickListener(v -> {
                    openRewardCoupon(pushMessage, v);
                });
                break;
            case PushMessageCategroy.InviteSuccessIndirect:
                // Names the registered user from getRegisterUserName. The tap on the main text
                // later opens the profile for getRegisterUserId of this same model.
                final ResigterRewardMessageModel resigterRewardMessageModel = JsonUtils.fromJson(pushMessage.getRelData(), ResigterRewardMessageModel.class);
                if (resigterRewardMessageModel == null) {
                    return;
                }
                tvNotiContent.setText("您间接邀请了");
                tvNotiContent.appendText(new StringBuilder().append("@").append(resigterRewardMessageModel.getRegisterUserName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText(",学币奖励已到账", ContextCompat.getColor(this.context, R.color.grey_a1));
                // The coin-page prompt in tvContentDes gets its own handler, so the row has two
                // tap targets besides the card.
                holder.setVisible(R.id.tvContentDes, true);
                tvContentDes.setText("点击");
                tvContentDes.appendText("我的学币", ContextCompat.getColor(this.context, R.color.grey_44));
                tvContentDes.appendText("进入查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openRegisterReward(pushMessage, resigterRewardMessageModel, v);
                });
                tvContentDes.setOnClickListener(v -> {
                    openRewardCenter(pushMessage, v);
                });
                break;
            case PushMessageCategroy.InviteSuccessSubIndirect:
                // Same structure as the indirect invite case, with only the opening fragment
                // changed.
                final ResigterRewardMessageModel subIndirectRewardModel = JsonUtils.fromJson(pushMessage.getRelData(), ResigterRewardMessageModel.class);
                if (subIndirectRewardModel == null) {
                    return;
                }
                tvNotiContent.setText("您二级间接邀请了");
                tvNotiContent.appendText(new StringBuilder().append("@").append(subIndirectRewardModel.getRegisterUserName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText(",学币奖励已到账", ContextCompat.getColor(this.context, R.color.grey_a1));
                holder.setVisible(R.id.tvContentDes, true);
                tvContentDes.setText("点击");
                tvContentDes.appendText("我的学币", ContextCompat.getColor(this.context, R.color.grey_44));
                tvContentDes.appendText("进入查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openSecondaryRegisterReward(pushMessage, subIndirectRewardModel, v);
                });
                tvContentDes.setOnClickListener(v -> {
                    openSecondaryRewardCenter(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ReviewNotify:
                // getType picks which nested check object is read. Type 1 reads
                // getRealNameCheckInfo, type 2 reads getProjectTraceCheckInfo, and any other type
                // leaves both views cleared with no content listener.
                final AuthenticationMessageInfo authenticationMessageInfo = JsonUtils.fromJson(pushMessage.getRelData(), AuthenticationMessageInfo.class);
                if (authenticationMessageInfo == null) {
                    return;
                }
                switch (authenticationMessageInfo.getType()) {
                    case 1:
                        // On a passed check the inner break leaves only the inner switch, skipping
                        // the failure text below, and the row has no content tap target.
                        if (authenticationMessageInfo.getRealNameCheckInfo().isSuccess()) {
                            tvNotiContent.setText("【管理员】您好，您提交的认证资料已通过审核。");
                            tvNotiContent.setOnClickListener(null);
                            break;
                        }
                        tvNotiContent.setText("您提交的资料审核不通过。");
                        if (!TextUtils.isEmpty(authenticationMessageInfo.getRealNameCheckInfo().getRemark())) {
                            // The remark is appended through "备注：%s" only when non-empty, between
                            // the failure sentence and the edit prompt.
                            tvNotiContent.appendText(String.format("备注：%s", authenticationMessageInfo.getRealNameCheckInfo().getRemark()), ContextCompat.getColor(this.context, R.color.grey_a1));
                        }
                        tvNotiContent.appendText("您可以点击本条目进入修改。", ContextCompat.getColor(this.context, R.color.grey_a1));
                        tvNotiContent.setOnClickListener(v -> {
                            openRealNameCheck(pushMessage, v);
                        });
                        break;
                    case 2:
                        tvNotiContent.setText("您好，您发布的需求");
                        // The project name is quoted first, and then success or failure wording
                        // follows. The failure path adds a remark ending in "。" when one is
                        // present, and both paths share openProjectReview.
                        tvNotiContent.appendText(new StringBuilder().append("\"").append(authenticationMessageInfo.getProjectTraceCheckInfo().getProjectName()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                        if (authenticationMessageInfo.getProjectTraceCheckInfo().isSuccess()) {
                            tvNotiContent.appendText("已通过审核。您可以点击本条目进入确认需求信息。", ContextCompat.getColor(this.context, R.color.grey_a1));
                        } else {
                            tvNotiContent.appendText("审核不通过。", ContextCompat.getColor(this.context, R.color.grey_a1));
                            if (!TextUtils.isEmpty(authenticationMessageInfo.getProjectTraceCheckInfo().getRemark())) {
                                tvNotiContent.appendText(new StringBuilder().append("备注：").append(authenticationMessageInfo.getProjectTraceCheckInfo().getRemark()).append("。").toString(), ContextCompat.getColor(this.context, R.color.grey_a1));
                            }
                            tvNotiContent.appendText("您可以点击本条目进入编辑项目。", ContextCompat.getColor(this.context, R.color.grey_a1));
                        }
                        tvNotiContent.setOnClickListener(v -> {
                            openProjectReview(pushMessage, v);
                        });
                        break;
                }
                break;
            case PushMessageCategroy.UnAdoptedTopic:
                // Quotes getContent as given, without RichTextManager conversion, between the
                // timeout notice and the prompt.
                final UnAdoptedTopicToManager unAdoptedTopicToManager = JsonUtils.fromJson(pushMessage.getRelData(), UnAdoptedTopicToManager.class);
                if (unAdoptedTopicToManager == null) {
                    return;
                }
                tvNotiContent.setText("该悬赏帖发布已超过30天未被采纳，");
                tvNotiContent.appendText(new StringBuilder().append("\"").append(unAdoptedTopicToManager.getContent()).append("\"").toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("点击立即进入该帖。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openTopicNotAdopted(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ReceiveCoupon:
                final ReciveCoupon reciveCoupon = JsonUtils.fromJson(pushMessage.getRelData(), ReciveCoupon.class);
                if (reciveCoupon == null) {
                    return;
                }
                // Coupon name and expiry time are concatenated into the plain base text, so
                // neither is highlighted. The expiry is printed exactly as getExpireTime returns
                // it.
                tvNotiContent.setText(new StringBuilder().append("您已成功获得").append(reciveCoupon.getCouponName()).append("，有效期至").append(reciveCoupon.getExpireTime()).append("。您可以点击本条目进入").toString());
                tvNotiContent.appendText("卡券包", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("查看。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openCouponReceived(pushMessage, v);
                });
                break;
            case PushMessageCategroy.UserUseCoupon:
                final BeUsedCoupon beUsedCoupon = JsonUtils.fromJson(pushMessage.getRelData(), BeUsedCoupon.class);
                if (beUsedCoupon == null) {
                    return;
                }
                tvNotiContent.setText("");
                // The leading "@nick(mobile)" comes from one format call. For example, nickname A
                // and number 123 give "@A(123)" in grey_44.
                tvNotiContent.appendText(String.format("@%s(%s)", beUsedCoupon.getConsumeNickName(), beUsedCoupon.getConsumeMobileNo()), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText(new StringBuilder().append("已成功使用你赠送的").append(beUsedCoupon.getCouponName()).append("。").toString(), ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openCouponUsed(pushMessage, v);
                });
                break;
            case PushMessageCategroy.WillExpireCouponInfo:
                final WillExpireCouponInfo willExpireCouponInfo = JsonUtils.fromJson(pushMessage.getRelData(), WillExpireCouponInfo.class);
                if (willExpireCouponInfo == null) {
                    return;
                }
                final String unit;
                // The unit is picked by testing bits in a fixed order: 65536 for month, 131072 for
                // charges, 262144 for day. The first set bit wins, so a type with both 65536 and
                // 262144 set gets the month unit. Type 1 and any type with none of these bits set
                // get no unit.
                if ((willExpireCouponInfo.getType() & 65536) > 0) {
                    unit = this.context.getString(R.string.item_unit_month);
                } else if ((willExpireCouponInfo.getType() & 131072) > 0) {
                    unit = this.context.getString(R.string.item_unit_charges);
                } else if ((willExpireCouponInfo.getType() & 262144) > 0) {
                    unit = this.context.getString(R.string.item_unit_day);
                } else if (willExpireCouponInfo.getType() == 1) {
                    unit = "";
                } else {
                    unit = "";
                }
                // With no unit the line shows only the coupon name and the days left. With a unit,
                // getValue and the unit come before the name, for example value 7 with the day
                // unit giving "7" plus the day string. Both getValue and getExpireDay must be
                // integral for %d.
                if (TextUtils.isEmpty(unit)) {
                    tvNotiContent.setText(String.format(Locale.getDefault(), "你有一张%s将在%d天后到期，您可以点击本条目进入", willExpireCouponInfo.getName(), willExpireCouponInfo.getExpireDay()));
                } else {
                    tvNotiContent.setText(String.format(Locale.getDefault(), "你有一张%d%s%s将在%d天后到期，您可以点击本条目进入", willExpireCouponInfo.getValue(), unit, willExpireCouponInfo.getName(), willExpireCouponInfo.getExpireDay()));
                }
                // The coupon-pack label is a clickable span with its own callback, openCouponPage,
                // which marks the message read and opens CouponActivity directly. The plain text
                // around it is bound to openExpiringCoupon and the router.
                tvNotiContent.appendClickableText("卡券包", ContextCompat.getColor(this.context, R.color.grey_44), () -> {
                    openCouponPage(pushMessage);
                });
                tvNotiContent.appendText("查看。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openExpiringCoupon(pushMessage, v);
                });
                break;
            case PushMessageCategroy.PayMoneyManagement:
                final UserPayInfo userPayInfo = JsonUtils.fromJson(pushMessage.getRelData(), UserPayInfo.class);
                if (userPayInfo == null) {
                    return;
                }
                tvNotiContent.setText("");
                // The payer's name is a clickable span leading to openPayerProfile, separate from
                // the tap handler on the rest of the text.
                tvNotiContent.appendClickableText(new StringBuilder().append("@").append(userPayInfo.getPayUserNickName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44), () -> {
                    openPayerProfile(pushMessage, userPayInfo);
                });
                // The coupon clause appears only for a positive getUserCouponMoney. Zero omits it
                // and the line goes straight to the payment details.
                if (userPayInfo.getUserCouponMoney() > 0) {
                    tvNotiContent.appendText(String.format(Locale.getDefault(), "使用了：%d元优惠券，", Integer.valueOf(userPayInfo.getUserCouponMoney())), ContextCompat.getColor(this.context, R.color.grey_a1));
                }
                // The total goes through %.2f, so a getPayMoney of 12.5 prints as "12.50". The pay
                // type, business name and trade number are inserted as given.
                tvNotiContent.appendText(String.format(Locale.getDefault(), "通过%s完成%s。总支付金额：%.2f，订单号为：%s。您可以点击进入支付后台管理查看。", userPayInfo.getPayTypeName(), userPayInfo.getPayBizName(), Float.valueOf(userPayInfo.getPayMoney()), userPayInfo.getTradeNo()), ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openMessageDetail(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ManagerCancelShield:
                final ManageNote manageNote = JsonUtils.fromJson(pushMessage.getRelData(), ManageNote.class);
                if (manageNote == null) {
                    return;
                }
                // Type 1 gets the wording about a moderator lifting the blocked content, and every
                // other type gets the wording about the author blocking the comment. Both end with
                // the same highlighted post-details label.
                if (manageNote.getType() == 1) {
                    tvNotiContent.setText("你在帖子中设置的屏蔽内容已被管理员取消。您可以点击本条目进入");
                } else {
                    tvNotiContent.setText("您发表的评论已被楼主屏蔽。您可以点击本条目进入");
                }
                tvNotiContent.appendText("帖子详情", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("查看", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openManageNote(pushMessage, v);
                });
                break;
            case PushMessageCategroy.ACTIVITY_VIP:
                // No relData is parsed, so every ACTIVITY_VIP row shows the same fixed text and
                // guide label.
                tvNotiContent.setText("您已成功激活永久VIP，并且已获得VIP海量视频免费观看特权。您可以点击本条目进入查看");
                tvNotiContent.appendText("教程", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openVipGuide(pushMessage, v);
                });
                break;
            case PushMessageCategroy.SignContract:
                final CGWContractNote contractStatus = JsonUtils.fromJson(pushMessage.getRelData(), CGWContractNote.class);
                if (contractStatus == null) {
                    return;
                }
                // Only flow states 1, 3, 4, 5 and 10 set text. States 3, 4 and 5 fall back to a
                // fixed reason when getRemark is empty and use the remark otherwise. Any other
                // state, such as 2, leaves the view cleared, yet the listener below is still set.
                if (contractStatus.getFlowState() == 1) {
                    tvNotiContent.setText(String.format("您有一份%s待签订。点击本条目进入签订流程。", contractStatus.getContractName()));
                } else if (contractStatus.getFlowState() == 3) {
                    if (TextUtils.isEmpty(contractStatus.getRemark())) {
                        tvNotiContent.setText(String.format("您签订的%s审核不通过，原因：签名不规范问题，请重新书写签名，注意笔记清晰工整。点击本条目重新签名。", contractStatus.getContractName()));
                    } else {
                        tvNotiContent.setText(String.format("您签订的%s审核不通过，原因：%s。点击本条目重新签名。", contractStatus.getContractName(), contractStatus.getRemark()));
                    }
                } else if (contractStatus.getFlowState() == 4) {
                    if (TextUtils.isEmpty(contractStatus.getRemark())) {
                        tvNotiContent.setText(String.format("您签订的%s审核不通过，原因：合同内容正重新修订，请耐心等待~", contractStatus.getContractName()));
                    } else {
                        tvNotiContent.setText(String.format("您签订的%s审核不通过，原因：%s。", contractStatus.getContractName(), contractStatus.getRemark()));
                    }
                } else if (contractStatus.getFlowState() == 5) {
                    if (TextUtils.isEmpty(contractStatus.getRemark())) {
                        tvNotiContent.setText(String.format("您签订的%s审核不通过，原因：身份信息有误，请重新输入确认。点击本条目，进入重新签订流程。", contractStatus.getContractName()));
                    } else {
                        tvNotiContent.setText(String.format("您签订的%s审核不通过，原因：%s。点击本条目，进入重新签订流程。", contractStatus.getContractName(), contractStatus.getRemark()));
                    }
                } else if (contractStatus.getFlowState() == 10) {
                    tvNotiContent.setText(String.format("您签订的%s已通过审核。点击本条目查看合同。", contractStatus.getContractName()));
                }
                tvNotiContent.setOnClickListener(v -> {
                    openContractStatus(pushMessage, v);
                });
                break;
            case PushMessageCategroy.SensitiveWord:
                // 敏感词处理
                final TriggerFilterWord triggerFilterWord = JsonUtils.fromJson(pushMessage.getRelData(), TriggerFilterWord.class);
                // At least two names are required, and only the first two are shown. A list of
                // three names renders the first two and ignores the third, while a list of one
                // returns with the content cleared.
                if (triggerFilterWord == null || triggerFilterWord.getTalkUserNames() == null || triggerFilterWord.getTalkUserNames().size() < 2) {
                    return;
                }
                // The trigger time is used as the plain leading text, with the two names
                // highlighted after it.
                tvNotiContent.setText(triggerFilterWord.getTriggerTime());
                tvNotiContent.appendText(String.format("@%s", triggerFilterWord.getTalkUserNames().get(0)), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("与", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.appendText(String.format("@%s", triggerFilterWord.getTalkUserNames().get(1)), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("的聊天触发敏感关键字，请及时检查其情况。点击条目可跳转到目标页面。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openSensitiveWord(pushMessage, v);
                });
                break;
            case PushMessageCategroy.CGWCompetitionReviewServer:
                // 王座杯投稿信息
                final CGWCompetitionCheckServer competitionCheckServer = JsonUtils.fromJson(pushMessage.getRelData(), CGWCompetitionCheckServer.class);
                if (competitionCheckServer == null) {
                    return;
                }
                // Only the poster's nickname comes from the model. It sits between two fixed
                // fragments.
                tvNotiContent.setText("用户");
                tvNotiContent.appendText(new StringBuilder().append("@").append(competitionCheckServer.getNickName()).toString(), ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("发布了王座杯参赛投稿。点击本条目进入查看详情信息。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openCompetitionPost(pushMessage, v);
                });
                break;
            case PushMessageCategroy.CGWCompetitionReview:
                // 王座杯投稿审核结果
                final CGWCompetionCheck competionCheck = JsonUtils.fromJson(pushMessage.getRelData(), CGWCompetionCheck.class);
                if (competionCheck == null) {
                    return;
                }
                // isAllow chooses the wording. An approved post includes the remark only when it
                // is non-empty, and a rejected post always puts getRemark into the reason slot.
                if (competionCheck.isAllow()) {
                    if (TextUtils.isEmpty(competionCheck.getRemark())) {
                        tvNotiContent.setText("您的王座杯投稿已审核通过。点击条目进入帖子详情页。");
                    } else {
                        tvNotiContent.setText(String.format("您的王座杯投稿已审核通过。%s。点击条目进入帖子详情页。", competionCheck.getRemark()));
                    }
                } else {
                    tvNotiContent.setText(String.format("您的王座杯投稿审核不通过。原因：%s。点击条目进入帖子详情页。", competionCheck.getRemark()));
                }
                tvNotiContent.setOnClickListener(v -> {
                    openCompetitionResult(pushMessage, v);
                });
                break;
            case PushMessageCategroy.VIPGift:
                // VIP卡券
                final VIPPresnetCoupon vipPresnetCoupon = JsonUtils.fromJson(pushMessage.getRelData(), VIPPresnetCoupon.class);
                if (vipPresnetCoupon == null) {
                    return;
                }
                // The server-supplied message is used verbatim as the opening text, followed by
                // the highlighted coupon-pack label.
                tvNotiContent.setText(String.format("%s您可以点击本条目进入", vipPresnetCoupon.getMessage()));
                tvNotiContent.appendText("卡券包", ContextCompat.getColor(this.context, R.color.grey_44));
                tvNotiContent.appendText("查看。", ContextCompat.getColor(this.context, R.color.grey_a1));
                tvNotiContent.setOnClickListener(v -> {
                    openCouponPackage(pushMessage, v);
                });
                break;
            default:
                // Unknown types show the raw content with rich parsing enabled. No click listener
                // is set here, so the view keeps the one cleared before the switch.
                tvNotiContent.setRichText(pushMessage.getContent());
                break;
        }
    }
}
