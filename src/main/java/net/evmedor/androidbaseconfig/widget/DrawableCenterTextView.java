/*
 * Draws a TextView whose left or right compound drawable and text are shifted together toward the
 * middle instead of sitting at one edge. Each onDraw picks the gravity from which side drawables
 * are present, measures the width of drawable, padding and text, translates the canvas by half the
 * spare width, then lets the normal TextView drawing run on the moved canvas.
 */
package net.evmedor.androidbaseconfig.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 带图标的文本框,让图标居中显示
 */
public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so indices 0 and 2 are the side
        // drawables; top and bottom drawables play no part in the shift.
        Drawable drawableLeft = drawables[0];
        Drawable drawableRight = drawables[2];
        if (drawableLeft == null && drawableRight == null) {
            setGravity(Gravity.CENTER);
        } else {
            float textWidth = getPaint().measureText(getText()
                    .toString());
            if (drawableLeft != null) {
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                float bodyWidth = getCompoundDrawablePadding() + textWidth
                        + drawableLeft.getIntrinsicWidth();
                if (getWidth() - bodyWidth > 0) {
                    // Example: width 200, no padding, a 24 px icon, 8 px drawable padding and 60
                    // px of text give bodyWidth 92 and a shift of (200 - 92) / 2 = 54 px right
                    // from the START edge.
                    canvas.translate(
                            (getWidth() - bodyWidth - getPaddingRight()
                                    - getPaddingLeft()) / 2, 0);
                }
            }
            if (drawableRight != null) {
                // When both sides are set, both shifts are applied one after the other, and END is
                // the gravity left in place.
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                float bodyWidth = textWidth + getCompoundDrawablePadding()
                        + drawableRight.getIntrinsicWidth();
                if (getWidth() - bodyWidth > 0) {
                    canvas.translate(
                            -(getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2,
                            0);
                }
            }
        }

        super.onDraw(canvas);
    }

}
