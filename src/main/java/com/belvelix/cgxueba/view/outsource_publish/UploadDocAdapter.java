/*
 * Lists office documents queued for a project and drives an upload queue one file at a time
 * through events posted on the shared data bus; another component does the transfer and reports
 * back. updateUploadProgress, markCreatedForService and pauseUpload feed that status in, matched
 * by file path, and a file reaching 100 starts the next one. Each row's delete icon either asks
 * the server to delete an uploaded file or drops a local one, passing the upload on if it was the
 * active file. Status changes rebind only the progress views, through a payload.
 */
package com.belvelix.cgxueba.view.outsource_publish;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.bus.AppDataManager;

import app.common.CommonActions;

import event.CommunityEvents;

import callback.ResponseCallback;

import app.session.UserSession;

import app.util.FileUtils;

import apiconfig.RemoteApi;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.UpdateFileInfo;
import net.evmedor.retrofit.bean.req.UpdateMediaOrFileInfoReq;

/**
 * 外包 -发布项目 - 上传办公文档
 */
public class UploadDocAdapter extends BaseRecyclerAdapter<UploadDocBean> {

    public UploadDocAdapter(Context context) {
        super(context, 2131558837);
    }

    /**
     * An uploaded file is removed only after the server confirms. Any other file is removed at
     * once. If it was the active upload, the transfer is cancelled and the first item from the
     * same index on that is not yet uploaded becomes the active upload; after removal, the item at
     * that index is the one that came next.
     */
    private void onUploadClick(UploadDocBean item, ViewHolder holder, View view) {
        if (clickChecker.isFastClick(view.getId())) return;

        //已经上传到服务端的文件
        if (item.isHadUploaded()) {
            deleteUploadedFile(holder.getPosition());
            return;
        }
        // Read before removeItem, because the item then leaves the list.
        boolean hadUploading = item.isUploading();
        //未上传的文件，就是取消正在上传的文件
        int p = holder.getPosition();
        removeItem(p);
        //如果有正在上传的文件
        if (hadUploading) {
            AppDataManager.getInstance().post("out_source_cancel_upload", CommunityEvents.NONE);

            //查找是否有待上传的文件
            for (int i = p; i < items.size(); i++) {
                if (!items.get(i).isHadUploaded()) {
                    items.get(i).setUploading(true);
                    notifyItemChanged(i, "payload_refresh_upload_status");
                    AppDataManager.getInstance().post("out_source_create_file",
                            items.get(i).getFilePath());
                    break;
                }
            }
        }
    }

    /**
     * 暂停 / 上传
     */
    private static void onPauseClick(UploadDocBean item, ViewHolder holder, View view) {
        // Resuming needs a server-side file record. Without one, a create request is posted; with
        // one, the item itself is posted for upload. Pausing posts a cancel for the running
        // transfer and switches the label.
        if (item.isPause()) {
            item.setPause(false);
            holder.setTextRes(R.id.tvUploadPause, 2131821446);
            if (!item.isCreateForService())
                AppDataManager.getInstance().post("out_source_create_file", item.getFilePath());
            else AppDataManager.getInstance().post("out_source_upload", item);
        } else {
            item.setPause(true);
            holder.setTextRes(R.id.tvUploadPause, 2131820814);
            AppDataManager.getInstance().post("out_source_cancel_upload", CommunityEvents.NONE);
        }
    }

    private void bindUploadState(ViewHolder holder, UploadDocBean item) {
        // The progress bar, on a 0 to 100 scale, shows until the file is uploaded; the pause label
        // shows only on the active file that is not yet finished.
        holder.setVisible(R.id.pbUploadProgress, !item.isHadUploaded())
                .setProgressAndMax(R.id.pbUploadProgress, item.getUploadProgress(), 100)
                .setVisible(R.id.tvUploadPause, !item.isHadUploaded() && item.isUploading())
                .setText2(R.id.tvUploadPause, context.getString(!item.isPause() ? 2131821446 : 2131820814));
        // Set here as well as in convert, so a payload refresh also ties the handler to the
        // current item.
        holder.setOnClickListener2(R.id.tvUploadPause, view -> onPauseClick(item, holder, view));
    }

