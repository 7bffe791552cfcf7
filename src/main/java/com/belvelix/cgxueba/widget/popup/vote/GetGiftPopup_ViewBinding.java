/*
 * Connects GetGiftPopup's fields to the views of its inflated layout by id, and sends clicks on
 * the receive button to its receive() method. The constructor looks up each required view in the
 * source view, checks its type, and stores it in the target. unbind reverses this: it nulls the
 * target's fields and removes the click listener. unbind works once; a second call throws because
 * the target has already been cleared.
 */
package com.belvelix.cgxueba.widget.popup.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class GetGiftPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private GetGiftPopup target;

  /**
   * Kept only so unbind can detach the click listener from the receive button.
   */
  private View receiveView;

  public GetGiftPopup_ViewBinding(GetGiftPopup target, View source) {
    this.target = target;

    View view;
    target.mTvGetGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_title, "field 'mTvGetGiftTitle'", TextView.class);
    target.mTvGetGiftTip = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_tip, "field 'mTvGetGiftTip'", TextView.class);
    target.mIvGetGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_get_gift_icon, "field 'mIvGetGiftIcon'", ImageView.class);
    target.mTvGetGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_count, "field 'mTvGetGiftCount'", TextView.class);
    // Bound as a plain View because the popup only needs it for starting and clearing the
    // animation.
    target.mGitBgView = Utils.findRequiredView(source, R.id.git_bg_view, "field 'mGitBgView'");
    view = Utils.findRequiredView(source, R.id.tv_get_gift_receive, "method 'receive'");
    receiveView = view;
    // ButterKnife's DebouncingOnClickListener filters out clicks that arrive in quick succession.
    // GetGiftPopup.receive adds its own throttle on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receive();
      }
    });
  }

  @Override
  public void unbind() {
    GetGiftPopup target = this.target;
    // A null target means unbind has already run. Calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetGiftTitle = null;
    target.mTvGetGiftTip = null;
    target.mIvGetGiftIcon = null;
    target.mTvGetGiftCount = null;
    target.mGitBgView = null;

    // The listener holds a reference to the target, so it is removed as well as the field.
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
