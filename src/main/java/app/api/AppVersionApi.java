/*
 * Wraps three app-version endpoints of AppManagementService as RxJava subscriptions. Each method
 * gets a Flowable from the service, composes the caller's LifecycleTransformer when one is given,
 * and hands it with the ResponseCallback to RequestHelper.subscribe. Only checkUpdate passes the
 * resulting subscriber back to the caller.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;
import net.evmedor.retrofit.api.AppManagementService;

/**
 * 应用版本相关api
 */

public class AppVersionApi {
    /**
     * Created once per instance from the ApiClient singleton; all three methods send through it.
     */
    private final AppManagementService service;

    public AppVersionApi(){
        service = ApiClient.getInstance().createService(AppManagementService.class);
    }

    /**
     * 获取app版本详细介绍
     */
    public void getVersionHtmlDescription(final int id, final ResponseCallback callback, LifecycleTransformer lifecycle){
        io.reactivex.Flowable flowable = service.getAppVersionHTMLDescription(id);
        // A null lifecycle skips compose, so the request is bound to no lifecycle; the subscriber
        // from subscribe is not kept here.
        RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }

    /**
     * 获取安卓版本更新日志
     * @param ignoreOpenCustomData 不需要获取自运营数据则传true,如果取自运营数据则传false
     */
    public void getVersionHistory(boolean ignoreOpenCustomData, final ResponseCallback callback, LifecycleTransformer lifecycle){
        io.reactivex.Flowable flowable = service.getAppVersionHistory(ignoreOpenCustomData);
        RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }

    /**
     * 检查当前版本是否需要更新
     * @param ignoreOpenCustomData  不需要获取自运营数据则传true,如果取自运营数据则传false
     * @param callback              请求完成回调
     * @param lifecycle             用于取消网络请求的标记
     */
    public DisposableResourceSubscriber checkUpdate(boolean ignoreOpenCustomData, final ResponseCallback callback, LifecycleTransformer lifecycle){
        io.reactivex.Flowable flowable = service.getUpdateAppVersion(ignoreOpenCustomData);
        // Returned, unlike the other two methods, so the caller holds a handle on this update
        // check.
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }
}
