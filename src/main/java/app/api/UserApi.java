/*
 * Exposes AppUserService calls for profile edits, user lists and records, contracts, orders and
 * reports, all through the single userService field. Each method turns its arguments into one raw
 * Flowable, optionally composes the lifecycle transformer, and passes it with the ResponseCallback
 * to RequestHelper.subscribe. Methods declared to return DisposableResourceSubscriber hand back
 * the subscriber RequestHelper creates, while the void ones discard it. No method reads or writes
 * any state besides userService, so calls can be made in any order.
 */
package app.api;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import apiconfig.ApiClient;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.AppUserService;
import net.evmedor.retrofit.bean.base.UserIdReq;
import net.evmedor.retrofit.bean.req.AddOrUpdateCompetitionSignUpDataReq;
import net.evmedor.retrofit.bean.req.AllowUserAndPrivacyProtocalReq;
import net.evmedor.retrofit.bean.req.ChangeResourceStateReq;
import net.evmedor.retrofit.bean.req.ConvertRMBToStudyMoneyReq;
import net.evmedor.retrofit.bean.req.GetBlackUsersReq;
import net.evmedor.retrofit.bean.req.GetContentsOfRepliesListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetContractContentReq;
import net.evmedor.retrofit.bean.req.GetOrderDetailedInfoReq;
import net.evmedor.retrofit.bean.req.GetPurchaseOrderListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetReportListByReporterIdReq;
import net.evmedor.retrofit.bean.req.GetResourceManagementListDataReq;
import net.evmedor.retrofit.bean.req.GetSalesOrderListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetTopicsListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetUserAlertMessageReq;
import net.evmedor.retrofit.bean.req.GetUserConsumRecordReq;
import net.evmedor.retrofit.bean.req.GetUserContractReq;
import net.evmedor.retrofit.bean.req.GetUserInfoBriefReq;
import net.evmedor.retrofit.bean.req.GetUserNewbieParadiseInfoReq;
import net.evmedor.retrofit.bean.req.GetUserTopicsOfNumberReq;
import net.evmedor.retrofit.bean.req.GetUserWorksListReq;
import net.evmedor.retrofit.bean.req.NewbieParadiseSaveUserInformationReq;
import net.evmedor.retrofit.bean.req.SaveUserRegisteInformationReq;
import net.evmedor.retrofit.bean.req.SetUserBlackStateReq;
import net.evmedor.retrofit.bean.req.UploadSignatureReq;
import callback.ResponseCallback;
import request.RequestHelper;

/**
 * Each method wraps one AppUserService call and subscribes to it through RequestHelper. Methods
 * that take a request bean send its header map plus the bean. The others pass the token and ids as
 * plain arguments. Every lifecycle parameter may be null; the call is then subscribed as is,
 * without compose(lifecycle).
 */
public class UserApi {
    /**
     * Built from ApiClient.getInstance() when a UserApi is constructed; every method sends through
     * it.
     */
    private final AppUserService userService = ApiClient.getInstance().createService(AppUserService.class);

    /**
     * request must be non-null, since getHeaderMap is called on it first and a null would throw
     * NullPointerException before any service call.
     */
    public DisposableResourceSubscriber getUserNewbieParadiseInfo(GetUserNewbieParadiseInfoReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {

            Flowable observable = userService.getUserNewbieParadiseInfoV2(request.getHeaderMap(), request);

        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);

    }

