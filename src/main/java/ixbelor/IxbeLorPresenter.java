/*
 * Loads the whole message exchange with one user about one job and shows it in a list that grows
 * upward. onNewIntent must supply the two ids, and setupAdapter must create the adapter before
 * onPrepare, which shows the loading state and starts the first load. Each later load sends the
 * record id of the top message, and its batch is inserted above the messages already shown. The
 * first batch instead fills the list, and the view moves to its last row.
 */
package ixbelor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.job.adapter.CommunicationAdapter;
import app.session.UserSession;

import callbacks.PagedView;

import com.google.gson.reflect.TypeToken;

import json.JsonUtils;

import message.ViewFullCommunicationMessage;

import java.util.Collections;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ImageModel;
import net.evmedor.retrofit.bean.res.IxbeLor;
import net.evmedor.retrofit.bean.res.IxbeLorDetail;

import callback.ResponseCallback;

public class IxbeLorPresenter extends FragmentPresenter {

    //region 成员变量
    private final PagedView pagedView;

    // 职位ID
    private int beJobId;
    // 谁被查看
    private int beViewedUserId;

    private final ViewFullCommunicationMessage repository;

    private CommunicationAdapter adapter;
    //endregion

    public IxbeLorPresenter(PagedView pagedView) {
        super(pagedView);
        this.pagedView = pagedView;

        repository = new ViewFullCommunicationMessage(context,pagedView.bindToLifecycle());
    }

    //region 父类方法覆写

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Both ids default to 0 when the extra is missing.
        beViewedUserId = intent.getIntExtra("beViewedUserId", 0);

        beJobId = intent.getIntExtra("beJobId", 0);
    }


    @Override
    public void onPrepare() {
        pagedView.showLoading();

        loadCommunications();
    }

    //endregion

    /**加载消息*/
    public void loadCommunications(){

        // 列表中第一条消息的记录ID
        int recordId = 0;
        // The record id of the item at position 0 is the request boundary. It stays 0 when the
        // list is empty.
        if (adapter.getItemCount() > 0) {
            IxbeLor communication = adapter.getItem(0);
            recordId = communication.getRecordId();
        }

        int userId = UserSession.getInstance().getUserId();

        repository.viewFullCommunication(userId, beViewedUserId, beJobId, recordId, new ResponseCallback() {
            @Override
            public void onSuccess(Response res) {
                if (CommonActions.handleResponseCode(context, res)) {
                    pagedView.setNetErrorVisibility(View.GONE);

                    List<IxbeLorDetail> data = JsonUtils.fromJsonType(res.getData(), new TypeToken<List<IxbeLorDetail>>() {
                    });
                    if (data != null && data.size() > 0) {
                        // The batch is shown in the reverse of the order it was received in.
                        Collections.reverse(data);

                        for (IxbeLor i : data) {
                            // Content types 2 and 3 carry image data as a JSON string in their
                            // content. It is parsed into an ImageModel and attached to the
                            // message.
                            if (i.getContentType() == 2 || i.getContentType() == 3) {
                                i.setImageInfo(JsonUtils.fromJsonClass(i.getContent(), ImageModel.class));
                            }
                        }

                        // When messages are already shown, the batch goes above them and
                        // onLoadFinished receives -200. Otherwise the list is filled and showPage
                        // gets the last index, so 15 messages give position 14.
                        if (adapter.getItemCount() > 0) {
                            adapter.insertItems(0, data);
                            pagedView.onLoadFinished(-200);
                        } else {
                            adapter.addAll(data);
                            // 滚动到底部
                            pagedView.showPage(data.size() - 1);
                        }

                    } else if (adapter.getItemCount() == 0) {
                        // An empty batch shows the no-result view only when nothing is listed.
                        pagedView.setNoResultVisibility(View.VISIBLE);
                    }

                }else {
                    // A rejected response code shows the network-error view only over an empty
                    // list, so messages already shown stay visible.
                    if (adapter.getItemCount() == 0) {
                        pagedView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Ends both the loading indicator and the refresh state after the request.
                pagedView.hideLoading();

                pagedView.onRefreshFinished();
            }

            @Override
            public void onFailure(String e) {
                CommonActions.showNetworkError(context, e);
                if (adapter.getItemCount() == 0) {
                    pagedView.setNetErrorVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void refreshCommunications() {
        // With nothing listed there is no top record id to page from, so the refresh ends without
        // a request.
        if (adapter.getItemCount() == 0) {
            pagedView.onRefreshFinished();
        } else {
            loadCommunications();
        }
    }
    //region 控件初始化

    public void setupAdapter(RecyclerView view) {
        adapter = new CommunicationAdapter(context, view);
        view.setAdapter(adapter);
    }
    //endregion
}
