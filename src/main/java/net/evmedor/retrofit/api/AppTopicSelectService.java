package net.evmedor.retrofit.api;

import io.reactivex.e_2;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetAfterTimeQuestionTopicListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetCGCompetitionSelectWorksReq;
import net.evmedor.retrofit.bean.req.GetCGWCompetitionSharingTopicReq;
import net.evmedor.retrofit.bean.req.GetCollectedTopicReq;
import net.evmedor.retrofit.bean.req.GetLatesQuestionTopicListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetLatestStudentTopicsListReq;
import net.evmedor.retrofit.bean.req.GetLatestTopicNewTaskListReq;
import net.evmedor.retrofit.bean.req.GetLatestTopicsListReq;
import net.evmedor.retrofit.bean.req.GetNotificationReq;
import net.evmedor.retrofit.bean.req.GetOrderEvaluationListReq;
import net.evmedor.retrofit.bean.req.GetRecommendQuestionTopicListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetStudentTopicsTotalReq;
import net.evmedor.retrofit.bean.req.GetTagByFuzzyQueryReq;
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
import net.evmedor.retrofit.bean.req.GetUserListByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.ReadCancelInvitedReq;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints under app/topicselect/. Every call is a POST, even the ones that only read.
 * The route is set only by the annotation string, so renaming a Java method changes nothing on the
 * wire.
 */
public interface AppTopicSelectService {

   /**
    * This must end with "/" because each path is appended straight onto it. Without the slash the
    * path would become "app/topicselectGetTopicListByFuzzyQuery". It has no leading slash, so it
    * resolves against the base URL's path. It is a compile-time constant, which is what lets it
    * appear inside the annotations.
    */
   String APP_TOPIC_SELECT = "app/topicselect/";

