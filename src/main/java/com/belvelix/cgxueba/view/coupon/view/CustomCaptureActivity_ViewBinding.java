/*
 * Attaches debounced click listeners to the back and open-picture views of CustomCaptureActivity,
 * which call clickBack and clickOpenPic. No view fields are bound; unbind detaches both listeners
 * and throws IllegalStateException if called twice.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class CustomCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so the null check there catches a repeated call.
   */
  private CustomCaptureActivity target;

  private View backView;

  private View openPicView;

  public CustomCaptureActivity_ViewBinding(final CustomCaptureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_open_pic, "method 'clickOpenPic'");
    openPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenPic();
      }
    });
  }

  @Override
  public void unbind() {
    CustomCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the references to the activity that the anonymous classes
    // captured.
    backView.setOnClickListener(null);
    backView = null;
    openPicView.setOnClickListener(null);
    openPicView = null;
  }
}
