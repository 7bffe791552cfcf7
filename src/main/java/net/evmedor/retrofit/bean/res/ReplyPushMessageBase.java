/*
 * Holds the basic data of a reply notice: topic id, user id, nickname and content, with plain
 * accessors.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 回复推送基础数据。
 */
public class ReplyPushMessageBase {

    // 主题Id。
    private int TopicId;

    // 用户Id。
    private int UserId;

    // 用户昵称。
    private String NickName;

    // 回复内容。
    private String Content;

    public String getContent() {
        return Content;
    }

    public String getNickName() {
        return NickName;
    }

    public int getTopicId() {
        return TopicId;
    }

    /**
     * Returns the raw id; this class masks nothing.
     */
    public int getUserId() {
        return UserId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
