/*
 * Shows coupon check records filtered by a start and end date, with pull-to-refresh and load-more
 * paging. A CouponCheckPresenter created in initComponents does the loading. The activity forwards
 * refresh and load-more callbacks to the presenter's loadData method. As the presenter's view, it
 * applies whatever visibility, paging and text changes the presenter asks for. The date text lives
 * in the presenter: both date pickers read their bounds and current value from it, and a picked
 * date is written back to the presenter and to the matching TextView. A first refresh is posted
 * once the views are bound, and the search button calls the presenter's reset.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util2.DateUtils;
import app.util2.Dialogs;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import coupon2.CouponCheckPresenter;

import app.view.coupon.CheckoutCouponDetailView;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;

import org.joda.time.LocalDate;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CouponRecordActivity extends BaseActivity
        implements CheckoutCouponDetailView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_time_root)
    LinearLayout mLlTimeRoot;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Kept under its concrete type for the date getters and setters. The same instance is also
     * stored in the inherited presenter field, so the two never diverge.
     */
    private CouponCheckPresenter recordPresenter;
    /**
     * Created on first use and reused while it still has a window; dismissed in onDestroy.
     */
    private Dialog detailDialog;
    /**
     * One dialog serves both the start and end pickers; showDatePicker rebinds it with the bounds
     * and listener of the side being edited each time it opens.
     */
    private Dialog datePickerDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_record;
    }

    @Override
    protected void initComponents() {
        recordPresenter = new CouponCheckPresenter(this);
        // Both fields must point at the one instance created above, so it is assigned here right
        // after construction.
        presenter = recordPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.coupon_record);
        // 调整时间选择布局位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlTimeRoot.getLayoutParams();
        // Anchors the date row below rl_top. The cast above requires mLlTimeRoot to stay a direct
        // child of a RelativeLayout, or it throws ClassCastException.
        params.addRule(RelativeLayout.BELOW, R.id.rl_top);
        mLlTimeRoot.setLayoutParams(params);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // post queues the first refresh to run after bindEvents has finished wiring the listeners
        // and the list, rather than in the middle of setup.
        mRefreshLayout.post(this::refreshOnLaunch);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        // The layout manager is set first so the presenter receives a RecyclerView that is ready
        // to display items.
        recordPresenter.initRecyclerView(mRcv);
    }

    @OnClick(R.id.tv_start_time)
    public void clickStartTime() {
        // The throttle is keyed per action, so quick taps on the start and end fields are limited
        // independently of each other.
        if (helper.isThrottledByKey("clickStartTime")) return;
        showDatePicker(true);
    }

    @OnClick(R.id.tv_end_time)
    public void clickEndTime() {
        if (helper.isThrottledByKey("clickEndTime")) return;
        showDatePicker(false);
    }

    private void showDatePicker(boolean isStart) {
        // The lambda captures isStart, so one shared dialog writes to whichever side opened it
        // most recently.
        Dialogs.DateListener listener = (LocalDate ld) -> applyPickedDate(isStart, ld);

        // The dialog is rebuilt when it is null or has no window; otherwise the existing one is
        // rebound with fresh bounds, so its state never carries over stale limits.
        if (null == datePickerDialog || null == datePickerDialog.getWindow()) {
            // Start dates run from a fixed floor up to today. End dates run from the current start
            // date up to today, so an end earlier than the start can't be picked. Today is
            // formatted yyyy-MM-dd, the same pattern as the literal floor.
            String minDate = isStart ? "2015-01-01" : recordPresenter.getStartDateText();
            String maxDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            String selected = isStart ? recordPresenter.getStartDateText() : recordPresenter.getEndDateText();
            datePickerDialog = Dialogs.createCalendarDialog(activity, minDate, maxDate, selected, listener);
        } else {
            String minDate = isStart ? "2015-01-01" : recordPresenter.getStartDateText();
            String maxDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            String selected = isStart ? recordPresenter.getStartDateText() : recordPresenter.getEndDateText();
            Dialogs.bindCalendar(datePickerDialog, minDate, maxDate, selected, listener);
        }
        datePickerDialog.show();
    }

    /**
     * Builds the text from the Joda LocalDate's year, month (1 to 12 from getMonthOfYear) and day.
     * It stores the text in the presenter before showing it, so the next picker opening derives
     * its bounds from the new value.
     */
    private void applyPickedDate(boolean isStart, LocalDate ld) {
        String dateText = DateUtils.formatDate(ld.getYear(), ld.getMonthOfYear(), ld.getDayOfMonth());
        if (isStart) {
            recordPresenter.setStartDateText(dateText);
            mTvStartTime.setText(dateText);
        } else {
            recordPresenter.setEndDateText(dateText);
            mTvEndTime.setText(dateText);
        }
    }

    private void refreshOnLaunch() {
        // Guards the posted call against a field that unbind has already nulled by the time it
        // runs.
        if (null == mRefreshLayout) return;
        mRefreshLayout.toggleRefresh();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here, before super.onDestroy, avoids leaking a window when the activity is
        // destroyed while a dialog is still showing.
        if (null != detailDialog) detailDialog.dismiss();
        if (null != datePickerDialog) datePickerDialog.dismiss();
        // selectedDate is static on Dialogs, so it outlives this activity unless it is cleared
        // here.
        Dialogs.selectedDate = null;
        super.onDestroy();
    }

    @Override
    public void setNoMoreData(boolean isLoading) {
        // The flag goes straight to the refresh layout's no-more-data state, which controls
        // whether further load-more is offered.
        mRefreshLayout.setNoMoreData(isLoading);
    }

    @Override
    public void showStartDate(String checkCode) {
        mTvEndTime.setText(checkCode);
    }

    @Override
    public void setRefreshEnabled(boolean status) {
        // Lets the presenter switch pull-to-refresh on or off, for example while a query is in
        // progress or has failed.
        mRefreshLayout.setEnableRefresh(status);
    }

    @Override
    public void showEndDate(String msg) {
        mTvStartTime.setText(msg);
    }

    @Override
    public void showDetailInfo(CheckOutCouponDetailInfo info) {
        if (null == detailDialog || null == detailDialog.getWindow()) {
            // The boolean argument is true only when info is non-null and has a non-empty security
            // code. A null info gives false and is still passed on to the dialog.
            detailDialog = Dialogs.createCouponDialog(activity, info != null && !TextUtils.isEmpty(info.getSecurityCode()), info, null);
        } else {
            Dialogs.bindCouponDetail(activity, detailDialog, info != null && !TextUtils.isEmpty(info.getSecurityCode()), info, null);
        }
        detailDialog.show();
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void clickSearch() { //查询
        if (helper.isThrottledByKey("clickSearch")) return;
        recordPresenter.reset();
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() { //刷新
        if (helper.isThrottledByKey("clickNetErrorRefresh")) return;
        // Retry goes through the refresh layout's toggleRefresh, the same call used for the launch
        // refresh.
        mRefreshLayout.toggleRefresh();
    }


    public static void start(Context context) {
        BaseActivity.startActivity(context, CouponRecordActivity.class);
    }


    @Override
    public void showEmpty() {
        // Only ends the refresh animation; the empty panel itself is switched by
        // setNoResultVisibility.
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
        // The argument is handed to finishLoadMore as its success flag.
        mRefreshLayout.finishLoadMore(enable);
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes 1 to loadData; pull-to-refresh below passes -1, and this argument is
        // what tells the two paths apart in the presenter.
        recordPresenter.loadData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        recordPresenter.loadData(-1);
    }
}
