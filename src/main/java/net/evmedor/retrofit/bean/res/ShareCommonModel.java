/*
 * Plain holder of share details: an int ShareId plus link, summary, thumbnail data and title as
 * strings, with each getter returning exactly what its setter stored.
 */
package net.evmedor.retrofit.bean.res;

/**
 * Unlike ShareModel it carries an id, has no Bitmap field and does not implement Serializable.
 */
public class ShareCommonModel {
    private int ShareId;
    private String ShareLink;
    private String ShareSummary;
    private String ShareThumbData;
    private String ShareTitle;

    public int getShareId() {
        return this.ShareId;
    }

    public String getShareLink() {
        return this.ShareLink;
    }

    public String getShareSummary() {
        return this.ShareSummary;
    }

    public String getShareThumbData() {
        return this.ShareThumbData;
    }

    public String getShareTitle() {
        return this.ShareTitle;
    }

    public void setShareId(int id) {
        this.ShareId = id;
    }

    public void setShareLink(String link) {
        this.ShareLink = link;
    }

    public void setShareSummary(String summary) {
        this.ShareSummary = summary;
    }

    public void setShareThumbData(String thumbData) {
        this.ShareThumbData = thumbData;
    }

    public void setShareTitle(String title) {
        this.ShareTitle = title;
    }
}
