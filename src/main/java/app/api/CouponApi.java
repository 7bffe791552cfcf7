/*
 * Exposes the coupon and VIP endpoints of AppCouponService, one method per call. Every method
 * builds a Flowable from the service, composes it with the given lifecycle transformer when it is
 * non-null, and subscribes it with the callback through RequestHelper.subscribe. It returns the
 * resulting subscriber to the caller. Methods that take a request object pass its header map and
 * the object itself as two arguments. The class keeps no state beyond the service, so its methods
 * can be called in any order.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import io.reactivex.Flowable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.api.AppCouponService;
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
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;

public class CouponApi {

    /**
     * Created once in the constructor and shared by all methods. It is final, so it cannot be
     * replaced after construction.
     */
    private final AppCouponService _service;

    public CouponApi() {
        _service = ApiClient.getInstance().createService(AppCouponService.class);
    }

    /**
     * Maps to the service's accecptUserCouponsEvent and keeps that spelling. The request type uses
     * the same spelling, so renaming the service method alone breaks compilation here.
     */
    public DisposableResourceSubscriber acceptUserCouponsEvent(AccecptUserCouponsEventReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.accecptUserCouponsEvent(req.getHeaderMap(), req);

        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * The transformer must be composed before subscribing. compose returns a new Flowable, so
     * composing after RequestHelper.subscribe would not affect the request already started.
     */
    public DisposableResourceSubscriber buyVipProduct(BuyVIPProductReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.buyVIPProduct(req.getHeaderMap(), req);

        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);

        return RequestHelper.subscribe(request, callback);
    }

    /**
     * Forwards to checkOutQRcode with the same header map and body as every other request-object
     * call. Nothing in this method checks the request contents.
     */
    public DisposableResourceSubscriber checkOutQrCode(CheckOutQRcodeReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.checkOutQRcode(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);

    }

    /**
     * Sibling of distributeCouponToUser, with its own request type and service call. The two share
     * no code, so a change to one path must be copied to the other.
     */
    public DisposableResourceSubscriber distributeAdvertisementCouponToUser(DistributeAdvertisementCouponToUserReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.distributeAdvertisementCouponToUser(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber distributeCouponToUser(DistributeCouponToUserReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.distributeCouponToUser(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);

        return RequestHelper.subscribe(request, callback);
    }

    /**
     * A null req fails with NullPointerException at getHeaderMap() before the service is called.
     * In that case RequestHelper.subscribe never sees the callback.
     */
    public DisposableResourceSubscriber exchangeCoupon(ExchangeCouponReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        Flowable request = _service.exchangeCoupon(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * Returns the subscriber that RequestHelper.subscribe produces, as the caller's handle to the
     * request. With a transformer, the stream is also bound to the lifecycle.
     */
    public DisposableResourceSubscriber loadAuthorizedCouponDetails(GetAuthorizedCouponDetailsReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getAuthorizedCouponDetails(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);

        return RequestHelper.subscribe(request, callback);
    }

    /**
     * One of three personnel coupon lists, along with the check and unauthorized lists below. Each
     * has its own request type and service method, but the wiring is identical.
     */
    public DisposableResourceSubscriber loadAuthorizedCouponListOfPersonnel(GetAuthorizedCouponListOfPersonnelReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getAuthorizedCouponListOfPersonnel(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);

        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber loadCheckCouponListOfPersonnel(GetCheckCouponListOfPersonnelReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getCheckCouponListOfPersonnel(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);

        return RequestHelper.subscribe(request, callback);
    }

    /**
     * Skips the transformer step for null, so without a lifecycle the only handle left to the
     * caller is the returned subscriber.
     */
    public DisposableResourceSubscriber loadCouponAdvertisementDetails(GetCouponAdvertisementDetailsReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getCouponAdvertisementDetails(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * Forwards req's header map and req to getCouponAdvertisementPushRecordOfSales, in the same
     * compose-then-subscribe order as the other calls.
     */
    public DisposableResourceSubscriber loadCouponAdvertisementPushRecordOfSales(GetCouponAdvertisementPushRecordOfSalesReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getCouponAdvertisementPushRecordOfSales(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);

        return RequestHelper.subscribe(request, callback);
    }

    /**
     * Takes no separate coupon number argument, so whatever identifies the coupon must be carried
     * by req.
     */
    public DisposableResourceSubscriber loadCouponDetailsByCouponNo(GetCouponDetailsByCouponNoReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getCouponDetailsByCouponNo(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);

    }

    /**
     * Paired with the ByAdmin variant below. The two differ only in request type and in the
     * service method they call.
     */
    public DisposableResourceSubscriber loadCouponListOfOrdinaryUsers(GetCouponListOfOrdinaryUsersReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        Flowable request = _service.getCouponListOfOrdinaryUsers(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber loadCouponListOfOrdinaryUsersByAdmin(GetCouponListOfOrdinaryUsersByAdminReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {

        Flowable request = _service.getCouponListOfOrdinaryUsersByAdmin(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * The method name spells QrCode while the service method and request type spell QRCode, so
     * search for both spellings when tracing this call.
     */
    public DisposableResourceSubscriber loadQrCodeInfo(GetQRCodeInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getQRCodeInfo(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber loadUnauthorizedCouponListOfPersonnel(GetUnauthorizedCouponListOfPersonnelReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getUnauthorizedCouponListOfPersonnel(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * Calls getUserCouponsEventV2, not an unversioned method, even though its own name carries no
     * version.
     */
    public DisposableResourceSubscriber loadUserCouponsEvent(GetUserCouponsEventReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getUserCouponsEventV2(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * The method name spells Mobile while the service method and request type spell Moblie, so
     * search for both spellings when tracing this call.
     */
    public DisposableResourceSubscriber loadUserInfoWithMobilePhone(GetUserInfoWithMobliePhoneReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getUserInfoWithMobliePhone(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    public DisposableResourceSubscriber loadVipProducts(GetVIPProductsReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getVIPProducts(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * The only method here without a request object. getVIPProtocal is called with no arguments,
     * so this class sends no header map for it.
     */
    public DisposableResourceSubscriber loadVipProtocol(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.getVIPProtocal();
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }

    /**
     * Passes req's header map and req to presentUserCouponToUser, and RequestHelper.subscribe
     * starts the request together with the callback. The returned subscriber is the caller's
     * handle to that request.
     */
    public DisposableResourceSubscriber presentUserCouponToUser(PresentUserCouponToUserReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable request = _service.presentUserCouponToUser(req.getHeaderMap(), req);
        if (lifecycleTransformer != null)
            request = request.compose(lifecycleTransformer);
        return RequestHelper.subscribe(request, callback);
    }
}
