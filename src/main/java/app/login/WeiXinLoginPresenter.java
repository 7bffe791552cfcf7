/*
 * Builds WeChat login requests seeded with the session's check code and sends them through the
 * inherited dataSource. Registration passes the WeChat identity and mobile number unchanged to the
 * same check-code call that the mobile presenter uses.
 */
package app.login;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.LoginByWeiXinReq;

public class WeiXinLoginPresenter extends BaseRetrofitPresenter {


    public WeiXinLoginPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void loginByWeiXin(int clientId, String openId, String unionId, ResponseCallback callback) {

        // Uses whatever check code UserSession holds when this method is called.
        LoginByWeiXinReq req = new LoginByWeiXinReq(UserSession.getInstance().getCheckCode());
        req.setAnonymousId("");
        // 这3个值都只有微信登录定义才有，其他账号登录都没有该集成。
        req.setClientId(clientId);
        req.setOpenId(openId);
        req.setUnionId(unionId);
        dataSource.loginByWeiXin(req, callback, view);
    }

    public void registerWithWeiXin(String openID, String unionID, String wxNickName, String wxHeadImgUrl, String mobileNo, ResponseCallback callback) {
        dataSource.getMobileCheckCodeForLoginOrRegisterAliCaptcha(openID, unionID, wxNickName, wxHeadImgUrl, mobileNo, callback, view);
    }


}
