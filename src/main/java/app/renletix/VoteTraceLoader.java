/*
 * Requests the trace for one topic starting from a given current ranking. The request carries the
 * session check code, and it goes to the inherited dataSource with the caller's callback and the
 * inherited view.
 */
package app.renletix;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetRenleTixTraceReq;

public class VoteTraceLoader extends BaseRetrofitPresenter {

    public void loadVoteTrace(int topicId, long curRanking, ResponseCallback callback) {
        GetRenleTixTraceReq req = new GetRenleTixTraceReq(UserSession.getInstance().getCheckCode());
        // Unlike the rank request, this one sets no user id; only the topic and the ranking are
        // added.
        req.setTopicId(topicId);
        req.setCurRanking(curRanking);
        dataSource.getRenleTixTrace(req, callback, view);
    }

    public VoteTraceLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }
}
