/*
 * Connects BuyActivity to its layout. The constructor looks up each required view in source,
 * stores it in the activity's matching field, and attaches listeners that forward clicks and
 * checked changes to the activity's handler methods. Views that carry a listener are also kept in
 * this object's own fields so that unbind can detach them later. Lookups run top to bottom. If one
 * throws, the fields after it stay unset. unbind reverses the work: it clears the activity's view
 * fields and removes every listener, and it may be called only once per binding.
 */
package com.belvelix.cgxueba.view.buy.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class BuyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how unbind detects that
     * it has already run.
     */
    private BuyActivity target;

    /**
     * This field and the eight below hold only the views that received listeners; they exist so
     * unbind can remove those listeners, not for use elsewhere.
     */
    private View notificationVipView;
    private View couponChoiceView;
    private View coinRechargeView;
    private View wayCoinView;
    private View wayWechatView;
    private View wayAliView;
    private View backView;
    private View notificationEarnMoneyView;
    private View payView;

    /**
     * Each lookup throws if its id is missing from source or, for the typed variants, if the view
     * has another class, so a layout mismatch fails here at bind time rather than at first use;
     * the quoted text only labels the error message.
     */
    public BuyActivity_ViewBinding(final BuyActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlNotificationRoot = Utils.findRequiredViewAsType(source, R.id.ll_notification_root, "field 'mLlNotificationRoot'", LinearLayout.class);
        // The view is fetched untyped first because it serves two roles: castView assigns it to
        // the activity field, and the same reference gets the click listener and is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_notification_vip, "field 'mLlNotificationVip' and method 'clickNotification'");
        target.mLlNotificationVip = Utils.castView(view, R.id.ll_notification_vip, "field 'mLlNotificationVip'", RelativeLayout.class);
        notificationVipView = view;
        // The anonymous listener captures target, so this view keeps the activity reachable until
        // unbind sets the listener to null; the debouncing base class drops rapid repeat taps, so
        // clickNotification runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickNotification();
            }
        });
        target.mTvNotificationVipTip = Utils.findRequiredViewAsType(source, R.id.tv_notification_vip_tip, "field 'mTvNotificationVipTip'", TextView.class);
        target.mTvNotificationEarnMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_notification_earn_money_tip, "field 'mTvNotificationEarnMoneyTip'", TextView.class);
        target.mRlCourseInfoRoot = Utils.findRequiredViewAsType(source, R.id.rl_course_info_root, "field 'mRlCourseInfoRoot'", RelativeLayout.class);
        target.mIvCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'mIvCourseImg'", ImageView.class);
        target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
        target.mTvCourseRmb = Utils.findRequiredViewAsType(source, R.id.tv_course_rmb, "field 'mTvCourseRmb'", TextView.class);
        target.mTvCourseCoin = Utils.findRequiredViewAsType(source, R.id.tv_course_coin, "field 'mTvCourseCoin'", TextView.class);
        target.mRlVipInfoRoot = Utils.findRequiredViewAsType(source, R.id.rl_vip_info_root, "field 'mRlVipInfoRoot'", RelativeLayout.class);
        target.mIvVipUserHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_vip_user_head_img, "field 'mIvVipUserHeadImg'", ImageView.class);
        target.mTvVipRmb = Utils.findRequiredViewAsType(source, R.id.tv_vip_rmb, "field 'mTvVipRmb'", TextView.class);
        target.mTvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'mTvVipDiscount'", TextView.class);
        target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mTvVipTime'", TextView.class);
        target.mRlResourceInfoRoot = Utils.findRequiredViewAsType(source, R.id.rl_resource_info_root, "field 'mRlResourceInfoRoot'", RelativeLayout.class);
        target.mIvResourceUserHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_resource_user_head_img, "field 'mIvResourceUserHeadImg'", ImageView.class);
        target.mIvResourceImg = Utils.findRequiredViewAsType(source, R.id.iv_resource_img, "field 'mIvResourceImg'", ImageView.class);
        target.mTvResourceUserName = Utils.findRequiredViewAsType(source, R.id.tv_resource_user_name, "field 'mTvResourceUserName'", TextView.class);
        target.mTvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'mTvResourceName'", TextView.class);
        target.mTvResourceSize = Utils.findRequiredViewAsType(source, R.id.tv_resource_size, "field 'mTvResourceSize'", TextView.class);
        target.mTvResourceRmb = Utils.findRequiredViewAsType(source, R.id.tv_resource_rmb, "field 'mTvResourceRmb'", TextView.class);
        target.mTvResourceCoin = Utils.findRequiredViewAsType(source, R.id.tv_resource_coin, "field 'mTvResourceCoin'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        // castView checks for the project's CustomRichTextView here rather than TextView, so a
        // plain TextView at this id would throw.
        view = Utils.findRequiredView(source, R.id.tv_coupon_choice, "field 'mTvCouponChoice' and method 'clickChooseCoupon'");
        target.mTvCouponChoice = Utils.castView(view, R.id.tv_coupon_choice, "field 'mTvCouponChoice'", CustomRichTextView.class);
        couponChoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickChooseCoupon();
            }
        });
        target.mTvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'mTvTotalCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_coin_recharge, "field 'mTvCoinRecharge' and method 'rechargeCoin'");
        target.mTvCoinRecharge = Utils.castView(view, R.id.tv_coin_recharge, "field 'mTvCoinRecharge'", TextView.class);
        coinRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rechargeCoin();
            }
        });
        target.mTvCoinNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_coin_not_enough, "field 'mTvCoinNotEnough'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb_way_coin, "field 'mRbWayCoin' and method 'changeWayCoin'");
        target.mRbWayCoin = Utils.castView(view, R.id.rb_way_coin, "field 'mRbWayCoin'", RadioButton.class);
        // The payment-way radio buttons get a checked-change listener instead of a click listener,
        // reached through a CompoundButton cast; the handler is called on unchecking as well as
        // checking, so changeWayCoin must look at isChecked to tell the two apart.
        wayCoinView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.changeWayCoin(buttonView, isChecked);
            }
        });
        // Same wiring as the coin button; this listener reports only this button's own state
        // changes, with isChecked false when it is cleared.
        view = Utils.findRequiredView(source, R.id.rb_way_wechat, "field 'mRbWayWechat' and method 'changeWayWechat'");
        target.mRbWayWechat = Utils.castView(view, R.id.rb_way_wechat, "field 'mRbWayWechat'", RadioButton.class);
        wayWechatView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.changeWayWechat(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_way_ali, "field 'mRbWayAli' and method 'changeWayAli'");
        target.mRbWayAli = Utils.castView(view, R.id.rb_way_ali, "field 'mRbWayAli'", RadioButton.class);
        wayAliView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.changeWayAli(buttonView, isChecked);
            }
        });
        // mRcvTip is only assigned here; its layout manager and adapter are left to the activity.
        target.mRcvTip = Utils.findRequiredViewAsType(source, R.id.rcv_tip, "field 'mRcvTip'", RecyclerView.class);
        target.mTvPayMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_unit, "field 'mTvPayMoneyUnit'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'mTvDiscountMoney'", TextView.class);
        target.mTvActuallyPayMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_actually_pay_money_unit, "field 'mTvActuallyPayMoneyUnit'", TextView.class);
        target.mTvActuallyPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_actually_pay_money, "field 'mTvActuallyPayMoney'", TextView.class);
        target.mTvActuallyDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_actually_discount_money, "field 'mTvActuallyDiscountMoney'", TextView.class);
        target.mTvActuallyDiscountMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_actually_discount_money_unit, "field 'mTvActuallyDiscountMoneyUnit'", TextView.class);
        target.mTvActuallyDiscountMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_actually_discount_money_title, "field 'mTvActuallyDiscountMoneyTitle'", TextView.class);
        // tv_back, tv_notification_earn_money and tv_pay have no field on the activity, so only
        // the listener is attached and the view is kept in backView and its siblings purely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notification_earn_money, "method 'clickNotificationEarnMoney'");
        notificationEarnMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickNotificationEarnMoney();
            }
        });
        // clickPay goes through the same debouncing listener, so a quick double tap on this button
        // calls it once.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'clickPay'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickPay();
            }
        });
    }

    /**
     * Reads target into a local before clearing the field so the rest of the method still works on
     * it; a second call finds null and throws IllegalStateException instead of silently doing
     * nothing.
     */
    @Override
    public void unbind() {
        BuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block every view field on the activity is null, so activity code that runs
        // after unbind must not dereference them without a check.
        target.mTvTitle = null;
        target.mLlNotificationRoot = null;
        target.mLlNotificationVip = null;
        target.mTvNotificationVipTip = null;
        target.mTvNotificationEarnMoneyTip = null;
        target.mRlCourseInfoRoot = null;
        target.mIvCourseImg = null;
        target.mTvCourseTitle = null;
        target.mTvCourseRmb = null;
        target.mTvCourseCoin = null;
        target.mRlVipInfoRoot = null;
        target.mIvVipUserHeadImg = null;
        target.mTvVipRmb = null;
        target.mTvVipDiscount = null;
        target.mTvVipTime = null;
        target.mRlResourceInfoRoot = null;
        target.mIvResourceUserHeadImg = null;
        target.mIvResourceImg = null;
        target.mTvResourceUserName = null;
        target.mTvResourceName = null;
        target.mTvResourceSize = null;
        target.mTvResourceRmb = null;
        target.mTvResourceCoin = null;
        target.mTvCoupon = null;
        target.mTvCouponChoice = null;
        target.mTvTotalCoin = null;
        target.mTvCoinRecharge = null;
        target.mTvCoinNotEnough = null;
        target.mRbWayCoin = null;
        target.mRbWayWechat = null;
        target.mRbWayAli = null;
        target.mRcvTip = null;
        target.mTvPayMoneyUnit = null;
        target.mTvPayMoney = null;
        target.mTvDiscountMoney = null;
        target.mTvActuallyPayMoneyUnit = null;
        target.mTvActuallyPayMoney = null;
        target.mTvActuallyDiscountMoney = null;
        target.mTvActuallyDiscountMoneyUnit = null;
        target.mTvActuallyDiscountMoneyTitle = null;

        // Removing each listener breaks the reference from the view back to the activity held by
        // the anonymous listener; the three radio buttons are cast again because their listener is
        // an OnCheckedChangeListener rather than a click listener.
        notificationVipView.setOnClickListener(null);
        notificationVipView = null;
        couponChoiceView.setOnClickListener(null);
        couponChoiceView = null;
        coinRechargeView.setOnClickListener(null);
        coinRechargeView = null;
        ((CompoundButton) wayCoinView).setOnCheckedChangeListener(null);
        wayCoinView = null;
        ((CompoundButton) wayWechatView).setOnCheckedChangeListener(null);
        wayWechatView = null;
        ((CompoundButton) wayAliView).setOnCheckedChangeListener(null);
        wayAliView = null;
        backView.setOnClickListener(null);
        backView = null;
        notificationEarnMoneyView.setOnClickListener(null);
        notificationEarnMoneyView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
