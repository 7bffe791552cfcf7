/*
 * Declares the recruitment endpoints as a Retrofit service interface, and each call yields a
 * Flowable of the shared Response type. Requests carry their data in one of three ways: a JSON
 * body object, query parameters such as userId or companyId, or a multipart part map for image
 * uploads. Most write operations also take a header map, while
 * getCommunicationBriefListByJobserver sends a single header named "code" instead. With an RxJava
 * call adapter, a request goes out only when its Flowable is subscribed, so callers must subscribe
 * for anything to be sent. Retrofit builds the implementation at runtime, so this interface holds
 * no state of its own.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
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
import net.evmedor.retrofit.bean.req.ViewFullCommunicationMessageReq;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Every method is a POST, even the lookups and the parameterless getCities and getJobCategories,
 * which send an empty request. Query-only methods such as getCollectedJob put userId in the URL
 * rather than the body. In the two multipart upload methods, each key of the part map becomes a
 * part name, so the keys must match the fields the server expects. Adding a new endpoint means
 * giving it a POST path built from APP_RECRUITMENT and a Flowable<Response> return type, like the
 * existing methods.
 */
public interface AppRecruitmentService
{
	/**
	 * This path prefix has no leading slash, so Retrofit resolves it relative to the base URL,
	 * whose path must end in "/". The segments joined to it are used exactly as written, and they
	 * mix lowercase forms such as "getcities" with capitalised ones such as
	 * "UploadRecruitmentImageByJobSeeker". Some also keep the spellings "recuritment" and
	 * "Deduciton", so changing any segment changes the URL that is requested.
	 */
	String APP_RECRUITMENT = "app/recruitment/";

	/**
	 * 扣除金额
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "DeducitonMoney")
	Flowable<Response> deducitonMoney(@Body DeductionMoneyReq req);

	/**
	 * 获取城市列表
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getcities")
	Flowable<Response> getCities();

	/**
	 * 获取收藏的公司列表
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getcollectedcompany")
	Flowable<Response> getCollectedCompany(@Query("userId") int userId);

	/**
	 * 获取收藏的职位
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getcollectedjob")
	Flowable<Response> getCollectedJob(@Query("userId") int userId);

	/**
	 * 招聘方获取沟通简要列表
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getcommunicationbrieflistbyjobserver")
	Flowable<Response> getCommunicationBriefListByJobserver(@Header("code") String headers, @Query("userId") int userId);

	/**
	 * 获取公司信息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getcompanyinfos")
	Flowable<Response> getCompanyInfos(@Body GetCompanyInfosReq req);

	/**
	 * 获取投递的职位
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getdeliveredjob")
	Flowable<Response> getDeliveredJob(@Query("userId") int userId);

	/**
	 * 获取职位类别
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getjobcategories")
	Flowable<Response> getJobCategories();

	/**
	 * 获取职位信息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getjobinfos")
	Flowable<Response> getJobInfos(@Body GetJobInfosReq req);

	/**
	 * 根据公司id获取在招职位
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getrecruitingjobsbycompanyid")
	Flowable<Response> getRecruitingJobsByCompanyId(@Query("companyId") int companyId);

	/**
	 * 获取招聘公司信息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getrecuritmentcompanies")
	Flowable<Response> getRecruitmentCompanies(@Body GetRecruitmentCompaniesReq req);

	/**
	 * 获取招聘工作信息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "getrecuritmentjobs")
	Flowable<Response> getRecruitmentJobs(@Body GetRecruitmentJobsReq req);


	/**
	 * 获取招聘信息接口：根据条件获取分页信息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "GetRecuritmentJobsListDataByFuzzyQuery")
	Flowable<Response> getRecuritmentJobsListDataByFuzzyQuery(@Body GetRecuritmentJobsListDataByFuzzyQueryReq req);

	/**
	 * 求职者发送多类型沟通消息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "sendmultitypecommunicationbyjobseeker")
	Flowable<Response> sendMultiTypeCommunicationByJobseeker(@HeaderMap Map<String, String> headers, @Body SendMultiTypeCommunicationByJobseekerReq req);

	/**
	 * 招聘方发送多类型沟通消息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "sendmultitypecommunicationbyjobserver")
	Flowable<Response> sendMultiTypeCommunicationByJobserver(@HeaderMap Map<String, String> headers, @Body SendMultiTypeCommunicationByJobserverReq req);

	/**
	 * 投递简历
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "sendresume")
	Flowable<Response> sendResume(@HeaderMap Map<String, String> headers, @Body SendResumeReq req);

	/**
	 * 设置用户收藏状态
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "setusercollectstatus")
	Flowable<Response> setUserCollectStatus(@HeaderMap Map<String, String> headers, @Body SetUserCollectStatusReq req);

	/**
	 * 求职者上传招聘图片
	 *
	 * @param map 图片
	 *
	 * @return 返回通用结果
	 */
	@Multipart
	@POST(APP_RECRUITMENT + "UploadRecruitmentImageByJobSeeker")
	Flowable<Response> uploadRecruitmentImageByJobSeeker(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> map);

	/**
	 * 招聘方上传招聘图片
	 *
	 * @param map 图片
	 *
	 * @return 返回通用结果
	 */
	@Multipart
	@POST(APP_RECRUITMENT + "UploadRecruitmentImageByJobServer")
	Flowable<Response> uploadRecruitmentImageByJobServer(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> map);

	/**
	 * 查看完整沟通信息
	 *
	 * @return 返回通用结果
	 */
	@POST(APP_RECRUITMENT + "viewfullcommunicationmessage")
	Flowable<Response> viewFullCommunicationMessage(@HeaderMap Map<String, String> headers, @Body ViewFullCommunicationMessageReq req);


}
