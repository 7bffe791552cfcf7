/*
 * Hosts the four bottom tabs (0 home, 1 community, 2 recruitment, 3 personal) in one fragment
 * container and switches them in showFragment. showFragment also sets the status-bar text style,
 * the container's system-window insets and the highlighted tab, and it opens tabs 2 and 3 only
 * when UrlRouter.requireLogin returns false. Once registered with AppDataManager in initViews (and
 * unregistered in onDestroy), the @Subscribe methods react to login, logout, badge, gold-reward
 * and toast events. A decor-view layout listener hides the bottom tabs while the keyboard seems
 * open; it is attached in onResume and removed in onPause. Deep-link URIs and the extras set by
 * start() choose the tab at creation or in onNewIntent.
 */
package com.belvelix.cgxueba.view.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;
import app.common.UrlConfig;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ShowGoldToast;
import com.belvelix.cgxueba.service.NetConnectService;
import com.belvelix.cgxueba.service.SocketHandlerWork;
import com.belvelix.cgxueba.service.SocketReconnectWork;
import com.belvelix.cgxueba.view.home.view.HomeMainFragment;
import com.belvelix.cgxueba.view.home_community.view.CommunityAnswerFragment;
import com.belvelix.cgxueba.view.home_community.view.CommunityFragment;
import com.belvelix.cgxueba.view.home_community.view.CommunityLatestFragment;
import com.belvelix.cgxueba.view.home_community.view.CommunityStudentFragment;
import com.belvelix.cgxueba.view.home_message.view.ConsultantFragment;
import com.belvelix.cgxueba.view.home_message.view.MessageFragment;
import com.belvelix.cgxueba.view.home_message.view.TabConsultantDataFragment;
import com.belvelix.cgxueba.view.home_message.view.TabInfoFragment;
import com.belvelix.cgxueba.view.personal.view.PersonalFragmentN;
import com.belvelix.cgxueba.widget.popup.PublishPopup;

import app.util.AppHelper;
import app.util.ActivityHelper;
import app.util.EmulatorDetector;
import app.util.ObjectCache;
import util.ScreenUtils;
import app.util.StatusBarUtil;

import app.util2.Dialogs;
import app.util2.UrlRouter;

import app.bus.AppDataManager;

import app.community.reply3.CompetitionUtils;

import app.database.MessagePushCheckDao;
import app.database.PushMessageDao;

import app.session.UserSession;

import app.home.adapter.PromoManager;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import event.CommunityEvents;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.base.Response;

/**
 * currentTab and the inherited fragments collection, keyed by tab index, are the shared state.
 * Setting currentTab to -1 after removing all fragments makes the next showFragment call rebuild
 * the tab instead of treating it as a reselect.
 */
public class MainActivity extends BaseFragmentActivity implements HomeView {
    @BindView(R.id.rootView)
    ConstraintLayout mRootView;
    @BindView(R.id.bottom_tabs)
    LinearLayout mBottomTabs;
    @BindView(R.id.bottom_tabs_shadow)
    ImageView mBottomTabsShadow;
    @BindView(R.id.fl_fragment_layout)
    FrameLayout mFlFragmentLayout;//fragment控制id
    @BindView(R.id.first_icon)
    ImageView mFirstIcon;//首页icon
    @BindView(R.id.first_theme)
    TextView mFirstTheme;//首页文字
    @BindView(R.id.second_icon)
    ImageView mSecondIcon;//社区icon
    @BindView(R.id.second_theme)
    TextView mSecondTheme;//社区文字
    @BindView(R.id.forth_root)
    RelativeLayout mForthRoot;//招聘按钮父布局
    @BindView(R.id.forth_icon)
    ImageView mForthIcon;//招聘icon
    @BindView(R.id.forth_theme)
    TextView mForthTheme;//招聘文字
    /**
     * Badge on the recruitment tab, set only by refreshConsultTabCount.
     */
    @BindView(R.id.forth_count)
    TextView mForthCount;//消息数量
    @BindView(R.id.fifth_icon)
    ImageView mFifthIcon;//个人中心icon
    @BindView(R.id.fifth_theme)
    TextView mFifthTheme;//个人中心文字

