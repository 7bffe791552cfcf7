/*
 * Declares the Retrofit endpoints under app/course/ for course and video album features: video
 * scores and their comment threads, course replies, collections, subscriptions, recommendations,
 * purchases and watch statistics. Retrofit turns each annotated method into an HTTP POST, and the
 * returned Flowable<Response> performs that request when it is subscribed. Two calling styles
 * appear. One sends a header map plus a request object, which the Retrofit converter serializes as
 * the body. The other sends a "code" header plus int query parameters and no body.
 * getCollectedClassroomVideoV2 sends only a body, and the two ReturnRewardState methods send only
 * a userId query. The methods share no state and need no particular call order.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AddCourseReplyCommentReq;
import net.evmedor.retrofit.bean.req.AddCourseReplyReq;
import net.evmedor.retrofit.bean.req.AddVideoScoreCommentReq;
import net.evmedor.retrofit.bean.req.AddVideoScoreReq;
import net.evmedor.retrofit.bean.req.BuyCourseReq;
import net.evmedor.retrofit.bean.req.BuyVideoAlbumReq;
import net.evmedor.retrofit.bean.req.CollectCourseReq;
import net.evmedor.retrofit.bean.req.CollectVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.DeleteUserSubScriptionVideoReq;
import net.evmedor.retrofit.bean.req.DeleteVideoScoreCommentReq;
import net.evmedor.retrofit.bean.req.DeleteVideoScoreReq;
import net.evmedor.retrofit.bean.req.GetCGCompetitionCoursesReq;
import net.evmedor.retrofit.bean.req.GetCollectedClassroomVideoReq;
import net.evmedor.retrofit.bean.req.GetCollectionVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.GetCourseReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetCourseReplyListReq;
import net.evmedor.retrofit.bean.req.GetCourseTeacherBriefReq;
import net.evmedor.retrofit.bean.req.GetLearningClassificationCourseListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetRecommendVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.GetRecommendVideoAlbumsV2Req;
import net.evmedor.retrofit.bean.req.GetSkuCourseListReq;
import net.evmedor.retrofit.bean.req.GetSkuTrainingCampListReq;
import net.evmedor.retrofit.bean.req.GetUserNewcomerParkReq;
import net.evmedor.retrofit.bean.req.GetUserWatchVideoStatisticsInfoReq;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionClassroomVideoEntriesReq;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionClassroomVideoEntriesV2Req;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionVideoAlbumsV2Req;
import net.evmedor.retrofit.bean.req.GetVIPFreeCourseReq;
import net.evmedor.retrofit.bean.req.GetVideoAlbumsDetailsByCategoryYearReq;
import net.evmedor.retrofit.bean.req.GetVideoAlbumsDetailsReq;
import net.evmedor.retrofit.bean.req.GetVideoAlbumsYearInfoReq;
import net.evmedor.retrofit.bean.req.GetVideoScoreCommentListReq;
import net.evmedor.retrofit.bean.req.GetVideoScoreListReq;
import net.evmedor.retrofit.bean.req.SearchVideoEntriesByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.SetStickyCourseReplyReq;
import net.evmedor.retrofit.bean.req.SubScriptVideoByVipUserReq;
import net.evmedor.retrofit.bean.req.UploadWatchVideoInfoReq;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Implementations come from Retrofit.create, which returns a proxy. By default the proxy parses a
 * method's annotations the first time that method is called. Every method needs exactly one HTTP
 * method annotation, and every parameter needs one Retrofit parameter annotation; otherwise that
 * call fails with an IllegalArgumentException. The Flowable return type can only be built when the
 * Retrofit instance has an RxJava 2 call adapter factory.
 */
public interface AppCourseService {
    String APP_COURSE = "app/course/";

    /**
     * 获取视频评分列表
     *
     * @param headerMap
     * @param getVideoScoreList
     * @return
     */
    @POST(APP_COURSE + "GetVideoScoreList")
    Flowable<Response> getVideoScoreList(@HeaderMap Map<String, String> headerMap, @Body GetVideoScoreListReq getVideoScoreList);

    /**
     * 添加视频评论回复
     *
     * @param headerMap
     * @param addVideoScoreCommentRes
     * @return
     */
    @POST(APP_COURSE + "AddVideoScoreComment")
    Flowable<Response> addVideoScoreComment(@HeaderMap Map<String, String> headerMap, @Body AddVideoScoreCommentReq addVideoScoreCommentRes);

