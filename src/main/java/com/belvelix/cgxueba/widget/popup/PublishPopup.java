/*
 * Presents a bottom popup with publishing actions and a throne-cup card. When shown, the three
 * buttons slide up with a stagger; when hidden, the root fades out before dismissing.
 * setVisibleAnimated is the single show and hide entry: it fills the card from UserSession and
 * CompetitionCache, loads up to five avatars once and computes the slide distance on the first
 * show. The card's visibility comes from CompetitionCache at construction and then follows events
 * on the change_is_throne_cup_contribute_time tag, which arrive because initView registers the
 * popup on AppDataManager.
 */
package com.belvelix.cgxueba.widget.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_publish.view.PublishCommunicationActivity;
import com.belvelix.cgxueba.view.community_publish.view.PublishResourceActivity;
import com.belvelix.cgxueba.view.throne_cup_publish.view.ThroneCupPublishActivityN;

import app.util.ListUtils;
import util.ScreenUtils;

import app.session.CompetitionCache;
import app.session.UserSession;

import app.util2.AnimatorUtils;

import app.bus.AppDataManager;

import app.image.ImageLoader;

import apiconfig.ApiClient;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;

import app.popup.BasePopup;

public class PublishPopup extends BasePopup {
    @BindView(R.id.rootView)
    ConstraintLayout mRootView;

    @BindView(R.id.tv_publish_question)
    TextView mTvPublishQuestion;

    @BindView(R.id.tv_publish_topic)
    TextView mTvPublishTopic;

    @BindView(R.id.cl_publish_throne_cup)
    ConstraintLayout mPublishThroneCup;

    @BindView(R.id.iv_publish_throne_cup)
    ImageView mPublishThroneCupState;

    @BindView(R.id.tv_publish_resource)
    TextView mTvPublishResource;

    @BindView(R.id.iv_publish_throne_cup_user_head_img_1)
    ImageView mPublishThroneCupUserHeadImg1;

    @BindView(R.id.iv_publish_throne_cup_user_head_img_2)
    ImageView mPublishThroneCupUserHeadImg2;

    @BindView(R.id.iv_publish_throne_cup_user_head_img_3)
    ImageView mPublishThroneCupUserHeadImg3;

    @BindView(R.id.iv_publish_throne_cup_user_head_img_4)
    ImageView mPublishThroneCupUserHeadImg4;

    @BindView(R.id.iv_publish_throne_cup_user_head_img_5)
    ImageView mPublishThroneCupUserHeadImg5;

    @BindView(R.id.tv_publish_throne_cup_join_count)
    TextView mPublishThroneCupJoinCount;

    @BindView(R.id.ib_close)
    ImageView mIbClose;

    /**
     * Duration in ms of each button slide and of the fade-out.
     */
    private final int animDuration = 300;
    /**
     * Main-looper handler that runs the 100 ms and 200 ms delayed slides.
     */
    private final Handler handler;
    /**
     * Stays 0 until the first show computes it, then is reused.
     */
    private int slideDistance;
    /**
     * Set on the first show that finds competition info, so avatars are loaded only once.
     */
    private boolean avatarsLoaded;
    /**
     * setVisibleAnimated does nothing while this is null.
     */
    private View anchor;

