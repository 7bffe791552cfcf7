/*
 * Builds a request for the reply contents of a searched user, sent as the session user, and keeps
 * the resulting subscriber so cancelRequest can dispose of it.
 */
package app.user.feed;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetContentsOfRepliesListByUserIdReq;

public class RepliesService extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber repliesCall;

    public RepliesService(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getRepliesContents(long ranking, int direction, int userId, ResponseCallback callback) {
        // The request carries the session's check code, and the operating user is always the
        // session user rather than the searched one.
        GetContentsOfRepliesListByUserIdReq req = new GetContentsOfRepliesListByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setCurRanking(ranking);
        req.setOperateUserId(UserSession.getInstance().getUserId());
        // A ranking of zero or below forces pull direction 0 whatever direction is passed.
        // Example: ranking 0 with direction 1 sends 0, while ranking 42 with direction 1 sends 1.
        req.setPullDirection(ranking <= 0 ? 0 : direction);
        req.setSearchUserId(userId);

        repliesCall = dataSource.getContentsOfRepliesListByUserId(req, callback, view);
    }

    /**
     * This only acts when a request is stored and not yet disposed, so calling it twice or before
     * any request does nothing.
     */
    public void cancelRequest() {
        if (repliesCall != null && !repliesCall.isDisposed()) {
            repliesCall.dispose();
        }
    }
}
