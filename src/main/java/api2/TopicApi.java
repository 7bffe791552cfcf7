/*
 * Issues topic-related queries through the inherited dataSource and reads the check code and user
 * id from UserSession on each call. The three list loaders keep the Disposable returned by
 * dataSource in a field and dispose the previous one before starting again. That way only the
 * latest evaluation, reply or recommendation request of each kind can still deliver to its
 * callback. The single-item loaders keep no handle.
 */
package api2;

import android.content.Context;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetOrderEvaluationListReq;
import net.evmedor.retrofit.bean.req.GetRecommendTopicResourceListDataByTopicTagReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListReq;

import callback.ResponseCallback;

public class TopicApi extends BaseRetrofitPresenter {
    /**
     * These hold the last request of each list and stay null until the matching loader first runs.
     */
    private io.reactivex.disposables.Disposable evaluationCall;
    private io.reactivex.disposables.Disposable replyCall;
    private io.reactivex.disposables.Disposable recommendCall;

    public TopicApi(Context context, com.trello.rxlifecycle2.LifecycleTransformer source){
        super(context, source);
    }

    public void loadTopicById(int topicId, ResponseCallback callback){
        dataSource.getCommunitySubjectInfo(topicId,callback,view);
    }

    public void loadTopicTags(ResponseCallback callback){
        dataSource.getResourceOutOfLineRule(callback,view);
    }

    public void loadTopicSummary(int topicId,ResponseCallback callback){
        dataSource.getTopicResourceInfo(UserSession.getInstance().getCheckCode(),topicId,UserSession.getInstance().getUserId(),callback,view);
    }

    public void loadEvaluations(int resourceId, byte rate,ResponseCallback callback){
        // Disposing an unfinished earlier request means a slower response for a different rate
        // cannot arrive after this one.
        if(evaluationCall!=null && !evaluationCall.isDisposed())
            evaluationCall.dispose();
        GetOrderEvaluationListReq req = new GetOrderEvaluationListReq(UserSession.getInstance().getCheckCode());
        req.setProductId(resourceId);
        // Asks for at most 6 evaluations of the given resource, filtered by the rate value.
        req.setCount(6);
        req.setUserId(UserSession.getInstance().getUserId());
        req.setRateValue(rate);

        evaluationCall=dataSource.getOrderEvaluationList(req,callback,view);
    }

    //获取评论列表
    public void loadReplies(int topicId, byte orderBy, ResponseCallback callback) {
        if (null != replyCall && !replyCall.isDisposed()) {
            replyCall.dispose();
        }

        GetTopicReplyListReq req = new GetTopicReplyListReq(UserSession.getInstance().getCheckCode());
        req.setTopicId(topicId);
        // Always starts from row 0 with a page of 6, so only the first page of replies in the
        // chosen order is loaded.
        req.setCurNewrow(0L);
        req.setCount(6);
        req.setUserId(UserSession.getInstance().getUserId());
        req.setOrderBy(orderBy);

        replyCall = dataSource.getTopicReplyList(req, callback,this.view);
    }

    //获取推荐帖子列表
    public void loadRecommendTopics(int topicId, ResponseCallback callback) {
        // Same dispose-then-replace pattern as the other list loaders, so a repeat call for
        // another topic drops the older result.
        if (null != recommendCall && !recommendCall.isDisposed()) {
            recommendCall.dispose();
        }
        GetRecommendTopicResourceListDataByTopicTagReq req = new GetRecommendTopicResourceListDataByTopicTagReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTopicId(topicId);

        recommendCall = dataSource.getRecommendTopicResourceListDataByTopicTag(req, callback,view);
    }
}
