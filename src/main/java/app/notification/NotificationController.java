/*
 * Forwards notification requests to dataSource, filling in the session user id, and most calls
 * pass the presenter's view as the last argument. loadUnread and loadNotifications keep the handle
 * each returns. Starting either one disposes any still-pending request from both. The other
 * methods keep no handle, so nothing here can cancel them.
 */
package app.notification;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetNotificationReq;

import callback.ResponseCallback;

public class NotificationController extends BaseRetrofitPresenter {
    /**
     * Handle of the latest loadNotifications request; loadUnread disposes it and sets it to null.
     */
    private DisposableResourceSubscriber notificationDisposable;
    /**
     * Handle of the latest loadUnread request; loadNotifications disposes it and sets it to null.
     */
    private DisposableResourceSubscriber unreadDisposable;

    public NotificationController(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * Passes null where most other calls pass view.
     */
    public void loadCategory(int categoryId, String name, ResponseCallback callback) {
        dataSource.getLatestCategoryNotification(
                UserSession.getInstance().getUserId(),
                categoryId,
                name,
                callback,
                null
        );
    }

    public void loadUnreadCount(String name, ResponseCallback callback) {
        dataSource.deleteNotification(
                UserSession.getInstance().getUserId(),
                name,
                callback,
                view
        );
    }

    public void loadUnread(String name, ResponseCallback callback) {
        // Each earlier request is disposed only while still live; the null checks cover the first
        // call, before any handle exists.
        if (unreadDisposable != null && !unreadDisposable.isDisposed()) {
            unreadDisposable.dispose();
        }
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
            notificationDisposable = null;
        }
        // The new handle replaces the old one, so the next loadUnread or loadNotifications call
        // can cancel it.
        unreadDisposable = dataSource.setMessageRead(
                UserSession.getInstance().getUserId(),
                name,
                callback,
                view
        );
    }

    public void loadNotificationPage(int categoryId, ResponseCallback callback) {
        dataSource.setMessagesReadByCategory(
                UserSession.getInstance().getUserId(),
                categoryId,
                callback,
                view
        );
    }

    public void loadNotificationIds(String name, ResponseCallback callback) {
        dataSource.setNotificationRead(
                UserSession.getInstance().getUserId(),
                name,
                callback
        );
    }

    public void loadNotificationsByType(int type, int categoryId, ResponseCallback callback) {
        dataSource.setNotificationsRead(
                UserSession.getInstance().getUserId(),
                type,
                categoryId,
                callback
        );
    }

    public void loadNotifications(int categroyType, int customerId, String unreadIds, ResponseCallback callback) {
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
        }
        if (unreadDisposable != null && !unreadDisposable.isDisposed()) {
            unreadDisposable.dispose();
            unreadDisposable = null;
        }
        // Asks for 50 items for customerId, carrying the unread ids and category type;
        // NotificationQuery builds the same request with 20.
        GetNotificationReq req = new GetNotificationReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setId(customerId);
        req.setCount(50);
        req.setUnReadIds(unreadIds);
        req.setCategroyType(categroyType);
        notificationDisposable = dataSource.getMoreNotificationMessage(
                req,
                callback,
                view
        );
    }

    /**
     * Same request as loadNotifications but without unread ids, and it neither tracks nor cancels
     * any pending request.
     */
    public void loadReadNotifications(int categroyType, int customerId, ResponseCallback callback) {
        GetNotificationReq req = new GetNotificationReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setId(customerId);
        req.setCount(50);
        req.setCategroyType(categroyType);
        dataSource.getMoreNotificationsByCategory(
                req,
                callback,
                view
        );
    }
}
