/*
 * Shows the same album list as HomeCourseLearnPathActivity, as a fragment. It wires the same
 * refresh layout, overlays and RecyclerView. The differences are that the presenter is created in
 * initData and the gestures call refreshAlbums instead of loadMoreAlbums. Auto-refresh can start
 * from both onResume and setUserVisibleHint under the same conditions: the list is empty, both
 * overlays are gone and no refresh is running. The ContractView callbacks update the overlays and
 * the refresh layout's state.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import view3.ContractView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import app.home.AlbumsListPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeCourseLearnPathFragment extends CoreFragment implements ContractView, OnRefreshListener, OnLoadMoreListener {


    // region VIEW
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    // endregion

    private AlbumsListPresenter albumsPresenter;

    @Override
    protected int getLayoutId() {
        return 2131558659;
    }

    @Override
    protected void initData() {

        // The presenter exists only after initData, so setUserVisibleHint must allow
        // albumsPresenter to be null.
        presenter = albumsPresenter = new AlbumsListPresenter(hostActivity, this);

    }

    @Override
    protected void initViews() {

    }

    /**
     * This method dereferences albumsPresenter, so initData must have run before it.
     */
    @Override
    protected void bindViews(View view) {

        // Both overlays use the same colour resource that the list divider uses.
        mRlNetError.setBackgroundResource(2131100091);
        mRlNoResult.setBackgroundResource(2131100091);

        // refreshlayout
        mRefreshLayout.setOnRefreshListener(this);
        // The fragment itself is passed as both listeners, matching its OnRefreshListener and OnLoadMoreListener interfaces.
        mRefreshLayout.setOnLoadMoreListener(this);

        // rcv
        mRcv.setPadding(getResources().getDimensionPixelSize(2131165496), 0, getResources().getDimensionPixelSize(2131165496), 0);
        // A vertical list. Because of showLastDivider, a divider is also drawn after the last
        // item.
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(2131165503)
                .showLastDivider()
                .setMarginRes(2131165508)
                .setColorRes(2131100091)
                .build());

        // 将adapter绑定到RecyclerView
        albumsPresenter.bindAdapter(mRcv);
    }

    /**
     * Posted from onResume. The null check covers a binding that was cleared before the posted
     * call runs.
     */
    private void refreshOnResume() {
        if (null != mRefreshLayout) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @OnClick(R.id.net_error_reload)
    public void clickNetError() {
        // Fast repeat taps under the same key are ignored.
        if (guard.isFastClick("clickNetError")) return;
        // Hides the overlay and re-enables pull-to-refresh, because showEmpty switches it off.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    /**
     * Same body as refreshOnResume, but posted from setUserVisibleHint.
     */
    private void refreshOnVisible() {
        if (null != mRefreshLayout) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    public void showEmpty() {
        // Stops the spinner and disables pull-to-refresh until clickNetError enables it again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);

    }

    @Override
    public void setContractVisible(boolean visible) {
        // Passing true tells the layout there is no more data, which ends load-more.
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
        // Only the argument differs between onRefresh and onLoadMore: -1 here, 1 in onLoadMore.
        albumsPresenter.refreshAlbums(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        albumsPresenter.refreshAlbums(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // mRefreshLayout is null after unbind, so the guard skips the calls.
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Auto-refresh runs only when the list is empty, no overlay is visible and isRefreshing is
        // false, so errors wait for the reload button.
        if (albumsPresenter.isEmpty()
                && mRlNetError.getVisibility() == View.GONE
                && mRlNoResult.getVisibility() == View.GONE
                && !mRefreshLayout.isRefreshing()) {
            // Posting delays the toggle to a later main-thread message rather than running it
            // inside onResume.
            mRefreshLayout.post(this::refreshOnResume);
        }
    }

    /**
     * This can be called before initData, hence the null check on albumsPresenter. It refreshes
     * when the tab becomes visible under the same conditions as onResume.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // A false hint never refreshes. For example, leaving the tab only passes the hint on to
        // super.
        if (null != albumsPresenter
                && null != mRefreshLayout
                && visible
                && albumsPresenter.isEmpty()
                && mRlNetError.getVisibility() == View.GONE
                && mRlNoResult.getVisibility() == View.GONE
                && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.post(this::refreshOnVisible);
        }
    }

}
