/*
 * Serializable base record for a published item such as an album or article: album and entry ids,
 * counts, subscription flag, state byte, title and thumbnail. CourseData extends it, so these
 * fields and the thumbnail resolution apply to both. Because the class implements Serializable,
 * subclasses are serializable too, and every field type they add must also be serializable for
 * Java serialization to succeed.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

/**
 * 专辑/ 文章/ 其他发布...
 */
public class CourseDataInTopic implements Serializable {
    private int AlbumsId;
    private int ChapterCount;
    private int CollectionCount;
    private int CommentCount;
    private int EntryId;
    private boolean HadSubScripted;
    /**
     * Raw state code, stored and returned as is; this class gives none of its values a meaning.
     */
    private byte State;
    private String ThumbUrl;
    private String Title;
    private int VisitNum;

    public int getAlbumsId() {
        return AlbumsId;
    }

    public int getChapterCount() {
        return ChapterCount;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getEntryId() {
        return EntryId;
    }

    public byte getState() {
        return State;
    }

    /**
     * Resolves the stored path through ApiClient.resolveImageUrl on each call. Subclasses that do
     * not override it, CourseData among them, inherit this behaviour.
     */
    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public String getTitle() {
        return Title;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public boolean isHadSubScripted() {
        return HadSubScripted;
    }

    public void setAlbumsId(int albumsId) {
        AlbumsId = albumsId;
    }

    public void setChapterCount(int chapterCount) {
        ChapterCount = chapterCount;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setEntryId(int entryId) {
        EntryId = entryId;
    }

    public void setHadSubScripted(boolean hadSubScripted) {
        HadSubScripted = hadSubScripted;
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

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }

    public CourseDataInTopic() {
    }
}