    /**
     * FragmentManager tags, one per tab index, returned by updateTabIcons and used to look up a
     * fragment already added for that tab.
     */
    private static final String TAG_HOME = "home";//首页Fragment
    private static final String TAG_COMMUNITY = "community";//社区Fragment
    private static final String TAG_CONSULTANT = "recruitment";//招聘Fragment
    private static final String TAG_PERSONAL = "personal";//个人中心Fragment

    /**
     * Tab indices used by onClick and showFragment; the home tab is index 0 and has no constant.
     */
    private static final int TYPE_COMMUNITY = 1;//点击的社区按钮
    private static final int TYPE_CONSULTANT = 2;//点击的招聘按钮
    private static final int TYPE_PERSONAL = 3;//点击的个人中心按钮
    /**
     * Starts at 0 to match the HomeMainFragment that initData shows directly, so a showFragment(0)
     * call while it is still 0 goes down the reselect (refresh) path.
     */
    private int currentTab = 0; //当前位置
    /**
     * Created at the end of onCreate; onBackPressed, onPause and the publish buttons all use it.
     */
    private PublishPopup publishPopup;
    private HomePresenter homePresenter;

    //监听键盘弹起
    private Rect visibleFrame;
    /**
     * Last values onLayoutChanged acted on. -1 guarantees that the first callback is evaluated.
     * lastDecorHeight stores the previous callback's oldBottom.
     */
    private int lastVisibleBottom = -1;
    private int lastDecorBottom, lastDecorHeight;
    /**
     * Built in onCreate, added to the decor view in onResume and removed in onPause, so it only
     * runs while the screen is in the foreground.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Runs the delayed unread-count refresh. onDestroy removes all of its pending callbacks so
     * that none of them runs after the activity is gone.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_x;
    }

    @Override
    protected void loadData() {

    }

    /**
     * 切换到首页
     */
    public static void restartHome(Context c) {
        // Tab 0 with every fragment removed, so the home tab is built fresh.
        start(c, 0, true);
    }

    /**
     * @param context             activity对象
     * @param selectTab           选中的tab
     * @param isRemoveAllFragment 是否移除所有的fragment
     */
    public static void start(Context context, int selectTab, boolean isRemoveAllFragment) {
        // CLEAR_TOP removes any activities above an existing MainActivity, and NEW_TASK lets a
        // non-activity Context start it. onNewIntent reads both extras.
        Intent target = new Intent(context, MainActivity.class);
        target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        target.putExtra("selectTab", selectTab);
        target.putExtra("isRemoveAllFragment", isRemoveAllFragment);
        startActivityWithAnim(context, target, false);
    }

    @Override
    protected void initViews() {
        // Without this call no @Subscribe method below receives events.
        AppDataManager.getInstance().register(this);
        // the request LoginRouter posts before this screen exists
        requestNewMessageCount(null);
        homePresenter = new HomePresenter(this);
        // The same presenter is also stored in the base class's presenter field.
        presenter = homePresenter;
    }

