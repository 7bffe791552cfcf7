/*
 * View contract for a course video page. It controls playback state, title, details, seeking, the
 * player controls, and the resume position.
 */
package course;

import app.media.data.SettingsBean;
import app.view.BaseLoadingView;
import app.view.ScrollCallback;

public interface CourseVideoView extends ScrollCallback, BaseLoadingView {

    void setPlaying(boolean playing);

    void showVideoTitle(String title);

    void showCourseDetail(SettingsBean settings);

    void seekTo(int seconds);

    void showPlayerControls();

    void setBackLastLearnPosition(Integer integer);
}
