/*
 * Presenter for one category of push messages shown in a RecyclerView. It pages the list from the
 * server in both directions, marks messages read or deletes them, and keeps the two local caches
 * and the session's unread total in step. Loads use the first or last adapter item's id as a
 * cursor, so setupList must run before loadNewer, loadOlder or markAllRead. onNewIntent sets the
 * category that every query sends. The presenter registers with the AppDataManager bus to receive
 * click-read and delete events, and each local change posts a bus event so other message screens
 * can follow.
 */
package app.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.reply.PushMessageAdapter;
import app.community.reply.PushMessageRouter;
import app.database.CommunityMsgReadCache;
import app.database.PushMessageDao;
import app.dialog2.HintView;
import event.MessageTrackEvent;
import json.JsonUtils;
import app.list.view.ReplyView;
import callback.ResponseCallback;
import app.notification.NotificationQuery;
import app.session.UserSession;
import app.util.ListUtils;

import com.hwangjr.rxbus.thread.EventThread;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.PushData;
import net.evmedor.retrofit.bean.res.PushMessage;

/**
 * 推送消息
 */
public class PushMessagePresenter extends FragmentPresenter {

    private final ReplyView view;
    private final NotificationQuery repository;
    private final HintView actionPopup;
    /**
     * Category sent with every query. It stays 0 until onNewIntent reads the "categoryType" extra,
     * and category 34 never changes the session unread total.
     */
    private int categoryType;

    /**
     * readCache holds message rows that are deleted or marked read one at a time or by category.
     * pushCache holds per-category unread ids, which loadNewer sends and then clears, and the read
     * ids recorded when a message is clicked.
     */
    private final PushMessageDao readCache;
    private final CommunityMsgReadCache pushCache;

    private PushMessageAdapter mAdapter;


    public PushMessagePresenter(ReplyView view) {
        super(view);
        this.view = view;
        repository = new NotificationQuery(context, view.bindToLifecycle());
        readCache = new PushMessageDao(context);
        pushCache = new CommunityMsgReadCache(context);
        actionPopup = new HintView(context, view.getRootView());
        // Tapping the popup's item deletes the message the popup was shown for.
        actionPopup.setOnItemClickListener(this::deleteSelected);
        // Registering lets the @Subscribe methods below receive bus events; onDestroyed
        // unregisters again.
        AppDataManager.getInstance().register(this);
    }

    /**
     * Returns the id of the first item (head true) or the last item as a paging cursor, or 0 when
     * the list is empty, as on the first load. loadNewer inserts at index 0, so the head is the
     * newest loaded message.
     */
    private int getEdgeMessageId(boolean head) {
        if (mAdapter.getItemCount() == 0) return 0;
        if (head)
            return mAdapter.getItem(0).getId();
        else {
            return mAdapter.getItem(mAdapter.getItemCount() - 1).getId();
        }
    }

    /**
     * 设置item
     */
    public void setupList(RecyclerView recyclerView) {
        mAdapter = new PushMessageAdapter(context);
        mAdapter.setOnItemClickListener(this::onItemClick);
        mAdapter.setOnItemLongClickListener(this::onItemLongClick);
        recyclerView.setAdapter(mAdapter);
    }

    private void onItemClick(View view, int position) {
        // The fast-click guard drops repeated taps so the router does not run twice for one
        // message.
        if (requestGuard.isFastClick("mAdapter item click"))
            return;
        PushMessage message = mAdapter.getItem(position);
        PushMessageRouter.handlePushMessage(context, message);
    }

    private boolean onItemLongClick(View view, int position) {
        if (requestGuard.isFastClick("longClick show popup"))
            return false;
        PushMessage message = mAdapter.getItem(position);
        // setup menu
        actionPopup.setMessageId(message.getId());
        actionPopup.setPosition(position);
        actionPopup.setUnread(!message.isHasReaded());
        actionPopup.show();
        // Returning false leaves the long click unconsumed.
        return false;
    }

    private void deleteSelected() {
        // A deleted unread message lowers the unread total by 1, and a read one by 0.
        deleteMessage(String.valueOf(actionPopup.getMessageId()), actionPopup.isUnread() ? 1 : 0);
        actionPopup.dismiss();
    }

