/*
 * Connects WatchVideoActivity's six view fields and its back button to the inflated layout, and
 * undoes that on unbind. Each lookup throws if the id is missing or the view has the wrong type.
 * The back button calls reback through a debouncing listener. unbind clears the fields and removes
 * the listener, and can succeed only once.
 */
package com.belvelix.cgxueba.view.video_list.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class WatchVideoActivity_ViewBinding implements Unbinder {
  private WatchVideoActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View rebackView;

  public WatchVideoActivity_ViewBinding(final WatchVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.video_list_tvTitle, "field 'tvTitle'", TextView.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.video_list_toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.watchVideo_ll_root, "field 'mRootView'", LinearLayout.class);
    target.watchVideo_ll_container = Utils.findRequiredViewAsType(source, R.id.watchVideo_ll_container, "field 'watchVideo_ll_container'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.watchVideo_imageView, "field 'imageView'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.watchVideo_tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_list_reback, "method 'reback'");
    rebackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls reback
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reback(v);
      }
    });
  }

  @Override
  public void unbind() {
    WatchVideoActivity target = this.target;
    // target is nulled on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mToolbarRight = null;
    target.mRootView = null;
    target.watchVideo_ll_container = null;
    target.imageView = null;
    target.tvDes = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    rebackView.setOnClickListener(null);
    rebackView = null;
  }
}
