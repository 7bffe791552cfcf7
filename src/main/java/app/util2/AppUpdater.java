/*
 * Decides from a server-supplied version list whether the running app is outdated and, if it is,
 * shows an update dialog. The update is either forced, where cancelling exits the app, or
 * optional, where the dialog is shown at most once per process. A forced update downloads the APK
 * on a ThreadManager thread and reports progress to a main-thread handler, which then installs the
 * file. An optional update hands the URL to ApkDownloader. checkUpdate must run first, because it
 * fills apkUrl, versionName and forceUpdate, which the dialog callbacks, the download task and the
 * handler all read.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bus.AppDataManager;
import app.common.UrlConfig;
import app.constant.AppConstants;
import app.database.OriginalPicDao;
import download.ApkDownloader;
import app.util.ActionThrottle;
import app.util.ActivityHelper;
import app.util.ApkInstallUtils;
import app.util.AppHelper;
import app.util.FileUtils;
import util.ScreenUtils;

import apiconfig.ApiClient;

import com.belvelix.cgxueba.R;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.res.Version;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;

public class AppUpdater {
    /**
     * Static, so an optional update is prompted at most once per process across all instances;
     * forced updates skip this check.
     */
    private static boolean firstPrompt = true;
    /**
     * Only onProgressCancel sets this, and the worker reads it after each chunk, so the read
     * already in progress still finishes.
     */
    private boolean cancelled = false;// 下载线程在循环内检查此标记以取消下载
    /**
     * Content length from the HTTP response, used as the divisor for the progress percentage;
     * HttpURLConnection reports -1 when the length is unknown.
     */
    private int totalBytes = 0;
    /**
     * True when the installed version code is at or below the server minimum; it makes cancel,
     * "later" and a failed download exit the app.
     */
    private boolean forceUpdate = false;
    private Dialog updateDialog, progressDialog;
    private ProgressBar progressBar;
    private UpdateListener listener;
    /**
     * apkPath and apkUri are written by the download thread and read by the handler at install
     * time; an empty path makes the handler install from the Uri instead.
     */
    private String apkUrl,
            apkPath, versionName;
    private Uri apkUri;

    /**
     * Runs on the main looper so the download thread can reach views: what 1 carries a 0-100
     * percent for the bar, and what 2 carries the Activity and triggers installation.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int rate = (Integer) msg.obj;
                    progressBar.setProgress(rate);
                    break;
                case 2:
                    // Throttled by a fixed key, so repeated install messages inside the guard's
                    // window start only one install.
                    if (clickGuard.isThrottledByKey("install apk")) {
                        return;
                    }
                    // Calls clearAll on an OriginalPicDao built from the Activity carried in
                    // msg.obj, before installing.
                    new OriginalPicDao((Context) msg.obj).clearAll();
                    if (TextUtils.isEmpty(apkPath)) {
                        ApkInstallUtils.installApk(apkUri, forceUpdate);
                    } else {
                        ApkInstallUtils.installApkFromPath(apkPath, forceUpdate);
                    }
                    break;
            }
        }
    };

    /**
     * Shared by the click handlers, keyed by view id, and the install step, keyed by a string, so
     * a double tap or a duplicate message is dropped.
     */
    private final ActionThrottle clickGuard = new ActionThrottle();

    // 以下是对话框界面
    private void showProgressDialog(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_progress, null);
        progressDialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        progressDialog.setContentView(view);
        Window dialogWindow = progressDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.dimen_500dp);
            dialogWindow.setAttributes(layoutParams);
        }

        progressBar = view.findViewById(R.id.update_progress_bar);
        Button cancelButton = view.findViewById(R.id.reload_button);
        cancelButton.setOnClickListener(v -> onProgressCancel(context, v));

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Called after show() and after progressBar is assigned, so the bar exists before the
        // first progress message arrives.
        downloadApk(context);
    }

    /**
     * Builds the update prompt. versionSize receives the release notes from checkUpdate and is
     * hidden when empty. openLink is the manual-download hint, and tapping it opens apkUrl.
     */
    private void showUpdateDialog(Activity context, String cancelText, String title, String versionSize, String openLink) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        updateDialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        updateDialog.setContentView(view);
        Window dialogWindow = updateDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Width is the screen width minus 392dp; for example, a 1200px screen where 392dp
            // measures 588px gives 612px.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(context)
                    - context.getResources().getDimension(R.dimen.dimen_392dp));
            dialogWindow.setAttributes(layoutParams);
        }

        TextView titleTextView = view.findViewById(R.id.title_text_view);
        titleTextView.setText(title);

        TextView versionTextView = view.findViewById(R.id.version_text_view);
        if (!TextUtils.isEmpty(versionSize)) {
            versionTextView.setVisibility(View.VISIBLE);
            versionTextView.setText(versionSize);
        } else {
            versionTextView.setVisibility(View.GONE);
        }

        TextView linkTextView = view.findViewById(R.id.link_text_view);
        linkTextView.setText(openLink);
        linkTextView.setOnClickListener(v -> onOpenLink(context, v));

        Button cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(v -> onUpdateLater(context, v));

        Button updateButton = view.findViewById(R.id.update_button);
        updateButton.setOnClickListener(v -> onUpdateClick(context, v));

        // Back presses and outside taps are disabled so the user has to pick a button, which is
        // where the forced-update exit happens.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.setOnDismissListener(AppUpdater::onDismiss);
        updateDialog.show();
    }

    private static void onDismiss(DialogInterface dialog) {
    }

    /**
     * Stops the in-app download by setting cancelled; the worker notices this after its current
     * chunk and then closes its streams.
     */
    private void onProgressCancel(Activity context, View view) {
        if (clickGuard.isThrottledByCode(view.getId())) {
            return;
        }
        progressDialog.dismiss();

        cancelled = true;

        // 强制下载取消后退出应用
        if (forceUpdate) {
            AppHelper.getInstance().exitApp(context);
        }
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Opens apkUrl with ACTION_VIEW so the user can download manually; the update dialog stays
     * open.
     */
    private void onOpenLink(Activity context, View view) {
        if (clickGuard.isThrottledByCode(view.getId())) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(apkUrl);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    // 暂不更新
    private void onUpdateLater(Activity context, View view) {
        if (clickGuard.isThrottledByCode(view.getId())) {
            return;
        }
        updateDialog.dismiss();

        // 强制更新时退出应用
        if (forceUpdate) {
            AppHelper.getInstance().exitApp(context);
        }
        if (listener != null) {
            listener.onFinish();
        }
    }

    // 立即更新
    private void onUpdateClick(Activity context, View view) {
        if (clickGuard.isThrottledByCode(view.getId())) {
            return;
        }

        // When AppHelper reports that the install permission is still needed, returns with the
        // dialog left open so the user can tap again.
        if (AppHelper.needsInstallPermission(context)) {
            return;
        }

        // A forced update downloads in-process behind a blocking progress dialog; an optional one
        // hands the URL to ApkDownloader and reports finish immediately.
        if (forceUpdate) {
            showProgressDialog(context);
        } else {
            ApkDownloader downloader = ApkDownloader.getInstance();
            if (!TextUtils.isEmpty(versionName)) {
                // versionName already carries parentheses from checkUpdate, so "(2.3.1)" yields a
                // file name ending in "(2.3.1).apk".
                downloader.prepare(context, apkUrl, "绘学霸" + ' ' + versionName, String.format("HuiXueBa%s.apk", versionName));
            } else {
                downloader.prepare(context, apkUrl, "绘学霸", "HuiXueBa.apk");
            }
            downloader.start(context);
            if (listener != null) {
                listener.onFinish();
            }
        }
        // Dismissed in both branches; in the forced case the progress dialog is already showing by
        // this point.
        updateDialog.dismiss();
    }

    /**
     * 检查新版本，有更新时弹出更新对话框
     */
    public boolean checkUpdate(List<String> getAppVersion) {
        // Needs at least four entries: latest version code, minimum forced code, APK path resolved
        // to a URL, and Version JSON. Returns false when there is no current Activity, when the
        // app is up to date, or when an optional update was already prompted.
        if (AppHelper.getInstance().getCurrentActivity() == null) {
            return false;
        }
        // 当前应用版本号
        long appCode = ApkInstallUtils.getVersionCode(AppHelper.getInstance().getCurrentActivity());

        // 最新的版本号
        int latestCode;
        try {
            // An unparsable latest code falls back to 1, so any installed build with code 1 or
            // higher counts as current.
            latestCode = Integer.parseInt(getAppVersion.get(0));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            latestCode = 1;
        }
        // For example, installed 10 with latest 12 continues, while installed 12 with latest 12
        // stops here.
        if (appCode >= latestCode) {
            return false;
        }
        // The new-version flag and the bus event are raised even when the dialog is later skipped
        // as an already-shown optional update.
        UrlConfig.hasNewVersion = true;
        AppDataManager.getInstance().post("have_new_version", AppConstants.APP_CATEGORY_TYPE_SYSTEM);


        // 强制更新最低的版本号
        int lowestCode;
        try {
            // An unparsable minimum falls back to 1, which forces an update only for installed
            // code 1 or lower.
            lowestCode = Integer.parseInt(getAppVersion.get(1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            lowestCode = 1;
        }

        String result, hintFirst, hintSecond;

        apkUrl = ApiClient.resolveImageUrl(getAppVersion.get(2));

        String getVersion = getAppVersion.get(3);
        Version version = JsonUtils.fromJson(getVersion, Version.class);
        if (version != null) {
            if (version.getVersionNo() != null) {
                // versionName is replaced only when the JSON has a version number, so a value from
                // an earlier call on this instance can remain.
                versionName = MessageFormat.format("({0})", version.getVersionNo());
            }
            // 应用下载大小
            hintFirst = version.getFileSize() != null ?
                    MessageFormat.format(".版本大小{0}", version.getFileSize()) :
                    "";
            // 版本升级内容
            hintSecond = version.getContent() != null ? version.getContent() : "";
        } else {
            hintFirst = hintSecond = "";
        }
        // For example, versionNo 2.3.1 and size 20M give the title "发现新版本(2.3.1).版本大小20M.".
        result = MessageFormat.format("发现新版本{0}{1}.", versionName != null ? versionName : "", hintFirst);

        String cancelText;
        // Forced when the installed code is at or below the minimum; installed 10 with minimum 10
        // forces, while minimum 9 makes the update optional.
        if (lowestCode >= appCode) {
            cancelText = "退出";
            forceUpdate = true;
            ActivityHelper.onForceUpdate(AppHelper.getInstance().getCurrentActivity());
        } else { // 非强制更新
            if (!firstPrompt) {
                return false;
            }
            firstPrompt = false;
            cancelText = "暂不更新";
        }
        // hintFirst is reused here as the manual-download link text, and the release notes go into
        // the version slot.
        hintFirst = "若自动更新失败，请点击此处手动更新.";
        showUpdateDialog(AppHelper.getInstance().getCurrentActivity(), cancelText, result, hintSecond, hintFirst);
        return true;
    }

    // 下载应用程序并安装
    private void downloadApk(Activity context) {
        // Runs off the main thread; progress and the install request reach the UI only through
        // handler messages.
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                OutputStream outputStream = null;
                InputStream inputStream = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    // Timestamped to the second, so each attempt writes a new file.
                    String fileName = "HuiXueBa_" + DateUtils.formatTime(System.currentTimeMillis(), "yyMMddHHmmss") + ".apk";
                    // Legacy storage writes a file in the public Downloads directory. Otherwise
                    // FileUtils creates a Uri and the stream comes from the ContentResolver, with
                    // the path looked up on a best-effort basis.
                    if (FileUtils.isLegacyStorage()) {
                        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                        outputStream = new FileOutputStream(apkFile);
                        apkPath = apkFile.getAbsolutePath();
                        apkUri = FileUtils.getUriForPath(context, apkPath);
                    } else {
                        apkUri = FileUtils.createDownloadUri(context, fileName);
                        try {
                            apkPath = FileUtils.getPathFromUri(context, apkUri);
                        } catch (Exception e) {
                            // ignored.
                        }
                        outputStream = context.getContentResolver().openOutputStream(apkUri);
                    }

                    httpURLConnection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    httpURLConnection.connect();
                    totalBytes = httpURLConnection.getContentLength();
                    inputStream = httpURLConnection.getInputStream();
                    int usedBytes = 0;
                    int percent;

                    // ContentResolver.openOutputStream can return null, in which case nothing is
                    // downloaded and the dialog is simply dismissed.
                    if (outputStream != null) {
                        byte[] buf = new byte[1024];
                        do {
                            int numRead = inputStream.read(buf);
                            usedBytes += numRead;
                            // Float division avoids integer truncation to 0; 512000 of 1024000
                            // bytes gives 50.
                            percent = (int) (((float) usedBytes / totalBytes) * 100);
                            handler.sendMessage(handler.obtainMessage(1, percent));
                            // A non-positive read ends the loop and queues the install request 100
                            // ms later.
                            if (numRead <= 0) {
                                handler.sendMessageDelayed(handler.obtainMessage(2, context), 100);
                                break;
                            }
                            outputStream.write(buf, 0, numRead);
                        } while (!cancelled);//点击取消就停止下载.
                        httpURLConnection.disconnect();
                        outputStream.close();
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (forceUpdate) {
                        // 强制下载失败退出应用
                        AppHelper.getInstance().exitApp(context);
                    }
                } finally {
                    // Repeats the close on the normal path and covers the exception path, where
                    // the streams are still open.
                    closeQuietly(outputStream);
                    closeQuietly(inputStream);
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                // Reached after success, failure and cancellation alike.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Closes and swallows any exception, so cleanup cannot replace the outcome of the download.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignored.
        }
    }

    /**
     * A single listener, told when the user leaves the update flow through any dialog button.
     */
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onFinish();
    }
}
