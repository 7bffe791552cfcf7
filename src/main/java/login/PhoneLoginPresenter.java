/*
 * Drives a phone-number login screen that signs in either with an SMS code or with a password,
 * chosen by the loginByPassword flag. Screen state comes in through onNewIntent or the setters.
 * onPrepare then starts the resend countdown in code mode and may replay a stored token login.
 * login() checks its inputs before calling MobileLoginPresenter for the chosen mode, and a code
 * request first has to pass a CaptchaVerifier check whose tokens go with it. A nested
 * CountDownTimer pushes whole seconds left to the view's onPageSelected, and the sending,
 * loggingIn and codeSent flags reject repeated or out-of-order taps.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import captcha.CaptchaCallback;
import captcha.CaptchaResult;
import captcha.CaptchaVerifier;
import app.common.CommonActions;
import app.login.MobileLoginPresenter;
import callback.ResponseCallback;
import app.sytarex.LoginRouter;
import app.session.UserSession;
import json.JsonUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.wxapi.LoginUserInfo;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UserForApp;

import view2.SelectablePageView;

/**
 * 手机号登录
 */

public class PhoneLoginPresenter extends FragmentPresenter {

    private final MobileLoginPresenter loginRepository;
    private final SelectablePageView loginView;
    /**
     * Number used for the masked display, for code requests and for loginWithCode; set by
     * onNewIntent or setPhoneNum.
     */
    private String phoneNum;
    private boolean loginByPassword;
    /**
     * True once a code request succeeded, or from the start in code mode via onPrepare; login()
     * refuses code mode while it is false.
     */
    private boolean codeSent;
    /**
     * True while the captcha check runs and until the code request starts, so a second tap in that
     * window is rejected.
     */
    private boolean sending;
    /**
     * Set when a login request is issued and cleared on failure or on an unsuccessful response,
     * but left set after a successful login, so later login calls are rejected.
     */
    private boolean loggingIn;
    /**
     * Runs the captcha check that must pass before a code request; released in onDestroyed.
     */
    private CaptchaVerifier loadingDialog;
    /**
     * WeChat profile taken from the incoming intent and sent with a code login;
     * getSerializableExtra gives null when the extra is absent.
     */
    private LoginUserInfo wechatUserInfo;
    /**
     * Created in onPrepare for code mode or on the first code request otherwise; drives the resend
     * countdown shown by the view.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Handed to LoginRouter.onLoginSuccess after a successful login in either mode.
     */
    private Intent jumpIntent;

    public PhoneLoginPresenter(SelectablePageView view) {
        super(view);
        this.loginView = view;
        loginRepository = new MobileLoginPresenter(context, view.bindToLifecycle());
        loadingDialog = new CaptchaVerifier(context);
    }

    public String getMaskedPhone() {
        // With no number there is nothing to mask, so the page is closed and an empty string
        // returned.
        if (TextUtils.isEmpty(phoneNum)) {
            loginView.finish();
            return "";
        } else {
            // Keeps the first three characters and everything from index 7, so 12345678901 becomes
            // 123****8901; a number shorter than 7 characters makes substring throw.
            return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        }
    }