    /**
     * 删除视频评论回复
     *
     * @param headerMap
     * @param deleteVideoScoreComment
     * @return
     */
    @POST(APP_COURSE + "DeleteVideoScoreComment")
    Flowable<Response> deleteVideoScoreComment(@HeaderMap Map<String, String> headerMap, @Body DeleteVideoScoreCommentReq deleteVideoScoreComment);

    /**
     * 获取视频评论回复列表
     *
     * @param headerMap
     * @param getVideoScoreCommentListReq
     * @return
     */
    @POST(APP_COURSE + "GetVideoScoreCommentList")
    Flowable<Response> getVideoScoreCommentList(@HeaderMap Map<String, String> headerMap, @Body GetVideoScoreCommentListReq getVideoScoreCommentListReq);

    /**
     * 删除视频评分
     */
    @POST(APP_COURSE + "DeleteVideoScore")
    Flowable<Response> deleteVideoScore(@HeaderMap Map<String, String> headerMap, @Body DeleteVideoScoreReq deleteVideoScoreReq);

    /**
     * 添加视频评分
     */
    @POST(APP_COURSE + "AddVideoScore")
    Flowable<Response> addVideoScore(@HeaderMap Map<String, String> headerMap, @Body AddVideoScoreReq addVideoScoreReq);

    /**
     * 用户收藏课程
     *
     * @param headerMap
     * @param collectCourseReq
     * @return
     */
    @POST(APP_COURSE + "CollectCourse")
    Flowable<Response> collectCourse(@HeaderMap Map<String, String> headerMap, @Body CollectCourseReq collectCourseReq);


    /**
     * 用户收藏的课程视频列表
     *
     * @param getCollectedClassroomVideo
     * @return
     */
    @POST(APP_COURSE + "GetCollectedClassroomVideoV2")
    Flowable<Response> getCollectedClassroomVideoV2(@Body GetCollectedClassroomVideoReq getCollectedClassroomVideo);

    /**
     * 用户关注视频列表
     *
     * @param headerMap
     * @param getUsersSubScriptionVideoAlbums
     * @return
     */
    @POST(APP_COURSE + "GetUsersSubScriptionVideoAlbums")
    Flowable<Response> getUsersSubScriptionVideoAlbums(@HeaderMap Map<String, String> headerMap, @Body GetUsersSubScriptionVideoAlbumsReq getUsersSubScriptionVideoAlbums);

    /**
     * 用户关注视频列表V2
     *
     * @param headerMap
     * @param getUsersSubScriptionVideoAlbumsV2Req
     * @return
     */
    @POST(APP_COURSE + "GetUsersSubScriptionVideoAlbumsv2")
    Flowable<Response> GetUsersSubScriptionVideoAlbumsv2(@HeaderMap Map<String, String> headerMap, @Body GetUsersSubScriptionVideoAlbumsV2Req getUsersSubScriptionVideoAlbumsV2Req);

    /**
     * 推荐关联视频，同最内容（模糊范围）
     *
     * @param headerMap
     * @param getDataContentListDataByFuzzyQuery
     * @return
     */
    @POST(APP_COURSE + "SearchVideoEntriesByFuzzyQuery")
    Flowable<Response> searchVideoEntriesByFuzzyQuery(@HeaderMap Map<String, String> headerMap, @Body SearchVideoEntriesByFuzzyQueryReq getDataContentListDataByFuzzyQuery);

    /**
     * 获取推荐视频
     *
     * @param headerMap
     * @param getRecommendVideoAlbumsReq
     * @return
     */
    @POST(APP_COURSE + "GetRecommendVideoAlbums")
    Flowable<Response> getRecommendVideoAlbums(@HeaderMap Map<String, String> headerMap, @Body GetRecommendVideoAlbumsReq getRecommendVideoAlbumsReq);

    /**
     * 获取全平台推荐视频(最新)
     *
     * @param GetRecommendVideoAlbumsV2Req
     * @return
     */
    @POST(APP_COURSE + "GetRecommendVideoAlbumsV2")
    Flowable<Response> GetRecommendVideoAlbumsV2(@HeaderMap Map<String, String> headerMap,@Body GetRecommendVideoAlbumsV2Req GetRecommendVideoAlbumsV2Req);

