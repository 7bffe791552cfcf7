/*
 * Pairs with TagVerticalChoosePopup2 by ButterKnife's naming; its constructor requires a tv_title
 * view in source, and unbind throws IllegalStateException on every call.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TagVerticalChoosePopup2_ViewBinding implements Unbinder {
  public TagVerticalChoosePopup2_ViewBinding(TagVerticalChoosePopup2 target, View source) {
    TextView titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTagChooseTitle'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
