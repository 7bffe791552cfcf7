/*
 * Holds summary data for a classroom video entry: chapter, collection, comment and visit counts,
 * an entry id, a long Newrow value, a thumbnail, a title and an update time. Two getters transform
 * on read. getThumbUrl passes the stored value through ApiClient.resolveImageUrl.
 * getUpdateTime(boolean) can cut the time string at its first dot.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class ClassroomVideoInTag {
    private int ChapterCount;
    private int CollectionCount;
    private int CommentCount;
    private int EntryId;
    private long Newrow;
    private String ThumbUrl;
    private String Title;
    private String UpdateTime;
    private int VisitNum;


    public String getUpdateTime() {
        return UpdateTime;
    }

    /**
     * Trims only when the string is non-null, isTrim is true and a dot is present, returning the
     * text before the first dot, so "12:30:45.678" gives "12:30:45". In every other case the raw
     * value, possibly null, comes back.
     */
    public String getUpdateTime(boolean isTrim) {
        if (UpdateTime!=null && isTrim && UpdateTime.contains(".")){
            return UpdateTime.substring(0,UpdateTime.indexOf("."));
        }
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getChapterCount() {
        return ChapterCount;
    }

    public void setChapterCount(int chapterCount) {
        ChapterCount = chapterCount;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getEntryId() {
        return EntryId;
    }

    public void setEntryId(int entryId) {
        EntryId = entryId;
    }

    public long getNewrow() {
        return Newrow;
    }

    public void setNewrow(long newrow) {
        Newrow = newrow;
    }

    /**
     * Resolution happens on each call; setThumbUrl stores the value as given, and no getter
     * returns that stored form.
     */
    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }
}
