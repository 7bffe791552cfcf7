package app.course.api;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetCourseReplyListReq;

import callback.ResponseCallback;

/**
 * Reply requests for a course entry. Each one is sent with the session's basic data and user id.
 */
public class CourseReplyRequest extends BaseRetrofitPresenter {


    public CourseReplyRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }


    /**
     * The course entry's detail, read as CourseInfo (app/course/GetCourseInfoByEntryId). No
     * request bean is built: the check code, user id and entry id go straight through.
     */
    public void unlikeReply(int replyId, ResponseCallback callback) {
        dataSource.getCourseInfoByEntryId(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), replyId, callback, view);
    }

    /**
     * The course entry's sections with their chapters (app/course/GetCourseChapter_V3); same
     * arguments as unlikeReply.
     */
    public void likeReply(int replyId, ResponseCallback callback) {
        dataSource.getCourseChapter(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), replyId, callback, view);
    }

    /**
     * @param orderBy       排序方式
     */
    public void getReplyList(int courseEntryId, int orderBy, long curRanking, ResponseCallback callback) {
        GetCourseReplyListReq req = new GetCourseReplyListReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // Page size is fixed at 10 replies. curRanking tells where the next page starts.
        req.setCount(10);
        req.setCourseEntryId(courseEntryId);
        req.setCurRanking(curRanking);
        // Narrowed to a byte, so values outside -128..127 wrap; for example, 200 becomes -56.
        req.setOrderBy((byte) orderBy);
        dataSource.getCourseReplyList(req, callback, view);
    }


}
