/*
 * A nested reply used inside NewsReplyItem, serializable like its parent. It records the author,
 * content, time and the reply and user it answers, plus a praise count and praised flag of its
 * own. No getter transforms its value: the nickname is never masked for blacklisting, unlike in
 * NewsReplyItem, and there is no avatar field to resolve.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

public class NewsReplyToReplyItem implements Serializable {

    private int ActivityLevel;

    private String Content;

    private String CreateTime;

    private String NickName;

    /**
     * Byte codes copied in and out unchanged; no meaning is assigned to them here.
     */
    private byte Publicity;

    private String ReplyToNickName;

    /**
     * Id of the reply this one answers; it reads as 0 when unset, since int fields default to 0.
     */
    private int ReplyToReplyId;

    private int ReplyToUserId;

    private int UserId;

    private byte VerifiedState;

    private int PariseCount;

    /**
     * Praise state is kept per nested reply and is independent of the parent item's PariseCount
     * and CurrentUserHadParised.
     */
    private boolean CurrentUserHadParised;

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getNickName() {
        return NickName;
    }

    public byte getPublicity() {
        return Publicity;
    }

    /**
     * Returned raw even when the parent item is blacklisted, so callers showing it must apply any
     * masking themselves.
     */
    public String getReplyToNickName() {
        return ReplyToNickName;
    }

    public int getReplyToReplyId() {
        return ReplyToReplyId;
    }

    public int getReplyToUserId() {
        return ReplyToUserId;
    }

    public int getUserId() {
        return UserId;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public void setActivityLevel(int ActivityLevel) {
        this.ActivityLevel = ActivityLevel;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPublicity(byte Publicity) {
        this.Publicity = Publicity;
    }

    public void setReplyToNickName(String ReplyToNickName) {
        this.ReplyToNickName = ReplyToNickName;
    }

    public void setReplyToReplyId(int ReplyToReplyId) {
        this.ReplyToReplyId = ReplyToReplyId;
    }

    public void setReplyToUserId(int ReplyToUserId) {
        this.ReplyToUserId = ReplyToUserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setVerifiedState(byte VerifiedState) {
        this.VerifiedState = VerifiedState;
    }




    public int getPariseCount() {
        return PariseCount;
    }

    public void setPariseCount(int PariseCount) {
        this.PariseCount = PariseCount;
    }

    public boolean isCurrentUserHadParised() {
        return CurrentUserHadParised;
    }

    public void setCurrentUserHadParised(boolean CurrentUserHadParised) {
        this.CurrentUserHadParised = CurrentUserHadParised;
    }


}
