/*
 * Payment screen shared by three kinds of purchase, a course, a resource or a vip plan, each
 * opened by its own static start method after a login check. The activity only draws state:
 * initComponents builds a BuyCouponPresenter, which decides prices, coupons and payment and calls
 * back through the BuyView methods here to fill the item card, amounts, balance and coupon text.
 * The coin, Ali and Wechat radio buttons are kept mutually exclusive by their check handlers, each
 * of which asks the presenter to redraw the price, and clickPay routes to the presenter by
 * whichever is checked.
 */
package com.belvelix.cgxueba.view.buy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.buy.bean.BuyCourseInfo;
import com.belvelix.cgxueba.view.buy.bean.BuyResourceInfo;
import com.belvelix.cgxueba.view.buy.bean.BuyVipInfo;
import com.belvelix.cgxueba.view.vip.view.VipActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.buy.coupon.BuyCouponPresenter;

import app.buy.view.BuyView;

import app.image.ImageLoader;

import app.session.UserSession;

import app.util2.UrlRouter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

public class BuyActivity extends BaseActivity implements BuyView {
    @BindView(R.id.rbWayAli)
    RadioButton mRbWayAli;
    @BindView(R.id.rbWayWechat)
    RadioButton mRbWayWechat;
    @BindView(R.id.tvPayMoney)
    TextView mTvPayMoney;
    @BindView(R.id.tvPayMoneyUnit)
    TextView mTvPayMoneyUnit;
    @BindView(R.id.tvDiscountMoney)
    TextView mTvDiscountMoney;
    @BindView(R.id.tvActuallyPayMoney)
    TextView mTvActuallyPayMoney;
    @BindView(R.id.tvActuallyPayMoneyUnit)
    TextView mTvActuallyPayMoneyUnit;
    @BindView(R.id.tvActuallyDiscountMoneyTitle)
    TextView mTvActuallyDiscountMoneyTitle;
    @BindView(R.id.tvActuallyDiscountMoneyUnit)
    TextView mTvActuallyDiscountMoneyUnit;
    @BindView(R.id.tvActuallyDiscountMoney)
    TextView mTvActuallyDiscountMoney;
    @BindView(R.id.ivCourseImg)
    ImageView mIvCourseImg;
    @BindView(R.id.tvCourseTitle)
    TextView mTvCourseTitle;
    @BindView(R.id.tvCourseCoin)
    TextView mTvCourseCoin;
    @BindView(R.id.tvCourseRmb)
    TextView mTvCourseRmb;
    @BindView(R.id.rlCourseInfoRoot)
    RelativeLayout mRlCourseInfoRoot;
    @BindView(R.id.tvCoupon)
    TextView mTvCoupon;
    @BindView(R.id.tvCouponChoice)
    CustomRichTextView mTvCouponChoice;
    @BindView(R.id.ivResourceImg)
    ImageView mIvResourceImg;
    @BindView(R.id.tvResourceName)
    TextView mTvResourceName;
    @BindView(R.id.tvResourceSize)
    TextView mTvResourceSize;
    @BindView(R.id.tvResourceUserName)
    TextView mTvResourceUserName;
    @BindView(R.id.ivResourceUserHeadImg)
    ImageView mIvResourceUserHeadImg;
    @BindView(R.id.rlResourceInfoRoot)
    RelativeLayout mRlResourceInfoRoot;
    @BindView(R.id.tvTotalCoin)
    TextView mTvTotalCoin;
    @BindView(R.id.rbWayCoin)
    RadioButton mRbWayCoin;
    private BuyCouponPresenter mPresenter;
    @BindView(R.id.tvCoinRecharge)
    TextView mTvCoinRecharge;
    @BindView(R.id.tvResourceCoin)
    TextView mTvResourceCoin;
    @BindView(R.id.tvResourceRmb)
    TextView mTvResourceRmb;
    @BindView(R.id.rcvTip)
    RecyclerView mRcvTip;
    @BindView(R.id.rlVipInfoRoot)
    RelativeLayout mRlVipInfoRoot;
    @BindView(R.id.tvVipRmb)
    TextView mTvVipRmb;
    @BindView(R.id.tvVipDiscount)
    TextView mTvVipDiscount;
    @BindView(R.id.tvVipTime)
    TextView mTvVipTime;
    @BindView(R.id.ivVipUserHeadImg)
    ImageView mIvVipUserHeadImg;
    @BindView(R.id.llNotificationRoot)
    LinearLayout mLlNotificationRoot;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvCoinNotEnough)
    TextView mTvCoinNotEnough;
    @BindView(R.id.llNotificationVip)
    RelativeLayout mLlNotificationVip;
    @BindView(R.id.tvNotificationEarnMoneyTip)
    TextView mTvNotificationEarnMoneyTip;
    @BindView(R.id.tvNotificationVipTip)
    TextView mTvNotificationVipTip;

    /**
     * Does nothing when UrlRouter.requireLogin returns true. All three start methods use the same
     * extra key "data", so only the runtime type of the value tells a vip, course or resource
     * purchase apart.
     */
    public static void startVip(Context context, BuyVipInfo buyVipInfo) {
        if (UrlRouter.requireLogin(context))
            return;
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("data", buyVipInfo);
        startActivitySafely(context, intent);

    }

    public static void startCourse(Context context, BuyCourseInfo buyCourseInfo) {
        if (UrlRouter.requireLogin(context))
            return;
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("data", buyCourseInfo);
        startActivitySafely(context, intent);

    }

    public static void startResource(Context context, BuyResourceInfo buyResourceInfo) {
        if (UrlRouter.requireLogin(context))
            return;
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("data", buyResourceInfo);
        startActivitySafely(context, intent);
    }

    // Gives the earn-money tip the same height as the vip tip beside it
    private void adjustEarnMoneyTipHeight() {
        // A height of zero means the vip tip has not been laid out yet, so it is measured with no
        // size limit instead; if that still gives zero, the earn-money tip keeps its current
        // height.
        int height = mTvNotificationVipTip.getHeight();
        if (height == 0) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mTvNotificationVipTip.measure(measureSpec, measureSpec);
            height = mTvNotificationVipTip.getMeasuredHeight();
        }
        if (height > 0) {
            ViewGroup.LayoutParams params = mTvNotificationEarnMoneyTip.getLayoutParams();
            params.height = height;
            mTvNotificationEarnMoneyTip.setLayoutParams(params);
        }
    }

    @Override
    protected void initComponents() {
        // bindEvents and every handler call mPresenter, so it must be set here; the same instance
        // is also stored in the base class presenter field.
        mPresenter = new BuyCouponPresenter(this);
        super.presenter = mPresenter;
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.pay);
        // Starts with the coin balance held by the session user; showPayMethod later overwrites it
        // with the amount it is given.
        mTvTotalCoin.setText(getString(R.string.my_coin, UserSession.getInstance().getUser().getMoney()));

        mRcvTip.setLayoutManager(new LinearLayoutManager(activity));
        // The tip list gets its layout manager and white dividers before the presenter is handed
        // the list to fill.
        mRcvTip.addItemDecoration(new DividerDecoration.Builder(activity).setHeightRes(R.dimen.divider_large)
                .setColorRes(R.color.white)
                .build());

        mPresenter.initPayOptions(mRcvTip);


    }

    @OnClick(R.id.rlBack)
    public void clickBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        statusBarColor = R.color.colorBackgroundMain;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showAmounts(float originalPrice, float discountPrice) {
        mTvActuallyPayMoneyUnit.setText(R.string.money_unit_coin);
        mTvActuallyPayMoney.setText(String.format("%.2f", originalPrice >= discountPrice ? originalPrice - discountPrice : 0));
        if (discountPrice > 0) {
            mTvActuallyDiscountMoneyTitle.setVisibility(View.VISIBLE);
            mTvActuallyDiscountMoneyUnit.setVisibility(View.VISIBLE);
            mTvActuallyDiscountMoney.setVisibility(View.VISIBLE);
            mTvActuallyDiscountMoneyUnit.setText(R.string.money_unit_coin);
            mTvActuallyDiscountMoney.setText(String.valueOf(Math.min(originalPrice, discountPrice)));
        } else {
            mTvActuallyDiscountMoneyTitle.setVisibility(View.GONE);
            mTvActuallyDiscountMoneyUnit.setVisibility(View.GONE);
            mTvActuallyDiscountMoney.setVisibility(View.GONE);
        }

        mTvPayMoneyUnit.setText(R.string.money_unit_coin);
        mTvPayMoney.setText(String.format("%.2f", originalPrice >= discountPrice ? originalPrice - discountPrice : 0));

        if (discountPrice > 0) {
            mTvDiscountMoney.setVisibility(View.VISIBLE);
            mTvDiscountMoney.setText(getString(R.string.data_reduce_how_many_money, Math.min(originalPrice, discountPrice)));
        } else {
            mTvDiscountMoney.setVisibility(View.GONE);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showResourceInfo(BuyResourceInfo buyResourceInfo) {
        // The coupon row and its choice text are hidden before the resource card is shown.
        mTvCoupon.setVisibility(View.GONE);
        mTvCouponChoice.setVisibility(View.GONE);
        mRlResourceInfoRoot.setVisibility(View.VISIBLE);
        ImageLoader.loadRoundedUrl(activity, mIvResourceUserHeadImg, buyResourceInfo.getUserHeadImg());
        ImageLoader.loadRoundedUrlStroke(activity, mIvResourceImg, buyResourceInfo.getResourceImg()
                , (byte) 2, 5, getResources().getDimensionPixelSize(R.dimen.size_thirty_eight),
                ContextCompat.getColor(activity, R.color.colorBackgroundPage));

        mTvResourceUserName.setText(buyResourceInfo.getUserName());
        mTvResourceName.setText(buyResourceInfo.getResourceTitle());
        mTvResourceSize.setText(getString(R.string.resource_size, buyResourceInfo.getResourceSize()));

        mTvResourceRmb.setText(String.format("%.2f", buyResourceInfo.getCoin() / 10f));//汇率为十比一
        mTvResourceCoin.setText(String.valueOf(buyResourceInfo.getCoin()));

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showCourseInfo(BuyCourseInfo buyCourseInfo) {
        mRlCourseInfoRoot.setVisibility(View.VISIBLE);
        ImageLoader.loadRoundedUrlByte(activity, mIvCourseImg, buyCourseInfo.getImg()
                , (byte) 2, 5);
        mTvCourseTitle.setText(buyCourseInfo.getTitle());
        mTvCourseCoin.setText(String.valueOf(buyCourseInfo.getCoin()));
        mTvCourseRmb.setText(String.format("%.2f", buyCourseInfo.getCoin() / 10f)); //汇率为十比一
        // All three conditions must hold for the notice; if any fails it is hidden, so a vip user
        // never sees it.
        if (!TextUtils.isEmpty(buyCourseInfo.getPayAlertMessage()) && !UserSession.getInstance().getUser().isVip() && buyCourseInfo.isFreeForVip()) {//是否显示会员提示
            mLlNotificationVip.setVisibility(View.VISIBLE);
            // Posted so the height is adjusted after the notice has been laid out, when the vip
            // tip can report its real height.
            mLlNotificationVip.post(this::adjustEarnMoneyTipHeight);
        } else {
            mLlNotificationVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBalance(boolean canChoose, float fullMinusCut) {
        mTvCouponChoice.setTextColor(ContextCompat.getColor(activity, R.color.colorTextAccent));
        // The amount is truncated to a whole number before formatting, so 19.9 shows 19; canChoose
        // picks which of the two messages is used.
        mTvCouponChoice.setText(canChoose ? getString(R.string.coupon_balance_can_use, (int) fullMinusCut) : getString(R.string.coupon_balance_not_use, (int) fullMinusCut));
    }

    @Override
    public void setLoading(boolean coinNotEnough) {
        if (coinNotEnough) {
            mRbWayCoin.setChecked(false);
            mRbWayCoin.setVisibility(View.GONE);
            mTvCoinRecharge.setVisibility(View.VISIBLE);
            mTvCoinNotEnough.setVisibility(View.VISIBLE);
            if (!mRbWayAli.isChecked()) {
                mRbWayWechat.setChecked(true);
            }
        } else {
            mRbWayCoin.setVisibility(View.VISIBLE);
            mTvCoinRecharge.setVisibility(View.GONE);
            mTvCoinNotEnough.setVisibility(View.GONE);
        }
    }


    @Override
    public void showPayResult(int couponNumber) {
        // Cleared first because appendText adds to the existing text; the count is drawn in the
        // accent colour and the fixed suffix in another colour.
        mTvCouponChoice.setText("");
        mTvCouponChoice.appendText(String.valueOf(couponNumber), ContextCompat.getColor(activity, R.color.colorTextAccent));
        mTvCouponChoice.appendText("张优惠券可用", ContextCompat.getColor(activity, R.color.colorHead1));

    }

    @OnCheckedChanged(R.id.rbWayAli)
    public void changeWayAli(CompoundButton compoundButton, boolean b) {
        if (b) {
            mRbWayCoin.setChecked(false);
            mRbWayWechat.setChecked(false);
            mPresenter.showDiscountedPrice();
        }
    }

    @OnCheckedChanged(R.id.rbWayCoin)
    public void changeWayCoin(CompoundButton compoundButton, boolean b) {
        if (b) {
            mRbWayWechat.setChecked(false);
            mRbWayAli.setChecked(false);
            // Coin payment shows the original price, unlike Ali and Wechat.
            mPresenter.showOriginalPrice();
        }
    }

    @OnCheckedChanged(R.id.rbWayWechat)
    public void changeWayWechat(CompoundButton compoundButton, boolean b) {
        if (b) {
            mRbWayCoin.setChecked(false);
            mRbWayAli.setChecked(false);
            mPresenter.showDiscountedPrice();
        }
    }

    @OnClick(R.id.tvCoinRecharge)
    public void rechargeCoin() {
        if (helper.isFastClick("rechargeCoin"))
            return;
        UrlRouter.openRecharge(activity);
    }

    @OnClick(R.id.tvCouponChoice)
    public void clickChooseCoupon() {
        if (helper.isFastClick("clickChooseCoupon"))
            return;
        // Hands the presenter's current price, coupon list and selected coupon id to the coupon
        // picker.
        ChooseCouponActivity.start(this, 0, mPresenter.getPrice(), mPresenter.getCouponList(), mPresenter.getUserCouponId());
    }

    @OnClick(R.id.llNotificationVip)
    public void clickNotification() {
        if (helper.isFastClick("clickNotification"))
            return;
        VipActivityN.startWithSku(activity, mPresenter.getProductTypeName(), mPresenter.getCourseId());
    }

    @OnClick(R.id.llNotificationEarnMoney)
    public void clickNotificationEarnMoney() {
        if (helper.isFastClick("clickNotification"))
            return;
        WebViewActivity.startByUrl(activity, "HowGetMoneyManagement");
    }

    @OnClick(R.id.tvPay)
    public void clickPay() {
        if (helper.isFastClick("clickPay"))
            return;
        // The checked way decides the step: coin pays straight through the presenter, Wechat opens
        // the coupon dialog and Ali the pay dialog; with nothing checked the tap does nothing.
        if (mRbWayCoin.isChecked()) {
            mPresenter.pay();
        } else if (mRbWayWechat.isChecked()) {
            mPresenter.showCouponDialog();
        } else if (mRbWayAli.isChecked()) {
            mPresenter.showPayDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, from the coupon picker or any other child screen, is passed on to the
        // presenter after the base class has handled it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress(int originalPrice, int discountPrice) {
        mTvActuallyPayMoneyUnit.setText(R.string.coin_string);
        mTvActuallyPayMoney.setText(String.valueOf(originalPrice >= discountPrice ? originalPrice - discountPrice : 0));
        if (discountPrice > 0) {
            mTvActuallyDiscountMoneyTitle.setVisibility(View.VISIBLE);
            mTvActuallyDiscountMoneyUnit.setVisibility(View.VISIBLE);
            mTvActuallyDiscountMoney.setVisibility(View.VISIBLE);
            mTvActuallyDiscountMoneyUnit.setText(R.string.coin_string);
            mTvActuallyDiscountMoney.setText(String.valueOf(Math.min(originalPrice, discountPrice)));
        } else {
            mTvActuallyDiscountMoneyTitle.setVisibility(View.GONE);
            mTvActuallyDiscountMoneyUnit.setVisibility(View.GONE);
            mTvActuallyDiscountMoney.setVisibility(View.GONE);
        }

        mTvPayMoneyUnit.setText(R.string.coin_string);
        mTvPayMoney.setText(String.valueOf(originalPrice >= discountPrice ? originalPrice - discountPrice : 0));

        if (discountPrice > 0) {
            mTvDiscountMoney.setVisibility(View.VISIBLE);
            mTvDiscountMoney.setText(getString(R.string.reduce_how_much_coin, Math.min(originalPrice, discountPrice)));
        } else {
            mTvDiscountMoney.setVisibility(View.GONE);
        }
        if (!mRbWayCoin.isChecked()) {
            mRbWayCoin.setChecked(true);
        }
        // Ali and Wechat are disabled only while the discount covers the whole price, as with (50,
        // 50) or (50, 60); any smaller discount enables both again, so each call resets the state.
        if (discountPrice >= originalPrice) {//第三方支付不可用，只能用金币支付
            mRbWayAli.setEnabled(false);
            mRbWayWechat.setEnabled(false);
        } else {
            mRbWayAli.setEnabled(true);
            mRbWayWechat.setEnabled(true);
        }
    }

    @Override
    public void showPayMethod(int money) {
        // Overwrites the balance set in bindEvents with the amount given.
        mTvTotalCoin.setText(getString(R.string.my_coin, money));

    }

    @Override
    public void showVipInfo(BuyVipInfo buyVipInfo) {
        // The notification area is hidden for vip purchases, and the card shows the session user's
        // own head image rather than anything from the bean.
        mLlNotificationRoot.setVisibility(View.GONE);
        mRlVipInfoRoot.setVisibility(View.VISIBLE);

        ImageLoader.loadRoundedUrlSized(activity
                , mIvVipUserHeadImg
                , UserSession.getInstance().getUser().getHeadImageUrl()
                , getResources().getDimensionPixelSize(R.dimen.user_small_icon)
                , ContextCompat.getColor(activity, R.color.colorDefaultUser));
        // The price is truncated for display, and the coin figure is price times ten, truncated,
        // so 30.0 shows 30 and 300.
        mTvVipRmb.setText(String.valueOf((int) buyVipInfo.getRmb()));
        mTvVipDiscount.setText(getString(R.string.how_much_cny_discount_to_how_many_coin, (int) (buyVipInfo.getRmb()*10)));
        // The title is a fixed prefix followed by the vip name taken from the bean.
        mTvVipTime.setText(String.format("开通%s", buyVipInfo.getVipName()));
    }
}
