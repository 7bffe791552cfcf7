package net.evmedor.retrofit.bean.res;

import java.util.List;

import apiconfig.ApiClient;
import apiconfig.GlobalConfig;

/**
 * 回复消息数据结构。
 */
public class ReplyMessageModel {

    //    回复发表人头像Url。
    private String HeadImageUrl;

    // 是否被当前用户拉黑。
    private boolean IsBlacklisted;

    // 当前用户活跃等级。
    private int ActivityLevel;

    // 评论总数。
    private int CommentCount;

    // 回复内容。
    private String Content;

    // 发表时间。
    private String CreationTime;

    //  评论当前楼层，系统自动分配从1开始不可更改，针对主题的评论。
    private int Floor;

    //用户名称。
    private String NickName;

    // 总点赞数。
    private int LikeCount;

    // 当前用户是否已经给评论点赞。
    private boolean IsLike;

    //评论级别（0，公开，1，私密 只有发起人和评论人可见，2仅创建人可见）可修改。
    private int Publicity = 1;

    /**
     * The rate is kept as a byte and passed out unchanged by getRate.
     */
    private byte Rate;

    /**
     * 回复ID，对应当前被操作的回复Id。
     */
    private int ReplyId;

    /**
     * 回复的类型(区分回复的是主题还是资讯，草根，课程，职位专有)0,主题，1回复评论。
     */
    private byte ReplyType;

    /**
     * 用户标识。
     */
    private byte VerifiedState;

    /**
     * 其他资源信息。
     */
    private List<TopicAttachMultimedia> ResourceList;

    // 发表评论用户的Id。
    private int UserId;

    // 评论的对象类型（为筛选类字段，3 草根，1课程）。
    private byte TopicType;

    // 评论的对象Id。
    private int TopicId;

    // 主题的发起人(If 当前用户==this.TopicUserId)。
    private int TopicUserId;

    /**
     * Read through isManagerCheckOriginalInfo and written through setManagerCheckOriginalInfo; it
     * stays false until set.
     */
    private boolean isManagerCheckOriginalInfo;

    /**
     * When IsBlacklisted is true, it returns GlobalConfig.extra and skips HeadImageUrl; otherwise
     * it returns the stored URL after ApiClient.resolveImageUrl.
     */
    public String getHeadImageUrl() {
        return IsBlacklisted ? GlobalConfig.extra : ApiClient.resolveImageUrl(HeadImageUrl);
    }

    /**
     * When IsBlacklisted is true, it returns a fixed blacklisted notice in place of NickName.
     */
    public String getNickName() {
        return IsBlacklisted ? "该用户已被您拉黑" : NickName;
    }

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Unlike ReplyComment, it returns the stored time text untrimmed.
     */
    public String getCreationTime() {
        return CreationTime;
    }

    public int getFloor() {
        return Floor;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    /**
     * Returns 1 for an object whose Publicity was never set, because the field starts at 1 rather
     * than 0.
     */
    public int getPublicity() {
        return Publicity;
    }

    public byte getRate() {
        return Rate;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public byte getReplyType() {
        return ReplyType;
    }

    public List<TopicAttachMultimedia> getResourceList() {
        return ResourceList;
    }

    public int getTopicId() {
        return TopicId;
    }

    public byte getTopicType() {
        return TopicType;
    }

    public int getTopicUserId() {
        return TopicUserId;
    }

    public int getUserId() {
        return UserId;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    /**
     * Reads the public field IsHiddenByAuthor declared just below; since that field is public,
     * callers can also change it without going through setHiddenByAuthor.
     */
    public boolean isHiddenByAuthor() {
        return IsHiddenByAuthor;
    }

    /**
     * 该评论是否被发起者隐藏
     */
    public boolean IsHiddenByAuthor;

    public boolean isLike() {
        return IsLike;
    }

    public boolean isManagerCheckOriginalInfo() {
        return isManagerCheckOriginalInfo;
    }

    /**
     * Returns true when TopicType is 0, 2, 3 or 4, and when TopicType is 1 only if ReplyType is 4
     * or 7. For example, TopicType 3 gives true, TopicType 1 with ReplyType 4 gives true,
     * TopicType 1 with ReplyType 0 gives false, and TopicType 5 gives false.
     */
    public boolean isTopicComment() {
        return TopicType == 0 || TopicType == 2 || TopicType == 3 || TopicType == 4 || (TopicType == 1 && (ReplyType == 4 || ReplyType == 7));
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setFloor(int floor) {
        Floor = floor;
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

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public void setManagerCheckOriginalInfo(boolean managerCheckOriginalInfo) {
        isManagerCheckOriginalInfo = managerCheckOriginalInfo;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Overwrites the default of 1; passing 0 makes getPublicity return 0.
     */
    public void setPublicity(int publicity) {
        Publicity = publicity;
    }

    public void setRate(byte rate) {
        Rate = rate;
    }

    public void setReplyId(int replyId) {
        ReplyId = replyId;
    }

    /**
     * The reply type also feeds isTopicComment when TopicType is 1.
     */
    public void setReplyType(byte replyType) {
        ReplyType = replyType;
    }

    public void setResourceList(List<TopicAttachMultimedia> resourceList) {
        ResourceList = resourceList;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    /**
     * Changing this value changes what isTopicComment returns.
     */
    public void setTopicType(byte topicType) {
        TopicType = topicType;
    }

    public void setTopicUserId(int topicUserId) {
        TopicUserId = topicUserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }
}
