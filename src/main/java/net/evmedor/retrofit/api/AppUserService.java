/*
 * Declares the Retrofit endpoints under app/user/ for profile edits, user and zone data, topic and
 * works lists, contracts, orders, blacklists, reports and competition sign-up. Each method sends
 * one POST built from the shared prefix and a route name, and returns a Flowable of the common
 * Response wrapper whose request runs on subscription. Some calls send a code header and query
 * values, while others send a header map with a request object serialized as the body.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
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
import net.evmedor.retrofit.bean.req.UpdateUserPostAddressReq;
import net.evmedor.retrofit.bean.req.UploadSignatureReq;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppUserService {

    /**
     * The prefix has no leading slash, so every path here resolves relative to the base URL.
     * Editing it moves all routes of this interface together.
     */
    String APP_USER = "app/user/";

    /**
     * The signature text goes in the query string, so Retrofit URL-encodes spaces and non-ASCII
     * characters. A null signature drops the parameter entirely rather than sending an empty
     * value.
     */
    @POST(APP_USER + "changesignature")
    Flowable<Response> changeSignature(@Header("code") String code, @Query("userId") int userId, @Query("signature") String signature);

    /**
     * isMale is sent as true or false text in the query string.
     */
    @POST(APP_USER + "changesex")
    Flowable<Response> changeSex(@Header("code") String code, @Query("userId") int userId, @Query("isMale") boolean isMale);

    @POST(APP_USER + "changenativecity")
    Flowable<Response> changeNativeCity(@Header("code") String code, @Query("userId") int userId, @Query("cityId") int cityId);

    @POST(APP_USER + "GetUserRightsInfo")
    Flowable<Response> getUserRightsInfo(@Header("code") String code, @Query("userId") int userId);

    /**
     * deviceId is a String and is omitted when null, while deviceType, a primitive int, is always
     * sent, so a deviceType of 0 still appears as deviceType=0.
     */
    @POST(APP_USER + "GetLatestUserData")
    Flowable<Response> getLatestUserData(@Header("code") String code, @Query("userId") int userId, @Query("deviceId") String deviceId, @Query("deviceType") int deviceType);

    /**
     * The zone and identity lookups carry no code header and name the viewer currentUserId and the
     * viewed user beWatchedUserId.
     */
    @POST(APP_USER + "GetUserZoneInfos")
    Flowable<Response> getUserZoneInfos(@Query("currentUserId") int currentUserId, @Query("beWatchedUserId") int beWatchedUserId);

    //获取用户详细身份信息
    @POST(APP_USER + "GetUserMoreIdentityInfos")
    Flowable<Response> getUserMoreIdentityInfos(@Query("currentUserId") int currentUserId, @Query("beWatchedUserId") int beWatchedUserId);

    @POST(APP_USER + "GetContractContent")
    Flowable<Response> getContractContent(@HeaderMap Map<String, String> headers, @Body GetContractContentReq getContractContentReq);

    @POST(APP_USER + "GetTopicsListByUserId")
    Flowable<Response> getTopicsListByUserId(@HeaderMap Map<String, String> headers, @Body GetTopicsListByUserIdReq getTopicsListByUserIdReq);


    /**
     * Reuses the request type of getTopicsListByUserId, so the same object can fetch either list
     * by switching only the route.
     */
    @POST(APP_USER + "GetAcceptedTopicsListByUserId")
    Flowable<Response> getAcceptedTopicsListByUserId(@HeaderMap Map<String, String> headers, @Body GetTopicsListByUserIdReq topicsListByUserIdReq);

    /**
     * Each header-map call adds every entry as a header. Retrofit throws if the map is null or
     * holds a null key or value, so pass an empty map when there is nothing to add.
     */
    @POST(APP_USER + "GetUserTopicsOfNumber")
    Flowable<Response> getUserTopicsOfNumber(@HeaderMap Map<String, String> headers, @Body GetUserTopicsOfNumberReq userTopicsOfNumberReq);

    @POST(APP_USER + "NewbieParadiseSaveUserInformation")
    Flowable<Response> newbieParadiseSaveUserInformation(@HeaderMap Map<String, String> headers, @Body NewbieParadiseSaveUserInformationReq newbieParadiseSaveUserInformationReq);

    @POST(APP_USER + "GetUserWorksList")
    Flowable<Response> getUserWorksList(@HeaderMap Map<String, String> headers, @Body GetUserWorksListReq getUserWorksListReq);

    @POST(APP_USER + "GetUserInfoBrief")
    Flowable<Response> getUserInfoBrief(@HeaderMap Map<String, String> headers, @Body GetUserInfoBriefReq getUserInfoBriefReq);

    @POST(APP_USER + "GetUserNewbieParadiseInfoV2")
    Flowable<Response> getUserNewbieParadiseInfoV2(@HeaderMap Map<String, String> headers, @Body GetUserNewbieParadiseInfoReq getUserNewbieParadiseInfoReq);

    @POST(APP_USER + "GetResourceManagementListData")
    Flowable<Response> getResourceManagementListData(@HeaderMap Map<String, String> headers, @Body GetResourceManagementListDataReq getResourceManagementListDataReq);

    @POST(APP_USER + "GetUserContract")
    Flowable<Response> getUserContract(@HeaderMap Map<String, String> headers, @Body GetUserContractReq getUserContractReq);

    @POST(APP_USER + "GetUserAlertMessage")
    Flowable<Response> getUserAlertMessage(@HeaderMap Map<String, String> headers, @Body GetUserAlertMessageReq getUserAlertMessageReq);

    @POST(APP_USER + "ChangeResourceState")
    Flowable<Response> changeResourceState(@HeaderMap Map<String, String> headers, @Body ChangeResourceStateReq changeResourceStateReq);

    @POST(APP_USER + "GetContentsOfRepliesListByUserId")
    Flowable<Response> getContentsOfRepliesListByUserId(@HeaderMap Map<String, String> headers, @Body GetContentsOfRepliesListByUserIdReq contentsOfRepliesListByUserIdReq);

    /**
     * Sends the shared UserIdReq body rather than a route-specific request class.
     */
    @POST(APP_USER + "GetCompetitionSignUpData")
    Flowable<Response> getCompetitionSignUpData(@HeaderMap Map<String, String> headers, @Body UserIdReq userIdReq);

    @POST(APP_USER + "SaveUserRegisteInformation")
    Flowable<Response> saveUserRegisteInformation(@HeaderMap Map<String, String> headers, @Body SaveUserRegisteInformationReq saveUserRegisteInformationReq);

    /**
     * newNickname travels as a URL-encoded query value rather than in a body, and is dropped when
     * null.
     */
    @POST(APP_USER + "ChangeUserNickName")
    Flowable<Response> changeUserNickName(@Header("code") String code, @Query("userId") int userId, @Query("newNickname") String newNickname);

    @POST(APP_USER + "AddOrUpdateCompetitionSignUpData")
    Flowable<Response> addOrUpdateCompetitionSignUpData(@HeaderMap Map<String, String> headers, @Body AddOrUpdateCompetitionSignUpDataReq addOrUpdateCompetitionSignUpDataReq);

    @POST(APP_USER + "AllowUserAndPrivacyProtocal")
    Flowable<Response> allowUserAndPrivacyProtocal(@HeaderMap Map<String, String> headers, @Body AllowUserAndPrivacyProtocalReq allowUserAndPrivacyProtocalReq);

    @POST(APP_USER + "GetBlackUsers")
    Flowable<Response> getBlackUsers(@HeaderMap Map<String, String> headers, @Body GetBlackUsersReq blackUsersReq);

    @POST(APP_USER + "SetUserBlackState")
    Flowable<Response> setUserBlackState(@HeaderMap Map<String, String> headers, @Body SetUserBlackStateReq blackStateReq);

    @POST(APP_USER + "GetPurchaseOrderListByUserIdV2")
    Flowable<Response> getPurchaseOrderListByUserIdV2(@HeaderMap Map<String, String> headers, @Body GetPurchaseOrderListByUserIdReq purchaseOrderListByUserIdReq);

    @POST(APP_USER + "GetSalesOrderListByUserId")
    Flowable<Response> getSalesOrderListByUserId(@HeaderMap Map<String, String> headers, @Body GetSalesOrderListByUserIdReq salesOrderListByUserIdReq);

    @POST(APP_USER + "ConvertRMBToStudyMoney")
    Flowable<Response> convertRMBToStudyMoney(@HeaderMap Map<String, String> headers, @Body ConvertRMBToStudyMoneyReq studyMoneyReq);

    @POST(APP_USER + "GetOrderDetailedInfo")
    Flowable<Response> getOrderDetailedInfo(@HeaderMap Map<String, String> headers, @Body GetOrderDetailedInfoReq getOrderDetailedInfoReq);

    /**
     * The fully qualified return type names the same Response class that is imported above, so
     * these methods return the same wrapper as the rest.
     */
    @POST(APP_USER + "UploadSignature")
    Flowable<net.evmedor.retrofit.bean.base.Response> uploadSignature(@HeaderMap Map<String, String> headers, @Body UploadSignatureReq uploadSignatureReq);

    /**
     * Reporter and reported lists share GetReportListByReporterIdReq, so one request object can be
     * sent to either route.
     */
    @POST(APP_USER + "GetReportListByReporterId")
    Flowable<net.evmedor.retrofit.bean.base.Response> getReportListByReporterId(@HeaderMap Map<String, String> headers, @Body GetReportListByReporterIdReq getTopicsListByUserIdReq);

    @POST(APP_USER + "UpdateUserPostAddress")
    Flowable<net.evmedor.retrofit.bean.base.Response> updateUserPostAddress(@HeaderMap Map<String, String> headers, @Body UpdateUserPostAddressReq updateUserPostAddressReq);

    @POST(APP_USER + "GetReportedListByUserId")
    Flowable<net.evmedor.retrofit.bean.base.Response> getReportedListByUserId(@HeaderMap Map<String, String> headers, @Body GetReportListByReporterIdReq getTopicsListByUserIdReq);

    /**
     * Like the other body calls, consumption records send both the header map and the serialized
     * request object.
     */
    @POST(APP_USER + "GetUserConsumRecord")
    Flowable<Response> getUserConsumRecord(@HeaderMap Map<String, String> headers, @Body GetUserConsumRecordReq consumRecord);


}
