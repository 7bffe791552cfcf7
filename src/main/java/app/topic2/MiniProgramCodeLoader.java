/*
 * Makes two calls on the RemoteApi singleton for a mini program code. loadAccessToken fetches a
 * token using two constant string arguments. loadCode sends scene, page and width together with a
 * caller-supplied token and delivers the result to a FileCallback.
 */
package app.topic2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.callback.FileCallback;
import apiconfig.RemoteApi;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetWechatMiniProgramCodeReq;

public class MiniProgramCodeLoader extends BaseRetrofitPresenter {

    public MiniProgramCodeLoader(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    public void loadAccessToken(ResponseCallback callback) {
        RemoteApi.getInstance().getWechatPublicUserInfo("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", callback, view);
    }

    public void loadCode(String token, String scene, String page, int width, FileCallback callback) {
        GetWechatMiniProgramCodeReq req = new GetWechatMiniProgramCodeReq();
        req.setScene(scene);
        req.setPage(page);
        req.setWidth(width);
        RemoteApi.getInstance().getWechatMiniProgramCode(token, req, callback, view);
    }
}
