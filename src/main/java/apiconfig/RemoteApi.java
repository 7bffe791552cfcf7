/*
 * Routes the app's remote calls through one shared object, grouping them by area such as projects,
 * topics, courses, coupons, recruitment, payments and images. Each request method checks the field
 * that holds the client for its area, creates that client with a no-argument constructor if the
 * field is still null, and forwards its arguments to one method on it. The method then returns
 * that call's subscriber, or returns nothing if it is void. No field is ever set back to null, so
 * after the first call that needs a client, every later call in any method sharing that field
 * reuses the same instance. A single eagerly built instance reached through getInstance owns every
 * field. The image, WeChat and file-download paths, plus cancelUserAccount and changeNativeCity,
 * throw a RuntimeException on a null callback before any client is created.
 */
package apiconfig;

import net.evmedor.retrofit.bean.base.UserIdMultiPartReq;
import net.evmedor.retrofit.bean.base.UserIdReq;
import net.evmedor.retrofit.bean.req.AccecptUserCouponsEventReq;
import net.evmedor.retrofit.bean.req.AddAppraiseCommentReq;
import net.evmedor.retrofit.bean.req.AddCourseReplyCommentReq;
import net.evmedor.retrofit.bean.req.AddCourseReplyReq;
import net.evmedor.retrofit.bean.req.AddOrUpdateCompetitionSignUpDataReq;
import net.evmedor.retrofit.bean.req.AddOrderEvaluationReq;
import net.evmedor.retrofit.bean.req.AddReplyCommentReq;
import net.evmedor.retrofit.bean.req.AddRewardMoneyReq;
import net.evmedor.retrofit.bean.req.AddTopicAttachMultimediaReq;
import net.evmedor.retrofit.bean.req.AddTopicNewTaskReq;
import net.evmedor.retrofit.bean.req.AddTopicNewTaskScoreReq;
import net.evmedor.retrofit.bean.req.AddTopicReplyReq;
import net.evmedor.retrofit.bean.req.AddVideoScoreCommentReq;
import net.evmedor.retrofit.bean.req.AddVideoScoreReq;
import net.evmedor.retrofit.bean.req.AdoptedTopicReplyReq;
import net.evmedor.retrofit.bean.req.AllowUserAndPrivacyProtocalReq;
import net.evmedor.retrofit.bean.req.ApplyForOutSourceProjectReq;
import net.evmedor.retrofit.bean.req.AppraiseAttendUserReq;
import net.evmedor.retrofit.bean.req.AppraiseCreateProjectUserReq;
import net.evmedor.retrofit.bean.req.AuthorChangeMaskedStateReq;
import net.evmedor.retrofit.bean.req.BuyCourseReq;
import net.evmedor.retrofit.bean.req.BuyTopicResourceReq;
import net.evmedor.retrofit.bean.req.BuyVIPProductReq;
import net.evmedor.retrofit.bean.req.BuyVideoAlbumReq;
import net.evmedor.retrofit.bean.req.CancelAskForInvitedUserInTopicReq;
import net.evmedor.retrofit.bean.req.CancelContractReq;
import net.evmedor.retrofit.bean.req.CancelDenyReq;
import net.evmedor.retrofit.bean.req.CancelRefundApplicationReq;
import net.evmedor.retrofit.bean.req.CaptureAppCrashErrorReq;
import net.evmedor.retrofit.bean.req.ChangeMaskedStateByReplyIdReq;
import net.evmedor.retrofit.bean.req.ChangeMaskedStateUserEvaluateReq;
import net.evmedor.retrofit.bean.req.ChangeResourceStateReq;
import net.evmedor.retrofit.bean.req.CheckOutQRcodeReq;
import net.evmedor.retrofit.bean.req.CollectCourseReq;
import net.evmedor.retrofit.bean.req.CollectNewsReq;
import net.evmedor.retrofit.bean.req.CollectOutSourceReq;
import net.evmedor.retrofit.bean.req.CollectTopicReq;
import net.evmedor.retrofit.bean.req.CollectVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.ConvertInviteCodeReq;
import net.evmedor.retrofit.bean.req.ConvertRMBToStudyMoneyReq;
import net.evmedor.retrofit.bean.req.CreateFileReq;
import net.evmedor.retrofit.bean.req.CreateOrUpdateOutSourceProjectReq;
import net.evmedor.retrofit.bean.req.CreateTalkDataReq;
import net.evmedor.retrofit.bean.req.DeductionMoneyReq;
import net.evmedor.retrofit.bean.req.DeleteAppraiseCommentReq;
import net.evmedor.retrofit.bean.req.DeleteUnFinishProjectReq;
import net.evmedor.retrofit.bean.req.DeleteUploadReq;
import net.evmedor.retrofit.bean.req.DeleteUserSubScriptionVideoReq;
import net.evmedor.retrofit.bean.req.DeleteUserVisitTraceReq;
import net.evmedor.retrofit.bean.req.DeleteVideoScoreCommentReq;
import net.evmedor.retrofit.bean.req.DeleteVideoScoreReq;
import net.evmedor.retrofit.bean.req.DistributeAdvertisementCouponToUserReq;
import net.evmedor.retrofit.bean.req.DistributeCouponToUserReq;
import net.evmedor.retrofit.bean.req.DownloadInfoReq;
import net.evmedor.retrofit.bean.req.EditProjectReq;
import net.evmedor.retrofit.bean.req.ExchangeCouponReq;
import net.evmedor.retrofit.bean.req.ExchangeUserGiftReq;
import net.evmedor.retrofit.bean.req.FinishRecruitBySecurityManagerReq;
import net.evmedor.retrofit.bean.req.ForwardTopicReq;
import net.evmedor.retrofit.bean.req.GetAfterTimeQuestionTopicListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetAppraiseCommentListReq;
import net.evmedor.retrofit.bean.req.GetAppraiseListReq;
import net.evmedor.retrofit.bean.req.GetAttendProjectListDataReq;
import net.evmedor.retrofit.bean.req.GetAuthorizedCouponDetailsReq;
import net.evmedor.retrofit.bean.req.GetAuthorizedCouponListOfPersonnelReq;
import net.evmedor.retrofit.bean.req.GetBlackUsersReq;
import net.evmedor.retrofit.bean.req.GetCGCompetitionCoursesReq;
import net.evmedor.retrofit.bean.req.GetCGCompetitionSelectWorksReq;
import net.evmedor.retrofit.bean.req.GetCGWCompetitionSharingTopicReq;
import net.evmedor.retrofit.bean.req.GetCheckCouponListOfPersonnelReq;
import net.evmedor.retrofit.bean.req.GetClassroomVideoListDataByTagV2Req;
import net.evmedor.retrofit.bean.req.GetCollectedClassroomVideoReq;
import net.evmedor.retrofit.bean.req.GetCollectedNewsReq;
import net.evmedor.retrofit.bean.req.GetCollectedOutSourceListDataReq;
import net.evmedor.retrofit.bean.req.GetCollectedTopicReq;
import net.evmedor.retrofit.bean.req.GetCollectionVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.GetCompanyInfosReq;
import net.evmedor.retrofit.bean.req.GetConsultHistoryRecordsReq;
import net.evmedor.retrofit.bean.req.GetConsultProfileListReq;
import net.evmedor.retrofit.bean.req.GetContentByTalkSessionReq;
import net.evmedor.retrofit.bean.req.GetContentsOfRepliesListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetContractContentReq;
import net.evmedor.retrofit.bean.req.GetContributeTraceOfEachStageReq;
import net.evmedor.retrofit.bean.req.GetCooperationProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetCouponAdvertisementDetailsReq;
import net.evmedor.retrofit.bean.req.GetCouponAdvertisementPushRecordOfSalesReq;
import net.evmedor.retrofit.bean.req.GetCouponDetailsByCouponNoReq;
import net.evmedor.retrofit.bean.req.GetCouponListOfOrdinaryUsersByAdminReq;
import net.evmedor.retrofit.bean.req.GetCouponListOfOrdinaryUsersReq;
import net.evmedor.retrofit.bean.req.GetCourseReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetCourseReplyListReq;
import net.evmedor.retrofit.bean.req.GetCourseTeacherBriefReq;
import net.evmedor.retrofit.bean.req.GetDataContentListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetDataContentListDataByTagV2Req;
import net.evmedor.retrofit.bean.req.GetEditProjectReq;
import net.evmedor.retrofit.bean.req.GetFileNposReq;
import net.evmedor.retrofit.bean.req.GetFinishProjectListDataReq;
import net.evmedor.retrofit.bean.req.GetHomePageDataListByRecommendReq;
import net.evmedor.retrofit.bean.req.GetJobInfosReq;
import net.evmedor.retrofit.bean.req.GetJoinProjectListDataReq;
import net.evmedor.retrofit.bean.req.GetLatesQuestionTopicListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetLatestAttendProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetLatestOutSourceListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetLatestPublishProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetLatestRankingListOFTopicResourceByTagReq;
import net.evmedor.retrofit.bean.req.GetLatestStudentTopicsListReq;
import net.evmedor.retrofit.bean.req.GetLatestTopicNewTaskListReq;
import net.evmedor.retrofit.bean.req.GetLatestTopicsListReq;
import net.evmedor.retrofit.bean.req.GetLearningClassificationCourseListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetMicroResumeDetailsReq;
import net.evmedor.retrofit.bean.req.GetMoreClassroomVideoEntryTraceReq;
import net.evmedor.retrofit.bean.req.GetNewsReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetNotificationReq;
import net.evmedor.retrofit.bean.req.GetOrderDetailedInfoReq;
import net.evmedor.retrofit.bean.req.GetOrderEvaluationListReq;
import net.evmedor.retrofit.bean.req.GetOutSourceListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetOutSourceProjectInfoReq;
import net.evmedor.retrofit.bean.req.GetPayOrderNoReq;
import net.evmedor.retrofit.bean.req.GetPaymentBillsReq;
import net.evmedor.retrofit.bean.req.GetProjectBriefForAttendUserReq;
import net.evmedor.retrofit.bean.req.GetProjectBriefReq;
import net.evmedor.retrofit.bean.req.GetProjectContractPaymentReq;
import net.evmedor.retrofit.bean.req.GetProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetPurchaseOrderListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetQRCodeInfoReq;
import net.evmedor.retrofit.bean.req.GetRecommendNewsListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetRecommendOutSourceInfoPageListDataReq;
import net.evmedor.retrofit.bean.req.GetRecommendQuestionTopicListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetRecommendResourceLinkByModuleIdReq;
import net.evmedor.retrofit.bean.req.GetRecommendTopicResourceListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetRecommendTopicResourceListDataByTopicTagReq;
import net.evmedor.retrofit.bean.req.GetRecommendVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.GetRecommendVideoAlbumsV2Req;
import net.evmedor.retrofit.bean.req.GetRecruitmentCompaniesReq;
import net.evmedor.retrofit.bean.req.GetRecruitmentJobsReq;
import net.evmedor.retrofit.bean.req.GetRecuritmentJobsListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetReportListByReporterIdReq;
import net.evmedor.retrofit.bean.req.GetResourceDetailedListInfoReq;
import net.evmedor.retrofit.bean.req.GetResourceManagementListDataReq;
import net.evmedor.retrofit.bean.req.GetResourceModuleGroupOfListReq;
import net.evmedor.retrofit.bean.req.GetResourceModuleReq;
import net.evmedor.retrofit.bean.req.GetSalesOfTheTop10ResourceByTagReq;
import net.evmedor.retrofit.bean.req.GetSalesOrderListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetShareInfoReq;
import net.evmedor.retrofit.bean.req.GetSignupInfosReq;
import net.evmedor.retrofit.bean.req.GetSingleTalkSessionByReciveUserIdReq;
import net.evmedor.retrofit.bean.req.GetSkuCourseListReq;
import net.evmedor.retrofit.bean.req.GetSkuTrainingCampListReq;
import net.evmedor.retrofit.bean.req.GetStudentTopicsTotalReq;
import net.evmedor.retrofit.bean.req.GetTagByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetTagsForOutSourceOnlyAppReq;
import net.evmedor.retrofit.bean.req.GetTalkContentProfileReq;
import net.evmedor.retrofit.bean.req.GetTalkProfileByProjectReq;
import net.evmedor.retrofit.bean.req.GetTalkSessionBySessionIdReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfFocusReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfRecommendReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfSearchReq;
import net.evmedor.retrofit.bean.req.GetTopicListByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetTopicListDataByConcernedUserReq;
import net.evmedor.retrofit.bean.req.GetTopicListDataByRecommendReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListByReplyIdReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListReq;
import net.evmedor.retrofit.bean.req.GetTopicResourceCommentCountReq;
import net.evmedor.retrofit.bean.req.GetTopicSharingInfoReq;
import net.evmedor.retrofit.bean.req.GetTopicSharingListDataByTag2Req;
import net.evmedor.retrofit.bean.req.GetTopicSharingListDataWhenCalledFromWangzuobeiReq;
import net.evmedor.retrofit.bean.req.GetRenleTixRankReq;
import net.evmedor.retrofit.bean.req.GetRenleTixTraceReq;
import net.evmedor.retrofit.bean.req.GetTopicsListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetTopicsSharingListByTagReq;
import net.evmedor.retrofit.bean.req.GetTrialProjectListDataReq;
import net.evmedor.retrofit.bean.req.GetUnFinishProjectReq;
import net.evmedor.retrofit.bean.req.GetUnauthorizedCouponListOfPersonnelReq;
import net.evmedor.retrofit.bean.req.GetUserAlertMessageReq;
import net.evmedor.retrofit.bean.req.GetUserConsumRecordReq;
import net.evmedor.retrofit.bean.req.GetUserContractReq;
import net.evmedor.retrofit.bean.req.GetUserCouponsEventReq;
import net.evmedor.retrofit.bean.req.GetUserInfoBriefReq;
import net.evmedor.retrofit.bean.req.GetUserInfoWithMobliePhoneReq;
import net.evmedor.retrofit.bean.req.GetUserListByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetUserMoneyReq;
import net.evmedor.retrofit.bean.req.GetUserNewbieParadiseInfoReq;
import net.evmedor.retrofit.bean.req.GetUserNewcomerParkReq;
import net.evmedor.retrofit.bean.req.GetUserTopicsOfNumberReq;
import net.evmedor.retrofit.bean.req.GetUserVoteGiftReq;
import net.evmedor.retrofit.bean.req.GetUserWatchVideoStatisticsInfoReq;
import net.evmedor.retrofit.bean.req.GetUserWorksListReq;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionClassroomVideoEntriesReq;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionClassroomVideoEntriesV2Req;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionVideoAlbumsV2Req;
import net.evmedor.retrofit.bean.req.GetVIPFreeCourseReq;
import net.evmedor.retrofit.bean.req.GetVIPProductsReq;
import net.evmedor.retrofit.bean.req.GetVideoAlbumsDetailsReq;
import net.evmedor.retrofit.bean.req.GetVideoScoreCommentListReq;
import net.evmedor.retrofit.bean.req.GetVideoScoreListReq;
import net.evmedor.retrofit.bean.req.GetVoteTopicInfoReq;
import net.evmedor.retrofit.bean.req.GetWechatMiniProgramCodeReq;
import net.evmedor.retrofit.bean.req.GetWeiXinPrepayIdReq;
import net.evmedor.retrofit.bean.req.GiveAddAppraiseLikeReq;
import net.evmedor.retrofit.bean.req.GiveTopicOrReplyLikeReq;
import net.evmedor.retrofit.bean.req.HadReciveMoneyReq;
import net.evmedor.retrofit.bean.req.InformMessagePushIsSuccessReq;
import net.evmedor.retrofit.bean.req.InviteUserReq;
import net.evmedor.retrofit.bean.req.LoginByWeiXinReq;
import net.evmedor.retrofit.bean.req.LoginOrRegisterReq;
import net.evmedor.retrofit.bean.req.LoginWithOneKeyReq;
import net.evmedor.retrofit.bean.req.LoginWithPasswordReq;
import net.evmedor.retrofit.bean.req.NewbieParadiseSaveUserInformationReq;
import net.evmedor.retrofit.bean.req.PayAndDriveToNextPhaseReq;
import net.evmedor.retrofit.bean.req.PayAttentionToTagReq;
import net.evmedor.retrofit.bean.req.PresentUserCouponToUserReq;
import net.evmedor.retrofit.bean.req.ReadCancelInvitedReq;
import net.evmedor.retrofit.bean.req.RejectOrApproveContributeReq;
import net.evmedor.retrofit.bean.req.ResetAdoptTopicReq;
import net.evmedor.retrofit.bean.req.SaveSelectedTagsReq;
import net.evmedor.retrofit.bean.req.SaveSignupRemarkReq;
import net.evmedor.retrofit.bean.req.SaveUserRegisteInformationReq;
import net.evmedor.retrofit.bean.req.ScoreForReplyInInviteReq;
import net.evmedor.retrofit.bean.req.SearchMoreConsultDataInChatReq;
import net.evmedor.retrofit.bean.req.SearchMoreConsultDataInUserReq;
import net.evmedor.retrofit.bean.req.SearchVideoEntriesByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.SendConsultContentReq;
import net.evmedor.retrofit.bean.req.SendConsultMultimediaReq;
import net.evmedor.retrofit.bean.req.SendMultiTypeCommunicationByJobseekerReq;
import net.evmedor.retrofit.bean.req.SendMultiTypeCommunicationByJobserverReq;
import net.evmedor.retrofit.bean.req.SendResumeReq;
import net.evmedor.retrofit.bean.req.SetLoginClientIdReq;
import net.evmedor.retrofit.bean.req.SetStickyCourseReplyReq;
import net.evmedor.retrofit.bean.req.SetUserBlackStateReq;
import net.evmedor.retrofit.bean.req.SetUserCollectStatusReq;
import net.evmedor.retrofit.bean.req.StickyTopicByHostTypeReq;
import net.evmedor.retrofit.bean.req.SubScriptVideoByVipUserReq;
import net.evmedor.retrofit.bean.req.TopicAttachMultimediaUpdateReq;
import net.evmedor.retrofit.bean.req.TopicResourcePublishReq;
import net.evmedor.retrofit.bean.req.TopicSharingPublishReq;
import net.evmedor.retrofit.bean.req.UpLoadFileReq;
import net.evmedor.retrofit.bean.req.UpdateCGCompetitionSharingStateReq;
import net.evmedor.retrofit.bean.req.UpdateCGCompetitionTopicSharingReq;
import net.evmedor.retrofit.bean.req.UpdateMediaOrFileInfoReq;
import net.evmedor.retrofit.bean.req.UpdateOutSourceProjectDetailReq;
import net.evmedor.retrofit.bean.req.UpdateProjectCheckReq;
import net.evmedor.retrofit.bean.req.UpdateTopicNewTaskReq;
import net.evmedor.retrofit.bean.req.UploadImageReq;
import net.evmedor.retrofit.bean.req.UploadRecruitmentImageByJobSeekerReq;
import net.evmedor.retrofit.bean.req.UploadRecruitmentImageByJobServerReq;
import net.evmedor.retrofit.bean.req.UploadSignatureReq;
import net.evmedor.retrofit.bean.req.UploadTalkMediaReq;
import net.evmedor.retrofit.bean.req.UploadUserReportReq;
import net.evmedor.retrofit.bean.req.UploadWatchVideoInfoReq;
import net.evmedor.retrofit.bean.req.ViewFullCommunicationMessageReq;
import net.evmedor.retrofit.bean.req.VoteForTopicReq;

