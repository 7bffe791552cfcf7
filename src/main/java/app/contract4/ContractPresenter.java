/*
 * Sends the two contract requests: fetching a contract's content, and uploading a signature with
 * an ID number. Each request carries the session's check code and user id and goes to dataSource
 * with the caller's callback. Only the signature upload keeps its subscriber, so a new upload
 * disposes one that is still running.
 */
package app.contract4;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

import app.rx.subscriber.DisposableResourceSubscriber;

import net.evmedor.retrofit.bean.req.GetContractContentReq;
import net.evmedor.retrofit.bean.req.UploadSignatureReq;

public class ContractPresenter extends BaseRetrofitPresenter {


    public void loadContractContent(int templateId, ResponseCallback callback) {
        // The request is built with the session check code and filled with the session's user id.
        GetContractContentReq request = new GetContractContentReq(UserSession.getInstance().getCheckCode());
        request.setContractId(templateId);
        request.setUserId(UserSession.getInstance().getUserId());
        dataSource.getContractContent(request, callback, view);
    }

    /**
     * Subscriber of the latest signature upload; null before the first upload.
     */
    private DisposableResourceSubscriber signingCall;

    public void uploadSignature(int contractId, String idNo, ResponseCallback callback) {
        // Cancel a still running upload before starting a new one
        if (signingCall != null && !signingCall.isDisposed()) {
            signingCall.dispose();
        }

        UploadSignatureReq request = new UploadSignatureReq(UserSession.getInstance().getCheckCode());
        request.setContractId(contractId);
        request.setUserId(UserSession.getInstance().getUserId());
        request.setIdNo(idNo);
        // The returned subscriber is stored so that the next call can dispose it.
        signingCall = dataSource.uploadSignature(request, callback, view);
    }

    public ContractPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }
}
