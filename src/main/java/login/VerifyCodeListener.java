/*
 * Captcha callback used by WechatLoginPresenter.checkVerifyCode when a phone number is bound to a
 * WeChat login. When the captcha passes, it sends the phone and the captcha tokens through the
 * presenter's loginRepository. A successful response opens NormalLoginSecondStepActivity with the
 * phone, the WeChat profile stored by loginWechatBack and the view's jump intent. It reads the
 * presenter's package-private fields directly and casts loginView to Context, so the view must be
 * a Context.
 */
package login;

import android.content.Context;

import captcha.CaptchaCallback;
import captcha.CaptchaResult;
import app.common.CommonActions;
import callback.ResponseCallback;

import com.belvelix.cgxueba.view.login.view.NormalLoginSecondStepActivity;

import net.evmedor.retrofit.bean.base.Response;

class VerifyCodeListener extends CaptchaCallback {
    private final String phone;
    final WechatLoginPresenter presenter;

    VerifyCodeListener(WechatLoginPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onSuccess(CaptchaResult captchaResult) {
        presenter.loginRepository.registerWithWeiXin(phone, captchaResult.getLotNumber(), captchaResult.getCaptchaOutput(), captchaResult.getPassToken(), captchaResult.getGenTime(), new ResponseCallback() {
            @Override
            public void onStart() {
                presenter.loginView.showLoading();
            }

            @Override
            public void onResponse(Response o) {
                if (CommonActions.handleResponseCode(((Context) presenter.loginView), o)) {
                    NormalLoginSecondStepActivity.startSecondStepWithWechat(((Context) presenter.loginView), false, phone, presenter.userInfo, presenter.loginView.getJumpIntent());
                } else if ("01".equals(o.getResultCode()) || "05".equals(o.getResultCode())) {
                    presenter.loginView.showShortToast(o.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(((Context) presenter.loginView), message);
            }

            @Override
            public void onFinish() {
                presenter.loginView.hideLoading();
            }
        });
    }

    @Override
    public void onFailure(String message) {
        presenter.loginView.showShortToast("验证码校验失败");
    }
}
