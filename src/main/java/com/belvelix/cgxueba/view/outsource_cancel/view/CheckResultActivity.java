/*
 * Shows the outcome of a cancelled outsourcing order. start() launches the screen with the
 * contract id as an extra, and initComponents creates a ContractPaymentPresenter and registers the
 * same instance with the base class. Data arrives through the ContractPaymentView methods:
 * showContractPayment fills the reason, proof images, order number, budget, trial section, phase
 * steps and total paid from one ProjectContractPayment, and showCommentCount toggles the
 * network-error layout. showContractPayment removes the first trial phase from the object's own
 * phase list before handing it to the presenter. Each click handler returns early when
 * helper.isRepeatClick reports a repeat tap.
 */
package com.belvelix.cgxueba.view.outsource_cancel.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_publish.view.EditOutSourceActivity;

import app.decoration.GridDividerDecoration;
import app.resource.view.ContractPaymentView;
import app.util.AppHelper;
import app.util.ListUtils;

import java.util.Iterator;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.req.ProjectPhase;
import net.evmedor.retrofit.bean.res.ContractPhasePayment;
import net.evmedor.retrofit.bean.res.ProjectContractPayment;

import presenters.ContractPaymentPresenter;

public class CheckResultActivity extends BaseActivity implements ContractPaymentView {
    @BindView(R.id.cancel_rcv_img)
    RecyclerView mRcvImg;
    @BindView(R.id.cancel_rcv_step)
    RecyclerView mRcvStep;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.cancel_rl_trial)
    RelativeLayout mRlTrialRoot;
    @BindView(R.id.cancel_sv)
    ScrollView mSv;
    /**
     * Bound to the tv_check_result id; its click opens EditOutSourceActivity for the same project
     * and closes this screen.
     */
    @BindView(R.id.tv_check_result)
    TextView mTvContinueRecruit;
    @BindView(R.id.cancel_tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.cancel_tv_final_receive)
    TextView mTvFinalReceive;
    @BindView(R.id.tv_img_title)
    TextView mTvImgTitle;
    @BindView(R.id.cancel_tv_order_budget)
    TextView mTvOrderBudget;
    @BindView(R.id.cancel_tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_reason_detail)
    TextView mTvReasonDetail;
    @BindView(R.id.tv_title_content)
    TextView mTvTitle;
    @BindView(R.id.cancel_tv_trial_budget)
    TextView mTvTrialBudget;
    @BindView(R.id.cancel_tv_trial_got_time)
    TextView mTvTrialGotTime;
    @BindView(R.id.cancel_tv_trial_paid_time)
    TextView mTvTrialPaidTime;
    @BindView(R.id.cancel_tv_trial_status)
    TextView mTvTrialStatus;
    /**
     * The one presenter that handles data and clicks; initComponents also copies it into the base
     * class's presenter field.
     */
    private ContractPaymentPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_result;
    }

    @Override
    protected void initData() {
    }

    /**
     * Only puts the id under the "projectContractId" key and delegates to
     * BaseActivity.startActivitySafely; any Context is accepted and passed through.
     */
    public static void start(Context context, int projectContractId) {
        Intent intent = new Intent(context, CheckResultActivity.class);
        intent.putExtra("projectContractId", projectContractId);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected void initComponents() {
        // super.presenter must be assigned after this creation, or the base class would get null
        // instead of the shared instance.
        this.presenter = new ContractPaymentPresenter(this);
        super.presenter = this.presenter;
    }

    @Override
    protected void bindEvents() {
        // The title is the one piece of static text set in code; all other text comes from
        // showContractPayment.
        this.mTvTitle.setText(R.string.order_cancel_result);
    }

    @OnClick({R.id.iv_back})
    public void clickBack() {
        // Returns early when isRepeatClick flags a repeat for this key, so rapid taps finish the
        // screen once.
        if (helper.isRepeatClick("clickBack")) {
            return;
        }
        finish();
    }

    @OnClick({R.id.tv_check_result})
    public void clickContinueRecruit() {
        if (helper.isRepeatClick("clickContinueRecruit")) {
            return;
        }
        // The project id comes from the presenter's contract payment. The editor is opened first,
        // then finish() removes this screen, so Back from the editor skips it.
        EditOutSourceActivity.startByProjectId(this.activity, this.presenter.getContractPayment().getProjectId());
        finish();
    }

    @OnClick({R.id.cancel_tv_copy})
    public void clickCopyOrderNum() {
        if (helper.isRepeatClick("clickCopyOrderNum")) {
            return;
        }
        // Copies exactly the order number that showContractPayment put into mTvOrderNum, with
        // surrounding whitespace trimmed.
        AppHelper.copyToClipboard(this.activity, this.mTvOrderNum.getText().toString().trim());
    }

    @OnClick({R.id.tv_refresh_net_error})
    public void clickNetErrorRefresh() {
        if (helper.isRepeatClick("clickContinueRecruit")) {
            return;
        }
        // Retry is left to the presenter through onPrepare; this handler changes no views itself.
        this.presenter.onPrepare();
    }

    @Override
    public void showCommentCount(int visibility) {
        // The value is applied unchanged to the network-error layout, so callers pass
        // View.VISIBLE, View.INVISIBLE or View.GONE.
        this.mRlNetError.setVisibility(visibility);
    }

    @Override
    public void showContractPayment(ProjectContractPayment projectContractPayment) {
        // totalPaid ends as the sum of all phase payments and is taken before the trial phase is
        // removed below, so the final figure includes the trial payment. For example, with a trial
        // of 100 and phases of 200 and 300, totalPaid is 600 while the step list shows only 200 and
        // 300. Null payments add nothing, and no phases gives 0.
        float totalPaid;
        // The scroll content is shown as soon as data arrives, whatever the branches below decide.
        this.mSv.setVisibility(View.VISIBLE);
        // Hidden when the project provider cancelled, shown otherwise.
        this.mTvContinueRecruit.setVisibility(projectContractPayment.getCancelInfo().isCancelByProjectProvider() ? View.GONE : View.VISIBLE);
        // getCancelInfo() is dereferenced here and below with no null check, so the payload must
        // carry cancel info.
        this.mTvReason.setText(projectContractPayment.getCancelInfo().getReason());
        this.mTvReasonDetail.setText(projectContractPayment.getCancelInfo().getDetailReason());
        if (ListUtils.isNotEmpty(projectContractPayment.getContractPhasePayments())) {
            totalPaid = 0.0f;
            for (ContractPhasePayment contractPhasePayment : projectContractPayment.getContractPhasePayments()) {
                if (contractPhasePayment.getPayment() != null) {
                    totalPaid += contractPhasePayment.getPayment().getMoney();
                }
            }
        } else {
            totalPaid = 0.0f;
        }
        // With proof images the list gets a 3-column grid with transparent x15 gaps in both
        // directions and is filled by the presenter; with none, the title and list are both
        // hidden.
        if (ListUtils.isNotEmpty(projectContractPayment.getCancelInfo().getProofImages())) {
            this.mTvImgTitle.setVisibility(View.VISIBLE);
            this.mRcvImg.setVisibility(View.VISIBLE);
            this.mRcvImg.setLayoutManager(new GridLayoutManager(this.activity, 3));
            this.mRcvImg.addItemDecoration(new GridDividerDecoration(this.activity).setColor(R.color.transparent).setVerticalSpacing(R.dimen.x15).setHorizontalSpacing(R.dimen.x15));
            this.presenter.setupAttachList(this.mRcvImg);
            this.presenter.showAttachments(projectContractPayment.getCancelInfo().getProofImages());
        } else {
            this.mTvImgTitle.setVisibility(View.GONE);
            this.mRcvImg.setVisibility(View.GONE);
        }
        // The create time comes from the first phase as received, before any trial removal; "--"
        // shows when the list is empty or that phase has no payment.
        if (ListUtils.isNotEmpty(projectContractPayment.getContractPhasePayments()) && projectContractPayment.getContractPhasePayments().get(0).getPayment() != null) {
            this.mTvCreateTime.setText(projectContractPayment.getContractPhasePayments().get(0).getPayment().getCreateTime());
        } else {
            this.mTvCreateTime.setText("--");
        }
        this.mTvOrderNum.setText(projectContractPayment.getContractNo());
        // The budget is passed as a Float into the x_yuan format string.
        this.mTvOrderBudget.setText(getString(R.string.x_yuan, new Object[]{Float.valueOf(projectContractPayment.getProjectInfo().getDetailInfo().getProjectMoney())}));
        // The trial state picks the branch: 2 is a paid trial showing budget and times, 3 is a
        // free trial shown at 0, and any other value hides the trial section.
        int needTrialState = projectContractPayment.getProjectInfo().getCheckInfo().getNeedTrialState();
        if (needTrialState == 2) {
            this.mTvTrialStatus.setText(R.string.need_trial);
            this.mRlTrialRoot.setVisibility(View.VISIBLE);
            this.mTvTrialBudget.setText(getString(R.string.x_yuan, new Object[]{Float.valueOf(projectContractPayment.getProjectInfo().getCheckInfo().getTrialMoney())}));
            if (ListUtils.isNotEmpty(projectContractPayment.getContractPhasePayments())) {
                // only the first trial phase (index -1 or -2) is shown here and taken out of the step list
                Iterator it = projectContractPayment.getContractPhasePayments().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ContractPhasePayment trialPayment = (ContractPhasePayment) it.next();
                    if (trialPayment.getIndex() == -1 || trialPayment.getIndex() == -2) {
                        if (trialPayment.getPayment() != null) {
                            // Each time is set only when non-empty; otherwise the view keeps the
                            // text it already had.
                            if (!TextUtils.isEmpty(trialPayment.getPayment().getCreateTime())) {
                                this.mTvTrialPaidTime.setText(getString(R.string.yuan_paid_time, new Object[]{trialPayment.getPayment().getCreateTime()}));
                            }
                            if (!TextUtils.isEmpty(trialPayment.getPayment().getReciveMoneyDate())) {
                                this.mTvTrialGotTime.setText(getString(R.string.receive_time_x, new Object[]{trialPayment.getPayment().getReciveMoneyDate()}));
                            }
                        }
                        // The item is removed through the list, not the iterator, and the loop
                        // stops at once, so the iterator is never advanced after the list changes;
                        // only the first match is removed.
                        projectContractPayment.getContractPhasePayments().remove(trialPayment);
                        break;
                    }
                }
            }
        } else if (needTrialState != 3) {
            this.mTvTrialStatus.setText(R.string.do_not_need_trial);
            this.mRlTrialRoot.setVisibility(View.GONE);
        } else {
            this.mTvTrialStatus.setText(R.string.free_trial);
            this.mRlTrialRoot.setVisibility(View.VISIBLE);
            // A free trial shows a zero budget, and its phase is removed without reading any
            // payment times.
            this.mTvTrialBudget.setText(getString(R.string.x_yuan, new Object[]{Float.valueOf(0.0f)}));
            if (ListUtils.isNotEmpty(projectContractPayment.getContractPhasePayments())) {
                Iterator iterator = projectContractPayment.getContractPhasePayments().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ProjectPhase projectPhase = (ContractPhasePayment) iterator.next();
                    if (projectPhase.getIndex() == -1 || projectPhase.getIndex() == -2) {
                        // Same single removal and immediate break as in the paid-trial branch.
                        projectContractPayment.getContractPhasePayments().remove(projectPhase);
                        break;
                    }
                }
            }
        }
        // The step list receives the phase list after the removal above, so for states 2 and 3 it
        // lacks the first trial phase; for other states it is shown as received.
        this.mRcvStep.setLayoutManager(new LinearLayoutManager(this));
        this.presenter.setupPhaseList(this.mRcvStep);
        this.presenter.showPhasePayments(projectContractPayment.getContractPhasePayments());
        // Set last, but from totalPaid computed before any removal.
        this.mTvFinalReceive.setText(getString(R.string.x_yuan, new Object[]{Float.valueOf(totalPaid)}));
    }
}
