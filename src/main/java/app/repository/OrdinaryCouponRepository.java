/*
 * Wraps four coupon requests. Each is stamped with the session's check code and user id at call
 * time and sent through the inherited data source with the caller's callback.
 */
package app.repository;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.GetCouponDetailsByCouponNoReq;
import net.evmedor.retrofit.bean.req.GetCouponListOfOrdinaryUsersReq;
import net.evmedor.retrofit.bean.req.GetQRCodeInfoReq;
import net.evmedor.retrofit.bean.req.CheckOutQRcodeReq;

/**
 * The user's coupons: the list, a coupon by its QR text or its number, and redeeming one by its code.
 */
public class OrdinaryCouponRepository extends BaseRetrofitPresenter {

    public OrdinaryCouponRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getCouponList(ResponseCallback callback) {
        GetCouponListOfOrdinaryUsersReq req = new GetCouponListOfOrdinaryUsersReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // Asks for 20 coupons with no cursor or direction set, so a single batch is requested.
        req.setCount(20);
        dataSource.getCouponListOfOrdinaryUsers(req, callback, view);
    }

    public void getCouponDetailByCode(String code, ResponseCallback callback) {
        GetQRCodeInfoReq req = new GetQRCodeInfoReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // The scanned text is sent unchanged as the request's DesStr field.
        req.setDesStr(code);
        dataSource.getQrCodeInfo(req, callback, view);
    }

    public void getCouponDetailByNumber(String number, ResponseCallback callback) {
        GetCouponDetailsByCouponNoReq req = new GetCouponDetailsByCouponNoReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // Looks a coupon up by the number the user has typed, rather than by a scanned code.
        req.setCouponNo(number);
        dataSource.getCouponDetailsByCouponNo(req, callback, view);
    }

    public void exchangeCoupon(int userCouponId, String code, ResponseCallback callback) {
        CheckOutQRcodeReq req = new CheckOutQRcodeReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // Redeeming sends both the user coupon id and the security code. The code is sent
        // unchanged.
        req.setUserCouponId(userCouponId);
        req.setSecurityCode(code);
        dataSource.checkOutQrCode(req, callback, view);
    }
}
