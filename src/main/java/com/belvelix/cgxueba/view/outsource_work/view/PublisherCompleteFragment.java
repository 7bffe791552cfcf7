/*
 * Shows a list backed by CompleteProjectListPresenter, with no-result and network-error overlays.
 * bindViews configures the RecyclerView and passes it to presenter.attachRecyclerView, so initData
 * must have created the presenter first. Pull gestures call presenter.loadData. Loading indicators
 * are routed to the host activity while attached, and onPause finishes any pending refresh or
 * load-more.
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

import presenter.CompleteProjectListPresenter;

import butterknife.BindView;

import app.project.callback.SimpleCallback;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Shows a pull-to-refresh list driven by CompleteProjectListPresenter. The presenter reports back
 * through SimpleCallback; onRefresh and onLoadMore below are its refresh and load-more callbacks.
 */
public class PublisherCompleteFragment extends CoreFragment implements OnRefreshListener, OnLoadMoreListener, SimpleCallback {
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.iv_no_result)
    ImageView mIvNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    private CompleteProjectListPresenter presenter;

    /**
     * Puts id into the arguments bundle under "id", which the framework restores when it recreates
     * the fragment through the no-argument constructor.
     */
    public static PublisherCompleteFragment newInstance(int id) {
        PublisherCompleteFragment fragment = new PublisherCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Same value as the other two publisher list fragments, matching the identical id lookups
        // in their binding classes.
        return 2131558659;
    }

    @Override
    protected void initData() {
        // The fragment itself is passed as the second argument and receives the presenter's
        // results through its SimpleCallback methods.
        presenter = new CompleteProjectListPresenter(hostActivity,this);
        // Shared with CoreFragment through its presenter field; the typed field is what this class
        // calls.
        super.presenter = presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews(View view) {
        // Changes the height in the existing LayoutParams and sets them back, which triggers a
        // re-layout so the list fills its parent.
        ViewGroup.LayoutParams layoutParams = mRcv.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRcv.setLayoutParams(layoutParams);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity).setHeightRes(2131165531).setColorRes(2131100091).build());
        // Throws NullPointerException if initData has not yet set presenter.
        presenter.attachRecyclerView(mRcv);
        // Sets the empty-state text once; the overlay's visibility is changed later only through
        // setNoResultVisibility.
        mTvNoResult.setText(2131820852);
    }

    /**
     * Resets both overlays together, unlike the one-at-a-time visibility callbacks.
     */
    public void hideStatusViews(){
        mRlNoResult.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showLoading() {
        // The host must be a BaseFragmentActivity or the cast throws ClassCastException; when the
        // fragment is detached, CoreFragment's own indicator is used instead.
        if (getActivity()!=null){
            ((BaseFragmentActivity)getActivity()).showLoading();
        }else{
            super.showLoading();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // mRefreshLayout is null before binding and after unbind, hence the check.
        if (mRefreshLayout!=null){
            // Stops both pending animations so none is left running while paused.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity()!=null){
            ((BaseFragmentActivity)getActivity()).hideLoading();
        }else{
            super.hideLoading();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both refresh callbacks go through the presenter and differ only in the argument: -1
        // here, 1 in onLoadMore.
        presenter.loadData(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Called by the refresh layout when the user pulls up past the end of the list.
        presenter.loadData(1);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        // visibility is one of View.VISIBLE, View.INVISIBLE or View.GONE.
        this.mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        this.mRlNetError .setVisibility(visibility);
    }

    @Override
    public void onConfirm() {
        // Turns off further load-more triggers; this class never turns them back on.
        this.mRefreshLayout.setNoMoreData(true);
    }

    /**
     * Scrolls straight to row 0 with no animation.
     */
    @Override
    public void onCancel() {
        //回到顶部
        mRcv.scrollToPosition(0);
    }

    @Override
    public void setLoading(boolean loadMore) {
        // Forwarded as finishLoadMore's success flag: true ends load-more normally, false ends it
        // as failed.
        mRefreshLayout.finishLoadMore(loadMore);
    }

    @Override
    public void showEmpty() {
        // Ends only the refresh animation; no overlay is shown here.
        mRefreshLayout.finishRefresh();
    }
}
