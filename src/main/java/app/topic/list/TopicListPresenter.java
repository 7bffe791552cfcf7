/*
 * Feeds the all-topics list in two sort modes, newest uploads by update time and recommended, ten
 * topics per request. Both methods share one pendingRequest, so switching modes or reloading
 * disposes the previous request before the new one starts.
 */
package app.topic.list;

import android.content.Context;

import callback.ResponseCallback;
import app.common.CommonActions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetLatestTopicsListReq;
import net.evmedor.retrofit.bean.req.GetTopicListDataByRecommendReq;

public class TopicListPresenter extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber pendingRequest;

    public TopicListPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    /**
     * 全部课题排序方式：最新上传
     */
    public void loadLatestTopicsByRanking(final int pullDirection, final long criticalUpdateTime,
                                          final ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        GetLatestTopicsListReq req = new GetLatestTopicsListReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10);
        req.setCriticalUpdateTime(criticalUpdateTime);
        // 临界时间为0时拉取方向置为0
        req.setPullDirection(criticalUpdateTime == 0 ? 0 : pullDirection);
        pendingRequest = dataSource.getLatestTopicsList(req, callback, view);
    }

    /**
     * 全部课题排序方式：推荐课题
     */
    public void loadRecommendTopicsList(final int pullDirection, final int newlyAddTopicId, final ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        GetTopicListDataByRecommendReq req = new GetTopicListDataByRecommendReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10);
        // Here pullDirection is sent unchanged even when newlyAddTopicId is 0, unlike the
        // time-based mode.
        req.setPullDirection(pullDirection);
        req.setNewlyAddTopicId(newlyAddTopicId);
        // Also sends the value CommonActions.getGuid returns for the presenter's context, read
        // from the inherited context field.
        req.setGuidWhenUserIsNotLogin(CommonActions.getGuid(context));
        pendingRequest = dataSource.getTopicListDataByRecommend(req, callback, view);
    }
}
