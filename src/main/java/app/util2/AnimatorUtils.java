/*
 * Static helpers that build property animations on a View, and most of them also start them.
 * Alpha, translation, rotation and scale go through ObjectAnimator. Height and top margin go
 * through an integer ValueAnimator, and each of its frames is written into the view's layout
 * params. Most helpers wrap the optional AnimationCallback in a listener that passes on only the
 * start and end events and drops cancel and repeat. Value arguments are varargs keyframes handed
 * straight to the animator, so two values mean from and to. Some helpers return the animator or
 * set so the caller can cancel it, and animateTranslationY returns one that is not yet started.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

public class AnimatorUtils {
    /**
     * Fades alpha through the keyframes. With repeat set, the animation loops forever and reverses
     * direction each cycle: values 1 and 0.3 fade down to 0.3, back up to 1, and so on. A
     * repeating run never completes normally, so its callback end is not reached that way.
     */
    public static void animateAlphaRepeat(View view, int duration, final AnimationCallback callback, boolean repeat, float... alpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alpha);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Repeat settings go on the child animator, since the wrapping set itself has no repeat
        // mode.
        if (repeat) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        // The duration set on the AnimatorSet is applied to its child animator, so with repeat it
        // is the length of each cycle.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Runs alpha through the keyframes once and passes start and end to the callback when it is
     * non-null; fadeIn and fadeOut delegate here.
     */
    public static void animateAlpha(View view, int duration, final AnimationCallback callback, float... alpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alpha);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Runs alpha from fromAlpha to toAlpha together with the translationY keyframes, both over the
     * same duration. The listener, if given, is attached to the set, so it fires once for the pair
     * and not once per animator. The started set is returned so the caller can cancel it.
     */
    public static AnimatorSet animateAlphaAndSlideY(View view, Animator.AnimatorListener listener, int duration, float fromAlpha, float toAlpha, float... translationY) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", translationY);
        AnimatorSet set = new AnimatorSet();
        if (listener != null)
            set.addListener(listener);
        set.play(alphaAnimator).with(translationYAnimator);
        set.setDuration(duration);
        set.start();
        return set;
    }

    /**
     * Only builds a translationY animator with its duration and does not start it; the caller must
     * call start or add it to a set.
     */
    public static ObjectAnimator animateTranslationY(View view, int duration, float... translationY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", translationY);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Applies one frame of animateTopMargin. The Integer value becomes the top margin only when
     * the params are MarginLayoutParams; otherwise the same params are set back unchanged. Start
     * and end callbacks fire whenever the frame value equals the start or end margin, so they
     * follow values and not animator events.
     */
    private static void updateTopMargin(int startTopMargin, AnimationCallback callback, View view, int endTopMargin, ValueAnimator animation) {
        int topMargin = (Integer) animation.getAnimatedValue();
        if (topMargin == startTopMargin && callback != null) {
            callback.onAnimationStart(animation);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
        }
        // Setting the params again requests a layout pass, so the new margin shows.
        view.setLayoutParams(params);
        if (topMargin == endTopMargin && callback != null) {
            callback.onAnimationEnd(animation);
        }
    }

    /**
     * Rotates through the degree keyframes. The repeat count means extra runs, so times 2 plays
     * three times in total. The linear interpolator keeps the speed constant, so repeats join
     * without easing pauses.
     */
    public static ObjectAnimator rotate(View view, int duration, int times, float... degree) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", degree);
        animator.setDuration(duration);
        animator.setRepeatCount(times);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;

    }

    /**
     * Scales both axes together about the view's centre. The pivot comes from the current width
     * and height, so a view not yet laid out has size 0 and scales about its top-left corner.
     */
    public static AnimatorSet scaleXY(View view, Animator.AnimatorListener listener, int duration, float... scale) {
        view.setPivotX(view.getWidth() / 2F);
        view.setPivotY(view.getHeight() / 2F);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", scale);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2);
        if (listener != null)
            set.addListener(listener);
        set.setDuration(duration);
        set.start();
        return set;
    }

    /**
     * Scales vertically with the pivot on the top edge, so the top stays fixed while the view
     * grows or shrinks downward. The pivots are set before start, so the first frame already uses
     * them.
     */
    public static ObjectAnimator scaleYFromTop(View view, int duration, float... scale) {
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", scale);
        view.setPivotX(view.getWidth() / 2F);
        view.setPivotY(0);
        animator2.setDuration(duration);
        animator2.start();
        return animator2;
    }

    /**
     * Moves translationX through the keyframes once and passes start and end to the callback.
     */
    public static void slideHorizontal(View view, int duration, final AnimationCallback callback, float... translationX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", translationX);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Same movement as slideHorizontal, without any callback.
     */
    public static void animateTranslationX(View view, int duration, float... translationX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", translationX);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Like slideVertical, but with repeat it loops forever in reverse mode, bouncing between the
     * first and last keyframes. The returned animator is the caller's handle for stopping that
     * loop.
     */
    public static ObjectAnimator slideVerticalRepeat(View view, int duration, boolean repeat, final AnimationCallback callback, float... translationY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", translationY);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(duration);
        if (repeat) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.start();
        return animator;
    }

    /**
     * Moves translationY through the keyframes once, with start and end passed to the callback.
     */
    public static void slideVertical(View view, int duration, final AnimationCallback callback, float... translationY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", translationY);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Animates the layout height as integers and writes each frame into the view's params.
     * Example: startHeight 0 and endHeight 300 run from 1 up to 300, and start is reported on the
     * frame where the value is 1.
     */
    public static ValueAnimator animateHeight(View view, int duration, final AnimationCallback callback, final int startHeight, final int endHeight) {
        // a start height of 0 is animated from 1 instead
        final int fromHeight = startHeight == 0 ? 1 : startHeight;
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Held per animator, so the start callback fires at most once even if the first value
            // comes back.
            private boolean started = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Skipping unchanged heights avoids a layout request on frames where the integer
                // value did not move.
                if (params.height != height) {
                    params.height = height;
                    view.setLayoutParams(params);
                }
                // The return keeps start and end from both being reported on the same frame.
                if (height == fromHeight && callback != null && !started) {
                    started = true;
                    callback.onAnimationStart(animation);
                    return;
                }
                // End follows the value reaching endHeight, not the animator's end event.
                if (height == endHeight && callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }
        });
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    /**
     * Animates the top margin as integers from start to end. Each frame goes through
     * updateTopMargin, which changes only views whose params are MarginLayoutParams.
     */
    public static ValueAnimator animateTopMargin(View view, int duration, final AnimationCallback callback, int startTopMargin, int endTopMargin) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startTopMargin, endTopMargin);
        valueAnimator.addUpdateListener(animation -> updateTopMargin(startTopMargin, callback, view, endTopMargin, animation));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
        return valueAnimator;
    }

    /**
     * Fades from fully opaque 1 to transparent 0; fadeIn runs the same path in reverse.
     */
    public static void fadeOut(View view, int duration, AnimationCallback callback) {
        animateAlpha(view, duration, callback, 1.0f, 0.0f);
    }

    public static void fadeIn(View view, int duration, AnimationCallback callback) {
        animateAlpha(view, duration, callback, 0.0f, 1.0f);
    }

    /**
     * Receives only the start and end of an animation; the helpers here ignore cancel and repeat
     * events.
     */
    public interface AnimationCallback {
        void onAnimationStart(Animator animator);

        void onAnimationEnd(Animator animator);
    }
}
