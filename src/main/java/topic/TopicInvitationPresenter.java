/*
 * Runs three paged queries for people to invite to a topic: people the user follows, recommended
 * people, and a text search. Each field keeps the subscriber returned for its query. A new call
 * disposes its own earlier request if that one is still running, so stale results are not
 * delivered. Every request carries the session user id, a page size and criticalRowNum as the
 * starting offset.
 */
package topic;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfFocusReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfRecommendReq;
import net.evmedor.retrofit.bean.req.GetTopicInvitationListOfSearchReq;

import callback.ResponseCallback;

public class TopicInvitationPresenter extends BaseRetrofitPresenter {


    //region 成员变量
    private DisposableResourceSubscriber searchRequest;

    /**
     * Null until the first call of its loader. After that it holds the latest request, which may
     * already be disposed.
     */
    private DisposableResourceSubscriber focusRequest;

    private DisposableResourceSubscriber recommendRequest;
    //endregion


    public TopicInvitationPresenter(Context context, LifecycleTransformer transformer) {
        super(context, transformer);

    }



    //region 公有方法

    public void cancelSearch() {
        // Only the search request is cancelled here; follow and recommend requests keep running.
        if (searchRequest != null && !searchRequest.isDisposed()) {
            searchRequest.dispose();
        }
    }

    /**
     * 拉取用户关注的人列表
     * @param criticalRowNum the starting offset of each loading
     * @param callback 回调
     */
    public void loadFocusInvitations(long criticalRowNum,
                                        ResponseCallback callback) {
        if (focusRequest != null && !focusRequest.isDisposed()) {
            focusRequest.dispose();
        }

        GetTopicInvitationListOfFocusReq req = new GetTopicInvitationListOfFocusReq();
        // People the user follows are fetched 20 at a time.
        req.setCount(20);
        req.setCriticalRowNum(criticalRowNum);
        req.setUserId(UserSession.getInstance().getUserId());

        focusRequest = dataSource.getTopicInvitationListOfFocus(req, callback,view);

    }

    /**
     * 推荐邀请的人列表
     * @param criticalRowNum the starting offset of each loading
     * @param callback 回调
     */
    public void loadRecommendInvitations(long criticalRowNum,
                                      ResponseCallback callback) {
        if (recommendRequest != null && !recommendRequest.isDisposed()) {
            recommendRequest.dispose();
        }

        GetTopicInvitationListOfRecommendReq req = new GetTopicInvitationListOfRecommendReq();
        // Recommendations are fetched 10 at a time, half the page size of the other two queries.
        req.setCount(10);
        req.setCriticalRowNum(criticalRowNum);
        req.setUserId(UserSession.getInstance().getUserId());

        recommendRequest = dataSource.getTopicInvitationListOfRecommend(req, callback,view);

    }


    /**
     * 搜索邀请的人列表
     * @param criticalRowNum the starting offset of each loading
     * @param callback 回调
     */
    public void searchInvitations( long criticalRowNum,
                                      String searchParam,
                                      ResponseCallback callback) {

        // A search disposes all three running queries, so neither an older search nor a follow or
        // recommend list can arrive after the search is issued.
        if (focusRequest != null && !focusRequest.isDisposed()) {
            focusRequest.dispose();
        }
        if (searchRequest != null && !searchRequest.isDisposed()) {
            searchRequest.dispose();
        }
        if (recommendRequest != null && !recommendRequest.isDisposed()) {
            recommendRequest.dispose();
        }


        GetTopicInvitationListOfSearchReq req = new GetTopicInvitationListOfSearchReq();
        req.setCount(20);
        req.setCriticalRowNum(criticalRowNum);
        req.setSearchParame(searchParam);
        req.setUserId(UserSession.getInstance().getUserId());

        searchRequest = dataSource.getTopicInvitationListOfSearch(req, callback,view);

    }

    //endregion
}
