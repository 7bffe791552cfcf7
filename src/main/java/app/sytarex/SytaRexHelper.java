/*
 * Drives one-key phone-number login through PhoneNumberAuthHelper. It checks whether the device
 * supports the SDK, caches that answer in UrlConfig.cachedFlag, requests a login token and
 * exchanges it with the server through loginWithOneKey. initAuthHelper only probes the environment
 * and then releases the instance. startSytaRex probes when nothing is cached, and otherwise goes
 * straight to token auth or to NormalLoginActivity. SDK callbacks are moved to the main thread and
 * ignored once release has nulled the activity. Debounce state is static and shared by all
 * instances, and release, which can also come through an RxBus tag, ends the instance.
 */
package app.sytarex;

import android.app.Activity;
import android.content.Intent;

import app.common.CommonActions;
import app.common.UrlConfig;

import com.hwangjr.rxbus.thread.EventThread;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;

import app.util.AppHelper;
import app.util.DebugLog;

import app.base.PageView;

import com.hwangjr.rxbus.RxBus;

import app.session.UserSession;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.LoginWithOneKeyReq;
import net.evmedor.retrofit.bean.res.UserForApp;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import json.JsonUtils;

public class SytaRexHelper {
    /** 上次发起sdk认证的时间，用来防止短时间内多次发起sdk认证 */
    private static long lastAuthTime;
    /**
     * Static, so a detection in flight blocks other instances for up to 5 seconds.
     */
    private static boolean authInProgress;

    /**
     * Nulled by release; every callback checks it to drop late results.
     */
    private Activity activity;
    /**
     * When true, release and the fallback to normal login also finish the activity.
     */
    private final boolean finishOnRelease;
    /**
     * Passed on to the normal login screen and to LoginRouter on success; it may be null.
     */
    private final Intent launchIntent;

    private PhoneNumberAuthHelper authHelper;
    /**
     * Created in startTokenAuth and handed the pause, resume and release events.
     */
    private SytaRexController loginController;

    /** 设置为true后不发起一键登录认证 */
    public static boolean authDisabled;

    public SytaRexHelper(Activity activity) {
        this(activity, null, false);
    }

    public SytaRexHelper(Activity activity, Intent launchIntent) {
        this(activity, launchIntent, false);
    }

    public SytaRexHelper(Activity activity, boolean finishOnRelease) {
        this(activity, null, finishOnRelease);
    }

    private SytaRexHelper(Activity activity, Intent launchIntent, boolean finishOnRelease) {
        this.activity = activity;
        this.launchIntent = launchIntent;
        this.finishOnRelease = finishOnRelease;
        // Registration lets the one_key_login tags reach pause, resume and release; release
        // unregisters.
        RxBus.get().register(this);
    }

