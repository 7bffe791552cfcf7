/*
 * Pages through topics of users the current user follows, ten per request. Any earlier request is
 * disposed before a new one starts, so only the latest subscriber is kept.
 */
package app.topic.list;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetTopicListDataByConcernedUserReq;

public class ConcernedTopicListPresenter extends BaseRetrofitPresenter {

    /**
     * Subscriber of the latest page request, or null before the first load.
     */
    private DisposableResourceSubscriber pendingRequest;

    public ConcernedTopicListPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    /**
     * 加载关注的课题信息
     */
    public void loadConcernedTopics(final int pullDirection, final int criticalTopicId,
                                    final ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        GetTopicListDataByConcernedUserReq req = new GetTopicListDataByConcernedUserReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10);
        req.setCriticalTopicId(criticalTopicId);
        // 临界ID为0时拉取方向置为0
        req.setPullDirection(criticalTopicId == 0 ? 0 : pullDirection);
        pendingRequest = dataSource.getTopicListDataByConcernedUser(req, callback, view);
    }
}
