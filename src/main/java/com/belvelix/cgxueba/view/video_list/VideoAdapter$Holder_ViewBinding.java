/*
 * Binds the four views of one video list row into a VideoAdapter.Holder and clears them again. The
 * constructor looks up each view by id inside the row's root view and throws if a view is missing
 * or has the wrong type. unbind nulls the same four fields and can succeed only once per binding.
 */
package com.belvelix.cgxueba.view.video_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class VideoAdapter$Holder_ViewBinding implements Unbinder {
  private VideoAdapter.Holder target;

  public VideoAdapter$Holder_ViewBinding(VideoAdapter.Holder target, View source) {
    this.target = target;

    target.containerTv = Utils.findRequiredViewAsType(source, R.id.item_video_llContainer, "field 'containerTv'", LinearLayout.class);
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.item_video_imgIv, "field 'imgIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_video_titleTv, "field 'titleTv'", TextView.class);
    target.visitNumTv = Utils.findRequiredViewAsType(source, R.id.item_video_visit, "field 'visitNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.Holder target = this.target;
    // Because target is nulled just below, any second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerTv = null;
    target.imgIv = null;
    target.titleTv = null;
    target.visitNumTv = null;
  }
}
