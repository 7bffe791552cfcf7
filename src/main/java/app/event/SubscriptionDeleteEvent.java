/*
 * The four id getters return one field, which setId or setEntryId writes. isCourse and isSuccess
 * both read course, and only setSuccess writes it. isBatch and isSubscribed both read batch.
 * Calling setSuccess therefore also sets what isCourse reports.
 */
package app.event;

/**
 * A cancelled subscription: a course entry (course is true) or an album.
 */
public class SubscriptionDeleteEvent {

    private int id;
    private boolean course;
    private boolean batch;

    public int getId() {
        return id;
    }

    public int getTargetId() {
        return id;
    }

    public int getAlbumsId() {
        return id;
    }

    public int getEntryId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEntryId(int id) {
        this.id = id;
    }

    public boolean isCourse() {
        return course;
    }

    public boolean isSuccess() {
        return course;
    }

    public void setSuccess(boolean course) {
        this.course = course;
    }

    public boolean isBatch() {
        return batch;
    }

    public boolean isSubscribed() {
        return batch;
    }

    public void setBatch(boolean batch) {
        this.batch = batch;
    }
}
