/*
 * Builds out-source list requests for the current session user and hands them to the inherited
 * dataSource. The latest and more loads build identical requests and differ only in the dataSource
 * method called. They share one pendingRequest, so starting either one disposes the other's
 * still-active call. The tag load is not tracked and is never disposed here.
 */
package app.feed2;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetLatestOutSourceListDataByTagsReq;
import net.evmedor.retrofit.bean.req.GetTagsForOutSourceOnlyAppReq;

public class OutSourceLoader extends BaseRetrofitPresenter {
    /**
     * Subscriber of the last latest-or-more list load; it is null until the first such call.
     */
    private DisposableResourceSubscriber pendingRequest;

    public OutSourceLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadLatestOutSourceByTags(long curRanking, int pullDirection, String tags, ResponseCallback responseCallback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();

        }
        // The check code goes to the constructor and the user id to a setter, both read from the
        // session at call time.
        GetLatestOutSourceListDataByTagsReq getLatestOutSourceListDataByTagsReq = new GetLatestOutSourceListDataByTagsReq(UserSession.getInstance().getCheckCode());
        getLatestOutSourceListDataByTagsReq.setUserId(UserSession.getInstance().getUserId());
        getLatestOutSourceListDataByTagsReq.setCount(10);
        getLatestOutSourceListDataByTagsReq.setCurRanking(curRanking);
        // A curRanking of 0 forces pull direction 0 whatever the caller passed. For example, (0,
        // 1) sends 0 and (42, 1) sends 1.
        getLatestOutSourceListDataByTagsReq.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        getLatestOutSourceListDataByTagsReq.setTags(tags);
        pendingRequest = dataSource.getLatestOutSourceListDataByTags(getLatestOutSourceListDataByTagsReq, responseCallback, view);
    }

    public void loadMoreOutSourceByTags(long curRanking, int pullDirection, String tags, ResponseCallback responseCallback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();

        }
        GetLatestOutSourceListDataByTagsReq getLatestOutSourceListDataByTagsReq = new GetLatestOutSourceListDataByTagsReq(UserSession.getInstance().getCheckCode());
        getLatestOutSourceListDataByTagsReq.setUserId(UserSession.getInstance().getUserId());
        getLatestOutSourceListDataByTagsReq.setCount(10);
        getLatestOutSourceListDataByTagsReq.setCurRanking(curRanking);
        getLatestOutSourceListDataByTagsReq.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        getLatestOutSourceListDataByTagsReq.setTags(tags);
        // Same request as the latest load, but sent through getRecommendOutSourceListDataByTags.
        pendingRequest = dataSource.getRecommendOutSourceListDataByTags(getLatestOutSourceListDataByTagsReq, responseCallback, view);
    }

    public void loadOutSourceTags(ResponseCallback responseCallback) {
        // Only the user id is set; this request is built without a check code and its subscriber
        // is not kept.
        GetTagsForOutSourceOnlyAppReq getTagsForOutSourceOnlyAppReq = new GetTagsForOutSourceOnlyAppReq();
        getTagsForOutSourceOnlyAppReq.setUserId(UserSession.getInstance().getUserId());
        dataSource.getTagsForOutSourceOnlyApp(getTagsForOutSourceOnlyAppReq, responseCallback, view);
    }
}
