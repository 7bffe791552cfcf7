/*
 * Serializable detail record for a whole course. It carries price in Money, OriginalPrice and RMB,
 * charge and grade types, a permission value, and counts for chapters, comments, likes, forwards,
 * visits and subscriptions. It also holds the Has and Is flags, rating score, teachers, video
 * albums, attached multimedia and rich HTML text. The thumbnail is the only value transformed,
 * resolved through ApiClient.resolveImageUrl when read. Every other getter returns its field as
 * stored, and every setter assigns without checks. Unlike CourseChapter, it has no helpers for
 * PurviewValue, so callers interpret that code themselves.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;

public class CourseInfo implements Serializable {
    private int ChapterCount;
    /**
     * ChargeType, GradeType and ThumbMultiType are raw single-byte codes. This class reads no
     * meaning into any value, so a new code needs no change here.
     */
    private byte ChargeType;
    /**
     * Lists stay null until set. Getters return the same list object, so changes made through a
     * getter affect this record.
     */
    private List<TopicAttachMultimedia> ClassVideoMultimediaList;
    private int CollectionCount;
    private int CommentCount;
    private List<IdentityTagItem> ContentTags;
    private int EntryId;
    private int ForwardCount;
    private byte GradeType;
    /**
     * The Has and Is flags default to false when never set, so a missing value reads the same as
     * an explicit false.
     */
    private boolean HadSubScripted;
    private boolean HasCollections;
    private boolean HasGraded;
    private boolean HasLike;
    private boolean IsFinish;
    private boolean IsRead;
    private String Introduction;
    private int LikeCount;
    /**
     * MainTeacher is a single object that may be null, while ViceTeachers is a list; a caller that
     * shows every teacher has to combine both.
     */
    private VideoTeacher MainTeacher;
    /**
     * Money and OriginalPrice are ints while RMB is a float. Nothing here converts between them,
     * so each is read on its own.
     */
    private int Money;
    private int OriginalPrice;
    /**
     * Returned exactly as stored and null when never set.
     */
    private String PayAlertMessage;
    private byte PurviewValue;          //权限值
    private float RMB;

    /**
     * Kept as raw HTML text; nothing here escapes or parses it.
     */
    private String RichHtmlText;
    /**
     * Score is a float stored as is. ScoreCount is a separate count, and no average is computed
     * here.
     */
    private float Score;
    private int ScoreCount;
    private String SubScriptTime;
    private int SubScriptType;
    private byte ThumbMultiType;
    private String ThumbUrl;
    private String Title;
    /**
     * Stored as an int with no unit conversion, unlike CourseChapter's VideoDuration, which is a
     * string.
     */
    private int TotalDuration;
    private int TotalSubScription;
    /**
     * Stored and returned only; nothing here ties it to the other ids.
     */
    private int TraceId;

    /**
     * These two update counts are independent of ChapterCount, so setting one never changes
     * another.
     */
    private int mUpdateChapterCount; // 更新章节数
    private int mUpdateClassesCount; // 更新课时数
    private List<VideoTeacher> ViceTeachers;
    /**
     * VideoAlbumsList and ClassVideoMultimediaList are separate lists of different element types,
     * and neither is derived from the other.
     */
    private List<VideoAlbumsInEntry> VideoAlbumsList;
    private int VisitNum;

    public int getChapterCount() {
        return ChapterCount;
    }

    public byte getChargeType() {
        return ChargeType;
    }

    public List<TopicAttachMultimedia> getClassVideoMultimediaList() {
        return ClassVideoMultimediaList;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public List<IdentityTagItem> getContentTags() {
        return ContentTags;
    }

    public int getEntryId() {
        return EntryId;
    }

    public int getForwardCount() {
        return ForwardCount;
    }

    public byte getGradeType() {
        return GradeType;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public VideoTeacher getMainTeacher() {
        return MainTeacher;
    }

    public int getMoney() {
        return Money;
    }

    public int getOriginalPrice() {
        return OriginalPrice;
    }

    public String getPayAlertMessage() {
        return PayAlertMessage;
    }

    public byte getPurviewValue() {
        return PurviewValue;
    }

    public float getRMB() {
        return RMB;
    }

    public String getRichHtmlText() {
        return RichHtmlText;
    }

    public float getScore() {
        return Score;
    }

    public int getScoreCount() {
        return ScoreCount;
    }

    public String getSubScriptTime() {
        return SubScriptTime;
    }

    public int getSubScriptType() {
        return SubScriptType;
    }

    public byte getThumbMultiType() {
        return ThumbMultiType;
    }

    /**
     * Resolved on each call, so the field keeps whatever path setThumbUrl stored.
     */
    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalDuration() {
        return TotalDuration;
    }

    public int getTotalSubScription() {
        return TotalSubScription;
    }

    public int getTraceId() {
        return TraceId;
    }

    public int getUpdateChapterCount() {
        return mUpdateChapterCount;
    }

    public int getUpdateClassesCount() {
        return mUpdateClassesCount;
    }

    public List<VideoTeacher> getViceTeachers() {
        return ViceTeachers;
    }

    public List<VideoAlbumsInEntry> getVideoAlbumsList() {
        return VideoAlbumsList;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public boolean isFinish() {
        return IsFinish;
    }

    public boolean isHadSubScripted() {
        return HadSubScripted;
    }

    public boolean isHasCollections() {
        return HasCollections;
    }

    public boolean isHasGraded() {
        return HasGraded;
    }

    public boolean isHasLike() {
        return HasLike;
    }

    public boolean isRead() {
        return IsRead;
    }



    public void setChapterCount(int chapterCount) {
        ChapterCount = chapterCount;
    }

    public void setChargeType(byte chargeType) {
        ChargeType = chargeType;
    }

    public void setClassVideoMultimediaList(List<TopicAttachMultimedia> classVideoMultimediaList) {
        ClassVideoMultimediaList = classVideoMultimediaList;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setContentTags(List<IdentityTagItem> contentTags) {
        ContentTags = contentTags;
    }

    public void setEntryId(int entryId) {
        EntryId = entryId;
    }

    public void setFinish(boolean finish) {
        IsFinish = finish;
    }

    public void setForwardCount(int forwardCount) {
        ForwardCount = forwardCount;
    }

    public void setGradeType(byte gradeType) {
        GradeType = gradeType;
    }

    public void setHadSubScripted(boolean hadSubScripted) {
        HadSubScripted = hadSubScripted;
    }

    public void setHasCollections(boolean hasCollections) {
        HasCollections = hasCollections;
    }

    public void setHasGraded(boolean hasGraded) {
        HasGraded = hasGraded;
    }

    public void setHasLike(boolean hasLike) {
        HasLike = hasLike;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public void setMainTeacher(VideoTeacher mainTeacher) {
        MainTeacher = mainTeacher;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setOriginalPrice(int originalPrice) {
        OriginalPrice = originalPrice;
    }


    public void setPayAlertMessage(String payAlertMessage) {
        PayAlertMessage = payAlertMessage;
    }

    public void setPurviewValue(byte purviewValue) {
        PurviewValue = purviewValue;
    }

    /**
     * The parameter shares the field's name, so "this." is needed to assign the field instead of
     * the parameter to itself.
     */
    public void setRMB(float RMB) {
        this.RMB = RMB;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }


    public void setRichHtmlText(String richHtmlText) {
        RichHtmlText = richHtmlText;
    }

    public void setScore(float score) {
        Score = score;
    }

    public void setScoreCount(int scoreCount) {
        ScoreCount = scoreCount;
    }

    public void setSubScriptTime(String subScriptTime) {
        SubScriptTime = subScriptTime;
    }

    public void setSubScriptType(int subScriptType) {
        SubScriptType = subScriptType;
    }

    public void setThumbMultiType(byte thumbMultiType) {
        ThumbMultiType = thumbMultiType;
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalDuration(int totalDuration) {
        TotalDuration = totalDuration;
    }

    public void setTotalSubScription(int totalSubScription) {
        TotalSubScription = totalSubScription;
    }

    public void setTraceId(int traceId) {
        TraceId = traceId;
    }

    public void setUpdateChapterCount(int updateChapterCount) {
        mUpdateChapterCount = updateChapterCount;
    }

    public void setUpdateClassesCount(int updateClassesCount) {
        mUpdateClassesCount = updateClassesCount;
    }

    public void setViceTeachers(List<VideoTeacher> viceTeachers) {
        ViceTeachers = viceTeachers;
    }

    public void setVideoAlbumsList(List<VideoAlbumsInEntry> videoAlbumsList) {
        VideoAlbumsList = videoAlbumsList;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }

    /**
     * The no-argument constructor leaves every field at its default: null objects, zero numbers
     * and false flags.
     */
    public CourseInfo() {
    }
}
