/*
 * Sends tag-related requests for the current session user. toggleAttention tracks its request in
 * pendingCall and first disposes one that is still active. sendAttention instead returns its
 * subscriber to the caller, and attentionTag keeps no reference at all.
 */
package app.topic2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import apiconfig.RemoteApi;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.PayAttentionToTagReq;

public class TagAttentionLoader extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber pendingCall;

    public DisposableResourceSubscriber sendAttention(int tagId, boolean attention, ResponseCallback callback) {
        // The request carries the session check code and user id, plus the tag id and the
        // attention flag; the caller owns the returned subscriber and decides whether to dispose
        // it.
        PayAttentionToTagReq req = new PayAttentionToTagReq(UserSession.getInstance().getCheckCode());
        req.setPayAttention(attention);
        req.setTagId(tagId);
        req.setUserId(UserSession.getInstance().getUserId());
        return dataSource.payAttentionToTag(req, callback, view);
    }

    public TagAttentionLoader(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    public void toggleAttention(int tagId, ResponseCallback callback) {
        if (pendingCall != null && !pendingCall.isDisposed()) {
            pendingCall.dispose();
        }
        pendingCall = dataSource.getTagInfo(UserSession.getInstance().getCheckCode(), tagId, UserSession.getInstance().getUserId(), callback, this.view);
    }

    public void attentionTag(int tagId, ResponseCallback callback) {
        // Goes through the RemoteApi singleton rather than the presenter's dataSource.
        RemoteApi.getInstance().getTagSubCategoriesWhenCallWangzuobei(tagId, callback, view);
    }
}
