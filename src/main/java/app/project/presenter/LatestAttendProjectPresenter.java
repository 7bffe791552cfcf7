/*
 * Loads ten-item pages of the session user's recently attended or recently published projects.
 * Both loaders build their request from the session check code and user id and store the data
 * source's subscriber in one shared field. Because the field is shared, starting either load
 * disposes whichever request of either kind is still running.
 */
package app.project.presenter;

import android.content.Context;

import callback.ResponseCallback;
import app.rx.subscriber.DisposableResourceSubscriber;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.bean.req.GetLatestAttendProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.req.GetLatestPublishProjectListDataByUserIdReq;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

public class LatestAttendProjectPresenter extends BaseRetrofitPresenter{
    /**
     * Shared by both loaders, so an attended-list call cancels a publish-list request still in
     * flight, and the reverse.
     */
    private DisposableResourceSubscriber pendingRequest;
    public LatestAttendProjectPresenter(Context c, LifecycleTransformer t) {
        super(c, t);
    }
    //获取最近参加的项目列表
    public void loadLatestAttendProjects(int pullDirection, long curRanking, byte listType, ResponseCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        GetLatestAttendProjectListDataByUserIdReq req = new GetLatestAttendProjectListDataByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10); //拉取条目数
        req.setCurRanking(curRanking); //第一条为0
        // The caller's listType byte is passed through unchanged; the publish loader always sends
        // 0.
        req.setListType(listType);
        // When curRanking is 0 the direction is sent as 0 whatever the caller passed; otherwise
        // the caller's value is used.
        req.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        pendingRequest = dataSource.getLatestAttendProjectListDataByUserId(
                req
                , callback
                , view
        );
    }
    //获取最近发布的项目列表
    public void loadLatestPublishProjects(int pullDirection, long curRanking, ResponseCallback callback){
        // Disposes whatever the shared field holds, even an attended-list request.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        GetLatestPublishProjectListDataByUserIdReq req = new GetLatestPublishProjectListDataByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCount(10); //拉取条目数
        req.setCurRanking(curRanking); //第一条为0
        req.setPullDirection(curRanking == 0 ? 0 : pullDirection);
        // The publish list always uses list type 0.
        req.setListType((byte)0);
        pendingRequest = dataSource.getLatestPublishProjectListDataByUserId(
                req
                , callback
                , view
        );
    }
}
