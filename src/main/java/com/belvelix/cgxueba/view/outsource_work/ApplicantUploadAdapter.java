/*
 * Shows a list of work items being uploaded and moves them through an upload queue that runs one
 * at a time. startUpload hands a document to the FileUploader or an image to the ImageUploader.
 * The uploaders' callbacks find the row by its local path and go to onUploadResult,
 * markCreatedForService or pauseUploadByPath. These update the item's flags and ask for a payload
 * rebind, which refreshUploadStatus draws. When an item finishes, the next one starts, and
 * removing or pausing an uploading item cancels the active uploader of its kind. Removing an item
 * that is already uploaded first sends a delete request, and the row is dropped only after a
 * handled success; completion, deletion and an empty list are reported as AppDataManager events.
 */
package com.belvelix.cgxueba.view.outsource_work;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import apiconfig.RemoteApi;

import app.base.PageView;

import app.bus.AppDataManager;

import app.common.CommonActions;

import app.community.reply3.ReplyPublisher;

import app.rx.subscriber.DisposableResourceSubscriber;

import event.CommunityEvents;

import app.image.ImageLoader;

import callback.ResponseCallback;

import app.session.UserSession;

import app.util2.FileUploader;
import app.util2.ImageUploader;

import app.util.FileUtils;
import app.util.NetworkSpeedMonitor;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.DeleteUploadReq;

/**
 * 项目相关资源的上传适配器
 *
 */
public class ApplicantUploadAdapter extends BaseRecyclerAdapter<ApplicantUploadWorkBean> {
    /** 当前页面的CallBack */
    private final PageView callback;
    /** 图片上传接口 */
    private final ImageUploader mediaUploader;
    /** 文件上传接口 */
    private final FileUploader documentUploader;
    /** 网络等待展示速度的对象 */
    private final NetworkSpeedMonitor speedMonitor;
    /** 进行删除上传成功的文件的请求 */
    private DisposableResourceSubscriber pendingRequest;
    /** 上传的资源位置的类型 */
    private int sourceType;
    /** 上传速度的字符串 */
    private String uploadSpeed = "0Kb/s";
    /** 是否展示移除按钮 */
    private boolean expanded = true;

