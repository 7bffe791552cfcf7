/*
 * Exposes the app's server calls as thin wrappers over one service proxy made per instance. Each
 * method asks the proxy for a Flowable, optionally composes a lifecycle transformer onto it, and
 * hands the result with the caller's callback to RequestHelper, which delivers the response.
 * Request objects that carry their own headers pass getHeaderMap() next to themselves, while other
 * calls pass a raw token or ids. Methods that return the DisposableResourceSubscriber let the
 * caller cancel the request. The void ones give up that handle, and setLoginClientId goes through
 * RequestHelper.send rather than subscribe.
 */
package app.api;

import com.trello.rxlifecycle2.LifecycleTransformer;
import apiconfig.ApiClient;
import app.rx.subscriber.DisposableResourceSubscriber;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.ServiceService;
import net.evmedor.retrofit.bean.req.CaptureAppCrashErrorReq;
import net.evmedor.retrofit.bean.req.DeleteUserVisitTraceReq;
import net.evmedor.retrofit.bean.req.GetMoreClassroomVideoEntryTraceReq;
import net.evmedor.retrofit.bean.req.GetPayOrderNoReq;
import net.evmedor.retrofit.bean.req.GetPaymentBillsReq;
import net.evmedor.retrofit.bean.req.GetSignupInfosReq;
import net.evmedor.retrofit.bean.req.GetUserMoneyReq;
import net.evmedor.retrofit.bean.req.InformMessagePushIsSuccessReq;
import net.evmedor.retrofit.bean.req.LoginByWeiXinReq;
import net.evmedor.retrofit.bean.req.LoginOrRegisterReq;
import net.evmedor.retrofit.bean.req.LoginWithOneKeyReq;
import net.evmedor.retrofit.bean.req.LoginWithPasswordReq;
import net.evmedor.retrofit.bean.req.SaveSignupRemarkReq;
import net.evmedor.retrofit.bean.req.SetLoginClientIdReq;
import net.evmedor.retrofit.bean.req.UploadImageReq;
import net.evmedor.retrofit.bean.req.UploadUserReportReq;
import callback.ResponseCallback;
import request.RequestHelper;

public class ServiceApi {
    /**
     * Created when the ServiceApi is constructed, so every call on one instance shares this proxy,
     * and ApiClient.getInstance() must already be usable at that point.
     */
    private final ServiceService service = ApiClient.getInstance().createService(ServiceService.class);

