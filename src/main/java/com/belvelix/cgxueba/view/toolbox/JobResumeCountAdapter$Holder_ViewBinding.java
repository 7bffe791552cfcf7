/*
 * Binds the five TextViews of a JobResumeCountAdapter.Holder from a row view and clears them on
 * unbind. The ids here carry a resume prefix, so the row layout must define those ids rather than
 * the ones JobAdapter's binding looks up.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class JobResumeCountAdapter$Holder_ViewBinding implements Unbinder {
  private JobResumeCountAdapter.Holder target;

  public JobResumeCountAdapter$Holder_ViewBinding(JobResumeCountAdapter.Holder target, View source) {
    this.target = target;

    // Field names differ from the ids: jobNameTv is looked up under resumeJobNameTv, and the same
    // holds for the other four.
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.resumeJobNameTv, "field 'jobNameTv'", TextView.class);
    target.deliveryCountTv = Utils.findRequiredViewAsType(source, R.id.resumeDeliveryCountTv, "field 'deliveryCountTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.resumeCompanyNameTv, "field 'companyNameTv'", TextView.class);
    target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.resumeReleaseTimeTv, "field 'releaseTimeTv'", TextView.class);
    target.workLoactionTv = Utils.findRequiredViewAsType(source, R.id.resumeWorkLoactionTv, "field 'workLoactionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    JobResumeCountAdapter.Holder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobNameTv = null;
    target.deliveryCountTv = null;
    target.companyNameTv = null;
    target.releaseTimeTv = null;
    target.workLoactionTv = null;
  }
}
