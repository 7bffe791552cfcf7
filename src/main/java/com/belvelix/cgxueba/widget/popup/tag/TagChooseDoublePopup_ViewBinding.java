/*
 * Wires TagChooseDoublePopup's views and click handlers from an inflated layout; ButterKnife finds
 * this class by its name when ButterKnife.bind is called for that popup. The constructor fills
 * three view fields and hooks the reset, sure, close and overlay views to the matching popup
 * methods. unbind reverses both and may run only once.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TagChooseDoublePopup_ViewBinding implements Unbinder {
  private TagChooseDoublePopup mTarget;

  private View viewReset;

  private View viewSure;

  private View viewClose;

  private View viewOverlay;

  /**
   * Each required lookup fails when its id is absent from source, so the layout must hold all
   * seven ids used here.
   */
  public TagChooseDoublePopup_ViewBinding(final TagChooseDoublePopup target, View source) {
    this.mTarget = target;

    View view;
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRcvSub = Utils.findRequiredViewAsType(source, R.id.rcv_sub, "field 'mRcvSub'", RecyclerView.class);
    target.mLlChooseFunction = Utils.findRequiredViewAsType(source, R.id.ll_choose_function, "field 'mLlChooseFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
    viewReset = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // posted re-enable, on top of the popup's own throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickSure'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    // The overlay is routed to the same clickClose as the close icon.
    view = Utils.findRequiredView(source, R.id.tv_overlay, "method 'clickClose'");
    viewOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    TagChooseDoublePopup target = this.mTarget;
    // A second unbind throws, because the first one nulls mTarget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    // Nulling the fields and listeners drops the references between the popup and its views.
    target.mRcv = null;
    target.mRcvSub = null;
    target.mLlChooseFunction = null;

    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOverlay.setOnClickListener(null);
    viewOverlay = null;
  }
}
