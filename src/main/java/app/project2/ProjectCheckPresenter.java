/*
 * Sends the review settings of a project as a single ProjectCheck inside an UpdateProjectCheckReq:
 * whether a trial is needed, the trial money and the list of phases. The request carries the
 * session check code and user id. The call is not tracked, so repeated submissions are not
 * disposed.
 */
package app.project2;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import java.util.List;

import net.evmedor.retrofit.bean.req.ProjectCheck;
import net.evmedor.retrofit.bean.req.ProjectPhase;
import net.evmedor.retrofit.bean.req.UpdateProjectCheckReq;

public class ProjectCheckPresenter extends BaseRetrofitPresenter {
    public ProjectCheckPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void updateProjectCheck(int projectTraceId, int needTrialState, float trialMoney, List<ProjectPhase> phases,
                                   ResponseCallback callback) {
        UpdateProjectCheckReq req = new UpdateProjectCheckReq(UserSession.getInstance().getCheckCode());
        ProjectCheck projectCheck = new ProjectCheck();
        projectCheck.setProjectTraceId(projectTraceId);
        projectCheck.setNeedTrialState(needTrialState);
        projectCheck.setTrialMoney(trialMoney);
        projectCheck.setPhases(phases);
        // The ProjectCheck object is set as the body without serializing it, and the phases list
        // goes in as given.
        req.setJson(projectCheck);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.updateProjectCheck(req, callback, view);
    }
}
