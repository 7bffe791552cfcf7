/*
 * Binds TagChoosePopup2's title and grid fields and routes the close, overlay and sure views to
 * its click methods; ButterKnife finds this class by name for that popup. unbind clears the fields
 * and listeners and may run only once.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TagChoosePopup2_ViewBinding implements Unbinder {
  private TagChoosePopup2 mTarget;

  private View viewClose;

  private View viewOverlay;

  private View viewSure;

  /**
   * The layout must contain tv_title, rcv, iv_close, tv_overlay and tv_sure, or a required lookup
   * fails.
   */
  public TagChoosePopup2_ViewBinding(final TagChoosePopup2 target, View source) {
    this.mTarget = target;

    View view;
    target.mTvTagChooseTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTagChooseTitle'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewClose = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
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
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickSure'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure();
      }
    });
  }

  @Override
  public void unbind() {
    TagChoosePopup2 target = this.mTarget;
    // A second unbind throws, since the first one nulled mTarget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mTvTagChooseTitle = null;
    target.mRcv = null;

    // Listeners are removed through the kept view references before those references are dropped.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOverlay.setOnClickListener(null);
    viewOverlay = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
