/*
 * Each method builds a request with the session's check code, fills it from its arguments and
 * hands it to dataSource with the callback and the view from BaseRetrofitPresenter. The two list
 * requests page by cursor: lastRanking goes out as curNewrow, ten rows are asked for, and the
 * session's user id is sent along.
 */
package model;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetOrderEvaluationListReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListReq;
import net.evmedor.retrofit.bean.req.GetTopicResourceCommentCountReq;

/**
 * The comment page's requests: the rate counts of a resource, and pages of its evaluations or of
 * a topic's replies after the last row shown.
 */
public class ReplyCountRequest extends BaseRetrofitPresenter {

    public ReplyCountRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void requestCommentCount(int topicId, ResponseCallback callback) {
        GetTopicResourceCommentCountReq req = new GetTopicResourceCommentCountReq(UserSession.getInstance().getCheckCode());
        req.setTopicId(topicId);
        // Only the topic id is sent beyond the check code.
        dataSource.getTopicResourceCommentCount(req, callback, view);
    }

    public void requestEvaluations(int topicId, long lastRanking, byte rate, ResponseCallback callback) {
        GetOrderEvaluationListReq req = new GetOrderEvaluationListReq(UserSession.getInstance().getCheckCode());
        // The topic id travels as productId in this request.
        req.setProductId(topicId);
        req.setCurNewrow(lastRanking);
        // rate is passed on as is; nothing here maps its values to a filter.
        req.setRateValue(rate);
        req.setCount(10);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getOrderEvaluationList(req, callback, view);
    }

    public void requestTopicReplies(int topicId, long lastRanking, byte orderBy, ResponseCallback callback) {
        GetTopicReplyListReq req = new GetTopicReplyListReq(UserSession.getInstance().getCheckCode());
        req.setTopicId(topicId);
        req.setCurNewrow(lastRanking);
        // orderBy goes through unchanged.
        req.setOrderBy(orderBy);
        req.setCount(10);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getTopicReplyList(req, callback, view);
    }
}
