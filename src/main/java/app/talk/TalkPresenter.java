/*
 * Drives a chat screen: it builds and sends text and media messages and uploads media files. It
 * also loads talk contents, sessions and project lists for the current session user through the
 * inherited dataSource. Files over 5 MB take a chunked path: uploadLargeFile stores the caller's
 * callback and a chunk count under a fresh random key, and uploadChunks sends the chunks one after
 * another. messageHandler counts accepted chunks down on the main looper and reports one success
 * at the end. release() stops that chain by nulling the handler, while contents,
 * cooperation-project and project loads each keep their own subscriber, disposed only when that
 * kind of load restarts.
 */
package app.talk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import callback.ResponseCallback;
import app.common.CommonActions;
import app.emotion.EmotionHelper;
import json.JsonUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.FormatUtils;
import app.util2.DateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ConsultAttachMultimediaPublish;
import net.evmedor.retrofit.bean.req.CreateTalkDataReq;
import net.evmedor.retrofit.bean.req.GetContentByTalkSessionReq;
import net.evmedor.retrofit.bean.req.GetCooperationProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetSingleTalkSessionByReciveUserIdReq;
import net.evmedor.retrofit.bean.req.GetTalkSessionBySessionIdReq;
import net.evmedor.retrofit.bean.req.UploadTalkMediaReq;
import net.evmedor.retrofit.bean.res.PlainImageVideoModel;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TalkContent;

