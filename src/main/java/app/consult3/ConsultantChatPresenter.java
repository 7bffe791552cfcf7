/*
 * Runs a one-to-one consultation chat screen. It fills three lists: chat messages, message
 * categories, and the canned formats inside the chosen category. It sends text, canned and media
 * messages and merges in pushed messages. Each outgoing message is shown and cached at once in a
 * pending state, then marked sent or failed when the server answers. History is paged from the
 * server by the oldest shown consult id, de-duplicated against the rows already shown, and read
 * from the local cache when nothing is shown. The setup methods create every adapter, so they must
 * run before any load or send, and onArgumentsReady must supply the peer id that every request
 * uses.
 */
package app.consult3;

import app.util.ClickUtils;
import app.consult.ConsultClassifyAdapter;
import app.consult.ConsultFormatAdapter;
import app.consult.ConsultMessageAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.consult2.ConsultChatManager;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.home_message.view.ConsultantServantActivity;

import app.playback.PlayerView;

import app.util.AppHelper;
import app.util.FileUtils;
import app.util.DeviceUtil;
import app.util.ListUtils;

import event.CommunityEvents;

import app.database.ConsultantMsgBriefCache;
import app.database.ConsultMessageDao;
import app.database.AreaSchoolTelephoneDao;

import app.base.FragmentPresenter;

import app.bus.AppDataManager;

import app.session.UserSession;

import app.common.CommonActions;

import callback.ResponseCallback;

import json.JsonUtils;

import java.util.Collections;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AreaSchoolTelephone;
import net.evmedor.retrofit.bean.res.ConsultDataClassifyType;
import net.evmedor.retrofit.bean.res.ConsultFormatData;
import net.evmedor.retrofit.bean.res.ConsultMessageModel;
import net.evmedor.retrofit.bean.res.PlainImageVideoModel;
import net.evmedor.retrofit.bean.res.PushMessageBean;
import net.evmedor.retrofit.bean.res.SendConsultBack;
import net.evmedor.retrofit.bean.res.SendConsultContentResp;

/**
 * Registers itself on the app bus in the constructor so that receiveMessage gets pushes, and
 * unregisters in onDestroyed.
 */
public class ConsultantChatPresenter extends FragmentPresenter {

    private final PlayerView view;
    /**
     * Fixed at construction from purview 1. It is passed with every send request, and in
     * receiveMessage it decides whether a push for another peer is stored instead of shown.
     */
    private final boolean        isConsultant;
    private final ConsultChatManager consultApi;
    private final ConsultMessageDao consultCacheDao;

    private final ConsultantMsgBriefCache   consultHistoryStore;
    private ConsultMessageAdapter     messageAdapter;
    private ConsultFormatAdapter      formatAdapter;
    private ConsultClassifyAdapter    classifyAdapter;
    /**
     * Holds the first page of formats for each category id, keyed by selectedTypeId, and is reused
     * whenever loadFormats starts again from order number 0.
     */
    private final SparseArray<List<ConsultFormatData>> cachedFormats;

    /**
     * The newest message this screen sent successfully. It is posted when the screen is destroyed,
     * with the sender nickname and avatar filled in.
     */
    private ConsultMessageModel lastMessage;
    /**
     * Together with sendHeadImgUrl, filled once from the first history message that is not from
     * the server.
     */
    private String       sendNickName;
    private String       sendHeadImgUrl;
    private int           chatWithUserId;
    /**
     * Set after the first phone lookup succeeds, so later dials skip the network.
     */
    private String telephone;
    private String        chatWithUserName;
    /**
     * -1 means no category is chosen yet; only onClassifyClick changes it.
     */
    private int           selectedTypeId = -1;
    /**
     * Set only after a successful load, so a failed load is tried again on the next onPrepare.
     */
    private boolean              classifyLoaded;

