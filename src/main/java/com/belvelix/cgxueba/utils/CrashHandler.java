/*
 * Records every uncaught exception to a file and uploads the stored reports later. init must run
 * before any crash: it fixes the crash folder and puts this handler in front of whatever default
 * handler was installed before. uncaughtException writes the stack trace to a new file named by
 * the current millisecond time, then passes the exception on. uploadCrashFiles, called separately,
 * sends each readable file with the current user id and deletes it only once the server response
 * is accepted.
 */
package com.belvelix.cgxueba.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import apiconfig.RemoteApi;
import app.common.CommonActions;
import app.session.UserSession;
import app.util.FileUtils;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.CaptureAppCrashErrorReq;

/**
 * Keeps a report of every uncaught exception in the app's "crash" folder, then lets the previous
 * handler end the process. The reports go to the server at the next start and are deleted once
 * the server has taken them.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * One shared instance, so init, uncaughtException and uploadCrashFiles all work on the same
     * folder and previous handler.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * The default handler found at init. It runs after the report is written; when it is null,
     * this class does nothing further with the exception.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private File crashDir;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private static File crashDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    public void init(Context context) {
        crashDir = crashDir(context);
        // Read before installing this handler; in the other order it would be this handler itself,
        // and the call at the end would recurse.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        crashDir.mkdirs();
        // A write failure is only printed; the previous handler still runs afterwards.
        try (PrintWriter writer = new PrintWriter(new File(crashDir, System.currentTimeMillis() + ".txt"), "UTF-8")) {
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    public void uploadCrashFiles(Context context) {
        File[] files = crashDir(context).listFiles();
        // listFiles gives null when the folder does not exist yet, that is, when no crash has been
        // recorded.
        if (files == null) {
            return;
        }
        for (File file : files) {
            byte[] bytes = FileUtils.readBytes(context, file.getAbsolutePath());
            if (bytes == null) {
                continue;
            }
            CaptureAppCrashErrorReq req = new CaptureAppCrashErrorReq();
            req.setError(new String(bytes, StandardCharsets.UTF_8));
            req.setUserId(UserSession.getInstance().getUserId());
            RemoteApi.getInstance().captureAppCrashError(req, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    // The file is deleted only on an accepted response; otherwise it stays and is
                    // sent again on the next call.
                    if (CommonActions.handleResponseCode(context, response)) {
                        file.delete();
                    }
                }
            });
        }
    }
}
