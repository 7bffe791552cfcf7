/*
 * Describes one image or video slot for an update. UpdateMediaOrFileInfoReq.setJson passes this
 * object to JsonUtils to turn it into the string it sends.
 */
package net.evmedor.retrofit.bean.req;

/**
 * 更新图片视频协议
 */
public class UpdateFileInfo {
    /**
     * IdOrUrl holds either an id or a URL, and IsFile says which one; the two are set separately
     * and nothing ties them together.
     */
    private String IdOrUrl;
    /**
     * Index picks the slot that this entry applies to.
     */
    private int Index;
    private boolean IsFile;
    /**
     * IsDeleted marks the slot at Index for removal instead of replacing it.
     */
    private boolean IsDeleted;

    public String getIdOrUrl() {
        return IdOrUrl;
    }

    public int getIndex() {
        return Index;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public boolean isFile() {
        return IsFile;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public void setFile(boolean file) {
        IsFile = file;
    }

    public void setIdOrUrl(String idOrUrl) {
        IdOrUrl = idOrUrl;
    }

    public void setIndex(int index) {
        Index = index;
    }
}
