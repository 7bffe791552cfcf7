/*
 * Shows the signed-in user's personal page and sends taps on its entries to other screens.
 * bindViews fills the page once from the cached session user. After that the page is refreshed in
 * three ways. The presenter calls showLatestUser after loadUserInfo, which onHiddenChanged
 * requests each time the fragment is shown again. Bus events, received between registration in
 * initData and unregistration in onDestroy, patch the avatar, name, auth label and red dots. Click
 * handlers open other activities. showVipStatus is shared by the first fill and the presenter
 * refresh, so both render VIP state the same way.
 */
package com.belvelix.cgxueba.view.personal.view;

import app.util.ClickUtils;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.king.zxing.CameraScan;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.checkin.view.CheckInActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.coupon.view.CouponActivity;
import com.belvelix.cgxueba.view.coupon.view.CustomCaptureActivity;
import com.belvelix.cgxueba.view.course.view.BoughtRecordActivity;
import com.belvelix.cgxueba.view.course.view.SubscriptionRecordActivity;
import com.belvelix.cgxueba.view.fans.FocusOrFansActivity;
import com.belvelix.cgxueba.view.personal.collect.MyCollectedActivity;
import com.belvelix.cgxueba.view.personal.my_recruitment.MyRecruitmentActivity;
import com.belvelix.cgxueba.view.personal_setting.PersonalSettingActivity;
import com.belvelix.cgxueba.view.toolbox.ToolBoxActivity;
import com.belvelix.cgxueba.view.vip.view.VipActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.common.CommonActions;

import app.bus.AppDataManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.base.CoreFragment;

import app.contract2.LatestUserView;

import app.dialog2.ShareDialog;

import app.image.ImageLoader;

import app.orders.UserInfoPresenter;

import app.session.UserSession;

import app.util.DebugLog;

import app.util2.UrlRouter;

import net.evmedor.retrofit.bean.res.LatestUserData;
import net.evmedor.retrofit.bean.res.User;
import net.evmedor.retrofit.bean.res.UserInfo;

/**
 * Personal page: draws the profile from the cached UserSession user, then overwrites counts, money
 * and VIP state whenever userInfoPresenter delivers fresh data through LatestUserView.
 */
public class PersonalFragmentN extends CoreFragment implements LatestUserView {

