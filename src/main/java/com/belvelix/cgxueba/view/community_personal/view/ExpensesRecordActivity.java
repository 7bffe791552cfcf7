/*
 * Lists the session user's consumption records in a list with pull-to-refresh and load-more, and
 * lets the user filter them through a slide-up panel of date range, time order, category chips and
 * payment-way chips. Taps in the panel change only the working fields (startTime, endTime,
 * orderDesc, selectedCategories, selectedPayWays). When the slide-out animation ends, those fields
 * are either copied into the saved fields or restored from them, depending on whether confirm or
 * the dim background was tapped. buildRequest turns the working fields into a request that
 * ConsumeRecordPresenter loads on each refresh and load-more, and the presenter answers through
 * the LoadableView methods. A confirm with changed filters clears the presenter's records and
 * starts a fresh refresh.
 */
package com.belvelix.cgxueba.view.community_personal.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.community.view.LoadableView;
import app.community2.ConsumeRecordPresenter;
import app.session.UserSession;
import app.util2.DateUtils;
import app.util2.Dialogs;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.req.GetUserConsumRecordReq;

import org.joda.time.LocalDate;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Serves as its own refresh and load-more listener and as the presenter's LoadableView, so list
 * gestures and presenter results both arrive here.
 */
public class ExpensesRecordActivity extends BaseActivity implements LoadableView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_category_all)
    TextView mTvCategoryAll;
    @BindView(R.id.tv_category_course)
    TextView mTvCategoryCourse;
    @BindView(R.id.tv_category_resource)
    TextView mTvCategoryResource;
    @BindView(R.id.tv_category_vip)
    TextView mTvCategoryVip;
    @BindView(R.id.tv_category_coin)
    TextView mTvCategoryCoin;
    @BindView(R.id.tv_category_reward)
    TextView mTvCategoryReward;
    @BindView(R.id.tv_order_time_desc)
    TextView mTvOrderTimeDesc;
    @BindView(R.id.tv_order_time_esc)
    TextView mTvOrderTimeEsc;
    @BindView(R.id.tv_pay_way_all)
    TextView mTvPayWayAll;
    @BindView(R.id.tv_pay_way_coin)
    TextView mTvPayWayCoin;
    @BindView(R.id.tv_pay_way_ali)
    TextView mTvPayWayAli;
    @BindView(R.id.tv_pay_way_wechat)
    TextView mTvPayWayWechat;
    @BindView(R.id.tv_pay_way_apple)
    TextView mTvPayWayApple;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.cl_condition_root)
    ConstraintLayout mClConditionRoot;
    @BindView(R.id.rv)
    RecyclerView mRcv;
    @BindView(R.id.condition_bg)
    View mConditionBg;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    /**
     * The same instance is also stored in the base class's presenter field by initComponents.
     */
    private ConsumeRecordPresenter presenter;
    /**
     * Both panel animations are loaded in initAnimations, whose listeners drive panel visibility
     * and the commit-or-rollback step.
     */
    private Animation slideOutAnim;
    private Animation slideInAnim;
    /**
     * The current date in yyyy-MM-dd form, set in bindEvents. It is the end picker's upper bound
     * and the value endTime returns to on reset.
     */
    private String today;
    /**
     * Earliest date the start picker allows, and the value startTime returns to on reset.
     */
    private final String minDate = "2015-07-01";
    /**
     * Working dates are kept as yyyy-MM-dd strings for the request and shown with dots in the
     * panel, so yyyy-MM-dd is displayed as yyyy.MM.dd.
     */
    private String endTime;
    private String startTime = "2015-07-01";
    private TextView emptyTipView;
    /**
     * Working time order: true sends orderBy 1 and false sends orderBy 2 in buildRequest.
     */
    private boolean orderDesc = true;
    /**
     * Category codes 0 to 5, where 0 means all and never appears together with the others. The
     * toggles never leave this list empty.
     */
    private ArrayList<Integer> selectedCategories;
    /**
     * Last confirmed copies of the working filters. Confirm uses them to detect changes, and
     * cancel uses them to roll back.
     */
    private ArrayList<Integer> savedCategories;
    /**
     * Payment-way codes 0 to 4, kept under the same all-is-exclusive rule as the categories.
     */
    private ArrayList<Integer> selectedPayWays;
    private ArrayList<Integer> savedPayWays;
    /**
     * Takes startTime's initial value, which is already set because startTime is declared above.
     * savedEndTime is only set in bindEvents, once today is known.
     */
    private String savedStartTime = startTime;
    private String savedEndTime;
    private boolean savedOrderDesc = true;
    /**
     * Set by confirm (true) or by a background tap (false) before the slide-out starts, and read
     * when it ends.
     */
    private boolean conditionConfirmed;
    /**
     * Each picker dialog is created on first use and then rebound with the current bounds on later
     * opens.
     */
    private Dialog endTimeDialog;
    private Dialog startTimeDialog;

    /**
     * Opens this screen with userId as an intent extra, through BaseActivity.startActivitySafely.
     */
    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, ExpensesRecordActivity.class);
        intent.putExtra("userId", userId);
        BaseActivity.startActivitySafely(context, intent);
    }

    /**
     * Stores the picked end date for the request and mirrors it, dot-separated, in the panel
     * label.
     */
    private void setEndTime(LocalDate date) {
        endTime = date.toString("yyyy-MM-dd");
        mTvEndTime.setText(endTime.replace("-", "."));
    }

    private void setStartTime(LocalDate date) {
        startTime = date.toString("yyyy-MM-dd");
        mTvStartTime.setText(startTime.replace("-", "."));
    }

    /**
     * Has the same effect as setStartTime. The start picker passes one or the other, depending on
     * whether the dialog is being created or rebound.
     */
    private void applyStartTime(LocalDate date) {
        startTime = date.toString("yyyy-MM-dd");
        mTvStartTime.setText(startTime.replace("-", "."));
    }

    /**
     * The end date can be chosen from the current start date up to today, with the current end
     * date preselected. The start picker is capped at endTime, so the two dates cannot cross.
     */
    private void showEndTimePicker() {
        if (endTimeDialog == null) {
            endTimeDialog = Dialogs.createCalendarDialog(activity,
                    startTime,
                    today,
                    endTime,
                    d -> applyEndTime(d));
        } else {
            // Rebinding makes the range follow any start date picked since the dialog was created.
            Dialogs.bindCalendar(endTimeDialog,
                    startTime,
                    today,
                    endTime,
                    d -> setEndTime(d));
        }

        endTimeDialog.show();
    }

    private void applyEndTime(LocalDate date) {
        endTime = date.toString("yyyy-MM-dd");
        mTvEndTime.setText(endTime.replace("-", "."));
    }

    /**
     * The start date can be chosen from minDate up to the current end date.
     */
    private void showStartTimePicker() {
        if (startTimeDialog == null) {
            startTimeDialog = Dialogs.createCalendarDialog(activity,
                    minDate,
                    endTime,
                    startTime,
                    d -> setStartTime(d));
        } else {
            Dialogs.bindCalendar(startTimeDialog,
                    minDate,
                    endTime,
                    startTime,
                    d -> applyStartTime(d));

        }

        startTimeDialog.show();
    }

    /**
     * Applies a category chip tap, updating both the chip styles and selectedCategories under the
     * exclusive-all rule. Example: from [0], tapping 2 gives [2], tapping 3 gives [2,3], tapping 2
     * gives [3], and tapping 3 again leaves [3].
     */
    private void toggleCategory(int type) {
        TextView toggle = null;
        switch (type) {
            case 0:
                // Tapping all while it is already selected falls through with no chip chosen, so
                // nothing changes.
                if (!selectedCategories.contains(0)) {
                    //全选
                    mTvCategoryCourse.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvCategoryCourse.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                    mTvCategoryResource.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvCategoryResource.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                    mTvCategoryVip.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvCategoryVip.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                    mTvCategoryCoin.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvCategoryCoin.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                    mTvCategoryReward.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvCategoryReward.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));

                    mTvCategoryAll.setBackgroundResource(R.drawable.bg_custom_circle_solid);
                    mTvCategoryAll.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    selectedCategories.clear();
                    selectedCategories.add(0);
                    return;
                }
                break;
            case 1:
                toggle = mTvCategoryCourse;
                break;
            case 2:
                toggle = mTvCategoryResource;
                break;
            case 3:
                toggle = mTvCategoryVip;
                break;
            case 4:
                toggle = mTvCategoryCoin;
                break;
            case 5:
                toggle = mTvCategoryReward;
                break;
            default:
                break;
        }

        if (toggle != null) {
            // The first specific chip picked while all is active replaces all instead of joining
            // it.
            if (selectedCategories.contains(0)) {
                mTvCategoryAll.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                mTvCategoryAll.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                toggle.setBackgroundResource(R.drawable.bg_custom_circle_solid);
                toggle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                selectedCategories.remove(Integer.valueOf(0));
                selectedCategories.add(type);
                return;
            }
            // A chip not yet chosen is added. Selecting every specific chip does not switch back
            // to all.
            if (!selectedCategories.contains(type)) {
                toggle.setBackgroundResource(R.drawable.bg_custom_circle_solid);
                toggle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                selectedCategories.add(type);
            } else if (selectedCategories.size() > 1) {//已选中且不是唯一选项时才取消选中
                toggle.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                toggle.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                selectedCategories.remove(Integer.valueOf(type));
            }
        }
    }

    /**
     * Applies the same exclusive-all and never-empty rules as toggleCategory, here for the
     * payment-way chips 0 to 4.
     */
    private void togglePayWay(int type) {
        TextView toggle = null;
        switch (type) {
            case 0:
                if (!selectedPayWays.contains(0)) {

                    mTvPayWayCoin.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvPayWayCoin.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                    mTvPayWayAli.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvPayWayAli.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                    mTvPayWayWechat.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvPayWayWechat.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                    mTvPayWayApple.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                    mTvPayWayApple.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));

                    mTvPayWayAll.setBackgroundResource(R.drawable.bg_custom_circle_solid);
                    mTvPayWayAll.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    selectedPayWays.clear();
                    selectedPayWays.add(0);
                    return;
                }
                break;
            case 1:
                toggle = mTvPayWayCoin;
                break;
            case 2:
                toggle = mTvPayWayAli;
                break;
            case 3:
                toggle = mTvPayWayWechat;
                break;
            case 4:
                toggle = mTvPayWayApple;
                break;
            default:
                break;
        }
        if (toggle != null) {
            if (selectedPayWays.contains(0)) {
                mTvPayWayAll.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                mTvPayWayAll.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                toggle.setBackgroundResource(R.drawable.bg_custom_circle_solid);
                toggle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                selectedPayWays.remove(Integer.valueOf(0));
                selectedPayWays.add(type);
                return;
            }
            if (!selectedPayWays.contains(type)) {
                toggle.setBackgroundResource(R.drawable.bg_custom_circle_solid);
                toggle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                selectedPayWays.add(type);
            } else if (selectedPayWays.size() > 1) {//已选中且不是唯一选项时才取消选中
                toggle.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                toggle.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                selectedPayWays.remove(Integer.valueOf(type));
            }
        }
    }

    /**
     * Builds the query from the working filters, not the saved ones. The user id and check code
     * come from UserSession, and orderBy is 1 for descending time and 2 for ascending.
     */
    private GetUserConsumRecordReq buildRequest() {
        GetUserConsumRecordReq req = new GetUserConsumRecordReq(UserSession.getInstance().getCheckCode());
        req.setOperationUserId(UserSession.getInstance().getUserId());
        req.setBeginTime(startTime);
        req.setEndTime(endTime);
        req.setOrderBy(orderDesc ? 1 : 2);
        //界面上的消费类别转换成接口的业务类别，以","分隔
        StringBuilder bizTypes = new StringBuilder();
        if (!selectedCategories.contains(0)) {
            for (int category : selectedCategories) {
                switch (category) {
                    case 1:
                        bizTypes.append(",3,10");
                        break;
                    case 2:
                        bizTypes.append(",6");
                        break;
                    case 3:
                        bizTypes.append(",11");
                        break;
                    case 4:
                        bizTypes.append(",2");
                        break;
                    case 5:
                        bizTypes.append(",5,7");
                        break;
                }
            }
            // Removing the first character relies on at least one code having been appended, which
            // holds because in this branch the list is non-empty, has no 0 and holds only codes 1
            // to 5.
            bizTypes.deleteCharAt(0);
        }
        req.setBizTypeArr(bizTypes.toString());

        //4:金币支付 1：支付宝 2：微信 3:内购支付
        StringBuilder paymentTypes = new StringBuilder();
        if (!selectedPayWays.contains(0)) {
            for (int category : selectedPayWays) {
                switch (category) {
                    case 1:
                        paymentTypes.append(",4");
                        break;
                    case 2:
                        paymentTypes.append(",1");
                        break;
                    case 3:
                        paymentTypes.append(",2");
                        break;
                    case 4:
                        paymentTypes.append(",3");
                        break;
                }
            }
            // As with categories, this relies on the list being non-empty and free of 0 in this
            // branch.
            paymentTypes.deleteCharAt(0);
        }
        req.setPaymentTypeArr(paymentTypes.toString());

        return req;
    }

    @OnClick(R.id.btn_net_error_refresh)
    public void clickNetErrorRefresh() {
        // Returns early when helper.isBlocked reports this action key as blocked. The other tap
        // handlers use the same check under their own keys.
        if (helper.isBlocked("clickNetErrorRefresh")) {
            return;
        }
        // Refresh is re-enabled first because showEmpty turns it off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    /**
     * Slide-in makes the panel visible when it starts and shows the dim background when it ends.
     * Slide-out hides both when it ends, then commits or rolls back the filters.
     */
    private void initAnimations() {
        slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_up_in);
        slideInAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mClConditionRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mConditionBg.setVisibility(View.VISIBLE);
            }
        });

        slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_down_out);
        slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding happens whether the user confirmed or cancelled. Only the filter handling
                // below differs.
                mClConditionRoot.setVisibility(View.GONE);
                mConditionBg.setVisibility(View.GONE);
                //确定按钮则保存当前条件
                if (conditionConfirmed) {
                    // Commit: the working values become the new baseline for the next change check
                    // and the next rollback.
                    savedStartTime = startTime;
                    savedEndTime = endTime;
                    savedOrderDesc = orderDesc;
                    savedCategories.clear();
                    savedCategories.addAll(selectedCategories);
                    savedPayWays.clear();
                    savedPayWays.addAll(selectedPayWays);
                } else {
                    //取消按钮则设置回原来的布局
                    startTime = savedStartTime;
                    endTime = savedEndTime;

                    selectedCategories.clear();
                    selectedCategories.addAll(savedCategories);
                    selectedPayWays.clear();
                    selectedPayWays.addAll(savedPayWays);

                    mTvStartTime.setText(startTime.replace("-", "."));
                    mTvEndTime.setText(endTime.replace("-", "."));

                    // These handlers act only when the order differs from the current one, and
                    // they also set orderDesc back to the saved value.
                    if (savedOrderDesc) {
                        clickOrderTimeDesc();
                    } else {
                        clickOrderTimeEsc();
                    }
                    //消费类别
                    TextView toggle = null;
                    // Each index 0 to 5 maps to its chip and is styled selected or unselected by
                    // whether the restored list contains it, so no toggle rules apply here.
                    for (int i = 0; i < 6; i++) {
                        switch (i) {
                            case 0:
                                toggle = mTvCategoryAll;
                                break;
                            case 1:
                                toggle = mTvCategoryCourse;
                                break;
                            case 2:
                                toggle = mTvCategoryResource;
                                break;
                            case 3:
                                toggle = mTvCategoryVip;
                                break;
                            case 4:
                                toggle = mTvCategoryCoin;
                                break;
                            case 5:
                                toggle = mTvCategoryReward;
                                break;
                        }
                        if (selectedCategories.contains(i)) {
                            toggle.setBackgroundResource(R.drawable.bg_custom_circle_solid);
                            toggle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        } else {
                            toggle.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                            toggle.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                        }
                    }
                    //支付方式
                    for (int i = 0; i < 5; i++) {
                        switch (i) {
                            case 0:
                                toggle = mTvPayWayAll;
                                break;
                            case 1:
                                toggle = mTvPayWayCoin;
                                break;
                            case 2:
                                toggle = mTvPayWayAli;
                                break;
                            case 3:
                                toggle = mTvPayWayWechat;
                                break;
                            case 4:
                                toggle = mTvPayWayApple;
                                break;
                        }
                        if (selectedPayWays.contains(i)) {
                            toggle.setBackgroundResource(R.drawable.bg_custom_circle_solid);
                            toggle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        } else {
                            toggle.setBackgroundResource(R.drawable.bg_custom_circle_curve);
                            toggle.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing when the refresh layout is not bound.
     */
    private void refreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }

    }

    @Override
    public void setLoading(boolean loading) {
        // Ends the load-more indicator, passing on the flag from the presenter.
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void setNoMoreData(boolean loading) {
        // Marks the list as having no more data. onRefresh clears this mark before the next
        // first-page load.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void showEmpty() {
        // Stops the refresh and turns pull-to-refresh off. The net-error retry and a confirm with
        // changed filters turn it back on.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data mark so load-more works again after a refresh.
        mRefreshLayout.setNoMoreData(false);
        presenter.loadRecords(buildRequest());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the same working filters as a refresh.
        presenter.loadRecords(buildRequest());
    }

    @Override
    public void onBackPressed() {
        // Back with the panel open acts like a background tap: the panel closes and unconfirmed
        // changes are rolled back.
        if (mClConditionRoot.getVisibility() == View.VISIBLE) {
            clickConditionBg();
        } else {
            super.onBackPressed();
        }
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
    protected void onDestroy() {
        // Stops any running panel animation before the activity is torn down.
        mClConditionRoot.clearAnimation();
        super.onDestroy();

    }

    /**
     * Tapping the empty-state tip opens the filter panel.
     */
    private void onEmptyViewClick(View view) {
        clickCondition();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expenses_record;
    }

    @Override
    protected void initComponents() {
        // Keeps the presenter both in the base class field and in the typed field this screen
        // calls.
        super.presenter = presenter = new ConsumeRecordPresenter(this);
    }

    @Override
    protected void initData() {
        // Relies on emptyTipView having been created in bindEvents before this runs.
        emptyTipView.setOnClickListener(v -> {
                    onEmptyViewClick(v);
                }
        );
    }

    @Override
    protected void bindEvents() {
        mTvNoResult.setText(R.string.no_consume_records);
        // Builds the empty-state tip in code and adds it below the no-result text, centred
        // horizontally. The -1 is RelativeLayout.TRUE for the verb-only rule.
        RelativeLayout.LayoutParams tipViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams
                        .WRAP_CONTENT);
        tipViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tipViewParams.addRule(RelativeLayout.BELOW, R.id.tv_no_result);
        tipViewParams.topMargin = getResources().getDimensionPixelSize(R.dimen.px190);
        emptyTipView = new TextView(activity);
        emptyTipView.setText(R.string.tap_checkout_consumption_records);
        emptyTipView.setTextColor(ContextCompat.getColor(activity, R.color.tx_secondary));
        emptyTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        emptyTipView.setBackgroundResource(R.drawable.bg_progress_hud);
        emptyTipView.setPadding(getResources().getDimensionPixelSize(R.dimen.px40),
                getResources().getDimensionPixelSize(R.dimen.px30),
                getResources().getDimensionPixelSize(R.dimen.px40),
                getResources().getDimensionPixelSize(R.dimen.px30));
        emptyTipView.setLayoutParams(tipViewParams);
        mRlNoResult.addView(emptyTipView);

        // All four filter lists start as [0], so both the working and the saved filters begin at
        // all categories and all payment ways.
        selectedCategories = new ArrayList<>();
        selectedPayWays = new ArrayList<>();
        savedCategories = new ArrayList<>();
        savedPayWays = new ArrayList<>();
        selectedCategories.add(0);
        selectedPayWays.add(0);
        savedCategories.add(0);
        savedPayWays.add(0);
        mTvTitle.setText(R.string.title_expenses_record);
        // Slashes become dashes so today has the same yyyy-MM-dd form as the other dates, which
        // the equality check on confirm compares.
        today = DateUtils.getCurrentDate().replace("/", "-");
        endTime = today;
        savedEndTime = endTime;
        mTvStartTime.setText(startTime.replace("-", "."));
        mTvEndTime.setText(endTime.replace("-", "."));
        initAnimations();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The list is vertical, with divider gaps between items, and is handed to the presenter
        // for setup.
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.addItemDecoration(new DividerDecoration.Builder(this).setHeightRes(R.dimen.px16)
                .setColorRes(R.color.bg_base).build());
        presenter.setupRecyclerView(mRcv);
        // Posted so the first refresh starts after the current setup finishes.
        mRefreshLayout.post(() -> refreshData());
    }

    @OnClick(R.id.ib_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_category_all)
    public void clickExpensesCategoryAll() {
        toggleCategory(0);
    }

    @OnClick(R.id.tv_category_course)
    public void clickExpensesCategoryCourse() {
        toggleCategory(1);
    }

    @OnClick(R.id.tv_category_resource)
    public void clickExpensesCategoryResource() {
        toggleCategory(2);
    }

    @OnClick(R.id.tv_category_vip)
    public void clickExpensesCategoryVip() {
        toggleCategory(3);
    }

    @OnClick(R.id.tv_category_coin)
    public void clickExpensesCategoryCoin() {
        toggleCategory(4);
    }

    @OnClick(R.id.tv_category_reward)
    public void clickExpensesCategoryReward() {
        toggleCategory(5);
    }

    /**
     * Tapping the order that is already selected does nothing. Otherwise the two order chips swap
     * styles and orderDesc flips.
     */
    @OnClick(R.id.tv_order_time_desc)
    public void clickOrderTimeDesc() {
        if (!orderDesc) {
            mTvOrderTimeDesc.setBackgroundResource(R.drawable.bg_custom_circle_solid);
            mTvOrderTimeDesc.setTextColor(ContextCompat.getColor(activity, R.color.white));
            mTvOrderTimeEsc.setBackgroundResource(R.drawable.bg_custom_circle_curve);
            mTvOrderTimeEsc.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
            orderDesc = true;
        }
    }

    @OnClick(R.id.tv_order_time_esc)
    public void clickOrderTimeEsc() {
        if (orderDesc) {
            mTvOrderTimeEsc.setBackgroundResource(R.drawable.bg_custom_circle_solid);
            mTvOrderTimeEsc.setTextColor(ContextCompat.getColor(activity, R.color.white));
            mTvOrderTimeDesc.setBackgroundResource(R.drawable.bg_custom_circle_curve);
            mTvOrderTimeDesc.setTextColor(ContextCompat.getColor(activity, R.color.tx_gray));
            orderDesc = false;
        }
    }

    @OnClick(R.id.tv_pay_way_all)
    public void clickPayWayAll() {
        togglePayWay(0);
    }

    @OnClick(R.id.tv_pay_way_coin)
    public void clickPayWayCoin() {
        togglePayWay(1);
    }

    @OnClick(R.id.tv_pay_way_ali)
    public void clickPayWayAli() {
        togglePayWay(2);
    }

    @OnClick(R.id.tv_pay_way_wechat)
    public void clickPayWayWechat() {
        togglePayWay(3);
    }

    @OnClick(R.id.tv_pay_way_apple)
    public void clickPayWayApple() {
        togglePayWay(4);
    }

    @OnClick(R.id.tv_start_time)
    public void clickStartTime() {
        if (helper.isBlocked("clickStartTime")) {
            return;
        }
        showStartTimePicker();
    }

    @OnClick(R.id.tv_end_time)
    public void clickEndTime() {
        if (helper.isBlocked("clickEndTime")) {
            return;
        }
        showEndTimePicker();
    }

    @OnClick(R.id.tv_reset_condition)
    public void clickResetCondition() {
        if (helper.isBlocked("clickResetCondition")) {
            return;
        }
        // Resets only the working filters and their chips. Nothing is saved or reloaded until
        // confirm, and a cancel brings the old filters back.
        startTime = minDate;
        endTime = today;
        mTvStartTime.setText(minDate.replace("-", "."));
        mTvEndTime.setText(endTime.replace("-", "."));
        clickOrderTimeDesc();
        clickExpensesCategoryAll();
        clickPayWayAll();
    }

    @OnClick(R.id.tv_sure_condition)
    public void clickSureCondition() {
        if (helper.isBlocked("clickSureCondition")) {
            return;
        }
        // Set before the animation so that its end handler commits the working filters.
        conditionConfirmed = true;
        mClConditionRoot.clearAnimation();
        mClConditionRoot.startAnimation(slideOutAnim);
        // The comparison runs now, while the saved fields still hold the previous filters, because
        // the commit waits for the animation to end. The lists are compared as sets by size plus
        // containsAll, so saved [1,2] and selected [2,1] count as unchanged.
        if (!startTime.equals(savedStartTime) ||
                !endTime.equals(savedEndTime) ||
                savedOrderDesc != orderDesc ||
                savedCategories.size() != selectedCategories.size() ||
                !savedCategories.containsAll(selectedCategories) ||
                savedPayWays.size() != selectedPayWays.size() ||
                !savedPayWays.containsAll(selectedPayWays)) {
            // Changed filters drop the old records, re-enable refresh (showEmpty may have turned
            // it off) and reload.
            presenter.clearRecords();
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.toggleRefresh();
        }
    }

    @OnClick(R.id.iv_condition)
    public void clickCondition() {
        if (helper.isBlocked("clickCondition")) {
            return;
        }
        // Any running panel animation is cleared before the slide-in starts.
        mClConditionRoot.clearAnimation();
        mClConditionRoot.startAnimation(slideInAnim);
    }

    @OnClick(R.id.condition_bg)
    public void clickConditionBg() {
        if (helper.isBlocked("clickConditionBg")) {
            return;
        }
        // A background tap cancels: the slide-out's end handler restores the saved filters and
        // restyles the panel.
        conditionConfirmed = false;
        mClConditionRoot.clearAnimation();
        mClConditionRoot.startAnimation(slideOutAnim);
    }
}
