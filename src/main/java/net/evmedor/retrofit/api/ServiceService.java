/*
 * Declares the Retrofit endpoints under Service/ for these areas: login and registration, account
 * and profile upkeep, area and school lookups, tutorial and screen-recording video lists, job
 * postings and applications, and signups. It also covers wallet and study-money queries, user
 * reports, and crash and push acknowledgements. Each method is a POST returning a Flowable of the
 * shared Response type, and each subscription issues its own request. Calls use one of two styles:
 * the code header with query parameters, or a caller-built header map plus a request object body
 * written by the configured converter. The head and background image uploads are multipart.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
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
import net.evmedor.retrofit.bean.req.UploadUserReportReq;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * getJobsBefore, getDeliveryUsersOfJobLast and getDeliveryUsersOfJobBefore take a count plus a
 * cursor (a release time or a delivery id) and fetch entries on one side of it.
 * getMobileCheckCodeForLoginOrRegister and getMobileCheckCodeForLoginOrRegisterAliCaptcha post to
 * the same endpoint; the second only adds lot_number, captcha_output, pass_token and gen_time. In
 * the multipart uploads, each PartMap key becomes a form-data part name and its RequestBody
 * becomes the part content. A null key or value in a header map or part map makes Retrofit throw
 * instead of sending the request.
 */
public interface ServiceService {
    /**
     * Relative path prefix for the endpoints here. Because it ends in a slash, SERVICE + "SignIn"
     * yields Service/SignIn, which Retrofit resolves against the base URL of the instance that
     * created the service. Annotation values must be compile-time constants, so this has to remain
     * a constant String, readable as ServiceService.SERVICE. Query values are turned into text
     * with toString and then URL-encoded, so allow true is sent as allow=true and a userId of 42
     * as userId=42.
     */
    String SERVICE = "Service/";

    /**
     * 获取线下培训网页
     * */
    @POST(SERVICE + "GetOfflineTrainWeb")
    Flowable<Response> getOfflineTrainWeb(@Query("userId") int userId);

    /**获取比赛信息*/
    @POST(SERVICE + "GetCGWangCompetitionInfoV3")
    Flowable<Response> getCurrentIsCgwangCompetitionV3();

    /**增加网页数据的访问量*/
    @POST(SERVICE + "AddVisitNumForWebData")
    Flowable<Response> addVisitNumForWebData(@Query("id") int id);

    /**获取公开课教程列表*/
    @POST(SERVICE + "GetTutorialsGongKaiKe")
    Flowable<Response> getTutorialsGongKaiKe(@Query("sn") int sn, @Query("count") int count);

    /**获取公开课教程的视频列表*/
    @POST(SERVICE + "GetTutorialGongKaiKeVideos2")
    Flowable<Response> getTutorialGongKaiKeVideos2(@Query("id") int tutorialId);

    /**获取录屏视频列表*/
    @POST(SERVICE + "GetTutorialLuPingVideos")
    Flowable<Response> getTutorialLuPingVideos(@Query("id") int id, @Query("sn") int sn, @Query("count") int count);

    /**根据录屏id获取录屏视频*/
    @POST(SERVICE + "GetTutorialLuPingByLuPingId")
    Flowable<Response> getTutorialLuPingByLuPingId(@Query("id") int luPingId);

    /**获取登录或注册验证码*/
    @POST(SERVICE + "GetMobileCheckCodeForLoginOrRegister")
    Flowable<Response> getMobileCheckCodeForLoginOrRegister(@Query("mobileNo") String mobile);

    /**获取登录或注册验证码-带人机验证参数*/
    @POST(SERVICE + "GetMobileCheckCodeForLoginOrRegister")
    Flowable<Response> getMobileCheckCodeForLoginOrRegisterAliCaptcha(@Query("mobileNo") String mobile,
                                                       @Query("lot_number") String lotNumber,
                                                       @Query("captcha_output") String captchaOutput,
                                                       @Query("pass_token") String passToken,
                                                       @Query("gen_time") String genTime
                                                      );

    /**获取用户权限*/
    @POST(SERVICE + "GetUserPurviews")
    Flowable<Response> getUserPurviews(@Header("code") String yanZheng, @Query("userId") int userId);

    /**获取地区学校的联系电话*/
    @POST(SERVICE + "GetAreaSchoolTels")
    Flowable<Response> getAreaSchoolTels(@Header("code") String yanZheng);

    /**获取用户补充信息*/
    @POST(SERVICE + "GetAppAdditionalInformation")
    Flowable<Response> getAppAdditionalInformation(@Query("userId") int userId);

    /**登录或注册*/
    @POST(SERVICE + "LoginOrRegisterV4")
    Flowable<Response> loginOrRegisterV4(@HeaderMap Map<String, String> headerMap,
                                    @Body LoginOrRegisterReq loginOrRegisterReq);

