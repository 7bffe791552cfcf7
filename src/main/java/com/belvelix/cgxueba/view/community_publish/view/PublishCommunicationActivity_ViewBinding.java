/*
 * Binds the activity's back text, title text and right toolbar container from the source view by
 * id, with Utils failing when a required view is missing or has the wrong type. The back view gets
 * a debouncing click listener that calls clickBack. unbind clears those fields and the listener,
 * and it can run only once.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PublishCommunicationActivity_ViewBinding implements Unbinder {
  private PublishCommunicationActivity target;

  private View viewBack;

  public PublishCommunicationActivity_ViewBinding(PublishCommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'clickBack'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    // Kept so unbind can detach the click listener later.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.ll_tb_right, "field 'mLlTbRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishCommunicationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mLlTbRight = null;

    // Removing the listener stops the detached view from calling clickBack on an activity whose
    // fields were cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