    @BindView(R.id.iv_headimage)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_nickname)
    TextView mTvNickName;
    @BindView(R.id.tv_authenticate)
    TextView mTvAuthenticate;
    @BindView(R.id.tv_focus)
    TextView mTvFocus; // 关注数量
    @BindView(R.id.tv_money)
    TextView mTvMoney;  // 余额
    @BindView(R.id.tv_dynamic)
    TextView mTvDynamic; // 动态
    @BindView(R.id.tv_fans)
    TextView mTvFans; // 粉丝
    @BindView(R.id.iv_mark)
    View mIvFansRedPoint;
    @BindView(R.id.iv_coupon_mark)
    View mIvCouponRedPoint;
    @BindView(R.id.tv_present)
    TextView mTvCoupon;
    @BindView(R.id.nsv_root)
    NestedScrollView mRootView;
    @BindView(R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    @BindView(R.id.tv_vip_type)
    TextView mTvVipType;
    @BindView(R.id.tv_vip_tip)
    TextView mTvVipTip;
    @BindView(R.id.ib_active_level_icon)
    ImageButton mIbLevelIcon;
    @BindView(R.id.person_invite_earn_money)
    View mPersonalInviteEarnMoney;
    @BindView(R.id.person_task_center)
    View mPersonalTaskCenter;
    @BindView(R.id.person_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.iv_v_icon)
    ImageView mIvVIcon;
    /**
     * Built in bindViews over the scroll root; it stays null when no session user existed at bind
     * time, which longClickUserName checks before using it.
     */
    private ShareDialog scrollHelper;
    /**
     * The same object as the base-class presenter. Its fan and focus counts, not the text shown in
     * mTvFans or mTvFocus, decide whether clickFans and clickFocus open a list.
     */
    private UserInfoPresenter userInfoPresenter;

    /**
     * Takes no arguments: every value the page shows comes from UserSession or the presenter.
     */
    public static PersonalFragmentN newInstance() {
        PersonalFragmentN fragment = new PersonalFragmentN();

        return fragment;
    }

    @Override
    protected void initData() {
        // The same presenter goes into the base-class field and into userInfoPresenter, which is
        // typed so the fan/focus counts and loadUserInfo can be reached.
        presenter = userInfoPresenter = new UserInfoPresenter(hostActivity, this);
        // Registering lets the @Subscribe methods below receive bus events; it is undone by the
        // unregister call in onDestroy.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews(View rootView) {
        User currentUserInfo = UserSession.getInstance().getUser();
        // With no session user the views keep their layout defaults and scrollHelper stays null,
        // so a long press on the nickname has nothing to copy.
        if (currentUserInfo == null) return;
        scrollHelper = new ShareDialog(hostActivity, mRootView);
        ImageLoader.loadRoundedUrl(hostActivity, mIvHeadImg, currentUserInfo.getHeadImageUrl());
        mTvNickName.setText(currentUserInfo.getNickname());
        CommonActions.bindLevelButton(hostActivity, mIbLevelIcon, currentUserInfo.getActivityLevel(), currentUserInfo.getUserId());
        // TextUtils.isEmpty is true for both null and "", so a user without an auth string gets no
        // label rather than an empty one.
        if (TextUtils.isEmpty(currentUserInfo.getAuth())) {
            mTvAuthenticate.setVisibility(View.GONE);
        } else {
            mTvAuthenticate.setVisibility(View.VISIBLE);
            mTvAuthenticate.setText(currentUserInfo.getAuth());
        }
        showVipStatus(currentUserInfo.getCurrentVIPState(), currentUserInfo.getVIPEndDate(), currentUserInfo.getVIPExpireDay());
        // Coupon count and money come from the cached user here and are overwritten when
        // showLatestUser delivers fresh values.
        mTvCoupon.setText(String.valueOf(currentUserInfo.getEffectiveCouponNum()));
        mTvMoney.setText(String.valueOf(UserSession.getInstance().getUser().getMoney()));
        // Invite and task-center entries are hidden and sign-in is shown. A GONE view cannot be
        // tapped, so clickInvite and clickTask stay unreachable until something makes those views
        // visible.
        mPersonalInviteEarnMoney.setVisibility(View.GONE);
        mPersonalTaskCenter.setVisibility(View.GONE);
        mTvSignIn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_edit)
    public void clickSetting() {
        // When ClickUtils.isFastClick returns true for this key, the tap is dropped. Each handler
        // passes its own key string.
        if (ClickUtils.isFastClick("clickSetting"))
            return;
        PersonalSettingActivity.start(hostActivity);
    }


    @OnClick({R.id.tv_money, R.id.tv_recharge})
    public void clickMoney() {
        if (ClickUtils.isFastClick("clickMoney"))
            return;
        UrlRouter.openRecharge(hostActivity);
    }

    @OnClick(2131364815)
    public void clickCoupons() {
        if (ClickUtils.isFastClick("clickCoupons"))
            return;
        CouponActivity.start(hostActivity);
    }

    /**
     * The nickname and two more views share this handler; all of them open the community page of
     * the session user.
     */
    @OnClick({R.id.tv_nickname, 2131364817, 2131364907})
    public void clickDynamic() {
        if (ClickUtils.isFastClick("clickDynamic"))
            return;
        CommunityPersonalActivityN.start(hostActivity, UserSession.getInstance().getUser().getUserId());
    }

    @OnClick(R.id.rl_fans)
    public void clickFans() {
        if (ClickUtils.isFastClick("clickFans"))
            return;
        // A fans count of zero or less makes the tap do nothing.
        if (userInfoPresenter.getFansCount() <= 0) return;
        // The third argument is false here and true in clickFocus. Together with the count that
        // gates each call, this flag is what separates the fans list from the focus list.
        FocusOrFansActivity.start(hostActivity, UserSession.getInstance().getUser().getSex(), false, UserSession.getInstance().getUserId());
    }

    @OnClick(R.id.rl_focus)
    public void clickFocus() {
        if (ClickUtils.isFastClick("clickFocus"))
            return;
        if (userInfoPresenter.getFocusCount() <= 0) return;
        FocusOrFansActivity.start(hostActivity, UserSession.getInstance().getUser().getSex(), true, UserSession.getInstance().getUser().getUserId());
    }

    @OnClick(R.id.iv_setting)
    public void clickHelper() {
        if (ClickUtils.isFastClick("clickHelper"))
            return;
        ToolBoxActivity.start(hostActivity);
    }

    @OnClick(R.id.tv_my_learn_record)
    public void clickLearnRecord() {
        if (ClickUtils.isFastClick("clickLearnRecord"))
            return;
        LearnRecordActivity.start(hostActivity);
    }

    @OnClick(R.id.tv_buy_record)
    public void clickBoughtRecord() {
        if (ClickUtils.isFastClick("clickBoughtRecord"))
            return;
        BoughtRecordActivity.start(hostActivity);
    }

    @OnClick(R.id.tv_browser_record)
    public void clickBrowserRecord() {
        if (ClickUtils.isFastClick("clickBrowserRecord"))
            return;
        BrowseRecordActivity.start(hostActivity);
    }

    @OnClick(R.id.tv_subscription_record)
    public void clickSubscriptionRecord() {
        if (ClickUtils.isFastClick("clickSubscriptionRecord"))
            return;
        SubscriptionRecordActivity.start(hostActivity);
    }

    @OnClick(R.id.person_task_center)
    public void clickTask() {
        if (ClickUtils.isFastClick("clickTask"))
            return;
        CheckInActivity.Companion.start(hostActivity);
    }

    @OnClick(R.id.person_invite_earn_money)
    public void clickInvite() {
        if (ClickUtils.isFastClick("clickInvite"))
            return;
        // 邀请好友
        WebViewActivity.startWithShare(hostActivity, "https://m.app-host.example/app/invitation?from_wecom=1", false);
    }

    @OnClick(R.id.tv_my_resource)
    public void clickMyResource() {
        if (ClickUtils.isFastClick("clickMyResource"))
            return;
        ResourceManagerActivity.start(hostActivity);
    }


    @OnClick(R.id.tv_my_project)
    public void clickMyProject() {
        if (ClickUtils.isFastClick("clickMyProject"))
            return;
        ProjectManagerActivity.start(hostActivity, false);
    }


    @OnClick(R.id.tv_collect)
    public void clickMyCollect() {
        if (ClickUtils.isFastClick("clickMyCollect"))
            return;
        MyCollectedActivity.start(hostActivity);
    }

    @OnClick(2131364871)
    public void clickMyIntegral() {
        if (ClickUtils.isFastClick("clickMyIntegral"))
            return;
        // The user id is appended to a relative page path. For example, user id 42 gives
        // "ActiveLvView?userid=42".
        WebViewActivity.startWithShare(hostActivity, "ActiveLvView?userid=" + UserSession.getInstance().getUserId(), false);
    }

    @OnClick(2131364872)
    public void clickMyJobHunting() {
        if (ClickUtils.isFastClick("clickMyJobHunting"))
            return;
        MyRecruitmentActivity.start(hostActivity);
    }

    @OnClick(2131364875)
    public void clickMyResume() {
        if (ClickUtils.isFastClick("clickMyResume"))
            return;
        // The session user's own id is passed as beWatchedUserId, so the resume page shows the
        // viewer's own resume under the given title.
        WebViewActivity.startWithTitle(hostActivity, "Resume?beWatchedUserId=" + UserSession.getInstance().getUserId(), "我的简历", false);
    }

    @OnClick(R.id.tv_sale_service)
    public void clickSaleService() {
        if (ClickUtils.isFastClick("clickSaleService"))
            return;
        // 售后服务
        ReportedActivity.start(hostActivity);
    }


    @OnClick(2131364910)
    public void clickVip() {
        if (ClickUtils.isFastClick("clickVip"))
            return;
        VipActivityN.launch(hostActivity);
    }

    @Override
    public void showLatestUser(LatestUserData latestUserData) {
        // The level button is bound with the session user id, not an id from latestUserData.
        CommonActions.bindLevelButton(hostActivity, mIbLevelIcon, latestUserData.getActivityLevel(), UserSession.getInstance().getUserId());
        mTvMoney.setText(String.valueOf(latestUserData.getStudyMoney()));
        mTvFocus.setText(String.valueOf(latestUserData.getFocusCount()));
        mTvFans.setText(String.valueOf(latestUserData.getFansCount()));
        mTvDynamic.setText(String.valueOf(latestUserData.getDynamicCount()));
        mIvFansRedPoint.setVisibility(latestUserData.getLatestFansCount() > 0 ? View.VISIBLE : View.GONE);
        mIvCouponRedPoint.setVisibility(latestUserData.getLatestEffectiveCouponNum() <= 0 ? View.GONE : View.VISIBLE);
        showVipStatus(latestUserData.getCurrentVIPState(), latestUserData.getVIPEndDate(), latestUserData.getVIPExpireDay());
        mTvCoupon.setText(String.valueOf(latestUserData.getEffectiveCouponNum()));

    }

    @Override
    public void refreshUserList() {

    }

    @Subscribe(tags = {@Tag("cmd_user_data_changed")}, thread = EventThread.MAIN_THREAD)
    public void changeUserData(Object obj) {
        UserInfo currentUserId = UserSession.getInstance().getUser();
        ImageLoader.loadRoundedUrl(hostActivity, mIvHeadImg, currentUserId.getHeadImageUrl());
        mTvNickName.setText(currentUserId.getNickname());
        if (TextUtils.isEmpty(currentUserId.getAuth())) {
            mTvAuthenticate.setVisibility(View.GONE);
        } else {
            mTvAuthenticate.setVisibility(View.VISIBLE);
            mTvAuthenticate.setText(currentUserId.getAuth());
        }
    }

    /**
     * This handler and hideFansRedPoint subscribe to the same tag, so one post of that tag hides
     * both red dots. The null check covers views that are not bound yet.
     */
    @Subscribe(tags = {@Tag("personal_change_company_collect")}, thread = EventThread.MAIN_THREAD)
    public void hideCouponRedPoint(Object any) {
        if (mIvCouponRedPoint != null) {
            mIvCouponRedPoint.setVisibility(View.GONE);
        }
    }

    @Subscribe(tags = {@Tag("personal_change_company_collect")}, thread = EventThread.MAIN_THREAD)
    public void hideFansRedPoint(Object any) {
        if (mIvFansRedPoint != null) {
            mIvFansRedPoint.setVisibility(View.GONE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each change from hidden to shown asks for fresh data. The null check covers a call that
        // comes before initData has created the presenter.
        if (userInfoPresenter != null && !hidden) {
            userInfoPresenter.loadUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Any exception from unregister is swallowed so that super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Subscribe(tags = {@Tag("personal_change_head_img")}, thread = EventThread.MAIN_THREAD)
    public void changeHeadImg(Object any) {
        try {
            // Any exception here, for example when there is no session user, is swallowed, and the
            // old avatar stays.
            ImageLoader.loadRoundedUrl(hostActivity, mIvHeadImg, UserSession.getInstance().getUser().getHeadImageUrl());
        } catch (Exception e) {
        }

    }

    @Subscribe(tags = {@Tag("personal_change_name")}, thread = EventThread.MAIN_THREAD)
    public void changeName(String name) {
        mTvNickName.setText(name);
    }

    @OnLongClick(R.id.tv_nickname)
    public boolean longClickUserName() {
        // Returning true consumes the long press even when there is no helper, so the nickname's
        // click handler does not also fire.
        if (scrollHelper == null) return true;
        // Hands the nickname as currently displayed to the helper's setContent.
        scrollHelper.setContent(mTvNickName.getText().toString());
        return true;
    }

    @OnClick(R.id.layout_student_number)
    public void clickStudentNumber() {
        WebViewActivity.startWithTitle(hostActivity, "https://www.school-portal.example/StudentNumber", "学号绑定", false);
    }

    /**
     * The state value chooses the texts: 2 shows permanent VIP, 1 shows a timed VIP, and any other
     * value shows not opened. For state 1, vipExpireDay of 7 or less shows the will-expire texts;
     * for example, 5 gives the expire tip, while 30 formats vipEndDate into my_vip_expire_time.
     * vipEndDate is used only in that last case.
     */
    private void showVipStatus(int vipState, String vipEndDate, int vipExpireDay) {
        if (vipState == 2) {
            mTvVipType.setText(R.string.vip_permanent);
            mTvVipTip.setText(R.string.vip_you_are_vip);
        } else if (vipState == 1) {
            if (vipExpireDay <= 7) { // 会员七天内到期
                mTvVipType.setText(R.string.will_expire);
                mTvVipTip.setText(R.string.vip_expire_tips);
            } else {
                mTvVipType.setText(R.string.wangshike_vip_open);
                mTvVipTip.setText(getString(R.string.my_vip_expire_time, vipEndDate));
            }
        } else {
            mTvVipType.setText(R.string.vip_not_opened);
            mTvVipTip.setText(R.string.opend_wangshike);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry an Intent are handled. For request code 123 the scanned text
        // under CameraScan.SCAN_RESULT is only logged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 123) {
                DebugLog.logError(data.getStringExtra(CameraScan.SCAN_RESULT));
            }
        }
    }

    @OnClick(R.id.iv_scan)
    public void clickScan() {
        if (ClickUtils.isFastClick("clickScan"))
            return;
        // getActivity returns null when the fragment is not attached; the tap is then ignored. The
        // scanner is started with this activity rather than with hostActivity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CustomCaptureActivity.start(activity);
        }
    }

    /**
     * Sign-in opens the same CheckInActivity as the task-center entry.
     */
    @OnClick(R.id.person_sign_in)
    public void clickSignIn() {
        if (ClickUtils.isFastClick("clickSignIn"))
            return;
        CheckInActivity.Companion.start(hostActivity);
    }

}
