/*
 * Connects OutSourceWorkApplicantActivity's fields to views in its layout: the toolbar, header
 * details such as name, deadline, trial status, budget and status, a payment section with three
 * image slots, the upload-work list and its review states, an evaluation form with a rating bar, a
 * completed summary, and a network-error panel. Seven views also get debounced click listeners
 * that call the activity's matching click methods. A view that is both a field and a click target
 * is looked up once, then cast, and kept here as well. unbind reverses all of it, and a second
 * call throws.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class OutSourceWorkApplicantActivity_ViewBinding implements Unbinder {
    private OutSourceWorkApplicantActivity target;
    /**
     * Each holds a view that got a click listener, so unbind can detach it. Back, contact,
     * pay-sure and network-error refresh have no activity field and are held only here.
     */
    private View viewBack;
    private View viewCommitEvaluate;
    private View viewContactOtherSize;
    private View viewCheckDeny;
    private View viewUploadWork;
    private View viewPaySure;
    private View viewNetErrorRefresh;

    /**
     * Every lookup is required. A missing id, or a view of another class, throws an exception
     * naming the field or method, and fields assigned before that point stay set.
     */
    public OutSourceWorkApplicantActivity_ViewBinding(final OutSourceWorkApplicantActivity target, View source) {
        this.target = target;
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mTbRight = Utils.findRequiredViewAsType(source, R.id.tb_right, "field 'mTbRight'", LinearLayout.class);
        // Looked up once, then cast with castView, so the activity field and the listener's view
        // are the same object. Check-deny and commit-evaluate follow the same pattern.
        View uploadWorkView = Utils.findRequiredView(source, R.id.tv_upload_work, "field 'mTvUploadWork' and method 'clickUploadWork'");
        target.mTvUploadWork = Utils.castView(uploadWorkView, R.id.tv_upload_work, "field 'mTvUploadWork'", TextView.class);
        this.viewUploadWork = uploadWorkView;
        // Clicks on any debounced view are ignored until the re-enable this listener posts has
        // run, so a quick double tap calls clickUploadWork once.
        uploadWorkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickUploadWork();
            }
        });
        target.mLlBottomFunction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'mLlBottomFunction'", LinearLayout.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'mTvDeadLine'", TextView.class);
        target.mTvTrialStatus = Utils.findRequiredViewAsType(source, R.id.tv_trial_status, "field 'mTvTrialStatus'", TextView.class);
        // The view at tv_budget must be a CustomRichTextView. A view of another class fails the
        // type check here.
        target.mTvBudget = Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'mTvBudget'", CustomRichTextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvGetPay = Utils.findRequiredViewAsType(source, R.id.tv_get_pay, "field 'mTvGetPay'", TextView.class);
        target.mLlGetPayImgs = Utils.findRequiredViewAsType(source, R.id.ll_get_pay_imgs, "field 'mLlGetPayImgs'", LinearLayout.class);
        target.mIvGetPayFirst = Utils.findRequiredViewAsType(source, R.id.iv_get_pay_first, "field 'mIvGetPayFirst'", ImageView.class);
        target.mIvGetPaySecond = Utils.findRequiredViewAsType(source, R.id.iv_get_pay_second, "field 'mIvGetPaySecond'", ImageView.class);
        target.mIvGetPayThird = Utils.findRequiredViewAsType(source, R.id.iv_get_pay_third, "field 'mIvGetPayThird'", ImageView.class);
        target.mRlPayRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'mRlPayRoot'", RelativeLayout.class);
        // The id rl_pay_root_tip is bound as a CustomRichTextView.
        target.mRlPayRootTip = Utils.findRequiredViewAsType(source, R.id.rl_pay_root_tip, "field 'mRlPayRootTip'", CustomRichTextView.class);
        target.mRcvWorkStatus = Utils.findRequiredViewAsType(source, R.id.rcv_work_status, "field 'mRcvWorkStatus'", RecyclerView.class);
        target.mRlUploadWorkRoot = Utils.findRequiredViewAsType(source, R.id.rl_upload_work_root, "field 'mRlUploadWorkRoot'", RelativeLayout.class);
        // The id rl_upload_work_status_title is bound as a TextView.
        target.mRlUploadWorkStatusTitle = Utils.findRequiredViewAsType(source, R.id.rl_upload_work_status_title, "field 'mRlUploadWorkStatusTitle'", TextView.class);
        target.mTvUploadWorkHadBeenDenied = Utils.findRequiredViewAsType(source, R.id.tv_upload_work_had_been_denied, "field 'mTvUploadWorkHadBeenDenied'", TextView.class);
        target.mRcvUploadWork = Utils.findRequiredViewAsType(source, R.id.rcv_upload_work, "field 'mRcvUploadWork'", RecyclerView.class);
        target.mTvWaitReview = Utils.findRequiredViewAsType(source, R.id.tv_wait_review, "field 'mTvWaitReview'", TextView.class);
        View checkDenyView = Utils.findRequiredView(source, R.id.tv_check_deny, "field 'mTvCheckDeny' and method 'clickCheckDeny'");
        target.mTvCheckDeny = Utils.castView(checkDenyView, R.id.tv_check_deny, "field 'mTvCheckDeny'", TextView.class);
        this.viewCheckDeny = checkDenyView;
        checkDenyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickCheckDeny();
            }
        });
        target.mRlNoUploadRoot = Utils.findRequiredViewAsType(source, R.id.rl_no_upload_root, "field 'mRlNoUploadRoot'", RelativeLayout.class);
        // The two no-upload text fields read ids rl_no_upload_title and rl_no_upload_tip, and each
        // must be a TextView.
        target.mTvNoUploadTitle = Utils.findRequiredViewAsType(source, R.id.rl_no_upload_title, "field 'mTvNoUploadTitle'", TextView.class);
        target.mTvNoUploadTip = Utils.findRequiredViewAsType(source, R.id.rl_no_upload_tip, "field 'mTvNoUploadTip'", TextView.class);
        target.mRlEvaluateRoot = Utils.findRequiredViewAsType(source, R.id.rl_evaluate_root, "field 'mRlEvaluateRoot'", RelativeLayout.class);
        // This line, along with the completed quality and communication lines below, uses
        // CustomRichTextView, so those ids must hold that class.
        target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", CustomRichTextView.class);
        // The rating bar and edit text are only looked up here. No listener is attached to either.
        target.mRbQualityStar = Utils.findRequiredViewAsType(source, R.id.rb_quality_star, "field 'mRbQualityStar'", RatingBar.class);
        target.mEtEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'mEtEvaluate'", EditText.class);
        View commitEvaluateView = Utils.findRequiredView(source, R.id.tv_commit_evaluate, "field 'mTvCommitEvaluate' and method 'clickCommitEvaluate'");
        target.mTvCommitEvaluate = Utils.castView(commitEvaluateView, R.id.tv_commit_evaluate, "field 'mTvCommitEvaluate'", TextView.class);
        this.viewCommitEvaluate = commitEvaluateView;
        commitEvaluateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickCommitEvaluate();
            }
        });
        target.mRlCompleteRoot = Utils.findRequiredViewAsType(source, R.id.rl_complete_root, "field 'mRlCompleteRoot'", RelativeLayout.class);
        target.mTvCompletePay = Utils.findRequiredViewAsType(source, R.id.tv_complete_pay, "field 'mTvCompletePay'", TextView.class);
        target.mRlCompleteEvaluateRoot = Utils.findRequiredViewAsType(source, R.id.rl_complete_evaluate_root, "field 'mRlCompleteEvaluateRoot'", RelativeLayout.class);
        target.mTvCompleteQuality = Utils.findRequiredViewAsType(source, R.id.tv_complete_quality, "field 'mTvCompleteQuality'", CustomRichTextView.class);
        target.mTvCompleteCommunication = Utils.findRequiredViewAsType(source, R.id.tv_complete_communication, "field 'mTvCompleteCommunication'", CustomRichTextView.class);
        target.mTvCompleteEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_complete_evaluate, "field 'mTvCompleteEvaluate'", TextView.class);
        // This field holds the panel. The tap target inside it is the separate
        // rl_net_error_refresh id, bound at the end.
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        // Click-only views use findRequiredView without a cast, and their message text names only
        // the method.
        View backView = Utils.findRequiredView(source, R.id.tb_back, "method 'clickBack'");
        this.viewBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickBack();
            }
        });
        // Taps on tv_contact_other_side call clickContactOtherSize.
        View contactView = Utils.findRequiredView(source, R.id.tv_contact_other_side, "method 'clickContactOtherSize'");
        this.viewContactOtherSize = contactView;
        contactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickContactOtherSize();
            }
        });
        // Taps on tv_pay_sure reach clickPaySure, and no activity field holds this view.
        View paySureView = Utils.findRequiredView(source, R.id.tv_pay_sure, "method 'clickPaySure'");
        this.viewPaySure = paySureView;
        paySureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickPaySure();
            }
        });
        // Tapping the refresh area inside the network-error panel calls clickNetErrorRefresh.
        View netErrorRefreshView = Utils.findRequiredView(source, R.id.rl_net_error_refresh, "method 'clickNetErrorRefresh'");
        this.viewNetErrorRefresh = netErrorRefreshView;
        netErrorRefreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        OutSourceWorkApplicantActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before any clearing, so a repeat call throws instead of clearing twice.
        this.target = null;
        // Every field the constructor assigned is cleared here, 39 in all. Any view added to the
        // constructor needs its line here too.
        target.mRlRoot = null;
        target.mTbRight = null;
        target.mTvUploadWork = null;
        target.mLlBottomFunction = null;
        target.mSv = null;
        target.mTvName = null;
        target.mTvDeadLine = null;
        target.mTvTrialStatus = null;
        target.mTvBudget = null;
        target.mTvStatus = null;
        target.mTvGetPay = null;
        target.mLlGetPayImgs = null;
        target.mIvGetPayFirst = null;
        target.mIvGetPaySecond = null;
        target.mIvGetPayThird = null;
        target.mRlPayRoot = null;
        target.mRlPayRootTip = null;
        target.mRcvWorkStatus = null;
        target.mRlUploadWorkRoot = null;
        target.mRlUploadWorkStatusTitle = null;
        target.mTvUploadWorkHadBeenDenied = null;
        target.mRcvUploadWork = null;
        target.mTvWaitReview = null;
        target.mTvCheckDeny = null;
        target.mRlNoUploadRoot = null;
        target.mTvNoUploadTitle = null;
        target.mTvNoUploadTip = null;
        target.mRlEvaluateRoot = null;
        target.mTvQuality = null;
        target.mRbQualityStar = null;
        target.mEtEvaluate = null;
        target.mTvCommitEvaluate = null;
        target.mRlCompleteRoot = null;
        target.mTvCompletePay = null;
        target.mRlCompleteEvaluateRoot = null;
        target.mTvCompleteQuality = null;
        target.mTvCompleteCommunication = null;
        target.mTvCompleteEvaluate = null;
        target.mRlNetError = null;
        // Removing each listener drops its captured reference to the activity before the binder
        // lets go of the view. All seven held views are handled this way.
        this.viewUploadWork.setOnClickListener(null);
        this.viewUploadWork = null;
        this.viewCheckDeny.setOnClickListener(null);
        this.viewCheckDeny = null;
        this.viewCommitEvaluate.setOnClickListener(null);
        this.viewCommitEvaluate = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewContactOtherSize.setOnClickListener(null);
        this.viewContactOtherSize = null;
        this.viewPaySure.setOnClickListener(null);
        this.viewPaySure = null;
        this.viewNetErrorRefresh.setOnClickListener(null);
        this.viewNetErrorRefresh = null;
    }
}
