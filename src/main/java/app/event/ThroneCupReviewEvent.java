package app.event;

/**
 * The review decision on a throne cup topic, with the id of the new review record.
 */
public class ThroneCupReviewEvent {

    private int topicId;
    private boolean approved;
    private int reviewId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public boolean isPassed() {
        return approved;
    }

    public boolean isSubmitted() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public int getRecordId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }
}
