/*
 * Base screen for a step-by-step question flow in which each step shows a message view with a
 * voice clip and a choice view, and slide animations move between steps. Subclasses supply the
 * step content through setupStepContent, plus the step image and voice resource, and may add a
 * two-button bar through addOptionButtons. showStep records the step and choice type and lets the
 * subclass fill the views. It then either lays out the first step at once or starts out-animations
 * whose listeners, set in initData, swap the views and start the in-animations. Answers are kept
 * per step in mAnswers, and one MediaPlayer plays each step's voice, governed by the mute toggle.
 */
package com.belvelix.cgxueba.view.question_step.base;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.util.StatusBarUtil;
import app.util.AppHelper;

import app.image.ImageLoader;

import net.evmedor.androidbaseconfig.view.BaseActivity;

public abstract class BaseStepActivity extends BaseActivity
{
    @BindView(R.id.top_img)
    ImageView mTopImg;
    @BindView(R.id.iv_volume_playing)
    ImageView mIvVolumePlaying;
    @BindView(R.id.ll_msg_container)
    LinearLayout mLlMsgRoot;
    @BindView(R.id.ll_choice_container)
    LinearLayout mLlChoiceRoot;
    @BindView(R.id.ll_bottom_choice_container)
    LinearLayout mLlBottomChoiceRoot;
    @BindView(R.id.tb_toolbar)
    RelativeLayout mToolbarRoot;
    @BindView(R.id.iv_step)
    ImageView mIvStep;
    /**
     * Filled by the subclass in setupStepContent. mMsgView goes into the message container;
     * mChoiceView and mBottomChoiceView go into the containers that the choice type selects.
     */
    protected View mMsgView;
    protected View mChoiceView;
    protected View mBottomChoiceView;

    /**
     * Exist only after addOptionButtons. The first is hidden on step 1; the second reads next step
     * or finish.
     */
    protected TextView mBtnFirst;
    protected TextView mBtnSecond;

    private Animation mMsgInAnim;
    private Animation mMsgOutAnim;
    private Animation mChoiceInAnim;
    private Animation mChoiceOutAnim;

    /**
     * Answer text per step, keyed by step index minus one, so step 1 is key 0; created in
     * bindEvents.
     */
    protected SparseArray<String> mAnswers;
    /**
     * With none, mChoiceView goes in the upper container. With single, it goes in the bottom
     * container. With multi, it uses the upper container and mBottomChoiceView goes at the bottom.
     */
    protected final byte mTypeNone = 0;
    protected final byte mTypeSingle = 1;
    protected final byte mTypeMulti = 2;
    private byte mChoiceType = mTypeNone;
    protected int mStepIndex = 0;

    /**
     * When true the bottom container holds the option bar, so the choice animations leave it in
     * place instead of clearing, hiding or sliding it.
     */
    private boolean mHasOptionButtons;
    private int mOptionCount;
    private OnStepActionListener mOptionListener;

    /**
     * mPlayerReady is true from prepare until playback completes; it decides whether updateVolume
     * may call start.
     */
    private MediaPlayer mPlayer;
    private boolean mVolumeEnabled = true;
    private boolean mPlayerReady;

    /**
     * A checked toggle means muted.
     */
    @OnCheckedChanged(R.id.video_mute)
    public void changeVolumeState(CompoundButton button, boolean isChecked)
    {
        mVolumeEnabled = !isChecked;
        updateVolume(false);
    }

    /**
     * Chooses how the volume icon is set, then applies volume. If unmuted and prepared, playback
     * starts, so unmuting a clip that was prepared while muted begins it at that point. If muted,
     * volume is 0 and start is not called. forcePlayIcon is true from the player callbacks and
     * false from the toggle.
     */
    private void updateVolume(boolean forcePlayIcon)
    {
        if (mPlayerReady)
        {
            ImageLoader.loadResource(activity, mIvVolumePlaying, R.mipmap.volume_playing);
        }
        else
        {
            mIvVolumePlaying.setImageResource(R.mipmap.volume_playing);
        }

        if (mVolumeEnabled)
        {
            mPlayer.setVolume(1.0f, 1.0f);
            if (mPlayerReady)
            {
                mPlayer.start();
            }
        }
        else
        {
            mPlayer.setVolume(0.0f, 0.0f);
            if (forcePlayIcon)
            {
                mIvVolumePlaying.setImageResource(R.mipmap.volume_playing);
            }
        }
    }

    /**
     * Runs once prepareAsync finishes; playback starts here unless muted.
     */
    private void onPlayerPrepared(MediaPlayer mp)
    {
        mPlayerReady = true;
        updateVolume(true);
    }

    /**
     * Clearing ready keeps a later unmute from calling start on the finished clip.
     */
    private void onPlayerCompleted(MediaPlayer mp)
    {
        mPlayerReady = false;
        updateVolume(true);
    }

    /**
     * Fast clicks are filtered per view id before the subclass listener is told.
     */
    private void onFirstButtonClick(View view)
    {
        if (helper.isFastClickById(view.getId())) return;
        mOptionListener.onFirstOptionClick();
    }

