/*
 * Builds a competition hub screen with a collapsing app bar holding a banner, a tabbed ViewPager
 * of competition fragments, a row of floating action buttons and a shared comment input bar. The
 * app bar offset listener drives toolbar tinting, the title fade, the tab divider and the publish
 * button. It depends on offsets that posted callbacks measure after layout, and on slideDistance
 * set in initData. RxBus events refresh the banner, slide the action buttons and open or close the
 * input bar, which then scrolls the current-competition page so the target sits just above it.
 * refreshActionButtons sets which buttons show from the competition cache and user session, and
 * runs on resume, on the contribute-time event and when user data loads.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.community_search.CommunitySearchActivity;
import com.belvelix.cgxueba.view.throne_cup_publish.view.ThroneCupPublishActivityN;
import com.belvelix.cgxueba.view.throne_cup_rank.view.ThroneCupRankActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import app.util2.AnimatorUtils;
import apiconfig.ApiClient;
import app.adapter3.HomeBannerAdapter;
import app.community3.HomePresenter;
import app.image.ImageLoader;
import app.session.CompetitionCache;
import app.session.UserSession;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util.SoftKeyboardWatcher;
import app.util.StatusBarUtil;

import event.CommunityEvents;
import event.InputEvent;

import java.util.ArrayList;
import java.util.List;

import app.contract.HomeView;

import scroller.FixedSpeedScroller;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.androidbaseconfig.widget.banner.BannerLayout;
import net.evmedor.retrofit.bean.res.Advertisement;
import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;
import net.evmedor.retrofit.bean.res.LatestUserData;

public class ThroneCupMainActivity extends BaseFragmentActivity implements HomeView {

    @BindView(R.id.ib_toolbar_back)
    TextView mTvBack;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout mLlTbRight;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.tv_publish_top)
    ImageView mTvPublishTop;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.coll_pin_toolbar_root)
    Toolbar mCollapsedPinView;
    @BindView(R.id.abl_main)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.content_root)
    CoordinatorLayout mContentRoot;
    @BindView(R.id.ctl_main)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.bl_main_banner)
    BannerLayout mBannerLayout;
    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.view_tab_line)
    View mTabLine;
    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.ib_main_publish)
    ImageButton mIbPublish;
    @BindView(R.id.ib_mine)
    ImageButton mIbMine;
    @BindView(R.id.ib_rank)
    ImageButton mIbRank;
    @BindView(R.id.ib_lottery)
    ImageButton mIbLottery;
    @BindView(R.id.iv_publish_throne_cup_user_head_img1)
    ImageView mPublishThroneCupUserHeadImg1;
    @BindView(R.id.iv_publish_throne_cup_user_head_img2)
    ImageView mPublishThroneCupUserHeadImg2;
    @BindView(R.id.iv_publish_throne_cup_user_head_img3)
    ImageView mPublishThroneCupUserHeadImg3;
    @BindView(R.id.iv_publish_throne_cup_user_head_img4)
    ImageView mPublishThroneCupUserHeadImg4;
    @BindView(R.id.iv_publish_throne_cup_user_head_img5)
    ImageView mPublishThroneCupUserHeadImg5;
    @BindView(R.id.tv_publish_throne_cup_join_count)
    TextView mPublishThroneCupJoinCount;
    @BindView(R.id.cl_my_topic)
    ConstraintLayout mClMyTopic;
    @BindView(R.id.ib_my_topic_2d)
    ImageButton mIbMyTopic2D;
    @BindView(R.id.ib_my_topic_3d)
    ImageButton mIbMyTopic3D;
    @BindView(R.id.ib_my_topic_close)
    ImageButton mIbMyTopicClose;
    @BindView(R.id.v_my_topic_bg)
    View mMyTopicBg;
    @BindView(R.id.v_input_bg)
    View mInputBg;
    private ImageButton searchButton;
    private Animation showAnimation;
    private Animation hideAnimation;
    private boolean backIconLight = true;
    private SoftKeyboardWatcher keyboardWatcher;
    private int bannerBottomOffset;
    private int titleBottomOffset;
    private ColorDrawable toolbarBackground;
    private float scrollProgress;
    private float collapseDistance;
    private float slideDistance;
    private float publishTopOffset;
    private boolean publishVisible;
    private int tabLineOffset;
    private HomePresenter presenter;

    /**
     * Animations are loaded lazily and kept, so the listener is attached only once. Showing sets
     * the panel VISIBLE before the animation starts. Hiding leaves it visible until the hide
     * animation ends, so the exit animation stays on screen.
     */
    private void animateMyTopic(boolean isShouldShow){
        if (showAnimation == null){
            showAnimation = AnimationUtils.loadAnimation(activity,R.anim.cup_show_my_topic_view);
        }
        if (hideAnimation == null){
            hideAnimation = AnimationUtils.loadAnimation(activity,R.anim.cup_hide_my_topic_view);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mClMyTopic.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (isShouldShow){
            mClMyTopic.setVisibility(View.VISIBLE);
            mClMyTopic.startAnimation(showAnimation);
        }else {
            mClMyTopic.startAnimation(hideAnimation);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_throne_cup;
    }

    @Override
    protected void initConfig() {
        // Turns off the base class's transparent status bar. Light status-bar icons suit the
        // colored header shown while the app bar is expanded.
        statusBarTransparent = false;
        StatusBarUtil.setStatusBarDarkMode(this,false);
    }

    @Override
    protected void initViews() {
        // The presenter is stored locally and in the base class field, so both this class and the
        // base class use the same instance.
        presenter = new HomePresenter(this);
        super.presenter = presenter;
        // Registration lets the @Subscribe methods below receive bus events. onDestroy removes it.
        RxBus.get().register(this);
    }

    @Override
    protected void initData() {
        setupToolbar();
        setupViewPager();
        // slideDistance is the right margin plus half the publish button size, so a translationX
        // of that amount pushes each action button to the right. For example, a 56px button and a
        // 16px margin give 28 + 16 = 44px.
        float publishButtonHalfSize = getResources().getDimensionPixelSize(R.dimen.btn_collection_normal) / 2.0f;
        slideDistance = getResources().getDimensionPixelSize(R.dimen.ib_publish_margin_right) + publishButtonHalfSize;
        CGWangCompetitionInfo competitionInfo = CompetitionCache.getInstance().getCompetitionInfo();
        // With no cached competition info, the avatars and the join count keep their layout
        // defaults.
        if (competitionInfo != null){
            List<String> headImageUrlList = competitionInfo.getHeadImageUrlList();
            if (ListUtils.isNotEmpty(headImageUrlList)){
                // Up to five avatar slots are filled in list order. At index 5 or beyond
                // targetView stays null and the loop breaks, so extra URLs are ignored.
                for (int i = 0; i < headImageUrlList.size(); i++) {
                    ImageView targetView = null;
                    switch (i){
                        case 0:
                            targetView = mPublishThroneCupUserHeadImg1;
                            break;
                        case 1:
                            targetView = mPublishThroneCupUserHeadImg2;
                            break;
                        case 2:
                            targetView = mPublishThroneCupUserHeadImg3;
                            break;
                        case 3:
                            targetView = mPublishThroneCupUserHeadImg4;
                            break;
                        case 4:
                            targetView = mPublishThroneCupUserHeadImg5;
                            break;
                        default:
                            break;
                    }
                    if (targetView == null){
                        break;
                    }
                    ImageLoader.loadRoundedUrlSized(activity, targetView, ApiClient.resolveImageUrl(headImageUrlList.get(i)),
                            getResources().getDimensionPixelSize(R.dimen.iv_user_head_icon_size_throne_cup_publish),
                            ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                }
            }
            mPublishThroneCupJoinCount.setText(getString(R.string.activity_throne_cup_join_people_count,competitionInfo.getEntriesNum()));

        }
    }

    /**
     * Sizes the custom toolbar and the collapsing pin view to the status bar plus toolbar height,
     * and schedules the offset measurements the scroll handler needs.
     */
    private void setupToolbar() {
        toolbarBackground = new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        // The scroll handler divides by this distance to get scrollProgress, so the toolbar
        // becomes fully opaque after scrolling one banner height.
        collapseDistance = getResources().getDimensionPixelSize(R.dimen.bl_main_banner_height);
        mTvTitle.setText("王座杯赛事中心");
        mTvTitle.setAlpha(0);
        // Passing mLlTbRight as the root attaches the inflated layout to it and returns that root,
        // so findViewById searches inside the toolbar's right container.
        View searchButtonContainer = View.inflate(activity, R.layout.layout_toolbar_search, this.mLlTbRight);
        searchButton = searchButtonContainer.findViewById(R.id.ib_toolbar_search);
        searchButton.setImageResource(R.drawable.ic_search_white);
        searchButton.setOnClickListener(this::onSearchClicked);
        mTvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_community_back_white, 0, 0, 0);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        int toolbarContentHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // For example, a 72px status bar plus a 168px toolbar gives 240px. The top padding keeps
        // the toolbar content below the status bar while the toolbar draws behind it.
        int toolbarTotalHeight = statusBarHeight + toolbarContentHeight;
        ViewGroup.LayoutParams toolbarParams = mToolbar.getLayoutParams();
        toolbarParams.height = toolbarTotalHeight;
        mToolbar.setLayoutParams(toolbarParams);
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams pinViewParams = mCollapsedPinView.getLayoutParams();
        // The pin view gets the same total height, so the collapsing layout stops collapsing where
        // the custom toolbar begins.
        pinViewParams.height = toolbarTotalHeight;
        mCollapsedPinView.setLayoutParams(pinViewParams);
        // getBottom and getHeight are 0 until layout has run, so the measurements are posted to
        // run afterwards. Until then the offsets used by onAppBarOffsetChanged stay 0.
        mTvContentTitle.post(() -> computeTitleOffsets(toolbarTotalHeight));
        mTvPublishTop.post(() -> computePublishTopOffset(toolbarTotalHeight));
        mCollapsingToolbarLayout.post(() -> computeCollapseOffset(toolbarTotalHeight));
    }

    private void setupViewPager() {
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        ThroneCupIntroductionFragment throneCupIntroductionFragment = new ThroneCupIntroductionFragment();
        fragments.add(throneCupIntroductionFragment);
        // The base class map is keyed by page index, taken as the title count before each add.
        // scrollCurrentFragment uses this key to find the fragment shown by mVp.
        this.fragments.put(tabTitles.size(),throneCupIntroductionFragment);
        tabTitles.add(getString(R.string.activity_throne_cup_tab_title_introduction));

        // The same UNSPECIFIED spec is used for both width and height, so the app bar is measured
        // at its natural size before layout.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mAppBarLayout.measure(widthMeasureSpec,widthMeasureSpec);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // The page height is the screen height minus the measured app bar, a 225:360 banner height
        // and the input bar height, subtracted in that grouping. For example, 2000 - (800 +
        // 1080*225/360 - 100) = 2000 - (800 + 675 - 100) = 625. Integer math multiplies before
        // dividing, which keeps 675 exact.
        ThroneCupCurrentFragment cupCurrentFragment = ThroneCupCurrentFragment.newInstance(screenHeight - (mAppBarLayout.getMeasuredHeight() + (screenWidth * 225 / 360) - getResources().getDimensionPixelSize(R.dimen.community_input_layout_height)));
        cupCurrentFragment.setHidden(true);
        fragments.add(cupCurrentFragment);
        this.fragments.put(tabTitles.size(),cupCurrentFragment);
        tabTitles.add(getString(R.string.activity_throne_cup_tab_title_current));

        // The featured tab is added only when isBlackUser returns true, so there are three or four
        // pages and the later indices shift by one.
        if (CompetitionCache.getInstance().isBlackUser()){
            ThroneCupFeaturedFragment cupFeaturedFragment = new ThroneCupFeaturedFragment();
            cupFeaturedFragment.setHidden(true);
            fragments.add(cupFeaturedFragment);
            this.fragments.put(tabTitles.size(),cupFeaturedFragment);
            tabTitles.add(getString(R.string.activity_throne_cup_tab_title_featured));
        }

        ThroneCupPreviousFragment cupPreviousFragment = new ThroneCupPreviousFragment();
        cupPreviousFragment.setHidden(true);
        fragments.add(cupPreviousFragment);
        this.fragments.put(tabTitles.size(),cupPreviousFragment);
        tabTitles.add(getString(R.string.activity_throne_cup_tab_title_previous));
        int size = tabTitles.size();
        String[] titles = new String[size];
        tabTitles.toArray(titles);
        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(),fragments,titles));
        FixedSpeedScroller.attach(this, mVp);
        bindViewPager(this.mVp);
        mTabLayout.setTextBold(1);
        // Tabs split the screen width evenly. For example, 1080px over 3 tabs gives 360px each.
        mTabLayout.setTabWidthPx((float)screenWidth / size);
        mTabLayout.setViewPager(mVp);
        // Index 1 is always the current-competition tab, because the introduction page is always
        // added first.
        if (CompetitionCache.getInstance().isCgwangVoteActive()){
            mVp.setCurrentItem(1);
        }
    }

    @Override
    public void showAdvertisements(List<Advertisement> ads) {
        if (ListUtils.isNotEmpty(ads)) {
            HomeBannerAdapter mAdapter;
            if (this.mBannerLayout.getAdapter() == null) {
                mAdapter = new HomeBannerAdapter(this.activity);
            } else {
                mAdapter = (HomeBannerAdapter) this.mBannerLayout.getAdapter();
            }
            mAdapter.clear();
            mAdapter.addAll(ads);
            if (this.mBannerLayout.getAdapter() == null) {
                this.mBannerLayout.setAdapter(mAdapter);
            }
            this.mBannerLayout.setAutoPlaying(true);
        }
    }

    private void onSearchClicked(View view) {
        // Throttled by view id, so a rapid second tap does not open a second search screen.
        if (!actionThrottle.isFastClick(view.getId())) {
            CommunitySearchActivity.start(this.activity);
        }
    }

    /**
     * Each offset is the app bar scroll amount at which the view's bottom edge reaches the bottom
     * of the toolbar. The title offset ends the title fade-in and the banner offset starts it.
     */
    private void computeTitleOffsets(int totalHeight) {
        if (mTvContentTitle != null) {
            titleBottomOffset = this.mTvContentTitle.getBottom() - totalHeight;
            bannerBottomOffset = this.mBannerLayout.getBottom() - totalHeight;
        }
    }

    private void computePublishTopOffset(int totalHeight) {
        if (mTvPublishTop != null) {
            publishTopOffset = this.mTvPublishTop.getBottom() - totalHeight;
        }
    }

    /**
     * This equals the collapsing layout height minus the toolbar height, which is the scroll
     * distance to full collapse. The tab divider appears only after that.
     */
    private void computeCollapseOffset(int toolbarHeight) {
        if (mCollapsingToolbarLayout != null) {
            tabLineOffset = mCollapsingToolbarLayout.getHeight() - toolbarHeight;
        }
    }

    @Override
    protected void loadData() {
        mInputLayout.addLayoutListener(this);
        // Reselecting the current tab reloads the banner ads. Selecting a new tab does nothing
        // extra here.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                presenter.loadAdvertisements();
            }
        });
        this.mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        keyboardWatcher = new SoftKeyboardWatcher(this, new SoftKeyboardWatcher.KeyboardListener() {
            // The keyboard height is used as the bottom margin so the input bar sits directly
            // above the keyboard. Hiding resets it to 0.
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                mInputLayout.setBottomHeight(keyboardHeight);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mInputLayout.getLayoutParams();
                layoutParams.bottomMargin = keyboardHeight;
                mInputLayout.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                mInputLayout.setBottomHeight(0);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mInputLayout.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mInputLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * AppBarLayout reports 0 when expanded and a negative offset as it collapses, so absOffset is
     * the distance scrolled.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int absOffset = -verticalOffset;
        float scrollAmount = absOffset;
        // Progress is clamped to 0..1. For example, with collapseDistance 600 an offset of -306
        // gives 0.51.
        scrollProgress = scrollAmount / collapseDistance;
        scrollProgress = Math.min(scrollProgress, 1.0f);
        if (scrollProgress < 0) {
            scrollProgress = 0;
        }
        // backIconLight records which icon set is showing, so the icons and status bar mode change
        // only when progress crosses 0.51, not on every offset callback.
        if ((double) scrollProgress >= 0.51) {
            if (backIconLight) {
                backIconLight = false;
                searchButton.setImageResource(R.drawable.ic_search_black_community_detail);
                mTvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_community_back, 0, 0, 0);
                StatusBarUtil.setStatusBarDarkMode(activity, true);
            }
        } else if (!backIconLight) {
            backIconLight = true;
            searchButton.setImageResource(R.drawable.ic_search_white);
            mTvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_community_back_white, 0, 0, 0);
            StatusBarUtil.setStatusBarDarkMode(activity, false);
        }
        // For example, progress 0.51 gives an alpha of (int) 130.05 = 130. The background is set
        // again so the new alpha is drawn.
        toolbarBackground.setAlpha((int) (scrollProgress * 255));
        mToolbar.setBackground(toolbarBackground);
        // The title stays hidden until the banner's bottom reaches the toolbar, then fades in over
        // the gap between the two offsets. For example, with a banner offset of 400, a title
        // offset of 500 and a scroll of 450, the alpha is 50/100 = 0.5.
        if (absOffset >= bannerBottomOffset) {
            float titleAlpha = 0;
            int toolbarScrolledDistance = Math.abs(verticalOffset) - bannerBottomOffset;
            if (toolbarScrolledDistance > 0) {
                titleAlpha = Math.min((float) toolbarScrolledDistance / (float) (titleBottomOffset - bannerBottomOffset), 1.0f);
            }
            mTvTitle.setAlpha(titleAlpha);
        } else {
            mTvTitle.setAlpha(0);
        }
        // publishVisible is kept even when contributing is closed, so refreshActionButtons can
        // apply it later.
        if (scrollAmount >= publishTopOffset){
            publishVisible = true;
        }else {
            publishVisible = false;
        }
        // When the publish button appears it starts shifted right by slideDistance. A later
        // changePublishVisible(true) event slides it in to 0.
        if (CompetitionCache.getInstance().isContributeActive()){
            if (publishVisible && mIbPublish.getVisibility() == View.GONE){
                mIbPublish.setVisibility(View.VISIBLE);
                mIbPublish.setTranslationX(slideDistance);
            }else if (!publishVisible && mIbPublish.getVisibility() == View.VISIBLE){
                mIbPublish.setVisibility(View.GONE);
            }
        }

        mTabLine.setVisibility(absOffset < tabLineOffset ? View.GONE : View.VISIBLE);
    }

    @Subscribe(tags = {@Tag("throne_cup_refresh_banner")}, thread = EventThread.MAIN_THREAD)
    public void refreshBanner(Object event) {
        presenter.loadAdvertisements();
    }

    @Subscribe(tags = {@Tag("throne_cup_change_publish_visible")}, thread = EventThread.MAIN_THREAD)
    public void changePublishVisible(Boolean isVisible) {
        if (mIbPublish.getVisibility() == View.VISIBLE){
            if (isVisible) {
                AnimatorUtils.animateTranslationX(mIbPublish, 500, slideDistance, 0.0f);
            }else {
                AnimatorUtils.animateTranslationX(mIbPublish, 500, 0.0f, slideDistance);
            }
        }
        if (mIbMine.getVisibility() == View.VISIBLE) {
            if (isVisible) {
                AnimatorUtils.animateTranslationX(mIbMine, 500, slideDistance, 0.0f);
            }else {
                AnimatorUtils.animateTranslationX(mIbMine, 500, 0.0f, slideDistance);
            }
        }
        if (mIbRank.getVisibility() == View.VISIBLE) {
            if (isVisible) {
                AnimatorUtils.animateTranslationX(mIbRank, 500, slideDistance, 0.0f);
            }else {
                AnimatorUtils.animateTranslationX(mIbRank, 500, 0.0f, slideDistance);
            }
        }
        if (mIbLottery.getVisibility() == View.VISIBLE) {
            if (isVisible) {
                AnimatorUtils.animateTranslationX(mIbLottery, 500, slideDistance, 0.0f);
            }else {
                AnimatorUtils.animateTranslationX(mIbLottery, 500, 0.0f, slideDistance);
            }
        }
    }

    /**
     * Scrolls only when the current page is the current-competition fragment. The distance is the
     * target's Y plus the ViewPager and content root offsets minus the input bar's Y, so the
     * target ends up at the bar's top edge. For example, 900 + 300 + 0 - 1100 = 100px.
     */
    private void scrollCurrentFragment(InputEvent inputEvent) {
        if (mVp == null){
            return;
        }
        Fragment fragment = fragments.get(mVp.getCurrentItem());
        if (fragment instanceof ThroneCupCurrentFragment){
            ThroneCupCurrentFragment cupCurrentFragment = (ThroneCupCurrentFragment) fragment;
            int slideDistance =  (int) (inputEvent.getTargetY() + mVp.getY() + mContentRoot.getY() - mInputLayout.getY());
            cupCurrentFragment.scrollContentBy(slideDistance);
        }
    }

    @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        if (this.isDestroyed()) {
            return;
        }
        mInputLayout.setCompleteSend(event.isCompleteSend());
        if (event.getTargetY() != Integer.MAX_VALUE) {
            // Reopening the same draft only brings back the keyboard. It keeps the draft and skips
            // the scroll.
            if (this.mInputLayout.isSameDraft(event)) {
                this.mInputLayout.showKeyboard();
                return;
            }
            this.mInputLayout.setDraft(event);
            mInputBg.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            // The 200 ms delay gives the newly shown input bar time to be laid out, so the Y that
            // scrollCurrentFragment reads is current.
            this.mInputLayout.postDelayed(() -> scrollCurrentFragment(event), 200L);
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (keyboardWatcher != null){
            keyboardWatcher.unregister();
        }
        mBannerLayout.release();
        mInputLayout.removeLayoutListener(this);
        try {
            RxBus.get().unregister(this);
        }catch (Exception ignore){

        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_publish_top)
    public void clickPublishTop() {
        if (actionThrottle.isFastClick("clickPublish")){
            return;
        }
        if (CompetitionCache.getInstance().isContributeActive()) {
            ThroneCupPublishActivityN.start(activity);
        }
    }

    @OnClick(R.id.ib_main_publish)
    public void clickPublish() {
        if (actionThrottle.isFastClick("clickPublish")){
            return;
        }
        ThroneCupPublishActivityN.start(activity);
    }

    @OnClick(R.id.ib_rank)
    public void clickRank() {
        if (actionThrottle.isFastClick("clickRank")){
            return;
        }
        ThroneCupRankActivity.start(activity);
    }

    @OnClick(R.id.ib_lottery)
    public void clickLottery() {
        if (actionThrottle.isFastClick("clickInputBg")){
            return;
        }
        WebViewActivity.startByUrl(activity,"hxbApp/activityPage");
    }

    @OnClick(R.id.ib_mine)
    public void clickMine() {
        if (actionThrottle.isFastClick("clickPublish")){
            return;
        }
        int topicId2D = UserSession.getInstance().getUser().getCompetitionAttendTopics().get(0);
        int topicId3D = UserSession.getInstance().getUser().getCompetitionAttendTopics().get(1);
        if (topicId2D <= 0 || topicId3D <= 0){//只发布了一个话题 直接进入
            CommunityDetailActivity.start(activity,topicId2D > 0 ? topicId2D : topicId3D);
        }else {
            animateMyTopic(true);
        }
    }

    @OnClick(R.id.ib_my_topic_2d)
    public void clickCloseMyTopic2D() {
        if (actionThrottle.isFastClick("clickCloseMyTopic2D")){
            return;
        }
        // The panel is hidden at once, without the hide animation, because the topic screen opens
        // straight away.
        mClMyTopic.setVisibility(View.GONE);
        CommunityDetailActivity.start(activity,UserSession.getInstance().getUser().getCompetitionAttendTopics().get(0));
    }

    @OnClick(R.id.ib_my_topic_3d)
    public void clickCloseMyTopic3D() {
        if (actionThrottle.isFastClick("clickCloseMyTopic3D")){
            return;
        }
        mClMyTopic.setVisibility(View.GONE);
        CommunityDetailActivity.start(activity,UserSession.getInstance().getUser().getCompetitionAttendTopics().get(1));
    }

    @OnClick(R.id.ib_my_topic_close)
    public void clickCloseMyTopic() {
        if (actionThrottle.isFastClick("clickCloseMyTopic")){
            return;
        }
        animateMyTopic(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.ib_toolbar_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.v_input_bg)
    public void clickInputBg() {
        if (actionThrottle.isFastClick("clickInputBg")){
            return;
        }
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT_LAYOUT);
    }

    public static void start(Context context){
        startActivityByClass(context, ThroneCupMainActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshActionButtons();
    }

    @Subscribe(tags = {@Tag("change_is_throne_cup_contribute_time")}, thread = EventThread.MAIN_THREAD)
    public void changeThroneCupContributeTime(Boolean isThroneCupContributeTime) {
        refreshActionButtons();
    }

    @Override
    public void onUserDataLoaded(LatestUserData data) {
        refreshActionButtons();
    }

    /**
     * Outside the competition window all four buttons are hidden and the top publish image is
     * greyed out and disabled, and nothing else is checked.
     */
    private void refreshActionButtons() {
        //不在比赛时间内，返回
        if (!CompetitionCache.getInstance().isCgwangCompetitionActive()){
            mIbPublish.setVisibility(View.GONE);
            mIbMine.setVisibility(View.GONE);
            mIbRank.setVisibility(View.GONE);
            mIbLottery.setVisibility(View.GONE);
            mTvPublishTop.setImageResource(R.drawable.ic_publish_cup_top_grey);
            mTvPublishTop.setEnabled(false);
            return;
        }

        // While contributing is open, the images depend on whether the user has already submitted.
        // The floating button follows publishVisible from the last scroll, so it stays hidden
        // until the header has scrolled far enough.
        if (CompetitionCache.getInstance().isContributeActive()) {//投稿时间
            if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().isHadDistributeCurrentCompetition()) {
                mIbPublish.setImageResource(R.drawable.ic_cup_main_activity_publish_has_distribute);
                mTvPublishTop.setImageResource(R.drawable.ic_publish_cup_top_gold);
            } else {
                mIbPublish.setImageResource(R.drawable.ic_cup_main_activity_publish);
                mTvPublishTop.setImageResource(R.drawable.ic_publish_cup_top);
            }
            mIbPublish.setVisibility(publishVisible ? View.VISIBLE : View.GONE);
            mTvPublishTop.setEnabled(true);
        } else {
            mTvPublishTop.setImageResource(R.drawable.ic_publish_cup_top_grey_no_start);
            mTvPublishTop.setEnabled(false);
            mIbPublish.setVisibility(View.GONE);
        }

        if (CompetitionCache.getInstance().isCgwangVoteActive()) {//投票时间
            mIbRank.setVisibility(View.VISIBLE);
        } else {
            mIbRank.setVisibility(View.GONE);
        }

        // The mine button needs a loaded user who has submitted. With a null user it stays hidden.
        if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().isHadDistributeCurrentCompetition()) {
            mIbMine.setVisibility(View.VISIBLE);
        } else {
            mIbMine.setVisibility(View.GONE);
        }

        if (CompetitionCache.getInstance().isLotteryTimeSpan()){//开奖时间
            mIbLottery.setVisibility(View.VISIBLE);
        }else {
            mIbLottery.setVisibility(View.GONE);
        }
    }
}
