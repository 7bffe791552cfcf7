/*
 * A serializable reply record with nested replies of NewsReplyToReplyItem and its own praise
 * fields, kept here rather than inherited from NewsReplyBase. Two getters change what they return
 * depending on IsBlacklisted: the avatar and nickname are swapped for fixed values when it is
 * true, while content and the other fields are returned raw. NewsRelatedReply extends this class
 * to add reply-to targets.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;
import apiconfig.GlobalConfig;

public class NewsReplyItem implements Serializable {

    private int ActivityLevel;

    /**
     * Drives the masking in getHeadImageUrl and getNickName; each check is made at call time, so
     * set this before reading them.
     */
    private boolean IsBlacklisted;

    //楼中楼回复个数
    private int CommentTotal;

    private String Content;

    private String CreateTime;

    private int DataId;

    private String HeadImageUrl;

    private int Idx;

    private String NickName;

    /**
     * Publicity and VerifiedState are byte codes passed through unchanged; nothing here interprets
     * them.
     */
    private byte Publicity;

    private int ReplyId;

    /**
     * Serializing this object also serializes this list, which works only if the list
     * implementation is serializable; NewsReplyToReplyItem itself implements Serializable.
     */
    private List<NewsReplyToReplyItem> Replys;

    private int UserId;

    private byte VerifiedState;

    private int PariseCount;

    private boolean CurrentUserHadParised;

    private boolean Hasfollow;//是否已经关注


    public boolean isHasfollow() {
        return Hasfollow;
    }

    public void setHasfollow(boolean hasfollow) {
        Hasfollow = hasfollow;
    }

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDataId() {
        return DataId;
    }

    public String getHeadImageUrl() {
        // A blacklisted author gets GlobalConfig.extra in place of the avatar without consulting
        // HeadImageUrl; otherwise the stored URL goes through ApiClient.resolveImageUrl.
        if (IsBlacklisted) {
            return GlobalConfig.extra;
        } else {
            return ApiClient.resolveImageUrl(HeadImageUrl);
        }
    }

    public int getIdx() {
        return Idx;
    }

    public String getNickName() {
        // When blacklisted, returns a fixed Chinese notice that you have blocked this user instead
        // of the stored NickName.
        if (IsBlacklisted) {
            return "该用户已被您拉黑";
        } else {
            return NickName;
        }
    }

    public byte getPublicity() {
        return Publicity;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public List<NewsReplyToReplyItem> getReplys() {
        return Replys;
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

    /**
     * The setter name drops the Is prefix to pair with isBlacklisted().
     */
    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public void setCommentTotal(int CommentTotal) {
        this.CommentTotal = CommentTotal;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDataId(int DataId) {
        this.DataId = DataId;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    public void setIdx(int Idx) {
        this.Idx = Idx;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPublicity(byte Publicity) {
        this.Publicity = Publicity;
    }

    public void setReplyId(int ReplyId) {
        this.ReplyId = ReplyId;
    }

    public void setReplys(List<NewsReplyToReplyItem> Replys) {
        this.Replys = Replys;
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
