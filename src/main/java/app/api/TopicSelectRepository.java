/*
 * Wraps calls to AppTopicSelectService so that callers pass a ResponseCallback instead of handling
 * Flowables themselves. Each public method makes one service call, built from a request object
 * (sometimes with that object's header map) or from plain arguments. It then optionally composes
 * the returned Flowable with a lifecycle transformer and passes it with the callback to
 * RequestHelper.subscribe. The only shared state is the final apiService field, which is read but
 * never changed, so the methods need no call order and each call starts its own subscription. Most
 * methods return what RequestHelper.subscribe gives back; two return nothing and two take no
 * transformer.
 */
package app.api;

import callback.ResponseCallback;
import request.RequestHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import apiconfig.ApiClient;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.AppTopicSelectService;
import net.evmedor.retrofit.bean.req.GetAfterTimeQuestionTopicListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetCGCompetitionSelectWorksReq;
import net.evmedor.retrofit.bean.req.GetCGWCompetitionSharingTopicReq;
import net.evmedor.retrofit.bean.req.GetCollectedTopicReq;
import net.evmedor.retrofit.bean.req.GetLatesQuestionTopicListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetLatestStudentTopicsListReq;
import net.evmedor.retrofit.bean.req.GetLatestTopicNewTaskListReq;
import net.evmedor.retrofit.bean.req.GetLatestTopicsListReq;
import net.evmedor.retrofit.bean.req.GetNotificationReq;
import net.evmedor.retrofit.bean.req.GetOrderEvaluationListReq;
import net.evmedor.retrofit.bean.req.GetRecommendQuestionTopicListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetStudentTopicsTotalReq;
import net.evmedor.retrofit.bean.req.GetTagByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfFocusReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfRecommendReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfSearchReq;
import net.evmedor.retrofit.bean.req.GetTopicListByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetTopicListDataByConcernedUserReq;
import net.evmedor.retrofit.bean.req.GetTopicListDataByRecommendReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListByReplyIdReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListReq;
import net.evmedor.retrofit.bean.req.GetTopicResourceCommentCountReq;
import net.evmedor.retrofit.bean.req.GetTopicSharingInfoReq;
import net.evmedor.retrofit.bean.req.GetUserListByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.ReadCancelInvitedReq;

/**
 * 精选、话题列表数据请求类
 */

public class TopicSelectRepository {

    /**
     * Built once when the repository is constructed and never reassigned, so every method on one
     * instance calls the same service object. Construction needs ApiClient.getInstance() to be
     * usable; if createService throws, no repository is created. Separate repository instances
     * each ask ApiClient for a service object of their own.
     */
    private final AppTopicSelectService apiService = ApiClient.getInstance().createService(AppTopicSelectService.class);

