package app.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonActions;

import app.community.reply.PushAdapterManager;
import app.community.reply.PushMessageRouter;

import com.hwangjr.rxbus.thread.EventThread;

import app.util.ListUtils;

import event.MessageTrackEvent;
import app.event.LongClickEvent;

import app.list.view.ListView2;

import app.database.CommunityMsgReadCache;
import app.database.PushMessageDao;

import app.base.FragmentPresenter;

import app.bus.AppDataManager;

import app.session.UserSession;

import app.util2.Dialogs;

import app.dialog2.HintView;

import app.notification.NotificationController;

import callback.ResponseCallback;

import json.JsonUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.PushData;
import net.evmedor.retrofit.bean.res.PushMessage;
import net.evmedor.retrofit.bean.res.PushMessageCategroyDeleteDetail;
import net.evmedor.retrofit.bean.res.TopicPushMessageModel;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter extends FragmentPresenter {
    private final ListView2 messageView;
    /**
     * Notification API
     */
    private final NotificationController api;
    /**
     * Notification popup
     */
    private final HintView popup;
    /**
     * Notification DB
     */
    private final PushMessageDao cache;
    private final CommunityMsgReadCache readStore;
    /**
     * Notification adapter
     */
    private PushAdapterManager adapter;
    /**
     * Current list type
     */
    private int command;
    /**
     * Whether loading is idle
     */
    private boolean idle = true;
    /**
     * Category type to refresh, -1 when none
     */
    private int pendingId = -1;
    /**
     * Notification cache
     */
    private final List<PushMessage> messages;
    private final List<PushMessage> backupMessages;

    public MessageListPresenter(Context context, ListView2 messageView) {
        super(context, messageView);
        this.messageView = messageView;
        api = new NotificationController(context, messageView.bindToLifecycle());
        messages = new ArrayList<>();
        backupMessages = new ArrayList<>();
        AppDataManager.getInstance().register(this);
        cache = new PushMessageDao(this.context);
        readStore = new CommunityMsgReadCache(this.context);
        popup = new HintView(this.context, messageView.getRootView());
        popup.setOnItemClickListener(this::onPopupConfirm);
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        command = args.getInt("cmd");
    }

    @Override
    public void onDestroyed() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        cache.trimGroup(command);
        super.onDestroyed();
    }

    @Override
    public void onPrepare() {
        loadLocalMessages();
        messageView.postAutoRefresh();
    }

    @Subscribe(tags = @Tag("community_msg_set_message_read"), thread = EventThread.MAIN_THREAD)
    public void setRead(String ids) {
        if (command != 89) return;
        String[] idArray = ids.split(",");
        if (idArray.length > 0) {
            try {
                for (int i = idArray.length - 1; i >= 0; i--) {
                    for (PushMessage message : messages) {
                        if (message.getId() == Integer.parseInt(idArray[i])) {
                            message.setHasReaded(true);
                            if (message.getAlertMessageType() == 1)
                                message.setAlertMessage("");
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(tags = @Tag("community_msg_clear_single_type"), thread = EventThread.MAIN_THREAD)
    public void clearSingleType(Integer id) {
        if (command != 89) return;
        for (PushMessage message : adapter.getMessages()) {
            if (message.getCategroyType() == id) {
                adapter.removeMessageAt(adapter.getMessages().indexOf(message));
                break;
            }
        }
    }

    @Subscribe(tags = @Tag("community_msg_set_message_read_by_category"), thread = EventThread.MAIN_THREAD)
    public void setReadByCategory(final Integer id) {
        if (command != 89) return;
        if (id == 89) {
            for (PushMessage message : messages) {
                message.setHasReaded(true);
                if (message.getAlertMessageType() == 1)
                    message.setAlertMessage("");
            }
        } else {
            for (PushMessage message : messages) {
                if (message.getCategroyType() == id) {
                    message.setHasReaded(true);
                    if (message.getAlertMessageType() == 1)
                        message.setAlertMessage("");
                }
            }
        }
    }

    @Subscribe(tags = @Tag("community_msg_enter_single_msg_aty"), thread = EventThread.MAIN_THREAD)
    public void enterSingleMsgAty(Integer pCount) {
        if (command != 89)
            return;

        pendingId = pCount;
    }

    /**
     * Setup list
     */
    public void setupList(RecyclerView list) {
        list.setAdapter((adapter = new PushAdapterManager(context, command)).getAdapter());
        adapter.setItemClickListener(this::onItemClick);
        adapter.setItemLongClickListener(this::onItemLongClick);
    }

    /**
     * Load local data
     */
    private void loadLocalMessages() {
        List<PushMessage> list = cache.getMessagesByGroup(command);
        adapter.addMessages(list);
    }

    /**
     * Refill the list and cache from the kept message lists
     */
    public void refreshListFromCache(boolean addAll) {
        cache.deleteByGroupIndex(command);
        adapter.clearMessages();
        if (addAll) {
            adapter.addMessages(backupMessages);
            cache.insertMessages(backupMessages, command);
        } else {
            adapter.addMessages(messages);
            cache.insertMessages(messages, command);
        }
    }

    /**
     * Get edge message ID
     */
    private int getEdgeMessageId(boolean needTop) {
        if (adapter.getMessageCount() == 0)
            return 0;
        else if (needTop) // Get first item
            return adapter.getMessage(0).getId();
        else // Last item
            return adapter.getMessage(adapter.getMessageCount() - 1).getId();
    }

    /**
     * Reload the whole list
     */
    public void refreshMessages() {
        if (!idle)
            return;

        final String key = readStore.getUnreadIdsByType(command);

        idle = false;
        api.loadUnread(key, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                idle = false;
                readStore.markReadByIds(key);
                if (CommonActions.handleResponseCode(context, response)) {
                    PushData data = JsonUtils.fromJson(response.getData(), PushData.class);
                    if (data != null) {
                        switch (command) {
                            case 89:
                                UserSession.getInstance().setNotificationCount(context, data.getUnReadCount());
                                break;
                            case 90:
                                UserSession.getInstance().setCommentCount(context, data.getUnReadCount());
                                break;
                            case 91:
                                UserSession.getInstance().setOrderCount(context, data.getUnReadCount());
                                break;
                            case 92:
                                UserSession.getInstance().setComplexCount(context, data.getUnReadCount());
                                break;
                        }
                        cache.deleteByGroupIndex(command);
                        adapter.clearMessages();
                        adapter.addMessages(data.getList());
                        cache.insertMessages(data.getList(), command);
                    }
                    backupMessages.clear();
                    backupMessages.addAll(adapter.getMessages());
                }
                idle = true;
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onCancel() {
                idle = true;
            }

            @Override
            public void onComplete() {
                idle = true;
                messageView.showEmpty();
                messageView.refreshList();
                if (adapter.getMessageCount() == 0) {
                    if (success)
                        messageView.setPageIndex(View.VISIBLE);
                    else
                        messageView.setTabIndex(View.VISIBLE);
                } else {
                    messageView.setPageIndex(View.GONE);
                    messageView.setTabIndex(View.GONE);
                }
            }
        });
    }

    public void loadNewMessages(boolean needPop) { // with cache
        if (!idle)
            return;
        final String key = readStore.getUnreadIdsByType(command);

        idle = false;
        api.loadNotifications(command, getEdgeMessageId(true), key, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    idle = false;
                    readStore.markReadByIds(key);
                    PushData data = JsonUtils.fromJson(response.getData(), PushData.class);
                    if (data != null) {
                        switch (command) {
                            case 89:
                                UserSession.getInstance().setNotificationCount(context, data.getUnReadCount());
                                break;
                            case 90:
                                UserSession.getInstance().setCommentCount(context, data.getUnReadCount());
                                break;
                            case 91:
                                UserSession.getInstance().setOrderCount(context, data.getUnReadCount());
                                break;
                            case 92:
                                UserSession.getInstance().setComplexCount(context, data.getUnReadCount());
                                break;
                        }
                        if (ListUtils.isNotEmpty(data.getList())) {
                            AppDataManager.getInstance().post("community_msg_refresh_single_type", data.getList().get(0));
                            if (data.getList().size() == 50) {
                                cache.deleteByGroupIndex(command);
                                adapter.clearMessages();
                                adapter.addMessages(data.getList());
                                cache.insertMessages(data.getList(), command);
                            } else {
                                if (adapter.getMessageCount() > 0) {
                                    for (int i = adapter.getMessageCount() - 1; i >= 0; i--)
                                        for (PushMessage pml : data.getList())
                                            if (pml.getId() == adapter.getMessage(i).getId() // same id
                                                || (pml.getUserFlowId() > 0 && pml.getCategroyType() == adapter.getMessage(i).getCategroyType() && pml.getUserFlowId() == adapter.getMessage(i).getUserFlowId())
                                                || (pml.getCategroyType() == 34 && pml.isGroupByCategroy() && adapter.getMessage(i).getCategroyType() == 34)
                                            ) {
                                                cache.deleteMessage(adapter.getMessage(i).getId());
                                                adapter.removeMessageAt(i);
                                                break;
                                            }
                                }
                                cache.insertMessages(data.getList(), command);
                                adapter.insertMessages(0, data.getList());
                                if (needPop)
                                    messageView.onLoadStart();
                            }
                        }

                    }
                    idle = true;
                    messages.clear();
                    messages.addAll(adapter.getMessages());
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onCancel() {
                idle = true;
            }

            @Override
            public void onComplete() {
                idle = true;
                messageView.showEmpty();
                if (adapter.getMessageCount() == 0) {
                    if (success)
                        messageView.setPageIndex(View.VISIBLE);
                    else
                        messageView.setTabIndex(View.VISIBLE);
                } else {
                    messageView.setPageIndex(View.GONE);
                    messageView.setTabIndex(View.GONE);
                }
            }
        });
    }

    public void refreshSingleMessage() {
        if (pendingId == -1)
            return;

        final String key = readStore.getUnreadIdsByType(pendingId);

        api.loadCategory(pendingId, key, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    readStore.markReadByIds(key);
                    PushMessage pml = JsonUtils.fromJson(response.getData(), PushMessage.class);
                    if (pml != null) {
                        for (PushMessage pushMessage : adapter.getMessages()) {
                            if (pushMessage.getCategroyType() == pendingId) {
                                int id = pushMessage.getId();
                                pushMessage.replaceAll(pml);
                                adapter.refreshItem(adapter.getMessages().indexOf(pushMessage));
                                cache.updateMessage(pushMessage, id);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onComplete() {
                pendingId = -1;
            }
        });
    }

    public void loadMoreMessages() {
        api.loadReadNotifications(command, getEdgeMessageId(false), new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    PushData data = JsonUtils.fromJson(response.getData(), PushData.class);
                    if (data != null) {
                        switch (command) {
                            case 89:
                                UserSession.getInstance().setNotificationCount(context, data.getUnReadCount());
                                break;
                            case 90:
                                UserSession.getInstance().setCommentCount(context, data.getUnReadCount());
                                break;
                            case 91:
                                UserSession.getInstance().setOrderCount(context, data.getUnReadCount());
                                break;
                            case 92:
                                UserSession.getInstance().setComplexCount(context, data.getUnReadCount());
                                break;
                        }
                        if (ListUtils.isNotEmpty(data.getList())) {
                            adapter.setMessages(data.getList());
                            final long count = cache.countByGroupIndex(command);
                            if (count < 100L) {
                                final long len = 100L - count;
                                if (len > data.getList().size()) {
                                    cache.insertMessages(data.getList(), command);
                                } else {
                                    cache.insertMessages(data.getList().subList(0, (int) len), command);
                                }
                            }
                        } else {
                            messageView.showLoadingMore();
                        }
                    }
                } else {
                    messageView.showLoadingMore();
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onComplete() {
                messageView.setLoading(success);
            }
        });
    }

    /**
     * List item click
     */
    private void onItemClick(View target, int position) {
        if (requestGuard.isFastClick("mAdapter item click"))
            return;
        PushMessageRouter.handlePushMessage(context, adapter.getMessage(position));
    }

    /**
     * List item long click
     */
    private boolean onItemLongClick(View view, int adapterPosition) {
        if (requestGuard.isFastClick("longClick show popup"))
            return false;

        PushMessage message = adapter.getMessage(adapterPosition);
        if (message.isGroupByCategroy())
            showDeletePopup(message.getCategroyType());
        else {
            popup.setPosition(adapterPosition);
            popup.setMessageId(message.getId());
            popup.setUnread(!message.isHasReaded());
            popup.show();
        }

        return true;
    }

    /**
     * Popup confirm delete
     */
    private void onPopupConfirm() {
        deleteMessage(String.valueOf(popup.getMessageId()), popup.isUnread() ? 1 : 0);
        popup.dismiss();
    }

    @Subscribe(tags = @Tag("community_msg_delete_comment_msg"), thread = EventThread.MAIN_THREAD)
    public void longClick(LongClickEvent event) {
        if (messageView.isHiddenState())
            return;

        if (requestGuard.isFastClick("longClick show popup"))
            return;
        popup.setMessageId(event.getMessageId());
        popup.setPosition(event.getPosition());
        popup.setUnread(event.isUnread());
        popup.show();
    }

    @Subscribe(tags = @Tag("cmd_community_message_notification"), thread = EventThread.MAIN_THREAD)
    public void dealNotificationPush(PushMessage event) {
        if (messageView.isHiddenState())
            return;

        if (command == 89) {
            if (messageView.hasMore()) {
                refreshMessages();
            } else
                loadNewMessages(false);
        }
    }

    @Subscribe(tags = @Tag("cmd_community_message"), thread = EventThread.MAIN_THREAD)
    public void dealSocketPush(TopicPushMessageModel event) {
        if (messageView.isHiddenState())
            return;

        if ((event.getDisplayTabIndex() == 0 && command == 90) || (event.getDisplayTabIndex() == 1 && command == 91) || (event.getDisplayTabIndex() == 2 && command == 92))
            loadNewMessages(false);
    }

    /**
     * Delete single message
     */
    private void deleteMessage(String id, int pUnReadCount) {
        if (TextUtils.isEmpty(id))
            return;

        api.loadUnreadCount(id, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    adapter.removeMessagesById(id);
                    cache.deleteMessages(id);
                    adjustUnreadCount(false, -pUnReadCount);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    @Subscribe(tags = @Tag("cmd_delete_community_msg"), thread = EventThread.MAIN_THREAD)
    public void delete(String ids) {
        for (String id : ids.split(",")) {
            for (PushMessage message : adapter.getMessages()) {
                if (message.getId() == Integer.parseInt(id)) {
                    adapter.removeMessageAt(adapter.getMessages().indexOf(message));
                    break;
                }
            }
        }
    }

    @Subscribe(tags = @Tag("community_msg_delete_message"), thread = EventThread.MAIN_THREAD)
    public void deleteMsg(String ids) {
        if (command != 89) return;
        String[] idArray = ids.split(",");
        if (idArray.length > 0) {
            try {
                for (int i = idArray.length - 1; i >= 0; i--) {
                    for (PushMessage message : messages) {
                        if (message.getId() == Integer.parseInt(idArray[i])) {
                            messages.remove(message);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Remove messages of a category from the kept list
     */
    private void clearCategoryMessages(Integer id) {
        if (command != 89) return;
        if (id == 89)
            messages.clear();
        else {
            for (int i = messages.size() - 1; i >= 0; i--)
                if (messages.get(i).getCategroyType() == id)
                    messages.remove(i);
        }
    }

    /**
     * Show delete popup
     */
    private void showDeletePopup(final int id) {
        Dialogs.createMessageDialogDefault(context, context.getString(2131821721), view -> onDeleteClick(id, view)).show();
    }

    /**
     * Popup confirm delete
     */
    private void onDeleteClick(final int id, View view) {
        if (requestGuard.isFastClickById(view.getId()))
            return;

        deleteCategory(id);
    }

    /**
     * Delete multiple messages
     */
    public void deleteCategory(final int id) {
        if (adapter.getMessageCount() == 0)
            return;

        api.loadNotificationPage(id, new ResponseCallback() {
            @Override
            public void onStart() {
                messageView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    PushMessageCategroyDeleteDetail data = JsonUtils.fromJson(response.getData(), PushMessageCategroyDeleteDetail.class);
                    if (id == 89 || id == 90 || id == 91 || id == 92) {
                        adapter.clearMessages();
                        cache.deleteByGroupIndex(id);
                        adjustUnreadCount(true, 0);
                    } else {
                        for (PushMessage message : adapter.getMessages()) {
                            if (message.getCategroyType() == id) {
                                adapter.removeMessageAt(adapter.getMessages().indexOf(message));
                                break;
                            }
                        }
                        cache.deleteByCategory(id);
                        if (id != 34 && data != null)
                            adjustUnreadCount(false, -data.getDeleteUnReadCount());
                    }
                    clearCategoryMessages(id);
                }
            }

            @Override
            public void onComplete() {
                messageView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    /**
     * Mark as read
     */
    public void readCategory(final int id) {
        if (adapter.getMessageCount() == 0)
            return;

        api.loadNotificationsByType(adapter.getMessage(0).getId(), id, new ResponseCallback() {
            @Override
            public void onStart() {
                messageView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    if (id == 89 || id == 90 || id == 91 || id == 92) {
                        for (PushMessage message : adapter.getMessages()) {
                            message.setHasReaded(true);
                            if (message.getAlertMessageType() == 1)
                                message.setAlertMessage("");
                        }
                        adapter.notifyDataChanged();
                        cache.markGroupAsRead(id);
                        adjustUnreadCount(true, 0);
                    } else {
                        for (PushMessage message : adapter.getMessages()) {
                            if (message.getCategroyType() == id) {
                                message.setHasReaded(true);
                                if (message.getAlertMessageType() == 1)
                                    message.setAlertMessage("");
                                adapter.refreshItem(adapter.getMessages().indexOf(message));
                                break;
                            }
                        }
                        cache.markCategoryAsRead(id);
                        adjustUnreadCount(false, -Integer.parseInt(response.getData()));
                    }
                    setReadByCategory(id);
                }
            }

            @Override
            public void onComplete() {
                messageView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    /**
     * Mark a clicked message as read
     */
    @Subscribe(tags = @Tag("community_msg_click_comment_msg"), thread = EventThread.MAIN_THREAD)
    public void setNotificationReaded(MessageTrackEvent event) {
        if (messageView.isHiddenState())
            return;

        readStore.insertRead(command, event.getMessageId());
        adapter.markMessagesRead(String.valueOf(event.getMessageId()));
        cache.markAsRead(String.valueOf(event.getMessageId()));
        adjustUnreadCount(false, -1);
        api.loadNotificationIds(String.valueOf(event.getMessageId()), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    readStore.markReadById(event.getMessageId());
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Update unread count
     */
    private void adjustUnreadCount(boolean needReset, int count) {
        switch (command) {
            case 89:
                UserSession.getInstance().setTotalCount(context, UserSession.getInstance().getTotalCount() + (needReset ? -UserSession.getInstance().getNotificationCount() : count));
                UserSession.getInstance().setNotificationCount(context, needReset ? 0 : UserSession.getInstance().getNotificationCount() + count);
                break;
            case 90:
                UserSession.getInstance().setTotalCount(context, UserSession.getInstance().getTotalCount() + (needReset ? -UserSession.getInstance().getCommentCount() : count));
                UserSession.getInstance().setCommentCount(context, needReset ? 0 : UserSession.getInstance().getCommentCount() + count);
                break;
            case 91:
                UserSession.getInstance().setTotalCount(context, UserSession.getInstance().getTotalCount() + (needReset ? -UserSession.getInstance().getOrderCount() : count));
                UserSession.getInstance().setOrderCount(context, needReset ? 0 : UserSession.getInstance().getOrderCount() + count);
                break;
            case 92:
                UserSession.getInstance().setTotalCount(context, UserSession.getInstance().getTotalCount() + (needReset ? -UserSession.getInstance().getComplexCount() : count));
                UserSession.getInstance().setComplexCount(context, needReset ? 0 : UserSession.getInstance().getComplexCount() + count);
                break;
        }
    }
}
