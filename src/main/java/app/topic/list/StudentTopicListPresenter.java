/*
 * Fetches student topic pages filtered by class state and school, plus a total count, and exposes
 * two further calls that go straight to dataSource without a request object. The page and total
 * requests each have their own subscriber field, so loading a page never disposes a pending total,
 * and the reverse also holds. The last two calls are untracked.
 */
package app.topic.list;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetLatestStudentTopicsListReq;
import net.evmedor.retrofit.bean.req.GetStudentTopicsTotalReq;

public class StudentTopicListPresenter extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber pendingRequest;
    /**
     * Separate handle, so total-count loads replace only earlier total-count loads.
     */
    private DisposableResourceSubscriber pendingTotalRequest;

    public StudentTopicListPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }
    public void loadLatestStudentTopics(int pullDirection, long criticalRanking, String classState, String curSchool,
                                        ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        GetLatestStudentTopicsListReq req = new GetLatestStudentTopicsListReq(UserSession.getInstance().getCheckCode());
        // Unlike the other topic list presenters, pullDirection is sent as given even when
        // criticalRanking is 0.
        req.setPullDirection(pullDirection);
        req.setCount(10);
        req.setCriticalRanking(criticalRanking);
        req.setCurSchool(curSchool);
        req.setClassState(classState);
        req.setUserId(UserSession.getInstance().getUserId());
        pendingRequest = dataSource.getLatestStudentTopicsList(req, callback, view);
    }

    public void loadStudentTopicsTotal(ResponseCallback callback) {
        if (pendingTotalRequest != null && !pendingTotalRequest.isDisposed())
            pendingTotalRequest.dispose();
        GetStudentTopicsTotalReq req = new GetStudentTopicsTotalReq();
        req.setUserId(UserSession.getInstance().getUserId());
        pendingTotalRequest = dataSource.getStudentTopicsTotal(req, callback, view);
    }

    /**
     * Calls dataSource.getAllStudyState with only the callback and view; no user id or check code
     * is set here.
     */
    public void watchStudentTopics(ResponseCallback callback) {
        dataSource.getAllStudyState(callback, view);
    }


    public void unwatchStudentTopics(ResponseCallback callback) {
        dataSource.getAllTopicCategories(callback, view);
    }
}
