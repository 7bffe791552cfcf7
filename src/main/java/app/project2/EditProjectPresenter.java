/*
 * Builds project-editing requests for the signed-in user and hands each one to the inherited
 * dataSource, together with the caller's callback and the presenter's view. Every request reads
 * the user id from UserSession at call time. Nothing is tracked, so overlapping calls each run on
 * their own.
 */
package app.project2;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.EditProjectReq;
import net.evmedor.retrofit.bean.req.GetEditProjectReq;
import net.evmedor.retrofit.bean.req.GetTagsForOutSourceOnlyAppReq;
import net.evmedor.retrofit.bean.res.EditProject;

public class EditProjectPresenter extends BaseRetrofitPresenter {

    public EditProjectPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void editProject(EditProject editProject, ResponseCallback callback) {
        // Only the save request is built with the session check code; the two loads here send just
        // the user id and their own fields.
        EditProjectReq req = new EditProjectReq(UserSession.getInstance().getCheckCode());
        req.setEditProject(editProject);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.editProject(req, callback, view);
    }

    public void loadEditProject(int projectId, ResponseCallback callback) {
        GetEditProjectReq req = new GetEditProjectReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setProjectId(projectId);
        dataSource.getEditProject(req, callback, view);
    }


    public void loadOutSourceTags(ResponseCallback callback) {
        GetTagsForOutSourceOnlyAppReq req = new GetTagsForOutSourceOnlyAppReq();
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getTagsForOutSourceOnlyApp(req, callback, view);
    }
}
