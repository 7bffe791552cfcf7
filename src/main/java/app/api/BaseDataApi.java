/*
 * Wraps two AppBaseDataService calls. Each builds a Flowable from the service and passes it with
 * the callback to RequestHelper.subscribe; neither returns the resulting subscriber.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import io.reactivex.Flowable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.api.AppBaseDataService;
import request.RequestHelper;

public class BaseDataApi {
    private final AppBaseDataService _service;

    public BaseDataApi() {
        _service = ApiClient.getInstance().createService(AppBaseDataService.class);
    }

    public void decodeData(String data, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.decodeData(data);
        // Skipped when null, which leaves the request unbound.
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        RequestHelper.subscribe(request, callback);
    }

    /**
     * Takes no lifecycle transformer, so the request is subscribed exactly as the service returns
     * it.
     */
    public void loadUserDataByUserId(String userId, int dataType, ResponseCallback callback) {
        Flowable request = _service.getUserDataByUserId(userId, dataType);
        RequestHelper.subscribe(request, callback);
    }
}
