/*
 * Screen where the user picks a trial requirement, edits a list of acceptance steps and submits
 * both. The list itself lives in AcceptanceStepPresenter, and this activity holds only trialState
 * and the money input. On start, bindEvents restores the form from the static savedProjectCheck,
 * which every onPause writes, or else from a "projectData" extra. clickNextStep checks the money
 * input and the presenter's step check before calling submitAcceptance. The screen registers with
 * AppDataManager so its @Subscribe methods receive tagged events, and it unregisters in onDestroy.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.bus.AppDataManager;
import app.project.view.TagBaseView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.req.ProjectCheck;
import net.evmedor.retrofit.bean.res.UnCompletedProject;
import app.popup.ChoicePopup;
import app.popup.OptionItem;
import app.outsource.AcceptanceStepPresenter;
import app.util.AppHelper;

/**
 * 验收流程界面
 */
public class AcceptanceActivity extends BaseActivity implements TagBaseView {

    /**
     * Takes 1, 2 or 3, set by applyTrialState or by the popup's option values. It starts at 1,
     * matching the default branch, and only 2 needs a money value.
     */
    private int              trialState = 1;//试做要求
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pay_title)
    TextView mTvPayTitle;
    @BindView(R.id.et_input_requirement)
    EditText mEtInputRequirement;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_requirement_tip)
    TextView mTvRequirementTip;
    @BindView(R.id.rcv_step)
    RecyclerView mRcvStep;
    @BindView(R.id.tv_step_tip)
    TextView     mTvStepTip;
    @BindView(R.id.tv_add_step)
    TextView     mTvAddStep;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    private ChoicePopup choicePopup;
    //持久化的数据
    public static ProjectCheck savedProjectCheck;
    private AcceptanceStepPresenter presenter;

    @Override
    protected int getLayoutId() {
        return 2131558434;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponents() {
        // Stored in both the base-class field and this typed field, so the base sees a presenter
        // and this class can call methods specific to AcceptanceStepPresenter.
        super.presenter = presenter = new AcceptanceStepPresenter(this);
        // Needed for the @Subscribe methods below to receive events; paired with the unregister in
        // onDestroy.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(2131820908);
        mRcvStep.setLayoutManager(new LinearLayoutManager(activity));
        // Must run before applyTrialState, because that method hands phases to the presenter
        // through refreshPhases.
        presenter.initPhaseList(mRcvStep);
        if (savedProjectCheck != null) {
            //重新进入该页面
            applyTrialState(savedProjectCheck);
        } else {
            // Fallback for a first entry through startWithProject. After startWithTraceId there is
            // no such extra, so the form keeps its defaults.
            Serializable projectCheck = getIntent().getSerializableExtra("projectData");
            if (projectCheck != null) {
                UnCompletedProject uncompletedProject = (UnCompletedProject) projectCheck;
                applyTrialState(uncompletedProject.getCheckInfo());
            }
        }
    }

    /**
     * 应用试做要求
     */
    private void applyTrialState(ProjectCheck check) {
        // Only state 2 shows the money input and its unit. Any value other than 2 or 3 falls to
        // the default branch and becomes 1; for example, 0 gives trialState 1.
        switch (check.getNeedTrialState()) {
            default:
                mTvPayTitle.setText(2131821391);
                mEtInputRequirement.setVisibility(View.GONE);
                mTvUnit.setVisibility(View.GONE);
                trialState = 1;
                break;
            case 2:
                mTvPayTitle.setText(2131821455);
                mEtInputRequirement.setVisibility(View.VISIBLE);
                mTvUnit.setVisibility(View.VISIBLE);
                trialState = 2;
                break;
            case 3:
                mTvPayTitle.setText(2131821023);
                mEtInputRequirement.setVisibility(View.GONE);
                mTvUnit.setVisibility(View.GONE);
                trialState = 3;
                break;
        }
        //刷新阶段状态
        presenter.refreshPhases(check.getPhases());
    }

    @OnClick({R.id.tv_add_step})
    public void clickAddStep() {
        presenter.addStep();
    }

    /**
     * Built once on first use and reused afterwards. The options reuse the labels and values 1–3
     * from applyTrialState, so the popup and a restored state agree.
     */
    private void showChoicePopup() {
        if (choicePopup == null) {
            choicePopup = new ChoicePopup(activity, mRlRoot);
            choicePopup.setTitle(getString(2131821772));
            List<OptionItem> options = new ArrayList<>();
            options.add(new OptionItem(getString(2131821391), 1));
            options.add(new OptionItem(getString(2131821455), 2));
            options.add(new OptionItem(getString(2131821023), 3));
            choicePopup.setItems(options);
            choicePopup.setItemClickListener((v, position) -> {
                OptionItem optionItem = choicePopup.getItem(position);
                mTvPayTitle.setText(optionItem.getLabel());
                trialState = optionItem.getValue();
                choicePopup.dismiss();
                if (trialState == 2) {
                    mEtInputRequirement.setVisibility(View.VISIBLE);
                    mTvUnit.setVisibility(View.VISIBLE);
                } else {
                    mEtInputRequirement.setVisibility(View.GONE);
                    mTvUnit.setVisibility(View.GONE);
                }
                // A new choice clears any earlier "money missing" tip.
                mTvRequirementTip.setVisibility(View.GONE);
            });
        }
        choicePopup.show();
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        // Each handler passes its own key, so each button has its own fast-click guard.
        if (helper.isFastClick("clickBack")) {
            return;
        }
        finish();
    }

    /**
     * 点击上一步
     */
    @OnClick(R.id.tv_pre_step)
    public void clickPreStep() {
        if (helper.isFastClick("clickPreStep")) {
            return;
        }
        // Behaves like back; onPause still saves the form before the screen closes.
        finish();
    }

    /**
     * 点击下一步
     */
    @OnClick(R.id.tv_next_step)
    public void clickNextStep() {
        if (helper.isFastClick("clickNextStep")) {
            return;
        }
        String moneyStr = mEtInputRequirement.getText().toString().trim();
        // Money is required only in state 2, and other states always submit 0. For example, state
        // 3 with leftover text "50" submits "0".
        if (trialState == 2) {
            if (TextUtils.isEmpty(moneyStr)) {
                mTvRequirementTip.setVisibility(View.VISIBLE);
                // The input's background is switched to mark the error; the else branch restores
                // the other background once text is present.
                mEtInputRequirement.setBackgroundResource(2131231186);
                AppHelper.hideKeyboard(activity);
                return;
            } else {
                mTvRequirementTip.setVisibility(View.GONE);
                mEtInputRequirement.setBackgroundResource(2131231183);
            }
        } else {
            moneyStr = "0";
        }
        // A result of 0 means the steps pass. The values -1, 1, 2 and 3 each pick a tip text, and
        // any other nonzero value shows the tip with its previous text and still blocks
        // submission.
        int stepPassHint = presenter.getStepCount();
        if (stepPassHint != 0) {
            mTvStepTip.setVisibility(View.VISIBLE);
            switch (stepPassHint) {
                case -1:
                    mTvStepTip.setText(2131821490);
                    break;
                case 1:
                    mTvStepTip.setText(2131821375);
                    break;
                case 2:
                    mTvStepTip.setText(2131821200);
                    break;
                case 3:
                    mTvStepTip.setText(2131821498);
                    break;
            }
            AppHelper.hideKeyboard(activity);
            return;
        } else {
            mTvStepTip.setVisibility(View.GONE);
        }
        // Reached only when both the money check and the step check pass.
        presenter.submitAcceptance(trialState, Float.parseFloat(moneyStr));
    }

    /**
     * 显示试做要求弹窗
     */
    @OnClick(R.id.tv_pay_title)
    public void clickTrialType() {
        if (helper.isFastClick("clickTrialType")) {
            return;
        }
        showChoicePopup();
    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception from unregister is ignored so that super.onDestroy still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Takes a snapshot on every pause, including just before finishing. trialMoney is set only
        // when the field holds text; otherwise it keeps whatever buildProjectCheck gave.
        ProjectCheck projectCheck = presenter.buildProjectCheck();
        String trialMoneyStr = mEtInputRequirement.getText().toString().trim();
        projectCheck.setNeedTrialState(trialState);
        if (!TextUtils.isEmpty(trialMoneyStr)) {
            projectCheck.setTrialMoney(Float.parseFloat(trialMoneyStr));
        }
        savedProjectCheck = projectCheck;
    }

    @Subscribe(tags = {@Tag("out_source_publish_success")}, thread = EventThread.MAIN_THREAD)
    public void publishSuccess(Object data) {
        finish();
    }

    @Subscribe(tags = {@Tag("out_source_hide_wrong_step_tip")}, thread = EventThread.MAIN_THREAD)
    public void hideWrongStepTip(Object data) {
        // Clears the step tip that clickNextStep showed.
        mTvStepTip.setVisibility(View.GONE);
    }

    @Subscribe(tags = {@Tag("out_source_acceptance_step_nums_listener")}, thread = EventThread.MAIN_THREAD)
    public void stepNumsListener(Integer stepNums) {
        // Hides the add-step button at 5 or more steps. For example, 4 keeps it visible and 5
        // hides it.
        if (stepNums >= 5) {
            mTvAddStep.setVisibility(View.GONE);
        } else {
            mTvAddStep.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes only an id extra, so bindEvents applies no project data unless savedProjectCheck is
     * already set.
     */
    public static void startWithTraceId(Context context, int projectTraceId) {
        Intent intent = new Intent(context, AcceptanceActivity.class);
        intent.putExtra("projectTraceId", projectTraceId);
        BaseActivity.startActivitySafely(context, intent);
    }

    public static void startWithProject(Context context, UnCompletedProject projectModel) {
        Intent intent = new Intent(context, AcceptanceActivity.class);
        // Sent as a Serializable extra; bindEvents reads it back and applies its check info.
        intent.putExtra("projectData", projectModel);
        BaseActivity.startActivitySafely(context, intent);
    }
}
