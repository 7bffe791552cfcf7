/*
 * Builds staff-side coupon requests from UserSession's check code and user id and hands each one,
 * with the caller's callback and the inherited view, to the inherited dataSource; each method
 * sends one request and returns at once.
 */
package app.repository;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.GetCouponAdvertisementDetailsReq;
import net.evmedor.retrofit.bean.req.GetCouponListOfOrdinaryUsersByAdminReq;

/**
 * A user's coupons as staff see them, and a coupon advertisement's details.
 */
public class UserCouponRepository extends BaseRetrofitPresenter {

    public UserCouponRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * The session user goes in as admin and userId names the user whose coupons are listed; no
     * ranking or pull direction is set here, unlike the paged coupon lists.
     */
    public void getUserCoupons(int userId, ResponseCallback callback) {
        GetCouponListOfOrdinaryUsersByAdminReq req = new GetCouponListOfOrdinaryUsersByAdminReq(UserSession.getInstance().getCheckCode());
        req.setAdminId(UserSession.getInstance().getUserId());
        req.setUserId(userId);
        req.setCount(20);
        dataSource.getCouponListOfOrdinaryUsersByAdmin(req, callback, view);
    }

    /**
     * eventId goes in as the user coupon event id, and the session user is the one asking.
     */
    public void getAdvertisementDetails(int eventId, ResponseCallback callback) {
        GetCouponAdvertisementDetailsReq req = new GetCouponAdvertisementDetailsReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setUserCouponEventId(eventId);
        dataSource.getCouponAdvertisementDetails(req, callback, view);
    }
}
