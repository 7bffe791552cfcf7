/*
 * Shows the subscribed list, either courses or routes, with pull-to-refresh, load-more and a
 * bottom bar for selecting and deleting items. initData creates a SubscriptionListPresenter with
 * this fragment as its StatusCallback. bindViews then reads that presenter and attaches it to the
 * RecyclerView, so it depends on initData having run first. The presenter drives the screen
 * through the callback methods: panel visibility, loading state, resetAndRefresh and
 * setItemChecked, which keeps allSelected and the bar labels in step. Unlike BoughtFragment,
 * binding the views starts no refresh.
 */
package com.belvelix.cgxueba.view.course.view;

import app.util.ClickUtils;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.subscription2.SubscriptionListPresenter;

import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.callback.StatusCallback;

import event.CommunityEvents;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import app.util2.Dialogs;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 已订阅的列表
 */
public class SubscriptionFragment extends CoreFragment implements StatusCallback, OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the same instance as the inherited presenter field, typed for the
     * subscription-specific calls.
     */
    private SubscriptionListPresenter subscriptionPresenter;

    @BindView(2131365598)
    RelativeLayout mRlNetError;

    @BindView(2131365599)
    RelativeLayout mRlNoResult;

    @BindView(2131365765)
    RecyclerView mRcv;

    @BindView(2131365766)
    CustomSmartRefreshLayout mRefreshLayout;

    @BindView(2131366153)
    TextView mTvNoResult;

    @BindView(2131366169)
    TextView mTvToSub;

    @BindView(2131365763)
    Group mGroupFunction;

    @BindView(2131365764)
    TextView mTvFunctionSelect;

    @BindView(2131365762)
    TextView mTvFunctionDelete;

    /**
     * Created on the first delete tap and reused for every later one.
     */
    private Dialog deleteDialog;

    /**
     * This handler is keyed by the button's view id, so its repeat-tap check is separate from the
     * string-keyed checks in the click methods.
     */
    private void onDeleteConfirmed(View view){
        if(ClickUtils.isRepeatClickById(view.getId())){
            return;
        }
        subscriptionPresenter.refresh();
        deleteDialog.dismiss();
    }

    /**
     * Flipped by clickSelect and overwritten by setItemChecked with the presenter's all-checked
     * state; hiding the bar resets it to false.
     */
    private boolean allSelected;

    public static SubscriptionFragment newInstance(boolean isCourse){
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCourse", isCourse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131558661;
    }

    @Override
    protected void bindViews(View view) {
        mTvToSub.setVisibility(View.VISIBLE);
        mTvToSub.setText(2131821758);
        // Picks one empty-state string for course lists and another for route lists.
        mTvNoResult.setText(subscriptionPresenter.isCourse() ? 2131821854 : 2131821853);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setColorRes(2131100091)
                .setHeightRes(2131165503)
                .showLastDivider()
                .setMarginRes(2131165508)
                .build());
        // No refresh is started here, so the list loads once resetAndRefresh, the error panel or a
        // pull triggers it.
        subscriptionPresenter.bindAdapter(mRcv);
    }

    @Override
    protected void initData() {
        presenter = subscriptionPresenter = new SubscriptionListPresenter(hostActivity, this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        // Only the VISIBLE case changes the bar, and hiding the empty panel does not bring the bar
        // back.
        mRlNoResult.setVisibility(visibility);

        //如果无结果，则去掉底部的功能栏
        if(visibility == View.VISIBLE){
            // Going through this method also restores the default button labels, clears
            // allSelected and turns off selection in the presenter.
            setFunctionBarVisible(false);
            //发送无订阅事件
            AppDataManager.getInstance().post("no_more_subscription", CommunityEvents.INSTANCE);
        }
    }

    /**
     * Showing the bar only makes the group visible. Hiding it also resets both labels and colours
     * to their defaults and clears allSelected. In both cases the presenter's selectable flag
     * follows the argument.
     */
    public void setFunctionBarVisible(boolean visible){
        if(visible){
            mGroupFunction.setVisibility(View.VISIBLE);
            mGroupFunction.setVisibility(View.VISIBLE);
        }else{
            mGroupFunction.setVisibility(View.GONE);
            mGroupFunction.setVisibility(View.GONE);
            mTvFunctionDelete.setText(2131820875);
            mTvFunctionSelect.setText(2131821641);
            mTvFunctionDelete.setTextColor(ContextCompat.getColor(hostActivity, 2131099760));
            mTvFunctionSelect.setTextColor(ContextCompat.getColor(hostActivity, 2131099840));
            //清空选择状态
            allSelected = false;
        }
        subscriptionPresenter.setSelectable(visible);
    }

    /**
     * Clears both panels and turns load-more back on before refreshing, so a list that
     * finishLoading stopped can page again.
     */
    @Override
    public void resetAndRefresh() {
        mRlNoResult.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is passed through as the success result of the current load-more.
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void finishLoading() {
        // Load-more stays disabled until resetAndRefresh or the error-panel retry turns it back
        // on.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh() {
        // This callback form only ends the refresh animation, while onRefresh(RefreshLayout)
        // starts the loading.
        mRefreshLayout.finishRefresh();
    }

    @OnClick(2131365764)
    public void clickSelect(){
        // The first tap sends true and the next sends false, unless setItemChecked has changed the
        // flag in between.
        allSelected = !allSelected;
        subscriptionPresenter.setEditMode(allSelected);
    }

    @OnClick(2131365762)
    public void clickDelete(){
        // Repeat taps under this key are skipped before the dialog is built or shown.
        if(ClickUtils.isRepeatClick("clickDelete")){
            return;
        }
        showDeleteDialog();
    }

    /**
     * Opens the home course screen at index 0 for course lists and at index 1 for route lists.
     */
    @OnClick(2131366169)
    public void clickSubscript(){
        if(ClickUtils.isRepeatClick("clickSubscript")){
            return;
        }
        //切换到对应的列表
        HomeCourseActivityN.startWithIndex(hostActivity, subscriptionPresenter.isCourse() ? 0 : 1);
    }

    @OnClick(2131363318)
    public void clickErrorRefresh(){
        if(ClickUtils.isRepeatClick("clickErrorRefresh")){
            return;
        }
        // Hides the error panel and turns load-more back on before triggering the refresh again.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull calls the same loadMore as onLoadMore, and the adapter is not rebound here.
        subscriptionPresenter.loadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        subscriptionPresenter.loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any refresh or load-more animation so it is not left running while the fragment is
        // paused.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void showDeleteDialog(){
        // The dialog is built once with onDeleteConfirmed as its confirm action, then shown again
        // on later taps.
        if(null == deleteDialog){
            deleteDialog = Dialogs.createConfirmDialogDefault(hostActivity, "删除已选中的记录吗？", view -> onDeleteConfirmed(view));
        }
        deleteDialog.show();
    }

    /**
     * Called by the presenter with the number of checked items and whether all of them are
     * checked. A count above zero formats that number into the delete label and uses the active
     * colour; zero restores the plain label. For example, 3 checked out of 5 gives a delete label
     * carrying 3 and leaves the select button in its not-all state.
     */
    @Override
    public void setItemChecked(int itemCheckedNumber, boolean allChecked) {
        // The presenter's view replaces the local toggle, so the next clickSelect flips from the
        // real state.
        allSelected = allChecked;
        if(itemCheckedNumber > 0){
            mTvFunctionDelete.setText(getString(2131820876, Integer.valueOf(itemCheckedNumber)));
            mTvFunctionDelete.setTextColor(ContextCompat.getColor(hostActivity, 2131099840));
        }else{
            mTvFunctionDelete.setText(2131820875);
            mTvFunctionDelete.setTextColor(ContextCompat.getColor(hostActivity, 2131099760));
        }
        if(allChecked){
            mTvFunctionSelect.setText(2131820698);
            mTvFunctionSelect.setTextColor(ContextCompat.getColor(hostActivity, 2131099708));
        }else{
            mTvFunctionSelect.setText(2131821641);
            mTvFunctionSelect.setTextColor(ContextCompat.getColor(hostActivity, 2131099840));
        }
    }
}
