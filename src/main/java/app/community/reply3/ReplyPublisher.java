/*
 * Sends a user's reply, comment, evaluation or score to the remote API, uploads any attachments
 * held in UploadCache under the id the server returns, and then broadcasts the result on the app
 * bus. publish() picks a send method from the event's type and sub-reply flag. A send method
 * stores the returned id on the event and then either calls uploadAttachments or goes straight to
 * notifyReplyPosted. Attachment uploads run on a worker thread, and their completions are counted
 * on the main-looper handler until completedCount equals pendingCount. A failed upload calls
 * cancelUploads, which stops the loop and disposes the in-flight requests. Static helpers build
 * display models from the session user and route likes, collects, masking and deletes to their
 * endpoints.
 */
package app.community.reply3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import app.base.PageView;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.emotion.EmotionHelper;
import app.emotion.EmotionResources;
import event.CommunityEvents;
import app.event.LikeChangeEvent;
import app.event.ShieldChangeEvent;
import event.ReplyEvent;
import json.JsonUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.popup.StringListPopup;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.FormatUtils;
import app.util.ListUtils;
import app.util2.DateUtils;
import app.util2.Dialogs;
import app.util2.UploadCache;
import app.util2.UrlRouter;

import apiconfig.RemoteApi;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ShowGoldToast;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.tencent.bugly.crashreport.CrashReport;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AddAppraiseCommentReq;
import net.evmedor.retrofit.bean.req.AddCourseReplyCommentReq;
import net.evmedor.retrofit.bean.req.AddCourseReplyReq;
import net.evmedor.retrofit.bean.req.AddOrderEvaluationReq;
import net.evmedor.retrofit.bean.req.AddReplyCommentReq;
import net.evmedor.retrofit.bean.req.AddTopicAttachMultimediaReq;
import net.evmedor.retrofit.bean.req.AddTopicReplyReq;
import net.evmedor.retrofit.bean.req.AddVideoScoreCommentReq;
import net.evmedor.retrofit.bean.req.AddVideoScoreReq;
import net.evmedor.retrofit.bean.req.AuthorChangeMaskedStateReq;
import net.evmedor.retrofit.bean.req.ChangeMaskedStateByReplyIdReq;
import net.evmedor.retrofit.bean.req.ChangeMaskedStateUserEvaluateReq;
import net.evmedor.retrofit.bean.req.CollectTopicReq;
import net.evmedor.retrofit.bean.req.DeleteAppraiseCommentReq;
import net.evmedor.retrofit.bean.req.DeleteVideoScoreCommentReq;
import net.evmedor.retrofit.bean.req.DeleteVideoScoreReq;
import net.evmedor.retrofit.bean.req.GiveTopicOrReplyLikeReq;
import net.evmedor.retrofit.bean.req.TopicAttachMultimediaPublishReq;
import net.evmedor.retrofit.bean.req.TopicAttachMultimediaUpdateReq;
import net.evmedor.retrofit.bean.req.UpdateFileInfo;
import net.evmedor.retrofit.bean.req.UpdateMediaOrFileInfoReq;
import net.evmedor.retrofit.bean.res.AddAppraiseCommentRes;
import net.evmedor.retrofit.bean.res.AppraiseComment;
import net.evmedor.retrofit.bean.res.CourseReplyComment;
import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.CourseReplyV2;
import net.evmedor.retrofit.bean.res.IdMaskedState;
import net.evmedor.retrofit.bean.res.IdUpdateTime;
import net.evmedor.retrofit.bean.res.IsLike;
import net.evmedor.retrofit.bean.res.NewsReply;
import net.evmedor.retrofit.bean.res.NewsReplyItem;
import net.evmedor.retrofit.bean.res.NewsReplyToReply;
import net.evmedor.retrofit.bean.res.NewsReplyToReplyItem;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.ReplyMessageModel;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.UserInfo;
import net.evmedor.retrofit.bean.res.VideoScore;
import net.evmedor.retrofit.bean.res.Works;

/**
 * Holds the state of one attachment batch (counters, chunk table, cancel flag, tracked
 * subscribers), which uploadAttachments resets each time it is called, so one instance handles one
 * batch at a time; the static members need no instance and take a context and lifecycle binder
 * directly.
 */
public class ReplyPublisher {
    /**
     * Page that shows and hides the loading indicator, shows toasts and supplies the lifecycle
     * binding passed with every instance request.
     */
    private final PageView view;
    /**
     * Subscribers of the in-flight attachment requests. It is a synchronized list because
     * uploadImages adds to it from the worker thread while cancelUploads iterates it, which is why
     * that iteration also holds the list's own lock.
     */
    private final List<DisposableResourceSubscriber> disposables;
    private final Context context;
    /**
     * Position of a chunked attachment mapped to the number of its chunks not yet confirmed;
     * filled by uploadLargeImage and counted down by the handler.
     */
    private final SparseIntArray chunkCounts;
    /**
     * Attachments confirmed so far in the current batch; incremented only inside the handler, so
     * only on the main thread.
     */
    private int completedCount;
    /**
     * Number of attachments expected in the current batch, summed over both cache groups by
     * uploadAttachments before any upload starts.
     */
    private int pendingCount;
    /**
     * Set by cancelUploads and read at the top of each uploadImages iteration so no further
     * requests start after a failure; cleared again by uploadAttachments.
     */
    private boolean cancelled;
    /**
     * Optional listener that notifyReplyPosted calls after each posted reply or finished batch;
     * may stay null.
     */
    private PublishCallback callback;

