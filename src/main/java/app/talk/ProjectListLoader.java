/*
 * Pages through the session user's own projects, or the projects shared with a given partner, 50
 * per request. Both loads share pendingRequest, so starting either one disposes the other's
 * still-active call. Each passes null where the other loaders pass view.
 */
package app.talk;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetCooperationProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetProjectListDataByUserIdReq;

public class ProjectListLoader extends BaseRetrofitPresenter {
    /**
     * Null until the first load; afterwards it holds whichever of the two loads ran last.
     */
    private DisposableResourceSubscriber pendingRequest;

    public ProjectListLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadCooperationProjects(int partnerId, int pullDirection, long curRanking, ResponseCallback responseCallback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        GetCooperationProjectListDataByUserIdReq getCooperationProjectListDataByUserIdReq = new GetCooperationProjectListDataByUserIdReq(UserSession.getInstance().getCheckCode());
        getCooperationProjectListDataByUserIdReq.setCurrentUserId(UserSession.getInstance().getUserId());
        // List type is fixed at 0. The user id goes in setCurrentUserId here, whereas loadProjects
        // uses setUserId.
        getCooperationProjectListDataByUserIdReq.setListType((byte) 0);
        getCooperationProjectListDataByUserIdReq.setPartnerId(partnerId);
        getCooperationProjectListDataByUserIdReq.setCount(50);
        getCooperationProjectListDataByUserIdReq.setCurRanking(curRanking);
        // A curRanking of 0 forces pull direction 0; for example, (direction 1, ranking 0) sends
        // 0.
        getCooperationProjectListDataByUserIdReq.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        // null is given as the last argument instead of the inherited view.
        pendingRequest = dataSource.getCooperationProjectListDataByUserId(getCooperationProjectListDataByUserIdReq, responseCallback, null);
    }

    public void loadProjects(int pullDirection, long curRanking, ResponseCallback responseCallback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        GetProjectListDataByUserIdReq getProjectListDataByUserIdReq = new GetProjectListDataByUserIdReq(UserSession.getInstance().getCheckCode());
        // This request has no partner id or list type; only the user's own list, ranking and
        // direction are sent.
        getProjectListDataByUserIdReq.setUserId(UserSession.getInstance().getUserId());
        getProjectListDataByUserIdReq.setCount(50);
        getProjectListDataByUserIdReq.setCurRanking(curRanking);
        getProjectListDataByUserIdReq.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        pendingRequest = dataSource.getProjectListDataByUserId(getProjectListDataByUserIdReq, responseCallback, null);
    }
}
