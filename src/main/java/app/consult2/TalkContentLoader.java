/*
 * Requests one page of talk content profile for the session user: 50 items with biz type 1, a talk
 * id and a pull direction. The result arrives through the callback via dataSource.
 */
package app.consult2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;

import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetTalkContentProfileReq;

public class TalkContentLoader
extends BaseRetrofitPresenter {
    
    public TalkContentLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }
    
    public void loadTalkContent(int pullDirection, int talkId, ResponseCallback callback) {
        GetTalkContentProfileReq getTalkContentProfileReq = new GetTalkContentProfileReq(UserSession.getInstance().getCheckCode());
        getTalkContentProfileReq.setCount(50);
        getTalkContentProfileReq.setBizType((byte)1);
        // A talk id of 0 forces pull direction 0 whatever the caller passes; for example,
        // loadTalkContent(1, 0, cb) sends direction 0 with talk id 0.
        if (talkId == 0) {
            pullDirection = 0;
        }
        getTalkContentProfileReq.setPullDirection(pullDirection);
        getTalkContentProfileReq.setTalkId(talkId);
        getTalkContentProfileReq.setUserId(UserSession.getInstance().getUserId());
        dataSource.getTalkContentProfile(getTalkContentProfileReq, callback, view);
    }
}