    /**
     * Builds a delete request that carries the row index and the server file id as a string. On
     * success the item is removed by object, not by index, because rows may have moved while the
     * request was pending; on failure, or when the response code is rejected, the row stays.
     */
    private void deleteUploadedFile(int p) {
        UploadDocBean doc = getItem(p);
        UpdateMediaOrFileInfoReq req = new UpdateMediaOrFileInfoReq(UserSession.getInstance().getCheckCode());
        UpdateFileInfo fileInfo = new UpdateFileInfo();
        fileInfo.setIndex(p);
        fileInfo.setIdOrUrl(String.valueOf(doc.getFileId()));
        fileInfo.setFile(true);
        fileInfo.setDeleted(true);
        req.setUserId(UserSession.getInstance().getUserId());
        req.setJson(fileInfo);

        RemoteApi.getInstance().updateMediaOrFileInfo(req, new ResponseCallback() {

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) return;
                removeItem(doc);
            }
        }, null);
    }

    @Override
    protected void convert(int position, ViewHolder holder, final UploadDocBean item) {
        // With no stored name, the text after the last slash of the path is shown: /docs/plan.pdf
        // gives plan.pdf. A path with no slash shows in full, because lastIndexOf returns -1 and
        // the substring starts at 0.
        holder.setText2(R.id.tvUploadDocName, TextUtils.isEmpty(item.getFileName())
                        ? item.getFilePath().substring(item.getFilePath().lastIndexOf("/") + 1) : item.getFileName())
                .setText2(R.id.tvUploadDocSize, FileUtils.formatFileSize(item.getFileLength()));
        bindUploadState(holder, item);
        holder.setOnClickListener2(R.id.ivUploadDocDelete, view ->
                UploadDocAdapter.this.onUploadClick(item, holder, view));
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, UploadDocBean item, List<Object> payloads) {
        // Only the upload-status payload is handled; any other payload leaves the row unchanged.
        for (Object obj : payloads) {
            if ("payload_refresh_upload_status".equals(String.valueOf(obj))) {
                bindUploadState(holder, item);
            }
        }
    }

    /**
     * Updates the first item whose path matches. At 100 the item is marked done, and the item at p
     * + 1 becomes the active upload with a create request posted for it; when the finished item is
     * last, the queue just stops. Example: with three files, finishing index 0 starts index 1.
     */
    public void updateUploadProgress(String path, int progress) {
        for (UploadDocBean item : items) {
            if (item.getFilePath().equals(path)) {
                int p = items.indexOf(item);
                item.setUploadProgress(progress);
                if (progress == 100) {
                    item.setHadUploaded(true);
                    item.setUploading(false);
                    if (p < items.size() - 1) {
                        items.get(p + 1).setUploading(true);
                        notifyItemChanged(p + 1, "payload_refresh_upload_status");
                        //当前项目上传完成，上传下一项
                        AppDataManager.getInstance().post("out_source_create_file",
                                items.get(p + 1).getFilePath());
                    }
                }
                notifyItemChanged(p, "payload_refresh_upload_status");
                break;
            }
        }
    }

    /**
     * Stores the ids the server assigned after the create request, so that resuming later posts an
     * upload instead of a second create.
     */
    public void markCreatedForService(String path, int traceId, int fileId) {
        for (UploadDocBean item : items) {
            if (item.getFilePath().equals(path)) {
                item.setCreateForService(true);
                item.setProjectTraceId(traceId);
                item.setFileId(fileId);
                break;
            }
        }
    }

    /**
     * Marks the matching item paused and rebinds its status views so the label changes.
     */
    public void pauseUpload(String path) {
        for (UploadDocBean d : items) {
            if (d.getFilePath().equals(path)) {
                d.setPause(true);
                notifyItemChanged(items.indexOf(d), "payload_refresh_upload_status");
                break;
            }
        }
    }
}
