package app.publishdata;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.ForwardTopicReq;

/**
 * Sends a forward of a topic, resource, news or course into the community.
 */
public class PublishRepository extends BaseRetrofitPresenter {

    public PublishRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * contentTags are the system tag ids and customTags the custom tag names, each comma-joined.
     */
    public void forward(String content, int forwardTopicId, byte forwardType, String contentTags, String customTags, ResponseCallback callback) {
        ForwardTopicReq req = new ForwardTopicReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setContent(content);
        req.setForwardTopicId(forwardTopicId);
        req.setForwardType(forwardType);
        req.setContentTagArrs(contentTags);
        req.setCustomContentTagArrs(customTags);
        dataSource.forwardTopic(req, callback, view);
    }
}
