package app.course;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetCourseTeacherBriefReq;

import app.session.UserSession;

/**
 * The people the mention picker offers: the users someone follows, paged by focus time, and the
 * teachers' briefs for a course entry.
 */
public class CourseRepository extends BaseRetrofitPresenter {

    public CourseRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getFocusList(int userId, String lastFocusTime, ResponseCallback callback) {
        dataSource.getFollows(userId, userId, lastFocusTime, 20, callback, view);
    }

    /**
     * GetCourseTeacherBriefReq carries only the check code, so entryId is not sent.
     */
    public void getTeamList(int entryId, ResponseCallback callback) {
        dataSource.getCourseTeacherBrief(new GetCourseTeacherBriefReq(UserSession.getInstance().getCheckCode()), callback, view);
    }
}
