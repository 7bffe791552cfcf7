/*
 * Builds login requests for mobile-number sign-in and passes each one to the inherited dataSource,
 * together with the caller's callback and the base presenter's view; results come back only
 * through that callback. The verification-code path adds the device id and, when given, WeChat
 * profile fields. The password path sends client id, mobile number and password. Registration
 * passes its arguments through unchanged.
 */
package app.login;

import android.content.Context;

import callback.ResponseCallback;
import util.DeviceInfoHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;

import com.belvelix.cgxueba.wxapi.LoginUserInfo;

import net.evmedor.retrofit.bean.req.LoginOrRegisterReq;
import net.evmedor.retrofit.bean.req.LoginWithPasswordReq;

public class MobileLoginPresenter extends BaseRetrofitPresenter {


    public MobileLoginPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void loginByMobileCode(int clientId, String mobile, String validateCode, LoginUserInfo userInfo, ResponseCallback callback) {
        LoginOrRegisterReq req = new LoginOrRegisterReq();
        req.setAnonymousId("");
        req.setClientId(clientId);
        req.setMobileNo(mobile);
        req.setMobileCheckCode(validateCode);
        // The device id is the AndroidId entry of DeviceInfoHelper's info map, cast to String.
        req.setDeviceId((String) DeviceInfoHelper.getInstance().getDeviceInfo().get("AndroidId"));
        // With a null userInfo the request goes out without union id, WeChat avatar or nickname.
        if (userInfo!=null) {
            req.setUnionid(userInfo.getUnionId());
            req.setWxHeadImgUrl(userInfo.getHeadImgUrl());
            req.setWxNickName(userInfo.getNickName());
        }
        dataSource.loginOrRegister(req, callback, view);

    }


    public void loginByPassword(int clientId, String mobile, String password, ResponseCallback callback) {
        LoginWithPasswordReq req = new LoginWithPasswordReq();
        req.setClientId(clientId);
        req.setMobileNo(mobile);
        req.setPassword(password);
        req.setAnonymousId("");
        dataSource.loginWithPassword(req, callback, view);
    }

    public void registerWithMobile(String nickName, String passWord, String headImageUrl, String mobile, String validateCode, ResponseCallback responseCallback) {
        dataSource.getMobileCheckCodeForLoginOrRegisterAliCaptcha(nickName, passWord, headImageUrl, mobile, validateCode, responseCallback, view);
    }
}
