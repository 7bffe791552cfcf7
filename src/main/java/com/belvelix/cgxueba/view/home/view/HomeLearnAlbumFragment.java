/*
 * Lists the user's subscribed albums with pull-to-refresh and load-more, using
 * SubscribedAlbumsPresenter, which initData creates and bindViews attaches to the RecyclerView.
 * bindViews also posts refreshData, so a first refresh starts each time the views are bound.
 * Refresh calls loadAlbums(-1) and load-more calls loadAlbums(1). The presenter answers through
 * RefreshView callbacks that toggle the no-result and net-error panels, finish load-more, turn off
 * refresh when empty, or mark no more data. The no-result panel's subscribe link opens
 * HomeCourseActivityN at index 1.
 */
package com.belvelix.cgxueba.view.home.view;

import app.util.ClickUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import app.home.SubscribedAlbumsPresenter;

import view3.RefreshView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeLearnAlbumFragment extends CoreFragment implements RefreshView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.album_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.album_rcv)
    RecyclerView mRcv;
    @BindView(R.id.rlNoResult)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.tvNoResult)
    TextView mTvNoResult;
    @BindView(R.id.tvNoResultSubscript)
    TextView mTvNoResultSubscript;

    /**
     * Assigned to both this field and the base class's presenter field in initData.
     */
    private SubscribedAlbumsPresenter albumsPresenter;

    @Override
    protected int getLayoutId() {
        // The binding expects this layout to hold album_refresh_layout and album_rcv along with
        // the shared panel ids.
        return R.layout.fragment_home_learn_course;
    }

    @Override
    protected void initData() {
        presenter = albumsPresenter = new SubscribedAlbumsPresenter(hostActivity, this);
    }

    /**
     * Public, so code outside the class can ask for a reload; the null check makes it do nothing
     * while the views are unbound.
     */
    public void refreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    protected void bindViews(View view) {
        // The no-result panel gets the subscribed-album tip and a visible subscribe link, which
        // toSubscript handles.
        mTvNoResult.setText(R.string.no_subscribed_album_tip);
        mTvNoResultSubscript.setVisibility(View.VISIBLE);
        mRlNetError.setBackgroundResource(R.color.bg_decorative_line);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.widget_size_0_3)
                .setMarginStartRes(R.dimen.divider_padding_start)
                .setColorRes(R.color.bg_decorative_line)
                .showLastDivider()
                .build());

        // The adapter is bound before the posted refresh is queued, so the first results have a
        // list to fill.
        albumsPresenter.bindAdapter(mRcv);
        // Posted so the refresh starts after the current layout pass. Unlike the training
        // fragment, this first load has no empty-list condition.
        mRefreshLayout.post(this::refreshData);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void setNoResultVisibility(int isVisible) {
        mRlNoResult.setVisibility(isVisible);
    }

    @OnClick(R.id.tvNoResultSubscript)
    public void toSubscript() {
        // Taps repeated under the "toSubscript" key within ClickUtils' window are ignored.
        if (ClickUtils.isRepeatKey("toSubscript"))
            return;
        // Opens HomeCourseActivityN with index 1.
        HomeCourseActivityN.startWithIndex(hostActivity, 1);
    }

    @Override
    public void setNetErrorVisibility(int isVisible) {
        mRlNetError.setVisibility(isVisible);
    }

    @OnClick(R.id.netErrorRefresh)
    public void clickNetErrorRefresh() {
        if (ClickUtils.isRepeatKey("clickNetErrorRefresh"))
            return;
        mRlNetError.setVisibility(View.GONE);
        // setEnableRefresh(true) undoes the setEnableRefresh(false) set by showEmpty before
        // toggleRefresh() is called.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showEmpty() {
        // Turns off pull-to-refresh after finishing the refresh; clickNetErrorRefresh is the only
        // place here that turns it back on.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag becomes finishLoadMore's boolean argument, which SmartRefreshLayout takes as
        // the load's success.
        mRefreshLayout.finishLoadMore(isLoading);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh passes -1 and onLoadMore passes 1 to the same loadAlbums call.
        albumsPresenter.loadAlbums(-1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        albumsPresenter.loadAlbums(1);
    }

    /**
     * The no-arg RefreshView callback, separate from the listener overload above; it only calls
     * setNoMoreData(true).
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause can arrive after the bound views are cleared, so the layout is checked before
        // finishRefresh() and finishLoadMore() are called.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Takes no arguments and sets no state; HomeLearnActivity calls setHidden(true) on the result.
     */
    public static HomeLearnAlbumFragment newInstance() {
        return new HomeLearnAlbumFragment();
    }
}
