/*
 * Requests a page of SKU training camps for the current session, with cursor and pull direction,
 * without tracking or cancelling earlier calls.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetSkuTrainingCampListReq;

import callback.ResponseCallback;

public class SkuTrainingCampApi extends BaseRetrofitPresenter {

    public SkuTrainingCampApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadSkuTrainingCamps(int direction, long curRanking, ResponseCallback callback) {
        GetSkuTrainingCampListReq req = new GetSkuTrainingCampListReq(
                UserSession.getInstance().getCheckCode());
        req.setCurRanking(curRanking);
        // A cursor of 0 or below sends direction 0, otherwise the caller's direction.
        req.setPullDirection(curRanking <= 0 ? 0 : direction);
        req.setUserId(UserSession.getInstance().getUserId());

        dataSource.getSkuTrainingCampList(req, callback, view);
    }
}
