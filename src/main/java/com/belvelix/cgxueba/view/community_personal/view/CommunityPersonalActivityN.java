/*
 * Shows one user's community profile: a collapsing header with cover image, avatar, counts, labels
 * and certification lines, and a ViewPager of that user's post lists. The UserProfilePresenter
 * created in initViews loads the data and calls back through showUserInfo, showTopics,
 * showEmptyState, showError, showCount and setLoadingVisible, while click handlers and the
 * more-menu listeners read its cached user. Each loaded cover is cropped to a toolbar-height strip
 * and blurred on a ThreadManager worker into topBlurBitmap, which onAppBarOffsetChanged puts
 * behind the pinned toolbar once the app bar collapses. RxBus handlers, registered through
 * AppDataManager, patch the header when the signed-in user edits their own profile, and an
 * InputEvent-driven comment input floats above the keyboard. The static openedUserId, set on
 * resume and cleared on pause, makes start() ignore a request for the profile already in front.
 */
package com.belvelix.cgxueba.view.community_personal.view;

import com.bumptech.glide.request.target.Target;

import adapter.TabPagerAdapter2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.CommonActions;
import app.common.UrlConfig;
import app.community.view.UserCommunityFragment;
import app.community.view.UserProfileView;
import app.community2.UserProfilePresenter;
import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.dialog2.MediaTypeDialog;
import app.dialog2.ShareDialog;
import app.image.ImageLoader;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.popup2.SharePopup;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util.SoftKeyboardWatcher;
import app.util.StatusBarUtil;
import app.util2.Dialogs;
import app.util2.UploadCache;
import app.util2.UrlRouter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.base.view.BaseCommunityListFragment;
import com.belvelix.cgxueba.view.community_publish.bean.PublishInviteAnswerItem;
import com.belvelix.cgxueba.view.community_publish.view.PublishCommunicationActivity;
import com.belvelix.cgxueba.view.fans.FocusOrFansActivity;
import com.belvelix.cgxueba.view.home_message.view.ConsultantServantActivity;
import com.belvelix.cgxueba.view.personal_info.view.PersonalInfoActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.popup.PublishPopup;

import event.CommunityEvents;
import event.InputEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import scroller.FixedSpeedScroller;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.res.UserDataInfoModelInApp;
import net.evmedor.retrofit.bean.res.UserInfo;
import net.evmedor.retrofit.bean.res.UserTopicsOfNumber;

import share.ShareHelper;

/**
 * 个人中心
 */
public class CommunityPersonalActivityN extends BaseFragmentActivity implements UserProfileView {

    /**
     * Holds the profile user id while this screen is resumed and -1 after onPause; start()
     * compares against it so opening the same profile from inside it does not stack a second copy.
     */
    public static int openedUserId;

    /**
     * nickNameMenu and moreMenu are built once in initData; blacklistDialog, topImgMenu and
     * publishPopup are built on first use and then reused.
     */
    private ShareDialog nickNameMenu;
    private Dialog blacklistDialog;
    private SharePopup moreMenu;
    private MediaTypeDialog topImgMenu;
    private PublishPopup publishPopup;

    private UserProfilePresenter presenter;

    /**
     * Pixel values computed in initData and used by the collapse fade in onAppBarOffsetChanged and
     * by the nickname width limit.
     */
    private int screenWidth;
    /**
     * 214/360 of the screen width, the same 360:214 aspect the cover image is cropped to; on a
     * 1080 px wide screen it is 642.
     */
    private int collapseThreshold;
    /**
     * Status bar height plus the toolbar dimension, e.g. 72 + 168 = 240; also the height of the
     * strip cut from the cover for blurring.
     */
    private int toolbarHeight;
    /**
     * Bottom of the nickname view, saved one frame after showUserInfo; the top name reaches full
     * opacity when the scroll reaches it.
     */
    private int nickNameBottom;
    /**
     * Written by ThreadManager worker tasks and read on the main thread when the top bar appears,
     * hence volatile.
     */
    private volatile Bitmap topBlurBitmap;
    /**
     * True while the collapsed bar shows topBlurBitmap in mIvToolbarBg; showError checks it so it
     * never recycles a bitmap that view still draws.
     */
    private boolean isTopBarShown;
    /**
     * Set in showUserInfo when the profile is the signed-in user's; switches clickAskOrEdit
     * between editing own info and inviting this user.
     */
    private boolean isSelf;
    private SoftKeyboardWatcher keyboardListener;
    /**
     * True from choosing album or camera for the cover until the chain ends; onActivityResult uses
     * it to tell cover steps from results meant for the input layout or sharing.
     */
    private boolean awaitingImageResult;
    /**
     * Path carried through the cover chain (camera output, then crop output), kept across
     * recreation by onSaveInstanceState.
     */
    private String imagePath;

