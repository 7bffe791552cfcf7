package event;

/**
 * A course comment, evaluation or browse record that was deleted: its kind, its id and the id it
 * hangs under (the course or the evaluation).
 */
public class ClassroomReplyDeleteEvent {

    private int type;
    private int id;
    private int parentId;

    public int getType() {
        return type;
    }

    public int getSourceType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSourceType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getReplyId() {
        return id;
    }

    public int getTargetId() {
        return id;
    }

    public int getCommentId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReplyId(int id) {
        this.id = id;
    }

    public void setTargetId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getCourseId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setCourseId(int parentId) {
        this.parentId = parentId;
    }
}