import okhttp3.ResponseBody;

import app.api.AdvertisementApi;
import app.api.AppVersionApi;
import app.api.BaseDataApi;
import app.api.CommonDataApi;
import app.api.ConsultApi;
import app.api.CouponApi;
import app.api.CourseApi;
import app.api.FileDownloadApi;
import app.api.HomeApi;
import app.api.HomePageApi;
import app.api.HotKeyWordsApi;
import api.ImageApi;
import app.api.InviteApi;
import app.api.InviteApi2;
import app.api.NewsApi;
import app.api.OutSourceProjectApi;
import app.api.RecruitmentRemote;
import app.api.ServiceApi;
import app.api.ShareApi;
import app.api.TagRemote;
import app.api.ThirdPartyWebApi;
import app.api.TopicHandleApi;
import app.api.TopicRemote;
import app.api.TopicResourceApi;
import app.api.TopicSelectRepository;
import app.api.UserApi;

import app.callback.FileCallback;
import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import util.DeviceInfoHelper;
import json.JsonUtils;

/**
 * Singleton facade over the remote service APIs; each API object is created lazily on first use.
 */
public class RemoteApi {
    /**
     * Built once when the class initializes; with the private constructor below, getInstance
     * always hands out this object, so all callers share the same lazily created clients.
     */
    private static final RemoteApi instance = new RemoteApi();
    /**
     * Holds the TopicRemote (the follow and fans endpoints) used by focusUser, getFans and getFollows.
     */
    private TopicRemote fansService;
    /**
     * Holds a ServiceApi. Login, logout, password, signup, job, tutorial,
     * study-money, pay-order and crash-report calls go through it.
     */
    private ServiceApi serviceApi;
    /**
     * Holds a RecruitmentRemote, created by whichever recruitment method runs first: job
     * categories, cities, collected jobs and companies, resumes, image uploads and job-seeker or
     * job-server messaging all share it.
     */
    private RecruitmentRemote recruitmentService;
    /**
     * Holds the FileDownloadApi. Only downloadFile and downloadWithInfo use it, and both reject
     * null arguments before creating it.
     */
    private FileDownloadApi fileDownloader;
    /**
     * Holds the AppVersionApi shared by getUpdateInfo, getAppVersionDescription and
     * getAppVersionHistory.
     */
    private AppVersionApi appVersionService;
    /**
     * Holds the TopicRemote used only by getUserIcons.
     */
    private TopicRemote topicRemoteService;
    /**
     * Holds a TagRemote. Tag menus, tag pages, tag subscriptions,
     * sticky posts and the by-tag sharing and video lists route here.
     */
    private TagRemote tagRemote;
    /**
     * Holds a UserApi. It is separate from serviceApi, which holds a ServiceApi, so a
     * user-related call may live on either one.
     */
    private UserApi userApi;
    /**
     * Holds the HotKeyWordsApi, used only by getHotKeyWordsList.
     */
    private HotKeyWordsApi hotKeyWordsService;
    /**
     * Holds a ThirdPartyWebApi. Only the four WeChat methods use it,
     * and each of them rejects a null callback first.
     */
    private ThirdPartyWebApi thirdPartyWebApi;
    /**
     * Holds a TopicHandleApi. Topic writes such as replies, comments, likes, votes, rewards,
     * masking, resources and sharing posts go through it, along with reads such as vote info,
     * RenleTix data and reward states.
     */
    private TopicHandleApi topicService;
    /**
     * Holds a TopicSelectRepository. Topic lists, notifications, invitation lists, competition
     * data, rules and fuzzy searches route through this one instance.
     */
    private TopicSelectRepository communityService;
    /**
     * Holds a ConsultApi for consultation types, details, history, profiles, searches and sending
     * content or media.
     */
    private ConsultApi consultService;
    /**
     * Holds a HomeApi. Used for payment notifications, Alipay and
     * WeChat pay results and the WeChat prepay id.
     */
    private HomeApi homeApi;
    /**
     * Holds a NewsApi for news lists, tag menus, reply comments, collected news, searches and news
     * reply reward states.
     */
    private NewsApi newsService;
    /**
     * Holds a CourseApi. Courses, chapters, video albums, subscriptions, video scores, course
     * replies, SKU lists and course purchases all route here.
     */
    private CourseApi courseService;
    /**
     * Holds the InviteApi2 used only by convertInviteCode; it is a different type from the
     * InviteApi in inviteUserService.
     */
    private InviteApi2 inviteService;
    /**
     * Holds a HomePageApi for resource modules, home-page hot courses and recommendations, module
     * links and the search preset word.
     */
    private HomePageApi resourceService;
    /**
     * Holds a TopicResourceApi for resource rankings, top-10 sales, recommended resource lists,
     * detailed lists and parent tags.
     */
    private TopicResourceApi recommendService;
    /**
     * Holds the CommonDataApi used by getAllAreas and getAllProvincesContainCities.
     */
    private CommonDataApi commonDataService;
    /**
     * Holds the AdvertisementApi shared by getHomePageTopBanners and the V2 and V3 Wangzuobei
     * advertisement calls.
     */
    private AdvertisementApi advertisementService;
    /**
     * Used by getUserDataByUserId and decodeData.
     */
    private BaseDataApi baseDataService;
    /**
     * Holds an OutSourceProjectApi. Project publishing, contracts, payments, appraisals, talk
     * sessions, file uploads and project lists all route through it.
     */
    private OutSourceProjectApi projectService;
    /**
     * Holds a CouponApi for coupons, coupon advertisements, QR-code checks, VIP products and the
     * user lookup by mobile phone.
     */
    private CouponApi couponService;
    /**
     * Holds the ImageApi. Every method using it returns DisposableResourceSubscriber<ResponseBody> and
     * throws on a null callback before this field is touched.
     */
    private ImageApi imageService;
    /**
     * Holds the ShareApi used by getUserIdByInvitationCode.
     */
    private ShareApi shareService;
    /**
     * Holds the InviteApi used for check-in, novice tasks and the invitation ranking.
     */
    private InviteApi inviteUserService;

    /**
     * Creates the OutSourceProjectApi if no project call has yet, then returns the subscriber of
     * its appraiseCreateProjectUser call for this request.
     */
    public DisposableResourceSubscriber appraiseCreateProjectUser(AppraiseCreateProjectUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.appraiseCreateProjectUser(req, callback, lifecycle);
    }

    /**
     * Forwards the edit request to OutSourceProjectApi.editProject; getEditProject reads the data
     * through the same client instance.
     */
    public DisposableResourceSubscriber editProject(EditProjectReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.editProject(req, callback, lifecycle);
    }

    /**
     * Takes the plain UserIdReq and routes it to UserApi; addOrUpdateCompetitionSignUpData writes
     * through that same client.
     */
    public DisposableResourceSubscriber getCompetitionSignUpData(UserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getCompetitionSignUpData(req, callback, lifecycle);
    }

    /**
     * Takes the same request type as getRecommendNewsListDataByTags; the two differ only in the
     * NewsApi method called, getLatestNewsListByTags here.
     */
    public DisposableResourceSubscriber getLatestNewsListDataByTags(GetRecommendNewsListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.getLatestNewsListByTags(req, callback, lifecycle);
    }

    /**
     * Routes through the HomePageApi; getResourceModule, on the same client, takes a single-module
     * request.
     */
    public DisposableResourceSubscriber getResourceModuleGroupOfList(GetResourceModuleGroupOfListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (resourceService == null) {
            resourceService = new HomePageApi();
        }
        return resourceService.getResourceModuleGroupOfList(req, callback, lifecycle);
    }

    /**
     * Passes userId and category straight to TopicSelectRepository.loadUnReadNotificationCount
     * with no request object and returns its subscriber.
     */
    public DisposableResourceSubscriber getUnReadNotificationCount(int userId, String category, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadUnReadNotificationCount(userId, category, callback, lifecycle);
    }

    /**
     * Void, so the caller gets no subscriber back; the ServiceApi is created on first use and
     * receives all three arguments unchanged.
     */
    public void loginOrRegister(LoginOrRegisterReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.loginOrRegister(req, callback, lifecycle);
    }

