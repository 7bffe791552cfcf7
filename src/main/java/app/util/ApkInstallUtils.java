/*
 * Reads the app's own package info for its version name and code, finds the current process name,
 * and starts the system installer on an APK. Failed lookups fall back to "", 0 or the package name
 * instead of throwing.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import app.core.AppContextHolder;

/**
 * The app's version and process, and handing a downloaded APK to the system installer.
 */
public class ApkInstallUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        // From Android P (API 28) the long version code is read, which also carries the major
        // part; on earlier versions only the int versionCode field exists.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process by pid; if none matches or the list is unavailable, the package
        // name, which is the default process name, is returned.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * Opens the system installer on the APK.
     */
    public static void installApk(Uri apkUri, boolean forceUpdate) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the application context, not an activity, starts the
        // installer; the read grant lets the installer open a content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppContextHolder.context.startActivity(intent);
    }

    public static void installApkFromPath(String apkPath, boolean forceUpdate) {
        // The path becomes a FileProvider Uri, so the APK must lie in a folder the provider
        // shares.
        installApk(FileUtils.getUriForPath(AppContextHolder.context, apkPath), forceUpdate);
    }
}
