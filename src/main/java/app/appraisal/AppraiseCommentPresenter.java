/*
 * Builds a request for one page of comments on an appraisal and passes it to the inherited data
 * source, along with the caller's callback and the presenter's view. The page size is fixed at
 * ten, and each request carries the session's check code and user id.
 */
package app.appraisal;

import android.content.Context;

import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetAppraiseCommentListReq;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;

import callback.ResponseCallback;

public class AppraiseCommentPresenter extends BaseRetrofitPresenter {

    public AppraiseCommentPresenter(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadAppraiseComments(int appraiseId, long ranking, ResponseCallback responseCallback){
        GetAppraiseCommentListReq request = new GetAppraiseCommentListReq(UserSession.getInstance().getCheckCode());
        request.setAppraiseId(appraiseId);
        request.setCount(10);
        // The caller's ranking is sent as the current row marker for the page.
        request.setCurNewrow(ranking);
        request.setUserId(UserSession.getInstance().getUserId());
        dataSource.getAppraiseCommentList(request, responseCallback, view);
    }
}
