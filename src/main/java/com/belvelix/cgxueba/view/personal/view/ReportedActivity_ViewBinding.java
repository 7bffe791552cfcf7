/*
 * Connects ReportedActivity to its layout. The constructor finds the title text, the tab layout
 * and the view pager in the source view and writes them into the activity's fields. It also hooks
 * the back control to clickBack through a debouncing listener. unbind reverses all of this and can
 * run only once; a second call throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ReportedActivity_ViewBinding implements Unbinder {
  private ReportedActivity target;

  /**
   * Kept so that unbind can detach the listener from the back control and drop the reference.
   */
  private View backView;

  public ReportedActivity_ViewBinding(final ReportedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the field if the id is missing or the view has another
    // type, so a layout change shows up here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_sliding_tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, 2131365425, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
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
    ReportedActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mVp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