    private void onSecondButtonClick(View view)
    {
        if (helper.isFastClickById(view.getId())) return;
        mOptionListener.onSecondOptionClick();
    }

    @OnClick(R.id.ll_back)
    public void clickBack()
    {
        finish();
    }

    @OnClick({R.id.ll_root, R.id.rl_msg_container})
    public void clickRootView()
    {
        AppHelper.hideKeyboard(activity);
    }

    protected abstract int getStepImageRes();

    protected abstract int getVoiceRes();

    /**
     * count is the last step number, where the second button becomes finish. View.inflate with a
     * root attaches the bar to mLlBottomChoiceRoot and returns that container, so the buttons are
     * found inside it.
     */
    protected void addOptionButtons(int count, OnStepActionListener listener)
    {
        mHasOptionButtons = true;
        mOptionCount = count;
        mOptionListener = listener;
        mLlBottomChoiceRoot.setVisibility(View.VISIBLE);
        View optionButtons = View.inflate(activity, R.layout.bottom_option_buttons, mLlBottomChoiceRoot);
        mBtnFirst = optionButtons.findViewById(R.id.btn_first);
        mBtnSecond = optionButtons.findViewById(R.id.btn_second);

        mBtnFirst.setOnClickListener(this::onFirstButtonClick);
        mBtnSecond.setOnClickListener(this::onSecondButtonClick);
    }

