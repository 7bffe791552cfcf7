/*
 * Shows a pull-to-refresh list from TrainingCampListPresenter, with overlay views for network
 * errors and for no results. The presenter is created in initData and binds the list adapter in
 * bindViews. It then calls back through the ShareView methods to show the overlays, end load-more
 * and mark the end of the data. Pull-down requests loadCamps(-1) and load-more requests
 * loadCamps(1). An empty list is refreshed automatically on resume or when the fragment becomes
 * visible, unless an overlay is showing or a refresh is already running.
 */
package com.belvelix.cgxueba.view.home.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;
import app.home.TrainingCampListPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import view3.ShareView;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeCourseSkuCourseFragment extends CoreFragment implements ShareView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    /**
     * Created in initData; setUserVisibleHint checks it for null, while the other methods assume
     * it is set.
     */
    private TrainingCampListPresenter campPresenter;

    private void refreshOnResume() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    private void refreshOnVisible() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @OnClick(R.id.net_error_retry)
    public void clickNetError() {
        if (guard.isFastClick("clickNetError")) {
            return;
        }

        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        // showEmpty may have disabled pull-down, so it is turned back on before the refresh that
        // leads to onRefresh.
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
        // Stops the spinner and disables pull-down until clickNetError turns it back on.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_course_sku;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null once the bindings are cleared; otherwise any running refresh or load-more indicator
        // is ended.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refresh runs only on an empty list with no error or empty view showing and
        // isRefreshing() false. Posting defers it past onResume.
        if (campPresenter.isEmpty() && mRlNetError.getVisibility() == View.GONE && mRlNoResult.getVisibility() == View.GONE && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.post(() -> refreshOnResume());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until initData has created the presenter.
        if (null != campPresenter) {
            if (isVisibleToUser && campPresenter.isEmpty()) {
                if (mRlNetError.getVisibility() == View.GONE && mRlNoResult.getVisibility() == View.GONE && !mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.post(() -> refreshOnVisible());
                }
            }
        }
    }

    @Override
    protected void initData() {
        campPresenter = new TrainingCampListPresenter(hostActivity, this);
        presenter = campPresenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews(View view) {

        mRlNetError.setBackgroundResource(R.color.cf4f4f4_100);

        mRlNoResult.setBackgroundResource(R.color.cf4f4f4_100);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Horizontal inset on the list itself, separate from the edge spacing the divider
        // decoration adds.
        mRcv.setPadding(getResources().getDimensionPixelSize(R.dimen.d16), 0, getResources().getDimensionPixelSize(R.dimen.d16), 0);

        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.d3)
                .includeEdge()
                .edgeSize(R.dimen.d8)
                .setColorRes(R.color.cf4f4f4_100)
                .build());
        campPresenter.bindAdapter(mRcv);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setShareVisible(boolean visible) {
        // True tells the layout that no more pages exist, which stops further load-more.
        mRefreshLayout.setNoMoreData(visible);
    }

    @Override
    public void setLoading(boolean visible) {
        mRefreshLayout.finishLoadMore(visible);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down passes -1 to loadCamps; onLoadMore passes 1.
        campPresenter.loadCamps(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        campPresenter.loadCamps(1);
    }
}
