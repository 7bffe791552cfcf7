/*
 * Wraps a captcha client for one Activity and turns its verification outcome into CaptchaCallback
 * calls. The constructor accepts only an Activity, keeps it weakly, and creates and initialises
 * the client. verify registers success and failure listeners on that client and starts
 * verification. A success result is parsed from JSON into a CaptchaResult, and a parse error is
 * reported as a failure. Each listener callback is dropped once the Activity is gone, finishing or
 * destroyed. After destroy has cancelled and released the client, verify does nothing.
 */
package captcha;

import android.app.Activity;
import android.content.Context;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;

import java.lang.ref.WeakReference;

import org.json.JSONException;

import org.json.JSONObject;

public class CaptchaVerifier {

    private AlicomCaptcha4Client captchaClient;
    /**
     * Held weakly so the verifier does not keep a closed Activity in memory; isActivityAlive reads
     * it on every callback.
     */
    private final WeakReference<Activity> activityRef;
    private boolean destroyed = false;

    public CaptchaVerifier(Context context) {
        // Any other Context, such as an application context, throws before the client is created.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("");
        }
        activityRef = new WeakReference<>((Activity) context);
        captchaClient = new AlicomCaptcha4Client(context);
        captchaClient.init("YOUR_CAPTCHA_APP_ID");
    }

    private boolean isActivityAlive() {
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private void onCaptchaResult(CaptchaCallback callback, boolean result, String resultMessage) {
        // Results that arrive after the screen has gone are dropped, so the callback never acts on
        // a dead Activity.
        if (!isActivityAlive()) {
            return;
        }
        try {
            if (result) {
                callback.onSuccess(parseResult(resultMessage));
            } else {
                callback.onFailure("验证失败");
            }
        } catch (JSONException e) {
            callback.onFailure("验证失败");
        }
    }

    private void onCaptchaError(CaptchaCallback callback, String errorCode) {
        if (!isActivityAlive()) {
            return;
        }
        callback.onFailure(errorCode);
    }

    /**
     * getString throws JSONException when any of the four keys is missing; onCaptchaResult catches
     * it and reports a failure instead.
     */
    private CaptchaResult parseResult(String resultMessage) throws JSONException {
        JSONObject json = new JSONObject(resultMessage);
        return new CaptchaResult(json.getString("lot_number"),
                json.getString("pass_token"),
                json.getString("gen_time"),
                json.getString("captcha_output"));
    }

    /**
     * 销毁
     */
    public void destroy() {
        // A second call returns at once, so calling destroy more than once is harmless.
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (captchaClient != null) {
            // Exceptions from cancel or destroy are swallowed so that the client reference is
            // still cleared below.
            try {
                captchaClient.cancel();
                captchaClient.destroy();
            } catch (Exception e) {
                //ignore
            }
            captchaClient = null;
        }
    }

    /**
     * 验证
     */
    public void verify(CaptchaCallback callback) {
        if (destroyed) {
            return;
        }
        if (captchaClient == null) {
            // 销毁了
            return;
        }
        captchaClient
                .addOnSuccessListener(
                        (result, resultMessage) ->
                                onCaptchaResult(callback, result, resultMessage))
                .addOnFailureListener(
                        errorCode -> onCaptchaError(callback, errorCode))
                .verifyWithCaptcha();
    }
}
