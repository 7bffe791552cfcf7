/*
 * Changes the library's classic load-more footer so that it shows a centered frame animation while
 * loading. onStateChanged switches between the animation and the title text. Pull, release and
 * loading show the image and start the animation once, None stops it, and Refreshing shows text
 * instead. The isLoading flag stops the setup from repeating across consecutive loading states,
 * and it is cleared by onFinish and by None. setNoMoreData brings the text back, and while
 * mNoMoreData is set, state changes are ignored.
 */
package com.belvelix.cgxueba.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.belvelix.cgxueba.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CustomClassicsFooter extends ClassicsFooter {
    /**
     * The image is added after the inherited arrow and title views, and its layout rules center it
     * in the footer.
     */
    private final ImageView loadingImage;
    private final AnimationDrawable loadingAnimation;
    /**
     * This is true from the first loading-type state until onFinish or a return to None.
     */
    private boolean isLoading;

    public CustomClassicsFooter(Context context) {
        this(context, null);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadingImage = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingImage.setLayoutParams(params);
        addView(loadingImage);
        // The anim_loading drawable must be an animation-list, or this cast throws.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_loading);
        loadingImage.setBackground(loadingAnimation);
        // These values are raw pixels for the top and bottom padding.
        setPadding(0, 10, 0, 30);
    }

    /**
     * Left empty, so the superclass version of onStartAnimator does not run for this footer.
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int i, int i1) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState refreshState, RefreshState newState) {
        // Nothing changes while mNoMoreData is set.
        if (!mNoMoreData) {
            switch (newState) {
                case None:
                    // Clearing the flag here means the next pull runs the full loading setup
                    // again.
                    isLoading = false;
                    stopAnimation();
                    break;
                case PullUpToLoad:
                case ReleaseToLoad:
                case Loading:
                    // Only the first of the three loading states sets up the views and starts the
                    // animation. isLoading is reset in onFinish and when the state returns to None.
                    if (!isLoading) {
                        isLoading = true;
                        mArrowView.setVisibility(View.GONE);
                        mTitleText.setText(mTextLoading);
                        loadingImage.setVisibility(VISIBLE);
                        mTitleText.setVisibility(View.GONE);
                        startAnimation();
                        break;
                    }
                    break;
                // A refresh is shown as text, so the loading image is hidden and its animation is
                // stopped.
                case Refreshing:
                    mTitleText.setText(mTextRefreshing);
                    mArrowView.setVisibility(View.GONE);
                    mTitleText.setVisibility(VISIBLE);
                    loadingImage.setVisibility(View.GONE);
                    stopAnimation();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Hides the loading image and shows mTitleText again before the superclass handles the
        // no-more-data state.
        loadingImage.setVisibility(View.GONE);
        mTitleText.setVisibility(VISIBLE);
        return super.setNoMoreData(noMoreData);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean isSuc) {
        // This is reset before the superclass handles the finish, so the next load starts the
        // animation again.
        isLoading = false;
        return super.onFinish(refreshLayout, isSuc);
    }

    protected void startAnimation() {
        // The isRunning check keeps repeated calls from restarting the animation at its first
        // frame.
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    protected void stopAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

}
