/*
 * Connects the personal-page fragment's layout to that fragment: the constructor looks up views in
 * the inflated layout, stores typed references in the fragment's fields, and attaches click
 * listeners that call the fragment's click methods. The binding keeps its own reference to every
 * view that received a listener, so unbind can detach those listeners later. The constructor runs
 * once with the fragment and its root view, and unbind runs once when the views go away. A second
 * unbind fails because the target reference is already cleared. Several views route to the same
 * fragment method, so one action can start from more than one spot.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PersonalFragmentN_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bindings; non-null from construction until unbind, and unbind uses a
     * null value here to detect a repeated call.
     */
    private PersonalFragmentN target;
    /**
     * This and the following View fields exist only so unbind can remove the listeners set in the
     * constructor; each one is assigned exactly once in the constructor and cleared in unbind.
     */
    private View viewSignIn;
    private View viewMoney;
    private View viewNickName;
    private View viewInviteEarnMoney;
    private View viewTaskCenter;
    private View viewScan;
    private View viewMyMoney;
    private View viewStudentNumber;
    private View viewDynamic;
    private View viewDynamicClick;
    private View viewFans;
    private View viewFocus;
    private View viewCoupons;
    private View viewVip;
    private View viewLearnRecord;
    private View viewSubscriptionRecord;
    private View viewBoughtRecord;
    private View viewBrowserRecord;
    private View viewMyIntegral;
    private View viewMyResource;
    private View viewMyCollect;
    private View viewMyResume;
    private View viewMyJobHunting;
    private View viewMyProject;
    private View viewHelper;
    private View viewSaleService;
    private View viewSetting;

    /**
     * Every lookup uses the required-view helpers, which throw if the id is absent from source, so
     * a layout missing any of these ids fails here rather than later on a null field. The
     * description strings only feed those error messages.
     */
    public PersonalFragmentN_ViewBinding(final PersonalFragmentN target, View source) {
        this.target = target;
        // findRequiredViewAsType both finds the view and checks it is a NestedScrollView, so a
        // layout change to another container type fails at bind time.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", NestedScrollView.class);
        // Done in two steps because this view serves both a field and a click method:
        // findRequiredView gets the untyped view, castView checks its type for the field, and the
        // untyped reference is kept for unbind.
        View viewSignIn = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mTvSignIn' and method 'clickSignIn'");
        target.mTvSignIn = Utils.castView(viewSignIn, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
        this.viewSignIn = viewSignIn;
        // The debouncing listener drops rapid repeat taps while a click is being handled, so
        // clickSignIn is not fired twice by a double tap.
        viewSignIn.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickSignIn();
            }
        });
        // tv_money and personal_my_money both call clickMoney, so tapping the balance text or the
        // money row has the same effect.
        View viewMoney = Utils.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'clickMoney'");
        target.mTvMoney = Utils.castView(viewMoney, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        this.viewMoney = viewMoney;
        viewMoney.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickMoney();
            }
        });
        // Display-only views from here down to mTvVipTip get a field but no listener.
        target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
        // The nick name view has three bindings: the field, a click routed to clickDynamic, and a
        // long click to longClickUserName.
        View userName = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName', method 'clickDynamic', and method 'longClickUserName'");
        target.mTvNickName = Utils.castView(userName, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
        this.viewNickName = userName;
        userName.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickDynamic();
            }
        });
        // The fragment's boolean is returned as is; by Android's rules, true consumes the long
        // press so the click listener does not also fire when the finger lifts.
        userName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View v) {
                return target.longClickUserName();
            }
        });
        target.mTvAuthenticate = Utils.findRequiredViewAsType(source, R.id.tv_authenticate, "field 'mTvAuthenticate'", TextView.class);
        target.mIbLevelIcon = Utils.findRequiredViewAsType(source, R.id.ib_level_icon, "field 'mIbLevelIcon'", ImageButton.class);
        target.mTvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'mTvDynamic'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        // The two red-point markers are bound as plain View with no type check, so any view type
        // under these ids is accepted.
        target.mIvFansRedPoint = Utils.findRequiredView(source, R.id.tv_fans_red_point, "field 'mIvFansRedPoint'");
        target.mIvCouponRedPoint = Utils.findRequiredView(source, R.id.tv_coupon_red_point, "field 'mIvCouponRedPoint'");
        target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
        target.mIvVIcon = Utils.findRequiredViewAsType(source, R.id.iv_v_icon, "field 'mIvVIcon'", ImageView.class);
        target.mTvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'mTvVipType'", TextView.class);
        target.mTvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mTvVipTip'", TextView.class);
        // The invite and task-center rows are kept as plain View fields as well as click targets;
        // castView is not needed because the field type is View.
        View viewInviteEarnMoney = Utils.findRequiredView(source, R.id.personal_invite_earn_money, "field 'mPersonalInviteEarnMoney' and method 'clickInvite'");
        target.mPersonalInviteEarnMoney = viewInviteEarnMoney;
        this.viewInviteEarnMoney = viewInviteEarnMoney;
        viewInviteEarnMoney.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickInvite();
            }
        });
        View viewTaskCenter = Utils.findRequiredView(source, R.id.personal_task_center, "field 'mPersonalTaskCenter' and method 'clickTask'");
        target.mPersonalTaskCenter = viewTaskCenter;
        this.viewTaskCenter = viewTaskCenter;
        viewTaskCenter.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickTask();
            }
        });
        // From here on, views are bound only to methods: the fragment gets no field for them and
        // only this binding keeps a reference.
        View viewScan = Utils.findRequiredView(source, R.id.personal_scan_rl, "method 'clickScan'");
        this.viewScan = viewScan;
        viewScan.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickScan();
            }
        });
        View viewMyMoney = Utils.findRequiredView(source, R.id.personal_my_money, "method 'clickMoney'");
        this.viewMyMoney = viewMyMoney;
        viewMyMoney.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickMoney();
            }
        });
        View viewStudentNumber = Utils.findRequiredView(source, R.id.student_number_ll, "method 'clickStudentNumber'");
        this.viewStudentNumber = viewStudentNumber;
        viewStudentNumber.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickStudentNumber();
            }
        });
        // Three views call clickDynamic: the nick name above, this dynamic row, and the v_click
        // view next.
        View viewDynamic = Utils.findRequiredView(source, R.id.personal_dynamic_rl, "method 'clickDynamic'");
        this.viewDynamic = viewDynamic;
        viewDynamic.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickDynamic();
            }
        });
        View viewDynamicClick = Utils.findRequiredView(source, R.id.v_click, "method 'clickDynamic'");
        this.viewDynamicClick = viewDynamicClick;
        viewDynamicClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickDynamic();
            }
        });
        View viewFans = Utils.findRequiredView(source, R.id.personal_fans_rl, "method 'clickFans'");
        this.viewFans = viewFans;
        viewFans.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickFans();
            }
        });
        View viewFocus = Utils.findRequiredView(source, R.id.personal_focus_rl, "method 'clickFocus'");
        this.viewFocus = viewFocus;
        viewFocus.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickFocus();
            }
        });
        View viewCoupons = Utils.findRequiredView(source, R.id.personal_coupon_rl, "method 'clickCoupons'");
        this.viewCoupons = viewCoupons;
        viewCoupons.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickCoupons();
            }
        });
        View viewVip = Utils.findRequiredView(source, R.id.vip_ref, "method 'clickVip'");
        this.viewVip = viewVip;
        viewVip.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickVip();
            }
        });
        View viewLearnRecord = Utils.findRequiredView(source, R.id.learn_record_ll, "method 'clickLearnRecord'");
        this.viewLearnRecord = viewLearnRecord;
        viewLearnRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickLearnRecord();
            }
        });
        View viewSubscriptionRecord = Utils.findRequiredView(source, R.id.subscription_record_ll, "method 'clickSubscriptionRecord'");
        this.viewSubscriptionRecord = viewSubscriptionRecord;
        viewSubscriptionRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickSubscriptionRecord();
            }
        });
        View viewBoughtRecord = Utils.findRequiredView(source, R.id.bought_record_ll, "method 'clickBoughtRecord'");
        this.viewBoughtRecord = viewBoughtRecord;
        viewBoughtRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickBoughtRecord();
            }
        });
        View viewBrowserRecord = Utils.findRequiredView(source, R.id.browser_record_ll, "method 'clickBrowserRecord'");
        this.viewBrowserRecord = viewBrowserRecord;
        viewBrowserRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickBrowserRecord();
            }
        });
        View viewMyIntegral = Utils.findRequiredView(source, R.id.personal_my_integral, "method 'clickMyIntegral'");
        this.viewMyIntegral = viewMyIntegral;
        viewMyIntegral.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickMyIntegral();
            }
        });
        View viewMyResource = Utils.findRequiredView(source, R.id.personal_my_resource, "method 'clickMyResource'");
        this.viewMyResource = viewMyResource;
        viewMyResource.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickMyResource();
            }
        });
        View viewMyCollect = Utils.findRequiredView(source, R.id.personal_my_collect, "method 'clickMyCollect'");
        this.viewMyCollect = viewMyCollect;
        viewMyCollect.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickMyCollect();
            }
        });
        View viewMyResume = Utils.findRequiredView(source, R.id.personal_my_resume, "method 'clickMyResume'");
        this.viewMyResume = viewMyResume;
        viewMyResume.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickMyResume();
            }
        });
        View viewMyJobHunting = Utils.findRequiredView(source, R.id.personal_my_job_hunting, "method 'clickMyJobHunting'");
        this.viewMyJobHunting = viewMyJobHunting;
        viewMyJobHunting.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickMyJobHunting();
            }
        });
        View viewMyProject = Utils.findRequiredView(source, R.id.personal_my_project, "method 'clickMyProject'");
        this.viewMyProject = viewMyProject;
        viewMyProject.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickMyProject();
            }
        });
        View viewHelper = Utils.findRequiredView(source, R.id.personal_helper_rl, "method 'clickHelper'");
        this.viewHelper = viewHelper;
        viewHelper.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickHelper();
            }
        });
        View viewSaleService = Utils.findRequiredView(source, R.id.sales_service_center, "method 'clickSaleService'");
        this.viewSaleService = viewSaleService;
        viewSaleService.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickSaleService();
            }
        });
        // Settings is the last listener set; unbind clears the same views in the same order.
        View viewSetting = Utils.findRequiredView(source, R.id.rl_setting, "method 'clickSetting'");
        this.viewSetting = viewSetting;
        viewSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickSetting();
            }
        });
    }

    /**
     * Clears fragment fields first, then detaches each listener before dropping the stored view,
     * so the views no longer hold the anonymous listeners, which reference the fragment.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        PersonalFragmentN target = this.target;
        // A second unbind call lands here, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the per-field clearing so the binding is marked cleared.
        this.target = null;
        // Only fields the constructor set on the fragment are cleared here; method-only views such
        // as scan or settings have no fragment field.
        target.mRootView = null;
        target.mTvSignIn = null;
        target.mTvMoney = null;
        target.mIvHeadImg = null;
        target.mTvNickName = null;
        target.mTvAuthenticate = null;
        target.mIbLevelIcon = null;
        target.mTvDynamic = null;
        target.mTvFans = null;
        target.mIvFansRedPoint = null;
        target.mIvCouponRedPoint = null;
        target.mTvFocus = null;
        target.mTvCoupon = null;
        target.mIvVipIcon = null;
        target.mIvVIcon = null;
        target.mTvVipType = null;
        target.mTvVipTip = null;
        target.mPersonalInviteEarnMoney = null;
        target.mPersonalTaskCenter = null;
        this.viewSignIn.setOnClickListener(null);
        this.viewSignIn = null;
        this.viewMoney.setOnClickListener(null);
        this.viewMoney = null;
        // The nick name view is the only one with two listeners, so both the click and long-click
        // listeners are removed.
        this.viewNickName.setOnClickListener(null);
        this.viewNickName.setOnLongClickListener(null);
        this.viewNickName = null;
        this.viewInviteEarnMoney.setOnClickListener(null);
        this.viewInviteEarnMoney = null;
        this.viewTaskCenter.setOnClickListener(null);
        this.viewTaskCenter = null;
        this.viewScan.setOnClickListener(null);
        this.viewScan = null;
        this.viewMyMoney.setOnClickListener(null);
        this.viewMyMoney = null;
        this.viewStudentNumber.setOnClickListener(null);
        this.viewStudentNumber = null;
        this.viewDynamic.setOnClickListener(null);
        this.viewDynamic = null;
        this.viewDynamicClick.setOnClickListener(null);
        this.viewDynamicClick = null;
        this.viewFans.setOnClickListener(null);
        this.viewFans = null;
        this.viewFocus.setOnClickListener(null);
        this.viewFocus = null;
        this.viewCoupons.setOnClickListener(null);
        this.viewCoupons = null;
        this.viewVip.setOnClickListener(null);
        this.viewVip = null;
        this.viewLearnRecord.setOnClickListener(null);
        this.viewLearnRecord = null;
        this.viewSubscriptionRecord.setOnClickListener(null);
        this.viewSubscriptionRecord = null;
        this.viewBoughtRecord.setOnClickListener(null);
        this.viewBoughtRecord = null;
        this.viewBrowserRecord.setOnClickListener(null);
        this.viewBrowserRecord = null;
        this.viewMyIntegral.setOnClickListener(null);
        this.viewMyIntegral = null;
        this.viewMyResource.setOnClickListener(null);
        this.viewMyResource = null;
        this.viewMyCollect.setOnClickListener(null);
        this.viewMyCollect = null;
        this.viewMyResume.setOnClickListener(null);
        this.viewMyResume = null;
        this.viewMyJobHunting.setOnClickListener(null);
        this.viewMyJobHunting = null;
        this.viewMyProject.setOnClickListener(null);
        this.viewMyProject = null;
        this.viewHelper.setOnClickListener(null);
        this.viewHelper = null;
        this.viewSaleService.setOnClickListener(null);
        this.viewSaleService = null;
        this.viewSetting.setOnClickListener(null);
        this.viewSetting = null;
    }
}