    /**
     * 课程评论置顶
     *
     * @param headerMap
     * @param setStickyCourseReplyReq
     * @return
     */
    @POST(APP_COURSE + "SetStickyCourseReply")
    Flowable<Response> setStickyCourseReply(@HeaderMap Map<String, String> headerMap, @Body SetStickyCourseReplyReq setStickyCourseReplyReq);

    /**
     * 获取型号课程列表
     *
     * @param getSkuCourseListReq
     * @return
     */
    @POST(APP_COURSE + "GetSkuCourseList")
    Flowable<Response> getSkuCourseList(@HeaderMap Map<String, String> headerMap, @Body GetSkuCourseListReq getSkuCourseListReq);

    /**
     * 获取型号训练营列表
     *
     * @param getSkuTrainingCampListReq
     * @return
     */
    @POST(APP_COURSE + "GetSkuTrainingCampList")
    Flowable<Response> getSkuTrainingCampList(@HeaderMap Map<String, String> headerMap, @Body GetSkuTrainingCampListReq getSkuTrainingCampListReq);

    /**
     * 获取视频详情
     *
     * @param headerMap
     * @param getVideoAlbumsDetails
     * @return
     */
    @POST(APP_COURSE + "GetVideoAlbumsDetails")
    Flowable<Response> getVideoAlbumsDetails(@HeaderMap Map<String, String> headerMap, @Body GetVideoAlbumsDetailsReq getVideoAlbumsDetails);

    /**
     * 大师赛课程信息列表
     *
     * @param headerMap
     * @param getCGCompetitionCourses
     * @return
     */
    @POST(APP_COURSE + "GetCGCompetitionCourses")
    Flowable<Response> getCGCompetitionCourses(@HeaderMap Map<String, String> headerMap, @Body GetCGCompetitionCoursesReq getCGCompetitionCourses);

    /**
     * 用户收藏视频列表
     *
     * @param headerMap
     * @param getCollectionVideoAlbums
     * @return
     */
    @POST(APP_COURSE + "GetCollectionVideoAlbums")
    Flowable<Response> getCollectionVideoAlbums(@HeaderMap Map<String, String> headerMap, @Body GetCollectionVideoAlbumsReq getCollectionVideoAlbums);

    /**
     * 根据标签获取相关课程
     *
     * @param headerMap
     * @param tagsReq
     * @return
     */
    @POST(APP_COURSE + "GetLearningClassificationCourseListDataByTags")
    Flowable<Response> getLearningClassificationCourseListDataByTags(@HeaderMap Map<String, String> headerMap, @Body GetLearningClassificationCourseListDataByTagsReq tagsReq);

    @POST(APP_COURSE + "GetCourseInfoByEntryId")
    Flowable<Response> getCourseInfoByEntryId(@Header("code") String signStr
            , @Query("userId") int userId, @Query("entryId") int entryId);

    /**
     * 查找课程目录 （视频目录+直播目录）
     *
     * @param signStr
     * @param userId
     * @param entryId
     * @return
     */
    @POST(APP_COURSE + "GetCourseChapter_V3")
    Flowable<Response> getCourseChapter(@Header("code") String signStr, @Query("userId") int userId
            , @Query("entryId") int entryId);

    /**
     * 删除课程评论回复
     *
     * @param signStr
     * @param userId
     * @param replyId
     * @return
     */
    @POST(APP_COURSE + "DeleteCourseReply")
    Flowable<Response> deleteCourseReply(@Header("code") String signStr
            , @Query("userId") int userId, @Query("replyId") int replyId);


    /**
     * 添加课程评论回复
     *
     * @param headerMap
     * @param addCourseReplyReq
     * @return
     */
    @POST(APP_COURSE + "AddCourseReply")
    Flowable<Response> addCourseReply(@HeaderMap Map<String, String> headerMap, @Body AddCourseReplyReq addCourseReplyReq);

    /**
     * 课程评论回复追加
     *
     * @param headerMap
     * @param addCourseReplyCommentReq
     * @return
     */
    @POST(APP_COURSE + "AddCourseReplyComment")
    Flowable<Response> addCourseReplyComment(@HeaderMap Map<String, String> headerMap, @Body AddCourseReplyCommentReq addCourseReplyCommentReq);

    /**
     * Same header-and-query style as deleteCourseReply, but the id travels under the query key
     * "commentId" instead of "replyId". Passing a reply id here, or a comment id there, still
     * builds a well-formed request, so the compiler cannot catch the mix-up. For example, userId 7
     * and commentId 90 give app/course/DeleteCourseReplyComment?userId=7&commentId=90.
     */
    @POST(APP_COURSE + "DeleteCourseReplyComment")
    Flowable<Response> deleteCourseReplyComment(@Header("code") String signStr
            , @Query("userId") int userId, @Query("commentId") int commentId);

