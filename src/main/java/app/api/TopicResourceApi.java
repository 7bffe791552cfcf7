/*
 * Lists and ranks topic resources by tag and looks up a user's parent tags through one service
 * created in the constructor. Each method asks the service for a Flowable, binds it to the
 * caller's LifecycleTransformer when one is given, and passes it to RequestHelper.subscribe with
 * the callback. Six methods return the resulting subscriber; the two parent-tag lookups discard it
 * and return nothing.
 */
package app.api;

import apiconfig.ApiClient;
import net.evmedor.retrofit.api.AppTopicResourceService;
import net.evmedor.retrofit.bean.req.GetLatestRankingListOFTopicResourceByTagReq;
import net.evmedor.retrofit.bean.req.GetRecommendTopicResourceListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetRecommendTopicResourceListDataByTopicTagReq;
import net.evmedor.retrofit.bean.req.GetResourceDetailedListInfoReq;
import net.evmedor.retrofit.bean.req.GetSalesOfTheTop10ResourceByTagReq;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import callback.ResponseCallback;
import request.RequestHelper;

public class TopicResourceApi {
    /**
     * Set once in the constructor and used by every method; it is the only state kept.
     */
    private final AppTopicResourceService topicResourceService;

    /**
     * Each TopicResourceApi gets its own service object from ApiClient via createService.
     */
    public TopicResourceApi() {
        topicResourceService = ApiClient.getInstance()
                .createService(AppTopicResourceService.class);
    }

    /**
     * 根据标签获取最新排行的资源列表
     */
    public DisposableResourceSubscriber getLatestRankingListOFTopicResourceByTag(GetLatestRankingListOFTopicResourceByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Headers come from the request object, which is also passed as the query.
        io.reactivex.Flowable observable = topicResourceService.getLatestRankingListOFTopicResourceByTag(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 根据用户ID获取最新排行资源的父标签
     */
    public void getLatestRankingTopicResourceParentTagsByUserId(String userId, int hostType, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Takes a plain userId and hostType instead of a request object, so no header map is sent.
        io.reactivex.Flowable observable = topicResourceService.getLatestRankingTopicResourceParentTagsByUserId(userId, hostType);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        // The subscriber is not returned, so once started this request can only be cut short by
        // the lifecycle transformer, if one was given.
        RequestHelper.subscribe(observable, callback);
    }

    /**
     * 获取标签内最新资源列表
     */
    public DisposableResourceSubscriber getLatestTopicResourceListDataByTag(GetRecommendTopicResourceListDataByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Takes the same request type as getRecommendTopicResourceListDataByTag but calls the
        // service's latest-list method.
        io.reactivex.Flowable observable = topicResourceService.getLatestTopicResourceListDataByTag(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * 获取标签内推荐资源列表
     */
    public DisposableResourceSubscriber getRecommendTopicResourceListDataByTag(GetRecommendTopicResourceListDataByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Shares its request type with getLatestTopicResourceListDataByTag; only the service
        // method differs.
        io.reactivex.Flowable observable = topicResourceService.getRecommendTopicResourceListDataByTag(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 根据话题标签获取推荐资源列表
     */
    public DisposableResourceSubscriber getRecommendTopicResourceListDataByTopicTag(GetRecommendTopicResourceListDataByTopicTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Uses a request type keyed by topic tag, with its own header map.
        io.reactivex.Flowable observable = topicResourceService.getRecommendTopicResourceListDataByTopicTag(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * 获取资源详细列表信息
     */
    public DisposableResourceSubscriber getResourceDetailedListInfo(GetResourceDetailedListInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Detail query with headers taken from req, then subscribed like the others.
        io.reactivex.Flowable observable = topicResourceService.getResourceDetailedListInfo(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 根据单个标签获取销量的前10名
     */
    public DisposableResourceSubscriber getSalesOfTheTop10ResourceByTag(GetSalesOfTheTop10ResourceByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Tag and any paging values come from the request object; this method adds nothing.
        io.reactivex.Flowable observable = topicResourceService.getSalesOfTheTop10ResourceByTag(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 根据用户ID获取资源的父标签
     */
    public void getTopicResourceParentTagsByUserId(String userId, int hostType, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Same argument shape as the latest-ranking parent-tag lookup, routed to a different
        // service method.
        io.reactivex.Flowable observable = topicResourceService.getTopicResourceParentTagsByUserId(userId, hostType);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        // As above, the result of subscribe is dropped, so the caller gets no handle for this
        // request.
        RequestHelper.subscribe(observable, callback);
    }

}
