/*
 * Binds ApplicantActivity's views: the constructor finds the title and list views by id, writes
 * them into the activity's fields, and routes back-view clicks to clickBack(); unbind() undoes
 * this and may run only once.
 */
package com.belvelix.cgxueba.view.outsource.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class ApplicantActivity_ViewBinding implements Unbinder {
  private ApplicantActivity target;

  private View clickBackView;

  public ApplicantActivity_ViewBinding(final ApplicantActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of another type; the quoted text names the field in that
    // error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    clickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ApplicantActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRcv = null;

    clickBackView.setOnClickListener(null);
    clickBackView = null;
  }
}
