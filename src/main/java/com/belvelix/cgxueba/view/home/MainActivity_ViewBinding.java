/*
 * Binds MainActivity's layout views to its fields and routes six clickable views to
 * MainActivity.onClick through ButterKnife's debouncing listener. unbind reverses both steps, and
 * the class keeps a reference to each clicked view only so that it can clear that view's listener.
 */
package com.belvelix.cgxueba.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View forthRootView;

  private View homeTabView;

  private View communityTabView;

  private View publishClickView;

  private View personalTabView;

  private View publishClick2View;

  /**
   * Each required lookup throws, naming the field or method, when the id is missing from the
   * layout or the view has the wrong type.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    target.mBottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'mBottomTabs'", LinearLayout.class);
    target.mBottomTabsShadow = Utils.findRequiredViewAsType(source, R.id.bottom_tabs_shadow, "field 'mBottomTabsShadow'", ImageView.class);
    target.mFlFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fl_fragment_layout, "field 'mFlFragmentLayout'", FrameLayout.class);
    target.mFirstIcon = Utils.findRequiredViewAsType(source, R.id.first_icon, "field 'mFirstIcon'", ImageView.class);
    target.mFirstTheme = Utils.findRequiredViewAsType(source, R.id.first_theme, "field 'mFirstTheme'", TextView.class);
    target.mSecondIcon = Utils.findRequiredViewAsType(source, R.id.second_icon, "field 'mSecondIcon'", ImageView.class);
    target.mSecondTheme = Utils.findRequiredViewAsType(source, R.id.second_theme, "field 'mSecondTheme'", TextView.class);
    // forth_root is both a field and a click target, so it is looked up once, cast to
    // RelativeLayout, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.forth_root, "field 'mForthRoot' and method 'onClick'");
    target.mForthRoot = Utils.castView(view, R.id.forth_root, "field 'mForthRoot'", RelativeLayout.class);
    forthRootView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps do
    // not run showFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mForthIcon = Utils.findRequiredViewAsType(source, R.id.forth_icon, "field 'mForthIcon'", ImageView.class);
    target.mForthTheme = Utils.findRequiredViewAsType(source, R.id.forth_theme, "field 'mForthTheme'", TextView.class);
    target.mForthCount = Utils.findRequiredViewAsType(source, R.id.forth_count, "field 'mForthCount'", TextView.class);
    target.mFifthIcon = Utils.findRequiredViewAsType(source, R.id.fifth_icon, "field 'mFifthIcon'", ImageView.class);
    target.mFifthTheme = Utils.findRequiredViewAsType(source, R.id.fifth_theme, "field 'mFifthTheme'", TextView.class);
    // The remaining targets have no field; their views are stored only so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.home_tab, "method 'onClick'");
    homeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_tab, "method 'onClick'");
    communityTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_click, "method 'onClick'");
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_tab, "method 'onClick'");
    personalTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_click2, "method 'onClick'");
    publishClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws. Fields are nulled so the activity no longer references views, and
   * listeners are removed so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mBottomTabs = null;
    target.mBottomTabsShadow = null;
    target.mFlFragmentLayout = null;
    target.mFirstIcon = null;
    target.mFirstTheme = null;
    target.mSecondIcon = null;
    target.mSecondTheme = null;
    target.mForthRoot = null;
    target.mForthIcon = null;
    target.mForthTheme = null;
    target.mForthCount = null;
    target.mFifthIcon = null;
    target.mFifthTheme = null;

    forthRootView.setOnClickListener(null);
    forthRootView = null;
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    communityTabView.setOnClickListener(null);
    communityTabView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    personalTabView.setOnClickListener(null);
    personalTabView = null;
    publishClick2View.setOnClickListener(null);
    publishClick2View = null;
  }
}
