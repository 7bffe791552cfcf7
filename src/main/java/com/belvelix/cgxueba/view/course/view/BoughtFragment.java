/*
 * Shows one paged list of bought items, either courses or routes, with pull-to-refresh and
 * load-more. initData creates a SimpleListPresenter with this fragment as its ViewCallback.
 * bindViews then reads the presenter's isCourse, attaches it to the RecyclerView and posts a first
 * refresh, so it relies on initData having run first. The presenter reports back through the
 * callback methods, which toggle the error and empty panels and end the refresh layout's
 * animations. The refresh layout's listeners feed every page request back into the presenter's
 * loadMore.
 */
package com.belvelix.cgxueba.view.course.view;

import app.util.ClickUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.subscription2.SimpleListPresenter;

import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.callback.ViewCallback;

import app.base.CoreFragment;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

public class BoughtFragment extends CoreFragment implements ViewCallback, OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the same instance as the inherited presenter field, typed so the list-specific calls
     * can be made.
     */
    private SimpleListPresenter boughtPresenter;

    @BindView(2131365598)
    RelativeLayout mRlNetError;

    @BindView(2131365599)
    RelativeLayout mRlNoResult;

    @BindView(2131365333)
    RecyclerView mRcv;

    @BindView(2131365371)
    CustomSmartRefreshLayout mRefreshLayout;

    @BindView(2131366153)
    TextView mTvNoResult;

    @BindView(2131366169)
    TextView mTvToSub;

    /**
     * The flag is kept in the arguments bundle under "isCourse", which Android restores when it
     * recreates the fragment.
     */
    public static BoughtFragment newInstance(boolean isCourse){
        BoughtFragment fragment = new BoughtFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCourse", isCourse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131558659;
    }

    @Override
    protected void bindViews(View view) {
        mTvToSub.setVisibility(View.VISIBLE);
        mTvToSub.setText(2131821052);
        // The empty-state text depends on the presenter's isCourse, with one string for course
        // lists and another for route lists.
        mTvNoResult.setText(boughtPresenter.isCourse() ? 2131821851 : 2131821850);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setColorRes(2131100091)
                .setHeightRes(2131165503)
                .showLastDivider()
                .setMarginRes(2131165508)
                .build());

        // Attaching the adapter here gives the list an adapter before the first refresh arrives.
        boughtPresenter.bindAdapter(mRcv);

        // Posting delays the automatic first refresh until the layout's message queue runs, after
        // the views are attached.
        mRefreshLayout.post(this::refreshContent);

    }

    /**
     * mRefreshLayout is null once the bindings are released, for example if the view is destroyed
     * before the posted call runs.
     */
    private void refreshContent(){
        if(mRefreshLayout != null){
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    protected void initData() {
        // Assigns one instance to both the base presenter field and the typed field, passing this
        // fragment as its callback.
        presenter = boughtPresenter = new SimpleListPresenter(hostActivity, this);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is passed straight through as the success result of the current load-more.
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void finishLoading() {
        // Load-more stays off after this until a refresh turns it back on.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh() {
        // This callback form only ends the refresh animation, while the listener form that takes a
        // RefreshLayout starts the loading.
        mRefreshLayout.finishRefresh();
    }

    /**
     * Opens the home course screen at index 0 for a course list and at index 1 for a route list.
     */
    @OnClick(2131366169)
    public void clickSubscript(){
        // ClickUtils ignores repeat taps under this key, on top of the debounce in the binding.
        if(ClickUtils.isRepeatClick("clickSubscript")){
            return;
        }
        //切换到对应的列表
        HomeCourseActivityN.startWithIndex(hostActivity, boughtPresenter.isCourse() ? 0 : 1);
    }

    @OnClick(2131363318)
    public void clickErrorRefresh(){
        if(ClickUtils.isRepeatClick("clickErrorRefresh")){
            return;
        }
        // Load-more is enabled again because finishLoading may have switched it off before the
        // error.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A new adapter starts paging again from cursor 0, and load-more may page on again.
        mRefreshLayout.setEnableLoadMore(true);
        boughtPresenter.bindAdapter(mRcv);
        // The first page is fetched through the same loadMore call that onLoadMore uses for later
        // pages.
        boughtPresenter.loadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        boughtPresenter.loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any running refresh or load-more animation so it is not left spinning while the
        // fragment is paused.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
