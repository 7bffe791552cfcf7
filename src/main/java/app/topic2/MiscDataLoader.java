/*
 * Offers two unrelated fetches through the inherited dataSource. loadSharing passes null in place
 * of the presenter's view, while loadUserTopics sends the session check code and user id along
 * with the view.
 */
package app.topic2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;

public class MiscDataLoader extends BaseRetrofitPresenter {

    public MiscDataLoader(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    public void loadSharing(ResponseCallback callback) {
        dataSource.getWangzuobeiV2Advertisement(callback, null);
    }

    public void loadUserTopics(ResponseCallback callback) {
        dataSource.getLatestUserData(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), callback, view);
    }
}
