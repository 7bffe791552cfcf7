/*
 * Shows the detail page of one resource topic, identified by topicId. dispatchIntent reads that id
 * from a deep-link "id" query parameter or from the "id" extra. ResourceDetailPresenter holds the
 * loaded topic info, the adapters and the network calls, and reports back through the
 * TopicResourceView methods, chiefly showResourceInfo, which builds the more menu and sets the buy
 * button. RxBus handlers, registered in initComponents and unregistered in onDestroy, update that
 * topic info and the controls when a purchase, edit, deletion, shield or order-status event
 * concerns this topicId. Many clicks pass through setInputLayoutVisibility, which swaps the
 * comment input with the bottom bar. Toolbar buttons are created in bindEvents and get their
 * listeners in initData, so bindEvents must run first.
 */
package com.belvelix.cgxueba.view.resource.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ChangeOrderStatus;
import com.belvelix.cgxueba.view.community_publish.view.PublishResourceActivity;
import com.belvelix.cgxueba.view.personal.collect.MyCollectedActivity;
import com.belvelix.cgxueba.view.personal.view.PersonalResourceActivity;
import com.belvelix.cgxueba.view.resource_buy.view.ResourceBuyResultActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import event.CommunityEvents;
import event.InputEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;

import apiconfig.ApiClient;
import app.topic.view.TopicResourceView;
import app.community.reply3.ReplyPublisher;
import app.popup2.TextPopup;
import app.share2.SharePopup;
import app.recommend.ResourceDetailPresenter;
import app.util2.UrlRouter;
import app.session.UserSession;
import share.ShareHelper;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.OrderBaseData;
import net.evmedor.retrofit.bean.res.TopicResourceInfo;

