/*
 * Connects AcceptanceActivity's views to its fields and sends clicks on five views to its handler
 * methods, following Butterknife's @BindView/@OnClick pattern. The constructor looks up each view
 * in source and fails if one is missing or has the wrong type. It keeps the clickable views so
 * that unbind can detach their listeners. unbind also nulls the activity's view fields and may run
 * only once.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class AcceptanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private AcceptanceActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewPayTitle;

  private View viewAddStep;

  private View viewPreStep;

  private View viewNextStep;

  public AcceptanceActivity_ViewBinding(final AcceptanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another type; the description string names the
    // field in the error message.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A plain lookup, because one view serves both the field and the click handler; castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.tv_pay_title, "field 'mTvPayTitle' and method 'clickTrialType'");
    target.mTvPayTitle = Utils.castView(view, R.id.tv_pay_title, "field 'mTvPayTitle'", TextView.class);
    viewPayTitle = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, in addition to the activity's own
    // isFastClick check.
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
    view = Utils.findRequiredView(source, R.id.tv_add_step, "field 'mTvAddStep' and method 'clickAddStep'");
    target.mTvAddStep = Utils.castView(view, R.id.tv_add_step, "field 'mTvAddStep'", TextView.class);
    viewAddStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddStep();
      }
    });
    // Back, previous step and next step get only a listener, with no field binding.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_step, "method 'clickPreStep'");
    viewPreStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPreStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'clickNextStep'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    AcceptanceActivity target = this.target;
    // A second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mTvTitle = null;
    target.mTvPayTitle = null;
    target.mEtInputRequirement = null;
    target.mTvUnit = null;
    target.mTvRequirementTip = null;
    target.mRcvStep = null;
    target.mTvStepTip = null;
    target.mTvAddStep = null;

    // Clearing the listeners drops the anonymous classes that still reference the activity.
    viewPayTitle.setOnClickListener(null);
    viewPayTitle = null;
    viewAddStep.setOnClickListener(null);
    viewAddStep = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPreStep.setOnClickListener(null);
    viewPreStep = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
