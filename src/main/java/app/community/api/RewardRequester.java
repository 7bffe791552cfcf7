/*
 * Submits a reward amount for a topic through RemoteApi. It keeps the last request's subscriber so
 * that a new submission disposes one still running.
 */
package app.community.api;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import apiconfig.RemoteApi;

import net.evmedor.retrofit.bean.req.AddRewardMoneyReq;

public class RewardRequester extends BaseRetrofitPresenter {
    /**
     * Subscriber of the latest reward request. It is null before the first call.
     */
    private DisposableResourceSubscriber requestDisposable;

    public RewardRequester(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void submitReward(int topicId, int score, boolean isRMB, ResponseCallback callback) {
        // A pending reward request is disposed before the new one starts, so only one runs at a
        // time.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        AddRewardMoneyReq reqObj = new AddRewardMoneyReq(UserSession.getInstance().getCheckCode());
        reqObj.setAddMoney(score);
        reqObj.setTopicId(topicId);
        reqObj.setUserId(UserSession.getInstance().getUserId());
        // isRMB is sent as 1 or 0, and score goes out as the add-money amount.
        reqObj.setIsRMB(isRMB ? 1 : 0);
        requestDisposable = RemoteApi.getInstance().addRewardMoney(reqObj, callback, view);
    }
}