    /**
     * anchor is assigned after initView, which does not read it.
     */
    public PublishPopup(Context context, View anchor) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        initView();
        this.anchor = anchor;
    }

    private void initView() {
        View view = View.inflate(context, R.layout.popup_publish, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        mPublishThroneCup.setVisibility(CompetitionCache.getInstance().isContributeActive() ? View.VISIBLE : View.GONE);

        // Registration is what delivers the throne-cup tag to changeThroneCupContributeTime.
        AppDataManager.getInstance().register(this);
    }

    @OnClick(R.id.tv_publish_question)
    public void clickPublishQuestion() {
        // Uses the same fast-click key as clickPublishTopic.
        if (helper.isFastClick("clickPublishTopic")) {
            return;
        }

        // Opens the communication editor with a null invite argument, while clickPublishTopic uses
        // the plain start.
        PublishCommunicationActivity.startWithInvite(context, null);
    }

    @OnClick(R.id.tv_publish_resource)
    public void clickPublishResource() {
        if (helper.isFastClick("clickPublishResource")) {
            return;
        }

        PublishResourceActivity.start(context);
    }

    @OnClick(R.id.cl_publish_throne_cup)
    public void clickPublishThroneCup() {
        if (helper.isFastClick("clickPublish2D")) {
            return;
        }
        ThroneCupPublishActivityN.start(context);
    }

    @OnClick(R.id.tv_publish_topic)
    public void clickPublishTopic() {
        if (helper.isFastClick("clickPublishTopic")) {
            return;
        }
        PublishCommunicationActivity.start(context);
    }

    /**
     * Shows or hides the popup. A request that matches the current state is ignored, and so is any
     * call while anchor is null, because && binds tighter than || in the first check.
     */
    public void setVisibleAnimated(boolean show, boolean animated) {
        if (show && isShowing() || anchor == null) {
            return;
        }
        if (!show && !isShowing()) {
            return;
        }
        if (show) {
            // Restores alpha in case an earlier animated hide faded the root to 0.
            mRootView.setAlpha(1f);
            // The joined image is used only when a user exists and has taken part in the current
            // competition; otherwise the not-joined image is shown.
            if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().isHadDistributeCurrentCompetition()) {
                mPublishThroneCupState.setImageResource(R.drawable.throne_cup_have_join);
            } else {
                mPublishThroneCupState.setImageResource(R.drawable.throne_cup_no_join);
            }

            CGWangCompetitionInfo competitionInfo = CompetitionCache.getInstance().getCompetitionInfo();
            if (competitionInfo != null) {
                // 头像只需加载一次
                if (!avatarsLoaded) {
                    avatarsLoaded = true;
                    if (ListUtils.isNotEmpty(competitionInfo.getHeadImageUrlList())) {
                        // Fills at most five avatar views; at index 5 or higher view stays null
                        // and the loop ends, so seven URLs load the first five.
                        for (int i = 0; i < competitionInfo.getHeadImageUrlList().size(); i++) {
                            ImageView view = null;
                            switch (i) {
                                case 0:
                                    view = mPublishThroneCupUserHeadImg1;
                                    break;
                                case 1:
                                    view = mPublishThroneCupUserHeadImg2;
                                    break;
                                case 2:
                                    view = mPublishThroneCupUserHeadImg3;
                                    break;
                                case 3:
                                    view = mPublishThroneCupUserHeadImg4;
                                    break;
                                case 4:
                                    view = mPublishThroneCupUserHeadImg5;
                                    break;
                            }
                            if (view == null) {
                                break;
                            }
                            ImageLoader.loadRoundedUrlSized(context, view,
                                    ApiClient.resolveImageUrl(competitionInfo.getHeadImageUrlList().get(i)),
                                    context.getResources().getDimensionPixelSize(R.dimen.size_24),
                                    androidx.core.content.ContextCompat.getColor(context, R.color.avatar_place_holder));
                        }
                    }
                }
                // 本赛季参赛数
                mPublishThroneCupJoinCount.setText(context.getString(R.string.throne_cup_publish_join_count, competitionInfo.getEntriesNum()));
            }

            // slideDistance is read from mTvPublishTopic.getTop() after the popup is shown.
            showAtBottom(anchor);
            if (slideDistance == 0) {
                // Example: a 2000 px screen and a topic top of 1400 px give 600 px, the distance
                // each button starts below its place.
                slideDistance = ScreenUtils.getScreenHeight((Activity)context) - mTvPublishTopic.getTop();
            }

            if (animated) {
                // Buttons start offset and visible, then slide to 0 with a slight overshoot: topic
                // at once, question after 100 ms, resource after 200 ms.
                mTvPublishTopic.setTranslationY(slideDistance);
                mTvPublishQuestion.setTranslationY(slideDistance);
                mTvPublishResource.setTranslationY(slideDistance);
                mTvPublishTopic.setVisibility(View.VISIBLE);
                mTvPublishQuestion.setVisibility(View.VISIBLE);
                mTvPublishResource.setVisibility(View.VISIBLE);

                ObjectAnimator animator = AnimatorUtils.animateTranslationY(mTvPublishTopic, animDuration, slideDistance, 0);
                animator.setInterpolator(new OvershootInterpolator(1.05f));
                animator.start();
                handler.postDelayed(this::animateQuestion, 100);
                handler.postDelayed(this::animateResource, 200);
            } else {
                // Without animation the buttons are placed directly, clearing any offset left from
                // earlier.
                mTvPublishTopic.setTranslationY(0);
                mTvPublishQuestion.setTranslationY(0);
                mTvPublishResource.setTranslationY(0);
                mTvPublishTopic.setVisibility(View.VISIBLE);
                mTvPublishQuestion.setVisibility(View.VISIBLE);
                mTvPublishResource.setVisibility(View.VISIBLE);
            }
        } else {
            if (animated) {
                // Fades the root to alpha 0 and dismisses when the fade ends; the next show resets
                // the alpha.
                AnimatorUtils.animateAlpha(mRootView, animDuration, new AnimatorUtils.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        dismiss();
                    }
                }, 0f);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Runs on the main thread for each tag event and shows the card only while the flag is true.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("change_is_throne_cup_contribute_time")
    })
    public void changeThroneCupContributeTime(Boolean isThroneCupContributeTime) {
        mPublishThroneCup.setVisibility(isThroneCupContributeTime ? View.VISIBLE : View.GONE);
    }

    /**
     * Close always takes the animated hide path and has no fast-click check.
     */
    @OnClick(R.id.ib_close)
    public void clickPublishClose() {
        setVisibleAnimated(false, true);
    }

    /**
     * Delayed stagger step for the question button, with the same slide and overshoot as the topic
     * button.
     */
    private void animateQuestion() {
        ObjectAnimator messageAnimator = AnimatorUtils.animateTranslationY(mTvPublishQuestion, animDuration, slideDistance, 0);
        messageAnimator.setInterpolator(new OvershootInterpolator(1.05f));
        messageAnimator.start();
    }

    /**
     * Last stagger step, posted 200 ms after the show, sliding the resource button into place.
     */
    private void animateResource() {
        ObjectAnimator signInAnimator = AnimatorUtils.animateTranslationY(mTvPublishResource, animDuration, slideDistance, 0);
        signInAnimator.setInterpolator(new OvershootInterpolator(1.05f));
        signInAnimator.start();
    }
}
