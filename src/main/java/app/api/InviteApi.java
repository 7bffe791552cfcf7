package app.api;

import apiconfig.ApiClient;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.AppInviteService;
import callback.ResponseCallback;
import request.RequestHelper;

/**
 * Wrappers over AppInviteService's check-in, novice-task and invitation-earnings endpoints. Each
 * takes the check code (sent as the "code" header) and the query values in the service's order;
 * the ints are not checked, so callers must keep that order.
 */
public class InviteApi {

    private final AppInviteService inviteService = ApiClient.getInstance().createService(AppInviteService.class);

    /**
     * Records today's check-in: the study money it earns, the reward day and the check-in id.
     */
    public DisposableResourceSubscriber addUserSigninRecord(String code, int userId, int studyMoney, int rewardDay,
                                                            int signinId, ResponseCallback responseCallback,
                                                            LifecycleTransformer lifecycleTransformer) {
        return send(inviteService.addUserSigninRecord(code, userId, studyMoney, rewardDay, signinId),
                responseCallback, lifecycleTransformer);
    }

    /**
     * A page of the user's invitation earnings: at most count lines after the curRanking cursor.
     */
    public DisposableResourceSubscriber getInviteUserEarningsDetailsList(String code, int userId, int count,
                                                                         int curRanking, ResponseCallback responseCallback,
                                                                         LifecycleTransformer lifecycleTransformer) {
        return send(inviteService.getInviteUserEarningsDetailsList(code, userId, count, curRanking),
                responseCallback, lifecycleTransformer);
    }

    /**
     * This month's invitation earnings ranking: at most count lines after the curRanking cursor,
     * with the user's own line.
     */
    public DisposableResourceSubscriber getInviteUserMonthEarningsRankList(String code, int userId, int count,
                                                                           int curRanking, ResponseCallback responseCallback,
                                                                           LifecycleTransformer lifecycleTransformer) {
        return send(inviteService.getInviteUserMonthEarningsRankList(code, userId, count, curRanking),
                responseCallback, lifecycleTransformer);
    }

    /**
     * The check-in reward table; it takes no user.
     */
    public DisposableResourceSubscriber getSigninStudyMoneyInfo(ResponseCallback responseCallback,
                                                                LifecycleTransformer lifecycleTransformer) {
        return send(inviteService.getSigninStudyMoneyInfo(), responseCallback, lifecycleTransformer);
    }

    public DisposableResourceSubscriber getUserCurrentDayPublishTopicAndReplyCount(String code, int userId,
                                                                                   ResponseCallback responseCallback,
                                                                                   LifecycleTransformer lifecycleTransformer) {
        return send(inviteService.getUserCurrentDayPublishTopicAndReplyCount(code, userId),
                responseCallback, lifecycleTransformer);
    }

    public DisposableResourceSubscriber getUserNoviceTaskInfo(String code, int userId,
                                                              ResponseCallback responseCallback,
                                                              LifecycleTransformer lifecycleTransformer) {
        return send(inviteService.getUserNoviceTaskInfo(code, userId), responseCallback, lifecycleTransformer);
    }

    /**
     * Claims the study money of novice task id (of the given type) for the user.
     */
    public DisposableResourceSubscriber updateUserNoviceTaskStudyMoney(String code, int id, int userId, int type,
                                                                       ResponseCallback responseCallback,
                                                                       LifecycleTransformer lifecycleTransformer) {
        return send(inviteService.updateUserNoviceTaskStudyMoney(code, id, userId, type),
                responseCallback, lifecycleTransformer);
    }

    /** A null transformer leaves the request unbound to any lifecycle. */
    private static DisposableResourceSubscriber send(Flowable observable, ResponseCallback callback,
                                                     LifecycleTransformer lifecycleTransformer) {
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, callback);
    }
}
