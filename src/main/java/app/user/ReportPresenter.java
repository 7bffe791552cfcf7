/*
 * Drives a user report page: it picks images through its image-picker base, sends the report with
 * device and app details, and finishes the page once the report succeeds. If the upload cache is
 * empty, the page closes as soon as the report is accepted. Otherwise the returned report id goes
 * to a publisher, whose callback shows the toast and closes the page.
 */
package app.user;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.ImagePickerHelper;
import app.community.reply3.ReplyPublisher;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.util2.UploadCache;
import app.util.ApkInstallUtils;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import event.ReplyEvent;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.UploadUserReportReq;

public class ReportPresenter extends ImagePickerHelper {

    private final ReportView view;
    private final ReplyPublisher codeCountdown;
    private DisposableResourceSubscriber requestDisposable;

    public ReportPresenter(ReportView view) {
        super(view);
        this.view = view;
        maxCount = 9;
        codeCountdown = new ReplyPublisher(context, view);
        // Success path for reports with images; it matches the no-image branch in submitReport.
        codeCountdown.setCallback(event -> onSubmitSuccess(event));
    }

    private void onSubmitSuccess(ReplyEvent event) {
        AppDataManager.getInstance().post("showToast", "提交成功");
        view.hideLoading();
        view.finish();
    }

    @Override
    public void setupRecycler(RecyclerView mRvImages, int maxPicCount) {
        super.setupRecycler(mRvImages, maxPicCount);
        // Keeps the add tile visible after the base setup.
        setShowAddButton(true);
    }

    public void submitReport(int category, int occurTimes, String description, String mobile) {
        // Cancels an earlier submit that is still running, so only the latest request reports
        // back.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        UploadUserReportReq req = new UploadUserReportReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setType(category);
        req.setOccurTimes(occurTimes);
        req.setDescription(description);
        req.setTelephone(mobile);
        req.setClientInfo(String.format("%s %s", Build.MANUFACTURER, Build.MODEL));
        // For example, release 11 on API 30 gives "Android11  Level:30", with two spaces before
        // Level.
        req.setOsVersion("Android" + Build.VERSION.RELEASE + "  Level:" + Build.VERSION.SDK_INT);
        req.setAppVersion(ApkInstallUtils.getVersionName(context));
        // The handle is kept so that the next submit can dispose of it; the call is bound to the
        // view lifecycle.
        requestDisposable = RemoteApi.getInstance().uploadUserReport(req, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                // A false result leaves the page open and only hides the loading indicator.
                if (CommonActions.handleResponseCode(context, response)) {
                    // An empty upload cache means there are no images to send, so the page closes
                    // now.
                    if (UploadCache.getInstance().getItems().size() == 0) {
                        AppDataManager.getInstance().post("showToast", "提交成功");
                        view.hideLoading();
                        view.finish();
                    } else {
                        // pending images are published against the returned report id
                        codeCountdown.startPublish(Integer.parseInt(response.getData()), 60);
                    }
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
                view.hideLoading();
            }
        }, view.bindToLifecycle());
    }

}
