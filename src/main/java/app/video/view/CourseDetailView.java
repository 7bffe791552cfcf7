package app.video.view;

/**
 * The topic publish form, adding draft restore, the reward flag, the invitee and the content text.
 */
public interface CourseDetailView extends ClassroomView {

    void refreshData();

    boolean isRewardShown();

    int getInviteeUserId();

    String getContentText();
}
