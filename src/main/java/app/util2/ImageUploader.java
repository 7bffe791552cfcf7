/*
 * Uploads attachment items (local images, videos or sticker emotions) to the remote API and
 * reports each finished file through an UploadCallback on the main thread. uploadItem builds the
 * request by item type and sends local files over 5 MB to uploadLargeImage instead.
 * uploadLargeImage sends the file as sequential chunks through uploadChunk, and each chunk starts
 * only after the previous one is accepted. Every completion is posted as a message to
 * uploadHandler, which counts the remaining chunks per resource number in progressMap and calls
 * onSuccess once a file is whole. tasks holds every started request so cancelAll can dispose them;
 * the callback field is read when each result arrives, so results that arrive before setCallback
 * are dropped.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;

import app.common.CommonActions;
import app.emotion.EmotionHelper;
import app.emotion.EmotionResources;
import app.base.PageView;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.util.FileUtils;
import app.util.FormatUtils;

import com.belvelix.cgxueba.utils.UploadImageItem;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AddTopicAttachMultimediaReq;
import net.evmedor.retrofit.bean.req.TopicAttachMultimediaPublishReq;
import net.evmedor.retrofit.bean.req.TopicAttachMultimediaUpdateReq;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class ImageUploader {
    private final Context context;
    private final PageView host;
    /**
     * Remaining chunk count per resourceNo for chunked uploads; uploadLargeImage seeds it and
     * uploadHandler decrements it.
     */
    private final SparseIntArray progressMap;
    /**
     * Every request subscriber started here, one per chunk for chunked files; cancelAll disposes
     * them and uploadHandler clears the list when a batch is done.
     */
    private final List<DisposableResourceSubscriber> tasks;
    /**
     * Files completed since the last reset, compared against tasks.size() to decide when a batch
     * is done.
     */
    private int finishedCount;
    /**
     * Bound to the main looper, so UploadCallback.onSuccess runs on the UI thread whichever thread
     * posted the message.
     */
    @SuppressLint("HandlerLeak")
    private final Handler uploadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what == 2: one chunk done; becomes a finished file once all chunks of it are in
            if (msg.what == 2) {
                // arg1 carries resourceNo. Example with chunkCount 3: the stored 3 becomes 2, then
                // 1, and on the third chunk reaches 0, which is not stored back.
                int current = ImageUploader.this.progressMap.get(msg.arg1) - 1;
                if (current == 0) {
                    // Rewriting what lets this same message fall through to the finished-file
                    // branch below, carrying the url from the last chunk's response.
                    msg.what = 1;
                } else {
                    ImageUploader.this.progressMap.put(msg.arg1, current);
                }
            }

            if (msg.what == 1) {
                ++ImageUploader.this.finishedCount;
                if (ImageUploader.this.callback != null) {
                    Bundle bundle = msg.getData();
                    ImageUploader.this.callback.onSuccess(bundle.getString("filePath"), bundle.getString("url"));
                }

                // Once finishedCount reaches the number of tracked requests, both are reset so the
                // next batch counts from zero.
                if (ImageUploader.this.tasks.size() > 0 && ImageUploader.this.finishedCount >= ImageUploader.this.tasks.size()) {
                    ImageUploader.this.tasks.clear();
                    ImageUploader.this.finishedCount = 0;
                }
            }

        }
    };
    /**
     * May be null; every use checks for null, so with no callback set, results and failures are
     * dropped.
     */
    private ImageUploader.UploadCallback callback;

    public ImageUploader(Context context, PageView host) {
        this.context = context;
        this.host = host;
        this.progressMap = new SparseIntArray();
        this.tasks = new ArrayList();
    }

    /**
     * Uses the same source path as uploadChunk, gives all chunks of the file one random upload
     * name, and seeds progressMap with the chunk count before sending chunk 1.
     */
    private void uploadLargeImage(UploadImageItem item, int resourceNo, int hostType, int hostId, int resourceTotalCount) {
        String filePath = String.valueOf(item.getUrlOrResId());
        if (item.isHasHighDefinitionImage() && !TextUtils.isEmpty(item.getDefinitionImageUrl())) {
            filePath = item.getDefinitionImageUrl();
        }

        String uploadFileName = FormatUtils.randomUuid();
        long memorySize = FileUtils.getFileLength(filePath);
        // split into 5 MB chunks
        int chunkCount = (int) Math.ceil((double) memorySize / 5242880.0D);
        this.progressMap.put(resourceNo, chunkCount);
        this.uploadChunk(item, uploadFileName, memorySize, chunkCount, 1, resourceNo, hostType, hostId, resourceTotalCount);
    }

    /**
     * Sends one chunk, where chunkIndex is 1-based, and on an accepted response calls itself with
     * chunkIndex + 1 until chunkCount is reached, so the chunks of a file go one after another.
     * Every chunk repeats the full metadata and the shared uploadFileName.
     */
    private void uploadChunk(UploadImageItem item, String uploadFileName, long memorySize, int chunkCount, int chunkIndex, int resourceNo, int hostType, int hostId, int resourceTotalCount) {
        TopicAttachMultimediaPublishReq publish = new TopicAttachMultimediaPublishReq();
        String filePath = String.valueOf(item.getUrlOrResId());
        // This path choice must match uploadLargeImage, so that the chunk count fits the file
        // actually read.
        if (item.isHasHighDefinitionImage() && !TextUtils.isEmpty(item.getDefinitionImageUrl())) {
            publish.setNoCompress(true);
            filePath = item.getDefinitionImageUrl();
        }

        AddTopicAttachMultimediaReq req = new AddTopicAttachMultimediaReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setNickName(UserSession.getInstance().getUser().getNickname());
        publish.setResourceNo(resourceNo);
        publish.setHostType(hostType);
        publish.setResourceTotalCount(resourceTotalCount);
        // imageType 0 is told apart as GIF or still image by its extension and 1 is sent as video;
        // other types leave the resource type unset.
        if (item.getImageType() == 0) {
            if (filePath.toLowerCase().endsWith(".gif")) {
                publish.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_GIF);
            } else {
                publish.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_IMG);
            }
        } else if (item.getImageType() == 1) {
            publish.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_VIDEO);
        }

        publish.setHostId(hostId);
        publish.setTitle(item.getTitle());
        publish.setDescription(item.getDescription());
        publish.setUploadFileName(uploadFileName);
        publish.setChunkCount(chunkCount);
        // The server receives a 0-based index. Example: chunk 3 of 3 becomes index 2 and reads
        // from byte offset 5242880 * 2 = 10485760.
        int zeroIndex = chunkIndex - 1;
        publish.setChunkIndex(zeroIndex);
        req.setTopicAttachMultimediaPublishReq(publish);
        // Backslashes are normalised so that lastIndexOf("/") yields the bare file name passed
        // with the bytes.
        filePath = filePath.replace("\\", "/");
        req.putFileBytes(filePath.substring(filePath.lastIndexOf("/") + 1), FileUtils.readFileChunk(this.context, filePath, 5242880L * zeroIndex, 5242880));
        // The memory size is sent only for uncompressed uploads, and it is the whole file's
        // length, not the chunk's.
        if (publish.isNoCompress()) {
            publish.setMemorySize(memorySize);
        }

        DisposableResourceSubscriber apiSub = RemoteApi.getInstance().addTopicAttachMultimedia(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Each accepted chunk decrements progressMap through the handler; only the last
                // chunk stores the returned path on the item.
                if (CommonActions.handleResponseCode(ImageUploader.this.context, response)) {
                    ImageUploader.this.sendChunkProgress(resourceNo, String.valueOf(item.getUrlOrResId()), response.getData());
                    if (chunkIndex != chunkCount) {
                        ImageUploader.this.uploadChunk(item, uploadFileName, memorySize, chunkCount, chunkIndex + 1, resourceNo, hostType, hostId, resourceTotalCount);
                    } else {
                        item.setUploadBackNetPath(response.getData());
                    }
                } else if (ImageUploader.this.callback != null) {
                    ImageUploader.this.callback.onFailure(String.valueOf(item.getUrlOrResId()));
                }

            }

            @Override
            public void onFailure(String error) {
                // A network failure also ends the chain for this file after the error is shown.
                CommonActions.showNetworkError(ImageUploader.this.context, error);
                if (ImageUploader.this.callback != null) {
                    ImageUploader.this.callback.onFailure(String.valueOf(item.getUrlOrResId()));
                }

            }
        }, this.host.bindToLifecycle());
        // Each chunk's subscriber is tracked so that cancelAll can dispose an in-flight chunk.
        this.tasks.add(apiSub);
    }

    /**
     * Posts a per-chunk message (what == 2) with resourceNo in arg1; the handler decides when the
     * file is complete.
     */
    private void sendChunkProgress(int resourceNo, String filePath, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("url", url);
        Message msg = this.uploadHandler.obtainMessage(2);
        msg.arg1 = resourceNo;
        msg.setData(bundle);
        this.uploadHandler.sendMessage(msg);
    }

    /**
     * Posts a whole-file completion (what == 1) with no resourceNo; used for single-request
     * uploads and for missing files.
     */
    private void sendFileDone(String filePath, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("url", url);
        Message msg = this.uploadHandler.obtainMessage(1);
        msg.setData(bundle);
        this.uploadHandler.sendMessage(msg);
    }

    /**
     * Entry point for one item. It builds the publish request by imageType, hands local files over
     * 5 MB to the chunked path, then picks the add or update endpoint and tracks the request. Any
     * exception while building, such as a sticker id that is not a number, is caught and reported
     * through onFailure with a short toast.
     */
    public void uploadItem(UploadImageItem item, int hostType, int hostId, int resourceTotalCount, int resourceNo) {
        try {
            AddTopicAttachMultimediaReq req = new AddTopicAttachMultimediaReq();
            TopicAttachMultimediaUpdateReq updateReq = new TopicAttachMultimediaUpdateReq();
            TopicAttachMultimediaPublishReq publish = new TopicAttachMultimediaPublishReq();
            publish.setResourceTotalCount(resourceTotalCount);
            if (item.getImageType() == 0) {
                String filePath = String.valueOf(item.getUrlOrResId());
                if (item.isHasHighDefinitionImage() && !TextUtils.isEmpty(item.getDefinitionImageUrl())) {
                    publish.setNoCompress(true);
                    filePath = item.getDefinitionImageUrl();
                }

                File file = new File(filePath);
                // A missing local file is reported as finished with a null url rather than as a
                // failure, so it still counts toward finishedCount.
                if (!file.exists()) {
                    this.sendFileDone(String.valueOf(item.getUrlOrResId()), null);
                    return;
                }

                // Chunked files return here because uploadLargeImage builds and sends its own
                // requests.
                if (file.length() > 5242880L) {
                    this.uploadLargeImage(item, resourceNo, hostType, hostId, resourceTotalCount);
                    return;
                }

                if (filePath.toLowerCase().endsWith(".gif")) {
                    publish.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_GIF);
                } else {
                    publish.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_IMG);
                }

                if (publish.isNoCompress()) {
                    publish.setMemorySize(file.length());
                }

                req.putFileBytes(file.getName(), FileUtils.readFileBytes(this.context, file.getAbsolutePath()));
            } else if (item.getImageType() == 1) {
                File file = new File(String.valueOf(item.getUrlOrResId()));
                if (!file.exists()) {
                    this.sendFileDone(String.valueOf(item.getUrlOrResId()), null);
                    return;
                }

                if (file.length() > 5242880L) {
                    this.uploadLargeImage(item, resourceNo, hostType, hostId, resourceTotalCount);
                    return;
                }

                publish.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_VIDEO);
                req.putFileBytes(file.getName(), FileUtils.readFileBytes(this.context, file.getAbsolutePath()));
            } else if (item.getImageType() == 2) {
                // For stickers, urlOrResId holds a numeric resource id; no bytes are attached,
                // only the sticker's base name as the upload file name.
                int emotionId = Integer.parseInt(String.valueOf(item.getUrlOrResId()));
                if (EmotionResources.getImageType(this.context, emotionId) != 0) {
                    publish.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_SYSTEM_GIF);
                } else {
                    publish.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_SYSTEM_IMG);
                }

                String emotionName = EmotionResources.getResourceEntryName(this.context, emotionId);
                // An unknown resource id returns with no callback and no tracked task, so the
                // caller hears nothing for this item.
                if (emotionName == null) {
                    return;
                }

                emotionName = EmotionHelper.getStickerBaseName(emotionName);
                publish.setUploadFileName(emotionName);
            }

            req.setUserId(UserSession.getInstance().getUserId());
            req.setNickName(UserSession.getInstance().getUser().getNickname());
            publish.setResourceNo(resourceNo);
            publish.setHostType(hostType);
            publish.setHostId(hostId);
            publish.setTitle(item.getTitle());
            publish.setDescription(item.getDescription());
            req.setTopicAttachMultimediaPublishReq(publish);
            // A response accepted by handleResponseCode counts as one finished file; a rejected
            // one goes straight to onFailure and is never counted by the handler.
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(ImageUploader.this.context, response)) {
                        ImageUploader.this.sendFileDone(String.valueOf(item.getUrlOrResId()), response.getData());
                        item.setUploadBackNetPath(response.getData());
                    } else if (ImageUploader.this.callback != null) {
                        ImageUploader.this.callback.onFailure(String.valueOf(item.getUrlOrResId()));
                    }

                }

                @Override
                public void onFailure(String error) {
                    CommonActions.showNetworkError(ImageUploader.this.context, error);
                    if (ImageUploader.this.callback != null) {
                        ImageUploader.this.callback.onFailure(String.valueOf(item.getUrlOrResId()));
                    }

                }
            };
            DisposableResourceSubscriber apiSub;
            // Items already at a network path use the update endpoint with updateReq; all others
            // post the built req.
            if (item.isNetPath()) {
                apiSub = RemoteApi.getInstance().updateAttachMediaUrl(updateReq, callback, this.host.bindToLifecycle());
            } else {
                apiSub = RemoteApi.getInstance().addTopicAttachMultimedia(req, callback, this.host.bindToLifecycle());
            }

            this.tasks.add(apiSub);
        } catch (Exception e) {
            e.printStackTrace();
            this.host.showShortToast("请求异常！");
            if (this.callback != null) {
                this.callback.onFailure(String.valueOf(item.getUrlOrResId()));
            }
        }

    }

    /**
     * Disposes every request that is still active and resets the finished count. progressMap is
     * left as is; uploadLargeImage overwrites the count for a resourceNo when that file is chunked
     * again.
     */
    public void cancelAll() {
        if (this.tasks.size() > 0) {
            Iterator it = this.tasks.iterator();

            while (it.hasNext()) {
                DisposableResourceSubscriber apiSub = (DisposableResourceSubscriber) it.next();
                if (apiSub != null && !apiSub.isDisposed()) {
                    apiSub.dispose();
                }
            }

            this.tasks.clear();
        }

        this.finishedCount = 0;
    }

    /**
     * Replaces any previous callback; messages still queued in the handler go to whichever
     * callback is set when they are handled.
     */
    public void setCallback(ImageUploader.UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * filePath is always the item's urlOrResId string, even when a high-definition copy was
     * uploaded; url is null for a missing file.
     */
    public interface UploadCallback {
        void onSuccess(String filePath, String url);

        void onFailure(String filePath);
    }
}
