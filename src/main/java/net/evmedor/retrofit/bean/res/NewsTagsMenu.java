/*
 * A tag menu entry built on TagForRecommend, adding a cover image and an integer group.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class NewsTagsMenu extends TagForRecommend {

    private String CoverUrl;

    private int group;

    public String getCoverUrl() {
        // Returns the resolved URL, not the value stored by setCoverUrl.
        return ApiClient.resolveImageUrl(CoverUrl);
    }
    
    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public int getGroup() {
        return this.group;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
