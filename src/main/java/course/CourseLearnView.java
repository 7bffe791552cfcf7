/*
 * View contract for a course learning page. It shows course info, title and learn state, reports
 * the last and current play positions, and receives onPurviewChanged and onLearnFinished calls.
 */
package course;

import app.base.PageView;
import app.view.RootViewHolder;

import net.evmedor.retrofit.bean.res.CourseInfo;

public interface CourseLearnView extends PageView, RootViewHolder {
    void showCourseInfo(CourseInfo courseInfo);

    /**
     * 获取上次学到的播放位置
     */
    int getLastLearnPosition();

    void showLearnStatus(boolean hasCourse,int learnState);

    void showTitle(String title);

    void onPurviewChanged();

    int getPlayPosition();

    void onLearnFinished();
}
