/*
 * Binds the single TextView of a SpinnerAdapter.Holder from id content and clears it on unbind.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class SpinnerAdapter$Holder_ViewBinding implements Unbinder {
  private SpinnerAdapter.Holder target;

  public SpinnerAdapter$Holder_ViewBinding(SpinnerAdapter.Holder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    SpinnerAdapter.Holder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
