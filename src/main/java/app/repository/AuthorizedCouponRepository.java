/*
 * Builds the two staff coupon requests from the session's check code and user id, and hands them
 * to the inherited data source with the caller's callback.
 */
package app.repository;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.GetAuthorizedCouponDetailsReq;
import net.evmedor.retrofit.bean.req.GetAuthorizedCouponListOfPersonnelReq;

/**
 * Coupons the staff member handed out, between two dates, 20 a page; and one of them. Page 0 reloads, -1 fetches newer ones, others older.
 */
public class AuthorizedCouponRepository extends BaseRetrofitPresenter {

    public AuthorizedCouponRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getAuthorizedCoupons(int page, long ranking, String startTime, String endTime, ResponseCallback callback) {
        GetAuthorizedCouponListOfPersonnelReq req = new GetAuthorizedCouponListOfPersonnelReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // Fixed page size of 20 per request.
        req.setCount(20);
        // The ranking is the paging cursor. A value of 0 or less forces direction 0, whatever the
        // page.
        req.setCurRanking(ranking);
        // Ranking is checked first. Example: page 2 with ranking 0 gives 0. Page -1 with ranking
        // 500 gives -1. Page 0 or 3 with ranking 500 gives 1.
        req.setPullDirection(ranking <= 0 ? 0 : (page == -1 ? -1 : 1));
        // Start and end times are sent as strings, exactly as the caller formats them.
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        dataSource.getAuthorizedCouponListOfPersonnel(req, callback, view);
    }

    public void getCouponDetail(int userCouponId, ResponseCallback callback) {
        GetAuthorizedCouponDetailsReq req = new GetAuthorizedCouponDetailsReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // The detail is looked up by the user coupon id alone, under the session's credentials.
        req.setUserCouponId(userCouponId);
        dataSource.getAuthorizedCouponDetails(req, callback, view);
    }
}