    /**
     * Every method taking a LifecycleTransformer follows this pattern. When the transformer is
     * null, the Flowable is subscribed unchanged and nothing ties it to a lifecycle; otherwise
     * compose lets that lifecycle end the stream. Here the subscriber from RequestHelper is
     * dropped, so the caller cannot cancel the request.
     */
    public void getSignupData(int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getSignupData(userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * The request object alone is sent to the service. Unlike most Req-based calls here, no header
     * map is taken from it.
     */
    public void getSignupInfos(GetSignupInfosReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer){
        Flowable observable = service.getSignupInfos(req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Token and userId go to the service as separate arguments in this order, and no header map is
     * built.
     */
    public void getStudyMoney(String token, int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getStudyMoney(token, userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Takes no inputs, so repeated calls send identical requests, but each call still opens its
     * own subscription.
     */
    public void getStudyMoneyRate(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getStudyMoneyRate();
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getTutorialGongKaiKeVideos(int gongKaiKeId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Delegates to getTutorialGongKaiKeVideos2 on the service, so the wrapper name and the
        // service method name differ.
        Flowable observable = service.getTutorialGongKaiKeVideos2(gongKaiKeId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getTutorialLuPingById(int luPingId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Forwards luPingId to getTutorialLuPingByLuPingId. Search for that name, not this
        // wrapper's, when tracing the endpoint.
        Flowable observable = service.getTutorialLuPingByLuPingId(luPingId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getTutorialLuPingVideos(int luPingId, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Paging values pass through unchecked. For example, pageIndex 0 with pageSize 20 reaches
        // the service exactly as given, so the server decides how zero or negative values behave.
        Flowable observable = service.getTutorialLuPingVideos(luPingId, pageIndex, pageSize);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getTutorialsGongKaiKe(int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Same paging contract as getTutorialLuPingVideos, but with no id.
        Flowable observable = service.getTutorialsGongKaiKe(pageIndex, pageSize);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Returns the subscriber so the caller can dispose the balance request, for example when
     * leaving a screen before the response arrives.
     */
    public DisposableResourceSubscriber getUserMoney(GetUserMoneyReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getUserMoney(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }


    /**
     * This method and the next two take no transformer. Their requests are therefore not stopped
     * by any lifecycle, and their callbacks can still fire after the caller is gone.
     */
    public void getUserPurviews(String token, int userId, ResponseCallback callback) {
        Flowable observable = service.getUserPurviews(token, userId);
        RequestHelper.subscribe(observable, callback);
    }

    public void getWorkCategories(ResponseCallback callback) {
        Flowable observable = service.getWorkCategories();
        RequestHelper.subscribe(observable, callback);
    }

    /**
     * Passes the header map and the request as separate arguments, the shape shared by most
     * Req-based calls in this class.
     */
    public void informMessagePushIsSuccess(InformMessagePushIsSuccessReq req, ResponseCallback callback) {
        Flowable observable = service.informMessagePushIsSuccess(req.getHeaderMap(), req);
        RequestHelper.subscribe(observable, callback);
    }

    public void loginByWeiXin(LoginByWeiXinReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Targets loginByWeiXinV2 on the service, so the wrapper name does not match the service
        // method.
        Flowable observable = service.loginByWeiXinV2(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void loginOrRegister(LoginOrRegisterReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Targets loginOrRegisterV4 on the service, so the wrapper name does not match the service
        // method.
        Flowable observable = service.loginOrRegisterV4(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Returns its subscriber, unlike loginByWeiXin and loginWithPassword. This is the only login
     * in the class the caller can cancel.
     */
    public DisposableResourceSubscriber loginWithOneKey(LoginWithOneKeyReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.loginWithOneKey(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void loginWithPassword(LoginWithPasswordReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.loginWithPassword(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Takes no transformer, so the logout request is not cut off when the calling screen's
     * lifecycle ends.
     */
    public void logout(String token, int userId, ResponseCallback callback) {
        Flowable observable = service.logout(token, userId);
        RequestHelper.subscribe(observable, callback);
    }

    /**
     * req is a String passed through with the token unchanged, so the job data must already be
     * serialized before this call.
     */
    public void modifyJob(String token, String req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable resultObservable = service.modifyJob(token, req);
        RequestHelper.subscribe(lifecycleTransformer != null ? resultObservable.compose(lifecycleTransformer) : resultObservable, callback);
    }

    /**
     * The service receives token, jobId, userId in the same order as this method's parameters.
     * releaseJob below uses the identical order.
     */
    public void pauseJob(String token, int jobId, int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer){
        Flowable resultObservable = service.pauseJob(token, jobId, userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? resultObservable.compose(lifecycleTransformer) : resultObservable, callback);
    }

    public void releaseJob(String token, int jobId, int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer){
        Flowable resultObservable = service.releaseJob(token, jobId, userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? resultObservable.compose(lifecycleTransformer) : resultObservable, callback);
    }

    public void saveSignupRemark(SaveSignupRemarkReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer){
        // Header map first, then the request itself, matching the other header-carrying calls.
        Flowable observable = service.saveSignupRemark(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }


    /**
     * schoolId is an int while classId is a String, and both reach the service unchanged.
     */
    public void setAreaSchool(String token, int schoolId, String classId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer){
        Flowable resultObservable = service.setAreaSchool(token, schoolId, classId);
        RequestHelper.subscribe(lifecycleTransformer != null ? resultObservable.compose(lifecycleTransformer) : resultObservable, callback);
    }

    /**
     * Uses RequestHelper.send instead of subscribe and takes no transformer. It neither returns a
     * subscriber nor ties the request to a lifecycle.
     */
    public void setLoginClientId(SetLoginClientIdReq req, ResponseCallback callback) {
        Flowable observable = service.setLoginClientId(req.getHeaderMap(), req);
        RequestHelper.send(observable, callback);
    }

    /**
     * Same token-plus-String-body shape as createSignup, so callers serialize the signup data
     * themselves.
     */
    public void updateSignup(String token, String req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.updateSignup(token, req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }


    public void uploadBackgroundImage(UploadImageReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Passes req.build() as the body rather than req itself, so the upload payload is whatever
        // build() assembles. The header map is still read from req. uploadHeadImage below does the
        // same.
        Flowable observable = service.uploadBackgroundImage(req.getHeaderMap(), req.build());
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void uploadHeadImage(UploadImageReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.uploadHeadImage(req.getHeaderMap(), req.build());
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void addVisitNumForWebData(int dataId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Only the id is sent, with no token or headers.
        Flowable observable = service.addVisitNumForWebData(dataId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Returns the subscriber so a pending report upload can be disposed by the caller.
     */
    public DisposableResourceSubscriber uploadUserReport(UploadUserReportReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.uploadUserReport(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * The service takes the arguments in a different order from this method: token, accountType,
     * code, loginName. Changing either order without the other sends values to the wrong
     * parameters, for example the code into the loginName slot.
     */
    public DisposableResourceSubscriber cancelUserAccount(int accountType, String loginName, String token, String code, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable resultObservable = service.cancellationUserAccount(token, accountType, code, loginName);
        return RequestHelper.subscribe(lifecycleTransformer != null ? resultObservable.compose(lifecycleTransformer) : resultObservable, callback);
    }

    /**
     * money is an int forwarded together with remark and is not adjusted here. For example, 100
     * reaches the service as 100.
     */
    public void withDrawStudyMoney(String token, int userId, int money, String remark, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.withDrawStudyMoney(token, userId, money, remark);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }


    /**
     * Takes only the request, with no header map and no transformer, so a crash report is not
     * stopped by any lifecycle.
     */
    public void captureAppCrashError(CaptureAppCrashErrorReq req, ResponseCallback callback) {
        Flowable observable = service.captureAppCrashError(req);
        RequestHelper.subscribe(observable, callback);
    }


    /**
     * Same shape as modifyJob: a token plus a String body already serialized by the caller.
     */
    public void createJob(String token, String req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable resultObservable = service.createJob(token, req);
        RequestHelper.subscribe(lifecycleTransformer != null ? resultObservable.compose(lifecycleTransformer) : resultObservable, callback);
    }

    public void createSignup(String token, String req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.createSignup(token, req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Header map plus request, and the subscriber is returned so the deletion can be cancelled.
     */
    public DisposableResourceSubscriber deleteUserVisitTrace(DeleteUserVisitTraceReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.deleteUserVisitTrace(req.getHeaderMap(), req);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * resumeId precedes jobId in both this signature and the service call, so keep the two in
     * step.
     */
    public void deliverResume(String token, int resumeId, int jobId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.deliverResume(token, resumeId, jobId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }


    /**
     * type is a String passed unchanged to the service.
     */
    public void getAllClasses(String type, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getAllClasses(type);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }


    /**
     * Returns the subscriber, so a caller can dispose it instead of relying only on the
     * transformer.
     */
    public DisposableResourceSubscriber getAppAdditionalInformation(int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getAppAdditionalInformation(userId);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Returns a subscriber but accepts no transformer, so disposing that subscriber is the
     * caller's only way to stop the request.
     */
    public DisposableResourceSubscriber getAppSetInfo(ResponseCallback callback) {
        Flowable observable = service.getAppSetInfo();
        return RequestHelper.subscribe(observable, callback);
    }

    public void getAreaSchoolTels(String token, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getAreaSchoolTels(token);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Needs no token or ids and is not bound to any lifecycle.
     */
    public void getAreaSchools(ResponseCallback callback) {
        Flowable observable = service.getAreaSchools();
        RequestHelper.subscribe(observable, callback);
    }

    /**
     * The subscriber is returned so the area list request can be cancelled by the caller.
     */
    public DisposableResourceSubscriber getChinaAreas(ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getChinaAreas();
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Calls getCurrentIsCgwangCompetitionV3 on the service, so the wrapper name does not match the
     * service method.
     */
    public void getCurrentIsCompetition(ResponseCallback callback ){
        Flowable observable = service.getCurrentIsCgwangCompetitionV3();
        RequestHelper.subscribe(observable, callback);
    }

    /**
     * This method and getDeliveryUsersOfJobLast share parameters and differ only in the service
     * method called.
     */
    public void getDeliveryUsersOfJobBefore(int jobId, int pageNum, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getDeliveryUsersOfJobBefore(jobId, pageNum, pageSize);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getDeliveryUsersOfJobLast(int jobId, int pageNum, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getDeliveryUsersOfJobLast(jobId, pageNum, pageSize);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getJobDetail(int jobId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer){
        Flowable observable = service.getJobDetail(jobId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * content is a String forwarded unchanged alongside jobType.
     */
    public void getJobsBefore(int jobType, String content, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getJobsBefore(jobType, content);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * getPausedJobsByReleaser takes the same userId shape but calls a separate service method.
     */
    public void getJobsByReleaser(int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getJobsByReleaser(userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Five strings go to the service in the order received. Swapping any two still compiles but
     * sends the wrong captcha field.
     */
    public void getMobileCheckCodeForLoginOrRegisterAliCaptcha(String token, String sig, String scene, String tokenKey, String checkMobile, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getMobileCheckCodeForLoginOrRegisterAliCaptcha(token, sig, scene, tokenKey, checkMobile);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * The request object alone is sent, as in getSignupInfos, with no header map.
     */
    public void getMoreClassroomVideoEntryTrace(GetMoreClassroomVideoEntryTraceReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getMoreClassroomVideoEntryTrace(req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getOfflineTrainWeb(int trainId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getOfflineTrainWeb(trainId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getPausedJobsByReleaser(int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getPausedJobsByReleaser(userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Header map plus request, the same shape as getPaymentBills below.
     */
    public void getPayOrderNo(GetPayOrderNoReq req,ResponseCallback callback, LifecycleTransformer lifecycleTransformer){
        Flowable observable = service.getPayOrderNo(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    public void getPaymentBills(GetPaymentBillsReq req, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getPaymentBills(req.getHeaderMap(), req);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * Token and userId are passed as separate arguments, as in getStudyMoney.
     */
    public void getSignup(String token, int userId, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        Flowable observable = service.getSignup(token, userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }

    /**
     * 获取验证码, sent to the given mobile number
     */
    public DisposableResourceSubscriber getMobileCheckCode(String mobile, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        // Targets getMobileCheckCodeForLoginOrRegister. The returned subscriber lets the caller
        // dispose a pending code request.
        Flowable observable = service.getMobileCheckCodeForLoginOrRegister(mobile);
        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable, callback);
    }
}
