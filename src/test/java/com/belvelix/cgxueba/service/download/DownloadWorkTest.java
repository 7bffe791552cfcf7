package com.belvelix.cgxueba.service.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import app.core.AppContextHolder;
import download.ApkDownloader;

/**
 * An update download runs as DownloadWork, one at a time, and the system's completion broadcast
 * for it, and for no other download, opens the installer on the APK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadWorkTest {

    @Test
    public void onlyTheAppsOwnFinishedDownloadOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        // An earlier test's app may have started WorkManager in this process: start it anew on this one.
        for (String started : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(started);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(app, new Configuration.Builder().build());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

        ApkDownloader downloader = ApkDownloader.getInstance();
        downloader.prepare(app, "http://127.0.0.1/HuiXueBa.apk", "update", "HuiXueBa.apk");
        assertTrue(downloader.start(app));
        // WorkManager runs the worker on its own threads and hands some steps to the main looper
        for (int i = 0; i < 100 && downloads.getRequestCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, downloads.getRequestCount());
        assertFalse("a second download waits for the first", downloader.start(app));

        long id = downloads.getRequestCount() - 1;
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        DownloadWork.DownloadReceiver receiver = new DownloadWork.DownloadReceiver();

        receiver.onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        assertNull(shadowOf(app).getNextStartedActivity());

        receiver.onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().toString().endsWith("HuiXueBa.apk"));
    }
}