    /**
     * 删除消息
     * @param messageId 推送消息id
     */
    private void deleteMessage(String messageId, int unreadCount) {
        // An empty id sends no request.
        if (TextUtils.isEmpty(messageId))
            return;
        repository.queryUnreadCount(messageId, new ResponseCallback() {
            @Override
            public void onSuccess(Response o) {
                // The list, cache and counter change only after the response passes the code
                // check, so a failed delete leaves them as they were.
                if (CommonActions.handleResponseCode(context, o)) {
                    mAdapter.removeMessagesById(messageId);
                    readCache.deleteMessages(messageId);
                    adjustUnreadCount(-unreadCount);
                    AppDataManager.getInstance().post("community_msg_delete_message", messageId);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    /**
     * 全部已读
     */
    public void markAllRead() {
        if (mAdapter.getItemCount() == 0)
            return;
        // Sends the head item's id with the category. The response data is parsed as the number of
        // messages that became read, e.g. "5" lowers the session total by 5; a non-numeric value
        // makes Integer.parseInt throw.
        repository.queryNotificationsByType(mAdapter.getItem(0).getId(), categoryType, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(Response o) {
                if (CommonActions.handleResponseCode(context, o)) {
                    for (PushMessage temp : mAdapter.getItems())
                        temp.setHasReaded(true);
                    // The payload lets the adapter redraw only the read state of each row rather
                    // than rebinding it fully.
                    mAdapter.notifyItemRangeChanged(0
                            , mAdapter.getItemCount()
                            , "payload_refresh_had_read");
                    if (categoryType != 34)
                        adjustUnreadCount(-Integer.parseInt(o.getData()));
                    readCache.markCategoryAsRead(categoryType);
                    AppDataManager.getInstance().post("community_msg_set_message_read_by_category", categoryType);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    @Override
    public void onNewIntent(Intent data) {
        super.onNewIntent(data);
        categoryType = data.getIntExtra("categoryType", 0);
    }

    /**
     * 加载消息
     */
    public void loadNewer() {
        // The ids read here are the same ones cleared on success, so ids that pushCache records
        // while the request is in flight are kept for the next load.
        final String unreadIds = pushCache.getUnreadIdsByType(categoryType);
        repository.queryUnread(categoryType
                , getEdgeMessageId(true)
                , unreadIds
                , new ResponseCallback() {
                    @Override
                    public void onStart() {
                        view.setReplyCount(View.GONE);
                        view.setReplyPosition(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure. If the list is still empty, the
                        // callback's success flag picks which of the two views is made visible.
                        view.showEmpty();
                        if (mAdapter.getItemCount() == 0) {
                            if (success)
                                view.setReplyCount(View.VISIBLE);
                            else
                                view.setReplyPosition(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Response o) {
                        if (CommonActions.handleResponseCode(context, o)) {
                            pushCache.markReadByIds(unreadIds);
                            PushData data = JsonUtils.fromJson(o.getData(), PushData.class);
                            if (data != null && ListUtils.isNotEmpty(data.getList())) {
                                if (mAdapter.getItemCount() > 0) {
                                    // 移除历史数据中的重复项
                                    for (int i = mAdapter.getItemCount() - 1; i >= 0; i--) {
                                        for (PushMessage message : data.getList()) {
                                            if (message.getId() == mAdapter.getItem(i).getId()) {
                                                mAdapter.removeItem(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                mAdapter.insertItems(0, data.getList());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonActions.showNetworkError(context, message);
                    }
                });
    }

    /**
     * 加载更多
     */
    public void loadOlder() {
        // Sends the last item's id as the cursor for the next, older page.
        repository.queryReadNotifications(categoryType, getEdgeMessageId(false), new ResponseCallback() {
            @Override
            public void onFinish() {
                view.setLoading(success);
            }

            @Override
            public void onSuccess(Response o) {
                if (CommonActions.handleResponseCode(context, o)) {
                    PushData data = JsonUtils.fromJson(o.getData(), PushData.class);
                    if (data != null) {
                        if (ListUtils.isNotEmpty(data.getList())) {
                            // Records the old last index before the append, so that row is redrawn
                            // with the "refresh_line" payload, e.g. 20 items gives row 19. It is
                            // -1 when the list was empty, and then no row is redrawn.
                            int position = mAdapter.getItemCount() - 1;
                            mAdapter.addAll(data.getList());
                            if(position >= 0)
                                mAdapter.notifyItemChanged(position, "refresh_line");
                        } else {
                            // An empty page calls hideReplyBox, just as a rejected response does.
                            view.hideReplyBox();
                        }
                    }
                } else {
                    view.hideReplyBox();
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    /**
     * 点击评论消息后标记为已读
     */
    @Subscribe(tags = {@Tag("community_msg_click_comment_msg")}, thread = EventThread.MAIN_THREAD)
    public void setNotificationReaded(MessageTrackEvent data) {
        // Events are ignored while the view is hidden, so only the visible screen handles a click.
        if (view.isHiddenState())
            return;
        // 本地缓存已读
        pushCache.insertRead(data.getType(), data.getMessageId());
        mAdapter.markMessagesReadByIds(String.valueOf(data.getMessageId()));
        readCache.markAsRead(String.valueOf(data.getMessageId()));
        if (categoryType != 34)
            adjustUnreadCount(-1);
        // 通知消息页更新
        AppDataManager.getInstance().post("community_msg_set_message_read", String.valueOf(data.getMessageId()));
        // 发送网络请求
        repository.queryNotificationIds(String.valueOf(data.getMessageId()), new ResponseCallback() {
            @Override
            public void onSuccess(Response o) {
                if (CommonActions.handleResponseCode(context, o)) {
                    pushCache.markReadById(data.getMessageId());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Adds change to the stored session total; callers pass negative values to lower it.
     */
    private void adjustUnreadCount(int change) {
        // 调整未读计数
        UserSession.getInstance().setNotificationCount(context
                , UserSession.getInstance().getNotificationCount() + change);
    }

    @Subscribe(tags = {@Tag("cmd_delete_community_msg")} , thread = EventThread.MAIN_THREAD)
    public void delete(String ids) {
        // ids is a comma-separated list, and each part must parse as an int or Integer.parseInt
        // throws. The inner loop stops at the first match, so each id removes at most one message.
        String[] delIds = ids.split(",");
        for (String temp:delIds) {
            for (PushMessage message : mAdapter.getItems()) {
                if (message.getId() == Integer.parseInt(temp)) {
                    mAdapter.removeItem(mAdapter.getItems().indexOf(message));
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyed() {
        // Any exception from unregistering is swallowed so that super.onDestroyed still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }

        super.onDestroyed();
    }
}
