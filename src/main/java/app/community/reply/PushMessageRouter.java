/*
 * Turns a tapped push message into a screen to open. handlePushMessage sends grouped entries to a
 * per-category message list. For other messages it posts a click-tracking event if the message is
 * unread. It then routes in one of two ways: through routeByCategory when PushMessageCategroy says
 * the category type decides the target, or by switching on the message's skip type. Both paths
 * read ids from relData, which some cases parse as JSON and others as a plain integer. The
 * signing-contract branch is the only one that calls RemoteApi; it picks its screen in an
 * asynchronous callback.
 */
package app.community.reply;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.community_msg.view.SingleMsgTypeActivity;
import com.belvelix.cgxueba.view.community_msg.view.TopicReplyAreaActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.contract.view.ElectronicContractActivity;
import com.belvelix.cgxueba.view.coupon.view.CouponActivity;
import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.view.invite.income.view.InviteIncomeActivity;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.belvelix.cgxueba.view.outsource_cancel.view.CheckResultActivity;
import com.belvelix.cgxueba.view.outsource_publish.view.EditOutSourceActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkPublisherActivity;
import com.belvelix.cgxueba.view.personal.learn_coin.BillQueryActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;
import com.belvelix.cgxueba.view.resource_buy.view.ResourceBuyResultActivity;
import com.belvelix.cgxueba.view.video_list.view.VideoListActivity;
import com.belvelix.cgxueba.view.video_list.view.WatchVideoActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.util.ListUtils;

import event.MessageTrackEvent;

import app.bus.AppDataManager;

import app.session.UserSession;

import apiconfig.RemoteApi;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetContractContentReq;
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
import net.evmedor.retrofit.bean.res.ContractContent;
import net.evmedor.retrofit.bean.res.ContributeWorkCheckInfo;
import net.evmedor.retrofit.bean.res.HomeworkCorrection;
import net.evmedor.retrofit.bean.res.InviteToReplyForTopic;
import net.evmedor.retrofit.bean.res.ManageNote;
import net.evmedor.retrofit.bean.res.NetPagePushMessageModel;
import net.evmedor.retrofit.bean.res.ProjectMessageInfo;
import net.evmedor.retrofit.bean.res.PushMessage;
import net.evmedor.retrofit.bean.res.PushMessageCategroy;
import net.evmedor.retrofit.bean.res.ReplyPushMessageBase;
import net.evmedor.retrofit.bean.res.ResetRewardTopicReply;
import net.evmedor.retrofit.bean.res.TopicPushMessageModel;
import net.evmedor.retrofit.bean.res.TriggerFilterWord;
import net.evmedor.retrofit.bean.res.UnAdoptedTopic;
import net.evmedor.retrofit.bean.res.UnAdoptedTopicToManager;
import net.evmedor.retrofit.bean.res.UserPayInfo;
import net.evmedor.retrofit.bean.res.VIPPresnetCoupon;

import json.JsonUtils;

import app.common.CommonActions;

import app.util2.Dialogs;

import callback.ResponseCallback;

/**
 * 消息推送路由
 */
public class PushMessageRouter {