    @Override
    protected void bindEvents()
    {
        // Loads the four animations and creates the answer map and the player. initData sets
        // listeners on these animations and showStep reads mAnswers, so both depend on this having
        // run.
        applyTitleBarInset(mToolbarRoot);
        mMsgInAnim = AnimationUtils.loadAnimation(activity, R.anim.enter_from_right);
        mMsgOutAnim = AnimationUtils.loadAnimation(activity, R.anim.exit_to_left);
        mChoiceInAnim = AnimationUtils.loadAnimation(activity, R.anim.enter_from_bottom);
        mChoiceOutAnim = AnimationUtils.loadAnimation(activity, R.anim.exit_to_bottom);

        ImageLoader.loadResource(activity, mTopImg, R.mipmap.img_title_bg_step1);
        mAnswers = new SparseArray<>();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this::onPlayerPrepared);
        mPlayer.setOnCompletionListener(this::onPlayerCompleted);
    }

    @Override
    protected void initData()
    {
        // Message in: the new message view is added as the slide starts, and its voice plays when
        // the slide ends.
        mMsgInAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                mLlMsgRoot.addView(mMsgView);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                playVoice(getVoiceRes());
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        mMsgOutAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Message out ends by clearing the old view and sliding the same container back
                // in, which adds the new mMsgView.
                mLlMsgRoot.removeAllViews();
                mLlMsgRoot.startAnimation(mMsgInAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        mChoiceInAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                if (mChoiceView != null)
                {
                    if (mChoiceType == mTypeSingle)
                    {
                        mLlBottomChoiceRoot.addView(mChoiceView);
                    }
                    else if (mChoiceType == mTypeMulti)
                    {
                        // In the multi case both containers start this same animation, so this
                        // start callback can fire twice. The parent checks keep the second pass
                        // from adding a view that already has a parent, which addView would
                        // reject.
                        if (mChoiceView.getParent() == null)
                            mLlChoiceRoot.addView(mChoiceView);

                        if (mBottomChoiceView.getParent() == null)
                            mLlBottomChoiceRoot.addView(mBottomChoiceView);
                    }
                    else
                    {
                        mLlChoiceRoot.addView(mChoiceView);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        mChoiceOutAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Old choices are cleared; the bottom container keeps the option bar if one was
                // added.
                mLlChoiceRoot.removeAllViews();
                if (!mHasOptionButtons) mLlBottomChoiceRoot.removeAllViews();

                // Each type then shows its containers and slides them in, and the start callback
                // above adds the views.
                if (mChoiceType == mTypeSingle)
                {
                    mLlChoiceRoot.setVisibility(View.GONE);
                    mLlBottomChoiceRoot.setVisibility(View.VISIBLE);
                    mLlBottomChoiceRoot.startAnimation(mChoiceInAnim);
                }
                else if (mChoiceType == mTypeMulti)
                {
                    mLlChoiceRoot.setVisibility(View.VISIBLE);
                    mLlBottomChoiceRoot.setVisibility(View.VISIBLE);
                    mLlChoiceRoot.startAnimation(mChoiceInAnim);
                    mLlBottomChoiceRoot.startAnimation(mChoiceInAnim);
                }
                else
                {
                    // Type none hides the bottom container unless it holds the option bar.
                    if (!mHasOptionButtons) mLlBottomChoiceRoot.setVisibility(View.GONE);
                    mLlChoiceRoot.setVisibility(View.VISIBLE);
                    mLlChoiceRoot.startAnimation(mChoiceInAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }

    /**
     * Does nothing for resource id 0. Stop and reset sit in separate try blocks, so a failure in
     * one still lets the other run; reset returns the player to idle so a new source can be set.
     */
    protected void playVoice(int resId)
    {
        if (resId == 0) return;
        try
        {
            if (mPlayer.isPlaying())
            {
                mPlayer.stop();
            }
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }

        try
        {
            mPlayer.reset();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        try
        {
            // The raw resource is opened as a descriptor with offset and length because it lives
            // inside the app package. The descriptor is closed after setDataSource, and
            // prepareAsync leads to onPlayerPrepared.
            AssetFileDescriptor afd = activity.getResources().openRawResourceFd(resId);
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            mPlayer.prepareAsync();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected abstract void setupStepContent();

    protected void showStep(int step, byte type)
    {
        // Step and type are stored first so the subclass hooks called next see the new step.
        mStepIndex = step;
        mChoiceType = type;
        setupStepContent();
        mIvStep.setImageResource(getStepImageRes());

        // Only the very first display, step 1 with no answers stored yet, places views directly
        // without animation and plays the voice at once; every other call animates.
        if (step == 1 && mAnswers.size() == 0)
        {
            mLlMsgRoot.addView(mMsgView);
            if (mChoiceView != null)
            {
                if (mChoiceType == mTypeSingle)
                {
                    mLlBottomChoiceRoot.setVisibility(View.VISIBLE);
                    mLlBottomChoiceRoot.addView(mChoiceView);
                }
                else if (mChoiceType == mTypeMulti)
                {
                    mLlBottomChoiceRoot.setVisibility(View.VISIBLE);
                    mLlBottomChoiceRoot.addView(mBottomChoiceView);
                    mLlChoiceRoot.setVisibility(View.VISIBLE);
                    mLlChoiceRoot.addView(mChoiceView);
                }
                else
                {
                    mLlChoiceRoot.setVisibility(View.VISIBLE);
                    mLlChoiceRoot.addView(mChoiceView);
                }
            }
            playVoice(getVoiceRes());
        }
        else
        {
            if (mHasOptionButtons)
            {
                // Step 1 hides the first button. The last step, equal to the count given to
                // addOptionButtons, shows it and labels the second finish. Other steps label the
                // second button next step.
                if (step == 1)
                {
                    mBtnFirst.setVisibility(View.GONE);
                }
                else if (step == mOptionCount)
                {
                    mBtnSecond.setText(R.string.finish);
                    mBtnFirst.setVisibility(View.VISIBLE);
                }
                else
                {
                    mBtnSecond.setText(R.string.next_step);
                    mBtnFirst.setVisibility(View.VISIBLE);
                }

                // The last step always enables finish. Otherwise the stored answer for this step
                // decides the next button. For example, step 3 with three answers stored reads key
                // 2, while step 2 with one answer stored passes null, which also stores null at
                // key 1 and grows mAnswers to 2.
                if (step == mOptionCount)
                {
                    mBtnSecond.setEnabled(true);
                    mBtnSecond.setBackgroundResource(R.drawable.gray_follow);
                }
                else if (mStepIndex <= mAnswers.size())
                {
                    updateNextButton(mAnswers.get(mStepIndex - 1));
                }
                else
                {
                    updateNextButton(null);
                }
            }

            // Starts the out-animations, whose end callbacks swap in the new views. Containers
            // that are not visible are skipped, and so is the bottom one while it holds the option
            // bar.
            mLlMsgRoot.startAnimation(mMsgOutAnim);
            if (mLlChoiceRoot.getVisibility() == View.VISIBLE)
            {
                mLlChoiceRoot.startAnimation(mChoiceOutAnim);
            }
            if (!mHasOptionButtons && mLlBottomChoiceRoot.getVisibility() == View.VISIBLE)
            {
                mLlBottomChoiceRoot.startAnimation(mChoiceOutAnim);
            }
        }
    }

    protected void nextStep()
    {
        // Pre-increment updates mStepIndex before showStep assigns it again; the choice type
        // resets to none.
        showStep(++mStepIndex, mTypeNone);
    }

    protected void previousStep()
    {
        showStep(--mStepIndex, mTypeNone);
    }

    /**
     * A null or empty answer disables the next button. The answer is stored under the current step
     * even when null, so the step also counts toward the size check in showStep.
     */
    protected void updateNextButton(String answerStr)
    {
        boolean hasSelection = !TextUtils.isEmpty(answerStr);
        if (mBtnSecond != null)
        {
            mBtnSecond.setEnabled(hasSelection);
            mBtnSecond.setBackgroundResource(hasSelection ? R.drawable.gray_follow : R.drawable.gray_unclick);
        }

        mAnswers.put(mStepIndex - 1, answerStr);
    }

    @Override
    protected void onDestroy()
    {
        // Stop and release share one try block, so an IllegalStateException from isPlaying or stop
        // skips release.
        try
        {
            if (mPlayer.isPlaying())
            {
                mPlayer.stop();
            }
            mPlayer.release();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void initComponents()
    {

    }

    @Override
    protected void initViews()
    {
        immersiveEnabled = false;
        StatusBarUtil.setDarkStatusBar(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_question_step;
    }

    /**
     * Implemented by subclasses that call addOptionButtons; each method runs only after the per-id
     * fast-click check.
     */
    public interface OnStepActionListener
    {
        void onFirstOptionClick();

        void onSecondOptionClick();
    }
}
