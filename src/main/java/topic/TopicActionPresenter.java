/*
 * Exposes one fetch of the selectable topic actions. It is sent through the data source's
 * getResourcePublishRule, and the result arrives on the caller's callback.
 */
package topic;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;

import callback.ResponseCallback;

public class TopicActionPresenter extends BaseRetrofitPresenter {

    public TopicActionPresenter(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }


    /**
     * 拉取话题动作可选列表
     * @param callback - {@link ResponseCallback}
     */
    public void fetchTopicAction(ResponseCallback callback) {
        dataSource.getResourcePublishRule(callback,view);
    }
}
