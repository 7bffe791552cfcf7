/*
 * Drives the contract signing screen. It reads the contract id and step from the launching intent,
 * loads the contract's HTML text for the view unless the step is 2, and uploads a signature image.
 * A successful upload returns an id in the response data, which is handed to the ReplyPublisher.
 * When that publish finishes, a signature_success event with the contract id is posted, a toast is
 * shown, the electronic contract screen opens and this screen closes. contractId stays 0 until
 * onNewIntent runs.
 */
package contract3;

import android.content.Intent;
import android.text.TextUtils;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.callback5.TextCallback;
import app.common.CommonActions;
import app.contract4.ContractPresenter;
import app.community.reply3.ReplyPublisher;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.contract.view.ElectronicContractActivity;

import event.ReplyEvent;
import event.SignatureSuccessEvent;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ContractContent;

import callback.ResponseCallback;

import json.JsonUtils;

/**
 * 描述:合同签名
 */
public class ContractSignPresenter extends FragmentPresenter {

    private final TextCallback view;
    private final ContractPresenter contractRepository;
    /**
     * Its publish callback, set in the constructor, finishes the signing flow after the signature
     * upload.
     */
    private final ReplyPublisher signRepository;
    private int contractId;
    private int stepIndex;

    public ContractSignPresenter(TextCallback view) {
        super(view);
        this.view = view;
        contractRepository = new ContractPresenter(context, view.bindToLifecycle());
        signRepository = new ReplyPublisher(context, view);
        signRepository.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent reply) {
                SignatureSuccessEvent message = new SignatureSuccessEvent();
                message.setId(contractId);
                // Posted before the screen changes, so bus subscribers learn which contract was
                // signed.
                AppDataManager.getInstance().post("signature_success", message);
                view.showShortToast(context.getString(R.string.viewmodel_activity_info_1078));
                ElectronicContractActivity.start(context, contractId, -1);
                view.finish();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Missing extras leave both values at 0.
        contractId = intent.getIntExtra("contractId", 0);
        stepIndex = intent.getIntExtra("stepIndex", 0);
    }

    @Override
    public void onPrepare() {
        // At step 2 the contract text is not loaded.
        if (stepIndex != 2) {
            loadContract();
        }
    }

    private void loadContract() {
        contractRepository.loadContractContent(contractId, new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    ContractContent content = JsonUtils.parseObject(response.getData(), ContractContent.class);
                    // Null content or empty HTML leaves the view unchanged.
                    if (content != null && !TextUtils.isEmpty(content.getHtmlTxt())) {
                        view.onText(content.getHtmlTxt());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    public int getStepIndex() {
        return stepIndex;
    }

    /**
     * 合同签名
     */
    public void signContract(String imgPath) {
        // The upload goes first; only a numeric id returned in its response data starts the
        // publish step.
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    try {
                        // The response data must parse as an int. A non-numeric value, or any
                        // exception thrown by startPublish, shows a toast and hides the loading
                        // indicator.
                        signRepository.startPublish(Integer.parseInt(response.getData()), 40);
                    } catch (Exception ex) {
                        view.showShortToast(context.getString(R.string.viewmodel_activity_info_864));
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
                // Loading is hidden on network failure, after the error is shown.
                view.hideLoading();
            }

            @Override
            public void onStart() {
                // The loading indicator appears when the upload request starts.
                view.showLoading();
            }
        };
        contractRepository.uploadSignature(contractId, imgPath, callback);
    }

}
