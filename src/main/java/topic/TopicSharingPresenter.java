/*
 * Publishes a topic sharing through the data source's addTopicSharing. Each publish first runs
 * cancelPendingRequests, which refreshes the publishing view and disposes any earlier publish
 * still recorded. It then records its own subscriber in pendingRequests so the next publish can
 * cancel it.
 */
package topic;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;

import community2.PublishBasePresenter;

import net.evmedor.retrofit.bean.req.TopicSharingPublishReq;

import callback.ResponseCallback;

public class TopicSharingPresenter extends TopicBasePresenter {
    public TopicSharingPresenter(Context context,
                                 PublishBasePresenter view,
                                 LifecycleTransformer lifecycleTransformer) {
        super(context,view,lifecycleTransformer);

    }

    /**
     * 发布话题分享
     * @param req       -- {@link TopicSharingPublishReq}
     * @param callback -- {@link ResponseCallback}
     */
    public void publishTopicSharing(TopicSharingPublishReq req, ResponseCallback callback) {
        cancelPendingRequests();
        DisposableResourceSubscriber disposable = dataSource.addTopicSharing(req, callback,view);
        pendingRequests.add(disposable);
    }
}
