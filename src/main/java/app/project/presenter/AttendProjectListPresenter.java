/*
 * Requests one ten-item page of attended projects for the session user through the inherited data
 * source, keeping one request tracked at a time. Each call disposes the previous subscriber if it
 * is still active. It then builds a request from the session check code and user id and stores the
 * subscriber that the data source returns.
 */
package app.project.presenter;

import android.content.Context;

import callback.ResponseCallback;
import app.rx.subscriber.DisposableResourceSubscriber;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.bean.req.GetAttendProjectListDataReq;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

public class AttendProjectListPresenter extends BaseRetrofitPresenter {
    private DisposableResourceSubscriber pendingRequest;

    public AttendProjectListPresenter(Context c, LifecycleTransformer t) {
        super(c, t);
    }

    //获取参加的项目列表
    public void loadAttendProjectList(int pullDirection, int projectId, long curRanking, ResponseCallback callback) {
        // Cancels an earlier page load that is still running, so only the newest call's subscriber
        // stays active.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        GetAttendProjectListDataReq req = new GetAttendProjectListDataReq(UserSession.getInstance().getCheckCode());
        // Page size is fixed at 10 items per request.
        req.setCount(10); //拉取条目数
        req.setCurRanking(curRanking); //第一条为0
        req.setProjectId(projectId);
        // Sent as given even when curRanking is 0, unlike the finished and joined lists.
        req.setPullDirection(pullDirection);
        req.setUserId(UserSession.getInstance().getUserId());
        pendingRequest = dataSource.getAttendProjectListData(
                req
                , callback
                , view
        );
    }
}
