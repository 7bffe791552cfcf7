/*
 * Extends OutSourceProject with one file resource. It pairs the file's server fields, such as id,
 * name, host, size and URL, with local fields for the file path, progress and several state flags.
 * getUrl turns backslashes in the stored URL into slashes and then resolves it through ApiClient.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class ResourceData extends OutSourceProject {
    /**
     *  本地文件路径
     */
    private String mFilePath;

    /**
     * 文件Id
     */
    private int FileId;
    /**
     * 文件名称
     */
    private String FileName;

    /**
     * 宿主Id，一般为评论某某Id。（媒体Id）
     */
    private int HostId;
    /**
     * 宿主类型，一般为评论类型。
     * 1课程
     * 2课程评论
     * 3专栏
     * 4专栏评论
     */
    private int HostType;

    /**
     * 资源大小(Byte)。
     */
    private float MomorySize;

    /**
     * 资源访问Url。
     */
    private String Url;

    /**
     * 用户Id。
     */
    private int UserId;

    /**
     * 是否正在上传
     */
    private boolean isUploading;

    /**
     * Read and written only through getProgress and setProgress; it starts at 0.
     */
    private int mProgress;

    /**
     * 是否下载成功
     */
    private boolean isDownloadSuccess;

    /**
     * Read through isCreateForServerSuccess and written through setCreateForServerSuccess; it
     * stays false until set.
     */
    private boolean isCreateForServerSuccess;

    /**
     * Rewrites the field itself before resolving, so after the first call the stored Url keeps the
     * slash form for every later reader. For example, "a\b.png" is stored as "a/b.png" and then
     * passed to ApiClient.resolveImageUrl.
     */
    public String getUrl() {
        // The null check comes first so that a Url that was never set skips contains and goes
        // straight to resolveImageUrl.
        if(Url != null && Url.contains("\\")){
            Url = Url.replace("\\","/");
        }
        return ApiClient.resolveImageUrl(Url);
    }

    public int getFileId() {
        return FileId;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getHostId() {
        return HostId;
    }

    public int getHostType() {
        return HostType;
    }

    /**
     * Returns the float as stored, with no unit conversion.
     */
    public float getMomorySize() {
        return MomorySize;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getUserId() {
        return UserId;
    }

    public boolean isCreateForServerSuccess() {
        return isCreateForServerSuccess;
    }

    public boolean isDownloadSuccess() {
        return isDownloadSuccess;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setCreateForServerSuccess(boolean createForServerSuccess) {
        isCreateForServerSuccess = createForServerSuccess;
    }

    public void setDownloadSuccess(boolean downloadSuccess) {
        isDownloadSuccess = downloadSuccess;
    }

    public void setFileId(int fileId) {
        FileId = fileId;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setHostId(int hostId) {
        HostId = hostId;
    }

    public void setHostType(int hostType) {
        HostType = hostType;
    }

    public void setMomorySize(float momorySize) {
        MomorySize = momorySize;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
