/*
 * Shows the payment details of one project contract. start launches the screen with a contract id,
 * and initComponents creates a ContractPaymentPresenter that is given this activity as its
 * ProjectPaymentView. showPayment, showStatus, showPictures and showError are the view callbacks.
 * showPayment fills the project summary, the order section and the trial section from a
 * ProjectContractPayment, and hands RecyclerViews to the presenter to populate. Trial entries
 * (phase index -1 or -2) are shown in the trial section and removed from the phase list before
 * that list goes to the payment list.
 */
package com.belvelix.cgxueba.view.outsource.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_publish.view.ServiceProtocolActivity;

import app.util.AppHelper;
import app.util.ListUtils;

import app.util2.DownloadHelper;

import app.melbelor.ContractPaymentPresenter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.req.ProjectPhase;
import net.evmedor.retrofit.bean.res.ContractPhasePayment;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.ProjectContractPayment;

import app.project.ProjectPaymentView;

public class TransactionDetailActivity extends BaseActivity implements ProjectPaymentView {
    /**
     * ButterKnife fills these fields from activity_transaction_detail, and each id is required to
     * exist in that layout.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    @BindView(R.id.sv_content)
    ScrollView mSv;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.transaction_tv_label)
    TextView mTvLabel;
    @BindView(R.id.transaction_tv_usage)
    TextView mTvUsage;
    @BindView(R.id.transaction_tv_color)
    TextView mTvColor;
    @BindView(R.id.transaction_tv_format)
    TextView mTvFormat;
    @BindView(R.id.transaction_tv_specification)
    TextView mTvSpecification;
    @BindView(R.id.transaction_tv_free_trial)
    TextView mTvFreeTrial;
    @BindView(R.id.tv_expand_info)
    TextView mTvExpandInfo;
    @BindView(R.id.rl_project_info)
    RelativeLayout mRlProjectInfo;
    @BindView(R.id.transaction_tv_progress_money)
    TextView mTvProgressMoney;

    @BindView(R.id.transaction_rcv_img)
    RecyclerView mRcvImg;
    @BindView(R.id.transaction_rcv_doc)
    RecyclerView mRcvDoc;
    @BindView(R.id.transaction_tv_requirement_content)
    TextView mTvRequirementContent;
    @BindView(R.id.transaction_tv_people)
    TextView mTvPeople;
    @BindView(R.id.transaction_tv_people_count)
    TextView mTvPeopleCount;
    @BindView(R.id.transaction_tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_last_modify_time)
    TextView mTvLastModifyTime;

    @BindView(R.id.rcv_step)
    RecyclerView mRcvStep;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_budget)
    TextView mTvOrderBudget;
    @BindView(R.id.tv_trial_status)
    TextView mTvTrialStatus;
    @BindView(R.id.rl_trial_root)
    RelativeLayout mRlTrialRoot;
    @BindView(R.id.tv_trial_budget)
    TextView mTvTrialBudget;
    @BindView(R.id.tv_trial_paid_time)
    TextView mTvTrialPaidTime;
    @BindView(R.id.tv_trial_got_time)
    TextView mTvTrialGotTime;
    @BindView(R.id.tv_final_receive)
    TextView mTvFinalReceive;
    @BindView(R.id.transaction_rcv_progress)
    RecyclerView mRcvProgress;

    /**
     * Same instance as the base class's presenter field, kept here with its concrete type so this
     * class can call onPrepare and the setup methods.
     */
    private ContractPaymentPresenter presenter;

