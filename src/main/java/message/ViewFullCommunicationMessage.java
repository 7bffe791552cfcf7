/*
 * Sends a request to view the full communication messages between a viewing user and a viewed user
 * for a job and record. viewFullCommunication builds the request with the session's check code,
 * sets the four ids, and hands it to the inherited dataSource with the caller's callback and the
 * inherited view.
 */
package message;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.ViewFullCommunicationMessageReq;

public class ViewFullCommunicationMessage extends BaseRetrofitPresenter {

    public ViewFullCommunicationMessage(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    /**
     * 请求查看全部沟通消息
     */
    public void viewFullCommunication(int viewUserId, int beViewedUserId, int jobId, int criticalRecordId, ResponseCallback callback) {
        ViewFullCommunicationMessageReq req = new ViewFullCommunicationMessageReq(UserSession.getInstance().getCheckCode());
        req.setViewUserId(viewUserId);
        req.setBeViewedUserId(beViewedUserId);
        req.setJobId(jobId);
        req.setCriticalRecordId(criticalRecordId);

        dataSource.viewFullCommunicationMessage(req, callback, view);


    }


}
