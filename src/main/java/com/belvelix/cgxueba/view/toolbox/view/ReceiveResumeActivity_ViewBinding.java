/*
 * Binds ReceiveResumeActivity's title, list and refresh layout fields by id and routes debounced
 * clicks on the back view to reback; unbind nulls those fields, detaches the listener, and throws
 * if called a second time.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ReceiveResumeActivity_ViewBinding implements Unbinder {
  private ReceiveResumeActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View rebackView;

  public ReceiveResumeActivity_ViewBinding(final ReceiveResumeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mResumeLv = Utils.findRequiredViewAsType(source, R.id.lv_resume, "field 'mResumeLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    // The back view has no activity field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_reback, "method 'reback'");
    rebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reback(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveResumeActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mResumeLv = null;
    target.mRefreshLayout = null;

    rebackView.setOnClickListener(null);
    rebackView = null;
  }
}
