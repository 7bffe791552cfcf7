/*
 * Issues three requests for a user's micro resume screen through the inherited data source: the
 * paged appraisal list, the resume details, and a project invitation. The list and details
 * requests each keep the returned subscriber in a field. Before a new request of that kind starts,
 * the previous subscriber is disposed if it is still live, so a newer load drops the older one.
 * Invitations are sent without keeping any handle.
 */
package app.appraisal;

import android.content.Context;

import app.session.UserSession;

import app.rx.subscriber.DisposableResourceSubscriber;

import net.evmedor.retrofit.bean.req.GetAppraiseListReq;
import net.evmedor.retrofit.bean.req.GetMicroResumeDetailsReq;
import net.evmedor.retrofit.bean.req.InviteUserReq;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;

import callback.ResponseCallback;

public class MicroResumePresenter extends BaseRetrofitPresenter {

    /** 微简历详情 **/
    private DisposableResourceSubscriber resumeRequest;
    /** 评价列表 **/
    private DisposableResourceSubscriber appraiseRequest;

    public MicroResumePresenter(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadAppraises(int pullDirection, long curRanking, int searchUserId, ResponseCallback responseCallback){
        // Disposing before reassigning the field is what drops the earlier list request; it is
        // skipped when there was none or it already finished.
        if (appraiseRequest != null && !appraiseRequest.isDisposed()){
            appraiseRequest.dispose();
        }
        GetAppraiseListReq request = new GetAppraiseListReq(UserSession.getInstance().getCheckCode());
        request.setCount(10);
        request.setCurRanking(curRanking);
        request.setSearchUserId(searchUserId);
        request.setOperateUserId(UserSession.getInstance().getUserId());
        // A ranking of 0 forces direction 0 whatever the caller passed. For example,
        // loadAppraises(1, 0, ...) sends direction 0, while loadAppraises(1, 57, ...) sends 1.
        request.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        appraiseRequest = dataSource.getAppraiseList(request, responseCallback, view);

    }

    public void loadMicroResume(int userId, ResponseCallback responseCallback){
        if (resumeRequest != null && !resumeRequest.isDisposed()){
            resumeRequest.dispose();
        }
        // Unlike the list and invitation requests, this one is built without the session check
        // code.
        GetMicroResumeDetailsReq request = new GetMicroResumeDetailsReq();
        request.setOperateUserId(UserSession.getInstance().getUserId());
        request.setSearchUserId(userId);
        resumeRequest = dataSource.getMicroResumeDetails(request, responseCallback, view);
    }

    /** 邀请某人参加某项目 **/
    public void inviteUser(int targetUserId, int classId, ResponseCallback responseCallback){

        InviteUserReq request = new InviteUserReq(UserSession.getInstance().getCheckCode());
        request.setUserId(UserSession.getInstance().getUserId());//邀请人
        request.setBeInvitedUserId(targetUserId);//受邀的人
        request.setProjectId(classId);//项目编号
        dataSource.inviteUser(request, responseCallback, view);
    }
}
