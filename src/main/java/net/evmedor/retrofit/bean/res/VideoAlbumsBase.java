/*
 * Holds the common description of a video album: year, id, name, list and banner images, chapter
 * count, finished flag and visit count. Two getters, for the list image and the banner, pass their
 * stored strings through ApiClient.resolveImageUrl; all other getters return fields unchanged.
 * VideoAlbumsBrief extends this class with pricing, ordering and subscription data.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 视频专辑
 */
public class VideoAlbumsBase {

    /**
     * 所属年份
     */
    private int AlbumYear;

    /**
     * 所属年份
     */
    public int getAlbumYear() {
        return AlbumYear;
    }

    /**
     * 所属年份
     */
    public void setAlbumYear(int value) {
        AlbumYear = value;
    }

    //=====================================================================================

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
     * app展示列表图片地址
     */
    private String AppListImageUrl;

    /**
     * app展示列表图片地址
     */
    public String getAppListImageUrl() {
        // Resolved on every read while the setter keeps the raw string. Reading this and passing
        // it back to setAppListImageUrl therefore stores the resolved form instead of the
        // original.
        return ApiClient.resolveImageUrl(AppListImageUrl);
    }

    /**
     * app展示列表图片地址
     */
    public void setAppListImageUrl(String value) {
        AppListImageUrl = value;
    }

    //=====================================================================================

    /**
     * PC横幅图片
     */
    private String BannerImgUrl;

    /**
     * PC横幅图片
     */
    public String getBannerImgUrl() {
        // Resolved the same way as the list image. The two images are stored separately, and
        // neither falls back to the other when null.
        return ApiClient.resolveImageUrl(BannerImgUrl);
    }

    /**
     * PC横幅图片
     */
    public void setBannerImgUrl(String value) {
        BannerImgUrl = value;
    }

    //=====================================================================================

    /**
     * 章节数
     */
    private int ChapterNum;

    /**
     * 章节数
     */
    public int getChapterNum() {
        // A count supplied with the album, not computed from any chapter list.
        return ChapterNum;
    }

    /**
     * 章节数
     */
    public void setChapterNum(int value) {
        ChapterNum = value;
    }

    //=====================================================================================

    /**
     * 已完成
     */
    private boolean HadFinish;

    /**
     * 已完成
     */
    public boolean isHadFinish() {
        // Defaults to false until setHadFinish runs.
        return HadFinish;
    }

    /**
     * 已完成
     */
    public void setHadFinish(boolean value) {
        HadFinish = value;
    }

    //=====================================================================================

    /**
     * 访问量
     */
    private int VisitNum;

    /**
     * 访问量
     */
    public int getVisitNum() {
        // An int, so visit counts above 2147483647 cannot be held.
        return VisitNum;
    }

    /**
     * 访问量
     */
    public void setVisitNum(int value) {
        VisitNum = value;
    }

}