    /**微信登录*/
    @POST(SERVICE + "LoginByWeiXinV2")
    Flowable<Response> loginByWeiXinV2(@HeaderMap Map<String, String> headerMap,
                                  @Body LoginByWeiXinReq loginByWeiXinReq);

    /** 密码登录*/
    @POST(SERVICE + "LoginWithPassword")
    Flowable<Response> loginWithPassword(@HeaderMap Map<String, String> headerMap,
                                    @Body LoginWithPasswordReq loginWithPasswordReq);

    /** 一键登录*/
    @POST(SERVICE + "LoginWithOneKey")
    Flowable<Response> loginWithOneKey(@HeaderMap Map<String, String> headerMap,
                                    @Body LoginWithOneKeyReq loginWithOneKeyReq);

    /**设置设备登录自定义id*/
    @POST(SERVICE + "SetLoginClientId")
    Flowable<Response> setLoginClientId(@HeaderMap Map<String, String> headerMap, @Body SetLoginClientIdReq setLoginClientIdReq);

    /**获取App设置信息*/
    @POST(SERVICE + "GetAppSetInfo")
    Flowable<Response> getAppSetInfo();

    /**用户登出*/
    @POST(SERVICE + "Logout")
    Flowable<Response> logout(@Header("code") String yanZheng,
                         @Query("userId") int userId);

    /**用户注销账户*/
    @POST(SERVICE + "CancellationUserAccount")
    Flowable<Response> cancellationUserAccount(@Header("code") String yanZheng,
                                          @Query("userId") int userId,
                                          @Query("cancelAccountMsgCode") String cancelAccountMsgCode,
                                          @Query("mobileNo") String mobileNo);

    /**更新教师的工作地区及学校信息*/
    @POST(SERVICE + "SetAreaSchool")
    Flowable<Response> setAreaSchool(@Header("code") String yanZheng,
                                @Query("userId") int userId,
                                @Query("areaSchool") String areaSchool);

    /**获取地区学校列表*/
    @POST(SERVICE + "GetAreaSchools")
    Flowable<Response> getAreaSchools();

    /**获取全国省市区*/
    @POST(SERVICE + "GetChinaAreas")
    Flowable<Response> getChinaAreas();

    /**获取地区学校的所有班级*/
    @POST(SERVICE + "GetAllClasses")
    Flowable<Response> getAllClasses(@Query("areaSchool") String areaSchoolName);

    /**获取支付订单号*/
    @POST("GetPayOrderNo")
    Flowable<Response> getPayOrderNo(@HeaderMap Map<String, String> headerMap, @Body GetPayOrderNoReq getPayOrderNoReq);

    /**获取用户的钱包账号余额*/
    @POST(SERVICE + "GetUserMoney")
    Flowable<Response> getUserMoney(@HeaderMap Map<String, String> headerMap, @Body GetUserMoneyReq getUserMoneyReq);

    /**上传头像*/
    @Multipart
    @POST(SERVICE + "UploadHeadImage")
    Flowable<Response> uploadHeadImage(@HeaderMap Map<String, String> headerMap, @PartMap Map<String, RequestBody> params);

    /**上传个人背景*/
    @Multipart
    @POST(SERVICE + "UploadBackgroundImage")
    Flowable<Response> uploadBackgroundImage(@HeaderMap Map<String, String> headerMap, @PartMap Map<String, RequestBody> params);

    /**获取工作分类*/
    @POST(SERVICE + "GetWorkCategories")
    Flowable<Response> getWorkCategories();

    /**获取指定发布时间之前的招聘信息*/
    @POST(SERVICE + "GetJobsBefore")
    Flowable<Response> getJobsBefore(@Query("count") int count, @Query("releaseTime") String releaseTime);

    /**获取招聘信息详情*/
    @POST(SERVICE + "GetJobDetail")
    Flowable<Response> getJobDetail(@Query("jobId") int jobId);

    /**我的发布信息*/
    @POST(SERVICE + "GetJobsByReleaser")
    Flowable<Response> getJobsByReleaser(@Query("releaserUserId") int releaserUserId);

    /**暂停的发布信息*/
    @POST(SERVICE + "GetPausedJobsByReleaser")
    Flowable<Response> getPausedJobsByReleaser(@Query("releaserUserId") int releaserUserId);

    /**获取用户的报名信息*/
    @POST(SERVICE + "GetSignup")
    Flowable<Response> getSignup(@Header("code") String yanZheng, @Query("userId") int userId);

    /**获取报名资料*/
    @POST(SERVICE + "GetSignupData")
    Flowable<Response> getSignupData(@Query("signupId") int signupId);

    /**创建报名信息*/
    @POST(SERVICE + "CreateSignup")
    Flowable<Response> createSignup(@Header("code") String yanZheng, @Query("signupData") String signupData);

    /**更新报名信息*/
    @POST(SERVICE + "UpdateSignup")
    Flowable<Response> updateSignup(@Header("code") String yanZheng, @Query("signupData") String signupData);

