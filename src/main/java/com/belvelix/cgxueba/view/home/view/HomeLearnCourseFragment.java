/*
 * Shows a list of orders in a pull-to-refresh RecyclerView whose adapter and loading belong to
 * PurchaseOrderPresenter. initData creates the presenter, and bindViews hands it the list and
 * schedules the first refresh. Refresh and load-more gestures call loadOrders, and the presenter
 * reports back through the RefreshView methods to end the animations and show the empty or
 * network-error panels. Retrying from the error panel turns refresh back on after showEmpty has
 * switched it off.
 */
package com.belvelix.cgxueba.view.home.view;

import app.util.ClickUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import app.home.PurchaseOrderPresenter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import view3.RefreshView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeLearnCourseFragment extends CoreFragment implements RefreshView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRefreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRcv)
    RecyclerView mRcv;

    //    网络错误
    @BindView(R.id.mRlNetError)
    RelativeLayout mRlNetError;

    //    暂无结果
    @BindView(R.id.mRlNoResult)
    RelativeLayout mRlNoResult;
    @BindView(R.id.mTvNoResult)
    TextView mTvNoResult;
    @BindView(R.id.mTvNoResultSubscript)
    TextView mTvNoResultSubscript;

    /**
     * The same object as the inherited presenter field, kept with its own type so bindAdapter and
     * loadOrders can be called directly.
     */
    private PurchaseOrderPresenter orderPresenter;

    public static HomeLearnCourseFragment newInstance() {
        return new HomeLearnCourseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_learn_course;
    }

    @Override
    protected void initData() {
        // Sets both fields at once; bindViews dereferences orderPresenter, so this has to run
        // before it.
        presenter = orderPresenter = new PurchaseOrderPresenter(hostActivity, this);
    }

    @OnClick(R.id.mTvNoResultSubscript)
    public void toSubscript(){
        // Drops a repeated tap on the same key so the course activity is not started twice.
        if(ClickUtils.isRepeatClick("toSubscript"))return;

        HomeCourseActivityN.start(hostActivity);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews(View view) {
        mTvNoResult.setText(R.string.hint_no_order);
        mTvNoResultSubscript.setVisibility(View.VISIBLE);
        mRlNetError.setBackgroundResource(R.color.colorNoResultBg);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setMarginStartRes(R.dimen.dp15)
                .setMarginEndRes(R.dimen.dp_space)
                .setColorRes(R.color.colorNoResultBg).showLastDivider()
                .build());
        orderPresenter.bindAdapter(mRcv);

        // Posted so the first refresh starts after the layout is attached, not during binding.
        mRefreshLayout.post(() -> autoRefresh());
    }

    private void autoRefresh() {
        // The posted runnable can run after unbind has set the field to null, hence the check.
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is passed through as finishLoadMore's success argument.
        mRefreshLayout.finishLoadMore(isLoading);
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
        // Pull-to-refresh stays off until clickNetErrorRefresh turns it back on.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @OnClick(R.id.mNetErrorRefresh)
    public void clickNetErrorRefresh() {
        if (ClickUtils.isRepeatClick("clickNetErrorRefresh")) return;

        // Broadcasts this key with the value 0 through AppDataManager before the retry.
        AppDataManager.getInstance().post("class_video_update_watch_time", 0);
        mRlNetError.setVisibility(View.GONE);
        // Undoes the disable from showEmpty before asking for a new refresh.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onRefresh() {
        // Marks the list as fully loaded, so the layout offers no further load-more.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The views may already be unbound; this ends any running refresh or load-more animation
        // so none is left spinning when the fragment comes back.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh calls loadOrders with -1, whereas onLoadMore passes 1.
        orderPresenter.loadOrders(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        orderPresenter.loadOrders(1);
    }
}
