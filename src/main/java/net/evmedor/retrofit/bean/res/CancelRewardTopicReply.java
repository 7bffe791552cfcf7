/*
 * Pairs a topic id with that topic's content string, both stored and returned unchanged. The
 * content is null if never set.
 */
package net.evmedor.retrofit.bean.res;

public class CancelRewardTopicReply {

    private String TopicContent;
    private int TopicId;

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
}
