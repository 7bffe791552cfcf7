/*
 * Shows the details of one pushed coupon event: the recipient header, a collapsible list of their
 * coupons, the coupon terms and the accepting student's data. A CouponAdvertisementPresenter
 * created in initComponents drives the screen. It calls back through the AdvertisementView methods
 * to toggle the net-error and no-result layers, and it hands a CouponAdvertisementDetails to
 * showAdvertisement, which fills the bound views. The presenter also fills the coupon list through
 * setupRecyclerView, and its checkEmpty result decides whether a tap on the list header toggles
 * the list. The list's full height is cached in userCouponHeight on the first toggle and reused to
 * animate between 0 and that height.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.view.coupon.AdvertisementView;

import app.coupon2.CouponViewBinder;

import app.util2.AnimatorUtils;
import app.util2.Dialogs;

import app.image.ImageLoader;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.CouponAdvertisementDetails;

import coupon2.CouponAdvertisementPresenter;

import app.util.ListUtils;

/**
 * 优惠活动详情界面
 */
public class CouponPushDetailActivity extends BaseActivity implements AdvertisementView {

    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.iv_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView mTvUserMobile;
    @BindView(R.id.tv_user_coupon)
    TextView mTvUserCoupon;
    @BindView(R.id.rcv_user_coupon)
    RecyclerView mRcvUserCoupon;

