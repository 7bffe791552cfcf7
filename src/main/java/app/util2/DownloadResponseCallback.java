/*
 * Receives the result of one request started by startDownloadRequest, carrying the save path, URL,
 * listener and destination type it was given. onStart shows the loading indicator when asked.
 * onError clears the pending entry, shows a toast and reports to the listener. onResponse hands
 * the body to a DownloadRunnable on ThreadManager so the blocking write leaves the calling thread.
 */
package app.util2;

import android.content.Context;

import app.callback.FileCallback;
import app.common.CommonActions;
import app.util.AppHelper;

import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import okhttp3.ResponseBody;

class DownloadResponseCallback extends FileCallback {
    final boolean showLoading;
    final Context context;
    final String savePath;
    final String url;
    final DownloadHelper.DownloadListener listener;
    final byte storageType;

    @Override
    public void onStart() {
        // Only the two base activity types can show it; for any other Context nothing is shown.
        if (showLoading) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoading();
            } else if (context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).showLoading();
            }
        }
    }

    DownloadResponseCallback(boolean showLoading, Context context, String savePath, String url, DownloadHelper.DownloadListener listener, byte storageType) {
        this.showLoading = showLoading;
        this.context = context;
        this.savePath = savePath;
        this.url = url;
        this.listener = listener;
        this.storageType = storageType;
    }

    @Override
    public void onError(String error) {
        // Removing the entry lets the same URL be requested again.
        DownloadHelper.pendingRequests.remove(url);
        // A 404 gets a not-found toast; any other error text goes to the shared network error
        // display.
        if (error.contains("404")) {
            AppHelper.showShortToast(context, "不存在该文件！");
        } else {
            CommonActions.showNetworkError(context, error);
        }
        if (listener != null) {
            // Reports true only for a 404, letting callers tell a missing file from other
            // failures.
            listener.onFinished((error.contains("404")));
        }

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        } else if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).hideLoading();
        }
    }

    @Override
    public void onResponse(ResponseBody response) {
        //开启写文件任务
        ThreadManager.getInstance().execute(new DownloadRunnable(this, response));
    }
}