    @Override
    protected void initData() {
        // Emulator detection result is cached. The cached value "10" means emulator and "11" means
        // not; anything else, or no value, runs EmulatorDetector and overwrites the cache.
        // Example: cached "11" has length 2, starts with "1" and ends with "1", so isEmulator is
        // false and detection is skipped.
        boolean isEmulator;
        boolean needDetect = true;
        //判断是否是模拟器
        Object o = ObjectCache.getCachedObject(MainActivity.this, "IsEmulator");
        if (o != null) {
            String s = String.valueOf(o);
            if (s.length() == 2 && s.startsWith("1")) {
                isEmulator = s.endsWith("0");
                needDetect = false;
            } else {
                isEmulator = false;
            }
        } else {
            isEmulator = false;
        }
        if (needDetect) {
            isEmulator = EmulatorDetector.isEmulator(MainActivity.this);
            if (isEmulator) {
                ObjectCache.putCachedObject(MainActivity.this, "IsEmulator", "10");
            } else {
                ObjectCache.putCachedObject(MainActivity.this, "IsEmulator", "11");
            }
        }
        //模拟器上弹出提示框
        if (isEmulator) {
            // The dialog cannot be dismissed, and its only button calls dialCustomerService, which
            // exits the app.
            Dialog dialog = Dialogs.createRichTextDialog(MainActivity.this, getString(R.string.emulator_not_support_warning, "12345678900"), getString(R.string.i_know_it), this::dialCustomerService);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
        //统一管理这些fragment的生命周期
        keepClasses.add(CommunityLatestFragment.class);
        keepClasses.add(CommunityAnswerFragment.class);
        keepClasses.add(CommunityStudentFragment.class);
        keepClasses.add(TabConsultantDataFragment.class);
        keepClasses.add(TabInfoFragment.class);
        HomeMainFragment fragment = HomeMainFragment.newInstance();
        // The home fragment is shown and stored under key 0 before any tab switch.
        showFragmentWithTag(R.id.fl_fragment_layout, fragment, TAG_HOME);
        fragments.put(0, fragment);
    }

    @Subscribe(tags = @Tag("main_reload_all_fragment"), thread = EventThread.MAIN_THREAD)
    public void afterLogin(Object o) {
        //先移除所有的fragment，然后再切换(重新打开一个新的fragment)
        removeAllFragments();
        // Resetting currentTab to -1 makes showFragment rebuild the saved tab. Without a user,
        // tabs 2 and 3 fall back to 0. Example: on tab 3 after logout, tab 0 is shown.
        int tempCurrentTab = currentTab;
        currentTab = -1;
        if (UserSession.getInstance().getUser() == null) {
            if (tempCurrentTab == 2 || tempCurrentTab == 3) {
                tempCurrentTab = 0;
            }
        }
        showFragment(tempCurrentTab);
    }

    /**
     * 根据消息id查询推送的信息id集合
     *
     */
    @Subscribe(tags = @Tag("main_get_deleted_notification_ids_from_ids"), thread = EventThread.MAIN_THREAD)
    public void getDeletedNotificationIdsFromIds(Object o) {
        // All locally stored push ids are sent. The returned data has its first and last
        // characters stripped before deletion, so "[3,5]" becomes "3,5". Data of length 2 or less
        // deletes nothing.
        if (UserSession.getInstance().getUser() != null) {
            PushMessageDao messageDao = new PushMessageDao(activity);
            String ids = messageDao.getAllIds();
            if (!TextUtils.isEmpty(ids))
                RemoteApi.getInstance().getDeletedNotificationIds(ids, new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(MainActivity.this.activity, response) && !TextUtils.isEmpty(response.getData())) {
                            String data = response.getData();
                            if (data.length() > 2) {
                                data = data.substring(1, data.length() - 1);
                                messageDao.deleteMessages(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }, bindToLifecycle());
        }
    }

    /**
     * 登出事件
     *
     */
    @Subscribe(tags = @Tag("main_logout"), thread = EventThread.MAIN_THREAD)
    public void logout(Object o) {
        // Runs only while a user is set. It rebuilds home through restartHome, logs out through
        // UrlRouter, then refreshes the recruitment badge.
        if (UserSession.getInstance().getUser() != null) {
            restartHome(activity);
            UrlRouter.logout(activity);
            refreshAllLabelCount(null);
        }
    }

    @Override
    public void onBackPressed() {
        //如果显示的是发布弹框，则隐藏它
        if (publishPopup.isShowing()) {
            publishPopup.setVisibleAnimated(false, true);
            return;
        }

        //交给当前fragment处理返回键
        Fragment fragment = fragments.get(currentTab);
        // Each tab index is paired with the fragment type that has its own back handler. A
        // mismatched type falls through to the launcher step.
        if (currentTab == 0 && fragment instanceof HomeMainFragment) {
            if (((HomeMainFragment) fragment).hideInputIfVisible()) {
                return;
            }
        } else if (currentTab == 2 && fragment instanceof ConsultantFragment) {
            if (((ConsultantFragment) fragment).handleBackPressed()) {
                return;
            }
        } else if (currentTab == 1 && fragment instanceof CommunityFragment) {
            if (((CommunityFragment) fragment).handleBackPress()) {
                return;
            }
        }

        //点击back使用户返回到桌面
        try {
            // Opening the home screen keeps this activity alive in the background instead of
            // finishing it. If the launch throws, the default back behaviour runs.
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.home_tab, R.id.community_tab, R.id.publish_click, R.id.forth_root, R.id.personal_tab, R.id.publish_click2})
    public void onClick(View v) {
        // The four tab targets go through showFragment. Both publish buttons require login, then
        // post the input-layout event and show the popup.
        switch (v.getId()) {
            case R.id.home_tab://首页
                showFragment(0);
                break;
            case R.id.community_tab://社区
                showFragment(TYPE_COMMUNITY);
                break;
            case R.id.publish_click://发布图文视频
            case R.id.publish_click2:
                if (!UrlRouter.requireLogin(activity)) {
                    //通过Bus设置社区输入布局的显示状态
                    AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.type_input_layout_visible);

                    //显示Image and Video选择布局
                    publishPopup.setVisibleAnimated(true, true);
                }
                break;
            case R.id.forth_root://招聘
                showFragment(TYPE_CONSULTANT);
                break;
            case R.id.personal_tab://我的
                showFragment(TYPE_PERSONAL);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A deep-link URI takes priority over saved state; with neither, tab 0 is shown.
        StatusBarUtil.setStatusBarDarkMode(this, false);
        initDeepLinkState();
        AppHelper.enabled = true;
        Uri data = getIntent().getData();
        int position = 0;
        if (data != null) {
            ActivityHelper.onEnterMain(this);
            String tabPosition = data.getQueryParameter("tab");
            if (tabPosition != null) {
                try {
                    // An unparseable or out-of-range tab becomes 0. Examples: "tab=abc" gives 0
                    // and "tab=5" gives 0.
                    position = Integer.parseInt(tabPosition);
                } catch (NumberFormatException e) {
                    position = 0;
                }
                if (position < 0 || position > 3) {
                    position = 0;
                }
            }
            // Records the link's identify value as checked.
            new MessagePushCheckDao(this).save(data.getQueryParameter("identify"), true);
        } else if (savedInstanceState != null) {
            // Reads the index written by onSaveInstanceState.
            position = savedInstanceState.getInt("savePosition", 0);
        }
        showFragment(position);
        // The activity is pushed to ActivityHelper after the first tab is shown.
        ActivityHelper.pushActivity(this);

        //监听键盘弹起
        layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

        //请求刷新标签数据
        refreshAllLabelCount(null);

        //主界面加载完毕
        ObjectCache.putCachedObject(activity, "hadLoadMainPage", Boolean.TRUE);

        //发布视频和图片提示框
        publishPopup = new PublishPopup(this, mRootView);
    }

    /**
     * Exits the whole app whichever view was clicked.
     */
    private void dialCustomerService(View v) {
        AppHelper.getInstance().exitApp(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent is replaced so that later reads see the new intent.
        setIntent(intent);
        Uri data = getIntent().getData();
        if (data != null) {
            ActivityHelper.onEnterMain(this);
            String position = data.getQueryParameter("tab");
            int tab = 0;
            if (position != null) {
                try {
                    tab = Integer.parseInt(position);
                } catch (NumberFormatException e) {
                    tab = 0;
                }
            }
            // Unlike onCreate, a deep-link tab outside 0..3 is ignored entirely. An unparseable
            // value still becomes 0.
            if (tab >= 0 && tab <= 3) {
                showFragment(tab);
                new MessagePushCheckDao(this).save(data.getQueryParameter("identify"), true);
            }
        } else {
            // Intents marked as coming from a notification skip onEnterMain.
            if (!intent.getBooleanExtra("fromNotification", false)) {
                ActivityHelper.onEnterMain(this);
            }
            int newPosition = intent.getIntExtra("selectTab", 0);
            // Defaults to true, so an intent without this extra clears every fragment before the
            // tab is shown.
            boolean isRemoveAllFragment = intent.getBooleanExtra("isRemoveAllFragment", true);
            if (isRemoveAllFragment) {
                removeAllFragments();
                // Reset to -1 so showFragment rebuilds the tab even when it was already current.
                currentTab = -1;
            }
            showFragment(newPosition);
        }
    }

    private void initDeepLinkState() {
    }

    @Override
    protected void onDestroy() {
        AppHelper.enabled = false;
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        // Drops any refresh that requestNewMessageCount has posted but not yet run.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the popup without animation and detaches the keyboard listener while paused.
        publishPopup.setVisibleAnimated(false,false);
        if (layoutChangeListener != null)
            getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PromoManager.getInstance().start();
        startBackgroundServices();
        // The new-user promo is queued after PromoManager has been started.
        UrlConfig.restartHomeOnLogin = false;
        // The new-user flag is consumed once: one promo is queued and the flag is cleared.
        if (UrlConfig.isNewUser) {
            PromoManager.getInstance().enqueue("registerSuccess");
            UrlConfig.isNewUser = false;
        }
        //在需要登录的tab页时未登录，则做登出处理
        if (currentTab == 2 || currentTab == 3) {
            if (UserSession.getInstance().getUser() == null) {
                UrlRouter.logout(activity);
            }
        }
        // The tabs are forced visible because the listener was detached while paused and may have
        // left them hidden.
        mBottomTabs.setVisibility(View.VISIBLE);
        mBottomTabsShadow.setVisibility(View.VISIBLE);
        if (layoutChangeListener != null)
            getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate only when no deep-link URI is present.
        outState.putInt("savePosition", currentTab);
    }

    @Subscribe(tags = @Tag("start_from_phone_root"), thread = EventThread.MAIN_THREAD)
    public void refresh(Object o) {
        CompetitionUtils.loadCompetitionInfo(activity);
        homePresenter.fetchAppSetInfo();
    }

    protected void clearLoadingFlag() {
        hideLoading();
    }

    @Subscribe(tags = {@Tag("main_third_login"), @Tag("main_second_login")}, thread = EventThread.MAIN_THREAD)
    public void refreshConsultTabCount(Object o) {
        // The presenter's coin total plus the session's total count. Example: 60 + 50 = 110, which
        // is above 99, so R.string.large_count is shown; a sum of 0 or less hides the badge.
        int count = homePresenter.getCoinTotal() + UserSession.getInstance().getTotalCount();
        if (count > 0) {
            mForthCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                mForthCount.setText(R.string.large_count);
            } else {
                mForthCount.setText(String.valueOf(count));
            }
        } else {
            mForthCount.setVisibility(View.GONE);
        }
    }

    @Subscribe(tags = @Tag("main_request_new_message_count"), thread = EventThread.MAIN_THREAD)
    public void requestNewMessageCount(Object o) {
        if (UserSession.getInstance().getUser() != null) {
            if (mainHandler != null) {
                // Runs only with a logged-in user and waits 5 s before refreshing the unread
                // counts.
                mainHandler.postDelayed(this::showPublishTip, 5000L);
            }
        }
    }

    private void showPublishTip() {
        CommonActions.refreshUnreadCounts(activity);
    }

    /**
     * 显示获取或支出金币信息
     *
     */
    @Subscribe(tags = @Tag("main_show_gold_toast"), thread = EventThread.MAIN_THREAD)
    public void showGoldToast(ShowGoldToast toast) {
        // Types 0 and 1 go to the presenter and type 2 shows only its simple message. Any other
        // type requests the reward through CommonActions, bound to this activity's lifecycle.
        switch (toast.getGetGoldType()) {
            case 0:
            case 1:
                homePresenter.showGoldToast(toast);
                break;
            //只显示简单消息
            case 2:
                showShortToast(toast.getSimpleMessage());
                break;
            //其它消息提示
            default:
                CommonActions.requestGoldReward(activity, toast, bindToLifecycle());
                break;
        }
    }

    @Subscribe(tags = @Tag("main_refresh_all_label_count"), thread = EventThread.MAIN_THREAD)
    public void refreshAllLabelCount(Object o) {
        // Only the recruitment badge is recomputed.
        refreshConsultTabCount(null);
    }

    /**
     * 通用弹出框
     */
    @Override
    public void showGoldMessage(String simpleDialog, int viewMyWalletAndCloseDialog, String textOfFirstBtn) {
        CommonActions.showToast(activity, simpleDialog, viewMyWalletAndCloseDialog, textOfFirstBtn);
    }

    @Subscribe(tags = @Tag("showToast"), thread = EventThread.MAIN_THREAD)
    public void showToastInMainThread(String message) {
        showShortToast(message);
    }

    /**
     * -1 while fragments have been cleared and the next tab is not yet shown.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The evaluation runs only when the visible bottom, the decor bottom or the old decor
        // bottom changed. Tabs show when both bottoms are non-zero and the decor bottom exceeds
        // the visible bottom by no more than the navigation bar height. Example: bottom 2340,
        // visible 2214, bar 126 gives 126 ≤ 126, so tabs are visible; with visible 1400 the gap is
        // 940, so tabs are hidden. A zero bottom also hides them.
        visibleFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        if (lastVisibleBottom != visibleFrame.bottom || lastDecorBottom != bottom || lastDecorHeight != oldBottom) {
            lastVisibleBottom = visibleFrame.bottom;
            lastDecorBottom = bottom;
            lastDecorHeight = oldBottom;
            //底部与可见区域底部的差值不超过导航栏高度时，认为键盘没有弹起
            if (bottom != 0 && oldBottom != 0 && (bottom - visibleFrame.bottom <= ScreenUtils.getNavigationBarHeight(activity))) {
                //不显示键盘时才显示底部导航菜单
                mBottomTabs.setVisibility(View.VISIBLE);
                mBottomTabsShadow.setVisibility(View.VISIBLE);
            } else {
                mBottomTabs.setVisibility(View.GONE);
                mBottomTabsShadow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * All four tabs are set unselected before updateTabIcons highlights one.
     */
    private void resetTabIcons() {
        //首页
        mFirstIcon.setImageResource(R.drawable.navi_01_cancel);
        //社区
        mSecondIcon.setImageResource(R.drawable.navi_02_cancel);
        //招聘
        mForthIcon.setImageResource(R.drawable.navi_04_cancel);
        //个人中心
        mFifthIcon.setImageResource(R.drawable.navi_05_cancel);
        //设置文字颜色不选中
        mFirstTheme.setTextColor(ContextCompat.getColor(activity, R.color.icon_color));
        mSecondTheme.setTextColor(ContextCompat.getColor(activity, R.color.icon_color));
        mForthTheme.setTextColor(ContextCompat.getColor(activity, R.color.icon_color));
        mFifthTheme.setTextColor(ContextCompat.getColor(activity, R.color.icon_color));
    }

    /**
     * Returns the FragmentManager tag for the index. An index outside 0..3 leaves every tab
     * unselected and returns TAG_HOME.
     */
    private String updateTabIcons(int currentTab) {
        String tag = TAG_HOME;
        //图片显示
        resetTabIcons();
        switch (currentTab) {
            case 0: //首页
                mFirstIcon.setImageResource(R.drawable.navi_01_selected);
                //设置文字颜色选中
                mFirstTheme.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryD));
                break;
            case 1://社区
                tag = TAG_COMMUNITY;
                mSecondIcon.setImageResource(R.drawable.navi_02_selected);
                //设置文字颜色选中
                mSecondTheme.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryD));
                break;
            case 2://招聘
                tag = TAG_CONSULTANT;
                mForthIcon.setImageResource(R.drawable.navi_04_selected);
                //设置文字颜色选中
                mForthTheme.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryD));
                break;
            case 3://个人中心
                tag = TAG_PERSONAL;
                mFifthIcon.setImageResource(R.drawable.navi_05_selected);
                //设置文字颜色选中
                mFifthTheme.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryD));
                break;
        }
        return tag;
    }

    /**
     * Runs on every resume, and any exception is swallowed so a failed start does not stop
     * onResume.
     */
    private void startBackgroundServices() {
        try {
            SocketHandlerWork.enqueue(getApplicationContext());
            SocketReconnectWork.enqueue(getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), NetConnectService.class);
            startService(intent);
        } catch (Exception e) {
        }
    }

    private void showFragment(int currentTab) {
        // Posted on every call, including reselects and calls refused for login.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.type_input_layout_visible);
        // A reselect on tab 0 or 1 only posts a refresh event; on tabs 2 and 3 it does nothing.
        if (this.currentTab == currentTab) {//如果选中的是同一个fragment
            if (currentTab == 0) {//如果是首页，则刷新首页的fragment(HomeFragment)
                AppDataManager.getInstance().post("home_refresh_current_page", CommunityEvents.type_refresh_current_page);
            } else if (currentTab == 1) {//如果是社区tab，则刷新社区fragment(CommunityFragment)
                AppDataManager.getInstance().post("community_refresh_current_page", CommunityEvents.type_refresh_current_page);
            }
        } else if (currentTab != TYPE_CONSULTANT && currentTab != TYPE_PERSONAL || !UrlRouter.requireLogin(activity)) {//招聘和个人中心需要先登录
            if (currentTab == 0) {//首页
                Fragment fragment = fragments.get(0);
                if (fragment instanceof HomeMainFragment) {
                    //根据首页滚动位置设置状态栏字体颜色
                    StatusBarUtil.setStatusBarDarkMode(this, !((HomeMainFragment) fragment).isSearchLightStyle());
                } else {
                    //状态栏字体颜色为白色
                    StatusBarUtil.setStatusBarDarkMode(this, false);
                }
                //设置背景颜色，
                mRootView.setBackgroundResource(R.color.background_color);
                // Home and personal draw under the status bar, with no window fitting and top
                // padding 0. The other tabs fit system windows.
                mFlFragmentLayout.setFitsSystemWindows(false);
                mFlFragmentLayout.setPadding(mFlFragmentLayout.getPaddingLeft(), 0, mFlFragmentLayout.getPaddingRight(), mFlFragmentLayout.getPaddingBottom());
            } else if (currentTab == 3) {//个人中心
                //设置背景颜色，
                mRootView.setBackgroundResource(R.color.colorWindow);
                mFlFragmentLayout.setFitsSystemWindows(false);
                mFlFragmentLayout.setPadding(mFlFragmentLayout.getPaddingLeft(), 0, mFlFragmentLayout.getPaddingRight(), mFlFragmentLayout.getPaddingBottom());
                StatusBarUtil.setStatusBarDarkMode(this, true);
            } else {//其它自定义状态栏fragment
                //设置背景颜色，
                mRootView.setBackgroundResource(R.color.background_color);
                mFlFragmentLayout.setFitsSystemWindows(true);
                //设置状态栏字体颜色为深色
                StatusBarUtil.setStatusBarDarkMode(this, true);
            }
            // Makes the changed fitsSystemWindows and padding apply to the container.
            mFlFragmentLayout.requestApplyInsets();
            //处理主页中tab的显示样式
            String tag = updateTabIcons(currentTab);
            //处理展示的fragment
            Fragment fragment = fragments.get(currentTab);
            // The fragment for a tab is created the first time that tab is opened.
            if (fragment == null) {
                switch (currentTab) {
                    case 0:
                        fragment = HomeMainFragment.newInstance();
                        break;
                    case 1:
                        fragment = CommunityFragment.newInstance(-1);
                        break;
                    case 2:
                        fragment = MessageFragment.newInstance();
                        break;
                    case 3:
                        fragment = PersonalFragmentN.newInstance();
                        break;
                }
            }
            // When the FragmentManager already holds a different fragment under this tag, a fresh
            // instance replaces it and the cached entry is dropped.
            Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (lastFragment != null && lastFragment != fragment) {
                switch (currentTab) {
                    case 0:
                        fragment = HomeMainFragment.newInstance();
                        break;
                    case 1:
                        fragment = CommunityFragment.newInstance(-1);
                        break;
                    case 2:
                        fragment = MessageFragment.newInstance();
                        break;
                    case 3:
                        fragment = PersonalFragmentN.newInstance();
                        break;
                }
                fragments.remove(currentTab);
            }
            showFragmentWithTag(R.id.fl_fragment_layout, fragment, tag);
            // Stored only if the collection does not already hold this instance.
            if (fragments.indexOfValue(fragment) == -1) {
                fragments.put(currentTab, fragment);
            }
            //记录选中页面位置
            this.currentTab = currentTab;
        }
    }
}
