/*
 * Exposes news endpoints of AppNewsService: collecting, listing collected items, fuzzy search,
 * latest and recommended lists by tag, tag menus, first-level comments and reward state for
 * comments and replies. Every method takes the same path: get a Flowable from the service, compose
 * the optional LifecycleTransformer, pass it with the callback to RequestHelper.subscribe and
 * return that subscriber. The collect, tag-list and comment-list requests also supply a header map
 * sent as a separate argument. The collected-list and search requests send only the request
 * object.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;
import net.evmedor.retrofit.api.AppNewsService;
import net.evmedor.retrofit.bean.req.CollectNewsReq;
import net.evmedor.retrofit.bean.req.GetCollectedNewsReq;
import net.evmedor.retrofit.bean.req.GetDataContentListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetNewsReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetRecommendNewsListDataByTagsReq;

/**
 * 新闻相关api
 */
public class NewsApi {

    /**
     * Built in the constructor from the ApiClient singleton and shared by every method; no other
     * state is held, so calls on one instance need no particular order.
     */
    private final AppNewsService service;

    public NewsApi(){
        service = ApiClient.getInstance().createService(AppNewsService.class);
    }

    /**
     * 新闻资讯/收藏/批量收藏/批量取消收藏
     */
    public DisposableResourceSubscriber collectNews(final CollectNewsReq req, final ResponseCallback callback, LifecycleTransformer lifecycle){
        // The same req object supplies both the headers and the body, so headers come from the
        // request itself rather than from this class.
        io.reactivex.Flowable flowable = service.collectNews(req.getHeaderMap(), req);
        // With a null lifecycle the raw Flowable is subscribed, so the request is tied to no
        // lifecycle and only the returned subscriber refers to it.
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }
    /**
     * 新闻资讯/获取收藏视频列表
     */
    public DisposableResourceSubscriber getCollectedNews(final GetCollectedNewsReq req, final ResponseCallback callback, LifecycleTransformer lifecycle){
        // Unlike collectNews, no header map is passed; the service receives just the request
        // object.
        io.reactivex.Flowable flowable = service.getCollectedNews(req);
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }
    /**
     * 新闻资讯/获取新闻资讯列表(支持模糊查找)
     */
    public DisposableResourceSubscriber searchDataContentList(final GetDataContentListDataByFuzzyQueryReq req, final ResponseCallback callback, LifecycleTransformer lifecycle){
        // Calls the V2 service method; the request object alone carries the fuzzy query.
        io.reactivex.Flowable flowable = service.getDataContentListDataByFuzzyQueryV2(req);
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }
    /**
     * 新闻资讯/根据标签获取最新新闻资讯需要使用动态访问策略（不分页）
     */
    public DisposableResourceSubscriber getLatestNewsListByTags(final GetRecommendNewsListDataByTagsReq req, final ResponseCallback callback, LifecycleTransformer lifecycle){
        // Shares its request type with getRecommendNewsListByTags but calls a different service
        // method, the unpaged latest list.
        io.reactivex.Flowable flowable = service.getLatestNewsListDataByTags(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }
    /**
     * 新闻评论/获取新闻一级评论列表
     */
    public DisposableResourceSubscriber getNewsReplyCommentList(final GetNewsReplyCommentListReq req, final ResponseCallback callback, LifecycleTransformer lifecycle){
        io.reactivex.Flowable flowable = service.getNewsReplyCommentList(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }
    /**
     * 新闻资讯/获取用户评论新闻奖励信息
     */
    public DisposableResourceSubscriber getRewardStateForNewsReplyComment(final int replyId,final ResponseCallback callback, LifecycleTransformer lifecycle){
        // The comment reward goes through returnRewardStateForNewsReplyCommentV2, while the
        // sub-comment reward below uses returnRewardStateForNewsReplyV2; both take only the reply
        // id.
        io.reactivex.Flowable flowable = service.returnRewardStateForNewsReplyCommentV2(replyId);
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }
    /**
     * 新闻资讯/获取用户评论子评论奖励信息
     */
    public DisposableResourceSubscriber getRewardStateForNewsReply(final int replyId,final ResponseCallback callback, LifecycleTransformer lifecycle){
        io.reactivex.Flowable flowable = service.returnRewardStateForNewsReplyV2(replyId);
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }

    /**
     * 新闻标签菜单查询
     * @param userId            用户id
     * @param tagSourcesType    数据源租户之见对应类型,不可空
     */
    public DisposableResourceSubscriber getNewsTagsMenu(String userId, int tagSourcesType,
                                                        ResponseCallback callback,
                                                        LifecycleTransformer lifecycle){
        // userId and tagSourcesType go to the service as plain arguments, with no request object
        // or header map.
        io.reactivex.Flowable flowable = service.getNewsTagsMenuByUserId(userId, tagSourcesType);
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }

    /**
     * 新闻资讯/根据标签获取推荐新闻资讯需要使用动态访问策略（分页）
     */
    public DisposableResourceSubscriber getRecommendNewsListByTags(final GetRecommendNewsListDataByTagsReq req, final ResponseCallback callback, LifecycleTransformer lifecycle){
        // Same headers-plus-body call shape as getLatestNewsListByTags; any paging fields travel
        // inside req.
        io.reactivex.Flowable flowable = service.getRecommendNewsListDataByTags(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycle != null ? flowable.compose(lifecycle) : flowable, callback);
    }
}
