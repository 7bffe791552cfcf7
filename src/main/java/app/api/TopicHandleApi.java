/*
 * Turns calls on one service into callback-style requests, covering replies, comments, likes,
 * votes, rewards, purchases, masking, deletion, sharing and tasks. Every public method follows the
 * same path. It asks the service for a Flowable, wraps it with the caller's LifecycleTransformer
 * when one is given, and passes the result to RequestHelper.subscribe with the ResponseCallback.
 * It then returns the subscriber that call produces. Methods differ only in how they shape
 * arguments: most send a request object with its own header map, some send plain ids, and a few
 * send JSON text or a built value. The only state is the service reference fixed in the
 * constructor, so calls can come in any order.
 */
package app.api;

import apiconfig.ApiClient;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import callback.ResponseCallback;
import net.evmedor.retrofit.api.AppTopicHandleService;
import net.evmedor.retrofit.bean.req.AddOrderEvaluationReq;
import net.evmedor.retrofit.bean.req.AddReplyCommentReq;
import net.evmedor.retrofit.bean.req.AddRewardMoneyReq;
import net.evmedor.retrofit.bean.req.AddTopicAttachMultimediaReq;
import net.evmedor.retrofit.bean.req.AddTopicNewTaskReq;
import net.evmedor.retrofit.bean.req.AddTopicNewTaskScoreReq;
import net.evmedor.retrofit.bean.req.AddTopicReplyReq;
import net.evmedor.retrofit.bean.req.AdoptedTopicReplyReq;
import net.evmedor.retrofit.bean.req.AuthorChangeMaskedStateReq;
import net.evmedor.retrofit.bean.req.BuyTopicResourceReq;
import net.evmedor.retrofit.bean.req.CancelAskForInvitedUserInTopicReq;
import net.evmedor.retrofit.bean.req.CancelRefundApplicationReq;
import net.evmedor.retrofit.bean.req.ChangeMaskedStateByReplyIdReq;
import net.evmedor.retrofit.bean.req.CollectTopicReq;
import net.evmedor.retrofit.bean.req.ExchangeUserGiftReq;
import net.evmedor.retrofit.bean.req.ForwardTopicReq;
import net.evmedor.retrofit.bean.req.GetRenleTixRankReq;
import net.evmedor.retrofit.bean.req.GetRenleTixTraceReq;
import net.evmedor.retrofit.bean.req.GetUserVoteGiftReq;
import net.evmedor.retrofit.bean.req.GetVoteTopicInfoReq;
import net.evmedor.retrofit.bean.req.GiveTopicOrReplyLikeReq;
import net.evmedor.retrofit.bean.req.ResetAdoptTopicReq;
import net.evmedor.retrofit.bean.req.ScoreForReplyInInviteReq;
import net.evmedor.retrofit.bean.req.StickyTopicByHostTypeReq;
import net.evmedor.retrofit.bean.req.TopicAttachMultimediaUpdateReq;
import net.evmedor.retrofit.bean.req.TopicResourcePublishReq;
import net.evmedor.retrofit.bean.req.TopicSharingPublishReq;
import net.evmedor.retrofit.bean.req.UpdateCGCompetitionSharingStateReq;
import net.evmedor.retrofit.bean.req.UpdateCGCompetitionTopicSharingReq;
import net.evmedor.retrofit.bean.req.UpdateTopicNewTaskReq;
import net.evmedor.retrofit.bean.req.VoteForTopicReq;
import json.JsonUtils;
import request.RequestHelper;

/**
 * Keeps no data between requests; each call builds its own Flowable and subscriber, and the single
 * field never changes after construction.
 */
