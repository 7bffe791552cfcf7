/*
 * Forwards to dataSource.setNotificationsRead and getMessageCategoryList with a user id supplied
 * by the caller rather than taken from the session; only the second call passes the presenter's
 * view.
 */
package app.notification;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;

import callback.ResponseCallback;

public class NotificationMarker extends BaseRetrofitPresenter {
    public NotificationMarker(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void markNotifications(int userId, int type, int categoryId, ResponseCallback callback) {
        dataSource.setNotificationsRead(userId, type, categoryId, callback);
    }

    /**
     * The reply and the replies to it that a reply notification points at.
     */
    public void getMessageByReplyId(int userId, int replyId, int replyType, ResponseCallback callback) {
        // The caller's userId goes through unchanged, and the result is bound to the presenter's
        // view.
        dataSource.getMessageCategoryList(userId, replyId, replyType, callback, view);
    }
}
