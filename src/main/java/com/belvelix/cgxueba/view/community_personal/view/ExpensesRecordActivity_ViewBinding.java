/*
 * Wires an ExpensesRecordActivity to its inflated layout. The constructor looks up each view by
 * resource id, stores the typed views in the activity's fields, and attaches a debouncing click
 * listener that forwards to the matching activity method. Views that only carry a listener are
 * held in private fields here so that unbind can detach them. unbind is meant to run once: it
 * nulls the activity's view fields and removes every listener so no view calls back into the
 * activity, and a second call throws.
 */
package com.belvelix.cgxueba.view.community_personal.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ExpensesRecordActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views and clicks. unbind sets it to null, which is also how a
     * repeated unbind is detected.
     */
    private ExpensesRecordActivity target;

    /**
     * There is one field per clicked view, kept only so unbind can remove its listener. The click
     * handlers reach the activity through the captured constructor parameter, not through these
     * fields.
     */
    private View viewConditionBg;
    private View viewStartTime;
    private View viewEndTime;
    private View viewOrderTimeEsc;
    private View viewOrderTimeDesc;
    private View viewCategoryAll;
    private View viewCategoryCourse;
    private View viewCategoryResource;
    private View viewCategoryVip;
    private View viewCategoryCoin;
    private View viewCategoryReward;
    private View viewPayWayAll;
    private View viewPayWayCoin;
    private View viewPayWayAli;
    private View viewPayWayWechat;
    private View viewPayWayApple;
    private View viewBack;
    private View viewCondition;
    private View viewNetErrorRefresh;
    private View viewResetCondition;
    private View viewSureCondition;

    /**
     * source is the root that every lookup searches. Each lookup below is required, so a layout
     * that lacks any of these ids, or holds a different view type under one, makes construction
     * throw IllegalStateException. Its message names the field or method given in the quoted
     * description string.
     */
    public ExpensesRecordActivity_ViewBinding(final ExpensesRecordActivity target, View source) {
        this.target = target;

        // Reused for each clicked view: it takes the lookup result, is copied into the activity
        // field and the matching private field, and then gets its listener.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.expenses_record_refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.expenses_record_rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        // condition_bg is fetched untyped with findRequiredView because the activity field is a
        // plain View, so no castView step is needed, unlike the TextView fields below.
        view = Utils.findRequiredView(source, R.id.condition_bg, "field 'mConditionBg' and method 'clickConditionBg'");
        target.mConditionBg = view;
        viewConditionBg = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After a click it ignores further clicks on any of these views until a posted
        // re-enable runs on the main thread, so a fast double tap calls clickConditionBg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConditionBg();
            }
        });
        // cl_condition_root is bound as a field only and gets no listener, so unbind has no
        // private field to clear for it.
        target.mClConditionRoot = Utils.findRequiredViewAsType(source, R.id.cl_condition_root, "field 'mClConditionRoot'", ConstraintLayout.class);
        // This is the pattern for a TextView with a click method. The view is found, cast to
        // TextView for the field (castView throws if the id holds another type), kept uncast for
        // unbind, and then given its forwarder.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'clickStartTime'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'clickEndTime'");
        target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEndTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_time_esc, "field 'mTvOrderTimeEsc' and method 'clickOrderTimeEsc'");
        target.mTvOrderTimeEsc = Utils.castView(view, R.id.tv_order_time_esc, "field 'mTvOrderTimeEsc'", TextView.class);
        viewOrderTimeEsc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOrderTimeEsc();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_time_desc, "field 'mTvOrderTimeDesc' and method 'clickOrderTimeDesc'");
        target.mTvOrderTimeDesc = Utils.castView(view, R.id.tv_order_time_desc, "field 'mTvOrderTimeDesc'", TextView.class);
        viewOrderTimeDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOrderTimeDesc();
            }
        });
        // Six category views each forward to their own clickExpensesCategory method. The binding
        // keeps no selection state, so how one choice relates to the others is decided in the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_category_all, "field 'mTvCategoryAll' and method 'clickExpensesCategoryAll'");
        target.mTvCategoryAll = Utils.castView(view, R.id.tv_category_all, "field 'mTvCategoryAll'", TextView.class);
        viewCategoryAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExpensesCategoryAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_course, "field 'mTvCategoryCourse' and method 'clickExpensesCategoryCourse'");
        target.mTvCategoryCourse = Utils.castView(view, R.id.tv_category_course, "field 'mTvCategoryCourse'", TextView.class);
        viewCategoryCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExpensesCategoryCourse();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_resource, "field 'mTvCategoryResource' and method 'clickExpensesCategoryResource'");
        target.mTvCategoryResource = Utils.castView(view, R.id.tv_category_resource, "field 'mTvCategoryResource'", TextView.class);
        viewCategoryResource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExpensesCategoryResource();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_vip, "field 'mTvCategoryVip' and method 'clickExpensesCategoryVip'");
        target.mTvCategoryVip = Utils.castView(view, R.id.tv_category_vip, "field 'mTvCategoryVip'", TextView.class);
        viewCategoryVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExpensesCategoryVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_coin, "field 'mTvCategoryCoin' and method 'clickExpensesCategoryCoin'");
        target.mTvCategoryCoin = Utils.castView(view, R.id.tv_category_coin, "field 'mTvCategoryCoin'", TextView.class);
        viewCategoryCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExpensesCategoryCoin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_reward, "field 'mTvCategoryReward' and method 'clickExpensesCategoryReward'");
        target.mTvCategoryReward = Utils.castView(view, R.id.tv_category_reward, "field 'mTvCategoryReward'", TextView.class);
        viewCategoryReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExpensesCategoryReward();
            }
        });
        // The five pay-way views follow the same find, cast, store and forward sequence, each with
        // its own handler.
        view = Utils.findRequiredView(source, R.id.tv_pay_way_all, "field 'mTvPayWayAll' and method 'clickPayWayAll'");
        target.mTvPayWayAll = Utils.castView(view, R.id.tv_pay_way_all, "field 'mTvPayWayAll'", TextView.class);
        viewPayWayAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayWayAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_way_coin, "field 'mTvPayWayCoin' and method 'clickPayWayCoin'");
        target.mTvPayWayCoin = Utils.castView(view, R.id.tv_pay_way_coin, "field 'mTvPayWayCoin'", TextView.class);
        viewPayWayCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayWayCoin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_way_ali, "field 'mTvPayWayAli' and method 'clickPayWayAli'");
        target.mTvPayWayAli = Utils.castView(view, R.id.tv_pay_way_ali, "field 'mTvPayWayAli'", TextView.class);
        viewPayWayAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayWayAli();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_way_wechat, "field 'mTvPayWayWechat' and method 'clickPayWayWechat'");
        target.mTvPayWayWechat = Utils.castView(view, R.id.tv_pay_way_wechat, "field 'mTvPayWayWechat'", TextView.class);
        viewPayWayWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayWayWechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_way_apple, "field 'mTvPayWayApple' and method 'clickPayWayApple'");
        target.mTvPayWayApple = Utils.castView(view, R.id.tv_pay_way_apple, "field 'mTvPayWayApple'", TextView.class);
        viewPayWayApple = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayWayApple();
            }
        });
        // From here on the views have a method but no activity field. The lookup description names
        // only the method, and the view is stored solely in the private field for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_condition, "method 'clickCondition'");
        viewCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCondition();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error_refresh, "method 'clickNetErrorRefresh'");
        viewNetErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNetErrorRefresh();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_condition, "method 'clickResetCondition'");
        viewResetCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickResetCondition();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure_condition, "method 'clickSureCondition'");
        viewSureCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSureCondition();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local so this.target can be cleared before the work starts.
        // Clearing it here is what makes a second unbind throw instead of dereferencing already
        // nulled fields.
        ExpensesRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be collected while the activity object
        // lives on. The activity's own null checks then see the views as unbound.
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;
        target.mConditionBg = null;
        target.mClConditionRoot = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvOrderTimeEsc = null;
        target.mTvOrderTimeDesc = null;
        target.mTvCategoryAll = null;
        target.mTvCategoryCourse = null;
        target.mTvCategoryResource = null;
        target.mTvCategoryVip = null;
        target.mTvCategoryCoin = null;
        target.mTvCategoryReward = null;
        target.mTvPayWayAll = null;
        target.mTvPayWayCoin = null;
        target.mTvPayWayAli = null;
        target.mTvPayWayWechat = null;
        target.mTvPayWayApple = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // captures the activity and would keep it reachable from the view tree. All these private
        // fields were set in the constructor, so none is null on the first unbind.
        viewConditionBg.setOnClickListener(null);
        viewConditionBg = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewOrderTimeEsc.setOnClickListener(null);
        viewOrderTimeEsc = null;
        viewOrderTimeDesc.setOnClickListener(null);
        viewOrderTimeDesc = null;
        viewCategoryAll.setOnClickListener(null);
        viewCategoryAll = null;
        viewCategoryCourse.setOnClickListener(null);
        viewCategoryCourse = null;
        viewCategoryResource.setOnClickListener(null);
        viewCategoryResource = null;
        viewCategoryVip.setOnClickListener(null);
        viewCategoryVip = null;
        viewCategoryCoin.setOnClickListener(null);
        viewCategoryCoin = null;
        viewCategoryReward.setOnClickListener(null);
        viewCategoryReward = null;
        viewPayWayAll.setOnClickListener(null);
        viewPayWayAll = null;
        viewPayWayCoin.setOnClickListener(null);
        viewPayWayCoin = null;
        viewPayWayAli.setOnClickListener(null);
        viewPayWayAli = null;
        viewPayWayWechat.setOnClickListener(null);
        viewPayWayWechat = null;
        viewPayWayApple.setOnClickListener(null);
        viewPayWayApple = null;
        // The four method-only views are released last. They were never exposed through activity
        // fields, so this is the only place their listeners are detached.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCondition.setOnClickListener(null);
        viewCondition = null;
        viewNetErrorRefresh.setOnClickListener(null);
        viewNetErrorRefresh = null;
        viewResetCondition.setOnClickListener(null);
        viewResetCondition = null;
        viewSureCondition.setOnClickListener(null);
        viewSureCondition = null;
    }
}
