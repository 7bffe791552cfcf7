/*
 * Starts WeChat authorization: login creates the API object once, stops with a toast when the
 * WeChat client is not installed, registers the app id and sends an auth request with the userinfo
 * scope. logout unregisters and detaches the API object and drops it, so the next login creates a
 * fresh one.
 */
package wechat;

import android.content.Context;

import com.belvelix.cgxueba.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppHelper;

/**
 * 负责微信的注册
 */
public class WeChatLogin {

    private IWXAPI api;

    /**
     * 取消微信注册
     */
    public void logout() {
        if (api != null) {
            api.unregisterApp();
            api.detach();
            // Dropped so the next login builds a new API object.
            api = null;
        }
    }

    /**
     * 注册微信
     */
    public void login(Context context) {
        // Created only once and reused across login calls until logout.
        if (api == null){
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        }

        if (!api.isWXAppInstalled()) {
            AppHelper.showShortToast(context, "未检测到微信客户端，请先进行安装！");
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The static share flag on WXEntryActivity is cleared before the auth request is sent.
        WXEntryActivity.isShare = false;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "self";
        api.sendReq(req);
    }
}
