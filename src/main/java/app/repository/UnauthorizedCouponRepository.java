/*
 * Sends one page request for the staff member's coupons still to hand out, built from
 * UserSession's check code and user id, through the inherited dataSource together with the
 * callback and view.
 */
package app.repository;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.GetUnauthorizedCouponListOfPersonnelReq;

/**
 * Coupons the staff member may still hand out, 20 a page. Page 0 reloads, -1 fetches newer ones, others older.
 */
public class UnauthorizedCouponRepository extends BaseRetrofitPresenter {

    public UnauthorizedCouponRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getUnauthorizedCoupons(int page, long ranking, ResponseCallback callback) {
        GetUnauthorizedCouponListOfPersonnelReq req = new GetUnauthorizedCouponListOfPersonnelReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(20);
        req.setCurRanking(ranking);
        // Ranking 0 or below sends direction 0 whatever page is; otherwise page -1 sends -1 and
        // any other page sends 1, so page 0 with ranking 500 sends 1.
        req.setPullDirection(ranking <= 0 ? 0 : (page == -1 ? -1 : 1));
        dataSource.getUnauthorizedCouponListOfPersonnel(req, callback, view);
    }
}
