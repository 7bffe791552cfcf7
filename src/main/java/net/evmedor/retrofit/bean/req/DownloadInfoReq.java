package net.evmedor.retrofit.bean.req;

/**
 * 断点下载信息: the file's url, where it is saved, how much of it is already read and its total
 * length; not sent as a body.
 */
public class DownloadInfoReq {

    private String url;
    private String savePath;
    private long readLength;
    private long totalLength;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
