/*
 * Shows the signed-in user's coin transactions for a date range and payment type, along with the
 * current coin total. bindEvents sets start and end to the first of the current month and today,
 * fills the two date buttons, then calls loadBills and loadTotalCoin. After that, the date pickers
 * and the type popup only rewrite the start, end and payType fields, and nothing is fetched again
 * until the query button calls loadBills with those values. Results go into BillQueryItemAdapter,
 * while an empty or missing list swaps the ListView for the no-records text.
 */
package com.belvelix.cgxueba.view.personal.learn_coin;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;

import apiconfig.RemoteApi;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import json.JsonUtils;
import app.popup.DropdownPopup;
import app.popup.ListItem;
import app.session.UserSession;
import app.util.ObjectCache;
import util.ScreenUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetPaymentBillsReq;
import net.evmedor.retrofit.bean.res.LatestUserData;
import net.evmedor.retrofit.bean.res.StudyMoneyChange;

/**
 * 学爸币账单查询页面
 */
public class BillQueryActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.lv_display_info)
    ListView mDisplayLv;

    @BindView(R.id.tv_have_no_news)
    TextView mHaveNoNewsTv;

    @BindView(R.id.bt_query_start)
    Button mQueryStart;

    @BindView(R.id.bt_query_end)
    Button mQueryEnd;

    @BindView(R.id.bt_search_type)
    Button mBtSearchType;

    @BindView(R.id.bt_query_the_molecule)
    Button mBtQuery;

    @BindView(R.id.tv_total_learn_coin)
    TextView mTvTotalCoin;

    private BillQueryItemAdapter adapter;

    /**
     * Created on first click and then kept, so reopening a picker shows the last date chosen in
     * it.
     */
    private DatePickerDialog mDatePickerStart, mDatePickerEnd;

    /**
     * Last list parsed by loadBills; it stays null until a query succeeds.
     */
    private List<StudyMoneyChange> bills;

    /**
     * 查询的起始时间。
     */
    private String start = "";

    /**
     * 查询的结束时间。
     */
    private String end = "";

    /**
     * Payment type sent with every query; 10 is the value of the first popup item, so the first
     * query covers all types.
     */
    private int payType = 10;

    private DropdownPopup searchTypePopup;
    /**
     * Distance from mBtQuery's right edge to the screen's right edge, later used to shift the type
     * popup to the left.
     */
    private int popupOffset = 0;

    /**
     * Only meaningful after layout, because getX and the width are set once the button has been
     * placed; bindEvents posts this call for that reason.
     */
    private void updatePopupOffset() {
        if (mBtQuery != null) {
            // Example: a screen width of 1080, button x of 800 and width of 200 give 1080 - 800 -
            // 200 = 80, so the popup opens 80 pixels left of its anchor.
            int w = ScreenUtils.getScreenWidth(this) - (int) mBtQuery.getX() - ViewUtils.getViewWidth(mBtQuery);
            popupOffset = w;
        }
    }

    /**
     * 当结束日期选择完毕后，该方法将被调用。
     */
    private void onEndDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so month index 0 is passed as 1.
        String date = DateUtils.formatDate(year, monthOfYear + 1, dayOfMonth);
        mQueryEnd.setText(date);
        // Only the field changes here; the list is fetched again only when the query button is
        // pressed.
        end = date;
    }

    private void onStartDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String date = DateUtils.formatDate(year, monthOfYear + 1, dayOfMonth);
        mQueryStart.setText(date);
        start = date;
    }

    private void onSearchTypeSelected(View view, int position) {
        // The item's value becomes the payType for the next loadBills call, and its title replaces
        // the button text so the choice stays visible.
        payType = searchTypePopup.getItem(position).getValue();
        mBtSearchType.setText(searchTypePopup.getItem(position).getTitle());
        searchTypePopup.dismiss();
    }

    /**
     * Fetches fresh user data, writes the coin total into the header, refreshes the session's user
     * object and stores it back into ObjectCache as JSON under "userInfo". A failure leaves the
     * total that bindEvents set.
     */
    private void loadTotalCoin() {
        RemoteApi.getInstance().getLatestUserData(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                LatestUserData latestUserData = JsonUtils.fromJson(response.getData(), LatestUserData.class);

                // Skipped when parsing gives null or the session has no user, so neither the label
                // nor the cache changes.
                if (latestUserData != null && UserSession.getInstance().getUser() != null) {
                    mTvTotalCoin.setText(getString(R.string.format_coin_total, latestUserData.getStudyMoney()));
                    //更新缓存
                    UserSession.getInstance().getUser().refresh(latestUserData);
                    ObjectCache.putCachedObject(activity, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));
                }
            }

            @Override
            public void onFailure(String info) {

            }
        }, bindToLifecycle());
    }

    /**
     * Builds the request from the current payType, start and end fields; without a session user it
     * returns before sending anything.
     */
    private void loadBills() {
        if (UserSession.getInstance().getUser() == null) {
            return;
        }
        GetPaymentBillsReq req = new GetPaymentBillsReq(UserSession.getInstance().getCheckCode());
        req.setPayType(payType);
        req.setUserId(UserSession.getInstance().getUserId());
        req.setSearchStartTime(start);
        req.setSearchEndTime(end);
        RemoteApi.getInstance().getPaymentBills(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The body is handled only when handleResponseCode returns true; otherwise the
                // list keeps its current state.
                if (CommonActions.handleResponseCode(activity, response)) {
                    bills = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<StudyMoneyChange>>() {
                    });

                    // A null or empty result hides the list and shows the no-records text; the
                    // adapter is refilled only with a non-empty list, so its earlier rows remain,
                    // just hidden.
                    if (bills != null && bills.size() > 0) {
                        mDisplayLv.setVisibility(View.VISIBLE);
                        mHaveNoNewsTv.setVisibility(View.GONE);
                        adapter.setBills(bills);
                    } else {
                        mDisplayLv.setVisibility(View.GONE);
                        mHaveNoNewsTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String info) {
                // Transport failures go to the shared network-error display.
                CommonActions.showNetworkError(activity, info);
            }
        }, bindToLifecycle());
    }

    private void showSearchTypePopup() {
        // Built once, with four type items whose values 10, 0, 1 and 2 become payType when
        // selected.
        if (searchTypePopup == null) {
            searchTypePopup = new DropdownPopup(activity);
            List<ListItem> items = new ArrayList<>();
            items.add(new ListItem(getString(R.string.lb_global_financial_all), 10));
            items.add(new ListItem(getString(R.string.lb_withdraw_deposit), 0));
            items.add(new ListItem(getString(R.string.lb_limited_payment_record), 1));
            items.add(new ListItem(getString(R.string.lb_wait_end_set), 2));
            searchTypePopup.setItems(items);
            searchTypePopup.setItemClickListener((view, position) -> {
                onSearchTypeSelected(view, position);
            });
        }
        // Shifted left by popupOffset, which is still 0 if the post from bindEvents has not run
        // yet.
        searchTypePopup.showAsDropDown(mBtSearchType, -popupOffset, 0);
    }

    public static void start(Context context) {
        // Returns without opening the page when requireLogin returns true.
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        BaseActivity.startActivity(context, BillQueryActivity.class);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void bindEvents() {
        mTvTitle.setText(R.string.title_bill_query);

        // Shows the session's money value at once; loadTotalCoin later replaces it with the
        // server's study money figure.
        mTvTotalCoin.setText(getString(R.string.format_coin_total, UserSession.getInstance().getUser().getMoney()));

        adapter = new BillQueryItemAdapter(activity);

        mDisplayLv.setAdapter(adapter);

        // The default dates use the GMT+08:00 calendar rather than the device time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // Calendar.MONTH is zero-based and %02d pads it, so month index 2 becomes "03"; start is
        // always day 01, and end uses today's day padded the same way.
        start = calendar.get(Calendar.YEAR) + "-" + String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "-" + "01";
        end = calendar.get(Calendar.YEAR) + "-" + String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));

        mQueryStart.setText(start);
        mQueryEnd.setText(end);

        // The first query runs with these defaults and payType 10.
        loadBills();
        loadTotalCoin();

        // Posted so updatePopupOffset runs after the button has been laid out.
        mBtQuery.post(this::updatePopupOffset);
    }

    @OnClick(R.id.bt_auto_reply)
    public void clickRecharge() {
        // Each handler ignores the click when helper.isFastClick returns true for its key; the
        // date and query handlers key by view id instead of by a name.
        if (helper.isFastClick("clickRecharge")) {
            return;
        }
        UrlRouter.openRecharge(activity);
    }

    @OnClick(R.id.bt_search_type)
    public void clickSearchType() {
        if (helper.isFastClick("clickSearchType")) {
            return;
        }
        showSearchTypePopup();
    }

    @OnClick(R.id.tv_withdraw_deposit)
    public void clickWithDraw() {
        if (helper.isFastClick("clickWithDraw")) {
            return;
        }
        WithDrawDepositActivity.start(activity);
    }

    @OnClick(R.id.bt_query_end)
    public void queryByEndDate(View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }
        if (null == mDatePickerEnd) {
            Calendar calendar = Calendar.getInstance();
            // The initial selection is today in the device's default time zone.
            mDatePickerEnd = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, (picker, year, month, day) -> {
                onEndDateSet(picker, year, month, day);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                    .get(Calendar.DATE));
            mDatePickerEnd.setTitle("结束时间");
        }
        mDatePickerEnd.show();
    }

    @OnClick(R.id.bt_query_start)
    public void queryByStartDate(View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }
        if (null == mDatePickerStart) {
            Calendar calendar = Calendar.getInstance();
            // Opens on day 1 of the current month, matching the default start date.
            mDatePickerStart = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, (picker, year, month, day) -> {
                onStartDateSet(picker, year, month, day);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    1);
            mDatePickerStart.setTitle("开始时间");
        }
        mDatePickerStart.show();
    }

    @OnClick(R.id.bt_query_the_molecule)
    public void querySearch(View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }
        // Uses whatever start, end and payType were last set by the pickers and the popup.
        loadBills();
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_query;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly; clicks on the title bar are routed here as well.
        finish();
    }

    @OnClick(R.id.rl_title)
    public void reBack(View view) {
        onBackPressed();
    }
}
