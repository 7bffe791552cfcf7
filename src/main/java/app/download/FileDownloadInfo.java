package app.download;

/**
 * A file downloaded or being downloaded: a row of the filedownload table, keyed by file path.
 * cacheLength is how much of totalLength is on disk.
 */
public class FileDownloadInfo {

    private String filePath;
    private String url;
    private long totalLength;
    private long cacheLength;
    private boolean success;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getCacheLength() {
        return cacheLength;
    }

    public void setCacheLength(long cacheLength) {
        this.cacheLength = cacheLength;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
