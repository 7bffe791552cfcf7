/*
 * Describes a user's progress in one subscribed video album. It holds the album's id, name and
 * ranking, the chapter and section most recently viewed, a thumbnail and the percentage watched.
 * Each field has a plain getter and setter. Only the thumbnail getter changes data, passing the
 * stored string through ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 该用户订阅视频，以视频专辑位单位，已播放视频的进度
 */
public class UsersSubScriptionVideoAlbums {

    /**
     * 视频专辑Id
     */
    private int AlbumsId;

    /**
     * 视频专辑Id
     */
    public int getAlbumsId() {
        return AlbumsId;
    }

    /**
     * 视频专辑Id
     */
    public void setAlbumsId(int value) {
        AlbumsId = value;
    }

    //=====================================================================================

    /**
     * 视频专辑名
     */
    private String AlbumsName;

    /**
     * 视频专辑名
     */
    public String getAlbumsName() {
        return AlbumsName;
    }

    /**
     * 视频专辑名
     */
    public void setAlbumsName(String value) {
        AlbumsName = value;
    }

    //=====================================================================================

    /**
     * 排序字段
     */
    private long Ranking;

    /**
     * 排序字段
     */
    public long getRanking() {
        // A long, so rankings beyond the int range are kept whole.
        return Ranking;
    }

    /**
     * 排序字段
     */
    public void setRanking(long value) {
        Ranking = value;
    }

    //=====================================================================================

    /**
     * 最近观看章节数
     */
    private int RecentlyViewChapterNum;

    /**
     * 最近观看章节数
     */
    public int getRecentlyViewChapterNum() {
        // The chapter number alone does not identify the last section viewed; read it together
        // with getRecentlyViewEntrieNum.
        return RecentlyViewChapterNum;
    }

    /**
     * 最近观看章节数
     */
    public void setRecentlyViewChapterNum(int value) {
        RecentlyViewChapterNum = value;
    }

    //=====================================================================================

    /**
     * 最近观看节数
     */
    private int RecentlyViewEntrieNum;

    /**
     * 最近观看节数
     */
    public int getRecentlyViewEntrieNum() {
        return RecentlyViewEntrieNum;
    }

    /**
     * 最近观看节数
     */
    public void setRecentlyViewEntrieNum(int value) {
        RecentlyViewEntrieNum = value;
    }

    //=====================================================================================

    /**
     * 存放图像Url地址
     */
    private String ThumbImageUrl;

    /**
     * 存放图像Url地址
     */
    public String getThumbImageUrl() {
        // Resolved through ApiClient.resolveImageUrl on each read, so the result can differ from
        // what setThumbImageUrl stored.
        return ApiClient.resolveImageUrl(ThumbImageUrl);
    }

    /**
     * 存放图像Url地址
     */
    public void setThumbImageUrl(String value) {
        // Stores the raw string. Resolution happens in the getter, not here.
        ThumbImageUrl = value;
    }

    //=====================================================================================

    /**
     * 观看进度%
     */
    private float ViewPercentage;

    /**
     * 观看进度%
     */
    public float getViewPercentage() {
        // The percentage is a float stored as given. This class does not fix whether half-watched
        // arrives as 50 or 0.5, so check the producer before formatting it.
        return ViewPercentage;
    }

    /**
     * 观看进度%
     */
    public void setViewPercentage(float value) {
        ViewPercentage = value;
    }
}
