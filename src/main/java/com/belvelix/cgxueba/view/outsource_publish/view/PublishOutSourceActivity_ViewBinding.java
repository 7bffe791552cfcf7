/*
 * Connects PublishOutSourceActivity's view fields and its two click handlers to the inflated
 * layout, and removes them again in unbind. The constructor finds every required view in source,
 * failing if one is missing or of the wrong class. It attaches debouncing listeners to the
 * next-step button and the back control. unbind may run only once: it nulls the target and all
 * fields, then detaches both listeners.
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
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class PublishOutSourceActivity_ViewBinding implements Unbinder {
  private PublishOutSourceActivity target;

  /**
   * Kept only so unbind can detach the listeners; viewBack has no matching target field.
   */
  private View viewNextStep;

  private View viewBack;

  public PublishOutSourceActivity_ViewBinding(final PublishOutSourceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
    target.mEtInputProjectName = Utils.findRequiredViewAsType(source, R.id.et_input_project_name, "field 'mEtInputProjectName'", EditText.class);
    target.mTvPersonalResume = Utils.findRequiredViewAsType(source, R.id.tv_personal_resume, "field 'mTvPersonalResume'", CustomRichTextView.class);
    target.mEtInputPersonalRequirement = Utils.findRequiredViewAsType(source, R.id.et_input_personal_requirement, "field 'mEtInputPersonalRequirement'", EditText.class);
    target.mTvInputPersonalRequirementCount = Utils.findRequiredViewAsType(source, R.id.tv_input_personal_requirement_count, "field 'mTvInputPersonalRequirementCount'", TextView.class);
    target.mRcvPic = Utils.findRequiredViewAsType(source, R.id.rcv_pic, "field 'mRcvPic'", RecyclerView.class);
    target.mRcvDoc = Utils.findRequiredViewAsType(source, R.id.rcv_doc, "field 'mRcvDoc'", RecyclerView.class);
    // Found once as a View and cast into mTvNextStep. The same view gets the listener that calls
    // clickNextStep, which applies its own second repeat-click check.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'clickNextStep'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextStep();
      }
    });
    view = Utils.findRequiredView(source, 2131366029, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PublishOutSourceActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws rather than touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRootView = null;
    target.mEtInputProjectName = null;
    target.mTvPersonalResume = null;
    target.mEtInputPersonalRequirement = null;
    target.mTvInputPersonalRequirementCount = null;
    target.mRcvPic = null;
    target.mRcvDoc = null;
    target.mTvNextStep = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
