/*
 * Requests the user's subscribed classroom video entries page by page; the caller gives only the
 * cursor, and the pull direction follows from it.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetUsersSubScriptionClassroomVideoEntriesReq;

import callback.ResponseCallback;

public class SubscribedClassroomVideoApi extends BaseRetrofitPresenter {

    public SubscribedClassroomVideoApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadSubscribedClassroomVideos(long curRanking, ResponseCallback callback) {
        GetUsersSubScriptionClassroomVideoEntriesReq req = new GetUsersSubScriptionClassroomVideoEntriesReq(
                UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // Only exactly 0 sends direction 0; any other value, even -1, sends 1, unlike the loaders
        // that test for 0 or below.
        req.setPullDirection(curRanking == 0 ? 0
                                             : 1);
        req.setCurRanking(curRanking);
        dataSource.getUsersSubScriptionClassroomVideoEntries(req, callback, view);
    }
}
