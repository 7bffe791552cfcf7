package app.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Keeps screens opened from outside (a link, a notification, the login) on the activity stack that
 * AppHelper closes on exit, and clears the app's notifications: a chat screen clears those of its
 * kind (notification id 2 recruitment, 3 consult, 5 outsourcing), exit clears them all.
 */
public class ActivityHelper {

    /**
     * Adds the activity to AppHelper's stack unless it is already on top.
     */
    public static void pushActivity(Activity activity) {
        if (AppHelper.getInstance().getCurrentActivity() != activity) {
            AppHelper.getInstance().pushActivity(activity);
        }
    }

    public static void onEnterMain(Activity activity) {
        pushActivity(activity);
    }

    public static void onOpenFromLink(Activity activity) {
        pushActivity(activity);
    }

    public static void handleExternalLaunch(Activity activity) {
        pushActivity(activity);
    }

    public static void handlePushLaunch(Activity activity) {
        pushActivity(activity);
    }

    public static void handleSchemeLaunch(Activity activity) {
        pushActivity(activity);
    }

    public static void handleUri(Activity activity) {
        pushActivity(activity);
    }

    public static void markCurrent(Activity activity) {
        pushActivity(activity);
    }

    public static void markActive(Context context) {
        if (context instanceof Activity) {
            pushActivity((Activity) context);
        }
    }

    public static void onForceUpdate(Activity activity) {
        if (activity != null) {
            pushActivity(activity);
        }
    }

    /**
     * Removes the notification with that id.
     */
    public static void cancelNotification(Context context, int notifyIndex) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyIndex);
        }
    }

    public static void clearState(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
