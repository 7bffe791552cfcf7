/*
 * Reply record with public fields for ranking, reply id and type, entry id, sticky state, identity
 * type, score and blacklist flag, plus matching getters and setters. Like CourseReplyList, it
 * masks the nickname and head image when IsBlacklisted is set. CourseReplyList.copy reads from it
 * to build a list item.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.GlobalConfig;

public class CourseReplyV2 extends CourseReplyBase {
    /**
     * These fields are public, so code can read or write them directly without the setters; copy
     * stores Ranking as Newrow.
     */
    public long Ranking;
    public int ReplyId;
    public byte ReplyType;
    public int CourseEntryId;
    public boolean IsSticky;
    public int IdentityType;
    public int Score; //分数
    public boolean MainTeacherIsLike;
    public boolean IsBlacklisted;

    @Override
    public String getHeadImageUrl() {
        // Applies the same masking as CourseReplyList: a blacklisted author's image becomes
        // GlobalConfig.extra.
        if (IsBlacklisted) return GlobalConfig.extra;
        return super.getHeadImageUrl();
    }

    @Override
    public String getNickname() {
        if (IsBlacklisted) return "\u8be5\u7528\u6237\u5df2\u88ab\u60a8\u62c9\u9ed1";
        return super.getNickname();
    }

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public int getCourseEntryId() {
        return CourseEntryId;
    }

    public int getIdentityType() {
        return IdentityType;
    }

    public long getRanking() {
        return Ranking;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public byte getReplyType() {
        return ReplyType;
    }

    public int getScore() {
        return Score;
    }

    /**
     * True only when ReplyType equals 2; any other value, including the default 0, gives false.
     */
    public boolean isComment() {
        return ReplyType == 2;
    }

    public boolean isMainTeacherIsLike() {
        return MainTeacherIsLike;
    }

    public boolean isSticky() {
        return IsSticky;
    }

    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public void setCourseEntryId(int courseEntryId) {
        CourseEntryId = courseEntryId;
    }

    public void setIdentityType(int identityType) {
        IdentityType = identityType;
    }

    public void setMainTeacherIsLike(boolean mainTeacherIsLike) {
        MainTeacherIsLike = mainTeacherIsLike;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setReplyId(int replyId) {
        ReplyId = replyId;
    }

    public void setReplyType(byte replyType) {
        ReplyType = replyType;
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setSticky(boolean sticky) {
        IsSticky = sticky;
    }
}
