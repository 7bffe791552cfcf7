/*
 * Keeps one long-lived TCP connection to the push server, cuts the incoming bytes into packets and
 * reacts to each one. runLoop runs on a caller-supplied background thread: it connects, reads into
 * buffer, gathers bytes in pendingBytes and passes each complete packet to dispatchPacket.
 * dispatchPacket chooses a handler from the command byte; most handlers parse a JSON array body,
 * acknowledge it with reportPushReceivedAsync, skip repeats using a local store, update
 * UserSession counters and post events through AppDataManager. reconnect may be called from
 * another thread and closes the socket so the loop opens a new one; state, socket and input are
 * shared between the two.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.bus.AppDataManager;
import app.common.CommonActions;
import app.common.UrlConfig;
import app.database.ConsultMessagePushCache;
import app.database.PushCheckStore;
import app.database.PushMessageDao;
import app.database.RecruitmentPushCache;
import app.home.adapter.PromoManager;
import app.session.CompetitionCache;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util.ApkInstallUtils;
import app.util.AppHelper;
import app.util.DebugLog;
import app.util.FormatUtils;
import app.util.NetworkUtils;
import app.util.ObjectCache;

import com.king.zxing.util.LogUtils;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.socket.BasicData;
import com.belvelix.cgxueba.view.recruitment_communication.view.RecruitmentCommunicationActivity;
import com.belvelix.cgxueba.view.toolbox.ToolBoxActivity;
import com.belvelix.cgxueba.view.toolbox.view.SchoolAreaSettingsActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import event.CommunityEvents;
import event.CouponExchangeEvent;

import apiconfig.ApiClient;
import apiconfig.RemoteApi;

import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;

import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.InformMessagePushIsSuccessReq;
import net.evmedor.retrofit.bean.req.SetLoginClientIdReq;
import net.evmedor.retrofit.bean.res.AuthenticationMessageInfo;
import net.evmedor.retrofit.bean.res.HomeworkCorrection;
import net.evmedor.retrofit.bean.res.IpResponseData;
import net.evmedor.retrofit.bean.res.PurviewData;
import net.evmedor.retrofit.bean.res.PushMessage;
import net.evmedor.retrofit.bean.res.PushMessageBean;
import net.evmedor.retrofit.bean.res.RecruitmentCommunication;
import net.evmedor.retrofit.bean.res.TopicPushMessageModel;
import net.evmedor.retrofit.bean.res.User;
import net.evmedor.retrofit.bean.res.VersionData;

import callback.ResponseCallback;

import org.json.JSONException;

import json.JsonUtils;

import org.json.JSONArray;

/**
 * There is one instance, reached through getInstance. Its connection fields are written both by
 * the loop thread and by reconnect.
 */
public class PushSocketClient {

    /**
     * The four states are only compared for equality. Each pass of runLoop first resets any state
     * other than stateConnected back to stateInit.
     */
    private final int stateInit = 2;
    private final int stateConnected = 3;

    private final int stateError = 4;

    private final int stateFailed = 5;

    /**
     * Volatile because runLoop and reconnect run on different threads and both change it.
     */
    private volatile int state = stateInit;

    private volatile InputStream input;
    /**
     * reconnect sets this flag. The loop then skips its five-second pause once and clears the
     * flag, so a requested reconnect happens at once.
     */
    private volatile boolean reconnecting;
    /**
     * Starts true, and runLoop sets it to false before looping while it stays false. A second call
     * to runLoop therefore returns at once, and isRunning reports true only until the loop has
     * started.
     */
    private boolean running = true;
    /**
     * Allocated on the first runLoop call as 15 * 1024 = 15360 bytes. That is the most a single
     * read can return.
     */
    private byte[] buffer;

    /**
     * Holds received bytes that don't yet make a whole packet and carries them from one read to
     * the next. Only runLoop touches it.
     */
    private final ArrayList<Byte> pendingBytes = new ArrayList<>();

    private volatile Socket socket;
    private final RemoteApi api;

    public boolean isRunning() {
        return running;
    }

    public static PushSocketClient getInstance() {
        return SingletonHolder.instance;
    }

    private PushSocketClient() {
        api = RemoteApi.getInstance();
    }