    /**
     * 获取大赛分享话题
     */
    public DisposableResourceSubscriber loadCGWCompetitionSharingTopic(GetCGWCompetitionSharingTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The header map is read from req when the service method is called, before any
        // subscription, so whatever it depends on must already be set. A null req throws a
        // NullPointerException here, before any stream exists.
        Flowable subscribeObservable = apiService.getCGWCompetitionSharingTopic(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            // The result of compose(lifecycleTransformer) replaces subscribeObservable, so only the
            // value after this assignment reaches RequestHelper.subscribe. When
            // lifecycleTransformer is null, the service observable is subscribed as returned.
            // Every method that takes a lifecycleTransformer repeats this step.
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        // This method never reads the response itself; what RequestHelper.subscribe does with the
        // stream and callback decides how results and failures are delivered.
        return RequestHelper.subscribe(subscribeObservable, callback);
    }
    /**
     * 获取我收藏的话题资源
     * */
    public DisposableResourceSubscriber loadCollectedTopicResource(GetCollectedTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Unlike loadCGWCompetitionSharingTopic, only req is passed, with no separate header map.
        // The same GetCollectedTopicReq type also feeds loadCollectedTopicSharing, which calls a
        // different service method.
        Flowable subscribeObservable = apiService.getCollectedTopicResource(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * 根据年级标签获取最新发布话题列表
     * */
    public DisposableResourceSubscriber loadLatestTopicsList(GetLatestTopicsListReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // req is the single argument to the service; this method adds nothing to it and does no
        // checks, so empty or out-of-range values in req are sent as given.
        Flowable subscribeObservable = apiService.getLatestTopicsList(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * 话题重要通知
     * */
    public DisposableResourceSubscriber loadLatestTopicNewTaskList(GetLatestTopicNewTaskListReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // req.getHeaderMap() and req are evaluated left to right before the service call, so a
        // null req fails on the header map before the service is reached.
        Flowable subscribeObservable = apiService.getLatestTopicNewTaskList(req.getHeaderMap(),req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * 孩子或小老师的关注与订阅话题
     * */
    public DisposableResourceSubscriber loadLatestStudentTopicsList(GetLatestStudentTopicsListReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Same header-map-plus-body shape as loadLatestTopicNewTaskList; each call subscribes
        // anew, and nothing here caches or shares a previous result.
        Flowable subscribeObservable = apiService.getLatestStudentTopicsList(req.getHeaderMap(),req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * 获取批改评价列表
     * */
    public DisposableResourceSubscriber loadOrderEvaluationListV2(GetOrderEvaluationListReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Flowable and LifecycleTransformer are raw types throughout, so the compiler does not
        // check that the transformer's element type matches what getOrderEvaluationListV2 emits,
        // and compose yields an unchecked result.
        Flowable subscribeObservable = apiService.getOrderEvaluationListV2(req.getHeaderMap(),req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * 根据标签获取最新发布的问题帖子列表
     * */
    public DisposableResourceSubscriber loadLatesQuestionTopicListByTag(GetLatesQuestionTopicListDataByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getLatesQuestionTopicListDataByTag(req.getHeaderMap(),req);
        // With RxLifecycle, composing the transformer ends the stream when the bound lifecycle
        // event fires, so a response that arrives after that event is not delivered through this
        // stream.
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * 根据标签获取一定时间内发布的问题话题帖子列表
     * */
    public DisposableResourceSubscriber loadAfterTimeQuestionTopicListByTag(GetAfterTimeQuestionTopicListDataByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Whatever bounds req carries are forwarded untouched; this method neither validates nor
        // converts them, so an empty or reversed range reaches the service as given.
        Flowable subscribeObservable = apiService.getAfterTimeQuestionTopicListDataByTag(req.getHeaderMap(),req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /***
     ** 获取某次大赛选择的作品
     * */
    public DisposableResourceSubscriber loadCgCompetitionSelectWorks(GetCGCompetitionSelectWorksReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // callback is not checked for null here; it goes to RequestHelper.subscribe as it is, so
        // its handling is decided there.
        Flowable subscribeObservable = apiService.getCGCompetitionSelectWorks(req.getHeaderMap(),req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     *   大赛年刊
     */
    public DisposableResourceSubscriber loadCgCompetitionYearBook(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Takes no request data, so the service call has no arguments and the same request is made
        // on every call; each call still subscribes again, and nothing here reuses an earlier
        // result.
        Flowable subscribeObservable = apiService.getCGCompetitionYearBook();
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * * 大赛协议
     */
    public DisposableResourceSubscriber loadCgCompetitionProtocol(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Same argument-free pattern as loadCgCompetitionYearBook; the service method is spelled
        // getCGCompetitionProtocal, unlike this method's name, so a search for one spelling misses
        // the other.
        Flowable subscribeObservable = apiService.getCGCompetitionProtocal();
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * * 所有学习状态
     */
    public DisposableResourceSubscriber loadAllStudyState(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // No arguments and no caching: calling this twice makes two subscriptions, and the caller
        // must cope with two rounds of callbacks.
        Flowable subscribeObservable = apiService.getAllStudyState();
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * * 所有地区学校
     */
    public DisposableResourceSubscriber loadAllAreaSchool(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // When lifecycleTransformer is null, this method ties the subscription to no lifecycle at
        // all, and the stream runs as the service returned it.
        Flowable subscribeObservable = apiService.getAllAreaSchool();
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }
    /**
     * * 当前用户推荐问题话题列表
     */
    public DisposableResourceSubscriber loadRecommendQuestionTopicsByTags(GetRecommendQuestionTopicListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Tags in req are not read or checked here; an empty tag set is passed to the service
        // exactly as the caller built it.
        Flowable subscribeObservable = apiService.getRecommendQuestionTopicListDataByTags(req.getHeaderMap(),req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable,callback);
    }

    /**
     * Returns void: the subscriber from RequestHelper.subscribe is dropped, so callers get no
     * handle to it and can only bound the request through lifecycleTransformer.
     */
    public void loadReplyCommentList(GetReplyCommentListReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getReplyCommentList(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * app and secretKey are passed straight through in that order; neither is checked here, so an
     * empty or null key goes to the service unchanged.
     */
    public DisposableResourceSubscriber loadUnReadNotificationCount(int app, String secretKey, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getUnReadNotificationCount(app, secretKey);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * For example, deleteNotificationByCategory(2, 15, cb, t) calls
     * setNotificationDeletedByCategroy(2, 15); both parameters are int, so swapping app and
     * categoryId still compiles but targets another category.
     */
    public DisposableResourceSubscriber deleteNotificationByCategory(int app, int categoryId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = apiService.setNotificationDeletedByCategroy(app, categoryId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * Takes no lifecycleTransformer, so the stream is always subscribed exactly as the service
     * returns it and is never ended by a lifecycle event through this method.
     */
    public DisposableResourceSubscriber markNotificationRead(int app, String secretKey, ResponseCallback callback) {
        Flowable request = apiService.setNotificationReaded(app, secretKey);
        return RequestHelper.subscribe(request, callback);
    }


    /**
     * Three int parameters go to the service in the order app, type, categoryId. For example, (1,
     * 2, 30) becomes setNotificationReadedByCategroy(1, 2, 30), and any swap compiles silently.
     * Like markNotificationRead, it has no lifecycle transformer.
     */
    public DisposableResourceSubscriber markNotificationReadByCategory(int app, int type, int categoryId, ResponseCallback callback) {
        Flowable request = apiService.setNotificationReadedByCategroy(app, type, categoryId);
        return RequestHelper.subscribe(request, callback);

    }

    /**
     * Takes the same app and secretKey arguments as loadUnReadNotificationCount but calls a
     * different service method; the two calls share no state here and can run in either order.
     */
    public DisposableResourceSubscriber loadLatestNotificationGroupByCategory(int app, String secretKey, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = apiService.GetLatestNotificationGroupByCategroyV2(app, secretKey);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * Accepts the same GetNotificationReq type as loadMoreNotificationsByCategory; the two differ
     * only in which service method receives the request.
     */
    public DisposableResourceSubscriber loadLatestNotificationsByCategory(GetNotificationReq notificationReq, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = apiService.GetLatestNotificationsByCategroyV2(notificationReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * notificationList is one String passed unchanged; this method does not split, join or check
     * it, so the caller must supply it in the form the service expects.
     */
    public DisposableResourceSubscriber deleteNotification(int categoryId, String notificationList, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = apiService.setNotificationDeleted(categoryId, notificationList);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * Also returns void and drops the subscriber, like loadReplyCommentList.
     * circleSubjectResourceIds is one String while userId and courseId are ints, all forwarded in
     * that order.
     */
    public void loadTopicResourceInfo(String circleSubjectResourceIds, int userId, int courseId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicResourceInfo(circleSubjectResourceIds, userId, courseId);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * Reads the header map from req like the other header-map methods; a null req throws here
     * before any stream is built.
     */
    public DisposableResourceSubscriber loadTopicSharingInfo(GetTopicSharingInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicSharingInfo(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    /**
     * Argument-free, like loadResourceOutOfLineRule below; the two requests share nothing in this
     * class, and each needs its own call.
     */
    public DisposableResourceSubscriber loadResourcePublishRule(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getResourcePublishRule();
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    public DisposableResourceSubscriber loadResourceOutOfLineRule(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getResourceOutOfLineRule();
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    /**
     * Any query text lives inside req and is not trimmed or checked here, so an empty query is
     * sent as the caller set it.
     */
    public DisposableResourceSubscriber loadUserListByFuzzyQuery(GetUserListByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getUserListByFuzzyQuery(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    /**
     * Same fuzzy-query shape as loadUserListByFuzzyQuery, with its own request type and service
     * method. A caller that fires one call per keystroke gets one subscription per call, since
     * nothing here cancels an earlier one.
     */
    public DisposableResourceSubscriber loadTagByFuzzyQuery(GetTagByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTagByFuzzyQuery(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    public DisposableResourceSubscriber loadTopicListByFuzzyQuery(GetTopicListByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicListByFuzzyQuery(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * Passes only req, with no header map, unlike the fuzzy-query methods above it.
     */
    public DisposableResourceSubscriber loadTopicListByConcernedUser(GetTopicListDataByConcernedUserReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicListDataByConcernedUser(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    public DisposableResourceSubscriber loadTopicListByRecommend(GetTopicListDataByRecommendReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicListDataByRecommend(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    /**
     * The three invitation list methods share this shape and differ only in request type and
     * service method; each passes req alone without a header map.
     */
    public DisposableResourceSubscriber loadTopicInvitationListOfFocus(GetTopicInvitationListOfFocusReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicInvitationListOfFocus(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    public DisposableResourceSubscriber loadTopicInvitationListOfRecommend(GetTopicInvitationListOfRecommendReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicInvitationListOfRecommend(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    public DisposableResourceSubscriber loadTopicInvitationListOfSearch(GetTopicInvitationListOfSearchReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicInvitationListOfSearch(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * Goes through the same compose-and-subscribe path as the list loaders, so its outcome is
     * handled by RequestHelper.subscribe in the same way.
     */
    public DisposableResourceSubscriber readCancelInvited(ReadCancelInvitedReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.readCancelInvited(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * loadTopicReplyListV2 and loadTopicReplyListByReplyId both send the header map with req; they
     * take different request types, so a request for one cannot be passed to the other.
     */
    public DisposableResourceSubscriber loadTopicReplyListV2(GetTopicReplyListReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicReplyListV2(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    public DisposableResourceSubscriber loadTopicReplyListByReplyId(GetTopicReplyListByReplyIdReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicReplyListByReplyId(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * Shares GetCollectedTopicReq with loadCollectedTopicResource, so one request object type
     * serves both, but each call makes its own subscription.
     */
    public DisposableResourceSubscriber loadCollectedTopicSharing(GetCollectedTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getCollectedTopicSharing(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * categoryId, latestType and token go to the service in that order. With categoryId 4 and
     * latestType 1, the call is getLatestCategroyNotification(4, 1, token), and swapping the two
     * ints gives no compile error.
     */
    public DisposableResourceSubscriber loadLatestCategoryNotification(int categoryId, int latestType, String token, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getLatestCategroyNotification(categoryId, latestType, token);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * Pairs with loadLatestNotificationsByCategory: same GetNotificationReq type, different
     * service method, and no header map in either.
     */
    public DisposableResourceSubscriber loadMoreNotificationsByCategory(GetNotificationReq notificationReq, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = apiService.getMoreNotificationsByCategroy(notificationReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    public DisposableResourceSubscriber loadStudentTopicsTotal(GetStudentTopicsTotalReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getStudentTopicsTotal(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    /**
     * notificationIds is forwarded as one String; an empty string is sent as is, and this method
     * does not parse or check the ids.
     */
    public DisposableResourceSubscriber loadDeletedNotificationIdsFromIds(String notificationIds, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getDeletedNotificationIdsFromIds(notificationIds);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }


    public DisposableResourceSubscriber loadCompetitionPreviousWorks(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getCompetitionPreviousWorks();
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    /**
     * gradeId is the only argument and is forwarded unchecked, so zero or negative values reach
     * the service as given; loadCommunitySubjectForShareInfo below takes the same single int.
     */
    public DisposableResourceSubscriber loadCommunityAdvertisement(int gradeId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getCommunityAdvertisement(gradeId);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    public DisposableResourceSubscriber loadCommunitySubjectForShareInfo(int gradeId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getCommunitySubjectForShareInfo(gradeId);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    public DisposableResourceSubscriber loadTopicResourceCommentCount(GetTopicResourceCommentCountReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable subscribeObservable = apiService.getTopicResourceCommentCount(req);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);
    }

    /**
     * 话题转发
     *
     * @param messageModelIds
     * @param userIds
     * @param groupIds
     * @param callback
     * @param lifecycleTransformer
     */
    public DisposableResourceSubscriber loadForwardedTopicInfo(String messageModelIds, int userIds, int groupIds, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // userIds and groupIds are each one int, passed after messageModelIds in that order. For
        // example, (ids, 7, 0) becomes getForwardedTopicInfo(ids, 7, 0), unchanged and unchecked.
        Flowable subscribeObservable = apiService.getForwardedTopicInfo(messageModelIds, userIds, groupIds);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);

    }

    /**
     * 课程转发
     *
     * @param courseIds
     * @param userIds
     * @param groupIds
     * @param callback
     * @param lifecycleTransformer
     */
    public DisposableResourceSubscriber loadForwardCourseInfo(String courseIds, int userIds, int groupIds, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Same three-argument shape as loadForwardedTopicInfo, with courseIds in place of
        // messageModelIds; no id is checked here.
        Flowable subscribeObservable = apiService.getForwardCourseInfo(courseIds, userIds, groupIds);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);

    }

    /**
     * 资讯转发
     *
     * @param newsIds
     * @param userIds
     * @param groupIds
     * @param callback
     * @param lifecycleTransformer
     */
    public DisposableResourceSubscriber loadForwardNewInfo(String newsIds, int userIds, int groupIds, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // The third forwarding method: newsIds, userIds and groupIds go through in that order, and
        // a null newsIds String is passed along rather than rejected.
        Flowable subscribeObservable = apiService.getForwardNewInfo(newsIds, userIds, groupIds);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);

    }

    /**
     * 根据回复获取话题
     *
     * @param pageindex
     * @param pagesize
     * @param MessageModelId
     * @param callback
     * @param lifecycleTransformer
     */
    public DisposableResourceSubscriber loadMessageModelByReplyId(int pageindex, int pagesize, int MessageModelId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Arguments go in the order pageindex, pagesize, MessageModelId, so (1, 20, 345) asks for
        // page index 1 with page size 20 for 345. All three are int, so swapping pageindex and
        // pagesize compiles but asks for page 20 with size 1. No bounds are checked, so a zero
        // size passes through.
        Flowable subscribeObservable = apiService.getMessageModelByReplyId(pageindex, pagesize, MessageModelId);
        if (lifecycleTransformer != null) {
            subscribeObservable = subscribeObservable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(subscribeObservable, callback);

    }
}
