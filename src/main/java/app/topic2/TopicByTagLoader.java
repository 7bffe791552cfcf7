/*
 * Loads tag-filtered topic lists and makes two untracked fetches. Only loadByTag stores its
 * subscriber in pendingCall, and it disposes a still-active earlier one before sending a new
 * request.
 */
package app.topic2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetTopicSharingListDataByTag2Req;

public class TopicByTagLoader extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber pendingCall;

    public void loadByTag(String tagIds, int pullDirection, long curRanking, ResponseCallback callback) {
        if (pendingCall != null && !pendingCall.isDisposed()) {
            pendingCall.dispose();
        }
        GetTopicSharingListDataByTag2Req req = new GetTopicSharingListDataByTag2Req(UserSession.getInstance().getCheckCode());

        // Order is always 3 and count is always 10. Pull direction is forced to 0 when curRanking
        // is 0, so curRanking 0 with pullDirection 1 still sends 0.
        req.setUserId(UserSession.getInstance().getUserId()).setCurRanking(curRanking).setOrderBy((byte) 3).setTagIds(tagIds).setPullDirection(curRanking == 0 ? 0 : pullDirection).setCount(10);
        pendingCall = dataSource.getTopicSharingListDataByTag2(req, callback, view);
    }

    public TopicByTagLoader(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    public void load(ResponseCallback callback) {
        dataSource.getWangzuobeiV3Advertisement(callback, view);
    }

    public void loadPage(int page, ResponseCallback callback) {
        dataSource.getStickyPostInfoByTag(page, callback, view);
    }
}
