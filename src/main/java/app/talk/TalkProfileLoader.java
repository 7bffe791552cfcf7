/*
 * Requests the talk profile linked to a project for the current session user through the inherited
 * dataSource. Nothing is tracked, so repeated calls are never disposed here.
 */
package app.talk;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetTalkProfileByProjectReq;

public class TalkProfileLoader extends BaseRetrofitPresenter {

    public TalkProfileLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * Sends the project id along with the session's check code and user id, both read at call
     * time; the result goes to responseCallback.
     */
    public void loadTalkProfileByProject(int projectId, ResponseCallback responseCallback) {
        GetTalkProfileByProjectReq getTalkProfileByProjectReq = new GetTalkProfileByProjectReq(UserSession.getInstance().getCheckCode());
        getTalkProfileByProjectReq.setProjectId(projectId);
        getTalkProfileByProjectReq.setUserId(UserSession.getInstance().getUserId());
        dataSource.getTalkProfileByProject(getTalkProfileByProjectReq, responseCallback, view);
    }
}
