package share;

import android.content.Intent;

/**
 * Hands a screen's activity results to the share clients, so the answer of the app a share went
 * to (Weibo) reaches the share that sent it.
 */
public class ShareHelper {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        WeiboShare.getInstance().handleResult(data);
    }
}
