/*
 * Connects VideoListActivity's six view fields and its back button to the inflated layout, and
 * undoes that on unbind. Each lookup throws if the id is missing or the view has another type. The
 * back button calls reback through a debouncing listener. unbind clears the fields and the
 * listener and can succeed only once.
 */
package com.belvelix.cgxueba.view.video_list.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View rebackView;

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.video_list_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.video_list_toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.layout_rootview, "field 'mLlRootView'", LinearLayout.class);
    target.mCourseVideoLv = Utils.findRequiredViewAsType(source, R.id.lv_video_list, "field 'mCourseVideoLv'", ListView.class);
    target.mScreenVideoLv = Utils.findRequiredViewAsType(source, R.id.lv_video_scr, "field 'mScreenVideoLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_video_scr, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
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
    VideoListActivity target = this.target;
    // target is nulled on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbarRight = null;
    target.mLlRootView = null;
    target.mCourseVideoLv = null;
    target.mScreenVideoLv = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    rebackView.setOnClickListener(null);
    rebackView = null;
  }
}
