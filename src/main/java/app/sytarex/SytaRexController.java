/*
 * Drives the carrier one-tap login page of PhoneNumberAuthHelper: it registers a custom layout and
 * UI config, reacts to SDK click events, and runs a repeating three-picture slideshow behind the
 * page. The slideshow uses two stacked ImageViews. Main-thread Handler messages 1→2→3→1 each load
 * the next picture into whichever view is not active and play an enter animation. That animation's
 * listener plays a hold animation, whose listener then hides the other view. pause, resume and
 * release share the paused, pendingStep and animPending flags, so a transition that arrives while
 * paused is parked and replayed later. release is meant to be the last call.
 */
package app.sytarex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.common.UrlConfig;
import app.dialog2.TwoButtonPopup;
import org.json.JSONObject;
import app.util.ActionThrottle;
import app.util.AppHelper;
import app.util.DebugLog;
import util.ScreenUtils;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;

import org.json.JSONException;

/**
 * Holds the activity, the two views and the handler until release nulls them; the animation-end
 * listeners check the views for null so they do nothing after that.
 */
class SytaRexController {
    private Activity activity;
    private ImageView firstImage;
    private ImageView secondImage;
    private TwoButtonPopup dialog;
    /**
     * When true, the layout shows the hint button instead of the back button, so leaving the page
     * goes through the confirm popup.
     */
    private final boolean hideOtherLogin;
    /**
     * Milliseconds each picture stays before the next step. The first step after message 0, and
     * the step sent by resume, use 2000 ms instead.
     */
    private final int holdDelay = 3000;
    private final int shortDelay = 1000;
    private Animation firstEnterAnim;
    private Animation firstHoldAnim;
    private Animation secondEnterAnim;
    private Animation secondHoldAnim;
    private Animation thirdEnterAnim;
    private Animation thirdHoldAnim;
    /**
     * Step codes double as Handler message what-values and as pendingStep values; 0 in pendingStep
     * means nothing is parked.
     */
    private final byte stepOne = 1;
    private final byte stepTwo = 2;
    private final byte stepThree = 3;
    /**
     * 1 means firstImage holds the current picture and 2 means secondImage. Each step flips it and
     * loads the other view.
     */
    private byte activeImage;
    /**
     * Drops repeat taps on the other-login button, keyed by view id.
     */
    private final ActionThrottle clickGuard;
    //两张图片交替显示，循环切换三张背景图
    private Handler handler = new Handler(Looper.getMainLooper()) {

        // Scale is applied before the picture loads: _3 gets scaleSmall, _1 gets scaleLarge and _2
        // gets plain 1.
        final float scaleSmall = 1.08f;
        final float scaleLarge = 1.096f;

        @Override
        public void handleMessage(Message msg) {
            // Example cycle from message 0: firstImage shows _3 (activeImage 1). After 2000 ms,
            // step 1 puts _2 on secondImage (activeImage 2). 3000 ms later, step 2 puts _1 on
            // firstImage. Step 3 then puts _3 on secondImage, and the cycle continues.
            switch (msg.what) {
                // The opening step plays only the hold animation, with no enter animation, and
                // does not check paused.
                case 0:
                    activeImage = 1;
                    firstImage.setScaleX(scaleSmall);
                    firstImage.setScaleY(scaleSmall);
                    firstImage.setImageResource(R.mipmap.one_key_login_3);
                    firstImage.clearAnimation();
                    firstImage.startAnimation(firstHoldAnim);
                    handler.sendEmptyMessageDelayed(1, 2000L);
                    break;
                case 1:
                    if (activeImage == 1) {
                        activeImage = 2;
                        secondImage.setScaleX(1f);
                        secondImage.setScaleY(1f);
                        secondImage.setImageResource(R.mipmap.one_key_login_2);
                        secondImage.clearAnimation();
                        secondImage.startAnimation(thirdEnterAnim);
                    } else {
                        activeImage = 1;
                        firstImage.setScaleX(1f);
                        firstImage.setScaleY(1f);
                        firstImage.setImageResource(R.mipmap.one_key_login_2);
                        firstImage.clearAnimation();
                        firstImage.startAnimation(thirdEnterAnim);
                    }
                    // A step that fires while paused still swaps the picture but does not queue
                    // the next one. It records the next step so that resume can send it.
                    if (paused) {
                        pendingStep = stepTwo;
                    } else {
                        handler.sendEmptyMessageDelayed(2, holdDelay);
                    }
                    break;
                case 2:
                    if (activeImage == 1) {
                        activeImage = 2;
                        secondImage.setScaleX(scaleLarge);
                        secondImage.setScaleY(scaleLarge);
                        secondImage.setImageResource(R.mipmap.one_key_login_1);
                        secondImage.clearAnimation();
                        secondImage.startAnimation(secondEnterAnim);
                    } else {
                        activeImage = 1;
                        firstImage.setScaleX(scaleLarge);
                        firstImage.setScaleY(scaleLarge);
                        firstImage.setImageResource(R.mipmap.one_key_login_1);
                        firstImage.clearAnimation();
                        firstImage.startAnimation(secondEnterAnim);
                    }
                    if (paused) {
                        pendingStep = stepThree;
                    } else {
                        handler.sendEmptyMessageDelayed(3, holdDelay);
                    }
                    break;
                case 3:
                    if (activeImage == 1) {
                        activeImage = 2;
                        secondImage.setScaleX(scaleSmall);
                        secondImage.setScaleY(scaleSmall);
                        secondImage.setImageResource(R.mipmap.one_key_login_3);
                        secondImage.clearAnimation();
                        secondImage.startAnimation(firstEnterAnim);
                    } else {
                        activeImage = 1;
                        firstImage.setScaleX(scaleSmall);
                        firstImage.setScaleY(scaleSmall);
                        firstImage.setImageResource(R.mipmap.one_key_login_3);
                        firstImage.clearAnimation();
                        firstImage.startAnimation(firstEnterAnim);
                    }
                    if (paused) {
                        pendingStep = stepOne;
                    } else {
                        handler.sendEmptyMessageDelayed(1, holdDelay);
                    }
                    break;
            }
        }
    };
    /**
     * Set by pause and release and cleared only by resume. Read by the handler and by every
     * enter-animation listener.
     */
    private boolean paused;
    /**
     * Next step parked by a handler message that ran while paused; 0 when none is parked.
     */
    private byte pendingStep;
    /**
     * Set when an enter animation ends while paused, so its hold animation never started. resume
     * replays one hold animation and clears this flag.
     */
    private boolean animPending;
    private final PhoneNumberAuthHelper authHelper;

