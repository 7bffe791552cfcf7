/*
 * Issues VIP-related requests through the inherited data source, using the session user id. Only
 * the recommended-album request is kept, and a new one disposes of any previous call still
 * running. The brief, free-course and product requests are sent without being tracked.
 */
package app.vip;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetRecommendVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.GetVIPFreeCourseReq;
import net.evmedor.retrofit.bean.req.GetVIPProductsReq;

public class VipService extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber recommendCall;

    public VipService(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getVipBrief(ResponseCallback callback) {
        dataSource.getUserRightsInfo(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), callback, view);
    }

    public void getRecommendAlbums(long ranking, ResponseCallback callback) {
        // Cancelling the older album request keeps a late response from mixing with the newer
        // page.
        if (recommendCall != null && !recommendCall.isDisposed()) {
            recommendCall.dispose();
        }

        GetRecommendVideoAlbumsReq req = new GetRecommendVideoAlbumsReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCriticalRanking(ranking);
        // A ranking of 0 sends direction 0 and any other ranking sends 1. For example, ranking 0
        // sends 0 and ranking 17 sends 1.
        req.setPullDirection(ranking == 0 ? 0 : 1);

        recommendCall = dataSource.getRecommendVideoAlbums(req, callback, view);
    }

    public void getVipFreeCourses(long ranking, ResponseCallback callback) {
        // The free-course request carries only the ranking, without the session check code or user
        // id.
        GetVIPFreeCourseReq req = new GetVIPFreeCourseReq().setRanking(ranking);
        dataSource.getVipFreeCourse(req, callback, view);
    }

    public void getVipProducts(ResponseCallback callback) {
        GetVIPProductsReq req = new GetVIPProductsReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getVipProducts(req, callback, view);
    }
}
