/*
 * Declares the write-side topic endpoints (publishing, replies, rewards, voting, masking, deletion
 * and orders) as a Retrofit service. Each is a POST under the APP_TOPIC_HANDLE prefix and returns
 * a Flowable<Response>. Requests use several encodings. Most pair a caller-built header map with a
 * serialized request object. addTopicResource and addTopicSharing send an already-serialized JSON
 * string as a form field, and addTopicAttachMultimedia sends multipart parts. The rest use query
 * parameters, some with a code header. Callers must build the JSON strings and comma-separated id
 * lists themselves, because these methods pass strings through unchanged.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AddOrderEvaluationReq;
import net.evmedor.retrofit.bean.req.AddReplyCommentReq;
import net.evmedor.retrofit.bean.req.AddRewardMoneyReq;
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
import net.evmedor.retrofit.bean.req.UpdateCGCompetitionSharingStateReq;
import net.evmedor.retrofit.bean.req.UpdateCGCompetitionTopicSharingReq;
import net.evmedor.retrofit.bean.req.UpdateTopicNewTaskReq;
import net.evmedor.retrofit.bean.req.VoteForTopicReq;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface AppTopicHandleService {
    /**
     * This prefix is lower case and used exactly as written, while the resource service's prefix
     * is capitalised differently, so each prefix must keep its own case. It is relative like the
     * others: with a base URL ending in .../api/, APP_TOPIC_HANDLE + "DeleteTopic" resolves to
     * .../api/app/topichandle/DeleteTopic.
     */
    public static final String APP_TOPIC_HANDLE = "app/topichandle/";

    /**
     * 添加图文内容
     *
     * @param addTopicMultimediaReqMap 参数集合
     */
    @Multipart
    @POST(APP_TOPIC_HANDLE + "AddTopicAttachMultimedia")
    Flowable<Response> addTopicAttachMultimedia(@PartMap Map<String, RequestBody> addTopicMultimediaReqMap);




    /**
     * 添加点子
     *
     * @param addTopicNewTaskReq 参数
     */
    @POST(APP_TOPIC_HANDLE + "AddTopicNewTask")
    Flowable<Response> addTopicNewTask(@HeaderMap Map<String, String> header,@Body AddTopicNewTaskReq addTopicNewTaskReq);

    /**
     * 更新点子
     *
     * @param updateTopicNewTask 参数
     */
    @POST(APP_TOPIC_HANDLE + "UpdateTopicNewTask")
    Flowable<Response> updateTopicNewTask(@HeaderMap Map<String, String> header, @Body UpdateTopicNewTaskReq updateTopicNewTask);

    /**
     * 新增/更新点子评分
     *
     * @param addTopicNewTaskScoreReq 参数
     */
    @POST(APP_TOPIC_HANDLE + "AddTopicNewTaskScore")
    Flowable<Response> addTopicNewTaskScore(@HeaderMap Map<String, String> header, @Body AddTopicNewTaskScoreReq addTopicNewTaskScoreReq);

    /**
     * 更新权限内容为已解锁状态
     *
     * @param attachMultimediaJson ir_toil_attach_multimedia表的id集合json
     */
    @POST(APP_TOPIC_HANDLE + "UpdateAttachMediaUrl")
    Flowable<Response> updateAttachMediaUrl(@Query("resourceJson") String attachMultimediaJson);

    /**
     * 添加创作资源
     *
     * @param topicResourcePublishJson 参数json
     * @param httpHeader               头信息
     */
    @FormUrlEncoded
    @POST(APP_TOPIC_HANDLE + "AddTopicResource")
    Flowable<Response> addTopicResource(@HeaderMap Map<String, String> httpHeader, @Field("topicResourcePublishJson") String topicResourcePublishJson);

    /**
     * 更新权限内容为已解锁状态
     *
     * @param attachMultimediaJson ir_toil_attach_multimedia表的id集合json
     */
    @POST(APP_TOPIC_HANDLE + "UpdateTopicResourceAttachMediaUrl")
    Flowable<Response> updateTopicResourceAttachMediaUrl(@Query("resourceJson") String attachMultimediaJson);

    /**
     * 修改创作资源
     *
     * @param code                     获得用户id
     * @param topicResourcePublishJson 参数json
     * @param topicId                  话题id
     */
    @POST(APP_TOPIC_HANDLE + "UpdateTopicResource")
    Flowable<Response> updateTopicResource(@Header("code") String code, @Query("topicResourcePublishJson") String topicResourcePublishJson, @Query("topicId") int topicId);

    /**
     * 添加内容分享
     *
     * @param topicSharingPublishJson 参数json
     * @param httpHeader              头信息
     */
    @FormUrlEncoded
    @POST(APP_TOPIC_HANDLE + "AddTopicSharing")
    Flowable<Response> addTopicSharing(@HeaderMap Map<String, String> httpHeader, @Field("topicSharingPublishJson") String topicSharingPublishJson);

    /**
     * 批量判断资源是否合法
     *
     * @param widthArrs  多个资源的宽度的集合
     * @param heightArrs 多个资源的高度的集合
     */
    @POST(APP_TOPIC_HANDLE + "JudgeTopicResourceMultimediaLegal")
    Flowable<Response> judgeTopicResourceMultimediaLegal(@Query("widthArrs") String widthArrs, @Query("heightArrs") String heightArrs);

    /**
     * 采纳回复
     *
     * @param topicReplyAdoptReq 采纳回复的参数实体
     */
    @POST(APP_TOPIC_HANDLE + "AdoptedTopicReply")
    Flowable<Response> adoptedTopicReply(@HeaderMap Map<String, String> header, @Body AdoptedTopicReplyReq topicReplyAdoptReq);

    /**
     * 作者改变遮盖状态
     *
     * @param authorChangeMaskedStateReq 参数集合
     */
    @POST(APP_TOPIC_HANDLE + "AuthorChangeMaskedState")
    Flowable<Response> authorChangeMaskedState(@HeaderMap Map<String, String> header, @Body AuthorChangeMaskedStateReq authorChangeMaskedStateReq);

    /**
     * 添加悬赏,v2版本
     *
     * @param addRewardMoneyReq 添加悬赏的参数实体
     */
    @POST(APP_TOPIC_HANDLE + "AddRewardMoneyV2")
    Flowable<Response> addRewardMoneyV2(@HeaderMap Map<String, String> header, @Body AddRewardMoneyReq addRewardMoneyReq);

    /**
     * 根据原始的topicResource信息购买v2
     *
     * @param buyTopicResourceReq 根据原始的topicResource信息购买参数
     */
    @POST(APP_TOPIC_HANDLE + "BuyTopicResourceV2")
    Flowable<Response> buyTopicResourceV2(@HeaderMap Map<String, String> header, @Body BuyTopicResourceReq buyTopicResourceReq);

    /**
     * 删除一个回复
     *
     * @param code    获得用户id,可为空
     * @param userId  用户id
     * @param replyId 回复id
     */
    @POST(APP_TOPIC_HANDLE + "DeleteTopicReply")
    Flowable<Response> deleteTopicReply(@Header("code") String code, @Query("userId") int userId, @Query("replyId") int replyId);

    /**
     * 获得指定主题话题和用户关注点下的推荐邀请人员
     *
     * @param code        获得用户id,可为空
     * @param topicId     话题id
     * @param curUserId 当前用户id
     */
    @POST(APP_TOPIC_HANDLE + "GetRecommendCanInvitedUserV2")
    Flowable<Response> getRecommendCanInvitedUserV2(@Header("code") String code, @Query("topicId") int topicId, @Query("curUserId") int curUserId);

    /**
     * 取消申请失效用户
     *
     * @param cancelAskForInvitedUserInTopicReq 参数
     */
    @POST(APP_TOPIC_HANDLE + "CancelAskForInvitedUserInTopic")
    Flowable<Response> cancelAskForInvitedUserInTopic(@HeaderMap Map<String, String> header, @Body CancelAskForInvitedUserInTopicReq cancelAskForInvitedUserInTopicReq);

    /**
     * 批量邀请受邀用户参与到指定话题中(orderType订单成交模式，其中0:无模式(默认为0)，1:托管模式，2,预约模式)
     *
     * @param recordId 话题Id
     * @param currentUserId  当前用户id
     * @param beInvitedUserArrStr 被邀请的用户id的集合串，逗号隔开
     */
    @POST(APP_TOPIC_HANDLE + "InviteToReply")
    Flowable<Response> inviteToReply(@Query("recordId") int recordId, @Query("currentUserId") int currentUserId, @Query("beInvitedUserArrStr") String beInvitedUserArrStr);

    /**
     * 邀请回复评分
     *
     * @param scoreForReplyInInviteReq 邀请回复评分的参数
     */
    @POST(APP_TOPIC_HANDLE + "ScoreForReplyInInvite")
    Flowable<Response> scoreForReplyInInvite(@HeaderMap Map<String, String> header, @Body ScoreForReplyInInviteReq scoreForReplyInInviteReq);

    /**
     * 置顶话题回复的属性
     *
     * @param stickyTopicByHostTypeReq 置顶话题的参数实体
     */
    @POST(APP_TOPIC_HANDLE + "StickyTopicByHostType")
    Flowable<Response> stickyTopicByHostType(@HeaderMap Map<String, String> header, @Body StickyTopicByHostTypeReq stickyTopicByHostTypeReq);

    /**
     * 更改话题回复遮挡标记
     *
     * @param changeMaskedStateByReplyIdReq 参数
     */
    @POST(APP_TOPIC_HANDLE + "ChangeMaskedStateByReplyId")
    Flowable<Response> changeMaskedStateByReplyId(@HeaderMap Map<String, String> header, @Body ChangeMaskedStateByReplyIdReq changeMaskedStateByReplyIdReq);

    /**
     * 投注一个话题
     *
     * @param voteForTopic 投注一个话题参数实体
     */
    @POST(APP_TOPIC_HANDLE + "VoteForTopic")
    Flowable<Response> voteForTopic(@HeaderMap Map<String, String> header, @Body VoteForTopicReq voteForTopic);

    /**
     * 获取投注详情
     *
     * @param getVoteTopicInfoReq 获取投注详情的参数实体
     */
    @POST(APP_TOPIC_HANDLE + "GetVoteTopicInfo")
    Flowable<Response> getVoteTopicInfo(@HeaderMap Map<String, String> header, @Body GetVoteTopicInfoReq getVoteTopicInfoReq);

    /**
     * 点赞话题
     *
     * @param giveTopicOrReplyLikeReq 点赞话题参数实体
     */
    @POST(APP_TOPIC_HANDLE + "GiveTopicOrReplyLike")
    Flowable<Response> giveTopicOrReplyLike(@HeaderMap Map<String, String> header, @Body GiveTopicOrReplyLikeReq giveTopicOrReplyLikeReq);


    /**
     * 获取发布创意任务是否可以返回悬赏状态,v2，新增返回付款期限（没有侍酒师认领则变成无效回复，返回分钟）
     *
     * @param userId 用户id
     */
    @POST(APP_TOPIC_HANDLE + "ReturnRewardStateForAddTopicV2")
    Flowable<Response> returnRewardStateForAddTopicV2(@Query("userId") int userId);

    /**
     * 获取回复是否可以返回悬赏状态,v2，新增返回付款期限（没有侍酒师认领则变成无效回复，返回分钟）
     *
     * @param userId 用户id
     */
    @POST(APP_TOPIC_HANDLE + "ReturnRewardStateForTopicReplyV2")
    Flowable<Response> returnRewardStateForTopicReplyV2(@Query("userId") int userId);

    /**
     * 获取美文是否可以返回悬赏状态,v2，新增返回付款期限（没有侍酒师认领则变成无效回复，返回分钟）
     *
     * @param userId 用户id
     */
    @POST(APP_TOPIC_HANDLE + "ReturnRewardStateForReplyCommentV2")
    Flowable<Response> returnRewardStateForReplyCommentV2(@Query("userId") int userId);

    /**
     * 获取订单评价是否可以返回悬赏状态,v2
     *
     * @param userId 用户id
     */
    @POST(APP_TOPIC_HANDLE + "ReturnRewardStateForOrderEvaluationV2")
    Flowable<Response> returnRewardStateForOrderEvaluationV2(@Query("userId") int userId);


    /**
     * 获取投票头三名
     *
     * @param getRenleTixRankReq 获取头三名的接口参数实体
     */
    @POST(APP_TOPIC_HANDLE + "GetRenleTixRank")
    Flowable<Response> getRenleTixRank(@HeaderMap Map<String, String> header, @Body GetRenleTixRankReq getRenleTixRankReq);

    /**
     * 获取投注后最新的轨迹
     *
     * @param getRenleTixTrace 获取投注后最新的轨迹参数实体
     */
    @POST(APP_TOPIC_HANDLE + "GetTopicVoteTracev2")
    Flowable<Response> getRenleTixTrace(@HeaderMap Map<String, String> header, @Body GetRenleTixTraceReq getRenleTixTrace);

    /**
     * 问答中回复使用
     * 添加一个回复（回复或采纳时检测悬赏进度状态，尽量减少点击量）
     *
     * @param addTopicReplyReq 添加一个回复参数实体
     */
    @POST(APP_TOPIC_HANDLE + "AddTopicReply")
    Flowable<Response> addTopicReply(@HeaderMap Map<String, String> header, @Body AddTopicReplyReq addTopicReplyReq);

    /**
     * 问答答服务订单评价(注意：当更改回复、余额数据时，请同步redis缓存数据)
     *
     * @param addOrderEvaluationReq 添加订单评价参数实体
     */
    @POST(APP_TOPIC_HANDLE + "AddOrderEvaluation")
    Flowable<Response> addOrderEvaluation(@HeaderMap Map<String, String> header, @Body AddOrderEvaluationReq addOrderEvaluationReq);


    /**
     * 新增一个评论回复(美文形式)(添加完毕需要删除到相应的sharing对应的缓存数据,再生成(注意：当更改回复、余额数据时，请同步redis缓存数据))
     *
     * @param addReplyCommentReq 添加一个评论回复参数实体
     */
    @POST(APP_TOPIC_HANDLE + "AddReplyComment")
    Flowable<Response> addReplyComment(@HeaderMap Map<String, String> header, @Body AddReplyCommentReq addReplyCommentReq);

    /**
     * 接收到微信回调的时候,分配红包资料
     *
     * @param userId 用户id
     */
    @POST(APP_TOPIC_HANDLE + "HandleRewardForExternalShare")
    Flowable<Response> handleRewardForExternalShare(@Query("userId") int userId);

    /**
     * 获取零售话题回复的缓存参数
     */
    @POST(APP_TOPIC_HANDLE + "GetRegularMatchString")
    Flowable<Response> getRegularMatchString();

    /**
     * 转发话题
     *
     * @param forwardTopicReq 话题转发参数实体
     */
    @POST(APP_TOPIC_HANDLE + "ForwardTopicV2")
    Flowable<Response> forwardTopicV2(@HeaderMap Map<String, String> header, @Body ForwardTopicReq forwardTopicReq);

    /**
     * 兑换用户礼物
     *
     * @param exchangeUserGiftReq 兑换用户礼物的参数实体
     */
    @POST(APP_TOPIC_HANDLE + "ExchangeUserGift")
    Flowable<Response> exchangeUserGift(@HeaderMap Map<String, String> header, @Body ExchangeUserGiftReq exchangeUserGiftReq);

    /**
     * 获得指定用户获得投票送礼的信息
     *
     * @param getUserVoteGiftReq 获得指定用户获得投票送礼的信息的参数实体
     */
    @POST(APP_TOPIC_HANDLE + "GetUserVoteGift")
    Flowable<Response> getUserVoteGift(@HeaderMap Map<String, String> header, @Body GetUserVoteGiftReq getUserVoteGiftReq);

    /**
     * 重置话题采纳
     *
     * @param resetAdoptTopic 重置话题采纳的参数实体
     */
    @POST(APP_TOPIC_HANDLE + "ResetAdoptTopic")
    Flowable<Response> resetAdoptTopic(@HeaderMap Map<String, String> header, @Body ResetAdoptTopicReq resetAdoptTopic);

    /**
     * 添加创艺订单订单
     * @param updateCGCompetitionTopicSharingReq 添加创艺订单订单的请求实体
     */
    @POST(APP_TOPIC_HANDLE + "UpdateCGCompetitionTopicSharing")
    Flowable<Response> updateCGCompetitionTopicSharing(@HeaderMap Map<String,String> header, @Body UpdateCGCompetitionTopicSharingReq updateCGCompetitionTopicSharingReq);

    /**
     * 批量修改参赛状态
     * @param updateCGCompetitionSharingStateReq 修改参赛状态的请求实体
     */
    @POST(APP_TOPIC_HANDLE + "UpdateCGCompetitionSharingState")
    Flowable<Response> updateCGCompetitionSharingState(@HeaderMap Map<String,String> header, @Body UpdateCGCompetitionSharingStateReq updateCGCompetitionSharingStateReq);

    /**
     * 删除话题
     */
    @POST(APP_TOPIC_HANDLE + "DeleteTopic")
    Flowable<Response> deleteTopic(@Header("code") String code, @Query("userId") int userId, @Query("topicId") int topicId);

    /**
     * 删除订单评价
     */
    @POST(APP_TOPIC_HANDLE + "DeleteOrderEvaluation")
    Flowable<Response> deleteOrderEvaluation(@Header("code") String code, @Query("userId") int userId, @Query("evaluationId") int evaluationId);

    /**
     * 删除回复批注
     */
    @POST(APP_TOPIC_HANDLE + "DeleteReplyComment")
    Flowable<Response> deleteReplyComment(@Header("code") String code, @Query("userId") int userId, @Query("commentId") int commentId);

    /**
     * 取消退款申请
     *
     * @param headander 头部参数
     * @param reasonForRefundReq 取消退款申请请求实体
     */
    @POST(APP_TOPIC_HANDLE + "CancelRefundApplication")
    Flowable<Response> cancelRefundApplication(@HeaderMap Map<String,String> headander, @Body CancelRefundApplicationReq reasonForRefundReq);

    /**
     * 收藏
     *
     * @param headander 头部参数
     * @param collectTopicReq 收藏请求实体
     */
    @POST(APP_TOPIC_HANDLE + "CollectTopic")
    Flowable<Response> collectTopic(@HeaderMap Map<String,String> headander, @Body CollectTopicReq collectTopicReq);
}
