/*
 * Looks up a user id for a given code through a proxy built with createPlainService rather than
 * createService, and returns the subscriber for disposal.
 */
package app.api;

import com.trello.rxlifecycle2.LifecycleTransformer;
import apiconfig.ApiClient;
import app.rx.subscriber.DisposableResourceSubscriber;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.WebShareService;
import callback.ResponseCallback;
import request.RequestHelper;

//根据邀请码获取用户id
public class ShareApi {

    private final WebShareService shareService = ApiClient.getInstance().createPlainService(WebShareService.class);

    public DisposableResourceSubscriber fetchUserId(String uniqueId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer){
        Flowable observable = shareService.getUserIdByInvitationCode(uniqueId);
        // A null transformer leaves the lookup unbound to any lifecycle.
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

}
