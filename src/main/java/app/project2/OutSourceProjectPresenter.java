/*
 * Manages a user's unfinished outsourced projects: creating or updating one, deleting one, and
 * listing them, each through the inherited dataSource with the session check code and user id.
 * Only create-or-update is tracked in pendingRequest, so a repeated save disposes the earlier one.
 * Delete and list calls run independently.
 */
package app.project2;

import android.content.Context;

import callback.ResponseCallback;
import json.JsonUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.util2.UploadCache;

import net.evmedor.retrofit.bean.req.CreateOrUpdateOutSourceProjectReq;
import net.evmedor.retrofit.bean.req.DeleteUnFinishProjectReq;
import net.evmedor.retrofit.bean.req.GetUnFinishProjectReq;
import net.evmedor.retrofit.bean.req.OutSourceProjectBase;

public class OutSourceProjectPresenter extends BaseRetrofitPresenter {
    /**
     * Handle of the newest create-or-update call, used only to dispose it when another save
     * starts.
     */
    private DisposableResourceSubscriber pendingRequest;

    public OutSourceProjectPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    /**
     * 创建或更新未完成的项目
     */
    public void createOrUpdateOutSourceProject(int projectTraceId, String projectName, String description,
                                               ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        OutSourceProjectBase base = new OutSourceProjectBase();
        base.setProjectTraceId(projectTraceId);
        base.setProjectName(projectName);
        base.setDescription(description);
        // The media count is the number of items in UploadCache at the moment of the call, so
        // items must be added there first; for example, three cached uploads send 3 and an empty
        // cache sends 0.
        base.setMediaCount(UploadCache.getInstance().getItems().size());
        base.setUserId(UserSession.getInstance().getUserId());
        CreateOrUpdateOutSourceProjectReq req = new CreateOrUpdateOutSourceProjectReq(UserSession.getInstance().getCheckCode());
        // Here the base is serialized to a JSON string with JsonUtils, and the user id travels
        // inside it rather than on the request.
        req.setJson(JsonUtils.toJson(base));
        pendingRequest = dataSource.createOrUpdateOutSourceProject(req, callback, view);
    }

    public void deleteUnfinishedProject(int projectTraceId, ResponseCallback response) {
        DeleteUnFinishProjectReq req = new DeleteUnFinishProjectReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setProjectTraceId(projectTraceId);
        dataSource.deleteUnFinishProject(req, response, view);
    }

    public void loadUnfinishedProjects(ResponseCallback response) {
        GetUnFinishProjectReq req = new GetUnFinishProjectReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getUnFinishProject(req, response, view);
    }
}
