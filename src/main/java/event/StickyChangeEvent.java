/*
 * Plain holder of one pin change: which course, which reply, and two flags.
 */
package event;

/**
 * A course comment or evaluation that was pinned or unpinned.
 */
public class StickyChangeEvent {

    private int courseId;
    private int replyId;
    /**
     * True when the reply was pinned, false when unpinned.
     */
    private boolean sticky;
    /**
     * Tells a comment from an evaluation for replyId; the code gives the flag no meaning beyond
     * that.
     */
    private boolean comment;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }
}
