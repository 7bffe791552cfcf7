/*
 * Connects SingleThroneCupActivity's fields to views in an inflated layout and undoes the link
 * later. The constructor finds the title text, the list and the back button by id, failing if any
 * is missing, and sends back taps through a debouncing listener to clickBack.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class SingleThroneCupActivity_ViewBinding implements Unbinder {
  private SingleThroneCupActivity target;

  private View backView;

  public SingleThroneCupActivity_ViewBinding(final SingleThroneCupActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_reback, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SingleThroneCupActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRcv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
