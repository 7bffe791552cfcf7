/*
 * Binds the avatar ImageView and five TextViews of a SignupStuListAdapter.Holder from a row view,
 * and nulls them on unbind so the holder drops the row's views.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class SignupStuListAdapter$Holder_ViewBinding implements Unbinder {
  private SignupStuListAdapter.Holder target;

  public SignupStuListAdapter$Holder_ViewBinding(SignupStuListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or has a different view class;
    // for example, headImg must be an ImageView.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.classTv, "field 'classTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.isPaidTv = Utils.findRequiredViewAsType(source, R.id.isPaidTv, "field 'isPaidTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignupStuListAdapter.Holder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.classTv = null;
    target.timeTv = null;
    target.isPaidTv = null;
  }
}
