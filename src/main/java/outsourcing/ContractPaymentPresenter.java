/*
 * Builds a contract payment request from the signed-in session and hands it to the inherited data
 * source, which reports back through the caller's callback.
 */
package outsourcing;

import android.content.Context;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetProjectContractPaymentReq;

public class ContractPaymentPresenter extends BaseRetrofitPresenter {
    public ContractPaymentPresenter(Context context, com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getContractPayment(int contractId, ResponseCallback callback) {
        // The session's check code and user id identify the caller, and contractId selects which
        // contract's payments are fetched.
        GetProjectContractPaymentReq req = new GetProjectContractPaymentReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setProjectContractId(contractId);

        dataSource.getProjectContractPayment(req, callback, view);
    }
}
