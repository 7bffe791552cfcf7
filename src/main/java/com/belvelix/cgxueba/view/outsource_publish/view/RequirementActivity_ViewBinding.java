/*
 * Connects RequirementActivity's view fields and click handlers to the inflated layout, and
 * removes that wiring again in unbind. The constructor looks up each view by id, casts it where
 * the activity needs a field, and attaches a DebouncingOnClickListener that forwards to the
 * matching click method. Each clickable view is kept in a field so that unbind can detach its
 * listener. unbind releases everything once and throws if it is called again.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class RequirementActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value marks the bindings as already released.
     */
    private RequirementActivity target;

    /**
     * One field per view that has a click listener, kept only so unbind can remove that listener.
     */
    private View budgetView;
    private View dateView;
    private View acceptancePersonRootView;
    private View backView;
    private View preStepView;
    private View nextStepView;
    private View labelView;
    private View usageView;
    private View colorView;
    private View formatView;
    private View specificationView;
    private View acceptancePersonCountView;

    /**
     * The findRequired and castView helpers throw when the id is absent or the view has the wrong
     * type, with the quoted description in the message. A layout change therefore fails when the
     * activity binds, not on first use.
     */
    public RequirementActivity_ViewBinding(final RequirementActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRlRoot'", RelativeLayout.class);
        // The same ivBudget view fills mTvBudgetNum and receives clickBudget, so the budget label
        // is itself the clickable view.
        view = Utils.findRequiredView(source, R.id.ivBudget, "field 'mTvBudgetNum' and method 'clickBudget'");
        target.mTvBudgetNum = Utils.castView(view, R.id.ivBudget, "field 'mTvBudgetNum'", TextView.class);
        budgetView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity, in
        // addition to the activity's own helper.guard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBudget();
            }
        });
        // The ivDate view serves both as the date label and as the tap target for clickDate.
        view = Utils.findRequiredView(source, R.id.ivDate, "field 'mTvDate' and method 'clickDate'");
        target.mTvDate = Utils.castView(view, R.id.ivDate, "field 'mTvDate'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDate();
            }
        });
        target.mRcvLabel = Utils.findRequiredViewAsType(source, R.id.rcvLabel, "field 'mRcvLabel'", RecyclerView.class);
        target.mTvLabelNotChoice = Utils.findRequiredViewAsType(source, R.id.tvLabelNotChoice, "field 'mTvLabelNotChoice'", TextView.class);
        target.mTvUsageContent = Utils.findRequiredViewAsType(source, R.id.tvUsageContent, "field 'mTvUsageContent'", TextView.class);
        target.mTvColorContent = Utils.findRequiredViewAsType(source, R.id.tvColorContent, "field 'mTvColorContent'", TextView.class);
        target.mTvFormatContent = Utils.findRequiredViewAsType(source, R.id.tvFormatContent, "field 'mTvFormatContent'", TextView.class);
        target.mTvSpecificationContent = Utils.findRequiredViewAsType(source, R.id.tvSpecificationContent, "field 'mTvSpecificationContent'", TextView.class);
        // The whole acceptance-person row is the tap target; the activity shows it only when the
        // purview check passes.
        view = Utils.findRequiredView(source, R.id.rlAcceptancePersonRoot, "field 'mRlAcceptancePersonRoot' and method 'clickAcceptancePerson'");
        target.mRlAcceptancePersonRoot = Utils.castView(view, R.id.rlAcceptancePersonRoot, "field 'mRlAcceptancePersonRoot'", RelativeLayout.class);
        acceptancePersonRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAcceptancePerson();
            }
        });
        target.mTvAcceptancePersonContent = Utils.findRequiredViewAsType(source, R.id.tvAcceptancePersonContent, "field 'mTvAcceptancePersonContent'", TextView.class);
        target.mTvAcceptancePersonCount = Utils.findRequiredViewAsType(source, R.id.tvAcceptancePersonCount, "field 'mTvAcceptancePersonCount'", TextView.class);
        // Views bound only for a click get no field on the target; only the listener and this
        // stored reference exist.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPreStep, "method 'clickPreStep'");
        preStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPreStep();
            }
        });
        // The next-step button is where the activity runs its field checks and submission.
        view = Utils.findRequiredView(source, R.id.tvNextStep, "method 'clickNextStep'");
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNextStep();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLabel, "method 'clickLabel'");
        labelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLabel();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivUsage, "method 'clickUsage'");
        usageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUsage();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivColor, "method 'clickColor'");
        colorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickColor();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFormat, "method 'clickFormat'");
        formatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFormat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSpecification, "method 'clickSpecification'");
        specificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSpecification();
            }
        });
        // The count container is clickable, while the number is shown in the separate
        // mTvAcceptancePersonCount field.
        view = Utils.findRequiredView(source, R.id.llAcceptancePersonCount, "method 'clickAcceptancePersonCount'");
        acceptancePersonCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAcceptancePersonCount();
            }
        });
    }

    /**
     * Reads and clears target first, so a repeat call hits the null check and throws instead of
     * nulling twice.
     */
    @Override
    public void unbind() {
        RequirementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, and any handler that touches them
        // throws a NullPointerException.
        target.mTvTitle = null;
        target.mRlRoot = null;
        target.mTvBudgetNum = null;
        target.mTvDate = null;
        target.mRcvLabel = null;
        target.mTvLabelNotChoice = null;
        target.mTvUsageContent = null;
        target.mTvColorContent = null;
        target.mTvFormatContent = null;
        target.mTvSpecificationContent = null;
        target.mRlAcceptancePersonRoot = null;
        target.mTvAcceptancePersonContent = null;
        target.mTvAcceptancePersonCount = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous class.
        budgetView.setOnClickListener(null);
        budgetView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        acceptancePersonRootView.setOnClickListener(null);
        acceptancePersonRootView = null;
        backView.setOnClickListener(null);
        backView = null;
        preStepView.setOnClickListener(null);
        preStepView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        labelView.setOnClickListener(null);
        labelView = null;
        usageView.setOnClickListener(null);
        usageView = null;
        colorView.setOnClickListener(null);
        colorView = null;
        formatView.setOnClickListener(null);
        formatView = null;
        specificationView.setOnClickListener(null);
        specificationView = null;
        acceptancePersonCountView.setOnClickListener(null);
        acceptancePersonCountView = null;
    }
}