public class ResourceDetailActivityN extends BaseActivity implements TopicResourceView {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.op_root)
    RelativeLayout mToolbarRoot;
    @BindView(R.id.toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_result)
    TextView mTvNoResultTip;
    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.input_bg)
    View mInputBg;
    @BindView(R.id.fl_bottom_choice)
    FrameLayout mFlBottomChoice;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    @BindView(R.id.rl_bottomfunction)
    RelativeLayout mRlBottomFunction;
    @BindView(R.id.tv_like)
    TextView mTvLikeCount;

    /**
     * Assigned by initToolbarRightButtons, so they stay null until bindEvents has run.
     */
    private ImageButton shareButton;
    private ImageButton collectButton;
    private ImageButton moreButton;

    /**
     * Created on the first share click and reused after that; onDestroy releases it.
     */
    private SharePopup shareDialog;
    /**
     * Rebuilt on every showResourceInfo call, so it is null until the first topic load;
     * onMoreMenuClick checks for that.
     */
    private TextPopup moreMenu;

    private ResourceDetailPresenter detailPresenter;
    /**
     * Built lazily by showRuleDialog once the rules are loaded, then reused for every later show.
     */
    private Dialog ruleDialog;
    /**
     * Set in dispatchIntent and -1 when no usable id was given; each bus handler compares incoming
     * topic ids against it.
     */
    private int topicId;

    private void initToolbarRightButtons() {
        // Inflating with mToolbarRight as the root attaches the menu to it and returns that
        // container, so the lookups below search the toolbar.
        View view = View.inflate(activity, R.layout.item_detail_right_menu, mToolbarRight);
        shareButton = view.findViewById(R.id.share);
        shareButton.setImageResource(R.drawable.ic_detail_share);
        collectButton = view.findViewById(R.id.collection);
        collectButton.setImageResource(R.drawable.ic_collect_s);
        moreButton = view.findViewById(R.id.more);
        moreButton.setImageResource(R.drawable.ic_detail_more);
    }

    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, ResourceDetailActivityN.class);
        intent.putExtra("id", topicId);
        // When requireLoginForIntent returns true, the activity is not started from here.
        if (UrlRouter.requireLoginForIntent(context, intent)) return;
        startActivitySafely(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_resource;
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    protected void initComponents() {
        // One presenter instance fills both the base class's presenter field and detailPresenter,
        // which this class uses for its typed calls.
        presenter = detailPresenter = new ResourceDetailPresenter(this);
        // From here on the @Subscribe methods below receive events, until onDestroy unregisters
        // them.
        RxBus.get().register(this);
    }

    @Override
    protected void bindEvents() {
        initToolbarRightButtons();
        mInputLayout.setSendSubscribeTag("resource_detail_send_comment");

        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        // The presenter binds its own adapter, so the list content comes from the presenter, not
        // from this activity.
        detailPresenter.bindAdapter(mRcv);
    }

    @Override
    public void showResourceInfo(TopicResourceInfo resourceInfo) {
        // Share and more are enabled only here, once topic info has arrived.
        moreButton.setEnabled(true);
        shareButton.setEnabled(true);
        mFlBottomChoice.setVisibility(View.VISIBLE);

        // Each call replaces any earlier popup, so a reload rebuilds the menu with fresh flags and
        // listeners.
        moreMenu = new TextPopup(activity);
        //更多页入口
        moreMenu.setSeventhVisibility(resourceInfo.isWhetherDisplayMorePageEntrance() ? View.VISIBLE : View.GONE);

        if (UserSession.getInstance().hasPurview(97))
            moreMenu.setFifthVisibility(View.VISIBLE);
        //当前权限
        moreMenu.setLevelText(resourceInfo.getPublicity());
        // The sixth entry is hidden on the signed-in user's own resource and shown on anyone
        // else's.
        moreMenu.setSixthVisibility(resourceInfo.getUserId() == UserSession.getInstance().getUserId() ? View.GONE : View.VISIBLE);
        moreMenu.setCheckedState(resourceInfo.getUserId(), resourceInfo.isBlacklisted());

        moreMenu.setFirstClickListener(this::onRuleItemClick);
        moreMenu.setSecondClickListener(this::onMyCollectClick);
        moreMenu.setThirdClickListener(this::onPersonalResourceClick);
        moreMenu.setFifthClickListener(this::onShareClick);
        moreMenu.setSeventhClickListener(this::onTopicMoreClick);

        // Branch order decides the button: an existing order wins, then the user's own resource
        // not in state 2, then state 2. Example: orderId 0, another user's resource, state 1
        // matches no branch, so the button keeps its current text and style.
        if (resourceInfo.getOrderId() > 0) {
            mBtnBuy.setText(R.string.buy_you);
            mBtnBuy.setTextColor(ContextCompat.getColor(activity, R.color.main_dck));
            mBtnBuy.setBackgroundResource(R.drawable.selector_border_black_0_border0_solid_red);
        } else if (resourceInfo.getUserId() == UserSession.getInstance().getUserId() && resourceInfo.getResourceState() != 2) {
            mBtnBuy.setText(R.string.manager_resource);
            mBtnBuy.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            mBtnBuy.setBackgroundResource(R.drawable.selector_border_black_0_border0_solid_swhite);
        } else if (resourceInfo.getResourceState() == 2) {
            mBtnBuy.setText(R.string.under_review);
            mBtnBuy.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            mBtnBuy.setBackgroundResource(R.drawable.selector_border_black_0_border0_solid_swhite);
        }
        // A filled icon means the topic is already collected; otherwise the outline icon is shown.
        collectButton.setImageResource(resourceInfo.isHasCollections() ? R.drawable.ic_collect : R.drawable.ic_collect_s);
        mRlNetError.setVisibility(View.GONE);
        mRcv.setVisibility(View.VISIBLE);
        mRlBottomFunction.setVisibility(View.VISIBLE);

        // setRefreshing reads the like count from the presenter's topic info, so the presenter
        // must already hold it.
        setRefreshing(resourceInfo.isHasLike());
    }

    private void onRuleItemClick(View view) {
        // Each menu handler ignores repeated taps on the same view id through the helper's
        // fast-click check.
        if (helper.isFastClick(view.getId())) return;
        showRuleDialog(null);
        moreMenu.dismiss();
    }

    private void onMyCollectClick(View view) {
        if (helper.isFastClick(view.getId())) return;
        MyCollectedActivity.startWithIndex(activity, 1);
    }

    private void onPersonalResourceClick(View view) {
        if (helper.isFastClick(view.getId())) return;
        PersonalResourceActivity.start(activity, 1);
    }

    private void onShareClick(View view) {
        if (helper.isFastClick(view.getId())) return;
        // The boolean argument is true only when the topic's publicity equals 1.
        ReplyPublisher.showMaskDialog(activity, mRlRoot, 1,topicId, detailPresenter.getTopicInfo().getPublicity() == 1, bindToLifecycle());
    }

    private void onTopicMoreClick(View view) {
        if (helper.isFastClick(view.getId())) return;
        // Appends this topicId as the TopicId query parameter of the page URL.
        WebViewActivity.startWithShare(activity, ApiClient.baseUrl + "TopicMore?TopicId=" + topicId, false);
        moreMenu.dismiss();
    }

    private void scrollToInputPosition(InputEvent event){
        if (mRcv == null)
            return;
        // layoutTop is the bottom bar's y measured from the list's top. Example: bar at 1800 and
        // list at 100 give 1700; a targetY of 1500 yields -200, which scrolls the list 200 px back
        // toward its top.
        int layoutTop = (int) (mFlBottomChoice.getY() - mRcv.getY());
        int scrollOffset = event.getTargetY() - layoutTop;
        mRcv.scrollBy(0, scrollOffset);
    }

    private void onCollectClick(View view)
    {
        // Checks run in this order: debounce, login, then topic loaded; a true result from any of
        // them drops the click.
        if (helper.isFastClickByTag("clickCollect"))
            return;
        if (UrlRouter.requireLogin(activity))
            return;
        if (detailPresenter.checkTopicLoaded())
            return;
        detailPresenter.collectTopic();
    }

    private void onShareDialogClick(View view)
    {
        if (detailPresenter.checkTopicLoaded())
            return;
        // With no share model, a toast is shown and no popup opens.
        if (detailPresenter.getShareModel() == null)
        {
            showShortToast(activity.getString(R.string.not_data_info));
            return;
        }
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        if (shareDialog == null)
            shareDialog = new SharePopup(activity, mRlRoot);
        shareDialog.show(detailPresenter.getShareModel(), detailPresenter.getTopicInfo());
    }

    private void onMoreMenuClick(View view)
    {
        if (detailPresenter.checkTopicLoaded())
            return;
        if (moreMenu != null)
        {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            // The checked state is refreshed from the current topic info before each show, not
            // kept from when the menu was built.
            moreMenu.setCheckedState(detailPresenter.getTopicInfo().getUserId(), detailPresenter.getTopicInfo().isBlacklisted());
            moreMenu.showAsDropDown(view);
        }
    }

    private void onReportClick(View view) {
        if (helper.isFastClick(view.getId())) return;
        // Sends the report type, order id, application id and record id from the current topic
        // info; changeStatus keeps the first and third of these in step with order events.
        ReplyPublisher.openAttachment(activity, detailPresenter.getTopicInfo().getReportType(), detailPresenter.getTopicInfo().getOrderId(), detailPresenter.getTopicInfo().getApplicationId(), detailPresenter.getTopicInfo().getRecordId());
        // This handler is attached only to the report button inside ruleDialog, so the dialog
        // exists by the time it runs.
        ruleDialog.dismiss();
    }

    @Override
    protected void initData() {
        // Adds this activity as a layout listener of the input; onDestroy removes it.
        mInputLayout.addLayoutListener(this);

        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the comment input as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            }
        });

        // These buttons are assigned in initToolbarRightButtons during bindEvents, which must
        // already have run.
        collectButton.setOnClickListener(this::onCollectClick);
        shareButton.setOnClickListener(this::onShareDialogClick);
        moreButton.setOnClickListener(this::onMoreMenuClick);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        Drawable drawable;
        // True gives the highlighted like icon and main_core text; false gives the plain icon and
        // black text.
        if (isRefreshing) {
            drawable = ContextCompat.getDrawable(activity, R.drawable.ic_detail_like_s);
            mTvLikeCount.setTextColor(ContextCompat.getColor(activity, R.color.main_core));
        }else {
            drawable = ContextCompat.getDrawable(activity, R.drawable.ic_detail_like);
            mTvLikeCount.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
        }
        mTvLikeCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The count comes from the presenter's topic info, not from the argument.
        mTvLikeCount.setText(String.valueOf(detailPresenter.getTopicInfo().getTopicsDetailNum().getLikeCount()));
    }

    @Subscribe(tags = {@Tag("resource_buy_success")}, thread = EventThread.MAIN_THREAD)
    public void buySuccess(OrderBaseData orderBaseData) {
        // Only a purchase of this topic switches the button to the contact-author text and style.
        if (topicId == orderBaseData.getTopicId()) {
            mBtnBuy.setText(R.string.contact_author);
            mBtnBuy.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            mBtnBuy.setBackgroundResource(R.drawable.selector_border_black_0_border0_solid_swhite);
        }
    }

    @Subscribe(tags = {@Tag("change_pull_black_status")}, thread = EventThread.MAIN_THREAD)
    public void changePullBlackStatus(PullBlackEvent event) {
        // Closes the menu when the blacklist change concerns this topic's author.
        if (detailPresenter.getTopicInfo() != null && detailPresenter.getTopicInfo().getUserId() == event.getUserId()) {
            moreMenu.dismiss();
        }
    }

    @Subscribe(tags = {@Tag("resource_change_order_status")}, thread = EventThread.MAIN_THREAD)
    public void changeStatus(ChangeOrderStatus changeOrderStatus) {
        if (detailPresenter.getTopicInfo() == null)
            return;
        // For report type 1, the event's order id is matched against lastRecordId; for any other
        // type, against orderId. Example: type 1, order id 42 and lastRecordId 42 update both
        // fields, while type 2 needs the topic's orderId to be 42.
        if (changeOrderStatus.getReportType() == 1 && changeOrderStatus.getOrderId() == detailPresenter.getTopicInfo().getLastRecordId()
                || changeOrderStatus.getReportType() != 1 && changeOrderStatus.getOrderId() == detailPresenter.getTopicInfo().getOrderId()) {
            detailPresenter.getTopicInfo().setApplicationId(changeOrderStatus.getApplicationId());
            // The cast keeps only the low 8 bits, so values outside -128..127 wrap.
            detailPresenter.getTopicInfo().setReportType((byte) changeOrderStatus.getReportType());
        }
    }

    @OnClick(R.id.btn_buy)
    public void clickBuy() {
        // Order of checks: debounce, topic loaded, login, then the action chosen by the topic's
        // state.
        if (helper.isFastClickByTag("clickBuy")) return;
        if (detailPresenter.getTopicInfo() == null) {
            showShortToast(getString(R.string.not_data_info));
            return;
        }
        if (UrlRouter.requireLogin(activity)) return;
        // An existing order opens its result page. Otherwise, unless the state is 2, the owner
        // goes to edit and any other user starts a purchase. State 2 with no order does nothing.
        if (detailPresenter.getTopicInfo().getOrderId() > 0) {
            ResourceBuyResultActivity.startByOrderId(activity, detailPresenter.getTopicInfo().getOrderId(),0);
        } else if (detailPresenter.getTopicInfo().getResourceState() != 2) {
            if (detailPresenter.getTopicInfo().getUserId() == UserSession.getInstance().getUserId()) {
                PublishResourceActivity.start(activity, detailPresenter.getTopicInfo().getTopicId());
            } else {
                setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
                detailPresenter.startBuy();
            }
        }
    }

    @OnClick(R.id.tv_like)
    public void clickLike() {
        if (helper.isFastClickByTag("clickLike")) return;
        detailPresenter.toggleLike();
    }

    @OnClick(R.id.iv_title_bar_reback)
    public void clickReback() {
        // Same result as system back when the input is hidden: open home, then close this page.
        UrlRouter.openHome(this);
        finish();
    }

    @OnClick(R.id.btn_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClickByTag("clickNetErrorRefresh")) return;
        // Asks the presenter to prepare again; this is the retry path from the network-error
        // panel.
        detailPresenter.onPrepare();
    }

    @Subscribe(tags = {@Tag("community_delete_topic")}, thread = EventThread.MAIN_THREAD)
    public void deleteTopic(Integer topicId) {
        // The Integer is unboxed for this comparison, so deleting a different topic leaves the
        // page open.
        if (topicId == this.topicId)
            finish();
    }

    @Subscribe(tags = {@Tag("resource_edit_send_send_success")}, thread = EventThread.MAIN_THREAD)
    public void editSuccess(Integer topicId) {
        if (topicId == this.topicId) {
            // Reloads only when the edited topic is this one.
            detailPresenter.reloadTopic();
        }
    }

    @OnClick(R.id.input_bg)
    public void clickInputBg() {
        if (helper.isFastClickByTag("clickInputBg")) return;
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @OnClick(R.id.ll_comment)
    public void clickComment() {
        if (helper.isFastClickByTag("clickComment")) return;
        // Swaps the bottom bar for the input, aimed at the topic and its author.
        mRlBottomFunction.setVisibility(View.GONE);
        mInputLayout.setReplyTarget(17, topicId,detailPresenter.getTopicInfo().getUserId());
        mInputBg.setVisibility(View.VISIBLE);
        mInputLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEmptyVisible(boolean visible)
    {
        // True shows the resource_cancel message with the filled collect icon; false shows
        // topic_empty with the outline icon.
        showShortToast(getString(visible ? R.string.resource_cancel : R.string.topic_empty));
        collectButton.setImageResource(visible ? R.drawable.ic_collect : R.drawable.ic_collect_s);
    }

    @Override
    public void showOperationResult(boolean isSuccess, String message) {
        // Success uses the main_dck toolbar and shows the no-result panel; failure uses the darker
        // colour and hides the panel. The message text is set either way.
        mToolbarRoot.setBackgroundResource(isSuccess ? R.color.main_dck : R.color.main_dck_dark);
        mRlNoResult.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        mTvNoResultTip.setText(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed both to the input layout and to ShareHelper, so each can handle its
        // own requests.
        mInputLayout.handleActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open input; only when the input is hidden does it open home and
        // leave.
        if (mInputLayout.getVisibility() == View.VISIBLE)
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        else
        {
            UrlRouter.openHome(this);
            super.onBackPressed();
        }
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        if (event.getType() == 1 && topicId == event.getTopicId()) {
            detailPresenter.getTopicInfo().setPublicity((byte) event.getPublicity());
            moreMenu.setLevelText(event.getPublicity());
            moreMenu.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (shareDialog != null)
            shareDialog.release();
        mInputLayout.removeLayoutListener(this);
        try {
            // Any exception from unregistering is ignored, so super.onDestroy still runs.
            RxBus.get().unregister(this);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void setCollectState(boolean isCollect) {
        // True shows the network-error panel with the main_dck toolbar; false hides it and uses
        // the darker colour.
        mToolbarRoot.setBackgroundResource(isCollect ? R.color.main_dck : R.color.main_dck_dark);
        mRlNetError.setVisibility(isCollect ? View.VISIBLE : View.GONE);
    }

    @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        // Events that arrive while paused are dropped, so the input does not change in the
        // background.
        if (paused)
            return;
        mInputLayout.setCompleteSend(event.isCompleteSend());
        // A targetY of Integer.MAX_VALUE means hide; any other value shows the input for the
        // event's draft.
        if (event.getTargetY() != Integer.MAX_VALUE) {
            // If the input already holds this draft, only the keyboard is raised; a different
            // draft replaces it and brings up the input.
            if (mInputLayout.isSameDraft(event))
                mInputLayout.showKeyboard();
            else {
                mRlBottomFunction.setVisibility(View.GONE);
                mInputLayout.setDraft(event);
                mInputBg.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.VISIBLE);
                // A reply name gives a reply hint; without one, the input keeps its current hint.
                if (!TextUtils.isEmpty(event.getReplyName()))
                    mInputLayout.setHint(activity.getString(R.string.disscuss_reply, event.getReplyName()));
                // The scroll runs 200 ms later and uses the view positions read at that moment.
                mInputLayout.postDelayed(() ->
                        scrollToInputPosition(event),200);
            }
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
            mRlBottomFunction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示举报规则弹窗
     */
    @Override
    @Subscribe(tags = {@Tag("resource_detail_show_rule_dialog")}, thread = EventThread.MAIN_THREAD)
    public void showRuleDialog(Object presenter) {
        // If no rules are loaded yet, this starts loading them and returns without showing
        // anything. The argument is not used.
        if (detailPresenter.getPublishingRules() == null) {
            detailPresenter.loadRules(true);
            return;
        }
        if (ruleDialog == null) {
            // The dialog is built only once; later calls just show it again.
            ruleDialog = new Dialog(activity, com.king.zxing.R.style.Theme_AppCompat_Light_Dialog_Alert);
            View view = View.inflate(activity, R.layout.dialog_resource_rules, null);
            TextView title = view.findViewById(R.id.tv_title);
            title.setText(R.string.transfer_rule);

            RecyclerView rvRule = view.findViewById(R.id.rv_resource_rule);
            rvRule.setLayoutManager(new LinearLayoutManager(activity));
            detailPresenter.bindRuleAdapter(rvRule);

            Button btnReport = view.findViewById(R.id.btn_report);
            btnReport.setBackgroundResource(R.drawable.selector_border_black_0_border0_solid_main);
            // Close and confirm are hidden, so the report button, wired to onReportClick, is the
            // only action.
            view.findViewById(R.id.btn_close).setVisibility(View.GONE);
            view.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
            btnReport.setEnabled(true);
            btnReport.setOnClickListener(this::onReportClick);
            btnReport.setText(R.string.merge_comment);

            ruleDialog.setContentView(view);
            final Window window = ruleDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                // Sets the dialog window's width to the dp280 dimension.
                params.width = (int) (activity.getResources().getDimension(R.dimen.dp280));
                window.setAttributes(params);
            }
        }
        ruleDialog.show();
    }

    @Override
    protected void dispatchIntent() {
        super.dispatchIntent();
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A deep-link URI takes precedence over the "id" extra. If the URI has no "id"
            // parameter, or it is not numeric, topicId is set to -1.
            try {
                topicId = Integer.parseInt(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                topicId = -1;
            }
        } else {
            topicId = getIntent().getIntExtra("id", -1);
        }
    }
}
