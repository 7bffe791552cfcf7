/*
 * Extends Tag with header details: a cover image, description, follower count, follow flag, share
 * id and text, a needShowCheckMore flag and a shareTitle. Because Tag is Serializable this class
 * is too, and every field it adds has a serializable type. Only getCoverUrl transforms data, using
 * ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class TagHeadInfo extends Tag {

    private String CoverUrl;
    private String Description;
    private int FollowNum;
    private boolean HasFollow;
    private String ShareEncodeId;
    private String ShareText;

    /**
     * Resolves on every read with no null check of its own, while setCoverUrl stores the raw
     * value.
     */
    public String getCoverUrl() {
        return ApiClient.resolveImageUrl(CoverUrl);
    }

    public String getDescription() {
        return Description;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public String getShareEncodeId() {
        return ShareEncodeId;
    }

    public String getShareText() {
        return ShareText;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public void setCoverUrl(String coverUrl) {
        this.CoverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.Description = description;
    }


    private boolean needShowCheckMore;

    public boolean isNeedShowCheckMore() {
        return needShowCheckMore;
    }

    public void setNeedShowCheckMore(boolean needShowCheckMore) {
        this.needShowCheckMore = needShowCheckMore;
    }

    /**
     * The lowercase shareTitle is a separate field from ShareText, and each has its own getter and
     * setter.
     */
    private String shareTitle;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setFollowNum(int followNum) {
        this.FollowNum = followNum;
    }

    public void setHasFollow(boolean hasFollow) {
        this.HasFollow = hasFollow;
    }

    public void setShareEncodeId(String shareEncodeId) {
        this.ShareEncodeId = shareEncodeId;
    }

    public void setShareText(String shareText) {
        this.ShareText = shareText;
    }
}