    /**
     * Views bound by ButterKnife from activity_personal_n; usable only after binding.
     */
    @BindView(R.id.al_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.cl_root)
    ConstraintLayout mRootView;
    @BindView(R.id.tb_collapsed)
    Toolbar mCollapsedPinView;
    @BindView(R.id.cl_toolbar)
    ConstraintLayout mToolbar;
    @BindView(R.id.iv_top_img)
    ImageView mIvTopImg;
    @BindView(R.id.iv_top_focus)
    ImageView mIvTopFocus;
    @BindView(R.id.tv_top_name)
    TextView mTvTopName;
    @BindView(R.id.ib_publish)
    ImageButton mIbPublish;
    @BindView(R.id.iv_toolbar_bg)
    ImageView mIvToolbarBg;
    @BindView(R.id.iv_toolbar_shadow)
    View mToolbarShadow;
    @BindView(R.id.cl_input)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.ib_level)
    ImageButton mIbLevel;
    @BindView(R.id.tv_focus_count)
    TextView mTvFocusCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_praise_count)
    TextView mTvPraiseCount;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.iv_authenticate_icon1)
    ImageView mIvAuthenticateIcon1;
    @BindView(R.id.tv_authenticate1)
    TextView mTvAuthenticate1;
    @BindView(R.id.iv_authenticate_icon2)
    ImageView mIvAuthenticateIcon2;
    @BindView(R.id.tv_authenticate2)
    TextView mTvAuthenticate2;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_ask_or_edit)
    TextView mTvAskOrEdit;
    @BindView(R.id.iv_certification)
    ImageView mIvCertification;
    @BindView(R.id.tb_sliding)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.view_tab_line)
    View mTabLine;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.view_input_bg)
    View mInputBg;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.rcv_label)
    RecyclerView mRcvLabel;
    @BindView(R.id.view_label_bottom_space)
    View mLabelBottomSpace;
    @BindView(R.id.cl_all)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_n;
    }

    @Override
    protected void initConfig() {
        // Keeps the status bar non-transparent, unlike screens that draw under it.
        statusBarTransparent = false;
        StatusBarUtil.setStatusBarDarkMode(this, false);
    }

    @Override
    protected void initViews() {
        // The same presenter instance is stored in the base class field and in this class's typed
        // field.
        super.presenter = presenter = new UserProfilePresenter(this);

        // Registers this activity for the @Subscribe methods below; onDestroy unregisters it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initData() {
        // These sizes feed the fade maths and the cover crop, so they are computed before any
        // image or offset callback runs.
        screenWidth = ScreenUtils.getScreenWidth(this);
        collapseThreshold = screenWidth * 214 / 360;
        toolbarHeight = ScreenUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.toolbar_height);

        // Both the expanding toolbar and the pinned collapsed bar get toolbarHeight, so the pinned
        // area also covers the status bar.
        ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
        layoutParams.height = toolbarHeight;
        mToolbar.setLayoutParams(layoutParams);
        layoutParams = mCollapsedPinView.getLayoutParams();
        layoutParams.height = toolbarHeight;
        mCollapsedPinView.setLayoutParams(layoutParams);
        mInputLayout.setFullScreen(true);
        moreMenu = new SharePopup(activity, mRootView);
        // Every listener reads presenter.getUserInfo() without a null check; the menu is only
        // shown by clickMore, which first requires user info to be loaded.
        moreMenu.setActionListener(new SharePopup.ShareActionListener() {
            @Override
            public void onMoreTitleClick() {
                // Opens a chat with this user by id and nickname, passing the constant 1 as shown.
                ConsultantServantActivity.startWithChatName(activity,
                        1,
                        presenter.getUserInfo().getUserId(),
                        presenter.getUserInfo().getNickname());
            }

            @Override
            public void onAuthorClick() {
                // Loads the intro only when the user data permits viewing more identity info.
                if (presenter.getUserInfo().isAllowViewMoreIdentityInfos()) {
                    presenter.loadIntro();
                }
            }

            @Override
            public void onWeChatClick() {
                // Shares the avatar, a title with the nickname, a fixed subtitle, and a link made
                // of UrlConfig.idUrl plus the user's invite code.
                moreMenu.shareContent(presenter.getUserInfo().getHeadImageUrl(),
                        "【推荐】来自画艺通的" + presenter.getUserInfo().getNickname(),
                        "画艺通让学习变得更轻松",
                        UrlConfig.idUrl + presenter.getUserInfo().getInviteCode());
            }

            @Override
            public void onComplainClick() {
                // Opens the web page for this profile with the viewed user id as a query
                // parameter, passing false to startWithShare.
                WebViewActivity.startWithShare(activity,
                        "Web/WebPersonalHomePage/HomeIndex?beViewedUserId=" + presenter.getUserInfo().getUserId(),
                        false);
            }
        });
        nickNameMenu = new ShareDialog(activity, mRootView);
    }

    @Override
    protected void loadData() {
        // This activity is the input layout's layout listener; onDestroy removes it again.
        mInputLayout.addLayoutListener(this);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change closes the comment input, so a draft opened over one tab's list
                // does not stay open over another.
                setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // fragments is the position-keyed map filled by initTabs; selecting a tab scrolls
                // that page's list to the top.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof UserCommunityFragment) {
                    ((UserCommunityFragment) fragment).scrollToTop();
                } else if (fragment instanceof PersonalReplyFragment) {
                    ((PersonalReplyFragment) fragment).scrollToTop();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The cast picks the OnOffsetChangedListener overload for the method reference.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        // Lifts the input layout by the keyboard height through its bottom margin and resets it
        // to 0 when the keyboard hides.
        keyboardListener = new SoftKeyboardWatcher(this, new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                mInputLayout.setBottomHeight(0);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mInputLayout.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mInputLayout.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                mInputLayout.setBottomHeight(keyboardHeight);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mInputLayout.getLayoutParams();
                layoutParams.bottomMargin = keyboardHeight;
                mInputLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Styles the follow button from the flag passed in, which both callers take from
     * user.isHadFocus(). Blacklisted wins and shows the blacklisted text; true shows the gray
     * follow_loading state with no icon and hides the small top follow icon; false shows the
     * primary follow button with its icon and shows the top icon. Does nothing until the presenter
     * has user info.
     */
    @Override
    public void setLoadingVisible(boolean pendingRequest) {
        UserDataInfoModelInApp user = presenter.getUserInfo();
        if (user != null) {
            if (user.isBlacklisted()) {
                mTvFocus.setBackgroundResource(R.drawable.btn_stroke_gray_radius2dp);
                mTvFocus.setText(R.string.blacklisted);
                mTvFocus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mIvTopFocus.setVisibility(View.GONE);
            } else if (pendingRequest) {
                mTvFocus.setBackgroundResource(R.drawable.btn_stroke_gray_radius12dp);
                mTvFocus.setText(R.string.follow_loading);
                mTvFocus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mIvTopFocus.setVisibility(View.GONE);
            } else {
                mTvFocus.setBackgroundResource(R.drawable.btn_shadow_primary_radius12dp);
                mTvFocus.setText(R.string.follow);
                mTvFocus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_follow_white, 0, 0, 0);
                mIvTopFocus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Like every profile-edit handler below, acts only when this page shows the signed-in user,
     * comparing presenter id with session id; edits never touch another user's page.
     */
    @Subscribe(
            tags = {@Tag("personal_change_head_img")},
            thread = EventThread.MAIN_THREAD)
    public void changeHeadImg(Object object) {
        if (presenter.getUserId() == UserSession.getInstance().getUserId()) {
            // Any exception while reading the session user or loading the avatar is dropped,
            // leaving the old avatar.
            try {
                ImageLoader.loadRoundedUrl(activity, mIvHeadImg,
                        UserSession.getInstance().getUser().getHeadImageUrl());
            } catch (Exception ignored) {
            }
        }
    }

    @Subscribe(
            tags = {@Tag("personal_change_label")},
            thread = EventThread.MAIN_THREAD)
    public void changeLabel(ArrayList<String> labelChoiceList) {
        // The event's list is not used; tags are read again from the session user.
        if (presenter.getUserId() == UserSession.getInstance().getUserId()) {
            ViewGroup.LayoutParams layoutParams = mLabelBottomSpace.getLayoutParams();
            UserInfo userInfo = UserSession.getInstance().getUser();
            if (userInfo != null && userInfo.getSelectedTag() != null
                    && ListUtils.isNotEmpty(userInfo
                    .getSelectedTag().getTagList())) {
                mTvLabel.setVisibility(View.VISIBLE);
                mRcvLabel.setVisibility(View.VISIBLE);
                // The layout manager, spacing decoration and adapter are set up only once, because
                // a repeated event would otherwise add another 5 dp decoration each time.
                if (mRcvLabel.getLayoutManager() == null) {
                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
                    layoutManager.setFlexDirection(FlexDirection.ROW);
                    layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                    mRcvLabel.setLayoutManager(layoutManager);
                    RecyclerView.ItemDecoration itemDecoration =
                            new DividerDecoration.Builder(activity)
                                    .setColorRes(R.color.transparent)
                                    .setHeightRes(R.dimen.dp_5)
                                    .build();
                    mRcvLabel.addItemDecoration(itemDecoration);
                    presenter.setupTagList(mRcvLabel);
                }
                presenter.updateTags(userInfo.getSelectedTag().getTagList());
                // The space under the labels is tall when labels show and short when they are
                // gone.
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen
                        .personal_center_label_tall_height);
            } else {
                mTvLabel.setVisibility(View.GONE);
                mRcvLabel.setVisibility(View.GONE);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen
                        .personal_center_label_short_height);
            }
            mLabelBottomSpace.setLayoutParams(layoutParams);
        }
    }

    @Subscribe(
            tags = {@Tag("personal_change_location")},
            thread = EventThread.MAIN_THREAD)
    public void changeLocation(final String content) {
        if (presenter.getUserId() == UserSession.getInstance().getUserId()) {
            if (!TextUtils.isEmpty(content)) {
                // address_format takes two parts; the single location string fills the first and
                // the second is empty.
                mTvAddress.setText(getString(R.string.address_format, content, ""));
                mTvAddress.setVisibility(View.VISIBLE);
            } else {
                mTvAddress.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(
            tags = {@Tag("personal_change_name")},
            thread = EventThread.MAIN_THREAD)
    public void changeName(final String content) {
        if (presenter.getUserId() == UserSession.getInstance().getUserId()) {
            mTvNickName.setText(content);
        }
    }

    @Subscribe(
            tags = {@Tag("personal_change_sex")},
            thread = EventThread.MAIN_THREAD)
    public void changeSex(String content) {
        if (presenter.getUserId() == UserSession.getInstance().getUserId()
                && !TextUtils.isEmpty(content)) {
            mIvGender.setVisibility(View.VISIBLE);
            // Only the exact male string gives the male icon; any other non-empty value shows the
            // female icon, and an empty value leaves the icon unchanged.
            if (content.equals("男")) {
                mIvGender.setImageResource(R.drawable.ic_male);
            } else {
                mIvGender.setImageResource(R.drawable.ic_female);
            }
        }
    }

    @Subscribe(
            tags = {@Tag("personal_change_signature")},
            thread = EventThread.MAIN_THREAD)
    public void changeSignature(final String content) {
        if (presenter.getUserId() == UserSession.getInstance().getUserId()) {
            if (!TextUtils.isEmpty(content)) {
                mTvSignature.setText(content);
            } else {
                // Placeholder signature for an empty value, the same text showUserInfo uses.
                mTvSignature.setText("这个家伙很懒，什么都没有留下~");
            }
        }
    }

    @Subscribe(
            tags = {@Tag("cmd_user_data_changed")},
            thread = EventThread.MAIN_THREAD)
    public void changeUserData(Object object) {
        if (presenter.getUserId() == UserSession.getInstance().getUserId()) {
            UserInfo userInfo = UserSession.getInstance().getUser();
            // Refreshes only avatar and nickname from the session user.
            ImageLoader.loadRoundedUrl(activity, mIvHeadImg, userInfo.getHeadImageUrl());
            mTvNickName.setText(userInfo.getNickname());
        }
    }

    @OnClick(R.id.tv_ask_or_edit)
    public void clickAskOrEdit() {
        // Each click handler throttles by its own tag, so a double tap runs the action once.
        if (actionThrottle.isFastClickByTag("clickAskOrEdit")) return;
        if (isSelf) {
            // Own profile: edit personal info. Another user: open publishing with an invite
            // prefilled with that user's nickname, id and avatar.
            PersonalInfoActivity.start(activity);
        } else {
            if (presenter.getUserInfo() == null) {
                showShortToast(getString(R.string.data_loading));
                return;
            }
            PublishInviteAnswerItem inviteAnswerItem = new PublishInviteAnswerItem();
            inviteAnswerItem.setNickName(presenter.getUserInfo().getNickname());
            inviteAnswerItem.setUserId(presenter.getUserInfo().getUserId());
            inviteAnswerItem.setHeaderImg(presenter.getUserInfo().getHeadImageUrl());
            PublishCommunicationActivity.startWithInvite(activity, inviteAnswerItem);
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        // Opens home through UrlRouter before finishing, the same step onBackPressed takes on its
        // last branch.
        UrlRouter.openHome(this);
        finish();
    }

    @OnClick({R.id.tv_fans_count, R.id.tv_fans_label})
    public void clickFansCount() {
        if (actionThrottle.isFastClickByTag("clickFansCount")) return;
        if (presenter.getUserInfo() == null) {
            showShortToast(getString(R.string.data_loading));
            return;
        }
        // Opens the follow/fans list for this profile, passing false here and true in
        // clickFocusCount, along with the user's sex and id.
        FocusOrFansActivity.start(activity, presenter.getUserInfo().getSex(), false, presenter.getUserId());
    }

    @OnClick({R.id.iv_top_focus, R.id.tv_focus})
    public void clickFocus() {
        if (actionThrottle.isFastClickByTag("clickFocus")) return;
        // A blacklisted user gets the remove-from-blacklist prompt instead of a follow toggle.
        if (presenter.getUserInfo().isBlacklisted()) {
            showRemoveBlacklistDialog();
        } else {
            presenter.toggleFocus();
        }
    }

    private void showRemoveBlacklistDialog() {
        // The dialog is built once; its second button has no listener.
        if (blacklistDialog == null) {
            blacklistDialog = Dialogs.createDialogWithListeners(activity, "是否将TA移除黑名单",
                    "是",
                    view -> onBlacklistConfirm(view),
                    "否", null);
        }
        blacklistDialog.show();
    }

    private void onBlacklistConfirm(View view) {
        // Throttled by view id so a double tap on the confirm button sends one request.
        if (actionThrottle.isFastClickById(view.getId())) {
            return;
        }
        CommonActions.confirmBlackUser(activity, presenter.getUserId(), false);
    }

    @OnClick({R.id.tv_focus_count,R.id.tv_focus_label})
    public void clickFocusCount() {
        if (actionThrottle.isFastClickByTag("clickFocusCount")) return;
        if (presenter.getUserInfo() == null) {
            showShortToast(getString(R.string.data_loading));
            return;
        }
        FocusOrFansActivity.start(activity, presenter.getUserInfo().getSex(), true, presenter.getUserId());
    }

    @OnClick(R.id.view_input_bg)
    public void clickInputBg() {
        if (actionThrottle.isFastClickByTag("clickInputBg")) return;
        // Tapping the dim layer behind the input closes it.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @OnClick(R.id.iv_more)
    public void clickMore(View view) {
        if (actionThrottle.isFastClickByTag("clickMore")) return;
        // The coordinator becomes visible only in showUserInfo, so this and the user-info check
        // keep the menu closed until the profile has loaded.
        if (mCoordinatorLayout.getVisibility() != View.VISIBLE) {
            showShortToast(getString(R.string.data_loading));
            return;
        }
        if (presenter.getUserInfo() == null) {
            showShortToast(getString(R.string.data_loading));
            return;
        }
        moreMenu.showAsDropDown(view);
    }

    @OnClick(R.id.btn_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (actionThrottle.isFastClickByTag("clickNetErrorRefresh")) return;
        // Hides the error layer and asks the presenter to load again.
        mRlNetError.setVisibility(View.GONE);
        presenter.onPrepare();
    }

    @OnClick(R.id.ib_publish)
    public void clickPublish() {
        if (actionThrottle.isFastClickByTag("clickPublish")) return;
        // Closes any open comment input before showing the publish popup.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        if (publishPopup == null) {
            publishPopup = new PublishPopup(activity, mRootView);
        }
        publishPopup.setVisibleAnimated(true, true);
    }

    @OnClick(R.id.iv_top_img)
    public void clickTopImg() {
        // mIvTopImg is enabled only on the user's own profile (see showUserInfo), so only the
        // owner reaches this menu.
        if (actionThrottle.isFastClickByTag("clickTopImg")) return;
        if (topImgMenu == null) {
            topImgMenu = new MediaTypeDialog(activity, mRootView);
            topImgMenu.setItemClickListener((view, position)
                    -> onTopImgMenuClick(view, position));
        }
        topImgMenu.show();
    }

    private void onTopImgMenuClick(View view, int position) {
        // Dispatches on the item's value, not its list position.
        switch (topImgMenu.getItem(position).getValue()) {
            case 0:
                // pick from album
                PicSelectActivity.startSimple(activity, 1);
                // Marks the cover chain as started so the album result is handled as request 100
                // in onActivityResult.
                awaitingImageResult = true;
                break;
            case 1:
                // take photo
                imagePath = AppHelper.takePhoto(activity);
                awaitingImageResult = true;
                break;
        }
        topImgMenu.dismiss();
    }

    /**
     * Called after follow or blacklist state changes: updates the menu's follow state, hides the
     * ask button when either side has blacklisted the other, restyles the follow button, and
     * closes the blacklist prompt if it was built.
     */
    @Override
    public void showEmptyState() {
        UserDataInfoModelInApp user = presenter.getUserInfo();
        moreMenu.setFollowState(user.getUserId(), user.isBlacklisted());
        mTvAskOrEdit.setVisibility(user.isBlacklisted() || user.isInUserBlackList() ? View.GONE : View.VISIBLE);
        setLoadingVisible(user.isHadFocus());
        if (blacklistDialog != null) {
            blacklistDialog.dismiss();
        }
    }

    /**
     * Loads the string it receives into the cover view as an image source, with the default
     * wallpaper as fallback, and rebuilds the blurred strip the same way showUserInfo does.
     */
    @Override
    public void showError(String error) {
        // The old blur is detached first; it is recycled only when the collapsed bar is not
        // drawing it, otherwise it stays in mIvToolbarBg until replaced.
        Bitmap oldBlur = topBlurBitmap;
        topBlurBitmap = null;
        if (oldBlur != null && !isTopBarShown) {
            oldBlur.recycle();
        }
        ImageLoader.loadUrlCircleListener(activity, mIvTopImg, error, R.drawable.default_cover_wallpaper, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean firstResource) {
                // On failure the worker decodes the default wallpaper, cuts a full-width strip
                // toolbarHeight tall starting at toolbarHeight / 2 (240 gives rows 120 to 359),
                // blurs it with radius 10 and recycles both intermediates.
                ThreadManager.getInstance().execute(new ComparableTask() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cover_wallpaper);
                        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0,
                                toolbarHeight / 2, bitmap.getWidth(), toolbarHeight);
                        bitmap.recycle();
                        topBlurBitmap = BitmapUtils.blur(activity,
                                croppedBitmap, 10.0F);
                        croppedBitmap.recycle();
                    }
                });
                // Returning false lets Glide go on and set the fallback or image into the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The strip is copied on the callback thread while Glide's resource is valid, so
                // the worker blurs only its own copy and recycles it afterwards.
                Bitmap bitmap = Bitmap.createBitmap(resource, 0,
                        toolbarHeight / 2, resource.getWidth(), toolbarHeight);
                ThreadManager.getInstance().execute(new ComparableTask() {
                    @Override
                    public void run() {
                        topBlurBitmap = BitmapUtils.blur(activity,
                                bitmap, 10.0F);
                        bitmap.recycle();
                    }
                });
                return false;
            }
        });
    }

    @OnLongClick(R.id.tv_nick_name)
    public boolean longClickNickName() {
        if (presenter.getUserInfo() == null) {
            showShortToast(getString(R.string.data_loading));
            return false;
        }
        nickNameMenu.setContent(presenter.getUserInfo().getNickname());
        return true;
    }

    @Override
    public void showUserInfo(UserDataInfoModelInApp user) {
        // Showing the coordinator is what lets clickMore open the menu.
        mCoordinatorLayout.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.ic_back_white);
        mIvMore.setVisibility(View.VISIBLE);
        // The publish button appears only on the user's own profile.
        if (presenter.getUserId() == UserSession.getInstance().getUserId()) {
            mIbPublish.setVisibility(View.VISIBLE);
        }
        // Each menu section is filled only when its value is non-empty, so missing fields leave
        // those rows unset.
        if (!TextUtils.isEmpty(user.getInternalIdentityMessage())) {
            moreMenu.setReplyInfo(user.getInternalIdentityMessage(), user.isAllowViewMoreIdentityInfos());
        }
        if (!TextUtils.isEmpty(user.getMobileNo())) {
            moreMenu.setReportInfo(user.getMobileNo());
        }
        if (!TextUtils.isEmpty(user.getNearbyAreaSchool())) {
            moreMenu.setEmailInfo(CommonActions.replaceWithTitle(user.getNearbyAreaSchool()));
        }
        // The chat entry appears only when the user has chat permission and is not the viewer.
        if (user.isHasInitiativeChatPurv() && user.getUserId() != UserSession.getInstance().getUserId()) {
            moreMenu.showTitle();
        }
        if (user.isAllowViewMorePersonalInfo()) {
            moreMenu.showExtraPanel();
        }

        // Same load, crop and blur path as showError, using the user's background image.
        ImageLoader.loadUrlCircleListener(activity, mIvTopImg, user.getBackgroundImage(), R.drawable.default_cover_wallpaper, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean firstResource) {
                ThreadManager.getInstance().execute(new ComparableTask() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cover_wallpaper);
                        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0,
                                toolbarHeight / 2, bitmap.getWidth(), toolbarHeight);
                        bitmap.recycle();
                        topBlurBitmap = BitmapUtils.blur(activity,
                                croppedBitmap, 10.0F);
                        croppedBitmap.recycle();
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = Bitmap.createBitmap(resource, 0,
                        toolbarHeight / 2, resource.getWidth(), toolbarHeight);
                ThreadManager.getInstance().execute(new ComparableTask() {
                    @Override
                    public void run() {
                        topBlurBitmap = BitmapUtils.blur(activity,
                                bitmap, 10.0F);
                        bitmap.recycle();
                    }
                });
                return false;
            }
        });
        // Only the owner can tap the cover to change it.
        mIvTopImg.setEnabled(user.getUserId() == UserSession.getInstance().getUserId());
        int headImgSize = getResources().getDimensionPixelSize(R.dimen.personal_center_head_size);
        // Rounded avatar at the head-size dimension, with white passed for both colour arguments.
        ImageLoader.loadRoundedUrlBorder(activity, mIvHeadImg, user.getHeadImageUrl(),
                headImgSize, ContextCompat.getColor(activity, R.color.white), ContextCompat.getColor(activity, R.color.white));
        mTvNickName.setText(user.getNickname());
        mTvTopName.setText(user.getNickname());
        mTvFocusCount.setText(String.valueOf(user.getFocusCount()));
        mTvFansCount.setText(String.valueOf(user.getFansCount()));
        mTvPraiseCount.setText(String.valueOf(user.getLikeCount()));

        if (!TextUtils.isEmpty(user.getSex())) {
            mIvGender.setVisibility(View.VISIBLE);
            if (user.getSex().equals("男")) {
                mIvGender.setImageResource(R.drawable.ic_male);
            } else {
                mIvGender.setImageResource(R.drawable.ic_female);
            }
        }

        CommonActions.bindLevelButton(activity, mIbLevel,
                user.getActivityLevel(), user.getUserId());
        // Gender icon and level button widths are only known after layout, so the nickname limit
        // is computed on a later frame.
        mIvGender.post(this::updateNickNameMaxWidth);

        if (!TextUtils.isEmpty(user.getAuth())) {
            mIvAuthenticateIcon1.setVisibility(View.VISIBLE);
            mTvAuthenticate1.setVisibility(View.VISIBLE);
            mTvAuthenticate1.setText(user.getAuth());
            // The exact staff string gets the teacher icon; any other non-empty auth gets the
            // official icon.
            if (user.getAuth().equals("职员")) {
                mIvAuthenticateIcon1.setImageResource(R.drawable.ic_teacher);
            } else {
                mIvAuthenticateIcon1.setImageResource(R.drawable.ic_official);
            }
        }
        // Public certification goes into the first slot when auth left it hidden, otherwise into
        // the second slot.
        if (!TextUtils.isEmpty(user.getPublicCertifiedMessage())) {
            if (mIvAuthenticateIcon1.getVisibility() == View.GONE) {
                mIvAuthenticateIcon1.setVisibility(View.VISIBLE);
                mTvAuthenticate1.setVisibility(View.VISIBLE);
                mTvAuthenticate1.setText(user.getPublicCertifiedMessage());
                mIvAuthenticateIcon1.setImageResource(R.drawable.ic_medal);
            } else {
                mIvAuthenticateIcon2.setVisibility(View.VISIBLE);
                mTvAuthenticate2.setVisibility(View.VISIBLE);
                mTvAuthenticate2.setText(user.getPublicCertifiedMessage());
            }
        }
        if (!TextUtils.isEmpty(user.getSignature())) {
            mTvSignature.setText(user.getSignature());
        } else {
            mTvSignature.setText("这个家伙很懒，什么都没有留下~");
        }
        // The address is hidden only when both province and city are empty; either one alone still
        // fills the format.
        if (TextUtils.isEmpty(user.getProvince()) && TextUtils.isEmpty(user.getCity())) {
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setText(getString(R.string.address_format, user.getProvince(), user.getCity()));
        }
        ViewGroup.LayoutParams layoutParams = mLabelBottomSpace.getLayoutParams();
        if (user.getSelectedTag() != null && ListUtils.isNotEmpty(user.getSelectedTag().getTagList())) {
            mTvLabel.setVisibility(View.VISIBLE);
            mRcvLabel.setVisibility(View.VISIBLE);
            // Unlike changeLabel, this builds a new layout manager and adds a new decoration on
            // every call.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            mRcvLabel.setLayoutManager(layoutManager);
            RecyclerView.ItemDecoration itemDecoration = new DividerDecoration.Builder(activity)
                    .setColorRes(R.color.transparent)
                    .setHeightRes(R.dimen.dp_5)
                    .build();
            mRcvLabel.addItemDecoration(itemDecoration);
            presenter.setupTagList(mRcvLabel);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.personal_center_label_tall_height);
        } else {
            mTvLabel.setVisibility(View.GONE);
            mRcvLabel.setVisibility(View.GONE);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.personal_center_label_short_height);
        }
        mLabelBottomSpace.setLayoutParams(layoutParams);
        // Own profile: hide follow, turn the ask button into the add/edit entry. Others: ask
        // button unless blacklisted either way, plus follow button and menu follow state.
        if (user.getUserId() == UserSession.getInstance().getUserId()) {
            isSelf = true;
            mTvFocus.setVisibility(View.GONE);
            mTvAskOrEdit.setText(R.string.label_add);
            mTvAskOrEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus_edit, 0, 0, 0);
            mTvAskOrEdit.setVisibility(View.VISIBLE);
        } else {
            mTvAskOrEdit.setVisibility(user.isBlacklisted() || user.isInUserBlackList() ? View.GONE : View.VISIBLE);
            mTvFocus.setVisibility(View.VISIBLE);
            moreMenu.setFollowState(user.getUserId(), user.isBlacklisted());
            mTvAskOrEdit.setText(R.string.ask);
            mTvAskOrEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bubble_gray, 0, 0, 0);
            setLoadingVisible(user.isHadFocus());
        }
        // Posted so the nickname's bottom is read after this layout pass.
        mTvNickName.post(this::saveNickNameBottom);
    }

    private void updateNickNameMaxWidth() {
        // Returns when mIvGender is null, since this runs on a later frame.
        if (mIvGender == null) return;
        DebugLog.logError(String.valueOf(mIvGender.getWidth()));
        DebugLog.logError(String.valueOf(mIbLevel.getWidth()));
        // Nickname width = screen width minus margin, gender icon and level button; e.g. 1080 - 96
        // - 48 - 120 = 816 px.
        mTvNickName.setMaxWidth(screenWidth - getResources().getDimensionPixelSize(R.dimen.personal_center_user_name_margin)
                - mIvGender.getWidth()
                - mIbLevel.getWidth());
    }

    private void saveNickNameBottom() {
        if (mTvNickName == null) return;
        // Used as the end point of the title fade in onAppBarOffsetChanged.
        nickNameBottom = mTvNickName.getBottom();
    }

    @Subscribe(
            tags = {@Tag("community_set_input_layout_visible")},
            thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent inputEvent) {
        // Bus events can arrive after the activity is destroyed, so those are ignored.
        if (isDestroyed()) return;
        mInputLayout.setCompleteSend(inputEvent.isCompleteSend());
        // A positionY of Integer.MAX_VALUE means close the input; any other value opens it for the
        // event's draft.
        if (inputEvent.getPositionY() != Integer.MAX_VALUE) {
            // Reopening the draft already shown only brings back the keyboard, keeping the text
            // typed so far.
            if (mInputLayout.isSameDraft(inputEvent)) {
                mInputLayout.showKeyboard();
                return;
            }
            // The publish button is hidden while the input is open and shown again on close, for
            // the owner only.
            mIbPublish.setVisibility(View.GONE);
            mInputLayout.setDraft(inputEvent);
            mInputBg.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            // The 200 ms delay lets the input layout be placed before its Y position is read for
            // the list scroll.
            mInputLayout.postDelayed(() -> adjustCommentListForInput(inputEvent), 200);
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
            if (presenter.getUserId() == UserSession.getInstance().getUserId()) {
                mIbPublish.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scrolls the current page's list by the event's Y minus the input's top, offset by the
     * pager's and coordinator's Y, so the tapped item ends just above the input. Example:
     * positionY 1500, input Y 1700, pager Y 600, coordinator Y 0 gives 1500 - 1100 = 400 px down.
     * Pages of other types are not scrolled.
     */
    private void adjustCommentListForInput(InputEvent inputEvent) {
        Fragment fragment = fragments.get(mVp.getCurrentItem());
        if (fragment instanceof BaseCommunityListFragment) {
            ((BaseCommunityListFragment) fragment)
                    .scrollListBy(inputEvent.getPositionY()
                            - (int) (mInputLayout.getY()
                            - mVp.getY() - mCoordinatorLayout.getY()));
        } else if (fragment instanceof PersonalReplyFragment) {
            ((PersonalReplyFragment) fragment)
                    .scrollRecyclerBy(inputEvent.getPositionY()
                            - (int) (mInputLayout.getY()
                            - mVp.getY() - mCoordinatorLayout.getY()));
        }
    }

    /**
     * verticalOffset is 0 when fully expanded and grows negative while collapsing; the top bar
     * appears once it passes half the toolbar height (-120 for 240).
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset <= -toolbarHeight / 2) {
            if (!isTopBarShown) {
                // The blurred strip, name and focus icon are set only on the change to shown, not
                // on every offset.
                mIvToolbarBg.setImageBitmap(topBlurBitmap);
                isTopBarShown = true;
                mTvTopName.setVisibility(View.VISIBLE);
                mIvTopFocus.setVisibility(presenter.canFocus() ? View.VISIBLE : View.GONE);
            }
            int abs = Math.abs(verticalOffset);
            float alpha = 0;
            // The title fades in over the scroll between collapseThreshold - toolbarHeight and
            // nickNameBottom - toolbarHeight. With 642, 240 and 742, fading starts at 402; at 452
            // alpha is 50 / 100 = 0.5, and from 502 on it is clamped to 1.
            if (abs - (collapseThreshold - toolbarHeight) > 0) {
                alpha = (float) (abs - (collapseThreshold - toolbarHeight)) / (nickNameBottom - collapseThreshold);
                alpha = Math.min(alpha, 1);
            }
            mTvTopName.setAlpha(alpha);
            // The focus icon uses the same fade, scaled to the 0 to 255 image alpha range.
            mIvTopFocus.setImageAlpha((int) (alpha * 255));
            mToolbarShadow.setVisibility(View.VISIBLE);
        } else {
            if (isTopBarShown) {
                // Clearing to transparent drops the view's reference to topBlurBitmap, which is
                // why showError may recycle it once isTopBarShown is false.
                mIvToolbarBg.setImageResource(R.color.transparent);
                isTopBarShown = false;
                mTvTopName.setVisibility(View.GONE);
                mIvTopFocus.setVisibility(View.GONE);
            }
            mToolbarShadow.setVisibility(View.GONE);
            mTvTopName.setAlpha(0);
            mIvTopFocus.setImageAlpha(0);
        }
    }

    @Override
    protected void onActivityResult(int resultCode, int resultId, Intent data) {
        super.onActivityResult(resultCode, resultId, data);
        // Any non-OK result, such as a cancelled pick, camera or crop, ends the cover chain.
        if (resultId != RESULT_OK) {
            awaitingImageResult = false;
            return;
        }
        // Outside the cover chain, results go to the input layout (its own picks) and to
        // ShareHelper.
        if (!awaitingImageResult) {
            mInputLayout.handleActivityResult(resultCode, resultId, data);
            ShareHelper.onActivityResult(resultCode, resultId, data);
            return;
        }
        switch (resultCode) {
            case 100:
                /**pick pic*/
                imagePath = data.getStringExtra("singlePath");
                UploadCache.getInstance().reset();
                // Crops to the 360:214 header aspect; a null path means the crop did not start, so
                // the chain ends.
                imagePath = AppHelper.cropImageWithAspect(activity, imagePath, 360, 214);
                if (imagePath == null) {
                    awaitingImageResult = false;
                }
                break;
            case 101:
                /**take photo*/
                if (TextUtils.isEmpty(imagePath)) {
                    showShortToast("拍照异常！");
                    awaitingImageResult = false;
                } else {
                    imagePath = AppHelper.cropImageWithAspect(activity, imagePath, 360, 214);
                    if (imagePath == null) {
                        awaitingImageResult = false;
                    }
                }
                break;
            case 102:
                /**upload the processed background image*/
                if (!TextUtils.isEmpty(imagePath) && FileUtils.isFileExist(activity, imagePath)) {
                    presenter.uploadBackgroundImage(imagePath);
                } else {
                    showShortToast("生成异常");
                }
                awaitingImageResult = false;
                break;
        }
    }

    @Override
    public void showCount(int count) {
        // count is applied directly as the error layer's visibility, so it must be a View
        // visibility constant.
        mRlNetError.setVisibility(count);
    }

    @Override
    public void showTopics(UserTopicsOfNumber item) {
        // The topic counts are not used; only the tabs are built.
        initTabs();
    }

    /**
     * Builds the pages in order: list types 1, 2 and 3, an optional reply page, then type 4. The
     * inherited fragments map keyed by page index serves tab selection and input scrolling, while
     * the local list feeds the adapter.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        UserCommunityFragment userCommunityFragment =
                UserCommunityFragment.newInstance(presenter.getUserId(),
                        1);
        this.fragments.put(0, userCommunityFragment);
        fragments.add(userCommunityFragment);
        titles.add("动态");

        // Positions are counted because the optional reply page shifts the final page from index 4
        // to 3.
        int position = 1;
        UserCommunityFragment resourceFragment = UserCommunityFragment.newInstance(presenter.getUserId(), 2);
        this.fragments.put(position++, resourceFragment);
        // Only the first page loads at once; the others are lazy until shown.
        resourceFragment.setLazyLoad(true);
        fragments.add(resourceFragment);
        titles.add("资源");

        UserCommunityFragment worksFragment = UserCommunityFragment.newInstance(presenter.getUserId(), 3);
        this.fragments.put(position++, worksFragment);
        worksFragment.setLazyLoad(true);
        fragments.add(worksFragment);
        titles.add("作品");

        // The reply page is added only with purview 97 or on the user's own profile.
        if (UserSession.getInstance().hasPurview(97)
                || presenter.getUserId() == UserSession.getInstance().getUserId()) {
            CoreFragment replyFragment = PersonalReplyFragment.newInstance(presenter.getUserId());
            this.fragments.put(position++, replyFragment);
            replyFragment.setLazyLoad(true);
            fragments.add(replyFragment);
            titles.add("回帖");
        }

        UserCommunityFragment adoptFragment = UserCommunityFragment.newInstance(presenter.getUserId(), 4);
        this.fragments.put(position++, adoptFragment);
        adoptFragment.setLazyLoad(true);
        fragments.add(adoptFragment);
        titles.add("被采纳");

        final int tabCount = titles.size();
        String[] titleStr = new String[tabCount];
        titles.toArray(titleStr);
        bindViewPager(mVp);
        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), fragments, titleStr));
        FixedSpeedScroller.attach(this, mVp);
        if (tabCount > 1) {
            // Tabs share the width left after two side margins, e.g. (1080 - 2 × 24) / 4 = 258 px,
            // or 206.4 px with five tabs.
            mTabLayout.setTabWidthPx((float) (ScreenUtils.getScreenWidth(this)
                    - getResources().getDimensionPixelSize(R.dimen.personal_center_tab_margin) * 2) / (float) tabCount);
            mTabLayout.setViewPager(mVp);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mTabLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the publish popup first, then the comment input, and only then leaves
        // through home.
        if (publishPopup != null && publishPopup.isShowing()) {
            publishPopup.setVisibleAnimated(false, true);
        } else if (mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        } else {
            UrlRouter.openHome(this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera or crop path if the activity is recreated while another app is in
        // front, so request 101 still finds the file.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("imagePath");
    }

    @Override
    protected void onDestroy() {
        // Recycled here, after the activity stops drawing it; a worker still blurring may set a
        // new bitmap afterwards.
        if (topBlurBitmap != null) {
            topBlurBitmap.recycle();
            topBlurBitmap = null;
        }
        if (moreMenu != null) {
            moreMenu.release();
        }
        if (keyboardListener != null) {
            keyboardListener.unregister();
        }
        // Saves the input draft and releases listeners, menu and bus registration; an unregister
        // exception is ignored, then the upload cache is reset.
        mInputLayout.removeLayoutListener(this);
        mInputLayout.saveDraft();
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        UploadCache.getInstance().reset();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so start() can open this profile again from another screen.
        openedUserId = -1;
        if (publishPopup != null) {
            // Hides the popup with false as the second argument, where onBackPressed passes true.
            publishPopup.setVisibleAnimated(false, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openedUserId = presenter.getUserId();
    }

    public static void start(Context context, int userId) {
        // Skips the request when this user's profile is already in front.
        if (openedUserId == userId) {
            return;
        }
        Intent intent = new Intent(context, CommunityPersonalActivityN.class);
        intent.putExtra("id", userId);
        // Stops when UrlRouter.requireLoginForIntent returns true for this intent.
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivityWithAnim(context, intent);
    }

    public static void startByInvitationCode(Context context, String invitationCode) {
        // Opens by invitation code instead of id, so there is no openedUserId check.
        Intent intent = new Intent(context, CommunityPersonalActivityN.class);
        intent.putExtra("invitationCode", invitationCode);
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivityWithAnim(context, intent);
    }


}
