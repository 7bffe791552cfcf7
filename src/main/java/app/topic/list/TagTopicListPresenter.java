/*
 * Loads question topic pages filtered by tag ids in three modes, after-time, latest and
 * recommended, for the signed-in user. All three share one pendingRequest, so starting any mode
 * disposes a pending request from any mode; switching from latest to recommended, for example,
 * drops the latest request. Each request carries the session check code, user id, ranking and
 * direction.
 */
package app.topic.list;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetAfterTimeQuestionTopicListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetLatesQuestionTopicListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetRecommendQuestionTopicListDataByTagsReq;

public class TagTopicListPresenter extends BaseRetrofitPresenter {

    /**
     * Single handle shared by all three loaders of this presenter.
     */
    private DisposableResourceSubscriber pendingRequest;


    public TagTopicListPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void loadAfterTimeTopics(int pullDirection, long ranking, String tags, final ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        GetAfterTimeQuestionTopicListDataByTagReq req = new GetAfterTimeQuestionTopicListDataByTagReq(UserSession.getInstance().getCheckCode());
        req.setCurRanking(ranking);
        // Direction is sent unchanged even for ranking 0, and no count is set on this request.
        req.setPullDirection(pullDirection);
        req.setTagIds(tags);
        req.setUserId(UserSession.getInstance().getUserId());
        pendingRequest = dataSource.getAfterTimeQuestionTopicListDataByTag(req, callback, view);
    }

    public void loadLatestTopics(int pullDirection, long ranking, String tags, byte orderBy, final ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        GetLatesQuestionTopicListDataByTagReq req = new GetLatesQuestionTopicListDataByTagReq(UserSession.getInstance().getCheckCode());
        req.setCurRanking(ranking);
        req.setPullDirection(pullDirection);
        req.setTagIds(tags);
        req.setUserId(UserSession.getInstance().getUserId());
        // Only this mode sends an orderBy byte and a count of ten.
        req.setOrderBy(orderBy);
        req.setCount(10);
        pendingRequest = dataSource.getLatesQuestionTopicListDataByTag(req, callback, view);
    }

    public void loadRecommendTopics(int pullDirection, long ranking, String tags, ResponseCallback responseCallback) {
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        GetRecommendQuestionTopicListDataByTagsReq req = new GetRecommendQuestionTopicListDataByTagsReq(UserSession.getInstance().getCheckCode());
        req.setCurRanking(ranking);
        // As in the after-time mode, no count is set, and tags is passed as the raw string the
        // caller built.
        req.setPullDirection(pullDirection);
        req.setTagIds(tags);
        req.setUserId(UserSession.getInstance().getUserId());
        pendingRequest = dataSource.getRecommendQuestionTopicListDataByTags(req, responseCallback, view);
    }
}
