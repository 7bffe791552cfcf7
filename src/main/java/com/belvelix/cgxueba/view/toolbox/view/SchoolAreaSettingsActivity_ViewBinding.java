/*
 * Connects a SchoolAreaSettingsActivity to its views: it fills mTvTitle and mSchoolAreaEdt and
 * routes taps on the school field, back view and confirm button to shoolArea, reback and sure
 * through DebouncingOnClickListener instances. unbind nulls the fields, detaches all three
 * listeners and throws IllegalStateException if the bindings were already cleared.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class SchoolAreaSettingsActivity_ViewBinding implements Unbinder {
  private SchoolAreaSettingsActivity target;

  /**
   * Held, like backView and sureView, so unbind can remove each listener from the view it was set
   * on.
   */
  private View schoolAreaView;

  private View backView;

  private View sureView;

  public SchoolAreaSettingsActivity_ViewBinding(final SchoolAreaSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and its click handler; castView then checks that the view
    // is an EditText.
    view = Utils.findRequiredView(source, R.id.et_school_area, "field 'mSchoolAreaEdt' and method 'shoolArea'");
    target.mSchoolAreaEdt = Utils.castView(view, R.id.et_school_area, "field 'mSchoolAreaEdt'", EditText.class);
    schoolAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoolArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tools_back, "method 'reback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolAreaSettingsActivity target = this.target;
    // A null target marks the binding as cleared, so a repeated unbind ends in an exception rather
    // than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSchoolAreaEdt = null;

    schoolAreaView.setOnClickListener(null);
    schoolAreaView = null;
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
