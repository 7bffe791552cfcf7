/*
 * Collects a finger signature into one Path and paints it black on a white background. Touch
 * events add to the path, onDraw repaints it, and hasContent tells callers whether anything was
 * drawn; clear resets both.
 */
package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A signature pad: finger strokes are drawn as black lines until cleared.
 */
public class DrawView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Set only on a move, so a tap without dragging does not count as content.
     */
    private boolean hasContent;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Six density-independent pixels: on a screen of density 2 the stroke is 12 pixels wide.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public boolean hasContent() {
        return hasContent;
    }

    public void clear() {
        path.reset();
        hasContent = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture while a stroke is drawn;
                // it is released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Starts a new subpath, so separate strokes are not joined by a line.
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                hasContent = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }
}
