/*
 * Declares coupon, QR code, advertisement and VIP endpoints as Retrofit POST calls under one path
 * prefix. Retrofit builds the implementation, and each method returns a Flowable<Response>. With
 * the RxJava call adapter, the HTTP request runs when the Flowable is subscribed, once per
 * subscription. Every method except getVIPProtocal sends the given map as request headers. Those
 * methods also serialize their request object as the body, using the converter the Retrofit
 * instance is built with.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AccecptUserCouponsEventReq;
import net.evmedor.retrofit.bean.req.BuyVIPProductReq;
import net.evmedor.retrofit.bean.req.CheckOutQRcodeReq;
import net.evmedor.retrofit.bean.req.DistributeAdvertisementCouponToUserReq;
import net.evmedor.retrofit.bean.req.DistributeCouponToUserReq;
import net.evmedor.retrofit.bean.req.ExchangeCouponReq;
import net.evmedor.retrofit.bean.req.GetAuthorizedCouponDetailsReq;
import net.evmedor.retrofit.bean.req.GetAuthorizedCouponListOfPersonnelReq;
import net.evmedor.retrofit.bean.req.GetCheckCouponListOfPersonnelReq;
import net.evmedor.retrofit.bean.req.GetCouponAdvertisementDetailsReq;
import net.evmedor.retrofit.bean.req.GetCouponAdvertisementPushRecordOfSalesReq;
import net.evmedor.retrofit.bean.req.GetCouponDetailsByCouponNoReq;
import net.evmedor.retrofit.bean.req.GetCouponListOfOrdinaryUsersByAdminReq;
import net.evmedor.retrofit.bean.req.GetCouponListOfOrdinaryUsersReq;
import net.evmedor.retrofit.bean.req.GetQRCodeInfoReq;
import net.evmedor.retrofit.bean.req.GetUnauthorizedCouponListOfPersonnelReq;
import net.evmedor.retrofit.bean.req.GetUserCouponsEventReq;
import net.evmedor.retrofit.bean.req.GetUserInfoWithMobliePhoneReq;
import net.evmedor.retrofit.bean.req.GetVIPProductsReq;
import net.evmedor.retrofit.bean.req.PresentUserCouponToUserReq;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * <p/>
 * desc   :优惠卷相关接口
 */
@SuppressWarnings({"NullableProblems", "unused"})
public interface AppCouponService {

    // A relative prefix with no leading slash, so each path resolves under the Retrofit base URL,
    // which must end in a slash or its last segment is replaced. It is a constant because
    // annotation values must be compile-time constants.
    String APP_COUPON = "app/coupon/";

    /**
     * 获取二维码信息
     *
     * @return Response
     */
    @POST(APP_COUPON + "GetQRCodeInfo")
    Flowable<Response> getQRCodeInfo(@HeaderMap Map<String, String> headers, @Body GetQRCodeInfoReq getQRCodeInfoReq);


    /**
     * 优惠卷核销
     *
     * @return Response
     */
    @POST(APP_COUPON + "CheckOutQRcode")
    Flowable<Response> checkOutQRcode(@HeaderMap Map<String, String> headers, @Body CheckOutQRcodeReq checkOutQRcodeReq);

    /**
     * 获取优惠卷活动
     */

    @POST(APP_COUPON + "GetUserCouponsEventV2")
    Flowable<Response> getUserCouponsEventV2(@HeaderMap Map<String, String> headers, @Body GetUserCouponsEventReq getUserCouponsEventReq);


    /**
     * 领取优惠卷活动中的优惠券
     */

    @POST(APP_COUPON + "AccecptUserCouponsEvent")
    Flowable<Response> accecptUserCouponsEvent(@HeaderMap Map<String, String> headers, @Body AccecptUserCouponsEventReq accecptUserCouponsEventReq);


    /**
     * 获取已授权可使用的优惠卷
     */

    @POST(APP_COUPON + "GetAuthorizedCouponListOfPersonnel")
    Flowable<Response> getAuthorizedCouponListOfPersonnel(@HeaderMap Map<String, String> headers, @Body GetAuthorizedCouponListOfPersonnelReq getAuthorizedCouponListOfPersonnelReq);

    /**
     * 获取未授权可使用的优惠卷
     */

    @POST(APP_COUPON + "GetUnauthorizedCouponListOfPersonnel")
    Flowable<Response> getUnauthorizedCouponListOfPersonnel(@HeaderMap Map<String, String> headers, @Body GetUnauthorizedCouponListOfPersonnelReq getUnauthorizedCouponListOfPersonnelReq);

    /**
     * 获取待核销可使用的优惠卷
     */

