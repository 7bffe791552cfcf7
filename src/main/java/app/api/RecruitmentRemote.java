/*
 * Forwards recruitment calls to an AppRecruitmentService and hands each Flowable it returns to
 * RequestHelper.subscribe together with the caller's ResponseCallback. Every method takes the same
 * path: build the service Flowable from the arguments, wrap it with the caller's
 * LifecycleTransformer when one is given, then subscribe. The service is the only state, created
 * once per instance and shared by all methods. Only the three list queries return the subscriber;
 * the other methods discard it, so their callers have no handle on the running request.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.api.AppRecruitmentService;
import net.evmedor.retrofit.bean.req.DeductionMoneyReq;
import net.evmedor.retrofit.bean.req.GetCompanyInfosReq;
import net.evmedor.retrofit.bean.req.GetJobInfosReq;
import net.evmedor.retrofit.bean.req.GetRecruitmentCompaniesReq;
import net.evmedor.retrofit.bean.req.GetRecruitmentJobsReq;
import net.evmedor.retrofit.bean.req.GetRecuritmentJobsListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.SendMultiTypeCommunicationByJobseekerReq;
import net.evmedor.retrofit.bean.req.SendMultiTypeCommunicationByJobserverReq;
import net.evmedor.retrofit.bean.req.SendResumeReq;
import net.evmedor.retrofit.bean.req.SetUserCollectStatusReq;
import net.evmedor.retrofit.bean.req.UploadRecruitmentImageByJobSeekerReq;
import net.evmedor.retrofit.bean.req.UploadRecruitmentImageByJobServerReq;
import net.evmedor.retrofit.bean.req.ViewFullCommunicationMessageReq;
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;

/**
 * Holds no per-call state, so one instance can issue any number of overlapping requests; each
 * result reaches only the callback passed with that call.
 */
public class RecruitmentRemote {
    /**
     * Resolved at construction through ApiClient, so creating a RecruitmentRemote needs a
     * configured ApiClient. Every method below reuses this final instance.
     */
    private final AppRecruitmentService recruitmentService = ApiClient.getInstance()
            .createService(AppRecruitmentService.class);

    public void deductMoney(DeductionMoneyReq req, ResponseCallback callback,
                            LifecycleTransformer lifecycleTransformer) {
        // Held as a raw Flowable, so compose accepts the raw LifecycleTransformer parameter
        // without type arguments; the element type is whatever the service method declares.
        io.reactivex.Flowable observable = recruitmentService.deducitonMoney(req);
        // A null transformer subscribes the service stream unchanged. A non-null one is applied
        // with compose, so the request follows the caller's lifecycle. Every method in this class
        // repeats this choice.
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer)
                : observable, callback);
    }

    /**
     * Takes no request data, only the callback and the optional transformer.
     */
    public void getCities(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getCities();
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * userId is sent as given; no range or sign check happens here.
     */
    public void getCollectedCompany(int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getCollectedCompany
                (userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    public void getCollectedJob(int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getCollectedJob(userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * key and page go to the service unchanged; this class does no page bounds checking.
     */
    public void getCommunicationBriefListByJobserver(String key, int page, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getCommunicationBriefListByJobserver
                (key, page);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Sends the request object as one argument, without the header map that the write calls below
     * split out.
     */
    public void getCompanyInfos(GetCompanyInfosReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getCompanyInfos(req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * jobSeekerId is passed through unchecked, like the other id parameters.
     */
    public void getDeliveredJob(int jobSeekerId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getDeliveredJob
                (jobSeekerId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * The lifecycleTransformer parameter is split across two lines but is used the same way as
     * elsewhere.
     */
    public void getJobCategories(ResponseCallback callback, LifecycleTransformer
            lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getJobCategories();
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    public void getJobInfos(GetJobInfosReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getJobInfos(req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * companyId is sent unchanged; results depend wholly on the service.
     */
    public void getRecruitingJobsByCompanyId(int companyId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable = recruitmentService.getRecruitingJobsByCompanyId(companyId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Returns the subscriber from RequestHelper.subscribe, unlike the void methods above, so a
     * caller can keep a reference to this list request.
     */
    public DisposableResourceSubscriber getRecruitmentCompanies(GetRecruitmentCompaniesReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.getRecruitmentCompanies(req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Returns the subscriber in the same way as getRecruitmentCompanies.
     */
    public DisposableResourceSubscriber getRecruitmentJobs(GetRecruitmentJobsReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.getRecruitmentJobs(req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * The public name differs from the service method it calls,
     * getRecuritmentJobsListDataByFuzzyQuery; callers use this name.
     */
    public DisposableResourceSubscriber getRecruitmentJobsByFuzzyQuery(GetRecuritmentJobsListDataByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.getRecuritmentJobsListDataByFuzzyQuery(req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * req supplies two arguments: getHeaderMap() first and the object itself second.
     * getHeaderMap() runs before the Flowable exists, so req must be filled in before this call.
     */
    public void sendMultiTypeCommunicationByJobseeker(SendMultiTypeCommunicationByJobseekerReq req,
                                                      ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.sendMultiTypeCommunicationByJobseeker(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Same two-argument pattern as the jobseeker variant, with its own request type and service
     * method.
     */
    public void sendMultiTypeCommunicationByJobserver(SendMultiTypeCommunicationByJobserverReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.sendMultiTypeCommunicationByJobserver(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Uses the header-map-plus-object pattern, so the SendResumeReq must be complete before
     * calling.
     */
    public void sendResume(SendResumeReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.sendResume(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Header map and request object are both taken from req at call time, as in the other write
     * calls.
     */
    public void setUserCollectStatus(SetUserCollectStatusReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.setUserCollectStatus(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Passes req.build() instead of req itself, after the header map. Both are evaluated now, so
     * later changes to req do not reach this request.
     */
    public void uploadRecruitmentImageByJobSeeker(UploadRecruitmentImageByJobSeekerReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.uploadRecruitmentImageByJobSeeker(req.getHeaderMap(), req.build());
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Same build() pattern as the jobseeker upload, sent to the job-server service method.
     */
    public void uploadRecruitmentImageByJobServer(UploadRecruitmentImageByJobServerReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.uploadRecruitmentImageByJobServer(req.getHeaderMap(), req.build());
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * Follows the header map and object pattern. The result comes back only through the callback,
     * because this method returns nothing.
     */
    public void viewFullCommunicationMessage(ViewFullCommunicationMessageReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        io.reactivex.Flowable observable =
                recruitmentService.viewFullCommunicationMessage(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

}