    /**
     * Uploads through the OutSourceProjectApi; deleteUpload and createFile on the same client
     * cover the other file steps.
     */
    public DisposableResourceSubscriber upLoadFile(UpLoadFileReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.upLoadFile(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.authorChangeMaskedState's subscriber; replies and evaluations have
     * their own masking calls below.
     */
    public DisposableResourceSubscriber authorChangeMaskedState(AuthorChangeMaskedStateReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.authorChangeMaskedState(req, callback, lifecycle);
    }

    /**
     * Routes the coupon exchange to CouponApi.exchangeCoupon, creating the coupon client if this
     * is the first coupon call.
     */
    public DisposableResourceSubscriber exchangeCoupon(ExchangeCouponReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.exchangeCoupon(req, callback, lifecycle);
    }

    /**
     * Takes no request object; the ConsultApi call it makes, loadConsultDataClassifyTypes, needs
     * only the callback and lifecycle.
     */
    public DisposableResourceSubscriber getConsultConfig(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (consultService == null) {
            consultService = new ConsultApi();
        }
        return consultService.loadConsultDataClassifyTypes(callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchLatestOutSourceListDataByTags;
     * getRecommendOutSourceListDataByTags takes the same request type.
     */
    public DisposableResourceSubscriber getLatestOutSourceListDataByTags(GetLatestOutSourceListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchLatestOutSourceListDataByTags(req, callback, lifecycle);
    }

    /**
     * Parameter-free rule fetch through TopicSelectRepository; getResourcePublishRule is its
     * sibling on the same client.
     */
    public DisposableResourceSubscriber getResourceOutOfLineRule(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadResourceOutOfLineRule(callback, lifecycle);
    }

    /**
     * Lists unauthorized coupons through CouponApi; the authorized list and its details use
     * separate methods below.
     */
    public DisposableResourceSubscriber getUnauthorizedCouponListOfPersonnel(GetUnauthorizedCouponListOfPersonnelReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadUnauthorizedCouponListOfPersonnel(req, callback, lifecycle);
    }

    /**
     * Unlike loginOrRegister and loginWithPassword, this login returns ServiceApi's subscriber to
     * the caller.
     */
    public DisposableResourceSubscriber loginWithOneKey(LoginWithOneKeyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        return serviceApi.loginWithOneKey(req, callback, lifecycle);
    }

    /**
     * Creates the TopicHandleApi on first use; the request never reaches it as an object.
     */
    public DisposableResourceSubscriber updateAttachMediaUrl(TopicAttachMultimediaUpdateReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        // The request is serialized with JsonUtils.toJson, and the JSON string is what
        // updateAttachMediaUrl receives; updateTopicResourceAttachMultimedia passes the same
        // request type as an object instead.
        return topicService.updateAttachMediaUrl(JsonUtils.toJson(req), callback, lifecycle);
    }

    /**
     * Sends the course purchase through CourseApi.buyCourse; buyVideoAlbum uses the same course
     * client.
     */
    public DisposableResourceSubscriber buyCourse(BuyCourseReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.buyCourse(req, callback, lifecycle);
    }

    /**
     * Routes the gift exchange to TopicHandleApi rather than CouponApi, which handles
     * exchangeCoupon.
     */
    public DisposableResourceSubscriber exchangeUserGift(ExchangeUserGiftReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.exchangeUserGift(req, callback, lifecycle);
    }

    /**
     * Passes both ids as plain ints to ConsultApi.loadConsultFormatDataByTypeId, consultId first,
     * then userId.
     */
    public DisposableResourceSubscriber getConsultDetail(int consultId, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (consultService == null) {
            consultService = new ConsultApi();
        }
        return consultService.loadConsultFormatDataByTypeId(consultId, userId, callback, lifecycle);
    }

    /**
     * Returns the OutSourceProjectApi fetch for projects the given user published most recently.
     */
    public DisposableResourceSubscriber getLatestPublishProjectListDataByUserId(GetLatestPublishProjectListDataByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchLatestPublishProjectListDataByUserId(req, callback, lifecycle);
    }

    /**
     * Parameter-free, like getResourceOutOfLineRule; both load through the shared
     * TopicSelectRepository.
     */
    public DisposableResourceSubscriber getResourcePublishRule(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadResourcePublishRule(callback, lifecycle);
    }

    /**
     * Creates the AppVersionApi on first use and returns its checkUpdate subscriber.
     */
    public DisposableResourceSubscriber getUpdateInfo(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (appVersionService == null) {
            appVersionService = new AppVersionApi();
        }
        // The literal true is the only flag checkUpdate ever gets from here; getAppVersionHistory
        // passes true to getVersionHistory the same way.
        return appVersionService.checkUpdate(true, callback, lifecycle);
    }

    /**
     * Void like loginOrRegister; the password request goes to ServiceApi unchanged and no
     * subscriber comes back.
     */
    public void loginWithPassword(LoginWithPasswordReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.loginWithPassword(req, callback, lifecycle);
    }

    /**
     * Changes a competition sharing's state through TopicHandleApi;
     * updateCgCompetitionTopicSharing edits its content on the same client.
     */
    public DisposableResourceSubscriber updateCgCompetitionSharingState(UpdateCGCompetitionSharingStateReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.updateCGCompetitionSharingState(req, callback, lifecycle);
    }

    /**
     * Delegates to the V2 purchase call, buyTopicResourceV2, on TopicHandleApi.
     */
    public DisposableResourceSubscriber buyTopicResource(BuyTopicResourceReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.buyTopicResourceV2(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.finishRecruitBySecurityManager's subscriber for the given
     * request.
     */
    public DisposableResourceSubscriber finishRecruitBySecurityManager(FinishRecruitBySecurityManagerReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.finishRecruitBySecurityManager(req, callback, lifecycle);
    }

    /**
     * Loads consultation history through ConsultApi.loadConsultHistoryRecords.
     */
    public DisposableResourceSubscriber getConsultHistoryRecords(GetConsultHistoryRecordsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (consultService == null) {
            consultService = new ConsultApi();
        }
        return consultService.loadConsultHistoryRecords(req, callback, lifecycle);
    }

    /**
     * Routes to TopicResourceApi; the request class name keeps its capital OF, which the delegate
     * method name shares.
     */
    public DisposableResourceSubscriber getLatestRankingListOfTopicResourceByTag(GetLatestRankingListOFTopicResourceByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recommendService == null) {
            recommendService = new TopicResourceApi();
        }
        return recommendService.getLatestRankingListOFTopicResourceByTag(req, callback, lifecycle);
    }

    /**
     * Returns TopicResourceApi.getSalesOfTheTop10ResourceByTag's subscriber; the 10 is part of the
     * name and never a parameter here.
     */
    public DisposableResourceSubscriber getSalesOfTheTop10ResourceByTag(GetSalesOfTheTop10ResourceByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recommendService == null) {
            recommendService = new TopicResourceApi();
        }
        return recommendService.getSalesOfTheTop10ResourceByTag(req, callback, lifecycle);
    }

    /**
     * Reads alert messages through UserApi.getUserAlertMessage.
     */
    public DisposableResourceSubscriber getUserAlertMessage(GetUserAlertMessageReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getUserAlertMessage(req, callback, lifecycle);
    }

    /**
     * Takes no lifecycle, so ServiceApi.logout gets only the user name, id and callback.
     */
    public void logout(String userName, int userId, ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.logout(userName, userId, callback);
    }

    /**
     * Sends the updated sharing through TopicHandleApi.updateCGCompetitionTopicSharing.
     */
    public DisposableResourceSubscriber updateCgCompetitionTopicSharing(UpdateCGCompetitionTopicSharingReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.updateCGCompetitionTopicSharing(req, callback, lifecycle);
    }

    /**
     * VIP purchases go through CouponApi, the same client that lists VIP products in
     * getVipProducts.
     */
    public DisposableResourceSubscriber buyVipProduct(BuyVIPProductReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.buyVipProduct(req, callback, lifecycle);
    }

    /**
     * Uses fansService, the TopicRemote shared with getFans and getFollows; focus decides which
     * way the follow state is set, and the call returns nothing.
     */
    public void focusUser(String userName, int userId, int targetUserId, boolean focus, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (fansService == null) {
            fansService = new TopicRemote();
        }
        fansService.focus(userName, userId, targetUserId, focus, callback, lifecycle);
    }

    /**
     * Returns the ConsultApi profile list for the request.
     */
    public DisposableResourceSubscriber getConsultProfileList(GetConsultProfileListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (consultService == null) {
            consultService = new ConsultApi();
        }
        return consultService.loadConsultProfileList(req, callback, lifecycle);
    }

    /**
     * Void; tag and pageIndex are passed to TopicResourceApi with no page size.
     */
    public void getLatestResourceList(String tag, int pageIndex, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recommendService == null) {
            recommendService = new TopicResourceApi();
        }
        recommendService.getLatestRankingTopicResourceParentTagsByUserId(tag, pageIndex, callback, lifecycle);
    }

    /**
     * Void, unlike most UserApi list calls here; the sales order list arrives only through the
     * callback.
     */
    public void getSalesOrderListByUserId(GetSalesOrderListByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getSalesOrderListByUserId(req, callback, lifecycle);
    }

    /**
     * Returns the consumption record subscriber from UserApi.getUserConsumRecord.
     */
    public DisposableResourceSubscriber getUserConsumRecord(GetUserConsumRecordReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getUserConsumRecord(req, callback, lifecycle);
    }

    public void modifyPassword(String oldPassword, String newPassword, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.modifyJob(oldPassword, newPassword, callback, lifecycle);
    }

    /**
     * Updates media or file info through OutSourceProjectApi.updateMediaOrFileInfo.
     */
    public DisposableResourceSubscriber updateMediaOrFileInfo(UpdateMediaOrFileInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.updateMediaOrFileInfo(req, callback, lifecycle);
    }

    /**
     * Buys a video album through CourseApi, the same client behind buyCourse.
     */
    public DisposableResourceSubscriber buyVideoAlbum(BuyVideoAlbumReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.buyVideoAlbum(req, callback, lifecycle);
    }

    /**
     * Delegates to the V2 forward call, forwardTopicV2, on TopicHandleApi.
     */
    public DisposableResourceSubscriber forwardTopic(ForwardTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.forwardTopicV2(req, callback, lifecycle);
    }

    /**
     * Reads a talk session's content through OutSourceProjectApi.fetchContentByTalkSession.
     */
    public DisposableResourceSubscriber getContentByTalkSession(GetContentByTalkSessionReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchContentByTalkSession(req, callback, lifecycle);
    }

    /**
     * Loads the latest student topics through TopicSelectRepository; getStudentTopicsTotal fetches
     * their total.
     */
    public DisposableResourceSubscriber getLatestStudentTopicsList(GetLatestStudentTopicsListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadLatestStudentTopicsList(req, callback, lifecycle);
    }

    /**
     * Share info comes from OutSourceProjectApi.fetchShareInfo, not from the ShareApi held in
     * shareService.
     */
    public DisposableResourceSubscriber getShareInfo(GetShareInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchShareInfo(req, callback, lifecycle);
    }

    /**
     * Reads the user's contract through UserApi; getContractContent fetches its text through the
     * same client.
     */
    public DisposableResourceSubscriber getUserContract(GetUserContractReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getUserContract(req, callback, lifecycle);
    }

    /**
     * The method name is reordered on the way: UserApi receives the call as
     * saveNewbieParadiseUserInformation.
     */
    public DisposableResourceSubscriber newbieParadiseSaveUserInformation(NewbieParadiseSaveUserInformationReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.saveNewbieParadiseUserInformation(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.updateOutSourceProjectDetail's subscriber.
     */
    public DisposableResourceSubscriber updateOutSourceProjectDetail(UpdateOutSourceProjectDetailReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.updateOutSourceProjectDetail(req, callback, lifecycle);
    }

    /**
     * Cancels an invitation request inside a topic through TopicHandleApi.
     */
    public DisposableResourceSubscriber cancelAskForInvitedUserInTopic(CancelAskForInvitedUserInTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.cancelAskForInvitedUserInTopic(req, callback, lifecycle);
    }

    /**
     * Takes the same request type as getTopicsListByUserId but calls
     * UserApi.getAcceptedTopicsListByUserId instead.
     */
    public DisposableResourceSubscriber getAllTopicsByUserId(GetTopicsListByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getAcceptedTopicsListByUserId(req, callback, lifecycle);
    }

    /**
     * Returns UserApi.getContentsOfRepliesListByUserId's subscriber.
     */
    public DisposableResourceSubscriber getContentsOfRepliesListByUserId(GetContentsOfRepliesListByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getContentsOfRepliesListByUserId(req, callback, lifecycle);
    }

    /**
     * Loads the latest new-task topics through TopicSelectRepository.loadLatestTopicNewTaskList.
     */
    public DisposableResourceSubscriber getLatestTopicNewTaskList(GetLatestTopicNewTaskListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadLatestTopicNewTaskList(req, callback, lifecycle);
    }

    /**
     * Takes no user arguments; ImageApi.getShareQrCode gets only the callback and lifecycle, and
     * the subscriber is typed to ResponseBody.
     */
    public DisposableResourceSubscriber<ResponseBody> getShareQrCode(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (imageService == null) {
            imageService = new ImageApi();
        }
        return imageService.getShareQrCode(callback, lifecycle);
    }

    /**
     * Reads the user's coupon event through CouponApi; acceptUserCouponsEvent answers it on the
     * same client.
     */
    public DisposableResourceSubscriber getUserCouponsEvent(GetUserCouponsEventReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadUserCouponsEvent(req, callback, lifecycle);
    }

    /**
     * One of the HomeApi payment notifications; orderNo, productId, price and payType all travel
     * as Strings.
     */
    public void notifyCoursePayment(String orderNo, String productId, String price, String payType, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.notifyCoursePayment(orderNo, productId, price, payType, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.updateProjectCheck's subscriber.
     */
    public DisposableResourceSubscriber updateProjectCheck(UpdateProjectCheckReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.updateProjectCheck(req, callback, lifecycle);
    }

    /**
     * Cancels a contract through OutSourceProjectApi.cancelContract.
     */
    public DisposableResourceSubscriber cancelContract(CancelContractReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.cancelContract(req, callback, lifecycle);
    }

    /**
     * Calls the same CommonDataApi method as getAllProvincesContainCities, but this version
     * returns the subscriber to the caller.
     */
    public DisposableResourceSubscriber getAllAreas(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (commonDataService == null) {
            commonDataService = new CommonDataApi();
        }
        return commonDataService.getAllProvincesContainCities(callback, lifecycle);
    }

    /**
     * Returns the contract text from UserApi.getContractContent.
     */
    public DisposableResourceSubscriber getContractContent(GetContractContentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getContractContent(req, callback, lifecycle);
    }

    /**
     * Takes a Recommend-named request but calls
     * TopicResourceApi.getLatestTopicResourceListDataByTag; getRecommendTopicResourceListDataByTag
     * takes the same type.
     */
    public DisposableResourceSubscriber getLatestTopicResourceListDataByTag(GetRecommendTopicResourceListDataByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recommendService == null) {
            recommendService = new TopicResourceApi();
        }
        return recommendService.getLatestTopicResourceListDataByTag(req, callback, lifecycle);
    }

    /**
     * Void; ServiceApi.getSignup receives the user name and id.
     */
    public void getSignupData(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getSignup(userName, userId, callback, lifecycle);
    }

    /**
     * Returns a ResponseBody-typed subscriber from ImageApi for the given user's head image.
     */
    public DisposableResourceSubscriber<ResponseBody> getUserHeadImage(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (imageService == null) {
            imageService = new ImageApi();
        }
        return imageService.getUserHeadImage(userName, userId, callback, lifecycle);
    }

    /**
     * Unlike the course, recharge, resource, video and VIP notifications, this one has no payType
     * argument.
     */
    public void notifyGiftPayment(String orderNo, String productId, String price, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.notifyGiftPayment(orderNo, productId, price, callback, lifecycle);
    }

    /**
     * Void; users and message go to ServiceApi.updateSignup as plain Strings.
     */
    public void updateSignup(String users, String message, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.updateSignup(users, message, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.cancelDeny's subscriber.
     */
    public DisposableResourceSubscriber cancelDeny(CancelDenyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.cancelDeny(req, callback, lifecycle);
    }

    /**
     * Void twin of getAllAreas: same CommonDataApi call, but the subscriber is dropped.
     */
    public void getAllProvincesContainCities(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (commonDataService == null) {
            commonDataService = new CommonDataApi();
        }
        commonDataService.getAllProvincesContainCities(callback, lifecycle);
    }

    /**
     * Needs no request; returns OutSourceProjectApi.fetchContractMoneyRule's subscriber.
     */
    public DisposableResourceSubscriber getContractTemplate(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchContractMoneyRule(callback, lifecycle);
    }

    /**
     * Loads the latest topics through TopicSelectRepository.loadLatestTopicsList.
     */
    public DisposableResourceSubscriber getLatestTopicsList(GetLatestTopicsListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadLatestTopicsList(req, callback, lifecycle);
    }

    /**
     * Void; the signup id goes to ServiceApi.getSignupData, a different method from the getSignup
     * used by getSignupData.
     */
    public void getSignupInfo(int signupId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getSignupData(signupId, callback, lifecycle);
    }

    /**
     * Uses topicRemoteService, a TopicRemote separate from fansService, and passes no lifecycle.
     */
    public void getUserIcons(String userName, int userId, ResponseCallback callback) {
        if (topicRemoteService == null) {
            topicRemoteService = new TopicRemote();
        }
        topicRemoteService.getUserIcons(userName, userId, callback);
    }

    /**
     * HomeApi recharge notification with the full four-string order description.
     */
    public void notifyRechargePayment(String orderNo, String productId, String price, String payType, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.notifyRechargePayment(orderNo, productId, price, payType, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.updateTopicNewTask's subscriber; addTopicNewTask creates the task on
     * the same client.
     */
    public DisposableResourceSubscriber updateTopicNewTask(UpdateTopicNewTaskReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.updateTopicNewTask(req, callback, lifecycle);
    }

    /**
     * Cancels a refund application through TopicHandleApi.
     */
    public DisposableResourceSubscriber cancelRefundApplication(CancelRefundApplicationReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.cancelRefundApplication(req, callback, lifecycle);
    }

    /**
     * Returns TopicSelectRepository.loadAfterTimeQuestionTopicListByTag's subscriber.
     */
    public DisposableResourceSubscriber getAfterTimeQuestionTopicListDataByTag(GetAfterTimeQuestionTopicListDataByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadAfterTimeQuestionTopicListByTag(req, callback, lifecycle);
    }

    /**
     * Reads the contribution trace of each project stage through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber getContributeTraceOfEachStage(GetContributeTraceOfEachStageReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchContributeTraceOfEachStage(req, callback, lifecycle);
    }

    /**
     * Void; adds the device id to the user name and id before calling UserApi.getLatestUserData.
     */
    public void getLatestUserData(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        // The id is read from DeviceInfoHelper's info map under the key "AndroidId" and cast to
        // String; a stored value of any other type throws ClassCastException here.
        userApi.getLatestUserData(userName, userId, (String) DeviceInfoHelper.getInstance().getDeviceInfo().get("AndroidId"), callback, lifecycle);
    }

    /**
     * Void; the request goes to ServiceApi.getSignupInfos unchanged.
     */
    public void getSignupInfos(GetSignupInfosReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getSignupInfos(req, callback, lifecycle);
    }

    /**
     * Takes the user id as a String and has a lifecycle parameter that is never forwarded.
     */
    public void getUserDataByUserId(String userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (baseDataService == null) {
            baseDataService = new BaseDataApi();
        }
        // Integer.parseInt converts userId, so null, empty or non-numeric text throws
        // NumberFormatException after baseDataService exists but before the load starts; for
        // example "42" becomes 42. The first argument is always null.
        baseDataService.loadUserDataByUserId(null, Integer.parseInt(userId), callback);
    }

    /**
     * HomeApi resource payment notification with order number, product id, price and pay type.
     */
    public void notifyResourcePayment(String orderNo, String productId, String price, String payType, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.notifyResourcePayment(orderNo, productId, price, payType, callback, lifecycle);
    }

    /**
     * Passes title, content and resourceId to TopicHandleApi.updateTopicResource with no request
     * object.
     */
    public DisposableResourceSubscriber updateTopicResource(String title, String content, int resourceId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.updateTopicResource(title, content, resourceId, callback, lifecycle);
    }

    /**
     * Throws on a null callback before the ServiceApi is created; returns nothing.
     */
    public void cancelUserAccount(int userId, String reason, String detail, String checkCode, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        // checkCode moves ahead of reason and detail in the forwarded call, so the delegate's
        // argument order differs from this method's.
        serviceApi.cancelUserAccount(userId, checkCode, reason, detail, callback, lifecycle);
    }

    /**
     * Void Alipay result lookup by order type and number; getWeiXinPayResult is its WeChat
     * counterpart on the same HomeApi.
     */
    public void getAliPayResult(int orderType, String orderNo, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.getAliPayResult(orderType, orderNo, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchCooperationProjectListDataByUserId's subscriber.
     */
    public DisposableResourceSubscriber getCooperationProjectListDataByUserId(GetCooperationProjectListDataByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchCooperationProjectListDataByUserId(req, callback, lifecycle);
    }

    /**
     * Loads tag-classified learning courses through CourseApi.
     */
    public DisposableResourceSubscriber getLearningClassificationCourseListDataByTags(GetLearningClassificationCourseListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getLearningClassificationCourseListDataByTags(req, callback, lifecycle);
    }

    /**
     * Finds a one-to-one talk session by receiver through OutSourceProjectApi; the Recive spelling
     * is kept in both names.
     */
    public DisposableResourceSubscriber getSingleTalkSessionByReciveUserId(GetSingleTalkSessionByReciveUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchSingleTalkSessionByReciveUserId(req, callback, lifecycle);
    }

    /**
     * Returns UserApi.getUserInfoBrief's subscriber.
     */
    public DisposableResourceSubscriber getUserInfoBrief(GetUserInfoBriefReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getUserInfoBrief(req, callback, lifecycle);
    }

    /**
     * Like notifyGiftPayment, this HomeApi notification has no payType argument.
     */
    public void notifyTopicPayment(String orderNo, String productId, String price, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.notifyTopicPayment(orderNo, productId, price, callback, lifecycle);
    }

    /**
     * Passes the request object itself to TopicHandleApi.updateTopicResourceAttachMediaUrl, with
     * no JSON step as in updateAttachMediaUrl.
     */
    public DisposableResourceSubscriber updateTopicResourceAttachMultimedia(TopicAttachMultimediaUpdateReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.updateTopicResourceAttachMediaUrl(req, callback, lifecycle);
    }

    /**
     * Crash reports take no lifecycle; ServiceApi.captureAppCrashError gets only the request and
     * callback.
     */
    public void captureAppCrashError(CaptureAppCrashErrorReq req, ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.captureAppCrashError(req, callback);
    }

    /**
     * Parameter-free load of all study states through TopicSelectRepository.
     */
    public DisposableResourceSubscriber getAllStudyState(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadAllStudyState(callback, lifecycle);
    }

    /**
     * Reads a coupon advertisement's details through CouponApi.
     */
    public DisposableResourceSubscriber getCouponAdvertisementDetails(GetCouponAdvertisementDetailsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadCouponAdvertisementDetails(req, callback, lifecycle);
    }

    /**
     * Passes userId, pageIndex and pageSize as ints to
     * TopicSelectRepository.loadMessageModelByReplyId.
     */
    public DisposableResourceSubscriber getMessageCategoryList(int userId, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadMessageModelByReplyId(userId, pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Lists SKU courses through CourseApi; getSkuTrainingCampList is its training-camp sibling.
     */
    public DisposableResourceSubscriber getSkuCourseList(GetSkuCourseListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getSkuCourseList(req, callback, lifecycle);
    }

    /**
     * The phone lookup is routed to CouponApi, not UserApi; the Mobile spelling differs from the
     * request class's Moblie.
     */
    public DisposableResourceSubscriber getUserInfoWithMobilePhone(GetUserInfoWithMobliePhoneReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadUserInfoWithMobilePhone(req, callback, lifecycle);
    }

    /**
     * HomeApi video payment notification with order, product, price and pay type.
     */
    public void notifyVideoPayment(String orderNo, String productId, String price, String payType, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.notifyVideoPayment(orderNo, productId, price, payType, callback, lifecycle);
    }

    /**
     * ImageApi call with two extra ints, type and index, forwarded in that order; returns a
     * ResponseBody subscriber.
     */
    public DisposableResourceSubscriber<ResponseBody> updateUserImage(String name, int userId, int type, int index, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (imageService == null) {
            imageService = new ImageApi();
        }
        return imageService.updateUserImage(name, userId, type, index, callback, lifecycle);
    }

    /**
     * Masks or unmasks by reply id through TopicHandleApi.
     */
    public DisposableResourceSubscriber changeMaskedStateByReplyId(ChangeMaskedStateByReplyIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.changeMaskedStateByReplyId(req, callback, lifecycle);
    }

    /**
     * Void; schoolId is passed as a String to ServiceApi.getAllClasses.
     */
    public void getAllClasses(String schoolId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getAllClasses(schoolId, callback, lifecycle);
    }

    /**
     * Returns CouponApi.loadCouponAdvertisementPushRecordOfSales's subscriber.
     */
    public DisposableResourceSubscriber getCouponAdvertisementPushRecordOfSales(GetCouponAdvertisementPushRecordOfSalesReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadCouponAdvertisementPushRecordOfSales(req, callback, lifecycle);
    }

    /**
     * Reads a micro resume through OutSourceProjectApi, not the recruitment client.
     */
    public DisposableResourceSubscriber getMicroResumeDetails(GetMicroResumeDetailsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchMicroResumeDetails(req, callback, lifecycle);
    }

    /**
     * Lists SKU training camps through CourseApi.
     */
    public DisposableResourceSubscriber getSkuTrainingCampList(GetSkuTrainingCampListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getSkuTrainingCampList(req, callback, lifecycle);
    }

    /**
     * Fuzzy user search through TopicSelectRepository.loadUserListByFuzzyQuery.
     */
    public DisposableResourceSubscriber getUserListByFuzzyQuery(GetUserListByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadUserListByFuzzyQuery(req, callback, lifecycle);
    }

    /**
     * HomeApi VIP payment notification with the same four string fields as notifyCoursePayment.
     */
    public void notifyVipPayment(String orderNo, String productId, String price, String payType, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.notifyVipPayment(orderNo, productId, price, payType, callback, lifecycle);
    }

    /**
     * Void upload through ServiceApi; uploadHeadImage takes the same UploadImageReq type.
     */
    public void uploadBackgroundImage(UploadImageReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.uploadBackgroundImage(req, callback, lifecycle);
    }

    /**
     * Routes user-evaluation masking to OutSourceProjectApi.changeMaskedState.
     */
    public DisposableResourceSubscriber changeMaskedStateUserEvaluate(ChangeMaskedStateUserEvaluateReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.changeMaskedState(req, callback, lifecycle);
    }

    /**
     * Calls the V2 method, getHotKeyWordsListV2, on the HotKeyWordsApi.
     */
    public DisposableResourceSubscriber getHotKeyWordsList(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (hotKeyWordsService == null) {
            hotKeyWordsService = new HotKeyWordsApi();
        }
        return hotKeyWordsService.getHotKeyWordsListV2(callback, lifecycle);
    }

    /**
     * Looks up a coupon by its number through CouponApi.
     */
    public DisposableResourceSubscriber getCouponDetailsByCouponNo(GetCouponDetailsByCouponNoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadCouponDetailsByCouponNo(req, callback, lifecycle);
    }

    /**
     * Void; forwards the phone number and the four Ali captcha strings to ServiceApi in the same
     * order they arrive.
     */
    public void getMobileCheckCodeForLoginOrRegisterAliCaptcha(String phone, String sessionId, String sig, String token, String scene, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getMobileCheckCodeForLoginOrRegisterAliCaptcha(phone, sessionId, sig, token, scene, callback, lifecycle);
    }

    /**
     * Creates the TagRemote on first use and returns its sticky-post lookup for the int tag id.
     */
    public DisposableResourceSubscriber getStickyPostInfoByTag(int tagId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getStickyPostInfoByTag(tagId, callback, lifecycle);
    }

    /**
     * Returns ServiceApi.getUserMoney's subscriber, although a UserApi client also exists.
     */
    public DisposableResourceSubscriber getUserMoney(GetUserMoneyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        return serviceApi.getUserMoney(req, callback, lifecycle);
    }

    /**
     * Void; pauses a job through ServiceApi with the user name, user id and job id.
     */
    public void pauseJob(String userName, int userId, int jobId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.pauseJob(userName, userId, jobId, callback, lifecycle);
    }

    /**
     * Void head-image upload with the same request type as uploadBackgroundImage.
     */
    public void uploadHeadImage(UploadImageReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.uploadHeadImage(req, callback, lifecycle);
    }

    /**
     * Takes no lifecycle; UserApi.changeNativeCity gets the city name, both ids and the callback.
     */
    public void changeNativeCity(String nativeCity, int provinceId, int cityId, ResponseCallback callback) {
        // Unlike most guards here, the message reads "can't"; the check runs before userApi can be
        // created.
        if (callback == null) {
            throw new RuntimeException("callback can't be null");
        }
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.changeNativeCity(nativeCity, provinceId, cityId, callback);
    }

    public DisposableResourceSubscriber getAllTopicCategories(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadAllAreaSchool(callback, lifecycle);
    }

    /**
     * Returns CouponApi.loadCouponListOfOrdinaryUsers; getCouponListOfOrdinaryUsersByAdmin is the
     * admin variant.
     */
    public DisposableResourceSubscriber getCouponListOfOrdinaryUsers(GetCouponListOfOrdinaryUsersReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadCouponListOfOrdinaryUsers(req, callback, lifecycle);
    }

    /**
     * Void; the trace request goes to ServiceApi, not to the CourseApi used for other video calls.
     */
    public void getMoreClassroomVideoEntryTrace(GetMoreClassroomVideoEntryTraceReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getMoreClassroomVideoEntryTrace(req, callback, lifecycle);
    }

    /**
     * Returns the student topics total from TopicSelectRepository.
     */
    public DisposableResourceSubscriber getStudentTopicsTotal(GetStudentTopicsTotalReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadStudentTopicsTotal(req, callback, lifecycle);
    }

    public void getUserMoneyChangeRecord(int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getUserMoreIdentityInfos(pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Drives a project to its next phase with payment through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber payAndDriveToNextPhase(PayAndDriveToNextPhaseReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.payAndDriveToNextPhase(req, callback, lifecycle);
    }

    /**
     * Void upload through RecruitmentRemote for the job-seeker side.
     */
    public void uploadRecruitmentImageByJobSeeker(UploadRecruitmentImageByJobSeekerReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.uploadRecruitmentImageByJobSeeker(req, callback, lifecycle);
    }

    /**
     * Void; changes a resource's state through UserApi.
     */
    public void changeResourceState(ChangeResourceStateReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.changeResourceState(req, callback, lifecycle);
    }

    /**
     * The outsourcing service protocol text (HTML) shown to this user before publishing.
     */
    public DisposableResourceSubscriber getAllowProtocol(int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        // userId is the only input here; no request object is built.
        return projectService.fetchAllowProtocol(userId, callback, lifecycle);
    }

    /**
     * Admin-side variant of getCouponListOfOrdinaryUsers, on the same CouponApi.
     */
    public DisposableResourceSubscriber getCouponListOfOrdinaryUsersByAdmin(GetCouponListOfOrdinaryUsersByAdminReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadCouponListOfOrdinaryUsersByAdmin(req, callback, lifecycle);
    }

    /**
     * Takes the same GetNotificationReq as getMoreNotificationMessage but calls
     * loadMoreNotificationsByCategory instead of loadLatestNotificationsByCategory.
     */
    public DisposableResourceSubscriber getMoreNotificationsByCategory(GetNotificationReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadMoreNotificationsByCategory(req, callback, lifecycle);
    }

    /**
     * Void study-money read through ServiceApi with user name and id.
     */
    public void getStudyMoney(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getStudyMoney(userName, userId, callback, lifecycle);
    }

    /**
     * Reads the user's newbie paradise info; newbieParadiseSaveUserInformation writes it through
     * the same UserApi.
     */
    public DisposableResourceSubscriber getUserNewbieParadiseInfo(GetUserNewbieParadiseInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getUserNewbieParadiseInfo(req, callback, lifecycle);
    }

    /**
     * Returns TagRemote.payAttentionToTag's subscriber.
     */
    public DisposableResourceSubscriber payAttentionToTag(PayAttentionToTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.payAttentionToTag(req, callback, lifecycle);
    }

    /**
     * Void upload through RecruitmentRemote for the job-server side.
     */
    public void uploadRecruitmentImageByJobServer(UploadRecruitmentImageByJobServerReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.uploadRecruitmentImageByJobServer(req, callback, lifecycle);
    }

    /**
     * Void; male is passed as a boolean to UserApi.changeSex.
     */
    public void changeSex(String userName, int userId, boolean male, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.changeSex(userName, userId, male, callback, lifecycle);
    }

    /**
     * Passes the int type to ServiceApi and returns its subscriber.
     */
    public DisposableResourceSubscriber getAppAdditionalInformation(int type, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        return serviceApi.getAppAdditionalInformation(type, callback, lifecycle);
    }

    /**
     * courseId is a String here, passed with the paging ints to CourseApi.getCourseChapter.
     */
    public DisposableResourceSubscriber getCourseChapter(String courseId, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCourseChapter(courseId, pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Returns NewsApi.getNewsReplyCommentList's subscriber.
     */
    public DisposableResourceSubscriber getNewsReplyCommentList(GetNewsReplyCommentListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.getNewsReplyCommentList(req, callback, lifecycle);
    }

    /**
     * Void, parameter-free rate read through ServiceApi.
     */
    public void getStudyMoneyRate(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getStudyMoneyRate(callback, lifecycle);
    }

    /**
     * Although the name is user-oriented, the call goes to CourseApi.getUserNewcomerPark.
     */
    public DisposableResourceSubscriber getUserNewcomerPark(GetUserNewcomerParkReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getUserNewcomerPark(req, callback, lifecycle);
    }

    /**
     * Gives one user's coupon to another through CouponApi.
     */
    public DisposableResourceSubscriber presentUserCouponToUser(PresentUserCouponToUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.presentUserCouponToUser(req, callback, lifecycle);
    }

    /**
     * Returns UserApi.uploadSignature's subscriber.
     */
    public DisposableResourceSubscriber uploadSignature(UploadSignatureReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.uploadSignature(req, callback, lifecycle);
    }

    /**
     * Void; the signature text goes to UserApi with user name and id.
     */
    public void changeSignature(String userName, int userId, String signature, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.changeSignature(userName, userId, signature, callback, lifecycle);
    }

    /**
     * Passes the long timestamp to HomePageApi.getHomePageHotCourses.
     */
    public DisposableResourceSubscriber getAppHomePageHotCourses(long timestamp, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (resourceService == null) {
            resourceService = new HomePageApi();
        }
        return resourceService.getHomePageHotCourses(timestamp, callback, lifecycle);
    }

    /**
     * entryId is a String, forwarded with pageIndex and pageSize to CourseApi.
     */
    public DisposableResourceSubscriber getCourseInfoByEntryId(String entryId, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCourseInfoByEntryId(entryId, pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Returns NewsApi.getNewsTagsMenu's subscriber for the user name and id.
     */
    public DisposableResourceSubscriber getNewsTagsMenu(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.getNewsTagsMenu(userName, userId, callback, lifecycle);
    }

    /**
     * Passes userName and the int courseId to CourseApi.getSubCourseTags.
     */
    public DisposableResourceSubscriber getSubCourseTags(String userName, int courseId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getSubCourseTags(userName, courseId, callback, lifecycle);
    }

    /**
     * Returns ImageApi.getUserPoster's ResponseBody subscriber.
     */
    public DisposableResourceSubscriber<ResponseBody> getUserPoster(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (imageService == null) {
            imageService = new ImageApi();
        }
        return imageService.getUserPoster(userName, userId, callback, lifecycle);
    }

    /**
     * Routes the read-mark for a cancelled invitation to TopicSelectRepository.
     */
    public DisposableResourceSubscriber readCancelInvited(ReadCancelInvitedReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.readCancelInvited(req, callback, lifecycle);
    }

    /**
     * Uploads talk media through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber uploadTalkMedia(UploadTalkMediaReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.uploadTalkMedia(req, callback, lifecycle);
    }

    /**
     * Void; the new nick name goes to UserApi with user name and id.
     */
    public void changeUserNickName(String userName, int userId, String nickName, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.changeUserNickName(userName, userId, nickName, callback, lifecycle);
    }

    /**
     * The area schools' consultant telephones; the check code travels in the "code" header.
     */
    public void getSchoolTels(String checkCode, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        // Same ServiceApi method as getAreaSchoolTels; here the single String argument is the
        // check code, there the area code.
        serviceApi.getAreaSchoolTels(checkCode, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getCourseReplyCommentList's subscriber.
     */
    public DisposableResourceSubscriber getCourseReplyCommentList(GetCourseReplyCommentListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCourseReplyCommentList(req, callback, lifecycle);
    }

    public void getNoviceTaskPromptInfo(int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getOfflineTrainWeb(userId, callback, lifecycle);
    }

    /**
     * Tag fuzzy search goes through TopicSelectRepository, not TagRemote.
     */
    public DisposableResourceSubscriber getTagByFuzzyQuery(GetTagByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTagByFuzzyQuery(req, callback, lifecycle);
    }

    /**
     * Takes no lifecycle; only user name, id and callback reach ServiceApi.getUserPurviews.
     */
    public void getUserPurviews(String userName, int userId, ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getUserPurviews(userName, userId, callback);
    }

    /**
     * Rejects or approves a contribution through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber rejectOrApproveContribute(RejectOrApproveContributeReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.rejectOrApproveContribute(req, callback, lifecycle);
    }

    /**
     * Returns ServiceApi.uploadUserReport's subscriber.
     */
    public DisposableResourceSubscriber uploadUserReport(UploadUserReportReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        return serviceApi.uploadUserReport(req, callback, lifecycle);
    }

    /**
     * Checks out a QR code through CouponApi; getQrCodeInfo reads it on the same client.
     */
    public DisposableResourceSubscriber checkOutQrCode(CheckOutQRcodeReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.checkOutQrCode(req, callback, lifecycle);
    }

    /**
     * Needs neither request nor lifecycle; returns ServiceApi.getAppSetInfo's subscriber.
     */
    public DisposableResourceSubscriber getAppSetInfo(ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        return serviceApi.getAppSetInfo(callback);
    }

    /**
     * Returns CourseApi.getCourseReplyList's subscriber.
     */
    public DisposableResourceSubscriber getCourseReplyList(GetCourseReplyListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCourseReplyList(req, callback, lifecycle);
    }

    /**
     * Void; order details arrive only through the callback.
     */
    public void getOrderDetailedInfo(GetOrderDetailedInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getOrderDetailedInfo(req, callback, lifecycle);
    }

    /**
     * Passes the tag text and paging ints to TagRemote.getTagInfo.
     */
    public DisposableResourceSubscriber getTagInfo(String tag, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getTagInfo(tag, pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Void rights lookup through UserApi with user name and id.
     */
    public void getUserRightsInfo(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getUserRightsInfo(userName, userId, callback, lifecycle);
    }

    /**
     * Void; releases a job through ServiceApi with user name, user id and job id.
     */
    public void releaseJob(String userName, int userId, int jobId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.releaseJob(userName, userId, jobId, callback, lifecycle);
    }

    /**
     * Reports watch progress through CourseApi.uploadWatchVideoInfo.
     */
    public DisposableResourceSubscriber uploadWatchVideoInfo(UploadWatchVideoInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.uploadWatchVideoInfo(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.collectCourse's subscriber.
     */
    public DisposableResourceSubscriber collectCourse(CollectCourseReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.collectCourse(req, callback, lifecycle);
    }

    /**
     * Void; versionCode goes to AppVersionApi.getVersionHtmlDescription.
     */
    public void getAppVersionDescription(int versionCode, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (appVersionService == null) {
            appVersionService = new AppVersionApi();
        }
        appVersionService.getVersionHtmlDescription(versionCode, callback, lifecycle);
    }

    /**
     * Delegates to CourseApi.getCourseTagsMenuByUserId with user name and id.
     */
    public DisposableResourceSubscriber getCourseTagsMenu(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCourseTagsMenuByUserId(userName, userId, callback, lifecycle);
    }

    /**
     * Calls the V2 load, loadOrderEvaluationListV2, on TopicSelectRepository.
     */
    public DisposableResourceSubscriber getOrderEvaluationList(GetOrderEvaluationListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadOrderEvaluationListV2(req, callback, lifecycle);
    }

    /**
     * Routes to TagRemote.getTagSubCategoriesForExternalCall with the int tag id.
     */
    public DisposableResourceSubscriber getTagSubCategoriesWhenCallWangzuobei(int tagId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getTagSubCategoriesForExternalCall(tagId, callback, lifecycle);
    }

    /**
     * Returns UserApi.getUserTopicsOfNumber's subscriber.
     */
    public DisposableResourceSubscriber getUserTopicsOfNumber(GetUserTopicsOfNumberReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getUserTopicsOfNumber(req, callback, lifecycle);
    }

    /**
     * Resets an adopted topic through TopicHandleApi.
     */
    public DisposableResourceSubscriber resetAdoptTopic(ResetAdoptTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.resetAdoptTopic(req, callback, lifecycle);
    }

    /**
     * Void; RecruitmentRemote receives the request unchanged.
     */
    public void viewFullCommunicationMessage(ViewFullCommunicationMessageReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.viewFullCommunicationMessage(req, callback, lifecycle);
    }

    /**
     * Returns NewsApi.collectNews's subscriber; getCollectedNews lists the results.
     */
    public DisposableResourceSubscriber collectNews(CollectNewsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.collectNews(req, callback, lifecycle);
    }

    /**
     * Void; AppVersionApi.getVersionHistory always receives true from here.
     */
    public void getAppVersionHistory(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (appVersionService == null) {
            appVersionService = new AppVersionApi();
        }
        appVersionService.getVersionHistory(true, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getCourseTeacherBrief's subscriber.
     */
    public DisposableResourceSubscriber getCourseTeacherBrief(GetCourseTeacherBriefReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCourseTeacherBrief(req, callback, lifecycle);
    }

    /**
     * Fuzzy search over outsourcing projects through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber getOutSourceListDataByFuzzyQuery(GetOutSourceListDataByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchOutSourceListDataByFuzzyQuery(req, callback, lifecycle);
    }

    /**
     * Passes the int type to TagRemote.getTagsForForwardTopicSharingOnlyApp.
     */
    public DisposableResourceSubscriber getTagsForForwardTopicSharingOnlyApp(int type, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getTagsForForwardTopicSharingOnlyApp(type, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.getUserVoteGift's subscriber.
     */
    public DisposableResourceSubscriber getUserVoteGift(GetUserVoteGiftReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.getUserVoteGift(req, callback, lifecycle);
    }

    /**
     * Passes the id to TopicHandleApi.returnRewardStateForAddTopicV2.
     */
    public DisposableResourceSubscriber returnRewardStateForAnswer(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.returnRewardStateForAddTopicV2(id, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.voteForTopic's subscriber; getVoteTopicInfo reads votes on the same
     * client.
     */
    public DisposableResourceSubscriber voteForTopic(VoteForTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.voteForTopic(req, callback, lifecycle);
    }

    /**
     * Collects an outsourcing project through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber collectOutSource(CollectOutSourceReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.collectOutSource(req, callback, lifecycle);
    }

    /**
     * Returns the appraisal comments from OutSourceProjectApi.
     */
    public DisposableResourceSubscriber getAppraiseCommentList(GetAppraiseCommentListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchAppraiseCommentList(req, callback, lifecycle);
    }

    /**
     * Takes only a callback; ServiceApi.getCurrentIsCompetition gets no lifecycle.
     */
    public void getCurrentIsCompetition(ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getCurrentIsCompetition(callback);
    }

    /**
     * Returns OutSourceProjectApi.fetchOutSourceProjectInfo's subscriber.
     */
    public DisposableResourceSubscriber getOutSourceProjectInfo(GetOutSourceProjectInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchOutSourceProjectInfo(req, callback, lifecycle);
    }

    /**
     * Unlike the other only-app tag calls, this one takes a request object instead of an int type.
     */
    public DisposableResourceSubscriber getTagsForOutSourceOnlyApp(GetTagsForOutSourceOnlyAppReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getTagsForOutSourceOnlyApp(req, callback, lifecycle);
    }

    /**
     * Calls CourseApi.getUserWatchVideoStatistics; the Info suffix is dropped.
     */
    public DisposableResourceSubscriber getUserWatchVideoStatisticsInfo(GetUserWatchVideoStatisticsInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getUserWatchVideoStatistics(req, callback, lifecycle);
    }

    /**
     * Passes the reply id to CourseApi.getRewardStateForCourseReply.
     */
    public DisposableResourceSubscriber returnRewardStateForCourseReply(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getRewardStateForCourseReply(id, callback, lifecycle);
    }

    /**
     * Void; amount is an int and account a String, forwarded in that order after user name and id.
     */
    public void withDrawStudyMoney(String userName, int userId, int amount, String account, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.withDrawStudyMoney(userName, userId, amount, account, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.collectTopic's subscriber.
     */
    public DisposableResourceSubscriber collectTopic(CollectTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.collectTopic(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchAppraiseList's subscriber.
     */
    public DisposableResourceSubscriber getAppraiseList(GetAppraiseListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchAppraiseList(req, callback, lifecycle);
    }

    /**
     * Fuzzy content search routed to NewsApi.searchDataContentList.
     */
    public DisposableResourceSubscriber getDataContentListDataByFuzzyQuery(GetDataContentListDataByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.searchDataContentList(req, callback, lifecycle);
    }

    /**
     * Void list of a releaser's paused jobs through ServiceApi.
     */
    public void getPausedJobsByReleaser(int releaserId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getPausedJobsByReleaser(releaserId, callback, lifecycle);
    }

    /**
     * Void, while the sharing and forward-sharing tag calls return their subscribers.
     */
    public void getTagsForTopicResourceOnlyApp(int type, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        tagRemote.getTagsForTopicResourceOnlyApp(type, callback, lifecycle);
    }

    /**
     * Returns UserApi.getUserWorksList's subscriber.
     */
    public DisposableResourceSubscriber getUserWorksList(GetUserWorksListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getUserWorksList(req, callback, lifecycle);
    }

    /**
     * Passes the comment id to CourseApi.getRewardStateForCourseReplyComment.
     */
    public DisposableResourceSubscriber returnRewardStateForCourseReplyComment(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getRewardStateForCourseReplyComment(id, callback, lifecycle);
    }

    /**
     * Collects video albums through CourseApi; getCollectionVideoAlbums lists them.
     */
    public DisposableResourceSubscriber collectVideoAlbums(CollectVideoAlbumsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.collectVideoAlbums(req, callback, lifecycle);
    }

    /**
     * Void; areaCode goes to the same ServiceApi method that getSchoolTels uses.
     */
    public void getAreaSchoolTels(String areaCode, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getAreaSchoolTels(areaCode, callback, lifecycle);
    }

    /**
     * Delegates to TagRemote.getDataContentListByTagV2; the Data word is dropped from the target
     * name.
     */
    public DisposableResourceSubscriber getDataContentListDataByTagV2(GetDataContentListDataByTagV2Req req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getDataContentListByTagV2(req, callback, lifecycle);
    }

    /**
     * Void; the pay order number arrives only through the callback.
     */
    public void getPayOrderNo(GetPayOrderNoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getPayOrderNo(req, callback, lifecycle);
    }

    /**
     * Returns TagRemote.getTagsForTopicSharingOnlyApp's subscriber for the int type.
     */
    public DisposableResourceSubscriber getTagsForTopicSharingOnlyApp(int type, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getTagsForTopicSharingOnlyApp(type, callback, lifecycle);
    }

    /**
     * Void; userId and zoneId go to UserApi.getUserZoneInfos.
     */
    public void getUserZoneInfos(int userId, int zoneId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getUserZoneInfos(userId, zoneId, callback, lifecycle);
    }

    /**
     * Passes the reply id to NewsApi.getRewardStateForNewsReply.
     */
    public DisposableResourceSubscriber returnRewardStateForNewsReply(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.getRewardStateForNewsReply(id, callback, lifecycle);
    }

    /**
     * The only method using inviteService; it creates the InviteApi2 and returns its
     * convertInviteCode subscriber.
     */
    public DisposableResourceSubscriber convertInviteCode(ConvertInviteCodeReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (inviteService == null) {
            inviteService = new InviteApi2();
        }
        return inviteService.convertInviteCode(req, callback, lifecycle);
    }

    /**
     * Takes only a callback; ServiceApi.getAreaSchools gets no lifecycle.
     */
    public void getAreaSchools(ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getAreaSchools(callback);
    }

    /**
     * Void; the multipart UserIdMultiPartReq goes to TagRemote.getDataOfTagPage.
     */
    public void getDataOfTagPage(UserIdMultiPartReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        tagRemote.getDataOfTagPage(req, callback, lifecycle);
    }

    /**
     * Void; payment bills arrive only through the callback.
     */
    public void getPaymentBills(GetPaymentBillsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getPaymentBills(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchTalkContentProfile's subscriber.
     */
    public DisposableResourceSubscriber getTalkContentProfile(GetTalkContentProfileReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchTalkContentProfile(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi's subscription entries; the V2 method below takes a V2 request.
     */
    public DisposableResourceSubscriber getUsersSubScriptionClassroomVideoEntries(GetUsersSubScriptionClassroomVideoEntriesReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getUsersSubScriptionClassroomVideoEntries(req, callback, lifecycle);
    }

    /**
     * Passes the comment id to NewsApi.getRewardStateForNewsReplyComment.
     */
    public DisposableResourceSubscriber returnRewardStateForNewsReplyComment(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.getRewardStateForNewsReplyComment(id, callback, lifecycle);
    }

    /**
     * category is an int and notificationId a String, both forwarded to
     * TopicSelectRepository.deleteNotification.
     */
    public DisposableResourceSubscriber deleteNotification(int category, String notificationId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.deleteNotification(category, notificationId, callback, lifecycle);
    }

    /**
     * Converts RMB to study money through UserApi.convertRMBToStudyMoney.
     */
    public DisposableResourceSubscriber convertRmbToStudyMoney(ConvertRMBToStudyMoneyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.convertRMBToStudyMoney(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchAttendProjectListData's subscriber.
     */
    public DisposableResourceSubscriber getAttendProjectListData(GetAttendProjectListDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchAttendProjectListData(req, callback, lifecycle);
    }

    /**
     * ids is a single String passed to TopicSelectRepository.loadDeletedNotificationIdsFromIds.
     */
    public DisposableResourceSubscriber getDeletedNotificationIds(String ids, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadDeletedNotificationIdsFromIds(ids, callback, lifecycle);
    }

    /**
     * Returns the project brief; getProjectBriefForAttendUser is the attendee variant.
     */
    public DisposableResourceSubscriber getProjectBrief(GetProjectBriefReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchProjectBrief(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchTalkProfileByProject's subscriber.
     */
    public DisposableResourceSubscriber getTalkProfileByProject(GetTalkProfileByProjectReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchTalkProfileByProject(req, callback, lifecycle);
    }

    /**
     * V2 of the classroom video subscription list, on the same CourseApi.
     */
    public DisposableResourceSubscriber getUsersSubScriptionClassroomVideoEntriesV2(GetUsersSubScriptionClassroomVideoEntriesV2Req req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getUsersSubScriptionClassroomVideoEntriesV2(req, callback, lifecycle);
    }

    /**
     * Passes the id to TopicHandleApi.returnRewardStateForOrderEvaluationV2.
     */
    public DisposableResourceSubscriber returnRewardStateForOrderEvaluation(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.returnRewardStateForOrderEvaluationV2(id, callback, lifecycle);
    }

    /**
     * Same request type as getMoreNotificationsByCategory, but loads through
     * loadLatestNotificationsByCategory.
     */
    public DisposableResourceSubscriber getMoreNotificationMessage(GetNotificationReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadLatestNotificationsByCategory(req, callback, lifecycle);
    }

    /**
     * Creates a file record through OutSourceProjectApi.createFile.
     */
    public DisposableResourceSubscriber createFile(CreateFileReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.createFile(req, callback, lifecycle);
    }

    /**
     * Returns CouponApi.loadAuthorizedCouponDetails's subscriber.
     */
    public DisposableResourceSubscriber getAuthorizedCouponDetails(GetAuthorizedCouponDetailsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadAuthorizedCouponDetails(req, callback, lifecycle);
    }

    /**
     * Void; the delivered jobs for userId come through RecruitmentRemote.
     */
    public void getDeliveredJob(int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getDeliveredJob(userId, callback, lifecycle);
    }

    /**
     * Attendee-side project brief through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber getProjectBriefForAttendUser(GetProjectBriefForAttendUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchProjectBriefForAttendUser(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchTalkSessionBySessionId's subscriber.
     */
    public DisposableResourceSubscriber getTalkSessionBySessionId(GetTalkSessionBySessionIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchTalkSessionBySessionId(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getUsersSubScriptionVideoAlbums; the V2 request has its own method.
     */
    public DisposableResourceSubscriber getUsersSubScriptionVideoAlbums(GetUsersSubScriptionVideoAlbumsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getUsersSubScriptionVideoAlbums(req, callback, lifecycle);
    }

    /**
     * Passes the id to TopicHandleApi.returnRewardStateForTopicReplyV2.
     */
    public DisposableResourceSubscriber returnRewardStateForTopicReply(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.returnRewardStateForTopicReplyV2(id, callback, lifecycle);
    }

    /**
     * V2 of the subscribed video album list on CourseApi.
     */
    public DisposableResourceSubscriber getUsersSubScriptionVideoAlbumsV2(GetUsersSubScriptionVideoAlbumsV2Req req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getUsersSubScriptionVideoAlbumsV2(req, callback, lifecycle);
    }

    /**
     * Void; the job content goes as a String to ServiceApi.createJob.
     */
    public void createJob(String userName, String content, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.createJob(userName, content, callback, lifecycle);
    }

    /**
     * Returns the authorized coupon list from CouponApi.
     */
    public DisposableResourceSubscriber getAuthorizedCouponListOfPersonnel(GetAuthorizedCouponListOfPersonnelReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadAuthorizedCouponListOfPersonnel(req, callback, lifecycle);
    }

    /**
     * Void; userId, jobId and pageIndex go to ServiceApi.getDeliveryUsersOfJobBefore.
     */
    public void getDeliveryUsersOfJobBefore(int userId, int jobId, int pageIndex, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getDeliveryUsersOfJobBefore(userId, jobId, pageIndex, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchProjectContractPayment's subscriber.
     */
    public DisposableResourceSubscriber getProjectContractPayment(GetProjectContractPaymentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchProjectContractPayment(req, callback, lifecycle);
    }

    /**
     * Returns the focus-based invitation list from TopicSelectRepository.
     */
    public DisposableResourceSubscriber getTopicInvitationListOfFocus(GetTopicInvitationListOfFocusReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicInvitationListOfFocus(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getVipFreeCourse's subscriber.
     */
    public DisposableResourceSubscriber getVipFreeCourse(GetVIPFreeCourseReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getVipFreeCourse(req, callback, lifecycle);
    }

    /**
     * Passes the comment id to TopicHandleApi.returnRewardStateForReplyCommentV2.
     */
    public DisposableResourceSubscriber returnRewardStateForTopicReplyComment(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.returnRewardStateForReplyCommentV2(id, callback, lifecycle);
    }

    /**
     * The request class keeps its Accecpt spelling; the delegate is
     * CouponApi.acceptUserCouponsEvent.
     */
    public DisposableResourceSubscriber acceptUserCouponsEvent(AccecptUserCouponsEventReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.acceptUserCouponsEvent(req, callback, lifecycle);
    }

    /**
     * One call covers both create and update through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber createOrUpdateOutSourceProject(CreateOrUpdateOutSourceProjectReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.createOrUpdateOutSourceProject(req, callback, lifecycle);
    }

    /**
     * Returns UserApi.getBlackUsers's subscriber; setUserBlackState changes the list.
     */
    public DisposableResourceSubscriber getBlackUsers(GetBlackUsersReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getBlackUsers(req, callback, lifecycle);
    }

    /**
     * Void; mirrors getDeliveryUsersOfJobBefore with the Last variant on ServiceApi.
     */
    public void getDeliveryUsersOfJobLast(int userId, int jobId, int pageIndex, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getDeliveryUsersOfJobLast(userId, jobId, pageIndex, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchProjectListDataByUserId's subscriber.
     */
    public DisposableResourceSubscriber getProjectListDataByUserId(GetProjectListDataByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchProjectListDataByUserId(req, callback, lifecycle);
    }

    /**
     * Returns the recommendation-based invitation list from TopicSelectRepository.
     */
    public DisposableResourceSubscriber getTopicInvitationListOfRecommend(GetTopicInvitationListOfRecommendReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicInvitationListOfRecommend(req, callback, lifecycle);
    }

    /**
     * Returns CouponApi.loadVipProducts; buyVipProduct completes a purchase on the same client.
     */
    public DisposableResourceSubscriber getVipProducts(GetVIPProductsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadVipProducts(req, callback, lifecycle);
    }

    /**
     * Void; the selected tags go to TagRemote.saveSelectedTags.
     */
    public void saveSelectedTags(SaveSelectedTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        tagRemote.saveSelectedTags(req, callback, lifecycle);
    }

    /**
     * Adds an appraisal comment through OutSourceProjectApi; deleteAppraiseComment removes one.
     */
    public DisposableResourceSubscriber addAppraiseComment(AddAppraiseCommentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.addAppraiseComment(req, callback, lifecycle);
    }

    /**
     * Void; the signup content goes as a String to ServiceApi.createSignup.
     */
    public void createSignup(String userName, String content, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.createSignup(userName, content, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getCgCompetitionCourses's subscriber.
     */
    public DisposableResourceSubscriber getCgCompetitionCourses(GetCGCompetitionCoursesReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCgCompetitionCourses(req, callback, lifecycle);
    }

    /**
     * Reads a project for editing through OutSourceProjectApi.fetchEditProject.
     */
    public DisposableResourceSubscriber getEditProject(GetEditProjectReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchEditProject(req, callback, lifecycle);
    }

    /**
     * Void; purchase orders arrive only through the callback, like getSalesOrderListByUserId.
     */
    public void getPurchaseOrderListByUserId(GetPurchaseOrderListByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getPurchaseOrderListByUserId(req, callback, lifecycle);
    }

    /**
     * Returns the search-based invitation list from TopicSelectRepository.
     */
    public DisposableResourceSubscriber getTopicInvitationListOfSearch(GetTopicInvitationListOfSearchReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicInvitationListOfSearch(req, callback, lifecycle);
    }

    public DisposableResourceSubscriber getVipUserInfo(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadVipProtocol(callback, lifecycle);
    }

    /**
     * Void; the signup remark request goes to ServiceApi.
     */
    public void saveSignupRemark(SaveSignupRemarkReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.saveSignupRemark(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.addCourseReply's subscriber.
     */
    public DisposableResourceSubscriber addCourseReply(AddCourseReplyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.addCourseReply(req, callback, lifecycle);
    }

    /**
     * Creates talk data through OutSourceProjectApi.createTalkData.
     */
    public DisposableResourceSubscriber createTalkData(CreateTalkDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.createTalkData(req, callback, lifecycle);
    }

    /**
     * Parameter-free protocol load through TopicSelectRepository.
     */
    public DisposableResourceSubscriber getCgCompetitionProtocol(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCgCompetitionProtocol(callback, lifecycle);
    }

    /**
     * Void, while getFollows on the same fansService returns its subscriber; pageIndex precedes
     * userName in both calls.
     */
    public void getFans(int userId, int pageIndex, String userName, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (fansService == null) {
            fansService = new TopicRemote();
        }
        fansService.getFans(userId, pageIndex, userName, callback, lifecycle);
    }

    /**
     * Returns CouponApi.loadQrCodeInfo's subscriber.
     */
    public DisposableResourceSubscriber getQrCodeInfo(GetQRCodeInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadQrCodeInfo(req, callback, lifecycle);
    }

    /**
     * Fuzzy topic search through TopicSelectRepository.
     */
    public DisposableResourceSubscriber getTopicListByFuzzyQuery(GetTopicListByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicListByFuzzyQuery(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getVideoAlbumsDetails's subscriber.
     */
    public DisposableResourceSubscriber getVideoAlbumsDetails(GetVideoAlbumsDetailsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getVideoAlbumsDetails(req, callback, lifecycle);
    }

    /**
     * Returns UserApi.saveUserRegisteInformation's subscriber.
     */
    public DisposableResourceSubscriber saveUserRegisteInformation(SaveUserRegisteInformationReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.saveUserRegisteInformation(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.addCourseReplyComment's subscriber.
     */
    public DisposableResourceSubscriber addCourseReplyComment(AddCourseReplyCommentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.addCourseReplyComment(req, callback, lifecycle);
    }

    /**
     * Routed through BaseDataApi. data is forwarded untouched.
     */
    public void decodeData(String data, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (baseDataService == null) {
            baseDataService = new BaseDataApi();
        }
        baseDataService.decodeData(data, callback, lifecycle);
    }

    /**
     * Returns TopicSelectRepository.loadCgCompetitionSelectWorks's subscriber.
     */
    public DisposableResourceSubscriber getCgCompetitionSelectWorks(GetCGCompetitionSelectWorksReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCgCompetitionSelectWorks(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchFileNpos's subscriber.
     */
    public DisposableResourceSubscriber getFileNpos(GetFileNposReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchFileNpos(req, callback, lifecycle);
    }

    /**
     * Same request type as getLatestNewsListDataByTags; this one calls
     * NewsApi.getRecommendNewsListByTags.
     */
    public DisposableResourceSubscriber getRecommendNewsListDataByTags(GetRecommendNewsListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.getRecommendNewsListByTags(req, callback, lifecycle);
    }

    /**
     * Topics from users the caller follows, through TopicSelectRepository.
     */
    public DisposableResourceSubscriber getTopicListDataByConcernedUser(GetTopicListDataByConcernedUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicListByConcernedUser(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getVideoScoreCommentList's subscriber.
     */
    public DisposableResourceSubscriber getVideoScoreCommentList(GetVideoScoreCommentListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getVideoScoreCommentList(req, callback, lifecycle);
    }

    /**
     * Scores a reply within an invitation through TopicHandleApi.
     */
    public DisposableResourceSubscriber scoreForReplyInInvite(ScoreForReplyInInviteReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.scoreForReplyInInvite(req, callback, lifecycle);
    }

    /**
     * Writes competition signup data through UserApi; getCompetitionSignUpData reads it back.
     */
    public DisposableResourceSubscriber addOrUpdateCompetitionSignUpData(AddOrUpdateCompetitionSignUpDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.addOrUpdateCompetitionSignUpData(req, callback, lifecycle);
    }

    /**
     * Void; RecruitmentRemote receives the call as deductMoney.
     */
    public void deductionMoney(DeductionMoneyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.deductMoney(req, callback, lifecycle);
    }

    public DisposableResourceSubscriber getCgCompetitionSigns(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCgCompetitionYearBook(callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchFinishProjectListData's subscriber.
     */
    public DisposableResourceSubscriber getFinishProjectListData(GetFinishProjectListDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchFinishProjectListData(req, callback, lifecycle);
    }

    /**
     * Returns the recommended outsourcing page list from OutSourceProjectApi.
     */
    public DisposableResourceSubscriber getRecommendOutSourceInfoPageListData(GetRecommendOutSourceInfoPageListDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchRecommendOutSourceInfoPageListData(req, callback, lifecycle);
    }

    /**
     * Recommended topics through TopicSelectRepository.loadTopicListByRecommend.
     */
    public DisposableResourceSubscriber getTopicListDataByRecommend(GetTopicListDataByRecommendReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicListByRecommend(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getVideoScoreList; addVideoScore and deleteVideoScore change it.
     */
    public DisposableResourceSubscriber getVideoScoreList(GetVideoScoreListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getVideoScoreList(req, callback, lifecycle);
    }

    /**
     * Returns ConsultApi.searchMoreConsultDataInChat's subscriber.
     */
    public DisposableResourceSubscriber searchMoreConsultDataInChat(SearchMoreConsultDataInChatReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (consultService == null) {
            consultService = new ConsultApi();
        }
        return consultService.searchMoreConsultDataInChat(req, callback, lifecycle);
    }

    /**
     * Adds an order evaluation through TopicHandleApi; deleteOrderEvaluation removes one.
     */
    public DisposableResourceSubscriber addOrderEvaluation(AddOrderEvaluationReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addOrderEvaluation(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.deleteAppraiseComment's subscriber.
     */
    public DisposableResourceSubscriber deleteAppraiseComment(DeleteAppraiseCommentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.deleteAppraiseComment(req, callback, lifecycle);
    }

    /**
     * Delegates to TopicSelectRepository.loadCGWCompetitionSharingTopic.
     */
    public DisposableResourceSubscriber getCgwCompetitionSharingTopic(GetCGWCompetitionSharingTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCGWCompetitionSharingTopic(req, callback, lifecycle);
    }

    /**
     * Returns fansService.getFocus's subscriber; unlike getFans it also passes pageSize after
     * userName.
     */
    public DisposableResourceSubscriber getFollows(int userId, int pageIndex, String userName, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (fansService == null) {
            fansService = new TopicRemote();
        }
        return fansService.getFocus(userId, pageIndex, userName, pageSize, callback, lifecycle);
    }

    /**
     * Takes the Latest-named request type and calls fetchRecommendOutSourceListDataByTags on
     * OutSourceProjectApi.
     */
    public DisposableResourceSubscriber getRecommendOutSourceListDataByTags(GetLatestOutSourceListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchRecommendOutSourceListDataByTags(req, callback, lifecycle);
    }

    /**
     * Returns the replies under one reply from TopicSelectRepository.
     */
    public DisposableResourceSubscriber getTopicReplyListByReplyId(GetTopicReplyListByReplyIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicReplyListByReplyId(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.getVoteTopicInfo's subscriber.
     */
    public DisposableResourceSubscriber getVoteTopicInfo(GetVoteTopicInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.getVoteTopicInfo(req, callback, lifecycle);
    }

    /**
     * The user-side consult search; searchMoreConsultDataInChat is the chat-side call on the same
     * ConsultApi.
     */
    public DisposableResourceSubscriber searchMoreConsultDataInUser(SearchMoreConsultDataInUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (consultService == null) {
            consultService = new ConsultApi();
        }
        return consultService.searchMoreConsultDataInUser(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.addReplyComment's subscriber.
     */
    public DisposableResourceSubscriber addReplyComment(AddReplyCommentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addReplyComment(req, callback, lifecycle);
    }

    /**
     * Passes userName, courseId and replyId to CourseApi.deleteCourseReply.
     */
    public DisposableResourceSubscriber deleteCourseReply(String userName, int courseId, int replyId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.deleteCourseReply(userName, courseId, replyId, callback, lifecycle);
    }

    /**
     * Returns CouponApi.loadCheckCouponListOfPersonnel's subscriber.
     */
    public DisposableResourceSubscriber getCheckCouponListOfPersonnel(GetCheckCouponListOfPersonnelReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.loadCheckCouponListOfPersonnel(req, callback, lifecycle);
    }

    /**
     * Passes the tag and paging ints to TopicSelectRepository.loadForwardCourseInfo.
     */
    public DisposableResourceSubscriber getForwardCourseInfo(String tag, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadForwardCourseInfo(tag, pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Delegates to TopicSelectRepository.loadRecommendQuestionTopicsByTags.
     */
    public DisposableResourceSubscriber getRecommendQuestionTopicListDataByTags(GetRecommendQuestionTopicListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadRecommendQuestionTopicsByTags(req, callback, lifecycle);
    }

    /**
     * Calls the V2 load, loadTopicReplyListV2, on TopicSelectRepository.
     */
    public DisposableResourceSubscriber getTopicReplyList(GetTopicReplyListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicReplyListV2(req, callback, lifecycle);
    }

    /**
     * Returns the V3 advertisement subscriber; the V2 call near the end of the class is void.
     */
    public DisposableResourceSubscriber getWangzuobeiV3Advertisement(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (advertisementService == null) {
            advertisementService = new AdvertisementApi();
        }
        return advertisementService.loadWangzuobeiV3Advertisement(callback, lifecycle);
    }

    /**
     * Fuzzy video entry search through CourseApi.
     */
    public DisposableResourceSubscriber searchVideoEntriesByFuzzyQuery(SearchVideoEntriesByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.searchVideoEntriesByFuzzyQuery(req, callback, lifecycle);
    }

    /**
     * Calls the V2 reward method, addRewardMoneyV2, on TopicHandleApi.
     */
    public DisposableResourceSubscriber addRewardMoney(AddRewardMoneyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addRewardMoneyV2(req, callback, lifecycle);
    }

    /**
     * Passes userName, replyId and commentId to CourseApi.deleteCourseReplyComment.
     */
    public DisposableResourceSubscriber deleteCourseReplyComment(String userName, int replyId, int commentId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.deleteCourseReplyComment(userName, replyId, commentId, callback, lifecycle);
    }

    /**
     * Area data from ServiceApi, separate from the CommonDataApi used by getAllAreas.
     */
    public DisposableResourceSubscriber getChinaAreas(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        return serviceApi.getChinaAreas(callback, lifecycle);
    }

    /**
     * Delegates to TopicSelectRepository.loadForwardNewInfo with tag and paging.
     */
    public DisposableResourceSubscriber getForwardNewsInfo(String tag, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadForwardNewInfo(tag, pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Returns HomePageApi.getRecommendResourceLinkByModuleId's subscriber.
     */
    public DisposableResourceSubscriber getRecommendResourceLinkByModuleId(GetRecommendResourceLinkByModuleIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (resourceService == null) {
            resourceService = new HomePageApi();
        }
        return resourceService.getRecommendResourceLinkByModuleId(req, callback, lifecycle);
    }

    /**
     * Returns the comment count from TopicSelectRepository.
     */
    public DisposableResourceSubscriber getTopicResourceCommentCount(GetTopicResourceCommentCountReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicResourceCommentCount(req, callback, lifecycle);
    }

    /**
     * Uses a FileCallback, not a ResponseCallback; accessToken and the request go to
     * ThirdPartyWebApi.
     */
    public DisposableResourceSubscriber<ResponseBody> getWechatMiniProgramCode(String accessToken, GetWechatMiniProgramCodeReq req, FileCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (thirdPartyWebApi == null) {
            thirdPartyWebApi = new ThirdPartyWebApi();
        }
        return thirdPartyWebApi.getWechatMiniProgramCode(accessToken, req, callback, lifecycle);
    }

    /**
     * Sending consult content maps to ConsultApi.updateConsultContent.
     */
    public DisposableResourceSubscriber sendConsultContent(SendConsultContentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (consultService == null) {
            consultService = new ConsultApi();
        }
        return consultService.updateConsultContent(req, callback, lifecycle);
    }

    /**
     * Adds attached media through TopicHandleApi.addTopicAttachMultimedia.
     */
    public DisposableResourceSubscriber addTopicAttachMultimedia(AddTopicAttachMultimediaReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addTopicAttachMultimedia(req, callback, lifecycle);
    }

    /**
     * Passes userName, orderType and evaluationId to TopicHandleApi.deleteOrderEvaluation.
     */
    public DisposableResourceSubscriber deleteOrderEvaluation(String userName, int orderType, int evaluationId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.deleteOrderEvaluation(userName, orderType, evaluationId, callback, lifecycle);
    }

    /**
     * Void city list through RecruitmentRemote.
     */
    public void getCities(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getCities(callback, lifecycle);
    }

    /**
     * Delegates to TopicSelectRepository.loadForwardedTopicInfo with tag and paging.
     */
    public DisposableResourceSubscriber getForwardTopicInfo(String tag, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadForwardedTopicInfo(tag, pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Same request type as getLatestTopicResourceListDataByTag; this one calls
     * getRecommendTopicResourceListDataByTag.
     */
    public DisposableResourceSubscriber getRecommendTopicResourceListDataByTag(GetRecommendTopicResourceListDataByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recommendService == null) {
            recommendService = new TopicResourceApi();
        }
        return recommendService.getRecommendTopicResourceListDataByTag(req, callback, lifecycle);
    }

    /**
     * Void; tag and paging go to TopicSelectRepository.loadTopicResourceInfo.
     */
    public void getTopicResourceInfo(String tag, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        communityService.loadTopicResourceInfo(tag, pageIndex, pageSize, callback, lifecycle);
    }

    public void getWechatPublicUserInfo(String accessToken, String openId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        // Throws before ThirdPartyWebApi can be created; the method returns nothing.
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (thirdPartyWebApi == null) {
            thirdPartyWebApi = new ThirdPartyWebApi();
        }
        thirdPartyWebApi.getWechatMiniProgramToken(accessToken, openId, callback, lifecycle);
    }

    /**
     * Returns ConsultApi.sendConsultMultimedia's subscriber.
     */
    public DisposableResourceSubscriber sendConsultMultimedia(SendConsultMultimediaReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (consultService == null) {
            consultService = new ConsultApi();
        }
        return consultService.sendConsultMultimedia(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.addTopicNewTask's subscriber.
     */
    public DisposableResourceSubscriber addTopicNewTask(AddTopicNewTaskReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addTopicNewTask(req, callback, lifecycle);
    }

    /**
     * Delegates to TopicHandleApi.deleteTopicReply with userName, topicId and replyId.
     */
    public DisposableResourceSubscriber deleteReply(String userName, int topicId, int replyId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.deleteTopicReply(userName, topicId, replyId, callback, lifecycle);
    }

    /**
     * Delegates to TagRemote.getClassroomVideoListByTagV2.
     */
    public DisposableResourceSubscriber getClassroomVideoListDataByTagV2(GetClassroomVideoListDataByTagV2Req req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getClassroomVideoListByTagV2(req, callback, lifecycle);
    }

    /**
     * Returns HomePageApi.getHomePageDataListByRecommend's subscriber.
     */
    public DisposableResourceSubscriber getHomePageDataListByRecommend(GetHomePageDataListByRecommendReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (resourceService == null) {
            resourceService = new HomePageApi();
        }
        return resourceService.getHomePageDataListByRecommend(req, callback, lifecycle);
    }

    /**
     * Returns TopicResourceApi.getRecommendTopicResourceListDataByTopicTag's subscriber.
     */
    public DisposableResourceSubscriber getRecommendTopicResourceListDataByTopicTag(GetRecommendTopicResourceListDataByTopicTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recommendService == null) {
            recommendService = new TopicResourceApi();
        }
        return recommendService.getRecommendTopicResourceListDataByTopicTag(req, callback, lifecycle);
    }

    /**
     * Void; userName and userId go to TopicResourceApi.
     */
    public void getTopicResourceParentTagsByUserId(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recommendService == null) {
            recommendService = new TopicResourceApi();
        }
        recommendService.getTopicResourceParentTagsByUserId(userName, userId, callback, lifecycle);
    }

    /**
     * Takes no lifecycle; accessToken and openId go to ThirdPartyWebApi.getWechatUserInfo.
     */
    public void getWechatUserInfo(String accessToken, String openId, ResponseCallback callback) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (thirdPartyWebApi == null) {
            thirdPartyWebApi = new ThirdPartyWebApi();
        }
        thirdPartyWebApi.getWechatUserInfo(accessToken, openId, callback);
    }

    /**
     * Void job-seeker message through RecruitmentRemote.
     */
    public void sendMultiTypeCommunicationByJobseeker(SendMultiTypeCommunicationByJobseekerReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.sendMultiTypeCommunicationByJobseeker(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.addTopicNewTaskScore's subscriber.
     */
    public DisposableResourceSubscriber addTopicNewTaskScore(AddTopicNewTaskScoreReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addTopicNewTaskScore(req, callback, lifecycle);
    }

    /**
     * Passes userName, replyId and commentId to TopicHandleApi.deleteReplyComment.
     */
    public DisposableResourceSubscriber deleteReplyComment(String userName, int replyId, int commentId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.deleteReplyComment(userName, replyId, commentId, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getCollectedClassroomVideo's subscriber.
     */
    public DisposableResourceSubscriber getCollectedClassroomVideo(GetCollectedClassroomVideoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCollectedClassroomVideo(req, callback, lifecycle);
    }

    /**
     * Delegates to AdvertisementApi.loadAppHomePageTopBanners.
     */
    public DisposableResourceSubscriber getHomePageTopBanners(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (advertisementService == null) {
            advertisementService = new AdvertisementApi();
        }
        return advertisementService.loadAppHomePageTopBanners(callback, lifecycle);
    }

    /**
     * Returns CourseApi.getRecommendVideoAlbums; the V2 request has its own method below.
     */
    public DisposableResourceSubscriber getRecommendVideoAlbums(GetRecommendVideoAlbumsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getRecommendVideoAlbums(req, callback, lifecycle);
    }

    /**
     * Returns TopicSelectRepository.loadTopicSharingInfo's subscriber.
     */
    public DisposableResourceSubscriber getTopicSharingInfo(GetTopicSharingInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadTopicSharingInfo(req, callback, lifecycle);
    }

    /**
     * Takes no lifecycle; appId, secret and code go to ThirdPartyWebApi in that order.
     */
    public void getWechatUserToken(String appId, String secret, String code, ResponseCallback callback) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (thirdPartyWebApi == null) {
            thirdPartyWebApi = new ThirdPartyWebApi();
        }
        thirdPartyWebApi.getWechatUserToken(appId, secret, code, callback);
    }

    /**
     * Void job-server message; the job-seeker side has its own method above.
     */
    public void sendMultiTypeCommunicationByJobserver(SendMultiTypeCommunicationByJobserverReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.sendMultiTypeCommunicationByJobserver(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.addTopicReply's subscriber.
     */
    public DisposableResourceSubscriber addTopicReply(AddTopicReplyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addTopicReply(req, callback, lifecycle);
    }

    /**
     * Passes userName, topicId and the int type to TopicHandleApi.deleteTopic.
     */
    public DisposableResourceSubscriber deleteTopic(String userName, int topicId, int type, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.deleteTopic(userName, topicId, type, callback, lifecycle);
    }

    /**
     * Void collected-company list for userId through RecruitmentRemote.
     */
    public void getCollectedCompany(int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getCollectedCompany(userId, callback, lifecycle);
    }

    /**
     * V2 of the recommended video albums on CourseApi.
     */
    public DisposableResourceSubscriber getRecommendVideoAlbumsV2(GetRecommendVideoAlbumsV2Req req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getRecommendVideoAlbumsV2(req, callback, lifecycle);
    }

    /**
     * Returns TagRemote.getTopicSharingListDataByTag2's subscriber.
     */
    public DisposableResourceSubscriber getTopicSharingListDataByTag2(GetTopicSharingListDataByTag2Req req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getTopicSharingListDataByTag2(req, callback, lifecycle);
    }

    /**
     * Void WeChat pay result lookup, keyed like getAliPayResult by order type and number.
     */
    public void getWeiXinPayResult(int orderType, String orderNo, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        homeApi.getWeiXinPayResult(orderType, orderNo, callback, lifecycle);
    }

    /**
     * Void; the resume request goes to RecruitmentRemote, while deliverResume uses ServiceApi.
     */
    public void sendResume(SendResumeReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.sendResume(req, callback, lifecycle);
    }

    /**
     * Publishes a resource with a TopicResourcePublishReq through TopicHandleApi.
     */
    public DisposableResourceSubscriber addTopicResource(TopicResourcePublishReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addTopicResource(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.deleteUnFinishProject's subscriber.
     */
    public DisposableResourceSubscriber deleteUnFinishProject(DeleteUnFinishProjectReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.deleteUnFinishProject(req, callback, lifecycle);
    }

    /**
     * Void; RecruitmentRemote receives the call as getCollectedJob.
     */
    public void getCollectedJobs(int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getCollectedJob(userId, callback, lifecycle);
    }

    /**
     * type and size go to ImageApi.getInvitePoster after user name and id.
     */
    public DisposableResourceSubscriber<ResponseBody> getInvitePoster(String userName, int userId, int type, int size, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (imageService == null) {
            imageService = new ImageApi();
        }
        return imageService.getInvitePoster(userName, userId, type, size, callback, lifecycle);
    }

    public void getReceivedResumes(int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getRecruitingJobsByCompanyId(userId, callback, lifecycle);
    }

    /**
     * Delegates to TagRemote.getTopicSharingListDataForExternalCall.
     */
    public DisposableResourceSubscriber getTopicSharingListDataWhenCalledFromWangzuobei(GetTopicSharingListDataWhenCalledFromWangzuobeiReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getTopicSharingListDataForExternalCall(req, callback, lifecycle);
    }

    /**
     * Returns HomeApi.getWeiXinPrepayId's subscriber, while the HomeApi pay-result lookups are
     * void.
     */
    public DisposableResourceSubscriber getWeiXinPrepayId(GetWeiXinPrepayIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        return homeApi.getWeiXinPrepayId(req, callback, lifecycle);
    }

    public void setJobState(String userName, int jobId, String state, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.setAreaSchool(userName, jobId, state, callback, lifecycle);
    }

    /**
     * Publishes a sharing post with a TopicSharingPublishReq through TopicHandleApi.
     */
    public DisposableResourceSubscriber addTopicSharing(TopicSharingPublishReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.addTopicSharing(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.deleteUpload's subscriber.
     */
    public DisposableResourceSubscriber deleteUpload(DeleteUploadReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.deleteUpload(req, callback, lifecycle);
    }

    /**
     * Returns NewsApi.getCollectedNews's subscriber.
     */
    public DisposableResourceSubscriber getCollectedNews(GetCollectedNewsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (newsService == null) {
            newsService = new NewsApi();
        }
        return newsService.getCollectedNews(req, callback, lifecycle);
    }

    /**
     * Same arguments as getInvitePoster, sent to ImageApi.getInviteQrCode.
     */
    public DisposableResourceSubscriber<ResponseBody> getInviteQrCode(String userName, int userId, int type, int size, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (imageService == null) {
            imageService = new ImageApi();
        }
        return imageService.getInviteQrCode(userName, userId, type, size, callback, lifecycle);
    }

    /**
     * One of the recruitment calls that returns its subscriber.
     */
    public DisposableResourceSubscriber getRecruitmentCompanies(GetRecruitmentCompaniesReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        return recruitmentService.getRecruitmentCompanies(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.getRenleTixRank's subscriber.
     */
    public DisposableResourceSubscriber getRenleTixRank(GetRenleTixRankReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.getRenleTixRank(req, callback, lifecycle);
    }

    /**
     * Takes only a callback; ServiceApi.getWorkCategories gets no lifecycle.
     */
    public void getWorkCategories(ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getWorkCategories(callback);
    }

    /**
     * Takes no lifecycle; the client id request goes to ServiceApi.
     */
    public void setLoginClientId(SetLoginClientIdReq req, ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.setLoginClientId(req, callback);
    }

    /**
     * width and height follow type in the forwarded call to ImageApi.addUserShareImage.
     */
    public DisposableResourceSubscriber<ResponseBody> addUserShareImage(String userName, int userId, int type, int width, int height, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (imageService == null) {
            imageService = new ImageApi();
        }
        return imageService.addUserShareImage(userName, userId, type, width, height, callback, lifecycle);
    }

    /**
     * Returns CourseApi.deleteUserSubScriptionVideo's subscriber.
     */
    public DisposableResourceSubscriber deleteUserSubScriptionVideo(DeleteUserSubScriptionVideoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.deleteUserSubScriptionVideo(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchCollectedOutSourceListData's subscriber.
     */
    public DisposableResourceSubscriber getCollectedOutSourceListData(GetCollectedOutSourceListDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchCollectedOutSourceListData(req, callback, lifecycle);
    }

    /**
     * Void job category list through RecruitmentRemote.
     */
    public void getJobCategories(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getJobCategories(callback, lifecycle);
    }

    /**
     * Returns RecruitmentRemote.getRecruitmentJobs's subscriber.
     */
    public DisposableResourceSubscriber getRecruitmentJobs(GetRecruitmentJobsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        return recruitmentService.getRecruitmentJobs(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.getRenleTixTrace's subscriber.
     */
    public DisposableResourceSubscriber getRenleTixTrace(GetRenleTixTraceReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.getRenleTixTrace(req, callback, lifecycle);
    }

    /**
     * Likes an appraisal through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber giveAddAppraiseLike(GiveAddAppraiseLikeReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.giveAddAppraiseLike(req, callback, lifecycle);
    }

    public DisposableResourceSubscriber setMessageRead(int category, String messageId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadLatestNotificationGroupByCategory(category, messageId, callback, lifecycle);
    }

    /**
     * Returns CourseApi.addVideoScore's subscriber.
     */
    public DisposableResourceSubscriber addVideoScore(AddVideoScoreReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.addVideoScore(req, callback, lifecycle);
    }

    /**
     * Returns ServiceApi.deleteUserVisitTrace's subscriber.
     */
    public DisposableResourceSubscriber deleteUserVisitTrace(DeleteUserVisitTraceReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        return serviceApi.deleteUserVisitTrace(req, callback, lifecycle);
    }

    /**
     * Delegates to TopicSelectRepository.loadCollectedTopicSharing; getCollectedTopicV2 uses the
     * same request for loadCollectedTopicResource.
     */
    public DisposableResourceSubscriber getCollectedTopic(GetCollectedTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCollectedTopicSharing(req, callback, lifecycle);
    }

    /**
     * Void job detail lookup by jobId through ServiceApi.
     */
    public void getJobDetail(int jobId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getJobDetail(jobId, callback, lifecycle);
    }

    /**
     * Delegates to RecruitmentRemote.getRecruitmentJobsByFuzzyQuery; the Recuritment spelling
     * stays only in this method's names.
     */
    public DisposableResourceSubscriber getRecuritmentJobsListDataByFuzzyQuery(GetRecuritmentJobsListDataByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        return recruitmentService.getRecruitmentJobsByFuzzyQuery(req, callback, lifecycle);
    }

    /**
     * Same request type as getAllTopicsByUserId; this one calls UserApi.getTopicsListByUserId.
     */
    public DisposableResourceSubscriber getTopicsListByUserId(GetTopicsListByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.getTopicsListByUserId(req, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.giveTopicOrReplyLike's subscriber.
     */
    public DisposableResourceSubscriber giveTopicOrReplyLike(GiveTopicOrReplyLikeReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.giveTopicOrReplyLike(req, callback, lifecycle);
    }

    public DisposableResourceSubscriber setMessagesReadByCategory(int userId, int category, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.deleteNotificationByCategory(userId, category, callback, lifecycle);
    }

    /**
     * Returns CourseApi.addVideoScoreComment's subscriber.
     */
    public DisposableResourceSubscriber addVideoScoreComment(AddVideoScoreCommentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.addVideoScoreComment(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.deleteVideoScore's subscriber.
     */
    public DisposableResourceSubscriber deleteVideoScore(DeleteVideoScoreReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.deleteVideoScore(req, callback, lifecycle);
    }

    /**
     * Delegates to TopicSelectRepository.loadCollectedTopicResource.
     */
    public DisposableResourceSubscriber getCollectedTopicV2(GetCollectedTopicReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCollectedTopicResource(req, callback, lifecycle);
    }

    /**
     * Void job info lookup through RecruitmentRemote.
     */
    public void getJobInfos(GetJobInfosReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getJobInfos(req, callback, lifecycle);
    }

    /**
     * Parameter-free read through TopicHandleApi.
     */
    public DisposableResourceSubscriber getRegularMatchString(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.getRegularMatchString(callback, lifecycle);
    }

    public DisposableResourceSubscriber getTopicsSharingListByTag(GetTopicsSharingListByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (tagRemote == null) {
            tagRemote = new TagRemote();
        }
        return tagRemote.getTopicsResourceListByTag(req, callback, lifecycle);
    }

    /**
     * Reports money received through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber hadReciveMoney(HadReciveMoneyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.hadReciveMoney(req, callback, lifecycle);
    }

    /**
     * Takes no lifecycle; category and notificationId go to
     * TopicSelectRepository.markNotificationRead.
     */
    public DisposableResourceSubscriber setNotificationRead(int category, String notificationId, ResponseCallback callback) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.markNotificationRead(category, notificationId, callback);
    }

    /**
     * Void; webDataId goes to ServiceApi.addVisitNumForWebData.
     */
    public void addVisitNumForWebData(int webDataId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.addVisitNumForWebData(webDataId, callback, lifecycle);
    }

    /**
     * Returns CourseApi.deleteVideoScoreComment's subscriber.
     */
    public DisposableResourceSubscriber deleteVideoScoreComment(DeleteVideoScoreCommentReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.deleteVideoScoreComment(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.getCollectionVideoAlbums's subscriber.
     */
    public DisposableResourceSubscriber getCollectionVideoAlbums(GetCollectionVideoAlbumsReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.getCollectionVideoAlbums(req, callback, lifecycle);
    }

    /**
     * Void; releaserId and the time String go to ServiceApi.getJobsBefore.
     */
    public void getJobsBefore(int releaserId, String time, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getJobsBefore(releaserId, time, callback, lifecycle);
    }

    /**
     * Void; reply comments arrive only through the callback.
     */
    public void getReplyCommentList(GetReplyCommentListReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        communityService.loadReplyCommentList(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchTrialProjectListData's subscriber.
     */
    public DisposableResourceSubscriber getTrialProjectListData(GetTrialProjectListDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchTrialProjectListData(req, callback, lifecycle);
    }

    public DisposableResourceSubscriber hideTopic(int topicId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.handleRewardForExternalShare(topicId, callback, lifecycle);
    }

    /**
     * Takes no lifecycle; userId, category and type go to
     * TopicSelectRepository.markNotificationReadByCategory.
     */
    public DisposableResourceSubscriber setNotificationsRead(int userId, int category, int type, ResponseCallback callback) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.markNotificationReadByCategory(userId, category, type, callback);
    }

    /**
     * Returns TopicHandleApi.adoptedTopicReply's subscriber; resetAdoptTopic undoes an adoption on
     * the same client.
     */
    public DisposableResourceSubscriber adoptedTopicReply(AdoptedTopicReplyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.adoptedTopicReply(req, callback, lifecycle);
    }

    /**
     * Void; resume delivery for a job goes through ServiceApi, not RecruitmentRemote.
     */
    public void deliverResume(String userName, int userId, int jobId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.deliverResume(userName, userId, jobId, callback, lifecycle);
    }

    public void getCommunicationBriefListByJobseeker(String userName, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getCommunicationBriefListByJobserver(userName, userId, callback, lifecycle);
    }

    /**
     * Void list of a releaser's jobs through ServiceApi.
     */
    public void getJobsByReleaser(int releaserId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getJobsByReleaser(releaserId, callback, lifecycle);
    }

    /**
     * Void; the report list arrives only through the callback.
     */
    public void getReportListByReporterId(GetReportListByReporterIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getReportListByReporterId(req, callback, lifecycle);
    }

    /**
     * Void; tutorialId goes to ServiceApi.getTutorialGongKaiKeVideos.
     */
    public void getTutorialGongKaiKeVideos(int tutorialId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getTutorialGongKaiKeVideos(tutorialId, callback, lifecycle);
    }

    /**
     * Takes no lifecycle; the push result request goes to ServiceApi.
     */
    public void informMessagePushIsSuccess(InformMessagePushIsSuccessReq req, ResponseCallback callback) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.informMessagePushIsSuccess(req, callback);
    }

    /**
     * Returns CourseApi.setStickyCourseReply's subscriber.
     */
    public DisposableResourceSubscriber setStickyCourseReply(SetStickyCourseReplyReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.setStickyCourseReply(req, callback, lifecycle);
    }

    /**
     * Forwards userName, projectId and userId in that order to
     * OutSourceProjectApi.allowProtocolAndPublish.
     */
    public DisposableResourceSubscriber agreeToJoinProject(String userName, int projectId, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.allowProtocolAndPublish(userName, projectId, userId, callback, lifecycle);
    }

    /**
     * Returns CouponApi.distributeAdvertisementCouponToUser's subscriber.
     */
    public DisposableResourceSubscriber distributeAdvertisementCouponToUser(DistributeAdvertisementCouponToUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.distributeAdvertisementCouponToUser(req, callback, lifecycle);
    }

    /**
     * Passes the int id to TopicSelectRepository.loadCommunitySubjectForShareInfo.
     */
    public DisposableResourceSubscriber getCommunitySubjectInfo(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCommunitySubjectForShareInfo(id, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchJoinProjectListData's subscriber.
     */
    public DisposableResourceSubscriber getJoinProjectListData(GetJoinProjectListDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchJoinProjectListData(req, callback, lifecycle);
    }

    /**
     * Same request type as getReportListByReporterId; this one calls
     * UserApi.getReportedListByUserId.
     */
    public void getReportListByReporterIdV2(GetReportListByReporterIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getReportedListByUserId(req, callback, lifecycle);
    }

    /**
     * One recorded-lesson video by its id (Service/GetTutorialLuPingByLuPingId), read as
     * TutorialVideo.
     */
    public void getTutorialLuPingById(int luPingId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getTutorialLuPingById(luPingId, callback, lifecycle);
    }

    /**
     * Delegates to TopicHandleApi.inviteToReply with topicId, userId and userName in that order.
     */
    public DisposableResourceSubscriber inviteToAnswer(int topicId, int userId, String userName, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.inviteToReply(topicId, userId, userName, callback, lifecycle);
    }

    /**
     * Returns UserApi.setUserBlackState's subscriber.
     */
    public DisposableResourceSubscriber setUserBlackState(SetUserBlackStateReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.setUserBlackState(req, callback, lifecycle);
    }

    /**
     * The request class keeps its Protocal spelling; UserApi receives allowUserAndPrivacyProtocol.
     */
    public DisposableResourceSubscriber allowUserAndPrivacyProtocal(AllowUserAndPrivacyProtocalReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi.allowUserAndPrivacyProtocol(req, callback, lifecycle);
    }

    /**
     * Returns CouponApi.distributeCouponToUser's subscriber.
     */
    public DisposableResourceSubscriber distributeCouponToUser(DistributeCouponToUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (couponService == null) {
            couponService = new CouponApi();
        }
        return couponService.distributeCouponToUser(req, callback, lifecycle);
    }

    public DisposableResourceSubscriber getCommunityTopicInfo(int id, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCommunityAdvertisement(id, callback, lifecycle);
    }

    /**
     * Returns TopicSelectRepository.loadLatesQuestionTopicListByTag's subscriber.
     */
    public DisposableResourceSubscriber getLatesQuestionTopicListDataByTag(GetLatesQuestionTopicListDataByTagReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadLatesQuestionTopicListByTag(req, callback, lifecycle);
    }

    /**
     * Returns TopicResourceApi.getResourceDetailedListInfo's subscriber.
     */
    public DisposableResourceSubscriber getResourceDetailedListInfo(GetResourceDetailedListInfoReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recommendService == null) {
            recommendService = new TopicResourceApi();
        }
        return recommendService.getResourceDetailedListInfo(req, callback, lifecycle);
    }

    /**
     * Void; tutorialId and paging go to ServiceApi.getTutorialLuPingVideos.
     */
    public void getTutorialsItems(int tutorialId, int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getTutorialLuPingVideos(tutorialId, pageIndex, pageSize, callback, lifecycle);
    }

    /**
     * Invites a user to a project through OutSourceProjectApi.
     */
    public DisposableResourceSubscriber inviteUser(InviteUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.inviteUser(req, callback, lifecycle);
    }

    /**
     * Void; the collect status request goes to RecruitmentRemote.
     */
    public void setUserCollectStatus(SetUserCollectStatusReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.setUserCollectStatus(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.applyForOutSourceProject's subscriber.
     */
    public DisposableResourceSubscriber applyForOutSourceProject(ApplyForOutSourceProjectReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.applyForOutSourceProject(req, callback, lifecycle);
    }

    /**
     * Downloads a whole file by URL; takes no lifecycle and uses a FileCallback.
     */
    public DisposableResourceSubscriber<ResponseBody> downloadFile(String url, FileCallback callback) {
        // url is checked before callback, so a call with both null fails with "url can't be null".
        if (url == null) {
            throw new RuntimeException("url can't be null");
        }
        if (callback == null) {
            throw new RuntimeException("callback can't be null");
        }
        if (fileDownloader == null) {
            fileDownloader = new FileDownloadApi();
        }
        return fileDownloader.downloadFile(url, callback);
    }

    /**
     * Void company info lookup through RecruitmentRemote.
     */
    public void getCompanyInfos(GetCompanyInfosReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (recruitmentService == null) {
            recruitmentService = new RecruitmentRemote();
        }
        recruitmentService.getCompanyInfos(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchLatestAttendProjectListDataByUserId's subscriber.
     */
    public DisposableResourceSubscriber getLatestAttendProjectListDataByUserId(GetLatestAttendProjectListDataByUserIdReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchLatestAttendProjectListDataByUserId(req, callback, lifecycle);
    }

    /**
     * Void; the resource management list arrives only through the callback.
     */
    public void getResourceManagementListData(GetResourceManagementListDataReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (userApi == null) {
            userApi = new UserApi();
        }
        userApi.getResourceManagementListData(req, callback, lifecycle);
    }

    /**
     * Void; paging ints go to ServiceApi.getTutorialsGongKaiKe.
     */
    public void getTutorialsList(int pageIndex, int pageSize, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.getTutorialsGongKaiKe(pageIndex, pageSize, callback, lifecycle);
    }

    public DisposableResourceSubscriber likeTopicReply(String topicId, String replyId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.judgeTopicResourceMultimediaLegal(topicId, replyId, callback, lifecycle);
    }

    /**
     * Returns TopicHandleApi.stickyTopicByHostType's subscriber.
     */
    public DisposableResourceSubscriber stickyTopicByHostType(StickyTopicByHostTypeReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.stickyTopicByHostType(req, callback, lifecycle);
    }

    /**
     * Appraises an attending user; appraiseCreateProjectUser covers the creator side.
     */
    public DisposableResourceSubscriber appraiseAttendUser(AppraiseAttendUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.appraiseAttendUser(req, callback, lifecycle);
    }

    /**
     * Downloads using the request's info through FileDownloadApi.downloadFileRange.
     */
    public DisposableResourceSubscriber<ResponseBody> downloadWithInfo(DownloadInfoReq req, FileCallback callback) {
        // req is checked before callback, so a call with both null fails with the DownloadInfoReq
        // message.
        if (req == null) {
            throw new RuntimeException("DownloadInfoReq can't be null");
        }
        if (callback == null) {
            throw new RuntimeException("callback can't be null");
        }
        if (fileDownloader == null) {
            fileDownloader = new FileDownloadApi();
        }
        return fileDownloader.downloadFileRange(req, callback);
    }

    public DisposableResourceSubscriber getCompetitionMain(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadCompetitionPreviousWorks(callback, lifecycle);
    }

    /**
     * category and pageSize are ints and lastId a String, passed in that order to
     * TopicSelectRepository.
     */
    public DisposableResourceSubscriber getLatestCategoryNotification(int category, int pageSize, String lastId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (communityService == null) {
            communityService = new TopicSelectRepository();
        }
        return communityService.loadLatestCategoryNotification(category, pageSize, lastId, callback, lifecycle);
    }

    /**
     * Returns HomePageApi.getResourceModule's subscriber.
     */
    public DisposableResourceSubscriber getResourceModule(GetResourceModuleReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (resourceService == null) {
            resourceService = new HomePageApi();
        }
        return resourceService.getResourceModule(req, callback, lifecycle);
    }

    /**
     * Returns OutSourceProjectApi.fetchUnFinishProject's subscriber; deleteUnFinishProject removes
     * one.
     */
    public DisposableResourceSubscriber getUnFinishProject(GetUnFinishProjectReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (projectService == null) {
            projectService = new OutSourceProjectApi();
        }
        return projectService.fetchUnFinishProject(req, callback, lifecycle);
    }

    /**
     * Void WeChat login through ServiceApi, alongside the other login calls.
     */
    public void loginByWeiXin(LoginByWeiXinReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.loginByWeiXin(req, callback, lifecycle);
    }

    /**
     * Returns CourseApi.subScriptVideoByVipUser's subscriber.
     */
    public DisposableResourceSubscriber subScriptVideoByVipUser(SubScriptVideoByVipUserReq req, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (courseService == null) {
            courseService = new CourseApi();
        }
        return courseService.subScriptVideoByVipUser(req, callback, lifecycle);
    }

    /**
     * Private so that the static instance field is the only object of this class.
     */
    private RemoteApi() {}

    /**
     * Returns the eagerly built instance; it does no lazy setup of its own.
     */
    public static RemoteApi getInstance() {
        return instance;
    }

    /**
     * News comments (Home/NewsReply*): code is the session check code, ids and the praise flag are
     * Strings.
     */
    public DisposableResourceSubscriber addNewsReply(String code, String objectId, String userId, String content, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        // Top-level news reply; the two methods below send the same four strings to deeper reply
        // levels.
        return homeApi.postNewsReply(code, objectId, userId, content, callback, lifecycle);
    }

    /**
     * Maps to HomeApi.postNewsReplyToReply, one level below addNewsReply.
     */
    public DisposableResourceSubscriber addNewsReplyToComment(String code, String objectId, String userId, String content, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        return homeApi.postNewsReplyToReply(code, objectId, userId, content, callback, lifecycle);
    }

    /**
     * Maps to HomeApi.postNewsReplyToReplyToReply, one level below addNewsReplyToComment.
     */
    public DisposableResourceSubscriber addNewsReplyToReply(String code, String objectId, String userId, String content, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        return homeApi.postNewsReplyToReplyToReply(code, objectId, userId, content, callback, lifecycle);
    }

    /**
     * Deletes a top-level news reply through HomeApi with code, reply id and user id.
     */
    public DisposableResourceSubscriber deleteNewsReply(String code, String replyId, String userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        return homeApi.deleteNewsReply(code, replyId, userId, callback, lifecycle);
    }

    /**
     * Deletes a nested news reply; same arguments as deleteNewsReply.
     */
    public DisposableResourceSubscriber deleteNewsReplyToReply(String code, String replyId, String userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        return homeApi.deleteNewsReplyToReply(code, replyId, userId, callback, lifecycle);
    }

    /**
     * isPraise is a String, passed as is to HomeApi.praiseNewsReply.
     */
    public DisposableResourceSubscriber likeNewsReply(String code, String replyId, String userId, String isPraise, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        return homeApi.praiseNewsReply(code, replyId, userId, isPraise, callback, lifecycle);
    }

    /**
     * Nested-reply version of likeNewsReply, through HomeApi.praiseNewsReplyToReply.
     */
    public DisposableResourceSubscriber likeNewsReplyToReply(String code, String replyId, String userId, String isPraise, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (homeApi == null) {
            homeApi = new HomeApi();
        }
        return homeApi.praiseNewsReplyToReply(code, replyId, userId, isPraise, callback, lifecycle);
    }

    /**
     * Void, unlike getWangzuobeiV3Advertisement, which returns its subscriber.
     */
    public void getWangzuobeiV2Advertisement(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (advertisementService == null) {
            advertisementService = new AdvertisementApi();
        }
        advertisementService.loadWangzuobeiV2Advertisement(callback, lifecycle);
    }

    /**
     * Returns HomePageApi.getWebHomePageSearchPresetWord's subscriber.
     */
    public DisposableResourceSubscriber getWebHomePageSearchPresetWord(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (resourceService == null) {
            resourceService = new HomePageApi();
        }
        return resourceService.getWebHomePageSearchPresetWord(callback, lifecycle);
    }

    /**
     * The only method using shareService; it creates the ShareApi and calls fetchUserId.
     */
    public DisposableResourceSubscriber getUserIdByInvitationCode(String invitationCode, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (shareService == null) {
            shareService = new ShareApi();
        }
        return shareService.fetchUserId(invitationCode, callback, lifecycle);
    }

    /**
     * Passes code, topicId and userId to TopicHandleApi.getRecommendCanInvitedUser.
     */
    public DisposableResourceSubscriber getRecommendCanInvitedUser(String code, int topicId, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (topicService == null) {
            topicService = new TopicHandleApi();
        }
        return topicService.getRecommendCanInvitedUser(code, topicId, userId, callback, lifecycle);
    }

    /**
     * Returns ServiceApi.getMobileCheckCode's subscriber; the captcha variant above is void.
     */
    public DisposableResourceSubscriber getMobileCheckCode(String mobile, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        return serviceApi.getMobileCheckCode(mobile, callback, lifecycle);
    }

    /**
     * Check-in, novice tasks and the invitation ranking (App/InviteUserActivity); code is the session
     * check code.
     */
    public DisposableResourceSubscriber addUserSigninRecord(String code, int userId, int studyMoney, int rewardDay, int signinId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (inviteUserService == null) {
            inviteUserService = new InviteApi();
        }
        // Passes code, userId, studyMoney, rewardDay and signinId to InviteApi in the order
        // received.
        return inviteUserService.addUserSigninRecord(code, userId, studyMoney, rewardDay, signinId, callback, lifecycle);
    }

    /**
     * Needs no code or user id; returns InviteApi.getSigninStudyMoneyInfo's subscriber.
     */
    public DisposableResourceSubscriber getSigninStudyMoneyInfo(ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (inviteUserService == null) {
            inviteUserService = new InviteApi();
        }
        return inviteUserService.getSigninStudyMoneyInfo(callback, lifecycle);
    }

    /**
     * Returns InviteApi.getUserNoviceTaskInfo's subscriber for the code and user id.
     */
    public DisposableResourceSubscriber getUserNoviceTaskInfo(String code, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (inviteUserService == null) {
            inviteUserService = new InviteApi();
        }
        return inviteUserService.getUserNoviceTaskInfo(code, userId, callback, lifecycle);
    }

    /**
     * Returns the current day's topic and reply counts from InviteApi.
     */
    public DisposableResourceSubscriber getUserCurrentDayPublishTopicAndReplyCount(String code, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (inviteUserService == null) {
            inviteUserService = new InviteApi();
        }
        return inviteUserService.getUserCurrentDayPublishTopicAndReplyCount(code, userId, callback, lifecycle);
    }

    /**
     * Passes code, id, userId and type to InviteApi.updateUserNoviceTaskStudyMoney.
     */
    public DisposableResourceSubscriber updateUserNoviceTaskStudyMoney(String code, int id, int userId, int type, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (inviteUserService == null) {
            inviteUserService = new InviteApi();
        }
        return inviteUserService.updateUserNoviceTaskStudyMoney(code, id, userId, type, callback, lifecycle);
    }

    /**
     * count and curRanking follow code and userId in the forwarded call.
     */
    public DisposableResourceSubscriber getInviteUserEarningsDetailsList(String code, int userId, int count, int curRanking, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (inviteUserService == null) {
            inviteUserService = new InviteApi();
        }
        return inviteUserService.getInviteUserEarningsDetailsList(code, userId, count, curRanking, callback, lifecycle);
    }

    /**
     * Monthly ranking counterpart of getInviteUserEarningsDetailsList, with the same arguments.
     */
    public DisposableResourceSubscriber getInviteUserMonthEarningsRankList(String code, int userId, int count, int curRanking, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (inviteUserService == null) {
            inviteUserService = new InviteApi();
        }
        return inviteUserService.getInviteUserMonthEarningsRankList(code, userId, count, curRanking, callback, lifecycle);
    }

    /**
     * Void; userName and the content String go to ServiceApi.modifyJob.
     */
    public void modifyJob(String userName, String content, ResponseCallback callback, LifecycleTransformer lifecycle) {
        if (serviceApi == null) {
            serviceApi = new ServiceApi();
        }
        serviceApi.modifyJob(userName, content, callback, lifecycle);
    }
}
