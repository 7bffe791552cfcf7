/*
 * Binds HomeCourseActivityN to its layout. The constructor looks up the search text, tab strip and
 * pager into the activity's fields. It also attaches debouncing click listeners that call
 * clickSearch, clickBack and clickConsult. unbind reverses this by nulling the fields and
 * detaching each listener. It works only once: a second call throws IllegalStateException because
 * target is already null.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class HomeCourseActivityN_ViewBinding implements Unbinder {
  private HomeCourseActivityN target;

  private View viewBack;

  private View viewConsult;

  private View viewSearch;

  /**
   * Every lookup is required, so a layout missing any of these ids or holding the wrong view type
   * fails here. The quoted descriptions name the field or method in that failure.
   */
  public HomeCourseActivityN_ViewBinding(final HomeCourseActivityN target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'clickSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // The search view is also kept in its own field, so unbind can still clear its listener after
    // mTvSearch has been nulled.
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult, "method 'clickConsult'");
    viewConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConsult();
      }
    });
  }

  @Override
  public void unbind() {
    HomeCourseActivityN target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mTabLayout = null;
    target.mVp = null;

    // Removing the listeners lets the views drop the anonymous classes, which hold the captured
    // target activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConsult.setOnClickListener(null);
    viewConsult = null;
  }
}
