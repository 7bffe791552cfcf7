/*
 * Requests one ten-item page of finished projects for the session user, with one request tracked
 * at a time. A new call disposes any still-active earlier subscriber before it builds and sends
 * the request.
 */
package app.project.presenter;

import android.content.Context;

import callback.ResponseCallback;
import app.rx.subscriber.DisposableResourceSubscriber;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.bean.req.GetFinishProjectListDataReq;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

public class FinishProjectListPresenter extends BaseRetrofitPresenter {
    private DisposableResourceSubscriber pendingRequest;

    public FinishProjectListPresenter(Context c, LifecycleTransformer t) {
        super(c, t);
    }

    //获取已完成的项目列表
    public void loadFinishProjectList(int pullDirection, int projectId, long curRanking, ResponseCallback callback) {
        // Stops a previous page load, so results from an older request do not compete with this
        // one.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        GetFinishProjectListDataReq req = new GetFinishProjectListDataReq(UserSession.getInstance().getCheckCode());
        req.setCount(10); //拉取条目数
        req.setCurRanking(curRanking); //第一条为0
        req.setProjectId(projectId);
        // A load from the first item is always sent with direction 0. For example, curRanking 0
        // with pullDirection 1 sends 0, while curRanking 30 with pullDirection 1 sends 1.
        req.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        req.setUserId(UserSession.getInstance().getUserId());
        pendingRequest = dataSource.getFinishProjectListData(
                req
                , callback
                , view
        );
    }
}
