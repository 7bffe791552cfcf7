/*
 * Holds one reply to a comment. Several getters shape the raw fields for display. When the reply
 * author is blacklisted, the avatar and nickname are replaced, and when the target user is
 * blacklisted, the target name is replaced. The creation time can be trimmed at its first dot.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;
import apiconfig.GlobalConfig;

/**
 * 回复评论数据结构。
 */
public class ReplyComment implements Serializable {

    // 用户等级。
    private int ActivityLevel;

    // 关联回复Id。
    private int CommentId;

    // 回复的内容。
    private String Content;

    // 回复创建时间。
    private String CreationTime;

    // 用户头像Url。
    private String HeadImageUrl;

    // 回复用户是否被拉黑。
    private boolean IsBlacklisted;

    /**
     * 该评论是否被发起者隐藏
     */
    private boolean IsHiddenByAuthor;

    /**
     * 当前用户是否点赞该评论
     */
    private boolean IsLike;

    /**
     * 点赞数量
     */
    private int LikeTotal;

    // 时间戳。
    private long Newrow;

    // 用户昵称。
    private String Nickname;

    //  发表的评论是否是匿名（0公开，1匿名）。
    private byte Publicity;

    // 本回复被回复用户名。
    private String ReplyToName;

    /**
     * 本回复被回复用户ID。
     */
    private int ReplyToUserId;

    // 本回复被回复用户，是否被登录用户拉黑。
    private boolean ReplyToUserIsBlack;

    // 回复发表人Id。
    private int UserId;

    // 用户实名认证状态 0 未提交 1 审核中 2 已认证 3 未通过。
    private byte VerifiedState;

    /**
     * 需要显示原文
     */
    private boolean isManagerCheckOriginalInfo;

    /**
     * Delegates with showTime set to true, so the default form is the trimmed one.
     */
    public String getCreationTime() {
        return getCreationTime(true);
    }

    /**
     * When IsBlacklisted is true, it returns GlobalConfig.extra and never reads HeadImageUrl;
     * otherwise it returns the stored URL after ApiClient.resolveImageUrl.
     */
    public String getHeadImageUrl() {
        return IsBlacklisted ? GlobalConfig.extra : ApiClient.resolveImageUrl(HeadImageUrl);
    }

    /**
     * When IsBlacklisted is true, it returns a fixed blacklisted notice instead of the stored
     * nickname.
     */
    public String getNickname() {
        return IsBlacklisted ? "该用户已被您拉黑" : Nickname;
    }

    /**
     * Checks ReplyToUserIsBlack, not IsBlacklisted, so the target's name and the author's name are
     * masked independently of each other.
     */
    public String getReplyToName() {
        return ReplyToUserIsBlack ? "该用户已被您拉黑" : ReplyToName;
    }

    /**
     * Returns the raw value when it is null, when showTime is false, or when it has no dot;
     * otherwise it cuts at the first dot. For example, "10:05:30.500" becomes "10:05:30".
     */
    public String getCreationTime(boolean showTime) {
        return CreationTime == null || !showTime || !CreationTime.contains(".") ? CreationTime : CreationTime.substring(0, CreationTime.indexOf("."));
    }

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public int getCommentId() {
        return CommentId;
    }

    public String getContent() {
        return Content;
    }

    public int getLikeTotal() {
        return LikeTotal;
    }

    public long getNewrow() {
        return Newrow;
    }

    /**
     * Returns the raw byte, so only the numeric code is available here.
     */
    public byte getPublicity() {
        return Publicity;
    }

    public int getReplyToUserId() {
        return ReplyToUserId;
    }

    public int getUserId() {
        return UserId;
    }

    /**
     * Returns the raw state code without mapping it to text.
     */
    public byte getVerifiedState() {
        return VerifiedState;
    }

    /**
     * Returns the raw flag, so callers can tell a real masked state from a nickname that merely
     * equals the notice text.
     */
    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public boolean isHiddenByAuthor() {
        return IsHiddenByAuthor;
    }

    public boolean isLike() {
        return IsLike;
    }

    public boolean isManagerCheckOriginalInfo() {
        return isManagerCheckOriginalInfo;
    }

    /**
     * Reports the flag that drives the masking in getReplyToName.
     */
    public boolean isReplyToUserIsBlack() {
        return ReplyToUserIsBlack;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    /**
     * Changing this flag changes what getHeadImageUrl and getNickname return on their next call.
     */
    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setHiddenByAuthor(boolean hiddenByAuthor) {
        IsHiddenByAuthor = hiddenByAuthor;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }

    public void setLikeTotal(int likeTotal) {
        LikeTotal = likeTotal;
    }

    public void setManagerCheckOriginalInfo(boolean managerCheckOriginalInfo) {
        isManagerCheckOriginalInfo = managerCheckOriginalInfo;
    }

    public void setNewrow(long newrow) {
        Newrow = newrow;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setPublicity(byte publicity) {
        Publicity = publicity;
    }

    public void setReplyToName(String replyToName) {
        ReplyToName = replyToName;
    }

    public void setReplyToUserId(int replyToUserId) {
        ReplyToUserId = replyToUserId;
    }

    /**
     * Changing this flag changes what getReplyToName returns on its next call.
     */
    public void setReplyToUserIsBlack(boolean replyToUserIsBlack) {
        ReplyToUserIsBlack = replyToUserIsBlack;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }
}
