/*
 * Holds a course id and a teacher id. The setters are named setEntryId and setTeacherId, while the
 * getters are getCourseId and getMainTeacherId.
 */
package event;

/**
 * The main teacher of a course entry.
 */
public class MainTeacherChangedEvent {

    private int courseId;
    private int mainTeacherId;

    public int getCourseId() {
        return courseId;
    }

    public void setEntryId(int courseId) {
        this.courseId = courseId;
    }

    public int getMainTeacherId() {
        return mainTeacherId;
    }

    public void setTeacherId(int mainTeacherId) {
        this.mainTeacherId = mainTeacherId;
    }
}
