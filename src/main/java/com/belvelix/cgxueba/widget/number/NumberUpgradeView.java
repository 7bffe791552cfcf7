/*
 * Draws a number centered on a bottom drawable, with an optional caption, and animates increments
 * in steps: each step adds one to the number, moves a "+1" label and flies one of a list of
 * drawables outward from the bottom drawable's rim, both fading as they go. animateNumber queues
 * the steps 140 ms apart on a main-looper Handler and plays sounds, scheduling a delayed stop when
 * needed. Each step's two ValueAnimators serve as keys into maps that hold the current AnimPoint
 * and the drawable or text. Update listeners replace the point and post a redraw, end listeners
 * remove the entries, and onDraw paints whatever the maps hold. setBottomDrawable and
 * setAnimDrawableList must be called before measuring and animating.
 */
package com.belvelix.cgxueba.widget.number;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.belvelix.cgxueba.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.util2.SoundPlayer;

import path.PathBuilder;

public class NumberUpgradeView extends View {

    /**
     * Static, so the 1..10 cycle of single-step sounds is shared by all instances; each
     * single-step call advances it by one and wraps from 10 back to 1.
     */
    private static int soundIndex = 1;

    @SuppressWarnings("FieldCanBeLocal")
    private final int animDuration = 630;
    @SuppressWarnings("FieldCanBeLocal")
    private final int stepDelay = 140;

    private Drawable bottomDrawable;
    private List<Drawable> animDrawables;

    /**
     * Index into animDrawables of the drawable to fly; it also picks the angular sector the
     * drawable leaves from.
     */
    private int drawableIndex;

    /**
     * Side length in pixels of the square the bottom drawable fills; half of it is the radius at
     * which flying drawables start.
     */
    private int bottomDrawableSize;
    /**
     * Extra distance in pixels beyond that radius at which flying drawables end.
     */
    private int orbitOffset;

    private Random random;

    private Handler handler;

    private int viewWidth;
    private int viewHeight;

    /**
     * Each map is keyed by the animator of one flight; the point maps hold its latest evaluated
     * position and alpha, which onDraw pairs with the drawable or text stored under the same key.
     */
    private Map<ValueAnimator, Drawable> drawableToAnimator;
    private Map<ValueAnimator, String> plusTexts;
    private Map<ValueAnimator, AnimPoint> drawablePoints;
    private Map<ValueAnimator, AnimPoint> plusPoints;

    private int number;

    private int numberColor;
    private int numberTextSize;
    private Paint numberPaint;

    /**
     * Baseline that centers the number vertically on the bottom drawable's center; set in
     * onMeasure.
     */
    private int numberBaseline;
    /**
     * Amount added to a vertical center line to get a baseline that centers the font's
     * top-to-bottom box on that line.
     */
    private float numberAscentOffset;
    private int numberTextHeight;

    private String text;
    private int textColor;
    private int textSize;
    private int textBottomOffset;
    private Paint textPaint;
    private int textBaseline;

    private int plusColor;
    private int plusTextSize;
    private Paint plusPaint;

    /**
     * Starting baseline of every "+1" label, placed plusOffset above the top of the digits.
     */
    private int plusBaseline;
    /**
     * 加号距离数字偏移值
     */
    private int plusOffset;

    /**
     * When false, each step picks a random drawable; when true, drawables are taken in list order.
     */
    private boolean showByLoop;

    /**
     * Gap in degrees between neighbouring sectors of the sweep.
     */
    private int itemGap;

    private int startAngle    = 0;
    private int totalAngle    = 360;
    /**
     * Width in degrees of one drawable's sector; set by setAnimDrawableList.
     */
    private int angleStep;

    /**
     * Value returned by the last multi-step playSound or playSoundLoop call; release stops it if
     * its stop message is still pending.
     */
    private int soundId;

