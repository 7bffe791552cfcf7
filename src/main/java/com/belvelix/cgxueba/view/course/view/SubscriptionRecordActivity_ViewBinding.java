/*
 * Wires SubscriptionRecordActivity to its layout. The constructor fills the activity's four bound
 * view fields from source and routes clicks on tv_reback to clickBack, and unbind reverses both.
 * The target and the back view are kept only so unbind can clear them.
 */
package com.belvelix.cgxueba.view.course.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.androidbaseconfig.widget.view_pager.MyViewPager;

public class SubscriptionRecordActivity_ViewBinding implements Unbinder {
  private SubscriptionRecordActivity target;

  private View backView;

  public SubscriptionRecordActivity_ViewBinding(final SubscriptionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so a layout mismatch surfaces at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_reback, "method 'clickBack'");
    backView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionRecordActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbarRight = null;
    target.mTabLayout = null;
    target.mVp = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
