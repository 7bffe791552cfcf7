package model;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetOrderEvaluationListReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListReq;
import net.evmedor.retrofit.bean.req.GetTopicResourceCommentCountReq;

import callback.ResponseCallback;

/**
 * Requests of a resource topic's comment area: its evaluation counts, and its evaluations and
 * replies a page of 10 after curRanking. Each one is sent with the session's check code and user
 * id.
 */
public class ReplyCountRequest extends BaseRetrofitPresenter {

    public ReplyCountRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void requestCommentCount(int topicId, ResponseCallback callback) {
        GetTopicResourceCommentCountReq req = new GetTopicResourceCommentCountReq(UserSession.getInstance().getCheckCode());
        req.setTopicId(topicId);
        dataSource.getTopicResourceCommentCount(req, callback, view);
    }

    public void requestEvaluations(int topicId, long curRanking, byte rateValue, ResponseCallback callback) {
        GetOrderEvaluationListReq req = new GetOrderEvaluationListReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setProductId(topicId);
        req.setCurNewrow(curRanking);
        req.setRateValue(rateValue);
        req.setCount(10);
        dataSource.getOrderEvaluationList(req, callback, view);
    }

    public void requestTopicReplies(int topicId, long curRanking, byte orderBy, ResponseCallback callback) {
        GetTopicReplyListReq req = new GetTopicReplyListReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTopicId(topicId);
        req.setCurNewrow(curRanking);
        req.setOrderBy(orderBy);
        req.setCount(10);
        dataSource.getTopicReplyList(req, callback, view);
    }
}
