/*
 * Binds TagVerticalChoosePopup's five view fields and its reset, close, sure and overlay clicks
 * from an inflated layout; ButterKnife finds this class by name for that popup. The reset and
 * close views are both fields and click targets, so each is found once, cast into its field, and
 * given a listener. unbind undoes the wiring and may run only once.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TagVerticalChoosePopup_ViewBinding implements Unbinder {
  private TagVerticalChoosePopup mTarget;

  private View viewReset;

  private View viewClose;

  private View viewSure;

  private View viewOverlay;

  /**
   * The layout must hold rcv, ll_choose_function, tv_title, tv_reset, iv_close, tv_sure and
   * tv_overlay, or a required lookup fails.
   */
  public TagVerticalChoosePopup_ViewBinding(final TagVerticalChoosePopup target, View source) {
    this.mTarget = target;

    View view;
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mLlChooseFunction = Utils.findRequiredViewAsType(source, R.id.ll_choose_function, "field 'mLlChooseFunction'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'clickReset'");
    // castView fails with the given description if tv_reset is not a TextView; the same View then
    // gets the reset listener.
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    viewReset = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, on top
    // of the popup's ActionThrottle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIbClose' and method 'clickClose'");
    // iv_close must be an ImageButton, since initView sets padding through this field.
    target.mIbClose = Utils.castView(view, R.id.iv_close, "field 'mIbClose'", ImageButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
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
    // Overlay taps go to the same clickClose as the close icon.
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
    TagVerticalChoosePopup target = this.mTarget;
    // A second unbind throws, because mTarget is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mRcv = null;
    target.mLlChooseFunction = null;
    target.mTvTitle = null;
    target.mTvReset = null;
    target.mIbClose = null;

    // viewReset and viewClose point at the same views as mTvReset and mIbClose, so their listeners
    // can still be cleared after those fields are nulled.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewOverlay.setOnClickListener(null);
    viewOverlay = null;
  }
}
