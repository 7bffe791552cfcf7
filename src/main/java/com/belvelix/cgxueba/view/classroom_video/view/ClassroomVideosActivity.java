/*
 * Runs a course video page: a player for HLS streams read through an encrypted data source, a
 * three-tab strip over a video data fragment, a comment input, a slide-up first-level reply panel
 * and a buy dialog. CourseVideoPresenter holds the course info and entry id, takes watch time,
 * watched segments and collect or subscribe actions, and calls back through the CourseLearnView
 * methods. Bus events from AppDataManager are delivered on the main thread and drive chapter
 * changes, reply windows, comment counts and deletions. playVideo prepares a chapter's stream, but
 * playback only starts through clickLearnImm or the player's click gate, both of which check
 * buyStatus. The shared fields currentChapter, currentReply, buyStatus, currentVideoUrl and
 * learnStarted tie these paths together.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmedor.video.exo.CustomPlayerControlView;
import com.evmedor.video.exo.CustomPlayerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.buy.bean.BuyCourseInfo;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyFragment;
import com.belvelix.cgxueba.view.vip.view.VipActivityN;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import app.util.AppHelper;
import app.util.ActivityHelper;
import app.util.ListUtils;
import app.util.ObjectCache;
import util.ScreenUtils;
import app.util.StatusBarUtil;

import app.image.ImageLoader;
import app.share2.SharePopup;
import app.bus.AppDataManager;
import app.session.UserSession;
import app.media.data.EncryptedHlsDataSource;
import app.util2.UploadCache;
import app.util2.UrlRouter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.database.MessagePushCheckDao;
import app.classroom.video.CourseVideoPresenter;
import course.CourseLearnView;
import share.ShareHelper;
import player.PlayerListenerFactory;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import event.InputEvent;
import event.ClassroomReplyDeleteEvent;
import app.event.DeleteReplyEvent;
import event.ReplyEvent;
import event.CommunityEvents;

import java.util.ArrayList;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.res.CourseChapter;
import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.CourseReplyComment;
import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.CourseReplyV2;
import net.evmedor.retrofit.bean.res.VideoScore;
import net.evmedor.retrofit.bean.res.VideoTeacher;

public class ClassroomVideosActivity extends BaseFragmentActivity implements CourseLearnView {

    private VideosDataFragment videosFragment;
    private FirstLevelReplyFragment replyFragment;
    @BindView(R.id.rl_title_root)
    RelativeLayout mRlTitleRoot;
    @BindView(R.id.tb_back)
    TextView mTbBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.ll_container)
    RelativeLayout mLlContainer;
    @BindView(R.id.player_view)
    CustomPlayerView mPlayerView;
    @BindView(R.id.tabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.ll_bottom_function_comment)
    RelativeLayout mLlBottomFunctionComment;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.community_input_view)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.input_bg)
    View mInputBg;
    @BindView(R.id.fragment_layout)
    FrameLayout mFragmentLayout;
    @BindView(R.id.v_bottom_line)
    View mBottomLine;
    @BindView(R.id.rr_learn_imm)
    RelativeLayout mLearnImmRoot;
    @BindView(R.id.ll_first_reply_root)
    LinearLayout mFirstReplyRoot;
    @BindView(R.id.at_tip_root)
    FrameLayout mAtTipRoot;

    /**
     * The chapter whose stream is prepared; clickLearnImm and the input and playVideo paths read
     * its purview, watch point and material flag.
     */
    private CourseChapter currentChapter;
    /**
     * The reply shown in the first-level reply panel; deletion handlers compare incoming ids
     * against it and resetPlayerState clears it.
     */
    private CourseReplyV2 currentReply;
    private SharePopup sharePopup;
    private CourseVideoPresenter videoPresenter;
    private Animation enterAnim, exitAnim;
    private SimpleExoPlayer player;
    private Player.EventListener playerListener;
    private ImageView thumbnailView;
    /**
     * Set once playback is allowed to begin; playVideo uses it with currentVideoUrl to ignore a
     * repeat request for the stream already playing.
     */
    private boolean learnStarted = false;
    /**
     * Resume point in seconds, taken from the "playTime" extra; clickLearnImm uses it only when
     * the chapter has no watch point of its own, then zeroes it so it applies once.
     */
    private int startPosition;
    private int playerHeight;
    /**
     * Video to preselect in VideosDataFragment; stays -1 when the activity is opened from a URI.
     */
    private int videoId = -1;
    /**
     * Starts at -2 and resetPlayerState sets it back to -2, which makes the player's click gate
     * refuse with an error toast; -1 lets playback through, and any other value is passed to
     * showBuyTutorialDialog.
     */
    private int buyStatus = -2;
    private boolean isLoggedIn;
    private Dialog buyDialog;
    private String currentVideoUrl;
    private boolean showAtTip;

    /**
     * Opens the page for course id only, so handleIntent leaves startPosition at 0 and videoId at
     * -1.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, ClassroomVideosActivity.class);
        intent.putExtra("id", id);
        BaseFragmentActivity.startActivityWithAnim(context, intent);
    }

    /**
     * Opens the page with a preselected video and a resume time in seconds, read back by
     * handleIntent under "videoId" and "playTime".
     */
    public static void startWithVideo(Context context, int id, int videoId, int playTime) {
        Intent intent = new Intent(context, ClassroomVideosActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("videoId", videoId);
        intent.putExtra("playTime", playTime);
        BaseFragmentActivity.startActivityWithAnim(context, intent);
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        // A data URI means the page was opened from a link, so it is pushed onto ActivityHelper's
        // stack and its "identify" query value is saved as checked; the extras are read only on
        // the other branch.
        Uri data = getIntent().getData();
        if (data != null) {
            ActivityHelper.pushActivity(this);
            new MessagePushCheckDao(activity).save(data.getQueryParameter("identify"), true);
        } else {
            startPosition = getIntent().getIntExtra("playTime", 0);
            videoId = getIntent().getIntExtra("videoId", -1);
        }
    }

    @Override
    protected void initViews() {
        // The same presenter is also stored in the base class's presenter field, so base lifecycle
        // code and this class use one instance.
        videoPresenter = new CourseVideoPresenter(this);
        presenter = videoPresenter;
        AppDataManager.getInstance().register(this);
    }

    private void initToolbar() {
        mRlTitleRoot.setBackgroundResource(R.drawable.bg_home_header);
        mTbBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_login_white, 0, 0, 0);
        mTitleTv.setVisibility(View.GONE);
        // Defaults to true when nothing is cached; clickAtTipClose stores false under the same
        // key, so the material tip stops appearing on later visits.
        showAtTip = (boolean) ObjectCache.getCachedObjectOrDefault(activity, "sp_need_show_class_video_at_tip", true);
        mToolbarRight.setVisibility(View.GONE);
    }

    /**
     * The player view is sized to full screen width at a 16:9 ratio and its height kept in
     * playerHeight for exitFullScreen; for a 1080 px wide screen the height is 1080 * 9 / 16 = 607
     * after integer division.
     */
    private void initPlayer() {
        ViewGroup.LayoutParams layoutParams = mPlayerView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        playerHeight = layoutParams.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
        mPlayerView.setLayoutParams(layoutParams);
        player = new SimpleExoPlayer.Builder(this).build();
        mPlayerView.setPlayer(player);

        // Watch time and watched ranges are sent to the presenter only for a signed-in user;
        // onResume attaches the same listener through resetPlayerState if the user signs in later.
        if (isLoggedIn) {
            mPlayerView.setProgressChangeListener(new CustomPlayerView.ProgressChangeListener() {
                @Override
                public void onProgressChanged(long progress) {
                    videoPresenter.addWatchTime(progress);
                }

                @Override
                public void onRangeChanged(int startTime, int endTime) {
                    videoPresenter.recordSegment(startTime, endTime);
                }
            });
        }
        // The listener built here is kept so onDestroy can remove it from the player before
        // releasing it.
        playerListener = PlayerListenerFactory.create(player, mPlayerView);
        // Retrying from the player view re-prepares currentVideoUrl, and orientation changes and
        // the player's back button come back to onOrientationChanged and onBackClick.
        mPlayerView.setPlaybackPreparer(this::onPlaybackPrepare);
        mPlayerView.setDecorView(getWindow().getDecorView());
        mPlayerView.setOrientationListener(this::onOrientationChanged);
        mPlayerView.setOnBackClickListener(this::onBackClick);
        thumbnailView = mPlayerView.getThumbnailView();

    }

    private void initTabs() {
        // VideosDataFragment is shown before the tabs are configured, because the tab listeners
        // set in initData call videosFragment.scrollToTab.
        showFragment(R.id.fragment_layout, videosFragment = VideosDataFragment.newInstance(videoPresenter.getEntryId(), videoId), false);

        String[] tabs = {getString(R.string.video_detail), getString(R.string.problem), getString(R.string.evaluate)};
        mTabLayout.setMaxTipCount(999);
        // Each of the three tabs gets a third of the screen width minus the horizontal page margin
        // on both sides, converted by ScreenUtils.toDp; with a 1080 px screen and a 48 px margin
        // that is (1080 - 96) / 3 = 328 px before conversion.
        mTabLayout.setTabWidth(ScreenUtils.toDp(activity, (ScreenUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.smallest_page_margin_horizontal) * 2) / 3));
        mTabLayout.setTextBold(1);
        mTabLayout.setTipTextColor(ContextCompat.getColor(activity, R.color.colorF46D15));
        mTabLayout.setTipTextSize(12);
        mTabLayout.setTipMarginTop(getResources().getDimensionPixelSize(R.dimen.dp_9));
        mTabLayout.setTipMinWidth(0);
        mTabLayout.setTipViewPadding(0);
        mTabLayout.setTipBackgroundColor(ContextCompat.getColor(activity, R.color.color_FFF2E4));
        mTabLayout.setData(tabs);
    }

    @Override
    protected void loadData() {
        // Login state is read before initPlayer, which relies on it to decide whether watch-time
        // reporting is attached.
        isLoggedIn = UserSession.getInstance().getUser() != null;
        mInputLayout.setSendSubscribeTag("video_data_send_comment");
        mInputLayout.setNeedShowExtension(false);
        mInputLayout.setEnableSelectVideo(true);
        initToolbar();
        initPlayer();
        initTabs();
    }

    @Override
    public void showTitle(String title) {
        // The title is only stored as the current chapter's segments string, which playVideo later
        // passes to switchVideo; nothing is shown when no chapter is selected yet.
        if (currentChapter != null) {
            currentChapter.setSegements(title);
        }
    }

    @Override
    public void showCourseInfo(CourseInfo courseInfo) {
        mToolbarRight.setVisibility(View.VISIBLE);
        mTitleTv.setText(courseInfo.getTitle());
        // Tab index 2 is the third tab, and its badge shows the course's comment count;
        // updateCommentCount keeps that badge current as replies come and go.
        mTabLayout.showTip(2, courseInfo.getCommentCount());
        showLearnStatus(courseInfo.isHasCollections(), courseInfo.getCollectionCount());
        mBottomLine.setVisibility(View.VISIBLE);
        mLlBottomFunctionComment.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_learn_imm)
    public void clickLearnImm() {
        if (actionThrottle.checkFastClick("clickLearnImm")) {
            return;
        }
        if (currentChapter == null) {
            showShortToast(getString(R.string.error_get_data));
            return;
        }
        learnStarted = false;
        // A free trial chapter or one with a purview value above 10 plays at once; a purview value
        // of exactly 2 opens the dialog with status 2, and every other value opens it with status
        // 1.
        if (currentChapter.isFreeTrial() || currentChapter.getPurviewValue() > 10) {
            learnStarted = true;
            buyStatus = -1;
            // Watch points are in seconds, so a stored point of 75 seeks to 75000 ms; the
            // chapter's own watch point wins over the intent's start time, and either way
            // startPosition is zeroed so it is used at most once.
            if (currentChapter.getUserWatchPoint() > 0) {
                player.seekTo(currentChapter.getUserWatchPoint() * 1000L);
                startPosition = 0;
            } else if (startPosition > 0) {
                player.seekTo(startPosition * 1000L);
                startPosition = 0;
            }
            // The start overlay and thumbnail are hidden before playback is requested so the video
            // surface is visible when playing begins.
            setLearnImmVisible(false);
            player.setPlayWhenReady(true);
            mPlayerView.setVideoResourceTipVisibility(currentChapter.isHasVideoMaterial());
            mPlayerView.setFullScreenTitle(currentChapter.getVideoName());
            mPlayerView.startPlayback();
        } else if (currentChapter.getPurviewValue() == 2) {
            buyStatus = 2;
            showBuyTutorialDialog(2);
        } else {
            buyStatus = 1;
            showBuyTutorialDialog(1);
        }
    }

    private void setLearnImmVisible(boolean visible) {
        if (visible) {
            mLearnImmRoot.setVisibility(View.VISIBLE);
            mPlayerView.setThumbnailViewVisibility(View.VISIBLE);
        } else {
            mLearnImmRoot.setVisibility(View.GONE);
            mPlayerView.setThumbnailViewVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mInputLayout.addLayoutListener(activity);
        mPlayerView.setAddEventBeforeButtonEvent(new CustomPlayerControlView.AddClickButtonListener() {
            @Override
            public boolean isAddClickAllowed() {
                boolean allowed;
                // Gate run by the player controls before their own button action: it refuses while
                // course info is missing or buyStatus is still -2, shows the buy dialog for any
                // status other than -1, and only at -1 marks learning as started and hides the
                // overlay.
                if (videoPresenter.getCourseInfo() == null || buyStatus == -2) {
                    allowed = false;
                    showShortToast(getString(R.string.error_get_data));
                } else if (buyStatus != -1) {
                    allowed = false;
                    showBuyTutorialDialog(buyStatus);
                } else {
                    allowed = true;
                    learnStarted = true;
                    setLearnImmVisible(false);
                }
                return allowed;
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs first closes the comment input; reselecting the current tab only
                // scrolls, leaving the input as it is.
                setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
                videosFragment.scrollToTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                videosFragment.scrollToTab(position);
            }
        });
    }

    @OnClick(R.id.input_bg)
    public void clickInputBg() {
        if (actionThrottle.checkFastClick("clickInputBg")) {
            return;
        }
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @OnClick({R.id.tb_back})
    public void reback() {
        UrlRouter.openHome(this);
        finish();
    }

    /**
     * 设置评论显示
     */
    @Subscribe(tags = @Tag("community_set_input_layout_visible"), thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent inputEvent) {
        // Nothing changes while the activity is paused or while the reply panel is open, so input
        // requests from the bus are dropped in those states.
        if (paused || mFirstReplyRoot.getVisibility() == View.VISIBLE) {
            return;
        }
        // Marks the pending media selection as belonging to this input; onActivityResult only
        // forwards results to the input layout while this value is 1.
        UploadCache.mediaType = 1;
        mInputLayout.setCompleteSend(inputEvent.isCompleteSend());
        // A position of Integer.MAX_VALUE is the hide request; any other value opens the input for
        // that event.
        if (inputEvent.getPosition() != Integer.MAX_VALUE) {
            // If the event matches the draft already loaded, only the keyboard is reopened so the
            // typed text is kept.
            if (mInputLayout.isSameDraft(inputEvent)) {
                mInputLayout.showKeyboard();
                return;
            }
            // The material tip appears only if it has not been dismissed before and the current
            // chapter has video material.
            if (showAtTip && currentChapter != null && currentChapter.isHasVideoMaterial()) {
                mAtTipRoot.setVisibility(View.VISIBLE);
            }
            mInputLayout.setCourseInfo(videoPresenter.getCourseInfo());
            mInputLayout.setDraft(inputEvent);
            mInputBg.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            mLlBottomFunctionComment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(inputEvent.getHint())) {
                mInputLayout.setHint(activity.getString(R.string.reply_hint, inputEvent.getHint()));
            } else {
                mInputLayout.setHint(getString(R.string.comment_input_hint));
            }
            // A nonzero position is the list offset the input should line up with; the scroll is
            // posted 200 ms later so the input layout's getY reflects it after it has been made
            // visible.
            if (inputEvent.getPosition() != 0) {
                mInputLayout.postDelayed(() -> scrollToInputPosition(inputEvent), 200L);
            }
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
            mAtTipRoot.setVisibility(View.GONE);
            // The bottom comment bar is restored only once course info has loaded, matching
            // showCourseInfo, which is where it is first shown.
            if (videoPresenter.getCourseInfo() != null) {
                mLlBottomFunctionComment.setVisibility(View.VISIBLE);
            }
        }
    }

    private void scrollToInputPosition(InputEvent inputEvent) {
        // Scrolls the list by the target position minus the input's offset from the top of the
        // fragment area; with position 900, input at y 1500 and the fragment at y 300, the list
        // scrolls by 900 - 1200 = -300.
        videosFragment.scrollRecyclerBy(inputEvent.getPosition() - (int) (mInputLayout.getY() - mFragmentLayout.getY()));
    }

    /**
     * 分享
     */
    @OnClick(R.id.iv_share)
    public void clickShare() {
        if (videoPresenter.getCourseInfo() == null) {
            showShortToast(activity.getString(R.string.error_get_data));
            return;
        }
        // The share popup is created on first use and reused; onDestroy releases it if it exists.
        if (sharePopup == null) {
            sharePopup = new SharePopup(activity, mLlContainer);
        }
        sharePopup.showWithoutTarget(videoPresenter.buildShareModel());
    }

    /**
     * 收藏
     */
    @OnClick(R.id.tv_collect)
    public void clickCollect() {
        if (videoPresenter.getCourseInfo() == null) {
            showShortToast(getString(R.string.error_get_data));
            return;
        }
        if (actionThrottle.checkFastClick("clickCollect")) {
            return;
        }
        // Returns early when login is required, leaving the collect toggle unsent.
        if (UrlRouter.requireLogin(this)) {
            return;
        }
        videoPresenter.toggleCollect();
    }

    /**
     * 主动评论
     */
    @OnClick(R.id.tv_comment)
    public void clickBottomComment() {
        if (videoPresenter.getCourseInfo() == null) {
            showShortToast(getString(R.string.error_get_data));
            return;
        }
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        InputEvent inputEvent = new InputEvent();
        inputEvent.setTargetId(videoPresenter.getEntryId());
        // The comment is aimed at the course entry id with input type 6 and opens the keyboard,
        // going through the same path as bus-driven input requests.
        inputEvent.setInputType(6);
        inputEvent.setShowKeyboard(true);
        setInputLayoutVisibility(inputEvent);
    }

    @OnClick(R.id.iv_close_all_window)
    public void clickCloseFirstReplyWindow() {
        if (actionThrottle.checkFastClick("clickCloseFirstReplyWindow")) {
            return;
        }
        // The panel is only animated out here; exitAnim's end callback hides it and removes the
        // reply fragment.
        mFirstReplyRoot.startAnimation(exitAnim);
        AppHelper.hideKeyboard(activity);
    }

    @Override
    public int getLastLearnPosition() {
        if (mPlayerView != null) {
            // The total play time comes from the player view's own count, unlike getPlayPosition,
            // which reads the current position.
            return mPlayerView.getTotalPlayTime();
        }
        return 0;
    }

    @Override
    public int getPlayPosition() {
        if (player != null) {
            // Milliseconds are turned into whole seconds by integer division, so 61999 ms gives
            // 61.
            return (int) (player.getCurrentPosition() / 1000L);
        }
        return 0;
    }

    @Subscribe(tags = @Tag("course_first_reply"), thread = EventThread.MAIN_THREAD)
    public void addReply(ReplyEvent replyEvent) {
        // First-level replies only raise the count for this course's entry id, while sub-replies
        // below are counted without an id check.
        if (replyEvent.getEntryId() == videoPresenter.getEntryId()) {
            updateCommentCount(true);
        }
    }

    @Subscribe(tags = @Tag("course_sub_reply"), thread = EventThread.MAIN_THREAD)
    public void addSubReply(ReplyEvent replyEvent) {
        updateCommentCount(true);
    }

    /**
     * 打开回复主窗口
     */
    @Subscribe(tags = @Tag("class_video_open_first_reply_window"), thread = EventThread.MAIN_THREAD)
    public void openFirstReplyWindow(CourseReplyV2 courseReplyV2) {
        // The reply panel is not opened while paused; the open comment input is closed first so
        // the two never show together.
        if (paused) {
            return;
        }
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        currentReply = courseReplyV2;
        ArrayList<Integer> viceTeacherIds = new ArrayList<>();
        // Collects the user ids of the vice teachers, which the reply fragment receives together
        // with the main teacher's id (0 when there is no main teacher); this code reads course
        // info without a null check, so course info must already be loaded.
        if (ListUtils.isNotEmpty(videoPresenter.getCourseInfo().getViceTeachers())) {
            for (VideoTeacher videoTeacher : videoPresenter.getCourseInfo().getViceTeachers()) {
                viceTeacherIds.add(videoTeacher.getUserId());
            }
        }
        // Comments are copied into a CourseReplyList and opened with type 8; anything else is
        // copied into a VideoScore and opened with type 11.
        if (courseReplyV2.isComment()) {
            CourseReplyList courseReplyList = new CourseReplyList();
            courseReplyList.copy(courseReplyV2);
            courseReplyList.setMainTeacherId(videoPresenter.getCourseInfo().getMainTeacher() != null ? videoPresenter.getCourseInfo().getMainTeacher().getUserId() : 0);
            courseReplyList.setViceTeachersId(viceTeacherIds);
            replyFragment = FirstLevelReplyFragment.newInstance(courseReplyList, 8, true, videoPresenter.getCourseInfo());
        } else {
            VideoScore videoScore = new VideoScore();
            videoScore.copy(courseReplyV2);
            videoScore.setMainTeacherId(videoPresenter.getCourseInfo().getMainTeacher() != null ? videoPresenter.getCourseInfo().getMainTeacher().getUserId() : 0);
            videoScore.setViceTeachersId(viceTeacherIds);
            replyFragment = FirstLevelReplyFragment.newInstance(videoScore, 11, true, videoPresenter.getCourseInfo());
        }
        addFragment(R.id.fl_first_reply_container, replyFragment);
        // Both animations are loaded and given listeners once and reused; their callbacks read the
        // replyFragment field, so they always act on the fragment opened most recently.
        if (enterAnim == null) {
            enterAnim = AnimationUtils.loadAnimation(activity, R.anim.scroll_bottom_in_anim);
            exitAnim = AnimationUtils.loadAnimation(activity, R.anim.scroll_bottom_out_anim);
            enterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // As the panel slides in, the new reply fragment is unhidden and the video
                    // data fragment is set to loading.
                    replyFragment.setHidden(false);
                    videosFragment.setLoading(true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            exitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the slide-out the panel is hidden, the fragment removed with
                    // commitAllowingStateLoss so a close after state saving does not fail, dropped
                    // from fragmentStack and cleared, and the video data fragment leaves its
                    // loading state.
                    mFirstReplyRoot.setVisibility(View.GONE);
                    if (replyFragment != null) {
                        replyFragment.setHidden(true);
                        getSupportFragmentManager().beginTransaction().remove(replyFragment).commitAllowingStateLoss();
                    }
                    fragmentStack.remove(replyFragment);
                    replyFragment = null;
                    videosFragment.setLoading(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mFirstReplyRoot.setVisibility(View.VISIBLE);
        mFirstReplyRoot.startAnimation(enterAnim);
    }

    /**
     * 切换标签
     */
    @Subscribe(tags = @Tag("class_video_change_tab_index"), thread = EventThread.MAIN_THREAD)
    public void changeTabSelect(Integer index) {
        if (!paused) {
            // The tab is changed only while the activity is in the foreground.
            mTabLayout.setCurrentTab(index, true, false);
        }
    }

    /**
     * 购买弹框
     */
    @Subscribe(tags = @Tag("class_video_show_buy_tutorial_dialog"), thread = EventThread.MAIN_THREAD)
    public void showBuyTutorialDialog(Integer buyStatus) {
        // The parameter hides the buyStatus field, so every branch below tests the value passed
        // in, not the stored state.
        if (paused) {
            return;
        }
        if (videoPresenter.getCourseInfo() == null) {
            showShortToast(activity.getString(R.string.error_get_data));
            return;
        }
        View dialogView = null;
        // The dialog is built and sized once; later calls find the same views again through the
        // window's decor view and rebind texts and click handlers for the new status.
        if (buyDialog == null) {
            buyDialog = new Dialog(activity, com.king.zxing.R.style.Theme_AppCompat_Light_Dialog_Alert);
            dialogView = View.inflate(activity, R.layout.dialog_buy_tutorial, null);
            buyDialog.setContentView(dialogView);
            Window window = buyDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = (int) activity.getResources().getDimension(R.dimen.buy_dialog_width);
                window.setAttributes(params);
            }
        } else if (buyDialog.getWindow() != null) {
            dialogView = buyDialog.getWindow().getDecorView();
        }

        // The price line is formatted from the course money and used by status 2's main button and
        // by the pay button for statuses 1 and 3.
        String payCondition = getString(R.string.total_pay_location, videoPresenter.getCourseInfo().getMoney());
        if (dialogView != null) {
            TextView titleTv = dialogView.findViewById(R.id.tv_title);
            TextView repositoryCount = dialogView.findViewById(R.id.tv_repository_count);
            Button mainBtn = dialogView.findViewById(R.id.btn_buy_vip);
            Button payBtn = dialogView.findViewById(R.id.btn_pay);
            dialogView.findViewById(R.id.iv_shut_down).setOnClickListener(this::dismissBuyDialog);
            // Status 2 shows a single pay button that starts the purchase.
            if (buyStatus == 2) {
                titleTv.setText(R.string.single_purchase);
                repositoryCount.setText(R.string.add_study_tutorial_tip1);
                mainBtn.setText(payCondition);
                mainBtn.setBackgroundResource(R.drawable.button_x_style);
                mainBtn.setTextColor(ContextCompat.getColor(activity, R.color.white_a50));
                payBtn.setVisibility(View.GONE);
                mainBtn.setOnClickListener(this::onPayClick);
            } else if (buyStatus == 1 || buyStatus == 3) {
                titleTv.setText(R.string.single_purchase);
                repositoryCount.setText(R.string.add_study_tutorial_tip3);
                mainBtn.setText(getString(R.string.button_buy_vip));
                mainBtn.setBackgroundResource(R.drawable.button_x_style_no_shadow);
                mainBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_FF776BDA));
                mainBtn.setOnClickListener(this::onVipClick);
                if (videoPresenter.getCourseInfo().isHadSubScripted()) {
                    payBtn.setVisibility(View.GONE);
                } else {
                    payBtn.setVisibility(View.VISIBLE);
                    payBtn.setText(payCondition);
                    payBtn.setOnClickListener(this::onBuyClick);
                }
            } else {
                titleTv.setText(R.string.add_study_tutorial_title);
                repositoryCount.setText(R.string.add_study_tutorial_tip2);
                if (videoPresenter.getCourseInfo().isHadSubScripted()) {
                    mainBtn.setText(R.string.notify_on_put_on);
                } else {
                    mainBtn.setText(R.string.notify_put_on_shelf);
                }
                mainBtn.setBackgroundResource(R.drawable.button_x_style);
                mainBtn.setTextColor(ContextCompat.getColor(activity, R.color.white_a50));
                mainBtn.setOnClickListener(this::onSubscribeClick);
                payBtn.setVisibility(View.GONE);
            }
        }
        buyDialog.show();
    }

    /**
     * 订阅课程
     */
    private void onSubscribeClick(View v) {
        // When the user is already subscribed the button only closes the dialog; otherwise the
        // presenter subscribes.
        if (videoPresenter.getCourseInfo().isHadSubScripted()) {
            buyDialog.dismiss();
        } else {
            videoPresenter.subscribeCourse();
        }
    }

    private void dismissBuyDialog(View v) {
        buyDialog.dismiss();
    }

    /**
     * 购买会员
     */
    private void onVipClick(View v) {
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        // Login is checked before the fast-click throttle, and the dialog closes only after the
        // VIP page has been started.
        if (actionThrottle.isFastClick(v.getId())) {
            return;
        }
        VipActivityN.startWithSku(activity, "单节课程", videoPresenter.getCourseInfo().getEntryId());
        buyDialog.dismiss();
    }

    /**
     * 去购买
     */
    private void onBuyClick(View v) {
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        if (actionThrottle.isFastClick(v.getId())) {
            return;
        }
        startCourse();
    }

    /**
     * 点击付费按钮
     */
    private void onPayClick(View v) {
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        if (actionThrottle.isFastClick(v.getId())) {
            return;
        }
        // Both pay paths share startCourse after the same login and fast-click checks.
        startCourse();
    }

    /**
     * 开始付费
     */
    private void startCourse() {
        BuyCourseInfo buyCourseInfo = new BuyCourseInfo();
        buyCourseInfo.setCoin(videoPresenter.getCourseInfo().getMoney());
        buyCourseInfo.setImg(videoPresenter.getCourseInfo().getThumbUrl());
        buyCourseInfo.setTitle(videoPresenter.getCourseInfo().getTitle());
        buyCourseInfo.setId(videoPresenter.getEntryId());
        buyCourseInfo.setCourseInfo(videoPresenter.getCourseInfo());
        // The purchase is marked free for VIP when the course charge type is 1; the rest of the
        // fields are copied from course info and the entry id.
        buyCourseInfo.setFreeForVip(videoPresenter.getCourseInfo().getChargeType() == 1);
        buyCourseInfo.setAliIntroduction(videoPresenter.getCourseInfo().getIntroduction());
        buyCourseInfo.setPayAlertMessage(videoPresenter.getCourseInfo().getPayAlertMessage());
        BuyActivity.startCourse(activity, buyCourseInfo);
        if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.dismiss();
        }
    }

    @Override
    public void showLearnStatus(boolean hasCollect, int count) {
        // Only the collect icon is switched to the filled or empty drawable.
        Drawable courseTopDrawable = ResourcesCompat.getDrawable(getResources(), hasCollect ? R.mipmap.ic_course_collect_true : R.mipmap.ic_course_collect_false, null);
        mTvCollect.setCompoundDrawablesWithIntrinsicBounds(courseTopDrawable, null, null, null);
    }

    @Override
    public void onPurviewChanged() {
        // When the presenter reports new rights, any open buy dialog is closed and buyStatus is
        // set to -1 so the next click plays; the custom toast appears only in the foreground,
        // centered and shifted 100 px up.
        if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.dismiss();
        }
        buyStatus = -1;
        if (!paused) {
            Toast toast = new Toast(activity);
            toast.setView(View.inflate(activity, R.layout.toast_login_repeat, null));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
        }
    }

    private void updateCommentCount(boolean add) {
        CourseInfo courseInfo = videoPresenter.getCourseInfo();
        if (courseInfo == null) {
            return;
        }
        // Adding raises the count by one; removing lowers it but never below zero, so 5 becomes 4
        // and 0 stays 0.
        courseInfo.setCommentCount(add ? courseInfo.getCommentCount() + 1 : courseInfo.getCommentCount() > 0 ? courseInfo.getCommentCount() - 1 : 0);
        mTabLayout.showTip(2, courseInfo.getCommentCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the share helper and, depending on state, to the open input layout,
        // the reply fragment and the presenter, so a request started from any of them gets its
        // answer.
        if (mInputLayout.getVisibility() == View.VISIBLE && UploadCache.mediaType == 1) {
            mInputLayout.handleActivityResult(requestCode, resultCode, data);
        }
        if (replyFragment != null) {
            replyFragment.onActivityResult(requestCode, resultCode, data);
        }
        videoPresenter.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (sharePopup != null) {
            sharePopup.release();
        }
        // Each teardown step has its own try block so a failure in one does not skip the others or
        // the call to super.onDestroy.
        try {
            mInputLayout.removeLayoutListener(activity);
            mInputLayout.saveDraft();
        } catch (Exception ignored) {
        }
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        try {
            // The listener is removed before the player is released, and the field is set to null
            // afterwards.
            player.removeListener(playerListener);
            player.release();
            player = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused in onPause and resumed in onResume through the player view.
        mPlayerView.pausePlayback();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.resumePlayback();
        // A user who signs in while away from the page triggers a full reset so rights and
        // playback state are fetched again.
        if (!isLoggedIn && UserSession.getInstance().getUser() != null) {
            isLoggedIn = true;
            resetPlayerState();
        }
    }

    private void resetPlayerState() {
        learnStarted = false;
        buyStatus = -2;
        currentVideoUrl = "";
        // Clears the last playable URL and prepares an empty URI to drop it, and buyStatus goes
        // back to -2 so the click gate refuses until the presenter reports new rights.
        prepareSource(Uri.parse(""));
        // Watch-time reporting is attached now because initPlayer skipped it for a signed-out
        // user.
        mPlayerView.setProgressChangeListener(new CustomPlayerView.ProgressChangeListener() {
            @Override
            public void onProgressChanged(long progress) {
                videoPresenter.addWatchTime(progress);
            }

            @Override
            public void onRangeChanged(int startTime, int endTime) {
                videoPresenter.recordSegment(startTime, endTime);
            }
        });
        if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.dismiss();
        }
        currentReply = null;
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        // The reply fragment is removed directly, without the exit animation, and the panel hidden
        // straight after.
        if (replyFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(replyFragment).commitAllowingStateLoss();
            fragmentStack.remove(replyFragment);
            replyFragment = null;

        }
        mFirstReplyRoot.setVisibility(View.GONE);
        videosFragment.resetState();

    }

    /**
     * 删除回复
     */
    @Subscribe(tags = @Tag("class_video_delete_reply"), thread = EventThread.MAIN_THREAD)
    public void deleteReply(ClassroomReplyDeleteEvent classroomReplyDeleteEvent) {
        // Only delete events of type 5 are handled; the count drops, and the panel closes when it
        // shows the deleted comment.
        if (classroomReplyDeleteEvent.getType() != 5) {
            return;
        }
        updateCommentCount(false);
        if (currentReply != null && currentReply.isComment() && currentReply.getReplyId() == classroomReplyDeleteEvent.getId()) {
            clickCloseFirstReplyWindow();
        }
    }

    /**
     * 删除子评价
     */
    @Subscribe(tags = @Tag("course_delete_sub_evaluate"), thread = EventThread.MAIN_THREAD)
    public void deleteSubEvaluate(ClassroomReplyDeleteEvent classroomReplyDeleteEvent) {
        if (currentReply != null && !currentReply.isComment() && currentReply.getReplyId() == classroomReplyDeleteEvent.getParentId()) {
            // Removing from the list while iterating is followed at once by break, so the loop
            // never advances past the removal.
            for (CourseReplyComment replyComment : currentReply.getReplyCommentList()) {
                if (replyComment.getCommentId() == classroomReplyDeleteEvent.getId()) {
                    currentReply.getReplyCommentList().remove(replyComment);
                    currentReply.setCommentTotal(Math.max(currentReply.getCommentTotal() - 1, 0));
                    updateCommentCount(false);
                    // The refresh event carries the parent reply id so listeners can redraw that
                    // reply's sub-evaluations.
                    AppDataManager.getInstance().post("class_video_refresh_sub_evaluate", currentReply.getReplyId());
                    break;
                }
            }
        }
    }

    /**
     * 删除子回复
     */
    @Subscribe(tags = @Tag("community_delete_reply_comment"), thread = EventThread.MAIN_THREAD)
    public void deleteSubReply(DeleteReplyEvent deleteReplyEvent) {
        // Same flow as deleteSubEvaluate, but for a comment-type reply, matched by reply id and
        // comment id from the event.
        if (currentReply != null && currentReply.isComment() && currentReply.getReplyId() == deleteReplyEvent.getReplyId()) {
            for (CourseReplyComment replyComment : currentReply.getReplyCommentList()) {
                if (replyComment.getCommentId() == deleteReplyEvent.getCommentId()) {
                    currentReply.getReplyCommentList().remove(replyComment);
                    currentReply.setCommentTotal(Math.max(currentReply.getCommentTotal() - 1, 0));
                    updateCommentCount(false);
                    AppDataManager.getInstance().post("class_video_refresh_sub_reply", currentReply.getReplyId());
                    break;
                }
            }
        }
    }

    /**
     * 评价成功
     */
    @Subscribe(tags = @Tag("video_evaluate_first_reply"), thread = EventThread.MAIN_THREAD)
    public void evaluateSuccessByCourse(VideoScore videoScore) {
        updateCommentCount(true);
    }

    @Subscribe(tags = @Tag("video_evaluate_sub_reply"), thread = EventThread.MAIN_THREAD)
    public void subEvaluateSuccessByCourse(ReplyEvent replyEvent) {
        updateCommentCount(true);
    }

    /**
     * 删除评价
     */
    @Subscribe(tags = @Tag("course_delete_evaluate"), thread = EventThread.MAIN_THREAD)
    public void deleteEvaluate(ClassroomReplyDeleteEvent classroomReplyDeleteEvent) {
        // Closes the panel only when it shows the evaluation that was deleted (type 11, not a
        // comment); the comment count is left alone here.
        if (currentReply != null && classroomReplyDeleteEvent.getType() == 11 && !currentReply.isComment()
                && classroomReplyDeleteEvent.getId() == currentReply.getReplyId()) {
            clickCloseFirstReplyWindow();
        }
    }

    @Override
    public void onLearnFinished() {
        // After a finished learn, buyStatus -1 lets the player's click gate start playback without
        // the buy dialog.
        buyStatus = -1;
    }


    /**
     * 播放视频
     */
    @Subscribe(tags = @Tag("class_video_play_video"), thread = EventThread.MAIN_THREAD)
    public void playVideo(CourseChapter courseChapter) {
        if (paused) {
            return;
        }

        // A request for the stream already loaded and started is ignored, so selecting the playing
        // chapter again does not restart it.
        if (currentVideoUrl != null && currentVideoUrl.equals(courseChapter.getVideoM3U8Url()) && learnStarted) {
            return;
        }

        // The outgoing chapter keeps its position in seconds as its watch point, so clickLearnImm
        // resumes there if it is chosen again.
        if (currentChapter != null) {
            currentChapter.setUserWatchPoint((int) (player.getCurrentPosition() / 1000L));
        }
        currentChapter = courseChapter;
        setLearnImmVisible(true);
        // The thumbnail is reset to a solid placeholder, then shows the chapter's image when it
        // has one or a plain background when it does not.
        thumbnailView.setImageResource(R.color.color_FFF2E4);
        thumbnailView.setBackgroundResource(R.color.black);
        if (TextUtils.isEmpty(courseChapter.getThumbHomePageUrl())) {
            thumbnailView.setBackgroundResource(R.color.color_FFF2E4);
        } else {
            ImageLoader.loadGifUrl(activity, thumbnailView, courseChapter.getThumbHomePageUrl());
        }
        // Playback stops and the view resets before the new stream is prepared; the start overlay
        // shown above waits for clickLearnImm.
        mPlayerView.pausePlayback();
        mPlayerView.resetPlayer();
        currentVideoUrl = courseChapter.getVideoM3U8Url();
        videoPresenter.switchVideo(courseChapter.getVideoId(), courseChapter.getSegements());
        // An empty or missing URL becomes "" because Uri.parse throws a NullPointerException on
        // null.
        if (TextUtils.isEmpty(currentVideoUrl)) {
            currentVideoUrl = "";
        }
        prepareSource(Uri.parse(currentVideoUrl));
    }

    private void prepareSource(Uri uri) {
        // Every data source the HLS factory asks for is a new EncryptedHlsDataSource built on this
        // activity.
        DataSource.Factory dataSourceFactory = this::createDataSource;
        try {
            HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            player.prepare(mediaSource);
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    private DataSource createDataSource() {
        return new EncryptedHlsDataSource(this);
    }

    private void onPlaybackPrepare() {
        // Called when the player view asks to prepare again, reusing currentVideoUrl with the same
        // empty-string guard as playVideo.
        if (TextUtils.isEmpty(currentVideoUrl)) {
            currentVideoUrl = "";
        }
        prepareSource(Uri.parse(currentVideoUrl));
    }

    private void enterFullScreen(float ratio) {
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        AppHelper.hideKeyboard(activity);
        // A ratio of 1 or more locks to sensor landscape and a lower one to sensor portrait; the
        // input and keyboard are closed first and the header and bottom bar are hidden so the
        // player fills the screen.
        if (ratio >= 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        StatusBarUtil.setFullScreenFlag(this, false);
        ViewGroup.LayoutParams layoutParams = mPlayerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mPlayerView.setLayoutParams(layoutParams);
        mLlContainer.setPadding(0, 0, 0, 0);
        mRlTitleRoot.setVisibility(View.GONE);
        mLlBottomFunctionComment.setVisibility(View.GONE);
        mBottomLine.setVisibility(View.GONE);
    }

    private void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        StatusBarUtil.setFullScreenFlag(this, true);
        ViewGroup.LayoutParams layoutParams = mPlayerView.getLayoutParams();
        // The height saved in initPlayer restores the 16:9 size set at startup.
        layoutParams.height = playerHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mPlayerView.setLayoutParams(layoutParams);
        mRlTitleRoot.setVisibility(View.VISIBLE);
        mLlBottomFunctionComment.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
    }

    private void onOrientationChanged(int state, float ratio) {
        // Portrait leaves full screen and hides the speed control; landscape enters full screen
        // with it shown; any other state changes nothing.
        if (state == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
            mPlayerView.setSpeedViewVisibility(View.GONE);
        } else if (state == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreen(ratio);
            mPlayerView.setSpeedViewVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getRootView() {
        return mLlContainer;
    }

    private void onBackClick() {
        //回复界面
        if (mFirstReplyRoot.getVisibility() == View.VISIBLE) {
            clickCloseFirstReplyWindow();
        } else if (mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        } else {
            UrlRouter.openHome(activity);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @OnClick(R.id.close_add_tip_iv)
    public void clickAtTipClose() {
        mAtTipRoot.setVisibility(View.GONE);
        showAtTip = false;
        // The dismissal is written to ObjectCache so initToolbar reads false on later launches.
        ObjectCache.putCachedObject(activity, "sp_need_show_class_video_at_tip", false);
    }

    @Override
    protected void initConfig() {
        statusBarTransparent = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is handed to the player view, and its result is returned without calling
        // the activity's default handling.
        return mPlayerView.onKeyDown(keyCode, event);
    }
}
