/*
 * Callback for resumeDownload requests that keeps the prepared request object holding the stored
 * offset and total. It reports errors the same way as DownloadResponseCallback and, on a response,
 * runs a SimpleDownloadRunnable on ThreadManager to write the body.
 */
package app.util2;

import android.content.Context;

import app.callback.FileCallback;
import app.common.CommonActions;
import app.util.AppHelper;

import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.req.DownloadInfoReq;

import okhttp3.ResponseBody;

class SimpleDownloadCallback extends FileCallback {
    final Context context;
    final DownloadInfoReq req;
    final DownloadHelper.DownloadListener listener;
    final String url;

    @Override
    public void onError(String error) {
        super.onError(error);
        // Removing the entry lets the URL be requested again; unlike DownloadResponseCallback,
        // this callback never touches the loading indicator.
        DownloadHelper.pendingRequests.remove(url);
        if (error.contains("404")) {
            AppHelper.showShortToast(context, "不存在该文件！");
        } else {
            CommonActions.showNetworkError(context, error);
        }
        if (listener != null) {
            // True only when the error text contains "404".
            listener.onFinished(error.contains("404"));
        }
    }

    @Override
    public void onResponse(ResponseBody response) {
        super.onResponse(response);
        ThreadManager.getInstance().execute(new SimpleDownloadRunnable(this, response));
    }

    SimpleDownloadCallback(Context context, DownloadInfoReq req, DownloadHelper.DownloadListener listener, String url) {
        this.context = context;
        this.req = req;
        this.listener = listener;
        this.url = url;
    }
}
