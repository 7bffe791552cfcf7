/*
 * Opens the system app-details settings screen for this package so the user can change its
 * permissions, and shows a toast with manual steps if the screen cannot be started.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class PermissionSettings {
    public static void openAppSettings(Context context) {
        try {
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + packageName));
            // NEW_TASK lets the screen start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "打开app权限页面失败，请手动前往,操作步骤:\\n1手机打开设置一2应用一3绘学霸一4权限一5存储权限打开(部分机型有可能是相册，也可能描述不一样，但大致都是一样的)", Toast.LENGTH_SHORT).show();
        }

    }
}
