/*
 * Handles messages from the push socket while its client is running, turning each one into local
 * saves, bus events and a system notification. doWork opens six local stores and passes a
 * main-looper Handler to PushSocketClient.runLoop. Every message the loop sends is routed to
 * dispatchMessage. dispatchMessage switches on msg.what and parses msg.obj as a JSON array. It
 * saves chat records, preloads images, posts bus events and builds an Intent whose target screen
 * and extras depend on the message kind. Several cases return early when the matching screen is
 * already on top. Otherwise it ends by sending one notification, throttled per notify type.
 */
package com.belvelix.cgxueba.service;

import androidx.work.WorkManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.community_msg.view.SingleCommunityMsgActivity;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.home_message.view.ConsultantServantActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.view.recruitment_communication.view.RecruitmentCommunicationActivity;
import com.belvelix.cgxueba.view.video_list.view.VideoListActivity;
import com.belvelix.cgxueba.view.video_list.view.WatchVideoActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.util.AppHelper;
import app.util.DebugLog;
import app.util.DeviceUtil;

import event.CommunityEvents;

import app.image.ImageLoader;

import app.database.CommunicationBriefDao;
import app.database.RecruitmentCommunicationCache;
import app.database.ConsultantMsgBriefCache;
import app.database.ConsultMessageDao;
import app.database.TalkProfileStore;
import app.database.TalkContentStore;

import net.evmedor.retrofit.bean.res.ConsultMessageModel;
import net.evmedor.retrofit.bean.res.ImageModel;
import net.evmedor.retrofit.bean.res.IxbeLorBrief;
import net.evmedor.retrofit.bean.res.PlainImageVideoModel;
import net.evmedor.retrofit.bean.res.RecruitmentCommunication;
import net.evmedor.retrofit.bean.res.TalkContentProfile;
import net.evmedor.retrofit.bean.res.TopicPushMessageModel;

import json.JsonUtils;

import app.push.PushSocketClient;

import app.common.CommonActions;

import app.session.UserSession;

import app.bus.AppDataManager;

import org.json.JSONArray;

public class SocketHandlerWork extends Worker {
    private final Context context;

    /**
     * Type and time of the last notification actually sent; -1 means none yet. Only the throttle
     * at the end of dispatchMessage reads and writes them.
     */
    private int lastNotifyWhat = -1;
    private long lastNotifyTime = -1;

    /**
     * These stores are created in doWork just before runLoop receives the handler, and
     * dispatchMessage reads them when saving messages.
     */
    private ConsultantMsgBriefCache consultBriefCache;
    private ConsultMessageDao consultMessageDao;
    private TalkProfileStore talkProfileStore;
    private TalkContentStore talkContentStore;
    private RecruitmentCommunicationCache recruitmentCache;
    private CommunicationBriefDao jobBriefDao;