    /**
     * All SDK, animation, layout and UI setup happens here, through initSdk.
     */
    public SytaRexController(Activity _activity, PhoneNumberAuthHelper _authHelper, boolean hide) {
        this.activity = _activity;
        this.authHelper = _authHelper;
        this.hideOtherLogin = hide;
        this.clickGuard = new ActionThrottle();
        initSdk();
    }

    /**
     * initAnimations also registers the custom layout and the UI config, so activity and
     * authHelper must be set first. The click listener is attached last.
     */
    private void initSdk() {
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(UrlConfig.getPackageKey(activity));
        initAnimations();

        authHelper.setUIClickListener(this::onUiEvent);
    }

    /**
     * Receives SDK UI events as a code plus a JSON payload. An empty payload stops here. An
     * unparsable payload becomes an empty object, so code 700002 with bad JSON reads isChecked as
     * false and still shows the carrier toast.
     */
    private void onUiEvent(String code, Context context, String jsonString) {
        JSONObject jsonObj;
        try {
            jsonObj = (!TextUtils.isEmpty(jsonString) ? new JSONObject(jsonString) : null);
        } catch (JSONException e) {
            jsonObj = new JSONObject();
        }
        if (jsonObj == null) {
            return;
        }
        if ("700002".equals(code)) {
            //当前协议选择框为未选中状态
            if (!jsonObj.optBoolean("isChecked")) {
                // Carrier names are compared ignoring case; any other name, or null, shows no
                // toast.
                String carrier = authHelper.getCurrentCarrierName();
                if ("CMCC".equalsIgnoreCase(carrier)) {
                    //当前运营商为中国移动
                    AppHelper.showShortToastById(activity, R.string.m_kSytaRexCmccHint);
                } else if ("CUCC".equalsIgnoreCase(carrier)) {
                    //当前运营商为中国联通
                    AppHelper.showShortToastById(activity, R.string.m_kSytaRexCuccHint);
                } else if ("CTCC".equalsIgnoreCase(carrier)) {
                    //当前运营商为中国电信
                    AppHelper.showShortToastById(activity, R.string.m_kSytaRexCtccHint);
                }
            }
        } else if ("700004".equals(code)) {
            //点击协议，记录日志
            DebugLog.logError("点击协议，name: " + jsonObj.optString("name") + ", url: " + jsonObj.optString("url"));
        }
    }

