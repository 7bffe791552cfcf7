/*
 * Holds a topic id and its adopted flag, filled by the setters and handed back unchanged. No value
 * is checked.
 */
package app.event;

/**
 * A topic whose answer was adopted or not.
 */
public class AdoptEvent {

    private int topicId;
    private boolean adopted;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public boolean isAdopted() {
        return adopted;
    }

    public void setAdopted(boolean adopted) {
        this.adopted = adopted;
    }
}
