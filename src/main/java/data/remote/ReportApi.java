/*
 * Requests pages of the reports filed by the current user. Two endpoints share one request type
 * built from the session check code, user id and paging position.
 */
package data.remote;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetReportListByReporterIdReq;

public class ReportApi extends BaseRetrofitPresenter {

    public ReportApi(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    // 获取举报列表
    public void getReportList(long curNewrow, int pullDirection, ResponseCallback callback) {
        GetReportListByReporterIdReq req = new GetReportListByReporterIdReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurNewrow(curNewrow);
        // Any curNewrow of zero or below, not just 0, resets the pull direction to 0 for a fresh
        // first page.
        req.setPullDirection(curNewrow <= 0 ? 0 : pullDirection);
        dataSource.getReportListByReporterId(req, callback, view);
    }

    public void getReportHistory(long curNewrow, int pullDirection, ResponseCallback callback) {
        GetReportListByReporterIdReq req = new GetReportListByReporterIdReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurNewrow(curNewrow);
        req.setPullDirection(curNewrow <= 0 ? 0 : pullDirection);
        // The request is identical to getReportList but is sent to the V2 endpoint.
        dataSource.getReportListByReporterIdV2(req, callback, view);
    }
}