    /**
     * The popup is built once and reused. Its right button leaves for home, and its left button
     * just closes it.
     */
    private void showDialog(View v) {
        if (dialog == null) {
            dialog = new TwoButtonPopup(activity);
            dialog.setRightClickListener(this::onBackToMain);
            dialog.setLeftClickListener(this::dismissDialog);
        }
        dialog.showAtBottom(v);
    }

    /**
     * Starts home, closes the SDK login page, then finishes the host activity.
     */
    private void onBackToMain(View v) {
        MainActivity.restartHome(activity);
        authHelper.quitLoginPage();
        activity.finish();
    }

    /**
     * Only reachable through the popup's own listener, so dialog has already been set.
     */
    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    /**
     * Only raises the flag. Queued handler messages still fire, and each does one more swap before
     * parking the next step.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Detaches from the SDK, drops every queued step, clears animations and listeners, and nulls
     * the activity, handler and views. After this, resume returns at once and the listeners' null
     * checks stop any further work.
     */
    public void release() {
        paused = true;
        if (authHelper != null) {
            authHelper.setUIClickListener(null);
            authHelper.removeAuthRegisterXmlConfig();
        }
        activity = null;
        if (handler != null) {
            // Removing messages before nulling the handler ends the slideshow; a later
            // startAnimLoop then finds handler null and sends nothing.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (firstImage != null) {
            firstImage.clearAnimation();
        }
        if (secondImage != null) {
            secondImage.clearAnimation();
        }
        // The animation objects are created in the constructor, so they are non-null here even if
        // the views never appeared.
        firstEnterAnim.setAnimationListener(null);
        secondEnterAnim.setAnimationListener(null);
        thirdEnterAnim.setAnimationListener(null);
        firstHoldAnim.setAnimationListener(null);
        secondHoldAnim.setAnimationListener(null);
        thirdHoldAnim.setAnimationListener(null);
        firstImage = null;
        secondImage = null;
    }

    /**
     * Does nothing until the layout has supplied both views. Otherwise it clears paused, replays a
     * stalled hold animation if an enter animation finished during the pause, then sends any
     * parked step after 2000 ms.
     */
    public void resume() {
        if (firstImage == null || secondImage == null) {
            return;
        }
        paused = false;
        if (animPending) {
            byte nextStep = pendingStep;
            // With nothing parked, a step still queued in the handler shows which picture is on
            // screen. For example, a queued message 2 means step 1 ran last, so thirdHoldAnim is
            // replayed. If no step is queued, the result is 0 and nothing is replayed.
            if (nextStep == 0) {
                nextStep = handler.hasMessages(stepOne) ? stepOne
                        : handler.hasMessages(stepTwo) ? stepTwo
                        : handler.hasMessages(stepThree) ? stepThree : 0;
            }
            {
                Animation resolvedAnim = null;
                // Maps the parked or queued step back to the enter animation that last ran. Step 1
                // follows _3's firstEnterAnim, step 2 follows _2's thirdEnterAnim and step 3
                // follows _1's secondEnterAnim, and the matching hold animation is replayed.
                switch (nextStep) {
                    case stepOne:
                        resolvedAnim = firstHoldAnim;
                        break;
                    case stepTwo:
                        resolvedAnim = thirdHoldAnim;
                        break;
                    case stepThree:
                        resolvedAnim = secondHoldAnim;
                        break;
                }
                if (resolvedAnim != null) {
                    if (activeImage == 1) {
                        firstImage.clearAnimation();
                        firstImage.startAnimation(resolvedAnim);
                    } else {
                        secondImage.clearAnimation();
                        secondImage.startAnimation(resolvedAnim);
                    }
                }
            }
            animPending = false;
        }
        // A queued message already carries the cycle on, so only a parked step is re-sent.
        // pendingStep is then cleared so it is not sent twice.
        if (pendingStep != 0) {
            handler.sendEmptyMessageDelayed(pendingStep, 2000L);
            pendingStep = 0;
        }
    }

