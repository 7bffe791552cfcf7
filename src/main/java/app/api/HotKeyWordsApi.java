/*
 * Wraps the single argument-free AppHotKeyWordsService call, composing the optional transformer
 * before RequestHelper.request. The service is built once per instance.
 */
package app.api;

import apiconfig.ApiClient;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.AppHotKeyWordsService;
import callback.ResponseCallback;
import request.RequestHelper;

public class HotKeyWordsApi {
    private final AppHotKeyWordsService hotKeyWordsService = ApiClient.getInstance().createService(AppHotKeyWordsService.class);

    /**
     * 获取热门关键字列表
     */
    public DisposableResourceSubscriber getHotKeyWordsListV2(ResponseCallback responseCallback,
                                                             LifecycleTransformer lifecycleTransformer
    ) {
        // No input is sent, so repeated calls differ only in their callback and transformer.
        Flowable observable = hotKeyWordsService.getHotKeyWordsListV2();
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }
}
