/*
 * Fills VideoTrimmerActivity's mTrimmerView from the root view by its video_trimmer_view id,
 * throwing if that view is missing or is not a VideoTrimmerView. unbind clears the field and
 * throws if it is called a second time.
 */
package com.belvelix.cgxueba.view.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmedor.video.widget.VideoTrimmerView;
import com.belvelix.cgxueba.R;

public class VideoTrimmerActivity_ViewBinding implements Unbinder {
  private VideoTrimmerActivity target;

  public VideoTrimmerActivity_ViewBinding(VideoTrimmerActivity target, View source) {
    this.target = target;

    target.mTrimmerView = Utils.findRequiredViewAsType(source, R.id.video_trimmer_view, "field 'mTrimmerView'", VideoTrimmerView.class);
  }

  @Override
  public void unbind() {
    VideoTrimmerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrimmerView = null;
  }
}
