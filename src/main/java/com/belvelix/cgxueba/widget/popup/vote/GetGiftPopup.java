/*
 * Shows a reward notice for either a coin amount or a named item, over a background view that
 * turns slowly and without end while the popup is shown. A caller fills in the tip, icon and count
 * through showCoinReward or showItemReward, and both finish in showAtBottom, which restarts the
 * turning. dismiss stops it again. The receive button closes the popup unless a throttle keyed on
 * "receive" holds it back. ButterKnife binds the views in the constructor, so they exist before
 * any show call.
 */
package com.belvelix.cgxueba.widget.popup.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.popup.BasePopup;

import app.util.ActionThrottle;

/**
 * 描述：获取奖励
 */
public class GetGiftPopup extends BasePopup {

    /**
     * Per-popup throttle checked by receive(), so taps that come too close together are ignored
     * instead of dismissing twice.
     */
    private final ActionThrottle votePopupHolder = new ActionThrottle();

    @BindView(R.id.tv_get_gift_title)
    TextView mTvGetGiftTitle;
    @BindView(R.id.tv_get_gift_tip)
    TextView mTvGetGiftTip;
    @BindView(R.id.iv_get_gift_icon)
    ImageView mIvGetGiftIcon;
    @BindView(R.id.tv_get_gift_count)
    TextView mTvGetGiftCount;
    @BindView(R.id.git_bg_view)
    View mGitBgView;

    /**
     * Holds the last animation built by createRotateAnimation. Later shows reuse it instead of
     * building a new one.
     */
    private RotateAnimation rotateAnimation;


    public GetGiftPopup(Context context) {
        super(context);
        initView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        View contentView = View.inflate(context, R.layout.popup_get_gift, null);
        setContentView(contentView);

        ButterKnife.bind(this,contentView);
        // The turning starts as soon as the view is built. Every later show starts it again from
        // the stored animation.
        mGitBgView.startAnimation(createRotateAnimation());


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the animation once the window has closed, so the hidden background view does not
        // keep turning.
        mGitBgView.clearAnimation();
    }


    @Override
    public void showAtBottom(View anchorView) {
        super.showAtBottom(anchorView);

        // createRotateAnimation has already run in initView, so this branch normally reuses the
        // stored animation.
        if (null != rotateAnimation){
            mGitBgView.startAnimation(rotateAnimation);
        }else {
            mGitBgView.startAnimation(createRotateAnimation());
        }
    }

    /**
     * 创建旋转动画
     */
    public RotateAnimation createRotateAnimation() {
         // The pivot is the view's own centre (0.5 of its width and height), so the view turns in
         // place. The turn goes from 0 to 360 degrees.
         rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // Each full turn takes 10000 ms at a constant speed and repeats without end, so the
        // turning only stops through clearAnimation.
        rotateAnimation.setDuration(10000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.INFINITE);

        return rotateAnimation;
    }



    @SuppressLint("DefaultLocale")
    public void showCoinReward(View anchorView, int coin) {
        // The coin amount fills both the formatted tip and the count line; a coin value of 50
        // shows "x 50".
        mTvGetGiftTip.setText(context.getString(R.string.gift_coins,coin));
        mIvGetGiftIcon.setImageResource(R.drawable.ic_gift_coin);
        mTvGetGiftCount.setVisibility(View.VISIBLE);
        mTvGetGiftCount.setText(String.format("x %d", coin));
        showAtBottom(anchorView);
    }

    public void showItemReward(View anchorView, String itemName) {
        mTvGetGiftTip.setText(context.getString(R.string.gift_item_tips,itemName));
        mIvGetGiftIcon.setImageResource(R.drawable.img_get_gift);
        // Item rewards have no count, so the count line is hidden here, and showCoinReward makes
        // it visible again.
        mTvGetGiftCount.setVisibility(View.GONE);
        showAtBottom(anchorView);
    }
    @OnClick(R.id.tv_get_gift_receive)
    public void receive() {
        if (votePopupHolder.isThrottledByKey("receive")) {
            return;
        }
        dismiss();
    }
}
