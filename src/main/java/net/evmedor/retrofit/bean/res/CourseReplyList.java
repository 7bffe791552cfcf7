/*
 * Reply list item built from a CourseReplyV2 through copy. It adds the reply id, entry id, ranking
 * (stored as Newrow), and the sticky, identity and teacher-like values. When IsBlacklisted is
 * true, getNickname and getHeadImageUrl return fixed placeholders, while the inherited Real
 * getters still give the stored values. copy does not fill the main and vice teacher ids; they
 * stay 0 and null until their setters run.
 */
package net.evmedor.retrofit.bean.res;

import java.util.ArrayList;

import apiconfig.GlobalConfig;

public class CourseReplyList extends CourseReplyBase {
    private long Newrow;
    private int ReplyId;
    private int CourseEntryId;
    private boolean IsSticky;
    private int IdentityType;
    private boolean MainTeacherIsLike;
    private boolean IsBlacklisted;

    /**
     * Copies the base fields first, then the V2-only ones; the source's ReplyType and Score are
     * not carried over. super.copy reads the source's Real getters, so a blacklisted source's
     * placeholders never land in Nickname or HeadImageUrl.
     */
    public void copy(CourseReplyV2 courseReply) {
        super.copy(courseReply);
        Newrow = courseReply.getRanking();
        ReplyId = courseReply.getReplyId();
        CourseEntryId = courseReply.getCourseEntryId();
        IdentityType = courseReply.getIdentityType();
        IsSticky = courseReply.isSticky();
        MainTeacherIsLike = courseReply.isMainTeacherIsLike();
        IsBlacklisted = courseReply.isBlacklisted();
    }

    @Override
    public String getHeadImageUrl() {
        // GlobalConfig.extra replaces the author's image for a blacklisted reply.
        if (IsBlacklisted) return GlobalConfig.extra;
        return super.getHeadImageUrl();
    }

    @Override
    public String getNickname() {
        // A blacklisted reply shows this fixed escaped string in place of the nickname.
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

    private int mMainTeacherId;//主讲老师id

    public int getMainTeacherId() {
        return mMainTeacherId;
    }

    public long getNewrow() {
        return Newrow;
    }

    public int getReplyId() {
        return ReplyId;
    }

    private ArrayList<Integer> mViceTeachersId;  //副讲老师id

    public ArrayList<Integer> getViceTeachersId() {
        return mViceTeachersId;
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

    public void setMainTeacherId(int mainTeacherId) {
        mMainTeacherId = mainTeacherId;
    }

    public void setMainTeacherIsLike(boolean mainTeacherIsLike) {
        MainTeacherIsLike = mainTeacherIsLike;
    }

    public void setNewrow(long newrow) {
        Newrow = newrow;
    }

    public void setReplyId(int replyId) {
        ReplyId = replyId;
    }

    public void setSticky(boolean sticky) {
        IsSticky = sticky;
    }

    public void setViceTeachersId(ArrayList<Integer> viceTeachersId) {
        mViceTeachersId = viceTeachersId;
    }
}
