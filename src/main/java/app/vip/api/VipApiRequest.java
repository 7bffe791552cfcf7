package app.vip.api;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

public class VipApiRequest extends BaseRetrofitPresenter {

    public VipApiRequest(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    /**
     * Sends the current session check code together with the caller's type, and binds the call to
     * this presenter's lifecycle.
     */
    public void send(int type, ResponseCallback callback) {
        api.request(UserSession.getInstance().getCheckCode(), type, callback, lifecycle);
    }

}
