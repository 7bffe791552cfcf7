/*
 * Handles the WeChat sign-in result and the captcha step of binding a phone number to it. The
 * constructor registers the instance on AppDataManager's bus, so loginWechatBack receives the
 * profile posted under the personal_info_wechat_login_back tag on the main thread; onDestroyed
 * unregisters it. loginWechatBack stores the profile, asks the server to log in by open id and
 * union id, and routes to LoginRouter on success. checkVerifyCode later runs the captcha and hands
 * off to VerifyCodeListener, which reads loginRepository, loginView and userInfo from this class.
 */
package login;

import android.app.Activity;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import captcha.CaptchaVerifier;
import app.common.CommonActions;
import app.login.WeiXinLoginPresenter;
import callback.ResponseCallback;
import app.sytarex.LoginRouter;
import app.session.UserSession;
import json.JsonUtils;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.wxapi.LoginUserInfo;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UserForApp;

import view2.ActivityView;

public class WechatLoginPresenter extends FragmentPresenter {

    /**
     * Package-private so VerifyCodeListener can send its request and update the view.
     */
    final WeiXinLoginPresenter loginRepository;
    final ActivityView loginView;
    /**
     * Null until a WeChat result arrives; VerifyCodeListener later passes it on to the second
     * step.
     */
    LoginUserInfo userInfo;

    private CaptchaVerifier progressDialog;

    public WechatLoginPresenter(ActivityView view) {
        super(view);
        this.loginView = view;
        loginRepository = new WeiXinLoginPresenter(context, view.bindToLifecycle());
        progressDialog = new CaptchaVerifier((Activity) context);
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onDestroyed() {
        // Exceptions from cleanup are swallowed, so teardown never throws from here.
        try {
            progressDialog.destroy();
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * 微信登录返回
     */
    @Subscribe(tags = {@Tag("personal_info_wechat_login_back")}, thread = EventThread.MAIN_THREAD)
    public void loginWechatBack(LoginUserInfo wechatUserInfo) {
        int clientId;
        try {
            // Any exception while reading the client id is reported as a key failure and no
            // request is made.
            clientId = UserSession.getInstance().getBasicData().getClientId();
        } catch (Exception e) {
            loginView.showShortToast(context.getString(R.string.hint_get_key_failed));
            return;
        }

        // Stored before the request, so checkVerifyCode has the profile whatever the response
        // turns out to be.
        this.userInfo = wechatUserInfo;
        loginRepository.loginByWeiXin(clientId, wechatUserInfo.getOpenId(), wechatUserInfo.getUnionId(), new ResponseCallback() {
            @Override
            public void onStart() {
                loginView.showLoading();
            }

            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    UserForApp userForApp = JsonUtils.fromJson(response.getData(), UserForApp.class);
                    if (userForApp == null) {
                        loginView.showShortToast(context.getString(R.string.hint_login_acquire_user_failed));
                        return;
                    }

                    LoginRouter.onLoginSuccess((Activity) context, userForApp, loginView.getJumpIntent());
                } else {// 异常
                    // Code 01 calls initContent on the view and code 04 shows the IP-limit
                    // message; other codes show nothing here.
                    if ("01".equals(response.getResultCode())) {
                        loginView.initContent();
                    } else if ("04".equals(response.getResultCode())) {
                        loginView.showShortToast(context.getString(R.string.hint_exception_data_ip_limit));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onFinish() {
                loginView.hideLoading();
            }
        });
    }

    /**
     * 检查验证码
     */
    public void checkVerifyCode(String mobileNo) {
        // Each call builds a new listener carrying the number to send once the captcha passes.
        progressDialog.verify(new VerifyCodeListener(this, mobileNo));
    }
}
