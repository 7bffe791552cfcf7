/*
 * First login screen: the user enters a phone number, must tick the protocol checkbox, and then
 * either goes on to the second step or starts WeChat login. The boolean loginByPassword picks
 * between two modes. clickToolbarRight, initContent and the web_view_login event each set it,
 * together with the matching title, tip and button texts, and nextStep reads it to choose the
 * route. protocolChecked mirrors the checkbox and gates both nextStep and loginByWechat. RxBus
 * registration in initComponents lets the two @Subscribe methods react to events, and onDestroy
 * undoes it. The jumpIntent extra is read in bindEvents and carried forward to the second step.
 */
package com.belvelix.cgxueba.view.login.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.LoginByWebView;
import com.belvelix.cgxueba.view.webview.WebViewForHtmlActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import com.hwangjr.rxbus.RxBus;

import login.WechatLoginPresenter;

import view2.ActivityView;

import app.sytarex.LoginRouter;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.UserForApp;

import app.dialog2.TwoButtonPopup;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

import app.util.AppHelper;
import app.util.ObjectCache;

import wechat.WeChatLogin;

/**
 * 常规登录方式:手机号登录
 */

public class NormalLoginActivity extends BaseActivity implements ActivityView {

    /**
     * Anchor view that showExitPopup shows the exit popup against.
     */
    @BindView(R.id.constraint_login_normal_root_view)
    ConstraintLayout mRootView;
    /**
     * 是否同意协议
     */
    @BindView(R.id.cb_login_normal_check_protocol)
    CheckBox mCbCheckProtocol;
    /**
     * Title
     */
    @BindView(R.id.tv_login_normal_toolbar_right)
    TextView mTvToolbarRight;
    /**
     * Title text, rewritten whenever the mode changes in clickToolbarRight, initContent or
     * loginByWebView.
     */
    @BindView(R.id.tv_login_normal_title)
    TextView mTvTitle;
    @BindView(R.id.tv_login_normal_tip)
    TextView mTvTip;

    /**
     * Input
     */
    @BindView(R.id.et_login_normal_input_phone)
    EditText mEtInputPhone;
    /**
     * Shown only while the phone field is non-empty, as driven by the TextWatcher in initData.
     */
    @BindView(R.id.ib_login_normal_clear_input)
    ImageButton mIbClearInput;
    /**
     * Acts as the submit button: its label follows the mode, and it is enabled only while the
     * phone field holds text.
     */
    @BindView(R.id.tv_login_normal_get_check_code)
    TextView mTvGetCheckCode;

    /**
     * 其他登录方式
     */
    @BindView(R.id.group_login_normal_other_way)
    Group mLoginOtherWayGroup;

    /**
     * Filled in bindEvents with the two clickable protocol links.
     */
    @BindView(R.id.tv_login_normal_protocol)
    CustomRichTextView mTvProtocol;


    /**
     * Created in initComponents; in check-code mode nextStep hands it the phone number.
     */
    private WechatLoginPresenter loginPresenter;
    /**
     * Forwarded intent from the caller; it is null when the screen is opened via start(), which
     * puts no extra. It is passed to the second step and returned by getJumpIntent.
     */
    private Intent jumpIntent;

