/*
 * Connects the login layout to NormalLoginActivity. Each annotated field receives its view from
 * the source root, and each clickable or checkable view gets a listener that calls the matching
 * handler method on the target. Views that carry a listener are also kept in private fields so
 * that unbind can detach those listeners later. unbind then nulls every field it filled, and it
 * may be called only once.
 */
package com.belvelix.cgxueba.view.login.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class NormalLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private NormalLoginActivity target;

  /**
   * Kept only so that unbind can remove the checked-change listener; the five click views below
   * are kept for the same reason.
   */
  private View viewCheckProtocol;

  private View viewToolbarRight;

  private View viewClearInput;

  private View viewGetCheckCode;

  private View viewClose;

  private View viewLoginWechat;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, and the
   * description string names the field or method in that error.
   */
  public NormalLoginActivity_ViewBinding(final NormalLoginActivity target, View source) {
    this.target = target;

    // One temporary variable, reused for every view that needs both a field assignment and a
    // listener.
    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.constraint_login_normal_root_view, "field 'mRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_login_normal_check_protocol, "field 'mCbCheckProtocol' and method 'checkProtocol'");
    target.mCbCheckProtocol = Utils.castView(view, R.id.cb_login_normal_check_protocol, "field 'mCbCheckProtocol'", CheckBox.class);
    viewCheckProtocol = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkProtocol(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_normal_toolbar_right, "field 'mTvToolbarRight' and method 'clickToolbarRight'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_login_normal_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    viewToolbarRight = view;
    // DebouncingOnClickListener drops a repeat click arriving before the previous one has cleared.
    // The handlers still apply their own helper test.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToolbarRight();
      }
    });
    // The title, tip and phone field, and later the protocol text and other-way group, only get
    // field assignments and no listeners.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_normal_title, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_login_normal_tip, "field 'mTvTip'", TextView.class);
    target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.et_login_normal_input_phone, "field 'mEtInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_login_normal_clear_input, "field 'mIbClearInput' and method 'clearInput'");
    target.mIbClearInput = Utils.castView(view, R.id.ib_login_normal_clear_input, "field 'mIbClearInput'", ImageButton.class);
    viewClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_normal_get_check_code, "field 'mTvGetCheckCode' and method 'nextStep'");
    target.mTvGetCheckCode = Utils.castView(view, R.id.tv_login_normal_get_check_code, "field 'mTvGetCheckCode'", TextView.class);
    viewGetCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_normal_protocol, "field 'mTvProtocol'", CustomRichTextView.class);
    target.mLoginOtherWayGroup = Utils.findRequiredViewAsType(source, R.id.group_login_normal_other_way, "field 'mLoginOtherWayGroup'", Group.class);
    // The close icon and the WeChat button have no field in the activity; they are looked up only
    // to attach click listeners.
    view = Utils.findRequiredView(source, R.id.iv_login_normal_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_normal_login_wechat, "method 'loginByWechat'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWechat();
      }
    });
  }

  @Override
  public void unbind() {
    NormalLoginActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it no longer holds these views after
    // unbinding.
    target.mRootView = null;
    target.mCbCheckProtocol = null;
    target.mTvToolbarRight = null;
    target.mTvTitle = null;
    target.mTvTip = null;
    target.mEtInputPhone = null;
    target.mIbClearInput = null;
    target.mTvGetCheckCode = null;
    target.mTvProtocol = null;
    target.mLoginOtherWayGroup = null;

    ((CompoundButton) viewCheckProtocol).setOnCheckedChangeListener(null);
    viewCheckProtocol = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewGetCheckCode.setOnClickListener(null);
    viewGetCheckCode = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
  }
}
