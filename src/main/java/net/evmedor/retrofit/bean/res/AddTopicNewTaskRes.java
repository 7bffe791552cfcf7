/*
 * Holds the record id, topic id and update time returned after adding a topic task, each with a
 * plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class AddTopicNewTaskRes {

    private int RecordId;
    private int TopicId;
    /**
     * A long here rather than a string, so callers read it as a number without parsing.
     */
    private long UpdateTime;

    public int getRecordId() {
        return RecordId;
    }

    public int getTopicId() {
        return TopicId;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setRecordId(int recordId) {
        RecordId = recordId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }
}