    /**
     * Kept in step with the checkbox by checkProtocol. It starts false, so nothing proceeds until
     * the box is ticked.
     */
    private boolean protocolChecked;
    /**
     * true: 密码登录; false: 验证码登录
     */
    private boolean loginByPassword;
    /**
     * Created lazily on the first permitted WeChat tap and reused after that; onDestroy calls
     * logout only if it exists.
     */
    private WeChatLogin wechatLoginHelper;
    /**
     * Built once by showExitPopup and reused for later close attempts.
     */
    private TwoButtonPopup exitPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_normal;
    }

    @Override
    protected void initComponents() {
        this.loginPresenter = new WechatLoginPresenter(this);
        // Registration lets loginSuccess and loginByWebView receive bus events; it is matched by
        // the unregister in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    protected void bindEvents() {
        // May be null; it is passed on without a check.
        jumpIntent = getIntent().getParcelableExtra("jumpIntent");

        // The protocol line is built from three segments appended in order: the privacy link, a
        // plain connecting segment in the main text colour, and the service link. Each link runs
        // its own opener.
        mTvProtocol.appendClickableText(getString(R.string.str_global_protocol_privacy), ContextCompat.getColor(activity, R.color.string_color_1a6afe), () ->
                openPrivacyProtocol());
        mTvProtocol.appendText("和", ContextCompat.getColor(activity, R.color.main_high_text_color));
        mTvProtocol.appendClickableText(getString(R.string.str_user_login_protocol_server), ContextCompat.getColor(activity, R.color.string_color_1a6afe), () -> openServerProtocol());

        // Opens the keyboard on the phone field as soon as the screen is set up.
        AppHelper.showSoftInput(mEtInputPhone, activity);
    }

    private void openPrivacyProtocol() {
        // Each link has its own fast-click key, so a quick tap on one link does not block the
        // other.
        if (helper.isFastClick("TYPE_PRIVACY_PROTOCOL")) {
            return;
        }
        WebViewForHtmlActivity.start(activity, (byte) 3);
    }

    private void openServerProtocol() {
        if (helper.isFastClick("TYPE_SERVER_PROTOCOL")) {
            return;
        }
        WebViewForHtmlActivity.start(activity, (byte) 2);
    }


    @OnClick(R.id.iv_login_normal_close)
    public void clickClose() {
        // The user may leave at once if the main page has loaded, either as the persisted
        // "hadLoadMainPage" flag or as a live main page in this process (AppHelper.enabled).
        // Otherwise a confirm popup is shown.
        if ((Boolean) ObjectCache.getCachedObjectOrDefault(activity, "hadLoadMainPage", Boolean.FALSE)
                || AppHelper.enabled) {
            // The direct exit goes through LoginRouter rather than a plain finish().
            LoginRouter.routeWithoutUser(this);
        } else {
            showExitPopup();
        }
    }

    @OnClick(R.id.tv_login_normal_toolbar_right)
    public void clickToolbarRight() {
        if (helper.isFastClick("clickToolbarRight")) {
            return;
        }
        // Toggle example: from code mode (false), a tap switches to password mode and sets the
        // button to the login label and the toolbar text to the other option. A second tap
        // restores the code-mode texts.
        if (loginByPassword) {
            loginByPassword = false;
            mTvTitle.setText(R.string.str_global_protocol_phone_login);
            mTvTip.setText(R.string.str_global_protocol_phone_login_tip);
            mTvToolbarRight.setText(R.string.str_global_protocol_phone_login_other);
            mTvGetCheckCode.setText(R.string.str_global_protocol_phone_login_next_step);
        } else {
            loginByPassword = true;
            mTvTitle.setText(R.string.str_global_protocol_normal_login_title);
            mTvTip.setText(R.string.str_global_protocol_normal_login_tip);
            mTvToolbarRight.setText(R.string.str_global_protocol_normal_login_other);
            mTvGetCheckCode.setText(R.string.str_c_common_login);
        }
    }

    @Override
    public void initContent() {
        // Resets to a phone-only, code-mode screen: the toolbar switch and the other-way group are
        // hidden, the field is cleared and the checkbox is unticked. Clearing the field fires the
        // watcher, which disables the submit button and hides the clear button.
        loginByPassword = false;
        mTvToolbarRight.setVisibility(View.GONE);
        mTvTitle.setText(R.string.str_login_phone_only_title);
        mTvTip.setText(R.string.str_login_phone_only_tip);
        mEtInputPhone.setText("");
        mTvGetCheckCode.setText(R.string.str_global_protocol_phone_login_next_step);
        mLoginOtherWayGroup.setVisibility(View.GONE);
        // The checked-change listener fires only on a real change, but either way protocolChecked
        // ends up false.
        mCbCheckProtocol.setChecked(false);
    }

    @OnCheckedChanged(R.id.cb_login_normal_check_protocol)
    public void checkProtocol(CompoundButton buttonView, boolean isChecked) {
        protocolChecked = isChecked;
    }

    @OnClick(R.id.tv_login_normal_get_check_code)
    public void nextStep() {
        if (helper.isFastClick("nextStep")) {
            return;
        }
        // The protocol gate comes before the number is used. The keyboard Done action reaches this
        // method even while the submit button is disabled.
        if (!protocolChecked) {
            showToastRes(R.string.str_global_protocol_toast);
            return;
        }

        // The number is only trimmed here. startSecondStep silently ignores numbers that are empty
        // or shorter than 8 characters, and in code mode the number goes to the presenter as it
        // is.
        String phoneNum = mEtInputPhone.getText().toString().trim();
        if (loginByPassword) {
            // Password mode goes straight to the second step with isLoginByPassword set to true.
            NormalLoginSecondStepActivity.startSecondStep(activity, true, phoneNum, jumpIntent);
        } else {
            loginPresenter.checkVerifyCode(phoneNum);
        }
    }

    @OnClick(R.id.ib_login_normal_clear_input)
    public void clearInput() {
        // Clearing fires the watcher, which disables the submit button and hides this clear
        // button; the keyboard is then reopened on the field.
        mEtInputPhone.setText("");
        AppHelper.showSoftInput(mEtInputPhone, activity);
    }

    @OnClick(R.id.tv_login_normal_login_wechat)
    public void loginByWechat() {
        if (helper.isFastClick("loginByWechat")) {
            return;
        }
        // Same protocol gate and toast as in nextStep.
        if (protocolChecked) {
            if (wechatLoginHelper == null) {
                wechatLoginHelper = new WeChatLogin();
            }
            wechatLoginHelper.login(activity);
        } else {
            showToastRes(R.string.str_global_protocol_toast);
        }
    }

    @Override
    protected void initData() {
        // Only afterTextChanged does anything. For example, typing the first digit enables the
        // button with the blue selector background and shows the clear button, and deleting the
        // last digit disables the button and hides the clear button again.
        mEtInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtInputPhone.getText().toString().length() > 0) {
                    mTvGetCheckCode.setEnabled(true);
                    mTvGetCheckCode.setBackgroundResource(R.drawable.shape_round_blue_btn_bg_selector);
                    mIbClearInput.setVisibility(View.VISIBLE);
                } else {
                    mTvGetCheckCode.setEnabled(false);
                    mTvGetCheckCode.setBackgroundResource(R.drawable.shape_round_blue_btn_disable_bg);
                    mIbClearInput.setVisibility(View.GONE);
                }
            }
        });
        // Keyboard Done runs nextStep, including its fast-click and protocol checks, and consumes
        // the action; other actions fall through to default handling.
        mEtInputPhone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                nextStep();
                return true;
            }
            return false;
        });

        // The prefill from the cached phone runs after the watcher is attached, so setText also
        // enables the button and shows the clear button. The cursor is then moved to the end of
        // the text.
        Object phoneNum = ObjectCache.getCachedObject(activity, "phone");
        if (phoneNum != null) {
            mEtInputPhone.setText((String) phoneNum);
            mEtInputPhone.setSelection(mEtInputPhone.getText().toString().length());
        }
    }

    @Subscribe(tags = {@Tag("login_success")}, thread = EventThread.MAIN_THREAD)
    public void loginSuccess(UserForApp entity) {
        // A login_success event, delivered on the main thread, closes this screen.
        finish();
    }

    /**
     * 按WebView传回的登录方式和手机号刷新页面
     */
    @Subscribe(tags = {@Tag("web_view_login")}, thread = EventThread.MAIN_THREAD)
    public void loginByWebView(LoginByWebView loginByWebView) {
        // The event's check-code flag is inverted into loginByPassword.
        loginByPassword = !loginByWebView.isLoginByCheckCode();
        // Unticking makes the user agree to the protocol again before continuing.
        mCbCheckProtocol.setChecked(false);
        if (loginByPassword) {
            mTvTitle.setText(R.string.str_global_protocol_normal_login_title);
            mTvTip.setText(R.string.str_global_protocol_normal_login_tip);
            mTvToolbarRight.setText(R.string.str_global_protocol_normal_login_other);
            mTvGetCheckCode.setText(R.string.str_c_common_login);
        } else {
            mTvTitle.setText(R.string.str_global_protocol_phone_login);
            mTvTip.setText(R.string.str_global_protocol_phone_login_tip);
            mTvToolbarRight.setText(R.string.str_global_protocol_phone_login_other);
            mTvGetCheckCode.setText(R.string.str_global_protocol_phone_login_next_step);
        }
        // Setting the mobile number runs the watcher, so the button state follows the new number.
        mEtInputPhone.setText(loginByWebView.getMobile());
    }


    @Override
    protected void onDestroy() {
        // The unregister is wrapped so that an exception from it does not skip the WeChat logout
        // and super.onDestroy.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {

        }
        if (wechatLoginHelper != null) {
            wechatLoginHelper.logout();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the close icon, so it may show the confirm popup instead of
        // closing.
        clickClose();
    }

    @Override
    public Intent getJumpIntent() {
        // May be null when no jumpIntent extra was supplied.
        return jumpIntent;
    }

    /**
     * 跳转到普通登录页面
     */
    public static void start(Context context) {
        // Starts the screen without a jumpIntent extra.
        BaseActivity.startActivity(context, NormalLoginActivity.class);
    }

    public static void startWithJumpIntent(Context context, Intent jumpIntent) {
        Intent intent = new Intent(context, NormalLoginActivity.class);
        // This key must match the one read in bindEvents.
        intent.putExtra("jumpIntent", jumpIntent);
        BaseActivity.startActivitySafely(context, intent);
    }

    private void onExitConfirmed(View view) {
        // Takes the same route as the direct-exit path of clickClose.
        LoginRouter.routeWithoutUser(activity);
    }

    private void onExitCancelled(View view) {
        exitPopup.dismiss();
    }

    private void showExitPopup() {
        // Lazy creation keeps one popup instance with one set of listeners. The right button
        // confirms leaving, and the left button only dismisses the popup.
        if (exitPopup == null) {
            exitPopup = new TwoButtonPopup(activity);
            exitPopup.setRightClickListener(view -> onExitConfirmed(view));
            exitPopup.setLeftClickListener(view -> onExitCancelled(view));
        }
        exitPopup.showAtBottom(mRootView);
    }
}
