/*
 * Sends one request for the coupon events of a given user through the inherited dataSource, with
 * the callback and view.
 */
package app.request.coupon;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.GetUserCouponsEventReq;

/**
 * A user's coupon events.
 */
public class UserCouponRequest extends BaseRetrofitPresenter {

    public UserCouponRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadUserCoupons(int userId, ResponseCallback callback) {
        GetUserCouponsEventReq req = new GetUserCouponsEventReq(UserSession.getInstance().getCheckCode());
        // The user id comes from the caller, not the session; the session supplies only the check
        // code.
        req.setUserId(userId);
        dataSource.getUserCouponsEvent(req, callback, view);
    }
}