    /**
     * The int userId is forwarded without a range check, so 0 or negative values reach the service
     * unchanged.
     */
    public void getUserRightsInfo(String token,int userId, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable   = userService.getUserRightsInfo(token,userId);
         RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * The result type is the raw DisposableResourceSubscriber, so callers get no compile-time
     * check of the response type.
     */
    public DisposableResourceSubscriber getUserTopicsOfNumber(GetUserTopicsOfNumberReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = userService.getUserTopicsOfNumber(request.getHeaderMap(), request);

     return    RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * The same non-null request precondition as getUserNewbieParadiseInfo applies, since
     * getHeaderMap is called first.
     */
    public DisposableResourceSubscriber getUserWorksList(GetUserWorksListReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = userService.getUserWorksList(request.getHeaderMap(),request);
        return    RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * Sends no token at all, only userId and modelType, both ints in that order; swapping them
     * would compile, so keep the order.
     */
    public void getUserZoneInfos(int userId,int modelType, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable  = userService.getUserZoneInfos(userId,modelType);
       RequestHelper.subscribe (lifecycle == null ? observable : observable.compose(lifecycle), responseCallback);
    }

    /**
     * The public name differs from the service method it calls, which matters when searching for
     * callers of newbieParadiseSaveUserInformation.
     */
    public DisposableResourceSubscriber saveNewbieParadiseUserInformation(NewbieParadiseSaveUserInformationReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {

       Flowable observable = userService.newbieParadiseSaveUserInformation(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Passes the bean unchanged; nothing here checks its fields.
     */
    public DisposableResourceSubscriber saveUserRegisteInformation(SaveUserRegisteInformationReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = userService.saveUserRegisteInformation(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }
    /**
     * The state to set is carried inside SetUserBlackStateReq; this method adds nothing beyond
     * header extraction and subscription.
     */
    public DisposableResourceSubscriber setUserBlackState(SetUserBlackStateReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable =  userService.setUserBlackState(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * The signature data travels in UploadSignatureReq; contrast changeSignature below, which
     * sends a plain String with token and userId.
     */
    public DisposableResourceSubscriber uploadSignature(UploadSignatureReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable= userService.uploadSignature(request.getHeaderMap(), request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }
    /**
     * Nothing here distinguishes adding from updating; only the bean is sent.
     */
    public DisposableResourceSubscriber addOrUpdateCompetitionSignUpData(AddOrUpdateCompetitionSignUpDataReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = userService.addOrUpdateCompetitionSignUpData(request.getHeaderMap(), request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

     /**
      * Returns the subscriber like the other bean-based methods; request must be non-null.
      */
     public DisposableResourceSubscriber allowUserAndPrivacyProtocol(AllowUserAndPrivacyProtocalReq request,ResponseCallback responseCallback
            , LifecycleTransformer lifecycle){
         Flowable observable = userService.allowUserAndPrivacyProtocal(request.getHeaderMap(), request);

         return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
     }

    /**
     * Has no lifecycle parameter, so the request is always subscribed bare and its subscriber is
     * not returned.
     */
    public void changeNativeCity(String token,int userId, int nativecityId, ResponseCallback responseCallback) {
        Flowable observable= userService.changeNativeCity(token,userId,nativecityId);
        RequestHelper.subscribe(observable,responseCallback);
    }
    /**
     * Void even though it takes a bean, so the caller gets no subscriber back for this state
     * change.
     */
    public void changeResourceState(ChangeResourceStateReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
       Flowable observable =  userService.changeResourceState(request.getHeaderMap(),request);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * sex is a boolean passed straight through; how it is encoded in the request is decided by
     * AppUserService, not here.
     */
    public void changeSex(String token,int userId, boolean sex, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable =  userService.changeSex(token,userId,sex);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * signature is sent as given; an empty or null String is not filtered out here.
     */
    public void changeSignature(String token,int userId, String signature, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable =  userService.changeSignature(token,userId,signature);

        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Same three-argument form as changeSignature, with nickName forwarded unchanged after token
     * and userId.
     */
    public void changeUserNickName(String token,int userId, String nickName, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable =  userService.changeUserNickName(token,userId,nickName);

        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }
     /**
      * The amount to convert lives in ConvertRMBToStudyMoneyReq; no arithmetic happens in this
      * method.
      */
     public DisposableResourceSubscriber convertRMBToStudyMoney(ConvertRMBToStudyMoneyReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle){
         Flowable observable = userService.convertRMBToStudyMoney(request.getHeaderMap(), request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
     }



    /**
     * Shares GetTopicsListByUserIdReq with getTopicsListByUserId; the two differ only in the
     * service method called.
     */
    public DisposableResourceSubscriber getAcceptedTopicsListByUserId(GetTopicsListByUserIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
       Flowable observable= userService.getAcceptedTopicsListByUserId(request.getHeaderMap(),request);

        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }



    /**
     * Forwards GetBlackUsersReq as is and returns the subscriber, so the caller can keep a
     * reference to the request.
     */
    public DisposableResourceSubscriber getBlackUsers(GetBlackUsersReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable = userService.getBlackUsers(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Takes the generic UserIdReq rather than a dedicated bean, so any UserIdReq can be passed
     * here.
     */
    public DisposableResourceSubscriber getCompetitionSignUpData(UserIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=  userService.getCompetitionSignUpData(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Forwards GetContentsOfRepliesListByUserIdReq unchanged and returns the subscriber.
     */
    public DisposableResourceSubscriber getContentsOfRepliesListByUserId(GetContentsOfRepliesListByUserIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=  userService.getContentsOfRepliesListByUserId(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);

    }

    /**
     * Pairs with getUserContract, which uses its own GetUserContractReq bean.
     */
    public DisposableResourceSubscriber getContractContent(GetContractContentReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable =  userService.getContractContent(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);

    }
     /**
      * The service receives a fixed 2 as its last argument that callers cannot override; token,
      * userId and metaDate are forwarded as given.
      */
     public void getLatestUserData(String token,int userId,  String metaDate, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable =  userService.getLatestUserData( token, userId, metaDate, 2);
         RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
     }
    /**
     * Void, so the caller gets no subscriber for this order detail request.
     */
    public void getOrderDetailedInfo(GetOrderDetailedInfoReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
       Flowable observable=    userService.getOrderDetailedInfo(request.getHeaderMap(),request);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);

    }

    /**
     * The service method called is getPurchaseOrderListByUserIdV2, while callers keep using the
     * plain method name.
     */
    public void getPurchaseOrderListByUserId(GetPurchaseOrderListByUserIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=    userService.getPurchaseOrderListByUserIdV2( request.getHeaderMap(),request);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Uses the same request bean type as getReportedListByUserId.
     */
    public void getReportListByReporterId(GetReportListByReporterIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=    userService.getReportListByReporterId(request.getHeaderMap(),request);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Reuses GetReportListByReporterIdReq, so the same bean type drives both report list calls and
     * only the service method tells them apart.
     */
    public void getReportedListByUserId(GetReportListByReporterIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
    Flowable observable=    userService.getReportedListByUserId(request.getHeaderMap(),request);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Void like the other order and report list calls; the bean is forwarded unchanged.
     */
    public void getResourceManagementListData(GetResourceManagementListDataReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable =  userService.getResourceManagementListData(request.getHeaderMap(), request);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Counterpart of getPurchaseOrderListByUserId with its own request bean and no returned
     * subscriber.
     */
    public void getSalesOrderListByUserId(GetSalesOrderListByUserIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
    Flowable observable=    userService.getSalesOrderListByUserId( request.getHeaderMap(),request);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);

    }

    /**
     * Returns the subscriber, unlike the order and report list methods above, which discard it.
     */
    public DisposableResourceSubscriber getTopicsListByUserId(GetTopicsListByUserIdReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=    userService.getTopicsListByUserId(request.getHeaderMap(),request);

        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Returns its subscriber; request must be non-null because getHeaderMap is called first.
     */
    public DisposableResourceSubscriber getUserAlertMessage(GetUserAlertMessageReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=    userService.getUserAlertMessage( request.getHeaderMap(),request);

        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * Forwards GetUserConsumRecordReq unchanged and returns the subscriber.
     */
    public DisposableResourceSubscriber getUserConsumRecord(GetUserConsumRecordReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=    userService.getUserConsumRecord(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }
    /**
     * Uses its own bean; compare getContractContent, which uses GetContractContentReq.
     */
    public DisposableResourceSubscriber getUserContract(GetUserContractReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable =  userService.getUserContract(request.getHeaderMap(),request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }
    /**
     * Returns the subscriber like the other bean-based getUser methods.
     */
    public DisposableResourceSubscriber getUserInfoBrief(GetUserInfoBriefReq request, ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=  userService.getUserInfoBrief(request.getHeaderMap(), request);
        return RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }

    /**
     * parentUserId comes before userId and both are ints, so swapped arguments would compile; no
     * token is sent.
     */
    public void getUserMoreIdentityInfos(int parentUserId , int userId,ResponseCallback responseCallback, LifecycleTransformer lifecycle) {
        Flowable observable=  userService.getUserMoreIdentityInfos(parentUserId,userId);
        RequestHelper.subscribe(lifecycle == null ? observable : observable.compose(lifecycle),responseCallback);
    }



}
