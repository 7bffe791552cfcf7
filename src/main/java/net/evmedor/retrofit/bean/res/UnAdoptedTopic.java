package net.evmedor.retrofit.bean.res;

public class UnAdoptedTopic {
    private int TopicId;
    private int UserId;
    private int LastRecordId;

    public int getLastRecordId() {
        return LastRecordId;
    }

    public int getTopicId() {
        return TopicId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setLastRecordId(int lastRecordId) {
        LastRecordId = lastRecordId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
