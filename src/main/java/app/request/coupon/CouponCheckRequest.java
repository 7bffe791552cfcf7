/*
 * Builds the staff member's checked-coupon requests, filling check code and user id from
 * UserSession, and sends each through the inherited dataSource with the callback and view; the
 * list call pages by a ranking cursor within a date range.
 */
package app.request.coupon;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.GetAuthorizedCouponDetailsReq;
import net.evmedor.retrofit.bean.req.GetCheckCouponListOfPersonnelReq;

/**
 * Coupons the staff member checked out, between two dates, 20 a page; and one of them. loadType is the pull direction.
 */
public class CouponCheckRequest extends BaseRetrofitPresenter {

    public CouponCheckRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadCoupons(int loadType, long ranking, String startTime, String endTime, ResponseCallback callback) {
        GetCheckCouponListOfPersonnelReq req = new GetCheckCouponListOfPersonnelReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(20);
        req.setCurRanking(ranking);
        // Ranking 0 or below always sends direction 0; otherwise loadType passes through
        // unchanged, so ranking 120 with loadType -1 sends -1.
        req.setPullDirection(ranking <= 0 ? 0 : loadType);
        // The time strings go out as given, with no check of their format or order here.
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        dataSource.getCheckCouponListOfPersonnel(req, callback, view);
    }

    public void loadCouponDetail(int userCouponId, ResponseCallback callback) {
        GetAuthorizedCouponDetailsReq req = new GetAuthorizedCouponDetailsReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setUserCouponId(userCouponId);
        dataSource.getAuthorizedCouponDetails(req, callback, view);
    }
}
