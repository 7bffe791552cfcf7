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
     * Loads the recruitment communication briefs of the user id passed as type, with the current
     * session check code, bound to this presenter's lifecycle.
     */
    public void send(int type, ResponseCallback callback) {
        dataSource.getCommunicationBriefListByJobseeker(UserSession.getInstance().getCheckCode(), type, callback, view);
    }

}
