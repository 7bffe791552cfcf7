/*
 * Extends CourseReplyBase into a scored review. It adds a score, ranking, ids, graded and
 * subscribed flags, and data used when reviewing others. copy fills it from a CourseReplyV2. The
 * blacklist flag taken from that source makes the head image and nickname getters return
 * replacement values instead of the base ones.
 */
package net.evmedor.retrofit.bean.res;

import java.util.ArrayList;

import apiconfig.GlobalConfig;

/**
 * 视频评分对象
 */
public class VideoScore extends CourseReplyBase {

    private boolean HadSubScripted;

    private boolean HasGraded;

    /**
     * 0:该用户是学生，1：该用户是老师
     */
    private int IdentityType;

    private boolean MainTeacherIsLike;

    private long Ranking;

    /**
     * 用户的唯一Id,作业Id,视频Id,文章Id
     */
    private int RelDataId;

    /**
     * 评分
     */
    private float Score;

    /**
     * 评分总次数
     */
    private int ScoreCount;

    private int ScoreId;

    private boolean isBlacklisted;

    private byte mDataType; // 给他人点评使用，区分类型

    private int mMainTeacherId; // 给他人点评使用，主讲老师Id
    private ArrayList<Integer> mViceTeachersId; // 给他人点评使用，副讲老师Id

    @Override
    public String getHeadImageUrl() {
        // When the user is blacklisted this returns GlobalConfig.extra; otherwise it defers to
        // CourseReplyBase.
        return isBlacklisted ? GlobalConfig.extra : super.getHeadImageUrl();
    }

    @Override
    public String getNickname() {
        // A blacklisted user shows a fixed notice that you have blocked them instead of their
        // nickname.
        return isBlacklisted ? "该用户已被您拉黑" : super.getNickname();
    }

    public void copy(CourseReplyV2 info) {
        // Base fields are copied first and this class's own fields after. ScoreId is taken from
        // the reply id and RelDataId from the course entry id.
        super.copy(info);

        Ranking = info.getRanking();

        ScoreId = info.getReplyId();
        RelDataId = info.getCourseEntryId();
        Score = info.getScore();
        // Read from the field of info directly rather than through a getter.
        IdentityType = info.IdentityType;

        // Copying this flag switches the overridden head image and nickname getters at once.
        isBlacklisted = info.isBlacklisted();

        // copy does not touch HadSubScripted, HasGraded, ScoreCount, the data type or the teacher
        // ids, so callers set those separately.
        MainTeacherIsLike = info.isMainTeacherIsLike();
    }

    public byte getDataType() {
        return mDataType;
    }

    public void setDataType(byte dataType) {
        mDataType = dataType;
    }

    public boolean isBlacklisted() {
        return isBlacklisted;
    }

    public void setBlacklisted(boolean isBlacklisted) {
        this.isBlacklisted = isBlacklisted;
    }

    public boolean isHadSubScripted() {
        return HadSubScripted;
    }

    public void setHadSubScripted(boolean hadSubScripted) {
        HadSubScripted = hadSubScripted;
    }

    public boolean isHasGraded() {
        return HasGraded;
    }

    public void setHasGraded(boolean hasGraded) {
        HasGraded = hasGraded;
    }

    public int getIdentityType() {
        return IdentityType;
    }

    public void setIdentityType(int identityType) {
        IdentityType = identityType;
    }

    public int getMainTeacherId() {
        return mMainTeacherId;
    }

    public void setMainTeacherId(int mainTeacherId) {
        mMainTeacherId = mainTeacherId;
    }

    public boolean isMainTeacherIsLike() {
        return MainTeacherIsLike;
    }

    public void setMainTeacherIsLike(boolean mainTeacherIsLike) {
        MainTeacherIsLike = mainTeacherIsLike;
    }

    public long getRanking() {
        return Ranking;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public int getRelDataId() {
        return RelDataId;
    }

    public void setRelDataId(int relDataId) {
        RelDataId = relDataId;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float score) {
        Score = score;
    }

    public int getScoreCount() {
        return ScoreCount;
    }

    public void setScoreCount(int scoreCount) {
        ScoreCount = scoreCount;
    }

    public int getScoreId() {
        return ScoreId;
    }

    public void setScoreId(int scoreId) {
        ScoreId = scoreId;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object.
     */
    public ArrayList<Integer> getViceTeachersId() {
        return mViceTeachersId;
    }

    public void setViceTeachersId(ArrayList<Integer> viceTeachersId) {
        mViceTeachersId = viceTeachersId;
    }
}
