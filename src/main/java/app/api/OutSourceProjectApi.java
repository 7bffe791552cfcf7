/*
 * Wraps each endpoint of AppOutSourceProjectService in one method that builds the service call
 * from its arguments, optionally composes a LifecycleTransformer onto the returned Flowable, and
 * passes the result with a ResponseCallback to RequestHelper, returning the
 * DisposableResourceSubscriber it produces. The service object is created from
 * ApiClient.getInstance() when an instance is constructed, and every method uses that one final
 * field. Most calls send req.getHeaderMap() followed by req. Some send req alone, and a few take
 * plain values or nothing. Only the upload through upLoadFile goes to
 * RequestHelper.subscribeUpload instead of subscribe.
 */
package app.api;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import apiconfig.ApiClient;
import callback.ResponseCallback;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.AppOutSourceProjectService;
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
import net.evmedor.retrofit.bean.req.UpLoadFileReq;
import net.evmedor.retrofit.bean.req.UpdateMediaOrFileInfoReq;
import net.evmedor.retrofit.bean.req.UpdateOutSourceProjectDetailReq;
import net.evmedor.retrofit.bean.req.UpdateProjectCheckReq;
import net.evmedor.retrofit.bean.req.UploadTalkMediaReq;
import request.RequestHelper;

/**
 * Each method makes one call on the service and, when a transformer is given, replaces the result
 * with compose(transformer). It then returns whatever RequestHelper gives back for that value and
 * callback. No method keeps state between calls.
 */
public class OutSourceProjectApi {

    /**
     * Built once per OutSourceProjectApi instance, at construction, by createService for the
     * AppOutSourceProjectService interface. Being final, it is the same object for every call made
     * through this instance. Constructing several OutSourceProjectApi objects calls createService
     * once for each.
     */
    private final AppOutSourceProjectService api = ApiClient.getInstance().createService(AppOutSourceProjectService.class);