public class TalkPresenter extends BaseRetrofitPresenter {
    /**
     * Each of these three subscribers is disposed only by a new load of the same kind, so a
     * contents load never cancels a project load.
     */
    private DisposableResourceSubscriber contentRequest;
    private DisposableResourceSubscriber cooperationRequest;
    private DisposableResourceSubscriber projectRequest;
    /**
     * Keyed by the random name from uploadLargeFile; an entry lives until its upload finishes, is
     * rejected or fails.
     */
    private final Map<String, ResponseCallback> uploadCallbacks = new HashMap<>();
    /**
     * Chunks still awaiting acceptance for each upload key; the value starts at the chunk count
     * and drops by one per message.
     */
    private final Map<String, Integer> uploadProgress = new HashMap<>();
    // Counts down the remaining chunks of an upload and reports success after the last one.
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, which is what uploadChunks posts after each accepted
            // chunk, with the upload key as obj.
            if (msg.what == 1) {
                String fileName = String.valueOf(msg.obj);
                Integer progress = uploadProgress.get(fileName);
                // A missing entry counts as 0, which ends that upload. For example, a count of 3
                // becomes 2, then 1, then 0 over three messages, and only the third one reports
                // success.
                int remain = (progress != null) ? progress - 1 : 0;
                if (remain == 0) {
                    ResponseCallback callback = uploadCallbacks.get(fileName);
                    if (callback != null) {
                        // The caller receives a new Response carrying "00", not the server's last
                        // reply.
                        Response response = new Response();
                        response.setResultCode("00");
                        callback.onSuccess(response);
                    }
                    // Both entries are dropped so the key is not counted again.
                    uploadProgress.remove(fileName);
                    uploadCallbacks.remove(fileName);
                } else {
                    uploadProgress.put(fileName, remain);
                }
            }
        }
    };

    public TalkPresenter(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    // Uploads one 5 MB chunk (chunkIndex is 1-based) and then the next one.
    private void uploadChunks(int talkId, String source, int messageType, String fileName, int chunkCount, int chunkIndex) {
        // A new request is built for every chunk; each one carries the same upload name and chunk
        // count.
        UploadTalkMediaReq uploadTalkMediaReq = new UploadTalkMediaReq(UserSession.getInstance().getCheckCode());
        ConsultAttachMultimediaPublish consultAttachMultimediaPublish = new ConsultAttachMultimediaPublish();
        uploadTalkMediaReq.setUserId(UserSession.getInstance().getUserId());
        uploadTalkMediaReq.setTalkId(talkId);
        consultAttachMultimediaPublish.setMessageContentType(messageType);
        consultAttachMultimediaPublish.setUploadFileName(fileName);
        consultAttachMultimediaPublish.setChunkCount(chunkCount);
        // The server receives a 0-based index, so chunk 1 of 3 is sent as 0 and chunk 3 as 2.
        consultAttachMultimediaPublish.setChunkIndex(chunkIndex - 1);
        uploadTalkMediaReq.setConsultAttachMultimediaPublish(consultAttachMultimediaPublish);

        // Backslashes become slashes, and the text after the last slash becomes the attached name.
        // For example, media\clip.mp4 gives clip.mp4. A path with no slash is used whole, because
        // lastIndexOf returns -1 and -1 + 1 is 0.
        String sourceNormalized = source.replace("\\", "/");
        String fileNameFromPath = sourceNormalized.substring(sourceNormalized.lastIndexOf("/") + 1);
        // The offset is a long product. In int arithmetic, chunk 411 would give 410 * 5242880 =
        // 2,149,580,800, which is past Integer.MAX_VALUE.
        uploadTalkMediaReq.putFileBytes(fileNameFromPath,
                FileUtils.readFileChunk(
                        context,
                        sourceNormalized,
                        (chunkIndex - 1) * 5242880L,
                        5242880));

        dataSource.uploadTalkMedia(uploadTalkMediaReq, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The next chunk is sent only after this one succeeds, so chunks go strictly one
                // at a time and in order. If the response code is rejected, or release() has
                // nulled the handler, no further chunks are sent.
                // The caller handles a rejected code (and its toast) itself.
                boolean accepted = response != null && "00".equals(response.getResultCode());
                if (accepted && messageHandler != null) {
                    // The count-down message is posted before the next chunk is requested. The
                    // last chunk (chunkIndex == chunkCount) only posts it.
                    messageHandler.sendMessage(messageHandler.obtainMessage(1, 0, 0, fileName));
                    if (chunkIndex != chunkCount) {
                        // Each next chunk starts from inside the previous chunk's success
                        // callback, so at most one chunk request per upload is in flight.
                        uploadChunks(talkId, source, messageType, fileName, chunkCount, chunkIndex + 1);
                    }
                } else if (!accepted) {
                    // A rejected response is passed on to the caller as is, and this upload's
                    // entries are removed from both maps.
                    ResponseCallback callback = uploadCallbacks.remove(fileName);
                    uploadProgress.remove(fileName);
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed chunk shows the network error, passes the message to the caller and
                // drops both map entries. No later chunk is sent.
                CommonActions.showNetworkError(context, errorMsg);
                ResponseCallback callback = uploadCallbacks.get(fileName);
                if (callback != null) {
                    callback.onFailure(errorMsg);
                }
                uploadCallbacks.remove(fileName);
                uploadProgress.remove(fileName);
            }
        }, view);
    }

    /**
     * Its only caller is sendTalkMedia, for files over 5 MB, so the count is at least 2. For
     * example, 5,242,881 bytes gives ceil(1.0000002) = 2 chunks, the second holding one byte.
     */
    private void uploadLargeFile(int talkId, String source, int messageType, ResponseCallback responseCallback) {
        // A random key rather than the real file name keeps two uploads of the same file from
        // sharing map entries.
        String fileName = FormatUtils.randomUuid();
        int chunkCount = (int) Math.ceil(FileUtils.getFileLength(source) / 5242880.0);
        // Both entries must exist before the first chunk is sent, because the callbacks and
        // messageHandler look them up by this key.
        uploadProgress.put(fileName, chunkCount);
        uploadCallbacks.put(fileName, responseCallback);
        uploadChunks(talkId, source, messageType, fileName, chunkCount, 1);
    }

    /**
     * Builds a local TalkContent for the sending user, stamped with the current time and
     * setShowPb(true), without sending anything. For types 2, 3, 5 and 6, content is a file path
     * that gets wrapped in JSON.
     */
    public TalkContent buildTalkContent(int talkId, int messageType, String content) {
        TalkContent talkContent = new TalkContent();
        talkContent.setContentType(messageType);
        talkContent.setTalkSessionId(talkId);
        talkContent.setSendUserId(UserSession.getInstance().getUserId());
        talkContent.setCreateTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        talkContent.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        talkContent.setIsNewMsg(0);
        talkContent.setShowPb(true);
        // Types 2 and 3 are sized with BitmapUtils.getImageSize and type 5 with
        // FileUtils.getImageDimensions. Index 0 is stored as width and index 1 as height, together
        // with the path, as PlainImageVideoModel JSON.
        if (messageType == 2 || messageType == 3) {
            PlainImageVideoModel plainImageVideoModel = new PlainImageVideoModel();
            plainImageVideoModel.setPath(content);
            int[] imageSize = BitmapUtils.getImageSize(context, content);
            plainImageVideoModel.setWidth(imageSize[0]);
            plainImageVideoModel.setHeight(imageSize[1]);
            content = JsonUtils.toJson(plainImageVideoModel);
        } else if (messageType == 5) {
            PlainImageVideoModel plainImageVideoModel = new PlainImageVideoModel();
            plainImageVideoModel.setPath(content);
            int[] imageSize = FileUtils.getImageDimensions(context, content);
            plainImageVideoModel.setWidth(imageSize[0]);
            plainImageVideoModel.setHeight(imageSize[1]);
            content = JsonUtils.toJson(plainImageVideoModel);
        } else if (messageType == 6) {
            // Type 6 is stored as ResourceData JSON holding the path, host type 3, the user id,
            // the name after the last slash and the size from FileUtils.getFileSize.
            ResourceData resourceData = new ResourceData();
            resourceData.setFilePath(content);
            resourceData.setHostType(3);
            resourceData.setUserId(UserSession.getInstance().getUserId());
            String fileName = content.replace("\\", "/");
            resourceData.setFileName(fileName.substring(fileName.lastIndexOf("/") + 1));
            resourceData.setMomorySize(FileUtils.getFileSize(content));
            content = JsonUtils.toJson(resourceData);
        }
        // Any other type keeps content exactly as passed.
        talkContent.setContent(content);
        return talkContent;
    }

    /**
     * Sends an already-formed content string with its type as a new talk record. Sends are not
     * tracked, so none is disposed here.
     */
    public void sendTalkMessage(int talkId, int messageType, String content, ResponseCallback responseCallback) {
        CreateTalkDataReq createTalkDataReq = new CreateTalkDataReq(UserSession.getInstance().getCheckCode());
        createTalkDataReq.setTalkSessionId(talkId);
        createTalkDataReq.setUserId(UserSession.getInstance().getUserId());
        createTalkDataReq.setContent(content);
        createTalkDataReq.setContentType(messageType);
        dataSource.createTalkData(createTalkDataReq, responseCallback, view);
    }

    /**
     * Reverses buildTalkContent: types 2, 3 and 5 yield the stored path, type 6 yields the file
     * path, and every other type yields the raw content.
     */
    public String getContentText(TalkContent talkContent) {
        int contentType = talkContent.getContentType();
        if (contentType == 2 || contentType == 3 || contentType == 5) {
            PlainImageVideoModel plainImageVideoModel = JsonUtils.fromJson(talkContent.getContent(), PlainImageVideoModel.class);
            // When fromJson yields null, the raw content string is returned instead of a path.
            return plainImageVideoModel != null ? plainImageVideoModel.getPath() : talkContent.getContent();
        } else if (contentType != 6) {
            return talkContent.getContent();
        } else {
            ResourceData resourceData = JsonUtils.fromJson(talkContent.getContent(), ResourceData.class);
            return resourceData != null ? resourceData.getFilePath() : talkContent.getContent();
        }
    }

    public void loadTalkContents(int pullDirection, int talkSessionId, int talkId, ResponseCallback responseCallback) {
        if (contentRequest != null && !contentRequest.isDisposed()) {
            contentRequest.dispose();
        }
        GetContentByTalkSessionReq getContentByTalkSessionReq = new GetContentByTalkSessionReq(UserSession.getInstance().getCheckCode());
        getContentByTalkSessionReq.setCount(50);
        getContentByTalkSessionReq.setUserId(UserSession.getInstance().getUserId());
        // Fetches 50 contents per call. A talkId of 0 forces pull direction 0, in the same way a
        // ranking of 0 does in the list loaders.
        getContentByTalkSessionReq.setPullDirection(talkId == 0 ? 0 : pullDirection);
        getContentByTalkSessionReq.setTalkId(talkId);
        getContentByTalkSessionReq.setTalkSessionId(talkSessionId);
        contentRequest = dataSource.getContentByTalkSession(getContentByTalkSessionReq, responseCallback, view);
    }

    /**
     * Fetches a fixed first page of 6 cooperation projects (ranking 0, direction 0) for partnerId,
     * passing null where view is passed elsewhere.
     */
    public void loadCooperationProjectsForTalk(int partnerId, ResponseCallback responseCallback) {
        if (cooperationRequest != null && !cooperationRequest.isDisposed()) {
            cooperationRequest.dispose();
        }
        GetCooperationProjectListDataByUserIdReq getCooperationProjectListDataByUserIdReq = new GetCooperationProjectListDataByUserIdReq(UserSession.getInstance().getCheckCode());
        getCooperationProjectListDataByUserIdReq.setCurrentUserId(UserSession.getInstance().getUserId());
        getCooperationProjectListDataByUserIdReq.setListType((byte) 0);
        getCooperationProjectListDataByUserIdReq.setPartnerId(partnerId);
        getCooperationProjectListDataByUserIdReq.setCount(6);
        getCooperationProjectListDataByUserIdReq.setCurRanking(0);
        getCooperationProjectListDataByUserIdReq.setPullDirection(0);
        cooperationRequest = dataSource.getCooperationProjectListDataByUserId(getCooperationProjectListDataByUserIdReq, responseCallback, null);
    }

    /**
     * Same fixed 6-item first page for the user's own projects, tracked separately in
     * projectRequest.
     */
    public void loadProjectsForTalk(ResponseCallback responseCallback) {
        if (projectRequest != null && !projectRequest.isDisposed()) {
            projectRequest.dispose();
        }
        GetProjectListDataByUserIdReq getProjectListDataByUserIdReq = new GetProjectListDataByUserIdReq(UserSession.getInstance().getCheckCode());
        getProjectListDataByUserIdReq.setUserId(UserSession.getInstance().getUserId());
        getProjectListDataByUserIdReq.setCount(6);
        getProjectListDataByUserIdReq.setCurRanking(0);
        getProjectListDataByUserIdReq.setPullDirection(0);
        projectRequest = dataSource.getProjectListDataByUserId(getProjectListDataByUserIdReq, responseCallback, null);
    }

    /**
     * Looks up the session with receiveUserId using biz type 1. The call is not tracked.
     */
    public void loadSingleTalkSession(int receiveUserId, ResponseCallback responseCallback) {
        GetSingleTalkSessionByReciveUserIdReq getSingleTalkSessionByReciveUserIdReq = new GetSingleTalkSessionByReciveUserIdReq(UserSession.getInstance().getCheckCode());
        getSingleTalkSessionByReciveUserIdReq.setBizType((byte) 1);
        getSingleTalkSessionByReciveUserIdReq.setReciveUserId(receiveUserId);
        getSingleTalkSessionByReciveUserIdReq.setUserId(UserSession.getInstance().getUserId());
        dataSource.getSingleTalkSessionByReciveUserId(getSingleTalkSessionByReciveUserIdReq, responseCallback, view);
    }

    /**
     * Fetches one session by its id. The call is not tracked.
     */
    public void loadTalkSessionById(int talkId, ResponseCallback responseCallback) {
        GetTalkSessionBySessionIdReq getTalkSessionBySessionIdReq = new GetTalkSessionBySessionIdReq(UserSession.getInstance().getCheckCode());
        getTalkSessionBySessionIdReq.setTalkSessionId(talkId);
        getTalkSessionBySessionIdReq.setUserId(UserSession.getInstance().getUserId());
        dataSource.getTalkSessionBySessionId(getTalkSessionBySessionIdReq, responseCallback, view);
    }

    /**
     * Pending count-down messages are dropped, and the null handler stops each chunk chain at its
     * next accepted reply. After this, a large upload still in progress gets no final success
     * callback.
     */
    public void release() {
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    /**
     * Type 1 sends only a sticker name. Types 2, 3 and 5 attach the file, or switch to the chunked
     * path above 5 MB. Any other type is sent with neither file bytes nor an upload file name.
     */
    public void sendTalkMedia(int talkId, String source, int messageType, ResponseCallback responseCallback) {
        UploadTalkMediaReq uploadTalkMediaReq = new UploadTalkMediaReq(UserSession.getInstance().getCheckCode());
        ConsultAttachMultimediaPublish consultAttachMultimediaPublish = new ConsultAttachMultimediaPublish();
        if (messageType != 1) {
            if (messageType == 2 || messageType == 3 || messageType == 5) {
                File file = new File(source);
                // A missing file returns without sending a request and without calling
                // responseCallback.
                if (!file.exists()) {
                    return;
                }
                // Files larger than 5 MB are uploaded in chunks
                if (file.length() > 5242880L) {
                    uploadLargeFile(talkId, source, messageType, responseCallback);
                    return;
                } else {
                    // Small files are attached whole under file.getName(), and no upload file name
                    // is set. Chunks instead put the random key in setUploadFileName.
                    uploadTalkMediaReq.putFileBytes(file.getName(), FileUtils.readFileBytes(context, file.getAbsolutePath()));
                }
            }
        } else {
            consultAttachMultimediaPublish.setUploadFileName(EmotionHelper.getStickerBaseName(source));
        }
        // The common fields are set last, so every branch that reaches here sends the same talk
        // id, user id and type.
        uploadTalkMediaReq.setTalkId(talkId);
        uploadTalkMediaReq.setUserId(UserSession.getInstance().getUserId());
        consultAttachMultimediaPublish.setMessageContentType(messageType);
        uploadTalkMediaReq.setConsultAttachMultimediaPublish(consultAttachMultimediaPublish);
        dataSource.uploadTalkMedia(uploadTalkMediaReq, responseCallback, view);
    }
}
