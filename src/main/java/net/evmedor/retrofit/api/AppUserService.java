package net.evmedor.retrofit.api;

import io.reactivex.e_2;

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

/**
 * Methods here use two styles: a "code" header with query values, or a header map with a
 * serialized body. Moving a method between styles changes where the server finds each value.
 */
public interface AppUserService {

    /**
     * The trailing slash is required because each path is appended directly after it.
     */
    String APP_USER = "app/user/";

    /**
     * signature is URL-encoded into the query string rather than sent in a body. A null value
     * drops the parameter.
     */
    @POST(APP_USER + "changesignature")
    e_2<Response> changeSignature(@Header("code") String code, @Query("userId") int userId, @Query("signature") String signature);

    /**
     * isMale is written into the query as "true" or "false".
     */
    @POST(APP_USER + "changesex")
    e_2<Response> changeSex(@Header("code") String code, @Query("userId") int userId, @Query("isMale") boolean isMale);

    @POST(APP_USER + "changenativecity")
    e_2<Response> changeNativeCity(@Header("code") String code, @Query("userId") int userId, @Query("cityId") int cityId);

    @POST(APP_USER + "GetUserRightsInfo")
    e_2<Response> getUserRightsInfo(@Header("code") String code, @Query("userId") int userId);

    /**
     * A null deviceId drops only that parameter; userId and deviceType are ints and always sent.
     */
    @POST(APP_USER + "GetLatestUserData")
    e_2<Response> getLatestUserData(@Header("code") String code, @Query("userId") int userId, @Query("deviceId") String deviceId, @Query("deviceType") int deviceType);

    /**
     * Unlike the neighbouring calls, this one sends no "code" header.
     */
    @POST(APP_USER + "GetUserZoneInfos")
    e_2<Response> getUserZoneInfos(@Query("currentUserId") int currentUserId, @Query("beWatchedUserId") int beWatchedUserId);

    //获取用户详细身份信息
    @POST(APP_USER + "GetUserMoreIdentityInfos")
    e_2<Response> getUserMoreIdentityInfos(@Query("currentUserId") int currentUserId, @Query("beWatchedUserId") int beWatchedUserId);

    @POST(APP_USER + "GetContractContent")
    e_2<Response> getContractContent(@HeaderMap Map<String, String> headers, @Body GetContractContentReq getContractContentReq);

    @POST(APP_USER + "GetTopicsListByUserId")
    e_2<Response> getTopicsListByUserId(@HeaderMap Map<String, String> headers, @Body GetTopicsListByUserIdReq getTopicsListByUserIdReq);


    /**
     * This uses the same request type as GetTopicsListByUserId, so a field added there reaches
     * both endpoints.
     */
    @POST(APP_USER + "GetAcceptedTopicsListByUserId")
    e_2<Response> getAcceptedTopicsListByUserId(@HeaderMap Map<String, String> headers, @Body GetTopicsListByUserIdReq topicsListByUserIdReq);

    @POST(APP_USER + "GetUserTopicsOfNumber")
    e_2<Response> getUserTopicsOfNumber(@HeaderMap Map<String, String> headers, @Body GetUserTopicsOfNumberReq userTopicsOfNumberReq);

    @POST(APP_USER + "NewbieParadiseSaveUserInformation")
    e_2<Response> newbieParadiseSaveUserInformation(@HeaderMap Map<String, String> headers, @Body NewbieParadiseSaveUserInformationReq newbieParadiseSaveUserInformationReq);

    @POST(APP_USER + "GetUserWorksList")
    e_2<Response> getUserWorksList(@HeaderMap Map<String, String> headers, @Body GetUserWorksListReq getUserWorksListReq);

    @POST(APP_USER + "GetUserInfoBrief")
    e_2<Response> getUserInfoBrief(@HeaderMap Map<String, String> headers, @Body GetUserInfoBriefReq getUserInfoBriefReq);

    @POST(APP_USER + "GetUserNewbieParadiseInfoV2")
    e_2<Response> getUserNewbieParadiseInfoV2(@HeaderMap Map<String, String> headers, @Body GetUserNewbieParadiseInfoReq getUserNewbieParadiseInfoReq);

    @POST(APP_USER + "GetResourceManagementListData")
    e_2<Response> getResourceManagementListData(@HeaderMap Map<String, String> headers, @Body GetResourceManagementListDataReq getResourceManagementListDataReq);

    @POST(APP_USER + "GetUserContract")
    e_2<Response> getUserContract(@HeaderMap Map<String, String> headers, @Body GetUserContractReq getUserContractReq);

    @POST(APP_USER + "GetUserAlertMessage")
    e_2<Response> getUserAlertMessage(@HeaderMap Map<String, String> headers, @Body GetUserAlertMessageReq getUserAlertMessageReq);

