/*
 * Issues project-phase requests for the session user: loading a project's brief, paying and moving
 * a contract to its next phase, and rejecting or approving a contribution. Each request is built
 * from the session check code and user id and sent through the inherited data source with the
 * callback and view. Only the payment call is tracked in pendingRequest, so a repeated payment
 * cancels a still-running one, while brief and contribution requests are never cancelled here.
 */
package app.project.presenter;

import android.content.Context;

import callback.ResponseCallback;
import app.rx.subscriber.DisposableResourceSubscriber;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.bean.req.GetProjectBriefReq;
import net.evmedor.retrofit.bean.req.PayAndDriveToNextPhaseReq;
import net.evmedor.retrofit.bean.req.RejectOrApproveContributeReq;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

public class ProjectPhasePresenter extends BaseRetrofitPresenter {
    private DisposableResourceSubscriber pendingRequest;

    public ProjectPhasePresenter(Context c, LifecycleTransformer t) {
        super(c, t);
    }

    //根据项目ID获取项目的简要信息
    public void loadProjectBrief(int projectId, ResponseCallback callback) {
        // Untracked: the returned subscriber is dropped, so overlapping brief loads all run.
        GetProjectBriefReq req = new GetProjectBriefReq(UserSession.getInstance().getCheckCode());
        req.setProjectId(projectId);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getProjectBrief(
                req
                , callback
                , view
        );
    }

    // 支付并推进到下一期
    public void payAndDriveToNextPhase(int projectContractId, int index, int payImageCount, ResponseCallback callback) {
        // Only the pay-and-advance request is tracked. Calling again disposes an unfinished
        // earlier payment request before sending the new one.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        PayAndDriveToNextPhaseReq req = new PayAndDriveToNextPhaseReq(UserSession.getInstance().getCheckCode());
        req.setIndex(index);
        // index and payImageCount are passed to the request exactly as given; nothing is checked
        // here.
        req.setPayImageCount(payImageCount);
        req.setProjectContractId(projectContractId);
        req.setUserId(UserSession.getInstance().getUserId());
        pendingRequest = dataSource.payAndDriveToNextPhase(
                req
                , callback
                , view
        );
    }

    // 拒绝或通过贡献
    public void rejectOrApproveContribute(int contractPhaseId, int isReject, ResponseCallback callback) {
        RejectOrApproveContributeReq req = new RejectOrApproveContributeReq(UserSession.getInstance().getCheckCode());
        req.setContractPhaseId(contractPhaseId);
        // The int flag is forwarded unchanged, and the request is not tracked for cancellation.
        req.setIsReject(isReject);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.rejectOrApproveContribute(
                req
                , callback
                , view
        );
    }
}
