/*
 * Forwards each call to one method of AppCourseService and returns what RequestHelper.request
 * builds from the resulting Flowable and the caller's ResponseCallback. The only state is
 * courseService, created once when a CourseApi is constructed and read by every method. No
 * per-call data is kept, so the returned subscriber is the caller's only handle on a request.
 * Wrappers that take a Req object pass its header map first and the object second, with one
 * exception at getCollectedClassroomVideo. Wrappers that take ids pass them in order with no
 * headers, and the optional transformer is always composed before RequestHelper.request sees the
 * Flowable.
 */
package app.api;

import apiconfig.ApiClient;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.AppCourseService;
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
import net.evmedor.retrofit.bean.req.GetVideoAlbumsDetailsReq;
import net.evmedor.retrofit.bean.req.GetVideoScoreCommentListReq;
import net.evmedor.retrofit.bean.req.GetVideoScoreListReq;
import net.evmedor.retrofit.bean.req.SearchVideoEntriesByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.SetStickyCourseReplyReq;
import net.evmedor.retrofit.bean.req.SubScriptVideoByVipUserReq;
import net.evmedor.retrofit.bean.req.UploadWatchVideoInfoReq;
import callback.ResponseCallback;
import request.RequestHelper;

/**
 * Thin wrappers over AppCourseService. Every method follows the same sequence: build the
 * Flowable from the service, optionally compose the lifecycle transformer, then pass it to
 * RequestHelper.request with the callback and return the subscriber it produces. The Flowables
 * are raw types, so the compiler does not check response types. The callback has to handle
 * whatever the endpoint emits.
 */
public class CourseApi {

    /**
     * Built once per CourseApi by the field initializer, so constructing a CourseApi needs
     * ApiClient.getInstance() to be usable at that moment. Every wrapper reads this one instance,
     * and the final modifier keeps any of them from replacing it.
     */
    private final AppCourseService courseService = ApiClient.getInstance().createService(AppCourseService.class);

