/*
 * Draws only a filled triangle that spans the view's own measured size, pointing up, down, left or
 * right for orientation 0 to 3, with orientation 4 giving a right triangle in the top-left corner.
 * readAttributes takes colour, orientation and isCircle from XML; the first onMeasure that finds
 * no stored size records the measured one, creates the paint and builds the path, and onDraw only
 * fills that path.
 */
package net.evmedor.androidbaseconfig.widget.arrow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import net.evmedor.androidbaseconfig.R;

public class ArrowView extends View {
    /**
     * Zero means the size has not yet been taken from measurement.
     */
    private int width = 0;
    private int height = 0;
    private int backgroundColor = 0xfff8f8f8;
    private byte orientation = 0;
    private boolean isCircle;
    private Path arrowPath; //箭头的路径
    private Paint fillPaint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowView, defStyleAttr, 0);
            int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ArrowView_background_color) {
                    backgroundColor = a.getColor(attr, 0Xf8f8f8);
                } else if (attr == R.styleable.ArrowView_arrow_orientation) {
                    orientation = (byte) a.getInt(attr, 0);
                } else if (attr == R.styleable.ArrowView_is_circle) {
                    isCircle = a.getBoolean(attr, false);
                }
            }
            a.recycle();
        }
    }


    /**
     * The path uses the whole stored size: the base lies on one edge and the tip at the centre of
     * the opposite edge.
     */
    private void buildArrowPath() {
        arrowPath = new Path();
        if (orientation == 0) {
            arrowPath.moveTo(0, height);
            if (isCircle) {
                // Rounded tip: the sides stop 10 px from the tip and a quadratic curve with its
                // control point at the tip joins them; width 20 and height 10 give offset 10 * 10
                // / 10 = 10.
                int offset = (int) ((width / 2F) * 10 / height);
                arrowPath.lineTo(width / 2f - offset, 10);
                arrowPath.quadTo(width / 2f, 0, width / 2f + offset, 10);
            } else {
                arrowPath.lineTo(width / 2f, 0);
            }
            arrowPath.lineTo(width, height);
        } else if (orientation == 1) {
            arrowPath.moveTo(0, 0);
            if (isCircle) {
                int offset = (int) ((width / 2F) * 10 / height);
                arrowPath.lineTo(width / 2f - offset, height - 10);
                arrowPath.quadTo(width / 2f, height, width / 2f + offset, height - 10);
            } else {
                arrowPath.lineTo(width / 2f, height);
            }
            arrowPath.lineTo(width, 0);
        } else if (orientation == 2) {
            arrowPath.moveTo(width, 0);
            if (isCircle) {
                int offset = (int) ((height / 2F) * 10 / width);
                arrowPath.lineTo(10, height / 2f - offset);
                arrowPath.quadTo(0, height / 2f, 10, height / 2f + offset);
            } else {
                arrowPath.lineTo(0, height / 2f);
            }
            arrowPath.lineTo(width, height);
        } else if (orientation == 3) {
            arrowPath.moveTo(0, 0);
            if (isCircle) {
                int offset = (int) ((height / 2F) * 10 / width);
                arrowPath.lineTo(width - 10, height / 2f - offset);
                arrowPath.quadTo(width, height / 2f, width - 10, height / 2f + offset);
            } else {
                arrowPath.lineTo(width, height / 2f);
            }
            arrowPath.lineTo(0, height);
        } else if (orientation == 4) {
            arrowPath.moveTo(0, 0);
            arrowPath.lineTo(width, 0);
            arrowPath.lineTo(0, height);
        }

        arrowPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Paint and path are made only while the stored size is still zero; a later size change
        // keeps the old path, and orientations outside 0 to 4 leave it empty.
        if (width == 0 || height == 0) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();

            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(backgroundColor);
            fillPaint.setStyle(Paint.Style.FILL);

            buildArrowPath();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first measure has created the paint and path.
        if (fillPaint != null && arrowPath != null) {
            canvas.drawPath(arrowPath, fillPaint);
        }

    }

    /**
     * @param orientation byte 0:上，1:下， 2:左，3:右
     */
    public void setOrientation(byte orientation) {
        this.orientation = orientation;
        // Before the first measure only the field changes and onMeasure builds the path for it;
        // afterwards the path is rebuilt at the stored size and redrawn.
        if (width > 0 && height > 0) {
            buildArrowPath();
            invalidate();
        }
    }

}
