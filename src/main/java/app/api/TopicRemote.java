/*
 * Bridges an AppTopicService to RequestHelper.subscribe for follow and fan queries and user icons.
 * Three methods optionally compose the service Flowable with a LifecycleTransformer. getUserIcons
 * always subscribes to the raw stream.
 */
package app.api;

import apiconfig.ApiClient;
import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import net.evmedor.retrofit.api.AppTopicService;
import request.RequestHelper;
import app.rx.subscriber.DisposableResourceSubscriber;

public class TopicRemote {
    /**
     * Created once from ApiClient and shared by all four methods.
     */
    private final AppTopicService topicService = ApiClient.getInstance().createService
            (AppTopicService.class);

    /**
     * 关注
     *
     * @param userId        当前用户id
     * @param collectUserId 被关注用户ID
     */
    public void focus(String userId, int collectUserId, int focusOrCancel, boolean isremind, ResponseCallback
            callback, LifecycleTransformer lifecycleTransformer) {
        // focusOrCancel and isremind are forwarded untouched. Their meaning is decided by the
        // service, not here.
        io.reactivex.Flowable observable = topicService.focus(userId, collectUserId, focusOrCancel,
                isremind);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * 粉丝
     *
     * @param pageNum    列表页数
     * @param maxPerPage 列表每页大小
     */
    public void getFans
    (int pageNum, int maxPerPage, String userId, ResponseCallback callback,
     LifecycleTransformer lifecycleTransformer) {
        // pageNum, maxPerPage and userId reach the service in a different order from this method's
        // parameters.
        io.reactivex.Flowable observable = topicService.getFans(pageNum, maxPerPage, userId);
        RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer) :
                observable, callback);
    }

    /**
     * 获取关注
     *
     * @param pageNum    列表页数
     * @param maxPerPage 列表每页大小
     */
    public DisposableResourceSubscriber getFocus
    (int pageNum, int maxPerPage, String userId, int iscompany, ResponseCallback callback,
     LifecycleTransformer lifecycleTransformer) {

        // Adds iscompany to the getFans arguments, and unlike getFans returns the subscriber.
        io.reactivex.Flowable observable = topicService.getFocus(pageNum, maxPerPage, userId,
                iscompany);

        return RequestHelper.subscribe(lifecycleTransformer != null ? observable.compose(lifecycleTransformer)
                : observable, callback);
    }

    /**
     * 用户图标
     */
    public void getUserIcons(String code, int userId, ResponseCallback callback) {
        // Takes no transformer, so this subscription is never bound to a caller lifecycle and runs
        // until the stream ends.
        RequestHelper.subscribe(topicService.getUserIcons(code, userId), callback);
    }
}
