/*
 * Requests pages of the latest new-task topics for the signed-in user, ten at a time, positioned
 * by a ranking value; each load disposes the one before it.
 */
package app.topic.list;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetLatestTopicNewTaskListReq;

public class NewTaskTopicListPresenter extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber pendingRequest;

    public NewTaskTopicListPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void loadNewTaskTopics(long curRanking, int pullDirection, ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        GetLatestTopicNewTaskListReq req = new GetLatestTopicNewTaskListReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10);
        req.setCurRanking(curRanking);
        // 当前排名为0时拉取方向置为0
        req.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        pendingRequest = dataSource.getLatestTopicNewTaskList(req, callback, view);
    }

}