    /**
     * The body must not be null, or Retrofit rejects the call. The converter serializes this
     * object as the whole request body.
     */
    @POST(APP_TOPIC_SELECT + "GetTopicInvitationListOfSearch")
    e_2<Response> getTopicInvitationListOfSearch(@Body GetTopicInvitationListOfSearchReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicInvitationListOfRecommend")
    e_2<Response> getTopicInvitationListOfRecommend(@Body GetTopicInvitationListOfRecommendReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicInvitationListOfFocus")
    e_2<Response> getTopicInvitationListOfFocus(@Body GetTopicInvitationListOfFocusReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicListByFuzzyQuery")
    e_2<Response> getTopicListByFuzzyQuery(@HeaderMap Map<String, String> headers, @Body GetTopicListByFuzzyQueryReq params);

    @POST(APP_TOPIC_SELECT + "GetUserListByFuzzyQuery")
    e_2<Response> getUserListByFuzzyQuery(@HeaderMap Map<String, String> headers, @Body GetUserListByFuzzyQueryReq params);

    @POST(APP_TOPIC_SELECT + "GetTagByFuzzyQuery")
    e_2<Response> getTagByFuzzyQuery(@HeaderMap Map<String, String> headers, @Body GetTagByFuzzyQueryReq params);

    /**
     * There is no body parameter, so Retrofit sends this POST with an empty body.
     */
    @POST(APP_TOPIC_SELECT + "GetAllAreaSchool")
    e_2<Response> getAllAreaSchool();

    @POST(APP_TOPIC_SELECT + "GetAllStudyState")
    e_2<Response> getAllStudyState();

    /**
     * The same request type serves both the collected-sharing and the collected-resource lists. A
     * field added to it is sent to both endpoints.
     */
    @POST(APP_TOPIC_SELECT + "GetCollectedTopicSharing")
    e_2<Response> getCollectedTopicSharing(@Body GetCollectedTopicReq params);

    @POST(APP_TOPIC_SELECT + "GetCollectedTopicResource")
    e_2<Response> getCollectedTopicResource(@Body GetCollectedTopicReq params);

    @POST(APP_TOPIC_SELECT + "GetLatestStudentTopicsList")
    e_2<Response> getLatestStudentTopicsList(@HeaderMap Map<String, String> headers, @Body GetLatestStudentTopicsListReq params);

    @POST(APP_TOPIC_SELECT + "GetResourceOutOfLineRule")
    e_2<Response> getResourceOutOfLineRule();

    @POST(APP_TOPIC_SELECT + "GetResourcePublishRule")
    e_2<Response> getResourcePublishRule();

    @POST(APP_TOPIC_SELECT + "GetStudentTopicsTotal")
    e_2<Response> getStudentTopicsTotal(@Body GetStudentTopicsTotalReq params);

    @POST(APP_TOPIC_SELECT + "GetLatestTopicsList")
    e_2<Response> getLatestTopicsList(@Body GetLatestTopicsListReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicListDataByConcernedUser")
    e_2<Response> getTopicListDataByConcernedUser(@Body GetTopicListDataByConcernedUserReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicListDataByRecommend")
    e_2<Response> getTopicListDataByRecommend(@Body GetTopicListDataByRecommendReq params);

    /**
     * The int ids go into the URL query string even though this is a POST. Being primitives, they
     * are always sent. A null code leaves out the "code" header rather than failing.
     */
    @POST(APP_TOPIC_SELECT + "GetForwardCourseInfo")
    e_2<Response> getForwardCourseInfo(@Header("code") String code, @Query("topicId") int topicId, @Query("userId") int userId);

    @POST(APP_TOPIC_SELECT + "GetForwardNewInfo")
    e_2<Response> getForwardNewInfo(@Header("code") String code, @Query("topicId") int topicId, @Query("userId") int userId);

    @POST(APP_TOPIC_SELECT + "GetTopicSharingInfo")
    e_2<Response> getTopicSharingInfo(@HeaderMap Map<String, String> headers, @Body GetTopicSharingInfoReq getTopicSharingInfoReq);

    @POST(APP_TOPIC_SELECT + "GetCompetitionPreviousWorks")
    e_2<Response> getCompetitionPreviousWorks();

    @POST(APP_TOPIC_SELECT + "GetAfterTimeQuestionTopicListDataByTag")
    e_2<Response> getAfterTimeQuestionTopicListDataByTag(@HeaderMap Map<String, String> headers, @Body GetAfterTimeQuestionTopicListDataByTagReq params);

    /**
     * The path text is matched as sent, so keep it exactly as written, "Lates" included.
     */
    @POST(APP_TOPIC_SELECT + "GetLatesQuestionTopicListDataByTag")
    e_2<Response> getLatesQuestionTopicListDataByTag(@HeaderMap Map<String, String> headers, @Body GetLatesQuestionTopicListDataByTagReq params);

    @POST(APP_TOPIC_SELECT + "GetRecommendQuestionTopicListDataByTags")
    e_2<Response> getRecommendQuestionTopicListDataByTags(@HeaderMap Map<String, String> headers, @Body GetRecommendQuestionTopicListDataByTagsReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicResourceInfo")
    e_2<Response> getTopicResourceInfo(@Header("code") String code, @Query("topicId") int topicId, @Query("userId") int userId);


    @POST(APP_TOPIC_SELECT + "GetLatestTopicNewTaskList")
    e_2<Response> getLatestTopicNewTaskList(@HeaderMap Map<String, String> headers, @Body GetLatestTopicNewTaskListReq getLatestTopicNewTaskListReq);


    @POST(APP_TOPIC_SELECT + "GetTopicReplyListByReplyId")
    e_2<Response> getTopicReplyListByReplyId(@HeaderMap Map<String, String> headers, @Body GetTopicReplyListByReplyIdReq getTopicReplyListByReplyIdReq);


    @POST(APP_TOPIC_SELECT + "GetReplyCommentList")
    e_2<Response> getReplyCommentList(@HeaderMap Map<String, String> headers, @Body GetReplyCommentListReq getReplyCommentListReq);


    @POST(APP_TOPIC_SELECT + "GetTopicResourceCommentCount")
    e_2<Response> getTopicResourceCommentCount(@Body GetTopicResourceCommentCountReq getTopicResourceCommentCountReq);

    @POST(APP_TOPIC_SELECT + "GetOrderEvaluationListV2")
    e_2<Response> getOrderEvaluationListV2(@HeaderMap Map<String, String> headers, @Body GetOrderEvaluationListReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicReplyListV2")
    e_2<Response> getTopicReplyListV2(@HeaderMap Map<String, String> headers, @Body GetTopicReplyListReq getTopicReplyListReq);

    /**
     * topicId travels only as a query parameter; the request has no body.
     */
    @POST(APP_TOPIC_SELECT + "GetCommunitySubjectForShareInfo")
    e_2<Response> getCommunitySubjectForShareInfo(@Query("topicId") int topicId);

    //竞赛信息创建任务接口
    @POST(APP_TOPIC_SELECT + "GetCGWCompetitionSharingTopic")
    e_2<Response> getCGWCompetitionSharingTopic(@HeaderMap Map<String, String> headers, @Body GetCGWCompetitionSharingTopicReq request);

    //竞赛作品选择作品页面
    @POST(APP_TOPIC_SELECT + "GetCGCompetitionSelectWorks")
    e_2<Response> getCGCompetitionSelectWorks(@HeaderMap Map<String, String> headers, @Body GetCGCompetitionSelectWorksReq request);


    /**
     * No parameters, so the request carries an empty body.
     */
    @POST(APP_TOPIC_SELECT + "GetCGCompetitionYearBook")
    e_2<Response> getCGCompetitionYearBook();


    @POST(APP_TOPIC_SELECT + "GetCGCompetitionProtocal")
    e_2<Response> getCGCompetitionProtocal();


    /**
     * id is sent in the query string, not in a body.
     */
    @POST(APP_TOPIC_SELECT + "GetCommunityAdvertisement")
    e_2<Response> getCommunityAdvertisement(@Query("id") int id);

    /**
     * Same shape as getForwardCourseInfo: a "code" header plus two int query values.
     */
    @POST(APP_TOPIC_SELECT + "GetForwardedTopicInfo")
    e_2<Response> getForwardedTopicInfo(@Header("code") String code, @Query("topicId") int topicId, @Query("userId") int userId);

    @POST(APP_TOPIC_SELECT + "ReadCancelInvited")
    e_2<Response> readCancelInvited(@Body ReadCancelInvitedReq params);

    /**
     * 获取用户通知（带类别）
     */
    @POST(APP_TOPIC_SELECT + "GetLatestNotificationsByCategroyV2")
    e_2<Response> GetLatestNotificationsByCategroyV2(@Body GetNotificationReq params);

    /**
     * This shares GetNotificationReq with GetLatestNotificationsByCategroyV2 above. A change to
     * that type alters both request bodies.
     */
    @POST(APP_TOPIC_SELECT + "GetMoreNotificationsByCategroy")
    e_2<Response> getMoreNotificationsByCategroy(@Body GetNotificationReq params);
    //通知相关_____________________________________________________________________________________________________________

    @POST(APP_TOPIC_SELECT + "GetUnReadNotificationCountV2")
    e_2<Response> getUnReadNotificationCount(@Query("userId") int userId,
                                             @Query("unReadIds") String unReadIds);

    /**
     * The Java method name starts with a capital letter. Only the annotation path decides the
     * route.
     */
    @POST(APP_TOPIC_SELECT + "GetLatestNotificationGroupByCategroyV2")
    e_2<Response> GetLatestNotificationGroupByCategroyV2(@Query("userId") int userId,
                                                         @Query("unReadIds") String unReadIds);

    /**
     * unReadIds is one URL-encoded query value. A null string drops the parameter entirely, while
     * the two ints are always present.
     */
    @POST(APP_TOPIC_SELECT + "GetLatestCategroyNotificationV2")
    e_2<Response> getLatestCategroyNotification(@Query("userId") int userId,
                                                @Query("categroyType") int categroyType,
                                                @Query("unReadIds") String unReadIds);

    @POST(APP_TOPIC_SELECT + "SetNotificationDeletedByCategroy")
    e_2<Response> setNotificationDeletedByCategroy(@Query("userId") int userId,
                                                   @Query("categroyType") int categroyType);

    /**
     * All three values are ints, so every request carries all of them.
     */
    @POST(APP_TOPIC_SELECT + "SetNotificationReadedByCategroy")
    e_2<Response> setNotificationReadedByCategroy(@Query("userId") int userId,
                                                  @Query("currentCategroyMaxId") int currentCategroyMaxId,
                                                  @Query("categroyType") int categroyType);


    /**
     * ids is sent as a single query value. Passing null omits it from the URL.
     */
    @POST(APP_TOPIC_SELECT + "GetDeletedNotificationIdsFromIds")
    e_2<Response> getDeletedNotificationIdsFromIds(@Query("ids") String ids);

    @POST(APP_TOPIC_SELECT + "SetNotificationDeleted")
    e_2<Response> setNotificationDeleted(@Query("userId") int userId, @Query("ids") String ids);

    @POST(APP_TOPIC_SELECT + "SetNotificationReaded")
    e_2<Response> setNotificationReaded(@Query("userId") int userId, @Query("ids") String ids);

    @POST(APP_TOPIC_SELECT + "GetMessageModelByReplyId")
    e_2<Response> getMessageModelByReplyId(@Query("currentUserId") int currentUserId,
                                           @Query("replyId") int replyId,
                                           @Query("replyType") int replyType);

}
