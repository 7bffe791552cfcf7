/*
 * Requests the user's subscribed video albums page by page; the caller gives only the cursor, and
 * the pull direction follows from it.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetUsersSubScriptionVideoAlbumsReq;

import callback.ResponseCallback;

public class SubscribedVideoAlbumsApi extends BaseRetrofitPresenter {

    public SubscribedVideoAlbumsApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadSubscribedAlbums(long criticalRanking, ResponseCallback callback) {
        GetUsersSubScriptionVideoAlbumsReq req =
                new GetUsersSubScriptionVideoAlbumsReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // Only exactly 0 sends direction 0; any other value, negative included, sends 1.
        req.setPullDirection(criticalRanking == 0 ? 0
                                                  : 1);
        req.setCriticalRanking(criticalRanking);

        dataSource.getUsersSubScriptionVideoAlbums(req, callback, view);
    }
}
