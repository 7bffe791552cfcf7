/*
 * Requests recommended video albums, with a professional category in the V2 form. Both loaders
 * share one subscriber field, so a new call of either one disposes any unfinished earlier one.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetRecommendVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.GetRecommendVideoAlbumsV2Req;

import callback.ResponseCallback;

public class RecommendVideoAlbumsApi extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber request;

    public RecommendVideoAlbumsApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadRecommendAlbums(int direction, long criticalRanking, ResponseCallback callback) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        GetRecommendVideoAlbumsReq req = new GetRecommendVideoAlbumsReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCriticalRanking(criticalRanking);
        // A cursor of 0 or below sends direction 0; for example criticalRanking 0 with direction 1
        // sends 0.
        req.setPullDirection(criticalRanking <= 0 ? 0
                : direction);

        request =
                dataSource.getRecommendVideoAlbums(req, callback, view);
    }

    /**
     * Same as loadRecommendAlbums plus the professional category, sent to the V2 endpoint.
     */
    public void loadRecommendAlbumsV2(int direction,int professionalCategory, long criticalRanking, ResponseCallback callback) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        GetRecommendVideoAlbumsV2Req req = new GetRecommendVideoAlbumsV2Req();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCriticalRanking(criticalRanking);
        req.setPullDirection(criticalRanking <= 0 ? 0
                : direction);
        req.setProfessionalCategory(professionalCategory);

        request =
                dataSource.getRecommendVideoAlbumsV2(req, callback, view);
    }

}
