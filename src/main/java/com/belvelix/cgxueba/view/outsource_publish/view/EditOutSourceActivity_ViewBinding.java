/*
 * Connects EditOutSourceActivity's view fields and click handlers to the inflated layout, and
 * undoes that wiring later. The constructor looks up each required view in source and casts it
 * into a field of the target. For each clickable view, it also keeps the view in a private field
 * and attaches a debouncing listener that calls a handler on the target. unbind is the single
 * teardown step: it nulls every target field and removes each stored listener, so it must run
 * after the constructor and only once.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class EditOutSourceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared first in unbind, which is
   * how a second unbind call is detected.
   */
  private EditOutSourceActivity target;

  /**
   * Each private View field below holds one clicked view only so unbind can detach its listener;
   * none of them is read anywhere else in this class.
   */
  private View viewSave;

  private View viewBudgetNum;

  private View viewDate;

  private View viewAcceptancePersonRoot;

  private View viewPayTitle;

  private View viewBack;

  private View viewNetErrorRefresh;

  private View viewBudget;

  private View viewLabel;

  private View viewUsage;

  private View viewColor;

  private View viewFormat;

  private View viewSpecification;

  private View viewAcceptancePersonCount;

  private View viewAddStep;

  /**
   * The ButterKnife lookups throw if a required id is absent from source or its view has a
   * different class, so the layout must contain every view listed here.
   */
  public EditOutSourceActivity_ViewBinding(final EditOutSourceActivity target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view between lookup, cast, storing and listener
    // setup.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, 2131362805, "field 'mRootView'", RelativeLayout.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    // For a view that is both a field and a click target, it is found once as a plain View.
    // castView then checks its type for the field, while the same uncast view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'clickSave'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so rapid taps do not call clickSave twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    target.mEtInputProjectName = Utils.findRequiredViewAsType(source, 2131362800, "field 'mEtInputProjectName'", EditText.class);
    target.mEtInputPersonalRequirement = Utils.findRequiredViewAsType(source, 2131362799, "field 'mEtInputPersonalRequirement'", EditText.class);
    target.mRcvPic = Utils.findRequiredViewAsType(source, 2131362804, "field 'mRcvPic'", RecyclerView.class);
    target.mRcvDoc = Utils.findRequiredViewAsType(source, 2131362803, "field 'mRcvDoc'", RecyclerView.class);
    // clickBudget is reached from two views: this amount text and the rl_budget row bound further
    // down. Tapping either one runs the same handler.
    view = Utils.findRequiredView(source, R.id.tv_budget_num, "field 'mTvBudgetNum' and method 'clickBudget'");
    target.mTvBudgetNum = Utils.castView(view, R.id.tv_budget_num, "field 'mTvBudgetNum'", TextView.class);
    viewBudgetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBudget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'clickDate'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    target.mRcvLabel = Utils.findRequiredViewAsType(source, R.id.rcv_label, "field 'mRcvLabel'", RecyclerView.class);
    target.mTvUsageContent = Utils.findRequiredViewAsType(source, R.id.tv_usage_content, "field 'mTvUsageContent'", TextView.class);
    target.mTvColorContent = Utils.findRequiredViewAsType(source, R.id.tv_color_content, "field 'mTvColorContent'", TextView.class);
    target.mTvFormatContent = Utils.findRequiredViewAsType(source, R.id.tv_format_content, "field 'mTvFormatContent'", TextView.class);
    target.mTvSpecificationContent = Utils.findRequiredViewAsType(source, R.id.tv_specification_content, "field 'mTvSpecificationContent'", TextView.class);
    // The whole acceptance-person row is the click target, and it is also kept on the target as a
    // RelativeLayout field.
    view = Utils.findRequiredView(source, R.id.rl_acceptance_person_root, "field 'mRlAcceptancePersonRoot' and method 'clickAcceptancePerson'");
    target.mRlAcceptancePersonRoot = Utils.castView(view, R.id.rl_acceptance_person_root, "field 'mRlAcceptancePersonRoot'", RelativeLayout.class);
    viewAcceptancePersonRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAcceptancePerson();
      }
    });
    target.mTvAcceptancePersonContent = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_person_content, "field 'mTvAcceptancePersonContent'", TextView.class);
    target.mTvAcceptancePersonCount = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_person_count, "field 'mTvAcceptancePersonCount'", TextView.class);
    // Tapping the pay title calls clickTrialType, so behaviour for this view lives in that
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_pay_title, "field 'mTvPayTitle' and method 'clickTrialType'");
    target.mTvPayTitle = Utils.castView(view, R.id.tv_pay_title, "field 'mTvPayTitle'", TextView.class);
    viewPayTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrialType();
      }
    });
    target.mEtInputRequirement = Utils.findRequiredViewAsType(source, R.id.et_input_requirement, "field 'mEtInputRequirement'", EditText.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvRequirementTip = Utils.findRequiredViewAsType(source, R.id.tv_requirement_tip, "field 'mTvRequirementTip'", TextView.class);
    target.mRcvStep = Utils.findRequiredViewAsType(source, R.id.rcv_step, "field 'mRcvStep'", RecyclerView.class);
    target.mTvStepTip = Utils.findRequiredViewAsType(source, R.id.tv_step_tip, "field 'mTvStepTip'", TextView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    // Views bound only for a method get no target field. The stored view exists solely so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, 2131366029, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // Tapping cl_ref triggers clickNetErrorRefresh, separately from the mRlNetError field bound
    // above, which has no listener.
    view = Utils.findRequiredView(source, R.id.cl_ref, "method 'clickNetErrorRefresh'");
    viewNetErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
    // Second route to clickBudget, besides the tv_budget_num binding above.
    view = Utils.findRequiredView(source, R.id.rl_budget, "method 'clickBudget'");
    viewBudget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBudget();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label, "method 'clickLabel'");
    viewLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usage, "method 'clickUsage'");
    viewUsage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUsage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_color, "method 'clickColor'");
    viewColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_format, "method 'clickFormat'");
    viewFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFormat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specification, "method 'clickSpecification'");
    viewSpecification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpecification();
      }
    });
    // This row calls clickAcceptancePersonCount, distinct from clickAcceptancePerson on the row
    // root. mTvAcceptancePersonCount itself is a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.rl_acceptance_person_count, "method 'clickAcceptancePersonCount'");
    viewAcceptancePersonCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAcceptancePersonCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_step, "method 'clickAddStep'");
    viewAddStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddStep();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a repeat call hits the
    // null check and throws instead of clearing twice.
    EditOutSourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on. Target
    // code that touches them after unbind gets a NullPointerException.
    target.mTvTitle = null;
    target.mRootView = null;
    target.mSv = null;
    target.mTvSave = null;
    target.mEtInputProjectName = null;
    target.mEtInputPersonalRequirement = null;
    target.mRcvPic = null;
    target.mRcvDoc = null;
    target.mTvBudgetNum = null;
    target.mTvDate = null;
    target.mRcvLabel = null;
    target.mTvUsageContent = null;
    target.mTvColorContent = null;
    target.mTvFormatContent = null;
    target.mTvSpecificationContent = null;
    target.mRlAcceptancePersonRoot = null;
    target.mTvAcceptancePersonContent = null;
    target.mTvAcceptancePersonCount = null;
    target.mTvPayTitle = null;
    target.mEtInputRequirement = null;
    target.mTvUnit = null;
    target.mTvRequirementTip = null;
    target.mRcvStep = null;
    target.mTvStepTip = null;
    target.mRlNetError = null;

    // Each anonymous listener captures target, so a view that outlived the binding would keep the
    // activity reachable and could still invoke its handlers; removing the listeners prevents
    // both.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBudgetNum.setOnClickListener(null);
    viewBudgetNum = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewAcceptancePersonRoot.setOnClickListener(null);
    viewAcceptancePersonRoot = null;
    viewPayTitle.setOnClickListener(null);
    viewPayTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNetErrorRefresh.setOnClickListener(null);
    viewNetErrorRefresh = null;
    viewBudget.setOnClickListener(null);
    viewBudget = null;
    viewLabel.setOnClickListener(null);
    viewLabel = null;
    viewUsage.setOnClickListener(null);
    viewUsage = null;
    viewColor.setOnClickListener(null);
    viewColor = null;
    viewFormat.setOnClickListener(null);
    viewFormat = null;
    viewSpecification.setOnClickListener(null);
    viewSpecification = null;
    viewAcceptancePersonCount.setOnClickListener(null);
    viewAcceptancePersonCount = null;
    viewAddStep.setOnClickListener(null);
    viewAddStep = null;
  }
}
