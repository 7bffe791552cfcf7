package app.event;

/**
 * A vote cast on a topic, with its new count.
 */
public class VoteSuccessEvent {

    private int topicId;
    private int voteCount;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
