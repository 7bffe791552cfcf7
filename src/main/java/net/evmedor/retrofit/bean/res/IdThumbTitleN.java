/*
 * Same shape as IdThumbTitle: an id, a thumbnail address read back through
 * ApiClient.resolveImageUrl, and a title whose getter gives an empty string for null. The setters
 * store raw values.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class IdThumbTitleN {
    private int Id;
    private String ThumbUrl;
    private String Title;

    public int getId() {
        return Id;
    }

    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public String getTitle() {
        return Title == null ? "" : Title;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setThumbUrl(String ThumbUrl) {
        this.ThumbUrl = ThumbUrl;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
