/*
 * Describes a classroom video by id, name, thumbnail and video address, plus a flag that marks the
 * entry as a title.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class ClassroomVideo {

    private String ThumbUrl;
    private int VideoId;
    private String VideoName;
    private String VideoUrl;
    /**
     * Unlike the other fields this one starts in lower case, and isTitle with setTitle give it the
     * bean property name title.
     */
    private boolean isTitle;

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public int getVideoId() {
        return VideoId;
    }

    public void setVideoId(int videoId) {
        VideoId = videoId;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    /**
     * The video address is returned as stored, while getThumbUrl passes its value through
     * ApiClient.resolveImageUrl.
     */
    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

}
