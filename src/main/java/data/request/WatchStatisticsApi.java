/*
 * Requests the user's watch statistics and more classroom video entry traces for the current
 * session. Only the statistics call is kept in a field, so an unfinished earlier statistics
 * request is disposed before a new one starts.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetMoreClassroomVideoEntryTraceReq;
import net.evmedor.retrofit.bean.req.GetUserWatchVideoStatisticsInfoReq;

import callback.ResponseCallback;

public class WatchStatisticsApi extends BaseRetrofitPresenter {

    /**
     * Holds only the statistics request; trace requests are never stored or disposed.
     */
    private DisposableResourceSubscriber request;

    public WatchStatisticsApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadMoreTrace(ResponseCallback callback) {
        GetMoreClassroomVideoEntryTraceReq req = new GetMoreClassroomVideoEntryTraceReq();
        req.setUserId(UserSession.getInstance().getUserId());
        // Asks for one trace entry per call.
        req.setCount(1);

        dataSource.getMoreClassroomVideoEntryTrace(req, callback, view);
    }

    public void loadWatchStatistics(ResponseCallback callback) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        GetUserWatchVideoStatisticsInfoReq req = new GetUserWatchVideoStatisticsInfoReq(
                UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());

        request =
                dataSource.getUserWatchVideoStatisticsInfo(req, callback, view);
    }
}
