/*
 * Loads topic lists through getTopicSharingListDataWhenCalledFromWangzuobei, keeping the latest
 * request in pendingCall and disposing a still-active earlier one before each new call.
 */
package app.topic2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetTopicSharingListDataWhenCalledFromWangzuobeiReq;

public class TopicWangzuobeiLoader extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber pendingCall;

    public void loadWangzuobei(int pullDirection, long curRanking, String tagIds, int submitPhase, byte promoteState, int popularSubmitVote, int medalType, ResponseCallback callback) {
        if (pendingCall != null && !pendingCall.isDisposed()) {
            pendingCall.dispose();
        }
        GetTopicSharingListDataWhenCalledFromWangzuobeiReq req = new GetTopicSharingListDataWhenCalledFromWangzuobeiReq(UserSession.getInstance().getCheckCode());
        // All filters pass through unchanged except two: count is always 10, and pull direction
        // becomes 0 when curRanking is 0. So pullDirection 2 with curRanking 0 sends 0, while
        // curRanking 57 sends 2. User id and check code come from UserSession.
        req.setUserId(UserSession.getInstance().getUserId()).setCount(10).setCurRanking(curRanking).setPullDirection(curRanking == 0 ? 0 : pullDirection).setTagIds(tagIds).setSubmitPhase(submitPhase).setPromotedState(promoteState).setPopularVote(popularSubmitVote).setMedalType(medalType);
        pendingCall = dataSource.getTopicSharingListDataWhenCalledFromWangzuobei(req, callback, view);
    }

    public TopicWangzuobeiLoader(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

}
