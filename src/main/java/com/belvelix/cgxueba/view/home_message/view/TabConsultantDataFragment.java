/*
 * Shows a list of consult conversations in a pull-to-refresh RecyclerView. It lists either every
 * consult or, when built with mine set, only those related to the current user. bindViews first
 * fills the adapter from the local brief cache, then requestConsultList asks the server for a
 * page. The first non-empty server page replaces the cached rows and sets loaded. After that,
 * refreshes prepend rows and load-more appends them, and both use a consult id taken from one end
 * of the list as the cursor. Three bus subscriptions, registered in initData and dropped in
 * onDestroy, patch rows on the main thread when messages arrive, are read or are sent.
 */
package com.belvelix.cgxueba.view.home_message.view;

import app.util.ClickUtils;
import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.consult.ConsultMessageAdapter2;
import app.common.CommonActions;
import app.database.ConsultMessageDao;
import app.database.ConsultantMsgBriefCache;
import json.JsonUtils;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util2.DateUtils;
import callback.ResponseCallback;
import apiconfig.RemoteApi;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetConsultProfileListReq;
import net.evmedor.retrofit.bean.res.ConsultMessageModel;

import java.util.List;

public class TabConsultantDataFragment extends CoreFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.mRefreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRcv)
    RecyclerView mRcv;

    private ConsultMessageAdapter2 adapter;
    /**
     * Gives the unread count for each consulter user id; it is created in bindViews.
     */
    private ConsultMessageDao newMsgCounter;
    /**
     * Stores list briefs locally, split by the mine flag. bindViews reads it to show rows before
     * the network answers, and it is written after the first server page and after each sent
     * message.
     */
    private ConsultantMsgBriefCache consultCache;
    /**
     * Stays false until the first non-empty server page has replaced the cached rows. While it is
     * false, getCriticalConsultId sends 0 and showConsultList swaps in the whole list instead of
     * merging.
     */
    private boolean loaded;
    /**
     * Tab flag read from the "isMine" argument; it is sent as relate-to-me and also selects the
     * cache partition.
     */
    private boolean mine;

    /**
     * Fetches up to 50 briefs. requestLast true (initial load and pull-to-refresh) uses a cursor
     * taken from the top row, and false (load-more) uses one from the bottom row. An empty answer
     * on load-more marks the list as having no more data; an empty answer on a refresh leaves the
     * list unchanged.
     */
    private void requestConsultList(final boolean requestLast) {
        GetConsultProfileListReq req = new GetConsultProfileListReq(UserSession.getInstance().getCheckCode());
        req.setCount(50);
        req.setCriticalConsultId(getCriticalConsultId(requestLast));
        req.setCurrentUserId(UserSession.getInstance().getUserId());
        req.setRelateToMe(mine);
        req.setRequestLast(requestLast);
        RemoteApi.getInstance().getConsultProfileList(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    List<ConsultMessageModel> list = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<ConsultMessageModel>>(){});
                    if (ListUtils.isNotEmpty(list)) {
                        showConsultList(list, requestLast);
                    } else if (!requestLast) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the refresh indicator and hands the success flag in scope to the
                // load-more indicator.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.autoLoadMore(0, success);
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(hostActivity, errorMsg);
            }
        }, bindToLifecycle());
    }

    /**
     * Returns 0 until loaded is true or while the list is empty. Otherwise it returns the
     * consultId of the first row for requestLast, or of the last row for load-more. For example,
     * loaded rows with consultIds 90, 70, 40 give 90 on refresh and 40 on load-more.
     */
    private int getCriticalConsultId(boolean requestLast) {
        return (loaded && adapter.getItemCount() != 0) ?
                adapter.getItem(requestLast ? 0 : adapter.getItemCount()-1).getConsultId() : 0;
    }

    /**
     * Shows a non-empty server page, either replacing the whole list or merging into it.
     */
    private void showConsultList(final List<ConsultMessageModel> list, boolean requestLast) {
        // On the first page, the cached rows shown by bindViews are dropped, the server list is
        // shown, and that list is saved as this tab's new cache.
        if (!loaded) {
            adapter.clear();
            refreshNewMsgCounts(list);
            adapter.setData(list);
            loaded = true;
            consultCache.saveBriefs(list, mine);
        } else {
            // 先删除重复
            List<ConsultMessageModel> oldList = adapter.getItems();
            // Loops backwards so that removeItem(i) only shifts rows already checked. Any existing
            // row whose consulter user id appears in the new page is removed, so the incoming copy
            // takes its place. For example, rows A, B, C and a page holding B leave A, C; B then
            // goes to the top on a refresh or to the end on load-more.
            for (int i = oldList.size() - 1; i >= 0; i--) {
                final ConsultMessageModel msgModel = oldList.get(i);
                for (ConsultMessageModel itm : list) {
                    if (msgModel.getConsulterUserId() == itm.getConsulterUserId()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }
            // Unlike the first page, merged pages are not written to the cache.
            refreshNewMsgCounts(list);
            if (requestLast) {
                adapter.insertItems(0, list);
            } else {
                adapter.addAll(list);
            }
        }
    }

    private void onItemClick(View view, int position) {
        // Taps that the fast-click guard rejects are dropped before the chat is opened for the
        // row's consulter.
        if (ClickUtils.isFastClick("onItemClick")) {
            return;
        }
        ConsultantServantActivity.startWithChatName(hostActivity, 1, adapter.getItem(position).getConsulterUserId(), adapter.getItem(position).getSendNickName());
    }

    /**
     * Stores the tab flag under "isMine", the key that bindViews reads back.
     */
    public static TabConsultantDataFragment createInstance(boolean mine) {
        TabConsultantDataFragment fragment = new TabConsultantDataFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMine", mine);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overwrites each model's badge count, in place, with the DAO's current unread count for its
     * consulter before the list is shown.
     */
    private void refreshNewMsgCounts(List<ConsultMessageModel> list) {
        for (ConsultMessageModel m : list) {
            m.setNewMsgCount(newMsgCounter.getUnreadCountByConsulter(m.getConsulterUserId()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_consultant_data_layout;
    }

    @Override
    public void onDestroy() {
        // Any exception from unregister is swallowed so that super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check guards against an unbound layout; both indicators are reset whenever the
        // fragment pauses.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoLoadMore(0, true);
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Handles a saved incoming message. The row with the same consulter user id always gets a
     * fresh unread count. Its time, content type, content, server user and consult id are copied
     * only when compareDateTimes returns 1. Only a row changed that way and not already at index 0
     * is moved to the top; any other match is redrawn in place with a payload.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("consultant_receive_message")})
    public void receiveMessageAfterSave(ConsultMessageModel msgNewModel) {
        if (msgNewModel == null) {
            return;
        }
        boolean found = false;
        for (int i = 0, itemCount = adapter.getItemCount(); i < itemCount; i++) {
            if (adapter.getItem(i).getConsulterUserId() == msgNewModel.getConsulterUserId()) {
                boolean hasChanged = false;
                ConsultMessageModel msgData = adapter.getItem(i);
                int compareResult = DateUtils.compareDateTimes(msgNewModel.getCreationTime(), msgData.getCreationTime());
                if (compareResult == 1) {
                    msgData.setCreationTime(msgNewModel.getCreationTime());
                    msgData.setMessageContentType(msgNewModel.getMessageContentType());
                    msgData.setContent(msgNewModel.getContent());
                    msgData.setServerUserId(msgNewModel.getServerUserId());
                    msgData.setConsultId(msgNewModel.getConsultId());
                    hasChanged = true;
                }
                msgData.setNewMsgCount(newMsgCounter.getUnreadCountByConsulter(msgNewModel.getConsulterUserId()));

                if (hasChanged && i != 0) {
                    adapter.removeItem(i);
                    adapter.insertItem(0, msgData);
                } else {
                    adapter.notifyItemChanged(i, "payload_update_new_msg_count_and_content");
                }

                found = true;
                break;
            }
        }
        // When no row matches, the message becomes a new top row on the all tab, but on the mine
        // tab only if its server user id is the current user.
        if (!found && (!mine || msgNewModel.getServerUserId() == UserSession.getInstance().getUserId())) {
            msgNewModel.setNewMsgCount(newMsgCounter.getUnreadCountByConsulter(msgNewModel.getConsulterUserId()));
            adapter.insertItem(0, msgNewModel);
        }
    }

    /**
     * Clears the unread badge on the first row for this consulter and redraws only that row with a
     * payload; when nothing matches, nothing happens.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("consult_remove_red_point")})
    public void removeRedPoint(Integer consultantUserId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getConsulterUserId() == consultantUserId) {
                adapter.getItem(i).setNewMsgCount(0);
                adapter.notifyItemChanged(i, "payload_update_new_msg_count");
                break;
            }
        }
    }

    /**
     * Applies a sent message. The matching row, or the data object itself when none matches, is
     * marked mine, given a fresh unread count, placed at the top and saved to the brief cache.
     * Unlike receiveMessageAfterSave, there is no time check and no mine-tab filter on new rows.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("consultant_update_last_chat")})
    public void updateLastChat(ConsultMessageModel data) {
        final int consulterUserId = data.getConsulterUserId();
        boolean found = false;
        for (int i = 0, itemCount = adapter.getItemCount(); i < itemCount; i++) {
            ConsultMessageModel msgData = adapter.getItem(i);
            if (msgData.getConsulterUserId() != consulterUserId) {
                continue;
            }
            // 这里简单处理仅更新msg的最新内容，不在乎时序
            msgData.setNewMsgCount(newMsgCounter.getUnreadCountByConsulter(consulterUserId));
            msgData.setMine(true);
            msgData.setCreationTime(data.getCreationTime());
            msgData.setMessageContentType(data.getMessageContentType());
            msgData.setContent(data.getContent());
            msgData.setServerUserId(data.getServerUserId());
            msgData.setConsultId(data.getConsultId());
            consultCache.saveBrief(msgData);
            // A row already at index 0 is redrawn in place with a content payload instead of being
            // moved.
            if (i != 0) {
                adapter.removeItem(i);
                adapter.insertItem(0, msgData);
            } else {
                adapter.notifyItemChanged(i, "payload_update_content");
            }
            found = true;
            break;
        }
        if (!found) {
            data.setNewMsgCount(newMsgCounter.getUnreadCountByConsulter(consulterUserId));
            data.setMine(true);
            adapter.insertItem(0, data);
            consultCache.saveBrief(data);
        }
    }

    @Override
    protected void bindViews(View view) {
        // Without arguments, mine stays false and the fragment acts as the all tab.
        if (getArguments() != null) {
            mine = getArguments().getBoolean("isMine", false);
        }
        // The DAO and the cache must exist before the cached rows below get their counts and the
        // first request runs.
        newMsgCounter = new ConsultMessageDao(hostActivity);
        consultCache = new ConsultantMsgBriefCache(hostActivity);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setColorRes(R.color.white).showLastDivider()
                .setMarginStartRes(R.dimen.size_78)
                .setMarginEnd(0)
                .build());
        adapter = new ConsultMessageAdapter2(hostActivity);
        mRcv.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position) -> onItemClick(itemView, position));

        // 之前先将DB存盘的恢复
        List<ConsultMessageModel> cacheList = consultCache.getBriefs(mine);
        // The cached rows shown here stay until the first non-empty server page, which clears them
        // in showConsultList.
        refreshNewMsgCounts(cacheList);
        adapter.addAll(cacheList);
        requestConsultList(true);
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppHelper.hideKeyboard(hostActivity);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; the three @Subscribe methods get events only
        // while the fragment is registered.
        AppDataManager.getInstance().register(this);
    }

    /**
     * Pull-to-refresh and load-more differ only in the requestLast flag they pass on.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestConsultList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestConsultList(false);
    }
}