    /**
     * 登录 验证码登录 密码登录
     *
     * @param mobile 手机号码
     * @param code   验证码或密码
     */
    public void login(String mobile, String code) {

        // Checks run in this order, each showing its own toast and stopping: missing mobile, code
        // mode before a code was sent, empty code or password, failed client id lookup, then a
        // login already in progress.
        if (TextUtils.isEmpty(mobile)) {
            loginView.showShortToast(context.getString(R.string.hint_login_mobile_no_empty));
            return;
        }

        if (!loginByPassword && !codeSent) {
            loginView.showShortToast(context.getString(R.string.hint_error_login_unsent));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            if (loginByPassword) {
                loginView.showShortToast(context.getString(R.string.hint_login_password_empty));
            } else {
                loginView.showShortToast(context.getString(R.string.hint_login_verify_code_empty));
            }
            return;
        }
        int clientId;
        // Any exception while reading the client id is reported as a key failure and no request is
        // made.
        try {
            clientId = UserSession.getInstance().getBasicData().getClientId();
        } catch (Exception e) {
            loginView.showShortToast(context.getString(R.string.hint_get_key_failed));
            return;
        }
        if (loggingIn) {
            loginView.showShortToast(context.getString(R.string.hint_something_is_doing));
            return;
        }
        // Set before the request goes out, so a second call while it is pending hits the check
        // above.
        loggingIn = true;
        if (!loginByPassword) {// 验证码登录
            loginRepository.loginByMobileCode(clientId, mobile, code, wechatUserInfo, new ResponseCallback() {
                @Override
                public void onStart() {
                    loginView.showLoading();
                }

                @Override
                public void onResponse(Response o) {
                    // On success the parsed user gets the entered mobile and code before
                    // LoginRouter takes over; the return skips the flag reset below, so loggingIn
                    // stays true.
                    if (CommonActions.handleResponseCode(context, o)) {

                        UserForApp userForApp = JsonUtils.fromJson(o.getData(), UserForApp.class);
                        if (userForApp == null) {
                            loginView.showShortToast(context.getString(R.string.hint_login_acquire_user_failed));
                        } else {
                            userForApp.setMobileNo(mobile);
                            userForApp.setCheckCode(code);
                            LoginRouter.onLoginSuccess((Activity) context, userForApp, jumpIntent);

                            AppDataManager.getInstance().post("login_success", userForApp);
                            return;
                        }
                    } else {// 异常
                        // Each known failure code maps to its own message; any other code shows
                        // nothing here beyond what handleResponseCode did.
                        if ("01".equals(o.getResultCode())) {
                            loginView.showShortToast(context.getString(R.string.hint_login_acquire_angleI_failed));
                        } else if ("02".equals(o.getResultCode())) {
                            loginView.showShortToast(context.getString(2131820740));
                        } else if ("03".equals(o.getResultCode())) {
                            loginView.showShortToast(context.getString(R.string.hint_login_verify_code_failed));
                        } else if ("04".equals(o.getResultCode())) {
                            loginView.showShortToast(context.getString(R.string.hint_exception_data_ip_limit));
                        } else if ("05".equals(o.getResultCode())) {
                            loginView.showShortToast(context.getString(R.string.hint_exception_server_error));
                        } else if ("06".equals(o.getResultCode())) {
                            loginView.showShortToast(context.getString(R.string.hint_exception_none_user));
                        }
                    }
                    // Reached for a null user or any failed response, so the user can try again.
                    loggingIn = false;
                }

                @Override
                public void onFailure(String message) {
                    CommonActions.showNetworkError(context, message);
                    loggingIn = false;
                }

                @Override
                public void onFinish() {
                    loginView.hideLoading();
                }
            });
        } else {// 密码登录
            // Password mode passes the password in the code argument and sends no WeChat profile,
            // and only the mobile is copied onto the user.
            loginRepository.loginByPassword(clientId, mobile, code, new ResponseCallback() {
                @Override
                public void onStart() {
                    loginView.showLoading();
                }

                @Override
                public void onResponse(Response o) {
                    if (CommonActions.handleResponseCode(context, o)) {
                        UserForApp userForApp = JsonUtils.fromJson(o.getData(), UserForApp.class);
                        if (userForApp == null) {
                            loginView.showShortToast(context.getString(R.string.hint_login_acquire_user_failed));
                        } else {
                            userForApp.setMobileNo(mobile);
                            LoginRouter.onLoginSuccess((Activity) context, userForApp, jumpIntent);

                            AppDataManager.getInstance().post("login_success", userForApp);
                            return;
                        }
                    } else if ("02".equals(o.getResultCode()) || "04".equals(o.getResultCode())) {// 异常
                        loginView.showShortToast(o.getData());
                    }
                    loggingIn = false;
                }

                @Override
                public void onFailure(String message) {
                    CommonActions.showNetworkError(context, message);
                    loggingIn = false;
                }

                @Override
                public void onFinish() {
                    loginView.hideLoading();
                }
            });

        }
    }

