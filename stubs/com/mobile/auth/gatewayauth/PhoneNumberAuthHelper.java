package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

/**
 * Stand-in for the Aliyun number-auth SDK's PhoneNumberAuthHelper (one-key login through the
 * mobile carrier; the SDK is not served, and a sign-in service is not rebuilt). Without a carrier
 * on this machine it reports what the SDK reports when no carrier authentication is available
 * (code 600007), so the app falls back to SMS or password login. Only a test's own call to
 * setCarrierToken makes the carrier available: then the auth page (LoginAuthActivity) opens and
 * its login button hands that token to the listener.
 */
public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    /** The token the carrier would give for this device's number; null: no carrier available. */
    private static String carrierToken;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    AuthUIConfig uiConfig;
    AuthRegisterXmlConfig xmlConfig;
    LoginAuthActivity page;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    /** A test's own call: the carrier authenticates this device and issues token (null: none). */
    public static void setCarrierToken(String token) {
        carrierToken = token;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String key) {
        reporter.log("sdk key set: " + key);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.xmlConfig = null;
    }

    public void checkEnvAvailable(int type) {
        if (carrierToken == null) {
            failed("600007", "未检测到可用的运营商认证");
        } else {
            succeeded("600024", "终端支持认证", null);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (carrierToken == null) {
            failed("600007", "未检测到可用的运营商认证");
            return;
        }
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        succeeded("600001", "唤起授权页成功", null);
    }

    /** The auth page's login button: the agreement box must be checked before a token is given. */
    void onLoginClick(Context context, boolean agreed) {
        if (uiClickListener != null) {
            uiClickListener.onClick("700002", context, "{\"isChecked\":" + agreed + "}");
        }
        if (agreed) {
            succeeded("600000", "获取token成功", carrierToken);
        }
    }

    void onPageCancelled() {
        failed("700000", "用户取消登录");
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    public void hideLoginLoading() {
        reporter.log("login loading hidden");
    }

    public String getCurrentCarrierName() {
        TelephonyManager manager = page == null ? null : (TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? "" : manager.getSimOperator();
        switch (operator == null ? "" : operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "";
        }
    }

    private static String toJson(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).putOpt("token", token).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void succeeded(String code, String msg, String token) {
        reporter.log(code + " " + msg);
        if (listener != null) {
            listener.onTokenSuccess(toJson(code, msg, token));
        }
    }

    private void failed(String code, String msg) {
        reporter.log(code + " " + msg);
        if (listener != null) {
            listener.onTokenFailed(toJson(code, msg, null));
        }
    }
}
