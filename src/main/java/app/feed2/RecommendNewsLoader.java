/*
 * Both list loads fill a request from the session's check code and user id plus the caller's
 * ranking, direction and tags. They differ only in the dataSource method called. The tags-menu
 * load uses the same two session values but keeps no subscriber.
 */
package app.feed2;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetRecommendNewsListDataByTagsReq;

/**
 * Loads latest or recommended news for the current session user. Both tag-based loads share one
 * pending request, so starting either one cancels the other's unfinished call.
 */
public class RecommendNewsLoader extends BaseRetrofitPresenter {
    /**
     * Null until the first list load, then replaced by each new one.
     */
    private DisposableResourceSubscriber pendingRequest;

    public RecommendNewsLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadRecommendNews(int pullDirection, long curRanking, String tags, ResponseCallback responseCallback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();

        }
        GetRecommendNewsListDataByTagsReq getRecommendNewsListDataByTagsReq = new GetRecommendNewsListDataByTagsReq(UserSession.getInstance().getCheckCode());
        getRecommendNewsListDataByTagsReq.setCurRanking(curRanking);
        // The test is <= 0 rather than == 0, so a negative ranking also resets the direction. For
        // example, curRanking -1 with direction 1 sends 0, while 7 with direction 1 sends 1.
        getRecommendNewsListDataByTagsReq.setPullDirection(curRanking <= 0 ? 0 : pullDirection);
        getRecommendNewsListDataByTagsReq.setCurrentUserId(UserSession.getInstance().getUserId());
        getRecommendNewsListDataByTagsReq.setTags(tags);
        // This load goes through getLatestNewsListDataByTags. No count is set on the request,
        // unlike the other list loaders.
        pendingRequest = dataSource.getLatestNewsListDataByTags(getRecommendNewsListDataByTagsReq, responseCallback, view);
    }

    public void loadRecommendNewsFeed(ResponseCallback responseCallback) {
        // The check code and user id are passed directly instead of through a request object. The
        // call is untracked, so it runs alongside any list load.
        dataSource.getNewsTagsMenu(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), responseCallback, view);
    }


    public void loadRecommendNewsByTags(int pullDirection, long curRanking, String tags, ResponseCallback responseCallback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();

        }
        GetRecommendNewsListDataByTagsReq getRecommendNewsListDataByTagsReq = new GetRecommendNewsListDataByTagsReq(UserSession.getInstance().getCheckCode());
        getRecommendNewsListDataByTagsReq.setCurRanking(curRanking);
        getRecommendNewsListDataByTagsReq.setPullDirection(curRanking <= 0 ? 0 : pullDirection);
        getRecommendNewsListDataByTagsReq.setCurrentUserId(UserSession.getInstance().getUserId());
        getRecommendNewsListDataByTagsReq.setTags(tags);

        // Same request as loadRecommendNews, sent through getRecommendNewsListDataByTags instead.
        pendingRequest = dataSource.getRecommendNewsListDataByTags(getRecommendNewsListDataByTagsReq, responseCallback, view);
    }
}
