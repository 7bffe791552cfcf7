/*
 * Builds the salesperson's coupon push-record request from session credentials and sends it
 * through the inherited data source, 20 records per call.
 */
package app.repository;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.GetCouponAdvertisementPushRecordOfSalesReq;

/**
 * Coupon advertisements the salesperson pushed, 20 a page. Page 0 reloads, -1 fetches newer ones, others older.
 */
public class CouponPushRepository extends BaseRetrofitPresenter {

    public CouponPushRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * The arguments come as ranking then page, the reverse of the order in
     * AuthorizedCouponRepository.getAuthorizedCoupons.
     */
    public void getPushRecords(long ranking, int page, ResponseCallback callback) {
        GetCouponAdvertisementPushRecordOfSalesReq req = new GetCouponAdvertisementPushRecordOfSalesReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(20);
        req.setCurRanking(ranking);
        // Same rule as the authorized-coupon list. Example: ranking 0 gives 0 for any page.
        // Ranking 120 with page -1 gives -1, and with page 3 gives 1.
        req.setPullDirection(ranking <= 0 ? 0 : (page == -1 ? -1 : 1));
        dataSource.getCouponAdvertisementPushRecordOfSales(req, callback, view);
    }
}
