/*
 * Shows a refreshable list of coupons and returns the one the user picks to the screen that opened
 * it. start packs the type, price, a coupon list and a user coupon id into the Intent and launches
 * for a result. Loading and selection go through CouponListPresenter, which calls back into this
 * activity through the ResourceBuyView methods to toggle the error and empty views, show the price
 * and reveal the bottom bar. The first refresh starts automatically after layout, and clickUse
 * ends the screen with the chosen coupon.
 */
package com.belvelix.cgxueba.view.buy.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import java.util.ArrayList;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

import app.buy.coupon.CouponListPresenter;
import app.buy.view.ResourceBuyView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ChooseCouponActivity
        extends BaseActivity
        implements ResourceBuyView, OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_bottom_function)
    RelativeLayout mRlBottomFunction;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    private CouponListPresenter presenter;

    /**
     * The list goes in as a Serializable extra, so its elements must be serializable; the caller
     * receives the answer in onActivityResult under request code 18, with the chosen coupon in the
     * "coupon" extra.
     */
    public static void start(Activity activity, int type, float price, ArrayList<CouponListOfOrdinaryUsers> data, int userCouponId) {
        Intent intent = new Intent(activity, ChooseCouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        intent.putExtra("data", data);
        intent.putExtra("UserCouponId", userCouponId);
        startActivityForResultSafely(activity, intent, 18);
    }

    @Override
    protected void initViews() {
        statusBarColor = R.color.global_foreground;
    }

    @Override
    protected void initComponents() {
        // The base class's presenter field and the typed field here point at the same instance, so
        // both act on the same state.
        super.presenter = presenter = new CouponListPresenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.tip_select_coupon);

        mRlNetError.setBackgroundResource(R.color.global_background);
        mRlNoResult.setBackgroundResource(R.color.global_background);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableOverScrollBounce(false);
        // The first refresh is posted so it runs after the layout pass; autoRefresh checks for
        // null because unbinding clears mRefreshLayout and the posted task may run after that.
        mRefreshLayout.post(this::autoRefresh);

        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.divider_height)
                .setColorRes(R.color.global_background)
                .build());

        presenter.initAdapter(mRcv);
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_use)
    public void clickUse() {
        // Repeat taps keyed by "clickUse" are ignored by the helper, so a double tap cannot set
        // the result twice.
        if (helper.isFastClick("clickUse")) {
            return;
        }
        CouponListOfOrdinaryUsers coupon = presenter.getSelectedCoupon();
        // With nothing selected the screen stays open; leaving through clickBack sets no result,
        // so the caller gets RESULT_CANCELED.
        if (coupon == null) {
            showToastRes(R.string.tip_please_select_a_coupon);
        } else {
            Intent t = new Intent();
            t.putExtra("coupon", coupon);
            setResult(RESULT_OK, t);
            finish();
        }
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        // Refresh is re-enabled first because showEmpty turns it off, and toggling a disabled
        // layout would not reload.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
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
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
        // Disabling refresh stops further pulls on an empty list; clickNetErrorRefresh is the path
        // that turns it back on.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadCoupons();
    }

    private void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showPrice(boolean isCoin, float money) {
        mTvDiscount.setVisibility(View.VISIBLE);
        mTvMoney.setVisibility(View.VISIBLE);
        mTvUnit.setVisibility(View.VISIBLE);
        mTvUnit.setText(isCoin ? R.string.tip_coin : R.string.rmb_unit);
        // Coin amounts are cast to int, so 12.9 shows as 12; money keeps two decimals, so 12.5
        // shows as 12.50. Both use the device's default locale for formatting.
        mTvMoney.setText(isCoin ? String.format("%d", (int) money) : String.format("%.2f", money));
    }

    @Override
    public void showBottomFunction() {
        mRlBottomFunction.setVisibility(View.VISIBLE);
    }

}
