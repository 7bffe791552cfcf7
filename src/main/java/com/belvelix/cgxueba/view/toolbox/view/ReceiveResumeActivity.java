/*
 * Shows the resumes delivered to one job as a pull-to-refresh list, fetched from the remote API
 * fifteen records at a time. A refresh calls the Last endpoint with lastDeliveryId, and a
 * load-more calls the Before endpoint with firstDeliveryId. Either reply goes through
 * parseDeliveries, which appends to the shared deliveries list and moves both cursor ids to that
 * list's first and last entries. The list is cleared only while lastDeliveryId still holds its
 * Integer.MAX_VALUE start value. Tapping a row opens that user's resume in a web view.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import callback.ResponseCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import json.JsonUtils;

import apiconfig.RemoteApi;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.UserDeliveryAdapter;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UserDelivery;

@SuppressLint("ResourceAsColor")
public class ReceiveResumeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * -1 when the launch intent carries no jobId extra.
     */
    private int jobId = -1;                                    //jobId
    /**
     * Integer.MIN_VALUE here and Integer.MAX_VALUE below mark cursors that no non-empty page has
     * set yet.
     */
    private int firstDeliveryId = Integer.MIN_VALUE;         //头投递id
    private int lastDeliveryId = Integer.MAX_VALUE;          //尾投递id

    private final LinkedList<UserDelivery> deliveries = new LinkedList<>();

    private UserDeliveryAdapter adapter;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.lv_resume)
    ListView mResumeLv;

    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;

    /**
     * 加载简历
     */
    private void loadResumes(final boolean isRefresh) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only a response that handleResponseCode accepts is parsed; a null from
                // parseDeliveries means the data was empty and leaves the adapter as it was.
                if (CommonActions.handleResponseCode(activity, response)) {
                    LinkedList<UserDelivery> tempList = parseDeliveries(response.getData());
                    if (tempList != null) {
                        adapter.setDeliveries(tempList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.autoLoadMore(0, isRefresh);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(activity, msg);
            }
        };
        if (isRefresh) {
            // The first call sends lastDeliveryId as Integer.MAX_VALUE, since no page has arrived
            // yet.
            RemoteApi.getInstance().getDeliveryUsersOfJobLast(15, jobId, lastDeliveryId, callback, this.bindToLifecycle());
        } else {
            RemoteApi.getInstance().getDeliveryUsersOfJobBefore(15, jobId, firstDeliveryId, callback, this.bindToLifecycle());
        }
    }

    /**
     * 解析generic数据，获取用户投递
     */
    private LinkedList<UserDelivery> parseDeliveries(String data) {
        // Returns null for empty data and the deliveries list unchanged when parseList yields
        // null; otherwise it returns the same list after appending the new page.
        if (!TextUtils.isEmpty(data)) {
            List<UserDelivery> tempList = JsonUtils.parseList(data, new TypeToken<List<UserDelivery>>() {
            });
            if (tempList != null) {
                if (!tempList.isEmpty()) {
                    // Clearing happens only before the first non-empty page; later pages, from
                    // refresh or load-more alike, are appended to the end.
                    if (lastDeliveryId == Integer.MAX_VALUE) {
                        deliveries.clear();
                    }

                    int size = tempList.size();
                    for (int j = 0; j < size; j++) {
                        deliveries.offerLast(tempList.get(j));
                    }
                    // With entries holding ids 30, 25 and 20, lastDeliveryId becomes 20 and
                    // firstDeliveryId becomes 30, the values the next refresh and load-more send.
                    lastDeliveryId = deliveries.get(deliveries.size() - 1).getDeliveryId();
                    firstDeliveryId = deliveries.get(0).getDeliveryId();
                } else {
                    // An empty first page still clears the list; an empty later page leaves the
                    // list and both cursors unchanged.
                    if (lastDeliveryId == Integer.MAX_VALUE) {
                        deliveries.clear();
                    }
                }
                return deliveries;
            }
            return deliveries;
        }
        return null;
    }


    /**
     * The jobId extra put here is read back in bindEvents with -1 as the fallback.
     */
    public static void launch(Context context, int jobId) {
        Intent intent = new Intent(context, ReceiveResumeActivity.class);
        intent.putExtra("jobId", jobId);
        startActivitySafely(context, intent);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_resume;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.access_resume);
        // Read before loadResumes(true) so the first request uses this job's id rather than -1.
        jobId = getIntent().getIntExtra("jobId", -1);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Created before the first load so the callback has an adapter to fill.
        adapter = new UserDeliveryAdapter(activity, R.layout.item_delivery_list);
        mResumeLv.setAdapter(adapter);
        loadResumes(true);
        mResumeLv.setOnItemClickListener((parent, view, position, id) -> openResume(parent, view, position, id));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open refresh or load-more indicator when the screen leaves the foreground.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadResumes(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadResumes(false);
    }

    @OnClick(R.id.tv_reback)
    public void reback(View view) {
        finish();
    }

    /**
     * 打开简历
     */
    private void openResume(AdapterView<?> parent, View
            view, int position, long id) {
        // The row position indexes deliveries directly, so the adapter's rows must stay in the
        // list's order.
        WebViewActivity.startWithTitle(activity,
                "Resume?beWatchedUserId=" + deliveries.get(position).getUser().getUserId(), "简历", false);
    }
}
