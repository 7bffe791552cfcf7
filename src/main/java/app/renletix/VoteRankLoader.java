/*
 * Loads the rank list for the signed-in user. The request carries the session check code and user
 * id, and it is handed to the inherited dataSource together with the caller's callback and the
 * inherited view.
 */
package app.renletix;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetRenleTixRankReq;

public class VoteRankLoader extends BaseRetrofitPresenter {

    public void loadVoteRank(ResponseCallback callback) {
        GetRenleTixRankReq req = new GetRenleTixRankReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getRenleTixRank(req, callback, view);
    }

    public VoteRankLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }
}
