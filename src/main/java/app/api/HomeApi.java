/*
 * Wraps HomeService calls for payment result checks, the WeChat prepay id request, news replies at
 * three nesting levels and payment notifications. Each method builds a raw Flowable from one
 * service call and composes the lifecycle transformer only when one is given. It then passes the
 * stream, with the ResponseCallback, to RequestHelper.subscribe. The service field is the only
 * state, and no method depends on another being called first. Reply and query methods return the
 * subscriber from RequestHelper; the payment notification methods return nothing.
 */
package app.api;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import apiconfig.ApiClient;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.HomeService;
import net.evmedor.retrofit.bean.req.GetWeiXinPrepayIdReq;
import callback.ResponseCallback;
import request.RequestHelper;

public class HomeApi {
    /**
     * Created when a HomeApi instance is constructed; every method below issues its request
     * through this one service object.
     */
    private final HomeService homeService = ApiClient.getInstance().createService(HomeService.class);


    /**
     * Forwards the integer order id and the out trade number unchanged, and hands the subscriber
     * that RequestHelper created back to the caller.
     */
    public DisposableResourceSubscriber getAliPayResult(int orderResid ,String outTradeNo,ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = homeService.getAliPayResult(orderResid,outTradeNo);
      // With a null transformer the stream is subscribed as built; a non-null one is applied
      // through compose first, so it wraps the request before RequestHelper sees it.
      return   RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);

    }

    /**
     * Same shape as getAliPayResult but calls the WeChat pay result service method; the order id
     * stays first and the trade number second.
     */
    public DisposableResourceSubscriber getWeiXinPayResult(int orderResid,String outTradeNo,ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = homeService.getWeiXinPayResult(orderResid,outTradeNo);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * request must not be null: getHeaderMap is called on it before the service call, so a null
     * would throw NullPointerException. The same bean is also passed as the second argument.
     */
    public DisposableResourceSubscriber getWeiXinPrepayId(GetWeiXinPrepayIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable= homeService.getWeiXinPrepayId(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);

    }

    /**
     * All four payload parameters are Strings, so the compiler cannot catch swapped arguments;
     * they go positionally to newsReply as token, content type, follow, object id, and any
     * reordering must change both sides.
     */
    public DisposableResourceSubscriber postNewsReply (String token,
                                                       String contentType,
                                                       String follow,
                                                       String objectId,
                                                               ResponseCallback responseCallback,

                                                               LifecycleTransformer lifecycle)  {
        Flowable observable = homeService.newsReply(  token,
                 contentType,
                 follow,
                 objectId);

        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);

    }

    /**
     * Takes replyReslibId and replyId as Strings and passes them, after the token, to
     * newsReplyDelete in that order; swapping them would still compile.
     */
    public DisposableResourceSubscriber deleteNewsReply (String token,
                                                         String replyReslibId,
                                                         String replyId,
                                                               ResponseCallback responseCallback,

                                                               LifecycleTransformer lifecycle)  {
                Flowable observable = homeService.newsReplyDelete( token,
                                                       replyReslibId,
                                                       replyId);

        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);

    }
    /**
     * isPraise is a String, not a boolean, and is forwarded unchanged as the last argument; the
     * caller must supply whatever value the service expects.
     */
    public DisposableResourceSubscriber praiseNewsReply (String token,
                                                         String replyReslibId,
                                                         String replyId,
                                                         String isPraise,
                                                               ResponseCallback responseCallback,

                                                               LifecycleTransformer lifecycle)  {
        Flowable observable = homeService.newsReplyParise( token,
                                                        replyReslibId,
                                                        replyId,
                                                        isPraise);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);





    }

    /**
     * Takes the same four Strings as postNewsReply and differs only in calling newsReplyToReply,
     * so the reply level is chosen by which method the caller uses, not by a flag.
     */
    public DisposableResourceSubscriber postNewsReplyToReply  (String token,
                                                               String contentType,
                                                       String follow,
                                                       String objectId,
                                                               ResponseCallback responseCallback,

                                                               LifecycleTransformer lifecycle){
                        Flowable observable = homeService.newsReplyToReply(  token,
                                                         contentType,
                                                          follow,
                                                         objectId);
             return    RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);

    }


    /**
     * Mirrors deleteNewsReply but targets newsReplyToReplyDelete; the identifiers keep the same
     * order, token then replyReslibId then replyId.
     */
    public DisposableResourceSubscriber deleteNewsReplyToReply (String token,
                                                                String replyReslibId,
                                                                String replyId,
                                                               ResponseCallback responseCallback,

                                                               LifecycleTransformer lifecycle){
          Flowable observable =      homeService. newsReplyToReplyDelete( token,
                                                  replyReslibId,
                                                  replyId);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }
    /**
     * Mirrors praiseNewsReply one level down; isPraise is again passed through as a String without
     * any check.
     */
    public DisposableResourceSubscriber praiseNewsReplyToReply (String token,
                                                                String replyReslibId,
                                                                String replyId,
                                                                String isPraise,
                                                               ResponseCallback responseCallback,

                                                               LifecycleTransformer lifecycle){
            Flowable observable =    homeService. newsReplyToReplyParise( token,
                                                         replyReslibId,
                                                         replyId,
                                                         isPraise);
             return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * Third nesting level of posting, with the same four String arguments in the same order as
     * postNewsReply.
     */
    public DisposableResourceSubscriber postNewsReplyToReplyToReply (String token,
                                                       String contentType,
                                                       String follow,
                                                       String objectId,
                                                               ResponseCallback responseCallback,

                                                               LifecycleTransformer lifecycle){
           Flowable observable= homeService.newsReplyToReplyToReply( token,
                                                         contentType,
                                                         follow,
                                                         objectId);
            return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);

    }

    /**
     * The payment notifications send the order, product and price, and the pay type where the
     * facade has one.
     */
    public void notifyCoursePayment(String orderNo, String productId, String price, String payType, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        // The subscriber that RequestHelper.subscribe returns is not passed back, so the caller
        // gets no reference to this request's subscriber.
        Flowable observable = homeService.notifyCoursePayment(orderNo, productId, price, payType);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * Takes three Strings before the callback, like notifyTopicPayment; price is a String here, so
     * any formatting of the amount has to happen before this call.
     */
    public void notifyGiftPayment(String orderNo, String productId, String price, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = homeService.notifyGiftPayment(orderNo, productId, price);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * Same four String arguments as notifyCoursePayment, in the same order: order number, product
     * id, price, pay type.
     */
    public void notifyRechargePayment(String orderNo, String productId, String price, String payType, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = homeService.notifyRechargePayment(orderNo, productId, price, payType);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * Identical in shape to notifyRechargePayment; only the service method differs, so the
     * endpoint is chosen by which notify method the caller invokes.
     */
    public void notifyResourcePayment(String orderNo, String productId, String price, String payType, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = homeService.notifyResourcePayment(orderNo, productId, price, payType);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * Three-argument form like notifyGiftPayment; the subscriber is again dropped.
     */
    public void notifyTopicPayment(String orderNo, String productId, String price, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = homeService.notifyTopicPayment(orderNo, productId, price);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * Four-argument form; payType is forwarded as given, with no check that it is non-null.
     */
    public void notifyVideoPayment(String orderNo, String productId, String price, String payType, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = homeService.notifyVideoPayment(orderNo, productId, price, payType);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * Same arguments and lifecycle handling as notifyVideoPayment.
     */
    public void notifyVipPayment(String orderNo, String productId, String price, String payType, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = homeService.notifyVipPayment(orderNo, productId, price, payType);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }
}