    /**
     * The sending flag blocks repeat taps. It is cleared when the request starts or is cancelled,
     * or when the captcha check fails.
     */
    public void sendVerifyCode() {
        if (sending) {
            loginView.showShortToast(context.getString(R.string.hint_verify_code_sent_dup));
            return;
        }
        sending = true;
        // 验证
        loadingDialog.verify(new CaptchaCallback() {
            @Override
            public void onSuccess(CaptchaResult captchaResult) {
                // 获取验证码
                loginRepository.registerWithMobile(phoneNum, captchaResult.getLotNumber(), captchaResult.getCaptchaOutput(), captchaResult.getPassToken(), captchaResult.getGenTime(), new ResponseCallback() {
                    @Override
                    public void onStart() {
                        // Cleared as soon as the request starts, so the guard covers only the
                        // captcha step and request setup.
                        sending = false;
                        // The timer is made here when onPrepare did not create one, which is the
                        // password-mode case.
                        if (countDownTimer == null) {
                            countDownTimer = new SmsCountDownTimer(loginView::onPageSelected, 60000, 1000);
                        }
                        // With no countdown running, the view is told 0 seconds left while the
                        // request is in flight.
                        if (!countDownTimer.ticking) {
                            loginView.onPageSelected(0);
                        }
                    }

                    @Override
                    public void onResponse(Response o) {
                        if (CommonActions.handleResponseCode(context, o)) {
                            // The countdown starts only after the server accepted the request, and
                            // codeSent lets login() accept a code in code mode.
                            countDownTimer.start();
                            codeSent = true;
                        } else if ("01".equals(o.getResultCode()) || "05".equals(o.getResultCode())) {
                            loginView.showShortToast(o.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonActions.showNetworkError(context, message);
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled request also releases the guard.
                        sending = false;
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                sending = false;
                loginView.showShortToast("验证码校验失败");
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onPrepare reads loginByPassword, so this or setLoginByPassword must run before it for
        // the right mode to be set up.
        phoneNum = intent.getStringExtra("phoneNum");
        loginByPassword = intent.getBooleanExtra("isLoginByPassword", false);
        wechatUserInfo = (LoginUserInfo) intent.getSerializableExtra("wechatUserInfo");
        jumpIntent = intent.getParcelableExtra("jumpIntent");
    }

    @Override
    public void onPrepare() {


        // In code mode, the timer is made here and started at once (in password mode, on the first
        // code request), and the code is treated as already sent, so login() accepts a code
        // without a prior sendVerifyCode call.
        if (!loginByPassword) {
            countDownTimer = new SmsCountDownTimer(loginView::onPageSelected, 60000, 1000);
            countDownTimer.start();
            codeSent = true;
        }


        // A stored access token triggers an immediate login with the token as the mobile and the
        // session id as the code; both are then cleared so the replay happens once.
        if (!TextUtils.isEmpty(UserSession.getInstance().getAccessToken())) {

            login(UserSession.getInstance().getAccessToken(), UserSession.getInstance().getSessionId());

            UserSession.getInstance().setAccessToken(null);
            UserSession.getInstance().setSessionId(null);
        }
    }

    @Override
    public void onDestroyed() {
        // CountDownTimer.cancel does not call onFinish, so it is called by hand to push 0 to the
        // view and clear ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }

        loadingDialog.destroy();
        super.onDestroyed();
    }

    public boolean isLoginByPassword() {
        return loginByPassword;
    }

    /**
     * Code entry path that logs in with the stored phone number rather than a typed one.
     */
    public void loginWithCode(String verifyCode) {
        login(phoneNum, verifyCode);
    }

    public void setCodeSent(boolean codeSent) {
        this.codeSent = codeSent;
    }

    public void setLoginByPassword(boolean loginByPassword) {
        this.loginByPassword = loginByPassword;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Reports whole seconds left on each tick and 0 at the end; ticking tells sendVerifyCode
     * whether a countdown is already running.
     */
    static class SmsCountDownTimer extends CountDownTimer {
        private final TickListener listener;
        private boolean ticking;

        SmsCountDownTimer(TickListener listener, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            listener.onSecondsLeft(0);
            ticking = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left is reported as 59.
            ticking = true;
            listener.onSecondsLeft((int) (millisUntilFinished / 1000));
        }
    }

    /**
     * Matches the view's onPageSelected(int), so that method can be passed as a method reference.
     */
    interface TickListener {
        void onSecondsLeft(int seconds);
    }

}
