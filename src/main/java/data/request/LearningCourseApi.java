/*
 * Requests course lists filtered by grade, tag and charge type, plus the tag menu and sub-tag
 * summary. loadCourses disposes its unfinished earlier request before sending, so only the latest
 * page reaches its callback.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetLearningClassificationCourseListDataByTagsReq;

import callback.ResponseCallback;

public class LearningCourseApi extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber request;

    public LearningCourseApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadCourses(long curRanking, int grade, int type,
                            int tagFilter, byte chargeType,
                            ResponseCallback callback) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        GetLearningClassificationCourseListDataByTagsReq req = new GetLearningClassificationCourseListDataByTagsReq(
                UserSession.getInstance().getCheckCode());
        // Page size is fixed at 10.
        req.setCount(10);
        req.setCurRanking(curRanking);
        // grade is narrowed to a byte, so values outside -128..127 wrap.
        req.setGradeType((byte) grade);
        // A cursor of 0 or below always sends direction 0; for example curRanking 0 with type 1
        // sends 0, while curRanking 50 with type 1 sends 1.
        req.setPullDirection(curRanking <= 0 ? 0 : type);
        // A tag filter of 0 or below sends an empty string; 37 sends "37".
        req.setTagIds(tagFilter <= 0 ? "" : String.valueOf(tagFilter));
        req.setUserId(UserSession.getInstance().getUserId());
        req.setChargeType(chargeType);

        request =
                dataSource.getLearningClassificationCourseListDataByTags(req, callback, view);
    }

    public void loadLearningCategories(ResponseCallback callback) {
        dataSource.getCourseTagsMenu(UserSession.getInstance().getCheckCode(),
                UserSession.getInstance().getUserId(),
                callback, view);
    }

    public void loadCourseSummary(ResponseCallback callback) {

        dataSource.getSubCourseTags(UserSession.getInstance().getCheckCode(),
                UserSession.getInstance().getUserId(),
                callback, view);
    }
}
