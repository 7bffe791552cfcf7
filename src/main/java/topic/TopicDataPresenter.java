/*
 * Three topic loaders. Each passes the session user id and the caller's callback to a different
 * tag query on the data source: loadTopicList calls getTagsForTopicResourceOnlyApp,
 * loadTopicDetail calls getTagsForForwardTopicSharingOnlyApp, and loadTopicComments calls
 * getTagsForTopicSharingOnlyApp.
 */
package topic;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

public class TopicDataPresenter extends BaseRetrofitPresenter {
    public TopicDataPresenter(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * 拉取话题列表
     * @param callback -- {@link ResponseCallback}
     */
    public void loadTopicList(ResponseCallback callback) {
        dataSource.getTagsForTopicResourceOnlyApp(UserSession.getInstance().getUserId(),callback,view);
    }

    /**
     * 拉取话题详情
     * @param callback - {@link ResponseCallback}
     */
    public void loadTopicDetail(ResponseCallback callback) {
        dataSource.getTagsForForwardTopicSharingOnlyApp(UserSession.getInstance().getUserId(),callback,view);
    }


    /**
     * 拉取话题讨论数据
     * @param callback - {@link ResponseCallback}
     *
     */
    public void loadTopicComments(ResponseCallback callback) {
        dataSource.getTagsForTopicSharingOnlyApp(UserSession.getInstance().getUserId(),callback,view);
    }
}