    /**
     * Passes the contract id as an int extra under "ProjectContractId" and launches through the
     * base class's startActivitySafely. Nothing in this class reads the extra back.
     */
    public static void start(Context context, int contractId) {
        Intent i = new Intent(context, TransactionDetailActivity.class);
        i.putExtra("ProjectContractId", contractId);
        startActivitySafely(context, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected void initComponents() {
        // One expression assigns the new presenter to both the base class field and the typed
        // field.
        super.presenter = presenter = new ContractPaymentPresenter(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.transaction_detail);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        // isFastClick is keyed by the handler's name, so each button is throttled separately from
        // the others.
        if (helper.isFastClick("clickBack")) {
            return;
        }
        finish();
    }

    @OnClick(R.id.tv_protocol_version)
    public void clickProtocolVersion() {
        if (helper.isFastClick("clickProtocolVersion")) {
            return;
        }
        ServiceProtocolActivity.startJustShow(activity);
    }

    @OnClick(R.id.tv_expand_info)
    public void clickExpand() {
        if (helper.isFastClick("clickExpand")) {
            return;
        }
        // Toggles the project info block. VISIBLE becomes GONE with the expand label, and either
        // GONE or INVISIBLE becomes VISIBLE with the collapse label.
        if (mRlProjectInfo.getVisibility() == View.VISIBLE) {
            mRlProjectInfo.setVisibility(View.GONE);
            mTvExpandInfo.setText(R.string.expand_detail);
        } else {
            mRlProjectInfo.setVisibility(View.VISIBLE);
            mTvExpandInfo.setText(R.string.collapse_detail);
        }
    }

    @OnClick(R.id.tv_copy_order_num)
    public void clickCopyOrderNum() {
        if (helper.isFastClick("clickCopyOrderNum")) {
            return;
        }
        // Copies the order number as currently displayed, with surrounding whitespace trimmed.
        AppHelper.copyToClipboard(activity, mTvOrderNum.getText().toString().trim());
    }

    @OnClick(R.id.tv_net_error_tip_for_project)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        presenter.onPrepare();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All pending downloads through DownloadHelper are cancelled on every pause, not only when
        // the activity finishes.
        DownloadHelper.cancelAll();
    }

    @Override
    public void showPictures() {
        mRcvImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatus(int status) {
        // status goes straight to setVisibility, so callers must send View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        mRlNetError.setVisibility(status);
    }

    @Override
    public void showPayment(ProjectContractPayment payment) {
        mSv.setVisibility(View.VISIBLE);
        // The total is summed over every phase entry that has a payment, before any trial entry is
        // removed, so a trial payment is counted too. For example, payments of 100 and 250 plus a
        // trial of 50 show 400. Entries with a null payment add nothing.
        float finalReceive = 0;
        if (ListUtils.isNotEmpty(payment.getContractPhasePayments())) {
            for (ContractPhasePayment base : payment.getContractPhasePayments()) {
                if (base.getPayment() != null) {
                    finalReceive += base.getPayment().getMoney();
                }
            }
        }

        mTvProjectName.setText(payment.getProjectInfo()
                .getBaseInfo()
                .getProjectName());
        mTvPublishTime.setText(payment.getProjectInfo()
                .getBaseInfo()
                .getProjectCreateTime());
        mTvLastModifyTime.setText(payment.getProjectInfo()
                .getProjectLatestUpdateTime());
        mRcvImg.setLayoutManager(new LinearLayoutManager(activity));
        // Draws a divider under every image row except the one isLastItem reports as last.
        mRcvImg.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.divider_padding_16_no_left)
                .setColorRes(R.color.color_e2e2e2)
                .setSkipCondition((itemPosition, parent) -> isLastItem(itemPosition, parent))
                .build());
        presenter.setupPicList(mRcvImg);
        mRcvDoc.setLayoutManager(new LinearLayoutManager(activity));
        presenter.setupResourceList(mRcvDoc);
        mRcvProgress.setLayoutManager(new LinearLayoutManager(activity));
        presenter.setupPhaseList(mRcvProgress);
        mTvRequirementContent.setText(payment.getProjectInfo()
                .getBaseInfo()
                .getDescription());

        // Tag names are joined with '/' and the trailing slash is deleted, so tags "A" and "B"
        // build "A/B/" and show "A/B". An empty list takes the else branch, so deleteCharAt never
        // runs on an empty builder.
        if (ListUtils.isNotEmpty(payment.getProjectInfo().getDetailInfo().getTagIdObjs())) {
            StringBuilder tagBuilder = new StringBuilder();
            for (IdentityTagItem tag : payment.getProjectInfo().getDetailInfo().getTagIdObjs()) {
                tagBuilder.append(tag.getName());
                tagBuilder.append('/');
            }
            tagBuilder.deleteCharAt(tagBuilder.length() - 1);
            mTvLabel.setText(getString(R.string.label, tagBuilder.toString()));
        } else {
            mTvLabel.setText(getString(R.string.label, ""));
        }
        mTvUsage.setText(getString(R.string.usage, payment.getProjectInfo()
                .getDetailInfo()
                .getPurpose()));


        switch (payment.getProjectInfo()
                .getDetailInfo()
                .getColorMode()) {
            // colorMode 1 shows true color, 2 shows black and white, and any other value shows
            // undefined. contributeMode below follows the same 1/2/other pattern for photo and
            // video.
            case 1:
                mTvColor.setText(getString(R.string.color, getString(R.string.true_color)));
                break;
            case 2:
                mTvColor.setText(getString(R.string.color, getString(R.string.bw)));
                break;
            default:
                mTvColor.setText(getString(R.string.color, getString(R.string.undefined)));
                break;
        }

        switch (payment.getProjectInfo()
                .getDetailInfo()
                .getContributeMode()) {
            case 1:
                mTvFormat.setText(getString(R.string.format, getString(R.string.photo)));
                break;
            case 2:
                mTvFormat.setText(getString(R.string.format, getString(R.string.video)));
                break;
            default:
                mTvFormat.setText(getString(R.string.format, getString(R.string.undefined)));
                break;
        }

        mTvSpecification.setText(getString(R.string.specification, payment.getProjectInfo()
                .getDetailInfo()
                .getContributeSize()));
        mTvPeople.setText(getString(R.string.people, payment.getProjectInfo()
                .getDetailInfo()
                .isOnlyForCgwangStudent() ? getString(R.string.designer_only) : getString(R.string.no_limit)));
        mTvPeopleCount.setText(getString(R.string.people_count, payment.getProjectInfo()
                .getDetailInfo()
                .getMaxJoinUserNum()));

        switch (payment.getProjectInfo()
                .getCheckInfo()
                .getNeedTrialState()) {
            // needTrialState 2 shows yes with the trial money, and 3 shows no. Any other value
            // shows none, and both 3 and the other values hide the progress money.
            case 2:
                mTvFreeTrial.setText(R.string.yes);
                mTvProgressMoney.setText(getString(R.string.progress_money, payment.getProjectInfo()
                        .getCheckInfo()
                        .getTrialMoney()));
                mTvProgressMoney.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvFreeTrial.setText(R.string.progress_no);
                mTvProgressMoney.setVisibility(View.GONE);
                break;
            default:
                mTvFreeTrial.setText(R.string.none);
                mTvProgressMoney.setVisibility(View.GONE);
                break;
        }

        // The creation time is read from the first phase entry before any trial entry is removed,
        // so it can be a trial payment's time. An empty list, or a first entry without a payment,
        // shows "--".
        if (ListUtils.isNotEmpty(payment.getContractPhasePayments())
                && payment.getContractPhasePayments().get(0).getPayment() != null) {
            mTvCreateTime.setText(payment.getContractPhasePayments().get(0).getPayment().getCreateTime());
        } else {
            mTvCreateTime.setText("--");
        }
        mTvOrderNum.setText(payment.getContractNo());
        mTvOrderBudget.setText(getString(R.string.r_cny, payment.getProjectInfo()
                .getDetailInfo()
                .getProjectMoney()));

        switch (payment.getProjectInfo()
                .getCheckInfo()
                .getNeedTrialState()) {
            case 2:
                mTvTrialStatus.setText(R.string.yes);
                mRlTrialRoot.setVisibility(View.VISIBLE);
                mTvTrialBudget.setText(getString(R.string.r_cny, payment.getProjectInfo()
                        .getCheckInfo()
                        .getTrialMoney()));
                // Finds the first entry with index -1 or -2, copies its non-empty pay and receive
                // dates into the trial rows, and removes it so it is not listed again among the
                // payment steps.
                if (ListUtils.isNotEmpty(payment.getContractPhasePayments())) {
                    for (ContractPhasePayment base : payment.getContractPhasePayments()) {
                        if (base.getIndex() == -1 || base.getIndex() == -2) {
                            if (base.getPayment() != null) {
                                if (!TextUtils.isEmpty(base.getPayment()
                                        .getCreateTime())) {
                                    mTvTrialPaidTime.setText(getString(R.string.t_pay_time, base.getPayment()
                                            .getCreateTime()));
                                }
                                if (!TextUtils.isEmpty(base.getPayment()
                                        .getReciveMoneyDate())) {
                                    mTvTrialGotTime.setText(getString(R.string.t_get_time, base.getPayment()
                                            .getReciveMoneyDate()));
                                }
                            }
                            // Removing inside the for-each works only because the loop breaks
                            // straight after; one more iteration would throw
                            // ConcurrentModificationException. A second trial entry, if any, stays
                            // in the list.
                            payment.getContractPhasePayments()
                                    .remove(base);
                            break;
                        }
                    }
                }
                break;
            case 3:
                mTvTrialStatus.setText(R.string.progress_no);
                mRlTrialRoot.setVisibility(View.VISIBLE);
                // With no trial the budget shows zero, but a trial entry still in the list is
                // removed so it does not appear as a payment step.
                mTvTrialBudget.setText(getString(R.string.r_cny, 0.0F));
                if (ListUtils.isNotEmpty(payment.getContractPhasePayments())) {
                    for (ProjectPhase base : payment.getContractPhasePayments()) {
                        if (base.getIndex() == -1 || base.getIndex() == -2) {
                            payment.getContractPhasePayments()
                                    .remove(base);
                            break;
                        }
                    }
                }
                break;
            default:
                mTvTrialStatus.setText(R.string.none);
                // Any other state hides the trial block and leaves the phase list unchanged.
                mRlTrialRoot.setVisibility(View.GONE);
                break;
        }


        mRcvStep.setLayoutManager(new LinearLayoutManager(this));
        presenter.setupPaymentList(mRcvStep);
        // Receives the list after any trial entry was removed, while the final total below still
        // includes it.
        presenter.setPayments(payment.getContractPhasePayments());
        mTvFinalReceive.setText(getString(R.string.r_cny, finalReceive));
    }

    @Override
    public void showError() {
        mRcvDoc.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only for the adapter's final position, so with 3 items position 2 gets no
     * divider. Without an adapter it returns false, and every row keeps its divider.
     */
    private static boolean isLastItem(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            return (position == adapter.getItemCount() - 1);
        }
        return false;
    }

}
