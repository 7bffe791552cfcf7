/*
 * Extends VideoAlbumsBase with an album's access and charge settings, description and images,
 * teachers, subscription state, chapter list, price, pay alert, share model and score. The
 * background and thumb image getters pass the stored strings through ApiClient.resolveImageUrl
 * while their setters store them raw. isFreeForStudent derives a flag from PurviewValue alone;
 * every other member reads or writes its field directly.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

import apiconfig.ApiClient;

public class Albums extends VideoAlbumsBase {

    /**
     * A single byte consulted by isFreeForStudent, where only the values 1, 12 and 13 count as
     * free.
     */
    private byte PurviewValue;
    private byte ChargeType;//阅读该专辑收费类型
    private boolean HasGraded;
    private boolean HasCollections;

    private String Description;
    private String BackgroundImageUrl;
    private String ThumbImageUrl;

    private VideoTeacher MainTeacher;
    private List<VideoTeacher> ViceTeachers;

    private int SubScriptType;//订阅关系
    private String SubScriptTime;//订阅时间
    private boolean HadSubScripted;//是否订阅

    private List<Chapter> Chapters;//包含的章节列表

    private int Money;
    private String PayAlertMessage;
    private ShareCommonModel ShareModel;


    /**
     * Score and ScoreCount are stored independently; nothing in this class computes one from the
     * other or keeps them consistent.
     */
    private float Score;
    private int ScoreCount;

    /**
     * Resolved through ApiClient.resolveImageUrl on every read, while the field keeps the raw
     * value given to setBackgroundImageUrl.
     */
    public String getBackgroundImageUrl() {
        return ApiClient.resolveImageUrl(BackgroundImageUrl);
    }

    /**
     * Returns the stored list reference, which is null until setChapters is called.
     */
    public List<Chapter> getChapters() {
        return Chapters;
    }

    public byte getChargeType() {
        return ChargeType;
    }

    public String getDescription() {
        return Description;
    }

    public VideoTeacher getMainTeacher() {
        return MainTeacher;
    }

    public int getMoney() {
        return Money;
    }

    public String getPayAlertMessage() {
        return PayAlertMessage;
    }

    public byte getPurviewValue() {
        return PurviewValue;
    }

    public float getScore() {
        return Score;
    }

    public int getScoreCount() {
        return ScoreCount;
    }

    public ShareCommonModel getShareModel() {
        return ShareModel;
    }

    public String getSubScriptTime() {
        return SubScriptTime;
    }

    public int getSubScriptType() {
        return SubScriptType;
    }

    /**
     * Same handling as the background image: stored raw on set, resolved on each get.
     */
    public String getThumbImageUrl() {
        return ApiClient.resolveImageUrl(ThumbImageUrl);
    }

    public List<VideoTeacher> getViceTeachers() {
        return ViceTeachers;
    }

    /**
     * Compares PurviewValue against three literal bytes. For example, 12 gives true, while 2 or 0
     * (the default when never set) gives false. ChargeType, Money and HadSubScripted are not
     * consulted, so this can report free whatever those fields hold.
     */
    public boolean isFreeForStudent() {
        boolean isFree = false;
        if (PurviewValue == (byte) 1 || PurviewValue == (byte) 12 || PurviewValue == (byte) 13) {
            isFree = true;
        }
        return isFree;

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

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        BackgroundImageUrl = backgroundImageUrl;
    }

    public void setChapters(List<Chapter> chapters) {
        Chapters = chapters;
    }

    public void setChargeType(byte chargeType) {
        ChargeType = chargeType;
    }

    public void setDescription(String description) {
        Description = description;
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

    public void setMainTeacher(VideoTeacher mainTeacher) {
        MainTeacher = mainTeacher;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setPayAlertMessage(String payAlertMessage) {
        PayAlertMessage = payAlertMessage;
    }

    public void setPurviewValue(byte purviewValue) {
        PurviewValue = purviewValue;
    }

    public void setScore(float score) {
        Score = score;
    }

    public void setScoreCount(int scoreCount) {
        ScoreCount = scoreCount;
    }

    public void setShareModel(ShareCommonModel shareModel) {
        ShareModel = shareModel;
    }

    public void setSubScriptTime(String subScriptTime) {
        SubScriptTime = subScriptTime;
    }

    public void setSubScriptType(int subScriptType) {
        SubScriptType = subScriptType;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        ThumbImageUrl = thumbImageUrl;
    }

    public void setViceTeachers(List<VideoTeacher> viceTeachers) {
        ViceTeachers = viceTeachers;
    }
}