    /**
     * 创建一个简历上传的适配器
     *
     * @param context
     *            {@code Context}
     */
    @SuppressLint("HandlerLeak")
    public ApplicantUploadAdapter(Context context, PageView callback) {
        // Each row uses the upload item layout; items and context used below come from the base
        // adapter.
        super(context, R.layout.item_applicant_upload);
        this.callback = callback;
        // 网速监听
        speedMonitor = new NetworkSpeedMonitor(context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with what equal to 100 carry the speed text. It is only stored here and
                // appears on the next status rebind, not at once.
                switch (msg.what) {
                    case 100:
                        uploadSpeed = (String) msg.obj;
                        break;
                }
            }
        });
        // The monitor runs from construction until stopMonitoring is called.
        speedMonitor.start();
        // 文件上传器
        documentUploader = new FileUploader(context, callback);
        documentUploader.setListener(new FileUploader.UploadListener() {
            @Override
            public void onCreated(String filePath, int projectTraceId, int fileId) {
                // Records the server-side ids so that a resumed document upload queries with its
                // file id instead of creating the file again (see startUpload).
                markCreatedForService(filePath, projectTraceId, fileId);
            }

            @Override
            public void onCreateFailed(String filePath) {
                // A failed create only pauses the matching row; the user restarts it with the
                // action button.
                pauseUploadByPath(filePath);
            }

            @Override
            public void onProgress(String path, int progress) {
                // Document progress carries no server path; onUploadResult uses that argument only
                // for images.
                onUploadResult(path, progress, null);
            }

            @Override
            public void onNoData(String path) {
                // An upload with no data counts as finished, so it takes the same 100 path that
                // marks the item done and moves the queue on.
                onUploadResult(path, 100, null);
            }

            @Override
            public void onFailure(String path) {
                pauseUploadByPath(path);
            }
        });
        // 图片上传器
        mediaUploader = new ImageUploader(context, callback);
        mediaUploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String path, String serverPath) {
                // Image uploads report only completion here, together with the server address that
                // replaces the local path.
                onUploadResult(path, 100, serverPath);
            }

            @Override
            public void onFailure(String path) {
                pauseUploadByPath(path);
            }
        });
    }

    /**
     * 处理缩略的点击事件
     *
     * @param item
     *            操作的数据
     * @param view
     *            操作的视图
     */
    private void onThumbClick(ApplicantUploadWorkBean item, View view) {
        // isFastClick returning true marks a rapid repeat click on the same view id, which is
        // dropped.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Only finished items open: a local document opens through FileUtils, a remote document
        // shows a toast, and an image opens in the picture viewer.
        if (item.isHadUploaded()) {
            if (item.isDocument()) {
                if (item.isLocalFile()) {
                    FileUtils.openFile(context, item.getFilePath());
                } else {
                    callback.showShortToast("\u6587\u6863\u9700\u8981\u8fdb\u884c\u4e0b\u8f7d\u67e5\u770b");
                }
            } else {
                PicScanActivity.startWithThumbnailType(context, ReplyPublisher.toEditUploadItem(item.getMedia()), (byte) 0);
            }
        } else {
            callback.showShortToast("\u672a\u4e0a\u4f20\u5b8c\u6210\uff0c\u8bf7\u7a0d\u540e\u67e5\u770b");
        }
    }

    /**
     * 处理标题的点击事件
     *
     * @param item
     *            操作的数据
     * @param view
     *            操作的视图
     */
    private void onTitleClick(ApplicantUploadWorkBean item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Same branching as onThumbClick. convert binds this to the action view, and a status
        // refresh replaces that binding with onPauseResumeClick.
        if (item.isHadUploaded()) {
            if (item.isDocument()) {
                if (item.isLocalFile()) {
                    FileUtils.openFile(context, item.getFilePath());
                } else {
                    callback.showShortToast("\u6587\u6863\u9700\u8981\u8fdb\u884c\u4e0b\u8f7d\u67e5\u770b");
                }
            } else {
                PicScanActivity.startWithThumbnailType(context, ReplyPublisher.toEditUploadItem(item.getMedia()), (byte) 0);
            }
        } else {
            callback.showShortToast("\u672a\u4e0a\u4f20\u5b8c\u6210\uff0c\u8bf7\u7a0d\u540e\u67e5\u770b");
        }
    }

    /**
     * 移除操作的点击事件，如果上传完成进行服务器上已经上传的资源，如果上传没有完成，取消上传操作
     *
     * @param item
     *            操作的数据项目
     * @param vh
     *            {@code ViewHolder}
     * @param view
     *            操作的视图
     */
    private void onRemoveClick(final ApplicantUploadWorkBean item, final ViewHolder vh, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // 上传完成的项目进行服务器端的删除操作
        if (item.isHadUploaded()) {
            String urlOrFileId;
            int hostType;
            if (item.isDocument()) {
                hostType = 2; // 文档的参数为2
                urlOrFileId = String.valueOf(item.getFileId());
            } else {
                urlOrFileId = item.getMedia().getNetBackUrl();
                hostType = 1; // 图片的参数为1
            }
            // deleteUploadedFile reads the item at this position before the request, so the later
            // removal targets that object and not an index that may have shifted.
            deleteUploadedFile(vh.getPosition(), urlOrFileId, hostType);
        } else {
            // 对于已经在上传中的移除，需要更新上传列表
            boolean isUploading = item.isUploading();
            // Position is read before removal, so after removeItem the next row moves into this
            // same index, which is where the restart scan begins. For example, removing uploading
            // row 2 of 5 scans indices 2 and 3 of the remaining 4.
            final int currentPosition = vh.getPosition();
            // 移除
            removeItem(currentPosition);
            // 如果是已经上传中的文件，移除后开始后续的上传
            if (isUploading) {
                // 需要停止上传
                if (item.isDocument()) {
                    // Only the uploader of the removed item's kind is cancelled.
                    documentUploader.cancel();
                } else {
                    mediaUploader.cancelAll();
                }
                // 进行下一个下一个没有完成上传的文件
                for (int i = currentPosition; i < items.size(); i++) {
                    // Only the first unfinished item from the removed index onwards is started;
                    // rows before it are not scanned again.
                    if (!items.get(i).isHadUploaded()) {
                        startUpload(i);
                        break;
                    }
                }
            }
            // 没有数据后隐藏列表
            if (items.size() == 0) {
                // Tells the page to hide the list once the last row is gone.
                AppDataManager.getInstance().post("out_source_applicant_hide_work_rcv", CommunityEvents.EMPTY);
            }
        }
    }

    /**
     * @param item
     *            操作的对象
     * @param vh
     *            VewHolder
     * @param view
     *            操作的视图
     */
    private void onPauseResumeClick(final ApplicantUploadWorkBean item, final ViewHolder vh, View view) {
        // Once an item is finished, the action button behaves like the title click and opens the
        // item instead of toggling.
        if (item.isHadUploaded()) {
            if (item.isDocument()) {
                if (item.isLocalFile()) {
                    FileUtils.openFile(context, item.getFilePath());
                } else {
                    callback.showShortToast("\u6587\u6863\u9700\u8981\u8fdb\u884c\u4e0b\u8f7d\u67e5\u770b");
                }
            } else {
                PicScanActivity.startWithThumbnailType(context, ReplyPublisher.toEditUploadItem(item.getMedia()), (byte) 0);
            }
            return;
        }
        // A paused item restarts at its current position, and startUpload clears the pause flag.
        // Otherwise the label switches to resume at once and the active uploader of its kind is
        // cancelled, while the uploading flag stays set.
        if (item.isPause()) {
            startUpload(vh.getPosition());
        } else {
            item.setPause(true);
            vh.setTextRes(R.id.action, R.string.resume);
            if (item.isDocument()) {
                // 停止上传
                documentUploader.cancel();
            } else {
                mediaUploader.cancelAll();
            }
        }
    }

    /**
     * 上传的回调事件
     *
     * @param uploadingPath
     *            上传的文件路径
     * @param progress
     *            上传的进度
     * @param serverPath
     *            图片上传时的服务器地址
     */
    private void onUploadResult(final String uploadingPath, final int progress, final String serverPath) {
        for (ApplicantUploadWorkBean item : items) {
            // Callbacks are matched to a row by local path: the file path for documents and the
            // resource url for images.
            String path = item.isDocument() ? item.getFilePath() : item.getMedia().getResourceUrl();
            // 进行路径的比较，如果一致，进行上传进度等信息的处理
            if (path.equals(uploadingPath)) {
                // 已经上传完成不处理
                if (item.isHadUploaded()) {
                    // A finished item with the same path is skipped, so the search moves on to a
                    // later duplicate that is still unfinished.
                    continue;
                }
                if (!item.isDocument()) {
                    // The local path is overwritten with the server address, so later path matches
                    // and the file-size lookup for this image use that address.
                    item.getMedia().setNetBackUrl(serverPath);
                    item.getMedia().setResourceUrl(serverPath);
                }
                // indexOf returns the first equal element, which is this item unless the list
                // holds it twice.
                int position = items.indexOf(item);
                // 设置进度
                item.setUploadProgress(progress);
                // 上传完成
                if (progress == 100) {
                    item.setHadUploaded(true); // 上传标志
                    item.setUploading(false); // 取消上传中的状态
                    // When a row follows, the next row by index is started; only the last row
                    // falls back to startNextUpload, which scans from the top for any unfinished
                    // item.
                    if (position < items.size() - 1) {
                        startUpload(position + 1);
                    } else {
                        startNextUpload();
                    }
                    // 发送上传完成的事件
                    AppDataManager.getInstance().post("out_source_applicant_upload_success", item);
                }
                // 更新进度
                notifyItemChanged(position, "payload_refresh_upload_status");
                // Only the first matching unfinished row is updated per callback.
                break;
            }
        }
    }

    /**
     * 刷新上传的状态
     *
     * @param vh
     *            ViewHolder
     * @param item
     *            ApplicantUploadWorkBean
     */
    private void refreshUploadStatus(ViewHolder vh, final ApplicantUploadWorkBean item) {
        // Size is read from the item's path on every refresh. Uploaded bytes are progress*size/100
        // in long arithmetic; for example, 40 on a 2,000,000-byte file shows 800,000 bytes
        // formatted.
        long size = FileUtils.getFileSize(item.isDocument() ? item.getFilePath() : item.getMedia().getResourceUrl());
        // The status area hides once the item is uploaded. The label reads pause or resume only
        // while the item is unfinished and uploading, and upload complete otherwise.
        vh.setVisible(R.id.upload_status, !item.isHadUploaded()).setProgressAndMax(R.id.upload_progress, item.getUploadProgress(), 100)
            .setText2(R.id.action_progress, FileUtils.formatFileSize(item.getUploadProgress() * size / 100))
            .setText2(R.id.size, "/" + FileUtils.formatFileSize(size))
            .setText2(R.id.upload_speed, uploadSpeed)
            .setText2(R.id.action, context.getString(!item.isHadUploaded() && item.isUploading()
                ? (item.isPause() ? R.string.resume : R.string.pause)
                : R.string.upload_complete));
        // Rebinding replaces the title-click listener that convert set on the action view with the
        // pause/resume handler.
        vh.setOnClickListener2(R.id.action, view -> {
                onPauseResumeClick(item, vh, view);
            });

    }

    /**
     * 删除服务器已经上传的文件
     *
     * @param position
     *            位置
     * @param uriOrFileId
     *            文档传送ID，图片传送服务器地址
     * @param type
     *            类型，图片为1 文档为2
     */
    private void deleteUploadedFile(final int position, final String uriOrFileId, final int type) {
        if (pendingRequest != null && pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        // The item is captured now, so the success callback removes this object even if positions
        // change while the request runs.
        final ApplicantUploadWorkBean item = getItem(position);
        // 构建请求
        DeleteUploadReq req = new DeleteUploadReq(UserSession.getInstance().getCheckCode());
        req.setHostType(type);
        req.setIdOrUrl(uriOrFileId);
        req.setUserId(UserSession.getInstance().getUserId());

        // 发送请求
        pendingRequest = RemoteApi.getInstance().deleteUpload(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // 处理ResultCode
                if (CommonActions.handleResponseCode(context, response)) {
                    // 删除当前数据项目
                    removeItem(item);
                    // 上传后删除成功的事件通知
                    AppDataManager.getInstance().post("out_source_applicant_remove_uploaded_img", uriOrFileId);
                    // 没有数据后隐藏列表
                    if (items.size() == 0) {
                        AppDataManager.getInstance().post("out_source_applicant_hide_work_rcv", CommunityEvents.EMPTY);
                    }
                } else {
                    // Only the message code (CommonActions.isMessageCode) shows the response data as a toast.
                    if (CommonActions.isMessageCode(response.getResultCode())) {
                        callback.showShortToast(response.getData());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure leaves the row in place and only shows an error.
                CommonActions.showNetworkError(context, msg);
            }
        }, callback.bindToLifecycle());
    }

    /**
     * 标记已经在服务器上创建的文档上传
     *
     * @param path
     *            文档的路径
     * @param traceId
     *            projectTraceId
     * @param fileId
     *            FileId
     */
    private void markCreatedForService(String path, int traceId, int fileId) {
        // The first row whose file path equals the created path is marked as created on the server
        // and given its trace and file ids.
        for (ApplicantUploadWorkBean item : items) {
            if (path.equals(item.getFilePath())) {
                item.setCreateForService(true);
                item.setProjectTraceId(traceId);
                item.setFileId(fileId);
                break;
            }
        }
    }

    /**
     * 进行上传的调用
     *
     * @param position
     *            位置
     */
    private void startUpload(int position) {
        // Flags are set and the row is rebound before the upload call, so the row shows as
        // uploading even if the uploader fails at once.
        items.get(position).setUploading(true);
        items.get(position).setPause(false);
        notifyItemChanged(position, "payload_refresh_upload_status");
        // 进行上传操作
        ApplicantUploadWorkBean item = items.get(position);
        if (item.isDocument()) {
            // A document not yet created on the server is created first; one already created
            // resumes through queryNpos with its stored file id.
            if (!item.isCreateForService()) {
                documentUploader.createFile(item.getFilePath(), 2, sourceType);
            } else {
                documentUploader.queryNpos(item.getFilePath(), item.getFileId(), 2, sourceType);
            }
        } else {
            UploadImageItem uploadItem = new UploadImageItem();
            uploadItem.setUrlOrResId(item.getMedia().getResourceUrl()); // 本地图片路径
            uploadItem.setHasHighDefinitionImage(item.getMedia().isHasHighDefinitionImage());
            uploadItem.setDefinitionImageUrl(item.getMedia().getDefinitionImageUrl());
            uploadItem.setImageType(item.getMedia().getResourceType());
            // Images are sent as an UploadImageItem, with the source type, the list size and this
            // row's position.
            mediaUploader.uploadItem(uploadItem, 8, sourceType, items.size(), position);
        }
    }

    /**
     * 暂停某一个项目的上传操作
     *
     * @param path
     *            上传项目的实际路径
     */
    private void pauseUploadByPath(String path) {
        // Only the first item with a matching path is paused. Its uploading flag stays set,
        // so the queue does not advance.
        for (ApplicantUploadWorkBean item : items) {
            // 对比路径
            if (TextUtils.equals(path, item.isDocument() ? item.getFilePath() : item.getMedia().getResourceUrl())) {
                // 进行暂停操作
                item.setPause(true);
                // 进行列表状态的刷新
                notifyItemChanged(items.indexOf(item), "payload_refresh_upload_status");
                break;
            }
        }
    }

    /**
     * 进行下一个上传的开启
     */
    public void startNextUpload() {
        // 是否有上传
        boolean hasUpload = false;
        // 需要上传的位置
        int position = -1;
        // 对数据的检测
        for (ApplicantUploadWorkBean item : items) {
            // 对没有上传完成的进行记录
            if (!item.isHadUploaded() && position == -1) {
                // Only the first unfinished row is recorded as the candidate.
                position = items.indexOf(item);
            }
            // 是否有上传中的文件
            if (item.isUploading()) {
                hasUpload = true;
            }
        }
        // Nothing starts while any row is still flagged uploading, and paused rows count because
        // pausing keeps that flag. For example, rows [done, paused, waiting] start nothing.
        if (!hasUpload && position != -1) {
            startUpload(position);
        }
    }

    /**
     * When expanded, the remove menu is shown and the action sits at the bottom with a 22dp
     * margin. Otherwise it is vertically centred.
     * Here the action opens the item; status refreshes rebind it.
     */
    @Override
    protected void convert(int position, ViewHolder vh, final ApplicantUploadWorkBean item) {
        // 移除按钮的展示及操作按钮的布局
        vh.setVisible(R.id.menu, expanded)
            .setBottomMargin(R.id.action, expanded ? context.getResources().getDimensionPixelSize(R.dimen.dp_22) : 0)
            .setGravity2(R.id.action, expanded ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
        // 加载视图
        if (item.isDocument()) {
            vh.setScaleType2(R.id.img, ImageView.ScaleType.CENTER_INSIDE);
            vh.setImageResource2(R.id.img, R.drawable.ic_document);
        } else {
            vh.setScaleType2(R.id.img, ImageView.ScaleType.FIT_CENTER);
            String url;
            // 进行路径的加载，如果高清图存在加载高清图
            if (item.getMedia().isHasHighDefinitionImage()) {
                url = item.getMedia().getDefinitionImageUrl();
            } else {
                url = item.getMedia().getResourceUrl();
            }
            // 本地图片与网络图片分别加载
            if (FileUtils.isLocalFile(context, url)) {
                // Local paths load as a uri and remote ones as a url, both with the same rounding
                // arguments.
                ImageLoader.loadRoundedUri(context, (ImageView)vh.getView(R.id.img), url,
                    (byte) 3, 5);
            } else {
                ImageLoader.loadRoundedUrlByte(context, (ImageView)vh.getView(R.id.img), url,
                    (byte) 3, 5);
            }
        }

        // 文件名
        if (TextUtils.isEmpty(item.getFileName())) {
            String path;
            if (item.isDocument()) {
                // Backslashes are turned into slashes so the name after the last slash is taken
                // for both path styles, e.g. C:\a\b.pdf gives b.pdf. With no slash, lastIndexOf
                // gives -1 and the whole path is used.
                path = item.getFilePath().replace("\\", "/");
            } else {
                path = item.getMedia().getResourceUrl();
            }
            vh.setText2(R.id.title, path.substring(path.lastIndexOf("/") + 1));
        } else {
            vh.setText2(R.id.title, item.getFileName());
        }
        // 事件监听
        vh.setOnClickListener2(R.id.img, view -> {
			onThumbClick(item, view);
        }).setOnClickListener2(R.id.action, view -> {
			onTitleClick(item, view);
        }).setOnClickListener2(R.id.menu, view -> {
			onRemoveClick(item, vh, view);
        });
    }

    @Override
    protected void convertPayloads(int position, ViewHolder vh, ApplicantUploadWorkBean item, List<Object> payloads) {
        for (Object payload : payloads) {
            // Payloads are compared as strings; any other payload is ignored, so such a rebind
            // changes nothing.
            if ("payload_refresh_upload_status".equals(String.valueOf(payload))) {
                refreshUploadStatus(vh, item);
            }
        }
    }

    /**
     * 停止网络监听
     */
    public void stopMonitoring() {
        // Stops the monitor started in the constructor; uploadSpeed keeps its last value.
        speedMonitor.stop();
    }

    /**
     * 是否展示移除按钮
     *
     * @param expanded
     *            true展示移除按钮，false隐藏移除按钮
     */
    public void setExpanded(boolean expanded) {
        // Takes effect on the next bind; nothing is notified here, so rows already bound keep
        // their layout.
        this.expanded = expanded;
    }

    /**
     * 设置上传源的类型
     *
     * @param sourceType
     *            上传源类型
     */
    public void setSourceType(int sourceType) {
        // Read at each startUpload call, so a change applies from the next upload started.
        this.sourceType = sourceType;
    }
}