    /** 初始化认证Helper，只做终端环境检测，不发起认证 */
    public void initAuthHelper() {
        Activity act = this.activity;
        if (act == null) {
            return;
        }

        Boolean cachedFlag = UrlConfig.cachedFlag;
        // Probing only happens when no earlier result is cached.
        if (cachedFlag == null) {
            authHelper = PhoneNumberAuthHelper.getInstance(act, new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    if (activity == null) {
                        return;
                    }
                    DebugLog.logInfo("终端支持认证：" + s);
                    // Success caches support and then releases this helper, so an instance used
                    // for probing cannot start auth afterwards.
                    UrlConfig.cachedFlag = true;
                    release(null);
                }

                @Override
                public void onTokenFailed(String s) {
                    if (activity == null) {
                        return;
                    }
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(s);
                        // 除600008和600015外，都标记为终端不支持认证
                        if (!"600008".equals(tokenRet.getCode())
                            && !"600015".equals(tokenRet.getCode())) {
                            UrlConfig.cachedFlag = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Release runs whether or not the result could be parsed.
                    release(null);
                }
            });
            // 打开日志调试开关
            authHelper.getReporter().setLoggerEnable(true);
            // 设置SDK秘钥
            authHelper.setAuthSDKInfo(UrlConfig.getPackageKey(act));
            // 在后台线程执行环境检测
            final PhoneNumberAuthHelper probeHelper = authHelper;
            ThreadManager.getInstance().execute(
                        new ComparableTask() {
                            @Override
                            public void run() {
                                // The environment check runs on a background thread, and its
                                // result arrives in the listener above.
                                probeHelper.checkEnvAvailable(2);
                            }
                        });
        }
    }

    /** 发起认证，做终端是否支持认证判断 */
    public void startSytaRex() {
        long current = System.currentTimeMillis();
        // 防抖
        if (current - lastAuthTime < 1000) {
            return;
        }

        Activity act = this.activity;
        if (act == null || authDisabled) {
            return;
        }
        // 检测超时5秒之后，允许重新发起终端检测
        long detectTimeout = 5000;
        // Example: after a detection starts at 0 ms, a call at 3000 ms only shows the toast, while
        // one at 6000 ms starts over even if the first never reported back.
        if (authInProgress && current - lastAuthTime < detectTimeout) {
            AppHelper.showShortToast(act, "检测中...");
            return;
        }
        // lastAuthTime advances only for an accepted start, so both windows count from the last
        // real attempt.
        lastAuthTime = current;
        authInProgress = true;

        authHelper = PhoneNumberAuthHelper.getInstance(act, new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                if (activity == null) {
                    return;
                }
                // Results are handled on the main thread. authInProgress is cleared here at once
                // for failures, but for successes only when the auth page opens.
                ThreadManager.getInstance().postToMain(() -> handleAuthFailure(s));
                authInProgress = false;
            }

            @Override
            public void onTokenSuccess(String s) {
                if (activity == null) {
                    return;
                }
                ThreadManager.getInstance().postToMain(() -> handleAuthSuccess(s));
            }

            private void handleAuthFailure(String s) {
                if (activity == null) {
                    // 页面已释放时只关闭授权页
                    if (authHelper != null) {
                        authHelper.setAuthListener(null);
                        authHelper.quitLoginPage();
                    }
                    return;
                }
                if (activity instanceof PageView) {
                    ((PageView) activity).hideLoading();
                }

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode())) {
                        DebugLog.logInfo("用户取消操作：" + s);

                        // On the code logged as a user cancel, routing continues without a
                        // logged-in user.
                        LoginRouter.routeWithoutUser(activity);
                    } else if ("600011".equals(tokenRet.getCode())) {
                        DebugLog.logInfo("获取token失败：" + s);

                        AppHelper.showShortToast(activity, String.format("登录异常(%s)", tokenRet.getMsg()));
                    } else {
                        DebugLog.logInfo("认证或者唤起授权页失败：" + s);

                        // 除600008和600015外，都标记为终端不支持认证
                        if (!"600008".equals(tokenRet.getCode())
                            && !"600015".equals(tokenRet.getCode())) {
                            UrlConfig.cachedFlag = false;
                        }
                        // Other failures fall back to the normal login screen and close the auth
                        // page.
                        NormalLoginActivity.startWithJumpIntent(activity, launchIntent);

                        authHelper.setAuthListener(null);
                        authHelper.quitLoginPage();

                        if (finishOnRelease) {
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void handleAuthSuccess(String s) {
                if (activity == null) {
                    // 页面已释放时只关闭授权页
                    if (authHelper != null) {
                        authHelper.setAuthListener(null);
                        authHelper.quitLoginPage();
                    }
                    return;
                }

                if (activity instanceof PageView) {
                    ((PageView) activity).hideLoading();
                }

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600024".equals(tokenRet.getCode())) { // 终端支持认证回调
                        DebugLog.logInfo("终端支持认证：" + s);

                        UrlConfig.cachedFlag = true;
                        // Support is confirmed after a probe, so the flow goes on into token auth
                        // within the same callback.
                        startTokenAuth();
                    } else if ("600001".equals(tokenRet.getCode())) {
                        DebugLog.logInfo("唤起授权页成功：" + s);

                        // Opening the auth page ends the in-progress window; the token arrives in
                        // a later callback.
                        authInProgress = false;
                    } else if ("600000".equals(tokenRet.getCode())) {
                        DebugLog.logInfo("获取token成功：" + s);

                        loginWithToken(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 打开日志调试开关
        authHelper.getReporter().setLoggerEnable(true);
        // 设置SDK秘钥
        authHelper.setAuthSDKInfo(UrlConfig.getPackageKey(act));
        // 未检测过终端环境时，先在后台线程执行环境检测
        Boolean cachedFlag = UrlConfig.cachedFlag;
        if (cachedFlag == null) {
            // A loading indicator covers the probe, and both result handlers hide it.
            if (act instanceof PageView) {
                ((PageView) act).showLoading();
            }
            final PhoneNumberAuthHelper probeHelper = authHelper;
            ThreadManager.getInstance()
                    .execute(
                        new ComparableTask() {
                            @Override
                            public void run() {
                                probeHelper.checkEnvAvailable(2);
                            }
                        });
        } else {
            // A cached false skips the SDK and opens normal login, ending the attempt at once.
            if (cachedFlag) {
                startTokenAuth();
            } else {
                NormalLoginActivity.startWithJumpIntent(act, launchIntent);
                authInProgress = false;
            }
        }
    }

    private void loginWithToken(String token) {
        int clientId;
        try {
            // If the basic data or client id cannot be read, the login stops with a toast and the
            // SDK's loading state is hidden.
            clientId = UserSession.getInstance().getBasicData().getClientId();
        } catch (Exception e) {
            AppHelper.showShortToast(activity, activity.getString(2131821091));
            authHelper.hideLoginLoading();
            return;
        }

        LoginWithOneKeyReq oneKeyReq = new LoginWithOneKeyReq();
        oneKeyReq.setToken(token);
        oneKeyReq.setClientId(String.valueOf(clientId));
        // The server exchanges the SDK token plus client id for a UserForApp.
        RemoteApi.getInstance().loginWithOneKey(oneKeyReq, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (activity == null) {
                    return;
                }
                if (CommonActions.handleResponseCode(activity, response)) {
                    UserForApp user = JsonUtils.fromJson(response.getData(), UserForApp.class);
                    if (user == null) {
                        AppHelper.showShortToast(activity, activity.getString(2131820865));
                    } else {
                        LoginRouter.onLoginSuccess(activity, user, launchIntent);
                        // The auth page closes only after a user was parsed and routed.
                        authHelper.quitLoginPage();
                    }
                }
            }

            @Override
            public void onFinish() {
                // authHelper may already have been nulled by release when the response returns.
                if (authHelper != null) {
                    authHelper.hideLoginLoading();
                }
            }

            @Override
            public void onFailure(String s) {
                if (activity == null) {
                    return;
                }
                CommonActions.showNetworkError(activity, s);
            }
        }, null);
    }

    private void startTokenAuth() {
        // Each token request gets a new controller, which receives pause, resume and release.
        loginController = new SytaRexController(activity, authHelper, finishOnRelease);
        authHelper.getLoginToken(activity, 5000);
    }

    @Subscribe(tags = @Tag("one_key_login_pause"), thread = EventThread.MAIN_THREAD)
    public void pause(Object ignoredSender) {
        if (loginController != null) {
            loginController.pause();
        }
    }

    @Subscribe(tags = @Tag("one_key_login_destroy"), thread = EventThread.MAIN_THREAD)
    public void release(Object ignoredSender) {
        // Release can come from the RxBus tag or from the probe callbacks in initAuthHelper.
        if (finishOnRelease) {
            activity.finish();
        }

        if (authHelper != null) {
            authHelper.setAuthListener(null);
        }
        if (loginController != null) {
            loginController.release();
        }

        // Nulling these sends any pending callback into its null guard. startSytaRex returns
        // at once afterwards, so an instance cannot be reused.
        authHelper = null;
        activity = null;
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = @Tag("one_key_login_resume"), thread = EventThread.MAIN_THREAD)
    public void resume(Object ignoredSender) {
        if (loginController != null) {
            loginController.resume();
        }
    }
}
