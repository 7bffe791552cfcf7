/*
 * Draws an on/off switch and keeps its state in checked. A click goes through performClick to
 * toggle and setChecked. setChecked redraws and notifies the listener only when the state really
 * changes, and it notifies for changes set from code as well.
 */
package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track with a round thumb at its left (off) or right (on) end. A
 * click flips it and tells the listener.
 */
public class SwitchButton extends View implements Checkable {
    private static final int COLOR_ON = Color.parseColor("#1E88E5");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so taps reach performClick.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again does nothing, so the listener never hears a repeated value.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // Reached for changes made in code too, not only for clicks.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggles before super, so a click listener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 24 dp; resolveSize keeps an exact size given by the layout and caps the
        // request at an AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The thumb's centre is one radius in from an end. At 44 by 24 dp and density 2 the view
        // is 88 by 48, so the radius is 24 and the centre x is 24 when off and 64 when on; radius
        // - 2 leaves a 2-pixel rim.
        float centerX = checked ? getWidth() - radius : radius;
        canvas.drawCircle(centerX, radius, radius - 2, paint);
    }
}
