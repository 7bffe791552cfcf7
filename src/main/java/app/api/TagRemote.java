/*
 * Wraps an AppTagService: each method asks the service for a Flowable, optionally composes it with
 * the caller's LifecycleTransformer, and hands it to RequestHelper.subscribe with the caller's
 * ResponseCallback. Requests reach the service in three forms: a request object with its
 * getHeaderMap() result, the result of a request's build(), or plain ids and keys. Most methods
 * return the subscriber. getDataOfTagPage, getTagsForTopicResourceOnlyApp and saveSelectedTags
 * return nothing.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.api.AppTagService;
import net.evmedor.retrofit.bean.base.UserIdMultiPartReq;
import net.evmedor.retrofit.bean.req.GetClassroomVideoListDataByTagV2Req;
import net.evmedor.retrofit.bean.req.GetDataContentListDataByTagV2Req;
import net.evmedor.retrofit.bean.req.GetTagsForOutSourceOnlyAppReq;
import net.evmedor.retrofit.bean.req.GetTopicSharingListDataByTag2Req;
import net.evmedor.retrofit.bean.req.GetTopicSharingListDataWhenCalledFromWangzuobeiReq;
import net.evmedor.retrofit.bean.req.GetTopicsSharingListByTagReq;
import net.evmedor.retrofit.bean.req.PayAttentionToTagReq;
import net.evmedor.retrofit.bean.req.SaveSelectedTagsReq;
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;

/**
 * Keeps no state besides the service, so overlapping calls do not interfere except through shared
 * callbacks.
 */
public class TagRemote {
    /**
     * Created once from ApiClient when the object is built and used by every method.
     */
    private final AppTagService tagService = ApiClient.getInstance()
            .createService(AppTagService.class);

    /**
     * Both getHeaderMap() and req are read now, so req must be complete before the call. The
     * returned subscriber is the caller's only handle on this request.
     */
    public DisposableResourceSubscriber getClassroomVideoListByTagV2(GetClassroomVideoListDataByTagV2Req req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                tagService.getClassroomVideoListDataByTagV2(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);

    }

    /**
     * Same header-map-plus-object form as getClassroomVideoListByTagV2.
     */
    public DisposableResourceSubscriber getDataContentListByTagV2(GetDataContentListDataByTagV2Req req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getDataContentListDataByTagV2(req
                .getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Uses the build() result of a UserIdMultiPartReq and returns nothing, so the caller gets no
     * subscriber back.
     */
    public void getDataOfTagPage(UserIdMultiPartReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getDataOfTagPage(req.build());
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * tagId goes to the service unchanged; no validation here.
     */
    public DisposableResourceSubscriber getStickyPostInfoByTag(int tagId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getStickyPostInfoByTag(tagId);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * key, userId and categoryId are passed in that order; swapping the two ints would not be
     * caught by the compiler.
     */
    public DisposableResourceSubscriber getTagInfo(String key, int userId, int categoryId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getTagInfo(key, userId, categoryId);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * The public name differs from the service method it calls; callers use this name.
     */
    public DisposableResourceSubscriber getTagSubCategoriesForExternalCall(int categoryId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getTagSubCategoriesWhenCallWangzuobei
                (categoryId);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);

    }

    /**
     * Only userId is sent. The result arrives through the callback, and the subscriber is
     * returned.
     */
    public DisposableResourceSubscriber getTagsForForwardTopicSharingOnlyApp(int userId, ResponseCallback callback,
                                                                             LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getTagsForForwardTopicSharingOnlyApp(userId);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Sends the request object alone, without a header map, unlike the other object-based calls
     * here.
     */
    public DisposableResourceSubscriber getTagsForOutSourceOnlyApp(GetTagsForOutSourceOnlyAppReq req, ResponseCallback
            callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getTagsForOutSourceOnlyApp(req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Void, unlike the similar getTagsForTopicSharingOnlyApp, so its subscriber cannot be reached
     * by the caller.
     */
    public void getTagsForTopicResourceOnlyApp(int userId, ResponseCallback callback, LifecycleTransformer
            lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getTagsForTopicResourceOnlyApp
                (userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);

    }

    /**
     * Same shape as getTagsForForwardTopicSharingOnlyApp, with a different service endpoint.
     */
    public DisposableResourceSubscriber getTagsForTopicSharingOnlyApp(int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.getTagsForTopicSharingOnlyApp(userId);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Header map and request object, both taken from req at call time.
     */
    public DisposableResourceSubscriber getTopicSharingListDataByTag2(GetTopicSharingListDataByTag2Req req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                tagService.getTopicSharingListDataByTag2(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);

    }

    /**
     * The public name differs from the service method it calls,
     * getTopicSharingListDataWhenCalledFromWangzuobeiV2.
     */
    public DisposableResourceSubscriber getTopicSharingListDataForExternalCall(GetTopicSharingListDataWhenCalledFromWangzuobeiReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                tagService.getTopicSharingListDataWhenCalledFromWangzuobeiV2(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * The request type is GetTopicsSharingListByTagReq, but it feeds getTopicsResourceListByTag on
     * the service.
     */
    public DisposableResourceSubscriber getTopicsResourceListByTag(GetTopicsSharingListByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                tagService.getTopicsResourceListByTag(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Returns the subscriber, even though this is a write call, whereas saveSelectedTags does not.
     */
    public DisposableResourceSubscriber payAttentionToTag(PayAttentionToTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.payAttentionToTag(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Sends req.build() with no header map and discards the subscriber.
     */
    public void saveSelectedTags(SaveSelectedTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = tagService.saveSelectedTags(req.build());
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

}
