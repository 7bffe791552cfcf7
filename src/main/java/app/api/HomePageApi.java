/*
 * Forwards home-page queries to AppHomePageService with the same compose-then-request sequence as
 * CourseApi, using one homePageService built per instance and shared by all six wrappers. The
 * inputs differ by endpoint: getHomePageDataListByRecommend sends a header map with its request,
 * and three other wrappers pass only their request object. getHomePageHotCourses sends a long id,
 * and getWebHomePageSearchPresetWord sends nothing.
 */
package app.api;

import apiconfig.ApiClient;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.AppHomePageService;
import net.evmedor.retrofit.bean.req.GetHomePageDataListByRecommendReq;
import net.evmedor.retrofit.bean.req.GetRecommendResourceLinkByModuleIdReq;
import net.evmedor.retrofit.bean.req.GetResourceModuleGroupOfListReq;
import net.evmedor.retrofit.bean.req.GetResourceModuleReq;
import callback.ResponseCallback;
import request.RequestHelper;

public class HomePageApi {

    /**
     * Created once when a HomePageApi is constructed, which needs ApiClient.getInstance() to be
     * usable at that point.
     */
    private final AppHomePageService homePageService = ApiClient.getInstance().createService(AppHomePageService.class);

    /**
     * The only wrapper here that takes a primitive. categoryId stays a long all the way to
     * getAppHomePageHotCourses, whose App prefix the wrapper name drops.
     */
    public DisposableResourceSubscriber getHomePageHotCourses(long categoryId,
                                                              ResponseCallback responseCallback,
                                                              LifecycleTransformer lifecycleTransformer) {
        Flowable observable = homePageService.getAppHomePageHotCourses(categoryId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getHomePageDataListByRecommend(GetHomePageDataListByRecommendReq getHomePageDataListByRecommendReq,
                                                                       ResponseCallback responseCallback,
                                                                       LifecycleTransformer lifecycleTransformer) {
        // Calls getHomePageDataListByRecommendUpdate rather than a method matching the wrapper's
        // name, and is the only call in this class that passes a header map.
        Flowable observable = homePageService.getHomePageDataListByRecommendUpdate(getHomePageDataListByRecommendReq.getHeaderMap(), getHomePageDataListByRecommendReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getRecommendResourceLinkByModuleId(GetRecommendResourceLinkByModuleIdReq getRecommendResourceLinkByModuleIdReq,
                                                                           ResponseCallback responseCallback,
                                                                           LifecycleTransformer lifecycleTransformer) {
        // Only the request object is sent, with no header map, as in getResourceModule and
        // getResourceModuleGroupOfList below.
        Flowable observable = homePageService.getRecommendResourceLinkByModuleId(getRecommendResourceLinkByModuleIdReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getResourceModule(GetResourceModuleReq getResourceModuleReq,
                                                          ResponseCallback responseCallback,
                                                          LifecycleTransformer lifecycleTransformer) {
        Flowable observable = homePageService.getResourceModule(getResourceModuleReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getResourceModuleGroupOfList(GetResourceModuleGroupOfListReq getResourceModuleGroupOfListReq,
                                                                     ResponseCallback responseCallback,
                                                                     LifecycleTransformer lifecycleTransformer) {
        Flowable observable = homePageService.getResourceModuleGroupOfList(getResourceModuleGroupOfListReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getWebHomePageSearchPresetWord(ResponseCallback responseCallback,
                                                                       LifecycleTransformer lifecycleTransformer) {
        // Takes no arguments, so every call asks the same endpoint; only the callback and
        // transformer vary.
        Flowable observable = homePageService.getWebHomePageSearchPresetWord();
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }
}
