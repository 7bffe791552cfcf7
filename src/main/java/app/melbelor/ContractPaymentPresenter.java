/*
 * Loads one contract's payment details for a fragment and fills the phase, picture and resource
 * lists from the response. onNewIntent supplies the contract id, and setupPhaseList, setupPicList
 * and setupResourceList must hand over their RecyclerViews before onPrepare, because loadPayment
 * writes into those adapters. While the request runs, the loading indicator and status view are
 * toggled. Tapping a picture opens a full-screen viewer at that position.
 */
package app.melbelor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.ProjectPhaseAdapter;
import com.belvelix.cgxueba.view.outsource.ResourceDownloadAdapter;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;

import app.common.CommonActions;
import app.base.FragmentPresenter;
import json.JsonUtils;
import callback.ResponseCallback;
import app.project.ProjectPaymentView;
import app.util.ListUtils;
import util.ScreenUtils;
import app.community.reply3.ReplyPublisher;

import community.detail.MultimediaAdapter;

import payment.PhasePaymentAdapter;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ContractPhasePayment;
import net.evmedor.retrofit.bean.res.ProjectContractPayment;

public class ContractPaymentPresenter extends FragmentPresenter {
    private final ProjectPaymentView view;
    /**
     * A second class also named ContractPaymentPresenter, from the outsourcing package, performs
     * the request and is tied to the view's lifecycle binding.
     */
    private final outsourcing.ContractPaymentPresenter repository;
    /**
     * Taken from the ProjectContractId extra; 0 when the extra is absent, and 0 is then sent as
     * is.
     */
    private int contractId;

    private ProjectContractPayment payment;

    /********* View *********/
    private MultimediaAdapter picAdapter;
    private ProjectPhaseAdapter phaseAdapter;
    private ResourceDownloadAdapter resourceAdapter;
    private PhasePaymentAdapter paymentAdapter;

    /**
     * Rapid repeated taps are dropped by requestGuard; otherwise every adapter item is converted
     * to an upload item and the viewer starts at the tapped position.
     */
    private void onPicItemClick(View view, int position) {
        if (requestGuard.isFastClick("img item click"))
            return;
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(picAdapter.getItems()), position, (byte) 0);
    }

    public void setupPicList(RecyclerView list) {
        picAdapter = new MultimediaAdapter(context);
        // Image width is the screen width minus the obj_divider dimension, e.g. 1080 px minus a 30
        // px divider gives 1050 px; the cast requires the context to be an Activity.
        picAdapter.setImageWidth(ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.obj_divider));
        list.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this::onPicItemClick);
    }

    public void setupPhaseList(RecyclerView list) {
        phaseAdapter = new ProjectPhaseAdapter(context);
        list.setAdapter(phaseAdapter);
    }

    public void setupPaymentList(RecyclerView list) {
        paymentAdapter = new PhasePaymentAdapter(context);
        list.setAdapter(paymentAdapter);
    }

    /**
     * Replaces all payment rows; setupPaymentList must have run first or paymentAdapter is null.
     */
    public void setPayments(List<ContractPhasePayment> payments) {
        paymentAdapter.clear();
        paymentAdapter.addAll(payments);
    }


    public void setupResourceList(RecyclerView list) {
        resourceAdapter = new ResourceDownloadAdapter(context);
        list.setAdapter(resourceAdapter);
    }

    public ContractPaymentPresenter(ProjectPaymentView view) {
        super(view);
        this.view = view;
        this.repository = new outsourcing.ContractPaymentPresenter(context, view.bindToLifecycle());
    }

    @Override
    public void onNewIntent(Intent intent) {
        contractId = intent.getIntExtra("ProjectContractId", 0);
    }


    private void loadPayment() {
        // Data is bound only when handleResponseCode accepts the response and the JSON parses to a
        // non-null payment; otherwise only the loading and status changes happen.
        repository.getContractPayment(contractId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    payment = JsonUtils.fromJson(response.getData(), ProjectContractPayment.class);
                    if (payment != null) {
                        view.showPayment(payment);
                        // Phases are always added, while media and resources are added, and their
                        // sections revealed, only when their lists are non-empty.
                        phaseAdapter.addAll(payment.getProjectInfo().getCheckInfo().getPhases());
                        if (ListUtils.isNotEmpty(payment.getProjectInfo().getBaseInfo().getMedia())) {
                            picAdapter.addAll(payment.getProjectInfo().getBaseInfo().getMedia());
                            view.showPictures();
                        }

                        if (ListUtils.isNotEmpty(payment.getProjectInfo().getBaseInfo().getResource())) {
                            resourceAdapter.addAll(payment.getProjectInfo().getBaseInfo().getResource());
                            view.showError();
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                // The status view is hidden while the request runs and shown again in onFinish
                // only if success is false.
                view.showLoading();
                view.showStatus(View.GONE);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
                if (!success) {
                    view.showStatus(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }


    @Override
    public void onPrepare() {
        loadPayment();
    }
}