    /**
     * Sends req as the service call's only argument and reads no header map from it. This differs
     * from the many methods here that pass req.getHeaderMap() first.
     */
    public DisposableResourceSubscriber fetchEditProject(GetEditProjectReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getEditProject(req);
        if (transformer != null) {
            // The local is reassigned, so only the result of compose(transformer) is subscribed
            // when a transformer is given. Subscribing the earlier value would bypass it.
            responseObservable = responseObservable.compose(transformer);
        }
        // The DisposableResourceSubscriber is whatever RequestHelper returns for this value and callback.
        // This method adds nothing to it.
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Like fetchEditProject, this passes only req to api.getFileNpos. The method never
     * dereferences req itself, so it makes no null check of its own before the service call.
     */
    public DisposableResourceSubscriber fetchFileNpos(GetFileNposReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getFileNpos(req);
        if (transformer != null) {
            // compose is called at once and its return value replaces the local. What the new
            // stream does is decided by the transformer; an RxLifecycle transformer ends the
            // stream when its bound lifecycle event arrives.
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }


    /**
     * Uses the two-argument form: the service receives req.getHeaderMap() and then req itself as
     * separate arguments.
     */
    public DisposableResourceSubscriber fetchFinishProjectListData(GetFinishProjectListDataReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        // req.getHeaderMap() is evaluated before the service method runs. A null req therefore
        // throws NullPointerException here, before any Flowable exists and before the callback or
        // transformer is touched.
        Flowable responseObservable = api.getFinishProjectListData(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        // With a null transformer the service's Flowable is handed on unchanged, so nothing in
        // this method bounds its lifetime by a lifecycle.
        return RequestHelper.subscribe(responseObservable, callback);
    }


    /**
     * Same header-plus-body sequence as fetchFinishProjectListData, but against
     * getJoinProjectListData; the two differ only in request type and endpoint.
     */
    public DisposableResourceSubscriber fetchJoinProjectListData(GetJoinProjectListDataReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getJoinProjectListData(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * No field of req is checked here. Its contents are read only by getHeaderMap and by the
     * service method getLatestAttendProjectListDataByUserId.
     */
    public DisposableResourceSubscriber fetchLatestAttendProjectListDataByUserId(GetLatestAttendProjectListDataByUserIdReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getLatestAttendProjectListDataByUserId(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Takes the same request type as fetchRecommendOutSourceListDataByTags but passes req alone,
     * without its header map. One GetLatestOutSourceListDataByTagsReq can therefore drive both
     * calls with different argument lists.
     */
    public DisposableResourceSubscriber fetchLatestOutSourceListDataByTags(GetLatestOutSourceListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getLatestOutSourceListDataByTags(req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to getLatestPublishProjectListDataByUserId. As in every such call,
     * getHeaderMap runs once per invocation, at the moment the Flowable is built.
     */
    public DisposableResourceSubscriber fetchLatestPublishProjectListDataByUserId(GetLatestPublishProjectListDataByUserIdReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getLatestPublishProjectListDataByUserId(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Body-only call: req goes to getMicroResumeDetails with no header map.
     */
    public DisposableResourceSubscriber fetchMicroResumeDetails(GetMicroResumeDetailsReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getMicroResumeDetails(req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Body-only call to getOutSourceListDataByFuzzyQuery. Whatever req holds is forwarded without
     * trimming or emptiness checks, because this method reads none of its fields.
     */
    public DisposableResourceSubscriber fetchOutSourceListDataByFuzzyQuery(GetOutSourceListDataByFuzzyQueryReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getOutSourceListDataByFuzzyQuery(req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }


    /**
     * getOutSourceProjectInfo receives the very object the caller built; no copy or header map is
     * made here.
     */
    public DisposableResourceSubscriber fetchOutSourceProjectInfo(GetOutSourceProjectInfoReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getOutSourceProjectInfo(req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * fetchProjectBrief and fetchProjectBriefForAttendUser call two separate service methods with
     * separate request types. Both send header map and body, and choosing between them is left to
     * the caller.
     */
    public DisposableResourceSubscriber fetchProjectBrief(GetProjectBriefReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getProjectBrief(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Differs from fetchProjectBrief only in the request type and in calling
     * getProjectBriefForAttendUser.
     */
    public DisposableResourceSubscriber fetchProjectBriefForAttendUser(GetProjectBriefForAttendUserReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getProjectBriefForAttendUser(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header map and body go to getProjectContractPayment. The result is routed through
     * RequestHelper.subscribe, as in every method except upLoadFile.
     */
    public DisposableResourceSubscriber fetchProjectContractPayment(GetProjectContractPaymentReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getProjectContractPayment(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to getProjectListDataByUserId. A null req fails at getHeaderMap before
     * the service is reached.
     */
    public DisposableResourceSubscriber fetchProjectListDataByUserId(GetProjectListDataByUserIdReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getProjectListDataByUserId(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Body-only call to getRecommendOutSourceInfoPageListData; this method reads none of req's
     * fields.
     */
    public DisposableResourceSubscriber fetchRecommendOutSourceInfoPageListData(GetRecommendOutSourceInfoPageListDataReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getRecommendOutSourceInfoPageListData(req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Unlike fetchLatestOutSourceListDataByTags, which takes the same request type, this sends
     * req.getHeaderMap() first. Within this class, only this path reads the header map of that
     * shared request class.
     */
    public DisposableResourceSubscriber fetchRecommendOutSourceListDataByTags(GetLatestOutSourceListDataByTagsReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getRecommendOutSourceListDataByTags(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Body-only call to getShareInfo, with the usual optional compose before
     * RequestHelper.subscribe.
     */
    public DisposableResourceSubscriber fetchShareInfo(GetShareInfoReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getShareInfo(req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * The talk-session and talk-profile methods from here through fetchTalkSessionBySessionId all
     * use the header-plus-body form, each with its own request type.
     */
    public DisposableResourceSubscriber fetchSingleTalkSessionByReciveUserId(GetSingleTalkSessionByReciveUserIdReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getSingleTalkSessionByReciveUserId(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * getTalkContentProfile receives the header map and req in that order; swapping them would not
     * match the service signature.
     */
    public DisposableResourceSubscriber fetchTalkContentProfile(GetTalkContentProfileReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getTalkContentProfile(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    public DisposableResourceSubscriber fetchTalkProfileByProject(GetTalkProfileByProjectReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getTalkProfileByProject(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Like the other talk calls, req must be non-null because getHeaderMap is invoked on it first.
     */
    public DisposableResourceSubscriber fetchTalkSessionBySessionId(GetTalkSessionBySessionIdReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getTalkSessionBySessionId(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to getTrialProjectListData, returning RequestHelper's subscriber
     * unchanged.
     */
    public DisposableResourceSubscriber fetchTrialProjectListData(GetTrialProjectListDataReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getTrialProjectListData(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header map and req go to getUnFinishProject. Compare deleteUnFinishProject further down,
     * which uses a different request type against its own endpoint.
     */
    public DisposableResourceSubscriber fetchUnFinishProject(GetUnFinishProjectReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getUnFinishProject(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * This method keeps the service method's name instead of a fetch prefix. Its code is still the
     * same header-plus-body, compose and subscribe sequence as the fetch methods.
     */
    public DisposableResourceSubscriber giveAddAppraiseLike(GiveAddAppraiseLikeReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.giveAddAppraiseLike(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }


    /**
     * Forwards to the service method of the same name. The api call's name has to stay in step
     * with AppOutSourceProjectService, or this line stops compiling.
     */
    public DisposableResourceSubscriber hadReciveMoney(HadReciveMoneyReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.hadReciveMoney(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to inviteUser. Nothing in req is inspected before it is sent.
     */
    public DisposableResourceSubscriber inviteUser(InviteUserReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.inviteUser(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * addAppraiseComment and deleteAppraiseComment each take their own request type, and both pass
     * the header map first.
     */
    public DisposableResourceSubscriber addAppraiseComment(AddAppraiseCommentReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.addAppraiseComment(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * payAndDriveToNextPhase follows the shared shape, so any sequencing of phases is left to the
     * service and the caller, not enforced here.
     */
    public DisposableResourceSubscriber payAndDriveToNextPhase(PayAndDriveToNextPhaseReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.payAndDriveToNextPhase(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }


    /**
     * Takes plain values instead of a request object, so there is no header map. key, projectId
     * and approve are forwarded without range or null checks.
     */
    public DisposableResourceSubscriber allowProtocolAndPublish(String key, int projectId, int approve, ResponseCallback callback, LifecycleTransformer transformer) {
        // Arguments go in the order key, projectId, approve. Swapping the two ints would still
        // compile, so call sites must keep that order; for example, projectId 12 and approve 1
        // become allowProtocolAndPublish(key, 12, 1).
        Flowable responseObservable = api.allowProtocolAndPublish(key,projectId,approve);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call. Whether the request means reject or approve is carried inside req,
     * and this method does not branch on it.
     */
    public DisposableResourceSubscriber rejectOrApproveContribute(RejectOrApproveContributeReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.rejectOrApproveContribute(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header map and req go to applyForOutSourceProject, with the usual optional compose.
     */
    public DisposableResourceSubscriber applyForOutSourceProject(ApplyForOutSourceProjectReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.applyForOutSourceProject(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * The only method routed through RequestHelper.subscribeUpload. Any transformer is still
     * composed before that point.
     */
    public DisposableResourceSubscriber upLoadFile(UpLoadFileReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        // The service receives req.build(), not req, and no header map. Whatever build() assembles
        // is therefore the whole argument of this call.
        Flowable responseObservable = api.upLoadFile(req.build());
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        // What subscribeUpload does beyond subscribe is decided in RequestHelper. Switching this
        // line to subscribe would change which RequestHelper path handles the upload result.
        return RequestHelper.subscribeUpload(responseObservable, callback);
    }

    /**
     * appraiseAttendUser and appraiseCreateProjectUser are parallel calls with distinct request
     * types, and both send header map and body.
     */
    public DisposableResourceSubscriber appraiseAttendUser(AppraiseAttendUserReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.appraiseAttendUser(req.getHeaderMap(),req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header map and req go to updateMediaOrFileInfo; the method itself does not look at which
     * media or file req refers to.
     */
    public DisposableResourceSubscriber updateMediaOrFileInfo(UpdateMediaOrFileInfoReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.updateMediaOrFileInfo(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    public DisposableResourceSubscriber appraiseCreateProjectUser(AppraiseCreateProjectUserReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.appraiseCreateProjectUser(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }


    /**
     * Header-plus-body call to updateOutSourceProjectDetail. It is separate from
     * createOrUpdateOutSourceProject, which has its own request type.
     */
    public DisposableResourceSubscriber updateOutSourceProjectDetail(UpdateOutSourceProjectDetailReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.updateOutSourceProjectDetail(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }


    /**
     * Header map and req go to cancelContract. The call is made each time this method is invoked,
     * with no guard against repeats.
     */
    public DisposableResourceSubscriber cancelContract(CancelContractReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.cancelContract(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to updateProjectCheck, returning RequestHelper's subscriber as is.
     */
    public DisposableResourceSubscriber updateProjectCheck(UpdateProjectCheckReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.updateProjectCheck(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Body-only call: cancelDeny receives req without a header map.
     */
    public DisposableResourceSubscriber cancelDeny(CancelDenyReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.cancelDeny(req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * One of two upload-style calls, together with upLoadFile.
     */
    public DisposableResourceSubscriber uploadTalkMedia(UploadTalkMediaReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        // Mixes both forms: the header map comes from req and the body from req.build().
        // getHeaderMap and build are each called once, left to right.
        Flowable responseObservable = api.uploadTalkMedia(req.getHeaderMap(), req.build());
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        // Unlike upLoadFile, this goes through plain RequestHelper.subscribe rather than
        // subscribeUpload.
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * The public method, the request type and the service method all have different names here.
     * Searching for changeMaskedStateByReplyId finds the endpoint it uses.
     */
    public DisposableResourceSubscriber changeMaskedState(ChangeMaskedStateUserEvaluateReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.changeMaskedStateByReplyId(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * collectOutSource sends the header map, while fetchCollectedOutSourceListData further down
     * sends its request alone.
     */
    public DisposableResourceSubscriber collectOutSource(CollectOutSourceReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.collectOutSource(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to createFile. The returned subscriber is whatever
     * RequestHelper.subscribe yields.
     */
    public DisposableResourceSubscriber createFile(CreateFileReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.createFile(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * A single endpoint covers both create and update. This method does not distinguish them; it
     * forwards req unchanged after its header map.
     */
    public DisposableResourceSubscriber createOrUpdateOutSourceProject(CreateOrUpdateOutSourceProjectReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.createOrUpdateOutSourceProject(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header map and req go to createTalkData, following the shape of the talk fetch methods.
     */
    public DisposableResourceSubscriber createTalkData(CreateTalkDataReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.createTalkData(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to deleteAppraiseComment, paired with addAppraiseComment.
     */
    public DisposableResourceSubscriber deleteAppraiseComment(DeleteAppraiseCommentReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.deleteAppraiseComment(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header map and DeleteUnFinishProjectReq go to deleteUnFinishProject, with the usual optional
     * compose.
     */
    public DisposableResourceSubscriber deleteUnFinishProject(DeleteUnFinishProjectReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.deleteUnFinishProject(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to deleteUpload. It is independent of the upload methods, and no local
     * state links them.
     */
    public DisposableResourceSubscriber deleteUpload(DeleteUploadReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.deleteUpload(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * editProject sends EditProjectReq with its header map to api.editProject. fetchEditProject
     * sends GetEditProjectReq alone to api.getEditProject, so the two use separate endpoints.
     */
    public DisposableResourceSubscriber editProject(EditProjectReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.editProject(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to finishRecruitBySecurityManager. No role or permission check happens
     * in this method.
     */
    public DisposableResourceSubscriber finishRecruitBySecurityManager(FinishRecruitBySecurityManagerReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.finishRecruitBySecurityManager(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * The int userId is passed straight to getAllowProtocol with no request object or header map.
     * Any value, including 0 or a negative number, is forwarded unchecked.
     */
    public DisposableResourceSubscriber fetchAllowProtocol(int userId, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getAllowProtocol(userId);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to getAppraiseCommentList; fetchAppraiseList below uses a different
     * request type and endpoint.
     */
    public DisposableResourceSubscriber fetchAppraiseCommentList(GetAppraiseCommentListReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getAppraiseCommentList(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    public DisposableResourceSubscriber fetchAppraiseList(GetAppraiseListReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getAppraiseList(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header map and req go to getAttendProjectListData. This is separate from
     * fetchLatestAttendProjectListDataByUserId, which has its own request type.
     */
    public DisposableResourceSubscriber fetchAttendProjectListData(GetAttendProjectListDataReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getAttendProjectListData(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Body-only call to getCollectedOutSourceListData, unlike collectOutSource above, which passes
     * the header map.
     */
    public DisposableResourceSubscriber fetchCollectedOutSourceListData(GetCollectedOutSourceListDataReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getCollectedOutSourceListData(req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to getContentByTalkSession, in the same form as the other talk calls.
     */
    public DisposableResourceSubscriber fetchContentByTalkSession(GetContentByTalkSessionReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getContentByTalkSession(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Takes no request at all: getContractMoneyRule is called without arguments, and only the
     * callback and transformer come from the caller.
     */
    public DisposableResourceSubscriber fetchContractMoneyRule(ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getContractMoneyRule();
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header map and req go to getContributeTraceOfEachStage. Stages are not iterated here; a
     * single call is made.
     */
    public DisposableResourceSubscriber fetchContributeTraceOfEachStage(GetContributeTraceOfEachStageReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getContributeTraceOfEachStage(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }

    /**
     * Header-plus-body call to getCooperationProjectListDataByUserId, ending the class with the
     * same compose-then-subscribe sequence.
     */
    public DisposableResourceSubscriber fetchCooperationProjectListDataByUserId(GetCooperationProjectListDataByUserIdReq req, ResponseCallback callback, LifecycleTransformer transformer) {
        Flowable responseObservable = api.getCooperationProjectListDataByUserId(req.getHeaderMap(), req);
        if (transformer != null) {
            responseObservable = responseObservable.compose(transformer);
        }
        return RequestHelper.subscribe(responseObservable, callback);
    }


}
