/*
 * Holds one video chapter of a course: ids, names, duration, cover images, video links, the user's
 * watch point and a permission value. The thumbnails and the plain video link go through
 * ApiClient.resolveImageUrl each time they are read, while the M3U8 link only gets an http prefix
 * added in place. isFreeForAll and isFreeForVip classify the chapter purely by PurviewValue; with
 * the default value 0, both return false.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class CourseChapter {
    private boolean HasVideoMaterial;
    private boolean IsFreeTrial;
    private boolean IsLastWatchVideo;
    /**
     * Compared against fixed codes in isFreeForAll and isFreeForVip; any code not listed there
     * makes both methods return false.
     */
    private byte PurviewValue;       //权限值

    private int SectionId;
    private String Segements;
    private String ThumbHomePageUrl;  //封面图大
    private String ThumbUrl;          //封面图小
    private int UserWatchPoint;
    private String VideoDuration;
    private int VideoId;
    private String VideoM3U8Url;
    private String VideoName;
    private String VideoUrl;

    public String getVideoM3U8Url() {
        if (VideoM3U8Url != null && !VideoM3U8Url.startsWith("http"))
            VideoM3U8Url = "http://" + VideoM3U8Url;
        return VideoM3U8Url;
    }

    public byte getPurviewValue() {
        return PurviewValue;
    }

    public int getSectionId() {
        return SectionId;
    }

    public String getSegements() {
        return Segements;
    }

    public String getThumbHomePageUrl() {
        return ApiClient.resolveImageUrl(ThumbHomePageUrl);
    }

    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public int getUserWatchPoint() {
        return UserWatchPoint;
    }

    /**
     * Never returns null: a missing duration reads as an empty string, so callers can display it
     * without a check.
     */
    public String getVideoDuration() {
        return VideoDuration == null ? "" : VideoDuration;
    }

    public int getVideoId() {
        return VideoId;
    }

    public String getVideoName() {
        return VideoName;
    }

    /**
     * The video link goes through the same resolver as the images, unlike getVideoM3U8Url, which
     * only adds a scheme.
     */
    public String getVideoUrl() {
        return ApiClient.resolveImageUrl(VideoUrl);
    }

    /**
     * True only for PurviewValue 11 or 31. Neither code appears in isFreeForVip, so at most one of
     * the two methods is true for a chapter.
     */
    public boolean isFreeForAll() {
        return PurviewValue == 11 || PurviewValue == 31;
    }

    /**
     * True only for PurviewValue 1, 12, 13, 32 or 33.
     */
    public boolean isFreeForVip() {
        return PurviewValue == 1
                || PurviewValue == 12
                || PurviewValue == 13
                || PurviewValue == 32
                || PurviewValue == 33;
    }


    public boolean isFreeTrial() {
        return IsFreeTrial;
    }

    public boolean isHasVideoMaterial() {
        return HasVideoMaterial;
    }

    public boolean isLastWatchVideo() {
        return IsLastWatchVideo;
    }


    public void setFreeTrial(boolean freeTrial) {
        IsFreeTrial = freeTrial;
    }

    public void setHasVideoMaterial(boolean hasVideoMaterial) {
        HasVideoMaterial = hasVideoMaterial;
    }

    public void setLastWatchVideo(boolean lastWatchVideo) {
        IsLastWatchVideo = lastWatchVideo;
    }

    public void setPurviewValue(byte purviewValue) {
        PurviewValue = purviewValue;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

    public void setSegements(String segements) {
        Segements = segements;
    }

    public void setThumbHomePageUrl(String thumbHomePageUrl) {
        ThumbHomePageUrl = thumbHomePageUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public void setUserWatchPoint(int userWatchPoint) {
        UserWatchPoint = userWatchPoint;
    }

    public void setVideoDuration(String videoDuration) {
        VideoDuration = videoDuration;
    }

    public void setVideoId(int videoId) {
        VideoId = videoId;
    }

    public void setVideoM3U8Url(String videoM3U8Url) {
        VideoM3U8Url = videoM3U8Url;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public CourseChapter() {
    }
}
