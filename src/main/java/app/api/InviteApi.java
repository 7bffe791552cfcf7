package app.api;

import apiconfig.ApiClient;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.AppInviteService;
import callback.ResponseCallback;
import request.RequestHelper;

/**
 * Wrappers over AppInviteService that take plain values rather than request objects, so nothing
 * here adds a header map. Every argument goes to the service in the order given.
 */
public class InviteApi {

    private final AppInviteService inviteService = ApiClient.getInstance().createService(AppInviteService.class);

    public DisposableResourceSubscriber addUserSigninRecord(String userId,
                                                            int siginInUserId,
                                                            int invitedUserId,
                                                            int siginInMonth,
                                                            int signInType,
                                                            ResponseCallback responseCallback,
                                                            LifecycleTransformer lifecycleTransformer) {
        // The four ints after userId are passed by position. Swapping siginInUserId,
        // invitedUserId, siginInMonth or signInType still compiles, so the order must match the
        // service signature exactly.
        Flowable observable = inviteService.addUserSigninRecord(userId, siginInUserId, invitedUserId, siginInMonth, signInType);
        // A null transformer leaves the request unbound to any lifecycle.
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getInviteUserEarningsDetailsList(String userId,
                                                                         int siginInMonth,
                                                                         int pageIndex,
                                                                         int pageSize,
                                                                         ResponseCallback responseCallback,
                                                                         LifecycleTransformer lifecycleTransformer) {
        // siginInMonth precedes pageIndex and pageSize here. Paging values are forwarded
        // unchecked, so zero or negative values reach the service as given.
        Flowable observable = inviteService.getInviteUserEarningsDetailsList(userId, siginInMonth, pageIndex, pageSize);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getInviteUserMonthEarningsRankList(String userId,
                                                                           int page,
                                                                           int siginInMonth,
                                                                           int pageSize,
                                                                           ResponseCallback responseCallback,
                                                                           LifecycleTransformer lifecycleTransformer) {
        // The order here is page, siginInMonth, pageSize. In getInviteUserEarningsDetailsList the
        // month comes before the page index. All are ints, so a mixed-up call compiles and sends
        // the wrong values.
        Flowable observable = inviteService.getInviteUserMonthEarningsRankList(userId, page, siginInMonth, pageSize);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getSigninStudyMoneyInfo(ResponseCallback responseCallback,
                                                                LifecycleTransformer lifecycleTransformer) {
        // Unlike its neighbours, this takes no user or month, so only the callback and the
        // transformer vary.
        Flowable observable = inviteService.getSigninStudyMoneyInfo();
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getUserCurrentDayPublishTopicAndReplyCount(String userId,
                                                                                   int siginInMonth,
                                                                                   ResponseCallback responseCallback,
                                                                                   LifecycleTransformer lifecycleTransformer) {
        // userId is a String while siginInMonth is an int. Both are forwarded without validation.
        Flowable observable = inviteService.getUserCurrentDayPublishTopicAndReplyCount(userId, siginInMonth);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber getUserNoviceTaskInfo(String userId,
                                                              int siginInMonth,
                                                              ResponseCallback responseCallback,
                                                              LifecycleTransformer lifecycleTransformer) {
        // This has the same two arguments as the call above but is routed to
        // getUserNoviceTaskInfo.
        Flowable observable = inviteService.getUserNoviceTaskInfo(userId, siginInMonth);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }


    public DisposableResourceSubscriber updateUserNoviceTaskStudyMoney(String userId,
                                                                       int siginInUserId,
                                                                       int columnId,
                                                                       int siginInMonth,
                                                                       ResponseCallback responseCallback,
                                                                       LifecycleTransformer lifecycleTransformer) {
        // columnId sits between siginInUserId and siginInMonth. Like the rest, these ints are
        // forwarded without checks.
        Flowable observable = inviteService.updateUserNoviceTaskStudyMoney(userId, siginInUserId, columnId, siginInMonth);
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        return RequestHelper.request(observable, responseCallback);
    }
}
