/*
 * Exposes the consult endpoints of AppConsultNewService as methods that share one pattern. Each
 * builds a Flowable from the service, composes it with the lifecycle transformer when one is
 * given, and subscribes it with the callback through RequestHelper. It then returns the
 * subscriber, which gives the caller a handle to the request. Methods that take a request object
 * pass req.getHeaderMap() as a separate argument alongside the request. sendConsultMultimedia is
 * the one path that converts its request with build() and subscribes through subscribeMultimedia.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import io.reactivex.Flowable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.api.AppConsultNewService;
import net.evmedor.retrofit.bean.req.GetConsultHistoryRecordsReq;
import net.evmedor.retrofit.bean.req.GetConsultProfileListReq;
import net.evmedor.retrofit.bean.req.SearchMoreConsultDataInChatReq;
import net.evmedor.retrofit.bean.req.SearchMoreConsultDataInUserReq;
import net.evmedor.retrofit.bean.req.SendConsultContentReq;
import net.evmedor.retrofit.bean.req.SendConsultMultimediaReq;
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;

public class ConsultApi {
    private final AppConsultNewService _service;

    /**
     * The service is created once per ConsultApi and reused by every method.
     */
    public ConsultApi() {
        _service = ApiClient.getInstance().createService(AppConsultNewService.class);
    }

    /**
     * Needs no arguments besides the callback and the transformer. A null transformer leaves the
     * request unbound to any lifecycle.
     */
    public DisposableResourceSubscriber loadConsultDataClassifyTypes(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getConsultDataClassifyType();

        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * classifyId and pageIndex are forwarded unchanged; this method does no range checking on
     * them.
     */
    public DisposableResourceSubscriber loadConsultFormatDataByTypeId(int classifyId, int pageIndex, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getConsultFormateDataByTypeId(classifyId, pageIndex);

        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * req must not be null. getHeaderMap() is called on it before any request exists, so a null
     * req throws NullPointerException here rather than reaching the callback.
     */
    public DisposableResourceSubscriber loadConsultHistoryRecords(GetConsultHistoryRecordsReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getConsultHistoryRecords(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber loadConsultProfileList(GetConsultProfileListReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getConsultProfileList(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber searchMoreConsultDataInChat(SearchMoreConsultDataInChatReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.searchMoreConsultDataInChat(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber searchMoreConsultDataInUser(SearchMoreConsultDataInUserReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.searchMoreConsultDataInUser(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber updateConsultContent(SendConsultContentReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.sendConsultContentUpdate(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * Differs from its siblings in two steps. The service receives req.build() instead of req, and
     * the Flowable goes to RequestHelper.subscribeMultimedia rather than subscribe. Changes to
     * plain subscribe handling therefore do not reach this call.
     */
    public DisposableResourceSubscriber sendConsultMultimedia(SendConsultMultimediaReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.sendConsultMultimedia(req.getHeaderMap(), req.build());
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribeMultimedia(request, callback);
    }
}
