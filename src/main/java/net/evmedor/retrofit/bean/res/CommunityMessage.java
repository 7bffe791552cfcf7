/*
 * Carries one community message: a user's id, nickname and head image, a creation time, a message
 * type, the reply and topic it concerns with their text, ids, reply image count, topic image type
 * and topic image, and flags for praise, read state and video. Most accessors store and return
 * values unchanged. The two image getters instead pass the stored value through
 * ApiClient.resolveImageUrl on every call, so the setters take the unresolved form.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class CommunityMessage {
    private String CreationTime;
    private int DbId;
    private String HeadImageUrl;
    /**
     * The accessors for IsPraise and IsRead are getIsPraise/setIsPraise and getIsRead/setIsRead,
     * unlike isHasVideo for HasVideo.
     */
    private boolean IsPraise;
    private boolean IsRead;
    /**
     * MessageType and TopicImageType are plain ints with no constants or checks here, so what each
     * value means is not defined in this class.
     */
    private int MessageType;
    private String Nickname;
    private String ReplyContent;
    private int ReplyId;
    /**
     * Only a count; the reply images themselves are not held in this object.
     */
    private int ReplyImageCount;
    private String TopicContent;
    private int TopicId;
    /** 话题图片类型 */
    private int TopicImageType;
    private String TopicImageUrl;
    private int UserId;
    private boolean HasVideo;

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public int getDbId() {
        return DbId;
    }

    public void setDbId(int dbId) {
        DbId = dbId;
    }

    /**
     * Resolved on each call; setHeadImageUrl keeps the raw value, which no getter returns.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public boolean getIsPraise() {
        return IsPraise;
    }

    public void setIsPraise(boolean IsPraise) {
        this.IsPraise = IsPraise;
    }

    public boolean getIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public void setReplyId(int replyId) {
        ReplyId = replyId;
    }

    public int getReplyImageCount() {
        return ReplyImageCount;
    }

    public void setReplyImageCount(int replyImageCount) {
        ReplyImageCount = replyImageCount;
    }

    public String getTopicContent() {
        return TopicContent;
    }

    public void setTopicContent(String topicContent) {
        TopicContent = topicContent;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public int getTopicImageType() {
        return TopicImageType;
    }

    public void setTopicImageType(int topicImageType) {
        TopicImageType = topicImageType;
    }

    /**
     * Same per-call resolution as getHeadImageUrl, applied to the topic image.
     */
    public String getTopicImageUrl() {
        return ApiClient.resolveImageUrl(TopicImageUrl);
    }

    public void setTopicImageUrl(String topicImageUrl) {
        TopicImageUrl = topicImageUrl;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public boolean isHasVideo() {
        return HasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        HasVideo = hasVideo;
    }
}
