/*
 * Runs a bottom popup where the signed-in user gives one of their coupons to another user, found
 * by mobile number, and then plays a letter-closing animation before it dismisses. One layout
 * holds two steps. The input step has the phone field, the found-user card and a cancel/return
 * button; the letter step is entered through clickNext once targetUser holds a nonzero id.
 * showWithCoupon must run first, because clickNext and sendGiftCard read coupon without a null
 * check. Lookups and sends are kept in queryCall and sendCall so they can be disposed. Animations
 * go into animators so that resetPopup, which runs on dismiss, can cancel them before restoring
 * the views.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.common.CommonActions;

import app.rx.subscriber.DisposableResourceSubscriber;

import app.util.AppHelper;
import app.util.Rotate3dAnimation;
import util.ScreenUtils;

import app.image.ImageLoader;

import app.session.UserSession;

import app.bus.AppDataManager;

import app.util2.AnimatorUtils;

import app.popup.BasePopup;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetUserInfoBriefReq;
import net.evmedor.retrofit.bean.req.PresentUserCouponToUserReq;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.UserBriefForApp;

/**
 * The constructor context must be an Activity, because initView and queryUser cast it to Activity
 * for the screen width and keyboard calls.
 */
public class SendGiftCardPopup extends BasePopup {

    /**
     * Panel for the input step, also stored in the inherited container field. It is hidden during
     * the letter step, and clickClose picks animated or plain dismissal from its visibility.
     */
    @BindView(R.id.cl_gravity_container)
    ConstraintLayout mContainView;

    @BindView(R.id.gl_input_group)
    Group mGroupInput;
    @BindView(R.id.cl_letter_group)
    Group mGroupLetter;
    @BindView(R.id.cl_main_content)
    ConstraintLayout mContentGroup;

