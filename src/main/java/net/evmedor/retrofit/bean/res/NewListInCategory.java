/*
 * News entry within a category: title, thumbnail, visit and total visit counts, update and
 * creation times, collection and comment counts, a video flag, a description, an id and a ranking.
 * It also has CollectionNum and ReplyNum counters that start at 0. NewListInNews extends it, and
 * NewData copies most of these values through its getters. Accessors pass values through unchanged
 * except getThumbUrl, which resolves the stored path with ApiClient on each read.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class NewListInCategory {

    private String Title;
    private String ThumbUrl;
    private int VisitNum;
    private String UpdateTime;
    /**
     * CollectionCount and CollectionNum are separate fields with their own accessors; neither
     * getter reads the other.
     */
    private int CollectionCount;
    private int CommentCount;
    private boolean IsContainVideo;

    /**
     * Description, NewsCreationTime and TotalVisitNum are protected, unlike the other fields, so
     * subclasses can reach them directly.
     */
    protected String Description;
    private int DataId;
    protected String NewsCreationTime;
    private long Ranking;
    /**
     * May be 0 while VisitNum is not, in which case NewData uses VisitNum instead.
     */
    protected int TotalVisitNum;




    /**
     * Set to 0 explicitly, the same value an int field gets by default.
     */
    private int CollectionNum = 0;

    /**
     * ReplyNum is a separate field from CommentCount, with its own accessors.
     */
    private int ReplyNum = 0;

    public int getCollectionCount() {
        return CollectionCount;
    }

    public int getCollectionNum() {
        return CollectionNum;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getDataId() {
        return DataId;
    }

    public String getDescription() {
        return Description;
    }

    public String getNewsCreationTime() {
        return NewsCreationTime;
    }

    public long getRanking() {
        return Ranking;
    }

    public int getReplyNum() {
        return ReplyNum;
    }

    public String getThumbUrl() {
        // Returns an already resolved URL. NewData copies that value and resolves it again when it
        // is read through NewDataInTopic.getThumbUrl.
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalVisitNum() {
        return TotalVisitNum;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public boolean isContainVideo() {
        return IsContainVideo;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    public void setCollectionNum(int collectionNum) {
        CollectionNum = collectionNum;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setContainVideo(boolean containVideo) {
        IsContainVideo = containVideo;
    }

    public void setDataId(int dataId) {
        DataId = dataId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setNewsCreationTime(String newsCreationTime) {
        NewsCreationTime = newsCreationTime;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setReplyNum(int replyNum) {
        ReplyNum = replyNum;
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalVisitNum(int totalVisitNum) {
        TotalVisitNum = totalVisitNum;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }
}