    /**
     * Bound to the main looper, so each message is handled on the main thread and not on the
     * worker's thread, which is where the top activity is inspected.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SocketHandlerWork.this.dispatchMessage(msg);
        }
    };

    public SocketHandlerWork(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    /**
     * msg.obj must be non-null; its text is a JSON array. Element 0 is usually the display text,
     * and element 1 or 2 holds an id or a JSON payload, depending on msg.what.
     */
    private void dispatchMessage(Message msg){
        String description = msg.obj.toString();

        Activity topActivity = AppHelper.getInstance().getCurrentActivity();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent launch an activity from a non-activity context such as this
        // worker's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Defaults for any case that does not override them: notify type 1 on the community
        // channel.
        String title = "通知消息";
        int notifyType = 1;
        String channelId = "CGXueBa_Community";

        switch (msg.what) {
            // These three kinds all lead to the category 89 community list. No notification is
            // shown when that list is already on top.
            case -1:
            case -3:
            case 5:{
                if( topActivity instanceof SingleCommunityMsgActivity){
                    SingleCommunityMsgActivity currentActivity = (SingleCommunityMsgActivity) topActivity;

                    if (currentActivity.getCategoryType() == 89){
                        //crrent page is correct, so return here
                        return;
                    }
                }

                try {
                    JSONArray parser = new JSONArray(description);
                    description = parser.getString(0);
                }
                catch(Exception e){
                    title = "";
                    e.printStackTrace();
                    // On a parse failure the notification is still sent, with the raw text, a
                    // blank title and an intent that has no target class.
                    break;
                }

                try {
                    intent.setClass(context, SingleCommunityMsgActivity.class);
                    intent.putExtra("categoryType", 89);
                    AppDataManager.getInstance().post("main_second_login", CommunityEvents.payload);
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                break;
            }

            // Element 0 has the form "sender-text". For "A-hi", the sender is "A" and the text is
            // "hi". For "A-b-c", the text is only "b". With no hyphen, split()[1] throws before
            // sender is set, so the title stays blank.
            case 2:{
                String sender = "";
                JSONArray parser;

                try {
                    parser = new JSONArray(description);
                    description = parser.getString(0).split("-")[1];
                    sender = parser.getString(0).split("-")[0];
                }
                catch(Exception e){
                    e.printStackTrace();
                    title = sender;
                    break;
                }

                notifyType = 3;
                channelId = "CGXueBa_Consult";
                title = sender;

                try {
                    // Element 2 carries the full consult message as JSON.
                    ConsultMessageModel currentMsg = JsonUtils.fromJson(parser.getString(2), ConsultMessageModel.class);

                    //preload the image of an image or video message
                    if (currentMsg.getMessageContentType() == 2 ||
                            currentMsg.getMessageContentType() == 3){
                        PlainImageVideoModel imageVideo = JsonUtils.fromJson(currentMsg.getContent(), PlainImageVideoModel.class);

                        if (imageVideo != null) {
                            ImageLoader.preloadUrl(context, imageVideo.getPath());
                        }
                    }

                    // When the consult screen is on top, nothing further happens here and no
                    // notification is sent.
                    if( topActivity instanceof ConsultantServantActivity){
                        return;
                    }

                    if (UserSession.getInstance().hasPurview(1)) {
                        DeviceUtil.playNotificationRingtone(topActivity);
                    }

                    // A message not meant for the status bar is saved, flagged as new and
                    // broadcast, but produces no notification.
                    if (!currentMsg.isWhetherDisplayInStatusBar()){
                        // save the new record and update related tables/brief list
                        currentMsg.setIsNewMsg(1);
                        consultMessageDao.save(currentMsg);
                        consultBriefCache.saveBrief(currentMsg);

                        AppDataManager.getInstance().post("consultant_receive_message", currentMsg);
                        return;
                    }

                    intent.setClass(context, ConsultantServantActivity.class);

                    // The side with purview 1 opens the chat with the consulter's id. The other
                    // side opens it with its own user id.
                    if (UserSession.getInstance().hasPurview(1)) {
                        intent.putExtra("from", 1);

                        //chatWithUserId: consulter id
                        intent.putExtra("chatWithUserId", currentMsg.getConsulterUserId());
                    }
                    else{
                        intent.putExtra("from", 0);
                        intent.putExtra("chatWithUserId",UserSession.getInstance().getUserId());
                    }

                    // save the new record and update related tables/brief list
                    currentMsg.setIsNewMsg(1);
                    consultMessageDao.save(currentMsg);
                    consultBriefCache.saveBrief(currentMsg);

                    AppDataManager.getInstance().post("main_third_login", CommunityEvents.payload);

                    AppDataManager.getInstance().post("consultant_receive_message", currentMsg);
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                break;
            }

            // Topic pushes. The JSON payload sits at element 2, except for 112 and 113, where it
            // is element 1. For example, what = 112 reads element 1.
            case 9:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 112:
            case 113:{
                boolean putDefaultCategory = true;

                try {
                    JSONArray parser = new JSONArray(description);
                    String topicDescription = parser.getString(0);
                    String topicJson = parser.getString(msg.what != 112 && msg.what != 113 ? 2 : 1);

                    try {
                        TopicPushMessageModel model = JsonUtils.fromJson(topicJson, TopicPushMessageModel.class);

                        if (model != null) {
                            // Tab index 0, 1 and 2 maps to category 90, 91 and 92; any other index
                            // maps to 89. The method returns if the community list already shows
                            // that category.
                            switch (model.getDisplayTabIndex()) {
                                case 0: {
                                    if (topActivity instanceof SingleCommunityMsgActivity
                                            && ((SingleCommunityMsgActivity) topActivity).getCategoryType() == 90) {
                                        return;
                                    }
                                    intent.putExtra("categoryType", 90);
                                    break;
                                }
                                case 1: {
                                    if (topActivity instanceof SingleCommunityMsgActivity
                                            && ((SingleCommunityMsgActivity) topActivity).getCategoryType() == 91) {
                                        return;
                                    }
                                    intent.putExtra("categoryType", 91);
                                    break;
                                }
                                case 2: {
                                    if (topActivity instanceof SingleCommunityMsgActivity
                                            && ((SingleCommunityMsgActivity) topActivity).getCategoryType() == 92) {
                                        return;
                                    }
                                    intent.putExtra("categoryType", 92);
                                    break;
                                }
                                default: {
                                    intent.putExtra("categoryType", 89);
                                    break;
                                }
                            }
                        }

                        // Reached only when fromJson did not throw. A null model also lands here,
                        // which leaves the intent without a categoryType extra.
                        putDefaultCategory = false;
                    }
                    catch (Exception e) {
                        // falls back to the default category below
                    }

                    // The display text is replaced only when both array reads succeeded; otherwise
                    // the raw msg.obj text is shown.
                    description = topicDescription;
                }
                catch (Exception e) {
                    // falls back to the default category below
                }

                if (putDefaultCategory) {
                    intent.putExtra("categoryType", 89);
                }

                intent.setClass(context, SingleCommunityMsgActivity.class);
                AppDataManager.getInstance().post("main_second_login", CommunityEvents.payload);
                title = "社区消息";
                break;
            }

            // Recruitment chat messages. Unlike most cases, a parse failure here returns without
            // any notification.
            case 11:{
                int userId = UserSession.getInstance().getUserId();

                String jobTitle;
                RecruitmentCommunication rc;

                try {
                    JSONArray parser = new JSONArray(description);

                    jobTitle = parser.getString(0);

                    rc = JsonUtils.fromJson(parser.getString(2), RecruitmentCommunication.class);

                    //preload the image of an image or video message
                    if (rc.getContentType() == 2 || rc.getContentType() == 3) {

                        ImageModel image = JsonUtils.fromJson(rc.getContent(), ImageModel.class);

                        if (image != null) {
                            rc.setImageInfo(image);

                            String imageUrl = image.getPath();
                            if (rc.getContentType() == 2) {
                                // For content type 2 the preload URL gets "t.jpg" appended; type 3
                                // preloads the stored path as it is.
                                imageUrl += "t.jpg";
                            }

                            ImageLoader.preloadUrl(getApplicationContext(), imageUrl);
                        }
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                    return;
                }

                if( topActivity instanceof RecruitmentCommunicationActivity){
                    return;
                }

                rc.setLoginUserId(userId);
                rc.setSendToUserId(userId);
                rc.setIsNewMsg(1);

                // Title is the part of element 0 before the first "-", or the whole string when
                // there is none.
                title = jobTitle.split("-")[0];

                String nickname;
                String comContent;

                // Without purview 8, the message is treated as coming from the company: the sender
                // id becomes 0, the company name is shown, and a brief row is saved. With purview
                // 8, the sender's nickname is shown and no brief is saved.
                if (!UserSession.getInstance().hasPurview(8))
                {
                    rc.setSendUserId(0);

                    nickname = rc.getCompanyName();
                    comContent = rc.getCompanyName() + "：";

                    //save job communication brief in DB
                    IxbeLorBrief jcb = new IxbeLorBrief();

                    jcb.setSendUserId(rc.getSendUserId());
                    jcb.setSendToUserId(rc.getSendToUserId());
                    jcb.setJobSeekerHeadImg("");

                    jcb.setContent(rc.getContent());

                    jcb.setCreationTime(rc.getCreationTime());
                    jcb.setContentType(rc.getContentType());
                    jcb.setJobId(rc.getJobId());
                    jcb.setLastCommNickName(rc.getCompanyName()+rc.getJobName());
                    jcb.setCompanyName(rc.getCompanyName());
                    jcb.setJobName(rc.getJobName());

                    jobBriefDao.saveBrief(jcb);
                }
                else{
                    nickname = rc.getNickname();
                    comContent = rc.getNickname() + "：";
                }

                // Example: a nickname "N" gives a text of "N：" followed by the display form of the
                // content.
                description = comContent + CommonActions.getDisplayContent(rc.getContentType(), rc.getContent());

                recruitmentCache.save(rc);

                AppDataManager.getInstance().post("main_forth_login", CommunityEvents.payload);

                intent.putExtra("fromWhichActivity", 2);
                intent.putExtra("jobId", rc.getJobId());
                intent.putExtra("oppositeUserName",nickname);
                intent.putExtra("oppositeUserId", rc.getSendUserId());
                intent.putExtra("jobName", rc.getJobName());

                intent.setClass(context, RecruitmentCommunicationActivity.class);

                channelId = "CGXueBa_Recruitment";
                notifyType = 2;
                break;
            }

            // Out-source talk messages. The notify type and channel are set right after the array
            // parses, so a later failure still notifies on this channel with the sender as title.
            case 13:{
                String sender = "";

                try {
                    JSONArray parser = new JSONArray(description);

                    notifyType = 5;
                    channelId = "CGXueBa_OutSource";

                    sender = parser.getString(0).split("-")[0];

                    description = parser.getString(0).split("-")[1];

                    TalkContentProfile currentProfile = JsonUtils.fromJson(parser.getString(2), TalkContentProfile.class);

                    if (currentProfile != null && currentProfile.getTalkContent() != null) {

                        //preload the image of an image or video message
                        if (currentProfile.getTalkContent().getContentType() == 2 ||
                                currentProfile.getTalkContent().getContentType() == 3){

                            PlainImageVideoModel imageVideo = JsonUtils.fromJson(currentProfile.getTalkContent().getContent(), PlainImageVideoModel.class);

                            if (imageVideo != null) {
                                ImageLoader.preloadUrl(context, imageVideo.getPath());
                            }
                        }

                        // This on-top check is reached only when the profile and its talk content
                        // are present.
                        if( topActivity instanceof OutSourceTalkActivity){
                            return;
                        }

                        intent.setClass(context, OutSourceTalkActivity.class);
                        intent.putExtra("chatWithName", currentProfile.getShowName());
                        intent.putExtra("talkSessionId", currentProfile.getTalkSessionId());

                        currentProfile.getTalkContent().setIsNewMsg(1);

                        // The talk content is stamped with the profile's session id before both
                        // are saved.
                        currentProfile.getTalkContent().setTalkSessionId(currentProfile.getTalkSessionId());
                        talkContentStore.saveContent(currentProfile.getTalkContent());
                        talkProfileStore.saveProfile(currentProfile);

                        AppDataManager.getInstance().post("main_third_login", CommunityEvents.payload);

                        AppDataManager.getInstance().post("outsource_talk_receive_message", currentProfile);
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                title = sender;
                break;
            }

            // Cases 99 to 103 expect element 0 as text and element 1 as an integer id. The title
            // is set only after a successful parse, so a failure leaves it blank with the raw
            // text. The bus event is posted either way.
            case 99:{
                title = "";

                try {
                    JSONArray parser = new JSONArray(description);
                    description = parser.getString(0);
                    title = "精选新闻";

                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra("id", Integer.parseInt(parser.getString(1)));
                    // Example: element 1 "42" gives the URL "News?newsId=42".
                    intent.putExtra("url", "News?newsId=" + Integer.parseInt(parser.getString(1)));
                    intent.putExtra("canShare", true);
                    intent.putExtra("canCollect", true);
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                AppDataManager.getInstance().post("main_second_login", CommunityEvents.payload);
                break;
            }

            case 100:{
                title = "";

                try {
                    JSONArray parser = new JSONArray(description);
                    description = parser.getString(0);
                    title = "精选社区主题";

                    intent.putExtra("id", Integer.parseInt(parser.getString(1)));
                    intent.setClass(context, CommunityDetailActivity.class);
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                AppDataManager.getInstance().post("main_second_login", CommunityEvents.payload);
                break;
            }

            case 101:{
                title = "";

                try {
                    JSONArray parser = new JSONArray(description);
                    description = parser.getString(0);
                    title = "精选课堂视频";

                    intent.setClass(context, ClassroomVideosActivity.class);

                    intent.putExtra("id", Integer.parseInt(parser.getString(1)));
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                AppDataManager.getInstance().post("main_second_login", CommunityEvents.payload);
                break;
            }

            case 102:{
                title = "";

                try {
                    JSONArray parser = new JSONArray(description);
                    description = parser.getString(0);
                    title = "精选公开课";

                    // This case starts VideoListActivity directly. The notification intent gets no
                    // target class, but a notification is still sent.
                    VideoListActivity.start(context, Integer.parseInt(parser.getString(1)), 1, description);
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                AppDataManager.getInstance().post("main_second_login", CommunityEvents.payload);
                break;
            }

            case 103:{
                title = "";

                try {
                    JSONArray parser = new JSONArray(description);
                    description = parser.getString(0);
                    title = "精选课堂快放";

                    intent.setClass(context, WatchVideoActivity.class);
                    intent.putExtra("id", Integer.parseInt(parser.getString(1)));

                    intent.putExtra("title", description);
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                AppDataManager.getInstance().post("main_second_login", CommunityEvents.payload);
                break;
            }

            // Any other kind opens MainActivity on tab 2, unless MainActivity is already on top
            // showing tab 2.
            default:{
                if( topActivity instanceof MainActivity){
                    MainActivity currentActivity = (MainActivity)topActivity;

                    if (currentActivity.getCurrentTab() == 2){
                        //crrent page is correct, so return here
                        return;
                    }
                }

                intent.setClass(context, MainActivity.class);
                intent.putExtra("fromNotification", true);
                intent.putExtra("selectTab", 2);

                AppDataManager.getInstance().post("main_second_login", CommunityEvents.payload);
            break;
            }
        }

        // Example: a type 3 notification sent at t = 1000 blocks another type 3 at 1800 but not at
        // 2100, and a type 1 at 1800 still goes out. Dropped notifications do not move the
        // timestamp.
        long currentTime = System.currentTimeMillis();

        //within 1 second, don't display notification of same type again
        if (lastNotifyWhat == notifyType && currentTime - lastNotifyTime <= 1000){
            return;
        }

        // A positive toastStyle suppresses the notification, and the throttle state is left
        // unchanged.
        if (AppHelper.toastStyle > 0) {
            return;
        }

        lastNotifyWhat = notifyType;
        lastNotifyTime = currentTime;

        AppHelper.sendNotification(context, channelId, title, description, intent, notifyType);
    }

    /**
     * Schedules work only while the socket client runs. REPLACE cancels any existing
     * "socket_handler" work, running or pending, so at most one handler loop is active.
     */
    public static void enqueue(Context context){
        if (PushSocketClient.getInstance().isRunning()){
            OneTimeWorkRequest request = new OneTimeWorkRequest.
                    Builder(SocketHandlerWork.class)
                    .build();

            WorkManager
                    .getInstance(context)
                    .beginUniqueWork("socket_handler", ExistingWorkPolicy.REPLACE, request)
                    .enqueue();
        }
    }

    @Override
    public void onStopped() {
        DebugLog.logError("datapr: SocketHandlerWork stop");
        super.onStopped();
    }

    @Override
    public Result doWork() {
        try{
            if (PushSocketClient.getInstance().isRunning()) {

                DebugLog.logError("datapr: SocketHandlerWork start");

                consultBriefCache = new ConsultantMsgBriefCache(context);
                consultMessageDao = new ConsultMessageDao(context);
                talkProfileStore = new TalkProfileStore(context);
                talkContentStore = new TalkContentStore(context);
                recruitmentCache = new RecruitmentCommunicationCache(context);
                jobBriefDao = new CommunicationBriefDao(context);

                PushSocketClient.getInstance().runLoop(context, handler);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        return Result.success();
    }
}
