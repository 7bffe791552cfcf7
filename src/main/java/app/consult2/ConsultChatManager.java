/*
 * Sends and loads consultation chat data for the session user and builds local placeholder
 * messages for the chat list. Most calls build a request carrying the session check code and user
 * id, then hand it to dataSource with the caller's callback and view. Media files over 5 MB take a
 * chunked path: startChunkedUpload registers a random key with a chunk count and the caller's
 * callback, then sendMultimediaChunk sends the chunks one after another. Each success posts to
 * uiHandler, which counts down and reports completion at zero. release stops that counting and
 * chaining.
 */
package app.consult2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.CommonActions;

import app.emotion.EmotionHelper;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;

import app.rx.subscriber.DisposableResourceSubscriber;

import app.session.UserSession;

import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.FormatUtils;

import app.util2.DateUtils;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ConsultAttachMultimediaPublish;
import net.evmedor.retrofit.bean.req.GetConsultHistoryRecordsReq;
import net.evmedor.retrofit.bean.req.SendConsultContentReq;
import net.evmedor.retrofit.bean.req.SendConsultMultimediaReq;
import net.evmedor.retrofit.bean.res.ConsultMessageModel;
import net.evmedor.retrofit.bean.res.PlainImageVideoModel;

public class ConsultChatManager
extends BaseRetrofitPresenter {
    /**
     * The last subscriber returned by observeMessages, kept so the next call can dispose it while
     * it is still active.
     */
    private DisposableResourceSubscriber pendingRequest;
    // Remaining chunk count per upload key
    private final Map<String, Integer> pendingCounts = new HashMap<>();
    /**
     * Caller callbacks per upload key. An entry is removed whenever it is invoked: on completion,
     * on an unsuccessful response, or on a network failure.
     */
    private final Map<String, ResponseCallback> pendingCallbacks = new HashMap<>();
    /**
     * Runs on the main looper, so count updates from chunk successes are applied one at a time in
     * posting order. Message what 1 carries the upload key in obj.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                String key = String.valueOf(message.obj);
                // A missing key leaves current at 0, so a late message for a cleared upload takes
                // the completion branch, finds no callback and only removes absent entries.
                int current = 0;
                Integer cnt = ConsultChatManager.this.pendingCounts.get(key);
                if (cnt != null) {
                    current = cnt - 1;
                }
                // Example: an upload of 3 chunks starts at 3. Messages bring it to 2, then 1, and
                // the third makes current 0, which fires the callback.
                if (current == 0) {
                    ResponseCallback cb = ConsultChatManager.this.pendingCallbacks.get(key);
                    if (cb != null) {
                        // The caller gets a fresh Response with result code "00", not any server
                        // response from the chunks.
                        Response res = new Response();
                        res.setResultCode("00");
                        cb.onSuccess(res);
                    }
                    ConsultChatManager.this.pendingCounts.remove(key);
                    ConsultChatManager.this.pendingCallbacks.remove(key);
                    return;
                }
                // The decremented count is stored only while chunks remain; the zero case has
                // already returned after removing the key.
                ConsultChatManager.this.pendingCounts.put(key, current);
            }
        }
    };

    public ConsultChatManager(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    // Uploads one 5 MB chunk and continues with the next one on success
    private void sendMultimediaChunk(final int chatUserId, final String path, final int msgContentType, final boolean isFromServer, final String uploadFileName, final int totalChunks, final int chunkIndex) {
        SendConsultMultimediaReq multimediaReq = new SendConsultMultimediaReq(UserSession.getInstance().getCheckCode());
        ConsultAttachMultimediaPublish attachPublish = new ConsultAttachMultimediaPublish();
        multimediaReq.setFromServer(isFromServer);
        multimediaReq.setSendFromUserId(UserSession.getInstance().getUserId());
        multimediaReq.setSendToUserId(chatUserId);
        attachPublish.setMessageContentType(msgContentType);
        attachPublish.setUploadFileName(uploadFileName);
        attachPublish.setChunkCount(totalChunks);
        // chunkIndex counts from 1 in this method but is sent 0-based, so chunk 1 goes out as
        // index 0.
        attachPublish.setChunkIndex(chunkIndex - 1);
        multimediaReq.setConsultAttachMultimediaPublish(attachPublish);
        // Backslashes become slashes so the part name is the text after the last separator for
        // either style of path; for example, dir\clip.mp4 gives clip.mp4.
        String file = path.replace("\\", "/");
        // Reads up to 5242880 bytes (5 MiB) starting at (chunkIndex - 1) * 5242880; chunk 2 starts
        // at byte 5242880. The L suffix makes the offset a long, so it does not overflow past
        // 2147483647 bytes, which int arithmetic would from chunk 411 on.
        multimediaReq.putFileBytes(file.substring(file.lastIndexOf("/") + 1), FileUtils.readChunk(this.context, file, (chunkIndex - 1) * 5242880L, 5242880));
        RemoteApi.getInstance().sendConsultMultimedia(multimediaReq, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // An unsuccessful response stops the chain and hands that response to the caller's
                // callback; a handler nulled by release stops it without posting a count.
                if (CommonActions.handleResponseCode(ConsultChatManager.this.context, response) && ConsultChatManager.this.uiHandler != null) {
                    // The count is posted before the next chunk starts. Chunks go out strictly one
                    // after another because only a success starts the next one.
                    ConsultChatManager.this.uiHandler.sendMessage(ConsultChatManager.this.uiHandler.obtainMessage(1, 0, 0, uploadFileName));
                    int current = chunkIndex;
                    int total = totalChunks;
                    // The last chunk, where chunkIndex equals totalChunks, sends no follow-up;
                    // completion is then reported from uiHandler.
                    if (current != total) {
                        ConsultChatManager.this.sendMultimediaChunk(chatUserId, path, msgContentType, isFromServer, uploadFileName, total, current + 1);
                    }
                } else if (ConsultChatManager.this.uiHandler != null) {
                    ResponseCallback listener = ConsultChatManager.this.pendingCallbacks.remove(uploadFileName);
                    ConsultChatManager.this.pendingCounts.remove(uploadFileName);
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Shows the error, passes the message to the caller's callback if it is still
                // registered, then drops the upload's entries. No further chunk is sent, so the
                // upload stops at this chunk.
                CommonActions.showNetworkError(ConsultChatManager.this.context, msg);
                ResponseCallback listener = ConsultChatManager.this.pendingCallbacks.get(uploadFileName);
                if (listener != null) {
                    listener.onFailure(msg);
                }
                ConsultChatManager.this.pendingCallbacks.remove(uploadFileName);
                ConsultChatManager.this.pendingCounts.remove(uploadFileName);
            }
        }, this.view);
    }

    private void startChunkedUpload(int chatUserId, String path, int msgContentType, boolean isFromServer, ResponseCallback callback) {
        // The random key names this upload in both maps and is sent as the upload file name of
        // every chunk, so uploads running at the same time keep separate counts.
        String uploadFileNameTemp = FormatUtils.randomUuid();
        // Example: a 12582912-byte file gives 12582912 / 5242880.0 = 2.4, rounded up to 3 chunks.
        int totalChunks = (int) Math.ceil(FileUtils.getFileSize(path) / 5242880.0d);
        // Both entries must be in place before the first chunk is sent, because its response
        // handling reads them.
        this.pendingCounts.put(uploadFileNameTemp, totalChunks);
        this.pendingCallbacks.put(uploadFileNameTemp, callback);
        sendMultimediaChunk(chatUserId, path, msgContentType, isFromServer, uploadFileNameTemp, totalChunks, 1);
    }

    /**
     * Builds a local placeholder: consultId -1, localKey as the convenient data id, current time,
     * progress shown. Types 2 and 3 with localKey <= 0, and type 5, get JSON with the path and
     * measured width and height as content; otherwise pathOrText is used unchanged.
     */
    public ConsultMessageModel buildMessageModel(int msgContentType, String pathOrText, int chatUserId, int localKey) {
        ConsultMessageModel consultMessageModel = new ConsultMessageModel();
        consultMessageModel.setConsultId(-1);
        consultMessageModel.setConvenientDataId(localKey);
        String content = pathOrText;
        consultMessageModel.setMessageContentType(msgContentType);
        if ((msgContentType == 2 || msgContentType == 3) && localKey <= 0) {
            PlainImageVideoModel plainImageVideoModel = new PlainImageVideoModel();
            plainImageVideoModel.setPath(pathOrText);
            int[] size = BitmapUtils.getImageSize(this.context, pathOrText);
            plainImageVideoModel.setWidth(size[0]);
            plainImageVideoModel.setHeight(size[1]);
            content = JsonUtils.toJson(plainImageVideoModel);
        } else if (msgContentType == 5) {
            PlainImageVideoModel videoModel = new PlainImageVideoModel();
            videoModel.setPath(pathOrText);
            int[] wAndH = FileUtils.getVideoSize(this.context, pathOrText);
            videoModel.setWidth(wAndH[0]);
            videoModel.setHeight(wAndH[1]);
            content = JsonUtils.toJson(videoModel);
        }
        consultMessageModel.setContent(content);
        consultMessageModel.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // A user with purview 1 fills serverUserId with their own id, and the chat partner becomes
        // the consulter. Otherwise serverUserId is 0 and the user is the consulter.
        if (UserSession.getInstance().hasPurview(1)) {
            consultMessageModel.setServerUserId(UserSession.getInstance().getUserId());
            consultMessageModel.setConsulterUserId(chatUserId);
            consultMessageModel.setFromServer(true);
        } else {
            consultMessageModel.setServerUserId(0);
            consultMessageModel.setConsulterUserId(UserSession.getInstance().getUserId());
            consultMessageModel.setFromServer(false);
        }
        consultMessageModel.setSendHeadImgUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        consultMessageModel.setSendNickName(UserSession.getInstance().getUser().getNickname());
        consultMessageModel.setIsNewMsg(0);
        consultMessageModel.setShowPb(true);
        return consultMessageModel;
    }

    /**
     * Disposes the previous subscriber first if it is still active, so only the newest detail
     * request from this manager stays subscribed.
     */
    public void observeMessages(int chatUserId, int lastConsultId, ResponseCallback callback) {
        DisposableResourceSubscriber disposableResourceSubscriber = this.pendingRequest;
        if (disposableResourceSubscriber != null && !disposableResourceSubscriber.isDisposed()) {
            this.pendingRequest.dispose();
        }
        this.pendingRequest = this.dataSource.getConsultDetail(chatUserId, lastConsultId, callback, this.view);
    }

    /**
     * Asks for 20 records. A criticalId of 0 sets requestLast to true; any other id sets it to
     * false and is sent as the critical consult id.
     */
    public void loadHistoryRecords(int chatUserId, int criticalId, ResponseCallback callback) {
        GetConsultHistoryRecordsReq req = new GetConsultHistoryRecordsReq(UserSession.getInstance().getCheckCode());
        req.setCount(20);
        req.setCurrentUserId(UserSession.getInstance().getUserId());
        req.setConsulterUserId(chatUserId);
        req.setCriticalConsultId(criticalId);
        req.setRequestLast(criticalId == 0);
        this.dataSource.getConsultHistoryRecords(req, callback, this.view);
    }

    /**
     * Drops queued count messages and nulls uiHandler. After that, chunk successes neither count
     * nor chain, and a second call does nothing because of the null check.
     */
    public void release() {
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.uiHandler = null;
        }
    }

    /**
     * When isFromServer is false, the recipient id sent is 0 whatever chatUserId holds. The third
     * argument goes out unchanged as the content or tag id.
     */
    public void sendTextContent(int chatUserId, int msgContentType, String convenientDataIdOrTagId, boolean isFromServer, ResponseCallback callback) {
        SendConsultContentReq sendConsultContentReq = new SendConsultContentReq(UserSession.getInstance().getCheckCode());
        sendConsultContentReq.setSendFromUserId(UserSession.getInstance().getUserId());
        if (!isFromServer) {
            chatUserId = 0;
        }
        sendConsultContentReq.setSendToUserId(chatUserId);
        sendConsultContentReq.setContentOrTagId(convenientDataIdOrTagId);
        sendConsultContentReq.setContentType(msgContentType);
        sendConsultContentReq.setFromServer(isFromServer);
        this.dataSource.sendConsultContent(sendConsultContentReq, callback, this.view);
    }

    /**
     * Passes localKey -1, so types 2 and 3 get JSON content with the measured width and height.
     */
    public ConsultMessageModel buildTextMessageModel(int msgContentType, String text, int chatUserId) {
        return buildMessageModel(msgContentType, text, chatUserId, -1);
    }

    /**
     * Sends the same config request as loadConsultSummary.
     */
    public void loadConsultInfo(ResponseCallback callback) {
        this.dataSource.getConsultConfig(callback, this.view);
    }

    public void loadConsultSummary(ResponseCallback callback) {
        this.dataSource.getConsultConfig(callback, this.view);
    }

    /**
     * Every area school's consultant telephone, sent with the session's check code.
     */
    public void getAreaSchoolTelephones(ResponseCallback callback) {
        this.dataSource.getSchoolTels(UserSession.getInstance().getCheckCode(), callback, this.view);
    }

    /**
     * Type 1 sends path converted by EmotionHelper.getStickerBaseName as the upload file name, with
     * no file bytes. Types 2, 3 and 5 return without calling the callback if the file is missing.
     * Other types send no payload.
     */
    public void sendMultimedia(int chatUserId, boolean isFromServer, String path, int msgContentType, ResponseCallback callback) {
        SendConsultMultimediaReq multimediaReq = new SendConsultMultimediaReq(UserSession.getInstance().getCheckCode());
        ConsultAttachMultimediaPublish attachPublish = new ConsultAttachMultimediaPublish();
        if (msgContentType == 1) {
            attachPublish.setUploadFileName(EmotionHelper.getStickerBaseName(path));
        } else if (msgContentType == 2 || msgContentType == 3 || msgContentType == 5) {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            // Files above 5 MB are uploaded in chunks
            if (file.length() > 5242880L) {
                // The chunked path builds its own requests for each chunk and reports through
                // pendingCallbacks, so this request object is dropped. A file of exactly 5242880
                // bytes still goes in one request.
                startChunkedUpload(chatUserId, path, msgContentType, isFromServer, callback);
                return;
            }
            // The whole file is read into memory and attached under its own file name.
            multimediaReq.putFileBytes(file.getName(), FileUtils.readBytes(this.context, file.getAbsolutePath()));
        }
        // Type 1, and types other than 1, 2, 3 and 5, reach here with no file bytes attached.
        multimediaReq.setFromServer(isFromServer);
        multimediaReq.setSendFromUserId(UserSession.getInstance().getUserId());
        multimediaReq.setSendToUserId(chatUserId);
        attachPublish.setMessageContentType(msgContentType);
        multimediaReq.setConsultAttachMultimediaPublish(attachPublish);
        this.dataSource.sendConsultMultimedia(multimediaReq, callback, this.view);
    }
}
