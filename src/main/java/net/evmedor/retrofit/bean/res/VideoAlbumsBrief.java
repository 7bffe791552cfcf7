/*
 * Adds several fields to the album base: per-chapter video counts, price, ranking, subscription
 * time and type, recent subscribers' head images and a total video count. Everything is stored as
 * given. The total is its own field and is not summed from ChapterList.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

/**
 * 视频课程简略Bean
 */
public class VideoAlbumsBrief extends VideoAlbumsBase {

    /**
     * 每个章节的视频数量
     */
    private List<VideoAlbumsChapterList> ChapterList;

    /**
     * 每个章节的视频数量
     */
    public List<VideoAlbumsChapterList> getChapterList() {
        return ChapterList;
    }

    /**
     * 每个章节的视频数量
     */
    public void setChapterList(List<VideoAlbumsChapterList> value) {
        ChapterList = value;
    }

    //=====================================================================================

    /**
     * 金钱,0表示免费，大于0表示以分为单位储存的金钱
     */
    private int Money;

    /**
     * 金钱,0表示免费，大于0表示以分为单位储存的金钱
     */
    public int getMoney() {
        // Money is stored in fen: 0 means free, and 1990 means 19.90 yuan. Divide by 100 before
        // display.
        return Money;
    }

    /**
     * 金钱,0表示免费，大于0表示以分为单位储存的金钱
     */
    public void setMoney(int value) {
        Money = value;
    }

    //=====================================================================================

    /**
     * 排序
     */
    private long Ranking;

    /**
     * 排序
     */
    public long getRanking() {
        return Ranking;
    }

    /**
     * 排序
     */
    public void setRanking(long value) {
        Ranking = value;
    }

    //=====================================================================================

    /**
     * 用户订阅时间
     */
    private String SubScriptTime;

    /**
     * 用户订阅时间
     */
    public String getSubScriptTime() {
        // Kept as text, so any date parsing or comparison happens outside this class.
        return SubScriptTime;
    }

    /**
     * 用户订阅时间
     */
    public void setSubScriptTime(String value) {
        SubScriptTime = value;
    }

    //=====================================================================================

    /**
     * 0,无购买，1 1章，2包年
     */
    private int SubScriptType;

    /**
     * 0,无购买，1 1章，2包年
     */
    public int getSubScriptType() {
        // Here code 1 means a single chapter. VideoAlbumsInEntry uses the same field name with 1
        // meaning timed, so the codes differ between the two classes.
        return SubScriptType;
    }

    /**
     * 0,无购买，1 1章，2包年
     */
    public void setSubScriptType(int value) {
        SubScriptType = value;
    }

    //=====================================================================================

    /**
     * 最近用户头像
     */
    private List<String> SubScriptUsersHeadImgUrls;

    /**
     * 最近用户头像
     */
    public List<String> getSubScriptUsersHeadImgUrls() {
        // These URLs are returned raw. Unlike the base class images, they do not pass through
        // ApiClient.resolveImageUrl.
        return SubScriptUsersHeadImgUrls;
    }

    /**
     * 最近用户头像
     */
    public void setSubScriptUsersHeadImgUrls(List<String> value) {
        SubScriptUsersHeadImgUrls = value;
    }

    //=====================================================================================

    /**
     * 视频总数量
     */
    public int TotalVideos;

    /**
     * 视频总数量
     */
    public int getTotalVideos() {
        // TotalVideos is a public field, so code can change it without this class's setter.
        return TotalVideos;
    }

    /**
     * 视频总数量
     */
    public void setTotalVideos(int value) {
        TotalVideos = value;
    }
}
