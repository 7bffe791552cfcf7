/*
 * Drives the publisher-side project screen: it loads a project brief for the id from the launching
 * intent, submits or verifies payment vouchers through the phase repository, and reports outcomes
 * to the view and the app-wide event bus. It extends the image-picker helper with a limit of three
 * images. setupRecycler also builds the ReplyPublisher, whose publish callback finishes any
 * voucher submission that carried attachments, so setupRecycler must have run before submitVoucher
 * whenever cached uploads exist. Loading indicators are shown when a request starts and hidden on
 * each path that ends the flow.
 */
package app.outsource.work;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bus.AppDataManager;

import app.common.CommonActions;

import app.community.ImagePickerHelper;

import app.community.reply3.ReplyPublisher;

import app.project.callback.ProjectCreateView;

import app.project.presenter.ProjectPhasePresenter;

import app.util2.UploadCache;

import event.PaymentInfo;
import event.ReplyEvent;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ProjectBriefForCreateUser;

import callback.ResponseCallback;

import json.JsonUtils;

public class OutSourceProjectCreatorPresenter extends ImagePickerHelper {
    private final ProjectCreateView createView;
    private final ProjectPhasePresenter repository;
    private ReplyPublisher uploadAdapter;
    private ProjectBriefForCreateUser project;
    private int projectId;

    public OutSourceProjectCreatorPresenter(ProjectCreateView view) {
        super(view);
        createView = view;
        repository = new ProjectPhasePresenter(context, view.bindToLifecycle());
        // Limits the picker to three images.
        maxCount = 3;
    }

    /**
     * imageAdapter and popup are used only after super.setupRecycler runs. The add tile takes
     * style 4 whatever span is passed.
     */
    @Override
    public void setupRecycler(RecyclerView recyclerView, int span) {
        super.setupRecycler(recyclerView, span);
        imageAdapter.setStyle(4);
        popup.setOutsideTouchable(false);
        showAddButton = false;

        uploadAdapter = new ReplyPublisher(context, view);
        // Fires once the attachments queued by submitVoucher are published, and finishes that
        // submission the same way as the path without attachments.
        uploadAdapter.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent replyEvent) {
                showPaymentResult(replyEvent.getPaymentId(), replyEvent.getStatus());
            }
        });
    }

    private void showPaymentResult(int voucherId, int status) {
        createView.hideLoading();
        // Status -2 picks one message resource, and every other status picks the other.
        createView.showShortToast(context.getString(status == -2 ? 2131821165 : 2131821795));
        createView.onCreateSuccess();
        //凭证上传更新界面
        AppDataManager.getInstance().post("out_source_upload_payment_voucher_success", voucherId);

        // Example: status -2 or -1 moves the pager to page 1, status 0 moves it to page 2, and a
        // positive status leaves the page unchanged.
        if (status < 0) {
            AppDataManager.getInstance().post("out_source_change_viewpager_position", 1);
        } else if (status == 0) {
            AppDataManager.getInstance().post("out_source_change_viewpager_position", 2);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to 0 when the intent carries no projectId; loadProject sends whatever value is
        // stored here.
        projectId = intent.getIntExtra("projectId", 0);
    }

    private void loadProject() {
        repository.loadProjectBrief(projectId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    project = JsonUtils.fromJson(response.getData(), ProjectBriefForCreateUser.class);
                    if (project != null)
                        createView.showCreatedProject(project);
                } else {
                    // Rejected codes show the server's text and reset the step to 0 only when they
                    // are message codes; any other rejection is left to handleResponseCode.
                    if (CommonActions.isMessageCode(response.getResultCode())) {
                        createView.showShortToast(response.getData());
                        createView.onStepChanged(0);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
                // A network failure resets the step to 0, like a message-code rejection, while
                // onStart sent View.GONE as the step value.
                createView.onStepChanged(0);
            }

            @Override
            public void onStart() {
                createView.onStepChanged(View.GONE);
            }
        });
    }

    @Override
    public void onPrepare() {
        // The brief is fetched on every onPrepare, and project is replaced whenever the response
        // is accepted, even if parsing yields null.
        loadProject();
    }

    public ProjectBriefForCreateUser getProject() {
        return project;
    }

    public int getProjectId() {
        return projectId;
    }

    public void submitVoucher(int paymentId, int status, int contributeId) {
        repository.payAndDriveToNextPhase(paymentId, status, contributeId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // The response data must be a decimal integer string; otherwise parseInt
                    // throws NumberFormatException before any view update.
                    int projectPhaseId = Integer.parseInt(response.getData());
                    // Status -2 or an empty upload cache finishes at once. Otherwise the cached
                    // attachments are uploaded to the new phase, and the publisher callback
                    // finishes later, so the loading indicator stays visible until then.
                    if (status == -2 || UploadCache.getInstance().getItems().size() <= 0) {
                        showPaymentResult(paymentId, status);
                    } else {
                        ReplyEvent replyEvent = new ReplyEvent();
                        replyEvent.setPaymentId(paymentId);
                        replyEvent.setAnonymous(false);
                        replyEvent.setStatus(status);
                        // The ReplyEvent carries paymentId and status through the upload, so
                        // onPublished can make the same showPaymentResult call.
                        uploadAdapter.uploadAttachments(projectPhaseId, replyEvent, 9);
                    }
                } else {
                    // This callback has no onComplete, so each branch must hide the loading
                    // indicator itself.
                    createView.hideLoading();
                }
            }

            @Override
            public void onStart() {
                createView.showLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
                createView.hideLoading();
            }
        });
    }

    public void verifyPayment(PaymentInfo paymentInfo) {
        // The second argument is fixed at 0 for this call.
        repository.rejectOrApproveContribute(paymentInfo.getPaymentId(), 0, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // Any status of -1 or higher moves to the next step with the refresh flag
                    // cleared. The approved branch is reached only for statuses below -1 that
                    // equal STATUS_APPROVED.
                    if (paymentInfo.getStatus() >= -1) {
                        paymentInfo.setNeedsRefresh(false);
                        createView.intoNextStep(paymentInfo);
                    } else if (paymentInfo.getStatus() == PaymentInfo.STATUS_APPROVED) {
                        createView.showShortToast("审核通过");
                        //审核通过更新界面
                        AppDataManager.getInstance().post("out_source_upload_payment_voucher_success", paymentInfo.getVoucherId());
                    }
                } else {
                    if (CommonActions.isMessageCode(response.getResultCode())) {
                        createView.showShortToast(response.getData());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onStart() {
                createView.showLoading();
            }

            @Override
            public void onComplete() {
                // Hiding the indicator in onComplete covers success and failure alike, unlike
                // submitVoucher, whose success may hand off to the attachment upload.
                createView.hideLoading();
            }
        });
    }
}
