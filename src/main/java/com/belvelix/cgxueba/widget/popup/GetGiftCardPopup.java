/*
 * Shows a bottom popup in which an envelope flips open to reveal a gift-card count. From there the
 * user can open the VIP page or redeem a single coupon, and a VIP success panel replaces the
 * letter once the server accepts. initView sizes the envelope from the screen width and posts
 * measureLayout, which records contentHeight and letterOffset; showCouponPopup later posts
 * playOpenAnimation through the same anchor view, so those values exist before the flip, height
 * and margin animators use them. Started animators are kept in runningAnimators and the request in
 * exchangeRequest, and the dismiss listener cancels both.
 */
package com.belvelix.cgxueba.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.CommonActions;

import app.rx.subscriber.DisposableResourceSubscriber;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.coupon.view.CouponActivity;
import com.belvelix.cgxueba.view.vip.view.VipActivityN;

import app.util.AppHelper;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util.Rotate3dAnimation;

import app.util2.AnimatorUtils;

import app.bus.AppDataManager;

import app.session.UserSession;

import event.CouponExchangeEvent;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ExchangeCouponReq;

import app.popup.BasePopup;

/**
 * 信箱弹层
 */
public class GetGiftCardPopup extends BasePopup {
    /**
     * Letter parts made visible together when the open animation starts and hidden again by
     * hideLetter after a successful exchange.
     */
    @BindView(R.id.group_letter)
    Group mGroupLetter;

    // 信中央前景
    @BindView(R.id.iv_letter_foreground)
    ImageView mIvLetterForeground;

    // 开启信后前景
    @BindView(R.id.iv_letter_foreground_open_state)
    ImageView mIvLetterForegroundOpenState;

    // 信内容
    @BindView(R.id.cl_letter_content)
    View mClLetterContent;

    // 信背景
    @BindView(R.id.iv_letter_background)
    ImageView mIvLetterBackground;

    // 信内中央
    @BindView(R.id.iv_letter_middle)
    ImageView mIvLetterMiddle;

    // 装饰
    @BindView(R.id.iv_letter_top_decoration)
    ImageView mIvLetterTopDecoration;

    // 装饰
    @BindView(R.id.iv_letter_bottom_decoration)
    ImageView mIvLetterBottomDecoration;

    // 升级vip
    @BindView(R.id.tv_letter_upgrade_vip)
    TextView mTvLetterUpgradeVip;

    // 开通vip 发送
    @BindView(R.id.tv_letter_open_vip)
    TextView mTvLetterOpenVip;

    // 除去信封外的面板
    @BindView(R.id.group_content)
    ConstraintLayout mContentGroup;

    // 关闭信
    @BindView(R.id.ib_letter_close)
    ImageButton mIvLetterClose;

