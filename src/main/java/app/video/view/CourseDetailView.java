package app.video.view;

/**
 * Classroom view for a course detail page, adding refresh, favorite state, progress and title.
 */
public interface CourseDetailView extends ClassroomView {

    void refreshData();

    boolean isFavorited();

    int getProgressPercent();

    String getCourseTitle();
}