    @BindView(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R.id.tv_coupon_use_tip)
    TextView mTvCouponUseTip;
    @BindView(R.id.tv_coupon_money)
    TextView mTvCouponMoney;
    @BindView(R.id.tv_coupon_unit)
    TextView mTvCouponUnit;
    @BindView(R.id.tv_coupon_condition)
    TextView mTvCouponCondition;
    @BindView(R.id.tv_accepted_status)
    CustomRichTextView mTvAcceptedStatus;
    @BindView(R.id.tv_coupon_type)
    TextView mTvCouponType;
    @BindView(R.id.tv_coupon_quota)
    TextView mTvCouponQuota;
    @BindView(R.id.tv_coupon_order)
    TextView mTvCouponOrder;
    @BindView(R.id.tv_expiration_date)
    TextView mTvExpirationDate;
    @BindView(R.id.tv_authorize_time)
    TextView mTvAuthorizeTime;
    @BindView(R.id.tv_accepted_user_name)
    TextView mTvAcceptedUserName;
    @BindView(R.id.tv_student_data)
    TextView mTvStudentData;
    @BindView(R.id.tv_sign_up_status)
    CustomRichTextView mTvSignUpStatus;
    @BindView(R.id.tv_accepted_user_phone)
    TextView mTvAcceptedUserPhone;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_authorize_user)
    TextView mTvAuthorizeUser;
    @BindView(R.id.tv_coupon_from)
    TextView mTvCouponFrom;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    /**
     * Refers to the same object as the inherited presenter field, since both are set in
     * initComponents; it is kept typed so setupRecyclerView, checkEmpty and onPrepare can be
     * called without a cast.
     */
    private CouponAdvertisementPresenter advertisementPresenter;

    /**
     * Puts the event id in the intent under the "userCouponEventId" extra, then hands the launch
     * to startActivitySafely.
     */
    public static void start(Context context, int userCouponEventId) {
        Intent i = new Intent(context, CouponPushDetailActivity.class);
        i.putExtra("userCouponEventId", userCouponEventId);
        startActivitySafely(context, i);
    }

    @Override
    protected void initComponents() {
        // The chained assignment makes the base class's presenter and the typed field one
        // instance; the click handlers and showAdvertisement all dereference
        // advertisementPresenter.
        presenter = advertisementPresenter = new CouponAdvertisementPresenter(this);
    }


    @Override
    protected void bindEvents() {
        // Toolbar colour and title are set from resource ids here, while the layout itself comes
        // from getLayoutId.
        mRlToolbar.setBackgroundColor(ContextCompat.getColor(activity, 2131100097));
        mTvTitle.setText(2131820887);

    }
    @Override
    protected void initData() {

    }
    @Override
    protected int getLayoutId() {
        return 2131558457;
    }


    @OnClick(R.id.iv_toolbar_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        // Returns early whenever helper reports this key as throttled, so taps it rejects do not
        // call onPrepare again.
        if (helper.isThrottledByKey("clickNetErrorRefresh"))
            return;

        advertisementPresenter.onPrepare();
    }

    @Override
    public void setNoResultVisibility(int dy) {
        mRlNoResult.setVisibility(dy);
    }

    /**
     * Full expanded height of mRcvUserCoupon in pixels; 0 means it is not yet known, and once
     * non-zero it is reused for every later toggle even if the list contents change.
     */
    private int userCouponHeight;

    @OnClick(R.id.tv_user_coupon)
    public void clickUserCoupon() {
        if (helper.isThrottledByKey("clickUserCoupon"))
            return;

        // The toggle runs only when checkEmpty returns true; otherwise the tap has no effect here.
        if (advertisementPresenter.checkEmpty())
            toggleUserCoupon();
    }

    /**
     * Expands or collapses the coupon list by animating its height between 0 and userCouponHeight,
     * with 200 passed as the duration argument to AnimatorUtils.animateHeight.
     */
    private void toggleUserCoupon() {
        if (userCouponHeight == 0) {
            // The first attempt reads the laid-out height, which is 0 if the list has not been
            // laid out, for example while it is GONE.
            userCouponHeight = mRcvUserCoupon.getHeight();
            if (userCouponHeight == 0) {
                // 取不到高度时，手动量一下高度
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // UNSPECIFIED in both directions lets the list report its natural height, not one
                // limited by a parent.
                mRcvUserCoupon.measure(w, h);
                userCouponHeight = mRcvUserCoupon.getMeasuredHeight();
            }
        }

        // Both attempts gave 0, so no animation starts and nothing is cached, and the next tap
        // tries to measure again.
        if (userCouponHeight == 0) {
            showShortToast("获取高度失败");
            return;
        }

        // Visible means expanded. The list shrinks from userCouponHeight to 0 and is marked GONE
        // only at the end, so it stays drawn while it shrinks.
        if (mRcvUserCoupon.getVisibility() == View.VISIBLE) {
            AnimatorUtils.animateHeight(mRcvUserCoupon, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After GONE the next tap takes the expand branch; the trailing drawable is
                    // swapped to a different resource to reflect the new state.
                    mRcvUserCoupon.setVisibility(View.GONE);
                    mTvUserCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131623970, 0);
                }
            }, userCouponHeight, 0);
        } else {
            AnimatorUtils.animateHeight(mRcvUserCoupon, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The list is made visible at the start so the growth from 0 is drawn; if it
                    // were set only at the end, nothing would show until the animation finished.
                    mRcvUserCoupon.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mTvUserCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131624011, 0);
                }
            }, 0, userCouponHeight);
        }
    }

    @Override
    public void setNetErrorVisibility(int position) {
        mRlNetError.setVisibility(position);
    }

    @Override
    public void showAdvertisement(CouponAdvertisementDetails data) {
        // Content is shown as soon as data arrives; the error and empty layers are left to the
        // presenter's own visibility calls.
        mSvContent.setVisibility(View.VISIBLE);
        ImageLoader.loadRoundedUrl(activity, mIvUserHead, data.getHeadImageUrl());
        mTvUserName.setText(data.getNickname());
        mTvUserMobile.setText(getString(2131821469, data.getMobileNo()));

        mRcvUserCoupon.setLayoutManager(new LinearLayoutManager(activity));
        mRcvUserCoupon.addItemDecoration(new DividerDecoration.Builder(activity).setColorRes(2131099780)
                .setHeightRes(2131165329).build());
        mRcvUserCoupon.setNestedScrollingEnabled(false); // 禁用滑动事件冲突
        // With the layout manager and divider set above, the presenter takes over the list's
        // contents.
        advertisementPresenter.setupRecyclerView(mRcvUserCoupon);

        // The remark gets a middle-dot prefix; a null remark comes out of String.format as the
        // text "null".
        mTvCouponUseTip.setText(String.format("· %s", data.getRemark()));

        // CouponViewBinder fills the name, amount, unit and condition views from the same type,
        // value and precondition fields that the quota text below uses.
        CouponViewBinder.bindCoupon(activity, mTvCouponName, mTvCouponMoney, mTvCouponUnit, mTvCouponCondition,
                data.getCouponName(), data.getType(), data.getValue(), data.getPreconditionValue());
        mTvAcceptedStatus.appendText(data.isHadAccepted() ? "已领取" : "未领取", ContextCompat.getColor(activity, 2131099842));
        mTvCouponType.setText(getString(2131820839, data.getCouponName()));
        // 按优惠券类型标志位显示额度说明
        if ((data.getType() & 0x10000) > 0) {
            if (data.getPreconditionValue() > 0)
                mTvCouponQuota.setText(getString(2131820835, data.getPreconditionValue(), data.getValue()));
            else
                mTvCouponQuota.setText(getString(2131820832, data.getValue()));
        } else if ((data.getType() & 0x20000) > 0) {
            if (data.getPreconditionValue() > 0)
                mTvCouponQuota.setText(getString(2131820834, data.getPreconditionValue(), data.getValue()));
            else
                mTvCouponQuota.setText(getString(2131820831, data.getValue()));
        } else if ((data.getType() & 0x40000) > 0) {
            if (data.getPreconditionValue() > 0)
                mTvCouponQuota.setText(getString(2131820836, data.getPreconditionValue(), data.getValue()));
            else
                mTvCouponQuota.setText(getString(2131820837, data.getValue()));
        } else if ((data.getType() & 0x80000) > 0) {
            // The 0x80000 branch and the fallback ignore value and precondition and set a fixed
            // string resource.
            mTvCouponQuota.setText(2131820833);
        } else // 其他
            mTvCouponQuota.setText(2131820838);

        // TextUtils.isEmpty treats null like an empty string, so a missing coupon number falls
        // back to the format that takes no argument.
        if (TextUtils.isEmpty(data.getCouponNo())) {
            mTvCouponOrder.setText(getString(2131820829));
        } else {
            mTvCouponOrder.setText(getString(2131820828, data.getCouponNo()));
        }

        // The validity range needs both days; if either is null or empty, the no-range string is
        // used instead.
        if (TextUtils.isEmpty(data.getStartDay()) || TextUtils.isEmpty(data.getEndDay())) {
            mTvExpirationDate.setText(getString(2131820990));
        } else {
            mTvExpirationDate.setText(getString(2131820989, data.getStartDay(), data.getEndDay()));
        }

        if (TextUtils.isEmpty(data.getStartTime())) {
            mTvAuthorizeTime.setText(getString(2131820660));
        } else {
            mTvAuthorizeTime.setText(getString(2131820659, data.getStartTime()));
        }

        mTvAcceptedUserName.setText(getString(2131821803, data.getNickname()));
        // Student info may be null; in that case the student line uses a default resource and the
        // sign-up status shows "未报到".
        if (data.getStudentsClasssInfo() != null) {
            mTvStudentData.setText(getString(2131821697, data.getStudentsClasssInfo().getUserName()));
            // With one class, the status shows the school name, a dash and that class's study
            // state. With several, it shows the school name and a dash followed by clickable text
            // that opens the class list. An empty or null list gives the same status as missing
            // student info.
            if (ListUtils.isNotEmpty(data.getStudentsClasssInfo().getClasssInfoList())) {
                if (data.getStudentsClasssInfo().getClasssInfoList().size() == 1)
                    mTvSignUpStatus.setText(getString(2131821672,
                            data.getStudentsClasssInfo().getSchoolName() + "-"
                                    + data.getStudentsClasssInfo().getClasssInfoList().get(0).getStudyState()));
                else {
                    mTvSignUpStatus.setText(getString(2131821672,
                            data.getStudentsClasssInfo().getSchoolName() + "-"));
                    // The click handler captures this data object and passes its student info to
                    // openStudentClasses.
                    mTvSignUpStatus.appendClickableText(getString(2131820758),
                            ContextCompat.getColor(activity, 2131099716), () -> openStudentClasses(data));
                }
            } else
                mTvSignUpStatus.setText(getString(2131821672, "未报到"));
        } else {
            mTvStudentData.setText(2131821698);
            mTvSignUpStatus.setText(getString(2131821672, "未报到"));
        }
        // The accepted-user section repeats the mobile number and nickname already shown in the
        // recipient header.
        mTvAcceptedUserPhone.setText(getString(2131821805, data.getMobileNo()));
        mTvSchool.setText(getString(2131821633, data.getSchoolName()));
        mTvAuthorizeUser.setText(getString(2131820661, data.getDistributeUserName()));
        mTvCouponFrom.setText(getString(2131820827, data.getWayName()));
    }

    /**
     * Opens the class list dialog for the student info; it is reached only through the clickable
     * text, which is added only when the list has more than one class.
     */
    private void openStudentClasses(CouponAdvertisementDetails data) {
        Dialogs.showClassList(activity, data.getStudentsClasssInfo());
    }

}
