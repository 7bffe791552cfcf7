/*
 * Message tab with four counter badges read from UserSession and a list whose loading is handed to
 * MessageListPresenter. Pull-to-refresh and load-more call presenter.requestTalks. The presenter
 * reports back through the ProgressView methods to end the loading states, mark the end of the
 * data or scroll the list. Badges are drawn when the views are first set up and again whenever the
 * main_second_login event arrives. Tapping a badge row opens SingleCommunityMsgActivity with that
 * row's code.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.consult3.MessageListPresenter;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_msg.view.SingleCommunityMsgActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.playback.ProgressView;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import app.session.UserSession;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class TabInfoFragment extends CoreFragment implements ProgressView, OnRefreshListener,
        OnLoadMoreListener{
    @BindView(R.id.tab_info_refresh)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tab_info_rcv)
    RecyclerView mRcv;

    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_notify_count)
    TextView mTvNotifyCount;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_complex_count)
    TextView mTvComplexCount;

    /**
     * Set in initData and used by every list callback after that.
     */
    private MessageListPresenter presenter;

    @Override
    protected void initData() {
        // One expression assigns the new presenter to both the base class field and this class's
        // own field, so both refer to the same object.
        super.presenter = presenter=new MessageListPresenter(hostActivity,this);
        // Paired with the unregister call in onDestroy.
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onDestroy(){
        // An exception from unregistering is ignored so that super.onDestroy still runs.
        try{
            AppDataManager.getInstance().unregister(this);
        }catch (Exception e){

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any load-more or refresh still showing when the tab is paused; skipped when the
        // views are not bound.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558663;
    }

    @Override
    protected void bindViews(View root) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh and over-scroll bounce are enabled only when the session reports
        // isCgwUser; load-more is always on.
        mRefreshLayout.setEnableOverScrollBounce(UserSession.getInstance().isCgwUser());
        mRefreshLayout.setEnableRefresh(UserSession.getInstance().isCgwUser());
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        // Hands the list to the presenter, which fills it.
        presenter.bindRecyclerView(mRcv);
    }

    @Override
    protected void initViews() {
        // the counts that arrived before the tab was first opened
        refreshMsgCount(null);
    }

    /**
     * Takes no arguments; the fragment reads the data it shows from UserSession and the presenter.
     */
    public static TabInfoFragment newInstance() {
        TabInfoFragment fragment = new TabInfoFragment();

        return fragment;
    }

    @Override
    public void showNoMoreData() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void scrollToPosition(int position) {
        mRcv.scrollToPosition(position);
    }

    @Override
    public void setLoading(boolean success) {
        mRefreshLayout.finishLoadMore(success);
    }

    /**
     * Reapplies the same isCgwUser rule as bindViews whenever the presenter calls it.
     */
    @Override
    public void updateRefreshEnabled() {
        mRefreshLayout.setEnableOverScrollBounce(UserSession.getInstance().isCgwUser());
        mRefreshLayout.setEnableRefresh(UserSession.getInstance().isCgwUser());
    }

    /**
     * Only ends the refresh animation; no empty-state view is shown.
     */
    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh and load-more call the same presenter method and differ only in the
        // argument they pass.
        presenter.requestTalks(-1);
    }
    //上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        presenter.requestTalks(1);
    }

    /**
     * Runs on the main thread for events tagged main_second_login, and initViews also calls it
     * directly with null; the event object is never read. Every counter follows the same rule:
     * zero or less hides its badge, 1 to 99 shows the number, and anything above 99 shows 99+. For
     * example, 150 shows 99+ and 7 shows 7.
     */
    @Subscribe(
            tags = {
                    @Tag("main_second_login")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refreshMsgCount(Object event){
        int commentCount= UserSession.getInstance().getCommentCount();
        if(commentCount >0){
            mTvCommentCount.setVisibility(View.VISIBLE);
            if(commentCount > 99){
                mTvCommentCount.setText("99+");
            }else{
                mTvCommentCount.setText(String.valueOf(commentCount));
            }
        }else{
            mTvCommentCount.setVisibility(View.GONE);
        }

        int notifyCount= UserSession.getInstance().getNotificationCount();
        if(notifyCount >0){
            mTvNotifyCount.setVisibility(View.VISIBLE);
            if(notifyCount > 99){
                mTvNotifyCount.setText("99+");
            }else{
                mTvNotifyCount.setText(String.valueOf(notifyCount));
            }
        }else{
            mTvNotifyCount.setVisibility(View.GONE);
        }

        int orderCount= UserSession.getInstance().getOrderCount();
        if(orderCount >0){
            mTvOrderCount.setVisibility(View.VISIBLE);
            if(orderCount > 99){
                mTvOrderCount.setText("99+");
            }else{
                mTvOrderCount.setText(String.valueOf(orderCount));
            }
        }else{
            mTvOrderCount.setVisibility(View.GONE);
        }

        int complexCount= UserSession.getInstance().getComplexCount();
        if(complexCount >0){
            mTvComplexCount.setVisibility(View.VISIBLE);
            if(complexCount > 99){
                mTvComplexCount.setText("99+");
            }else{
                mTvComplexCount.setText(String.valueOf(complexCount));
            }
        }else{
            mTvComplexCount.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_comment)
    public void onClickComment(){
        // Each row ignores a repeated tap and opens SingleCommunityMsgActivity with its own
        // integer code; the four handlers differ only in that code and their guard key.
        if(guard.isRepeatClick("onClickComment")){
            return;
        }
        SingleCommunityMsgActivity.start(hostActivity, 90);
    }

    @OnClick(R.id.rl_notify)
    public void onClickNotify(){
        if(guard.isRepeatClick("onClickNotify")){
            return;
        }
        SingleCommunityMsgActivity.start(hostActivity, 89);
    }

    @OnClick(R.id.rl_order)
    public void onClickOrder(){
        if(guard.isRepeatClick("onClickOrder")){
            return;
        }
        SingleCommunityMsgActivity.start(hostActivity, 91);
    }

    @OnClick(R.id.rl_complex)
    public void onClickComplex(){
        if(guard.isRepeatClick("onClickComplex")){
            return;
        }
        SingleCommunityMsgActivity.start(hostActivity, 92);
    }
}
