/*
 * Binds SingleCommunityMsgActivity's title and right-toolbar container, and wires the left toolbar
 * item to clickBack through a DebouncingOnClickListener. unbind nulls those fields, detaches the
 * listener and throws IllegalStateException if called twice.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class SingleCommunityMsgActivity_ViewBinding implements Unbinder {
  private SingleCommunityMsgActivity target;

  private View viewBack;

  public SingleCommunityMsgActivity_ViewBinding(final SingleCommunityMsgActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.llTbRight, "field 'mLlTbRight'", LinearLayout.class);
    // tvLeft is only a click target, so no field stores it; viewBack keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SingleCommunityMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlTbRight = null;

    // Detaching the listener stops the view from holding the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