    /**
     * Never returns once started, so call it on a background thread. The context is used for the
     * network check and by every handler. The handler may be null, in which case packets are not
     * forwarded to it.
     */
    public void runLoop(Context context, Handler handler) {
        if (!running) {
            return;
        }
        running = false;

        if (buffer == null) {
            buffer = new byte[1024 * 15];
        }

        while (!running) {
            try {
                // A live connection keeps stateConnected across passes. Any other state restarts
                // from stateInit so the branch below decides whether to connect.
                if (state != stateConnected) {
                    state = stateInit;
                }

                // With no network the pass goes straight to the else branch at the end of the
                // loop, which waits five seconds and tries again.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    state = stateFailed;
                    DebugLog.logError("Socket connect fail because of net error");
                } else if (state != stateConnected || socket == null || socket.isClosed()) {
                    try {
                        // Any socket still open is shut down before it is replaced, so two
                        // connections never stay open at once. Failures here are only logged, and
                        // connecting still goes ahead.
                        if (socket != null && !socket.isClosed() && socket.isConnected()) {
                            socket.shutdownInput();
                            if (input != null) {
                                input.close();
                            }
                            input = null;
                            socket.close();
                            socket = null;
                        }
                    } catch (Exception ex) {
                        DebugLog.logError("Catch exception when close socket -- " + ex.getMessage());
                    }
                    DebugLog.logError("SocketIp:" + ApiClient.domain +"\nSocketPort:" + ApiClient.socketPort);
                    // The constructor connects and blocks. If it fails, the outer catch sets
                    // stateError, and that pass then sleeps in the else branch.
                    Socket newSocket = new Socket(ApiClient.domain, ApiClient.socketPort);
                    // Synchronized on this, like reconnect. That way reconnect can't run between
                    // storing the new socket, its stream and the connected state.
                    synchronized (this) {
                        socket = newSocket;
                        input = socket.getInputStream();
                        state = stateConnected;
                    }
                    DebugLog.logError("Socket connect success");
                }
            } catch (Exception e) {
                state = stateError;
                DebugLog.logError("Catch exception when connect socket -- " + e.getMessage());
            }
            if (state == stateConnected) {
                try {
                    // Blocks until data arrives. A result of -1 means the server closed the
                    // stream. It is turned into a SocketException so that it shares the reconnect
                    // handling below.
                    int bytesReaded = input.read(buffer);
                    if (bytesReaded < 0) {
                        throw new SocketException("End of stream");
                    }
                    for (int i = 0; i < bytesReaded; i++) {
                        pendingBytes.add(buffer[i]);
                    }
                    LogUtils.e("socket has new message:" + pendingBytes.size());
                    int pendingLength = pendingBytes.size();
                    // Each packet: 22-byte header (body length at offset 18), then the body
                    while (pendingLength >= 22) {
                        // Example: 30 pending bytes whose header gives a body length of 5 yield
                        // one 27-byte packet. That leaves 3 bytes, fewer than 22, so the loop
                        // stops and waits for the next read.
                        int bodyLength = FormatUtils.bytesToInt(pendingBytes, 18, 4);
                        // A negative length gives no way to find the next packet boundary, so
                        // every buffered byte is discarded.
                        if (bodyLength < 0) {
                            pendingBytes.clear();
                            break;
                        }
                        // Example: 30 pending bytes with a body length of 10 give 30 - 22 = 8,
                        // which is less than 10. The bytes stay buffered until a later read
                        // completes the packet.
                        if ((pendingLength - 22) < bodyLength) {
                            break;
                        }
                        // The packet is taken off the front of the list one byte at a time, so
                        // whatever remains starts at the next packet's header.
                        byte[] packetTemp = new byte[22 + bodyLength];
                        for (int i = 0; i < 22 + bodyLength; i++) {
                            packetTemp[i] = pendingBytes.get(0);
                            pendingBytes.remove(0);
                        }
                        pendingLength = pendingBytes.size();
                        // A handler that throws is only logged. The connection stays up, and any
                        // further complete packets already buffered are still dispatched.
                        try {
                            dispatchPacket(context, packetTemp, handler);
                        } catch (Exception e) {
                            DebugLog.logError("Catch exception when dispatch packet -- " + e.getMessage());
                        }
                    }
                } catch (SocketException e) {
                    // A broken connection discards partial bytes, because the next connection
                    // starts a new byte stream.
                    pendingBytes.clear();
                    state = stateFailed;
                    DebugLog.logError("Conn had been interrupted -- " + e.getMessage());
                    // After reconnect() the loop reconnects on the next pass without waiting.
                    // Otherwise it waits five seconds before trying again.
                    if (reconnecting) {
                        reconnecting = false;
                    } else {
                        try {
                            Thread.sleep(5000);
                        } catch (Exception ex) {
                        }
                    }
                } catch (Exception e) {
                    // Any other read error leaves the connection marked as live, so the next pass
                    // reads from the same stream again.
                    state = stateConnected;
                }
            } else {
                // Reached when connecting failed or the network is down. The loop waits five
                // seconds before the next attempt.
                state = stateFailed;
                DebugLog.logError("Conn no success");
                try {
                    Thread.sleep(5000);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Receives a whole packet of 22 header bytes plus the body. Nothing is returned; every result
     * leaves through UserSession, AppDataManager, the handler or network calls.
     */
    private void dispatchPacket(Context context, byte[] packet, Handler handler) {
        // Packets start with fixed marker bytes; the command sits at offset 12
        if (packet[0] != -31 || packet[1] != -28 || packet[2] != -30 || packet[3] != -29) {
            return;
        }
        // Java bytes are signed, so a command byte above 127 on the wire reads as a negative value
        // here. That is why -1, -2 and -3 appear among the cases.
        byte command = packet[12];
        // The body is decoded with the platform default charset, which is UTF-8 on Android. Most
        // handlers expect a JSON array; handleBasicData and handleIpInfo expect a JSON object.
        String content = new String(packet, 22, packet.length - 22);

        logPacketType(command);

        // Several commands share a handler and differ only in their flags. For example, 9 and 80
        // through 95 reach handleTopicMessage reading element 2, while 112 through 114 read
        // element 1. Commands 5 and -1 show a toast, while 99 through 103 and -3 do not. Unlisted
        // commands are ignored.
        if (command == 1) {
            handleBasicData(context, content);
        } else if (command == 2) {
            handleConsultTalk(context, command, content, handler);
        } else if (command == 13) {
            handleOutsourceTalk(context, command, content, handler);
        } else if (command == 3) {
            handleIpInfo(context, content);
        } else if (command == 5 || command == -1) {
            handleTextMessage(context, command, content, handler, true);
        } else if (command == 6) {
            handleRefreshPurview(context, content);
        } else if (command == 9 || (command >= 80 && command <= 95)) {
            handleTopicMessage(context, command, content, handler, false);
        } else if (command == 112 || command == 113 || command == 114) {
            handleTopicMessage(context, command, content, handler, true);
        } else if (command == 99 || command == 100 || command == 101 || command == 102 || command == 103) {
            handleTextMessage(context, command, content, handler, false);
        } else if (command == -3) {
            handleTextMessage(context, command, content, handler, false);
        } else if (command == 11) {
            handleRecruitmentTalk(context, command, content, handler);
        } else if (command == 12) {
            handleUserDataChanged(context, content);
        } else if (command == -2) {
            handleDeleteCommunityMessage(context, content);
        } else if (command == 14) {
            handleCouponExchange(context, content);
        } else if (command == 15) {
            // Command 15 carries no body that is read. It logs out and shows the duplicate-login
            // message, and sends no acknowledgement.
            AppDataManager.getInstance().post("main_logout", CommunityEvents.EMPTY);
            AppDataManager.getInstance().post("showToast", context.getString(R.string.login_duplicated_hint));
        }
    }

    private static void logPacketType(byte command) {
    }

    /**
     * Reads the type from element 1 and the push id from element 4, acknowledges the push and
     * posts a success event with that type. There is no duplicate check. A non-numeric type throws
     * NumberFormatException, which this catch doesn't cover, so it ends up in runLoop's catch
     * around dispatchPacket.
     */
    private void handleCouponExchange(Context context, String content) {
        try {
            JSONArray parser = new JSONArray(content);
            String type = parser.getString(1);
            String tempPushId = parser.getString(4);
            reportPushReceivedAsync(context, tempPushId);

            CouponExchangeEvent couponExchangeEvent = new CouponExchangeEvent();
            couponExchangeEvent.setType(Integer.parseInt(type));
            couponExchangeEvent.setSuccess(true);

            AppDataManager.getInstance().post("coupon_exchange_success", couponExchangeEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles command 1: the body is a JSON object parsed into BasicData and stored in UserSession
     * before anything else reads it. reportClientId later reads the client id back from
     * UserSession, so this order matters.
     */
    private void handleBasicData(Context context, String content) {
        BasicData basic = JsonUtils.fromJson(content, BasicData.class);
        if (basic == null) {
            return;
        }

        UserSession.getInstance().setBasicData(basic);

        User user = UserSession.getInstance().getUser();
        // If the session has no user yet, it is restored from the cached "userInfo" JSON. The
        // client id is then reported only when a user exists after that.
        if (user == null) {
            String userInfo = (String) ObjectCache.getCachedObjectOrDefault(context, "userInfo", "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserSession.getInstance().setUser(JsonUtils.fromJson(userInfo, User.class));
            }
            user = UserSession.getInstance().getUser();
        }

        if (user != null) {
            reportClientIdAsync(context);
        }

        AppDataManager.getInstance().post("main_reset_basic_data", basic);

        // Promotions are queued from the basic data only once the cached "hadLoadMainPage" flag is
        // true.
        if ((boolean) ObjectCache.getCachedObjectOrDefault(context, "hadLoadMainPage", Boolean.FALSE)) {
            PromoManager.getInstance().enqueue(basic);
        }

        // Each check compares the server's version number with the cached one and fetches fresh
        // data only when the server's is higher.
        checkWorkVersion(context, basic.getVerWork());
        checkSchoolVersion(context, basic.getVerSchool());

        // A share domain replaces ApiClient.webUrl, and UrlConfig.resetUrls rebuilds the URLs
        // derived from it.
        if (basic.getShareDomain() != null) {
            ApiClient.webUrl = basic.getShareDomain();
            UrlConfig.resetUrls();
        }

        // Sets debugMode when the installed version is not newer than the published version number
        // for the current mode. Example: version name "2.5" against 2.6 sets it. A name like
        // "2.5.1" fails float parsing and leaves debugMode unchanged. Outside release and test
        // mode it is always set.
        if (UrlConfig.releaseMode) {
            try {
                float versionName = Float.parseFloat(ApkInstallUtils.getVersionName(context));
                if (versionName <= basic.getXiaoMiAppMarketPublishedVersionNo()) {
                    UrlConfig.debugMode = true;
                }
            } catch (Exception e) {
            }
        } else if (UrlConfig.testMode) {
            try {
                float versionName = Float.parseFloat(ApkInstallUtils.getVersionName(context));
                if (versionName <= basic.getBaiduAppMarketPublishedVersionNo()) {
                    UrlConfig.debugMode = true;
                }
            } catch (Exception e) {
            }
        } else {
            UrlConfig.debugMode = true;
        }
    }

    /**
     * Handles topic pushes. broadcastCategoryMsg picks whether the payload is read from element 1
     * or element 2, and element 3 and element 4 are the message and push ids used to skip repeats.
     */
    private void handleTopicMessage(Context context, int cmd, String content, Handler handler, boolean broadcastCategoryMsg) {
        try {
            JSONArray parser = new JSONArray(content);
            String subCmd = "";
            if (parser.length() >= 7) {
                subCmd = parser.getString(6);
            }
            try {
                if (!TextUtils.isEmpty(subCmd)) {
                    // A numeric element 6 below 90 is handled as a text message with a toast
                    // instead. For example, "34" goes to handleTextMessage, while "90" or a
                    // non-numeric value stays here.
                    if (Integer.parseInt(subCmd) < 90) {
                        handleTextMessage(context, cmd, content, handler, true);
                        return;
                    }
                }
            } catch (Exception ex) {
            }
            String data = parser.getString(broadcastCategoryMsg ? 1 : 2);
            String messageId = parser.getString(3);
            String tempPushId = parser.getString(4);
            // Defaults to "0" when element 5 is absent. Only a positive parsed count replaces the
            // session total.
            String totalCount = "0";
            if (parser.length() >= 6) {
                totalCount = parser.getString(5);
            }

            try {
                int count = Integer.parseInt(totalCount);
                if (count > 0) {
                    UserSession.getInstance().setTotalCount(context, count);
                }
            } catch (Exception ex) {
            }

            // The acknowledgement is sent before the duplicate check, so a repeated push is still
            // acknowledged but is not counted or posted again.
            reportPushReceivedAsync(context, tempPushId);
            PushCheckStore pushCheckStore = new PushCheckStore(context);
            if (!pushCheckStore.hasPushCheck(messageId, tempPushId)) {
                pushCheckStore.savePushCheck(messageId, tempPushId);
                TopicPushMessageModel model = JsonUtils.fromJson(data, TopicPushMessageModel.class);
                if (model != null) {
                    // Tab indexes 0, 1 and 2 each raise one session counter by one. Any other
                    // index changes no counter, but the model is still posted.
                    switch (model.getDisplayTabIndex()) {
                        case 0:
                            UserSession.getInstance().setCommentCount(context, UserSession.getInstance().getCommentCount() + 1);
                            break;
                        case 1:
                            UserSession.getInstance().setOrderCount(context, UserSession.getInstance().getOrderCount() + 1);
                            break;
                        case 2:
                            UserSession.getInstance().setComplexCount(context, UserSession.getInstance().getComplexCount() + 1);
                            break;
                    }
                    AppDataManager.getInstance().post("cmd_community_message", model);
                }
                // The handler receives the raw body string, with the command as the message's what
                // value.
                if (handler != null) {
                    Message msg = handler.obtainMessage(cmd, content);
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by several commands. The array holds the alert text at 0, data at 1, message id at 3
     * and push id at 4, plus optional total count at 5, category at 6 and creation time at 7.
     * popToast controls whether the alert is also shown as a toast.
     */
    private void handleTextMessage(Context context, int cmd, String content, Handler handler, boolean popToast) {
        try {
            JSONArray parser = new JSONArray(content);
            int dataIndex = 1;
            String alert = parser.getString(0);
            String data = parser.getString(dataIndex);
            String messageId = parser.getString(3);
            String tempPushId = parser.getString(4);
            String category = "0";
            String totalCount = "0";
            if (parser.length() >= 6) {
                totalCount = parser.getString(5);
            }
            if (parser.length() >= 7) {
                category = parser.getString(6);
            }
            String createTime = "";
            if (parser.length() >= 8) {
                createTime = parser.getString(7);
            }

            try {
                int count = Integer.parseInt(totalCount);
                if (count > 0) {
                    UserSession.getInstance().setTotalCount(context, count);
                }
            } catch (Exception ex) {
            }
            LogUtils.e("推送文本消息:" + content);
            reportPushReceivedAsync(context, tempPushId);
            // Parsed before the duplicate check. A non-numeric category throws into the outer
            // catch after the acknowledgement has already gone out, and the message is neither
            // recorded nor posted.
            int categoryType = Integer.parseInt(category);
            PushCheckStore pushCheckStore = new PushCheckStore(context);
            if (!pushCheckStore.hasPushCheck(messageId, tempPushId)) {
                pushCheckStore.savePushCheck(messageId, tempPushId);
                // Category "34" is stored and posted like the others but does not raise the
                // notification count.
                if (!"34".equals(category)) {
                    UserSession.getInstance().setNotificationCount(context, UserSession.getInstance().getNotificationCount() + 1);
                }
                if (handler != null) {
                    Message msg = handler.obtainMessage(cmd, content);
                    handler.sendMessage(msg);
                }
                if (popToast) {
                    // The rich-text conversion and the toast event run on the main thread through
                    // ThreadManager.
                    ThreadManager.getInstance().postToMain(() -> showRichToast(context, alert));
                }
                PushMessage message = new PushMessage();
                message.setContent(alert);
                message.setCategroyType(categoryType);
                message.setRelData(data);
                message.setCreateTime(createTime);
                // For category 71, an authentication result of type 1 with real-name check info
                // sets the user's state to 1 or 0. The updated user is also written back to the
                // "userInfo" cache so that a restart sees the change.
                if (message.getCategroyType() == 71) {
                    AuthenticationMessageInfo messageInfo = JsonUtils.fromJson(data, AuthenticationMessageInfo.class);
                    if (messageInfo != null && messageInfo.getType() == 1 && messageInfo.getRealNameCheckInfo() != null) {
                        User user = UserSession.getInstance().getUser();
                        if (user != null) {
                            user.setMicoResumeState(messageInfo.getRealNameCheckInfo().isSuccess() ? 1 : 0);
                            ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(user));
                        }
                    }
                } else if (message.getCategroyType() == -1) {
                    HomeworkCorrection homeworkCorrection = JsonUtils.fromJson(message.getRelData(), HomeworkCorrection.class);
                    if (homeworkCorrection != null && homeworkCorrection.getPromptsType() == 1) {
                        PromoManager.getInstance().enqueue(homeworkCorrection);
                        AppDataManager.getInstance().post("home_refresh_novice_paradise", CommunityEvents.EMPTY);
                    }
                }
                AppDataManager.getInstance().post("cmd_community_message_notification", message);
            }
        } catch (Exception ex) {
            DebugLog.logError("Catch exception when handle text message -- " + ex.getMessage());
        }
    }

    /**
     * Element 1 holds the ids of messages to delete. The counters must be reduced before
     * deleteMessages runs, because countUnread reads the rows that the delete removes.
     */
    private void handleDeleteCommunityMessage(Context context, String content) {
        try {
            JSONArray parser = new JSONArray(content);
            String idsStr = parser.getString(1);
            String messageId = parser.getString(3);
            String tempPushId = parser.getString(4);

            reportPushReceivedAsync(context, tempPushId);

            PushCheckStore pushCheckStore = new PushCheckStore(context);
            if (!pushCheckStore.hasPushCheck(messageId, tempPushId)) {
                pushCheckStore.savePushCheck(messageId, tempPushId);
                if (!TextUtils.isEmpty(idsStr)) {
                    PushMessageDao pushMessageDao = new PushMessageDao(context);
                    // Each counter is reduced by the unread count for its own category: 90 for
                    // comments, 89 for notifications, 91 for orders and 92 for complex. The total
                    // is then recalculated from the four new values.
                    UserSession.getInstance().setCommentCount(context, (int) (UserSession.getInstance().getCommentCount() - pushMessageDao.countUnread(idsStr, 90)));
                    UserSession.getInstance().setNotificationCount(context, (int) (UserSession.getInstance().getNotificationCount() - pushMessageDao.countUnread(idsStr, 89)));
                    UserSession.getInstance().setOrderCount(context, (int) (UserSession.getInstance().getOrderCount() - pushMessageDao.countUnread(idsStr, 91)));
                    UserSession.getInstance().setComplexCount(context, (int) (UserSession.getInstance().getComplexCount() - pushMessageDao.countUnread(idsStr, 92)));
                    UserSession.getInstance().recalculateTotalCount(context);
                    pushMessageDao.deleteMessages(idsStr);

                    AppDataManager.getInstance().post("cmd_delete_community_msg", idsStr);
                    AppDataManager.getInstance().post("community_msg_refresh_count", CommunityEvents.EMPTY);
                    AppDataManager.getInstance().post("main_second_login", CommunityEvents.EMPTY);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts a toast and then always a logout, unless an exception occurs first. With a parsed body
     * the toast names the region and city; with an empty or unparsable body it shows the
     * other-phone message.
     */
    private void handleIpInfo(Context context, String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                IpResponseData data = JsonUtils.fromJson(content, IpResponseData.class);
                if (data != null) {
                    AppDataManager.getInstance().post("showToast", context.getString(R.string.login_suc_ip_info, data.getRegion(), data.getCity()));
                } else {
                    AppDataManager.getInstance().post("showToast", context.getString(R.string.login_other_phone));
                }
            } else {
                AppDataManager.getInstance().post("showToast", context.getString(R.string.login_other_phone));
            }
            AppDataManager.getInstance().post("main_logout", CommunityEvents.EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once unless UserSession.isCgwUser() is true. In that case the push is not even
     * acknowledged.
     */
    private void handleOutsourceTalk(Context context, int cmd, String content, Handler handler) {
        if (!UserSession.getInstance().isCgwUser()) {
            return;
        }
        try {
            JSONArray parser = new JSONArray(content);
            String messageId = parser.getString(3);
            String tempPushId = parser.getString(4);

            reportPushReceivedAsync(context, tempPushId);

            ConsultMessagePushCache consultMessagePushCache = new ConsultMessagePushCache(context);
            int userId = UserSession.getInstance().getUserId();
            // Repeats are tracked per user id together with the message and push ids, so the same
            // push for a different logged-in user counts as new.
            if (!consultMessagePushCache.existsPush(userId, messageId, tempPushId)) {
                consultMessagePushCache.savePush(userId, messageId, tempPushId);
                if (handler != null) {
                    Message msg = handler.obtainMessage(cmd, content);
                    handler.sendMessage(msg);
                }
                PushMessageBean message = new PushMessageBean();
                // Elements 0, 1 and 2 are copied into the bean as alert, data1 and data2 for the
                // subscribers of the outsource event.
                message.setAlert(parser.getString(0));
                message.setCmd(cmd);
                message.setData1(parser.getString(1));
                message.setData2(parser.getString(2));

                AppDataManager.getInstance().post("cmd_talk_to_me_outsource", message);
                AppDataManager.getInstance().post("main_third_login", CommunityEvents.EMPTY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleRefreshPurview(Context context, String content) {
        try {
            JSONArray parser = new JSONArray(content);
            String tempPushId = parser.getString(4);
            reportPushReceivedAsync(context, tempPushId);
            refreshPurview(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like handleOutsourceTalk but for every user, and posts the consult event instead.
     */
    private void handleConsultTalk(Context context, int cmd, String content, Handler handler) {
        try {
            JSONArray parser = new JSONArray(content);
            String messageId = parser.getString(3);
            String tempPushId = parser.getString(4);

            reportPushReceivedAsync(context, tempPushId);

            ConsultMessagePushCache consultMessagePushCache = new ConsultMessagePushCache(context);
            int userId = UserSession.getInstance().getUserId();
            if (!consultMessagePushCache.existsPush(userId, messageId, tempPushId)) {
                consultMessagePushCache.savePush(userId, messageId, tempPushId);
                if (handler != null) {
                    Message msg = handler.obtainMessage(cmd, content);
                    handler.sendMessage(msg);
                }
                PushMessageBean message = new PushMessageBean();
                message.setAlert(parser.getString(0));
                message.setCmd(cmd);
                message.setData1(parser.getString(1));
                message.setData2(parser.getString(2));

                AppDataManager.getInstance().post("cmd_talk_to_me_consult", message);
                AppDataManager.getInstance().post("main_third_login", CommunityEvents.EMPTY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles command 11. The acknowledgement and the per-user repeat check work as in the other
     * talk handlers, but repeats are recorded in RecruitmentPushCache.
     */
    private void handleRecruitmentTalk(Context context, int cmd, String content, Handler handler) {
        try {
            JSONArray parser = new JSONArray(content);
            String messageId = parser.getString(3);
            String tempPushId = parser.getString(4);

            reportPushReceivedAsync(context, tempPushId);

            RecruitmentPushCache recruitmentPushCache = new RecruitmentPushCache(context);
            int userId = UserSession.getInstance().getUserId();
            if (!recruitmentPushCache.existsPush(userId, messageId, tempPushId)) {
                recruitmentPushCache.savePush(userId, messageId, tempPushId);
                if (handler != null) {
                    Message msg = handler.obtainMessage(cmd, content);
                    handler.sendMessage(msg);
                }

                // The bean event is posted only when the current activity is the recruitment chat
                // screen.
                Activity activity = AppHelper.getInstance().getCurrentActivity();
                if (activity instanceof RecruitmentCommunicationActivity) {
                    PushMessageBean messageBean = new PushMessageBean();
                    messageBean.setAlert(parser.getString(0));
                    messageBean.setCmd(cmd);
                    messageBean.setData1(parser.getString(1));
                    messageBean.setData2(parser.getString(2));
                    AppDataManager.getInstance().post("talk_to_me_recruitment", messageBean);
                }

                // The parsed chat entry from element 2 is posted whatever screen is showing. Both
                // sender and login ids are set to the current user before it goes out.
                RecruitmentCommunication recruitmentCommunication = JsonUtils.fromJson(parser.getString(2), RecruitmentCommunication.class);
                if (recruitmentCommunication != null) {
                    recruitmentCommunication.setSendToUserId(userId);
                    recruitmentCommunication.setLoginUserId(userId);
                    AppDataManager.getInstance().post("talk_to_me_recruitment_msg", recruitmentCommunication);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acknowledges first, then stops if no user is logged in. Otherwise it refetches the user from
     * the server.
     */
    private void handleUserDataChanged(Context context, String content) {
        try {
            JSONArray parser = new JSONArray(content);
            String tempPushId = parser.getString(4);
            reportPushReceivedAsync(context, tempPushId);

            if (UserSession.getInstance().getUser() == null) {
                return;
            }

            api.getUserIcons(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        // The fetched user replaces the session user, and its raw JSON and phone
                        // number are cached before the change event is posted.
                        User user = JsonUtils.fromJson(response.getData(), User.class);
                        if (user == null) {
                            return;
                        }
                        UserSession.getInstance().setUser(user);
                        ObjectCache.putCachedObject(context, "userInfo", response.getData());
                        ObjectCache.putCachedObject(context, "phone", user.getMobileNo());

                        AppDataManager.getInstance().post("cmd_user_data_changed", CommunityEvents.EMPTY);
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    CommonActions.showNetworkError(context, errMsg);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The alert's rich markup is converted to a SpannableStringBuilder. Only its plain text is
     * posted, so any styling is lost in the toast.
     */
    private static void showRichToast(Context context, String content) {
        SpannableStringBuilder ssb = RichTextManager.getInstance().toSpannableText(context, content);
        AppDataManager.getInstance().post("showToast", ssb.toString());
    }

    /**
     * Tells the server that the push with this id arrived, together with the session check code
     * and user id. A success reply is ignored, and a failure shows a network error.
     */
    private void reportPushReceived(String tempPushId, Context context) {
        InformMessagePushIsSuccessReq informMessagePushIsSuccess = new InformMessagePushIsSuccessReq(UserSession.getInstance().getCheckCode());
        informMessagePushIsSuccess.setUserId(UserSession.getInstance().getUserId());
        informMessagePushIsSuccess.setTempPushId(tempPushId);
        api.informMessagePushIsSuccess(informMessagePushIsSuccess, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
            }

            @Override
            public void onFailure(String errMsg) {
                CommonActions.showNetworkError(context, errMsg);
            }
        });
    }

    /**
     * Started on the main thread through ThreadManager, which runLoop can't do itself because it
     * runs on the socket thread.
     */
    private void reportPushReceivedAsync(Context context, String tempPushId) {
        ThreadManager.getInstance().postToMain(() -> reportPushReceived(tempPushId, context));
    }

    /**
     * Synchronized with the connect block in runLoop. Closing the socket and its input makes the
     * loop's blocked read fail, and the loop then enters its SocketException branch. reconnecting
     * lets the loop reconnect without its usual five-second pause. The method does nothing unless
     * the loop is connected with a socket.
     */
    public synchronized void reconnect() {
        try {
            if (state == stateConnected && socket != null) {
                DebugLog.logError("close to reconnect");
                state = stateFailed;
                reconnecting = true;
                // An already closed socket only needs its stream closed. An open one is shut down,
                // then closed.
                if (socket.isClosed()) {
                    if (input != null) {
                        input.close();
                    }
                } else {
                    socket.shutdownInput();
                    if (input != null) {
                        input.close();
                    }
                    socket.close();
                }
                input = null;
                socket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If closing fails, the state is still changed away from connected, so the loop's next
            // pass tries a new connection.
            state = stateError;
        }
    }

    private void reportClientIdAsync(Context context) {
        ThreadManager.getInstance().postToMain(() -> reportClientId(context));
    }

    /**
     * Sends the client id from the stored BasicData, so it relies on handleBasicData having set
     * that data first.
     */
    private void reportClientId(Context context) {
        SetLoginClientIdReq setLoginClientId = new SetLoginClientIdReq(UserSession.getInstance().getCheckCode());
        setLoginClientId.setClientId(String.valueOf(UserSession.getInstance().getBasicData().getClientId()));
        setLoginClientId.setUserId(UserSession.getInstance().getUserId());
        api.setLoginClientId(setLoginClientId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // it is valid
                    AppDataManager.getInstance().post("main_request_new_message_count", CommunityEvents.EMPTY);
                } else {
                    // Result code "01" drops and reopens the socket, and "02" logs out with the
                    // duplicate-login message. Other failing codes are left to handleResponseCode
                    // alone.
                    if ("01".equals(response.getResultCode())) {
                        reconnect();
                    } else if ("02".equals(response.getResultCode())) {
                        AppDataManager.getInstance().post("main_logout", CommunityEvents.EMPTY);
                        AppDataManager.getInstance().post("showToast", context.getString(R.string.login_duplicated_hint));
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonActions.showNetworkError(context, errMsg);
            }
        });
    }

    /**
     * Fetches school data when nothing is cached or the server's number is higher. Example: cached
     * 3 with server 4 fetches, while server 3 does not.
     */
    private void checkSchoolVersion(Context context, int remoteVerSchool) {
        VersionData versionData = CompetitionCache.getInstance().getSchoolVersion();
        if (versionData == null || remoteVerSchool > versionData.getVersion()) {
            ThreadManager.getInstance().postToMain(() -> fetchSchoolVersion(context));
        }
    }

    private void checkWorkVersion(Context context, int remoteVerWork) {
        VersionData versionData = CompetitionCache.getInstance().getWorkVersion();
        if (versionData == null || remoteVerWork > versionData.getVersion()) {
            ThreadManager.getInstance().postToMain(() -> fetchWorkVersion(context));
        }
    }

    /**
     * On a successful, non-empty reply, stores the parsed version in CompetitionCache and caches
     * the raw JSON under "verWork".
     */
    private void fetchWorkVersion(Context context) {
        api.getWorkCategories(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response) && !TextUtils.isEmpty(response.getData())) {
                    VersionData versionData = JsonUtils.fromJson(response.getData(), VersionData.class);
                    if (versionData != null) {
                        CompetitionCache.getInstance().setWorkVersion(versionData);
                        ObjectCache.putCachedObject(context, "verWork", response.getData());
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonActions.showNetworkError(context, errMsg);
            }
        });
    }

    /**
     * Same as fetchWorkVersion, for the school list, cached under "verSchool".
     */
    private void fetchSchoolVersion(Context context) {
        api.getAreaSchools(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(null, response) && !TextUtils.isEmpty(response.getData())) {
                    VersionData versionData = JsonUtils.fromJson(response.getData(), VersionData.class);
                    if (versionData != null) {
                        CompetitionCache.getInstance().setSchoolVersion(versionData);
                        ObjectCache.putCachedObject(context, "verSchool", response.getData());
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonActions.showNetworkError(context, errMsg);
            }
        });
    }

    /**
     * Posts the fetch to the main thread, because handleRefreshPurview runs on the socket thread.
     */
    private void refreshPurview(Context context) {
        ThreadManager.getInstance().postToMain(() -> fetchPurview(context));
    }

    private void fetchPurview(Context context) {
        api.getUserPurviews(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    try {
                        PurviewData purviewData = JsonUtils.fromJson(response.getData(), PurviewData.class);
                        // If no user is loaded, this call throws and the catch below absorbs it,
                        // so nothing is cached or posted.
                        UserSession.getInstance().getUser().setPurviewData(purviewData);

                        ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));

                        Activity activity = AppHelper.getInstance().getCurrentActivity();
                        // The tool box event is posted only while one of these three screens is in
                        // front.
                        if (activity instanceof ToolBoxActivity || activity instanceof WebViewActivity || activity instanceof SchoolAreaSettingsActivity) {
                            AppDataManager.getInstance().post("tool_box_handler", 6);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    /**
     * The instance is created the first time getInstance loads this holder class.
     */
    private static final class SingletonHolder {
        static final PushSocketClient instance = new PushSocketClient();
    }
}
