/*
 * Shows a paged list of expired coupons, driven by an OrdinaryCouponPresenter2 created in
 * initComponents and attached to the RecyclerView in bindEvents. Pull-to-refresh calls
 * loadList(-1) and load-more calls loadList(1). The presenter reports back through the
 * CouponCommentView methods: it ends refresh or load-more, toggles the empty and network-error
 * panels, scrolls the list, and turns off over-scroll bounce. bindEvents posts no refresh of its
 * own, and the retry button calls the presenter's onPrepare.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import coupon2.OrdinaryCouponPresenter2;

import app.view.coupon.CouponCommentView;

public class ExpiredCouponActivity extends BaseActivity
        implements CouponCommentView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rl_toolBar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.expired_coupon_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.expired_coupon_rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expired_coupon;
    }

    /**
     * Set in initComponents; it also becomes the inherited presenter, and every later callback
     * relies on it.
     */
    private OrdinaryCouponPresenter2 expiredPresenter;

    @Override
    protected void initComponents() {
        expiredPresenter = new OrdinaryCouponPresenter2(this);
        presenter = expiredPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.expired_coupon);
        // The toolbar gets a white background, and the two status panels get the f_bg colour used
        // by the dividers.
        mRlToolbar.setBackgroundResource(R.color.white);
        mRlNetError.setBackgroundResource(R.color.f_bg);
        mRlNoResult.setBackgroundResource(R.color.f_bg);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        // Rows are separated by default_section_item_space gaps in the f_bg colour.
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.default_section_item_space)
                .horizontal()
                .setColorRes(R.color.f_bg)
                .build());
        expiredPresenter.initRecyclerView(mRcv);
    }

    public static void start(Context context) {
        BaseActivity.startActivity(context, ExpiredCouponActivity.class);
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {  //返回键
        finish();
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() { //刷新
        if (helper.isThrottledByKey("clickNetErrorRefresh")) return;
        // Retry hands control to onPrepare and touches no views directly, leaving the panels to
        // the presenter.
        expiredPresenter.onPrepare();
    }

    @Override
    public void showEmpty() {
        // Only ends the refresh animation; the panels are switched separately through the
        // visibility setters.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setNoResultVisibility(final int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(final int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setLoading(boolean enable) {
        // The argument is passed to finishLoadMore as its success flag.
        mRefreshLayout.finishLoadMore(enable);
    }

    @Override
    public View getRootView() {
        // The toolbar, not the activity's content root, is what the presenter receives as the root
        // view.
        return mRlToolbar;
    }

    @Override
    public void scrollToPosition(int count) {
        // The argument is used as the adapter position to scroll to.
        mRcv.scrollToPosition(count);
    }

    @Override
    public void disableOverScrollBounce() {
        mRefreshLayout.setEnableOverScrollBounce(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 1 marks the load-more path and -1 the refresh path below; the presenter tells the two
        // apart by this argument.
        expiredPresenter.loadList(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        expiredPresenter.loadList(-1);
    }
}