    public NumberUpgradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberUpgradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NumberUpgradeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Main-looper handler, so delayed steps and sound stops run on the UI thread: what 1 runs
        // one fly step, and what 2 stops the sound whose id is in arg1.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        startFlyAnimation();
                        break;
                    case 2:
                        SoundPlayer.getInstance().stopSound(msg.arg1);
                        break;
                }
            }
        };

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Dimension defaults are raw pixels.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberUpgradeView);
        numberColor = a.getColor(R.styleable.NumberUpgradeView_nuv_numberColor, Color.RED);
        numberTextSize = a.getDimensionPixelSize(R.styleable.NumberUpgradeView_nuv_numberTextSize, 15);
        text = a.getString(R.styleable.NumberUpgradeView_nuv_text);
        textColor = a.getColor(R.styleable.NumberUpgradeView_nuv_textColor, Color.RED);
        textSize = a.getDimensionPixelSize(R.styleable.NumberUpgradeView_nuv_textSize, 12);
        textBottomOffset = a.getDimensionPixelSize(R.styleable.NumberUpgradeView_nuv_textOffset, 60);

        plusColor = a.getColor(R.styleable.NumberUpgradeView_nuv_addColor, Color.RED);
        plusTextSize = a.getDimensionPixelSize(R.styleable.NumberUpgradeView_nuv_flyTextSize, 12);
        plusOffset = a.getDimensionPixelSize(R.styleable.NumberUpgradeView_nuv_addOffset, 60);

        animOffset = a.getDimensionPixelSize(R.styleable.NumberUpgradeView_nuv_animOffset, 60);

        startAngle = a.getInt(R.styleable.NumberUpgradeView_nuv_startAngle, 0);
        totalAngle = a.getInt(R.styleable.NumberUpgradeView_nuv_sweepAngle, 360);

        itemGap = a.getInt(R.styleable.NumberUpgradeView_nuv_sectorGap, 0);

        orbitOffset = a.getDimensionPixelSize(R.styleable.NumberUpgradeView_nuv_haloOffset, 100);

        a.recycle();

        SoundPlayer.loadSounds(context);

        // initPaints uses the sizes and colors read above, so it must run after them.
        initPaints();
        initMaps();

    }

    private void initMaps() {
        drawableToAnimator = new HashMap<>();
        drawablePoints = new HashMap<>();
        plusPoints = new HashMap<>();
        plusTexts = new HashMap<>();
        random = new Random();
    }

    private void initPaints() {
        numberPaint = new Paint();
        // The number and the "+1" labels share this typeface loaded from assets.
        Typeface numberTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/din_bold.otf");
        numberPaint.setTypeface(numberTypeface);
        numberPaint.setTextSize(numberTextSize);
        numberPaint.setColor(numberColor);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = numberPaint.getFontMetrics();
        // Example: top -40 and bottom 10 give 50 / 2 - 10 = 15, so a baseline at center c + 15
        // puts the font box from c - 25 to c + 25.
        numberAscentOffset = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        Rect rect = new Rect();
        // The height of the glyph "9" serves as the digit height used to place "+1" above the
        // number.
        numberPaint.getTextBounds("9", 0, 1, rect);
        numberTextHeight = rect.height();

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        plusPaint = new Paint();
        plusPaint.setTypeface(numberTypeface);
        plusPaint.setTextSize(plusTextSize);
        plusPaint.setColor(plusColor);
        plusPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private int animOffset;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The bottom drawable is a square of bottomDrawableSize, centered horizontally and resting
        // on the bottom edge; setBottomDrawable must be called before measuring, because it is
        // dereferenced here.
        bottomDrawable.setBounds((viewWidth - bottomDrawableSize) / 2, viewHeight - bottomDrawableSize, (viewWidth + bottomDrawableSize) / 2, viewHeight);

        // Example: height 400 and size 200 put the drawable's center at 300, so an ascent offset
        // of 15 gives baseline 315.
        numberBaseline = (int) (viewHeight - bottomDrawableSize / 2 + numberAscentOffset);
        textBaseline = viewHeight - textBottomOffset;

        // Subtracting the digit height reaches the top of the digits, and plusOffset lifts the
        // label further above them.
        plusBaseline = numberBaseline - numberTextHeight - plusOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Flying drawables are drawn first, so the bottom drawable drawn next covers them where
        // they overlap, and the texts are drawn last, on top.
        for (Map.Entry<ValueAnimator, AnimPoint> entry : drawablePoints.entrySet()) {
            Drawable drawable = drawableToAnimator.get(entry.getKey());
            if (drawable != null) {
                drawable.setAlpha(entry.getValue().alpha);
                int width = drawable.getIntrinsicHeight();
                int height = drawable.getIntrinsicWidth();
                // The bounds center the drawable's intrinsic size on the animated point; alpha and
                // bounds are set on the shared Drawable just before each draw, so one drawable can
                // appear in several flights at once.
                drawable.setBounds((int) entry.getValue().posX - height / 2, (int) entry.getValue().posY - width / 2, (int) entry.getValue().posX + height / 2, (int) entry.getValue().posY + width / 2);
                drawable.draw(canvas);
            }
        }

        bottomDrawable.draw(canvas);

        for (Map.Entry<ValueAnimator, AnimPoint> entry : plusPoints.entrySet()) {
            String text = plusTexts.get(entry.getKey());
            if (text != null) {
                plusPaint.setAlpha(entry.getValue().alpha);
                canvas.drawText(text, entry.getValue().posX, entry.getValue().posY, plusPaint);
            }
        }

        canvas.drawText(String.valueOf(number), viewWidth / 2f, numberBaseline, numberPaint);
        if (text != null) {
            canvas.drawText(text, viewWidth / 2f, textBaseline, textPaint);
        }
    }

    /**
     * Stores the value without requesting a redraw.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public void animateNumber(int num) {
        // A count of zero or less does nothing.
        if (num > 0) {
            try {
                // A single step plays the next sound of the 1..10 cycle, and no stop is scheduled.
                if (num == 1) {
                    SoundPlayer.getInstance().playSound(soundIndex);
                    soundIndex++;
                    if (soundIndex > 10) {
                        soundIndex = 1;
                    }
                } else {
                    // Up to 10 steps play sound 0 once; more than 10 loop it, and the delayed stop
                    // ends the loop after num * stepDelay ms.
                    if (num <= 10) {
                        soundId = SoundPlayer.getInstance().playSound(0);
                    } else {
                        soundId = SoundPlayer.getInstance().playSoundLoop(0);
                    }

                    // Exactly 10 steps schedule no stop message.
                    if (num != 10) {
                        handler.sendMessageDelayed(handler.obtainMessage(2, soundId, 0), num * stepDelay);
                    }
                }
            } catch (Exception e) {
                // A sound failure is printed and does not stop the steps below from being queued.
                e.printStackTrace();
            }

            // Steps are queued i * 140 ms apart, the first with no delay, so num steps span (num -
            // 1) * 140 ms and raise the number by num in total.
            for (int i = 0; i < num; i++) {
                handler.sendEmptyMessageDelayed(1, i * stepDelay);
            }
        }
    }

    private void startFlyAnimation() {
        // Each step adds one to the shown number before starting its two flights.
        number++;

        int originX = viewWidth / 2;

        //+1飞行动画
        PathBuilder builder = new PathBuilder();
        builder.moveTo(originX, plusBaseline);

        AnimPoint animPoint = new AnimPoint();

        // The point stored before start gives onDraw a position until the first update replaces
        // it.
        animPoint.posX = viewWidth / 2f;
        animPoint.posY = plusBaseline;

        // The label's end point is animOffset below the top edge of the bottom drawable.
        builder.lineTo(viewWidth / 2f, viewHeight - bottomDrawableSize + animOffset);

        // PointEvaluator interpolates between the built points and fades alpha from 255 to 0.
        final ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), builder.getPoints().toArray());
        animator.addUpdateListener(animation -> NumberUpgradeView.this.updatePlusPoint(animator,animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing both entries stops onDraw from drawing this label.
                plusPoints.remove(animator);
                plusTexts.remove(animator);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                plusPoints.remove(animator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(animDuration);
        plusPoints.put(animator, animPoint);
        plusTexts.put(animator, "+1");
        animator.start();

        //图片飞行动画
        if (!showByLoop) {
            // Random mode picks any index on each step; loop mode keeps the index advanced by the
            // previous step.
            drawableIndex = random.nextInt(animDrawables.size());
        }
        // Wraps loop mode back to the first drawable after the last one.
        if (drawableIndex == animDrawables.size()) {
            drawableIndex = 0;
        }

        // Center of the bottom drawable, the circle that drawables fly out from.
        int originY = viewHeight - bottomDrawableSize / 2;

        // Example: 360 degrees, gap 0 and 4 drawables give angleStep 90, so index 2 starts at 180
        // + 0..89 + startAngle. angleStep must be positive, because Random.nextInt rejects a bound
        // of 0 or less.
        int drawableStartAngle = drawableIndex * (itemGap + angleStep) + random.nextInt(angleStep) + startAngle;

        // Angle 0 points straight down from the center and 90 points left, because x subtracts the
        // sine and y adds the cosine with y growing downward; the start lies on the rim at radius
        // bottomDrawableSize / 2, using integer division.
        int drawableStartX = (int) (originX - bottomDrawableSize / 2 * Math.sin(Math.toRadians(drawableStartAngle)));
        int drawableStartY = (int) (originY + bottomDrawableSize / 2 * Math.cos(Math.toRadians(drawableStartAngle)));

        // The end lies on the same ray, orbitOffset farther out. Example: originX 300, size 200,
        // offset 100 and angle 90 give start x 200 and end x 100.
        int drawableEndX = (int) (originX - (bottomDrawableSize / 2 + orbitOffset) * Math.sin(Math.toRadians(drawableStartAngle)));
        int drawableEndY = (int) (originY + (bottomDrawableSize / 2 + orbitOffset) * Math.cos(Math.toRadians(drawableStartAngle)));

        PathBuilder drawableObjectBuilder = new PathBuilder();

        drawableObjectBuilder.moveTo(drawableStartX, drawableStartY);

        AnimPoint drawableAnimPoint = new AnimPoint();
        drawableAnimPoint.posX = drawableStartX;
        drawableAnimPoint.posY = drawableStartY;

        drawableObjectBuilder.lineTo(drawableEndX, drawableEndY);

        final ValueAnimator drawableAnimator = ValueAnimator.ofObject(new PointEvaluator(), drawableObjectBuilder.getPoints().toArray());
        drawableAnimator.addUpdateListener(animation -> NumberUpgradeView.this.updateDrawablePoint(drawableAnimator,animation));
        drawableAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                drawablePoints.remove(drawableAnimator);
                drawableToAnimator.remove(drawableAnimator);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                drawablePoints.remove(drawableAnimator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        drawableAnimator.setDuration(animDuration);
        drawablePoints.put(drawableAnimator, drawableAnimPoint);
        // The drawable chosen for this step is stored under its animator for onDraw.
        drawableToAnimator.put(drawableAnimator, animDrawables.get(drawableIndex));
        drawableAnimator.start();
        // Advanced after use so loop mode takes the next drawable on the next step; random mode
        // overwrites it.
        drawableIndex++;
    }

    /**
     * Replaces the stored point with the new one from the evaluator on each frame; postInvalidate
     * requests a redraw from any thread.
     */
    private void updatePlusPoint(ValueAnimator animator,ValueAnimator animation) {
        AnimPoint point = (AnimPoint) animation.getAnimatedValue();
        plusPoints.put(animator, point);
        postInvalidate();
    }

    private void updateDrawablePoint(ValueAnimator animator,ValueAnimator animation) {
        AnimPoint point = (AnimPoint) animation.getAnimatedValue();
        drawablePoints.put(animator, point);
        postInvalidate();
    }

    /**
     * Must be called before the first measure pass; the size in pixels sets the drawable's square
     * bounds, the number's position and the flight radius.
     */
    public void setBottomDrawable(Drawable drawable, int size) {
        bottomDrawable = drawable;
        bottomDrawableSize = size;
    }

    public void setAnimDrawableList(List<Drawable> animDrawables) {
        this.animDrawables = animDrawables;
        // Splits totalAngle into equal sectors after subtracting the gaps between them, and
        // integer division drops the remainder. Example: 360 degrees, gap 10 and 4 drawables give
        // (360 - 30) / 4 = 82. The list must not be empty, because its size is the divisor.
        angleStep = (totalAngle - itemGap * (animDrawables.size() - 1)) / this.animDrawables.size();
    }

    public void release() {
        if (handler != null) {
            // Stops the latest sound if its stop is still pending, then drops every queued step
            // and the pending sound stop. Animators already running are not cancelled.
            if (handler.hasMessages(2)) {
                SoundPlayer.getInstance().stopSound(soundId);
            }
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setShowByLoop(boolean loop) {
        // Takes effect on the next step.
        showByLoop = loop;
    }
}
