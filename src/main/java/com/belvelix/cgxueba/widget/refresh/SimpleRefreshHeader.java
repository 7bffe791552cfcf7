/*
 * A pull-to-refresh header made only of a centered frame animation, implementing RefreshHeader
 * directly rather than extending a library header. While the user drags, onMoving plays the
 * animation only while the pull percent keeps changing. onStartAnimator marks the header as
 * released and keeps the animation running during the refresh. onFinish clears that mark and stops
 * the animation. Most other callbacks are left empty.
 */
package com.belvelix.cgxueba.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.belvelix.cgxueba.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class SimpleRefreshHeader extends RelativeLayout implements RefreshHeader {
    private AnimationDrawable animationDrawable;
    /**
     * This holds the percent from the previous onMoving call. It is updated even after release, so
     * the comparison stays current.
     */
    private float lastPullPercent;
    /**
     * This is set by onStartAnimator and cleared by onFinish.
     */
    private boolean isReleased = false;

    public SimpleRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public SimpleRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * Returning 0 adds no extra delay before the layout closes the header.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        isReleased = false;
        stopAnimation();
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Once onStartAnimator has been called, pull movement no longer starts or stops the animation.
        if (!isReleased) {
            // animate only while the pull distance is still changing
            if (Math.abs(lastPullPercent - percent) > 0.009) {
                // Example: going from 0.30 to 0.32 is a difference of 0.02, which is above 0.009,
                // so the animation runs. Going from 0.320 to 0.325 is a difference of 0.005, so it
                // stops.
                startAnimation();
            } else {
                stopAnimation();
            }

        }
        // This runs outside the check, so the first move after onFinish compares against the
        // latest percent rather than an old one.
        lastPullPercent = percent;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        isReleased = true;
        startAnimation();
    }

    protected void startAnimation() {
        // The isRunning check keeps repeated onMoving calls from restarting the animation at its
        // first frame.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    protected void stopAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * 设置控件内容
     *
     * @param context context
     */
    private void initView(Context context) {
        // The image keeps the default layout params and is centered by the gravity set below. The
        // drawable must be an animation-list, or the cast throws.
        ImageView imageView = new ImageView(context);
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_loading);
        imageView.setBackground(animationDrawable);
        addView(imageView);

        setGravity(Gravity.CENTER);
        // These values are raw pixels of space above and below the animation.
        setPadding(0, 30, 0, 30);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
