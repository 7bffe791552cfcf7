/*
 * One content item listed under a tag: row number, data id, title, thumbnail, update time, and
 * comment, collection and visit counts. Only the thumbnail getter transforms its value; every
 * other getter returns the field as stored.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class DataContentInTag {
    private long Newrow; //编号
    private int DataId;//咨询id
    private String Title; //标题
    private String ThumbUrl;//缩略图
    private String UpdateTime;//更新时间
    private int CommentCount; //评论总数
    private int CollectionCount; //收藏总数
    private int VisitNum; //访问量

    public int getCollectionCount() {
        return CollectionCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getDataId() {
        return DataId;
    }

    public long getNewrow() {
        return Newrow;
    }

    /**
     * Returns ApiClient.resolveImageUrl(ThumbUrl), so the value read back can differ from the one
     * passed to setThumbUrl.
     */
    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setDataId(int dateId) {
        DataId = dateId;
    }

    public void setNewrow(long newrow) {
        Newrow = newrow;
    }

    /**
     * Stores the raw thumbnail value; it is resolved on every read.
     */
    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }
}
