/*
 * Connects SendGiftCardPopup to the views of its layout. The constructor looks up each view by id
 * in source, stores it in the popup's fields and attaches debounced click handlers that call the
 * popup's click methods. unbind clears the same fields and removes the listeners, and it may run
 * only once; a second call throws. Every lookup is required, so a layout missing one of these ids
 * fails at construction, and the quoted description names the field or method.
 */
package com.belvelix.cgxueba.widget.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

/**
 * Binds the popup's fields and click handlers to the layout inflated in initView, and releases
 * them in unbind.
 */
public class SendGiftCardPopup_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that is how a second unbind is detected.
   */
  private SendGiftCardPopup target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners; some of them also
   * have a field on the popup.
   */
  private View viewPopupCancel;

  private View viewOverlay;

  private View viewCloseTip;

  private View viewLabelIntroduction;

  private View viewLetterPreviousStep;

  private View viewLetterSendConfirm;

  public SendGiftCardPopup_ViewBinding(final SendGiftCardPopup target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler.
    View view;
    target.mContainView = Utils.findRequiredViewAsType(source, R.id.cl_gravity_container, "field 'mContainView'", ConstraintLayout.class);
    target.mGroupInput = Utils.findRequiredViewAsType(source, R.id.gl_input_group, "field 'mGroupInput'", Group.class);
    target.mGroupLetter = Utils.findRequiredViewAsType(source, R.id.cl_letter_group, "field 'mGroupLetter'", Group.class);
    target.mContentGroup = Utils.findRequiredViewAsType(source, R.id.cl_main_content, "field 'mContentGroup'", ConstraintLayout.class);
    // Found once as a plain View and then cast for the field, so the same object gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_popup_cancel, "field 'mTvCancel' and method 'clickCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_popup_cancel, "field 'mTvCancel'", TextView.class);
    viewPopupCancel = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled on the
    // main thread, so a quick double tap calls clickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    target.mTvInputTip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'mTvInputTip'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEtPhone'", EditText.class);
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_label_phone, "field 'mTvUserPhone'", TextView.class);
    target.mIvUserImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_img, "field 'mIvUserImg'", ImageView.class);
    // The letter step's back and send buttons follow the same pattern as cancel.
    view = Utils.findRequiredView(source, R.id.tv_letter_previous_step, "field 'mTvLetterPreStep' and method 'clickLetterPreStep'");
    target.mTvLetterPreStep = Utils.castView(view, R.id.tv_letter_previous_step, "field 'mTvLetterPreStep'", TextView.class);
    viewLetterPreviousStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLetterPreStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_send_confirm, "field 'mTvLetterSend' and method 'clickLetterSend'");
    target.mTvLetterSend = Utils.castView(view, R.id.tv_letter_send_confirm, "field 'mTvLetterSend'", TextView.class);
    viewLetterSendConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLetterSend();
      }
    });
    target.mClGiftCardRoot = Utils.findRequiredViewAsType(source, R.id.cl_gift_card_root, "field 'mClGiftCardRoot'", ConstraintLayout.class);
    // mClLetterContent is a plain View field, so no cast is made.
    target.mClLetterContent = Utils.findRequiredView(source, R.id.cl_letter_content, "field 'mClLetterContent'");
    target.mIvLetterForeground = Utils.findRequiredViewAsType(source, R.id.iv_letter_foreground, "field 'mIvLetterForeground'", ImageView.class);
    target.mIvLetterMiddle = Utils.findRequiredViewAsType(source, R.id.iv_letter_middle, "field 'mIvLetterMiddle'", ImageView.class);
    target.mIvLetterForegroundOpenState = Utils.findRequiredViewAsType(source, R.id.iv_letter_foreground_open_state, "field 'mIvLetterForegroundOpenState'", ImageView.class);
    target.mIvLetterBackground = Utils.findRequiredViewAsType(source, R.id.iv_letter_background, "field 'mIvLetterBackground'", ImageView.class);
    target.mIvLetterBottomDecoration = Utils.findRequiredViewAsType(source, R.id.iv_letter_bottom_iv_letter, "field 'mIvLetterBottomDecoration'", ImageView.class);
    target.mIvLetterTopDecoration = Utils.findRequiredViewAsType(source, R.id.iv_letter_top_iv_letter, "field 'mIvLetterTopDecoration'", ImageView.class);
    // The overlay and the close icon share clickClose and get no field.
    view = Utils.findRequiredView(source, R.id.view_overlay, "method 'clickClose'");
    viewOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_tip, "method 'clickClose'");
    viewCloseTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    // The introduction label leads to clickNext; it has no field on the popup.
    view = Utils.findRequiredView(source, R.id.tv_label_introduction, "method 'clickNext'");
    viewLabelIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind() {
    SendGiftCardPopup target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    // The fields are nulled so that the popup no longer holds these views after unbind.
    target.mContainView = null;
    target.mGroupInput = null;
    target.mGroupLetter = null;
    target.mContentGroup = null;
    target.mTvCancel = null;
    target.mTvInputTip = null;
    target.mTvIntroduction = null;
    target.mEtPhone = null;
    target.mRlUserInfo = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mIvUserImg = null;
    target.mTvLetterPreStep = null;
    target.mTvLetterSend = null;
    target.mClGiftCardRoot = null;
    target.mClLetterContent = null;
    target.mIvLetterForeground = null;
    target.mIvLetterMiddle = null;
    target.mIvLetterForegroundOpenState = null;
    target.mIvLetterBackground = null;
    target.mIvLetterBottomDecoration = null;
    target.mIvLetterTopDecoration = null;

    // The listeners are removed so that the views no longer refer to the popup through their
    // handlers.
    viewPopupCancel.setOnClickListener(null);
    viewPopupCancel = null;
    viewOverlay.setOnClickListener(null);
    viewOverlay = null;
    viewCloseTip.setOnClickListener(null);
    viewCloseTip = null;
    viewLabelIntroduction.setOnClickListener(null);
    viewLabelIntroduction = null;
    viewLetterPreviousStep.setOnClickListener(null);
    viewLetterPreviousStep = null;
    viewLetterSendConfirm.setOnClickListener(null);
    viewLetterSendConfirm = null;
  }
}
