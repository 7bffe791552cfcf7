package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AddAppraiseCommentReq;
import net.evmedor.retrofit.bean.req.ApplyForOutSourceProjectReq;
import net.evmedor.retrofit.bean.req.AppraiseAttendUserReq;
import net.evmedor.retrofit.bean.req.AppraiseCreateProjectUserReq;
import net.evmedor.retrofit.bean.req.CancelContractReq;
import net.evmedor.retrofit.bean.req.CancelDenyReq;
import net.evmedor.retrofit.bean.req.ChangeMaskedStateUserEvaluateReq;
import net.evmedor.retrofit.bean.req.CollectOutSourceReq;
import net.evmedor.retrofit.bean.req.CreateFileReq;
import net.evmedor.retrofit.bean.req.CreateOrUpdateOutSourceProjectReq;
import net.evmedor.retrofit.bean.req.CreateTalkDataReq;
import net.evmedor.retrofit.bean.req.DeleteAppraiseCommentReq;
import net.evmedor.retrofit.bean.req.DeleteUnFinishProjectReq;
import net.evmedor.retrofit.bean.req.DeleteUploadReq;
import net.evmedor.retrofit.bean.req.EditProjectReq;
import net.evmedor.retrofit.bean.req.FinishRecruitBySecurityManagerReq;
import net.evmedor.retrofit.bean.req.GetAppraiseCommentListReq;
import net.evmedor.retrofit.bean.req.GetAppraiseListReq;
import net.evmedor.retrofit.bean.req.GetAttendProjectListDataReq;
import net.evmedor.retrofit.bean.req.GetCollectedOutSourceListDataReq;
import net.evmedor.retrofit.bean.req.GetContentByTalkSessionReq;
import net.evmedor.retrofit.bean.req.GetContributeTraceOfEachStageReq;
import net.evmedor.retrofit.bean.req.GetCooperationProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetEditProjectReq;
import net.evmedor.retrofit.bean.req.GetFileNposReq;
import net.evmedor.retrofit.bean.req.GetFinishProjectListDataReq;
import net.evmedor.retrofit.bean.req.GetJoinProjectListDataReq;
import net.evmedor.retrofit.bean.req.GetLatestAttendProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetLatestOutSourceListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetLatestPublishProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetMicroResumeDetailsReq;
import net.evmedor.retrofit.bean.req.GetOutSourceListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetOutSourceProjectInfoReq;
import net.evmedor.retrofit.bean.req.GetProjectBriefForAttendUserReq;
import net.evmedor.retrofit.bean.req.GetProjectBriefReq;
import net.evmedor.retrofit.bean.req.GetProjectContractPaymentReq;
import net.evmedor.retrofit.bean.req.GetProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetRecommendOutSourceInfoPageListDataReq;
import net.evmedor.retrofit.bean.req.GetShareInfoReq;
import net.evmedor.retrofit.bean.req.GetSingleTalkSessionByReciveUserIdReq;
import net.evmedor.retrofit.bean.req.GetTalkContentProfileReq;
import net.evmedor.retrofit.bean.req.GetTalkProfileByProjectReq;
import net.evmedor.retrofit.bean.req.GetTalkSessionBySessionIdReq;
import net.evmedor.retrofit.bean.req.GetTrialProjectListDataReq;
import net.evmedor.retrofit.bean.req.GetUnFinishProjectReq;
import net.evmedor.retrofit.bean.req.GiveAddAppraiseLikeReq;
import net.evmedor.retrofit.bean.req.HadReciveMoneyReq;
import net.evmedor.retrofit.bean.req.InviteUserReq;
import net.evmedor.retrofit.bean.req.PayAndDriveToNextPhaseReq;
import net.evmedor.retrofit.bean.req.RejectOrApproveContributeReq;
import net.evmedor.retrofit.bean.req.UpdateMediaOrFileInfoReq;
import net.evmedor.retrofit.bean.req.UpdateOutSourceProjectDetailReq;
import net.evmedor.retrofit.bean.req.UpdateProjectCheckReq;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface AppOutSourceProjectService
{
	String APP_OUTSOURCEPROJECT = "app/outsourceproject/";

	/**
	 * 创建外包项目
	 *
	 * @param req 参数
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "CreateOrUpdateOutSourceProject")
	Flowable<Response> createOrUpdateOutSourceProject(@HeaderMap Map<String, String> headers, @Body CreateOrUpdateOutSourceProjectReq req);

	/**
	 * 获取外包项目列表
	 *
	 * @param req 参数
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetOutSourceListDataByFuzzyQuery")
	Flowable<Response> getOutSourceListDataByFuzzyQuery(@Body GetOutSourceListDataByFuzzyQueryReq req);

	/**
	 * 获取项目最新几条记录
	 *
	 * @param req 参数
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetLatestOutSourceListDataByTags")
	Flowable<Response> getLatestOutSourceListDataByTags(@Body GetLatestOutSourceListDataByTagsReq req);

	/**
	 * 获取项目推荐信息
	 *
	 * @param req 参数
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetOutSourceProjectInfo")
	Flowable<Response> getOutSourceProjectInfo(@Body GetOutSourceProjectInfoReq req);

	/**
	 * 获取推荐外包项目
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetRecommendOutSourceListDataByTags")
	Flowable<Response> getRecommendOutSourceListDataByTags(@HeaderMap Map<String, String> headers, @Body GetLatestOutSourceListDataByTagsReq req);


	/**
	 * 申请加入外包项目
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "ApplyForOutSourceProject")
	Flowable<Response> applyForOutSourceProject(@HeaderMap Map<String, String> headers, @Body ApplyForOutSourceProjectReq req);

	/**
	 * 收藏外包项目
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "CollectOutSource")
	Flowable<Response> collectOutSource(@HeaderMap Map<String, String> headers, @Body CollectOutSourceReq req);

	/**
	 * 获取收藏的项目
	 *
	 * @param req 参数
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetCollectedOutSourceListData")
	Flowable<Response> getCollectedOutSourceListData(@Body GetCollectedOutSourceListDataReq req);

	/**
	 * 上传文件
	 *
	 * @param map 参数
	 *
	 * @return 返回通用结果
	 */
	@Multipart
	@POST(APP_OUTSOURCEPROJECT + "UpLoadFile")
	Flowable<Response> upLoadFile(@PartMap Map<String, RequestBody> map);

	/**
	 * 获取文件推荐坐标
	 *
	 * @param req 请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetFileNpos")
	Flowable<Response> getFileNpos(@Body GetFileNposReq req);

	/**
	 * 外包项目分享内容
	 *
	 * @param req 请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetShareInfo")
	Flowable<Response> getShareInfo(@Body GetShareInfoReq req);

	/**
	 * 获取合同金额规则
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetContractMoneyRule")
	Flowable<Response> getContractMoneyRule();

	/**
	 * 检查项目名称是否合法
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "UpdateProjectCheck")
	Flowable<Response> updateProjectCheck(@HeaderMap Map<String, String> headers, @Body UpdateProjectCheckReq req);

	/**
	 * 创建文件
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "CreateFile")
	Flowable<Response> createFile(@HeaderMap Map<String, String> headers, @Body CreateFileReq req);

	/**
	 * 编辑项目
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "EditProject")
	Flowable<Response> editProject(@HeaderMap Map<String, String> headers, @Body EditProjectReq req);


	/**
	 * 获取编辑中的工程
	 *
	 * @param req 请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetEditProject")
	Flowable<Response> getEditProject(@Body GetEditProjectReq req);

	/**
	 * 参与人邀请用户加入工程
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "InviteUser")
	Flowable<Response> inviteUser(@HeaderMap Map<String, String> headers, @Body InviteUserReq req);

	/**
	 * 更新工程详情
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "UpdateOutSourceProjectDetail")
	Flowable<Response> updateOutSourceProjectDetail(@HeaderMap Map<String, String> headers, @Body UpdateOutSourceProjectDetailReq req);

	/**
	 * 支付并进入下一阶段
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "PayAndDriveToNextPhase")
	Flowable<Response> payAndDriveToNextPhase(@HeaderMap Map<String, String> headers, @Body PayAndDriveToNextPhaseReq req);


	/**
	 * 获取参与人阶段详情
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetContributeTraceOfEachStage")
	Flowable<Response> getContributeTraceOfEachStage(@HeaderMap Map<String, String> headers, @Body GetContributeTraceOfEachStageReq req);

	/**
	 * 获取合同款项
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetProjectContractPayment")
	Flowable<Response> getProjectContractPayment(@HeaderMap Map<String, String> headers, @Body GetProjectContractPaymentReq req);

	/**
	 * 同意协议并发布项目
	 *
	 * @param headers          请求头
	 * @param userId           用户Id
	 * @param projectTraceId   项目追踪Id
	 */
	@POST(APP_OUTSOURCEPROJECT + "AllowProtocolAndPublish")
	Flowable<Response> allowProtocolAndPublish(@Header("code") String headers, @Query("userId") int userId, @Query("projectTraceId") int projectTraceId);

	/**
	 * 已收到金额 回调
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "HadReciveMoney")
	Flowable<Response> hadReciveMoney(@HeaderMap Map<String, String> headers, @Body HadReciveMoneyReq req);

	/**
	 * 用户批准或驳回贡献 的请求
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "RejectOrApproveContribute")
	Flowable<Response> rejectOrApproveContribute(@HeaderMap Map<String, String> headers, @Body RejectOrApproveContributeReq req);

	/**
	 * 创建对话数据
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "CreateTalkData")
	Flowable<Response> createTalkData(@HeaderMap Map<String, String> headers, @Body CreateTalkDataReq req);

	/**
	 * 根据用户id获取该用户创建的项目列表信息
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetProjectListDataByUserId")
	Flowable<Response> getProjectListDataByUserId(@HeaderMap Map<String, String> headers, @Body GetProjectListDataByUserIdReq req);

	/**
	 * 根据用户id获取最近发布的项目列表
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetLatestPublishProjectListDataByUserId")
	Flowable<Response> getLatestPublishProjectListDataByUserId(@HeaderMap Map<String, String> headers, @Body GetLatestPublishProjectListDataByUserIdReq req);

	/**
	 * 获取用户参与的项目列表信息
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetAttendProjectListData")
	Flowable<Response> getAttendProjectListData(@HeaderMap Map<String, String> headers, @Body GetAttendProjectListDataReq req);

	/**
	 * 获取试玩项目列表
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetTrialProjectListData")
	Flowable<Response> getTrialProjectListData(@HeaderMap Map<String, String> headers, @Body GetTrialProjectListDataReq req);

	/**
	 * 获取加入的项目列表
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetJoinProjectListData")
	Flowable<Response> getJoinProjectListData(@HeaderMap Map<String, String> headers, @Body GetJoinProjectListDataReq req);

	/**
	 * 获取合作完成项目列表
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetCooperationProjectListDataByUserId")
	Flowable<Response> getCooperationProjectListDataByUserId(@HeaderMap Map<String, String> headers, @Body GetCooperationProjectListDataByUserIdReq req);

	/**
	 * 获取完成项目列表
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetFinishProjectListData")
	Flowable<Response> getFinishProjectListData(@HeaderMap Map<String, String> headers, @Body GetFinishProjectListDataReq req);

	/**
	 * 根据用户id获取最近参与的项目列表
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetLatestAttendProjectListDataByUserId")
	Flowable<Response> getLatestAttendProjectListDataByUserId(@HeaderMap Map<String, String> headers, @Body GetLatestAttendProjectListDataByUserIdReq req);

	/**
	 * 获取某个项目的对话内容
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetContentByTalkSession")
	Flowable<Response> getContentByTalkSession(@HeaderMap Map<String, String> headers, @Body GetContentByTalkSessionReq req);

	/**
	 * 根据接收用户id获取单个对话会话
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetSingleTalkSessionByReciveUserId")
	Flowable<Response> getSingleTalkSessionByReciveUserId(@HeaderMap Map<String, String> headers, @Body GetSingleTalkSessionByReciveUserIdReq req);

	/**
	 * 取消审核
	 *
	 * @param req 请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "CancelDeny")
	Flowable<Response> cancelDeny(@Body CancelDenyReq req);

	/**
	 * 获取某个项目的对话概况
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetTalkProfileByProject")
	Flowable<Response> getTalkProfileByProject(@HeaderMap Map<String, String> headers, @Body GetTalkProfileByProjectReq req);

	/** 获取对话的内容概况 */
	@POST(APP_OUTSOURCEPROJECT + "GetTalkContentProfile")
	Flowable<Response> getTalkContentProfile(@HeaderMap Map<String, String> headers, @Body GetTalkContentProfileReq req);

	/** 根据会话id获取对话会话 */
	@POST(APP_OUTSOURCEPROJECT + "GetTalkSessionBySessionId")
	Flowable<Response> getTalkSessionBySessionId(@HeaderMap Map<String, String> headers, @Body GetTalkSessionBySessionIdReq req);

	/** 分页获取推荐的外包项目 */
	@POST(APP_OUTSOURCEPROJECT + "GetRecommendOutSourceInfoPageListData")
	Flowable<Response> getRecommendOutSourceInfoPageListData(@Body GetRecommendOutSourceInfoPageListDataReq req);

	/**
	 * 用户上传多媒体到对话的专用接口
	 *
	 * @param headers 请求头
	 * @param map     多媒体文件
	 *
	 * @return 返回通用结果
	 */
	@Multipart
	@POST(APP_OUTSOURCEPROJECT + "UploadTalkMedia")
	Flowable<Response> uploadTalkMedia(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> map);

	/**
	 * 再次更新上传的多媒体或者文件信息
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "UpdateMediaOrFileInfo")
	Flowable<Response> updateMediaOrFileInfo(@HeaderMap Map<String, String> headers, @Body UpdateMediaOrFileInfoReq req);

	/**
	 * 删除服务器上的文件
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "DeleteUpload")
	Flowable<Response> deleteUpload(@HeaderMap Map<String, String> headers, @Body DeleteUploadReq req);

	/**
	 * 获取未完成的项目
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetUnFinishProject")
	Flowable<Response> getUnFinishProject(@HeaderMap Map<String, String> headers, @Body GetUnFinishProjectReq req);
	/**
	 * 删除未完成项目
	 *
	 * @param headers 请求头
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "DeleteUnFinishProject")
	Flowable<Response> deleteUnFinishProject(@HeaderMap Map<String, String> headers, @Body DeleteUnFinishProjectReq req);


	/**
	 * 参与人对项目创建者评价
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "AppraiseCreateProjectUser")
	Flowable<Response> appraiseCreateProjectUser(@HeaderMap Map<String, String> headers, @Body AppraiseCreateProjectUserReq req);

	/**
	 * 创建者对参与人评论
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "AppraiseAttendUser")
	Flowable<Response> appraiseAttendUser(@HeaderMap Map<String, String> headers, @Body AppraiseAttendUserReq req);

	/**
	 * 取得评论列表
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetAppraiseList")
	Flowable<Response> getAppraiseList(@HeaderMap Map<String, String> headers, @Body GetAppraiseListReq req);

	/**
	 * 给评论点赞
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GiveAddAppraiseLike")
	Flowable<Response> giveAddAppraiseLike(@HeaderMap Map<String, String> headers, @Body GiveAddAppraiseLikeReq req);

	/**
	 * 取得外包项目的简易信息
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetProjectBrief")
	Flowable<Response> getProjectBrief(@HeaderMap Map<String, String> headers, @Body GetProjectBriefReq req);

	/**
	 * 获取评论回复列表
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetAppraiseCommentList")
	Flowable<Response> getAppraiseCommentList(@HeaderMap Map<String, String> headers, @Body GetAppraiseCommentListReq req);

	/**
	 * 根据回复id修改屏蔽状态
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "ChangeMaskedStateByReplyId")
	Flowable<Response> changeMaskedStateByReplyId(@HeaderMap Map<String, String> headers, @Body ChangeMaskedStateUserEvaluateReq req);


	/**
	 * 添加项目评论
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "AddAppraiseComment")
	Flowable<Response> addAppraiseComment(@HeaderMap Map<String, String> headers, @Body AddAppraiseCommentReq req);

	/**
	 * 删除项目评论
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "DeleteAppraiseComment")
	Flowable<Response> deleteAppraiseComment(@HeaderMap Map<String, String> headers, @Body DeleteAppraiseCommentReq req);


	/**
	 * 获取协议许可信息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetAllowProtocol")
	Flowable<Response> getAllowProtocol(@Query("userId") int userId);

	/**
	 * 参与人获取项目简易信息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetProjectBriefForAttendUser")
	Flowable<Response> getProjectBriefForAttendUser(@HeaderMap Map<String, String> headers, @Body GetProjectBriefForAttendUserReq req);

	/**
	 * 结束招募
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "FinishRecruitBySecurityManager")
	Flowable<Response> finishRecruitBySecurityManager(@HeaderMap Map<String, String> headers, @Body FinishRecruitBySecurityManagerReq req);

	/**
	 * 获取微简历详情
	 *
	 * @param req     请求体
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "GetMicroResumeDetails")
	Flowable<Response> getMicroResumeDetails(@Body GetMicroResumeDetailsReq req);

	/**
	 * 取消合同
	 *
	 * @param headers 请求头
	 * @param req     请求
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_OUTSOURCEPROJECT + "CancelContract")
	Flowable<Response> cancelContract(@HeaderMap Map<String, String> headers, @Body CancelContractReq req);


}
