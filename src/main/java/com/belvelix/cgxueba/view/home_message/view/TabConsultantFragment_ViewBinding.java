/*
 * Butter Knife binding for TabConsultantFragment. It assigns both tab TextViews and the ViewPager,
 * and wires each tab's click to clickAll or clickMine through a debouncing listener. The two
 * clickable views are kept in fields so that unbind can detach their listeners after it clears the
 * fragment's view fields.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class TabConsultantFragment_ViewBinding implements Unbinder {
  private TabConsultantFragment target;

  private View tabAllView;

  private View tabMineView;

  @UiThread
  public TabConsultantFragment_ViewBinding(final TabConsultantFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without this tab
    // fails when binding.
    view = Utils.findRequiredView(source, R.id.mTvTabAll, "field 'mTvTabAll' and method 'clickAll'");
    target.mTvTabAll = Utils.castView(view, R.id.mTvTabAll, "field 'mTvTabAll'", TextView.class);
    tabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTabMine, "field 'mTvTabMine' and method 'clickMine'");
    target.mTvTabMine = Utils.castView(view, R.id.mTvTabMine, "field 'mTvTabMine'", TextView.class);
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMine();
      }
    });
    target.mVpData = Utils.findRequiredViewAsType(source, R.id.mVpData, "field 'mVpData'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabConsultantFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTabAll = null;
    target.mTvTabMine = null;
    target.mVpData = null;

    // Detaching the listeners stops later taps from calling into the released fragment.
    tabAllView.setOnClickListener(null);
    tabAllView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
