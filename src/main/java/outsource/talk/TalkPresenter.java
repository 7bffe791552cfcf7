/*
 * Runs one outsource chat screen: it obtains the TalkSession, pages messages from the server into
 * a ChatAdapter, falls back to the local TalkContentStore when the screen stays empty, and sends
 * text and media messages. onNewIntent supplies a chat partner id or a session id; onResumed calls
 * loadSession, which fetches the session once and then loads messages, the project list and the
 * cooperation projects. Outgoing messages are added to the adapter and cache first, then sent, and
 * their rows are marked done or failed when the reply arrives. Pushes arrive through the bus
 * subscription registered in the constructor and removed in onDestroyed.
 */
package outsource.talk;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.home_message.view.ConsultantServantActivity;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import app.database.TalkContentStore;
import app.database.TalkProfileStore;
import event.CommunityEvents;
import callback.ResponseCallback;
import app.session.UserSession;
import app.talk.chat.ChatAdapter;
import app.util.AppHelper;
import app.util.FileUtils;
import json.JsonUtils;
import app.util.ListUtils;
import app.util2.DownloadHelper;
import app.view.outsource.OutsourceProjectView;

import java.util.Collections;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;
import net.evmedor.retrofit.bean.res.PushMessageBean;
import net.evmedor.retrofit.bean.res.TalkContent;
import net.evmedor.retrofit.bean.res.TalkContentProfile;
import net.evmedor.retrofit.bean.res.TalkDataInfo;
import net.evmedor.retrofit.bean.res.TalkSession;
import net.evmedor.retrofit.bean.res.UserBriefForTalk;

/**
 * Description: 会话主页面的Presenter
 *
 */

public class TalkPresenter extends FragmentPresenter {

    /**
     * When true, every push is handled as belonging to another session, and no last message is
     * posted on destroy.
     */
    private boolean justCheck;         // 是否只是查看
    /**
     * chatUserId comes from the intent and, once a session loads, is replaced by the first session
     * member who is not the current user.
     */
    private int chatUserId,          // 和谁聊天
            talkSessionId;         // 当前会话的Session Id
    private ChatAdapter adapter;
    private TalkSession talkSession;
    // 最后一条发送成功的消息
    private TalkContent pendingContent;
    /**
     * Stays true until the first non-empty server page, which clears any cached rows already
     * shown; while true the message cursor is 0.
     */
    private boolean firstLoad = true;
    private final OutsourceProjectView talkView;
    // 请求数据类
    private final app.talk.TalkPresenter repository;
    // 缓存聊天数据类
    private final TalkContentStore talkCache;
    // 缓存推送数据类
    private final TalkProfileStore pushCache;

    /**
     * The bus registration here is what delivers pushes to receiveMessage; onDestroyed removes it.
     */
    public TalkPresenter(OutsourceProjectView view) {
        super(view);
        this.talkView = view;
        repository = new app.talk.TalkPresenter(context, view.bindToLifecycle());
        talkCache = new TalkContentStore(context);
        pushCache = new TalkProfileStore(context);
        AppDataManager.getInstance().register(this);
    }

