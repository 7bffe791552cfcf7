/*
 * Holds one entry in a user's list of subscribed courses as plain mutable state, with a getter and
 * setter for each field. The only getter that changes data is the thumbnail's, which passes the
 * stored string through ApiClient.resolveImageUrl. Until its setters run, an instance reports
 * zero, false or null. The thumbnail is the one exception, since its result depends on
 * ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 用户关注的课程
 */
public class UserSubscriptionCourse {

    /**
     * Backs isFinish and setFinish, whose names drop the Is prefix. The flag stays false until
     * setFinish(true) is called.
     */
    private boolean IsFinish;

    private boolean isUpdate; // 是否有更新
    /**
     * 已学完
     */
    public boolean isFinish() {
        return IsFinish;
    }

    /**
     * 已学完
     */
    public void setFinish(boolean finish) {
        IsFinish = finish;
    }

    //=====================================================================================

    /**
     * Id
     */
    private int Id;

    /**
     * Id
     */
    public int getId() {
        return Id;
    }

    /**
     * Id
     */
    public void setId(int value) {
        Id = value;
    }

    //=====================================================================================

    private int MaxParent;

    /**
     * 预留
     */
    public int getMaxParent() {
        return MaxParent;
    }

    /**
     * 预留
     */
    public void setMaxParent(int value) {
        MaxParent = value;
    }

    //=====================================================================================

    private int MaxSub;

    /**
     * 预留
     */
    public int getMaxSub() {
        return MaxSub;
    }

    /**
     * 预留
     */
    public void setMaxSub(int value) {
        MaxSub = value;
    }

    //=====================================================================================

    private long Ranking;

    /**
     * 排序
     */
    public long getRanking() {
        // Ranking is a long while the ids are ints, so it holds 64 bits. Narrowing it to int would
        // cut off values above 2147483647.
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
     * 相关数据Id（如已完成Id，课程Id，专辑Id）
     */
    private int RelDataId;

    /**
     * 相关数据Id（如已完成Id，课程Id，专辑Id）
     */
    public int getRelDataId() {
        return RelDataId;
    }

    /**
     * 相关数据Id（如已完成Id，课程Id，专辑Id）
     */
    public void setRelDataId(int value) {
        RelDataId = value;
    }

    //=====================================================================================

    /**
     * 用户类型（0：专辑，1：课程作品）
     */
    private byte SubScriptType;

    /**
     * 用户类型（0：专辑，1：课程作品）
     */
    public byte getSubScriptType() {
        // Stored as a byte, so any code must fit in -128..127. The documented codes 0 and 1 fit.
        return SubScriptType;
    }

    /**
     * 用户类型（0：专辑，1：课程作品）
     */
    public void setSubScriptType(byte value) {
        SubScriptType = value;
    }

    //=====================================================================================

    private String ThumbUrl;

    /**
     * 缩略图地址
     */
    public String getThumbUrl() {
        // Returns the stored value after ApiClient.resolveImageUrl rather than the raw string.
        // What setThumbUrl received and what this returns can therefore differ, so a caller that
        // reads and stores the value back keeps the resolved form.
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    /**
     * 缩略图地址
     */
    public void setThumbUrl(String value) {
        ThumbUrl = value;
    }

    //=====================================================================================

    private String Title;

    /**
     * 标题
     */
    public String getTitle() {
        return Title;
    }

    /**
     * 标题
     */
    public void setTitle(String value) {
        Title = value;
    }

    //=====================================================================================

    private int Type;

    /**
     * 类型;0:Video;1:Image;2:Txt
     */
    public int getType() {
        // This code is separate from SubScriptType. It gives the content form, while SubScriptType
        // tells an album from a course.
        return Type;
    }

    /**
     * 类型;0:Video;1:Image;2:Txt
     */
    public void setType(int value) {
        Type = value;
    }

    //=====================================================================================

    /**
     * 进度聚合
     */
    private int WatchPoint;

    /**
     * 进度聚合
     */
    public int getWatchPoint() {
        // Returned exactly as stored; the class neither bounds nor scales it.
        return WatchPoint;
    }

    /**
     * 进度聚合
     */
    public void setWatchPoint(int value) {
        WatchPoint = value;
    }

    /**
     * Reports the isUpdate flag, which is independent of IsFinish, so an entry can be both
     * finished and updated.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * This setter is the only code here that changes isUpdate; nothing in the class clears it.
     */
    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