    /**
     * Success panel, made visible only after an exchange succeeds; its icon and texts are set once
     * in initView.
     */
    @BindView(R.id.cl_vip_root)
    ConstraintLayout mClVipRoot;
    @BindView(R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    @BindView(R.id.tv_vip_title)
    TextView mTvVipTitle;
    @BindView(R.id.tv_vip_tip)
    TextView mTvVipTip;

    /**
     * Stays true until hideLetter runs after a successful exchange; while it is true clickClose
     * ignores taps.
     */
    private boolean letterUnopened;

    /**
     * countText and measureAnchor come from the letter content layout inflated into mContentGroup,
     * not from the bound fields.
     */
    private TextView countText;
    private View measureAnchor;
    /**
     * Envelope height in px, derived in initView from the envelope width at a 900:594 ratio.
     */
    private int letterHeight;
    /**
     * letterHeight minus the size_85_3 dimension, written by measureLayout as the starting height
     * of the letter content.
     */
    private int contentHeight;
    /**
     * Middle image height plus size_186_3 plus the anchor height, known only after layout; it is
     * handed to the height animator, and letterOffset - letterHeight is the background margin
     * target.
     */
    private int letterOffset;
    /**
     * Non-null only while the flip runs; cancelAnimations nulls it so the end listener can tell a
     * cancel from a normal finish.
     */
    private Rotate3dAnimation openAnimation;

    /**
     * Every animator started during the opening sequence, including the content fade added from a
     * callback, so cancelAnimations can stop them all.
     */
    private final List<Animator> runningAnimators;
    /**
     * The flip, the vertical squeeze and the drawable crossfade all use flipDuration (800 ms);
     * each later height, margin and fade step uses openDuration.
     */
    private final int flipDuration = 800;
    private final int openDuration = 400;

    /**
     * Current exchange subscription; disposed before a new request and on dismiss.
     */
    private DisposableResourceSubscriber exchangeRequest;
    /**
     * Assigned only by showCouponPopup after its non-empty check, so clickLetterSend can read
     * index 0.
     */
    private List<Integer> couponIds;

    /**
     * Set when a request starts and cleared in onComplete or onCancel; blocks a second request in
     * between.
     */
    private boolean exchanging;

    /**
     * runningAnimators is assigned after initView; this holds because initView only posts
     * measureLayout and starts no animator.
     */
    public GetGiftCardPopup(Context context) {
        super(context);
        letterUnopened = true;

        initView();
        registerDismissListener();
        runningAnimators = new ArrayList<>();

    }

    /**
     * Builds the request from the session check code, the user id and this coupon id, sends it
     * through RemoteApi and keeps the returned subscription in exchangeRequest.
     */
    private void exchangeCoupon(final int couponId) {
        // Drops calls made while a request is in flight; the flag is reset only by onComplete or
        // onCancel.
        if (exchanging) {
            return;
        }
        exchanging = true;
        // Disposes any earlier subscription so only the newest exchange is tracked.
        cancelExchange();
        final ExchangeCouponReq req = new ExchangeCouponReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setUserCouponId(couponId);
        // Fixed coupon type sent with every request from this popup.
        req.setCouponType(33619969);
        exchangeRequest = RemoteApi.getInstance().exchangeCoupon(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // When handleResponseCode accepts the response, the success event is broadcast
                // under coupon_exchange_success, the letter is hidden and the VIP panel takes its
                // place.
                if (CommonActions.handleResponseCode(context, response)) {
                    CouponExchangeEvent events = new CouponExchangeEvent();
                    events.setCouponId(couponId);
                    events.setSuccess(true);
                    AppDataManager.getInstance().post("coupon_exchange_success", events);
                    hideLetter();
                    mClVipRoot.setVisibility(View.VISIBLE);
                } else {
                    // A failed result code shows its message only when CommonActions.isMessageCode allows it;
                    // the letter stays open either way.
                    if (CommonActions.isMessageCode(response.getResultCode())) {
                        AppHelper.showShortToast(context, response.getData());
                    }
                }
            }

            @Override
            public void onComplete() {
                exchanging = false;
            }

            @Override
            public void onCancel() {
                exchanging = false;
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }
        }, null);
    }

    /**
     * Switches the popup from the opened letter to the success state. It marks the letter opened,
     * which lets clickClose dismiss, resets the squeeze and the background margin left by the open
     * animation, and hides the letter views and their close button.
     */
    private void hideLetter() {
        letterUnopened = false;

        mIvLetterForeground.setScaleY(1f);
        mIvLetterClose.setVisibility(View.GONE);

        mGroupLetter.setVisibility(View.GONE);
        mIvLetterForeground.setVisibility(View.GONE);
        mIvLetterBottomDecoration.setVisibility(View.GONE);
        mIvLetterTopDecoration.setVisibility(View.GONE);
        mIvLetterForegroundOpenState.setVisibility(View.GONE);

        // Returns the background's top margin, changed by the open animation, to 0.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mIvLetterBackground.getLayoutParams();
        mlp.topMargin = 0;
        mIvLetterBackground.setLayoutParams(mlp);

        final ViewGroup.LayoutParams layoutParams = mClLetterContent.getLayoutParams();
        layoutParams.height = contentHeight;
    }

    /**
     * Inflates and binds the popup, adds the letter content into mContentGroup and sizes the
     * envelope images to the screen width.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_get_gift_card, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // View.inflate with a root attaches the layout to mContentGroup and returns that root, so
        // the lookups below search the whole group.
        final View inflate = View.inflate(context, R.layout.include_letter_content, mContentGroup);

        measureAnchor = inflate.findViewById(R.id.measure_anchor);
        countText = inflate.findViewById(R.id.tv_letter_count);

        // Example: a 1080 px screen with a 90 px size_38_0 leaves 900 px of width, so letterHeight
        // is 900 * 594 / 900 = 594 px; integer division truncates any remainder.
        int displayWidth = ScreenUtils.getScreenWidth((Activity)context);
        displayWidth -= 2 * context.getResources().getDimensionPixelSize(R.dimen.size_38_0);
        letterHeight = displayWidth * 594 / 900;

        ViewGroup.LayoutParams layoutParams = mIvLetterBackground.getLayoutParams();
        layoutParams.height = letterHeight;
        layoutParams.width = displayWidth;
        mIvLetterBackground.setLayoutParams(layoutParams);

        layoutParams = mIvLetterMiddle.getLayoutParams();
        layoutParams.width = displayWidth;
        mIvLetterMiddle.setLayoutParams(layoutParams);

        layoutParams = mIvLetterForeground.getLayoutParams();
        layoutParams.width = displayWidth;
        mIvLetterForeground.setLayoutParams(layoutParams);

        layoutParams = mIvLetterForegroundOpenState.getLayoutParams();
        layoutParams.width = displayWidth;
        mIvLetterForegroundOpenState.setLayoutParams(layoutParams);

        // The anchor and middle image heights are only known after layout, so measuring is posted
        // rather than done here.
        measureAnchor.post(() -> {
            measureLayout();
        });

        mIvVipIcon.setImageResource(R.drawable.coupon_success_vip);
        mTvVipTitle.setText(R.string.getting_gift_card_content);
        mTvVipTip.setText(R.string.Attention);
    }

    /**
     * Reads the laid-out heights and stores contentHeight and letterOffset for the open animation.
     * It then hides mContentGroup so that group can be faded in later, which means it must run
     * before playOpenAnimation.
     */
    private void measureLayout() {
        final int anchorHeight = measureAnchor.getHeight();
        // Example: letterHeight 594 and a 256 px size_85_3 give contentHeight 338.
        contentHeight = letterHeight - context.getResources().getDimensionPixelSize(R.dimen.size_85_3);
        final ViewGroup.LayoutParams layoutParams = mClLetterContent.getLayoutParams();
        layoutParams.height = contentHeight;
        mClLetterContent.setLayoutParams(layoutParams);

        letterOffset = mIvLetterMiddle.getHeight()
                + context.getResources().getDimensionPixelSize(R.dimen.size_186_3)
                + anchorHeight;
        mContentGroup.setVisibility(View.GONE);
    }

    /**
     * Flips the envelope front 180 degrees while squeezing it and crossfading its drawable. A
     * normal end of the flip shows the opened front and starts the height and margin animators.
     * When the height animator ends, the buttons and decorations appear and the content panel
     * fades in.
     */
    private void playOpenAnimation() {
        mGroupLetter.setVisibility(View.VISIBLE);
        mIvLetterForeground.setVisibility(View.VISIBLE);

        openAnimation = new Rotate3dAnimation();
        openAnimation.setPivotXType((byte) 0);
        openAnimation.setAnimDuration(flipDuration);
        openAnimation.setFillAfter(true);
        openAnimation.setPivotOffsetX(100);
        openAnimation.setEndDegrees(180);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // cancelAnimations nulls openAnimation before clearing it, so an end callback that
                // follows a cancel stops here and starts no follow-up animators.
                if (openAnimation == null) {
                    // 取消了需要
                    return;
                }
                openAnimation = null;
                // Drops the fill-after transform before the front is hidden and replaced by the
                // open-state image.
                mIvLetterForeground.clearAnimation();
                mIvLetterForeground.setVisibility(View.GONE);
                mIvLetterForegroundOpenState.setVisibility(View.VISIBLE);

                final ValueAnimator heightAnimator = AnimatorUtils.animateHeight(mClLetterContent, openDuration, new AnimatorUtils.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mIvLetterClose.setVisibility(View.VISIBLE);
                        mTvLetterUpgradeVip.setVisibility(View.VISIBLE);
                        mTvLetterOpenVip.setVisibility(View.VISIBLE);

                        mIvLetterBottomDecoration.setVisibility(View.VISIBLE);
                        mIvLetterTopDecoration.setVisibility(View.VISIBLE);
                        mContentGroup.setVisibility(View.VISIBLE);
                        // Content panel fades with alpha values 0 to 1 and Y values 150 to 0.
                        final AnimatorSet animatorSet = AnimatorUtils.animateAlphaAndSlideY(mContentGroup, null, openDuration,
                                0f, 1f, 150f, 0f);
                        // Added from inside a callback, which is why cancelAnimations loops until
                        // the list stays empty.
                        runningAnimators.add(animatorSet);
                    }
                }, contentHeight, letterOffset);

                runningAnimators.add(heightAnimator);
                // Background top margin goes from 0 to letterOffset - letterHeight; for example
                // letterOffset 500 and letterHeight 594 end at -94.
                final ValueAnimator marginAnimator = AnimatorUtils.animateTopMargin(mIvLetterBackground, openDuration, null, 0, letterOffset - letterHeight);
                runningAnimators.add(marginAnimator);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvLetterForeground.startAnimation(openAnimation);

        // Runs alongside the flip for the same duration, scaling Y from 1 to 0.4 and back to 1.
        final ObjectAnimator scaleAnimator = AnimatorUtils.scaleYFromTop(mIvLetterForeground, flipDuration, 1f,0.4f,1f);

        runningAnimators.add(scaleAnimator);

        // The crossfade runs only when the front's drawable is a TransitionDrawable; any other
        // drawable is left unchanged.
        final Drawable drawable = mIvLetterForeground.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            ((TransitionDrawable) drawable).startTransition(flipDuration);
        }
    }

    /**
     * Run on every dismiss; stops the opening sequence and any pending exchange.
     */
    private void onDismissCleanup() {
        cancelAnimations();
        cancelExchange();
    }

    public void cancelAnimations() {
        // Nulling first makes the flip's end listener return early if clearAnimation triggers it.
        if (openAnimation != null) {
            openAnimation = null;
            mIvLetterForeground.clearAnimation();
        }
        // Copies and clears before cancelling because a cancel can run an end callback that adds
        // to runningAnimators; the loop repeats until no new entries appear.
        while (runningAnimators.size() > 0) {
            final List<Animator> animators = new ArrayList<>(runningAnimators);
            runningAnimators.clear();
            for (Animator runningAnimator : animators) {
                if (runningAnimator.isRunning()) {
                    runningAnimator.cancel();
                }
            }
        }
    }

    /**
     * Shows the popup at the bottom of view's window for the given coupon ids and starts the
     * opening sequence; a fast repeat call or an empty list does nothing.
     */
    public void showCouponPopup(View view, List<Integer> couponIds) {
        if (helper.isFastClick("show")
                || ListUtils.isEmpty(couponIds)) {
            return;
        }
        // The count text takes the number of ids, for example 3 for three coupons.
        countText.setText(context.getString(R.string.getting_gift_card, couponIds.size()));

        // Foreground and both letter buttons start hidden; playOpenAnimation and its callbacks
        // show them in turn.
        mIvLetterForeground.setVisibility(View.GONE);

        mTvLetterUpgradeVip.setVisibility(View.GONE);
        mTvLetterOpenVip.setVisibility(View.GONE);
        this.couponIds = couponIds;
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Posted through measureAnchor, the view initView used for measureLayout, so it queues
        // after that measurement.
        scheduleOpenAnimation();
    }

    /**
     * Outer close button; taps do nothing until a successful exchange has cleared letterUnopened.
     */
    @OnClick(R.id.ib_popup_close)
    public void clickClose() {
        // Uses the same fast-click key as clickCloseLetter.
        if (helper.isFastClick("clickClose")) {
            return;
        }
        if (letterUnopened) {
            return;
        }

        dismiss();
    }

    /**
     * Letter close button, shown only after the opening sequence finishes; dismisses without
     * checking letterUnopened.
     */
    @OnClick(R.id.ib_letter_close)
    public void clickCloseLetter() {
        if (helper.isFastClick("clickClose")) {
            return;
        }

        dismiss();
    }

    /**
     * Opens the VIP page and leaves the popup showing.
     */
    @OnClick(R.id.tv_letter_upgrade_vip)
    public void clickLetterPreStep() {
        if (helper.isFastClick("clickLetterPreStep")) {
            return;
        }

        VipActivityN.launch(context);
    }

    @OnClick(R.id.tv_letter_open_vip)
    public void clickLetterSend() {
        if (helper.isFastClick("clickLetterSend")) {
            return;
        }

        // With several coupons the user is sent to the coupon list; with exactly one it is
        // redeemed here.
        if (couponIds.size() > 1) {
            CouponActivity.start(context);
        } else {
            exchangeCoupon(couponIds.get(0));
        }
    }

    /**
     * Confirm button on the success panel; it uses the same fast-click key as clickLetterSend.
     */
    @OnClick(R.id.btn_get_gift_card_sure)
    public void clickVipSure() {
        if (helper.isFastClick("clickLetterSend")) {
            return;
        }

        dismiss();
    }

    /**
     * Does nothing when no request exists or the current one is already disposed.
     */
    public void cancelExchange() {
        if (exchangeRequest != null && !exchangeRequest.isDisposed()) {
            exchangeRequest.dispose();
        }
    }

    private void scheduleOpenAnimation() {
        measureAnchor.post(this::playOpenAnimation);
    }

    /**
     * Ties cleanup to every path that dismisses the popup.
     */
    private void registerDismissListener() {
        setOnDismissListener(this::onDismissCleanup);
    }
}
