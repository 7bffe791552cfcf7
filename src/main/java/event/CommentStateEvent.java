/*
 * Holds a topic id and an int state with plain accessors; nothing here gives the state values a
 * meaning.
 */
package event;

/**
 * A resource topic whose comment state changed.
 */
public class CommentStateEvent {

    private int topicId;
    private int state;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