    /**
     * Like every header-map method here, Retrofit adds each map entry as its own header. It throws
     * IllegalArgumentException before any network traffic if the map, a key or a value is null,
     * and a null body object fails the same way. The converter's serialization of the request
     * object is the whole payload of the POST.
     */
    @POST(APP_COURSE + "DeleteUserSubScriptionVideo")
    Flowable<Response> deleteUserSubScriptionVideo(@HeaderMap Map<String, String> headerMap, @Body DeleteUserSubScriptionVideoReq s);


    /**
     * 上传视频观看信息
     *
     * @param headerMap
     * @param UploadWatchVideoInfoReq
     * @return
     */
    @POST(APP_COURSE + "UploadWatchVideoInfo")
    Flowable<Response> uploadWatchVideoInfo(@HeaderMap Map<String, String> headerMap, @Body UploadWatchVideoInfoReq UploadWatchVideoInfoReq);

    /**
     * 课程分类标签列表
     */
    @POST(APP_COURSE + "GetCourseTagsMenuByUserId")
    Flowable<Response> getCourseTagsMenuByUserId(@Header("code") String signStr, @Query("currentUserId") int userId);

    /**
     * 追加评论回复列表
     *
     * @param headerMap
     * @param getCourseReplyCommentListReq
     * @return
     */
    @POST(APP_COURSE + "GetCourseReplyCommentList")
    Flowable<Response> getCourseReplyCommentList(@HeaderMap Map<String, String> headerMap, @Body GetCourseReplyCommentListReq getCourseReplyCommentListReq);

    /**
     * 获取课程评论回复列表
     *
     * @param headerMap
     * @param getCourseReplyListReq
     * @return
     */
    @POST(APP_COURSE + "GetCourseReplyListV2")
    Flowable<Response> getCourseReplyList(@HeaderMap Map<String, String> headerMap, @Body GetCourseReplyListReq getCourseReplyListReq);

    /**
     * 课程点赞(或分享) 发起提现请求==> 完成提现操作
     */
    @POST(APP_COURSE + "ReturnRewardStateForCourseReplyCommentV2")
    Flowable<Response> returnRewardStateForCourseReplyCommentV2(@Query("userId") int userId);

    /**
     * 微信公众号看课点赞提现(或分享) 发起提现请求==> 完成提现操作
     */
    @POST(APP_COURSE + "ReturnRewardStateForCourseReplyV2")
    Flowable<Response> returnRewardStateForCourseReplyV2(@Query("userId") int userId);

    /**
     * Every method in this interface returns the same Response type, so the signature does not say
     * what payload app/course/GetUserNewcomerPark sends back; the caller has to read it by the
     * shape this endpoint returns. The parameter shares its type's name, which Java allows because
     * types and variables live in separate namespaces.
     */
    @POST(APP_COURSE + "GetUserNewcomerPark")
    Flowable<Response> getUserNewcomerPark(@HeaderMap Map<String, String> headerMap,@Body GetUserNewcomerParkReq GetUserNewcomerParkReq);

    /**
     * Posts a GetVideoAlbumsDetailsByCategoryYearReq to
     * app/course/GetVideoAlbumsDetailsByCategoryYear with the caller's headers. It takes its own
     * request class, so a GetVideoAlbumsDetailsReq meant for getVideoAlbumsDetails cannot be
     * passed here by mistake.
     */
    @POST(APP_COURSE + "GetVideoAlbumsDetailsByCategoryYear")
    Flowable<Response> getVideoAlbumsDetailsByCategoryYear(@HeaderMap Map<String, String> headerMap,@Body GetVideoAlbumsDetailsByCategoryYearReq GetVideoAlbumsDetailsByCategoryYearReq);

    /**
     * Sibling of the by-year details call above, posting a GetVideoAlbumsYearInfoReq to
     * app/course/GetVideoAlbumsYearInfo. Neither method calls the other, so any ordering between
     * them is up to the caller.
     */
    @POST(APP_COURSE + "GetVideoAlbumsYearInfo")
    Flowable<Response> getVideoAlbumsYearInfo(@HeaderMap Map<String, String> headerMap, @Body GetVideoAlbumsYearInfoReq getVideoAlbumsYearInfoReq);

