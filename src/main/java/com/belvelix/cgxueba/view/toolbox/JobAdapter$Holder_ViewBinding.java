/*
 * Fills the four TextView fields of a JobAdapter.Holder from a row view and clears them again on
 * unbind. JobAdapter calls ButterKnife.bind on each newly inflated row, which creates this
 * binding.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class JobAdapter$Holder_ViewBinding implements Unbinder {
  private JobAdapter.Holder target;

  public JobAdapter$Holder_ViewBinding(JobAdapter.Holder target, View source) {
    this.target = target;

    // If any of these four ids is missing from the row layout, construction throws.
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.jobNameTv, "field 'jobNameTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyNameTv, "field 'companyNameTv'", TextView.class);
    target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.releaseTimeTv, "field 'releaseTimeTv'", TextView.class);
    target.workLoactionTv = Utils.findRequiredViewAsType(source, R.id.workLoactionTv, "field 'workLoactionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    JobAdapter.Holder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobNameTv = null;
    target.companyNameTv = null;
    target.releaseTimeTv = null;
    target.workLoactionTv = null;
  }
}
