/*
 * Binds TagChoosePopup's title, grid and action-row fields and routes the reset, sure, close and
 * overlay views to its click methods; ButterKnife finds this class by name for that popup. The
 * constructor does all the wiring, and unbind undoes it and may run only once.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TagChoosePopup_ViewBinding implements Unbinder {
  private TagChoosePopup mTarget;

  private View viewReset;

  private View viewSure;

  private View viewClose;

  private View viewOverlay;

  /**
   * All seven ids looked up here must be present in source, or a required lookup fails.
   */
  public TagChoosePopup_ViewBinding(final TagChoosePopup target, View source) {
    this.mTarget = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mLlChooseFunction = Utils.findRequiredViewAsType(source, R.id.ll_choose_function, "field 'mLlChooseFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
    viewReset = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, on top of the popup's own isFastClick check.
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
    // The overlay shares clickClose with the close icon.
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
    TagChoosePopup target = this.mTarget;
    // mTarget doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    // Dropping these fields and the listeners below removes the references between popup and
    // views.
    target.mTvTitle = null;
    target.mRcv = null;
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
