/*
 * Handles the current user's visit trace. One method deletes entries by id, and the other loads
 * further classroom video entries older than a given visit time, ten at a time.
 */
package data.remote;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.DeleteUserVisitTraceReq;
import net.evmedor.retrofit.bean.req.GetMoreClassroomVideoEntryTraceReq;

public class VisitTraceApi extends BaseRetrofitPresenter {

    public VisitTraceApi(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    public void deleteVisitTrace(String entryId, ResponseCallback callback) {
        DeleteUserVisitTraceReq req = new DeleteUserVisitTraceReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // The single entryId string is sent as the entryIds field unchanged.
        req.setEntryIds(entryId);
        dataSource.deleteUserVisitTrace(req, callback, view);
    }

    public void loadMoreVideoTraces(String latestVisitTime, ResponseCallback resposeCB) {
        // Unlike the delete request, this one is built without the session check code.
        GetMoreClassroomVideoEntryTraceReq req = new GetMoreClassroomVideoEntryTraceReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setLatestVisitTime(latestVisitTime);
        // Each load asks for ten entries, continuing from latestVisitTime.
        req.setCount(10);
        dataSource.getMoreClassroomVideoEntryTrace(req, resposeCB, view);
    }
}
