/*
 * Binds the cancel-result screen's views to CheckResultActivity fields and routes four clickable
 * views to its click methods through debounced listeners. The constructor looks up each id under
 * the given root and throws at once if one is missing or has the wrong type. The views that get
 * listeners are kept here so unbind can detach them. unbind is called once; after it the
 * activity's view fields are null, and a second call throws.
 */
package com.belvelix.cgxueba.view.outsource_cancel.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class CheckResultActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null only between construction and the first unbind; the four view fields
     * exist only to remove listeners there.
     */
    private CheckResultActivity target;
    private View viewBack;
    private View viewContinueRecruit;
    private View viewCopyOrderNum;
    private View viewNetErrorRefresh;

    /**
     * The activity parameter is final because every listener below captures it; lookups run in the
     * order written, so the first failure leaves the later fields unset.
     */
    public CheckResultActivity_ViewBinding(final CheckResultActivity checkResultActivity, View view) {
        this.target = checkResultActivity;
        checkResultActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title_content, "field 'mTvTitle'", TextView.class);
        // The ids here carry a cancel_ prefix where CheckResultActivity declares them that way;
        // tv_title_content, tv_reason and rl_net_error do not.
        checkResultActivity.mSv = Utils.findRequiredViewAsType(view, R.id.cancel_sv, "field 'mSv'", ScrollView.class);
        // The continue-recruit view is both a field and a click target, so it is found once and
        // then cast to TextView for the field.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_check_result, "field 'mTvContinueRecruit' and method 'clickContinueRecruit'");
        checkResultActivity.mTvContinueRecruit = Utils.castView(findRequiredView, R.id.tv_check_result, "field 'mTvContinueRecruit'", TextView.class);
        this.viewContinueRecruit = findRequiredView;
        // ButterKnife's debounce flag is shared by all such listeners, so a double tap calls
        // clickContinueRecruit once, and a tap on another bound button in that window is also
        // dropped.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                checkResultActivity.clickContinueRecruit();
            }
        });
        checkResultActivity.mTvReason = Utils.findRequiredViewAsType(view, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        checkResultActivity.mTvReasonDetail = Utils.findRequiredViewAsType(view, R.id.tv_reason_detail, "field 'mTvReasonDetail'", TextView.class);
        checkResultActivity.mTvImgTitle = Utils.findRequiredViewAsType(view, R.id.tv_img_title, "field 'mTvImgTitle'", TextView.class);
        checkResultActivity.mRcvImg = Utils.findRequiredViewAsType(view, R.id.cancel_rcv_img, "field 'mRcvImg'", RecyclerView.class);
        checkResultActivity.mTvCreateTime = Utils.findRequiredViewAsType(view, R.id.cancel_tv_create_time, "field 'mTvCreateTime'", TextView.class);
        checkResultActivity.mTvOrderNum = Utils.findRequiredViewAsType(view, R.id.cancel_tv_order_num, "field 'mTvOrderNum'", TextView.class);
        checkResultActivity.mTvOrderBudget = Utils.findRequiredViewAsType(view, R.id.cancel_tv_order_budget, "field 'mTvOrderBudget'", TextView.class);
        checkResultActivity.mRlTrialRoot = Utils.findRequiredViewAsType(view, R.id.cancel_rl_trial, "field 'mRlTrialRoot'", RelativeLayout.class);
        checkResultActivity.mTvTrialStatus = Utils.findRequiredViewAsType(view, R.id.cancel_tv_trial_status, "field 'mTvTrialStatus'", TextView.class);
        checkResultActivity.mTvTrialBudget = Utils.findRequiredViewAsType(view, R.id.cancel_tv_trial_budget, "field 'mTvTrialBudget'", TextView.class);
        checkResultActivity.mTvTrialGotTime = Utils.findRequiredViewAsType(view, R.id.cancel_tv_trial_got_time, "field 'mTvTrialGotTime'", TextView.class);
        checkResultActivity.mTvTrialPaidTime = Utils.findRequiredViewAsType(view, R.id.cancel_tv_trial_paid_time, "field 'mTvTrialPaidTime'", TextView.class);
        checkResultActivity.mRcvStep = Utils.findRequiredViewAsType(view, R.id.cancel_rcv_step, "field 'mRcvStep'", RecyclerView.class);
        checkResultActivity.mTvFinalReceive = Utils.findRequiredViewAsType(view, R.id.cancel_tv_final_receive, "field 'mTvFinalReceive'", TextView.class);
        checkResultActivity.mRlNetError = Utils.findRequiredViewAsType(view, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        // Back, copy and refresh are click targets only: plain findRequiredView, a method-only
        // description, no activity field.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_back, "method 'clickBack'");
        this.viewBack = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                checkResultActivity.clickBack();
            }
        });
        // Uses the cancel_tv_copy id, which matches the @OnClick id on clickCopyOrderNum.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.cancel_tv_copy, "method 'clickCopyOrderNum'");
        this.viewCopyOrderNum = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                checkResultActivity.clickCopyOrderNum();
            }
        });
        // Refresh button on the network-error layout, forwarding to clickNetErrorRefresh.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_refresh_net_error, "method 'clickNetErrorRefresh'");
        this.viewNetErrorRefresh = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                checkResultActivity.clickNetErrorRefresh();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CheckResultActivity checkResultActivity = this.target;
        if (checkResultActivity != null) {
            this.target = null;
            checkResultActivity.mTvTitle = null;
            checkResultActivity.mSv = null;
            checkResultActivity.mTvContinueRecruit = null;
            checkResultActivity.mTvReason = null;
            checkResultActivity.mTvReasonDetail = null;
            checkResultActivity.mTvImgTitle = null;
            checkResultActivity.mRcvImg = null;
            checkResultActivity.mTvCreateTime = null;
            checkResultActivity.mTvOrderNum = null;
            checkResultActivity.mTvOrderBudget = null;
            checkResultActivity.mRlTrialRoot = null;
            checkResultActivity.mTvTrialStatus = null;
            checkResultActivity.mTvTrialBudget = null;
            checkResultActivity.mTvTrialGotTime = null;
            checkResultActivity.mTvTrialPaidTime = null;
            checkResultActivity.mRcvStep = null;
            checkResultActivity.mTvFinalReceive = null;
            checkResultActivity.mRlNetError = null;
            // The listener is removed before the reference is dropped; nulling the field alone
            // would leave the view still calling into the activity.
            this.viewContinueRecruit.setOnClickListener(null);
            this.viewContinueRecruit = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewCopyOrderNum.setOnClickListener(null);
            this.viewCopyOrderNum = null;
            this.viewNetErrorRefresh.setOnClickListener(null);
            this.viewNetErrorRefresh = null;
            return;
        }
        // Reached only on a second unbind, since the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
