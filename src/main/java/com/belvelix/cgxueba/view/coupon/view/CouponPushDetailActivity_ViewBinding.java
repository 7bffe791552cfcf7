/*
 * Connects CouponPushDetailActivity's annotated fields and click handlers to the views of an
 * inflated layout, following Butter Knife's binder pattern. The constructor looks up each view by
 * id, fails if any is missing or of the wrong type, and writes it into the activity's fields. It
 * also installs DebouncingOnClickListener wrappers for the coupon toggle, the back button and the
 * net-error refresh. The three clickable views are kept in fields so unbind can detach their
 * listeners; unbind then clears every field on the activity and may run only once.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class CouponPushDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CouponPushDetailActivity target;

  /**
   * Holds the tv_user_coupon view so unbind can remove its click listener.
   */
  private View view2131362538;

  /**
   * Holds the iv_toolbar_back view so unbind can remove its click listener.
   */
  private View view2131366029;

  /**
   * Holds the tv_net_error_refresh view so unbind can remove its click listener.
   */
  private View view2131363318;

  public CouponPushDetailActivity_ViewBinding(final CouponPushDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name is used in that error message.
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'mTvUserMobile'", TextView.class);
    // tv_user_coupon is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_user_coupon, "field 'mTvUserCoupon' and method 'clickUserCoupon'");
    target.mTvUserCoupon = Utils.castView(view, R.id.tv_user_coupon, "field 'mTvUserCoupon'", TextView.class);
    view2131362538 = view;
    // The debouncing wrapper filters rapid repeat clicks before calling the activity;
    // clickUserCoupon also applies its own key-based throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserCoupon();
      }
    });
    target.mRcvUserCoupon = Utils.findRequiredViewAsType(source, R.id.rcv_user_coupon, "field 'mRcvUserCoupon'", RecyclerView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvCouponUseTip = Utils.findRequiredViewAsType(source, R.id.tv_coupon_use_tip, "field 'mTvCouponUseTip'", TextView.class);
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    target.mTvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unit, "field 'mTvCouponUnit'", TextView.class);
    target.mTvCouponCondition = Utils.findRequiredViewAsType(source, R.id.tv_coupon_condition, "field 'mTvCouponCondition'", TextView.class);
    target.mTvAcceptedStatus = Utils.findRequiredViewAsType(source, R.id.tv_accepted_status, "field 'mTvAcceptedStatus'", CustomRichTextView.class);
    target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mTvCouponType'", TextView.class);
    target.mTvCouponQuota = Utils.findRequiredViewAsType(source, R.id.tv_coupon_quota, "field 'mTvCouponQuota'", TextView.class);
    target.mTvCouponOrder = Utils.findRequiredViewAsType(source, R.id.tv_coupon_order, "field 'mTvCouponOrder'", TextView.class);
    target.mTvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'mTvExpirationDate'", TextView.class);
    target.mTvAuthorizeTime = Utils.findRequiredViewAsType(source, R.id.tv_authorize_time, "field 'mTvAuthorizeTime'", TextView.class);
    target.mTvAcceptedUserName = Utils.findRequiredViewAsType(source, R.id.tv_accepted_user_name, "field 'mTvAcceptedUserName'", TextView.class);
    target.mTvStudentData = Utils.findRequiredViewAsType(source, R.id.tv_student_data, "field 'mTvStudentData'", TextView.class);
    target.mTvSignUpStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_status, "field 'mTvSignUpStatus'", CustomRichTextView.class);
    target.mTvAcceptedUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_accepted_user_phone, "field 'mTvAcceptedUserPhone'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mTvAuthorizeUser = Utils.findRequiredViewAsType(source, R.id.tv_authorize_user, "field 'mTvAuthorizeUser'", TextView.class);
    target.mTvCouponFrom = Utils.findRequiredViewAsType(source, R.id.tv_coupon_from, "field 'mTvCouponFrom'", TextView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    // The back button has no field and is bound only for its click method.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'clickBack'");
    view2131366029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
    view2131363318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    CouponPushDetailActivity target = this.target;
    // A second unbind finds target null and throws, so this binder must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the view tree; the activity must
    // not use any of these views afterwards.
    target.mRlToolbar = null;
    target.mTvTitle = null;
    target.mSvContent = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvUserMobile = null;
    target.mTvUserCoupon = null;
    target.mRcvUserCoupon = null;
    target.mTvCouponName = null;
    target.mTvCouponUseTip = null;
    target.mTvCouponMoney = null;
    target.mTvCouponUnit = null;
    target.mTvCouponCondition = null;
    target.mTvAcceptedStatus = null;
    target.mTvCouponType = null;
    target.mTvCouponQuota = null;
    target.mTvCouponOrder = null;
    target.mTvExpirationDate = null;
    target.mTvAuthorizeTime = null;
    target.mTvAcceptedUserName = null;
    target.mTvStudentData = null;
    target.mTvSignUpStatus = null;
    target.mTvAcceptedUserPhone = null;
    target.mTvSchool = null;
    target.mTvAuthorizeUser = null;
    target.mTvCouponFrom = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Listeners are detached from the saved views so those views no longer hold the anonymous
    // listeners, which reference the activity.
    view2131362538.setOnClickListener(null);
    view2131362538 = null;
    view2131366029.setOnClickListener(null);
    view2131366029 = null;
    view2131363318.setOnClickListener(null);
    view2131363318 = null;
  }
}
