/*
 * Loads users who can be invited to answer a topic, from recommendations, the user's follow list
 * or a keyword search, and sends invitations. The follow and search lists page by a critical row
 * number, twenty at a time. They keep their subscribers so a newer load disposes an older one. A
 * search also disposes a pending follow-list load, while cancelSearch disposes only the search.
 */
package app.community.api;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfFocusReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfSearchReq;

/**
 * 话题邀请请求者
 */
public class TopicInvitationRequester extends BaseRetrofitPresenter {
    /**
     * Pending follow-list page. A new follow load or any search disposes it.
     */
    private DisposableResourceSubscriber focusDisposable;
    /**
     * Pending search page. A new search or cancelSearch disposes it.
     */
    private DisposableResourceSubscriber searchDisposable;

    public TopicInvitationRequester(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * 获取话题的邀请列表
     *
     * @param topicId  话题Id
     * @param keywords 关键字
     */
    public void loadInvitationsForTopic(int topicId, String keywords, ResponseCallback callback) {
        // The endpoint recommends invitable users by topic, so keywords is not sent. No subscriber
        // is kept, so this list cannot be cancelled through this class.
        dataSource.getRecommendCanInvitedUser(UserSession.getInstance().getCheckCode(), topicId, UserSession.getInstance().getUserId(), callback, view);
    }

    /**
     * 获取关注列表
     */
    public void loadFocusInvitations(long criticalRumNum, ResponseCallback callback) {
        if (focusDisposable != null && !focusDisposable.isDisposed()) {
            focusDisposable.dispose();
        }
        final GetTopicInvitationListOfFocusReq req = new GetTopicInvitationListOfFocusReq();
        req.setCount(20);
        req.setCriticalRowNum(criticalRumNum);
        req.setUserId(UserSession.getInstance().getUserId());
        focusDisposable = dataSource.getTopicInvitationListOfFocus(req, callback, view);
    }

    /**
     * 搜索邀请用户
     *
     * @param keywords       搜索关键字
     */
    public void searchInvitations(long criticalRumNum, String keywords, ResponseCallback callback) {
        if (focusDisposable != null && !focusDisposable.isDisposed()) {
            focusDisposable.dispose();
        }

        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        GetTopicInvitationListOfSearchReq req = new GetTopicInvitationListOfSearchReq();
        req.setCount(20);
        req.setCriticalRowNum(criticalRumNum);
        req.setSearchParame(keywords);
        req.setUserId(UserSession.getInstance().getUserId());
        searchDisposable = dataSource.getTopicInvitationListOfSearch(req, callback, view);
    }

    /**
     * Invites the chosen users (userIds as the caller joins them) to answer topic recordId, as the
     * current user.
     */
    public void inviteUsers(int recordId, String userIds, ResponseCallback callback) {
        // Invitations are not tracked, so cancelSearch and new loads leave them running.
        dataSource.inviteToAnswer(recordId, UserSession.getInstance().getUserId(), userIds, callback, view);
    }

    /**
     * 取消搜索
     */
    public void cancelSearch() {
        // A pending follow-list load is left running.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }
}
