/*
 * Connects a RegistrationFormPopup to its layout. The constructor stores the form's text inputs,
 * scroll view, bottom bar, employment group and option views in the popup's fields. It also
 * attaches debouncing click listeners that route taps to the popup's handlers. Twelve views get
 * listeners. Four of them (the root layout, the close button, the basic-info back image and the
 * submit button) are not stored on the popup and are looked up only for their listener. All twelve
 * are kept in private fields so unbind can detach their listeners after nulling the popup's view
 * fields. unbind may run only once.
 */
package com.belvelix.cgxueba.widget.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class RegistrationFormPopup_ViewBinding implements Unbinder {
  /**
   * The popup being bound. unbind nulls it and then refuses a second call.
   */
  private RegistrationFormPopup target;

  private View viewPostSexMale;

  private View viewPostSexFemale;

  private View viewPostArea;

  private View viewEmploymentIntentHave;

  private View viewEmploymentIntentNo;

  private View viewEmploymentCity;

  private View viewEmploymentCityDelete;

  private View viewEmploymentCityAdd;

  /**
   * The root layout, the close button and the back image all call clickClose, so three different
   * views close the popup the same way.
   */
  private View viewRootLayout;

  private View viewIbClose;

  private View viewBasicBack;

  private View viewSubmit;

  public RegistrationFormPopup_ViewBinding(final RegistrationFormPopup target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws IllegalStateException naming the field. That stops
    // the constructor before later fields are set or listeners are attached.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.mLlBottom, "field 'mLlBottom'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mInputBasicNickName = Utils.findRequiredViewAsType(source, R.id.mInputBasicNickName, "field 'mInputBasicNickName'", EditText.class);
    target.mInputBasicName = Utils.findRequiredViewAsType(source, R.id.mInputBasicName, "field 'mInputBasicName'", EditText.class);
    target.mInputBasicPhone = Utils.findRequiredViewAsType(source, R.id.mInputBasicPhone, "field 'mInputBasicPhone'", EditText.class);
    target.mInputPostName = Utils.findRequiredViewAsType(source, R.id.mInputPostName, "field 'mInputPostName'", EditText.class);
    View view;
    // The male and female entries call separate handlers, clickPostMale and clickPostFemale;
    // nothing here links the two choices.
    view = Utils.findRequiredView(source, R.id.mTvPostSexMale, "field 'mTvPostSexMale' and method 'clickPostMale'");
    target.mTvPostSexMale = Utils.castView(view, R.id.mTvPostSexMale, "field 'mTvPostSexMale'", TextView.class);
    viewPostSexMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPostMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPostSexFemale, "field 'mTvPostSexFemale' and method 'clickPostFemale'");
    target.mTvPostSexFemale = Utils.castView(view, R.id.mTvPostSexFemale, "field 'mTvPostSexFemale'", TextView.class);
    viewPostSexFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPostFemale();
      }
    });
    target.mInputPostAccount = Utils.findRequiredViewAsType(source, R.id.mInputPostAccount, "field 'mInputPostAccount'", EditText.class);
    target.mInputPostPhone = Utils.findRequiredViewAsType(source, R.id.mInputPostPhone, "field 'mInputPostPhone'", EditText.class);
    // The area is bound as a TextView with a click handler, unlike the EditText inputs around it,
    // which get no listener.
    view = Utils.findRequiredView(source, R.id.mTvPostArea, "field 'mTvPostArea' and method 'clickPostArea'");
    target.mTvPostArea = Utils.castView(view, R.id.mTvPostArea, "field 'mTvPostArea'", TextView.class);
    viewPostArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPostArea();
      }
    });
    target.mInputPostDetailAddress = Utils.findRequiredViewAsType(source, R.id.mInputPostDetailAddress, "field 'mInputPostDetailAddress'", EditText.class);
    // A ConstraintLayout Group applies its visibility to all the views it references. Setting this
    // one field therefore shows or hides the whole employment choice set together.
    target.mGroupEmploymentChoiceRoot = Utils.findRequiredViewAsType(source, R.id.mGroupEmploymentChoiceRoot, "field 'mGroupEmploymentChoiceRoot'", Group.class);
    // The have and no entries each call their own handler with no argument, so the handler called
    // is what tells which option was tapped.
    view = Utils.findRequiredView(source, R.id.mTvEmploymentIntentHave, "field 'mTvEmploymentIntentHave' and method 'clickEmploymentIntentionHave'");
    target.mTvEmploymentIntentHave = Utils.castView(view, R.id.mTvEmploymentIntentHave, "field 'mTvEmploymentIntentHave'", TextView.class);
    viewEmploymentIntentHave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmploymentIntentionHave();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvEmploymentIntentNo, "field 'mTvEmploymentIntentNo' and method 'clickEmploymentIntentionNo'");
    target.mTvEmploymentIntentNo = Utils.castView(view, R.id.mTvEmploymentIntentNo, "field 'mTvEmploymentIntentNo'", TextView.class);
    viewEmploymentIntentNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmploymentIntentionNo();
      }
    });
    target.mInputEmploymentPost = Utils.findRequiredViewAsType(source, R.id.mInputEmploymentPost, "field 'mInputEmploymentPost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvEmploymentCity, "field 'mTvEmploymentCity' and method 'clickEmploymentCity'");
    target.mTvEmploymentCity = Utils.castView(view, R.id.mTvEmploymentCity, "field 'mTvEmploymentCity'", TextView.class);
    viewEmploymentCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmploymentCity();
      }
    });
    // The delete control is checked only as an ImageView, so an ImageButton in the layout also
    // passes the cast.
    view = Utils.findRequiredView(source, R.id.mIbEmploymentCityDelete, "field 'mIbEmploymentCityDelete' and method 'clickEmploymentCityDelete'");
    target.mIbEmploymentCityDelete = Utils.castView(view, R.id.mIbEmploymentCityDelete, "field 'mIbEmploymentCityDelete'", ImageView.class);
    viewEmploymentCityDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmploymentCityDelete();
      }
    });
    // mLlEmploymentCityOther gets no listener here; it is only stored on the popup.
    target.mLlEmploymentCityOther = Utils.findRequiredViewAsType(source, R.id.mLlEmploymentCityOther, "field 'mLlEmploymentCityOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvEmploymentCityAdd, "field 'mTvEmploymentCityAdd' and method 'clickEmploymentCityAdd'");
    target.mTvEmploymentCityAdd = Utils.castView(view, R.id.mTvEmploymentCityAdd, "field 'mTvEmploymentCityAdd'", TextView.class);
    viewEmploymentCityAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmploymentCityAdd();
      }
    });
    target.mInputEmploymentQQ = Utils.findRequiredViewAsType(source, R.id.mInputEmploymentQQ, "field 'mInputEmploymentQQ'", EditText.class);
    target.mInputEmploymentWechat = Utils.findRequiredViewAsType(source, R.id.mInputEmploymentWechat, "field 'mInputEmploymentWechat'", EditText.class);
    target.mInputEmploymentPhone = Utils.findRequiredViewAsType(source, R.id.mInputEmploymentPhone, "field 'mInputEmploymentPhone'", EditText.class);
    // A tap on the root layout that no child view consumes calls clickClose, just like the close
    // button.
    view = Utils.findRequiredView(source, R.id.mRootLayout, "method 'clickClose'");
    viewRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIbClose, "method 'clickClose'");
    viewIbClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBasicBack, "method 'clickClose'");
    viewBasicBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    // The submit button is looked up only for its listener, so the popup has no field for it.
    view = Utils.findRequiredView(source, R.id.mBtnSubmit, "method 'clickSave'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFormPopup target = this.target;
    // Clearing this.target right after the check makes a second unbind throw instead of running
    // the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here, including those without listeners,
    // so the popup no longer holds the layout's views.
    target.mLlBottom = null;
    target.mScrollView = null;
    target.mInputBasicNickName = null;
    target.mInputBasicName = null;
    target.mInputBasicPhone = null;
    target.mInputPostName = null;
    target.mTvPostSexMale = null;
    target.mTvPostSexFemale = null;
    target.mInputPostAccount = null;
    target.mInputPostPhone = null;
    target.mTvPostArea = null;
    target.mInputPostDetailAddress = null;
    target.mGroupEmploymentChoiceRoot = null;
    target.mTvEmploymentIntentHave = null;
    target.mTvEmploymentIntentNo = null;
    target.mInputEmploymentPost = null;
    target.mTvEmploymentCity = null;
    target.mIbEmploymentCityDelete = null;
    target.mLlEmploymentCityOther = null;
    target.mTvEmploymentCityAdd = null;
    target.mInputEmploymentQQ = null;
    target.mInputEmploymentWechat = null;
    target.mInputEmploymentPhone = null;

    // Each listener captured the popup. Detaching all twelve lets the views drop their reference
    // to it and keeps a late tap from reaching a handler after its fields were nulled.
    viewPostSexMale.setOnClickListener(null);
    viewPostSexMale = null;
    viewPostSexFemale.setOnClickListener(null);
    viewPostSexFemale = null;
    viewPostArea.setOnClickListener(null);
    viewPostArea = null;
    viewEmploymentIntentHave.setOnClickListener(null);
    viewEmploymentIntentHave = null;
    viewEmploymentIntentNo.setOnClickListener(null);
    viewEmploymentIntentNo = null;
    viewEmploymentCity.setOnClickListener(null);
    viewEmploymentCity = null;
    viewEmploymentCityDelete.setOnClickListener(null);
    viewEmploymentCityDelete = null;
    viewEmploymentCityAdd.setOnClickListener(null);
    viewEmploymentCityAdd = null;
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewBasicBack.setOnClickListener(null);
    viewBasicBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