    /**
     * Template for the header-map wrappers below. A null getSkuCourseListReq throws
     * NullPointerException at getHeaderMap() before any Flowable exists. A null
     * lifecycleTransformer only skips the compose step, so getSkuCourseList(req, cb, null) hands
     * the service's Flowable to RequestHelper untouched.
     */
    public DisposableResourceSubscriber getSkuCourseList(GetSkuCourseListReq getSkuCourseListReq,
                                                         ResponseCallback responseCallback,
                                                         LifecycleTransformer lifecycleTransformer) {
        // The request object is read twice, once for its header map and once as the second
        // argument. The same pairing recurs in every Req-taking wrapper of this class except
        // getCollectedClassroomVideo.
        Flowable observable = courseService.getSkuCourseList(getSkuCourseListReq.getHeaderMap(), getSkuCourseListReq);
        if (lifecycleTransformer != null) {
            // compose returns a new Flowable, so the result has to be reassigned. It must also
            // be applied before RequestHelper.request, which only sees the observable it is given.
            observable = observable.compose(lifecycleTransformer);
        }
        // RequestHelper.request gets the observable as last assigned, composed or not, and its
        // result is returned with no null check or wrapping.
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Same shape as getSkuCourseList but against getSkuTrainingCampList. The two request types are
     * distinct, so passing one method's request to the other does not compile.
     */
    public DisposableResourceSubscriber getSkuTrainingCampList(GetSkuTrainingCampListReq getSkuTrainingCampListReq,
                                                               ResponseCallback responseCallback,
                                                               LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getSkuTrainingCampList(getSkuTrainingCampListReq.getHeaderMap(), getSkuTrainingCampListReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Takes its values directly, with no request object and no header map, and forwards userId
     * then classificationId. getCourseTagsMenuByUserId has the identical signature but calls a
     * different service method, so swapping the two calls compiles and silently reaches the other
     * endpoint.
     */
    public DisposableResourceSubscriber getSubCourseTags(String userId,
                                                         int classificationId,
                                                         ResponseCallback responseCallback,
                                                         LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getSubCourseTags(userId, classificationId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Header map and request, as in getSkuCourseList. The transformer branch is the same three
     * lines here and in every later wrapper, so a change to how it is applied has to be repeated
     * in each of them.
     */
    public DisposableResourceSubscriber getUserNewcomerPark(GetUserNewcomerParkReq getUserNewcomerParkReq,
                                                            ResponseCallback responseCallback,
                                                            LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getUserNewcomerPark(getUserNewcomerParkReq.getHeaderMap(), getUserNewcomerParkReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Calls getUserWatchVideoStatisticsInfo. The wrapper name drops the Info suffix, so searching
     * the service for this method's name will not find the endpoint.
     */
    public DisposableResourceSubscriber getUserWatchVideoStatistics(GetUserWatchVideoStatisticsInfoReq getUserWatchVideoStatisticsInfoReq,
                                                                    ResponseCallback responseCallback,
                                                                    LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getUserWatchVideoStatisticsInfo(getUserWatchVideoStatisticsInfoReq.getHeaderMap(), getUserWatchVideoStatisticsInfoReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * First-version entries call. The V2 wrapper below takes a different Req type and a different
     * service method, so which endpoint is used depends only on which request class the caller
     * builds, with no fallback between them.
     */
    public DisposableResourceSubscriber getUsersSubScriptionClassroomVideoEntries(GetUsersSubScriptionClassroomVideoEntriesReq getUsersSubScriptionClassroomVideoEntriesReq,
                                                                                  ResponseCallback responseCallback,
                                                                                  LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getUsersSubScriptionClassroomVideoEntries(getUsersSubScriptionClassroomVideoEntriesReq.getHeaderMap(), getUsersSubScriptionClassroomVideoEntriesReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Counterpart of the method above, forwarding its own V2 request's header map and the request
     * object to getUsersSubScriptionClassroomVideoEntriesV2.
     */
    public DisposableResourceSubscriber getUsersSubScriptionClassroomVideoEntriesV2(GetUsersSubScriptionClassroomVideoEntriesV2Req getUsersSubScriptionClassroomVideoEntriesV2Req,
                                                                                    ResponseCallback responseCallback,
                                                                                    LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getUsersSubScriptionClassroomVideoEntriesV2(getUsersSubScriptionClassroomVideoEntriesV2Req.getHeaderMap(), getUsersSubScriptionClassroomVideoEntriesV2Req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * First-version album call. Its V2 counterpart appears further down as
     * getUsersSubScriptionVideoAlbumsV2, not next to it.
     */
    public DisposableResourceSubscriber getUsersSubScriptionVideoAlbums(GetUsersSubScriptionVideoAlbumsReq getUsersSubScriptionVideoAlbumsReq,
                                                                        ResponseCallback responseCallback,
                                                                        LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getUsersSubScriptionVideoAlbums(getUsersSubScriptionVideoAlbumsReq.getHeaderMap(), getUsersSubScriptionVideoAlbumsReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * The wrapper is spelled Vip while the request type and service method use VIP; the call goes
     * to getVIPFreeCourse.
     */
    public DisposableResourceSubscriber getVipFreeCourse(GetVIPFreeCourseReq getVIPFreeCourseReq,
                                                         ResponseCallback responseCallback,
                                                         LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getVIPFreeCourse(getVIPFreeCourseReq.getHeaderMap(), getVIPFreeCourseReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Template shape of getSkuCourseList, forwarding to getVideoAlbumsDetails.
     */
    public DisposableResourceSubscriber getVideoAlbumsDetails(GetVideoAlbumsDetailsReq getVideoAlbumsDetailsReq,
                                                              ResponseCallback responseCallback,
                                                              LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getVideoAlbumsDetails(getVideoAlbumsDetailsReq.getHeaderMap(), getVideoAlbumsDetailsReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * getVideoScoreCommentList and getVideoScoreList below use distinct request types, so a
     * comment-list request cannot be sent to the score list by mistake.
     */
    public DisposableResourceSubscriber getVideoScoreCommentList(GetVideoScoreCommentListReq getVideoScoreCommentListReq,
                                                                 ResponseCallback responseCallback,
                                                                 LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getVideoScoreCommentList(getVideoScoreCommentListReq.getHeaderMap(), getVideoScoreCommentListReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getVideoScoreList(GetVideoScoreListReq getVideoScoreListReq,
                                                          ResponseCallback responseCallback,
                                                          LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getVideoScoreList(getVideoScoreListReq.getHeaderMap(), getVideoScoreListReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Takes a bare int id, sends no header map, and calls
     * returnRewardStateForCourseReplyCommentV2, though the wrapper name has neither the return
     * prefix nor V2. getRewardStateForCourseReply below has the same signature, so swapping the
     * two calls compiles and queries the other endpoint.
     */
    public DisposableResourceSubscriber getRewardStateForCourseReplyComment(int id,
                                                                            ResponseCallback responseCallback,
                                                                            LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.returnRewardStateForCourseReplyCommentV2(id);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Reply-level counterpart of the method above, routed to returnRewardStateForCourseReplyV2
     * with the id as its only argument.
     */
    public DisposableResourceSubscriber getRewardStateForCourseReply(int id,
                                                                     ResponseCallback responseCallback,
                                                                     LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.returnRewardStateForCourseReplyV2(id);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Nothing is checked or trimmed here, so any handling of an empty query rests with whoever
     * fills the request.
     */
    public DisposableResourceSubscriber searchVideoEntriesByFuzzyQuery(SearchVideoEntriesByFuzzyQueryReq searchVideoEntriesByFuzzyQueryReq,
                                                                       ResponseCallback responseCallback,
                                                                       LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.searchVideoEntriesByFuzzyQuery(searchVideoEntriesByFuzzyQueryReq.getHeaderMap(), searchVideoEntriesByFuzzyQueryReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Template shape of getSkuCourseList, forwarding to setStickyCourseReply.
     */
    public DisposableResourceSubscriber setStickyCourseReply(SetStickyCourseReplyReq setStickyCourseReplyReq,
                                                             ResponseCallback responseCallback,
                                                             LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.setStickyCourseReply(setStickyCourseReplyReq.getHeaderMap(), setStickyCourseReplyReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Template shape of getSkuCourseList, forwarding to subScriptVideoByVipUser.
     */
    public DisposableResourceSubscriber subScriptVideoByVipUser(SubScriptVideoByVipUserReq subScriptVideoByVipUserReq,
                                                                ResponseCallback responseCallback,
                                                                LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.subScriptVideoByVipUser(subScriptVideoByVipUserReq.getHeaderMap(), subScriptVideoByVipUserReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Each call builds exactly one Flowable from the service, and calling again builds another.
     * Any throttling of repeated uploads has to happen in the caller.
     */
    public DisposableResourceSubscriber uploadWatchVideoInfo(UploadWatchVideoInfoReq uploadWatchVideoInfoReq,
                                                             ResponseCallback responseCallback,
                                                             LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.uploadWatchVideoInfo(uploadWatchVideoInfoReq.getHeaderMap(), uploadWatchVideoInfoReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Routes to GetUsersSubScriptionVideoAlbumsv2, whose capital G and lowercase v differ from
     * this wrapper's name. Its request type is separate from the one
     * getUsersSubScriptionVideoAlbums takes.
     */
    public DisposableResourceSubscriber getUsersSubScriptionVideoAlbumsV2(GetUsersSubScriptionVideoAlbumsV2Req getUsersSubScriptionVideoAlbumsV2Req,
                                                                          ResponseCallback responseCallback,
                                                                          LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.GetUsersSubScriptionVideoAlbumsv2(getUsersSubScriptionVideoAlbumsV2Req.getHeaderMap(), getUsersSubScriptionVideoAlbumsV2Req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * addCourseReply and addCourseReplyComment below take separate request types and separate
     * service methods, so neither can be called with the other's request.
     */
    public DisposableResourceSubscriber addCourseReply(AddCourseReplyReq addCourseReplyReq,
                                                       ResponseCallback responseCallback,
                                                       LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.addCourseReply(addCourseReplyReq.getHeaderMap(), addCourseReplyReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber addCourseReplyComment(AddCourseReplyCommentReq addCourseReplyCommentReq,
                                                              ResponseCallback responseCallback,
                                                              LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.addCourseReplyComment(addCourseReplyCommentReq.getHeaderMap(), addCourseReplyCommentReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * addVideoScore and addVideoScoreComment below are likewise split by request type and service
     * method.
     */
    public DisposableResourceSubscriber addVideoScore(AddVideoScoreReq addVideoScoreReq,
                                                      ResponseCallback responseCallback,
                                                      LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.addVideoScore(addVideoScoreReq.getHeaderMap(), addVideoScoreReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber addVideoScoreComment(AddVideoScoreCommentReq addVideoScoreCommentReq,
                                                             ResponseCallback responseCallback,
                                                             LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.addVideoScoreComment(addVideoScoreCommentReq.getHeaderMap(), addVideoScoreCommentReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Named buyCourse but calls buyCourseV2. The request type carries no version, so switching
     * endpoints means editing only the service call.
     */
    public DisposableResourceSubscriber buyCourse(BuyCourseReq buyCourseReq,
                                                  ResponseCallback responseCallback,
                                                  LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.buyCourseV2(buyCourseReq.getHeaderMap(), buyCourseReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Template shape of getSkuCourseList, forwarding to buyVideoAlbum.
     */
    public DisposableResourceSubscriber buyVideoAlbum(BuyVideoAlbumReq buyVideoAlbumReq,
                                                      ResponseCallback responseCallback,
                                                      LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.buyVideoAlbum(buyVideoAlbumReq.getHeaderMap(), buyVideoAlbumReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * collectCourse and collectVideoAlbums below take distinct request types and reach distinct
     * service methods.
     */
    public DisposableResourceSubscriber collectCourse(CollectCourseReq collectCourseReq,
                                                      ResponseCallback responseCallback,
                                                      LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.collectCourse(collectCourseReq.getHeaderMap(), collectCourseReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber collectVideoAlbums(CollectVideoAlbumsReq collectVideoAlbumsReq,
                                                           ResponseCallback responseCallback,
                                                           LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.collectVideoAlbums(collectVideoAlbumsReq.getHeaderMap(), collectVideoAlbumsReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Passes courseId, courseReplyId and writerId positionally with no header map. For example,
     * deleteCourseReply("c1", 7, 42, cb, null) sends 7 then 42, while a call written with 42 and 7
     * also compiles and sends them swapped.
     */
    public DisposableResourceSubscriber deleteCourseReply(String courseId,
                                                          int courseReplyId,
                                                          int writerId,
                                                          ResponseCallback responseCallback,
                                                          LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.deleteCourseReply(courseId, courseReplyId, writerId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Identical parameter list to deleteCourseReply but routed to deleteCourseReplyComment. The
     * three values go in the same order, and choosing the wrong wrapper compiles without
     * complaint.
     */
    public DisposableResourceSubscriber deleteCourseReplyComment(String courseId,
                                                                 int courseReplyId,
                                                                 int writerId,
                                                                 ResponseCallback responseCallback,
                                                                 LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.deleteCourseReplyComment(courseId, courseReplyId, writerId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Template shape of getSkuCourseList, forwarding to deleteUserSubScriptionVideo.
     */
    public DisposableResourceSubscriber deleteUserSubScriptionVideo(DeleteUserSubScriptionVideoReq deleteUserSubScriptionVideoReq,
                                                                    ResponseCallback responseCallback,
                                                                    LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.deleteUserSubScriptionVideo(deleteUserSubScriptionVideoReq.getHeaderMap(), deleteUserSubScriptionVideoReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * deleteVideoScore and deleteVideoScoreComment below mirror the add pair, each with its own
     * request type and service method.
     */
    public DisposableResourceSubscriber deleteVideoScore(DeleteVideoScoreReq deleteVideoScoreReq,
                                                         ResponseCallback responseCallback,
                                                         LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.deleteVideoScore(deleteVideoScoreReq.getHeaderMap(), deleteVideoScoreReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber deleteVideoScoreComment(DeleteVideoScoreCommentReq deleteVideoScoreCommentReq,
                                                                ResponseCallback responseCallback,
                                                                LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.deleteVideoScoreComment(deleteVideoScoreCommentReq.getHeaderMap(), deleteVideoScoreCommentReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * The wrapper is spelled Cg while the request type and service method use CG; the call goes to
     * getCGCompetitionCourses.
     */
    public DisposableResourceSubscriber getCgCompetitionCourses(GetCGCompetitionCoursesReq getCGCompetitionCoursesReq,
                                                                ResponseCallback responseCallback,
                                                                LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getCGCompetitionCourses(getCGCompetitionCoursesReq.getHeaderMap(), getCGCompetitionCoursesReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getCollectedClassroomVideo(GetCollectedClassroomVideoReq getCollectedClassroomVideoReq,
                                                                   ResponseCallback responseCallback,
                                                                   LifecycleTransformer lifecycleTransformer) {
        // Unlike every other Req-taking wrapper in this class, only the request object goes to
        // getCollectedClassroomVideoV2, with no header map; the wrapper name also drops the V2.
        Flowable observable = courseService.getCollectedClassroomVideoV2(getCollectedClassroomVideoReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Template shape of getSkuCourseList, forwarding to getCollectionVideoAlbums.
     */
    public DisposableResourceSubscriber getCollectionVideoAlbums(GetCollectionVideoAlbumsReq getCollectionVideoAlbumsReq,
                                                                 ResponseCallback responseCallback,
                                                                 LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getCollectionVideoAlbums(getCollectionVideoAlbumsReq.getHeaderMap(), getCollectionVideoAlbumsReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Passes courseId, userId and year positionally with no header map. userId and year are both
     * int, so getCourseChapter("c1", 5, 9, cb, null) and a call with 9 and 5 swapped both compile,
     * each sending its ints in the order written.
     */
    public DisposableResourceSubscriber getCourseChapter(String courseId,
                                                         int userId,
                                                         int year,
                                                         ResponseCallback responseCallback,
                                                         LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getCourseChapter(courseId, userId, year);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Forwards entryId, year and month in that order. year and month share the int type, so the
     * compiler cannot catch them being swapped.
     */
    public DisposableResourceSubscriber getCourseInfoByEntryId(String entryId,
                                                               int year,
                                                               int month,
                                                               ResponseCallback responseCallback,
                                                               LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getCourseInfoByEntryId(entryId, year, month);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * getCourseReplyCommentList and getCourseReplyList below take separate request types for their
     * two service methods.
     */
    public DisposableResourceSubscriber getCourseReplyCommentList(GetCourseReplyCommentListReq getCourseReplyCommentListReq,
                                                                  ResponseCallback responseCallback,
                                                                  LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getCourseReplyCommentList(getCourseReplyCommentListReq.getHeaderMap(), getCourseReplyCommentListReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getCourseReplyList(GetCourseReplyListReq getCourseReplyListReq,
                                                           ResponseCallback responseCallback,
                                                           LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getCourseReplyList(getCourseReplyListReq.getHeaderMap(), getCourseReplyListReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Same signature as getSubCourseTags but routed to getCourseTagsMenuByUserId; only the wrapper
     * chosen decides which endpoint is reached.
     */
    public DisposableResourceSubscriber getCourseTagsMenuByUserId(String userId,
                                                                  int classificationId,
                                                                  ResponseCallback responseCallback,
                                                                  LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getCourseTagsMenuByUserId(userId, classificationId);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Template shape of getSkuCourseList, forwarding to getCourseTeacherBrief.
     */
    public DisposableResourceSubscriber getCourseTeacherBrief(GetCourseTeacherBriefReq getCourseTeacherBriefReq,
                                                              ResponseCallback responseCallback,
                                                              LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getCourseTeacherBrief(getCourseTeacherBriefReq.getHeaderMap(), getCourseTeacherBriefReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * Template shape of getSkuCourseList, forwarding to
     * getLearningClassificationCourseListDataByTags.
     */
    public DisposableResourceSubscriber getLearningClassificationCourseListDataByTags(GetLearningClassificationCourseListDataByTagsReq getLearningClassificationCourseListDataByTagsReq,
                                                                                      ResponseCallback responseCallback,
                                                                                      LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getLearningClassificationCourseListDataByTags(getLearningClassificationCourseListDataByTagsReq.getHeaderMap(), getLearningClassificationCourseListDataByTagsReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    /**
     * First-version recommendation call; the V2 wrapper below takes its own request type.
     */
    public DisposableResourceSubscriber getRecommendVideoAlbums(GetRecommendVideoAlbumsReq getRecommendVideoAlbumsReq,
                                                                ResponseCallback responseCallback,
                                                                LifecycleTransformer lifecycleTransformer) {
        Flowable observable = courseService.getRecommendVideoAlbums(getRecommendVideoAlbumsReq.getHeaderMap(), getRecommendVideoAlbumsReq);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getRecommendVideoAlbumsV2(GetRecommendVideoAlbumsV2Req getRecommendVideoAlbumsV2Req,
                                                                  ResponseCallback responseCallback,
                                                                  LifecycleTransformer lifecycleTransformer) {
        // Calls GetRecommendVideoAlbumsV2, whose capital G differs from this wrapper's name.
        Flowable observable = courseService.GetRecommendVideoAlbumsV2(getRecommendVideoAlbumsV2Req.getHeaderMap(), getRecommendVideoAlbumsV2Req);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }
}
