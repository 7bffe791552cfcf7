/*
 * Runs an APK download as a one-off background job through WorkManager and sends the system's
 * download-complete broadcast back to the same downloader. enqueueWork builds a OneTimeWorkRequest
 * for DownloadWork and hands it to WorkManager, which later calls doWork on a background thread.
 * doWork gives the shared ApkDownloader instance this worker's context and starts it. The nested
 * receiver passes the finished download's id to that same singleton, so the start and completion
 * paths share its state.
 */
package com.belvelix.cgxueba.service.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.WorkRequest;

import download.ApkDownloader;

import androidx.work.WorkManager;

public class DownloadWork extends Worker {
    // region 任务
    private final Context context;

    public DownloadWork(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    /**
     * ApkDownloader receives this worker's context before every start. Any exception is printed
     * and turned into Result.failure(), so it never propagates out of doWork.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {
            ApkDownloader downloader = ApkDownloader.getInstance();
            downloader.setContext(context);
            // Success is reported as soon as startDownload returns without throwing; the finished
            // download is handled separately when DownloadReceiver gets the completion broadcast.
            downloader.startDownload();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    public static void enqueueWork(Context context) {
        WorkRequest request =
                new OneTimeWorkRequest.Builder(DownloadWork.class)
                        .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    // endregion

    // region 广播
    public static class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against a call without a context or intent, and the next check against an
            // intent with no action, before the switch reads either.
            if (context == null || intent == null) return;

            String action = intent.getAction();
            if (action == null) return;

            // Only ACTION_DOWNLOAD_COMPLETE is handled; any other action reaching this receiver is
            // ignored.
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    // If the broadcast carries no download id, -1 is passed to
                    // handleDownloadComplete unchanged.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    ApkDownloader.getInstance().handleDownloadComplete(context, downloadId);
                    break;
            }
        }
    }
    // endregion
}
