/*
 * Serializable base for news-like content items. It holds a state, title, thumbnail, visit,
 * collection and comment counts, a video flag and length text, a description, a creation time, a
 * ranking, a total visit count and an id. The fields are protected, so subclasses such as NewData
 * can assign them directly, as its copy method does. Every accessor passes its value through
 * unchanged except getThumbUrl, which resolves the stored path with ApiClient on each read.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class NewDataInTopic implements Serializable {


    /**
     * A byte state code that NewData's copy method leaves unchanged.
     */
    protected byte State;

    protected String Title;
    protected String ThumbUrl;
    protected int VisitNum;

    protected int CollectionCount;
    protected int CommentCount;
    protected boolean IsContainVideo;
    protected String Description;
    protected String NewsCreationTime;
    /**
     * A long, matching the Ranking of NewListInCategory that NewData copies in.
     */
    protected long Ranking;
    /**
     * Kept separate from VisitNum; NewData sets it from VisitNum whenever the source's total is 0.
     */
    protected int TotalVisitNum;
    protected int DataId;
    /**
     * Held as text and not set by NewData's copy method.
     */
    protected String VideoTime;


    public int getCollectionCount() {
        return CollectionCount;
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

    public byte getState() {
        return State;
    }

    public String getThumbUrl() {
        // Resolves the stored path on every call; the field keeps whatever setThumbUrl or a
        // subclass assigned.
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalVisitNum() {
        return TotalVisitNum;
    }

    public String getVideoTime() {
        return VideoTime;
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

    public void setState(byte state) {
        State = state;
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

    public void setVideoTime(String videoTime) {
        VideoTime = videoTime;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }
}
