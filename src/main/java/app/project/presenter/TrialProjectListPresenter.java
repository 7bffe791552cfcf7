/*
 * Requests one ten-item page of trial projects for the session user, disposing any earlier list
 * request still active before storing the new subscriber.
 */
package app.project.presenter;

import android.content.Context;

import callback.ResponseCallback;
import app.rx.subscriber.DisposableResourceSubscriber;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.bean.req.GetTrialProjectListDataReq;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

public class TrialProjectListPresenter extends BaseRetrofitPresenter {
    private DisposableResourceSubscriber pendingRequest;

    public TrialProjectListPresenter(Context c, LifecycleTransformer t) {
        super(c, t);
    }
    //获取试运行的项目列表
    public void loadTrialProjectList(int pullDirection, int projectId, long curRanking, ResponseCallback callback) {
        // Keeps one trial-list request alive at a time by disposing an unfinished predecessor.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        GetTrialProjectListDataReq req = new GetTrialProjectListDataReq(UserSession.getInstance().getCheckCode());
        req.setCount(10); //拉取条目数
        req.setCurRanking(curRanking); //第一条为0
        req.setProjectId(projectId);
        // The caller's direction is sent even when curRanking is 0; no reset to 0 happens here.
        req.setPullDirection(pullDirection);
        req.setUserId(UserSession.getInstance().getUserId());
        pendingRequest = dataSource.getTrialProjectListData(
                req
                , callback
                , view
        );
    }
}