    @POST(APP_COUPON + "GetCheckCouponListOfPersonnel")
    Flowable<Response> getCheckCouponListOfPersonnel(@HeaderMap Map<String, String> headers, @Body GetCheckCouponListOfPersonnelReq getCheckCouponListOfPersonnelReq);

    /**
     * 获取已授权优惠卷的详情
     */

    @POST(APP_COUPON + "GetAuthorizedCouponDetails")
    Flowable<Response> getAuthorizedCouponDetails(@HeaderMap Map<String, String> headers, @Body GetAuthorizedCouponDetailsReq getAuthorizedCouponDetailsReq);


    /**
     * 查询普通用户的优惠卷列表
     */

    @POST(APP_COUPON + "GetCouponListOfOrdinaryUsers")
    Flowable<Response> getCouponListOfOrdinaryUsers(@HeaderMap Map<String, String> headers, @Body GetCouponListOfOrdinaryUsersReq getCouponListOfOrdinaryUsersReq);

    /**
     * 管理员查询普通用户的优惠卷列表
     */

    @POST(APP_COUPON + "GetCouponListOfOrdinaryUsersByAdmin")
    Flowable<Response> getCouponListOfOrdinaryUsersByAdmin(@HeaderMap Map<String, String> headers, @Body GetCouponListOfOrdinaryUsersByAdminReq getCouponListOfOrdinaryUsersByAdminReq);


    /**
     * 根据手机号获取 UserData Information
     */

    @POST(APP_COUPON + "GetUserInfoWithMobliePhone")
    Flowable<Response> getUserInfoWithMobliePhone(@HeaderMap Map<String, String> headers, @Body GetUserInfoWithMobliePhoneReq getUserInfoWithMobliePhoneReq);


    /**
     * 根据优惠码查询优惠券的详情
     */

    @POST(APP_COUPON + "GetCouponDetailsByCouponNo")
    Flowable<Response> getCouponDetailsByCouponNo(@HeaderMap Map<String, String> headers, @Body GetCouponDetailsByCouponNoReq getCouponDetailsByCouponNoReq);


    /**
     * 赠送优惠券
     */

    @POST(APP_COUPON + "DistributeCouponToUser")
    Flowable<Response> distributeCouponToUser(@HeaderMap Map<String, String> headers, @Body DistributeCouponToUserReq distributeCouponToUserReq);


    /**
     * 赠送广告优惠券
     */

    @POST(APP_COUPON + "DistributeAdvertisementCouponToUser")
    Flowable<Response> distributeAdvertisementCouponToUser(@HeaderMap Map<String, String> headers, @Body DistributeAdvertisementCouponToUserReq distributeAdvertisementCouponToUserReq);


    /**
     * 兑换优惠券
     */

    @POST(APP_COUPON + "ExchangeCoupon")
    Flowable<Response> exchangeCoupon(@HeaderMap Map<String, String> headers, @Body ExchangeCouponReq exchangeCouponReq);


    /**
     * 获取广告投放推送记录
     */

    @POST(APP_COUPON + "GetCouponAdvertisementPushRecordOfSales")
    Flowable<Response> getCouponAdvertisementPushRecordOfSales(@HeaderMap Map<String, String> headers, @Body GetCouponAdvertisementPushRecordOfSalesReq getCouponAdvertisementPushRecordOfSalesReq);


    /**
     * 获取广告详情
     */

    @POST(APP_COUPON + "GetCouponAdvertisementDetails")
    Flowable<Response> getCouponAdvertisementDetails(@HeaderMap Map<String, String> headers, @Body GetCouponAdvertisementDetailsReq getCouponAdvertisementDetailsReq);

    /**
     * 获取VIP 会员协议
     */

    @POST(APP_COUPON + "GetVIPProtocal")
    Flowable<Response> getVIPProtocal();


    /**
     * 查询VIP 会员产品
     */
    @POST(APP_COUPON + "GetVIPProducts")
    Flowable<Response> getVIPProducts(@HeaderMap Map<String, String> headers, @Body GetVIPProductsReq getVIPProductsRes);

    /**
     * 购买VIP 会员产品
     */

    @POST(APP_COUPON + "BuyVIPProduct")
    Flowable<Response> buyVIPProduct(@HeaderMap Map<String, String> headers, @Body BuyVIPProductReq buyVIPProductReq);


    /**
     * 优惠券转赠好友
     */
    @POST(APP_COUPON + "PresentUserCouponToUser")
    Flowable<Response> presentUserCouponToUser(@HeaderMap Map<String, String> headers, @Body PresentUserCouponToUserReq presentUserCouponToUserReq);

}
