/*
 * Runs a three-question onboarding screen (age stage, creative direction, purpose) and then
 * submits the answers. Each tap handler records the tapped option's text, marks it as selected,
 * sets currentStep to the step just answered and starts two out-animations. Four shared Animation
 * objects carry listeners that branch on currentStep: they hide the old step's views, animate in
 * the next step's views, and play a voice clip once each new message has entered. A single
 * MediaPlayer is reset and prepared for every clip, under a volume toggle. Tapping the gift sends
 * the answers, then a five-second progress screen leads to the home screen.
 */
package com.belvelix.cgxueba.view.start;

import app.util.ClickUtils;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.common.CommonActions;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home.MainActivity;

import app.util.StatusBarUtil;
import app.util.ViewUtils;

import app.image.ImageLoader;

import callback.ResponseCallback;

import app.session.UserSession;

import app.util2.AnimatorUtils;

import apiconfig.RemoteApi;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.SaveUserRegisteInformationReq;

/**
 * 用户年龄阶段、学习方向、学习目标的三个问题页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.toolbarRoot)
    RelativeLayout mToolbarRoot;

    @BindView(R.id.topImg)
    ImageView mTopImg;

    @BindView(R.id.ivStep)
    ImageView mIvStep;

    @BindView(R.id.step1ChoiceRoot)
    View mStep1ChoiceRoot;
    @BindView(R.id.step1Choice1)
    TextView mStep1Choice1;
    @BindView(R.id.step1Choice2)
    TextView mStep1Choice2;
    @BindView(R.id.step1Choice3)
    TextView mStep1Choice3;
    @BindView(R.id.step1Choice4)
    TextView mStep1Choice4;
    @BindView(R.id.step1Choice5)
    TextView mStep1Choice5;

    @BindView(R.id.step1MsgRoot)
    View mStep1MsgRoot;

    @BindView(R.id.step2ChoiceRoot)
    View mStep2ChoiceRoot;
    @BindView(R.id.step2Rb1)
    RadioButton mStep2Rb1;
    @BindView(R.id.step2Rb2)
    RadioButton mStep2Rb2;
    @BindView(R.id.step2Rb3)
    RadioButton mStep2Rb3;
    @BindView(R.id.step2Rb4)
    RadioButton mStep2Rb4;
    @BindView(R.id.step2Img1)
    ImageView mStep2Img1;
    @BindView(R.id.step2Img2)
    ImageView mStep2Img2;
    @BindView(R.id.step2Img3)
    ImageView mStep2Img3;
    @BindView(R.id.step2Img4)
    ImageView mStep2Img4;

    @BindView(R.id.step2MsgRoot)
    View mStep2MsgRoot;

    @BindView(R.id.step3ChoiceRoot)
    View mStep3ChoiceRoot;
    @BindView(R.id.step3Rb1)
    RadioButton mStep3Rb1;
    @BindView(R.id.step3Rb2)
    RadioButton mStep3Rb2;
    @BindView(R.id.step3Rb3)
    RadioButton mStep3Rb3;
    @BindView(R.id.step3Rb4)
    RadioButton mStep3Rb4;
    @BindView(R.id.step3Img1)
    ImageView mStep3Img1;
    @BindView(R.id.step3Img2)
    ImageView mStep3Img2;
    @BindView(R.id.step3Img3)
    ImageView mStep3Img3;
    @BindView(R.id.step3Img4)
    ImageView mStep3Img4;

    @BindView(R.id.step3ChoiceTxtRoot)
    View mStep3ChoiceTxtRoot;
    @BindView(R.id.step3ChoiceTxt1)
    TextView mStep3ChoiceTxt1;
    @BindView(R.id.step3ChoiceTxt2)
    TextView mStep3ChoiceTxt2;
    @BindView(R.id.step3ChoiceTxt3)
    TextView mStep3ChoiceTxt3;

    @BindView(R.id.step3MsgRoot)
    View mStep3MsgRoot;

    @BindView(R.id.step3Msg1)
    TextView mStep3Msg1;
    @BindView(R.id.step3Msg2)
    TextView mStep3Msg2;
    @BindView(R.id.step3Msg3)
    TextView mStep3Msg3;

    @BindView(R.id.step4ChoiceRoot)
    View mStep4ChoiceRoot;

    @BindView(R.id.step4ChoiceGift)
    ImageView mStep4ChoiceGift;

    @BindView(R.id.step4MsgRoot)
    View mStep4MsgRoot;

    @BindView(R.id.ivVolumePlaying)
    ImageView mIvVolumePlaying;

    @BindView(R.id.ivGenerateBg)
    ImageView mIvGenerateBg;
    @BindView(R.id.generateRoot)
    View mGenerateRoot;
    @BindView(R.id.generateMsgLabel)
    ImageView mGenerateMsgLabel;
    @BindView(R.id.generateProgress)
    ProgressBar mGenerateProgress;
    @BindView(R.id.tvGenerateProgressPercent)
    TextView mTvGenerateProgressPercent;

    @BindView(R.id.groupNormalView)
    Group mGroupNormalView;

    /**
     * Loaded in bindEvents and reused for every step. The views each one animates, and what its
     * listener does next, depend on currentStep, read inside the listeners attached in initData.
     */
    private Animation choiceInAnim, choiceOutAnim;
    private Animation msgInAnim, msgOutAnim;

    private ObjectAnimator giftAnimator;

    /**
     * These values are stored in currentStep and name the step just answered, so each listener
     * branch shows the following step's views: stepAge leads to step 2, stepDirection to step 3
     * and stepTarget to step 4.
     */
    private final int stepAge=0;// 第1步：年龄阶段
    private final int stepDirection=1;// 第2步：创作方向
    private final int stepTarget=2;// 第3步：创建目的
    /**
     * Starts at 0, which equals stepAge. No listener acts before the first answer, because only
     * the select methods start the animations.
     */
    private int currentStep;// 当前所在的步骤

    /**
     * Also picks which step 3 message lines and voice clip the choiceInAnim listener uses. It is
     * never cleared, since step 2 can be answered only once.
     */
    private boolean isAdvancedFlow;// 第2步选中第4项时为true，第3步改用文本选项

    /**
     * Each flag is set on the first tap of its step and never cleared. Only the first choice of a
     * step counts; later taps, including taps made during the transition animations, are ignored.
     */
    private boolean isStep1Answered;
    private boolean isStep2Answered;
    private boolean isStep3Answered;

    /**
     * The three answer texts sent by submitRegistration. Each one stays null until its step is
     * answered.
     */
    private String ageStage;// 年龄阶段
    private String learningDirection;// 创作方向
    private String learningTarget;// 创建目的

    /**
     * True from the player's prepared callback until its completion callback or the next
     * playRawAudio. applyVolumeState calls start only while it is true.
     */
    private boolean isAudioPrepared;

    /**
     * Starts as on; changeVolumeState sets it to the inverse of the toggle's checked state.
     */
    private boolean isVolumeOn = true;

    private MediaPlayer mediaPlayer;


    /**
     * Left empty, so the back key neither skips a question nor leaves the guide.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Frees the player whether or not a clip is playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * 提供外部启动本活动的方法
     *
     * @param context 上下文
     */
    public static void launchGuide(Context context) {
        // Static entry point, so callers need only a Context.
        startActivity(context, GuideActivity.class);
    }

    @Override
    protected void initViews() {
        // The immersive flag is cleared before the status bar is switched to its dark style.
        immersiveEnabled = false;
        StatusBarUtil.setDarkStatusBar(this);
    }

    @Override
    protected void initData() {
        // The four animation fields must already have been loaded by bindEvents when this runs.
        // choiceInAnim is started on the next step's message root by the msgOutAnim listener
        // below.
        choiceInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (currentStep == stepAge) {
                    mStep2MsgRoot.setVisibility(View.VISIBLE);
                } else if (currentStep == stepDirection) {
                    // Choice 4 of step 2 shows the second and third step 3 message lines; every
                    // other choice shows only the first.
                    if (isAdvancedFlow) {
                        mStep3Msg1.setVisibility(View.GONE);
                        mStep3Msg2.setVisibility(View.VISIBLE);
                        mStep3Msg3.setVisibility(View.VISIBLE);
                    } else {
                        mStep3Msg1.setVisibility(View.VISIBLE);
                        mStep3Msg2.setVisibility(View.GONE);
                        mStep3Msg3.setVisibility(View.GONE);
                    }
                    mStep3MsgRoot.setVisibility(View.VISIBLE);
                } else if (currentStep == stepTarget) {
                    mStep4MsgRoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The new step's voice clip starts only after its message has fully entered.
                // playRawAudio stops any clip still playing before loading this one.
                if (currentStep == stepAge) {
                    playRawAudio(R.raw.guide_step1);
                } else if (currentStep == stepDirection) {
                    if (isAdvancedFlow) {
                        playRawAudio(R.raw.guide_step2_level3);
                    } else {
                        playRawAudio(R.raw.guide_step2_level12);
                    }
                } else if (currentStep == stepTarget) {
                    playRawAudio(R.raw.guide_step3);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // msgOutAnim runs on the old message. When it ends, choiceInAnim is chained onto the next
        // message root and the old root is hidden, so the two messages never animate at the same
        // time.
        msgOutAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentStep == stepAge) {
                    mStep2MsgRoot.startAnimation(choiceInAnim);
                    mStep1MsgRoot.setVisibility(View.GONE);
                } else if (currentStep == stepDirection) {
                    mStep3MsgRoot.startAnimation(choiceInAnim);
                    mStep2MsgRoot.setVisibility(View.GONE);
                } else if (currentStep == stepTarget) {
                    mStep4MsgRoot.startAnimation(choiceInAnim);
                    mStep3MsgRoot.setVisibility(View.GONE);
                }
            }
        });
        // msgInAnim runs on the next step's choice root. On start it makes that root visible; for
        // step 3 this is the text list when isAdvancedFlow is set and the picture list otherwise.
        msgInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (currentStep == stepAge) {
                    mStep2ChoiceRoot.setVisibility(View.VISIBLE);
                } else if (currentStep == stepDirection) {
                    if (isAdvancedFlow) {
                        mStep3ChoiceTxtRoot.setVisibility(View.VISIBLE);
                    } else {
                        mStep3ChoiceRoot.setVisibility(View.VISIBLE);
                    }
                } else if (currentStep == stepTarget) {
                    mStep4ChoiceRoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the step 4 gift area has entered, the gift starts a repeating vertical
                // slide, passed 1000 and an offset read from R.dimen.guide_gift_offset. The
                // animator is kept so the submit success path can cancel it.
                if (currentStep == stepTarget) {
                    giftAnimator = AnimatorUtils.slideVerticalRepeat(mStep4ChoiceGift, 1000, true, null, 0.0F, activity.getResources().getDimensionPixelSize(R.dimen.guide_gift_offset));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // choiceOutAnim runs on the old choice root. When it ends, msgInAnim is chained onto the
        // next step's choices and the old root is hidden.
        choiceOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentStep == stepAge) {
                    mStep2ChoiceRoot.startAnimation(msgInAnim);
                    mStep1ChoiceRoot.setVisibility(View.GONE);
                } else if (currentStep == stepDirection) {
                    // The same flag that chose the step 3 root in the msgInAnim listener picks the
                    // root to animate here, so the revealed view and the animated view match.
                    if (isAdvancedFlow) {
                        mStep3ChoiceTxtRoot.startAnimation(msgInAnim);
                    } else {
                        mStep3ChoiceRoot.startAnimation(msgInAnim);
                    }
                    mStep2ChoiceRoot.setVisibility(View.GONE);
                } else if (currentStep == stepTarget) {
                    // At the last step both step 3 roots are hidden, because either one may be the
                    // one that was shown.
                    mStep4ChoiceRoot.startAnimation(msgInAnim);
                    mStep3ChoiceRoot.setVisibility(View.GONE);
                    mStep3ChoiceTxtRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void bindEvents() {
        applyTitleBarInset(mToolbarRoot);
        // The four animations are loaded before any tap can start them and before initData
        // attaches their listeners.
        choiceInAnim = AnimationUtils.loadAnimation(activity,
                R.anim.guide_choice_content_in);
        msgOutAnim = AnimationUtils.loadAnimation(activity,
                R.anim.guide_choice_content_out);
        msgInAnim = AnimationUtils.loadAnimation(activity,
                R.anim.guide_msg_content_in);
        choiceOutAnim = AnimationUtils.loadAnimation(activity,
                R.anim.guide_msg_content_out);

        ImageLoader.loadResource(activity, mTopImg, R.drawable.title_pic_2);

        // 等布局完成后再测量选项宽度
        mStep1Choice3.post(() -> matchChoiceWidths());

        // One player serves every clip. Its prepared and completion callbacks drive
        // isAudioPrepared and the volume icon.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this::onAudioPrepared);
        mediaPlayer.setOnCompletionListener(this::onAudioCompleted);

        // Intro clip for the first question. Preparation is asynchronous; onAudioPrepared then
        // starts the clip if volume is on.
        playRawAudio(R.raw.guide_step0);
    }

    @OnCheckedChanged(R.id.ivVolume)
    public void changeVolumeState(CompoundButton button, boolean isChecked) {
        // A checked toggle means muted.
        isVolumeOn = !isChecked;
        // Passing false skips the extra icon reset in the muted branch.
        applyVolumeState(false);
    }

    /**
     * With volume on and a prepared clip, start is called; this also resumes a clip that was held
     * back while muted. Muting only sets the volume to zero and does not pause, so a clip already
     * playing continues silently.
     */
    private void applyVolumeState(boolean applyAnim) {
        // The icon goes through ImageLoader only while a clip is prepared; otherwise the same
        // drawable is set directly.
        if (isAudioPrepared) {
            ImageLoader.loadResource(activity, mIvVolumePlaying, R.drawable.icon_sound_playing);
        } else {
            mIvVolumePlaying.setImageResource(R.drawable.icon_sound_playing);
        }

        if (isVolumeOn) {
            mediaPlayer.setVolume(1.0f, 1.0f);
            if (isAudioPrepared) {
                mediaPlayer.start();
            }
        } else {
            mediaPlayer.setVolume(0.0f, 0.0f);
            if (applyAnim) {
                mIvVolumePlaying.setImageResource(R.drawable.icon_sound_playing);
            }
        }
    }

    /**
     * Each option passes its 1-based position. Steps 2 and 3 follow the same pattern, with a radio
     * button and its picture sharing one handler.
     */
    @OnClick(R.id.step1Choice1)
    public void clickStep1Choice1() {
        selectStep1Option(1);
    }

    @OnClick(R.id.step1Choice2)
    public void clickStep1Choice2() {
        selectStep1Option(2);
    }

    @OnClick(R.id.step1Choice3)
    public void clickStep1Choice3() {
        selectStep1Option(3);
    }

    @OnClick(R.id.step1Choice4)
    public void clickStep1Choice4() {
        selectStep1Option(4);
    }

    @OnClick(R.id.step1Choice5)
    public void clickStep1Choice5() {
        selectStep1Option(5);
    }

    @OnClick({R.id.step2Rb1, R.id.step2Img1})
    public void clickStep2Choice1() {
        selectStep2Option(1);
    }

    @OnClick({R.id.step2Rb2, R.id.step2Img2})
    public void clickStep2Choice2() {
        selectStep2Option(2);
    }

    @OnClick({R.id.step2Rb3, R.id.step2Img3})
    public void clickStep2Choice3() {
        selectStep2Option(3);
    }

    @OnClick({R.id.step2Rb4, R.id.step2Img4})
    public void clickStep2Choice4() {
        selectStep2Option(4);
    }

    @OnClick({R.id.step3Rb1, R.id.step3Img1})
    public void clickStep3Choice1() {
        selectStep3Option(1);
    }

    @OnClick({R.id.step3Rb2, R.id.step3Img2})
    public void clickStep3Choice2() {
        selectStep3Option(2);
    }

    @OnClick({R.id.step3Rb3, R.id.step3Img3})
    public void clickStep3Choice3() {
        selectStep3Option(3);
    }

    @OnClick({R.id.step3Rb4, R.id.step3Img4})
    public void clickStep3Choice4() {
        selectStep3Option(4);
    }

    @OnClick(R.id.step3ChoiceTxt1)
    public void clickStep3ChoiceTxt1() {
        selectStep3TextOption(1);
    }

    @OnClick(R.id.step3ChoiceTxt2)
    public void clickStep3ChoiceTxt2() {
        selectStep3TextOption(2);
    }

    @OnClick(R.id.step3ChoiceTxt3)
    public void clickStep3ChoiceTxt3() {
        selectStep3TextOption(3);
    }

    /**
     * 第1步，用户点选具体的选项
     *
     * @param selectIndex 点选的选项
     */
    private void selectStep1Option(int selectIndex) {
        if (isStep1Answered) {
            return;
        }
        isStep1Answered = true;

        // The tapped option's own label becomes ageStage, and that option is restyled with the
        // dark background and white text.
        switch (selectIndex) {
            case 1:
                ageStage = mStep1Choice1.getText().toString();
                mStep1Choice1.setBackgroundResource(R.drawable.ex_dark_purple_radius50);
                mStep1Choice1.setTextColor(ContextCompat.getColor(activity, R.color.white_100));
                break;
            case 2:
                ageStage = mStep1Choice2.getText().toString();
                mStep1Choice2.setBackgroundResource(R.drawable.ex_dark_purple_radius50);
                mStep1Choice2.setTextColor(ContextCompat.getColor(activity, R.color.white_100));
                break;
            case 3:
                ageStage = mStep1Choice3.getText().toString();
                mStep1Choice3.setBackgroundResource(R.drawable.ex_dark_purple_radius50);
                mStep1Choice3.setTextColor(ContextCompat.getColor(activity, R.color.white_100));
                break;
            case 4:
                ageStage = mStep1Choice4.getText().toString();
                mStep1Choice4.setBackgroundResource(R.drawable.ex_dark_purple_radius50);
                mStep1Choice4.setTextColor(ContextCompat.getColor(activity, R.color.white_100));
                break;
            case 5:
                ageStage = mStep1Choice5.getText().toString();
                mStep1Choice5.setBackgroundResource(R.drawable.ex_dark_purple_radius50);
                mStep1Choice5.setTextColor(ContextCompat.getColor(activity, R.color.white_100));
                break;
        }

        // currentStep must be set before the two animations start, because their listeners read it
        // to choose the next views. The message and the choices leave together.
        mIvStep.setImageResource(R.drawable.icon_guide_step2);
        currentStep = stepAge;
        mStep1MsgRoot.startAnimation(msgOutAnim);
        mStep1ChoiceRoot.startAnimation(choiceOutAnim);
    }

    /**
     * 第2步，用户点选具体的选项
     *
     * @param selectIndex 点选的选项
     */
    private void selectStep2Option(int selectIndex) {
        if (isStep2Answered) {
            return;
        }
        isStep2Answered = true;

        // Option 1 leaves step 3's pictures and labels as laid out. Options 2 and 3 swap in their
        // own step 3 pictures and relabel the second step 3 radio button. Option 4 switches step 3
        // to the text list.
        switch (selectIndex) {
            case 1:
                learningDirection = mStep2Rb1.getText().toString();
                mStep2Img1.setImageResource(R.drawable.icon_guide_selected);
                mStep2Rb1.setChecked(true);
                break;
            case 2:
                learningDirection = mStep2Rb2.getText().toString();
                mStep2Img2.setImageResource(R.drawable.icon_guide_selected);
                mStep2Rb2.setChecked(true);

                mStep3Img1.setBackgroundResource(R.drawable.guide_level2_step3_img1);
                mStep3Img2.setBackgroundResource(R.drawable.guide_level2_step3_img2);
                mStep3Img3.setBackgroundResource(R.drawable.guide_level2_step3_img3);
                mStep3Img4.setBackgroundResource(R.drawable.guide_level2_step3_img4);
                mStep3Rb2.setText("基础建模");
                break;
            case 3:
                learningDirection = mStep2Rb3.getText().toString();
                mStep2Img3.setImageResource(R.drawable.icon_guide_selected);
                mStep2Rb3.setChecked(true);

                mStep3Img1.setBackgroundResource(R.drawable.guide_level3_step3_img1);
                mStep3Img2.setBackgroundResource(R.drawable.guide_level3_step3_img2);
                mStep3Img3.setBackgroundResource(R.drawable.guide_level3_step3_img3);
                mStep3Img4.setBackgroundResource(R.drawable.guide_level3_step3_img4);
                mStep3Rb2.setText("简单剪辑");
                break;
            case 4:
                learningDirection = mStep2Rb4.getText().toString();
                mStep2Img4.setImageResource(R.drawable.icon_guide_selected);
                mStep2Rb4.setChecked(true);
                isAdvancedFlow = true;
                break;
        }

        mIvStep.setImageResource(R.drawable.icon_guide_step3);
        // Step 2 is now the answered step, so the listeners bring in step 3.
        currentStep = stepDirection;
        mStep2MsgRoot.startAnimation(msgOutAnim);
        mStep2ChoiceRoot.startAnimation(choiceOutAnim);
    }

    /**
     * 第3步，用户点选具体的选项，此选项其选项区域为图片
     *
     * @param selectIndex 点选的选项
     */
    private void selectStep3Option(int selectIndex) {
        if (isStep3Answered) {
            return;
        }
        isStep3Answered = true;

        // The chosen radio button's label is stored as learningTarget, and its picture gets the
        // selected overlay.
        switch (selectIndex) {
            case 1:
                learningTarget = mStep3Rb1.getText().toString();
                mStep3Img1.setImageResource(R.drawable.icon_guide_selected);
                mStep3Rb1.setChecked(true);
                break;
            case 2:
                learningTarget = mStep3Rb2.getText().toString();
                mStep3Img2.setImageResource(R.drawable.icon_guide_selected);
                mStep3Rb2.setChecked(true);
                break;
            case 3:
                learningTarget = mStep3Rb3.getText().toString();
                mStep3Img3.setImageResource(R.drawable.icon_guide_selected);
                mStep3Rb3.setChecked(true);
                break;
            case 4:
                learningTarget = mStep3Rb4.getText().toString();
                mStep3Img4.setImageResource(R.drawable.icon_guide_selected);
                mStep3Rb4.setChecked(true);
                break;
        }

        // Both step 3 variants move the indicator to step 4 and set stepTarget, so the same
        // listener branches run whichever list was used.
        mIvStep.setImageResource(R.drawable.icon_guide_step4);
        currentStep = stepTarget;
        mStep3MsgRoot.startAnimation(msgOutAnim);
        // Starts choiceOutAnim on the picture list; the text variant below starts it on the text
        // list.
        mStep3ChoiceRoot.startAnimation(choiceOutAnim);
    }

    /**
     * 第3步，用户点选具体的选项，此选项其选项区域为文本
     *
     * @param selectIndex 点选的选项
     */
    private void selectStep3TextOption(int selectIndex) {
        if (isStep3Answered) {
            return;
        }
        isStep3Answered = true;

        // The text options are styled the same way as the step 1 options.
        switch (selectIndex) {
            case 1:
                learningTarget = mStep3ChoiceTxt1.getText().toString();
                mStep3ChoiceTxt1.setBackgroundResource(R.drawable.ex_dark_purple_radius50);
                mStep3ChoiceTxt1.setTextColor(ContextCompat.getColor(activity, R.color.white_100));
                break;
            case 2:
                learningTarget = mStep3ChoiceTxt2.getText().toString();
                mStep3ChoiceTxt2.setBackgroundResource(R.drawable.ex_dark_purple_radius50);
                mStep3ChoiceTxt2.setTextColor(ContextCompat.getColor(activity, R.color.white_100));
                break;
            case 3:
                learningTarget = mStep3ChoiceTxt3.getText().toString();
                mStep3ChoiceTxt3.setBackgroundResource(R.drawable.ex_dark_purple_radius50);
                mStep3ChoiceTxt3.setTextColor(ContextCompat.getColor(activity, R.color.white_100));
                break;
        }

        mIvStep.setImageResource(R.drawable.icon_guide_step4);
        currentStep = stepTarget;
        mStep3MsgRoot.startAnimation(msgOutAnim);
        mStep3ChoiceTxtRoot.startAnimation(choiceOutAnim);
    }

    @OnClick(R.id.giftContent)
    public void clickGenerate(View view) {
        // A tap that ClickUtils reports as repeated for this view id is dropped, so a quick double
        // tap does not send two requests.
        if (ClickUtils.isRepeatedClick(view.getId())) {
            return;
        }

        submitRegistration();
    }

    /**
     * 让第1、2个选项与第3个选项宽度一致
     */
    private void matchChoiceWidths() {
        // Runs from the post call in bindEvents, after layout, when option 3 has a measured width
        // to copy.
        int width = ViewUtils.getViewWidth(mStep1Choice3);

        ViewGroup.LayoutParams params = mStep1Choice1.getLayoutParams();
        // Changing width and assigning the params back with setLayoutParams makes the view lay out
        // again at the new size.
        params.width = width;
        mStep1Choice1.setLayoutParams(params);

        params = mStep1Choice2.getLayoutParams();
        params.width = width;
        mStep1Choice2.setLayoutParams(params);
    }

    private void onAudioPrepared(MediaPlayer mediaPlayer) {
        // Marks the clip as ready and lets applyVolumeState decide whether to start it.
        isAudioPrepared = true;
        applyVolumeState(true);
    }

    private void onAudioCompleted(MediaPlayer mediaPlayer) {
        // Clearing the flag stops a later unmute from calling start on the finished clip. The icon
        // is then refreshed through applyVolumeState.
        isAudioPrepared = false;
        applyVolumeState(true);
    }

    /**
     * 播放语音
     *
     * @param rawResId 语音文件资源
     */
    private void playRawAudio(int rawResId) {
        // Cleared first so that a volume toggle during preparation does not call start on an
        // unprepared player.
        isAudioPrepared = false;
        try {
            // Each stage has its own try, so an IllegalStateException from isPlaying or stop does
            // not skip the reset below.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            // reset returns the player to the idle state, which setDataSource needs before a new
            // clip can be loaded.
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            // Raw resources are packed inside the APK, so the descriptor's start offset and length
            // mark out this clip's bytes. The descriptor is closed once setDataSource has
            // returned.
            AssetFileDescriptor afd = activity.getResources().openRawResourceFd(rawResId);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepareAsync returns at once, and playback begins from onAudioPrepared. Any failure
            // in this block is printed and swallowed, which leaves the player unprepared and the
            // guide silent but still usable.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交年龄阶段、学习方向、学习目标信息
     */
    private void submitRegistration() {
        // The request carries the session's check code and user id plus the three answers, any of
        // which may still be null.
        SaveUserRegisteInformationReq saveUserRegisteInformationReq = new SaveUserRegisteInformationReq(UserSession.getInstance().getCheckCode());
        saveUserRegisteInformationReq.setUserId(UserSession.getInstance().getUserId());
        saveUserRegisteInformationReq.setAgeStage(ageStage);
        saveUserRegisteInformationReq.setLearningDirection(learningDirection);
        saveUserRegisteInformationReq.setLearningTarget(learningTarget);
        // bindToLifecycle() is passed along with the callback. onStart and onComplete show and
        // hide the loading indicator around the call.
        RemoteApi.getInstance().saveUserRegisteInformation(saveUserRegisteInformationReq, new ResponseCallback() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFailure(String reason) {
                CommonActions.showNetworkError(activity, reason);
            }

            @Override
            public void onSuccess(Response response) {
                // Only a response accepted by CommonActions.handleResponseCode moves on to the
                // progress screen.
                if (CommonActions.handleResponseCode(activity, response)) {
                    try {
                        // The player is stopped and released only if it is still playing. Any
                        // exception is swallowed so that the screen change still happens.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // giftAnimator is still null if the gift animation never started.
                    if (giftAnimator != null) {
                        giftAnimator.cancel();
                    }

                    mStep4MsgRoot.setVisibility(View.GONE);
                    mStep4ChoiceRoot.setVisibility(View.GONE);

                    // The normal view group is hidden in favour of the generate background and
                    // progress area.
                    mGroupNormalView.setVisibility(View.GONE);
                    mIvGenerateBg.setVisibility(View.VISIBLE);
                    mGenerateRoot.setVisibility(View.VISIBLE);

                    // The label blinks by repeating alpha animations between 1.0 and 0.0.
                    AnimatorUtils.animateAlphaRepeat(mGenerateMsgLabel, 200, null, true, 1.0f, 0.0f);
                    // 5000 ms with a tick every 50 ms gives about 100 ticks.
                    new CountDownTimer(5000, 50) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Progress counts up from the time left. At 5000 ms left it is 100 -
                            // 100 = 0, at 2500 ms it is 100 - 50 = 50, and at 50 ms it is 99;
                            // integer division drops partial ticks.
                            int progress = (100 - (int) (millisUntilFinished / 50));
                            mGenerateProgress.setProgress(progress);
                            mTvGenerateProgressPercent.setText(getString(R.string.guide_generate_progress, progress));
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the home screen is opened and this screen
                            // is finished.
                            MainActivity.restartHome(activity);
                            finish();
                        }
                    }.start();
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        }, bindToLifecycle());
    }

}