    // what == 1: one attachment finished; what == 2: one chunk of a large file finished (arg1 = its position)
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the counters it touches change on one thread only, whichever
        // thread the upload callbacks ran on.
        @Override
        public void handleMessage(Message msg) {
            // A chunk message only counts as a finished attachment when it is the file's last
            // chunk. Example: a file at position 4 with 3 chunks has chunkCounts[4] = 3; the first
            // two messages store 2 and then 1, and the third computes 0 and turns into a what == 1
            // message, so the file adds exactly one to completedCount.
            if (msg.what == 2) {
                int left = chunkCounts.get(msg.arg1) - 1;
                if (left == 0)
                    msg.what = 1;
                else
                    chunkCounts.put(msg.arg1, left);
            }
            // The batch finishes only when the count equals pendingCount exactly; the event sent
            // with the last message is the one passed on. The subscriber list is cleared but not
            // disposed here, because every tracked request has already delivered its result.
            if (msg.what == 1) {
                completedCount++;
                if (pendingCount == completedCount) {
                    ReplyEvent event = (ReplyEvent) msg.obj;
                    notifyReplyPosted(event);
                    disposables.clear();
                }
            }
        }
    };

    public ReplyPublisher(Context context, PageView view) {
        this.context = context;
        this.view = view;
        disposables = Collections.synchronizedList(new ArrayList<>());
        chunkCounts = new SparseIntArray();
    }

    /**
     * Posts the event's content as a reply to the item whose id is event.getReplyToId(), with ids
     * sent as strings. On success the NewsReplyToReply id becomes the posted id and the reply is
     * reported straight away, since this path has no attachments. A body that does not parse gives
     * a format-error toast, a rejected result code shows the response data, and a network failure
     * shows the network error.
     */
    private void sendReplyToReply(ReplyEvent event) {
        RemoteApi.getInstance().addNewsReplyToComment(UserSession.getInstance().getCheckCode(), String.valueOf(event.getReplyToId()), String.valueOf(UserSession.getInstance().getUserId()),
                event.getContent(), new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            NewsReplyToReply data = JsonUtils.fromJson(response.getData(), NewsReplyToReply.class);
                            if (data == null) {
                                notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                                return;
                            }
                            event.setPostedId(data.getReplyToReplyId());
                            notifyReplyPosted(event);
                        } else {
                            notifyReplyFailure(event, response.getData(), false);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        notifyReplyFailure(event, msg, true);
                    }

                    @Override
                    public void onStart() {
                        view.showLoading();
                    }
                }, view.bindToLifecycle());
    }

    /**
     * Creates an order evaluation whose multimedia count is the number of cached items at request
     * time and whose rate is the event score cast to a byte. Once the server returns an id, any
     * cached attachments are uploaded under host type 16 with that id as the host.
     */
    private void sendOrderEvaluation(ReplyEvent event) {
        AddOrderEvaluationReq req = new AddOrderEvaluationReq(UserSession.getInstance().getCheckCode());
        req.setContent(event.getContent());
        req.setMultimediaCount(UploadCache.getInstance().getItems().size());
        req.setOrderId(event.getTargetId());
        req.setRate((byte) event.getScore());
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().addOrderEvaluation(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IdUpdateTime data = JsonUtils.fromJson(response.getData(), IdUpdateTime.class);
                    if (data == null) {
                        notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                        return;
                    }
                    event.setPostedId(data.getId());
                    event.setIn60Second(data.getIn60Second());
                    // With attachments, notifyReplyPosted is deferred until the handler has
                    // counted every upload; without any, the evaluation is reported at once.
                    if (UploadCache.getInstance().getItems().size() > 0) {
                        uploadAttachments(data.getId(), event, 16);
                    } else {
                        notifyReplyPosted(event);
                    }
                } else {
                    notifyReplyFailure(event, response.getData(), false);
                }
            }

            @Override
            public void onFailure(String msg) {
                notifyReplyFailure(event, msg, true);
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        }, view.bindToLifecycle());
    }

    /**
     * Adds a comment under the reply with id event.getTargetId(); getReplyToId() names the comment
     * being answered and the event type is sent as a byte reply type. Comments carry no
     * attachments, so success reports the reply directly.
     */
    private void sendReplyComment(ReplyEvent event) {
        AddReplyCommentReq req = new AddReplyCommentReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setContent(event.getContent());
        req.setReplyId(event.getTargetId());
        req.setReplyToCommentId(event.getReplyToId());
        req.setReplyType((byte) event.getType());

        RemoteApi.getInstance().addReplyComment(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IdUpdateTime data = JsonUtils.fromJson(response.getData(), IdUpdateTime.class);
                    if (data == null) {
                        notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                        return;
                    }
                    event.setPostedId(data.getId());
                    event.setIn60Second(data.getIn60Second());
                    notifyReplyPosted(event);
                } else {
                    notifyReplyFailure(event, response.getData(), false);
                }
            }

            @Override
            public void onFailure(String msg) {
                notifyReplyFailure(event, msg, true);
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        }, view.bindToLifecycle());
    }

    /**
     * Opens the screen for an attachment by resource type: 1 opens the report detail and 2 the
     * refund details, both for auditMessageId. Type 0 with no refund reply id opens the report
     * form with the fixed value 6 and the order id, and type 0 with a positive refund reply id
     * opens that refund. Any other combination, such as type 3 or type 0 with a negative id, opens
     * nothing.
     */
    public static void openAttachment(Context context, byte resourceType, int refundReplyId, int auditMessageId, int orderId) {
        if (resourceType == 1) {
            UrlRouter.openReportDetail(context, auditMessageId, resourceType);
        } else if (resourceType == 2) {
            UrlRouter.openRefundDetails(context, auditMessageId, resourceType);
        } else if (resourceType == 0 && refundReplyId == 0) {
            UrlRouter.openReport(context, 6, orderId);
        } else if (resourceType == 0 && refundReplyId > 0) {
            UrlRouter.openRefund(context, refundReplyId);
        }
    }

    /**
     * Uploads one group of cached items for hostId on the worker thread. Each item ends in one of
     * three ways: a what == 1 message sent at once (skipped, missing or unreadable items), a
     * single request whose success sends that message, or a chunked upload whose chunk messages
     * the handler counts. This lets the handler reach pendingCount even when items are skipped.
     */
    private void uploadImages(int hostId, ReplyEvent event, int type, List<UploadImageItem> items) {
        try {
            // content items are numbered after the ones already counted into pendingCount
            int startIdx = 0;
            // Example: 2 items in group 2 and 3 in group 1 give pendingCount 5. Group 2 is
            // uploaded while mediaType is 2, so it starts at 0 and takes positions 0 and 1. Group
            // 1 starts at 5 - 3 = 2 and takes positions 2, 3 and 4.
            if (UploadCache.mediaType != 2 && items.get(0).getImageCategory() != 1)
                startIdx = pendingCount - items.size();
            for (int idx = 0; idx < items.size(); idx++) {
                // Only stops new requests; those already issued were disposed by cancelUploads,
                // which set this flag.
                if (cancelled)
                    return;
                UploadImageItem item = items.get(idx);
                // A retried publish does not upload again an item whose server path was stored by
                // an earlier successful attempt; it just counts as done.
                if (event != null && event.isRetry() && !TextUtils.isEmpty(item.getUploadBackNetPath())) {
                    handler.sendMessage(handler.obtainMessage(1, event));
                    continue;
                }
                // For host type 7, an item that already has a server path is not uploaded again.
                // Its path and list index (idx, not the offset position) are sent as an update
                // entry marked neither deleted nor a file, and its success counts it like an
                // upload.
                if (type == 7 && !TextUtils.isEmpty(item.getUploadBackNetPath())) {
                    UpdateMediaOrFileInfoReq req = new UpdateMediaOrFileInfoReq(UserSession.getInstance().getCheckCode());
                    req.setUserId(UserSession.getInstance().getUserId());
                    UpdateFileInfo uf = new UpdateFileInfo();
                    uf.setDeleted(false);
                    uf.setFile(false);
                    uf.setIdOrUrl(item.getUploadBackNetPath());
                    uf.setIndex(idx);
                    req.setJson(uf);

                    DisposableResourceSubscriber disposable = RemoteApi.getInstance().updateMediaOrFileInfo(req,
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(Response response) {
                                    if (CommonActions.handleResponseCode(context, response)) {
                                        handler.sendMessage(handler.obtainMessage(1, event));
                                    } else {
                                        // A rejected update stops the whole batch, so
                                        // notifyReplyPosted is never reached for it; the loading
                                        // indicator is hidden instead.
                                        cancelUploads(type);
                                        view.hideLoading();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    CommonActions.showNetworkError(context, msg);
                                    cancelUploads(type);
                                    view.hideLoading();
                                }
                            }, view.bindToLifecycle());
                    disposables.add(disposable);
                    continue;
                }

                // Server-side position of the item: its index in this group plus the group's
                // offset.
                int pos = idx + startIdx;
                // addReq carries file bytes for new uploads with publishReq as its metadata, while
                // updateReq describes items already on the server; only one of the two requests is
                // sent, depending on isNetPath().
                AddTopicAttachMultimediaReq addReq = new AddTopicAttachMultimediaReq();
                TopicAttachMultimediaUpdateReq updateReq = new TopicAttachMultimediaUpdateReq();
                TopicAttachMultimediaPublishReq publishReq = new TopicAttachMultimediaPublishReq();

                updateReq.setResourceCategory(item.getResourceCategory());
                publishReq.setResourceCategory(item.getResourceCategory());
                // The total sent is this group's size, not pendingCount.
                publishReq.setResourceTotalCount(items.size());

                // Image type 0 is a local image file, type 1 a local video file, type 2 a sticker
                // resource; anything else is only handled if it is a network path.
                if (item.getImageType() == 0) {
                    String filePath = String.valueOf(item.getUrlOrResId());
                    // When the cache maps this path to another file, that mapped file is uploaded
                    // and marked not to be compressed.
                    if (UploadCache.uploading && UploadCache.getInstance().containsKey(filePath)) {
                        publishReq.setNoCompress(true);
                        filePath = UploadCache.getInstance().getMappedValue(filePath);
                        // original images are rotated to their EXIF orientation before upload
                        try {
                            int orientation = BitmapUtils.getExifRotation(context, filePath);
                            if (orientation != 0) {
                                Bitmap bmp;
                                try (InputStream in = FileUtils.openInputStream(context, filePath)) {
                                    bmp = BitmapFactory.decodeStream(in);
                                }
                                if (bmp != null) {
                                    Bitmap rotated = BitmapUtils.rotateBitmap(bmp, orientation);
                                    // The rotated copy goes into the image cache directory under
                                    // the same file name, and filePath is switched so the bytes
                                    // read below come from the rotated copy.
                                    String rotatedPath = FileUtils.getImageCacheDir(context) + filePath.substring(filePath.lastIndexOf('/') + 1);
                                    FileUtils.saveBitmap(context, rotated, rotatedPath, true);
                                    filePath = rotatedPath;
                                    // Recycling both bitmaps frees their memory at once, since
                                    // only the saved file is used from here on; errors while
                                    // recycling are ignored.
                                    try {
                                        bmp.recycle();
                                        rotated.recycle();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    File listenerFile = new File(filePath);
                    // A file that has gone missing counts as finished, so the batch can still
                    // complete without it.
                    if (!listenerFile.exists()) {
                        handler.sendMessage(handler.obtainMessage(1, event));
                        continue;
                    }
                    // Files over 5 × 1024 × 1024 = 5,242,880 bytes are sent in chunks at the same
                    // position; no message is sent here, because the chunk messages do the
                    // counting.
                    if (listenerFile.length() > 5 * 1024 * 1024) {
                        uploadLargeImage(item, pos, type, hostId, event, items.size());
                        continue;
                    }
                    // GIFs are found by a case-insensitive extension check and sent as resource
                    // type 1; every other image is type 0.
                    if (filePath.toLowerCase().endsWith(".gif")) {
                        publishReq.setResourceType(1);
                    } else {
                        publishReq.setResourceType(0);
                    }
                    // The byte size is sent only for uncompressed originals.
                    if (publishReq.isNoCompress()) {
                        publishReq.setMemorySize(listenerFile.length());
                    }
                    // The whole file is read into memory; the 5 MiB check above caps how large
                    // that read can be.
                    addReq.putFileBytes(listenerFile.getName(), FileUtils.readFileBytes(context, listenerFile.getAbsolutePath()));
                } else if (item.getImageType() == 1) {
                    File file = new File(String.valueOf(item.getUrlOrResId()));
                    if (!file.exists()) {
                        handler.sendMessage(handler.obtainMessage(1, event));
                        continue;
                    }
                    if (file.length() > 5 * 1024 * 1024) {
                        uploadLargeImage(item, pos, type, hostId, event, items.size());
                        continue;
                    }
                    publishReq.setResourceType(4);
                    addReq.putFileBytes(file.getName(), FileUtils.readFileBytes(context, file.getAbsolutePath()));
                } else if (item.getImageType() == 2) {
                    int resId = Integer.parseInt(String.valueOf(item.getUrlOrResId()));
                    int resType = EmotionResources.getImageType(context, resId);
                    // An emotion image type of 0 is sent as resource type 2 and any other as 3.
                    if (resType == 0) {
                        publishReq.setResourceType(2);
                    } else {
                        publishReq.setResourceType(3);
                    }
                    String entryName = EmotionResources.getResourceEntryName(context, resId);
                    // A resource id with no entry name counts as finished and nothing is uploaded
                    // for it.
                    if (entryName == null) {
                        handler.sendMessage(handler.obtainMessage(1, event));
                        continue;
                    }
                    // Stickers send no file bytes, only the base name taken from the resource
                    // entry name.
                    String baseName = EmotionHelper.getStickerBaseName(entryName);
                    publishReq.setUploadFileName(baseName);
                } else if (item.isNetPath()) {
                    if (idx == 0 && item.getImageCategory() == 1) {
                        updateReq.setResourceNo(255);
                    } else {
                        updateReq.setResourceNo(pos);
                    }

                    // The cached attachment is matched on any of its four URLs, so an item whose
                    // value is the display or HD URL still finds its record. Without a match,
                    // updateReq carries only the resource number and category.
                    for (TopicAttachMultimedia t : UploadCache.getInstance().getAttachments()) {
                        if (item.getUrlOrResId().equals(t.getResourceUrl())
                                || item.getUrlOrResId().equals(t.getDefinitionImageUrl())
                                || item.getUrlOrResId().equals(t.getOriginalResourceUrl())
                                || item.getUrlOrResId().equals(t.getOriginalDefinitionImageUrl())) {
                            updateReq.setHeight(t.getHeight());
                            updateReq.setWidth(t.getWidth());
                            updateReq.setHostId(hostId);

                            // Category 1 items are linked with host type 0 and all others with
                            // host type 5.
                            if (item.getImageCategory() == 1) {
                                updateReq.setHostType(0);
                            } else {
                                updateReq.setHostType(5);
                            }
                            updateReq.setTitle(item.getTitle());
                            updateReq.setDescription(item.getDescription());
                            updateReq.setResourceType(t.getResourceType());
                            // The original URLs are sent back, not the display URLs the item was
                            // matched on.
                            updateReq.setResourceUrl(t.getOriginalResourceUrl());
                            updateReq.setNoCompress(t.isHasHighDefinitionImage());
                            updateReq.setMemorySize(t.getDefinitionImageMemorySize());
                            updateReq.setDefinitionImageUrl(t.getOriginalDefinitionImageUrl());
                            updateReq.setThumbWidth(t.getThumbWidth());
                            updateReq.setThumbHeight(t.getThumbHeight());
                            break;
                        }
                    }
                }

                // Needs a signed-in session: getUser() is dereferenced here for every item that
                // reaches this point.
                addReq.setUserId(UserSession.getInstance().getUserId());
                addReq.setNickName(UserSession.getInstance().getUser().getNickname());

                publishReq.setTitle(item.getTitle());
                publishReq.setDescription(item.getDescription());
                // Same rule as for updateReq: 255 only for the first item when it is category 1,
                // otherwise the position.
                if (idx == 0 && item.getImageCategory() == 1) {
                    publishReq.setResourceNo(255);
                } else {
                    publishReq.setResourceNo(pos);
                }
                publishReq.setHostType(type);
                publishReq.setHostId(hostId);
                addReq.setTopicAttachMultimediaPublishReq(publishReq);

                // Copy of the loop index for the callback. It is used to store the returned server
                // path on the item, which is the path the retry branch checks.
                int fi = idx;
                ResponseCallback cb = new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            // On success the item counts as done and the response data is kept as
                            // its upload path. A rejected result or network failure cancels the
                            // whole batch instead.
                            handler.sendMessage(handler.obtainMessage(1, event));
                            items.get(fi).setUploadBackNetPath(response.getData());
                        } else {
                            cancelUploads(type);
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        CommonActions.showNetworkError(context, msg);
                        cancelUploads(type);
                        view.hideLoading();
                    }
                };

                DisposableResourceSubscriber disposable;
                // Category 1 network items go to updateTopicResourceAttachMultimedia, other
                // network items to updateAttachMediaUrl, and local files and stickers to
                // addTopicAttachMultimedia. Each subscriber is tracked so cancelUploads can
                // dispose it.
                if (item.isNetPath()) {
                    if (item.getImageCategory() == 1) {
                        disposable = RemoteApi.getInstance().updateTopicResourceAttachMultimedia(updateReq, cb, view.bindToLifecycle());
                    } else {
                        disposable = RemoteApi.getInstance().updateAttachMediaUrl(updateReq, cb, view.bindToLifecycle());
                    }
                } else {
                    disposable = RemoteApi.getInstance().addTopicAttachMultimedia(addReq, cb, view.bindToLifecycle());
                }
                disposables.add(disposable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cancelUploads(type);
            ThreadManager.getInstance().postToMain(() -> onUploadException(e));
        }
    }

    /**
     * Counts 5 MiB chunks with a ceiling: 12 MiB gives 2.4, so 3 chunks, while exactly 10 MiB
     * gives 2. The count is stored under the position before the first chunk goes out, so the
     * handler can count down from it. All chunks of one file carry the same random name.
     */
    private void uploadLargeImage(UploadImageItem item, int pos, int type, int hostId, ReplyEvent event, int total) {
        String filePath = String.valueOf(item.getUrlOrResId());
        if (UploadCache.uploading && UploadCache.getInstance().containsKey(filePath))
            filePath = UploadCache.getInstance().getMappedValue(filePath);
        String fileName = FormatUtils.randomUuid();
        long len = FileUtils.getFileLength(filePath);
        int chunkCount = (int) Math.ceil(len / (5.0 * 1024 * 1024));
        chunkCounts.put(pos, chunkCount);
        // Chunk indexes here are 1-based, and only the first chunk is started; each later chunk is
        // started from the success of the one before it.
        uploadChunk(item, fileName, len, chunkCount, 1, pos, type, hostId, event, total);
    }

    /**
     * Uploads chunk index of chunkCount for the attachment at pos, with the same metadata as a
     * single-request upload plus the chunk fields. Chunks go out strictly one after another, since
     * the next one is only requested from this chunk's success callback.
     */
    private void uploadChunk(UploadImageItem item, String fileName, long len, int chunkCount, int index,
                             int pos, int type, int hostId, ReplyEvent event, int total) {
        TopicAttachMultimediaPublishReq publishReq = new TopicAttachMultimediaPublishReq();
        String filePath = String.valueOf(item.getUrlOrResId());
        if (UploadCache.uploading && UploadCache.getInstance().containsKey(filePath)) {
            publishReq.setNoCompress(true);
            filePath = UploadCache.getInstance().getMappedValue(filePath);
        }
        AddTopicAttachMultimediaReq req = new AddTopicAttachMultimediaReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setNickName(UserSession.getInstance().getUser().getNickname());
        // Uses pos, not the loop index, so the 255 resource number applies only when this file
        // sits at position 0.
        if (pos == 0 && item.getImageCategory() == 1) {
            publishReq.setResourceNo(255);
        } else {
            publishReq.setResourceNo(pos);
        }
        publishReq.setHostType(type);
        publishReq.setResourceTotalCount(total);
        publishReq.setResourceCategory(item.getResourceCategory());
        if (item.getImageType() == 0) {
            if (filePath.toLowerCase().endsWith(".gif")) {
                publishReq.setResourceType(1);
            } else {
                publishReq.setResourceType(0);
            }
        } else if (item.getImageType() == 1) {
            publishReq.setResourceType(4);
        }
        publishReq.setTitle(item.getTitle());
        publishReq.setDescription(item.getDescription());
        publishReq.setHostId(hostId);
        publishReq.setUploadFileName(fileName);
        publishReq.setChunkCount(chunkCount);
        // The server receives a 0-based chunk index.
        publishReq.setChunkIndex(index - 1);
        req.setTopicAttachMultimediaPublishReq(publishReq);
        String clean = filePath.replace("\\", "/");
        String name = clean.substring(clean.lastIndexOf("/") + 1);
        // Reads the window starting at (index − 1) × 5 MiB; for chunk 3 that is offset 10,485,760
        // with a 5,242,880-byte window.
        byte[] bytes = FileUtils.readFileChunk(context, clean, (long) (index - 1) * (5 * 1024 * 1024), 5 * 1024 * 1024);
        req.putFileBytes(name, bytes);
        if (publishReq.isNoCompress()) {
            // For uncompressed originals every chunk reports the whole file length, not the size
            // of the chunk.
            publishReq.setMemorySize(len);
        }
        DisposableResourceSubscriber disposable = RemoteApi.getInstance().addTopicAttachMultimedia(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // Every confirmed chunk sends a what == 2 message for its position. The last
                    // chunk instead stores the returned server path on the item, which a later
                    // retry checks.
                    handler.sendMessage(handler.obtainMessage(2, pos, 0, event));
                    if (index != chunkCount) {
                        uploadChunk(item, fileName, len, chunkCount, index + 1, pos, type, hostId, event, total);
                    } else {
                        item.setUploadBackNetPath(response.getData());
                    }
                } else {
                    // A rejected chunk cancels the whole batch, so the remaining chunks are never
                    // requested.
                    cancelUploads(type);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
                cancelUploads(type);
                view.hideLoading();
            }
        }, view.bindToLifecycle());
        disposables.add(disposable);
    }

    /**
     * Lets the user change a reply's masked state. When folded, a two-item popup sends state 2 for
     * the first entry and state 3 for the second; otherwise a confirmation dialog sends state 1. A
     * successful change posts a "change_shield" event carrying the masked state the server
     * returned; a body that does not parse posts nothing.
     */
    public static void showMaskDialog(final Context context, View anchor, final int type, final int id, boolean folded, LifecycleTransformer lifecycleBinder) {
        ResponseCallback cb = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IdMaskedState data = JsonUtils.fromJson(response.getData(), IdMaskedState.class);
                    if (data != null) {
                        ShieldChangeEvent event = new ShieldChangeEvent();
                        event.setType(type);
                        event.setId(id);
                        event.setMaskedState(data.getMaskedState());
                        AppDataManager.getInstance().post("change_shield", event);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };

        if (folded) {
            final StringListPopup popup = new StringListPopup(context, anchor);
            ArrayList<String> items = new ArrayList<>();
            items.add(context.getString(R.string.str_mask_trigger));
            items.add(context.getString(R.string.str_unmask_trigger));
            popup.setItems(items);
            popup.setItemClickListener((view, index) -> {
                if (index == 0) {
                    changeMaskedState(type, id, 2, cb, lifecycleBinder);
                } else {
                    changeMaskedState(type, id, 3, cb, lifecycleBinder);
                }

                popup.dismiss();
            });
            popup.show();
        } else {
            Dialogs.createTitledMessageDialog(context,
                    context.getString(R.string.str_mask_trigger_question),
                    context.getString(R.string.str_mask_trigger_hint),
                    view -> changeMaskedState(type, id, 1, cb, lifecycleBinder)).show();
        }
    }

    /**
     * Creates a topic reply whose multimedia count comes from the cache. If the cache holds items,
     * they are uploaded under host type 11 with the new reply id as host, and the reply is
     * reported only when the batch completes.
     */
    private void sendTopicReply(ReplyEvent event) {
        AddTopicReplyReq req = new AddTopicReplyReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setContent(event.getContent());
        req.setTopicId(event.getTargetId());
        req.setMultimediaCount(UploadCache.getInstance().getItems().size());

        RemoteApi.getInstance().addTopicReply(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IdUpdateTime data = JsonUtils.fromJson(response.getData(), IdUpdateTime.class);
                    if (data == null) {
                        notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                        return;
                    }
                    event.setPostedId(data.getId());
                    event.setIn60Second(data.getIn60Second());
                    if (UploadCache.getInstance().getItems().size() > 0) {
                        uploadAttachments(data.getId(), event, 11);
                    } else {
                        notifyReplyPosted(event);
                    }
                } else {
                    notifyReplyFailure(event, response.getData(), false);
                }
            }

            @Override
            public void onFailure(String msg) {
                notifyReplyFailure(event, msg, true);
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        }, view.bindToLifecycle());
    }

    /**
     * The type picks both the dialog title and, through dispatchCommentAction, the delete
     * endpoint. Type 1 gets the comment title; 2, 3 and 5 to 8 get the reply title; every other
     * type, including 4, 9, 11 and 12, gets the topic title.
     */
    public static void showDeleteConfirm(final Context context, final int id, final int type, final ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        String title;
        switch (type) {
            case 1:
                title = context.getString(R.string.str_delete_comment_question);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
                title = context.getString(R.string.str_delete_reply_question);
                break;
            default:
                title = context.getString(R.string.str_delete_topic_question);
                break;
        }

        Dialogs.createTitledMessageDialog(context,
                title,
                context.getString(R.string.str_deleting),
                view -> dispatchCommentAction(type, id, cb, lifecycleBinder, view)).show();
    }

    /**
     * Creates a score entry with the given score type, which publish sets to 2 for event type 6
     * and to 1 for type 7. Cached attachments are uploaded under host type 36 with the new score
     * id as host.
     */
    private void sendVideoScore(ReplyEvent event, byte scoreType) {
        AddVideoScoreReq req = new AddVideoScoreReq(UserSession.getInstance().getCheckCode());
        req.setContent(event.getContent());
        req.setMultimediaCount(UploadCache.getInstance().getItems().size());
        req.setRelDataId(event.getTargetId());
        req.setScore(event.getScore());
        req.setScoreType(scoreType);
        req.setUserId(UserSession.getInstance().getUserId());

        RemoteApi.getInstance().addVideoScore(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IdUpdateTime data = JsonUtils.fromJson(response.getData(), IdUpdateTime.class);
                    if (data == null) {
                        notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                        return;
                    }
                    event.setPostedId(data.getId());
                    event.setIn60Second(data.getIn60Second());
                    if (UploadCache.getInstance().getItems().size() > 0) {
                        uploadAttachments(data.getId(), event, 36);
                    } else {
                        notifyReplyPosted(event);
                    }
                } else {
                    notifyReplyFailure(event, response.getData(), false);
                }
            }

            @Override
            public void onFailure(String msg) {
                notifyReplyFailure(event, msg, true);
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        }, view.bindToLifecycle());
    }

    /**
     * type here is the gold type chosen by notifyReplyPosted. The coin count is 2 for a top-level
     * type 1 event and 1 otherwise, rising to 3 when gold type 2 comes with cached items. Example:
     * a top-level order evaluation with images has event type 1 and gold type 2, so the count is
     * 3. Gold types 8 to 12 always use the short style and a different message. A null event gets
     * a fixed 2-coin toast in the full style.
     */
    private void showGoldToast(ReplyEvent event, int type) {
        ShowGoldToast toast = new ShowGoldToast();
        if (event != null) {
            int count = !event.isSubReply() && event.getType() == 1 ? 2 : 1;
            if (UploadCache.getInstance().getItems().size() > 0 && type == 2) {
                count = 3;
            }
            toast.setGetGoldType(type);
            toast.setGoldCount(count);
            // The short toast is also used when replying to the signed-in user's own item, or when
            // the event asks for it.
            toast.setUseSimple(event.getReplyToUserId() == UserSession.getInstance().getUserId() || type == 8 || type == 9 || type == 10 || type == 11 || type == 12 || event.isSimpleToast());
            toast.setTopMessage(event.isSubReply() ? context.getString(R.string.str_reply_has_credit) : context.getString(R.string.str_thank_you_for_your_reply));
            toast.setBottomMessage(context.getString(R.string.str_enter_find_task_to_earn_money));
            if (type != 8 && type != 9 && type != 10 && type != 11 && type != 12) {
                toast.setSimpleMessage(event.isSubReply() ? context.getString(R.string.str_reply_has_credit) : context.getString(R.string.str_thank_you_for_your_reply));
            } else {
                toast.setSimpleMessage(context.getString(R.string.str_already_gave_teacher_gold));
            }
        } else {
            toast.setGoldCount(2);
            toast.setGetGoldType(type);
            toast.setUseSimple(false);
            toast.setTopMessage(context.getString(R.string.str_send_success_add_2));
            toast.setBottomMessage(context.getString(R.string.str_enter_find_task_to_earn_money));
            toast.setSimpleMessage(context.getString(R.string.str_send_success_add_2));
        }
        AppDataManager.getInstance().post("main_show_gold_toast", toast);
    }

    /**
     * Adds a comment to the score whose id is getTargetId(), answering getReplyToId(). A missing
     * 60-second flag in the response is stored as false.
     */
    private void sendVideoScoreComment(ReplyEvent event) {
        AddVideoScoreCommentReq req = new AddVideoScoreCommentReq(UserSession.getInstance().getCheckCode());
        req.setContent(event.getContent());
        req.setScoreId(event.getTargetId());
        req.setReplyToCommentId(event.getReplyToId());
        req.setUserId(UserSession.getInstance().getUserId());

        RemoteApi.getInstance().addVideoScoreComment(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IdUpdateTime data = JsonUtils.fromJson(response.getData(), IdUpdateTime.class);
                    if (data == null) {
                        notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                        return;
                    }
                    event.setPostedId(data.getId());
                    event.setIn60Second(data.getIn60Second() != null ? data.getIn60Second() : false);
                    notifyReplyPosted(event);
                } else {
                    notifyReplyFailure(event, response.getData(), false);
                }
            }

            @Override
            public void onFailure(String msg) {
                notifyReplyFailure(event, msg, true);
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        }, view.bindToLifecycle());
    }

    /**
     * Asks the server to mask or unmask a reply or comment as its author. Result code "96" only
     * shows the response data as a toast. Any other accepted result posts "change_author_shield"
     * with state 2 for masked and 1 for unmasked, worked out from the requested flag rather than
     * from the response.
     */
    private static void changeAuthorMaskedState(final Context context, final int type, final int id, final boolean masked, LifecycleTransformer lifecycleBinder) {
        AuthorChangeMaskedStateReq req = new AuthorChangeMaskedStateReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setMasked(masked);
        req.setReplyOrCommentId(id);
        req.setType(type);

        RemoteApi.getInstance().authorChangeMaskedState(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if ("96".equals(response.getResultCode())) {
                    AppHelper.showShortToast(context, response.getData());
                } else {
                    if (CommonActions.handleResponseCode(context, response)) {
                        ShieldChangeEvent event = new ShieldChangeEvent();
                        event.setType(type);
                        event.setId(id);
                        event.setMaskedState(masked ? 2 : 1);
                        AppDataManager.getInstance().post("change_author_shield", event);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        }, lifecycleBinder);
    }

    /**
     * masked == true confirms through a dialog with a cancel button and sends mask = true;
     * otherwise the trigger confirmation sends mask = false.
     */
    public static void showMaskedConfirm(Context context, int type, int id, boolean masked, LifecycleTransformer lifecycleBinder) {
        if (masked) {
            Dialogs.createDialogWithFlag(context,
                    context.getString(R.string.str_mask_evaluate),
                    context.getString(R.string.str_unmask_author_question),
                    view -> applyAuthorMask(context, type, id, lifecycleBinder, view),
                    true,
                    context.getString(R.string.str_cancel),
                    null).show();
        } else {
            Dialogs.createTitledMessageDialog(context,
                    context.getString(R.string.str_mask_trigger_question),
                    context.getString(R.string.str_mask_trigger_hint),
                    view -> removeAuthorMask(context, type, id, lifecycleBinder, view)).show();
        }
    }

    /**
     * Stops the current batch: no further items start, and every undisposed tracked request is
     * disposed and dropped. Only type 0 also posts the upload-failure signal on the bus. The
     * counters are left as they are; the next uploadAttachments call resets them.
     */
    private void cancelUploads(int type) {
        if (type == 0)
            AppDataManager.getInstance().post("publish_communication_upload_media_fail", CommunityEvents.UPLOAD_FAIL_SIGNAL);
        cancelled = true;
        // Iterating a synchronized list still needs its lock, otherwise an add from the worker
        // thread during the loop would break the iteration.
        synchronized (disposables) {
            if (disposables.size() > 0) {
                for (DisposableResourceSubscriber d : disposables) {
                    if (!d.isDisposed())
                        d.dispose();
                }
                disposables.clear();
            }
        }
    }

    /**
     * Types 101 and 102 go to the user-evaluation endpoint; every other type goes to the
     * by-reply-id endpoint with type and state cast to bytes.
     */
    private static void changeMaskedState(int type, int id, int state, ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        if (type == 101 || type == 102) {
            changeMaskedStateUserEvaluate(id, state, type, cb, lifecycleBinder);
        } else {
            ChangeMaskedStateByReplyIdReq req = new ChangeMaskedStateByReplyIdReq(UserSession.getInstance().getCheckCode());
            req.setUserId(UserSession.getInstance().getUserId());
            req.setMaskedState((byte) state);
            req.setReplyId(id);
            req.setType((byte) type);
            RemoteApi.getInstance().changeMaskedStateByReplyId(req, cb, lifecycleBinder);
        }
    }

    private static void changeMaskedStateUserEvaluate(int id, int state, int type, ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        ChangeMaskedStateUserEvaluateReq req = new ChangeMaskedStateUserEvaluateReq(UserSession.getInstance().getCheckCode());
        req.setReplyId(id);
        req.setMaskedState((byte) state);
        req.setUserId(UserSession.getInstance().getUserId());
        // Type 101 is sent as 3 and type 102 as 1.
        req.setType((byte) (type == 101 ? 3 : 1));
        RemoteApi.getInstance().changeMaskedStateUserEvaluate(req, cb, lifecycleBinder);
    }

    /**
     * Builds attachment records from local items for a reply shown before the server lists it.
     * Local images and videos get marker types 10086 and 10087, which toUploadItem and
     * toEditUploadItem turn back into image types 0 and 1. Stickers get 3 for emotion type 1 and 2
     * otherwise. Items of other image types keep the record's default type and no URL, and every
     * record gets host type 1.
     */
    private static List<TopicAttachMultimedia> toMultimediaList(Context context, List<UploadImageItem> items) {
        List<TopicAttachMultimedia> result = new ArrayList<>();
        for (UploadImageItem item : items) {
            TopicAttachMultimedia multimedia = new TopicAttachMultimedia();
            String key = String.valueOf(item.getUrlOrResId());
            switch (item.getImageType()) {
                case 0:
                    multimedia.setResourceType(10086);
                    multimedia.setResourceUrl(key);
                    break;
                case 1:
                    multimedia.setResourceType(10087);
                    multimedia.setResourceUrl(key);
                    break;
                case 2:
                    int type = EmotionResources.getImageType(context, Integer.parseInt(key));
                    if (type == 1) {
                        multimedia.setResourceType(3);
                    } else {
                        multimedia.setResourceType(2);
                    }
                    multimedia.setResourceUrl(key);
                    break;
            }
            multimedia.setHostType((byte) 1);
            result.add(multimedia);
        }
        return result;
    }

    /**
     * Turns a server attachment back into an upload item: types 0, 1 and 10086 become images
     * carrying their HD fields, 4 and 10087 become videos, and 2 and 3 become stickers. A numeric
     * sticker URL is used as the resource id directly; any other URL is passed through
     * EmotionHelper.parseEmotionId. Unlisted types give an item with only default fields.
     */
    public static UploadImageItem toUploadItem(TopicAttachMultimedia attachment) {
        UploadImageItem item = new UploadImageItem();
        switch (attachment.getResourceType()) {
            case 0:
            case 1:
            case 10086:
                item.setImageType(0);
                item.setUrlOrResId(attachment.getResourceUrl());
                item.setHasHighDefinitionImage(attachment.isHasHighDefinitionImage());
                item.setDefinitionImageMemorySize(attachment.getDefinitionImageMemorySize());
                item.setDefinitionImageUrl(attachment.getDefinitionImageUrl());
                break;
            case 4:
                item.setImageType(1);
                item.setUrlOrResId(attachment.getResourceUrl());
                break;
            case 2:
            case 3:
                item.setImageType(2);
                if (FormatUtils.isNumeric(attachment.getResourceUrl()))
                    item.setUrlOrResId(attachment.getResourceUrl());
                else
                    item.setUrlOrResId(EmotionHelper.parseEmotionId(attachment.getResourceUrl()));
                break;
            case 10087:
                item.setImageType(1);
                item.setUrlOrResId(attachment.getResourceUrl());
                break;
        }
        return item;
    }

    /**
     * Content type 3 becomes a video item; anything else becomes an image marked as having no HD
     * version, with the content used as its path.
     */
    public static UploadImageItem worksToUploadItem(Works works) {
        UploadImageItem item = new UploadImageItem();
        if (works.getContentType() == 3) {
            item.setImageType(1);
            item.setUrlOrResId(works.getContent());
        } else {
            item.setImageType(0);
            item.setUrlOrResId(works.getContent());
            item.setHasHighDefinitionImage(false);
        }
        return item;
    }

    /**
     * Returns a new empty list when ListUtils.isEmpty reports the input as empty, otherwise one
     * item per attachment in the same order.
     */
    public static ArrayList<UploadImageItem> toUploadItems(List<TopicAttachMultimedia> attachments) {
        ArrayList<UploadImageItem> items = new ArrayList<>();
        if (ListUtils.isEmpty(attachments))
            return items;
        for (TopicAttachMultimedia attachment : attachments) {
            UploadImageItem item = toUploadItem(attachment);
            items.add(item);
        }
        return items;
    }

    /**
     * Same shape as toUploadItems, for works entries.
     */
    public static ArrayList<UploadImageItem> worksToUploadItems(List<Works> attachments) {
        ArrayList<UploadImageItem> items = new ArrayList<>();
        if (ListUtils.isEmpty(attachments))
            return items;
        for (Works attachment : attachments) {
            UploadImageItem item = worksToUploadItem(attachment);
            items.add(item);
        }
        return items;
    }

    /**
     * Differs from toUploadItem only for images: the item points at the HD URL when there is one,
     * and no HD fields are copied.
     */
    public static UploadImageItem toEditUploadItem(TopicAttachMultimedia attachment) {
        UploadImageItem item = new UploadImageItem();
        switch (attachment.getResourceType()) {
            case 0:
            case 1:
            case 10086:
                item.setImageType(0);
                if (attachment.isHasHighDefinitionImage())
                    item.setUrlOrResId(attachment.getDefinitionImageUrl());
                else
                    item.setUrlOrResId(attachment.getResourceUrl());
                break;
            case 4:
                item.setImageType(1);
                item.setUrlOrResId(attachment.getResourceUrl());
                break;
            case 2:
            case 3:
                item.setImageType(2);
                if (FormatUtils.isNumeric(attachment.getResourceUrl()))
                    item.setUrlOrResId(attachment.getResourceUrl());
                else
                    item.setUrlOrResId(EmotionHelper.parseEmotionId(attachment.getResourceUrl()));
                break;
            case 10087:
                item.setImageType(1);
                item.setUrlOrResId(attachment.getResourceUrl());
                break;
        }
        return item;
    }

    /**
     * Sends a collect or uncollect for a topic; the caller's callback handles the result.
     */
    public static void collectTopic(int topicId, int type, boolean collect, ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        CollectTopicReq req = new CollectTopicReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCollect(collect);
        req.setTopicId(topicId);
        req.setType(type);
        RemoteApi.getInstance().collectTopic(req, cb, lifecycleBinder);
    }

    /**
     * Broadcasts are only sent for events that want a result, carry no tag and are not silent.
     * Type 2 posts course events (gold 6 top-level, 7 sub-reply). Type 3 uses gold 4 or 5 and type
     * 4 uses 5, posting nothing else. Type 5 uses 8. Types 6 and 7 post a VideoScore for top-level
     * replies (gold 9 or 11) and the event itself for sub-replies (gold 10 or 12). Everything else
     * posts comment events, with gold 1, 2 or 3.
     */
    private void notifyReplyPosted(ReplyEvent event) {
        if (event != null && event.isNotifyResult() && event.getTag() == null && !event.isSilent()) {
            int replyType = event.getType();
            int goldType;
            if (replyType == 2) {
                if (event.isSubReply()) {
                    AppDataManager.getInstance().post("course_sub_reply", event);
                    goldType = 7;
                } else {
                    AppDataManager.getInstance().post("course_first_reply", event);
                    goldType = 6;
                }
            } else if (event.getType() == 3) {
                if (!event.isSubReply())
                    goldType = 4;
                else
                    goldType = 5;
            } else if (event.getType() == 4) {
                goldType = 5;
            } else if (event.getType() == 5) {
                goldType = 8;
            } else if (event.getType() == 6) {
                if (event.isSubReply()) {
                    goldType = 10;
                    AppDataManager.getInstance().post("video_evaluate_sub_reply", event);
                } else {
                    goldType = 9;
                    // Example: a top-level type 6 reply posts a VideoScore built from the event,
                    // and the toast with gold type 9 takes the short style and the teacher
                    // message.
                    AppDataManager.getInstance().post("video_evaluate_first_reply", buildVideoScore(context, event));
                }
            } else if (event.getType() == 7) {
                if (event.isSubReply()) {
                    goldType = 12;
                    AppDataManager.getInstance().post("learn_path_sub_reply", event);
                } else {
                    goldType = 11;
                    AppDataManager.getInstance().post("learn_path_first_reply", buildVideoScore(context, event));
                }
            } else {
                if (event.isSubReply()) {
                    AppDataManager.getInstance().post("comment_sub_reply", event);
                    goldType = 3;
                } else if (event.getType() == 1) {
                    goldType = 2;
                } else {
                    AppDataManager.getInstance().post("comment_first_reply", buildTopicReply(context, event));
                    goldType = 1;
                }
            }
            // Reaches here only for broadcast events; a null event gets the fallback toast with
            // gold type 0.
            AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.INPUT_LAYOUT_SIGNAL);
            showGoldToast(event, goldType);
        } else if (event == null)
            showGoldToast(null, 0);
        // The callback runs for every event, including silent, tagged and notifyResult == false
        // ones, so startPublish callers still learn that their batch finished.
        if (callback != null)
            callback.onPublished(event);
        // Tagged events leave the loading indicator as it is.
        if (event == null || event.getTag() == null)
            view.hideLoading();
    }

    /**
     * Network failures go through the shared network-error display, while server messages become a
     * plain toast and empty messages show nothing. Loading is hidden on every failure path.
     */
    private void notifyReplyFailure(ReplyEvent event, String msg, boolean networkErr) {
        if (networkErr)
            CommonActions.showNetworkError(context, msg);
        else if (!TextUtils.isEmpty(msg))
            view.showShortToast(msg);
        view.hideLoading();
    }

    /**
     * Deletes an appraisal comment; the caller's callback handles the result.
     */
    private static void deleteAppraiseComment(int id, ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        DeleteAppraiseCommentReq req = new DeleteAppraiseCommentReq(UserSession.getInstance().getCheckCode());
        req.setCommentId(id);
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().deleteAppraiseComment(req, cb, lifecycleBinder);
    }

    /**
     * Type 5 deletes a course reply and any other type, in practice 6, deletes a course reply
     * comment.
     */
    private static void deleteReplyByKind(int id, int type, ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        if (type == 5) {
            RemoteApi.getInstance().deleteCourseReply(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), id, cb, lifecycleBinder);
        } else {
            RemoteApi.getInstance().deleteCourseReplyComment(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), id, cb, lifecycleBinder);
        }
    }

    /**
     * Type 7 deletes a news reply and any other type, in practice 8, deletes a reply to one; ids
     * are sent as strings.
     */
    private static void deleteNewsItem(int id, int type, ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        if (type == 7) {
            RemoteApi.getInstance().deleteNewsReply(UserSession.getInstance().getCheckCode(), String.valueOf(id), String.valueOf(UserSession.getInstance().getUserId()), cb, lifecycleBinder);
        } else {
            RemoteApi.getInstance().deleteNewsReplyToReply(UserSession.getInstance().getCheckCode(), String.valueOf(id), String.valueOf(UserSession.getInstance().getUserId()), cb, lifecycleBinder);
        }
    }

    private static void deleteVideoScore(int id, ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        DeleteVideoScoreReq req = new DeleteVideoScoreReq(UserSession.getInstance().getCheckCode());
        req.setScoreId(id);
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().deleteVideoScore(req, cb, lifecycleBinder);
    }

    /**
     * Passes order id 0, so type 0 with no refund reply id opens the report form for order 0.
     */
    public static void openAttachment(Context context, byte resourceType, int refundReplyId, int auditMessageId) {
        openAttachment(context, resourceType, refundReplyId, auditMessageId, 0);
    }

    private static void deleteVideoScoreComment(int id, ResponseCallback cb, LifecycleTransformer lifecycleBinder) {
        DeleteVideoScoreCommentReq req = new DeleteVideoScoreCommentReq(UserSession.getInstance().getCheckCode());
        req.setCommentId(id);
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().deleteVideoScoreComment(req, cb, lifecycleBinder);
    }

    /**
     * Builds the just-posted appraisal comment for local display: session user's profile, the
     * server id from the event, current local time, and publicity 1. The reply-to name and id come
     * from the event rather than from a lookup.
     */
    public static AppraiseComment buildAppraiseComment(ReplyEvent event) {
        AppraiseComment comment = new AppraiseComment();
        comment.setActivityLevel(UserSession.getInstance().getUser().getActivityLevel());
        comment.setCommentId(event.getPostedId());
        comment.setContent(event.getContent());
        comment.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        comment.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        comment.setNickname(UserSession.getInstance().getUser().getNickname());
        comment.setReplyToName(event.getReplyToName());
        comment.setPublicity((byte) 1);
        comment.setReplyToUserId(event.getReplyToUserId());
        comment.setUserId(UserSession.getInstance().getUserId());
        return comment;
    }

    /**
     * A non-zero reply-to id is looked up in the score's comment list to fill in the name and user
     * being answered. If no entry matches, those fields stay unset; an id of 0 skips the search.
     */
    public static CourseReplyComment buildCourseReplyCommentFromScore(ReplyEvent event, VideoScore score) {
        CourseReplyComment comment = new CourseReplyComment();
        comment.setCommentId(event.getPostedId());
        comment.setContent(event.getContent());
        comment.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        comment.setNickname(UserSession.getInstance().getUser().getNickname());
        comment.setActivityLevel(UserSession.getInstance().getUser().getActivityLevel());
        comment.setVerifiedState((byte) (UserSession.getInstance().getUser().isVerified() ? 1 : 0));
        comment.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        comment.setUserId(UserSession.getInstance().getUserId());
        comment.setPublicity((byte) 1);
        if (event.getReplyToId() != 0) {
            for (CourseReplyComment c : score.getReplyCommentList()) {
                if (c.getCommentId() == event.getReplyToId()) {
                    comment.setReplyToName(c.getNickname());
                    comment.setReplyToUserId(c.getUserId());
                    break;
                }
            }
        }
        return comment;
    }

    /**
     * Builds the just-posted course reply with reply type 2. Its attachments are read from
     * UploadCache, so this must run before the cache is cleared.
     */
    public static CourseReplyV2 buildCourseReplyV2(Context context, ReplyEvent event) {
        UserInfo user = UserSession.getInstance().getUser();
        CourseReplyV2 reply = new CourseReplyV2();
        reply.setReplyType((byte) 2);
        reply.setPublicity((byte) 1);
        reply.setHeadImageUrl(user.getHeadImageUrl());
        reply.setNickname(user.getNickname());
        reply.setActivityLevel(user.getActivityLevel());
        reply.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        reply.setUserId(user.getUserId());
        reply.setVerifiedState((byte) (user.isVerified() ? 1 : 0));
        reply.setContent(event.getContent());
        reply.setReplyId(event.getPostedId());
        reply.setCourseEntryId(event.getTargetId());
        reply.setResourceList(toMultimediaList(context, UploadCache.getInstance().getItems()));
        reply.setHasFollow(false);
        return reply;
    }

    /**
     * Turns a score into a course reply with reply type 1, truncating the score to int and reusing
     * the score's own attachment list.
     */
    public static CourseReplyV2 buildCourseReplyFromScore(VideoScore score) {
        UserInfo user = UserSession.getInstance().getUser();
        CourseReplyV2 reply = new CourseReplyV2();
        reply.setReplyType((byte) 1);
        reply.setPublicity((byte) 1);
        reply.setHeadImageUrl(user.getHeadImageUrl());
        reply.setNickname(user.getNickname());
        reply.setActivityLevel(user.getActivityLevel());
        reply.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        reply.setUserId(user.getUserId());
        reply.setVerifiedState((byte) (user.isVerified() ? 1 : 0));
        reply.setContent(score.getContent());
        reply.setReplyId(score.getScoreId());
        reply.setCourseEntryId(score.getRelDataId());
        reply.setScore((int) score.getScore());
        reply.setResourceList(score.getResourceList());
        reply.setHasFollow(false);
        return reply;
    }

    /**
     * Builds the just-posted order evaluation for display, with attachments from the current cache
     * and the event score as rate.
     */
    public static OrderEvaluation buildOrderEvaluation(Context context, ReplyEvent event) {
        UserInfo user = UserSession.getInstance().getUser();
        OrderEvaluation evaluation = new OrderEvaluation();
        evaluation.setPublicity((byte) 1);
        evaluation.setUserId(user.getUserId());
        evaluation.setNickname(user.getNickname());
        evaluation.setHeadImageUrl(user.getHeadImageUrl());
        evaluation.setActivityLevel(user.getActivityLevel());
        evaluation.setContent(event.getContent());
        evaluation.setVerifiedState((byte) (UserSession.getInstance().getUser().isVerified() ? 1 : 0));
        evaluation.setResourceList(toMultimediaList(context, UploadCache.getInstance().getItems()));
        evaluation.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        evaluation.setEvaluationId(event.getPostedId());
        evaluation.setRate(event.getScore());
        return evaluation;
    }

    /**
     * Each pair of input types maps to its higher value: 2 and 5 give 5, 3 and 6 give 6, 4 and 7
     * give 7, 11 and 12 give 12, 20 and 21 give 21. Any other input leaves the reply type at its
     * default.
     */
    public static ReplyMessageModel buildReplyMessage(ReplyEvent event, byte replyType) {
        ReplyMessageModel model = new ReplyMessageModel();
        model.setContent(event.getContent());
        model.setReplyId(event.getPostedId());
        model.setActivityLevel(UserSession.getInstance().getUser().getActivityLevel());
        model.setVerifiedState((byte) (UserSession.getInstance().getUser().isVerified() ? 1 : 0));
        model.setUserId(UserSession.getInstance().getUserId());

        switch (replyType) {
            case 2:
            case 5:
                model.setReplyType((byte) 5);
                break;
            case 3:
            case 6:
                model.setReplyType((byte) 6);
                break;
            case 4:
            case 7:
                model.setReplyType((byte) 7);
                break;
            case 11:
            case 12:
                model.setReplyType((byte) 12);
                break;
            case 20:
            case 21:
                model.setReplyType((byte) 21);
                break;
        }

        model.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        model.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        model.setNickName(UserSession.getInstance().getUser().getNickname());
        return model;
    }

    /**
     * Builds the just-posted topic reply for display. notifyReplyPosted uses it for top-level
     * comment events, so it relies on UploadCache still holding the published items.
     */
    public static TopicReply buildTopicReply(Context context, ReplyEvent event) {
        UserInfo user = UserSession.getInstance().getUser();
        TopicReply reply = new TopicReply();
        reply.setPublicity((byte) 1);
        reply.setHeadImageUrl(user.getHeadImageUrl());
        reply.setNickname(user.getNickname());
        reply.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        reply.setUserId(user.getUserId());
        reply.setContent(event.getContent());
        reply.setVerifiedState((byte) (user.isVerified() ? 1 : 0));
        reply.setActivityLevel(user.getActivityLevel());
        reply.setReplyId(event.getPostedId());
        reply.setTopicId(event.getTargetId());
        reply.setResourceList(toMultimediaList(context, UploadCache.getInstance().getItems()));
        reply.setHasFollow(false);
        return reply;
    }

    /**
     * Same lookup as buildCourseReplyCommentFromScore, over a course reply list's comments.
     */
    public static CourseReplyComment buildCourseReplyCommentFromList(ReplyEvent event, CourseReplyList list) {
        CourseReplyComment comment = new CourseReplyComment();
        comment.setCommentId(event.getPostedId());
        comment.setContent(event.getContent());
        comment.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        comment.setNickname(UserSession.getInstance().getUser().getNickname());
        comment.setActivityLevel(UserSession.getInstance().getUser().getActivityLevel());
        comment.setVerifiedState((byte) (UserSession.getInstance().getUser().isVerified() ? 1 : 0));
        comment.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        comment.setUserId(UserSession.getInstance().getUserId());
        comment.setPublicity((byte) 1);
        if (event.getReplyToId() != 0) {
            for (CourseReplyComment c : list.getReplyCommentList()) {
                if (c.getCommentId() == event.getReplyToId()) {
                    comment.setReplyToName(c.getNickname());
                    comment.setReplyToUserId(c.getUserId());
                    break;
                }
            }
        }
        return comment;
    }

    /**
     * Same as the list variant, plus an identity type supplied by the caller, with the reply-to
     * lookup done in the given reply's comments.
     */
    public static CourseReplyComment buildCourseReplyCommentWithIdentity(ReplyEvent event, CourseReplyV2 reply, int identity) {
        CourseReplyComment comment = new CourseReplyComment();
        comment.setCommentId(event.getPostedId());
        comment.setContent(event.getContent());
        comment.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        comment.setNickname(UserSession.getInstance().getUser().getNickname());
        comment.setActivityLevel(UserSession.getInstance().getUser().getActivityLevel());
        comment.setVerifiedState((byte) (UserSession.getInstance().getUser().isVerified() ? 1 : 0));
        comment.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        comment.setUserId(UserSession.getInstance().getUserId());
        comment.setPublicity((byte) 1);
        comment.setIdentityType(identity);
        if (event.getReplyToId() != 0) {
            for (CourseReplyComment c : reply.getReplyCommentList()) {
                if (c.getCommentId() == event.getReplyToId()) {
                    comment.setReplyToName(c.getNickname());
                    comment.setReplyToUserId(c.getUserId());
                    break;
                }
            }
        }
        return comment;
    }

    /**
     * A news reply answers entries in the item's reply list, which are matched on their
     * reply-to-reply id rather than a comment id.
     */
    public static ReplyComment buildReplyCommentFromNews(ReplyEvent event, NewsReplyItem item) {
        ReplyComment comment = new ReplyComment();
        comment.setCommentId(event.getPostedId());
        comment.setContent(event.getContent());
        comment.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        comment.setNickname(UserSession.getInstance().getUser().getNickname());
        comment.setVerifiedState((byte) (UserSession.getInstance().getUser().isVerified() ? 1 : 0));
        comment.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        comment.setActivityLevel(UserSession.getInstance().getUser().getActivityLevel());
        comment.setUserId(UserSession.getInstance().getUserId());
        comment.setPublicity((byte) 1);
        if (event.getReplyToId() != 0) {
            for (NewsReplyToReplyItem r : item.getReplys()) {
                if (r.getReplyToReplyId() == event.getReplyToId()) {
                    comment.setReplyToName(r.getNickName());
                    comment.setReplyToUserId(r.getUserId());
                    break;
                }
            }
        }
        return comment;
    }

    /**
     * Resolves the reply-to name and user from the evaluation's existing comments; no match leaves
     * them unset.
     */
    public static ReplyComment buildReplyCommentFromEvaluation(ReplyEvent event, OrderEvaluation evaluation) {
        ReplyComment comment = new ReplyComment();
        comment.setCommentId(event.getPostedId());
        comment.setContent(event.getContent());
        comment.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        comment.setNickname(UserSession.getInstance().getUser().getNickname());
        comment.setActivityLevel(UserSession.getInstance().getUser().getActivityLevel());
        comment.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        comment.setVerifiedState((byte) (UserSession.getInstance().getUser().isVerified() ? 1 : 0));
        comment.setUserId(UserSession.getInstance().getUserId());
        comment.setPublicity((byte) 1);
        if (event.getReplyToId() != 0) {
            for (ReplyComment c : evaluation.getReplyCommentList()) {
                if (c.getCommentId() == event.getReplyToId()) {
                    comment.setReplyToName(c.getNickname());
                    comment.setReplyToUserId(c.getUserId());
                    break;
                }
            }
        }
        return comment;
    }

    /**
     * Same lookup, over a topic reply's comment list.
     */
    public static ReplyComment buildReplyCommentFromTopic(ReplyEvent event, TopicReply reply) {
        ReplyComment comment = new ReplyComment();
        comment.setCommentId(event.getPostedId());
        comment.setContent(event.getContent());
        comment.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        comment.setNickname(UserSession.getInstance().getUser().getNickname());
        comment.setVerifiedState((byte) (UserSession.getInstance().getUser().isVerified() ? 1 : 0));
        comment.setHeadImageUrl(UserSession.getInstance().getUser().getHeadImageUrl());
        comment.setActivityLevel(UserSession.getInstance().getUser().getActivityLevel());
        comment.setUserId(UserSession.getInstance().getUserId());
        comment.setPublicity((byte) 1);
        if (event.getReplyToId() != 0) {
            for (ReplyComment c : reply.getReplyCommentList()) {
                if (c.getCommentId() == event.getReplyToId()) {
                    comment.setReplyToName(c.getNickname());
                    comment.setReplyToUserId(c.getUserId());
                    break;
                }
            }
        }
        return comment;
    }

    /**
     * Adds an appraisal comment answering getReplyToId(). The response gives only an id, so no
     * 60-second flag is set.
     */
    private void sendAppraiseComment(ReplyEvent event) {
        AddAppraiseCommentReq req = new AddAppraiseCommentReq(UserSession.getInstance().getCheckCode());
        req.setAppraiseId(event.getTargetId());
        req.setContent(event.getContent());
        req.setReplyToCommentId(event.getReplyToId());
        req.setUserId(UserSession.getInstance().getUserId());

        RemoteApi.getInstance().addAppraiseComment(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    AddAppraiseCommentRes data = JsonUtils.fromJson(response.getData(), AddAppraiseCommentRes.class);
                    if (data == null) {
                        notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                        return;
                    }
                    event.setPostedId(data.getId());
                    notifyReplyPosted(event);
                } else {
                    notifyReplyFailure(event, response.getData(), false);
                }
            }

            @Override
            public void onFailure(String msg) {
                notifyReplyFailure(event, msg, true);
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        }, view.bindToLifecycle());
    }

    /**
     * Builds the VideoScore that notifyReplyPosted posts for top-level type 6 and 7 replies;
     * attachments come from the current cache.
     */
    private static VideoScore buildVideoScore(Context context, ReplyEvent event) {
        UserInfo user = UserSession.getInstance().getUser();
        VideoScore score = new VideoScore();
        score.setScore(event.getScore());
        score.setScoreId(event.getPostedId());
        score.setRelDataId(event.getTargetId());
        score.setUserId(user.getUserId());
        score.setNickname(user.getNickname());
        score.setVerifiedState((byte) (user.isVerified() ? 1 : 0));
        score.setActivityLevel(user.getActivityLevel());
        score.setHeadImageUrl(user.getHeadImageUrl());
        score.setContent(event.getContent());
        score.setPublicity((byte) 1);
        score.setResourceList(toMultimediaList(context, UploadCache.getInstance().getItems()));
        score.setCreationTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        return score;
    }

    /**
     * Creates a course reply; cached attachments are uploaded under host type 6 with the new reply
     * id as host. Unlike the other send methods, it also hides loading in onFinish.
     */
    private void sendCourseReply(ReplyEvent event) {
        AddCourseReplyReq req = new AddCourseReplyReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setContent(event.getContent());
        req.setCourseEntryId(event.getTargetId());
        req.setMultimediaCount(UploadCache.getInstance().getItems().size());
        RemoteApi.getInstance().addCourseReply(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IdUpdateTime data = JsonUtils.fromJson(response.getData(), IdUpdateTime.class);
                    if (data == null) {
                        notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                        return;
                    }
                    event.setPostedId(data.getId());
                    event.setIn60Second(data.getIn60Second());
                    if (UploadCache.getInstance().getItems().size() > 0) {
                        uploadAttachments(data.getId(), event, 6);
                    } else {
                        notifyReplyPosted(event);
                    }
                } else {
                    notifyReplyFailure(event, response.getData(), false);
                }
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                notifyReplyFailure(event, msg, true);
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        }, view.bindToLifecycle());
    }

    /**
     * Types 20 and 21 use the news like endpoints with "1" or "0" strings; every other type goes
     * to the generic endpoint with the type cast to a byte. Success posts "change_like" with the
     * like state the server returned, or the requested state if the body does not parse.
     */
    public static void giveLike(final Context context, final int type, final int id, final boolean like, LifecycleTransformer lifecycleBinder) {
        ResponseCallback cb = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IsLike data = JsonUtils.fromJson(response.getData(), IsLike.class);
                    LikeChangeEvent event = new LikeChangeEvent();
                    if (data != null)
                        event.setLike(data.isLike());
                    else
                        event.setLike(like);
                    event.setType(type);
                    event.setId(id);
                    AppDataManager.getInstance().post("change_like", event);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };
        if (type == 20)
            RemoteApi.getInstance().likeNewsReply(UserSession.getInstance().getCheckCode(), String.valueOf(id), String.valueOf(UserSession.getInstance().getUserId()), like ? "1" : "0", cb, lifecycleBinder);
        else if (type == 21)
            RemoteApi.getInstance().likeNewsReplyToReply(UserSession.getInstance().getCheckCode(), String.valueOf(id), String.valueOf(UserSession.getInstance().getUserId()), like ? "1" : "0", cb, lifecycleBinder);
        else {
            GiveTopicOrReplyLikeReq req = new GiveTopicOrReplyLikeReq(UserSession.getInstance().getCheckCode());
            req.setUserId(UserSession.getInstance().getUserId());
            req.setType((byte) type);
            req.setReplyId(id);
            req.setLike(like);
            RemoteApi.getInstance().giveTopicOrReplyLike(req, cb, lifecycleBinder);
        }
    }

    /**
     * Adds a comment under a course reply, answering getReplyToId(); no attachments, so success
     * reports it straight away.
     */
    private void sendCourseReplyComment(ReplyEvent event) {
        AddCourseReplyCommentReq req = new AddCourseReplyCommentReq(UserSession.getInstance().getCheckCode());
        req.setContent(event.getContent());
        req.setReplyId(event.getTargetId());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setReplyToCommentId(event.getReplyToId());
        RemoteApi.getInstance().addCourseReplyComment(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    IdUpdateTime data = JsonUtils.fromJson(response.getData(), IdUpdateTime.class);
                    if (data == null) {
                        notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                        return;
                    }
                    event.setPostedId(data.getId());
                    event.setIn60Second(data.getIn60Second());
                    notifyReplyPosted(event);
                } else {
                    notifyReplyFailure(event, response.getData(), false);
                }
            }

            @Override
            public void onFailure(String msg) {
                notifyReplyFailure(event, msg, true);
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        }, view.bindToLifecycle());
    }

    /**
     * Called on the main thread after an upload exception: hides loading, shows a fixed error
     * toast and reports the caught exception to the Bugly crash reporter.
     */
    private void onUploadException(Exception e) {
        view.hideLoading();
        view.showShortToast("数据异常");
        CrashReport.postCatchedException(e);
    }

    /**
     * Posts a top-level news reply to the item getTargetId(); the returned reply id becomes the
     * posted id.
     */
    private void sendNewsReply(ReplyEvent event) {
        RemoteApi.getInstance().addNewsReply(UserSession.getInstance().getCheckCode(), String.valueOf(event.getTargetId()), String.valueOf(UserSession.getInstance().getUserId()),
                event.getContent(), new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            NewsReply data = JsonUtils.fromJson(response.getData(), NewsReply.class);
                            if (data == null) {
                                notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                                return;
                            }
                            event.setPostedId(data.getReplyId());
                            notifyReplyPosted(event);
                        } else {
                            notifyReplyFailure(event, response.getData(), false);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        notifyReplyFailure(event, msg, true);
                    }

                    @Override
                    public void onStart() {
                        view.showLoading();
                    }
                }, view.bindToLifecycle());
    }

    /**
     * Posts a reply to the news reply getTargetId(), which differs from sendReplyToReply, where
     * the target is getReplyToId().
     */
    private void sendNewsReplyToReply(ReplyEvent event) {
        RemoteApi.getInstance().addNewsReplyToReply(UserSession.getInstance().getCheckCode(), String.valueOf(event.getTargetId()), String.valueOf(UserSession.getInstance().getUserId()),
                event.getContent(), new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            NewsReplyToReply data = JsonUtils.fromJson(response.getData(), NewsReplyToReply.class);
                            if (data == null) {
                                notifyReplyFailure(event, context.getString(R.string.str_exception_format), false);
                                return;
                            }
                            event.setPostedId(data.getReplyToReplyId());
                            notifyReplyPosted(event);
                        } else {
                            notifyReplyFailure(event, response.getData(), false);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        notifyReplyFailure(event, msg, true);
                    }

                    @Override
                    public void onStart() {
                        view.showLoading();
                    }
                }, view.bindToLifecycle());
    }

    /**
     * Uploads the cached attachments for an existing host without posting a reply. Because
     * notifyResult is false, completion skips the broadcasts and toast but still reaches the
     * callback and hides loading.
     */
    public void startPublish(int hostId, int type) {
        ReplyEvent event = new ReplyEvent();
        event.setNotifyResult(false);
        uploadAttachments(hostId, event, type);
    }

    /**
     * The counters and cancel flag are reset on the calling thread before the worker starts, and
     * pendingCount is then rebuilt on the worker. Calling this while a batch is still running
     * mixes the two batches' counts.
     */
    public void uploadAttachments(int hostId, ReplyEvent event, int type) {
        chunkCounts.clear();
        completedCount = 0;
        cancelled = false;
        // mediaType selects which group of cached items getItems() returns
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                pendingCount = 0;
                // Both groups are counted before uploadImages is called, because the handler
                // compares against this total and uploadImages derives the second group's
                // starting position from it.
                UploadCache.mediaType = 1;
                pendingCount += UploadCache.getInstance().getItems().size();
                UploadCache.mediaType = 2;
                pendingCount += UploadCache.getInstance().getItems().size();
                // Group 2 is uploaded first while mediaType is still 2, which gives it offset 0;
                // mediaType is then set back to 1 for group 1.
                if (UploadCache.getInstance().getItems().size() > 0) {
                    uploadImages(hostId, event, type, UploadCache.getInstance().getItems());
                }
                UploadCache.mediaType = 1;
                if (UploadCache.getInstance().getItems().size() > 0) {
                    uploadImages(hostId, event, type, UploadCache.getInstance().getItems());
                }
                // With nothing to upload, no handler message would ever arrive, so completion is
                // reported directly on the main thread.
                if (pendingCount == 0) {
                    ThreadManager.getInstance().postToMain(() -> publishResult(event));
                    disposables.clear();
                }
            }

            private void publishResult(ReplyEvent event) {
                notifyReplyPosted(event);
            }
        });
    }

    /**
     * Content shorter than 4 chars is refused with a hint and no request; content must be
     * non-null. Type 2 goes to course, 3 to news, 4 to reply-to-reply, 5 to appraisal, and 6 and 7
     * to scores with types 2 and 1. Any other type sends a reply comment for sub-replies, an order
     * evaluation for type 1, and a topic reply otherwise.
     */
    public void publish(ReplyEvent event) {
        if (event.getContent().length() < 4) {
            AppHelper.showShortToast(context, context.getString(R.string.str_min_length_hint));
            return;
        }

        if (event.getType() == 2) {
            if (event.isSubReply())
                sendCourseReplyComment(event);
            else
                sendCourseReply(event);
        } else if (event.getType() == 3) {
            if (event.isSubReply())
                sendNewsReplyToReply(event);
            else
                sendNewsReply(event);
        } else if (event.getType() == 4) {
            sendReplyToReply(event);
        } else if (event.getType() == 5) {
            sendAppraiseComment(event);
        } else if (event.getType() == 6) {
            if (event.isSubReply())
                sendVideoScoreComment(event);
            else
                sendVideoScore(event, (byte) 2);
        } else if (event.getType() == 7) {
            if (event.isSubReply())
                sendVideoScoreComment(event);
            else
                sendVideoScore(event, (byte) 1);
        } else {
            if (event.isSubReply())
                sendReplyComment(event);
            else if (event.getType() == 1)
                sendOrderEvaluation(event);
            else
                sendTopicReply(event);
        }
    }

    /**
     * Delete type 2 in dispatchCommentAction.
     */
    private static void deleteTopicReply(int id, ResponseCallback cb, LifecycleTransformer lt) {
        RemoteApi.getInstance().deleteReply(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), id, cb, lt);
    }

    /**
     * Delete type 1 in dispatchCommentAction.
     */
    private static void deleteTopicComment(int id, ResponseCallback cb, LifecycleTransformer lt) {
        RemoteApi.getInstance().deleteTopic(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), id, cb, lt);
    }

    /**
     * Delete type 3 in dispatchCommentAction.
     */
    private static void deleteReplyComment(int id, ResponseCallback cb, LifecycleTransformer lt) {
        RemoteApi.getInstance().deleteReplyComment(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), id, cb, lt);
    }

    /**
     * Delete type 4, which removes an order evaluation.
     */
    private static void deleteReplyItem(int id, ResponseCallback cb, LifecycleTransformer lt) {
        RemoteApi.getInstance().deleteOrderEvaluation(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), id, cb, lt);
    }

    /**
     * Adapts the confirm dialog's click listener to a mask request.
     */
    private static void applyAuthorMask(Context context, int type, int id, LifecycleTransformer lt, View v) {
        changeAuthorMaskedState(context, type, id, true, lt);
    }

    /**
     * Adapts the confirm dialog's click listener to an unmask request.
     */
    private static void removeAuthorMask(Context context, int type, int id, LifecycleTransformer lt, View v) {
        changeAuthorMaskedState(context, type, id, false, lt);
    }

    /**
     * Maps a delete type to its endpoint: 1 topic, 2 topic reply, 3 reply comment, 4 order
     * evaluation, 5 and 6 course, 7 and 8 news, 9 appraisal comment, 11 rating, 12 rating comment.
     */
    private static void dispatchCommentAction(int type, int id, ResponseCallback cb, LifecycleTransformer lifecycleBinder, View ignored) {
        switch (type) {
            case 1:
                deleteTopicComment(id, cb, lifecycleBinder);
                break;
            case 2:
                deleteTopicReply(id, cb, lifecycleBinder);
                break;
            case 3:
                deleteReplyComment(id, cb, lifecycleBinder);
                break;
            case 4:
                deleteReplyItem(id, cb, lifecycleBinder);
                break;
            case 5:
            case 6:
                deleteReplyByKind(id, type, cb, lifecycleBinder);
                break;
            case 7:
            case 8:
                deleteNewsItem(id, type, cb, lifecycleBinder);
                break;
            case 9:
                deleteAppraiseComment(id, cb, lifecycleBinder);
                break;
            case 11:
                deleteVideoScore(id, cb, lifecycleBinder);
                break;
            case 12:
                deleteVideoScoreComment(id, cb, lifecycleBinder);
                break;
            // Unlisted types, such as 10, send nothing, so the callback is never called.
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; null switches notification off.
     */
    public void setCallback(PublishCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes -1, so the batch is stopped without posting the upload-failure signal that type 0
     * would post.
     */
    public void cancelPending() {
        cancelUploads(-1);
    }

    /**
     * Receives the event that notifyReplyPosted handled, or null when a batch had no event.
     */
    public interface PublishCallback {
        void onPublished(ReplyEvent event);
    }

    /**
     * Declares no members, so subclasses must still implement onPublished.
     */
    public static abstract class PublishCallbackAdapter implements PublishCallback {
    }
}
