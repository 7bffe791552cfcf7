/*
 * Extends Vote with a topic id, held through a plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class VoteRanking extends Vote{
    private int TopicId;

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }
}
