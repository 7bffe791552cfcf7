/*
 * Holds one reply to a topic: its author, content, counts, media and nested comments, plus image
 * display sizes and a topic owner id. Two getters change what they return. When the reply is
 * blacklisted, the nickname and head image are swapped for fixed values; otherwise the head image
 * is passed through ApiClient.resolveImageUrl. getCreationTime can strip a fractional part from
 * the stored time text. replaceAll overwrites this object in place from another reply, so anything
 * holding this instance sees the new data without swapping references.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;
import apiconfig.GlobalConfig;

public class TopicReply implements Serializable {
    private boolean HadGraded;//是否评分
    private int Score;//评分，不含待定值
    private long Newrow;//新回复索引
    private int ReplyId;
    private int TopicId;
    private int UserId;
    private String Nickname;
    private String HeadImageUrl;
    private String Content;
    private byte VerifiedState;//0：未验证，1：已验证，2：验证不通过
    private int ActivityLevel;
    private byte Publicity;
    private boolean IsBlacklisted;
    private boolean IsHiddenByAuthor;
    private boolean IsLike;
    private boolean IsAdopted;
    private boolean HasFollow;
    private String CreationTime;
    private int CommentTotal;
    private int LikeTotal;
    private List<TopicAttachMultimedia> ResourceList;
    private List<ReplyComment> ReplyCommentList;
    /**
     * These three image sizes are only stored and returned. Nothing here computes them, and
     * replaceAll copies them with the rest.
     */
    private int mMaxShowImgNum;
    private int mMaxShowImgHeight;
    private int mTotalShowImgHeight;


    /**
     * Starts at -1 rather than 0, so -1 means no owner id has been given yet by setTopicUserId or
     * replaceAll.
     */
    private int mTopicUserId = -1;
    /**
     * The only field replaceAll does not copy, so a reply refreshed through replaceAll keeps its
     * own setting.
     */
    private boolean isManagerCheckOriginalInfo;//是否是对原始信息的管理查看

    public String getCreationTime() {
        return getCreationTime(true);
    }

    /**
     * When notFraction is true, the text is cut at its first '.', so "12:30:45.123" becomes
     * "12:30:45". Text without a dot, a null value, or notFraction false returns the stored string
     * unchanged; the no-argument overload always trims.
     */
    public String getCreationTime(boolean notFraction) {
        if (CreationTime != null && notFraction && CreationTime.contains(".")) {
            return CreationTime.substring(0, CreationTime.indexOf("."));
        }
        return CreationTime;
    }

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public String getContent() {
        return Content;
    }

    public String getHeadImageUrl() {
        // A blacklisted reply never exposes its stored image: GlobalConfig.extra is returned
        // instead, and resolveImageUrl is not called.
        if (IsBlacklisted) {
            return GlobalConfig.extra;
        }
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public int getLikeTotal() {
        return LikeTotal;
    }

    public int getMaxShowImgHeight() {
        return mMaxShowImgHeight;
    }

    public int getMaxShowImgNum() {
        return mMaxShowImgNum;
    }

    public long getNewrow() {
        return Newrow;
    }

    public String getNickname() {
        // Returns a fixed notice saying the user has been blacklisted by you, in place of the
        // stored nickname. The stored nickname itself is kept.
        if (IsBlacklisted) {
            return "该用户已被您拉黑";
        }
        return Nickname;
    }

    public byte getPublicity() {
        return Publicity;
    }

    public List<ReplyComment> getReplyCommentList() {
        return ReplyCommentList;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public List<TopicAttachMultimedia> getResourceList() {
        return ResourceList;
    }

    public int getScore() {
        return Score;
    }

    public int getTopicId() {
        return TopicId;
    }

    public int getTopicUserId() {
        return mTopicUserId;
    }

    public int getTotalShowImgHeight() {
        return mTotalShowImgHeight;
    }

    public int getUserId() {
        return UserId;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public boolean isAdopted() {
        return IsAdopted;
    }

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public boolean isHadGraded() {
        return HadGraded;
    }

    public boolean isHasFollow() {
        return HasFollow;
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

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setAdopted(boolean adopted) {
        IsAdopted = adopted;
    }

    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public void setCommentTotal(int commentTotal) {
        CommentTotal = commentTotal;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setHadGraded(boolean hadGraded) {
        HadGraded = hadGraded;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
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

    public void setMaxShowImgHeight(int maxShowImgHeight) {
        mMaxShowImgHeight = maxShowImgHeight;
    }

    public void setMaxShowImgNum(int maxShowImgNum) {
        mMaxShowImgNum = maxShowImgNum;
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

    public void setReplyCommentList(List<ReplyComment> replyCommentList) {
        ReplyCommentList = replyCommentList;
    }

    public void setReplyId(int replyId) {
        ReplyId = replyId;
    }

    public void setResourceList(List<TopicAttachMultimedia> resourceList) {
        ResourceList = resourceList;
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setTopicUserId(int topicUserId) {
        mTopicUserId = topicUserId;
    }

    public void setTotalShowImgHeight(int totalShowImgHeight) {
        mTotalShowImgHeight = totalShowImgHeight;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }

    /**
     * Copies every field from topicReply except isManagerCheckOriginalInfo. It reads fields
     * directly rather than through getters, so no blacklist masking, URL resolving or time
     * trimming is applied to the copy. topicReply must not be null.
     */
    public void replaceAll(TopicReply topicReply) {
        HadGraded = topicReply.HadGraded;
        Score = topicReply.Score;
        Newrow = topicReply.Newrow;
        ReplyId = topicReply.ReplyId;
        TopicId = topicReply.TopicId;
        UserId = topicReply.UserId;
        // Read from the fields, so the real nickname and head image are kept even when the source
        // is blacklisted.
        Nickname = topicReply.Nickname;
        HeadImageUrl = topicReply.HeadImageUrl;
        Content = topicReply.Content;
        VerifiedState = topicReply.VerifiedState;
        ActivityLevel = topicReply.ActivityLevel;
        Publicity = topicReply.Publicity;
        // Copied along with the raw nickname and image, so the masking getters on this object
        // follow the source's flag.
        IsBlacklisted = topicReply.IsBlacklisted;
        IsHiddenByAuthor = topicReply.IsHiddenByAuthor;
        IsLike = topicReply.IsLike;
        IsAdopted = topicReply.IsAdopted;
        HasFollow = topicReply.HasFollow;
        CreationTime = topicReply.CreationTime;
        CommentTotal = topicReply.CommentTotal;
        LikeTotal = topicReply.LikeTotal;
        // Both lists are assigned by reference, so afterwards this reply and topicReply share the
        // same list objects, and a change through one shows in the other.
        ResourceList = topicReply.ResourceList;
        ReplyCommentList = topicReply.ReplyCommentList;
        mMaxShowImgNum = topicReply.mMaxShowImgNum;
        mMaxShowImgHeight = topicReply.mMaxShowImgHeight;
        mTotalShowImgHeight = topicReply.mTotalShowImgHeight;
        mTopicUserId = topicReply.mTopicUserId;
    }
}
