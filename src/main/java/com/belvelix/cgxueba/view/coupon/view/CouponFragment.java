/*
 * Shows the ordinary coupon list, loaded by OrdinaryCouponPresenter, plus links to expired coupons
 * and to the share reward page. initPresenter creates the presenter and registers this fragment on
 * RxBus. While registered, a coupon_request_success event reloads the coupons. onDestroy
 * unregisters it. Dragging the list hides the soft keyboard.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import app.base.CoreFragment;

import com.hwangjr.rxbus.RxBus;

import com.hwangjr.rxbus.annotation.Tag;

import app.util2.UrlRouter;

import app.util.AppHelper;

import coupon2.OrdinaryCouponPresenter;

import app.view.coupon.ExtendedCouponView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

/**
 * <p>
 * 普通卡券
 */
public class CouponFragment extends CoreFragment implements ExtendedCouponView {

    private OrdinaryCouponPresenter couponPresenter;

    @BindView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @BindView(R.id.mCouponRcv)
    RecyclerView mRcv;
    @BindView(R.id.mRlNoCoupon)
    RelativeLayout mRlNoCoupon;

    /**
     * Stores the byte type in the arguments under the key "type", so it is kept with the
     * fragment's arguments.
     */
    public static CouponFragment newInstance(byte type) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putByte("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.mTvExpired)
    public void clickExpired() {
        // The guard drops repeated taps on the same key within its fast-click window.
        if (guard.isFastClick("clickExpired"))
            return;
        ExpiredCouponActivity.start(hostActivity);
    }

    @OnClick(R.id.mTvShareForPrize)
    public void clickShareForPrize() {
        if (guard.isFastClick("clickShareForPrize"))
            return;
        UrlRouter.openShareReward(hostActivity);
    }




    @Override
    public void onDestroy() {
        // Any exception from unregister is swallowed, so super.onDestroy is still reached.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void initPresenter(Bundle bundle) {
        // Assigns the presenter before calling the base initPresenter, and registers on RxBus
        // last, so an event never finds couponPresenter unset through this path.
        presenter = couponPresenter = new OrdinaryCouponPresenter(hostActivity, this);
        super.initPresenter(bundle);
        RxBus.get().register(this);
    }

    @Override
    protected void bindViews(View mRoot) {
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.coupon_divider_height)
                .showLastDivider()
                .setColorRes(R.color.white)
                .build());
        // Hands the configured list to the presenter, which must already exist from initPresenter.
        couponPresenter.setupRecyclerView(mRcv);
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard only when a drag starts, not on fling or when scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppHelper.hideKeyboard(hostActivity);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoCoupon.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns the bound root layout, which is null after unbind.
     */
    @Override
    public View getRootView() {
        return mRlRoot;
    }


    /**
     * Runs on the main thread for events tagged coupon_request_success, and reloads the coupons
     * without arguments.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(
            tags = {@Tag("coupon_request_success")},
            thread = EventThread.MAIN_THREAD)
    public void requestCouponSuccess(Object event) {
        // Guards against an event arriving when no presenter has been created.
        if (null != couponPresenter)
            couponPresenter.loadCoupons();
    }
}
