/*
 * Holds an invitation to reply to a topic: the inviter's id and nickname, and the topic's content
 * and id, each returned as stored.
 */
package net.evmedor.retrofit.bean.res;

public class InviteToReplyForTopic {

    private String InviteNickname;
    private int InviteUserId;
    private String TopicContent;
    /**
     * Unlike the other fields, this one starts lowercase, so its name differs in case from its
     * accessors getTopicId and setTopicId.
     */
    private int topicId;

    public String getInviteNickname() {
        return InviteNickname;
    }

    public int getInviteUserId() {
        return InviteUserId;
    }

    public String getTopicContent() {
        return TopicContent;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setInviteNickname(String InviteNickname) {
        this.InviteNickname = InviteNickname;
    }

    public void setInviteUserId(int InviteUserId) {
        this.InviteUserId = InviteUserId;
    }

    public void setTopicContent(String TopicContent) {
        this.TopicContent = TopicContent;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
