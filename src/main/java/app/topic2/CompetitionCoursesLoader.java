/*
 * Loads competition courses and keeps the latest request in pendingCall, so each new load first
 * disposes an earlier request that is still active.
 */
package app.topic2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetCGCompetitionCoursesReq;

public class CompetitionCoursesLoader extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber pendingCall;

    public void load(long ranking, ResponseCallback callback) {
        if (pendingCall != null && !pendingCall.isDisposed()) {
            pendingCall.dispose();
        }

        // The request carries the session check code, a constant count of 10 and the caller's
        // ranking unchanged.
        GetCGCompetitionCoursesReq req = new GetCGCompetitionCoursesReq(UserSession.getInstance().getCheckCode());
        req.setCount(10);
        req.setRanking(ranking);
        pendingCall = dataSource.getCgCompetitionCourses(req, callback, view);
    }

    public CompetitionCoursesLoader(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }
}
