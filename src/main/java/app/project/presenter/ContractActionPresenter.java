/*
 * Sends three contract actions for the session user: submitting an appraisal, fetching a project's
 * brief for a participant, and fetching money already received for a contract phase. Each request
 * is built from the session check code and user id, then handed with the callback and view to the
 * inherited data source. Only the received-money call is kept in pendingRequest. Repeated
 * received-money calls cancel the previous one, while appraisal and brief requests run
 * independently.
 */
package app.project.presenter;

import android.content.Context;

import callback.ResponseCallback;
import app.rx.subscriber.DisposableResourceSubscriber;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.bean.req.AppraiseCreateProjectUserReq;
import net.evmedor.retrofit.bean.req.GetProjectBriefForAttendUserReq;
import net.evmedor.retrofit.bean.req.HadReciveMoneyReq;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

public class ContractActionPresenter extends BaseRetrofitPresenter {
    private DisposableResourceSubscriber pendingRequest;

    public ContractActionPresenter(Context c, LifecycleTransformer t) {
        super(c, t);
    }

    // 评价打分
    public void appraiseProjectUser(int projectContractId, int reputation, String remark, ResponseCallback callback) {
        // The communication score is always sent as 0; only reputation and remark come from the
        // caller.
        AppraiseCreateProjectUserReq req = new AppraiseCreateProjectUserReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCommunicationScore(0);
        req.setProjectContractId(projectContractId);
        req.setReputation(reputation);
        req.setRemark(remark);
        // The returned subscriber is not kept, so a second appraisal does not cancel the first.
        dataSource.appraiseCreateProjectUser(
                req
                , callback
                , view
        );
    }

    // 参加者：根据项目合同ID获取项目的简要信息
    public void loadProjectBriefForAttendUser(int projectContractId, ResponseCallback callback) {
        // Keyed by contract id, not project id; this request is not tracked either.
        GetProjectBriefForAttendUserReq req = new GetProjectBriefForAttendUserReq(UserSession.getInstance().getCheckCode());
        req.setProjectContractId(projectContractId);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getProjectBriefForAttendUser(
                req
                , callback
                , view
        );
    }

    // 参加者：获取已领取的报酬
    public void loadHadReceivedMoney(int contractPhaseId, ResponseCallback callback) {
        // Disposes the prior received-money subscriber if it is still active; the other two
        // methods never touch this field.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        HadReciveMoneyReq req = new HadReciveMoneyReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setContractPhaseId(contractPhaseId); // 当前项目合同期id
        pendingRequest = dataSource.hadReciveMoney(
                req
                , callback
                , view
        );
    }
}
