/*
 * Data calls for attaching resources to a topic. Loading resource types, loading resources of one
 * category, and submitting a link go straight to the data source. The two publish methods first
 * run cancelPendingRequests, which refreshes the view and disposes earlier publishes. They then
 * record the new subscriber so that the next publish can cancel it.
 */
package topic;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import community2.PublishBasePresenter;

import json.JsonUtils;

import net.evmedor.retrofit.bean.req.TopicResourcePublishReq;

import callback.ResponseCallback;

/**
 * 话题页面的资源上传
 */

public class TopicResourcePresenter extends TopicBasePresenter {


    public TopicResourcePresenter(Context context,
                                  PublishBasePresenter view,
                                  LifecycleTransformer lifecycleTransformer) {
        super(context,view,lifecycleTransformer);
    }

    /**
     * 拉取话题可选择的资源类型
     * @param callback -- {@link ResponseCallback}
     */
    public void loadResourceTypes(ResponseCallback callback) {
        dataSource.getRegularMatchString(callback,view);
    }

    /**
     * 根据分类id拉取资源数据
     * @param attachTypeId -- 分类id
     * @param callback -- {@link ResponseCallback}
     */
    public void loadResourcesByType(int attachTypeId, ResponseCallback callback) {
        // Sends the session check code, the category id and the session user id.
        dataSource.getTopicResourceInfo(UserSession.getInstance().getCheckCode(),
                attachTypeId,
                UserSession.getInstance().getUserId(),
                callback,view);
    }

    /**
     * 提交超链接给后台存储
     * @param title - 链接的标题
     * @param url   - 超链接的url地址
     * @param callback - {@link ResponseCallback}
     */
    public void submitResourceLink(String title, String url, ResponseCallback callback) {
        // The title and url are passed unchanged to likeTopicReply.
        dataSource.likeTopicReply(title, url, callback,view);
    }

    /**
     * 发布话题资源
     * @param req       -- {@link TopicResourcePublishReq}
     * @param callback  -- {@link ResponseCallback}
     */
    public void publishTopicResource(TopicResourcePublishReq req, ResponseCallback callback) {
        cancelPendingRequests();
        DisposableResourceSubscriber disposable = dataSource.addTopicResource(req, callback,view);
        pendingRequests.add(disposable);
    }

    public void publishTopicResourceOfType(TopicResourcePublishReq req,int type,ResponseCallback callback){
        cancelPendingRequests();
        // Unlike publishTopicResource, the request is sent as a JSON string from JsonUtils,
        // together with the session check code and the type, through updateTopicResource.
        DisposableResourceSubscriber disposable = dataSource.updateTopicResource(UserSession.getInstance().getCheckCode(),JsonUtils.toJson(req),type,callback,view);
        pendingRequests.add(disposable);
    }
}