    @POST(APP_USER + "ChangeResourceState")
    e_2<Response> changeResourceState(@HeaderMap Map<String, String> headers, @Body ChangeResourceStateReq changeResourceStateReq);

    @POST(APP_USER + "GetContentsOfRepliesListByUserId")
    e_2<Response> getContentsOfRepliesListByUserId(@HeaderMap Map<String, String> headers, @Body GetContentsOfRepliesListByUserIdReq contentsOfRepliesListByUserIdReq);

    /**
     * Takes the shared UserIdReq as its whole body.
     */
    @POST(APP_USER + "GetCompetitionSignUpData")
    e_2<Response> getCompetitionSignUpData(@HeaderMap Map<String, String> headers, @Body UserIdReq userIdReq);

    @POST(APP_USER + "SaveUserRegisteInformation")
    e_2<Response> saveUserRegisteInformation(@HeaderMap Map<String, String> headers, @Body SaveUserRegisteInformationReq saveUserRegisteInformationReq);

    /**
     * newNickname goes into the URL query, so it is URL-encoded. A null value omits it.
     */
    @POST(APP_USER + "ChangeUserNickName")
    e_2<Response> changeUserNickName(@Header("code") String code, @Query("userId") int userId, @Query("newNickname") String newNickname);

    @POST(APP_USER + "AddOrUpdateCompetitionSignUpData")
    e_2<Response> addOrUpdateCompetitionSignUpData(@HeaderMap Map<String, String> headers, @Body AddOrUpdateCompetitionSignUpDataReq addOrUpdateCompetitionSignUpDataReq);

    @POST(APP_USER + "AllowUserAndPrivacyProtocal")
    e_2<Response> allowUserAndPrivacyProtocal(@HeaderMap Map<String, String> headers, @Body AllowUserAndPrivacyProtocalReq allowUserAndPrivacyProtocalReq);

    @POST(APP_USER + "GetBlackUsers")
    e_2<Response> getBlackUsers(@HeaderMap Map<String, String> headers, @Body GetBlackUsersReq blackUsersReq);

    @POST(APP_USER + "SetUserBlackState")
    e_2<Response> setUserBlackState(@HeaderMap Map<String, String> headers, @Body SetUserBlackStateReq blackStateReq);

    @POST(APP_USER + "GetPurchaseOrderListByUserIdV2")
    e_2<Response> getPurchaseOrderListByUserIdV2(@HeaderMap Map<String, String> headers, @Body GetPurchaseOrderListByUserIdReq purchaseOrderListByUserIdReq);

    @POST(APP_USER + "GetSalesOrderListByUserId")
    e_2<Response> getSalesOrderListByUserId(@HeaderMap Map<String, String> headers, @Body GetSalesOrderListByUserIdReq salesOrderListByUserIdReq);

    @POST(APP_USER + "ConvertRMBToStudyMoney")
    e_2<Response> convertRMBToStudyMoney(@HeaderMap Map<String, String> headers, @Body ConvertRMBToStudyMoneyReq studyMoneyReq);

    @POST(APP_USER + "GetOrderDetailedInfo")
    e_2<Response> getOrderDetailedInfo(@HeaderMap Map<String, String> headers, @Body GetOrderDetailedInfoReq getOrderDetailedInfoReq);

    /**
     * The fully qualified Response is the same type as the imported one.
     */
    @POST(APP_USER + "UploadSignature")
    e_2<net.evmedor.retrofit.bean.base.Response> uploadSignature(@HeaderMap Map<String, String> headers, @Body UploadSignatureReq uploadSignatureReq);

    @POST(APP_USER + "GetReportListByReporterId")
    e_2<net.evmedor.retrofit.bean.base.Response> getReportListByReporterId(@HeaderMap Map<String, String> headers, @Body GetReportListByReporterIdReq getTopicsListByUserIdReq);

    @POST(APP_USER + "UpdateUserPostAddress")
    e_2<net.evmedor.retrofit.bean.base.Response> updateUserPostAddress(@HeaderMap Map<String, String> headers, @Body UpdateUserPostAddressReq updateUserPostAddressReq);

    /**
     * Reuses GetReportListByReporterIdReq for the reported list. Both endpoints receive the same
     * fields.
     */
    @POST(APP_USER + "GetReportedListByUserId")
    e_2<net.evmedor.retrofit.bean.base.Response> getReportedListByUserId(@HeaderMap Map<String, String> headers, @Body GetReportListByReporterIdReq getTopicsListByUserIdReq);

    @POST(APP_USER + "GetUserConsumRecord")
    e_2<Response> getUserConsumRecord(@HeaderMap Map<String, String> headers, @Body GetUserConsumRecordReq consumRecord);


}
