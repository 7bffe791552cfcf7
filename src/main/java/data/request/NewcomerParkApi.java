/*
 * Requests newcomer park info for the current session, using its check code and user id, and
 * passes the response to the caller's callback without tracking the call.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetUserNewcomerParkReq;

import callback.ResponseCallback;

public class NewcomerParkApi extends BaseRetrofitPresenter {

    public NewcomerParkApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadNewcomerPark(ResponseCallback callback) {
        GetUserNewcomerParkReq req = new GetUserNewcomerParkReq(
                UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());

        dataSource.getUserNewcomerPark(req, callback, view);
    }
}
