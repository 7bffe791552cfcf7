/*
 * Static device helpers for screen brightness, music-stream volume, the battery-optimization
 * exemption prompt, a throttled notification sound, short vibration and checks for installed
 * packages. Two pieces of static state are shared across calls: the time of the last notification
 * sound and a Vibrator fetched once from the application context. Brightness values are ratios
 * from 0 to 1, and volume values are steps of the music stream.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class DeviceUtil {
    /**
     * Starts at 0 so the first notification sound always plays.
     */
    private static long lastRingTimeMillis = 0;
    /**
     * Created on first vibrate from the application context and then reused.
     */
    private static Vibrator vibrator;

    /**
     * A window value of -1 means the window follows the system setting, so the system ratio is
     * read instead; otherwise the window's own 0 to 1 value is returned.
     */
    public static float getScreenBrightness(Activity activity) {
        float value = -1;
        float p = activity.getWindow().getAttributes().screenBrightness;
        if (p == -1f) {
            value = DeviceUtil.getSystemBrightnessRatio(activity);
        } else {
            value = p;
        }
        return value;
    }

    /**
     * Reads the framework's maximum brightness by resource name; a missing resource (id 0) or any
     * error leaves 255.
     */
    private static int getMaxScreenBrightness() {
        int max = 255;
        try {
            Resources system = Resources.getSystem();
            int resId = system.getIdentifier("config_screenBrightnessSettingMaximum",
                    "integer",
                    "android");
            if (resId != 0) {
                max = system.getInteger(resId);
            }
        } catch (Exception e) {
            max = 255;
        }
        return max;
    }

    public static int getMaxVolume(Activity activity) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The system setting falls back to 125 when absent; e.g. 128 over a maximum of 255 gives about
     * 0.50.
     */
    public static float getSystemBrightnessRatio(Activity activity) {
        int brightness = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
        int max = getMaxScreenBrightness();
        return (float) brightness / (float) max;
    }

    public static int getCurrentVolume(Activity activity) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Does nothing below API 23; on newer devices it opens the system prompt, or shows a toast
     * when the app is already exempt.
     */
    public static void requestIgnoreBatteryOptimization(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            if (!hasIgnored) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } else {
                AppHelper.showShortToast(activity, "已经处于保持活跃状态！");
            }
        }
    }

    /**
     * Judges silence only by the music stream volume being 0, not by the ringer mode.
     */
    public static boolean isSilentMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return volume == 0;
    }

    public static void playNotificationRingtone(Context context) {
        long now = System.currentTimeMillis();
        // Calls within 1000 ms of the last sound are dropped: a sound at 5000 blocks a call at
        // 5800, but one at 6001 plays.
        if (now - lastRingTimeMillis <= 1000) {
            return;
        }
        lastRingTimeMillis = now;
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            // Any failure, including a null Ringtone, is swallowed so a missing sound never breaks
            // the caller.
            r.play();
        } catch (Exception e) {
        }
    }

    public static void setScreenBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = brightness;
        // Only values above 1 are clamped; negative values pass through unchanged, so -1 hands
        // brightness back to the system.
        if (brightness > 1.0f) {
            layoutParams.screenBrightness = 1.0f;
        }
        window.setAttributes(layoutParams);
    }

    public static void setVolume(Activity activity, int progress) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    public static void vibrate(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // A fixed 50 ms pulse.
        vibrator.vibrate(50);
    }

    /**
     * 检测是否安装某应用程序
     *
     * @param packageName com.tencent.mm 微信
     *                    com.autonavi.minimap 高德
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * 判断高德是否有安装
     */
    public static boolean isAmapInstalled(Context context) {
        return isPackageInstalled(context, "com.autonavi.minimap");
    }

    /**
     * 判断微信有没有安装
     */
    public static boolean isWeChatNotInstalled(Context context) {
        // Inverted result: true when the package is missing.
        return !isPackageInstalled(context, "com.tencent.mm");
    }

}
