/*
 * Loads the payment details of one contract when the fragment is prepared, hands them to the view,
 * and keeps the parsed ProjectContractPayment so callers can read it back. It also owns two list
 * adapters: one for attachment images and one for phase payments, which are filled through
 * showAttachments and showPhasePayments. The setup methods must run before those fill methods,
 * because the adapters are created there. onNewIntent must precede onPrepare so the request does
 * not go out with the default id 0.
 */
package presenters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ImageListAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.contract3.ContractPaymentRequest;
import app.resource.view.ContractPaymentView;

import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;

import callback.ResponseCallback;
import payment.PhasePaymentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ContractPhasePayment;
import net.evmedor.retrofit.bean.res.ProjectContractPayment;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

import json.JsonUtils;

public class ContractPaymentPresenter extends FragmentPresenter {
    private final ContractPaymentView paymentView;
    private final ContractPaymentRequest paymentModel;
    /**
     * Null until a response parses successfully; a failed or rejected load keeps the previous
     * value.
     */
    private ProjectContractPayment contractPayment;

    private ImageListAdapter attachAdapter;
    private PhasePaymentAdapter phaseAdapter;

    /**
     * Read from the intent and used as the only parameter of the payment request; it is 0 when the
     * extra is absent.
     */
    private int projectContractId;

    public ContractPaymentPresenter(ContractPaymentView view) {
        super(view);
        paymentView = view;
        paymentModel = new ContractPaymentRequest(context, view.bindToLifecycle());
    }

    private void onPicClick(View view, int position) {
        if (requestGuard.isFastClick("start PicScanActivity"))
            return;
        // The whole attachment list is converted so the viewer can page through every image,
        // opening at the tapped position; (byte) 1 selects the thumbnail type.
        ArrayList<UploadImageItem> urlList = ReplyPublisher.toUploadItems(attachAdapter.getItems());
        PicScanActivity.launchWithThumbnailType(context, urlList, position, (byte) 1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        projectContractId = intent.getIntExtra("projectContractId", 0);
    }

    public void showAttachments(List<TopicAttachMultimedia> multimedias) {
        // Clearing before adding replaces the contents, so a repeat call shows only the new list.
        attachAdapter.clear();
        attachAdapter.addAll(multimedias);
    }

    public void showPhasePayments(List<ContractPhasePayment> phases) {
        phaseAdapter.clear();
        phaseAdapter.addAll(phases);
    }

    //设置图片列表
    public void setupAttachList(RecyclerView rcl_attach) {
        rcl_attach.setAdapter(attachAdapter = new ImageListAdapter(context));
        attachAdapter.setOnItemClickListener((view, position) -> {
            onPicClick(view, position);
        });
    }

    //阶段款项列表
    public void setupPhaseList(RecyclerView rcl_phase) {
        rcl_phase.setAdapter(phaseAdapter = new PhasePaymentAdapter(context));
    }

    //请求接口 获取阶段款项
    private void loadContractPayment() {
        paymentModel.requestPayment(projectContractId, new ResponseCallback() {
            @Override
            public void onStart() {
                paymentView.showLoading();
                // The comment count is hidden while the request is running.
                paymentView.showCommentCount(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                // The parsed object is only shown when non-null, so an unparseable payload leaves
                // the screen as it was.
                contractPayment = JsonUtils.fromJson(response.getData(), ProjectContractPayment.class);
                if (contractPayment != null) {
                    paymentView.showContractPayment(contractPayment);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                paymentView.hideLoading();
                // onFinish runs after either outcome and hides loading. When success is false it
                // passes 0, the value of View.VISIBLE, back to showCommentCount.
                if (!success) {
                    paymentView.showCommentCount(0);
                }
            }
        });
    }

    @Override
    public void onPrepare() {
        loadContractPayment();
    }

    public ProjectContractPayment getContractPayment() {
        return contractPayment;
    }
}
