/*
 * Issues the topic screen's requests: share card, paged replies, replies by reply id, sharing
 * info, invitation read marking, three forward-info lookups and adopt-state reset. Four kinds keep
 * subscribers. A new detail, reply-list or adopt request disposes its pending predecessor.
 * cancelRequests disposes the detail, reply-list and sharing requests but not the adopt reset. The
 * detail and reply-list calls pass null instead of the view to dataSource.
 */
package app.community.api;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetTopicReplyListByReplyIdReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListReq;
import net.evmedor.retrofit.bean.req.GetTopicSharingInfoReq;
import net.evmedor.retrofit.bean.req.ReadCancelInvitedReq;
import net.evmedor.retrofit.bean.req.ResetAdoptTopicReq;

public class TopicRequester extends BaseRetrofitPresenter {
    /**
     * Pending detail request. Each loadTopicDetail replaces it and cancelRequests disposes it.
     */
    private DisposableResourceSubscriber topicDisposable;
    /**
     * Set only by loadSharingInfo and disposed only in cancelRequests.
     */
    private DisposableResourceSubscriber sharingDisposable;
    private DisposableResourceSubscriber replyListDisposable;
    /**
     * Pending adopt-state reset, which cancelRequests leaves alone.
     */
    private DisposableResourceSubscriber adoptDisposable;

    public TopicRequester(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * 获取话题详情: the topic's share card (ShareModel).
     */
    public void loadTopicDetail(int topicId, ResponseCallback callback) {
        if (topicDisposable != null && !topicDisposable.isDisposed()) {
            topicDisposable.dispose();
        }
        topicDisposable = dataSource.getCommunitySubjectInfo(topicId, callback, null);
    }

    /**
     * 获取评论列表
     *
     * @param topicId   话题Id
     */
    public void loadTopicReplies(int topicId, long curNewrow, ResponseCallback callback) {
        if (replyListDisposable != null && !replyListDisposable.isDisposed()) {
            replyListDisposable.dispose();
        }

        // Asks for ten replies from cursor curNewrow, with order and list type both fixed at 0.
        GetTopicReplyListReq req = new GetTopicReplyListReq(UserSession.getInstance().getCheckCode());
        req.setTopicId(topicId);
        req.setCurNewrow(curNewrow);
        req.setCount(10);
        req.setOrderBy((byte) 0);
        req.setListType((byte) 0);
        req.setUserId(UserSession.getInstance().getUserId());
        replyListDisposable = dataSource.getTopicReplyList(req, callback, null);
    }

    /**
     * 根据回复id获取回复列表
     */
    public void loadReplyListByReplyId(int replyId, ResponseCallback callback) {
        // Not tracked, so it cannot be cancelled here.
        GetTopicReplyListByReplyIdReq req = new GetTopicReplyListByReplyIdReq(UserSession.getInstance().getCheckCode());
        req.setReplyId(replyId);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getTopicReplyListByReplyId(req, callback, view);
    }

    /**
     * 获取分享信息
     */
    public void loadSharingInfo(int topicId, ResponseCallback callback) {
        GetTopicSharingInfoReq req = new GetTopicSharingInfoReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTopicId(topicId);
        // A second call overwrites the field without disposing the first, so cancelRequests can
        // dispose only the latest sharing request.
        sharingDisposable = dataSource.getTopicSharingInfo(req, callback, view);
    }

    /**
     * 取消网络请求
     */
    public void cancelRequests() {
        // Disposes the reply list, the detail and the sharing request in that order. The
        // adopt-state reset keeps running.
        if (replyListDisposable != null && !replyListDisposable.isDisposed()) {
            replyListDisposable.dispose();
        }
        if (topicDisposable != null && !topicDisposable.isDisposed()) {
            topicDisposable.dispose();
        }
        if (sharingDisposable != null && !sharingDisposable.isDisposed()) {
            sharingDisposable.dispose();
        }
    }

    /**
     * 读取或者取消邀请
     *
     * @param topicId 话题id
     */
    public void markInvitationRead(int topicId) {
        ReadCancelInvitedReq reqObj = new ReadCancelInvitedReq();
        reqObj.setTopicId(topicId);
        reqObj.setUserId(UserSession.getInstance().getUserId());
        // The callback is null, so no result reaches the caller.
        dataSource.readCancelInvited(reqObj, null, view);
    }

    /**
     * Calls getForwardCourseInfo with the check code, the topic id and the user id. The request is
     * not tracked.
     */
    public void loadTopicStats(int topicId, ResponseCallback callback) {
        dataSource.getForwardCourseInfo(UserSession.getInstance().getCheckCode(), topicId, UserSession.getInstance().getUserId(), callback, view);
    }

    /**
     * 获取话题粉丝
     */
    public void loadTopicFollowers(int topicId, ResponseCallback callback) {
        // Calls getForwardNewsInfo with the check code, the topic id and the user id. The request
        // is not tracked.
        dataSource.getForwardNewsInfo(UserSession.getInstance().getCheckCode(), topicId, UserSession.getInstance().getUserId(), callback, view);
    }

    /**
     * 获取话题点赞用户列表
     */
    public void loadTopicLikes(int topicId, ResponseCallback callback) {
        // Calls getForwardTopicInfo with the same three arguments. The request is not tracked.
        dataSource.getForwardTopicInfo(UserSession.getInstance().getCheckCode(), topicId, UserSession.getInstance().getUserId(), callback, view);
    }

    /**
     * acceptedState is sent as given. A pending reset is disposed first, so only the newest runs.
     */
    public void resetAdoptState(int topicId, byte acceptedState, ResponseCallback callback) {
        if (adoptDisposable != null && !adoptDisposable.isDisposed()) {
            adoptDisposable.dispose();
        }

        ResetAdoptTopicReq reqObj = new ResetAdoptTopicReq(UserSession.getInstance().getCheckCode());
        reqObj.setUserId(UserSession.getInstance().getUserId());
        reqObj.setTopicId(topicId);
        reqObj.setAcceptedState(acceptedState);
        adoptDisposable = dataSource.resetAdoptTopic(reqObj, callback, view);
    }
}
