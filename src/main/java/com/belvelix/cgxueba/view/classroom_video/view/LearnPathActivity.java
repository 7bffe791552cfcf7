/*
 * Shows the course list of one learning path and drives its subscribe, buy, VIP, share, collect
 * and unsubscribe actions through a LearnPathPresenter, which owns the data and binds the
 * RecyclerView. initComponents creates the presenter and registers the activity on the
 * AppDataManager bus, and onDestroy unregisters it. Main-thread bus events update the bottom bar,
 * the header height and the last viewed position. A scroll listener fades the toolbar and status
 * bar in as the header scrolls away, swaps the icon set when the toolbar becomes opaque or clear,
 * finishes a jump that seekTo started, and asks the presenter for more rows near the end.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import app.util.ClickUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.vip.view.VipActivityN;
import com.belvelix.cgxueba.widget.CustomGradientAngleTV;

import util.ScreenUtils;
import app.util.StatusBarUtil;

import app.util2.Dialogs;
import app.util2.UrlRouter;

import app.bus.AppDataManager;
import app.session.UserSession;
import app.media.data.SettingsBean;
import app.classroom.video.LearnPathPresenter;
import app.share2.SharePopup;

import course.CourseVideoView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.ShareModel;

/**
 * Implements the CourseVideoView callbacks that the presenter calls: title, empty and error
 * panels, seekTo, playing state, dismissing popups and course detail.
 */
