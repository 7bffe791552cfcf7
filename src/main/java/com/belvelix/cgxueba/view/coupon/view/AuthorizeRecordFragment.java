/*
 * Shows a date-filtered, paged list of coupon records in a pull-to-refresh list and leaves data
 * loading to AuthorizedCouponPresenter. initData must create the presenter before bindViews,
 * because bindViews hands the RecyclerView to it. Refresh and load-more call loadCoupons. The
 * presenter answers through the CheckoutCouponView methods, which toggle the empty and error
 * views, the no-more-data state, the date labels and the detail dialog. The two date pickers store
 * the chosen dates in the presenter, and search asks it to refresh. The coupon detail dialog and
 * the calendar dialog are each built once, rebound on later use, and dismissed in onDestroy.
 */
package com.belvelix.cgxueba.view.coupon.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;
import app.util2.DateUtils;
import app.util2.Dialogs;
import app.view.coupon.CheckoutCouponView;
import coupon2.AuthorizedCouponPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;

import org.joda.time.LocalDate;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class AuthorizeRecordFragment extends CoreFragment implements CheckoutCouponView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    /**
     * Typed reference to the presenter. The same instance is also stored in the inherited
     * presenter field.
     */
    private AuthorizedCouponPresenter recordPresenter;
    /**
     * Both dialogs are null until first shown and are nulled again in onDestroy.
     */
    private Dialog couponDialog;
    private Dialog dateDialog;


    public static AuthorizeRecordFragment newInstance() {
        return new AuthorizeRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authorize_record;
    }

    @Override
    protected void initData() {
        recordPresenter = new AuthorizedCouponPresenter(hostActivity, this);
        // Stores the same object in the base class field, so CoreFragment code that reads that
        // field sees this presenter.
        presenter = recordPresenter;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Needs recordPresenter to be set already, since setupRecyclerView is called on it. The white
     * backgrounds are applied to the empty and error views and to the list.
     */
    @Override
    protected void bindViews(View view) {
        mRlNoResult.setBackgroundResource(R.color.color_ffffff);
        mRlNetError.setBackgroundResource(R.color.color_ffffff);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setBackgroundResource(R.color.white);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        recordPresenter.setupRecyclerView(mRcv);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is passed on as finishLoadMore's argument, which ends the load-more animation.
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The two callbacks differ only in the argument given to loadCoupons: -1 here, 1 in
        // onLoadMore.
        recordPresenter.loadCoupons(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        recordPresenter.loadCoupons(1);
    }

    @Override
    public void setRefreshEnabled(boolean enableLoadMore) {
        // Turns pull-to-refresh on or off. The load-more setting is not touched here.
        mRefreshLayout.setEnableRefresh(enableLoadMore);
    }

    @Override
    public void showEmpty() {
        // Only stops the refresh animation. Whether the empty view shows is set separately through
        // setNoResultVisibility.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setNoMoreData(boolean show) {
        mRefreshLayout.setNoMoreData(show);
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
    public void showStartDate(String startTime) {
        mTvStartTime.setText(startTime);
    }

    @Override
    public void showEndDate(String endTime) {
        mTvEndTime.setText(endTime);
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showCouponDetail(CheckOutCouponDetailInfo detailInfo) {
        // An existing dialog is rebound only while it still has a window; otherwise a new one is
        // built. The security code flag is true only when detailInfo is non-null and its security
        // code is non-empty, so a null detailInfo gives false. No click handler is passed, unlike
        // in CouponActivity.
        if (couponDialog != null && couponDialog.getWindow() != null) {
            Dialogs.bindCouponDetail(hostActivity, couponDialog, detailInfo != null && !TextUtils.isEmpty(detailInfo.getSecurityCode()), detailInfo, null);
        } else {
            couponDialog = Dialogs.createCouponDialog(hostActivity, detailInfo != null && !TextUtils.isEmpty(detailInfo.getSecurityCode()), detailInfo, null);
        }
        couponDialog.show();
    }

    /**
     * The picked date is formatted once, stored in the presenter and shown on the matching label.
     * The start picker writes through setSelectedDateText and the end picker through
     * setSelectedDate.
     */
    private void updateDate(boolean start, LocalDate date) {
        String dateText = DateUtils.formatDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
        if (start) {
            recordPresenter.setSelectedDateText(dateText);
            mTvStartTime.setText(dateText);
        } else {
            recordPresenter.setSelectedDate(dateText);
            mTvEndTime.setText(dateText);
        }
    }

    // The start date can go back to 2015-01-01, the end date no earlier than the chosen start date
    private void showDatePicker(boolean start) {
        // The lambda captures start, so whichever picker fires writes to the matching field.
        Dialogs.DateListener dateListener = date -> updateDate(start, date);
        if (dateDialog != null && dateDialog.getWindow() != null) {
            // The arguments are the lower bound, the upper bound and the current selection. The
            // upper bound is always today, formatted as yyyy-MM-dd. The start picker preselects
            // the start text; the end picker uses the start text as its lower bound and preselects
            // the end date.
            Dialogs.bindCalendar(dateDialog, start ? "2015-01-01" : recordPresenter.getSelectedDateText(), DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), start ? recordPresenter.getSelectedDateText(): recordPresenter.getSelectedDate(), dateListener);
        } else {
            dateDialog = Dialogs.createCalendarDialog(hostActivity, start ? "2015-01-01" : recordPresenter.getSelectedDateText(), DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), start ? recordPresenter.getSelectedDateText() : recordPresenter.getSelectedDate(), dateListener);
        }
        dateDialog.show();
    }

    @OnClick(R.id.tv_start_time)
    public void clickStartTime() {
        // Each handler passes its own key to the inherited guard and returns early while the guard
        // reports a fast click.
        if (guard.isFastClick("clickStartTime")) {
            return;
        }
        showDatePicker(true);
    }

    @OnClick(R.id.tv_end_time)
    public void clickEndTime() {
        if (guard.isFastClick("clickEndTime")) {
            return;
        }
        showDatePicker(false);
    }

    @OnClick(R.id.tv_search)
    public void clickSearch() {
        if (guard.isFastClick("clickSearch")) {
            return;
        }
        // Search does not read the labels; it relies on the dates already stored in the presenter
        // by updateDate.
        recordPresenter.refresh();
    }

    @OnClick(R.id.iv_refresh)
    public void clickNetErrorRefresh() {
        if (guard.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onDestroy() {
        // Dialogs.selectedDate is static and outlives this fragment, so it is reset here before
        // the dialogs are released.
        Dialogs.selectedDate = null;
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
        // Both dialog references are nulled after dismissal, so any later use would build a new
        // dialog.
        couponDialog = null;
        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }
        dateDialog = null;
        super.onDestroy();
    }
}
