/*
 * Shows a paged list of projects, handing the RecyclerView to OutSourceProjectPresenter through
 * bindAdapter and driving loading through it. initComponents creates the presenter and registers
 * for bus events. bindEvents picks the title from the isCooperateProject extra, adds dividers,
 * attaches the refresh listeners and posts a first automatic refresh. The presenter answers
 * through the OutsourceListView callbacks, which end load-more, toggle the error panel and mark
 * the end of the data. A bus event on the send-my-project tag closes the screen, and onDestroy
 * unregisters from the bus.
 */
package com.belvelix.cgxueba.view.outsource_talk.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import com.hwangjr.rxbus.RxBus;
import app.view.outsource.OutsourceListView;
import outsource.talk.OutSourceProjectPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;

/**
 * Lists either the user's own projects or cooperation projects. Loading is driven by onLoadMore,
 * onRefresh and the retry button.
 */
public class MyProjectActivity extends BaseActivity implements OutsourceListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    private OutSourceProjectPresenter projectPresenter;

    public static void start(Context context, boolean isCooperateProject, int cooperateWithUserId) {
        Intent intent = new Intent(context, MyProjectActivity.class);
        intent.putExtra("isCooperateProject", isCooperateProject);
        intent.putExtra("cooperateWithUserId", cooperateWithUserId);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_project;
    }

    @Override
    protected void initComponents() {
        // The presenter is also stored in the inherited presenter field.
        projectPresenter = new OutSourceProjectPresenter(this);
        presenter = projectPresenter;
        // Paired with the unregister in onDestroy; without this registration sendMyProject is
        // never called.
        RxBus.get().register(this);
    }

    @Override
    protected void bindEvents() {
        boolean isMark = getIntent().getBooleanExtra("isCooperateProject", false);
        mTvTitle.setText(isMark ? R.string.cooperation_project : R.string.my_project);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.decoration_size)
                .setColorRes(R.color.divider_color)
                .setSkipCondition((childPosition, parent) -> isLastItem(childPosition, parent))
                .build());
        projectPresenter.bindAdapter(mRcv);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Posted so the refresh starts on a later pass of the main loop, after bindEvents has
        // returned.
        mRefreshLayout.post(() -> autoRefresh());
    }

    @Override
    protected void initData() {

    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@com.hwangjr.rxbus.annotation.Tag("outsource_talk_send_my_project_url")}, thread = EventThread.MAIN_THREAD)
    public void sendMyProject(OutSourceProjectList projectList) {
        finish();
    }

    @Override
    public void setLoading(boolean enable) {
        // Ends the load-more animation, with enable passed straight through as the success flag.
        mRefreshLayout.finishLoadMore(enable);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
        // 0 is View.VISIBLE: hiding the error panel (GONE or INVISIBLE) forces the list visible,
        // while showing the panel leaves the list's visibility as it was.
        if (0 != visibility) {
            mRcv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // Stops the running refresh and disables pull-to-refresh, so an empty list cannot be
        // pulled again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void showNoMoreData() {
        // Marks the data as finished so the layout stops asking for more pages.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregister, such as for an object that was never registered, is
        // swallowed so super.onDestroy always runs.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * onLoadMore loads with 1, onRefresh with -1 and the retry button with 0. These are the only
     * values passed to loadProjects here.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        projectPresenter.loadProjects(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        projectPresenter.loadProjects(-1);
    }

    private void autoRefresh() {
        // The field is set to null by the binding's unbind, so the posted call checks it before
        // use.
        if (null != mRefreshLayout) {
            mRefreshLayout.toggleRefresh();
        }
    }

    private static boolean isLastItem(int childPos, RecyclerView parent) {
        // Starts at -1 so that with no adapter no position matches, since positions are never
        // negative; with 5 items countItem is 4 and only position 4 is skipped.
        int countItem = -1;
        if (parent.getAdapter() != null) {
            countItem = parent.getAdapter().getItemCount() - 1;
        }
        return childPos == countItem;
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        projectPresenter.loadProjects(0);
    }
}
