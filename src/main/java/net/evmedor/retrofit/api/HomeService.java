/*
 * Defines the Retrofit endpoints under Home/ for three groups of calls: news comment replies,
 * nested replies and their likes; requesting a WeChat prepay ID and polling WeChat or Alipay
 * payment results; and per-product payment-completion notices. A Retrofit instance created
 * elsewhere turns the interface into an implementation. Every method is a POST whose path is
 * APP_MANAGER plus an action name, resolved against that instance's base URL. Reply and like calls
 * send the code header with plain query parameters. The prepay call sends caller-built headers and
 * a request object that the configured converter writes as the body. A returned Flowable sends
 * nothing until subscribed.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetWeiXinPrepayIdReq;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {
    String APP_MANAGER = "Home/";

    /**获取微信支付结果*/
    @POST(APP_MANAGER + "GetWeiXinPayResult")
    Flowable<Response> getWeiXinPayResult(@Query("userId") int userId, @Query("orderNo") String weiXinOutTradeNo);

    /**发送评论回复*/
    @POST(APP_MANAGER + "NewsReply_Add_Ajax")
    Flowable<Response> newsReply(@Header("code") String yanZheng, @Query("dataId") String dataId, @Query("userId") String userId, @Query("content") String content);

    /**删除评论回复*/
    @POST(APP_MANAGER + "NewsReply_Delete_Ajax")
    Flowable<Response> newsReplyDelete(@Header("code") String yanZheng, @Query("replyId") String replyId, @Query("userId") String userId);

    /**发送点赞或取消点赞评论回复*/
    @POST(APP_MANAGER + "NewsReplyParise_AddOrCancel_Ajax")
    Flowable<Response> newsReplyParise(@Header("code") String yanZheng, @Query("replyId") String replyId, @Query("userId") String userId, @Query("isAddParise") String isAddParise);

    /**发送回复回复*/
    @POST(APP_MANAGER + "NewsReplyToReply_Add_Ajax")
    Flowable<Response> newsReplyToReply(@Header("code") String yanZheng, @Query("replyId") String replyId, @Query("userId") String userId, @Query("content") String content);

    /**删除回复回复*/
    @POST(APP_MANAGER + "NewsReplyToReply_Delete_Ajax")
    Flowable<Response> newsReplyToReplyDelete(@Header("code") String yanZheng, @Query("replyIdToReplyId") String replyToReplyId, @Query("userId") String userId);

    /**发送点赞或取消点赞回复回复*/
    @POST(APP_MANAGER + "NewsReplyToReplyParise_AddOrCancel_Ajax")
    Flowable<Response> newsReplyToReplyParise(@Header("code") String yanZheng, @Query("replyToReplyId") String replyToReplyId, @Query("userId") String userId, @Query("isAddParise") String isAddParise);

    /**发送回复回复的回复*/
    @POST(APP_MANAGER + "NewsReplyToReplyToReply_Add_Ajax")
    Flowable<Response> newsReplyToReplyToReply(@Header("code") String yanZheng, @Query("replyToReplyId") String replyToReplyId, @Query("userId") String userId, @Query("content") String content);

    /**
     *  获取微信统一下单返回的预支付订单ID
     * */
    @POST(APP_MANAGER + "GetWeiXinPrepayId")
    Flowable<Response> getWeiXinPrepayId(@HeaderMap Map<String, String> headerMap, @Body GetWeiXinPrepayIdReq getWeiXinPrepayIdReq);

    /**获取支付宝支付结果*/
    @POST(APP_MANAGER + "GetAliPayResult")
    Flowable<Response> getAliPayResult(@Query("userId") int userId, @Query("orderNo") String orderNo);

    /**课程支付完成通知*/
    @POST(APP_MANAGER + "NotifyCoursePayment")
    Flowable<Response> notifyCoursePayment(@Query("orderNo") String orderNo, @Query("productId") String productId, @Query("price") String price, @Query("payType") String payType);

    /**礼物支付完成通知*/
    @POST(APP_MANAGER + "NotifyGiftPayment")
    Flowable<Response> notifyGiftPayment(@Query("orderNo") String orderNo, @Query("productId") String productId, @Query("price") String price);

    /**充值支付完成通知*/
    @POST(APP_MANAGER + "NotifyRechargePayment")
    Flowable<Response> notifyRechargePayment(@Query("orderNo") String orderNo, @Query("productId") String productId, @Query("price") String price, @Query("payType") String payType);

    /**资源支付完成通知*/
    @POST(APP_MANAGER + "NotifyResourcePayment")
    Flowable<Response> notifyResourcePayment(@Query("orderNo") String orderNo, @Query("productId") String productId, @Query("price") String price, @Query("payType") String payType);

    /**话题支付完成通知*/
    @POST(APP_MANAGER + "NotifyTopicPayment")
    Flowable<Response> notifyTopicPayment(@Query("orderNo") String orderNo, @Query("productId") String productId, @Query("price") String price);

    /**视频支付完成通知*/
    @POST(APP_MANAGER + "NotifyVideoPayment")
    Flowable<Response> notifyVideoPayment(@Query("orderNo") String orderNo, @Query("productId") String productId, @Query("price") String price, @Query("payType") String payType);

    /**VIP支付完成通知*/
    @POST(APP_MANAGER + "NotifyVipPayment")
    Flowable<Response> notifyVipPayment(@Query("orderNo") String orderNo, @Query("productId") String productId, @Query("price") String price, @Query("payType") String payType);
}
