/*
 * Represents one appraise comment with its author, content, like state and count, reply target,
 * verification and visibility bytes, and a deleted flag. It implements Serializable, and every
 * field is a primitive or a string, so an instance can pass through Java serialization as a whole.
 * The head image getter resolves the stored URL through ApiClient; the other accessors read and
 * write fields directly.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class AppraiseComment implements Serializable{

    /**
     * CommentId : integer
     * Content : string
     * CreationTime : string
     * HeadImageUrl : string
     * LikeTotal : integer
     * Nickname : string
     * UserId : integer
     */

    private int CommentId;
    private String Content;
    private String CreationTime;
    private String HeadImageUrl;
    private int LikeTotal;
    private String Nickname;
    private int UserId;
    /**
     * VerifiedState and Publicity are single bytes, so each holds -128 through 127; this class
     * does not interpret their codes anywhere.
     */
    private byte VerifiedState;
    private byte Publicity;

    private boolean IsLike;
    private boolean HasFollow;
    private int ActivityLevel;
    private String ReplyToName;
    private int ReplyToUserId;

    /**
     * A long, unlike the int ids, and given no derived meaning in this class.
     */
    private long Newrow;

    private boolean IsDeleted;

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public int getCommentId() {
        return CommentId;
    }

    public String getContent() {
        return Content;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    /**
     * Returns ApiClient.resolveImageUrl of the stored value, so the result may differ from what
     * setHeadImageUrl received.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public int getLikeTotal() {
        return LikeTotal;
    }

    public long getNewrow() {
        return Newrow;
    }

    public String getNickname() {
        return Nickname;
    }

    public byte getPublicity() {
        return Publicity;
    }

    public String getReplyToName() {
        return ReplyToName;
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

    /**
     * The boolean accessors isDeleted, isLike, setDeleted and setLike drop the Is prefix of their
     * fields; each flag is false until set.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public boolean isLike() {
        return IsLike;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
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

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }

    public void setLikeTotal(int likeTotal) {
        LikeTotal = likeTotal;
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

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }
}
