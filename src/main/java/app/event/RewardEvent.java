/*
 * Holds a topic id and an amount. setAmount writes the field that getMoney reads, and neither
 * checks the value.
 */
package app.event;

/**
 * A reward added to a topic.
 */
public class RewardEvent {

    private int topicId;
    private int money;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getMoney() {
        return money;
    }

    public void setAmount(int money) {
        this.money = money;
    }
}
