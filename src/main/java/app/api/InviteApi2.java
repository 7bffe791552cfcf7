/*
 * Sends an invite-code conversion request through a service proxy made once per instance, and
 * returns the subscriber from RequestHelper so the caller can dispose it.
 */
package app.api;

import com.trello.rxlifecycle2.LifecycleTransformer;
import apiconfig.ApiClient;
import app.rx.subscriber.DisposableResourceSubscriber;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.WebUserInviteService;
import net.evmedor.retrofit.bean.req.ConvertInviteCodeReq;
import callback.ResponseCallback;
import request.RequestHelper;

public class InviteApi2 {
    private final WebUserInviteService inviteService = ApiClient.getInstance().createService(WebUserInviteService.class);

    //转化code
    public DisposableResourceSubscriber convertInviteCode(ConvertInviteCodeReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = inviteService.convertInviteCodeNew(req.getHeaderMap(), req);
        // A null transformer leaves the stream unbound to any lifecycle. Otherwise compose lets
        // that lifecycle end the stream.
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }


}
