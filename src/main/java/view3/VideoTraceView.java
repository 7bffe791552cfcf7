/*
 * Page view that displays a user's video watch time and a classroom video entry trace, each passed
 * in as a response bean.
 */
package view3;

import app.base.PageView;
import net.evmedor.retrofit.bean.res.ClassroomVideoEntryTrace;
import net.evmedor.retrofit.bean.res.UserWatchVideoTime;

public interface VideoTraceView extends PageView {
    void showWatchTime(UserWatchVideoTime time);

    void showEntryTrace(ClassroomVideoEntryTrace trace);
}