public class LearnPathActivity extends BaseActivity implements CourseVideoView {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.tv_tb_back)
    TextView mTvTbBack;
    @BindView(R.id.tv_tb_title)
    TextView mTvTbTitle;
    @BindView(R.id.ll_tb_right)
    LinearLayout mLlTbRight;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.tv_back_last_learn)
    TextView mTvBackLastLearn;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_subscription)
    CustomGradientAngleTV mTvSubscription;
    @BindView(R.id.tv_subscription_for_free)
    CustomGradientAngleTV mTvSubscriptionForFree;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    /**
     * Pixel height read in bindEvents. Wherever a row must land just under the toolbar, this is
     * subtracted together with the toolbar height.
     */
    private int statusBarHeight;
    /**
     * True while the dark icons are shown over an opaque toolbar, false while the white icons are
     * shown over the header. The scroll listener swaps resources only when this disagrees with
     * toolbarOpaque, so icons change once per crossing and not on every scroll event.
     */
    private boolean statusBarLight = true;
    private boolean toolbarOpaque;
    /**
     * Share of the header's scroll distance already travelled, capped at 1. Both backgrounds take
     * alpha scrollFraction * 255, so 0.5 gives 127.
     */
    private float scrollFraction;
    /**
     * Set only by the learn_path_top_image_height bus event.
     */
    private int topImageHeight;//顶部图片的高度
    /**
     * The same two white drawables are reused for every scroll event and only their alpha changes.
     * They are created in bindEvents.
     */
    private ColorDrawable toolbarBackground;
    private ColorDrawable statusBarBackground;
    private int lastLearnPosition;//上次学习的视频在课表中的position，用于返回按钮的点击跳转
    private int targetPosition;//目标position
    /**
     * Set by seekTo when the target row is not yet laid out. The next onScrolled clears it and
     * aligns targetPosition under the toolbar.
     */
    private boolean pendingScroll;//是否需要焦点到目标上

    private LearnPathPresenter learnPathPresenter;

    /**
     * Inflated into the toolbar's right container in bindEvents. Until then they are null, yet the
     * scroll listener and setPlaying use them.
     */
    private ImageButton collectButton;
    private ImageButton shareButton;
    /**
     * Created on the first showVipDialog and reused afterwards. Its buttons are relabelled and
     * rebound on each show.
     */
    private Dialog vipDialog;
    private Dialog loadingDialog;
    private SharePopup sharePopup;

    /**
     * Created lazily by showUnsubscribeDialog and reused. showPlayerControls dismisses it.
     */
    private Dialog unsubscribeDialog;

    /**
     * Paid-course button of the VIP dialog. It stops when the login gate or the per-id fast-click
     * guard returns true; otherwise it starts the purchase.
     */
    private void onSubscribeClicked(View v) {
        if (UrlRouter.requireLogin(activity) || ClickUtils.isFastClick(v.getId()))
            return;

        learnPathPresenter.buyCourse();
    }

    /**
     * Button of the free-course dialog. It closes the dialog when the albums are already
     * subscribed, otherwise it subscribes. No login check is needed here, because the only caller
     * of showVipDialog, checkVipAndBuy, has already passed requireLogin.
     */
    private void onVipDialogAction(View v) {
        if (learnPathPresenter.getAlbums().isHadSubScripted()) {
            vipDialog.dismiss();
        } else {
            learnPathPresenter.subscribe();
        }
    }

    /**
     * Opens the VIP screen with a fixed source label and this albums id, then closes the dialog.
     */
    private void onVipButtonClicked(View v) {
        if (UrlRouter.requireLogin(activity) || ClickUtils.isFastClick(v.getId()))
            return;

        VipActivityN.startWithSku(activity, "学习路线", learnPathPresenter.getAlbumsId()
        );
        vipDialog.dismiss();
    }

    private void onBuyClicked(View v) {
        if (UrlRouter.requireLogin(activity) || ClickUtils.isFastClick(v.getId()))
            return;

        learnPathPresenter.buyCourse();
    }

    /**
     * Positive button of the unsubscribe confirmation.
     */
    private void onUnsubscribeConfirmed(View v) {
        if (ClickUtils.isFastClick(v.getId()))
            return;
        learnPathPresenter.cancelSubscription();
    }

    /**
     * Reached from the share popup's forward action.
     */
    private void onUnsubscribeRequested(View v) {
        if (ClickUtils.isFastClick(v.getId()))
            return;
        showUnsubscribeDialog();
    }

    /**
     * Builds the popup once and points its forward action at the unsubscribe flow. A null share
     * model shows a failure toast and no popup. The forward action is visible only while
     * subscribed.
     */
    private void onShareClicked(View v) {
        if (ClickUtils.isFastClick(v.getId()))
            return;
        if (sharePopup == null) {
            sharePopup = new SharePopup(activity, mRlRoot);
            sharePopup.setForwardClickListener(view -> onUnsubscribeRequested(view));
        }
        final ShareModel shareModel = learnPathPresenter.buildShareModel();
        if (null == shareModel) {
            showShortToast(getString(R.string.share_failure));
            return;
        }
        sharePopup.setForwardVisible(learnPathPresenter.isSubscribed());
        sharePopup.showWithoutTarget(shareModel);
    }

    /**
     * The fast-click guard runs before the login gate, so a quick second tap is dropped even when
     * login would be required.
     */
    private void onCollectClicked(View v) {
        if (ClickUtils.isFastClick(v.getId()))
            return;
        if (UrlRouter.requireLogin(activity))
            return;

        learnPathPresenter.toggleCollect();
    }


    /**
     * The extra keys id, albums_year and professional_category must match whatever reads this
     * intent. start passes only the id.
     */
    public static void start(Context context, int byId) {
        Intent intent = new Intent(context, LearnPathActivity.class);
        intent.putExtra("id", byId);
        startActivitySafely(context, intent);
    }

    public static void startWithDetails(Context context, int byId, int albums_year, int professional_category) {
        Intent intent = new Intent(context, LearnPathActivity.class);
        intent.putExtra("id", byId);
        intent.putExtra("albums_year", albums_year);
        intent.putExtra("professional_category", professional_category);
        startActivitySafely(context, intent);
    }

    /**
     * Shows the VIP dialog when the course is free for VIP and the user is not a course VIP; a
     * null user counts as not VIP. Otherwise it subscribes at once. Example: free for VIP and the
     * user is a VIP, so it subscribes with no dialog.
     */
    private void checkVipAndBuy() {
        if (UrlRouter.requireLogin(activity))
            return;
        boolean needCheckVIP = learnPathPresenter.isFreeForVip() && (UserSession.getInstance().getUser() == null || !UserSession.getInstance().getUser().isVipForCourse());
        if (needCheckVIP)
            showVipDialog();
        else
            learnPathPresenter.subscribe();
    }

    /**
     * The first call inflates the dialog and sets a transparent window dp_300 wide. Later calls
     * find the same children through the window's decor view. If the window is null, view stays
     * null and the dialog shows with its earlier labels and listeners.
     */
    private void showVipDialog() {
        byte chargeType = learnPathPresenter.getAlbums().getChargeType();
        View view = null;
        if (vipDialog == null) {
            vipDialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            view = View.inflate(activity, R.layout.popup_company_buy, null);
            vipDialog.setContentView(view);
            final Window window = vipDialog.getWindow();
            if (null != window) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                final WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = (int) (activity.getResources().getDimension(R.dimen.dp_300));
                window.setAttributes(lp);
            }
        } else if (vipDialog.getWindow() != null) {
            view = vipDialog.getWindow().getDecorView();
        }
        // Formats the albums money into the price string. It is shown on the red button for charge
        // type 2 and on the buy button for type 1.
        String price = getString(R.string.price_with_money, learnPathPresenter.getAlbums().getMoney());
        if (null != view) {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvMessage = view.findViewById(R.id.tv_message1);
            Button btVip = view.findViewById(R.id.bt_vip);
            Button btBuy = view.findViewById(R.id.bt_buy);
            View ivClose = view.findViewById(R.id.iv_close);

            ivClose.setOnClickListener(this::dismissVipDialog);

            // Charge type 2 offers only a red price button that buys. Type 1 offers a gold
            // become-VIP button, plus a price button only if not yet subscribed. Any other value
            // is treated as free and shows subscribe or subscribed.
            if (chargeType == 2) {
                tvTitle.setText(R.string.paid_course);
                tvMessage.setText(R.string.learn_path_subscribe_tip);
                btVip.setText(price);
                btVip.setBackgroundResource(R.drawable.popup_red_button);
                btVip.setTextColor(ContextCompat.getColor(activity, R.color.white));
                btBuy.setVisibility(View.GONE);
                btVip.setOnClickListener(this::onSubscribeClicked);
            } else if (chargeType == 1) {
                tvTitle.setText(R.string.paid_course);
                tvMessage.setText(R.string.learn_path_only_vip_tip);
                btVip.setText(getString(R.string.become_vip));
                btVip.setBackgroundResource(R.drawable.popup_gold_button);
                btVip.setTextColor(ContextCompat.getColor(activity, R.color.common_popup_title));
                btVip.setOnClickListener(this::onVipButtonClicked);
                if (learnPathPresenter.getAlbums().isHadSubScripted()) {
                    btBuy.setVisibility(View.GONE);
                } else {
                    btBuy.setVisibility(View.VISIBLE);
                    btBuy.setText(price);
                    btBuy.setOnClickListener(this::onBuyClicked);
                }
            } else {
                tvTitle.setText(R.string.free_course);
                tvMessage.setText(R.string.learn_path_free_tip);
                if (learnPathPresenter.getAlbums().isHadSubScripted()) {
                    btVip.setText(R.string.subscribed);
                } else {
                    btVip.setText(R.string.free_subscrip);
                }
                btVip.setBackgroundResource(R.drawable.popup_red_button);
                btVip.setTextColor(ContextCompat.getColor(activity, R.color.white));
                btBuy.setVisibility(View.GONE);
                btVip.setOnClickListener(this::onVipDialogAction);
            }
        }
        vipDialog.show();
    }

    //显示取消订阅的对话框
    private void showUnsubscribeDialog() {
        if (unsubscribeDialog == null) {
            unsubscribeDialog = Dialogs.createConfirmDialogDefault(activity, "是否取消订阅此教程", view -> {
                onUnsubscribeConfirmed(view);
            });
        }
        unsubscribeDialog.show();
    }

    /**
     * Handles both subscription and album purchase events. Ids of other albums are ignored. For
     * this album the bottom bar is hidden even while paused, but the custom toast, centred and
     * shifted by -100 on y, appears only when not paused.
     */
    @Subscribe(tags = {@Tag("learn_path_subscription"), @Tag("buy_success_albums")}, thread = EventThread.MAIN_THREAD)
    public void subscriptionSuccess(Integer byId) {
        if (learnPathPresenter.getAlbumsId() != byId) return;
        mLlBottom.setVisibility(View.GONE);
        if (paused)
            return;
        Toast toast = new Toast(activity);
        View view = View.inflate(activity, R.layout.pop_subscription_share, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -100);
        toast.show();
    }

    private void dismissVipDialog(View view) {
        vipDialog.dismiss();
    }

    /**
     * A VIP purchase hides the bottom bar only when the course is free for VIP. Paid-only courses
     * keep it.
     */
    @Subscribe(tags = @Tag("buy_success_vip"), thread = EventThread.MAIN_THREAD)
    public void buyVipSuccess(Object object) {
        if (learnPathPresenter.isFreeForVip()) {
            mLlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoTitle(String title) {
        mTvTbTitle.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_path_v2;
    }

    @Override
    protected void initComponents() {
        learnPathPresenter = new LearnPathPresenter(this);

        presenter = learnPathPresenter;

        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initViews() {
        // Turns off the base class immersive flag. bindEvents sizes the status bar placeholder
        // itself.
        immersiveEnabled = false;
    }

    @Override
    protected void initData() {
        // Reads the first visible row's top to work out how far the header has scrolled. The
        // listener runs on every scroll event, including those caused by scrollToPosition and
        // scrollBy in seekTo.
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    if (manager.findFirstVisibleItemPosition() == 0) {
                        View view = manager.getChildAt(0);
                        if (view != null) {
                            int top = view.getTop();
                            // Travel is the header height minus the toolbar and status bar
                            // heights. Example: header 600, toolbar 150, status bar 50 gives 400,
                            // and a first row with top -200 gives 0.5.
                            scrollFraction = (float) -top / (float) (topImageHeight - getResources().getDimensionPixelSize(R.dimen.toolbar_height) - statusBarHeight);
                            if (scrollFraction > 1) {
                                scrollFraction = 1;
                            }
                            toolbarOpaque = scrollFraction >= 1;
                        } else {
                            scrollFraction = 1;
                            toolbarOpaque = true;
                        }
                    } else {
                        // When position 0 is not the first visible row, the header is fully off
                        // screen, so both bars are opaque.
                        scrollFraction = 1;
                        toolbarOpaque = true;
                    }
                }
                toolbarBackground.setAlpha((int) (scrollFraction * 255));
                mRlToolbar.setBackground(toolbarBackground);
                statusBarBackground.setAlpha((int) (scrollFraction * 255));
                mViewStatusBar.setBackground(statusBarBackground);

                // A collected item keeps its collected icon through the swap; only the share and
                // back icons always change.
                if (!toolbarOpaque && statusBarLight) {
                    statusBarLight = false;
                    mTvTbBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_back_white, 0, 0, 0);
                    if (!learnPathPresenter.isCollected())
                        collectButton.setImageResource(R.mipmap.ic_light_collect);
                    shareButton.setImageResource(R.mipmap.ic_light_share);
                    StatusBarUtil.setStatusBarDarkMode(activity, true);
                } else if (toolbarOpaque && !statusBarLight) {
                    statusBarLight = true;
                    mTvTbBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_back, 0, 0, 0);
                    if (!learnPathPresenter.isCollected())
                        collectButton.setImageResource(R.mipmap.ic_dark_collect);
                    shareButton.setImageResource(R.mipmap.ic_dark_share);
                    StatusBarUtil.setStatusBarDarkMode(activity, false);
                }
                // Second step of seekTo. Once scrollToPosition has laid the target out, its child
                // index is the target minus the first visible position. The list then scrolls so
                // that child's top sits below the toolbar and status bar. Example: target 10 with
                // first 8 gives child 2.
                if (pendingScroll) {
                    pendingScroll = false;
                    LinearLayoutManager manager2 = (LinearLayoutManager) mRcv.getLayoutManager();
                    if (manager2 != null) {
                        int index = targetPosition - manager2.findFirstVisibleItemPosition();
                        if (index >= 0 && index < recyclerView.getChildCount()) {
                            int top = recyclerView.getChildAt(index).getTop() - getResources().getDimensionPixelSize(R.dimen.toolbar_height) - statusBarHeight;
                            recyclerView.scrollBy(0, top);
                        }
                    }
                }
                //滑到底部，加载下一页
                if (learnPathPresenter.canLoadMore()) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Loads when the last visible row is within the final four. With 20 items that
                    // means position 16 or later. The item-count check skips an empty list.
                    if (null != layoutManager && layoutManager.getItemCount() > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
                        learnPathPresenter.loadMore();
                    }
                }
            }
        });
    }

    /**
     * Bus events from the list header route to the same buy flow as the dialog.
     */
    @Subscribe(tags = @Tag("learn_path_buy_classes"), thread = EventThread.MAIN_THREAD)
    public void buyClassesFromTop(Boolean event) {
        checkVipAndBuy();
    }

    @Subscribe(tags = @Tag("learn_path_delete_classes"), thread = EventThread.MAIN_THREAD)
    public void deleteClassesFromTop(Boolean event) {
        showUnsubscribeDialog();
    }

    @Subscribe(tags = @Tag("learn_path_top_image_height"), thread = EventThread.MAIN_THREAD)
    public void getTopImageHeight(Integer height) {

        this.topImageHeight = height;
    }

    /**
     * Position 0 or lower hides the back-to-last-learn button. Any value is still kept for
     * clickBackLastLearn.
     */
    @Override
    @Subscribe(tags = @Tag("learn_path_viewing"), thread = EventThread.MAIN_THREAD)
    public void setBackLastLearnPosition(Integer position) {
        lastLearnPosition = position;
        if (position > 0) {
            mTvBackLastLearn.setVisibility(View.VISIBLE);
        } else {
            mTvBackLastLearn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvents() {
        //占据Toolbar控件的点击
        mRlToolbar.setClickable(true);
        toolbarBackground = new ColorDrawable(ContextCompat.getColor(activity, R.color.white));
        statusBarBackground = new ColorDrawable(ContextCompat.getColor(activity, R.color.white));

        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        mViewStatusBar.getLayoutParams().height = statusBarHeight;

        mTvTbBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_back, 0, 0, 0);
        // The year title is shown only for a positive year, and showVideoTitle can replace it
        // later.
        if (learnPathPresenter.getYear() > 0) {
            mTvTbTitle.setText(String.format("%d版", learnPathPresenter.getYear()));
        }
        View view = View.inflate(activity, R.layout.view_toolbar_collect_share, mLlTbRight);
        collectButton = view.findViewById(R.id.ib_collect);
        collectButton.setImageResource(R.mipmap.ic_dark_collect);
        collectButton.setOnClickListener(this::onCollectClicked);

        shareButton = view.findViewById(R.id.ib_share);
        shareButton.setImageResource(R.mipmap.ic_dark_share);
        shareButton.setOnClickListener(this::onShareClicked);

        // The layout manager must be a LinearLayoutManager, because seekTo and the scroll listener
        // cast to that type.
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        learnPathPresenter.bindRecyclerView(mRcv);
        // Starts in the transparent state over the header. The dark icons set above are replaced
        // with white ones, so the first swap happens only when the toolbar turns opaque.
        statusBarLight = false;

        mTvTbBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_back_white, 0, 0, 0);
        collectButton.setImageResource(R.mipmap.ic_light_collect);

        shareButton.setImageResource(R.mipmap.ic_light_share);

        StatusBarUtil.setStatusBarDarkMode(activity, true);
    }

    @Override
    public void setNoResultVisibility(int m) {
        mRlNoResult.setVisibility(m);
    }

    @Override
    public void setNetErrorVisibility(int m) {
        mRlNetError.setVisibility(m);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the presenter after the base class has handled it.
        learnPathPresenter.onActivityResult(requestCode, resultCode, data);
    }

    //手势或者点击返回图标返回
    @Override
    public void onBackPressed() {
        // UrlRouter.openHome runs before the activity closes, the same as in clickBack.
        UrlRouter.openHome(this);
        super.onBackPressed();
    }


    /**
     * Root layout handed to the base class; the same view anchors the share popup.
     */
    @Override
    public View getRootView() {
        return mRlRoot;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindEvents also sets the status bar mode, so whichever of the two runs last decides it.
        StatusBarUtil.setStatusBarDarkMode(this, false);
    }

    @OnClick(R.id.tv_subscription_for_free)
    public void clickSubscriptionForFree() {
        ClickUtils.isFastClickByTag("clickSubscriptionForFree");
    }

    @OnClick(R.id.tv_subscription)
    public void clickSubscription() {
        // The tag-based guard is separate from the per-id guards used by the dialog buttons.
        if (ClickUtils.isFastClickByTag("clickSubscription"))
            return;
        if (UrlRouter.requireLogin(activity))
            return;
        learnPathPresenter.buyCourse();
    }

    @OnClick(R.id.tv_back_last_learn)
    public void clickBackLastLearn() {
        if (ClickUtils.isFastClickByTag("clickBackLastLearn"))
            return;

        // Uses the position last received from learn_path_viewing, which is 0 until that event
        // arrives.
        seekTo(lastLearnPosition);
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (ClickUtils.isFastClickByTag("clickNetErrorRefresh"))
            return;
        // Reloads from the first page after a network error.
        learnPathPresenter.loadFirstPage();
    }

    /**
     * A target at or above the first visible row, or below the last, is reached with
     * scrollToPosition, and pendingScroll finishes the alignment in onScrolled. A target inside
     * the visible range is scrolled to directly. Example: first 3, last 7, target 5 uses child 2.
     * Any exception, for instance from a missing layout manager, leaves the list where it was.
     */
    @Override
    public void seekTo(int targetPosition) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRcv.getLayoutManager();
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            this.targetPosition = targetPosition;
            if (targetPosition <= firstPosition) {
                //由于RecyclerView的工作原理，如果要滚动到的position还没有加载，先跳转到之，在进行焦点移动
                mRcv.scrollToPosition(targetPosition);
                pendingScroll = true;
            } else if (targetPosition <= lastPosition) {
                int top = mRcv.getChildAt(targetPosition - firstPosition).getTop();
                mRcv.scrollBy(0, top - getResources().getDimensionPixelSize(R.dimen.toolbar_height) - statusBarHeight);
            } else {
                mRcv.scrollToPosition(targetPosition);
                pendingScroll = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            collectButton.setImageResource(R.mipmap.ic_collected_dark);
        } else {
            if (statusBarLight) {
                collectButton.setImageResource(R.mipmap.ic_dark_collect);
            } else {
                collectButton.setImageResource(R.mipmap.ic_light_collect);
            }
        }
    }

    /**
     * Closes the unsubscribe dialog and the share popup if they were ever created.
     */
    @Override
    public void showPlayerControls() {
        if (null != unsubscribeDialog)
            unsubscribeDialog.dismiss();
        if (null != sharePopup)
            sharePopup.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (null != sharePopup)
            sharePopup.release();
        if (null != loadingDialog)
            loadingDialog.dismiss();
        // Wrapped so that a failing unregister still lets super.onDestroy run.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_tb_back)
    public void clickBack() {
        // Opens home and then finishes, the same order that onBackPressed uses.
        UrlRouter.openHome(this);
        finish();
    }

    @Override
    public void showCourseDetail(SettingsBean settingsBean) {
        mLlBottom.setVisibility(View.GONE);
    }
}
