/*
 * Declares the Retrofit endpoints under app/topicselect/ for topic lists, invitations, replies,
 * competition works and notifications. Retrofit builds the implementation at runtime, and each
 * method issues one POST whose path is the shared prefix plus a route name, resolved against the
 * base URL of the Retrofit instance that created the service. Every method returns a Flowable of
 * the common Response wrapper, and the request is made only when that Flowable is subscribed.
 * Inputs travel in three ways: a request object serialized into the body by the configured
 * converter, headers from a map or a single code header, and query values appended to the URL.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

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

public interface AppTopicSelectService {

   /**
    * Interface fields are implicitly public static final, so this prefix is a compile-time
    * constant that can be joined inside the annotations. It has no leading slash, so Retrofit
    * resolves each path relative to the base URL's own path rather than the host root.
    */
   String APP_TOPIC_SELECT = "app/topicselect/";

    /**
     * The three invitation lists differ only in route and request type. Each sends just its
     * request object as the body, with no header map or code header.
     */
    @POST(APP_TOPIC_SELECT + "GetTopicInvitationListOfSearch")
    Flowable<Response> getTopicInvitationListOfSearch(@Body GetTopicInvitationListOfSearchReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicInvitationListOfRecommend")
    Flowable<Response> getTopicInvitationListOfRecommend(@Body GetTopicInvitationListOfRecommendReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicInvitationListOfFocus")
    Flowable<Response> getTopicInvitationListOfFocus(@Body GetTopicInvitationListOfFocusReq params);

    /**
     * Fuzzy-query calls add every map entry as a request header alongside the body. Retrofit
     * throws when the call is built if the map is null or holds a null key or value, so pass an
     * empty map when no headers are needed.
     */
    @POST(APP_TOPIC_SELECT + "GetTopicListByFuzzyQuery")
    Flowable<Response> getTopicListByFuzzyQuery(@HeaderMap Map<String, String> headers, @Body GetTopicListByFuzzyQueryReq params);

    @POST(APP_TOPIC_SELECT + "GetUserListByFuzzyQuery")
    Flowable<Response> getUserListByFuzzyQuery(@HeaderMap Map<String, String> headers, @Body GetUserListByFuzzyQueryReq params);

    @POST(APP_TOPIC_SELECT + "GetTagByFuzzyQuery")
    Flowable<Response> getTagByFuzzyQuery(@HeaderMap Map<String, String> headers, @Body GetTagByFuzzyQueryReq params);

    /**
     * Parameterless routes send a POST with no body and no query, so repeated calls produce
     * identical requests.
     */
    @POST(APP_TOPIC_SELECT + "GetAllAreaSchool")
    Flowable<Response> getAllAreaSchool();

    @POST(APP_TOPIC_SELECT + "GetAllStudyState")
    Flowable<Response> getAllStudyState();

    /**
     * Both collected-topic routes take the same request type, so one GetCollectedTopicReq instance
     * can be sent to either the sharing list or the resource list.
     */
    @POST(APP_TOPIC_SELECT + "GetCollectedTopicSharing")
    Flowable<Response> getCollectedTopicSharing(@Body GetCollectedTopicReq params);

    @POST(APP_TOPIC_SELECT + "GetCollectedTopicResource")
    Flowable<Response> getCollectedTopicResource(@Body GetCollectedTopicReq params);

    @POST(APP_TOPIC_SELECT + "GetLatestStudentTopicsList")
    Flowable<Response> getLatestStudentTopicsList(@HeaderMap Map<String, String> headers, @Body GetLatestStudentTopicsListReq params);

    @POST(APP_TOPIC_SELECT + "GetResourceOutOfLineRule")
    Flowable<Response> getResourceOutOfLineRule();

    @POST(APP_TOPIC_SELECT + "GetResourcePublishRule")
    Flowable<Response> getResourcePublishRule();

    @POST(APP_TOPIC_SELECT + "GetStudentTopicsTotal")
    Flowable<Response> getStudentTopicsTotal(@Body GetStudentTopicsTotalReq params);

    @POST(APP_TOPIC_SELECT + "GetLatestTopicsList")
    Flowable<Response> getLatestTopicsList(@Body GetLatestTopicsListReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicListDataByConcernedUser")
    Flowable<Response> getTopicListDataByConcernedUser(@Body GetTopicListDataByConcernedUserReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicListDataByRecommend")
    Flowable<Response> getTopicListDataByRecommend(@Body GetTopicListDataByRecommendReq params);

    /**
     * The code argument becomes a header named code, and Retrofit leaves that header out when code
     * is null. Both ints are always sent as decimal query values: topicId 12 and userId 5 give a
     * URL ending in ?topicId=12&userId=5 on this POST.
     */
    @POST(APP_TOPIC_SELECT + "GetForwardCourseInfo")
    Flowable<Response> getForwardCourseInfo(@Header("code") String code, @Query("topicId") int topicId, @Query("userId") int userId);

    @POST(APP_TOPIC_SELECT + "GetForwardNewInfo")
    Flowable<Response> getForwardNewInfo(@Header("code") String code, @Query("topicId") int topicId, @Query("userId") int userId);

    @POST(APP_TOPIC_SELECT + "GetTopicSharingInfo")
    Flowable<Response> getTopicSharingInfo(@HeaderMap Map<String, String> headers, @Body GetTopicSharingInfoReq getTopicSharingInfoReq);

    @POST(APP_TOPIC_SELECT + "GetCompetitionPreviousWorks")
    Flowable<Response> getCompetitionPreviousWorks();

    @POST(APP_TOPIC_SELECT + "GetAfterTimeQuestionTopicListDataByTag")
    Flowable<Response> getAfterTimeQuestionTopicListDataByTag(@HeaderMap Map<String, String> headers, @Body GetAfterTimeQuestionTopicListDataByTagReq params);

    @POST(APP_TOPIC_SELECT + "GetLatesQuestionTopicListDataByTag")
    Flowable<Response> getLatesQuestionTopicListDataByTag(@HeaderMap Map<String, String> headers, @Body GetLatesQuestionTopicListDataByTagReq params);

    @POST(APP_TOPIC_SELECT + "GetRecommendQuestionTopicListDataByTags")
    Flowable<Response> getRecommendQuestionTopicListDataByTags(@HeaderMap Map<String, String> headers, @Body GetRecommendQuestionTopicListDataByTagsReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicResourceInfo")
    Flowable<Response> getTopicResourceInfo(@Header("code") String code, @Query("topicId") int topicId, @Query("userId") int userId);


    @POST(APP_TOPIC_SELECT + "GetLatestTopicNewTaskList")
    Flowable<Response> getLatestTopicNewTaskList(@HeaderMap Map<String, String> headers, @Body GetLatestTopicNewTaskListReq getLatestTopicNewTaskListReq);


    /**
     * Reply and comment listings send both a header map and a body. The request object is written
     * by whatever converter the Retrofit instance was built with.
     */
    @POST(APP_TOPIC_SELECT + "GetTopicReplyListByReplyId")
    Flowable<Response> getTopicReplyListByReplyId(@HeaderMap Map<String, String> headers, @Body GetTopicReplyListByReplyIdReq getTopicReplyListByReplyIdReq);


    @POST(APP_TOPIC_SELECT + "GetReplyCommentList")
    Flowable<Response> getReplyCommentList(@HeaderMap Map<String, String> headers, @Body GetReplyCommentListReq getReplyCommentListReq);


    /**
     * Unlike the neighbouring reply calls, this count sends only its request body and no header
     * map.
     */
    @POST(APP_TOPIC_SELECT + "GetTopicResourceCommentCount")
    Flowable<Response> getTopicResourceCommentCount(@Body GetTopicResourceCommentCountReq getTopicResourceCommentCountReq);

    @POST(APP_TOPIC_SELECT + "GetOrderEvaluationListV2")
    Flowable<Response> getOrderEvaluationListV2(@HeaderMap Map<String, String> headers, @Body GetOrderEvaluationListReq params);

    @POST(APP_TOPIC_SELECT + "GetTopicReplyListV2")
    Flowable<Response> getTopicReplyListV2(@HeaderMap Map<String, String> headers, @Body GetTopicReplyListReq getTopicReplyListReq);

    /**
     * Only topicId is sent, as a query value, with no code header, unlike the forward-info calls
     * that take the same id.
     */
    @POST(APP_TOPIC_SELECT + "GetCommunitySubjectForShareInfo")
    Flowable<Response> getCommunitySubjectForShareInfo(@Query("topicId") int topicId);

    //竞赛信息创建任务接口
    @POST(APP_TOPIC_SELECT + "GetCGWCompetitionSharingTopic")
    Flowable<Response> getCGWCompetitionSharingTopic(@HeaderMap Map<String, String> headers, @Body GetCGWCompetitionSharingTopicReq request);

    //竞赛作品选择作品页面
    @POST(APP_TOPIC_SELECT + "GetCGCompetitionSelectWorks")
    Flowable<Response> getCGCompetitionSelectWorks(@HeaderMap Map<String, String> headers, @Body GetCGCompetitionSelectWorksReq request);


    @POST(APP_TOPIC_SELECT + "GetCGCompetitionYearBook")
    Flowable<Response> getCGCompetitionYearBook();


    @POST(APP_TOPIC_SELECT + "GetCGCompetitionProtocal")
    Flowable<Response> getCGCompetitionProtocal();


    /**
     * Because id is a primitive int, it can never be omitted, so an id of 0 is still sent as id=0.
     */
    @POST(APP_TOPIC_SELECT + "GetCommunityAdvertisement")
    Flowable<Response> getCommunityAdvertisement(@Query("id") int id);

    /**
     * Follows the forward-info pattern: a null code drops the header, while both ids are still
     * sent.
     */
    @POST(APP_TOPIC_SELECT + "GetForwardedTopicInfo")
    Flowable<Response> getForwardedTopicInfo(@Header("code") String code, @Query("topicId") int topicId, @Query("userId") int userId);

    @POST(APP_TOPIC_SELECT + "ReadCancelInvited")
    Flowable<Response> readCancelInvited(@Body ReadCancelInvitedReq params);

    /**
     * 获取用户通知（带类别）
     */
    @POST(APP_TOPIC_SELECT + "GetLatestNotificationsByCategroyV2")
    Flowable<Response> GetLatestNotificationsByCategroyV2(@Body GetNotificationReq params);

    /**
     * Shares GetNotificationReq with the category notification call above, so both routes receive
     * the same body shape.
     */
    @POST(APP_TOPIC_SELECT + "GetMoreNotificationsByCategroy")
    Flowable<Response> getMoreNotificationsByCategroy(@Body GetNotificationReq params);
    //通知相关_____________________________________________________________________________________________________________

    @POST(APP_TOPIC_SELECT + "GetUnReadNotificationCountV2")
    Flowable<Response> getUnReadNotificationCount(@Query("userId") int userId,
                                             @Query("unReadIds") String unReadIds);

    /**
     * From here on, notification routes pass everything as query values. unReadIds is a String, so
     * Retrofit URL-encodes it and drops the parameter when it is null, whereas the int userId is
     * always present.
     */
    @POST(APP_TOPIC_SELECT + "GetLatestNotificationGroupByCategroyV2")
    Flowable<Response> GetLatestNotificationGroupByCategroyV2(@Query("userId") int userId,
                                                         @Query("unReadIds") String unReadIds);

    /**
     * Query values are appended in parameter order, so userId 7 and categroyType 2 with a null
     * unReadIds give ?userId=7&categroyType=2.
     */
    @POST(APP_TOPIC_SELECT + "GetLatestCategroyNotificationV2")
    Flowable<Response> getLatestCategroyNotification(@Query("userId") int userId,
                                                @Query("categroyType") int categroyType,
                                                @Query("unReadIds") String unReadIds);

    @POST(APP_TOPIC_SELECT + "SetNotificationDeletedByCategroy")
    Flowable<Response> setNotificationDeletedByCategroy(@Query("userId") int userId,
                                                   @Query("categroyType") int categroyType);

    /**
     * Besides the user and the category, this call sends currentCategroyMaxId as a third int query
     * value. All three are always present because they are primitives.
     */
    @POST(APP_TOPIC_SELECT + "SetNotificationReadedByCategroy")
    Flowable<Response> setNotificationReadedByCategroy(@Query("userId") int userId,
                                                  @Query("currentCategroyMaxId") int currentCategroyMaxId,
                                                  @Query("categroyType") int categroyType);


    /**
     * ids travels as one string query value, URL-encoded by Retrofit, so its inner format is left
     * to whatever the server parses.
     */
    @POST(APP_TOPIC_SELECT + "GetDeletedNotificationIdsFromIds")
    Flowable<Response> getDeletedNotificationIdsFromIds(@Query("ids") String ids);

    /**
     * Delete and read by ids pair userId with the same ids string. A null ids drops that
     * parameter, while userId is still sent.
     */
    @POST(APP_TOPIC_SELECT + "SetNotificationDeleted")
    Flowable<Response> setNotificationDeleted(@Query("userId") int userId, @Query("ids") String ids);

    @POST(APP_TOPIC_SELECT + "SetNotificationReaded")
    Flowable<Response> setNotificationReaded(@Query("userId") int userId, @Query("ids") String ids);

    /**
     * This route names the user parameter currentUserId rather than userId. Query names must match
     * the server's exactly, so they cannot be made uniform with the calls above.
     */
    @POST(APP_TOPIC_SELECT + "GetMessageModelByReplyId")
    Flowable<Response> getMessageModelByReplyId(@Query("currentUserId") int currentUserId,
                                           @Query("replyId") int replyId,
                                           @Query("replyType") int replyType);

}
