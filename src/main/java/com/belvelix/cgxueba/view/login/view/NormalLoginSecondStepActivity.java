/*
 * Second login step, which shows either a password field or a check-code entry for the number
 * passed in from the first step. PhoneLoginPresenter keeps the mode, the phone number and the
 * sent-code flag, which are read and set through its accessors. bindEvents and initData read the
 * mode to pick the visible group and wire the matching submit path, and both paths end in
 * loginWithCode. onPageSelected updates the resend countdown, and clickGetCheckCode uses the
 * countdown tip's visibility to decide whether a new code may be requested. A web_view_login bus
 * event rewrites the presenter state, re-runs bindEvents and may fill in a code.
 */
package com.belvelix.cgxueba.view.login.view;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.LoginByWebView;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CheckCodeView;
import com.belvelix.cgxueba.wxapi.LoginUserInfo;

import com.hwangjr.rxbus.RxBus;

import login.PhoneLoginPresenter;

import view2.SelectablePageView;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

import app.util.AppHelper;

/**
 * 常规方式登录的第二步:输入密码或者获取验证码后输入验证码
 */

public class NormalLoginSecondStepActivity extends BaseActivity implements SelectablePageView {

    /**
     * Visible only in password mode; bindEvents always sets it opposite to mGroupCheckCode.
     */
    @BindView(R.id.group_login_second_step_password)
    Group mGroupPassword;
    @BindView(R.id.group_login_second_step_check_code)
    Group mGroupCheckCode;

    /**
     * Title
     */
    @BindView(R.id.tv_login_second_step_check_code_title)
    TextView mTvTitle;
    @BindView(R.id.tv_login_second_step_check_code_tip)
    TextView mTvTip;

    /**
     * 密码登录
     */
    @BindView(R.id.et_login_second_step_input_password)
    EditText mEtInputPassword;
    @BindView(R.id.ib_login_second_step_change_password_visibility)
    ImageButton mIbSeePassword;

    /**
     * 验证码登录
     */
    @BindView(R.id.checkCodeView)
    CheckCodeView mCheckCodeView;
    /**
     * Shows the countdown or the resend label, as set by onPageSelected, and is also the tap
     * target for requesting a new code.
     */
    @BindView(R.id.tv_login_second_step_check_code_time)
    TextView mTvCheckCodeTime;
    /**
     * Visible while a countdown runs; clickGetCheckCode treats GONE as permission to resend.
     */
    @BindView(R.id.tv_login_second_step_check_code_time_tip)
    TextView mTvCheckCodeTimeTip;

    /**
     * Also stored in the base class's presenter field in initComponents.
     */
    private PhoneLoginPresenter phoneLoginPresenter;