    /**
     * 点击消息事件
     *
     * @param context     上下文
     * @param pushMessage 消息推送实体
     */
    public static void handlePushMessage(Context context, PushMessage pushMessage) {
        // Every step runs inside this try, including the call to routeByCategory. An exception
        // anywhere, such as a null nested field or a null user, ends the click silently in the
        // empty catch at the bottom.
        try {
            // A grouped entry opens that category's message list and returns before the read
            // tracking and the routing below.
            if (pushMessage.isGroupByCategroy()) {
                SingleMsgTypeActivity.start(context, pushMessage.getCategroyName(), pushMessage.getCategroyType());
                return;
            }

            // Only unread messages post a track event, carrying the message id and category type
            // under a fixed key. The read flag itself is not changed in this code.
            if (!pushMessage.isHasReaded()) {
                MessageTrackEvent trackEvent = new MessageTrackEvent();
                trackEvent.setMessageId(pushMessage.getId());
                trackEvent.setCategoryType(pushMessage.getCategroyType());
                AppDataManager.getInstance().post("community_msg_click_comment_msg", trackEvent);
            }

            // Category routing takes precedence. When the category type qualifies, the skip type
            // is never looked at.
            if (PushMessageCategroy.isJumpByCategoryType(pushMessage.getCategroyType())) {
                routeByCategory(context, pushMessage);
                return;
            }

            // Parsed once for the skip-type cases that need a target id. Those cases treat a null
            // result as target id 0.
            TopicPushMessageModel messageModel = JsonUtils.fromJson(pushMessage.getRelData(), TopicPushMessageModel.class);
            switch (pushMessage.getSkipType()) {
                case 5:
                    // Skip type 5 opens no screen. It shows relData itself as rich-text dialog
                    // content, with a string resource as the title argument.
                    Dialogs.createRichTextDialog(context, pushMessage.getRelData(), context.getString(2131821712), v -> onViewClick(v)).show();
                    break;
                case 80://跳转到帖子详情页
                    // Example: a model whose getGoToId() returns 12 opens topic 12. The second
                    // argument to startWithType is 0 here and 2, 3 and 4 for skip types 82 to 84.
                    int topicId = messageModel != null ? messageModel.getGoToId() : 0;
                    CommunityDetailActivity.startWithType(context, topicId, 0);
                    break;
                case 81://跳转到资料详情页
                    int resourceId = messageModel != null ? messageModel.getGoToId() : 0;
                    ResourceDetailActivityN.start(context, resourceId);
                    break;
                case 82:
                    int trendTopicId = messageModel != null ? messageModel.getGoToId() : 0;
                    CommunityDetailActivity.startWithType(context, trendTopicId, 2);
                    break;
                case 83:
                    int hotTopicId = messageModel != null ? messageModel.getGoToId() : 0;
                    CommunityDetailActivity.startWithType(context, hotTopicId, 3);
                    break;
                case 84:
                    int firstTopicId = messageModel != null ? messageModel.getGoToId() : 0;
                    CommunityDetailActivity.startWithType(context, firstTopicId, 4);
                    break;
                case 85:
                case 86:
                case 87:
                    // Skip types 85 to 87 open the same reply-area screen. The skip type itself is
                    // passed through as the last argument.
                    TopicReplyAreaActivity.start(context, (messageModel != null ? messageModel.getGoToId() : 0), pushMessage.getSkipType());
                    break;
                case 88://购买成功提示页
                    int orderId = messageModel != null ? messageModel.getGoToId() : 0;
                    // Here the target id is read as an order id. The extra argument is fixed at 0.
                    ResourceBuyResultActivity.startByOrderId(context, orderId, 0);
                    break;
                case 89:
                    // Skip type 89 opens the same reply-area screen as 85 to 87, again passing its
                    // own skip type.
                    TopicReplyAreaActivity.start(context, (messageModel != null ? messageModel.getGoToId() : 0), pushMessage.getSkipType());
                    break;
                case 99:
                    try {
                        // For skip types 99 to 103, relData is a bare integer, not JSON. For
                        // example, "42" becomes 42, while non-numeric text throws and the inner
                        // catch returns without opening anything.
                        int objectId = Integer.parseInt(pushMessage.getRelData());
                        WebViewActivity.startById(context, objectId);
                    } catch (Exception exception) {
                        return;
                    }
                    break;
                case 100:
                    try {
                        int objectId = Integer.parseInt(pushMessage.getRelData());
                        CommunityDetailActivity.start(context, objectId);
                    } catch (Exception exception) {
                        return;
                    }
                    break;
                case 101:
                    try {
                        int objectId = Integer.parseInt(pushMessage.getRelData());
                        ClassroomVideosActivity.launch(context, objectId);
                    } catch (Exception exception) {
                        return;
                    }
                    break;
                case 102:
                    try {
                        int objectId = Integer.parseInt(pushMessage.getRelData());
                        VideoListActivity.start(context, objectId, 0, "");
                    } catch (Exception exception) {
                        return;
                    }
                    break;
                case 103:
                    try {
                        int objectId = Integer.parseInt(pushMessage.getRelData());
                        WatchVideoActivity.start(context, objectId, "");
                    } catch (Exception exception) {
                        return;
                    }
                    break;
                case 112:
                case 113:
                case 114:
                    // Skip types 112 to 114 share the reply-area screen, just like 85 to 87 and
                    // 89.
                    TopicReplyAreaActivity.start(context, (messageModel != null ? messageModel.getGoToId() : 0), pushMessage.getSkipType());
                    break;
                case 131:
                    // The invite code comes from the logged-in user in UserSession, not from
                    // relData. If getUser() returns null, the call throws and the outer catch ends
                    // the click.
                    InviteIncomeActivity.Launcher.start(context, UserSession.getInstance().getUser().getInviteCode());
                    break;
                case 255:
                    // Skip type 255 uses its own JSON shape carrying a url and a title. If the
                    // payload does not parse, this case breaks out with no page opened.
                    NetPagePushMessageModel pushMessageModel = JsonUtils.fromJson(pushMessage.getRelData(), NetPagePushMessageModel.class);
                    if (pushMessageModel == null) {
                        break;
                    }
                    WebViewActivity.startWithTitle(context, pushMessageModel.getUrl(), pushMessageModel.getTitle(), false);
                    break;
                // Unknown skip types open nothing, although the tracking event above has already
                // been posted.
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    private static void onViewClick(View view) {

    }

    /**
     * Chooses a screen from the category type. For most categories it parses relData into that
     * category's payload class, and a null payload opens nothing. It is called only from
     * handlePushMessage, inside that method's try, so exceptions thrown here are swallowed there.
     */
    private static void routeByCategory(Context context, PushMessage pushMessage) {
        switch (pushMessage.getCategroyType()) {
            case PushMessageCategroy.HadAnswer:
            case PushMessageCategroy.NoAnswer:
            case PushMessageCategroy.CancelAskQuestion:
            case PushMessageCategroy.AskQuestion:
            case PushMessageCategroy.QuestionHadCancel:
                // Five question-related categories share one payload class, and all of them open
                // the topic detail by topic id.
                ReplyPushMessageBase replyMessage = JsonUtils.fromJson(pushMessage.getRelData(), ReplyPushMessageBase.class);
                if (replyMessage == null) return;

                CommunityDetailActivity.start(context, replyMessage.getTopicId());
                break;
            case PushMessageCategroy.ProjectEvaluateNotify:
                AppriseInfo appriseInfo = JsonUtils.fromJson(pushMessage.getRelData(), AppriseInfo.class);
                if (appriseInfo == null) return;
                // When the evaluation was made by the project creator, the applicant page opens by
                // contract id. Otherwise the publisher page opens by project id, with mode 2 for a
                // state up to 2 and mode 3 above it; for example, state 1 gives 2 and state 4
                // gives 3.
                if (appriseInfo.isAppriseByCreateProjectUser()) {
                    OutSourceWorkApplicantActivity.startApplicantPage(context, appriseInfo.getProjectContractId());
                } else {
                    OutSourceWorkPublisherActivity.launch(context, appriseInfo.getProjectId(), appriseInfo.getState() <= 2 ? 2 : 3);
                }
                break;
            case PushMessageCategroy.ApplyNotify:
                ProjectMessageInfo projectMessageInfo = JsonUtils.fromJson(pushMessage.getRelData(), ProjectMessageInfo.class);
                if (projectMessageInfo == null) return;
                OutSourceWorkPublisherActivity.launchForProject(context, projectMessageInfo.getProjectId());
                break;
            case PushMessageCategroy.TrialNotify:
                ProjectMessageInfo autoCheckInfo = JsonUtils.fromJson(pushMessage.getRelData(), ProjectMessageInfo.class);
                if (autoCheckInfo == null) return;
                // Trial notices open the publisher page with mode 1, and work notices below use
                // mode 2. Both read only the project id.
                OutSourceWorkPublisherActivity.launch(context, autoCheckInfo.getProjectId(), 1);
                break;
            case PushMessageCategroy.ProjectWorkNotify:
                ProjectMessageInfo editProjectInfo = JsonUtils.fromJson(pushMessage.getRelData(), ProjectMessageInfo.class);
                if (editProjectInfo == null) return;
                OutSourceWorkPublisherActivity.launch(context, editProjectInfo.getProjectId(), 2);
                break;
            case PushMessageCategroy.ProjectClose:
                ProjectMessageInfo editMyProjectInfo = JsonUtils.fromJson(pushMessage.getRelData(), ProjectMessageInfo.class);
                if (editMyProjectInfo == null) return;
                EditOutSourceActivity.startByProjectId(context, editMyProjectInfo.getProjectId());
                break;
            case PushMessageCategroy.LauchFinishCooperation:
                CancelContractInfoToSelf cancelContractInfoToSelf = JsonUtils.fromJson(pushMessage.getRelData(), CancelContractInfoToSelf.class);
                if (cancelContractInfoToSelf == null) return;
                // A cancellation started by the project creator opens the project editor by
                // project id. Any other cancellation opens the check-result page by contract id.
                if (cancelContractInfoToSelf.isCancelByCreateProjectUser()) {
                    EditOutSourceActivity.startByProjectId(context, cancelContractInfoToSelf.getProjectId());
                } else {
                    CheckResultActivity.start(context, cancelContractInfoToSelf.getProjectContractId());
                }
                break;
            case PushMessageCategroy.FinishCooperation:
                CancelContractInfoToCooperator cancelContractInfoToCooperator = JsonUtils.fromJson(pushMessage.getRelData(), CancelContractInfoToCooperator.class);
                if (cancelContractInfoToCooperator == null) return;
                CheckResultActivity.start(context, cancelContractInfoToCooperator.getProjectContractId());
                break;
            case PushMessageCategroy.JoinProject:
            case PushMessageCategroy.PayTrialMoney:
            case PushMessageCategroy.JoinTrial:
                // Three categories share the attend payload and open the applicant page by
                // contract id.
                AttendProjectInfo attendLog = JsonUtils.fromJson(pushMessage.getRelData(), AttendProjectInfo.class);
                if (attendLog == null) return;
                OutSourceWorkApplicantActivity.startApplicantPage(context, attendLog.getProjectContractId());
                break;
            case PushMessageCategroy.OutSourceWorkCheck://提交项目稿件消息路由
                ContributeWorkCheckInfo contributeWorkCheckInfo = JsonUtils.fromJson(pushMessage.getRelData(), ContributeWorkCheckInfo.class);
                if (contributeWorkCheckInfo == null) return;
                OutSourceWorkApplicantActivity.startApplicantPage(context, contributeWorkCheckInfo.getProjectContractId());
                break;
            case PushMessageCategroy.InviteContract:
            case PushMessageCategroy.InviteTrial:
                BeInvitedProjectInfo beInvitedProjectInfo = JsonUtils.fromJson(pushMessage.getRelData(), BeInvitedProjectInfo.class);
                if (beInvitedProjectInfo == null) return;
                MelbeLorActivity.start(context, beInvitedProjectInfo.getProjectId());
                break;
            case PushMessageCategroy.SensitiveWord:
                TriggerFilterWord triggerFilterWord = JsonUtils.fromJson(pushMessage.getRelData(), TriggerFilterWord.class);
                // At least one talk user name is needed. The first name is passed along with the
                // session id, and an empty list opens nothing.
                if (triggerFilterWord == null || ListUtils.isEmpty(triggerFilterWord.getTalkUserNames())) return;
                OutSourceTalkActivity.startForCheck(context, triggerFilterWord.getTalkSessionId(), triggerFilterWord.getTalkUserNames().get(0), true);
                break;
            case PushMessageCategroy.InviteAnswer://邀请回复路由
                InviteToReplyForTopic inviteToReplyForTopic = JsonUtils.fromJson(pushMessage.getRelData(), InviteToReplyForTopic.class);
                // This case tests for non-null instead of returning early. The effect is the same,
                // because nothing follows the switch.
                if (inviteToReplyForTopic != null) {
                    CommunityDetailActivity.start(context, inviteToReplyForTopic.getTopicId());
                }
                break;
            case PushMessageCategroy.CancelAdopt://赏金帖取消
                CancelRewardTopicReply cancelRewardTopicReply = JsonUtils.fromJson(pushMessage.getRelData(), CancelRewardTopicReply.class);
                if (cancelRewardTopicReply == null) return;
                CommunityDetailActivity.start(context, cancelRewardTopicReply.getTopicId());
                break;
            case PushMessageCategroy.ResetAdopt://赏金帖重置
                ResetRewardTopicReply resetRewardTopicReply = JsonUtils.fromJson(pushMessage.getRelData(), ResetRewardTopicReply.class);
                if (resetRewardTopicReply == null) return;
                CommunityDetailActivity.start(context, resetRewardTopicReply.getTopicId());
                break;
            case -1://帖子点评消息路由
                // Category -1 carries a HomeworkCorrection payload, and only its topic id is used.
                HomeworkCorrection homeworkCorrection = JsonUtils.fromJson(pushMessage.getRelData(), HomeworkCorrection.class);
                if (homeworkCorrection == null) return;
                CommunityDetailActivity.start(context, homeworkCorrection.getTopicId());
                break;
            case PushMessageCategroy.VIPGift:
                VIPPresnetCoupon vipPresnetCoupon = JsonUtils.fromJson(pushMessage.getRelData(), VIPPresnetCoupon.class);
                // None of the payload's fields are read. It only has to parse before the coupon
                // list opens.
                if (vipPresnetCoupon == null) {
                    break;
                }

                CouponActivity.start(context);
                break;
            case PushMessageCategroy.PayMoneyManagement:
                UserPayInfo userPayInfo = JsonUtils.fromJson(pushMessage.getRelData(), UserPayInfo.class);
                // Parsing here is only a gate. The web page path is fixed, and nothing from the
                // payload is passed to it.
                if (userPayInfo == null) break;
                WebViewActivity.startWithShare(context, "/PayMoneyMangement", false);
                break;
            case PushMessageCategroy.ManagerCancelShield:
                ManageNote manageNote = JsonUtils.fromJson(pushMessage.getRelData(), ManageNote.class);
                if (manageNote == null) return;

                // Both the topic id and the host type come from the nested topic info. If
                // getTopicInfo() returns null, the call throws and the outer catch ends the click.
                CommunityDetailActivity.startWithType(context, manageNote.getTopicInfo().getTopicId(), manageNote.getTopicInfo().getHostType());
                break;
            case PushMessageCategroy.UnAdoptedTopic:
                // The payload is parsed as UnAdoptedTopicToManager and held as UnAdoptedTopic.
                // Only the topic id is used.
                UnAdoptedTopic unAdoptedTopic = JsonUtils.fromJson(pushMessage.getRelData(), UnAdoptedTopicToManager.class);
                if (unAdoptedTopic == null) return;

                CommunityDetailActivity.start(context, unAdoptedTopic.getTopicId());
                break;
            case PushMessageCategroy.UserUseCoupon:
                BeUsedCoupon beUsedCoupon = JsonUtils.fromJson(pushMessage.getRelData(), BeUsedCoupon.class);
                if (beUsedCoupon == null) return;

                // Opens the personal page of the user who consumed the coupon, identified by
                // getConsumeUserId().
                CommunityPersonalActivityN.start(context, beUsedCoupon.getConsumeUserId());
                break;
            case PushMessageCategroy.ACTIVITY_VIP:
                // Starts the home course screen, then finishes the calling screen when the context
                // is an Activity. A plain Context is left as it is.
                HomeCourseActivityN.start(context);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
            case PushMessageCategroy.ReviewNotify:
                AuthenticationMessageInfo authenticationMessageInfo = JsonUtils.fromJson(pushMessage.getRelData(), AuthenticationMessageInfo.class);
                if (authenticationMessageInfo == null) return;

                // Type 2 reads getProjectTraceCheckInfo(): success opens MelbeLorActivity, and
                // failure opens the project editor for the same project id. Type 1 reads
                // getRealNameCheckInfo(), and only a failure opens the application web page. A
                // successful type 1 and every other type open nothing.
                switch (authenticationMessageInfo.getType()) {
                    case 2:
                        if (authenticationMessageInfo.getProjectTraceCheckInfo().isSuccess()) {
                            MelbeLorActivity.start(context, authenticationMessageInfo.getProjectTraceCheckInfo().getProjectId());
                        } else {
                            EditOutSourceActivity.startByProjectId(context, authenticationMessageInfo.getProjectTraceCheckInfo().getProjectId());
                        }
                        break;
                    case 1:
                        if (!authenticationMessageInfo.getRealNameCheckInfo().isSuccess()) {
                            WebViewActivity.startWithShare(context, "/RealNameApplication", false);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case PushMessageCategroy.CGWCompetitionReview:
                CGWCompetionCheck cgwCompetionCheck = JsonUtils.fromJson(pushMessage.getRelData(), CGWCompetionCheck.class);
                if (cgwCompetionCheck == null) return;
                CommunityDetailActivity.start(context, cgwCompetionCheck.getTopicId());
                break;
            case PushMessageCategroy.CGWCompetitionReviewServer:
                CGWCompetitionCheckServer cgwCompetitionCheckServer = JsonUtils.fromJson(pushMessage.getRelData(), CGWCompetitionCheckServer.class);
                if (cgwCompetitionCheckServer == null) return;
                CommunityDetailActivity.start(context, cgwCompetitionCheckServer.getTopicId());
                break;
            case PushMessageCategroy.ReportInformation:
            case PushMessageCategroy.GetReward:
            case PushMessageCategroy.InviteSuccessIndirect:
            case PushMessageCategroy.InviteSuccessSubIndirect:
            case PushMessageCategroy.CoinChange:
                // These five categories need no payload and all open the bill query page.
                BillQueryActivity.start(context);
                break;
            case PushMessageCategroy.InviteSuccess:
                //消息id较新时进入优惠券页，否则进入账单页
                if (pushMessage.getId() > 4502210) {
                    CouponActivity.start(context);
                } else {
                    BillQueryActivity.start(context);
                }
                break;
            case PushMessageCategroy.ReceiveCoupon:
            case PushMessageCategroy.WillExpireCouponInfo:
                // Both coupon categories open the coupon list without parsing relData.
                CouponActivity.start(context);
                break;

            case PushMessageCategroy.SignContract:
                CGWContractNote cgwContractNote = JsonUtils.fromJson(pushMessage.getRelData(), CGWContractNote.class);
                if (cgwContractNote == null) return;

                // Flow state 10 opens the contract at once with mode -1. States 1, 3 and 5 first
                // fetch the current contract from the server, and any other state opens nothing.
                if (cgwContractNote.getFlowState() == 10) {
                    ElectronicContractActivity.start(context, cgwContractNote.getContractId(), -1);
                } else if (cgwContractNote.getFlowState() == 1
                        || cgwContractNote.getFlowState() == 3
                        || cgwContractNote.getFlowState() == 5) {
                    // The request carries the session check code, the contract id and the user id.
                    // The screen choice waits for the asynchronous reply, and the note's own flow
                    // state is not used for it.
                    GetContractContentReq req = new GetContractContentReq(UserSession.getInstance().getCheckCode());
                    req.setContractId(cgwContractNote.getContractId());
                    req.setUserId(UserSession.getInstance().getUserId());
                    RemoteApi.getInstance().getContractContent(req, new ResponseCallback() {
                        @Override
                        public void onSuccess(Response response) {
                            // Runs after handlePushMessage has returned, so that method's try does
                            // not cover this code. A screen opens only when handleResponseCode
                            // returns true and the data parses.
                            if (CommonActions.handleResponseCode(context, response)) {
                                ContractContent contractContent = JsonUtils.fromJson(response.getData(), ContractContent.class);
                                if (contractContent != null) {
                                    // Maps the fetched state to a mode: 5 gives 1, 3 gives 2 and
                                    // 10 gives -1. State 1 gives 0, or 2 when a related contract
                                    // number needing deletion is present, and other states open
                                    // nothing. For example, a note at state 1 whose contract is
                                    // now at state 10 opens with mode -1.
                                    switch (contractContent.getFlowState()) {
                                        case 5:
                                            ElectronicContractActivity.start(context, cgwContractNote.getContractId(), 1);
                                            break;
                                        case 3:
                                            ElectronicContractActivity.start(context, cgwContractNote.getContractId(), 2);
                                            break;
                                        case 1:
                                            ElectronicContractActivity.start(
                                                    context, cgwContractNote.getContractId(),
                                                    TextUtils.isEmpty(contractContent.getRelatedNeedDeleteContractNumber()) ? 0 : 2);
                                            break;
                                        case 10:
                                            ElectronicContractActivity.start(context, cgwContractNote.getContractId(), -1);
                                            break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure only the error message is shown, and no screen opens.
                            CommonActions.showNetworkError(context, msg);
                        }
                    }, null);
                }
                break;
            default:
                break;
        }
    }
}
