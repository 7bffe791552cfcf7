/*
 * Holds one document row's file data together with its upload state. It extends the queried file
 * info with a display name, server ids, progress, and flags for uploaded, created on the server,
 * uploading and paused. An item is filled either from a local file query, which leaves every
 * upload flag false, or from a server resource, which produces an item that has already finished
 * uploading.
 */
package com.belvelix.cgxueba.view.outsource_publish;

import android.text.TextUtils;

import com.belvelix.cgxueba.view.outsource.QueryFileInfo;

import net.evmedor.retrofit.bean.res.ResourceData;

public class UploadDocBean extends QueryFileInfo {

    /**
     * 文件名称
     */
    private String mFileName;

    /**
     * 服务器文件 ID
     */
    private int mFileId;

    /**
     * 通知服务端的文件ID
     */
    protected int mProjectTraceId;

    /**
     * 文件上传进度
     */
    protected int mUploadProgress;

    /**
     * 是否已经上传到服务端
     */
    protected boolean hadUploaded;

    /**
     * 已经通知服务端创建文件
     */
    protected boolean isCreateForService;

    /**
     * 标识是否正在上传，从列表中移除项后要判断是否需要继续上传
     */
    private boolean isUploading;

    /**
     * 已经暂停上传的文件
     */
    private boolean isPause;

    /**
     * Copies only length, path and date; upload state keeps its defaults, so the item starts not
     * created, not uploaded and at 0 progress.
     */
    public void setData(QueryFileInfo queryFileInfo) {
        this.mFileLength = queryFileInfo.getFileLength();
        this.mFilePath = queryFileInfo.getFilePath();
        this.mDate = queryFileInfo.getDate();
    }

    public void setData(ResourceData resourceData) {
        // The server size is multiplied by 1024 × 1024, read as megabytes, and truncated to bytes:
        // 2.5 gives 2621440.
        this.mFileLength = (long) (1024f * 1024f * resourceData.getMomorySize());
        this.mFilePath = resourceData.getFilePath();
        this.hadUploaded = true;
this.isCreateForService = true;
        this.mUploadProgress = 100;
        // Uses the host id when the trace id is 0.
        this.mProjectTraceId = resourceData.getProjectTraceId() == 0
                ? resourceData.getHostId() : resourceData.getProjectTraceId();
        this.mFileId = resourceData.getFileId();
        // An empty local path is replaced by the resource URL, so lookups by path and the name
        // fallback still have a value to use.
        if (TextUtils.isEmpty(mFilePath))
            this.mFilePath = resourceData.getUrl();
        this.mFileName = resourceData.getFileName();
    }

    public int getFileId() {
        return mFileId;
    }

    public String getFileName() {
        return mFileName;
    }

    public int getProjectTraceId() {
        return mProjectTraceId;
    }

    public int getUploadProgress() {
        return mUploadProgress;
    }

    public boolean isCreateForService() {
        return isCreateForService;
    }

    public boolean isHadUploaded() {
        return hadUploaded;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setCreateForService(boolean createForService) {
        isCreateForService = createForService;
    }

    public void setFileId(int fileId) {
        mFileId = fileId;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setHadUploaded(boolean hadUploaded) {
        this.hadUploaded = hadUploaded;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setProjectTraceId(int projectTraceId) {
        mProjectTraceId = projectTraceId;
    }

    public void setUploadProgress(int uploadProgress) {
        mUploadProgress = uploadProgress;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }
}
