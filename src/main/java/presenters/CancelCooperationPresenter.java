/*
 * Drives a cancel-cooperation screen. It shows preset reasons, lets the user attach up to five
 * images through the inherited picker, and submits the cancel request for the contract id taken
 * from the launching intent. After the server accepts, the flow ends at once if UploadCache holds
 * no items; otherwise ReplyPublisher publishes them first and its onPublished callback ends the
 * flow. onNewIntent has to run before setupReasonList, because the reason set depends on the
 * isAcceptance flag it reads.
 */
package presenters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.ImagePickerHelper;
import app.community.reply3.ReplyPublisher;
import app.contract3.CancelContractRequest;
import app.resource.view.MessageView;
import app.util2.UploadCache;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_cancel.view.CheckResultActivity;

import event.ReplyEvent;

import net.evmedor.retrofit.bean.base.Response;

import callback.ResponseCallback;
import payment.TextAdapter;

public class CancelCooperationPresenter extends ImagePickerHelper {
    private final MessageView cancelView;
    private final CancelContractRequest cancelModel;

    private final ReplyPublisher cancelFlow;

    /**
     * Set from the intent in onNewIntent; it is 0 when the extra is absent.
     */
    private int projectContractId;
    private TextAdapter reasonAdapter;
    /**
     * Chooses between the acceptance reasons and the cancel reasons; it is false when the extra is
     * absent.
     */
    private boolean isAcceptance;

    public CancelCooperationPresenter(MessageView view) {
        super(view);
        cancelView = view;
        cancelModel = new CancelContractRequest(context, view.bindToLifecycle());

        maxCount = 5;

        cancelFlow = new ReplyPublisher(context, view);
        // Only onPublished is overridden, so the other publish outcomes fall back to the adapter's
        // defaults.
        cancelFlow.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                finishCooperation();
            }
        });
    }

    //结束协作
    private void finishCooperation() {
        cancelView.hideLoading();
        // Broadcasts the contract id under the out_source_finish_cooperation key, then opens the
        // result screen for the same contract before closing this one.
        AppDataManager.getInstance().sendEvent("out_source_finish_cooperation", projectContractId);
        CheckResultActivity.start(context, projectContractId);
        cancelView.finish();
    }

    //取消原因点击监听
    private void onCancelReasonClick(View v, int position) {
        // Rapid repeated taps are ignored; the tapped reason's text is handed to the view's
        // showMessage.
        if (requestGuard.isFastClick("click cancel reason"))
            return;
        String reason = reasonAdapter.getItem(position);
        cancelView.showMessage(reason);
    }

    @Override
    public void setupRecycler(RecyclerView recycler) {
        super.setupRecycler(recycler);
        imageAdapter.setStyle(3);
        popup.setFocusable(false);
        popup.setFocusable(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        projectContractId = intent.getIntExtra("projectContractId", 0);
        isAcceptance = intent.getBooleanExtra("isAcceptance", false);
    }

    //设置取消原因列表
    public void setupReasonList(RecyclerView recycler) {
        recycler.setAdapter(reasonAdapter = new TextAdapter(context));
        reasonAdapter.setOnItemClickListener((view, position) -> {
            onCancelReasonClick(view, position);
        });

        // Both branches add four items, ending with the shared other-reason string. Acceptance
        // contracts get the abandon-check texts; all others get the outsource-cancel texts.
        if(isAcceptance){
            reasonAdapter.addItem(context.getString(R.string.abandon_check_t1));
            reasonAdapter.addItem(context.getString(R.string.abandon_check_t2));
            reasonAdapter.addItem(context.getString(R.string.abandon_check_t3));
            reasonAdapter.addItem(context.getString(R.string.other_reason));
        }else {
            reasonAdapter.addItem(context.getString(R.string.outsource_cancel_t1));
            reasonAdapter.addItem(context.getString(R.string.outsource_cancel_t2));
            reasonAdapter.addItem(context.getString(R.string.outsource_cancel_t3));
            reasonAdapter.addItem(context.getString(R.string.other_reason));
        }
    }

    //请求接口 提交取消原因
    public void submitCancel(String reason, String content) {
        cancelModel.requestCancel(projectContractId, reason, content, new ResponseCallback() {
            @Override
            public void onStart() {
                cancelView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                // When handleResponseCode rejects the response, only the loading indicator is
                // hidden and the screen stays open for another attempt.
                if (!CommonActions.handleResponseCode(context, response)) {
                    cancelView.hideLoading();
                    return;
                }
                if (UploadCache.getInstance().getItems().size() == 0) {
                    finishCooperation();
                } else {
                    // Queued items are published against the contract id with the fixed argument
                    // 10. Loading stays visible until onPublished calls finishCooperation.
                    cancelFlow.startPublish(projectContractId, 10);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
                cancelView.hideLoading();
            }
        });
    }
}
