/*
 * Holds a topic id and a rate stored as a byte, so a rate must fit in -128 to 127.
 */
package event;

/**
 * A resource topic whose evaluation rate changed.
 */
public class EvaluateRateEvent {

    private int topicId;
    private byte rate;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public byte getRate() {
        return rate;
    }

    public void setRate(byte rate) {
        this.rate = rate;
    }
}
