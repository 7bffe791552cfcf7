/*
 * Binds the transaction detail screen's views to TransactionDetailActivity. The constructor looks
 * up each required view by id under the given root, stores it in the activity's field, and
 * attaches debounced click listeners that call the activity's click methods. The five clickable
 * views are kept in this object so unbind can detach their listeners later. The constructor runs
 * once after the layout exists, and unbind once afterwards; a second unbind throws. A missing id
 * or a view of the wrong type fails during construction, not at first use.
 */
package com.belvelix.cgxueba.view.outsource.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

/**
 * Holds the bound activity plus every view that received a listener; target also acts as the flag
 * that unbind checks to tell a live binding from a cleared one.
 */
public class TransactionDetailActivity_ViewBinding implements Unbinder {
    private TransactionDetailActivity target;
    /**
     * These view fields exist only so unbind can remove their listeners. Only the expand view also
     * has an activity field (mTvExpandInfo); the back, copy, refresh and protocol views are
     * reachable only from here.
     */
    private View viewExpandInfo;
    private View viewBack;
    private View viewCopyOrderNum;
    private View viewProtocolVersion;
    private View viewNetErrorRefresh;

    /**
     * view is the root searched for ids, which need not be the activity itself. The activity
     * parameter is final because every anonymous listener below captures it. Lookups run in the
     * order written, so the first missing id throws and leaves the later fields unset.
     */
    public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity transactionDetailActivity, View view) {
        this.target = transactionDetailActivity;
        // findRequiredViewAsType throws IllegalStateException when the id is absent, and also
        // fails if the found view is not a TextView. The quoted description only fills that error
        // message, so it must name the field for the message to be useful.
        transactionDetailActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title_content, "field 'mTvTitle'", TextView.class);
        transactionDetailActivity.mSv = Utils.findRequiredViewAsType(view, R.id.sv, "field 'mSv'", ScrollView.class);
        transactionDetailActivity.mTvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvProjectName'", TextView.class);
        transactionDetailActivity.mTvPublishTime = Utils.findRequiredViewAsType(view, R.id.tv_release_time, "field 'mTvPublishTime'", TextView.class);
        transactionDetailActivity.mTvLastModifyTime = Utils.findRequiredViewAsType(view, R.id.tv_last_modify_time, "field 'mTvLastModifyTime'", TextView.class);
        // The expand view is both a field and a click target, so it is found once with
        // findRequiredView and then cast, instead of being looked up twice. Its description names
        // both roles for the error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_expand_info, "field 'mTvExpandInfo' and method 'clickExpand'");
        transactionDetailActivity.mTvExpandInfo = Utils.castView(findRequiredView, R.id.tv_expand_info, "field 'mTvExpandInfo'", TextView.class);
        // Kept so unbind can clear this listener; the activity field alone is nulled there and
        // would not detach it.
        this.viewExpandInfo = findRequiredView;
        // ButterKnife's debouncing listener uses one flag shared by all such listeners: a click
        // disables it and posts a re-enable to the main thread. A double tap therefore calls
        // clickExpand once, and a tap on another bound view in that window is dropped too.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                transactionDetailActivity.clickExpand();
            }
        });
        // The remaining lookups only assign fields and add no listeners, so unbind merely nulls
        // them.
        transactionDetailActivity.mRlProjectInfo = Utils.findRequiredViewAsType(view, R.id.rl_project_info, "field 'mRlProjectInfo'", RelativeLayout.class);
        transactionDetailActivity.mTvRequirementContent = Utils.findRequiredViewAsType(view, R.id.tv_requirement_content, "field 'mTvRequirementContent'", TextView.class);
        transactionDetailActivity.mRcvImg = Utils.findRequiredViewAsType(view, R.id.rcv_img, "field 'mRcvImg'", RecyclerView.class);
        transactionDetailActivity.mRcvDoc = Utils.findRequiredViewAsType(view, R.id.rcv_doc, "field 'mRcvDoc'", RecyclerView.class);
        transactionDetailActivity.mTvLabel = Utils.findRequiredViewAsType(view, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        transactionDetailActivity.mTvUsage = Utils.findRequiredViewAsType(view, R.id.tv_usage, "field 'mTvUsage'", TextView.class);
        transactionDetailActivity.mTvColor = Utils.findRequiredViewAsType(view, R.id.tv_color, "field 'mTvColor'", TextView.class);
        transactionDetailActivity.mTvFormat = Utils.findRequiredViewAsType(view, R.id.tv_format, "field 'mTvFormat'", TextView.class);
        transactionDetailActivity.mTvSpecification = Utils.findRequiredViewAsType(view, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
        transactionDetailActivity.mTvPeople = Utils.findRequiredViewAsType(view, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        transactionDetailActivity.mTvPeopleCount = Utils.findRequiredViewAsType(view, R.id.tv_people_count, "field 'mTvPeopleCount'", TextView.class);
        transactionDetailActivity.mTvProgressMoney = Utils.findRequiredViewAsType(view, R.id.tv_progress_money, "field 'mTvProgressMoney'", TextView.class);
        transactionDetailActivity.mTvFreeTrial = Utils.findRequiredViewAsType(view, R.id.tv_free_trial, "field 'mTvFreeTrial'", TextView.class);
        transactionDetailActivity.mRcvProgress = Utils.findRequiredViewAsType(view, R.id.rcv_progress, "field 'mRcvProgress'", RecyclerView.class);
        transactionDetailActivity.mTvCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        transactionDetailActivity.mTvOrderNum = Utils.findRequiredViewAsType(view, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        transactionDetailActivity.mTvOrderBudget = Utils.findRequiredViewAsType(view, R.id.tv_order_budget, "field 'mTvOrderBudget'", TextView.class);
        transactionDetailActivity.mRlTrialRoot = Utils.findRequiredViewAsType(view, R.id.rl_trial, "field 'mRlTrialRoot'", RelativeLayout.class);
        transactionDetailActivity.mTvTrialStatus = Utils.findRequiredViewAsType(view, R.id.tv_trial_status, "field 'mTvTrialStatus'", TextView.class);
        transactionDetailActivity.mTvTrialBudget = Utils.findRequiredViewAsType(view, R.id.tv_trial_budget, "field 'mTvTrialBudget'", TextView.class);
        transactionDetailActivity.mTvTrialGotTime = Utils.findRequiredViewAsType(view, R.id.tv_trial_got_time, "field 'mTvTrialGotTime'", TextView.class);
        transactionDetailActivity.mTvTrialPaidTime = Utils.findRequiredViewAsType(view, R.id.tv_trial_paid_time, "field 'mTvTrialPaidTime'", TextView.class);
        transactionDetailActivity.mRcvStep = Utils.findRequiredViewAsType(view, R.id.rcv_step, "field 'mRcvStep'", RecyclerView.class);
        transactionDetailActivity.mTvFinalReceive = Utils.findRequiredViewAsType(view, R.id.tv_final_receive, "field 'mTvFinalReceive'", TextView.class);
        transactionDetailActivity.mRlNetError = Utils.findRequiredViewAsType(view, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        // The back, copy, refresh and protocol views are click targets only, so they get a plain
        // findRequiredView with a method-only description and no activity field.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_back, "method 'clickBack'");
        this.viewBack = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                transactionDetailActivity.clickBack();
            }
        });
        // Copy-order-number button; the same pattern, with its own field for unbind.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_copy, "method 'clickCopyOrderNum'");
        this.viewCopyOrderNum = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                transactionDetailActivity.clickCopyOrderNum();
            }
        });
        // Refresh button on the network-error layout (mRlNetError above), forwarding to
        // clickNetErrorRefresh.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_refresh_net_error, "method 'clickNetErrorRefresh'");
        this.viewNetErrorRefresh = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                transactionDetailActivity.clickNetErrorRefresh();
            }
        });
        // Bound last; unbind also clears it last, and the order in which listeners are detached
        // has no effect.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_protocol_version, "method 'clickProtocolVersion'");
        this.viewProtocolVersion = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                transactionDetailActivity.clickProtocolVersion();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TransactionDetailActivity transactionDetailActivity = this.target;
        // target is non-null only between construction and the first unbind.
        if (transactionDetailActivity != null) {
            this.target = null;
            // From here on the activity's view fields read null, so any activity code that runs
            // after unbind must not touch them.
            transactionDetailActivity.mTvTitle = null;
            transactionDetailActivity.mSv = null;
            transactionDetailActivity.mTvProjectName = null;
            transactionDetailActivity.mTvPublishTime = null;
            transactionDetailActivity.mTvLastModifyTime = null;
            transactionDetailActivity.mTvExpandInfo = null;
            transactionDetailActivity.mRlProjectInfo = null;
            transactionDetailActivity.mTvRequirementContent = null;
            transactionDetailActivity.mRcvImg = null;
            transactionDetailActivity.mRcvDoc = null;
            transactionDetailActivity.mTvLabel = null;
            transactionDetailActivity.mTvUsage = null;
            transactionDetailActivity.mTvColor = null;
            transactionDetailActivity.mTvFormat = null;
            transactionDetailActivity.mTvSpecification = null;
            transactionDetailActivity.mTvPeople = null;
            transactionDetailActivity.mTvPeopleCount = null;
            transactionDetailActivity.mTvProgressMoney = null;
            transactionDetailActivity.mTvFreeTrial = null;
            transactionDetailActivity.mRcvProgress = null;
            transactionDetailActivity.mTvCreateTime = null;
            transactionDetailActivity.mTvOrderNum = null;
            transactionDetailActivity.mTvOrderBudget = null;
            transactionDetailActivity.mRlTrialRoot = null;
            transactionDetailActivity.mTvTrialStatus = null;
            transactionDetailActivity.mTvTrialBudget = null;
            transactionDetailActivity.mTvTrialGotTime = null;
            transactionDetailActivity.mTvTrialPaidTime = null;
            transactionDetailActivity.mRcvStep = null;
            transactionDetailActivity.mTvFinalReceive = null;
            transactionDetailActivity.mRlNetError = null;
            // Each listener is detached before its reference is dropped: the view may outlive this
            // object, and an attached listener would still reach the activity it captured.
            this.viewExpandInfo.setOnClickListener(null);
            this.viewExpandInfo = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewCopyOrderNum.setOnClickListener(null);
            this.viewCopyOrderNum = null;
            this.viewNetErrorRefresh.setOnClickListener(null);
            this.viewNetErrorRefresh = null;
            this.viewProtocolVersion.setOnClickListener(null);
            this.viewProtocolVersion = null;
            return;
        }
        // Reached only on a second unbind, because the first call set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