    // 发送聊天内容
    private void sendContent(final TalkContent talkContent, final int position) {
        // Without a session there is nowhere to send, so the session is requested again and the
        // new row is marked failed both on screen and in the cache, where resendMessage can pick
        // it up later.
        if (talkSession == null) {
            loadSession();
            talkView.showShortToast(context.getString(2131821360));
            adapter.setItemError(position, true);
            talkCache.updateErrorFlag(true, talkContent);
        } else {
            int talkId = talkContent.getTalkId();
            // A positive id means the server already stored the message, as on a resend after the
            // media step failed, so only the follow-up step runs.
            if (talkId > 0) {
                // 如果Id大于0，即消息已成功发送到服务端，调用相关接口更新或发送文件
                dispatchContent(talkContent, position);
            } else {
                // 调用发送聊天的消息接口,参数为会话Id、消息类型和消息内容
                String contentText = repository.getContentText(talkContent);

                // The request uses this presenter's talkSessionId rather than the one stored on
                // the content.
                repository.sendTalkMessage(talkSessionId, talkContent.getContentType(), contentText, new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // The row is found when the answer comes: an older page inserted above it
                        // moves it, and the first page's clear drops it (-1, no row to mark).
                        int row = adapter.getItems().indexOf(talkContent);
                        if (CommonActions.handleResponseCode(context, response)) {
                            // 获取并解析出进行聊天的相关信息
                            TalkDataInfo info = JsonUtils.parseObject(response.getData(), TalkDataInfo.class);
                            if (info != null) {
                                // State 0 means accepted: the server id is stored on the content
                                // and the follow-up runs for the row as found now, or -1 if it is
                                // gone.
                                if (info.getState() == 0) {
                                    talkContent.setTalkId(info.getTalkId());
                                    dispatchContent(talkContent, row);
                                } else if (info.getState() == 1) {
                                    // State 1 marks the message failed, then appends a bare footer
                                    // row with talkId -1, added only to the adapter and not to the
                                    // cache, and scrolls to it; any other state changes nothing.
                                    if (row >= 0) adapter.setItemError(row, true);
                                    talkCache.updateErrorFlag(true, talkContent);
                                    talkView.setOffPlatformVisibility(0);
                                    TalkContent footerContent = new TalkContent();
                                    footerContent.setTalkId(-1);
                                    adapter.addItem(footerContent);
                                    talkView.scrollChatToPosition(adapter.getItemCount() - 1);
                                }
                            } else {
                                // A missing or unparsable body, like a rejected response code
                                // below, leaves the message marked failed.
                                if (row >= 0) adapter.setItemError(row, true);
                                talkCache.updateErrorFlag(true, talkContent);
                            }
                        } else {
                            if (row >= 0) adapter.setItemError(row, true);
                            talkCache.updateErrorFlag(true, talkContent);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        int row = adapter.getItems().indexOf(talkContent);
                        if (row >= 0) adapter.setItemError(row, true);
                        talkCache.updateErrorFlag(true, talkContent);
                    }
                });
            }
        }
    }

    // 根据内容类型分发响应的操作
    private void dispatchContent(TalkContent talkContent, int position) {
        // Text (type 0) and any unlisted type fall to default, which only clears the progress and
        // error flags; types 2, 3 and 5 store the server id in the cache and post the media
        // through updateContentState, and 6 stores the id and hands the row to the adapter's
        // upload.
        switch (talkContent.getContentType()) {
            default:
                // 消息已经发送到服务端，刷新列表状态，并更新本地数据库
                if (position >= 0) adapter.setItemProgress(position, false);
                talkContent.setShowPb(false);
                talkContent.setShowError(false);
                talkCache.updateErrorFlag(false, talkContent);
                // Only the default branch sets it here; media types set it in updateContentState
                // once that request succeeds.
                pendingContent = talkContent;
                break;
            case 2:
            case 3:
            case 5:
                // 处理媒体类消息
                talkCache.updateTalkId(talkContent);
                updateContentState(talkContent, position);
                break;
            case 6:
                talkCache.updateTalkId(talkContent);
                adapter.uploadFile(talkContent, position);
                break;
        }
    }

    // 获取聊天列表第一条记录创建的时间
    private String getFirstCreateTime() {
        // 如果未有聊天消息，直接返回
        if (adapter.getItemCount() == 0) {
            // null is passed on as the cache query's cursor, and loadLocalHistory then appends
            // instead of inserting.
            return null;
        }
        // 获取会话列表里的第一条
        TalkContent firstMessage = adapter.getItem(0);
        // 将创建时间作为本地加载的游标
        return firstMessage.getCreateTime();
    }

    // 根据加载的方式获取游标
    private int getCursorTalkId(int loadType) {

        // 如果是首次加载或者聊天列表数据为空，直接返回
        if (firstLoad || adapter.getItemCount() == 0 || loadType == 0) {
            // A fresh screen, an empty list or type 0 asks from the start with cursor 0.
            return 0;
        }

        int startTalkId;

        // Results of -1 are appended below, so the cursor is the bottom row's id; other types are
        // inserted at the top and use the top row's id. With ids 101 to 120 on screen, -1 sends
        // 120 and 1 sends 101.
        if (loadType == -1) {
            // 获取聊天列表中最后一个元素的Id
            startTalkId = adapter.getItem(adapter.getItemCount() - 1).getTalkId();
        } else {
            // 获取聊天列表中第一个元素的Id
            startTalkId = adapter.getItem(0).getTalkId();
        }
        return startTalkId;
    }

    // 根据类型发送多媒体消息内容
    private void sendMediaByType(int type, String pathResult, String result) {
        if (type == 0) { // 图片
            // The check ignores case, so "a.GIF" is sent as type 3 like "a.gif"; other image paths
            // become type 2, result type 1 becomes 5, and any other type sends nothing.
            if (pathResult.toLowerCase().endsWith(".gif")) {
                sendNewContent(3, pathResult);
            } else {
                sendNewContent(2, pathResult);
            }
        } else if (type == 1) {
            sendNewContent(5, pathResult);
        }
    }

    // 重新发送消息的回调
    private void resendMessage(int position) {
        // 获取当前点击项的数据
        TalkContent item = adapter.getItem(position);
        // The current session id is written onto the row first, so a message built while
        // talkSessionId was still 0 is retried under the loaded session.
        item.setTalkSessionId(talkSessionId);
        // The spinner shows before sending; sendContent or its callbacks later replace it with
        // success or error.
        adapter.setItemProgress(position, true);
        // 重发消息
        sendContent(item, position);
    }

    // 从本地数据库加载聊天列表
    private void loadLocalHistory() {
        // 获取最早的聊天记录的时间
        String startCreateTime = getFirstCreateTime();

        // 本地加载聊天列表
        List<TalkContent> opponentContents = talkCache.loadMessages(talkSessionId, startCreateTime);

        // With an empty list, the cached rows are appended and the view is moved to the last
        // index. Otherwise older rows are inserted at the top and scrollChatBy(-100) is called
        // instead.
        if (ListUtils.isNotEmpty(opponentContents)) {
            // 列表为空时直接添加，否则插入到前面
            if (TextUtils.isEmpty(startCreateTime)) {
                adapter.addAll(opponentContents);
                talkView.scrollChatToPosition(adapter.getItemCount() - 1);
            } else {
                adapter.insertItems(0, opponentContents);
                talkView.scrollChatBy(-100);
            }
        }
    }

    // 发送文本内容的消息
    public void sendText(String text) {
        // While the view reports a hidden state, typed text is dropped without being stored or
        // sent.
        if (talkView.isHiddenState()) {
            return;
        }

        sendNewContent(0, text);
    }

    // 处理文件后发送
    public void uploadAndSend(String uploadDirPath, final int type) {
        if (uploadDirPath == null) {
            talkView.showShortToast(context.getString(2131821001));
            return;
        }

        // The output name is the source file name after its last slash, placed in the temp dir:
        // "/sdcard/x/pic.jpg" becomes tempDir + "pic.jpg"; a path with no slash keeps its whole
        // text because lastIndexOf gives -1.
        String zipOutFile = FileUtils.getTempDirPath(context) + uploadDirPath.substring(uploadDirPath.lastIndexOf('/') + 1);

        // Processing is asynchronous; the callback passes its result type and path to
        // sendMediaByType, which picks the content type.
        CommonActions.processImageAsync(context, uploadDirPath, type, zipOutFile, null,
                (resultType, pathResult, result) -> sendMediaByType(resultType, pathResult, result));
    }

    // 发送新内容,参数：消息类型(文本、工程文件等)，消息内容
    public void sendNewContent(int contentType, String contentObj) {

        // 根据参数构造填充消息模型
        TalkContent talkContent = repository.buildTalkContent(talkSessionId, contentType, contentObj);

        // 刷新列表，显示在聊天内容列表界面中
        adapter.addItem(talkContent);
        // The new row is the last one, so its index is itemCount - 1; sendContent gets this index,
        // and later replies look the row up again by indexOf.
        talkView.scrollChatToPosition(adapter.getItemCount() - 1);
        // 保存本地缓存
        talkCache.saveContent(talkContent);
        // 发送消息内容
        sendContent(talkContent, adapter.getItemCount() - 1);
    }

    // 加载会话数据的入口
    public void loadTalkMessages(final int loadType) {

        // 如果当前为空，重新获取数据
        if (talkSession == null) {
            // Without a session this call only fetches it; loadSession's success path calls back
            // here with -1.
            loadSession();
            return;
        }

        // With no logged-in user, no request is made.
        if (UserSession.getInstance().getUser() == null) {
            return;
        }

        // 获取加载类型的游标Id
        int startTalkId = getCursorTalkId(loadType);

        // 根据会话Id和游标获取聊天列表内容
        repository.loadTalkContents(loadType, talkSessionId, startTalkId, new ResponseCallback() {

            // 网络请求完后
            @Override
            public void onFinish() {
                // An empty screen after the request, whether it failed or returned nothing, is
                // filled from the cache when the session id is known.
                if (adapter.getItemCount() == 0 && talkSessionId > 0) {
                    // 从本地数据库读取历史记录
                    loadLocalHistory();
                }

                // These run after every request, success or failure: the session is marked read,
                // the refresh indicator stops, and the bus is told to clear this session's red
                // point.
                talkCache.markSessionRead(talkSessionId);

                talkView.finishRefresh();
                AppDataManager.getInstance().post("outsource_talk_remove_red_point", talkSessionId);
                AppDataManager.getInstance().post("main_third_login", CommunityEvents.INSTANCE);
            }

            // 请求成功后解析数据
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // 获取响应数据的Data信息
                    String data = response.getData();
                    // 解析Data信息为聊天内容Model
                    List<TalkContent> beans = JsonUtils.parseList(data, new TypeToken<List<TalkContent>>() {
                    });
                    if (ListUtils.isNotEmpty(beans)) {
                        // 首次更新时，清空适配器列表
                        if (firstLoad) {
                            adapter.clear();
                            firstLoad = false;
                        }
                        // The page's order is flipped before merging, so it is shown in the
                        // reverse of the order the server sent.
                        Collections.reverse(beans);

                        if (ListUtils.isNotEmpty(adapter.getItems())) {
                            // For each existing row, the first page item with the same talkId is
                            // removed; breaking right after remove keeps the inner loop from
                            // continuing over the changed list.
                            for (final TalkContent exist : adapter.getItems()) {
                                for (final TalkContent bean : beans) {
                                    if (exist.getTalkId() == bean.getTalkId()) {
                                        beans.remove(bean);
                                        break;
                                    }
                                }
                            }
                        }
                        // Sender name and avatar come from the session's member list; a sender not
                        // in it keeps whatever the server sent.
                        for (final TalkContent dedupeBean : beans) {
                            for (final UserBriefForTalk user : talkSession.getTalkUsers()) {
                                // 如果Id相同，填充头像和名称信息
                                if (dedupeBean.getSendUserId() == user.getUserId()) {
                                    dedupeBean.setShowName(user.getNickName());
                                    dedupeBean.setHeadImageUrl(user.getHeadImageUrl());
                                    break;
                                }
                            }
                        }

                        // If every item was a duplicate, nothing is shown or cached.
                        if (beans.size() > 0) {
                            // 下拉加载的聊天数据填充到最后,否则添加到前面
                            if (loadType == -1) {
                                adapter.addAll(beans);
                                talkView.scrollChatToPosition(adapter.getItemCount() - 1);
                            } else {
                                adapter.insertItems(0, beans);
                                talkView.scrollChatBy(-100);
                            }

                            //已经缓存聊天条数
                            long currentCacheCount = talkCache.countSessionMessages(talkSessionId);
                            // 缓存100条保存到本地缓存
                            if (currentCacheCount < 100) {
                                if (beans.size() + currentCacheCount > 100) {
                                    talkCache.saveContents(beans.subList(beans.size() - (int) (100 - currentCacheCount), beans.size()));
                                } else {
                                    talkCache.saveContents(beans);
                                }
                            }
                        }
                    }
                }
            }

            // 请求失败的回调
            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    public void loadSession() {

        // 如果与特定人的聊天还没创建
        if (talkSession == null) {
            ResponseCallback callback = new ResponseCallback() {
                // 网络请求完后从本地读取记录
                @Override
                public void onFinish() {
                    // Local history is read only when the session request succeeded and the screen
                    // is still empty with a known session id.
                    if (!failed) {
                        // 当前会话列表为空且会话Id有效
                        if ( adapter.getItemCount() == 0 && talkSessionId > 0) {
                            loadLocalHistory();
                        }
                    }

                    talkView.finishRefresh();
                }

                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        // 获取响应数据的Data信息
                        String data = response.getData();
                        // 解析Data信息为聊天会话Model
                        talkSession = JsonUtils.parseObject(data, TalkSession.class);
                        // talkSessionId takes the server's value, which matters when the screen
                        // was opened with only a chat partner id.
                        if (talkSession != null) {
                            // 特定聊天的会话Id
                            talkSessionId = talkSession.getTalkSessionId();
                            // 加载会话消息数据
                            loadTalkMessages(-1);
                            for (UserBriefForTalk user : talkSession.getTalkUsers()) {
                                // 如果是跟自己聊天的用户
                                if (user.getUserId() != UserSession.getInstance().getUserId()) {
                                    chatUserId = user.getUserId();
                                    break;
                                }
                            }

                            // 加载项目列表
                            loadTalkProjects();
                            // 加载与聊天对象合作的项目
                            loadSessionProjects();
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                }
            };
            // A partner id takes priority; otherwise the session is looked up by the id from the
            // intent, which may be 0.
            if (chatUserId > 0) {
                // 根据用户Id获取聊天Session数据
                repository.loadSingleTalkSession(chatUserId, callback);
            } else {
                // 根据聊天Id获取会话Session数据
                repository.loadTalkSessionById(talkSessionId, callback);
            }
        } else {
            // 如果聊天会话不为空,则加载聊天会话数据
            loadTalkMessages(-1);
        }
    }

    // 布局适配器
    public void bindAdapter(RecyclerView view) {
        adapter = new ChatAdapter(context, talkView);
        view.setAdapter(adapter);
        // Each resend tap passes the row position to resendMessage.
        adapter.setListener(position -> {
            // 重新发送消息
            resendMessage(position);
        });
    }

    // 读取意图参数
    @Override
    public void onNewIntent(Intent intent) {
        // The three extras default to 0, 0 and false; with both ids 0, loadSession asks for
        // session 0.
        super.onNewIntent(intent);
        // 根据聊天人Id与聊天Session获取聊天内容
        chatUserId = intent.getIntExtra("chatWithUserId", 0);
        talkSessionId = intent.getIntExtra("talkSessionId", 0);
        justCheck = intent.getBooleanExtra("isJustCheck", false);
    }


    @Override
    public void onDestroyed() {
        // Downloads are cancelled first; the last confirmed message is posted only when this is
        // not a check-only screen, stamped with this session's id.
        DownloadHelper.cancelAll();
        // 更新聊天Session列表中,最后一条聊天消息
        if (null != pendingContent && !justCheck) {
            pendingContent.setTalkSessionId(talkSessionId);
            AppDataManager.getInstance().post("outsource_talk_update_last_chat",
                    pendingContent);
        }

        // An exception from unregister is printed and swallowed, so trimSessionMessages and release
        // still run.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache is then trimmed for this session and the loader released before the base class
        // finishes.
        talkCache.trimSessionMessages(talkSessionId);
        repository.release();
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Runs on every resume, so returning to the screen fetches rows after the bottom row once
        // a session exists.
        loadSession();
    }

    @Subscribe(
            tags = {
                    @Tag("cmd_talk_to_me_outsource")
            },
            // 接收消息的回调逻辑
            thread = EventThread.MAIN_THREAD
    )
    public void receiveMessage(final PushMessageBean pushMessageBean) {

        // 获取推送的消息内容
        TalkContentProfile profile = JsonUtils.parseObject(pushMessageBean.getData2(), TalkContentProfile.class);

        // A push without parsable content is ignored; otherwise its session id is copied onto the
        // message so the comparison and cache writes below use it.
        if (profile != null && profile.getTalkContent() != null) {
            profile.getTalkContent().setTalkSessionId(profile.getTalkSessionId());

            // 如果是其他会话的消息，显示未读消息红点标志和通知
            if (justCheck || profile.getTalkContent().getTalkSessionId() != talkSessionId) {
                profile.getTalkContent().setIsNewMsg(1);
                talkCache.saveContent(profile.getTalkContent());
                pushCache.saveProfile(profile);
                AppDataManager.getInstance().post("main_third_login", CommunityEvents.INSTANCE);
                AppDataManager.getInstance().post("consultant_receive_message",
                        profile.getTalkContent());
                // The notification title is the alert text before its first hyphen, and the body
                // is the whole alert: "A-hi" gives the title "A"; with no hyphen both are the full
                // text.
                String settingText = pushMessageBean.getAlert().split("-")[0];
                String content = pushMessageBean.getAlert();
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setClass(context, ConsultantServantActivity.class);
                openIntent.putExtra("from", 1);
                if (AppHelper.toastStyle == 0) {
                    AppHelper.sendNotification(context, "CGXueBa_OutSource", settingText, content, openIntent, 5);
                }
            } else {
                // 当前会话的消息，直接加入列表中，更新本地数据库Message数据
                boolean alreadyExist = false;
                // A push already shown, matched by talkId, is not added again but is still saved
                // with flag 0 and forwarded on the bus.
                for (TalkContent exist : adapter.getItems()) {
                    // 如果存在,则只更新本地数据
                    if (exist.getTalkId() == profile.getTalkContent().getTalkId()) {
                        alreadyExist = true;
                        break;
                    }
                }

                // Names and avatars are filled only once the session has loaded.
                if (talkSession != null) {
                    for (final UserBriefForTalk user : talkSession.getTalkUsers()) {
                        if (profile.getTalkContent().getSendUserId() == user.getUserId()) {
                            profile.getTalkContent().setShowName(user.getNickName());
                            profile.getTalkContent().setHeadImageUrl(user.getHeadImageUrl());
                            break;
                        }
                    }
                }

                // 不存在在列表里面,则加入其中,否则只更新数据库的状态
                if (!alreadyExist) {
                    adapter.addItem(profile.getTalkContent());
                    talkView.scrollChatToPosition(adapter.getItemCount() - 1);
                }

                profile.getTalkContent().setIsNewMsg(0);
                talkCache.saveContent(profile.getTalkContent());
                pushCache.saveProfile(profile);
                AppDataManager.getInstance().post("consultant_receive_message",
                        profile.getTalkContent());
            }
        }
    }

    // 更新相关内容(主要是图片、语音、文件等内容)
    private void updateContentState(final TalkContent talkContent, final int position) {

        // The message is identified by the server id stored during dispatchContent, so this runs
        // only after sendTalkMessage was accepted or on a resend with that id.
        repository.sendTalkMedia(talkContent.getTalkId(), repository.getContentText(talkContent), talkContent.getContentType(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Found when the answer comes, as in sendContent.
                int row = adapter.getItems().indexOf(talkContent);
                if (CommonActions.handleResponseCode(context, response)) {
                    // 请求成功
                    if (row >= 0) adapter.setItemProgress(row, false);
                    talkContent.setShowPb(false);
                    talkContent.setShowError(false);
                    // 更新本地数据库的对应状态
                    talkCache.updateErrorFlag(false, talkContent);
                    pendingContent = talkContent;
                } else {
                    if (row >= 0) adapter.setItemError(row, true);
                    talkCache.updateErrorFlag(true, talkContent);
                }
            }

            @Override
            public void onFailure(String message) {
                // 请求失败
                int row = adapter.getItems().indexOf(talkContent);
                if (row >= 0) adapter.setItemError(row, true);
                talkCache.updateErrorFlag(true, talkContent);
            }
        });
    }

    public int getChatUserId() {
        return chatUserId;
    }

    // 加载与聊天对象合作的项目
    public void loadSessionProjects() {
        // Called from loadSession after the partner id is resolved, so the request uses the
        // session's other member.
        repository.loadCooperationProjectsForTalk(chatUserId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // 获取响应数据的Data
                    String data = response.getData();
                    // 解析出项目列表的Model集合
                    List<OutSourceProjectList> beans = JsonUtils.parseList(data, new TypeToken<List<OutSourceProjectList>>() {
                    });
                    // The parsed list is handed to the view even when it is null or empty.
                    talkView.showMoreProjects(beans);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // 加载项目列表
    public void loadTalkProjects() {
        repository.loadProjectsForTalk(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // 获取响应数据的Data
                    String data = response.getData();
                    // 解析出项目列表的Model集合
                    List<OutSourceProjectList> beans = JsonUtils.parseList(data, new TypeToken<List<OutSourceProjectList>>() {
                    });
                    talkView.showProjectList(beans);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public boolean hasSession() {
        // True once a session response has been parsed into a TalkSession; a later unparsable
        // response sets it back to null.
        return talkSession != null;
    }
}
