/*
 * Pages the session user's subscription data with subscription type 2: video albums keyed by a
 * critical ranking, and classroom video entries keyed by a current ranking. Each method builds a
 * request with the session check code and user id and hands it to dataSource, so results arrive
 * through the callback.
 */
package app.subscription;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;

import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetUsersSubScriptionClassroomVideoEntriesV2Req;
import net.evmedor.retrofit.bean.req.GetUsersSubScriptionVideoAlbumsV2Req;

public class SubscriptionAlbumLoader
extends BaseRetrofitPresenter {
    
    public SubscriptionAlbumLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadAlbums(long criticalRanking, ResponseCallback callback) {
        GetUsersSubScriptionVideoAlbumsV2Req getUsersSubScriptionVideoAlbumsV2Req = new GetUsersSubScriptionVideoAlbumsV2Req(UserSession.getInstance().getCheckCode());
        getUsersSubScriptionVideoAlbumsV2Req.setUserId(UserSession.getInstance().getUserId());
        // A ranking of 0 gives pull direction 0 and any other value gives direction 1. For
        // example, loadAlbums(0L, cb) sends direction 0 with ranking 0, and loadAlbums(37L, cb)
        // sends direction 1 with ranking 37.
        int pullDirection = 0;
        if (criticalRanking != 0L) {
            pullDirection = 1;
        }
        getUsersSubScriptionVideoAlbumsV2Req.setPullDirection(pullDirection);
        getUsersSubScriptionVideoAlbumsV2Req.setCriticalRanking(criticalRanking);
        // SubscriptionVideoManager sends the same album and entry requests with type 1 instead of
        // 2.
        getUsersSubScriptionVideoAlbumsV2Req.setSubScriptionType(2);
        dataSource.getUsersSubScriptionVideoAlbumsV2(getUsersSubScriptionVideoAlbumsV2Req, callback, view);
    }

    public void loadClassroomEntries(long curRanking, ResponseCallback callback) {
        GetUsersSubScriptionClassroomVideoEntriesV2Req getUsersSubScriptionClassroomVideoEntriesV2Req = new GetUsersSubScriptionClassroomVideoEntriesV2Req(UserSession.getInstance().getCheckCode());
        getUsersSubScriptionClassroomVideoEntriesV2Req.setUserId(UserSession.getInstance().getUserId());
        // Same rule as loadAlbums: only a curRanking of 0 sends direction 0.
        int pullDirection = 0;
        if (curRanking != 0L) {
            pullDirection = 1;
        }
        getUsersSubScriptionClassroomVideoEntriesV2Req.setPullDirection(pullDirection);
        getUsersSubScriptionClassroomVideoEntriesV2Req.setCurRanking(curRanking);
        getUsersSubScriptionClassroomVideoEntriesV2Req.setSubScriptionType(2);
        dataSource.getUsersSubScriptionClassroomVideoEntriesV2(getUsersSubScriptionClassroomVideoEntriesV2Req, callback, view);
    }
}
