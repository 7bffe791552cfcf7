/*
 * Wraps two WeChat calls made through the RemoteApi singleton. The first sends two fixed app
 * credential strings, and its reply goes to a ResponseCallback. The second takes an access token
 * from the caller and asks for a mini program code, delivering the result to a FileCallback. The
 * presenter stores no token between the two calls.
 */
package app.miniprogram;

import android.content.Context;

import net.evmedor.retrofit.bean.req.GetWechatMiniProgramCodeReq;

import com.trello.rxlifecycle2.LifecycleTransformer;

import apiconfig.RemoteApi;

import app.presenter.base.BaseRetrofitPresenter;

import app.callback.FileCallback;

import callback.ResponseCallback;

public class MiniProgramCodePresenter extends BaseRetrofitPresenter{

    public MiniProgramCodePresenter(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /** 获取微信accessToken */
    public void requestAccessToken(ResponseCallback responseCallback){
        RemoteApi.getInstance().getWechatPublicUserInfo(
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET", responseCallback, view);
    }

    /** 根据accessToken获取小程序的二维码 */
    public void requestMiniProgramCode(String accessToken, String scene, String page, int sizeSize, FileCallback responseCallback){
        GetWechatMiniProgramCodeReq request = new GetWechatMiniProgramCodeReq();
        // Scene and page are copied unchanged into the request body.
        request.setScene(scene);
        request.setPage(page);
        // sizeSize is sent as the requested width of the code.
        request.setWidth(sizeSize);
        RemoteApi.getInstance().getWechatMiniProgramCode(accessToken, request, responseCallback, view);
    }
}
