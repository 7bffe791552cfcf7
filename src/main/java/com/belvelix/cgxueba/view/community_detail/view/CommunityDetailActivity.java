/*
 * Screen for one community topic: it shows the topic and its replies, a bottom action bar (like,
 * forward, comment and competition vote, share and publish buttons), a toolbar collect button and
 * "more" menu, and a comment input layout. TopicDetailPresenter loads the data and calls back
 * through the TopicDetailView methods implemented here; user actions go the other way as presenter
 * calls. The activity registers with the AppDataManager bus in initComponents, handles tagged
 * events on the main thread, and unregisters in onDestroy. Most menu actions go through a single
 * RetransferPopup, which is built in bindEvents and wired up in initData, so bindEvents must run
 * before initData. Two CountDownTimer subclasses update that popup for a limited time; the
 * activity clears their popup field so later callbacks do nothing.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.R2;
import com.belvelix.cgxueba.view.community_forward.view.CommunityForwardActivity;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupPosterActivity;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupReviewActivity;
import com.belvelix.cgxueba.view.throne_cup_publish.view.ThroneCupPublishActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.popup.vote.VotePopup;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.DeviceUtil;
import app.util.ListUtils;
import app.util.ActivityHelper;

import event.InputEvent;
import event.CommunityEvents;
import app.event.PullBlackEvent;

import app.bus.AppDataManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Locale;

import app.util2.UploadCache;
import app.util2.UrlRouter;
import app.util2.AnimatorUtils;

import app.image.ImageLoader;
import app.database.MessagePushCheckDao;
import app.session.UserSession;
import app.session.CompetitionCache;
import app.community.detail.TopicDetailPresenter;
import app.community.reply3.ReplyPublisher;
import app.popup2.RetransferPopup;
import app.share2.SharePopup;
import share.ShareHelper;
import apiconfig.ApiClient;
import callback.ResponseCallback;
import contract.TopicDetailView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

public class CommunityDetailActivity extends BaseActivity implements TopicDetailView, OnLoadMoreListener {
    /**
     * Resolved by dispatchIntent and left at -1 when neither a link nor an extra supplies it; used
     * to build URLs, delete the topic and match delete events.
     */
    private int topicId;
    private TopicDetailPresenter detailPresenter;
    private SharePopup sharePopup;
    private VotePopup votePopup;
    /**
     * Cached from the presenter only when the "more" menu opens, so changePullBlackStatus compares
     * against 0 until the menu has been opened once.
     */
    private int authorId;
    /**
     * Read once in bindEvents; it shows the popup's confirm entry, lets onMoreClick skip the
     * operate check on competition topics, and selects the admin branch in setReAdoptVisible.
     */
    private boolean isThroneCupAdmin;
    private ImageButton collectButton;

    /**
     * When needScrollAdjust is set, the next onScrolled callback uses this adapter position as an
     * anchor, then clears the flag so the adjustment runs only once.
     */
    private int scrollAnchorPosition;
    private boolean needScrollAdjust;
    /**
     * Distance in pixels that the floating buttons slide while the list is dragged: half the
     * operation layout height plus the bottom margin, e.g. 56 px and 16 px give 28 + 16 = 44.
     */
    private float bottomOffset;
    /**
     * Becomes false on the first DRAGGING state and true again on IDLE, so the slide-out animation
     * runs once per gesture and not once for each drag state report.
     */
    private boolean scrollIdle = true;
    /**
     * Counts down the author's re-adopt window in the popup title; replaced, finished or detached
     * by setReAdoptVisible and onDestroy.
     */
    private ReAdoptTimer reAdoptTimer;
    /**
     * Created by setActionsLocked(true, ...) and unlocks the popup actions when it finishes; only
     * the first/finished calls and onDestroy touch it.
     */
    private LockTimer lockTimer;

    @BindView(R2.id.rl_netErrorView)
    RelativeLayout mRlNetError;
    @BindView(R2.id.rl_noResult)
    RelativeLayout mRlNoResult;
    @BindView(R2.id.tv_noResultTip)
    TextView mTvNoResultTip;
    @BindView(R2.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.rcv)
    RecyclerView mRcv;
    @BindView(R2.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R2.id.ll_bottomChoice)
    RelativeLayout mLlBottomChoice;
    @BindView(R2.id.fl_bottomChoice)
    FrameLayout mFlBottomChoice;
    @BindView(R2.id.iv_bottomShadow)
    View mIvBottomShadow;
    @BindView(R2.id.iv_likeIcon)
    ImageView mIvLikeIcon;
    @BindView(R2.id.tv_forwardCount)
    TextView mTvForwardCount;
    @BindView(R2.id.tv_likeCount)
    TextView mTvLikeCount;
    @BindView(R2.id.ib_vote)
    ImageButton mIbVote;
    @BindView(R2.id.ib_share)
    ImageButton mIbShare;
    @BindView(R2.id.ib_publish)
    ImageButton mIbPublish;

    @BindView(R2.id.input_bg)
    View mInputBg;
    @BindView(R2.id.input_layout)
    CommunityInputLayout mInputLayout;
    @BindView(R2.id.ll_toolbar_right)
    LinearLayout mToolbarRight;

    /**
     * Shared "more" menu whose entries all route back to handlers in this activity; see initData
     * for the entry-to-handler mapping.
     */
    private RetransferPopup retransferPopup;

    /**
     * Plain entry point: host type 0 and not from a notification.
     */
    public static void start(Context context, int topicId) {
        startWithType(context, topicId, 0);
    }

    public static void startWithType(Context context, int topicId, int hostType) {
        launch(context, topicId, hostType, false);
    }

    public static void startFromNotification(Context context, int topicId) {
        launch(context, topicId, 0, true);
    }

    public static void startFromNotificationWithType(Context context, int topicId, int hostType) {
        launch(context, topicId, hostType, true);
    }

    /**
     * Every start path apart from startForComment passes through here, so the three extras are
     * always present; dispatchIntent reads "id", and the other extras are left for code that reads
     * them later.
     */
    private static void launch(Context context, int topicId, int hostType, boolean isFromNotification) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("hostType", hostType);
        intent.putExtra("isFromNotification", isFromNotification);
        // When the login check returns true it has handled the intent itself, and the activity is
        // not started from here.
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivitySafely(context, intent);
    }

    /**
     * Same as launch but without the notification flag; the "isComment" extra makes
     * showTopicDetail open the comment input once the topic has loaded.
     */
    public static void startForComment(Context context, int topicId, int hostType) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("hostType", hostType);
        intent.putExtra("isComment", true);
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivitySafely(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    protected void initComponents() {
        // The same presenter is kept both in the typed field used throughout this class and in the
        // inherited presenter field.
        detailPresenter = new TopicDetailPresenter(this);
        presenter = detailPresenter;
        // Registration is what lets the @Subscribe methods below receive bus events; onDestroy
        // undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        // Integer pixel sizes are divided by 2f, so an odd height keeps its half pixel.
        bottomOffset = getResources().getDimensionPixelSize(R.dimen.operation_layout_height)/2f +getResources().getDimensionPixelSize(R.dimen.bottom_margin);
        // The permission is checked once here, so a change to the user's permissions while the
        // screen is open does not affect it.
        isThroneCupAdmin = UserSession.getInstance().hasPurview(97);
        // Tag the input layout uses for its send events.
        mInputLayout.setSendSubscribeTag("community_detail_send_comment");
        retransferPopup = new RetransferPopup(activity);
        // Only admins get the confirm entry, which initData routes to onShareClick.
        if (isThroneCupAdmin) {
            retransferPopup.setConfirmVisibility(View.VISIBLE);
        }
        initToolbarButtons();

        // Auto load-more is off, so replies load only through the onLoadMore callback below, which
        // asks the presenter for the next page.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        // The layout manager is set first; onScrolled later casts it back to LinearLayoutManager.
        detailPresenter.initAdapter(mRcv);
    }

    @SuppressLint("DefaultLocale")
    private void initToolbarButtons() {
        // Because a parent is passed, the inflated layout is attached to mToolbarRight, and the
        // view returned is that parent, which is then searched for the two buttons.
        View collectView = View.inflate(activity, R.layout.layout_single_inner_right_img, mToolbarRight);
        collectButton = collectView.findViewById(R.id.ib_element_1);
        ImageButton moreButton = collectView.findViewById(R.id.ib_element_2);

        collectButton.setImageResource(R.mipmap.icon_enshrine_normal);
        // Only the end padding is zeroed; the start, top and bottom padding are kept.
        collectButton.setPadding(collectButton.getPaddingStart(), collectButton.getPaddingTop(), 0, collectButton.getPaddingBottom());
        moreButton.setImageResource(R.mipmap.icon_more_gray3);

        collectButton.setOnClickListener(this::onCollectClick);
        moreButton.setOnClickListener(this::onMoreClick);
    }

    /**
     * A true result from checkCanOperate ends the click before the debounce check runs.
     */
    private void onCollectClick(View v) {
        if (detailPresenter.checkCanOperate() || helper.isFastClick(v.getId())) {
            return;
        }
        detailPresenter.toggleCollect();
    }

    /**
     * Decides which popup entries to show and then opens the popup under the "more" button.
     */
    private void onMoreClick(View v) {
        // On a competition topic an admin skips the operate check, and the title entry appears
        // only while the check state is 0; everyone else must pass checkCanOperate.
        if (detailPresenter.getSharingInfo() != null && detailPresenter.getSharingInfo().isThroneCupTopic() && isThroneCupAdmin) {
            if (detailPresenter.getSharingInfo().getCheckState() == 0) {
                retransferPopup.setTitleVisibility(View.VISIBLE);
            }
        } else if (detailPresenter.checkCanOperate()) {
            return;
        }

        // Hides any open comment input first, so the popup does not open over the keyboard.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT_EVENT);
        authorId = detailPresenter.getAuthorId();
        // For example, with author 42 and viewer 42 the cancel entry is hidden; for any other
        // viewer it is shown and the popup receives the author's blacklist state.
        if (authorId != UserSession.getInstance().getUserId()) {
            retransferPopup.setCancelVisibility(View.VISIBLE);
            retransferPopup.setRetransferState(authorId, detailPresenter.getSharingInfo().isBlacklisted());
        } else {
            retransferPopup.setCancelVisibility(View.GONE);
        }
        retransferPopup.showAsDropDown(v);
    }

    @Override
    protected void initData() {
        mInputLayout.addLayoutListener(this);
        // During a drag every visible floating button slides right by bottomOffset over 500 ms,
        // and it slides back on IDLE; SETTLING changes nothing, so the buttons stay out during a
        // fling.
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Guards only the slide-out; the input hide below runs on every DRAGGING
                    // report.
                    if (scrollIdle) {
                        scrollIdle = false;
                        if (mIbPublish.getVisibility() == View.VISIBLE) {
                            AnimatorUtils.animateTranslationX(mIbPublish, 500, 0f, bottomOffset);
                        }
                        if (mIbShare.getVisibility() == View.VISIBLE) {
                            AnimatorUtils.animateTranslationX(mIbShare, 500, 0f, bottomOffset);
                        }
                        if (mIbVote.getVisibility() == View.VISIBLE) {
                            AnimatorUtils.animateTranslationX(mIbVote, 500, 0f, bottomOffset);
                        }
                    }
                    setInputLayoutVisibility(CommunityEvents.HIDE_INPUT_EVENT);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;
                    if (mIbPublish.getVisibility() == View.VISIBLE) {
                        AnimatorUtils.animateTranslationX(mIbPublish, 500, bottomOffset, 0f);
                    }
                    if (mIbShare.getVisibility() == View.VISIBLE) {
                        AnimatorUtils.animateTranslationX(mIbShare, 500, bottomOffset, 0f);
                    }
                    if (mIbVote.getVisibility() == View.VISIBLE) {
                        AnimatorUtils.animateTranslationX(mIbVote, 500, bottomOffset, 0f);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Turns the anchor's adapter position into a child index. For example, anchor 7
                // with first visible item 5 gives child 2; if its top is 120 px, the list scrolls
                // 120 px so the anchor sits at the top edge.
                if (needScrollAdjust) {
                    needScrollAdjust = false;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRcv.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int visible = scrollAnchorPosition - layoutManager.findFirstVisibleItemPosition();
                    // If the anchor is above the first visible item or beyond the attached
                    // children, no adjustment is made, and the flag is already cleared.
                    if (visible >= 0 && visible < recyclerView.getChildCount()) {
                        View anchorView = recyclerView.getChildAt(visible);
                        int y = anchorView.getTop();
                        recyclerView.scrollBy(0, y);
                    }
                }
            }
        });

        // Popup wiring: the secondary entry opens the topic's extra page, title A reports, the
        // listener adopts, confirm opens sharing, cancel deletes, and the title opens the review
        // screen.
        retransferPopup.setSecondaryClickListener(this::onTopicMoreClick);
        retransferPopup.setTitleClickListenerA(this::onReportClick);
        retransferPopup.setListener(this::onAdoptClick);
        retransferPopup.setConfirmClickListener(this::onShareClick);
        retransferPopup.setCancelClickListener(this::onDeleteClick);
        retransferPopup.setTitleClickListener(this::onReAdoptClick);
    }

    private void onTopicMoreClick(View v) {
        if (helper.isFastClick(v.getId())) {
            return;
        }

        // The URL is the API base URL plus the topic id as a query parameter, e.g. id 15 gives
        // ".../TopicMore?TopicId=15".
        String url = ApiClient.baseUrl + "TopicMore?TopicId=" + topicId;
        WebViewActivity.startWithShare(activity, url, false);
    }

    private void onReportClick(View v) {
        if (helper.isFastClick(v.getId())) {
            return;
        }

        // Uses the record id from the loaded sharing info, so the topic detail must have arrived
        // before this entry is tapped.
        UrlRouter.openReport(activity, 2, detailPresenter.getSharingInfo().getRecordId());
        retransferPopup.dismiss();
    }

    /**
     * The popup passes a check state instead of a View, so the debounce uses a fixed tag and not a
     * view id.
     */
    private void onAdoptClick(byte checkState) {
        if (helper.isFastClickTag("click admin reAdopt")) {
            return;
        }

        detailPresenter.adoptReply(checkState);
        retransferPopup.dismiss();
    }

    private void onShareClick(View v) {
        if (helper.isFastClick(v.getId())) {
            return;
        }

        detailPresenter.showShare();
        retransferPopup.dismiss();
    }

    private void onDeleteClick(View v) {
        if (helper.isFastClick(v.getId())) {
            return;
        }

        // Shows a confirmation before deleting the topic; the result arrives in the callback and
        // is bound to this activity's lifecycle.
        ReplyPublisher.showDeleteConfirm(activity, topicId, 1, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                // On success the topic id goes out on the bus, so deleteTopic closes this screen
                // and any other open detail screen for the same topic.
                if (CommonActions.handleResponseCode(activity, response)) {
                    AppDataManager.getInstance().post("community_delete_topic", topicId);
                } else if ("01".equals(response.getResultCode()) && !TextUtils.isEmpty(response.getData())) {
                    showShortToast(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(activity, message);
            }
        }, bindToLifecycle());
    }

    private void onReAdoptClick(View v) {
        if (helper.isFastClick(v.getId())) {
            return;
        }

        ThroneCupReviewActivity.start(activity, topicId);
        retransferPopup.dismiss();
    }

    /**
     * Receives every delete broadcast; only the screen whose topic matches finishes.
     */
    @Subscribe(tags = {@Tag("community_delete_topic")}, thread = EventThread.MAIN_THREAD)
    public void deleteTopic(Integer topicId) {
        // The parameter shadows the field, hence this.topicId; the Integer payload is unboxed for
        // the comparison.
        if (topicId == this.topicId) {
            finish();
        }
    }

    /**
     * One handler both shows and hides the comment input; other screens reach it through the bus,
     * and this class calls it directly with the shared hide event.
     */
    @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        // Uses the inherited paused flag, so a paused screen ignores input events meant for the
        // one in front.
        if (paused) {
            return;
        }

        mInputLayout.setCompleteSend(event.isCompleteSend());
        // Integer.MAX_VALUE in the position means "hide": the input and its background are hidden
        // and the bottom bar comes back.
        if (event.getPositionY() != Integer.MAX_VALUE) {
            // Re-targeting the same draft only brings the keyboard back and keeps the text, hint
            // and scroll position as they are.
            if (mInputLayout.isSameDraft(event)) {
                mInputLayout.showKeyboard();
                return;
            }
            mInputLayout.setTopicInfo(detailPresenter.getSharingInfo());
            mLlBottomChoice.setVisibility(View.GONE);
            mInputLayout.setDraft(event, false);
            mInputBg.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.getReplyName())) {
                mInputLayout.setHint(activity.getString(R.string.context_reply, event.getReplyName()));
            }
            // The scroll runs 200 ms later, after this handler returns, so it measures positions
            // after the newly shown views have had a chance to lay out.
            mInputLayout.postDelayed(() -> scrollToInput(event), 200);
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
            mLlBottomChoice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Aligns the tapped reply with the input area. For example, positionY 900 with the bottom bar
     * 700 px below the refresh layout's top gives scrollY 200, so the list moves 200 px up.
     */
    private void scrollToInput(InputEvent event) {
        mRefreshLayout.setEnableRefresh(false);
        int y = (int) (mFlBottomChoice.getY() - mRefreshLayout.getY());
        // scrollY是正，将输入框上移；scrollY是负，将输入框下移
        int scrollY = event.getPositionY() - y;
        // Refresh is turned off only around this scroll and turned back on straight after.
        mRcv.scrollBy(0, scrollY);
        mRefreshLayout.setEnableRefresh(true);
    }

    /**
     * Hides the bottom bar and scrolls the list by the pixel amount received; repeated events
     * close together are dropped by the tag debounce.
     */
    @Subscribe(tags = {@Tag("community_detail_scroll_by_invite")}, thread = EventThread.MAIN_THREAD)
    public void scrollToPosition(Integer oldHeight) {
        if (helper.isFastClickTag("scrollToPosition")) {
            return;
        }

        mLlBottomChoice.setVisibility(View.GONE);
        mRcv.scrollBy(0, oldHeight);
    }

    /**
     * Admins toggle the popup's action entries. The topic's author gets a countdown title for
     * 120000 ms at 1 s ticks. Any other user sees no change.
     */
    @Subscribe(tags = {@Tag("community_detail_set_readopt_visible")}, thread = EventThread.MAIN_THREAD)
    public void setReAdoptVisible(Boolean visible) {
        if (isThroneCupAdmin) {
            if (visible) {
                retransferPopup.setActionsVisibility(View.VISIBLE);
            } else {
                retransferPopup.setActionsVisibility(View.GONE);
            }
        } else if (detailPresenter.getAuthorId() == UserSession.getInstance().getUserId()) {
            if (visible) {
                retransferPopup.setTitleText(getString(R.string.re_adopt_hint, 2));
                retransferPopup.setTitleVisibility(View.VISIBLE);

                // Any earlier countdown is cancelled and detached before a new one starts, so two
                // timers never write the title at once.
                if (reAdoptTimer != null) {
                    reAdoptTimer.cancel();
                    reAdoptTimer.popup = null;
                }
                // The first tick shows 2 minutes: 119999 / 60000 = 1, and onTick adds 1.
                reAdoptTimer = new ReAdoptTimer(retransferPopup, 120000L, 1000);
                reAdoptTimer.start();
            } else {
                // Hiding calls onFinish directly, which hides the title while the popup is still
                // attached; with no timer the title is hidden here instead.
                if (reAdoptTimer != null) {
                    reAdoptTimer.onFinish();
                    reAdoptTimer.popup = null;
                    reAdoptTimer = null;
                } else {
                    retransferPopup.setTitleVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Ignored until the topic detail has loaded, because updateOperationButtons reads the sharing
     * info without a null check.
     */
    @Subscribe(tags = {@Tag("change_is_throne_cup_contribute_time")}, thread = EventThread.MAIN_THREAD)
    public void changeThroneCupContributeTime(Boolean bool) {
        if (detailPresenter.getSharingInfo() == null) {
            return;
        }

        updateOperationButtons();
    }

    /**
     * Checks run in this order: debounce, login, vibration, operate check. So the device vibrates
     * even when checkCanOperate then blocks the like.
     */
    @OnClick({R2.id.tv_likeCount, R2.id.iv_likeIcon})
    public void clickLike() {
        if (helper.isFastClickTag("clickLike")) {
            return;
        } else if (UrlRouter.requireLogin(activity)) {
            return;
        }

        DeviceUtil.vibrate(activity);

        if (detailPresenter.checkCanOperate()) {
            return;
        }
        detailPresenter.toggleLike();
    }

    @OnClick(R2.id.tv_forwardCount)
    public void clickForward() {
        showSharePopup();
    }

    /**
     * Goes to the home screen and then closes this one; onBackPressed does the same once the input
     * is closed.
     */
    @OnClick(R2.id.rl_back)
    public void clickReback() {
        UrlRouter.openHome(this);
        finish();
    }

    /**
     * Opens the comment input aimed at the topic itself; unlike setInputLayoutVisibility it sets a
     * reply target, sets no draft and does not scroll.
     */
    @OnClick(R2.id.ll_comment)
    public void clickComment() {
        if (helper.isFastClickTag("clickComment")) {
            return;
        } else if (detailPresenter.checkCanOperate()) {
            return;
        }
        if (UrlRouter.requireLogin(activity)) {
            return;
        }

        mLlBottomChoice.setVisibility(View.GONE);
        mInputLayout.setTopicInfo(detailPresenter.getSharingInfo());
        // Target is the topic id and its author as reported by the presenter.
        mInputLayout.setReplyTarget(0, topicId, detailPresenter.getAuthorId());
        mInputBg.setVisibility(View.VISIBLE);
        mInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Login is required before the vote popup is built or shown.
     */
    @OnClick(R2.id.ib_vote)
    public void clickThroneCupVote() {
        if (helper.isFastClickTag("clickThroneCupVote")) {
            return;
        } else if (UrlRouter.requireLogin(activity)) {
            return;
        }

        showVotePopup();
    }

    /**
     * Opens the poster screen with the loaded sharing info after the debounce and login checks.
     */
    @OnClick(R2.id.ib_share)
    public void clickThroneCupShare() {
        if (helper.isFastClickTag("clickThroneCupShare")) {
            return;
        } else if (UrlRouter.requireLogin(activity)) {
            return;
        }

        ThroneCupPosterActivity.start(detailPresenter.getSharingInfo(), activity);
    }

    /**
     * Uses the "clickRepost" debounce tag, so it shares no debounce slot with the other buttons.
     */
    @OnClick(R2.id.ib_publish)
    public void clickPublish() {
        if (helper.isFastClickTag("clickRepost")) {
            return;
        } else if (UrlRouter.requireLogin(activity)) {
            return;
        }

        ThroneCupPublishActivityN.start(activity);
    }

    @OnClick(R2.id.input_bg)
    public void clickInputBg() {
        if (helper.isFastClickTag("clickInputBg")) {
            return;
        }
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT_EVENT);
    }

    /**
     * Bus route into clickComment, so every check that method makes still applies.
     */
    @Subscribe(tags = {@Tag("community_detail_comment")}, thread = EventThread.MAIN_THREAD)
    public void comment(Object object) {
        clickComment();
    }

    /**
     * Acts only for the author cached by onMoreClick; the popup's blacklist state is updated and
     * the popup is closed.
     */
    @Subscribe(tags = {@Tag("change_pull_black_status")}, thread = EventThread.MAIN_THREAD)
    public void changePullBlackStatus(PullBlackEvent event) {
        if (authorId == event.getUserId()) {
            retransferPopup.setRetransferState(authorId, event.isBlacklisted());
            retransferPopup.dismiss();
        }
    }

    @OnClick(R2.id.ll_netErrorView)
    public void clickNetErrorRefresh() {
        if (helper.isFastClickTag("clickNetErrorRefresh")) {
            return;
        }

        detailPresenter.onPrepare();
    }

    /**
     * Sets the visibility of the publish, vote and share buttons; callers make sure the sharing
     * info is already loaded.
     */
    private void updateOperationButtons() {
        boolean hasCgWangCompetition = false;
        // A topic counts as a competition entry only while the competition is active, when it has
        // no original topic, and when at least one content tag is a competition tag.
        if (CompetitionCache.getInstance().isCgwangCompetitionActive()
                && detailPresenter.getSharingInfo().getOriginalTopic() == null
                && ListUtils.isNotEmpty(detailPresenter.getSharingInfo().getContentTags())) {
            for (IdentityTagItem itemData : detailPresenter.getSharingInfo().getContentTags()) {
                if (CompetitionCache.getInstance().isCompetitionTag(itemData.getTagId())) {
                    hasCgWangCompetition = true;
                    break;
                }
            }
        }

        // Publish is shown only to the topic's author during the contribution phase; vote and
        // share are shown together only during voting and only when the topic allows voting.
        // Otherwise all three stay hidden.
        if (hasCgWangCompetition) {
            if (CompetitionCache.getInstance().isContributeActive()) {
                if (detailPresenter.getSharingInfo().getUserId() == UserSession.getInstance().getUserId()) {
                    mIbPublish.setVisibility(View.VISIBLE);
                } else {
                    mIbPublish.setVisibility(View.GONE);
                }
            } else {
                mIbPublish.setVisibility(View.GONE);
            }
            if (CompetitionCache.getInstance().isCgwangVoteActive()) {
                if (!detailPresenter.getSharingInfo().isShowVoting()) {
                    mIbVote.setVisibility(View.GONE);
                    mIbShare.setVisibility(View.GONE);
                } else {
                    mIbVote.setVisibility(View.VISIBLE);
                    mIbShare.setVisibility(View.VISIBLE);
                }
            } else {
                mIbVote.setVisibility(View.GONE);
                mIbShare.setVisibility(View.GONE);
            }
        } else {
            mIbVote.setVisibility(View.GONE);
            mIbShare.setVisibility(View.GONE);
            mIbPublish.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in this order: operate check, debounce, then one of three outcomes: a work topic
     * goes to the forward screen, a missing share model shows a toast, and anything else opens the
     * share popup.
     */
    private void showSharePopup() {
        if (detailPresenter.checkCanOperate()) {
            return;
        } else if (helper.isFastClickTag("showSharePopup")) {
            return;
        }

        TopicsSharingInfo sharingInfo = detailPresenter.getSharingInfo();
        if (sharingInfo != null && sharingInfo.isWorkTopic()) {
            CommunityForwardActivity.startWithSharingInfo(activity, sharingInfo);
            return;
        }

        // The input is not hidden on the early-return paths above, only when the popup will
        // actually open.
        ShareModel shareModel = detailPresenter.getShareModel();
        if (shareModel == null) {
            showShortToast(getString(R.string.shareModel_is_null));
            return;
        }

        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT_EVENT);
        // Created once and reused for later shares; onDestroy releases it.
        if (sharePopup == null) {
            sharePopup = new SharePopup(activity, mRlRoot);
        }
        // Competition topics also share as a mini program page carrying the topic id, e.g. 15
        // gives "...?topicId=15&topicType=0".
        if (detailPresenter.getSharingInfo().isThroneCupTopic()) {
            shareModel.setShareMiniProgram(true);
            shareModel.setShareMiniProgramPath(String.format(Locale.getDefault(), "/pages/competition-detail/competition-detail?topicId=%d&topicType=0", topicId));
        }
        // The poster entry is hidden during the voting phase and otherwise follows the topic's own
        // flag.
        sharePopup.setPosterVisible(!CompetitionCache.getInstance().isCgwangVoteActive() && detailPresenter.getSharingInfo().isCanGeneratePost());
        sharePopup.show(shareModel, detailPresenter.getSharingInfo());
    }

    /**
     * Built once and bound to this activity's lifecycle; its details are set again from the loaded
     * sharing info each time it opens.
     */
    private void showVotePopup() {
        if (votePopup == null) {
            votePopup = new VotePopup(activity, bindToLifecycle());
        }
        votePopup.setTopicInfo(activity, detailPresenter.getSharingInfo().getUserId(), detailPresenter.getSharingInfo().getTopicId(),
                detailPresenter.getSharingInfo().getHeadImageUrl(), detailPresenter.getSharingInfo().getNickname(), 0);
        votePopup.showAtBottom(mRlRoot);
    }

    /**
     * Hides the admin action entries and also closes any dialogs the popup has open.
     */
    @Override
    public void hideAdminActions() {
        retransferPopup.setActionsVisibility(View.GONE);
        retransferPopup.dismissDialogs();
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    public void setSecondaryVisibility(int visibility) {
        retransferPopup.setSecondaryVisibility(visibility);
    }

    /**
     * The like count text is set on every path; only the icon and the text colour depend on the
     * like state.
     */
    @Override
    public void updateLikeState(boolean likeByMe, int likeCount, boolean anim) {
        if (likeByMe) {
            // The animation plays only when asked for and the screen is not paused; otherwise the
            // static pressed icon is used.
            if (anim && !paused) {
                ImageLoader.playAnimationOnce(activity, mIvLikeIcon, R.drawable.anim_icon_like_press);
            } else {
                mIvLikeIcon.setImageResource(R.drawable.icon_like_press);
            }
            mTvLikeCount.setTextColor(ContextCompat.getColor(activity, R.color.common_red2));
        } else {
            mIvLikeIcon.setImageResource(R.mipmap.icon_like_normal);
            mTvLikeCount.setTextColor(ContextCompat.getColor(activity, R.color.deep_gray3));
        }
        mTvLikeCount.setText(String.valueOf(likeCount));
    }

    /**
     * A first call locks the popup actions and starts a LockTimer that unlocks them after the
     * given duration. A later call unlocks them at once, through the timer's onFinish if a timer
     * exists.
     */
    @Override
    public void setActionsLocked(boolean first, long duration) {
        if (first) {
            retransferPopup.updateActionsVisibility(true);
            lockTimer = new LockTimer(retransferPopup, duration, 1000);
            lockTimer.start();
        } else {
            if (lockTimer != null) {
                lockTimer.onFinish();
                lockTimer.popup = null;
                lockTimer = null;
            } else {
                retransferPopup.updateActionsVisibility(false);
            }
        }
    }

    /**
     * Shows the list and the bottom bar, fills in the forward and like counts, and recalculates
     * the competition buttons.
     */
    @Override
    public void showTopicDetail(TopicsSharingInfo sharingInfo) {
        mRcv.setVisibility(View.VISIBLE);
        mRlNetError.setVisibility(View.GONE);
        mFlBottomChoice.setVisibility(View.VISIBLE);
        mIvBottomShadow.setVisibility(View.VISIBLE);

        mTvForwardCount.setText(String.valueOf(sharingInfo.getTopicsDetailNum().getForwardCount()));
        mTvLikeCount.setText(String.valueOf(sharingInfo.getTopicsDetailNum().getLikeCount()));

        updateOperationButtons();
        // Opens the comment input after loading when the activity was started through
        // startForComment.
        if (getIntent().getBooleanExtra("isComment", false)) {
            clickComment();
        }
    }

    /**
     * Forwards the presenter's flag to the refresh layout together with a zero delay.
     */
    @Override
    public void onLoadMoreComplete(boolean enable) {
        mRefreshLayout.autoLoadMore(0, enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sharing and the input layout both get the result; each is left to pick out the request
        // codes it handles.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
        mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showNoResult(boolean show, String text) {
        mRlNoResult.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvNoResultTip.setText(text);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void scrollToTop() {
        mRcv.scrollToPosition(0);
    }

    /**
     * Load-more requests from the refresh layout go straight to the presenter for the next page of
     * replies.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        detailPresenter.loadReplies();
    }

    @Override
    public void setCollected(boolean collected) {
        collectButton.setImageResource(collected ? R.mipmap.icon_enshrine_press : R.mipmap.icon_enshrine_normal);
    }

    @Override
    public void showNetError(boolean show) {
        mRlNetError.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLevelText(int level) {
        retransferPopup.setLevelText(level);
    }

    /**
     * Sets topicId, which the rest of the screen uses for every action.
     */
    @Override
    protected void dispatchIntent() {
        super.dispatchIntent();
        // Link data takes precedence over extras. A link without a numeric id query parameter
        // leaves topicId at -1, as does an absent extra without a link.
        Uri data = getIntent().getData();
        if (data != null) {
            ActivityHelper.onOpenFromLink(this);

            // The link's "identify" parameter is stored as checked in the push-check table before
            // the id is parsed.
            String uri = data.getQueryParameter("identify");
            MessagePushCheckDao dao = new MessagePushCheckDao(this);
            dao.save(uri, true);
            try {
                topicId = Integer.parseInt(data.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                topicId = -1;
            }
        } else {
            topicId = getIntent().getIntExtra("id", -1);
        }
    }

    /**
     * The first back press only closes an open comment input; the next one opens home and then
     * finishes normally.
     */
    @Override
    public void onBackPressed() {
        if (mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT_EVENT);
        } else {
            UrlRouter.openHome(this);
            super.onBackPressed();
        }
    }

    /**
     * Ends any refresh or load-more in progress, so the layout is not left showing it while the
     * screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(true);
    }

    /**
     * The timers are not cancelled here; they are detached from the popup, so any later tick or
     * finish returns at once.
     */
    @Override
    protected void onDestroy() {
        if (votePopup != null) {
            votePopup.releaseNumberAnimation();
        }
        if (sharePopup != null) {
            sharePopup.release();
        }
        if (lockTimer != null) {
            lockTimer.popup = null;
            lockTimer = null;
        }
        if (reAdoptTimer != null) {
            reAdoptTimer.popup = null;
            reAdoptTimer = null;
        }
        mInputLayout.removeLayoutListener(this);
        mInputLayout.saveDraft();
        // Any exception from unregistering is swallowed, so the upload cache reset and
        // super.onDestroy always run.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
        UploadCache.getInstance().reset();
        super.onDestroy();
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; the only link back
     * is the popup field, which the activity nulls to silence it.
     */
    static class ReAdoptTimer extends CountDownTimer {
        private RetransferPopup popup;

        ReAdoptTimer(RetransferPopup popup, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.popup = popup;
        }

        /**
         * At a minute or more, the remaining minutes are rounded up by adding 1: 61000 ms shows 2
         * and 119999 ms also shows 2. Under a minute the whole seconds are shown: 45500 ms shows
         * 45.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (popup == null) {
                return;
            }

            int minutes = (int) (millisUntilFinished / 60000L);
            if (minutes > 0) {
                minutes += 1;
                popup.setTitleText(minutes + "分钟内可操作");
            } else {
                // Because minutes is 0 here, the modulo leaves the value unchanged and the
                // division gives whole seconds.
                int seconds = (int) (millisUntilFinished % 60000 / 1000);
                popup.setTitleText(seconds + "秒内可操作");
            }
        }

        /**
         * Besides the timer's own callback, setReAdoptVisible calls this directly to hide the
         * title at once.
         */
        @Override
        public void onFinish() {
            if (popup == null) {
                return;
            }
            popup.setTitleVisibility(View.GONE);
        }
    }

    /**
     * Has no per-tick display; it only unlocks the popup actions when the locked duration ends or
     * setActionsLocked calls onFinish directly.
     */
    static class LockTimer extends CountDownTimer {
        private RetransferPopup popup;

        LockTimer(RetransferPopup popup, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.popup = popup;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (popup == null) {
                return;
            }
            popup.updateActionsVisibility(false);
        }
    }

}