public class TopicHandleApi {
    /**
     * 取消退款申请
     */
    public DisposableResourceSubscriber cancelRefundApplication(CancelRefundApplicationReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The header map is read from the same request object that is then passed as the second
        // argument, so both must be filled in before this call.
        io.reactivex.Flowable observable = topicHandleService
                .cancelRefundApplication(req.getHeaderMap(), req);
        // A null transformer leaves the stream unbound, so the request runs until it finishes or
        // the caller disposes the returned subscriber.
        if (lifecycleTransformer != null) {
            // compose returns a new Flowable rather than changing the old one, so the result must
            // be reassigned or the lifecycle binding would be lost.
            observable = observable.compose(lifecycleTransformer);
        }
        // The callback is attached only here, after any transformer; handing over the uncomposed
        // stream would skip the lifecycle cut-off.
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * Declared below the first method but assigned in the constructor, which runs before any
     * instance method, so methods never see it unset.
     */
    private final AppTopicHandleService topicHandleService;

    /**
     * A new service instance is requested from ApiClient for every TopicHandleApi constructed, and
     * all methods share it.
     */
    public TopicHandleApi() {
        // createService is given the interface class and yields the object whose methods supply
        // every Flowable used below.
        topicHandleService = ApiClient.getInstance()
                .createService(AppTopicHandleService.class);
    }


    /**
     * 获取投票话题信息
     */
    public DisposableResourceSubscriber getVoteTopicInfo(GetVoteTopicInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The request carries its own headers, which travel with the vote query alongside the
        // request fields.
        io.reactivex.Flowable observable = topicHandleService
                .getVoteTopicInfo(req.getHeaderMap(), req);
        // For example, with a transformer from RxLifecycle bound to a destroy event, the composed
        // stream ends when that event arrives; with null, the raw Flowable is subscribed.
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        // The returned subscriber lets the caller dispose this query early, independent of any
        // lifecycle transformer.
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * 话题点赞
     */
    public DisposableResourceSubscriber giveTopicOrReplyLike(GiveTopicOrReplyLikeReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // One request type serves both topic and reply likes; what is liked is decided by the
        // request's own fields, not by a separate method.
        io.reactivex.Flowable observable = topicHandleService
                .giveTopicOrReplyLike(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        // Returning the subscriber lets a screen cancel a like still in flight, for example when
        // the user leaves before the response.
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 处理外部分享奖励
     */
    public DisposableResourceSubscriber handleRewardForExternalShare(int topicId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Only the topic id is sent, with no header map or request object, unlike the
        // request-based methods.
        io.reactivex.Flowable observable = topicHandleService
                .handleRewardForExternalShare(topicId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 邀请回复
     */
    public DisposableResourceSubscriber inviteToReply(int id, int hostType, String invitedUserId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The three values are forwarded positionally, so the order id, hostType, invitedUserId
        // must match the service method's parameters.
        io.reactivex.Flowable observable = topicHandleService
                .inviteToReply(id, hostType, invitedUserId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 检测多媒体是否合规
     */
    public DisposableResourceSubscriber judgeTopicResourceMultimediaLegal(String url, String cosOriginId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Both strings go to the service unchanged; no checking of the URL or id is done on this
        // side.
        io.reactivex.Flowable observable = topicHandleService
                .judgeTopicResourceMultimediaLegal(url, cosOriginId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 重置采纳话题
     */
    public DisposableResourceSubscriber resetAdoptTopic(ResetAdoptTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Uses the same header-map-plus-request pattern as adoptedTopicReply.
        io.reactivex.Flowable observable = topicHandleService
                .resetAdoptTopic(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 返回标识用户是否打赏过该话题
     */
    public DisposableResourceSubscriber returnRewardStateForAddTopicV2(int id, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Takes a bare int id with no headers; the answer arrives only through the callback.
        io.reactivex.Flowable observable = topicHandleService
                .returnRewardStateForAddTopicV2(id);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 返回标识用户是否打赏过该话题评定
     */
    public DisposableResourceSubscriber returnRewardStateForOrderEvaluationV2(int id, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Same shape as returnRewardStateForAddTopicV2, but the id is routed to the
        // order-evaluation service method.
        io.reactivex.Flowable observable = topicHandleService
                .returnRewardStateForOrderEvaluationV2(id);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 返回标识用户是否打赏过该话题回复评论
     */
    public DisposableResourceSubscriber returnRewardStateForReplyCommentV2(int replyId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The argument is a reply id, not a topic id, so passing a topic id here would query the
        // wrong record.
        io.reactivex.Flowable observable = topicHandleService
                .returnRewardStateForReplyCommentV2(replyId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 为邀请回复评分
     */
    public DisposableResourceSubscriber scoreForReplyInInvite(ScoreForReplyInInviteReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The score values live inside the request object; this method adds nothing besides its
        // header map.
        io.reactivex.Flowable observable = topicHandleService
                .scoreForReplyInInvite(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 返回标识用户是否打赏过该话题回复
     */
    public DisposableResourceSubscriber returnRewardStateForTopicReplyV2(int topicReplyId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Expects the topic reply's id; the like-named methods above take topic, evaluation and
        // reply-comment ids respectively.
        io.reactivex.Flowable observable = topicHandleService
                .returnRewardStateForTopicReplyV2(topicReplyId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 根据主机类型主机id来置顶作品
     */
    public DisposableResourceSubscriber stickyTopicByHostType(StickyTopicByHostTypeReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Host type and host id are read from the request object rather than being separate
        // parameters.
        io.reactivex.Flowable observable = topicHandleService
                .stickyTopicByHostType(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 更新Topic关联多媒体地址
     */
    public DisposableResourceSubscriber updateAttachMediaUrl(String jsonString, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The caller must supply already-serialized JSON, which is passed through untouched;
        // compare updateTopicResourceAttachMediaUrl, which serializes its request itself.
        io.reactivex.Flowable observable = topicHandleService
                .updateAttachMediaUrl(jsonString);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 更新作品竞赛分享状态
     */
    public DisposableResourceSubscriber updateCGCompetitionSharingState(UpdateCGCompetitionSharingStateReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The sharing state to set is carried inside the request, sent together with its header
        // map.
        io.reactivex.Flowable observable = topicHandleService
                .updateCGCompetitionSharingState(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 作品竞赛：用户提交作品至比赛
     */
    public DisposableResourceSubscriber updateCGCompetitionTopicSharing(UpdateCGCompetitionTopicSharingReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Follows the same request-with-headers pattern as updateCGCompetitionSharingState, for a
        // different service method.
        io.reactivex.Flowable observable = topicHandleService
                .updateCGCompetitionTopicSharing(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 更新任务
     */
    public DisposableResourceSubscriber updateTopicNewTask(UpdateTopicNewTaskReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Task fields to change are read by the service from the request object, alongside its
        // header map.
        io.reactivex.Flowable observable = topicHandleService
                .updateTopicNewTask(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 更新资源
     */
    public DisposableResourceSubscriber updateTopicResource(String requestId, String topicResourceId, int status, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Arguments are forwarded in order requestId, topicResourceId, status; the two ids are
        // both Strings, so swapping them would compile but target the wrong resource.
        io.reactivex.Flowable observable = topicHandleService
                .updateTopicResource(requestId, topicResourceId, status);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 更新TopicResource关联多媒体地址
     */
    public DisposableResourceSubscriber updateTopicResourceAttachMediaUrl(TopicAttachMultimediaUpdateReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // JsonUtils.toJson turns the request into text here, and no header map is sent for this
        // call.
        io.reactivex.Flowable observable = topicHandleService
                .updateTopicResourceAttachMediaUrl(JsonUtils.toJson(req));
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 为话题投票
     */
    public DisposableResourceSubscriber voteForTopic(VoteForTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Vote details and headers both come from the request object.
        io.reactivex.Flowable observable = topicHandleService
                .voteForTopic(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 添加订单评论
     */
    public DisposableResourceSubscriber addOrderEvaluation(AddOrderEvaluationReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The blank line after the call is only spacing; the steps match the other request-based
        // methods.
        io.reactivex.Flowable observable = topicHandleService
                .addOrderEvaluation(req.getHeaderMap(), req);

        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 话题回复添加评论
     */
    public DisposableResourceSubscriber addReplyComment(AddReplyCommentReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The comment text and target reply are read from the request object, with its headers
        // passed first.
        io.reactivex.Flowable observable = topicHandleService
                .addReplyComment(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }

        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * Sends a reward through the V2 service method using the request's header map and the request
     * itself, then subscribes like the rest.
     */
    public DisposableResourceSubscriber addRewardMoneyV2(AddRewardMoneyReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = topicHandleService
                .addRewardMoneyV2(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }

        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 添加话题关联多媒体
     */
    public DisposableResourceSubscriber addTopicAttachMultimedia(AddTopicAttachMultimediaReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // req.build() is called here and its result is the only argument, so no header map is sent
        // and the request must be complete before this call.
        io.reactivex.Flowable observable = topicHandleService
                .addTopicAttachMultimedia(req.build());
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }

        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 创建创建作品任务
     */
    public DisposableResourceSubscriber addTopicNewTask(AddTopicNewTaskReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Creates a task from the request object; the same lifecycle and subscribe steps follow.
        io.reactivex.Flowable observable = topicHandleService
                .addTopicNewTask(req.getHeaderMap(), req);

        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }

        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 添加任务评分
     */
    public DisposableResourceSubscriber addTopicNewTaskScore(AddTopicNewTaskScoreReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The score is attached to a task identified inside the request, not by a separate
        // parameter.
        io.reactivex.Flowable observable = topicHandleService
                .addTopicNewTaskScore(req.getHeaderMap(), req);

        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }

        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 添加话题回复
     */
    public DisposableResourceSubscriber addTopicReply(AddTopicReplyReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Header map and request are both taken from one object, so filling the headers after this
        // call has no effect on the sent request.
        io.reactivex.Flowable observable = topicHandleService
                .addTopicReply(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }

        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 发布话题资源
     */
    public DisposableResourceSubscriber addTopicResource
    (TopicResourcePublishReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Unlike most methods, the header map is sent with a JSON string of the request instead of
        // the request object itself.
        io.reactivex.Flowable observable = topicHandleService
                .addTopicResource(req.getHeaderMap(), JsonUtils.toJson(req));
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 添加分享话题
     */
    public DisposableResourceSubscriber addTopicSharing(TopicSharingPublishReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Mirrors addTopicResource: headers go separately, and the request is serialized to JSON
        // before reaching the service.
        io.reactivex.Flowable observable = topicHandleService
                .addTopicSharing(req.getHeaderMap(), JsonUtils.toJson(req));
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 采纳话题回复
     */
    public DisposableResourceSubscriber adoptedTopicReply(AdoptedTopicReplyReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Which reply is adopted is carried by the request; resetAdoptTopic uses the same shape to
        // undo it.
        io.reactivex.Flowable observable = topicHandleService
                .adoptedTopicReply(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 屏蔽和取消屏蔽列表
     */
    public DisposableResourceSubscriber authorChangeMaskedState(AuthorChangeMaskedStateReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // One request type covers both masking and unmasking; the target state is a field of the
        // request.
        io.reactivex.Flowable observable = topicHandleService
                .authorChangeMaskedState(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 购买资源
     */
    public DisposableResourceSubscriber buyTopicResourceV2(BuyTopicResourceReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The purchase goes through the V2 service method, with the request's own headers.
        io.reactivex.Flowable observable = topicHandleService
                .buyTopicResourceV2(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 取消邀请回复
     */
    public DisposableResourceSubscriber cancelAskForInvitedUserInTopic(CancelAskForInvitedUserInTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Reverses inviteToReply, but through a request object instead of positional ids.
        io.reactivex.Flowable observable = topicHandleService
                .cancelAskForInvitedUserInTopic(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 根据回复ID屏蔽和取消屏蔽
     */
    public DisposableResourceSubscriber changeMaskedStateByReplyId(ChangeMaskedStateByReplyIdReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Masks or unmasks by reply id, as opposed to authorChangeMaskedState, which works from
        // its own request type.
        io.reactivex.Flowable observable = topicHandleService
                .changeMaskedStateByReplyId(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * 收藏话题
     */
    public DisposableResourceSubscriber collectTopic(CollectTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Same request-with-headers pattern, used here to collect a topic.
        io.reactivex.Flowable observable = topicHandleService
                .collectTopic(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 删除订单评论
     */
    public DisposableResourceSubscriber deleteOrderEvaluation(String topicId, int hostType, int type, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // The topic id is a String here while other methods take int ids; hostType and type are
        // both ints, so their order must be kept.
        io.reactivex.Flowable observable = topicHandleService
                .deleteOrderEvaluation(topicId, hostType, type);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 删除回复评论
     */
    public DisposableResourceSubscriber deleteReplyComment(String commentId, int hostType, int type, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Same three-argument shape as deleteOrderEvaluation, with the first value being a comment
        // id.
        io.reactivex.Flowable observable = topicHandleService
                .deleteReplyComment(commentId, hostType, type);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * 删除话题
     */
    public DisposableResourceSubscriber deleteTopic(String topicId, int hostType, int type, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Forwards topicId, hostType and type positionally; an unexpected type value is passed on
        // unchecked.
        io.reactivex.Flowable observable = topicHandleService
                .deleteTopic(topicId, hostType, type);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * 删除话题回复
     */
    public DisposableResourceSubscriber deleteTopicReply(String replyId, int hostType, int type, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // Deletes by reply id with the same hostType and type pair as the other delete methods.
        io.reactivex.Flowable observable = topicHandleService
                .deleteTopicReply(replyId, hostType, type);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }


    /**
     * 兑换用户礼品
     */
    public DisposableResourceSubscriber exchangeUserGift(ExchangeUserGiftReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Gift selection and headers both come from the request object.
        io.reactivex.Flowable observable = topicHandleService
                .exchangeUserGift(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 转发话题
     */
    public DisposableResourceSubscriber forwardTopicV2(ForwardTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Routes to the V2 forward method on the service, sending the request's header map with
        // it.
        io.reactivex.Flowable observable = topicHandleService
                .forwardTopicV2(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 获取正则匹配字符串
     */
    public DisposableResourceSubscriber getRegularMatchString(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        // The only method with no inputs besides callback and transformer; the service call takes
        // no arguments.
        io.reactivex.Flowable observable = topicHandleService
                .getRegularMatchString();
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 获取话题票数排名
     */
    public DisposableResourceSubscriber getRenleTixRank(GetRenleTixRankReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Ranking filters are carried by the request; results reach the callback.
        io.reactivex.Flowable observable = topicHandleService
                .getRenleTixRank(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 获取用户投票记录
     */
    public DisposableResourceSubscriber getRenleTixTrace(GetRenleTixTraceReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Vote history lookup uses the same header-map-plus-request shape as getRenleTixRank.
        io.reactivex.Flowable observable = topicHandleService
                .getRenleTixTrace(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 获取用户投票礼物
     */
    public DisposableResourceSubscriber getUserVoteGift(GetUserVoteGiftReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Gift list lookup; headers and query fields both come from req.
        io.reactivex.Flowable observable = topicHandleService
                .getUserVoteGift(req.getHeaderMap(), req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.subscribe(observable, callback);
    }

    /**
     * 获取话题可邀请的推荐用户
     */
    public DisposableResourceSubscriber getRecommendCanInvitedUser(String code, int topicId, int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // The public method forwards to the service's V2 variant, passing code, topicId and userId
        // in that order.
        io.reactivex.Flowable observable = topicHandleService.getRecommendCanInvitedUserV2(code, topicId, userId);
        // A condensed form of the null check used elsewhere; for example, with a null transformer
        // the original Flowable is subscribed directly.
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }
}
