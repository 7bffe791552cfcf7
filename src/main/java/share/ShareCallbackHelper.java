package share;

import android.content.Intent;

/**
 * Hands a screen's activity result to the share SDK that started it (Weibo; its callbacks then
 * tell the user how the share ended).
 */
public class ShareCallbackHelper {

    public static void onResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            WeiboShare.getInstance().handleResult(data);
        }
    }
}
