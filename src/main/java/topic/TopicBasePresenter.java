/*
 * Base class for presenters that publish to a topic. Subclasses add each publish request's
 * subscriber to pendingRequests. cancelPendingRequests refreshes the publishing view, then
 * disposes and forgets every recorded request before a new publish starts.
 */
package topic;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;

import community2.PublishBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TopicBasePresenter extends BaseRetrofitPresenter {

    //region 成员变量
    private final PublishBasePresenter publishView;

    /**
     * Filled by subclasses after each publish call and emptied by cancelPendingRequests.
     */
    protected List<DisposableResourceSubscriber> pendingRequests = new ArrayList<>();
    //endregion
    public TopicBasePresenter(Context context, PublishBasePresenter view, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
        publishView = view;
    }


    //region 私有方法

    /**
     * 取消之前的网络请求
     */
    void cancelPendingRequests() {
        // The publishing view is refreshed first, even when nothing is pending.
        publishView.refresh();
        if (pendingRequests.size() > 0) {
            for (DisposableResourceSubscriber disposable : pendingRequests) {
                disposable.dispose();
            }
            pendingRequests.clear();
        }
    }
    //endregion
}