    /**
     * consultApi is bound to the view's lifecycle. The bus registration here is what makes
     * receiveMessage fire.
     */
    public ConsultantChatPresenter(Context context, PlayerView view) {
        super(context, view);
        this.view = view;
        consultApi = new ConsultChatManager(this.context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
        isConsultant = UserSession.getInstance().hasPurview(1);
        consultCacheDao = new ConsultMessageDao(this.context);
        consultHistoryStore = new ConsultantMsgBriefCache(this.context);
        cachedFormats = new SparseArray<>();
    }

    /**
     * Returns null when the list is empty, otherwise the creation time of the top row.
     */
    private String getFirstCreationTime() {
        if (messageAdapter.getItemCount() == 0) {
            return null;
        }
        return messageAdapter.getItem(0).getCreationTime();
    }

    /**
     * Returns 0 for an empty list. loadMessages treats 0 as "fetch the latest page and append it
     * at the bottom", and any other value as a cursor for older pages.
     */
    private int getFirstConsultId() {
        if (messageAdapter.getItemCount() == 0) {
            return 0;
        }
        return messageAdapter.getItem(0).getConsultId();
    }

    /**
     * The order number of the last shown format serves as the paging cursor. An empty list gives
     * 0, which loadFormats treats as the first page.
     */
    private int getLastOrderNo() {
        if (formatAdapter.getItemCount() > 0) {
            return formatAdapter.getItem(formatAdapter.getItemCount() - 1).getOrderNo();
        }
        return 0;
    }

    /**
     * The convenient-send panel is shown even when the list is null or empty; only a non-empty
     * list is added and scrolled.
     */
    private void appendFormats(List<ConsultFormatData> list) {
        if (ListUtils.isNotEmpty(list)) {
            formatAdapter.addAll(list);
            view.runOnUi(this::scrollToBottom);
        }
        view.showConvenientSend();
    }

    /**
     * Maps the picker result to a message content type. Type 0 gives 3 for a path ending in ".gif"
     * (checked case-insensitively, so "a.GIF" gives 3) and 2 for any other path. Type 1 gives 5.
     * Any other type sends nothing, and content is not used.
     */
    private void handleFileSelected(int type, String path, String content) {
        if (type == 0) {
            if (path.toLowerCase().endsWith(".gif")) {
                sendMediaBack(3, path);
            } else {
                sendMediaBack(2, path);
            }
        } else if (type == 1) {
            sendMediaBack(5, path);
        }
    }

    /**
     * Media types 2, 3 and 5 are resent from the path stored in the message, type 100 is left
     * alone, and every other type goes through the text path. The row is switched to loading
     * before the request starts.
     */
    private void resendMessage(int position) {
        ConsultMessageModel model = messageAdapter.getItem(position);
        int messageType = model.getMessageContentType();
        switch (messageType) {
            case 2:
            case 3:
            case 5:
                messageAdapter.setLoadingState(position, true);
                sendImageVideo(model);
                break;
            case 100:
                break;
            default:
                messageAdapter.setLoadingState(position, true);
                sendConvenientContent(model);
                break;
        }
    }

    /**
     * Keeps a single selection. Tapping the already selected row does nothing; otherwise the old
     * and new rows are both notified with payload 1, so the adapter can do a partial rebind.
     */
    private void onFormatSelected(View v, int position) {
        if (position == formatAdapter.getSelectedPosition()) {
            return;
        }
        int oldCheckedPosition = formatAdapter.getSelectedPosition();
        formatAdapter.setSelectedPosition(position);
        formatAdapter.notifyItemChanged(oldCheckedPosition, 1);
        formatAdapter.notifyItemChanged(position, 1);
    }

    /**
     * Repeated taps are ignored by the fast-click guard. Tapping the current category only reopens
     * the send panel and keeps its formats. Another category clears the list and the selection
     * first, so getLastOrderNo returns 0 and loadFormats can use the per-category cache.
     */
    private void onClassifyClick(View convertView, int position) {
        if (ClickUtils.isFastClick("mConvenientOperateAdapter onItemClick")) {
            return;
        }
        ConsultDataClassifyType type = classifyAdapter.getItem(position);
        if (type.getTypeId() == selectedTypeId) {
            view.showConvenientSend();
        } else {
            formatAdapter.clear();
            formatAdapter.setSelectedPosition(-1);
            selectedTypeId = type.getTypeId();
            loadFormats();
        }
    }

    /**
     * Parameters are content type, text and convenient data id. The message is added, scrolled to
     * and cached before the request, so it shows at once. For example, sendSelectedFormat with
     * type 4, text "hi" and id 7 sends "7". sendContent passes -1, so the text itself is sent.
     */
    private void sendTextContent(int model, String dataId, int content) {
        final ConsultMessageModel convenientMessage = consultApi.buildMessageModel(model, dataId, chatWithUserId, content);
        messageAdapter.addItem(convenientMessage);
        view.scrollChatToPosition(messageAdapter.getItemCount() - 1);

        consultCacheDao.save(convenientMessage);
        String sendData = dataId;
        if (content >= 0 && model != 0 && model != 20) {
            sendData = String.valueOf(content);
        }

        // A send counts as successful only when the response code passes and the body parses.
        // Every other outcome marks the row as an error in both the adapter and the cache.
        consultApi.sendTextContent(chatWithUserId, model, sendData, isConsultant, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The row is looked up when the reply arrives, since older history may have been
                // inserted above it meanwhile.
                int itemPosition = messageAdapter.getItems().indexOf(convenientMessage);
                if (CommonActions.handleResponseCode(context, response)) {
                    SendConsultContentResp resp = JsonUtils.fromJson(response.getData(), SendConsultContentResp.class);
                    if (resp != null) {
                        messageAdapter.setLoadingState(itemPosition, false);

                        // Replaces the local consult id with the server's, so later history
                        // de-duplication by consult id matches this row.
                        convenientMessage.setConsultId(resp.getConsultId());
                        if (ListUtils.isNotEmpty(resp.getAutoReplyConsultList())) {
                            // Auto replies from the server are appended below the sent message and
                            // the list scrolls to them.
                            messageAdapter.addAll(resp.getAutoReplyConsultList());
                            view.scrollChatToPosition(messageAdapter.getItemCount() - 1);
                        }

                        convenientMessage.setShowPb(false);
                        convenientMessage.setShowError(false);
                        consultCacheDao.updateErrorState(false, convenientMessage);

                        // Only a first send updates lastMessage; resends through
                        // sendConvenientContent do not.
                        lastMessage = convenientMessage;
                    } else {
                        messageAdapter.setErrorState(itemPosition, true);
                        consultCacheDao.updateErrorState(true, convenientMessage);
                    }
                } else {
                    messageAdapter.setErrorState(itemPosition, true);
                    consultCacheDao.updateErrorState(true, convenientMessage);
                }
            }

            @Override
            public void onFailure(String error) {
                int itemPosition = messageAdapter.getItems().indexOf(convenientMessage);
                messageAdapter.setErrorState(itemPosition, true);
                consultCacheDao.updateErrorState(true, convenientMessage);
            }
        });
    }

    /**
     * Resend path for a text or canned message. The row is already in the adapter and the cache,
     * so nothing is added or saved here. Unlike sendTextContent, it does not scroll to auto
     * replies and does not update lastMessage.
     */
    private void sendConvenientContent(final ConsultMessageModel convenientMessage) {

        // The same rule as in sendTextContent chooses between the text and the convenient id.
        String sendData = convenientMessage.getContent();
        // A non-negative convenient data id is sent in place of the text content, except for
        // types 0 and 20.
        if (convenientMessage.getConvenientDataId() >= 0 && convenientMessage.getMessageContentType() != 0
                && convenientMessage.getMessageContentType() != 20) {
            sendData = String.valueOf(convenientMessage.getConvenientDataId());
        }

        consultApi.sendTextContent(chatWithUserId, convenientMessage.getMessageContentType(), sendData, isConsultant, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                int position = messageAdapter.getItems().indexOf(convenientMessage);
                if (CommonActions.handleResponseCode(context, response)) {
                    SendConsultContentResp resp = JsonUtils.fromJson(response.getData(), SendConsultContentResp.class);
                    if (resp != null) {
                        messageAdapter.setLoadingState(position, false);
                        convenientMessage.setConsultId(resp.getConsultId());
                        if (ListUtils.isNotEmpty(resp.getAutoReplyConsultList())) {
                            messageAdapter.addAll(resp.getAutoReplyConsultList());
                        }

                        convenientMessage.setShowPb(false);
                        convenientMessage.setShowError(false);
                        consultCacheDao.updateErrorState(false, convenientMessage);
                    } else {
                        messageAdapter.setErrorState(position, true);
                        consultCacheDao.updateErrorState(true, convenientMessage);
                    }
                } else {
                    messageAdapter.setErrorState(position, true);
                    consultCacheDao.updateErrorState(true, convenientMessage);
                }
            }

            @Override
            public void onFailure(String error) {
                int position = messageAdapter.getItems().indexOf(convenientMessage);
                messageAdapter.setErrorState(position, true);
                consultCacheDao.updateErrorState(true, convenientMessage);
            }
        });
    }

    /**
     * Type comes from handleFileSelected. Like sendTextContent, the row is added, scrolled to and
     * cached before the upload request, and its state is settled from the reply.
     */
    private void sendMediaBack(int type, String path) {
        final ConsultMessageModel model = consultApi.buildTextMessageModel(type, path, chatWithUserId);
        messageAdapter.addItem(model);
        view.scrollChatToPosition(messageAdapter.getItemCount() - 1);

        consultCacheDao.save(model);

        consultApi.sendMultimedia(chatWithUserId, isConsultant, path, type, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                int position = messageAdapter.getItems().indexOf(model);
                if (CommonActions.handleResponseCode(context, response)) {
                    SendConsultBack result = JsonUtils.fromJson(response.getData(), SendConsultBack.class);
                    // Loading is cleared before the body is checked. A missing body or an
                    // unparsable consult id keeps the local id, and the row is still marked sent.
                    messageAdapter.setLoadingState(position, false);
                    if (result != null) {
                        try {
                            model.setConsultId(Integer.parseInt(result.getConsultId()));
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    model.setShowPb(false);
                    model.setShowError(false);
                    consultCacheDao.updateErrorState(false, model);

                    // Media sends update lastMessage just as first text sends do.
                    lastMessage = model;
                } else {
                    messageAdapter.setErrorState(position, true);
                    consultCacheDao.updateErrorState(true, model);
                }
            }

            @Override
            public void onFailure(String error) {
                int position = messageAdapter.getItems().indexOf(model);
                messageAdapter.setErrorState(position, true);
                consultCacheDao.updateErrorState(true, model);
            }
        });
    }

    /**
     * The stored content of a media message is JSON holding the local file path. If it does not
     * parse, no request is made, and the loading flag set by resendMessage is left unchanged.
     */
    private void sendImageVideo(final ConsultMessageModel convenientMessage) {
        PlainImageVideoModel plainImageVideoModel = JsonUtils.fromJson(convenientMessage.getContent(), PlainImageVideoModel.class);
        if (plainImageVideoModel != null) {
            consultApi.sendMultimedia(chatWithUserId, isConsultant, plainImageVideoModel.getPath(), convenientMessage.getMessageContentType(), new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    int position = messageAdapter.getItems().indexOf(convenientMessage);
                    if (CommonActions.handleResponseCode(context, response)) {
                        SendConsultBack result = JsonUtils.fromJson(response.getData(), SendConsultBack.class);
                        messageAdapter.setLoadingState(position, false);
                        if (result != null) {
                            try {
                                convenientMessage.setConsultId(Integer.parseInt(result.getConsultId()));
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                        convenientMessage.setShowPb(false);
                        convenientMessage.setShowError(false);
                        consultCacheDao.updateErrorState(false, convenientMessage);
                    } else {
                        messageAdapter.setErrorState(position, true);
                        consultCacheDao.updateErrorState(true, convenientMessage);
                    }
                }

                @Override
                public void onFailure(String error) {
                    int position = messageAdapter.getItems().indexOf(convenientMessage);
                    messageAdapter.setErrorState(position, true);
                    consultCacheDao.updateErrorState(true, convenientMessage);
                }
            });
        }
    }

    /**
     * Ignored while the view is hidden. Content type 0 with id -1 means the typed text is sent as
     * is.
     */
    public void sendText(String content) {
        if (view.isHiddenState()) {
            return;
        }
        sendContent(0, content);
    }

    /**
     * Dials the cached number if there is one. Otherwise it fetches the area-school phone table
     * and picks the entry matching the user's area school; if none matches, a fixed default is
     * used. The fetched table is saved locally for later fallback.
     */
    public void dialConsultant() {
        if (!TextUtils.isEmpty(telephone)) {
            AppHelper.dialPhone(context, telephone);
            return;
        }
        AreaSchoolTelephoneDao mDao = new AreaSchoolTelephoneDao(context);
        String userAreaSchool = UserSession.getInstance().getUser().getAreaSchool();
        final String finalUserAreaSchool = userAreaSchool;
        final AreaSchoolTelephoneDao finalMDao = mDao;
        consultApi.getAreaSchoolTelephones(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                String phone;
                // A failed response code or an empty body falls back to the locally saved table.
                if (!CommonActions.handleResponseCode(context, response) || TextUtils.isEmpty(response.getData())) {
                    phone = finalMDao.getTelephoneByAreaSchool(finalUserAreaSchool);
                } else {
                    List<AreaSchoolTelephone> areaSchoolTimeBeanList = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<AreaSchoolTelephone>>() {
                    });
                    // Used when the fetched list is empty or has no entry for the user's area
                    // school.
                    phone = "13000000000";
                    if (ListUtils.isNotEmpty(areaSchoolTimeBeanList)) {
                        for (int i = 0; i < areaSchoolTimeBeanList.size(); i++) {
                            if (areaSchoolTimeBeanList.get(i).getAreaSchool().equals(finalUserAreaSchool)) {
                                phone = areaSchoolTimeBeanList.get(i).getTelephone();
                                break;
                            }
                        }
                        finalMDao.saveAreaSchoolTelephones(areaSchoolTimeBeanList);
                    }
                }
                // The number is cached only on this path; onFailure dials the local value without
                // caching it, so the next dial asks the server again.
                telephone = phone;
                AppHelper.dialPhone(context, phone);
            }

            @Override
            public void onFailure(String error) {
                String phone = finalMDao.getTelephoneByAreaSchool(finalUserAreaSchool);
                AppHelper.dialPhone(context, phone);
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    /**
     * A null path shows a toast and stops. The processed copy goes into the cache directory under
     * the source's last path segment, so "/x/DCIM/a.jpg" becomes cache dir + "a.jpg". The result
     * then reaches handleFileSelected asynchronously.
     */
    public void uploadMedia(String content, int type) {
        if (content == null) {
            view.showShortToast(context.getString(2131821001));
            return;
        }
        String fileName = FileUtils.getCacheDirPath(context) + content.substring(content.lastIndexOf('/') + 1);
        CommonActions.processImageAsync(context, content, type, fileName, null, (resultType, resultPath, resultContent) -> handleFileSelected(resultType, resultPath, resultContent));
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        // Bundle.getInt returns 0 when the key is missing, so the peer id is 0 unless the caller
        // sets it.
        chatWithUserId = args.getInt("chatWithUserId");
        chatWithUserName = args.getString("chatWithUserName");
    }

    /**
     * Uses a string resource when the peer name is empty or null.
     */
    public String getChatTitle() {
        if (TextUtils.isEmpty(chatWithUserName)) {
            return context.getString(2131820810);
        }
        return chatWithUserName;
    }

    /**
     * A successful load replaces the whole category list. A failure only shows the network error
     * and leaves the flag unset.
     */
    public void loadClassifies() {
        if (classifyLoaded) {
            return;
        }
        consultApi.loadConsultInfo(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<ConsultDataClassifyType> list = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<ConsultDataClassifyType>>() {
                    });
                    classifyAdapter.clear();
                    classifyAdapter.addAll(list);
                    classifyLoaded = true;
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    /**
     * Clears the no-more-data flag first. A first page, meaning no formats shown yet, is served
     * from the per-category cache without a request when the cache has entries.
     */
    public void loadFormats() {
        view.setFormatsNoMoreData(false);
        int lastOrderNo = getLastOrderNo();
        if (lastOrderNo == 0 && ListUtils.isNotEmpty(cachedFormats.get(selectedTypeId))) {
            appendFormats(cachedFormats.get(selectedTypeId));
            return;
        }
        // Captured so that a reply for a category the user has since left is dropped instead of
        // being mixed into the new list.
        final int requestTypeId = selectedTypeId;
        consultApi.observeMessages(selectedTypeId, lastOrderNo, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (requestTypeId != selectedTypeId) {
                    return;
                }
                if (CommonActions.handleResponseCode(context, response)) {
                    List<ConsultFormatData> list = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<ConsultFormatData>>() {
                    });
                    appendFormats(list);
                    // Only a first-page reply fills the cache, and it stores the adapter's item
                    // list for the category.
                    if (lastOrderNo == 0) {
                        cachedFormats.put(selectedTypeId, formatAdapter.getItems());
                    }
                    // An empty or null page marks the format list as having no more data.
                    if (ListUtils.isEmpty(list)) {
                        view.setFormatsNoMoreData(true);
                    }
                }
            }

            @Override
            public void onComplete() {
                view.finishFormatLoadMore(success);
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    /**
     * Does nothing with no logged-in user. localOnly true pages from 0, which fetches the latest
     * page. Otherwise the oldest shown consult id is the cursor for older history.
     */
    public void loadMessages(boolean localOnly) {
        if (UserSession.getInstance().getUser() == null) {
            return;
        }

        final int consultId = localOnly ? 0 : getFirstConsultId();
        consultApi.loadHistoryRecords(chatWithUserId, consultId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<ConsultMessageModel> list = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<ConsultMessageModel>>() {
                    });

                    if (ListUtils.isNotEmpty(list)) {
                        // The sender's nickname and avatar come from the first message not sent by
                        // the server, and only while no nickname is known.
                        if (TextUtils.isEmpty(sendNickName)) {
                            for (ConsultMessageModel message : list) {
                                if (!message.isFromServer()) {
                                    sendNickName = message.getSendNickName();
                                    sendHeadImgUrl = message.getSendHeadImgUrl();
                                    break;
                                }
                            }
                        }

                        // Reversed into display order, with the oldest message at the top, so it
                        // can be appended at the bottom or inserted at index 0.
                        Collections.reverse(list);
                        if (consultId == 0) {
                            //过滤缓存起来的消息，防止消息重复
                            for (ConsultMessageModel message : messageAdapter.getItems()) {
                                for (ConsultMessageModel serverMessage : list) {
                                    if (message.getConsultId() == serverMessage.getConsultId()) {
                                        list.remove(serverMessage);
                                        break;
                                    }
                                }
                            }
                            if (list.size() > 0) {
                                messageAdapter.addAll(list);
                                view.scrollChatToPosition(messageAdapter.getItemCount() - 1);
                            }
                        } else {
                            //过滤缓存起来的消息，防止消息重复
                            for (ConsultMessageModel message : messageAdapter.getItems()) {
                                for (ConsultMessageModel serverMessage : list) {
                                    if (message.getConsultId() == serverMessage.getConsultId()) {
                                        list.remove(serverMessage);
                                        break;
                                    }
                                }
                            }
                            if (list.size() > 0) {
                                // Older history goes above the current rows, and the list scrolls
                                // up by 100 pixels to show the new rows.
                                messageAdapter.insertItems(0, list);
                                view.scrollChatBy(-100);
                            }
                        }
                        // Caps the cache for this peer at 100 messages by saving only the newest
                        // rows that still fit. For example, with 90 cached and 30 received, 120
                        // exceeds 100, so subList(20, 30) saves the last 10. Nothing is saved once
                        // the count reaches 100.
                        long count = consultCacheDao.getMessageCount(chatWithUserId);
                        if (count < 100) {
                            if ((list.size() + count) > 100) {
                                consultCacheDao.saveAll(list.subList(list.size() - ((int) (100 - count)), list.size()));
                            } else {
                                consultCacheDao.saveAll(list);
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                // When nothing is shown after the request, the list is filled from the local
                // cache. Otherwise the cached messages for this peer are marked read.
                if (messageAdapter.getItemCount() == 0) {
                    // 本地缓存一些
                    String firstCreationTime = getFirstCreationTime();
                    List<ConsultMessageModel> messages = consultCacheDao.getMessages(chatWithUserId, firstCreationTime);
                    if (ListUtils.isNotEmpty(messages)) {
                        if (TextUtils.isEmpty(firstCreationTime)) {
                            messageAdapter.addAll(messages);
                            view.scrollChatToPosition(messageAdapter.getItemCount() - 1);
                        } else {
                            messageAdapter.insertItems(0, messages);
                            view.scrollChatBy(-100);
                        }
                    }
                } else {
                    consultCacheDao.markAsRead(chatWithUserId);
                }
                // Ends the pull-to-refresh and posts events carrying this peer's id, whatever the
                // outcome.
                view.finishRefresh();
                // 告诉main去除该用户的红点
                AppDataManager.getInstance().post("consult_remove_red_point", chatWithUserId);
                AppDataManager.getInstance().post("main_third_login", CommunityEvents.DEFAULT);
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    /**
     * Posts the last sent message with the sender identity gathered from history. It then
     * unregisters from the bus, ignoring any error, trims this peer's cache and releases the API.
     */
    @Override
    public void onDestroyed() {
        if (lastMessage != null) {
            lastMessage.setSendHeadImgUrl(sendHeadImgUrl);
            lastMessage.setSendNickName(sendNickName);
            AppDataManager.getInstance().post("consultant_update_last_chat", lastMessage);
        }
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
            // ignore
        }
        consultCacheDao.trimOldMessages(chatWithUserId);
        consultApi.release();
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Reloads the latest page on every resume; de-duplication by consult id keeps rows from
        // repeating.
        loadMessages(true);
    }

    /**
     * Runs on the main thread for pushes with this tag. A consultant receiving a message from
     * another consulter stores it as new and may notify, but never adds it to this chat. Any other
     * push notifies only while the view is hidden, then is added here unless its consult id is
     * already shown.
     */
    @Subscribe(tags = {@Tag("cmd_talk_to_me_consult")}, thread = EventThread.MAIN_THREAD)
    public void receiveMessage(PushMessageBean message) {
        // 收到消息后，是否显示通知 消息最新一条
        ConsultMessageModel model = JsonUtils.fromJson(message.getData2(), ConsultMessageModel.class);
        if (model == null) {
            return;
        }
        // 虽然这里也显示，但是只是显示通知
        boolean displayNotification = false;
        boolean haveHandled = false;
        if (isConsultant && model.getConsulterUserId() != chatWithUserId) {
            // 如果是顾问，现在不是跟顾问聊天，则存入数据库
            model.setIsNewMsg(1);
            consultCacheDao.save(model);
            consultHistoryStore.saveBrief(model);
            AppDataManager.getInstance().post("main_third_login", CommunityEvents.DEFAULT);
            AppDataManager.getInstance().post("consultant_receive_message", model);
            // 如果不允许在 status bar 显示，则 return
            if (!model.isWhetherDisplayInStatusBar()) {
                return;
            }
            haveHandled = true;
            displayNotification = true;
        } else {
            if (view.isHiddenState()) {
                // 如果不允许在 status bar 显示，则 不显示
                if (model.isWhetherDisplayInStatusBar()) {
                    displayNotification = true;
                }
            }
        }
        if (displayNotification) {
            // The title is the text before the first '-' in the alert, so "A-hello" gives title
            // "A" with the full alert as content. An alert without '-' gives the whole alert as
            // the title.
            String[] mTitles = message.getAlert().split("-");
            String title = mTitles[0];
            String content = message.getAlert();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClass(context, ConsultantServantActivity.class);
            intent.putExtra("from", 1);
            // A system notification is sent only when toastStyle is 0. The ringtone plays only for
            // holders of purview 1.
            if (AppHelper.toastStyle == 0) {
                AppHelper.sendNotification(context, "CGXueBa_Consult", title, content, intent, 3);
            }
            if (UserSession.getInstance().hasPurview(1)) {
                DeviceUtil.playNotificationRingtone(context);
            }
        }
        if (haveHandled) {
            return;
        }
        // 去重
        boolean have = false;
        for (ConsultMessageModel clientModel : messageAdapter.getItems()) {
            if (clientModel.getConsultId() == model.getConsultId()) {
                have = true;
                break;
            }
        }
        if (!have) {
            messageAdapter.addItem(model);
            view.scrollChatToPosition(messageAdapter.getItemCount() - 1);
        }
        // The message is saved with the new flag cleared even when it was already shown, because
        // it is being viewed on this screen.
        model.setIsNewMsg(0);
        consultCacheDao.save(model);
        consultHistoryStore.saveBrief(model);
        AppDataManager.getInstance().post("consultant_receive_message", model);
    }

    /**
     * Does nothing when no format is selected. Otherwise the format's detail type, content and
     * data id go to sendTextContent.
     */
    public void sendSelectedFormat() {
        int selectedPosition = formatAdapter.getSelectedPosition();
        if (selectedPosition < 0) {
            return;
        }
        ConsultFormatData data = formatAdapter.getItem(selectedPosition);
        sendTextContent(data.getDetailMessageType(), data.getDetailContent(), data.getDataId());
    }

    /**
     * Creates the message adapter; retry taps come back with the row position to resendMessage.
     */
    public void setupMessageList(RecyclerView messageRecyclerView) {
        messageRecyclerView.setAdapter(messageAdapter = new ConsultMessageAdapter(context, view));
        messageAdapter.setRetryListener(position -> {
            resendMessage(position);
        });
    }

    /**
     * Must run before loadFormats or any classify tap, because both read formatAdapter.
     */
    public void setupFormatList(RecyclerView formatRecyclerView) {
        formatAdapter = new ConsultFormatAdapter(context);
        formatAdapter.setOnItemClickListener((convertView, position) -> onFormatSelected(convertView, position));
        formatRecyclerView.setAdapter(formatAdapter);
    }

    /**
     * Category taps go through onClassifyClick, which holds the fast-click guard.
     */
    public void setupClassifyList(RecyclerView classifyRecyclerView) {
        classifyRecyclerView.setAdapter(classifyAdapter = new ConsultClassifyAdapter(context));
        classifyAdapter.setOnItemClickListener((convertView, position) -> onClassifyClick(convertView, position));
    }

    /**
     * Called through runOnUi from appendFormats after new formats are added.
     */
    private void scrollToBottom() {
        formatAdapter.refreshPending();
    }


    public int getChatWithUserId() {
        return chatWithUserId;
    }

    /**
     * Loading categories here is a no-op once an earlier load has succeeded.
     */
    @Override
    public void onPrepare() {
        loadClassifies();
    }

    /**
     * -1 as the convenient id means the content itself is sent.
     */
    public void sendContent(int contentType, String content) {
        sendTextContent(contentType, content, -1);
    }
}
