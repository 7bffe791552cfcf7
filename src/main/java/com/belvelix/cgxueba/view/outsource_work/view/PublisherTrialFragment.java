/*
 * Shows a pull-to-refresh list whose data loading and row binding belong to a
 * PublisherTrialPresenter. The fragment passes itself to the presenter as the callback, so the
 * presenter can drive the view through the interface methods below. Those methods toggle the
 * no-result and network-error boxes, end the refresh or load-more animation, and turn no-more-data
 * on. A pull-down asks the presenter for direction -1 and a load-more asks for direction 1. The
 * presenter must exist before bindViews runs, because bindViews hands it the RecyclerView.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.project.callback.SimpleCallback;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;
import app.outsource.work.PublisherTrialPresenter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PublisherTrialFragment extends CoreFragment implements OnRefreshListener, OnLoadMoreListener, SimpleCallback {
    /**
     * Refers to the same instance as the base class presenter field, but keeps the concrete type
     * so loadData and bindRecyclerView can be called without casts.
     */
    private PublisherTrialPresenter presenter;
    /**
     * Bound views are filled by PublisherTrialFragment_ViewBinding from the layout returned by
     * getLayoutId and are null once unbound.
     */
    @BindView(R.id.fragment_outsource_publishing_rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.common_refresh_vp_recycler_v2)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.common_refresh_rcv_recycler_v2)
    RecyclerView mRcv;
    @BindView(R.id.common_refresh_rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.common_refresh_rl_no_result)
    RelativeLayout mRlNoResult;

    @BindView(R.id.no_result_iv_image)
    ImageView mIvNoResult;
    @BindView(R.id.no_result_tv_tip)
    TextView mTvNoResult;

    /**
     * The position is stored in the arguments under the key "id", so it survives the fragment
     * being recreated.
     */
    public static PublisherTrialFragment newInstance(int pos) {
        PublisherTrialFragment frag = new PublisherTrialFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("id", pos);
        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Both overlay boxes are hidden before mRefreshLayout.toggleRefresh(), so neither stays over
     * the list from an earlier result.
     */
    public void resetAndRefresh() {
        // Clears a stale empty or error state so the refresh animation is not hidden behind an
        // overlay.
        mRlNoResult.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showLoading() {
        // The host must be a BaseFragmentActivity, or the cast throws; the base class indicator is
        // only a fallback for when the fragment has no activity.
        if (getActivity() != null) {
            ((BaseFragmentActivity) getActivity()).showLoading();
        } else {
            super.showLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The null check covers a pause after the views were unbound; finishing both stops a
        // spinner that a request left running.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseFragmentActivity) getActivity()).hideLoading();
        } else {
            super.hideLoading();
        }
    }

    @Override
    protected void initData() {
        // One new presenter is assigned both to the base class field and to the typed field, so
        // both refer to the same object.
        super.presenter = presenter = new PublisherTrialPresenter(hostActivity, this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindViews(View view) {
        // Forces the list to fill its parent whatever height the shared layout gives it.
        ViewGroup.LayoutParams params = mRcv.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRcv.setLayoutParams(params);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.divider_height_10dp)
                .setColorRes(R.color.bg_heavy_gray)
                .build());

        // Needs the presenter created in initData; if bindViews ran first, this would throw a
        // NullPointerException.
        presenter.bindRecyclerView(mRcv);

        mTvNoResult.setText(R.string.there_is_no_forecast);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    // ======================================(以下为实现接口方法)=================================================

    /**
     * No_result box visible control
     */
    @Override
    public void setNoResultVisibility(int visibilityType) {
        // visibilityType is passed straight to setVisibility, so it must be View.VISIBLE,
        // INVISIBLE or GONE.
        mRlNoResult.setVisibility(visibilityType);
    }

    @Override
    public void onConfirm() {
        // Marks the list as fully loaded, so the load-more footer stops asking for further pages.
        mRefreshLayout.setNoMoreData(true);
    }

    /**
     * Network_error box visible control
     */
    @Override
    public void setNetErrorVisibility(int visibilityType) {
        mRlNetError.setVisibility(visibilityType);
    }

    @Override
    public void onCancel() {
        // Brings the list back to its first row.
        mRcv.scrollToPosition(0);
    }

    @Override
    public void setLoading(boolean loadingMode) {
        // The flag tells the refresh layout whether the load-more finished successfully.
        mRefreshLayout.finishLoadMore(loadingMode);
    }

    @Override
    public void showEmpty() {
        // Ends only the pull-down animation; load-more is ended separately through setLoading.
        mRefreshLayout.finishRefresh();
    }

    // ======================================(以下为监听方法)=================================================

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Direction -1 is the pull-down request and 1 below is the load-more request; the
        // presenter decides what each fetches.
        presenter.loadData(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadData(1);
    }
}