    /**
     * Posts a GetCourseTeacherBriefReq to app/course/GetCourseTeacherBrief in the header-map
     * style; the same null rules apply to the map and the body.
     */
    @POST(APP_COURSE + "GetCourseTeacherBrief")
    Flowable<Response> getCourseTeacherBrief(@HeaderMap Map<String, String> headerMap,@Body GetCourseTeacherBriefReq getCourseTeacherBriefReq);


    /**
     * Named like a read-side counterpart of uploadWatchVideoInfo, but the two are independent
     * requests. This one posts a GetUserWatchVideoStatisticsInfoReq to
     * app/course/GetUserWatchVideoStatisticsInfo, and nothing in this interface ties its result to
     * earlier uploads.
     */
    @POST(APP_COURSE + "GetUserWatchVideoStatisticsInfo")
    Flowable<Response> getUserWatchVideoStatisticsInfo(@HeaderMap Map<String, String> headerMap,@Body GetUserWatchVideoStatisticsInfoReq GetUserWatchVideoStatisticsInfoReq);

    /**
     * Version 1 of the subscribed classroom entries call. The V2 method below posts to a separate
     * path with its own request class, GetUsersSubScriptionClassroomVideoEntriesV2Req, so sending
     * a V1 request object to V2 is a compile error. Switching a caller between versions means
     * building the other request type.
     */
    @POST(APP_COURSE + "GetUsersSubScriptionClassroomVideoEntries")
    Flowable<Response> getUsersSubScriptionClassroomVideoEntries(@HeaderMap Map<String, String> headerMap, @Body GetUsersSubScriptionClassroomVideoEntriesReq getUsersSubScriptionClassroomVideoEntriesReq);

    /**
     * 课程子分类标签列表
     */
    @POST(APP_COURSE + "GetSubCourseTags")
    Flowable<Response> getSubCourseTags(@Header("code") String signStr, @Query("currentUserId") int userId);

    /**
     * 用户关注课程页面
     * @param headerMap
     * @param usersSubScriptionClassroomVideoEntriesV2Req
     * @return
     */
    @POST(APP_COURSE + "GetUsersSubScriptionClassroomVideoEntriesV2")
    Flowable<Response> getUsersSubScriptionClassroomVideoEntriesV2(@HeaderMap Map<String, String> headerMap, @Body GetUsersSubScriptionClassroomVideoEntriesV2Req usersSubScriptionClassroomVideoEntriesV2Req);

    /**
     * 端视频无密码订阅
     *
     * @param headerMap
     * @param subScriptVideoByVipUserReq
     * @return
     */
    @POST(APP_COURSE + "SubScriptVideoByVipUser")
    Flowable<Response> subScriptVideoByVipUser(@HeaderMap Map<String, String> headerMap, @Body SubScriptVideoByVipUserReq subScriptVideoByVipUserReq);

    /**
     * As with every method here, the returned Flowable is cold: building it sends nothing, and the
     * POST to app/course/GetVIPFreeCourse happens on subscription. Each new subscription issues a
     * fresh request, so resubscribing or retrying repeats the call.
     */
    @POST(APP_COURSE + "GetVIPFreeCourse")
    Flowable<Response> getVIPFreeCourse(@HeaderMap Map<String, String> headerMap, @Body GetVIPFreeCourseReq getVIPFreeCourseReq);

    /**
     * 端直接订阅课程
     *
     * @param headerMap
     * @param buyCourseReq
     * @return
     */
    @POST(APP_COURSE + "BuyCourseV2")
    Flowable<Response> buyCourseV2(@HeaderMap Map<String, String> headerMap, @Body BuyCourseReq buyCourseReq);

    /**
     * 端直接订阅视频
     *
     * @param headerMap
     * @param buyVideoAlbumReq
     * @return
     */
    @POST(APP_COURSE + "BuyVideoAlbum")
    Flowable<Response> buyVideoAlbum(@HeaderMap Map<String, String> headerMap, @Body BuyVideoAlbumReq buyVideoAlbumReq);

    /**
     * 用户收藏视频
     *
     * @param headerMap
     * @param collectVideoAlbumsReq
     * @return
     */
    @POST(APP_COURSE + "CollectVideoAlbums")
    Flowable<Response> collectVideoAlbums(@HeaderMap Map<String, String> headerMap, @Body CollectVideoAlbumsReq collectVideoAlbumsReq);


}
