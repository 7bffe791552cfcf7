package app.share;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.session.UserSession;
import app.topic2.MiniProgramCodeLoader;
import callback.ResponseCallback;

/**
 * The invitation income page's requests: the inviter's earnings, and the mini-program code that
 * carries the invite code (with its access token) as MiniProgramCodeLoader fetches them.
 */
public class ShareApi extends MiniProgramCodeLoader {

    public ShareApi(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    /**
     * Twenty earnings after the given ranking; 0 starts from the newest.
     */
    public void getEarnings(int curRanking, ResponseCallback callback) {
        dataSource.getInviteUserEarningsDetailsList(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), 20, curRanking, callback, view);
    }
}
