/*
 * Builds a task-work request from UserSession's check code and user id plus the caller's refId and
 * content, and sends it through the inherited dataSource with the callback and view; addTask and
 * updateTask fill the same fields and differ only in request type and endpoint.
 */
package app.topic.task;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.AddTopicNewTaskReq;
import net.evmedor.retrofit.bean.req.UpdateTopicNewTaskReq;

/**
 * 话题任务: hands in the current user's work for a task (refId) or replaces the one handed in.
 */
public class TopicTaskPresenter extends BaseRetrofitPresenter {

    public TopicTaskPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void addTask(int refId, String content, ResponseCallback callback) {
        AddTopicNewTaskReq req = new AddTopicNewTaskReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setRefId(refId);
        req.setContent(content);
        dataSource.addTopicNewTask(req, callback, view);
    }

    /**
     * refId and content are sent as given; nothing here checks for empty content.
     */
    public void updateTask(int refId, String content, ResponseCallback callback) {
        UpdateTopicNewTaskReq req = new UpdateTopicNewTaskReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setRefId(refId);
        req.setContent(content);
        dataSource.updateTopicNewTask(req, callback, view);
    }
}
