/*
 * Builds the session-stamped requests for a user's topic lists and works, and for sticking or
 * unsticking a topic, then hands each one to the inherited data source. Each request carries the
 * session check code and user id. The list calls anchor paging on either a creation time or a
 * ranking. No subscriber is kept, so these calls cannot be cancelled from here.
 */
package app.user.feed;

import android.content.Context;
import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetTopicsListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetUserWorksListReq;
import net.evmedor.retrofit.bean.req.StickyTopicByHostTypeReq;

public class TopicsService extends BaseRetrofitPresenter {

    public TopicsService(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getTopicsByUser(int userId, String time, int direct, ResponseCallback callback) {
        GetTopicsListByUserIdReq req = new GetTopicsListByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setSearchUserId(userId);
        req.setOperateUserId(UserSession.getInstance().getUserId());
        req.setCurCreationTime(time);
        // An empty or null time marks a first load, so direction 0 is sent no matter what direct
        // is.
        req.setPullDirection(TextUtils.isEmpty(time) ? 0 : direct);

        dataSource.getTopicsListByUserId(req, callback, view);
    }

    public void getTopicsByType(int userId, String time, int direct, int type, ResponseCallback callback) {
        GetTopicsListByUserIdReq req = new GetTopicsListByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setSearchUserId(userId);
        req.setOperateUserId(UserSession.getInstance().getUserId());
        req.setCurCreationTime(time);
        // The type is cast to byte, so values outside -128..127 wrap before they are sent.
        req.setSearchTopicType((byte) type);
        req.setPullDirection(TextUtils.isEmpty(time) ? 0 : direct);

        // This uses getAllTopicsByUserId, while getTopicsByUser uses getTopicsListByUserId, even
        // though both build the same request type.
        dataSource.getAllTopicsByUserId(req, callback, view);
    }

    public void getUserWorks(int userId, long top, int direction, ResponseCallback callback) {
        GetUserWorksListReq req = new GetUserWorksListReq(UserSession.getInstance().getCheckCode());
        req.setSearchUserId(userId);
        req.setOperateUserId(UserSession.getInstance().getUserId());
        req.setCurRanking(top);
        // Here the anchor is a ranking, so a top of 0 forces direction 0.
        req.setPullDirection(top == 0 ? 0 : direction);

        dataSource.getUserWorksList(req, callback, view);
    }

    /**
     * The session user is the one who sets the sticky state, for the given host type and topic.
     */
    public void setStickyTopic(int hostType, int topicId, boolean isStick, ResponseCallback callback) {
        StickyTopicByHostTypeReq req = new StickyTopicByHostTypeReq(UserSession.getInstance().getCheckCode());
        req.setSticky(isStick);
        req.setTopicId(topicId);
        req.setHostType(hostType);
        req.setUserId(UserSession.getInstance().getUserId());

        dataSource.stickyTopicByHostType(req, callback, view);
    }

}
