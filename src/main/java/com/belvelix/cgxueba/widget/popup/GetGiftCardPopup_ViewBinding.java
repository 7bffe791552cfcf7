/*
 * Connects GetGiftCardPopup to its layout. The constructor looks up each view by id, casts it into
 * the matching popup field and gives five clickable views a DebouncingOnClickListener that calls
 * the popup's click method. Views that get listeners are also kept here so unbind can detach them.
 * unbind nulls every bound field and may run only once.
 */
package com.belvelix.cgxueba.widget.popup;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class GetGiftCardPopup_ViewBinding implements Unbinder {
  /**
   * Popup being bound; set to null by unbind, which makes a second unbind throw.
   */
  private GetGiftCardPopup target;

  /**
   * Clickable views are retained only so unbind can remove their listeners.
   */
  private View viewLetterUpgradeVip;

  private View viewLetterOpenVip;

  private View viewLetterClose;

  private View viewPopupClose;

  private View viewVipSure;

  public GetGiftCardPopup_ViewBinding(GetGiftCardPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of these views fails at bind time.
    target.mGroupLetter = Utils.findRequiredViewAsType(source, R.id.group_letter, "field 'mGroupLetter'", Group.class);
    target.mIvLetterForeground = Utils.findRequiredViewAsType(source, R.id.iv_letter_foreground, "field 'mIvLetterForeground'", ImageView.class);
    target.mIvLetterForegroundOpenState = Utils.findRequiredViewAsType(source, R.id.iv_letter_foreground_open_state, "field 'mIvLetterForegroundOpenState'", ImageView.class);
    target.mClLetterContent = Utils.findRequiredView(source, R.id.cl_letter_content, "field 'mClLetterContent'");
    target.mIvLetterBackground = Utils.findRequiredViewAsType(source, R.id.iv_letter_background, "field 'mIvLetterBackground'", ImageView.class);
    target.mIvLetterMiddle = Utils.findRequiredViewAsType(source, R.id.iv_letter_middle, "field 'mIvLetterMiddle'", ImageView.class);
    target.mIvLetterTopDecoration = Utils.findRequiredViewAsType(source, R.id.iv_letter_top_decoration, "field 'mIvLetterTopDecoration'", ImageView.class);
    target.mIvLetterBottomDecoration = Utils.findRequiredViewAsType(source, R.id.iv_letter_bottom_decoration, "field 'mIvLetterBottomDecoration'", ImageView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_letter_upgrade_vip, "field 'mTvLetterUpgradeVip' and method 'clickLetterPreStep'");
    target.mTvLetterUpgradeVip = Utils.castView(view, R.id.tv_letter_upgrade_vip, "field 'mTvLetterUpgradeVip'", TextView.class);
    viewLetterUpgradeVip = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs, in
    // addition to the popup's own fast-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLetterPreStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_open_vip, "field 'mTvLetterOpenVip' and method 'clickLetterSend'");
    target.mTvLetterOpenVip = Utils.castView(view, R.id.tv_letter_open_vip, "field 'mTvLetterOpenVip'", TextView.class);
    viewLetterOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLetterSend();
      }
    });
    target.mContentGroup = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'mContentGroup'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_letter_close, "field 'mIvLetterClose' and method 'clickCloseLetter'");
    target.mIvLetterClose = Utils.castView(view, R.id.ib_letter_close, "field 'mIvLetterClose'", ImageButton.class);
    viewLetterClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloseLetter();
      }
    });
    target.mClVipRoot = Utils.findRequiredViewAsType(source, R.id.cl_vip_root, "field 'mClVipRoot'", ConstraintLayout.class);
    target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
    target.mTvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'mTvVipTitle'", TextView.class);
    target.mTvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mTvVipTip'", TextView.class);
    // The outer close and confirm buttons are bound only for clicks; the popup keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ib_popup_close, "method 'clickClose'");
    viewPopupClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_gift_card_sure, "method 'clickVipSure'");
    viewVipSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVipSure();
      }
    });
  }

  @Override
  public void unbind() {
    GetGiftCardPopup target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupLetter = null;
    target.mIvLetterForeground = null;
    target.mIvLetterForegroundOpenState = null;
    target.mClLetterContent = null;
    target.mIvLetterBackground = null;
    target.mIvLetterMiddle = null;
    target.mIvLetterTopDecoration = null;
    target.mIvLetterBottomDecoration = null;
    target.mTvLetterUpgradeVip = null;
    target.mTvLetterOpenVip = null;
    target.mContentGroup = null;
    target.mIvLetterClose = null;
    target.mClVipRoot = null;
    target.mIvVipIcon = null;
    target.mTvVipTitle = null;
    target.mTvVipTip = null;

    // Removing the listeners drops the references to the popup that they hold.
    viewLetterUpgradeVip.setOnClickListener(null);
    viewLetterUpgradeVip = null;
    viewLetterOpenVip.setOnClickListener(null);
    viewLetterOpenVip = null;
    viewLetterClose.setOnClickListener(null);
    viewLetterClose = null;
    viewPopupClose.setOnClickListener(null);
    viewPopupClose = null;
    viewVipSure.setOnClickListener(null);
    viewVipSure = null;
  }
}
