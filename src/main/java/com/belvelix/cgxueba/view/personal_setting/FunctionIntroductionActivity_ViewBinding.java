/*
 * Connects a FunctionIntroductionActivity to its title text, list and back button: the constructor
 * fills the two view fields and attaches a debounced listener that passes the clicked view to
 * clickGoBack, and unbind, allowed only once, nulls those fields and detaches the listener.
 */
package com.belvelix.cgxueba.view.personal_setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class FunctionIntroductionActivity_ViewBinding implements Unbinder {
  private FunctionIntroductionActivity target;

  private View backView;

  public FunctionIntroductionActivity_ViewBinding(final FunctionIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "method 'clickGoBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGoBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    FunctionIntroductionActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching fields
    // it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRcv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
