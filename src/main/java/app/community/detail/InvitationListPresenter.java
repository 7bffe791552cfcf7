/*
 * Drives a selectable list of users who can be invited to answer a record. It fills an
 * InviteSelectAdapter from the server, either as a nickname-sorted list on refresh or filtered by
 * a keyword on search. It then sends the chosen users' ids as one invitation. Paging is keyed on
 * the rowNum of the last adapter item, so clearing the adapter restarts the list at the first
 * page. The keyword-free list is cached in invitations and reused by later refreshes. bindAdapter
 * has to run before any load, because every method reads adapter.
 */
package app.community.detail;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.belvelix.cgxueba.widget.index.PinyinComparator;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.community.api.TopicInvitationRequester;
import app.community.reply2.InviteSelectAdapter;
import app.util.ListUtils;

import callback.ResponseCallback;

import json.JsonUtils;

import contract.InviteAnswerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicInvitation;

/**
 * 邀请回答的人列表 manage its view
 */

public class InvitationListPresenter extends FragmentPresenter {

    /**
     * Receives the loading, empty, error and toast states, and is closed once an invitation
     * succeeds.
     */
    private final InviteAnswerView invitationListView;
    private final TopicInvitationRequester repository;

    /**
     * Created in bindAdapter and null until then.
     */
    private InviteSelectAdapter adapter;
    /**
     * Current search term, sent with each searchInvitations page; null until search is called, and
     * reset to "" by refresh.
     */
    private String keyword;

    //通过rowNum分页
    private long getLastRowNum() {
        // The last loaded item's rowNum is the paging cursor; with no items the cursor is 0, which
        // requests the first page.
        if (adapter.getItemCount() > 0) {
            return adapter.getItem(adapter.getItemCount() - 1).getRowNum();
        }
        return 0;
    }
    //加载邀请
    public void loadInvitations() {
        // The loading view is shown only for the first page; later pages rely on the load-more
        // indicator, which finishLoadMore ends.
        if (adapter.getItemCount() == 0)
            invitationListView.showLoading();

        // For example, with 20 items whose last rowNum is 20, the next request passes 20 along
        // with the current keyword.
        repository.searchInvitations(getLastRowNum(), keyword, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<TopicInvitation> data = JsonUtils.fromJson(response.getData(), new TypeToken<List<TopicInvitation>>() {
                    });
                    // A null or empty page is treated as the end of the results and reported
                    // through onNoMoreData instead of being appended.
                    if (ListUtils.isNotEmpty(data)) {
                        adapter.addAll(data);
                    } else {
                        //提示无更多数据
                        invitationListView.onNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
                invitationListView.hideLoading();
                // Load-more ends with the callback's success state. If the list is still empty
                // afterwards, a successful call shows the no-result view and a failed one shows
                // the network error view.
                invitationListView.finishLoadMore(success);
                if (adapter.getItemCount() == 0) {
                    if (success)
                        invitationListView.setNoResultVisibility(View.VISIBLE);
                    else
                        invitationListView.setNetErrorVisibility(View.VISIBLE);
                }
            }
        });
    }
    //搜索
    public void search(String keyword) {
        this.keyword = keyword;
        // Clearing first makes getLastRowNum return 0, so the search starts at its first page
        // instead of continuing the previous list.
        adapter.clear();

        loadInvitations();
    }

    public void bindAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new InviteSelectAdapter(context));
        //item点击监听
        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
    }

    /**
     * Clear old data and load new data
     */
    public void refresh() {
        keyword = "";
        // The keyword is reset and any pending search is cancelled before the list is rebuilt, so
        // a search reply that arrives later has no request left to deliver.
        repository.cancelSearch();

        adapter.clear();
        // When the list was already fetched, it is shown again from the cache without a request;
        // for example, after a search, refresh restores the full list offline.
        if (ListUtils.isNotEmpty(invitations)) {
            adapter.setData(invitations);
        } else {
            // The adapter was just cleared, so this always passes 0 and fetches the list from its
            // start.
            repository.loadFocusInvitations(getLastRowNum(), new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        invitations = JsonUtils.fromJson(response.getData(), new TypeToken<List<TopicInvitation>>() {
                        });
                        if (invitations != null) {
                            // Sorting by nickname with the pinyin comparator happens before
                            // adding, so both the adapter and the cached invitations hold the same
                            // ordered list.
                            Collections.sort(invitations, new PinyinComparator<TopicInvitation>() {
                                @Override
                                public int compare(TopicInvitation o1, TopicInvitation o2) {
                                    return compareNames(o1.getNickname(), o2.getNickname());
                                }
                            });
                            //添加数据
                            adapter.addAll(invitations);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    invitationListView.hideLoading();
                    invitationListView.endRefresh();
                }

                @Override
                public void onFailure(String msg) {
                    // A failed refresh shows the network error view and a message for the failure.
                    invitationListView.setNetErrorVisibility(View.VISIBLE);
                    CommonActions.showNetworkError(context, msg);

                }
            });
        }
    }

    public String getNicknameAt(int position) {
        // With no items this returns a single space; otherwise position must be a valid adapter
        // index.
        if (ListUtils.isEmpty(adapter.getItems())) {
            return " ";
        }

        return adapter.getItem(position).getNickname();
    }
    //判断是否选择用户
    public void inviteSelected() {
        // The selected ids are adapter positions, so each one is mapped back to its item's user id
        // below.
        if (adapter.getSelectedIds().size() == 0) {
            invitationListView.showShortToast("请选择要邀请的用户");
            return;
        }

        List<Integer> userIds = new ArrayList<>();
        for (Integer position : adapter.getSelectedIds()) {
            userIds.add(adapter.getItem(position).getUserId());
        }
        //发送邀请
        repository.inviteUsers(recordId, JsonUtils.toJson(userIds), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // On success the screen is closed, and the toast is posted through RxBus under
                    // the tag "showToast".
                    invitationListView.finish();
                    RxBus.get().post("showToast", "邀请成功！");
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                invitationListView.hideLoading();
            }

            @Override
            public void onStart() {
                invitationListView.showLoading();
            }
        });
    }
    //此处处理item的点击
    private void onItemClick(View holder, int position) {
        // A repeated click on the same row toggles its selection off again.
        adapter.toggleSelect(position);
    }

    /**
     * Cached result of loadFocusInvitations; null until the first successful response that has
     * data.
     */
    private List<TopicInvitation> invitations;

    public InvitationListPresenter(InviteAnswerView view) {
        super(view);
        this.invitationListView = view;
        // The requester is bound to the view's lifecycle.
        this.repository = new TopicInvitationRequester(context, view.bindToLifecycle());
    }

    /**
     * Id of the record that invitations are sent for, read in onNewIntent.
     */
    private int recordId;

    @Override
    public void onNewIntent(Intent intent) {
        recordId = intent.getIntExtra("recordId", -1);
    }

    @Override
    public void onPrepare() {
        // The first list shown is the refresh list, not a search.
        refresh();
    }
}
