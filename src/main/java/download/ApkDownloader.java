package download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.belvelix.cgxueba.service.download.DownloadWork;

import java.io.File;

import app.util.ApkInstallUtils;

/**
 * Downloads one file at a time through the system DownloadManager. prepare names the file, start
 * hands the download to DownloadWork, which calls startDownload; DownloadWork.DownloadReceiver
 * reports the end to handleDownloadComplete, which opens a downloaded APK for installing.
 */
public class ApkDownloader {

    /**
     * Told, on the main thread, how much of the file at url has arrived, in percent.
     */
    public interface ProgressListener {
        void onProgress(String url, float progress);
    }

    private static final ApkDownloader INSTANCE = new ApkDownloader();

    private Context context;
    private String url;
    private String title;
    private String fileName;
    /** Set by start, cleared when DownloadManager reports the download ended. */
    private boolean running;
    private long downloadId = -1;
    private ProgressListener progressListener;
    private ContentObserver progressObserver;

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare(Context context, String url, String title, String fileName) {
        if (running) {
            return;
        }
        this.context = context.getApplicationContext();
        this.url = url;
        this.title = title;
        this.fileName = fileName;
    }

    /**
     * Returns false, and queues nothing, while an earlier download is still running.
     */
    public synchronized boolean start(Context context) {
        if (running || url == null) {
            return false;
        }
        running = true;
        DownloadWork.enqueueWork(context);
        return true;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Hands the prepared file to DownloadManager, into the app's download folder, and follows its
     * row for progress.
     */
    public synchronized void startDownload() {
        downloadId = -1;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).delete();
        downloadId = manager.enqueue(request);
        final long id = downloadId;
        final String fileUrl = url;
        progressObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                ProgressListener listener = progressListener;
                try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                    if (listener != null && cursor != null && cursor.moveToFirst()) {
                        long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        if (total > 0) {
                            listener.onProgress(fileUrl, done * 100f / total);
                        }
                    }
                }
            }
        };
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads/" + id), false, progressObserver);
    }

    /**
     * Ignores ids of downloads this class didn't start. A finished APK is opened for installing.
     */
    public synchronized void handleDownloadComplete(Context context, long id) {
        if (!running || id != downloadId) {
            return;
        }
        running = false;
        if (progressObserver != null) {
            context.getContentResolver().unregisterContentObserver(progressObserver);
            progressObserver = null;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return;
            }
        }
        if (progressListener != null) {
            progressListener.onProgress(url, 100f);
        }
        if (fileName.endsWith(".apk")) {
            File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            ApkInstallUtils.installApkFromPath(apk.getAbsolutePath(), false);
        }
    }
}