    /**
     * Opens this step only for a non-empty number of at least 8 characters and otherwise returns
     * silently, so for example "1234567" starts nothing. The extras are keyed isLoginByPassword,
     * phoneNum and jumpIntent.
     */
    public static void startSecondStep(Context context, boolean isLoginByPassword, String phoneNum, Intent jumpIntent) {
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 8) {
            Intent intent = new Intent(context, NormalLoginSecondStepActivity.class);
            intent.putExtra("isLoginByPassword", isLoginByPassword);
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("jumpIntent", jumpIntent);
            BaseActivity.startActivitySafely(context, intent);
        }
    }

    /**
     * Uses the same length rule as startSecondStep and also adds the WeChat user info under
     * wechatUserInfo.
     */
    public static void startSecondStepWithWechat(Context context, boolean isLoginByPassword, String phoneNum, LoginUserInfo wechatUserInfo, Intent jumpIntent) {
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 8) {
            Intent intent = new Intent(context, NormalLoginSecondStepActivity.class);
            intent.putExtra("isLoginByPassword", isLoginByPassword);
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("wechatUserInfo", wechatUserInfo);
            intent.putExtra("jumpIntent", jumpIntent);
            BaseActivity.startActivitySafely(context, intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_normal_second_step;
    }

    @Override
    protected void initComponents() {
        this.phoneLoginPresenter = new PhoneLoginPresenter(this);
        presenter = phoneLoginPresenter;
        // Registering here lets loginByWebView receive events; onDestroy unregisters.
        RxBus.get().register(this);
    }

    @Override
    protected void bindEvents() {
        // The mode comes from the presenter. This method is re-run by loginByWebView, so both
        // groups are set explicitly each time.
        if (phoneLoginPresenter.isLoginByPassword()) {
            mGroupPassword.setVisibility(View.VISIBLE);
            mGroupCheckCode.setVisibility(View.GONE);
            mTvTitle.setText(R.string.str_global_protocol_account_password_login_title);
            mTvTip.setText(R.string.str_global_protocol_account_login_tip);

            AppHelper.showSoftInput(mEtInputPassword, activity);
        } else {
            mGroupPassword.setVisibility(View.GONE);
            mGroupCheckCode.setVisibility(View.VISIBLE);
            mTvTitle.setText(R.string.str_global_protocol_phone_login_input_check_code);
            // The tip is formatted with the presenter's masked phone number.
            mTvTip.setText(getString(R.string.str_global_protocol_phone_login_tip_after_input_check_code, phoneLoginPresenter.getMaskedPhone()));
            mCheckCodeView.showKeyboard(activity);
        }
    }

    @OnClick(R.id.iv_login_second_step_back)
    public void clickBack() {
        // Back only finishes this step and returns to the previous screen.
        finish();
    }

    @Override
    protected void initData() {
        // Only the submit path for the current mode is wired here.
        if (phoneLoginPresenter.isLoginByPassword()) {
            mEtInputPassword.setOnEditorActionListener((v, actionId, event) -> onPasswordEditorAction(v, actionId, event));
        } else {
            mCheckCodeView.setupListeners();
            mCheckCodeView.setLoginListener(this::onCheckCodeSubmit);
        }

        // An optional checkCode extra skips manual entry. In password mode it is placed in the
        // password field and submitted at once; in code mode the code is marked as sent and filled
        // into the code view.
        Intent intent = getIntent();
        String checkCode = intent.getStringExtra("checkCode");
        if (!TextUtils.isEmpty(checkCode)) {
            if (phoneLoginPresenter.isLoginByPassword()) {
                mEtInputPassword.setText(checkCode);
                clickPasswordLogin();
            } else {
                phoneLoginPresenter.setCodeSent(true);
                mCheckCodeView.fillCode(checkCode);
            }
        }
    }

    /**
     * For example, time = 42 shows "42" and the tip, while 0 or less shows the resend label and
     * hides the tip, which lets clickGetCheckCode send again.
     */
    @Override
    public void onPageSelected(int time) {
        if (time > 0) {
            mTvCheckCodeTime.setText(String.valueOf(time));
            mTvCheckCodeTimeTip.setVisibility(View.VISIBLE);
        } else {
            mTvCheckCodeTime.setText(R.string.str_c_public_resend);
            mTvCheckCodeTimeTip.setVisibility(View.GONE);
        }
    }

    /**
     * 切换密码明文/密文显示
     */
    @OnClick(R.id.ib_login_second_step_change_password_visibility)
    public void changePasswordVisibility() {
        // The hidden state is restored as the text class plus the password variation, which never
        // equals the bare visible-password type, so each tap alternates between the two states.
        if (mEtInputPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            mEtInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIbSeePassword.setImageResource(R.mipmap.icon_titlebar_nav_password_invisible_state);
        } else {
            mEtInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mIbSeePassword.setImageResource(R.mipmap.icon_titlebar_nav_password_visible_state);
        }
        // Places the cursor at the end of the text after the input type changes.
        mEtInputPassword.setSelection(mEtInputPassword.getText().length());
    }

    @OnClick(R.id.tv_login_second_step_forget_password)
    public void clickForgetPassword() {
        if (helper.isFastClick("clickForgetPassword")) {
            return;
        }
        // Opens the forgot-password web page with its page key and title, passing the false flag
        // through as given.
        WebViewActivity.startWithTitle(activity, "ForgetPasswordformobile", "忘记密码", false);
    }

    @OnClick(R.id.tv_login_second_step_check_code_time)
    public void clickGetCheckCode() {
        if (helper.isFastClick("clickGetCheckCode")) {
            return;
        }
        // A new code is requested only when no countdown is running.
        if (mTvCheckCodeTimeTip.getVisibility() == View.GONE) {
            phoneLoginPresenter.sendVerifyCode();
        }
    }

    @OnClick(R.id.tv_login_second_step_password_login)
    public void clickPasswordLogin() {
        if (helper.isFastClick("clickPasswordLogin")) {
            return;
        }
        // The trimmed password goes through the same loginWithCode call as check-code login.
        phoneLoginPresenter.loginWithCode(mEtInputPassword.getText().toString().trim());
    }

    /**
     * 按WebView传回的登录方式、手机号和验证码刷新页面
     */
    @Subscribe(tags = {@Tag("web_view_login")}, thread = EventThread.MAIN_THREAD)
    public void loginByWebView(LoginByWebView loginByWebView) {
        // Presenter state is updated first because bindEvents reads it.
        phoneLoginPresenter.setLoginByPassword(!loginByWebView.isLoginByCheckCode());
        phoneLoginPresenter.setPhoneNum(loginByWebView.getMobile());
        bindEvents();

        // Only the check-code listener is rewired here. The password editor listener is the one
        // set in initData.
        if (!phoneLoginPresenter.isLoginByPassword()) {
            mCheckCodeView.setupListeners();
            mCheckCodeView.setLoginListener(this::onCheckCodeLogin);
        }

        // A code from the event is handled the same way as the checkCode extra in initData.
        String checkCode = loginByWebView.getCode();
        if (!TextUtils.isEmpty(checkCode)) {
            if (phoneLoginPresenter.isLoginByPassword()) {
                mEtInputPassword.setText(checkCode);
                clickPasswordLogin();
            } else {
                phoneLoginPresenter.setCodeSent(true);
                mCheckCodeView.fillCode(checkCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The code view's clip listener is removed before unregistering from the bus.
        mCheckCodeView.removeClipListener();
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Submit listener installed by loginByWebView; it passes the code to loginWithCode just as
     * onCheckCodeSubmit does.
     */
    private void onCheckCodeLogin(String checkCode) {
        phoneLoginPresenter.loginWithCode(checkCode);
    }

    /**
     * Keyboard Done submits the password and consumes the action; other actions fall through to
     * default handling.
     */
    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            clickPasswordLogin();
            return true;
        }
        return false;
    }

    /**
     * Submit listener installed in initData; it passes the entered code to the presenter's
     * loginWithCode.
     */
    private void onCheckCodeSubmit(String checkCode) {
        phoneLoginPresenter.loginWithCode(checkCode);
    }
}
