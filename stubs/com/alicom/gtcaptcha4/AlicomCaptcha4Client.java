package com.alicom.gtcaptcha4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alicom/Geetest captcha v4 client (a vendor AAR, not served; part of sign-in,
 * which is not rebuilt). The captcha's page and its server are not here, so verifyWithCaptcha
 * reports the failure the client gives when it cannot reach them, unless a test's own call to
 * setPassedResult has said how the next check passes (the result JSON the real client hands to
 * its success listener: lot_number, pass_token, gen_time, captcha_output).
 */
public class AlicomCaptcha4Client {
    private static String passedResult;

    private final Handler handler;
    private String appId;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private boolean cancelled;

    public interface OnSuccessListener {
        void onSuccess(boolean result, String resultMessage);
    }

    public interface OnFailureListener {
        void onFailure(String errorCode);
    }

    public AlicomCaptcha4Client(Context context) {
        handler = new Handler(Looper.getMainLooper());
    }

    /** A test's own call: the next captcha check passes with this result JSON (null: none passes). */
    public static void setPassedResult(String resultJson) {
        passedResult = resultJson;
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public AlicomCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public void verifyWithCaptcha() {
        cancelled = false;
        String result = passedResult;
        passedResult = null;
        handler.post(() -> {
            if (cancelled) {
                return;
            }
            if (result != null && successListener != null) {
                successListener.onSuccess(true, result);
            } else if (result == null && failureListener != null) {
                failureListener.onFailure("network_unavailable: captcha " + appId + " cannot be loaded");
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }

    public void destroy() {
        cancelled = true;
        successListener = null;
        failureListener = null;
    }
}
