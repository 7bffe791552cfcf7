/*
 * Shows a scrollable list of past chat records with pull-to-refresh, a network-error panel with a
 * retry button, and an empty-result panel. The activity only wires views. IxbeLorPresenter creates
 * the list adapter and does all loading, and it reports back through the PagedView methods: it
 * toggles the two panels, scrolls the list and ends a refresh. mPresenter must be assigned before
 * bindEvents runs, because initRecyclerView hands the RecyclerView to it.
 */
package com.belvelix.cgxueba.view.history_chat.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import callbacks.PagedView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import ixbelor.IxbeLorPresenter;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HistoryChatRecordActivity extends BaseActivity implements PagedView, OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv_msg)
    RecyclerView mRcvMsg;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;

    private IxbeLorPresenter mPresenter;

    @Override
    protected void initComponents() {
        mPresenter = new IxbeLorPresenter(this);
        // The same presenter instance is also stored in the base class's presenter field.
        presenter = mPresenter;
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.chat_record);
        mTvNoResult.setText(R.string.job_communication_no_record);

        // The refresh listener is attached before the adapter is set up, so a pull gesture is
        // already routed to the presenter once the list exists.
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // The layout manager is set before setupAdapter, so the adapter is attached to a list that
        // already lays items out in one vertical column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRcvMsg.setLayoutManager(linearLayoutManager);

        mPresenter.setupAdapter(mRcvMsg);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        // This turns off the elastic bounce when the list is over-scrolled, so only the
        // pull-to-refresh header reacts to a pull past the top.
        mRefreshLayout.setEnableOverScrollBounce(false);
    }

    @OnClick(R.id.tv_reback)
    public void clickReback(View view) {
        finish();
    }

    @OnClick(R.id.tv_error_refresh)
    public void clickErrorRefresh(View view) {
        // Retrying hides the error panel and shows the loading indicator, then runs a full load
        // through loadCommunications rather than the pull-to-refresh path.
        showLoading();
        mRlNetError.setVisibility(View.GONE);
        mPresenter.loadCommunications();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_chat_record_layout;
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void showPage(int position) {
        // This jumps to the item at that adapter position without animation.
        mRcvMsg.scrollToPosition(position);
    }

    @Override
    public void onLoadFinished(int distance) {
        // This scrolls vertically by distance pixels with animation; for example, 200 moves the
        // content up by 200 pixels and 0 leaves it in place.
        mRcvMsg.smoothScrollBy(0, distance);
    }

    @Override
    public void onRefreshFinished() {
        // The presenter must call this after each refresh; otherwise the refresh header keeps
        // spinning.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refreshCommunications();
    }

    /**
     * Both ids are packed as int extras under the keys "beJobId" and "beViewedUserId", and the
     * intent is then passed to startActivitySafely.
     */
    public static void launch(Context context, int beJobId, int beViewedUserId) {
        Intent intent = new Intent(context, HistoryChatRecordActivity.class);
        intent.putExtra("beJobId", beJobId);
        intent.putExtra("beViewedUserId", beViewedUserId);
        startActivitySafely(context, intent);
    }
}
