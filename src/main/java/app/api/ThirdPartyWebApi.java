/*
 * Wraps WeChat web calls made through OtherThirdWebService: the user token and user info requests,
 * the mini program token request and the mini program code download. The code download goes
 * through subscribeDownload with a FileCallback instead of a ResponseCallback.
 */
package app.api;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import apiconfig.ApiClient;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.OtherThirdWebService;
import net.evmedor.retrofit.bean.req.GetWechatMiniProgramCodeReq;
import app.callback.FileCallback;
import callback.ResponseCallback;
import okhttp3.ResponseBody;
import request.RequestHelper;

public class ThirdPartyWebApi {
    private final OtherThirdWebService service = ApiClient.getInstance().createService(OtherThirdWebService.class);

    public void getWechatUserToken(String appId,
                                    String secret,
                                    String code,
                                    ResponseCallback responseCallback) {
        // The fourth argument is always the literal authorization_code, so callers pass only the
        // app id, secret and code; no lifecycle transformer is applied here.
        Flowable observable = service.getWechatUserToken(appId, secret, code, "authorization_code");
        RequestHelper.subscribe(observable, responseCallback);
    }

    public void getWechatUserInfo(String access_token, String openId, ResponseCallback responseCallback) {
        Flowable observable = service.getWechatUserInfo(access_token, openId);
        RequestHelper.subscribe(observable, responseCallback);
    }

    public void getWechatMiniProgramToken(String appid, String secret, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        // The fixed literal client_credential goes first here, while getWechatUserToken puts its
        // fixed value last, so the two calls are not interchangeable.
        Flowable observable = service.getWechatMiniProgramToken("client_credential", appid, secret);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    public DisposableResourceSubscriber<ResponseBody> getWechatMiniProgramCode(String token, GetWechatMiniProgramCodeReq request, FileCallback fileCallback, LifecycleTransformer lifecycle) {
        Flowable observable = service.getWechatMiniProgramCode(token, request);
      // Only this method returns its subscriber, typed to ResponseBody; the other three drop the
      // result of RequestHelper.subscribe.
      return   RequestHelper.subscribeDownload(lifecycle == null ? observable : observable.compose(lifecycle), fileCallback);
    }
}
