/*
 * Fetches the user's consumption records through the inherited data source and keeps the current
 * request. A new call disposes of any request still running first, so only the latest response
 * reaches its callback.
 */
package app.user.feed;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;

import net.evmedor.retrofit.bean.req.GetUserConsumRecordReq;

public class ConsumRecordService extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber consumRecordCall;

    public ConsumRecordService(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getConsumRecord(GetUserConsumRecordReq req, ResponseCallback responseCallback) {
        // Disposing the earlier subscriber stops a slow previous response from arriving after a
        // newer one.
        if (consumRecordCall != null && !consumRecordCall.isDisposed()) {
            consumRecordCall.dispose();
        }
        consumRecordCall = dataSource.getUserConsumRecord(req, responseCallback, view);
    }

}
