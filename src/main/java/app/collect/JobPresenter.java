/*
 * Builds request beans for four job calls: toggling a job's collect status, fetching job info,
 * submitting a deduction and sending a resume. Each method fills its bean and hands it, the
 * caller's callback and the inherited view to the inherited data source. The collect and resume
 * requests take the session check code in their constructors, and the deduction takes the session
 * user id.
 */
package app.collect;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.DeductionMoneyReq;
import net.evmedor.retrofit.bean.req.GetJobInfosReq;
import net.evmedor.retrofit.bean.req.SendResumeReq;
import net.evmedor.retrofit.bean.req.SetUserCollectStatusReq;

public class JobPresenter extends BaseRetrofitPresenter {

    public JobPresenter(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    public void updateJobCollectStatus(int userId, boolean isCollect,
                                       int collectJobId, ResponseCallback callback) {
        SetUserCollectStatusReq req = new SetUserCollectStatusReq(UserSession.getInstance().getCheckCode());
        req.setUserId(userId);
        req.setCollect(isCollect);
        req.setCollectionRefId(collectJobId);
        // Type 1 goes with a job id as the reference; CompanyRepository sends type 0 on the same
        // request class.
        req.setCollectionType(1);
        dataSource.setUserCollectStatus(req, callback, view);
    }

    public void loadJobInfos(int userId, int jobId, ResponseCallback callback) {
        GetJobInfosReq jobInfosReq = new GetJobInfosReq();
        jobInfosReq.setUserId(userId);
        jobInfosReq.setJobId(jobId);
        dataSource.getJobInfos(jobInfosReq, callback, view);
    }

    public void submitDeduction(int companyId, int contactType, int watchWayType, ResponseCallback callback) {
        DeductionMoneyReq req = new DeductionMoneyReq();
        // The deduction is charged to the session user; this method sets the same fields as
        // CompanyRepository.submitDeduction.
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCompanyId(companyId);
        req.setContactType(contactType);
        req.setWatchWayType(watchWayType);
        dataSource.deductionMoney(req, callback, view);
    }

    public void sendResume(int userId, int jobId, ResponseCallback callback) {
        // Only the check code comes from the session; userId and jobId come from the arguments.
        SendResumeReq req = new SendResumeReq(UserSession.getInstance().getCheckCode());
        req.setUserId(userId);
        req.setJobId(jobId);
        dataSource.sendResume(req, callback, view);
    }
}
