/*
 * Fetches pages of comments under a reply, a course reply, a news reply or a video score, ten per
 * page. Each method builds a request with the session check code, the user id and a paging cursor,
 * which is a row number or a creation time. It then passes the request to the inherited dataSource
 * with the callback and view. No request is tracked, so none can be cancelled here and overlapping
 * calls all run.
 */
package app.community.api;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetCourseReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetNewsReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetVideoScoreCommentListReq;

/**
 * 评论请求者
 */
public class ReplyCommentRequester extends BaseRetrofitPresenter {

    public ReplyCommentRequester(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * 获取回复评论列表
     *
     * @param replyId         回复id
     */
    public void loadReplyComments(long curNewrow, int replyId, int replyType, ResponseCallback callback) {
        // Check code and user id are read from UserSession on each call, so a session change
        // applies to the next request.
        GetReplyCommentListReq req = new GetReplyCommentListReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10);
        req.setCurNewrow(curNewrow);
        req.setReplyId(replyId);
        req.setReplyType((byte) replyType);
        dataSource.getReplyCommentList(req, callback, view);
    }

    /**
     * 获取课程的评论列表
     */
    public void loadCourseReplyComments(int replyId, String curCreationTime, ResponseCallback callback) {
        GetCourseReplyCommentListReq req = new GetCourseReplyCommentListReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10);
        req.setReplyId(replyId);
        req.setCurCreationTime(curCreationTime);
        dataSource.getCourseReplyCommentList(req, callback, view);
    }

    /**
     * 获取评论列表
     */
    public void loadNewsReplyComments(int replyId, long curNewrow, ResponseCallback callback) {
        GetNewsReplyCommentListReq req = new GetNewsReplyCommentListReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10);
        req.setReplyId(replyId);
        req.setCurNewrow(curNewrow);
        dataSource.getNewsReplyCommentList(req, callback, view);
    }

    /**
     * 获取视频评分评论列表
     */
    public void loadVideoScoreComments(int scoreId, String curCreationTime, ResponseCallback callback) {
        GetVideoScoreCommentListReq req = new GetVideoScoreCommentListReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10);
        req.setScoreId(scoreId);
        req.setCurCreationTime(curCreationTime);
        dataSource.getVideoScoreCommentList(req, callback, view);
    }
}
