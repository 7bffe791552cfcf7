/*
 * Shows a paged list in a RecyclerView under a pull-to-refresh layout, with net-error and
 * no-result panels. The list is driven by a TypeListPresenter created in initData, and bindViews
 * needs that presenter. Pull-to-refresh calls load(-1) and load-more calls load(1). The net-error
 * retry does not call the presenter; it goes through the refresh layout's toggleRefresh. The
 * presenter calls back through the BadgeCountView methods, whose versions here switch the panels,
 * finish load-more, set the no-more-data flag and scroll the list.
 */
package com.belvelix.cgxueba.view.personal.view;

import app.util.ClickUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;

import app.contract2.BadgeCountView;

import app.orders.TypeListPresenter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ResourceManagerFragment extends CoreFragment implements BadgeCountView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.rcv)
    RecyclerView mRcv;

    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * The same object as the inherited presenter field, typed so that load and setupRecyclerView
     * can be called directly.
     */
    private TypeListPresenter resourcePresenter;

    public static ResourceManagerFragment newInstance(int type) {
        ResourceManagerFragment fragment = new ResourceManagerFragment();
        Bundle bundle = new Bundle();
        // The index is stored under the key "Type"; the activity passes 0, 1 or 2.
        bundle.putInt("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.tv_net_error_refresh})
    public void clickNetErrorRefresh() {
        // Rapid repeat taps reported by ClickUtils under this key are ignored.
        if (ClickUtils.isFastClick("clickNetErrorRefresh")) return;
        // Retry works through the refresh layout rather than calling resourcePresenter.load
        // directly.
        mRefreshLayout.toggleRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_rcv;
    }

    /**
     * The null check matters because this runs from a posted runnable, and by then unbind may have
     * set mRefreshLayout to null.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null)
            mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showEmpty() {
        // An empty result ends the running refresh and then turns pull-to-refresh off, so an empty
        // list can't be pulled again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // Assigned to both fields: the base fragment sees it through presenter, and this class
        // uses resourcePresenter.
        presenter = resourcePresenter = new TypeListPresenter(hostActivity, this);
    }

    @Override
    protected void bindViews(View view) {
        mRlNetError.setBackgroundResource(R.color.bg_page);
        mRlNoResult.setBackgroundResource(R.color.bg_page);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Posted so that toggleRefresh runs on a later turn of the main thread, after bindViews
        // returns.
        mRefreshLayout.post(() -> finishRefreshLayout());
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        // Besides the height and color, this divider also draws after the last item and takes a
        // margin from content_medium_margin.
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.content_medium_margin)
                .setColorRes(R.color.bg_page)
                .showLastDivider()
                .setMarginRes(R.dimen.content_medium_margin)
                .build());
        resourcePresenter.setupRecyclerView(mRcv);
    }

    @Override
    protected void initViews() {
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
    public void refreshBadge() {
        // Here refreshBadge ends paging by setting the refresh layout's no-more-data flag.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is passed as finishLoadMore's success argument, so both true and false end the
        // load-more animation.
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void setBadge(int offset) {
        // Scrolls the list vertically by offset pixels with animation; a positive value moves
        // toward later items and a negative one back toward the top.
        mRcv.smoothScrollBy(0, offset);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh and onLoadMore differ only in the argument: -1 here and 1 in onLoadMore.
        resourcePresenter.load(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        resourcePresenter.load(1);
    }
}