    @BindView(R.id.tv_popup_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_input_tip)
    TextView mTvInputTip;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.et_input_phone)
    EditText mEtPhone;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.tv_label_name)
    TextView mTvUserName;
    @BindView(R.id.tv_label_phone)
    TextView mTvUserPhone;
    @BindView(R.id.iv_avatar_img)
    ImageView mIvUserImg;

    @BindView(R.id.tv_letter_previous_step)
    TextView mTvLetterPreStep;
    @BindView(R.id.tv_letter_send_confirm)
    TextView mTvLetterSend;

    @BindView(R.id.cl_gift_card_root)
    ConstraintLayout mClGiftCardRoot;
    @BindView(R.id.cl_letter_content)
    View mClLetterContent;
    @BindView(R.id.iv_letter_foreground)
    ImageView mIvLetterForeground;
    @BindView(R.id.iv_letter_middle)
    ImageView mIvLetterMiddle;
    @BindView(R.id.iv_letter_foreground_open_state)
    ImageView mIvLetterForegroundOpenState;
    @BindView(R.id.iv_letter_background)
    ImageView mIvLetterBackground;
    @BindView(R.id.iv_letter_bottom_iv_letter)
    ImageView mIvLetterBottomDecoration;
    @BindView(R.id.iv_letter_top_iv_letter)
    ImageView mIvLetterTopDecoration;

    /**
     * 卡内容
     */
    private View contentView;
    /**
     * Text and image views inside the inflated card content; clickNext fills them from coupon and
     * targetUser.
     */
    private TextView couponNameView;
    private TextView couponRemarkView;
    private ImageView couponImageView;
    private TextView recipientTextView;

    private final RemoteApi api;
    /**
     * Pending user lookup. It is disposed before a new lookup and on dismiss, and set back to null
     * by the callback's onFinish.
     */
    private DisposableResourceSubscriber queryCall;
    /**
     * Pending coupon transfer, disposed before a new send and when the user steps back from the
     * letter.
     */
    private DisposableResourceSubscriber sendCall;
    /**
     * Animators started by playOpenAnimation, so cancelAnimations can stop the running ones and
     * empty the list.
     */
    private final List<Animator> animators;

    /**
     * Coupon being given, set by showWithCoupon and read by clickNext and sendGiftCard.
     */
    private CouponListOfOrdinaryUsers coupon;
    /**
     * Null while no user is chosen. After a lookup that finds nobody it can hold an object with id
     * 0, which clickNext still treats as no user.
     */
    private UserBriefForApp targetUser;
    private boolean sending;

    /**
     * 折叠动画
     */
    private Rotate3dAnimation foldAnimation;

    /**
     * 信的内容总高度
     */
    private int letterContentHeight;
    /**
     * 信的背景高度
     */
    private int letterBackgroundHeight;
    /**
     * 信折叠后的高度差
     */
    private int letterFoldOffset;
    /**
     * 信是否处于展示状态
     */
    private boolean letterShown;

    /**
     * Duration of the 3D rotation; the foreground Y scale and drawable transition use the same 800
     * ms, so all three end together.
     */
    private final int foldDuration = 800;
    private final int moveDuration = 400;

    /**
     * Creates the popup and sets up its content view.
     *
     * @param context the context to create the popup
     */
    public SendGiftCardPopup(Context context) {
        // initView reads the inherited context field and binds views, so it runs after super and
        // before bindListeners attaches listeners to those views.
        super(context);
        initView();
        bindListeners();
        api = RemoteApi.getInstance();
        animators = new ArrayList<>();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; setContentView then makes it the popup's content.
        View contentView = layoutInflater.inflate(R.layout.popup_gift_card_simple, null);

        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // Fills the inherited overlay and container fields with views from this layout.
        overlay = contentView.findViewById(R.id.view_overlay);
        container = mContainView;

        addBottomMargin(mTvCancel);

        // 卡片内容
        View cardContent = View.inflate(context, R.layout.item_gift_card_content_simple, mContentGroup);
        this.contentView = cardContent.findViewById(R.id.view_card_bg);
        couponNameView = cardContent.findViewById(R.id.tv_name);
        couponRemarkView = cardContent.findViewById(R.id.tv_remark);
        couponImageView = cardContent.findViewById(R.id.iv_image);
        recipientTextView = cardContent.findViewById(R.id.tv_send_to_friend);

        mTvLetterPreStep.setText(R.string.gift_card_input_again);
        mTvLetterSend.setText(R.string.gift_card_confirm_send);

        // The letter is as wide as the screen minus the safe margin on both sides.
        int letterBackgroundWidth = ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.card_safe_margin) * 2;
        // The multiplication comes before the division so integer math keeps the 900:594 ratio; a
        // 1000 px wide letter gets 1000 * 594 / 900 = 660 px of height.
        letterBackgroundHeight = letterBackgroundWidth * 594 / 900;
        ViewGroup.LayoutParams backgroundLayoutParams = mIvLetterBackground.getLayoutParams();
        backgroundLayoutParams.height = letterBackgroundHeight;
        backgroundLayoutParams.width = letterBackgroundWidth;
        mIvLetterBackground.setLayoutParams(backgroundLayoutParams);

        // The middle and both foreground layers get the same width as the background, so the
        // letter layers line up.
        ViewGroup.LayoutParams middleLayoutParams = mIvLetterMiddle.getLayoutParams();
        middleLayoutParams.width = letterBackgroundWidth;
        mIvLetterMiddle.setLayoutParams(middleLayoutParams);

        ViewGroup.LayoutParams foregroundLayoutParams = mIvLetterForeground.getLayoutParams();
        foregroundLayoutParams.width = letterBackgroundWidth;
        mIvLetterForeground.setLayoutParams(foregroundLayoutParams);

        ViewGroup.LayoutParams foregroundStateLayoutParams = mIvLetterForegroundOpenState.getLayoutParams();
        foregroundStateLayoutParams.width = letterBackgroundWidth;
        mIvLetterForegroundOpenState.setLayoutParams(foregroundStateLayoutParams);

        // Views have no height before layout, so the measurement in onLayoutReady is posted until
        // the card content has been laid out.
        this.contentView.post(this::onLayoutReady);

        // The cast requires this drawable to be a TransitionDrawable; playOpenAnimation later
        // starts its transition on the foreground.
        TransitionDrawable transitionDrawable = (TransitionDrawable) context.getResources().getDrawable(R.drawable.anim_letter_opening_foldong);
        mIvLetterForeground.setImageDrawable(transitionDrawable);
    }

    /**
     * letterContentHeight is the middle image height plus a small margin plus the card height. For
     * example, 200 + 20 + 500 = 720 px, and with a 660 px background the background's top margin
     * becomes 60 px. letterFoldOffset is the background height minus the fold margin, and the
     * content area shrinks to that height when the letter closes.
     */
    private void onLayoutReady() {
        int contentHeight = contentView.getHeight();
        letterFoldOffset = letterBackgroundHeight - context.getResources().getDimensionPixelSize(R.dimen.letter_fold_margin);
        letterContentHeight = mIvLetterMiddle.getHeight() + context.getResources().getDimensionPixelSize(R.dimen.main_margin_small) + contentHeight;
        ViewGroup.LayoutParams layoutParams = mClLetterContent.getLayoutParams();
        layoutParams.height = letterContentHeight;
        mClLetterContent.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams backgroundLayoutParams = (ViewGroup.MarginLayoutParams) mIvLetterBackground.getLayoutParams();
        backgroundLayoutParams.topMargin = letterContentHeight - letterBackgroundHeight;
        mIvLetterBackground.setLayoutParams(backgroundLayoutParams);
    }

    /**
     * Registers resetPopup as the dismiss listener, so the next show starts again at the input
     * step.
     */
    private void bindListeners() {
        // phone edit
        mEtPhone.setOnFocusChangeListener(this::onPhoneFocusChange);
        mEtPhone.setOnEditorActionListener(this::onPhoneEditorAction);

        setOnDismissListener(this::resetPopup);
    }

    /**
     * 重置信
     */
    private void resetLetterLayout() {
        // Undoes what clickNext and playOpenAnimation change: visibilities, the card root scale
        // that the closing step shrinks, the foreground Y scale, the background top margin that
        // animates to 0, and the content height that animates to letterFoldOffset. targetUser is
        // left as is, so the found user stays on screen.
        mContainView.setVisibility(View.VISIBLE);
        letterShown = false;
        mClGiftCardRoot.setScaleX(1);
        mClGiftCardRoot.setScaleY(1);

        mIvLetterForeground.setScaleY(1);

        mGroupLetter.setVisibility(View.GONE);
        mTvLetterPreStep.setVisibility(View.GONE);
        mTvLetterSend.setVisibility(View.GONE);
        mIvLetterForeground.setVisibility(View.GONE);
        mIvLetterForegroundOpenState.setVisibility(View.GONE);
        mIvLetterBottomDecoration.setVisibility(View.GONE);
        mIvLetterTopDecoration.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams backgroundLayoutParams = (ViewGroup.MarginLayoutParams) mIvLetterBackground.getLayoutParams();
        backgroundLayoutParams.topMargin = letterContentHeight - letterBackgroundHeight;
        mIvLetterBackground.setLayoutParams(backgroundLayoutParams);

        mClLetterContent.getLayoutParams().height = letterContentHeight;
    }

    /**
     * 重置pop
     */
    private void resetPopup() {
        // The lookup is disposed first so a late response cannot fill the views after the popup
        // has closed.
        if (queryCall != null && !queryCall.isDisposed()) {
            queryCall.dispose();
        }
        queryCall = null;

        // Animations are cancelled before the views are reset, so no animation callback acts on
        // the reset layout.
        cancelAnimations();

        targetUser = null;

        mTvCancel.setText(R.string.button_cancel);
        mGroupInput.setVisibility(View.VISIBLE);
        mRlUserInfo.setVisibility(View.GONE);

        mEtPhone.setText("");
        ImageLoader.loadRoundedUrl(context, mIvUserImg, "");
        mEtPhone.setTextColor(ContextCompat.getColor(context, R.color.color_333333));

        mTvInputTip.setTextColor(ContextCompat.getColor(context, R.color.color_A3A3A3));
        mTvInputTip.setText(R.string.vip_send_gift_input_tip);
        mTvIntroduction.setText(R.string.vip_gift_card_none_content);
        resetLetterLayout();
    }

    /**
     * 展示赠卡弹出框提示
     */
    public void showWithCoupon(View anchor, CouponListOfOrdinaryUsers coupon) {
        // Repeated taps within the fast-click window are ignored, and so is a null coupon, since
        // the later steps read its fields.
        if (helper.isFastClick("show") || coupon == null) {
            return;
        }
        this.coupon = coupon;
        showAtBottom(anchor);
    }

    /**
     * This button reads Cancel at the input step and Return once a user is found. Return clears
     * targetUser and shows the phone field again, and the typed number is kept.
     */
    @OnClick(R.id.tv_popup_cancel)
    public void clickCancel() {
        if (helper.isFastClick("clickCancel")) {
            return;
        }
        if (targetUser == null) {
            dismiss();
        } else {
            // 返回按钮
            mTvCancel.setText(R.string.button_cancel);

            mGroupInput.setVisibility(View.VISIBLE);
            mRlUserInfo.setVisibility(View.GONE);
            mTvIntroduction.setText(R.string.vip_gift_card_none_content);
            targetUser = null;
        }
    }

    /**
     * Ignored while the letter is shown, so the overlay cannot close the popup during a send or
     * the closing animation.
     */
    @OnClick({R.id.view_overlay, R.id.iv_close_tip})
    public void clickClose() {
        if (helper.isFastClick("clickClose") || letterShown) {
            return;
        }
        if (mContainView.getVisibility() == View.VISIBLE) {
            dismissWithAnimation();
        } else {
            dismiss();
        }
    }

    /**
     * With no valid user, this button runs the phone lookup; otherwise it fills the card and
     * switches to the letter step.
     */
    @OnClick(R.id.tv_label_introduction)
    public void clickNext() {
        if (helper.isFastClick("clickNext")) {
            return;
        }

        // 先判断是否有选中的用户
        if (targetUser == null || targetUser.getUserId() == 0) {
            confirmPhone();
        } else {
            // 信
            letterShown = true;
            couponNameView.setText(coupon.getCouponName());
            couponRemarkView.setText(coupon.getRemark());

            recipientTextView.setText(context.getString(R.string.vip_gift_card_for_who, targetUser.getNickname()));

            // 显示图片圆角
            ImageLoader.loadRoundedUrlByte(context, couponImageView, coupon.getImageUrl(), (byte) 0, 12);

            // The letter starts in its open state: the open-state foreground is visible, and the
            // folding foreground stays hidden until playOpenAnimation swaps them.
            mContainView.setVisibility(View.GONE);
            mGroupLetter.setVisibility(View.VISIBLE);

            mContentGroup.setVisibility(View.VISIBLE);
            mIvLetterForeground.setVisibility(View.GONE);
            mIvLetterForegroundOpenState.setVisibility(View.VISIBLE);
            mIvLetterBottomDecoration.setVisibility(View.VISIBLE);
            mIvLetterTopDecoration.setVisibility(View.VISIBLE);
            mTvLetterPreStep.setVisibility(View.VISIBLE);
            mTvLetterSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dropping the pending send and clearing sending lets a later send start at once;
     * resetLetterLayout then returns to the input step.
     */
    @OnClick(R.id.tv_letter_previous_step)
    public void clickLetterPreStep() {
        if (helper.isFastClick("clickLetterPreStep")) {
            return;
        }
        if (sendCall != null && !sendCall.isDisposed()) {
            sendCall.dispose();
        }
        sendCall = null;
        sending = false;

        resetLetterLayout();
    }

    @OnClick(R.id.tv_letter_send_confirm)
    public void clickLetterSend() {
        if (helper.isFastClick("clickLetterSend")) {
            return;
        }

        // 信
        sendGiftCard();
    }

    /**
     * The keyboard's search action runs the lookup, and returning true consumes it so the default
     * handling does not run.
     */
    private boolean onPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            confirmPhone();
            return true;
        }
        return false;
    }

    /**
     * Restores the normal colours and hint that queryUser turns red. Because queryUser clears
     * focus, tapping the field again removes the error styling.
     */
    private void onPhoneFocusChange(View v, boolean focused) {
        if (focused) {
            mEtPhone.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            mTvInputTip.setTextColor(ContextCompat.getColor(context, R.color.color_A3A3A3));
            mTvInputTip.setText(R.string.vip_send_gift_input_tip);
        }
    }

    /**
     * Trimming means input made only of spaces counts as empty and shows the toast instead of a
     * lookup.
     */
    private void confirmPhone() {
        String phone = mEtPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            queryUser(phone);
        } else {
            AppHelper.showShortToast(context, context.getString(R.string.toast_input_phone_empty));
        }
    }

    private void queryUser(String mobileNo) {
        AppHelper.hideKeyboardForView((Activity) context, mEtPhone);

        mEtPhone.clearFocus();

        // Only the latest lookup may update the views. onFinish clears the reference when a call
        // finishes.
        if (queryCall != null && !queryCall.isDisposed()) {
            queryCall.dispose();
        }

        // The user's own number is rejected locally with no request; any earlier lookup has
        // already been disposed above.
        if (mobileNo.equals(UserSession.getInstance().getUser().getMobileNo())) {
            mEtPhone.setTextColor(ContextCompat.getColor(context, R.color.color_E12C48));
            mTvInputTip.setTextColor(ContextCompat.getColor(context, R.color.color_E12C48));

            mTvInputTip.setText(R.string.vip_gift_card_send_myself_toast);
            return;
        }

        // The request carries the session check code, the entered number and the caller's own user
        // id.
        GetUserInfoBriefReq req = new GetUserInfoBriefReq(UserSession.getInstance().getCheckCode());
        req.setMobileNo(mobileNo);
        req.setUserId(UserSession.getInstance().getUserId());

        queryCall = api.getUserInfoBrief(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // targetUser is set even when nobody is found; the id 0 it then holds keeps
                    // clickNext in lookup mode.
                    targetUser = JsonUtils.parseObject(response.getData(), UserBriefForApp.class);
                    if (targetUser == null || targetUser.getUserId() == 0) {
                        mEtPhone.setTextColor(ContextCompat.getColor(context, R.color.color_E12C48));
                        mTvInputTip.setTextColor(ContextCompat.getColor(context, R.color.color_E12C48));

                        mTvInputTip.setText(R.string.vip_gift_card_none_user);
                    } else {

                        // Switches the input step to show the found user, and relabels the cancel
                        // button as Return so clickCancel steps back instead of dismissing.
                        mTvCancel.setText(R.string._return);
                        mGroupInput.setVisibility(View.GONE);
                        mRlUserInfo.setVisibility(View.VISIBLE);

                        ImageLoader.loadRoundedUrl(context, mIvUserImg, targetUser.getHeadImageUrl());
                        mTvUserName.setText(targetUser.getNickname());
                        mTvUserPhone.setText(targetUser.getMobileNo());

                        mTvIntroduction.setText(R.string.vip_gift_card_preview);

                        AppHelper.hideKeyboardForView((Activity) context, mEtPhone);
                    }
                } else {
                    // A rejected response code marks the number and tip red, and targetUser keeps
                    // its earlier value.
                    mEtPhone.setTextColor(ContextCompat.getColor(context, R.color.color_E12C48));
                    mTvInputTip.setTextColor(ContextCompat.getColor(context, R.color.color_E12C48));
                    mTvInputTip.setText(R.string.vip_gift_card_query_user_failed);
                }
            }

            @Override
            public void onFailure(String message) {
                // A network failure only reports the error and leaves the views unchanged.
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onFinish() {
                queryCall = null;
            }
        }, null);
    }

    /**
     * Reads targetUser and coupon without checks, relying on clickNext having entered the letter
     * step only with both set.
     */
    private void sendGiftCard() {
        // Blocks a second send while one is in flight. onFinish or onComplete clears the flag.
        if (sending) {
            return;
        }
        sending = true;

        if (sendCall != null && !sendCall.isDisposed()) {
            sendCall.dispose();
        }

        PresentUserCouponToUserReq req = new PresentUserCouponToUserReq(UserSession.getInstance().getCheckCode());
        req.setReciveUserId(targetUser.getUserId());
        req.setUserCouponId(coupon.getUserCouponId());
        req.setUserId(UserSession.getInstance().getUserId());

        sendCall = api.presentUserCouponToUser(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // Broadcasts the given coupon's id under the success key before the closing
                    // animation starts.
                    AppDataManager.getInstance().post("vip_send_gift_card_success", coupon.getUserCouponId());
                    playOpenAnimation();
                } else {
                    // When handleResponseCode rejects the response, its data is shown as the toast
                    // text.
                    AppHelper.showShortToast(context, response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onFinish() {
                // sending is cleared on both onFinish and onComplete, so either end of the call
                // re-enables sending.
                sending = false;
            }

            @Override
            public void onComplete() {
                sending = false;
            }
        }, null);

    }

    /**
     * 开始打开信纸的动画
     */
    private void playOpenAnimation() {

        // Hides the decorations and both buttons first, so nothing can be tapped while the letter
        // closes.
        mIvLetterBottomDecoration.setVisibility(View.GONE);
        mIvLetterTopDecoration.setVisibility(View.GONE);
        mTvLetterPreStep.setVisibility(View.GONE);
        mTvLetterSend.setVisibility(View.GONE);

        // Animates the content area between letterContentHeight and letterFoldOffset over 400 ms;
        // the background margin animation below runs alongside it for the same time.
        ValueAnimator valueAnimator = AnimatorUtils.animateHeight(mClLetterContent, 400, new AnimatorUtils.AnimationCallback() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the content has shrunk, the folding foreground replaces the open-state
                // image so the rotation plays on it.
                mIvLetterForeground.setVisibility(View.VISIBLE);
                mIvLetterForegroundOpenState.setVisibility(View.GONE);
                // A 3D rotation from 180 to -180 degrees over foldDuration; fill-after keeps the
                // foreground in its final pose.
                foldAnimation = new Rotate3dAnimation();
                foldAnimation.setPivotXType((byte) 0);
                foldAnimation.setAnimDuration(foldDuration);
                foldAnimation.setFillAfter(true);
                foldAnimation.setPivotOffsetX(100);
                foldAnimation.setStartDegrees(180);
                foldAnimation.setEndDegrees(-180);
                foldAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // cancelAnimations sets this field to null, so an end callback that still
                        // arrives after a cancel stops here and does not start the scale-out.
                        if (foldAnimation == null) {
                            return;
                        }
                        foldAnimation = null;
                        // Scales the whole card root out over 400 ms, then dismisses, which runs
                        // resetPopup, and reports success.
                        AnimatorSet set = AnimatorUtils.scaleXY(mClGiftCardRoot,
                                new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        dismiss();
                                        // 弹出发送成功
                                        AppHelper.showShortToast(context, "发送成功");
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                }, 400, 1, 0);
                        animators.add(set);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mIvLetterForeground.startAnimation(foldAnimation);

                // Runs alongside the rotation: the foreground's Y scale dips to 0.4 and back while
                // its drawable transitions, each over 800 ms.
                ObjectAnimator objectAnimator = AnimatorUtils.scaleYFromTop(mIvLetterForeground, 800, 1f, 0.4f, 1f);
                animators.add(objectAnimator);
                Drawable drawable = mIvLetterForeground.getDrawable();
                if (drawable instanceof TransitionDrawable) {
                    ((TransitionDrawable) drawable).startTransition(800);
                }
            }
        }, letterContentHeight, letterFoldOffset);
        animators.add(valueAnimator);

        // Moves the background's top margin from its resting offset to 0 while the content height
        // shrinks.
        ValueAnimator animator = AnimatorUtils.animateTopMargin(mIvLetterBackground, 400, null, letterContentHeight - letterBackgroundHeight, 0);
        animators.add(animator);
    }

    /**
     * 取消所有动画
     */
    private void cancelAnimations() {

        // Clearing the view's animation stops the rotation; setting the field to null also makes
        // its end callback return early.
        if (foldAnimation != null) {
            mIvLetterForeground.clearAnimation();
            foldAnimation = null;

        }

        if (animators.size() > 0) {
            for (Animator animator : animators) {
                // Listeners are removed before cancel because Animator.cancel() still calls
                // onAnimationEnd, which would otherwise start the next stage or dismiss again.
                if (animator.isRunning()) {
                    animator.removeAllListeners();
                    animator.cancel();
                }
            }
            // Finished animators are dropped along with the cancelled ones, so the list only holds
            // the current run.
            animators.clear();
        }
    }
}