    /**
     * Loads three enter and three hold animations, wires the listeners that chain them, then
     * registers the custom layout and the SDK UI config.
     */
    private void initAnimations() {
        firstEnterAnim = AnimationUtils.loadAnimation(activity, R.anim.one_key_login_anim_1);
        firstHoldAnim = AnimationUtils.loadAnimation(activity, R.anim.one_key_login_anim_2);
        secondEnterAnim = AnimationUtils.loadAnimation(activity, R.anim.one_key_login_anim_3);
        secondHoldAnim = AnimationUtils.loadAnimation(activity, R.anim.one_key_login_anim_4);
        thirdEnterAnim = AnimationUtils.loadAnimation(activity, R.anim.one_key_login_anim_5);
        thirdHoldAnim = AnimationUtils.loadAnimation(activity, R.anim.one_key_login_anim_6);
        // Enter listener for picture _3. At start it shows the active view; at end it plays
        // firstHoldAnim on that view, or marks animPending if paused.
        firstEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (activeImage == 1) {
                    firstImage.setVisibility(View.VISIBLE);
                } else {
                    secondImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (firstImage == null || secondImage == null) {
                    return;
                }
                if (!paused) {
                    if (activeImage == 1) {
                        firstImage.clearAnimation();
                        firstImage.startAnimation(firstHoldAnim);
                    } else {
                        secondImage.clearAnimation();
                        secondImage.startAnimation(firstHoldAnim);
                    }
                } else {
                    animPending = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // When the hold animation ends, the view that is not active is hidden, so only the new
        // picture stays visible.
        firstHoldAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (firstImage == null || secondImage == null) {
                    return;
                }
                if (activeImage == 1) {
                    secondImage.setVisibility(View.GONE);
                } else {
                    firstImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Same pattern as the _3 enter listener, for picture _1, chaining into secondHoldAnim.
        secondEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (activeImage == 1) {
                    firstImage.setVisibility(View.VISIBLE);
                } else {
                    secondImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (firstImage == null || secondImage == null) {
                    return;
                }
                if (!paused) {
                    if (activeImage == 1) {
                        firstImage.clearAnimation();
                        firstImage.startAnimation(secondHoldAnim);
                    } else {
                        secondImage.clearAnimation();
                        secondImage.startAnimation(secondHoldAnim);
                    }
                } else {
                    animPending = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Hides the inactive view after _1's hold, as for _3.
        secondHoldAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (firstImage == null || secondImage == null) {
                    return;
                }
                if (activeImage == 1) {
                    secondImage.setVisibility(View.GONE);
                } else {
                    firstImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Same pattern for picture _2, chaining into thirdHoldAnim.
        thirdEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (activeImage == 1) {
                    firstImage.setVisibility(View.VISIBLE);
                } else {
                    secondImage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (firstImage == null || secondImage == null) {
                    return;
                }
                if (!paused) {
                    if (activeImage == 1) {
                        firstImage.clearAnimation();
                        firstImage.startAnimation(thirdHoldAnim);
                    } else {
                        secondImage.clearAnimation();
                        secondImage.startAnimation(thirdHoldAnim);
                    }
                } else {
                    animPending = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Hides the inactive view after _2's hold.
        thirdHoldAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (firstImage == null || secondImage == null) {
                    return;
                }
                if (activeImage == 1) {
                    secondImage.setVisibility(View.GONE);
                } else {
                    firstImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Custom views laid over the SDK page. The delegate's findViewById looks up the page's
        // buttons, while the two ImageViews are found on the inflated view.
        AuthRegisterXmlConfig authRegistry = new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_one_key_login_custom, new AbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(View view) {
                        View titleBar = findViewById(R.id.rl_one_key_title_bar);
                        // The UI config lays the page out fullscreen under the status bar. The
                        // title bar therefore grows by the status bar height and is padded down by
                        // the same amount; for example, a 24 px status bar and a 48 px toolbar
                        // give a 72 px bar.
                        int statusH = ScreenUtils.getStatusBarHeight(activity);
                        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
                        params.height = statusH + activity.getResources().getDimensionPixelSize(R.dimen.m_ToolBar_height);
                        titleBar.setPadding(0, statusH, 0, 0);
                        View backBtn = findViewById(R.id.btn_one_key_back);
                        backBtn.setOnClickListener(this::onCloseClick);
                        View hintBtn = findViewById(R.id.tv_one_key_login_hint);
                        hintBtn.setOnClickListener(this::onHintClick);
                        View otherLoginBtn = findViewById(R.id.btn_one_key_other_login);
                        otherLoginBtn.setOnClickListener(this::onOtherLoginClick);
                        // The other-login button keeps its listener in both modes; only the back
                        // and hint buttons are swapped.
                        if (hideOtherLogin) {
                            backBtn.setVisibility(View.GONE);
                            hintBtn.setVisibility(View.VISIBLE);
                        } else {
                            backBtn.setVisibility(View.VISIBLE);
                            hintBtn.setVisibility(View.GONE);
                        }
                        firstImage = (ImageView) view.findViewById(R.id.iv_one_key_image_1);
                        secondImage = (ImageView) view.findViewById(R.id.iv_one_key_image_2);
                        // Posting runs the first slideshow step through the view's message queue
                        // rather than inside onViewCreated.
                        firstImage.post(this::startAnimLoop);
                    }

                    // Opens NormalLoginActivity and closes the SDK page; a repeat tap caught by
                    // the throttle is ignored.
                    private void onOtherLoginClick(View v) {
                        if (clickGuard.isThrottledByCode(v.getId())) {
                            return;
                        }
                        NormalLoginActivity.start(activity);
                        authHelper.quitLoginPage();
                    }

                    // Guards against release having run between the post and this call.
                    private void startAnimLoop() {
                        if (firstImage != null) {
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }

                    // Routes with no user and no intent, so LoginRouter skips the guide and uses
                    // its home handling, then closes the SDK page.
                    private void onCloseClick(View v) {
                        LoginRouter.routeWithoutUser(activity);
                        authHelper.quitLoginPage();
                    }

                    private void onHintClick(View v) {
                        showDialog(v);
                    }
                }).build();

        authHelper.addAuthRegisterXmlConfig(authRegistry);

        // Hides the SDK nav bar and its switch-account link, so the custom layout's buttons are
        // the only ways off the page; the status bar is transparent and laid out fullscreen. The
        // _B offsets fall from 335 for the logo to 58 for the privacy line. The SDK's login-button
        // toast is hidden, so the carrier hints in onUiEvent are the only message this code gives
        // for an unchecked agreement.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                .setNavHidden(true)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setLightColor(false)
                .setStatusBarColor(ContextCompat.getColor(activity, R.color.m_Trans))
                .setLogoOffsetY_B(335)
                .setLogoImgPath("logo_one_key_login")
                .setLogoWidth(69)
                .setLogoHeight(69)
                .setNumFieldOffsetY_B(269)
                .setNumberSizeDp(23)
                .setNumberColor(ContextCompat.getColor(activity, R.color.white))
                .setSloganOffsetY_B(248)
                .setSloganTextColor(ContextCompat.getColor(activity, R.color.m_Font_LabelWhite))
                .setSloganTextSizeDp(12)
                .setLogBtnOffsetY_B(186)
                .setLogBtnHeight(42)
                .setLogBtnWidth(302)
                .setLogBtnMarginLeftAndRight(29)
                .setLogBtnBackgroundPath("shape_ff609d_5")
                .setLogBtnTextColor(ContextCompat.getColor(activity, R.color.white))
                .setLogBtnTextSizeDp(15)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnToastHidden(true)
                .setSwitchOffsetY_B(129)
                .setSwitchAccText("使用其他方式登录")
                .setSwitchAccTextColor(ContextCompat.getColor(activity, R.color.m_Font_BlueGray))
                .setSwitchAccTextSizeDp(13)
                .setSwitchAccHidden(true)
                .setProtocolGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setProtocolLayoutGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setPrivacyMargin(36)
                .setPrivacyOffsetY_B(58)
                .setPrivacyTextSize(12).setCheckedImgPath("login_checked")
                .setUncheckedImgPath("login_unchecked")
                .setPrivacyBefore("登录代表你已阅读并接受")
                .setAppPrivacyColor(ContextCompat.getColor(activity, R.color.m_Font_LabelWhite),
                        ContextCompat.getColor(activity, R.color.m_ReplyId))
                .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        authHelper.setAuthUIConfig(builder.create());
    }

}
