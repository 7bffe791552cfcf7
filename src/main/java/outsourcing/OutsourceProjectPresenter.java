/*
 * Turns outsourced-project actions into request beans and passes each one to the inherited data
 * source along with the caller's callback and view. The actions are apply, collect, finish
 * recruiting, project details, recommendations and share info, and their requests are filled from
 * the user session. Only collectProject keeps state: it stores its subscriber in pendingRequest
 * and first disposes an unfinished earlier one, so at most one collect request from this presenter
 * is live at a time. The other calls are independent and may overlap.
 */
package outsourcing;

import android.content.Context;

import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.ApplyForOutSourceProjectReq;
import net.evmedor.retrofit.bean.req.CollectOutSourceReq;
import net.evmedor.retrofit.bean.req.FinishRecruitBySecurityManagerReq;
import net.evmedor.retrofit.bean.req.GetOutSourceProjectInfoReq;
import net.evmedor.retrofit.bean.req.GetRecommendOutSourceInfoPageListDataReq;
import net.evmedor.retrofit.bean.req.GetShareInfoReq;

public class OutsourceProjectPresenter extends BaseRetrofitPresenter {
    /**
     * Subscriber of the latest collect request; it is null until collectProject first runs.
     */
    private DisposableResourceSubscriber pendingRequest;

    public OutsourceProjectPresenter(Context context, com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void applyForProject(int projectTraceId, String remark, ResponseCallback callback) {
        ApplyForOutSourceProjectReq req = new ApplyForOutSourceProjectReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setProjectTraceId(projectTraceId);
        req.setRemark(remark);

        dataSource.applyForOutSourceProject(req, callback, view);
    }

    public void collectProject(int projectId, boolean isCollect, ResponseCallback callback) {
        // A quick second toggle disposes the earlier request before starting the new one, so the
        // two cannot both remain in flight.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        CollectOutSourceReq req = new CollectOutSourceReq(UserSession.getInstance().getCheckCode());
        req.setCollect(isCollect);
        req.setProjectId(projectId);
        req.setUserId(UserSession.getInstance().getUserId());

        pendingRequest = dataSource.collectOutSource(req, callback, view);
    }

    public void finishRecruitBySecurityManager(int projectTraceId, ResponseCallback callback) {
        FinishRecruitBySecurityManagerReq req = new FinishRecruitBySecurityManagerReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setProjectTraceId(projectTraceId);

        dataSource.finishRecruitBySecurityManager(req, callback, view);
    }

    public void getProjectInfo(int projectId, ResponseCallback callback) {
        // Unlike apply, collect and finish, the info, recommendation and share requests are built
        // without a check code, and only info and recommendations carry the user id.
        GetOutSourceProjectInfoReq req = new GetOutSourceProjectInfoReq();
        req.setProjectId(projectId);
        req.setUserId(UserSession.getInstance().getUserId());

        dataSource.getOutSourceProjectInfo(req, callback, view);
    }

    public void getRecommendProjects(int projectTraceId, ResponseCallback callback) {
        GetRecommendOutSourceInfoPageListDataReq req = new GetRecommendOutSourceInfoPageListDataReq();
        req.setProjectTraceId(projectTraceId);
        req.setUserId(UserSession.getInstance().getUserId());

        dataSource.getRecommendOutSourceInfoPageListData(req, callback, view);
    }

    public void getShareInfo(int projectId, ResponseCallback callback) {
        GetShareInfoReq req = new GetShareInfoReq();
        req.setHostId(projectId);
        // The host id is the project id, and the host type is fixed at 1.
        req.setHostType(1);

        dataSource.getShareInfo(req, callback, view);
    }
}