    /**创建新的招聘信息*/
    @POST(SERVICE + "CreateJob")
    Flowable<Response> createJob(@Header("code") String yanZheng, @Query("jobDetail") String jobDetail);

    /**编辑招聘信息*/
    @POST(SERVICE + "ModifyJob")
    Flowable<Response> modifyJob(@Header("code") String yanZheng, @Query("jobDetail") String jobDetail);

    /**发布招聘信息*/
    @POST(SERVICE + "ReleaseJob")
    Flowable<Response> releaseJob(@Header("code") String yanZheng, @Query("userId") int userId, @Query("jobId") int jobId);

    /**暂停招聘信息*/
    @POST(SERVICE + "PauseJob")
    Flowable<Response> pauseJob(@Header("code") String yanZheng, @Query("userId") int userId, @Query("jobId") int jobId);

    /**投递简历*/
    @POST(SERVICE + "DeliverResume")
    Flowable<Response> deliverResume(@Header("code") String yanZheng, @Query("userId") int userId, @Query("jobId") int jobId);

    /**获取报名信息列表*/
    @POST(SERVICE + "GetSignupInfos")
    Flowable<Response> getSignupInfos(@Body GetSignupInfosReq getSignupInfosReq);

    /**获取支付账单列表*/
    @POST(SERVICE + "GetPaymentBills")
    Flowable<Response> getPaymentBills(@HeaderMap Map<String, String> headerMap, @Body GetPaymentBillsReq getPaymentBillsReq);

    /**获取网课或者录屏观看轨迹*/
    @POST(SERVICE + "GetMoreClassroomVideoEntryTrace")
    Flowable<Response> getMoreClassroomVideoEntryTrace(@Body GetMoreClassroomVideoEntryTraceReq getMoreClassroomVideoEntryTraceReq);

    /**用户举报*/
    @POST(SERVICE + "UploadUserReport")
    Flowable<Response> uploadUserReport(@HeaderMap Map<String, String> headerMap, @Body UploadUserReportReq uploadUserReportReq);

    /**签到*/
    @POST(SERVICE + "SignIn")
    Flowable<Response> signIn(@Header("code") String yanZheng, @Query("userId") int userId);

    /**提现学习金*/
    @POST(SERVICE + "WithDrawStudyMoney")
    Flowable<Response> withDrawStudyMoney(@Header("code") String yanZheng, @Query("userId") int userId, @Query("amount") int amount, @Query("alipayAccount") String aliPayAccount);

    /**获取学习金比率*/
    @POST(SERVICE + "GetStudyMoneyRate")
    Flowable<Response> getStudyMoneyRate();

    /**获取学习金*/
    @POST(SERVICE + "GetStudyMoney")
    Flowable<Response> getStudyMoney(@Header("code") String yanZheng, @Query("userId") int userId);

    /**
     * 获取岗位在指定投递之后的投递用户
     * */
    @POST(SERVICE + "GetDeliveryUsersOfJobLast")
    Flowable<Response> getDeliveryUsersOfJobLast(@Query("count") int count, @Query("jobId") int jobId, @Query("deliveryId") int deliveryId);

    /**
     * 获取岗位在指定投递之前的投递用户
     * */
    @POST(SERVICE + "GetDeliveryUsersOfJobBefore")
    Flowable<Response> getDeliveryUsersOfJobBefore(@Query("count") int count, @Query("jobId") int jobId, @Query("deliveryId") int deliveryId);

    /**
     * 通知消息推送成功
     * */
    @POST(SERVICE + "InformMessagePushIsSuccess")
    Flowable<Response> informMessagePushIsSuccess(@HeaderMap Map<String, String> headerMap, @Body InformMessagePushIsSuccessReq informMessagePushIsSuccessReq);

    /**
     * 捕获App未被处理的错误
     * */
    @POST(SERVICE + "CaptureAppCrashError")
    Flowable<Response> captureAppCrashError(@Body CaptureAppCrashErrorReq captureAppCrashErrorReq);

    /**
     * 删除用户观看轨迹
     * */
    @POST(SERVICE + "DeleteUserVisitTrace")
    Flowable<Response> deleteUserVisitTrace(@HeaderMap Map<String, String> headerMap, @Body DeleteUserVisitTraceReq deleteUserVisitTraceReq);

    /**
     * 备注报名信息
     * */
    @POST(SERVICE + "SaveSignupRemark")
    Flowable<Response> saveSignupRemark(@HeaderMap Map<String, String> headerMap, @Body SaveSignupRemarkReq saveSignupRemarkReq);

    /***
     * 是否允许网页免密登录
     */
    @POST(SERVICE + "AllowNetpageLogin")
    Flowable<Response> allowNetpageLogin(@Header("code") String yanzheng, @Query("userId") int userId, @Query("allow") boolean allow);
}
