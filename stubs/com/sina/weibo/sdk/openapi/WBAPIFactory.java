/*
 * Stand-in for the Weibo SDK's factory and client (io.github.sinaweibosdk:core, not served). Weibo
 * is another app: registering succeeds only when its package is installed, a share hands the post
 * to that app's share screen, and the app's answer comes back as an activity result whose
 * "weibo_share_result" extra is 0 (posted), 1 (cancelled) or anything else (failed).
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String RESULT_EXTRA = "weibo_share_result";
    public static final int SHARE_REQUEST_CODE = 0x5742;

    public static IWBAPI createWBAPI(Context context) {
        return new Client();
    }

    private static class Client implements IWBAPI {

        /**
         * Empty in this stub, so registering without a listener sets nothing up, unlike the Weibo
         * SDK, which readies its client with the app key.
         */
        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                listener.onInitSuccess();
            } catch (PackageManager.NameNotFoundException e) {
                listener.onInitFailure(e);
            }
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            // The picture (imageObject) and clientOnly are ignored in this stub; the SDK's share
            // also carries the image.
            StringBuilder text = new StringBuilder();
            if (message.textObject != null && message.textObject.text != null) {
                text.append(message.textObject.text);
            }
            if (message.mediaObject != null && message.mediaObject.actionUrl != null) {
                text.append(' ').append(message.mediaObject.actionUrl);
            }
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text.toString().trim());
            if (message.mediaObject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, message.mediaObject.title);
            }
            try {
                activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
            } catch (ActivityNotFoundException ignored) {
            }
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (data == null || !data.hasExtra(RESULT_EXTRA)) {
                return;
            }
            int result = data.getIntExtra(RESULT_EXTRA, -1);
            if (result == 0) {
                callback.onComplete();
            } else if (result == 1) {
                callback.onCancel();
            } else {
                callback.onError(new UiError(result, "share failed"));
            }
        }
    }
}
