/*
 * Runs the loading frame animation only while the view is both shown and attached. Visibility
 * changes and attaching call updateAnimation, which starts or stops it; detaching stops it.
 */
package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.belvelix.cgxueba.R;

/**
 * Shows the loading frame animation, running while the view is shown and attached.
 */
public class LoadingImageView extends AppCompatImageView {

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.anim_loading));
    }

    private void updateAnimation() {
        Drawable drawable = getDrawable();
        // Any other drawable set later is left alone.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            // isShown also requires every ancestor to be visible, so the animation does not start
            // under a hidden parent.
            if (isShown() && isAttachedToWindow()) {
                animation.start();
            } else {
                animation.stop();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation so it does not keep running once the view is off the window.
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
