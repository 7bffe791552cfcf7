/*
 * Screen that shows a paged list whose loading, paging and adapter setup are handled by
 * ActivityListPresenter. The base activity calls initComponents, which creates the presenter, and
 * bindEvents, which sets up the title, the refresh callbacks and the RecyclerView and then queues
 * an automatic refresh. Pull-down and load-more gestures call the presenter's load, and the
 * presenter calls back through the UnreadCountView methods to finish the refresh or load-more,
 * show the net-error or no-result panels, or mark the end of the data.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.orders.ActivityListPresenter;
import app.contract2.UnreadCountView;

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Shows a refreshable list whose title comes from the activityType extra. This activity is passed
 * to the refresh layout's setOnRefreshListener and setOnLoadMoreListener in bindEvents and
 * implements onRefresh and onLoadMore from OnRefreshListener and OnLoadMoreListener.
 */
public class PersonalResourceActivity extends BaseActivity implements UnreadCountView, OnRefreshListener, OnLoadMoreListener {
    @BindView(2131364877)
    RecyclerView mRcv;
    @BindView(2131364878)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(2131365598)
    RelativeLayout mRlNetError;
    @BindView(2131365599)
    RelativeLayout mRlNoResult;
    @BindView(2131364879)
    RelativeLayout mRlRoot;
    @BindView(2131366030)
    TextView mTvTitle;

    /**
     * Same object as the base class's presenter field, kept with its concrete type so load and
     * setupRecyclerView can be called.
     */
    private ActivityListPresenter listPresenter;

    /**
     * The refresh layout is checked for null because this runs from a posted callback and may run
     * after the views are unbound.
     */
    private void autoRefresh() {
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    protected void initViews() {
        this.statusBarColor = 2131099816;
    }

    /**
     * The type is read back in bindEvents; if the extra is absent it is treated as 0.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PersonalResourceActivity.class);
        intent.putExtra("activityType", type);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected void initComponents() {
        ActivityListPresenter activityListPresenter = new ActivityListPresenter(this);
        this.listPresenter = activityListPresenter;
        this.presenter = activityListPresenter;
    }

    @Override
    protected int getLayoutId() {
        return 2131558499;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvents() {
        // activityType selects the title: 0, 1 or 2
        int type = getIntent().getIntExtra("activityType", 0);
        // A type other than 0, 1 or 2 sets no title, so the text from the layout stays.
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    this.mTvTitle.setText(2131821129);
                }
            } else {
                this.mTvTitle.setText(2131821125);
            }
        } else {
            this.mTvTitle.setText(2131821344);
        }
        this.mRlNetError.setBackgroundResource(2131100091);
        this.mRlNoResult.setBackgroundResource(2131100091);
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        // Posted so the refresh starts after the layout has been attached and measured, not during
        // bindEvents.
        this.mRefreshLayout.post(() -> autoRefresh());
        this.mRcv.setLayoutManager(new LinearLayoutManager(this.activity));
        this.mRcv.addItemDecoration(new DividerDecoration.Builder(this.activity).setHeightRes(2131165499).setColorRes(2131100091).build());
        this.listPresenter.setupRecyclerView(this.mRcv);
    }

    @OnClick({2131363318})
    public void clickNetErrorRefresh() {
        // Repeated taps under the same key are ignored while isFastClick returns true.
        if (this.helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        this.mRefreshLayout.toggleRefresh();
    }

    @OnClick({2131366029})
    public void clickBack() {
        finish();
    }

    @Override
    public View getRootView() {
        return this.mRlRoot;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is passed directly to finishLoadMore, ending the load-more animation.
        this.mRefreshLayout.finishLoadMore(isLoading);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        this.mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        this.mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void showEmpty() {
        // Ends the current refresh and also turns off pull-to-refresh, so the user can't pull down
        // again on this screen after this call.
        this.mRefreshLayout.finishRefresh();
        this.mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setCount(int count) {
        // Scrolls the list vertically by count pixels; a negative value scrolls up.
        this.mRcv.smoothScrollBy(0, count);
    }

    @Override
    public void refreshCount() {
        // Flags the layout as having no more data, which stops further load-more triggers.
        this.mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh passes -1 and onLoadMore passes 1 to load; the two signs must stay distinct.
        this.listPresenter.load(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 1 asks the presenter for the next page; onRefresh asks for -1.
        this.listPresenter.load(1);
    }
}
