/*
 * Asks the backend for a contract's payment information. It builds a request from the current
 * session's check code and user id plus the given contract id. It then passes that request, the
 * callback and the inherited view to the inherited data source.
 */
package app.contract3;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetProjectContractPaymentReq;

public class ContractPaymentRequest extends BaseRetrofitPresenter {

    public ContractPaymentRequest(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void requestPayment(int contractId, ResponseCallback callback) {
        GetProjectContractPaymentReq params = new GetProjectContractPaymentReq(
                UserSession.getInstance().getCheckCode());
        params.setUserId(UserSession.getInstance().getUserId());
        params.setProjectContractId(contractId);
        dataSource.getProjectContractPayment(params, callback, view);
    }
}
