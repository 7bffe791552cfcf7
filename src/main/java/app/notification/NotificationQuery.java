/*
 * Builds notification requests for the session user and forwards them to dataSource. It mirrors
 * part of NotificationController but asks for 20 items per request and keeps no handles. Calls
 * made here can therefore overlap, and a later call never cancels an earlier one.
 */
package app.notification;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetNotificationReq;

import callback.ResponseCallback;

public class NotificationQuery extends BaseRetrofitPresenter {
    public NotificationQuery(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void queryUnreadCount(String name, ResponseCallback callback) {
        dataSource.deleteNotification(
                UserSession.getInstance().getUserId(),
                name,
                callback,
                view
        );
    }

    /**
     * Asks for 20 items for customerId, with the given unread ids and category type.
     */
    public void queryUnread(int categroyType, int customerId, String unReadIds, ResponseCallback callback) {
        GetNotificationReq req = new GetNotificationReq();
        req.setCategroyType(categroyType);
        req.setCount(20);
        req.setId(customerId);
        req.setUnReadIds(unReadIds);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getMoreNotificationMessage(
                req,
                callback,
                view
        );
    }

    public void queryNotificationIds(String name, ResponseCallback callback) {
        dataSource.setNotificationRead(
                UserSession.getInstance().getUserId(),
                name,
                callback
        );
    }

    public void queryNotificationsByType(int type, int categoryId, ResponseCallback callback) {
        dataSource.setNotificationsRead(
                UserSession.getInstance().getUserId(),
                type,
                categoryId,
                callback
        );
    }

    /**
     * The categoryId argument goes into the request's id field, where queryUnread puts customerId,
     * and no unread ids are sent.
     */
    public void queryReadNotifications(int categroyType, int categoryId, ResponseCallback callback) {
        GetNotificationReq req = new GetNotificationReq();
        req.setCategroyType(categroyType);
        req.setCount(20);
        req.setId(categoryId);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getMoreNotificationsByCategory(
                req,
                callback,
                view
        );
    }
}
