/*
 * Sends a contract cancellation to the backend. It builds a request from the current session's
 * check code and user id plus the caller's contract id, reason and remark. It then hands that
 * request, the callback and the inherited view to the inherited data source.
 */
package app.contract3;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.CancelContractReq;

public class CancelContractRequest extends BaseRetrofitPresenter {

    public CancelContractRequest(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void requestCancel(int contractId, String reason, String remark, ResponseCallback callback) {
        CancelContractReq params = new CancelContractReq(
                UserSession.getInstance().getCheckCode());
        params.setUserId(UserSession.getInstance().getUserId());
        params.setProjectContractId(contractId);
        params.setReason(reason);
        params.setRemark(remark);
        dataSource.cancelContract(params, callback, view);
    }
}
