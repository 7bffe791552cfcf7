/*
 * Wraps the advertisement endpoints of AppAdvertisementService. Each method asks the service for a
 * Flowable, composes it with the caller's lifecycle transformer when one is given, then passes it
 * with the callback to RequestHelper.subscribe to start the request.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import io.reactivex.Flowable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.api.AppAdvertisementService;
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;

public class AdvertisementApi {

    private final AppAdvertisementService _service;

    public AdvertisementApi() {
        _service = ApiClient.getInstance().createService(AppAdvertisementService.class);
    }

    /**
     * Unlike the other two loaders, this one does not pass back the subscriber
     * RequestHelper.subscribe returns, so the caller gets no handle for this request.
     */
    public void loadWangzuobeiV2Advertisement(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getAdvertisementOfWangzuobeiV2();

        // A null transformer leaves the request unbound to any lifecycle.
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber loadWangzuobeiV3Advertisement(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getAdvertisementOfWangzuobeiV3();

        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber loadAppHomePageTopBanners(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getAppHomePageTopBanners();
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }
}
