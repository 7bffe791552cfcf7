/*
 * Shows a paged list of albums for one category, with pull-to-refresh and load-more. The category
 * and an optional title arrive as extras from startWithTitle. AlbumsListPresenter is created in
 * initComponents and bound to the RecyclerView in bindEvents. The ContractView callbacks are
 * implemented here by toggling the network-error and no-result overlays and the refresh layout's
 * state. Refresh and load-more gestures go back to the presenter, onResume starts a refresh when
 * nothing is loaded yet, and onPause ends any running refresh or load-more animation.
 */
package com.belvelix.cgxueba.view.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import view3.ContractView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import app.home.AlbumsListPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeCourseLearnPathActivity extends BaseActivity implements ContractView, OnRefreshListener, OnLoadMoreListener {

    // region VIEW
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    // endregion

    private AlbumsListPresenter albumsPresenter;


    /**
     * The category is stored under AlbumsListPresenter.CATEGORY_EXTRA rather than a local key. The
     * title is read back in dispatchIntent.
     */
    public static void startWithTitle(Context context, int category, String title) {
        Intent intent = new Intent(context, HomeCourseLearnPathActivity.class);
        intent.putExtra(AlbumsListPresenter.CATEGORY_EXTRA, category);
        intent.putExtra("title", title);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected void dispatchIntent() {
        super.dispatchIntent();
        // A null or empty title leaves mTvTitle with whatever text the layout gives it.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponents() {
        // The inherited presenter field and the typed albumsPresenter point to the same object.
        // bindEvents, onResume and the gesture callbacks use the typed one.
        presenter = albumsPresenter = new AlbumsListPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return 2131558475;
    }


    @Override
    protected void bindEvents() {

        // Both overlays use the same colour resource that the list divider uses below.
        mRlNetError.setBackgroundResource(2131100091);
        mRlNoResult.setBackgroundResource(2131100091);

        // refreshlayout
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // rcv
        mRcv.setPadding(getResources().getDimensionPixelSize(2131165496), 0, getResources().getDimensionPixelSize(2131165496), 0);
        // A vertical list. Because of showLastDivider, a divider is also drawn after the last
        // item.
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(2131165503)
                .showLastDivider()
                .setMarginRes(2131165508)
                .setColorRes(2131100091)
                .build());

        // 将adapter绑定到RecyclerView
        albumsPresenter.bindAdapter(mRcv);

    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // mRefreshLayout is null once the view binding is unbound, which can happen before this
        // posted call runs.
        if (null != mRefreshLayout) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @OnClick(R.id.toolbar_back)
    public void clickBack() {
        finish();
    }


    @OnClick(R.id.net_error_reload)
    public void clickNetError() {
        // Repeated taps under the same key are dropped.
        if (helper.isFastClick("clickNetError")) return;
        // Hides the overlay and re-enables pull-to-refresh before starting a refresh, because
        // showEmpty turns pull-to-refresh off.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showEmpty() {
        // Stops the spinner and disables pull-to-refresh. clickNetError is the method here that
        // turns it back on.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);

    }

    @Override
    public void setContractVisible(boolean visible) {
        // Passing true marks the list as having no more data, which stops further load-more.
        mRefreshLayout.setNoMoreData(visible);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is handed to finishLoadMore as its success value.
        mRefreshLayout.finishLoadMore(loading);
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh and onLoadMore differ only in the argument: -1 here, 1 in onLoadMore.
        albumsPresenter.loadMoreAlbums(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        albumsPresenter.loadMoreAlbums(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null after unbind, so the guard skips the calls on a cleared view.
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Auto-refresh runs only when nothing is loaded, neither overlay is showing and
        // isRefreshing is false. A shown error or empty result is therefore left for the reload
        // button rather than retried on every resume.
        if (albumsPresenter.isEmpty()
                && mRlNetError.getVisibility() == View.GONE
                && mRlNoResult.getVisibility() == View.GONE
                && !mRefreshLayout.isRefreshing()) {
            // Posted so the toggle runs as a later main-thread message rather than inside onResume
            // itself.
            mRefreshLayout.post(this::refreshList);
        }

    }
}
