/*
 * Lists the user's coupons across five tabs, one CouponFragment per type byte, with per-tab counts
 * shown as badges. Users with the right permissions can also look up a coupon by typed number or
 * by scanned QR code and exchange it. initViews creates CouponListPresenter. initData sets up the
 * toolbar, the permission-gated search and function bar, the pager and the tabs, then posts a
 * margin adjustment to run after layout. The presenter reports back through CouponResultView:
 * showResultRetry refreshes the badges from the presenter's static lists, showResultLoading hides
 * the spinner, and showResultInfo shows the detail dialog, whose click calls exchangeCoupon. Scan
 * results with request code 123 are checked against their signature before the coupon is loaded.
 */
package com.belvelix.cgxueba.view.coupon.view;

import adapter.TabPagerAdapter2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.session.UserSession;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util2.Dialogs;
import app.util2.UrlRouter;
import app.view.coupon.CouponResultView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.CameraScan;
import com.belvelix.cgxueba.R;

import coupon2.CouponListPresenter;

import java.util.ArrayList;
import java.util.List;

import scroller.FixedSpeedScroller;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;

import util.SearchResultAdapter;

public class CouponActivity extends BaseFragmentActivity implements CouponResultView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;
    @BindView(R.id.rl_search_root)
    RelativeLayout mRlSearchRoot;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_unregister_record)
    TextView mTvUnregisterRecord;
    @BindView(R.id.tv_authorize)
    TextView mTvAuthorize;
    @BindView(R.id.empty_tab)
    CustomSlidingTabLayout mTabLayout;
    /**
     * Null until adjustLoadingMargins runs, which is why showResultLoading checks it for null.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * A single detail dialog, built on first use and rebound afterwards.
     */
    private Dialog dialog;
    private CouponListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_coupon_list;
    }

    @Override
    protected void initViews() {
        presenter = new CouponListPresenter(this);
        // The same instance is also stored in the inherited presenter field.
        super.presenter = presenter;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.tv_my_coupon);
        mRlToolbar.setBackgroundResource(R.color.white);
        mRlNetError.setBackgroundResource(R.color.color_ffffff);
        // The QR-check permission shows the search bar, the function bar and the record link. The
        // distribute permission shows the function bar and the authorize link. Either permission
        // alone is enough to make the function bar visible.
        if (UserSession.getInstance().getUser().isCanCheckCouponQRCode()) {
            mRlSearchRoot.setVisibility(View.VISIBLE);
            mLlFunction.setVisibility(View.VISIBLE);
            mTvUnregisterRecord.setVisibility(View.VISIBLE);
        }
        if (UserSession.getInstance().getUser().isCanDistributeCoupon()) {
            mLlFunction.setVisibility(View.VISIBLE);
            mTvAuthorize.setVisibility(View.VISIBLE);
        }
        // Only when both links are visible does the record link get the dp_20 end margin, which
        // separates it from the authorize link.
        if (mTvAuthorize.getVisibility() == View.VISIBLE && mTvUnregisterRecord.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvUnregisterRecord.getLayoutParams();
            layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dp_20));
            mTvUnregisterRecord.setLayoutParams(layoutParams);
        }
        // Five things share one order: the titles, the type bytes 0–4, the fragments map keys, the
        // pager positions and the tab indexes in showResultRetry. Reordering any one of them
        // mismatches labels, pages and badges.
        String[] titles = {"全部","体验券","礼品卡","优惠券","兑换券"};
        List<Fragment> fragmentList = new ArrayList<>();
        // Only the first fragment, at pager position 0, is left without setHidden(true).
        CouponFragment couponFragment1 = CouponFragment.newInstance((byte) 0);
        fragmentList.add(couponFragment1);
        fragments.put(0, couponFragment1);
        CouponFragment couponFragment2 = CouponFragment.newInstance((byte) 1);
        couponFragment2.setHidden(true);
        fragmentList.add(couponFragment2);
        fragments.put(1, couponFragment2);
        CouponFragment couponFragment3 = CouponFragment.newInstance((byte) 2);
        couponFragment3.setHidden(true);
        fragmentList.add(couponFragment3);
        fragments.put(2, couponFragment3);
        CouponFragment couponFragment4 = CouponFragment.newInstance((byte) 3);
        couponFragment4.setHidden(true);
        fragmentList.add(couponFragment4);
        fragments.put(3, couponFragment4);
        CouponFragment couponFragment5 = CouponFragment.newInstance((byte) 4);
        couponFragment5.setHidden(true);
        fragmentList.add(couponFragment5);
        fragments.put(4, couponFragment5);
        // The adapter receives the fragments and the titles in the same order, so position i pairs
        // titles[i] with type byte i.
        TabPagerAdapter2 adapter = new TabPagerAdapter2(getSupportFragmentManager(), fragmentList, titles);
        mVp.setAdapter(adapter);
        bindViewPager(mVp);
        // 平均占4.x个tab，宽度的单位是px
        mTabLayout.setTabWidthPx(ScreenUtils.getScreenWidth(activity) / 4.5f);
        mTabLayout.setTextBold(1);
        mTabLayout.setIndicatorColorList(new int[]{ContextCompat.getColor(activity, R.color.color_0099FF), ContextCompat.getColor(activity, R.color.color_ffffff)});
        mTabLayout.setTipBackgroundColor(ContextCompat.getColor(activity, R.color.color_ffffff));
        mTabLayout.setTipTextSize(12);
        mTabLayout.setTipMarginTop(getResources().getDimensionPixelSize(R.dimen.dp_5));
        mTabLayout.setTipMarginLeft(getResources().getDimensionPixelSize(R.dimen.dp_10));
        mTabLayout.setTipTextColor(ContextCompat.getColor(activity, R.color.color_ff735c));
        mTabLayout.setViewPager(mVp);
        FixedSpeedScroller.attach(activity, mVp);
        // Posted so that it runs after layout. Before layout, getHeight and getBottom would return
        // 0 and the margins would come out too small.
        mTabLayout.post(this::adjustLoadingMargins);
    }

    // Places the loading and net error views below the tab bar once it has been laid out
    private void adjustLoadingMargins() {
        if (mTabLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvLoading.getLayoutParams();
            // The loading view sits dp_60 lower than the net error view. For example, with a 150
            // px toolbar, a tab bottom of 130 px and dp_60 at 165 px, the loading top is 445 px
            // and the net error top is 280 px.
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_60) + mRlToolbar.getHeight() + mTabLayout.getBottom();
            mIvLoading.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams netErrorParams = (ViewGroup.MarginLayoutParams) mRlNetError.getLayoutParams();
            netErrorParams.topMargin = mRlToolbar.getHeight() + mTabLayout.getBottom();
            mRlNetError.setLayoutParams(netErrorParams);
            // mAnimationDrawable is assigned only here; clickNetErrorRefresh assumes this has run,
            // while the list's first answer may reach showResultLoading before it.
            mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_animation);
            mIvLoading.setBackground(mAnimationDrawable);
            mAnimationDrawable.start();
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed before the activity goes, so the dialog's window is not left
        // attached to a finished activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showResultRetry() {
        // The badge on tab i reflects the matching static list in CouponListPresenter. An empty
        // list takes the hideTip(i) branch instead.
        if (ListUtils.isNotEmpty(CouponListPresenter.allCoupons)) {
            mTabLayout.showTip(0, CouponListPresenter.allCoupons.size());
        } else {
            mTabLayout.hideTip(0);
        }
        if (ListUtils.isNotEmpty(CouponListPresenter.generalCoupons)) {
            mTabLayout.showTip(1, CouponListPresenter.generalCoupons.size());
        } else {
            mTabLayout.hideTip(1);
        }
        if (ListUtils.isNotEmpty(CouponListPresenter.giftCoupons)) {
            mTabLayout.showTip(2, CouponListPresenter.giftCoupons.size());
        } else {
            mTabLayout.hideTip(2);
        }
        if (ListUtils.isNotEmpty(CouponListPresenter.discountCoupons)) {
            mTabLayout.showTip(3, CouponListPresenter.discountCoupons.size());
        } else {
            mTabLayout.hideTip(3);
        }
        if (ListUtils.isNotEmpty(CouponListPresenter.serviceCoupons)) {
            mTabLayout.showTip(4, CouponListPresenter.serviceCoupons.size());
        } else {
            mTabLayout.hideTip(4);
        }
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        // Error visibility is set by the presenter; the retry button inside this view is handled
        // by clickNetErrorRefresh.
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
    }

    @OnClick(R.id.iv_refresh)
    public void clickNetErrorRefresh() {
        if (actionThrottle.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        // Shows the spinner again and asks the presenter to start over with onPrepare.
        // showResultLoading is the callback that hides the spinner again.
        mIvLoading.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
        presenter.onPrepare();
    }

    @OnClick(R.id.tv_unregister_record)
    public void clickUnregisterRecord() {
        if (actionThrottle.isFastClick("clickUnregisterRecord")) {
            return;
        }
        CouponRecordActivity.start(activity);
    }

    @OnClick(R.id.tv_authorize)
    public void clickAuthorize() {
        if (actionThrottle.isFastClick("clickAuthorize")){
            return;
        }
        CouponAuthorizeActivity.start(activity);
    }

    @Override
    public void showResultLoading() {
        // Acts only while the spinner is visible, so repeated calls do nothing. The null check
        // covers a call that arrives before the drawable exists.
        if (mIvLoading.getVisibility() == View.VISIBLE) {
            mIvLoading.setVisibility(View.GONE);
            if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                mAnimationDrawable.stop();
            }
        }
    }

    @Override
    public void showResultEmpty() {
        // An empty result only closes an open detail dialog and shows nothing new.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showResultInfo(CheckOutCouponDetailInfo detailInfo) {
        // The security code flag is true only when detailInfo is non-null and carries a non-empty
        // security code; a failed scan passes null, so it gets false. The click lambda captures
        // this detailInfo, so a rebound dialog exchanges the coupon it currently shows.
        if (dialog != null && dialog.getWindow() != null) {
            Dialogs.bindCouponDetail(activity, dialog, detailInfo != null && !TextUtils.isEmpty(detailInfo.getSecurityCode()), detailInfo, v -> onCouponClick(detailInfo, v));
        } else {
            dialog = Dialogs.createCouponDialog(activity, detailInfo != null && !TextUtils.isEmpty(detailInfo.getSecurityCode()), detailInfo, v -> onCouponClick(detailInfo, v));
        }
        dialog.show();
    }

    private void onCouponClick(CheckOutCouponDetailInfo detailInfo, View v) {
        // The throttle is keyed by the clicked view's id here, rather than by a fixed string as in
        // the other handlers.
        if (actionThrottle.isFastClick(v.getId())) {
            return;
        }
        presenter.exchangeCoupon(detailInfo.getUserCouponId(), detailInfo.getSecurityCode());
    }

    public static void start(Context context) {
        // Returns without opening the screen when UrlRouter.requireLogin reports true.
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        startActivityByClass(context, CouponActivity.class);
    }

    @OnClick(R.id.iv_scan)
    public void clickScan(){
        if (actionThrottle.isFastClick("clickScan")) {
            return;
        }
        CustomCaptureActivity.start(this);
    }

    @OnClick(R.id.tv_coupon_search)
    public void clickSearch(){
        if (actionThrottle.isFastClick("clickSearch")) {
            return;
        }
        // The input is trimmed, and blank input does not start a lookup.
        String number = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(number)) {
            presenter.loadCouponDetailByNumber(number);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data and request code 123 is read as a scan.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 123) {
                    String msg = data.getStringExtra(CameraScan.SCAN_RESULT);
                    // The scanned text is "code,signature"
                    if (msg != null && msg.contains(",") && msg.split(",").length > 1) {
                        String code = msg.split(",")[0];
                        String encrypt = msg.split(",")[1];
                        // The signature is recomputed by joining the fixed string, the code and
                        // the fixed string again with commas and passing the result to
                        // SearchResultAdapter.encrypt. Only an exact match loads the coupon;
                        // otherwise an empty detail dialog opens.
                        String sign = SearchResultAdapter.encrypt("YOUR_SECURITY_SALT," + code + "," + "YOUR_SECURITY_SALT");
                        if (sign.equals(encrypt)) {
                            presenter.loadCouponDetail(code);
                        } else {
                            showResultInfo(null);
                        }
                    } else {
                        showResultInfo(null);
                    }
                }
            }
        }
    }
}
