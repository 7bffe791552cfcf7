/*
 * Handles subscription data with subscription type 1 for the session user. It pages video albums
 * by critical ranking and classroom entries by current ranking, and deletes entries by id. Each
 * call builds a request carrying the session check code and user id and passes it to dataSource
 * with the callback and view, so the outcome reaches the caller only through that callback.
 */
package app.subscription;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;

import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.DeleteUserSubScriptionVideoReq;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionClassroomVideoEntriesV2Req;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionVideoAlbumsV2Req;

public class SubscriptionVideoManager
extends BaseRetrofitPresenter {

    public SubscriptionVideoManager(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * entryIds is sent as one string exactly as given, so the caller decides how several ids are
     * joined; type is passed through unchanged.
     */
    public void deleteEntries(String entryIds, int type, ResponseCallback callback) {
        DeleteUserSubScriptionVideoReq deleteUserSubScriptionVideoReq = new DeleteUserSubScriptionVideoReq(UserSession.getInstance().getCheckCode());
        deleteUserSubScriptionVideoReq.setUserId(UserSession.getInstance().getUserId());
        deleteUserSubScriptionVideoReq.setEntryIds(entryIds);
        deleteUserSubScriptionVideoReq.setType(type);
        dataSource.deleteUserSubScriptionVideo(deleteUserSubScriptionVideoReq, callback, view);
    }

    public void loadAlbums(long criticalRanking, ResponseCallback callback) {
        GetUsersSubScriptionVideoAlbumsV2Req getUsersSubScriptionVideoAlbumsV2Req = new GetUsersSubScriptionVideoAlbumsV2Req(UserSession.getInstance().getCheckCode());
        getUsersSubScriptionVideoAlbumsV2Req.setUserId(UserSession.getInstance().getUserId());
        // A ranking of 0 sends pull direction 0 and anything else sends 1; for example,
        // criticalRanking 12 gives direction 1 with ranking 12.
        int pullDirection = 0;
        if (criticalRanking != 0L) {
            pullDirection = 1;
        }
        getUsersSubScriptionVideoAlbumsV2Req.setPullDirection(pullDirection);
        getUsersSubScriptionVideoAlbumsV2Req.setCriticalRanking(criticalRanking);
        // SubscriptionAlbumLoader sends the same request shape with type 2.
        getUsersSubScriptionVideoAlbumsV2Req.setSubScriptionType(1);
        dataSource.getUsersSubScriptionVideoAlbumsV2(getUsersSubScriptionVideoAlbumsV2Req, callback, view);
    }

    public void loadClassroomEntries(long curRanking, ResponseCallback callback) {
        GetUsersSubScriptionClassroomVideoEntriesV2Req getUsersSubScriptionClassroomVideoEntriesV2Req = new GetUsersSubScriptionClassroomVideoEntriesV2Req(UserSession.getInstance().getCheckCode());
        getUsersSubScriptionClassroomVideoEntriesV2Req.setUserId(UserSession.getInstance().getUserId());
        // Same as loadAlbums: only curRanking 0 gives direction 0.
        int pullDirection = 0;
        if (curRanking != 0L) {
            pullDirection = 1;
        }
        getUsersSubScriptionClassroomVideoEntriesV2Req.setPullDirection(pullDirection);
        getUsersSubScriptionClassroomVideoEntriesV2Req.setCurRanking(curRanking);
        getUsersSubScriptionClassroomVideoEntriesV2Req.setSubScriptionType(1);
        dataSource.getUsersSubScriptionClassroomVideoEntriesV2(getUsersSubScriptionClassroomVideoEntriesV2Req, callback, view);
    }
}
