/*
 * Sends the session user's own coupon list request, one page of 20 from a ranking cursor, through
 * the inherited dataSource with the callback and view.
 */
package app.request.coupon;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.GetCouponListOfOrdinaryUsersReq;

/**
 * The user's coupons, 20 a page from a ranking cursor; loadType is the pull direction.
 */
public class OrdinaryCouponRequest extends BaseRetrofitPresenter {

    public OrdinaryCouponRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadCoupons(long ranking, int loadType, ResponseCallback callback) {
        GetCouponListOfOrdinaryUsersReq req = new GetCouponListOfOrdinaryUsersReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(20);
        req.setCurRanking(ranking);
        // Ranking 0 or below forces direction 0; a positive ranking keeps loadType, so ranking 300
        // with loadType 1 sends 1.
        req.setPullDirection(ranking <= 0 ? 0 : loadType);
        dataSource.getCouponListOfOrdinaryUsers(req, callback, view);
    }
}
