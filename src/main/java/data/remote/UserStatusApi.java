/*
 * Fetches the latest data for the logged-in user by passing the session check code and user id
 * straight to dataSource.
 */
package data.remote;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

public class UserStatusApi extends BaseRetrofitPresenter {

    public UserStatusApi(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void getUserStatus(ResponseCallback callback) {
        // No request object is built; both values are read from the session at call time.
        dataSource.getLatestUserData( UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), callback, view);
    }
}
