/*
 * Holds an id, a thumbnail address and a title. getThumbUrl resolves the stored address through
 * ApiClient.resolveImageUrl on every read, and getTitle returns an empty string in place of null.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class IdThumbTitle {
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
