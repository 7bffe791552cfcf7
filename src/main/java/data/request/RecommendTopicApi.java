/*
 * Requests topic resources by parent tags, from the recommend endpoint or the latest endpoint,
 * plus the user's parent tags. Both list loaders build the same request bean and share one
 * subscriber field, so starting either one disposes whichever list request is still running.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetRecommendTopicResourceListDataByTagReq;

import callback.ResponseCallback;

public class RecommendTopicApi extends BaseRetrofitPresenter {

    /**
     * Shared by loadTopicResources and loadTopicResourcesV2.
     */
    private DisposableResourceSubscriber request;

    public RecommendTopicApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadTopicResources(int direction,
                                   long criticalRanking,
                                   String parentTags,
                                   ResponseCallback callback) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        GetRecommendTopicResourceListDataByTagReq req =
                new GetRecommendTopicResourceListDataByTagReq(
                        UserSession.getInstance().getCheckCode());
        req.setCurRanking(criticalRanking);
        req.setParentTags(parentTags);
        // Sub-tags are always sent empty.
        req.setSubTags("");
        // A cursor of 0 or below sends direction 0, otherwise the given direction.
        req.setPullDirection(criticalRanking <= 0 ? 0 : direction);
        req.setUserId(UserSession.getInstance().getUserId());

        request = dataSource.getRecommendTopicResourceListDataByTag(req, callback, view);
    }

    /**
     * Identical request to loadTopicResources, sent to the latest-list endpoint instead.
     */
    public void loadTopicResourcesV2(int direction,
                                   long criticalRanking,
                                   String parentTags,
                                   ResponseCallback callback) {
            if (request != null && !request.isDisposed()) {
                request.dispose();
            }

            GetRecommendTopicResourceListDataByTagReq req =
                    new GetRecommendTopicResourceListDataByTagReq(
                            UserSession.getInstance().getCheckCode());
            req.setCurRanking(criticalRanking);
            req.setParentTags(parentTags);
            req.setSubTags("");
            req.setPullDirection(criticalRanking <= 0 ? 0 : direction);
            req.setUserId(UserSession.getInstance().getUserId());

            request = dataSource.getLatestTopicResourceListDataByTag(req, callback, view);
    }

    public void loadTopicTags(ResponseCallback callback) {
        dataSource.getTopicResourceParentTagsByUserId(UserSession.getInstance().getCheckCode(),
                UserSession.getInstance().getUserId(),
                callback, view);
    }
}
