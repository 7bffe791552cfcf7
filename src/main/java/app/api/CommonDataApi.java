/*
 * Issues one request through CommonDataBaseService and hands the resulting stream, with the
 * caller's ResponseCallback, to RequestHelper.subscribe, returning the subscriber it creates.
 */
package app.api;

import com.trello.rxlifecycle2.LifecycleTransformer;
import apiconfig.ApiClient;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.CommonDataBaseService;
import callback.ResponseCallback;
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;

public class CommonDataApi {
   private final CommonDataBaseService commonDataService = ApiClient.getInstance().createService(CommonDataBaseService.class);

   /*
    获取所有的城市,分层次的结构
    */
   public DisposableResourceSubscriber getAllProvincesContainCities(ResponseCallback responseCallback, LifecycleTransformer lifecycleTransformer) {

       Flowable observable = commonDataService.getAllProvincesContainCities();
        // A null transformer leaves the Flowable unchanged; otherwise compose wraps it first, so
        // RequestHelper subscribes to the transformed stream.
        return RequestHelper.subscribe(lifecycleTransformer == null ? observable : observable.compose(lifecycleTransformer), responseCallback);

    }




}
