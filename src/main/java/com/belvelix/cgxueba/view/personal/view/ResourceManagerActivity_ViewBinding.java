/*
 * Connects ResourceManagerActivity to its layout. The constructor finds the title text, the tab
 * layout and the view pager in the source view and writes them into the activity's fields. It also
 * hooks the back control to clickBack through a debouncing listener. unbind clears those fields
 * and the listener and can run only once; a second call throws IllegalStateException.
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

public class ResourceManagerActivity_ViewBinding implements Unbinder {
  private ResourceManagerActivity target;

  /**
   * Kept so that unbind can detach the listener from the back control.
   */
  private View backView;

  public ResourceManagerActivity_ViewBinding(final ResourceManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The tab layout is looked up by a raw id number rather than through R, and that number must
    // match the one in the @BindView on the activity's field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131365794, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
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
    ResourceManagerActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mVp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
