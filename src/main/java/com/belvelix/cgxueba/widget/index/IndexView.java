/*
 * Shows 27 index letters in equal rows and maps touches to a row index. Touch down and move pick
 * the row under the finger and highlight it; the listener is called only when the row changes.
 * setIndex and setSelectIndex highlight without calling the listener, so the list can follow its
 * own scrolling without feedback. release drops the listener and clears the highlight.
 */
package com.belvelix.cgxueba.widget.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a name list: A to Z and '#', one row each. Touching a row selects its
 * letter and tells the listener; the list keeps the highlighted letter in step through setIndex.
 */
public class IndexView extends View {
    static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is highlighted.
     */
    private int selectIndex = -1;
    private OnIndexChangeListener listener;

    public interface OnIndexChangeListener {
        void onIndexChange(int index, char letter);
    }

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectIndex(int index) {
        if (selectIndex != index) {
            selectIndex = index;
            invalidate();
        }
    }

    /**
     * Highlights the row of the given letter; a letter not on the bar clears the highlight.
     */
    public void setIndex(char letter) {
        // indexOf gives -1 for a letter not on the bar, and that clears the highlight.
        setSelectIndex(String.valueOf(LETTERS).indexOf(letter));
    }

    public void release() {
        listener = null;
        setSelectIndex(-1);
    }

    private float rowHeight() {
        // The height inside the padding, split evenly; for example, 540 px with no padding gives
        // 20 px per row.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px rows and no padding, y = 65 gives row 3, the letter 'D'.
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                // Clamped, so a finger dragged above or below the bar keeps the first or last
                // letter.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != selectIndex) {
                    setSelectIndex(index);
                    if (listener != null) {
                        listener.onIndexChange(index, LETTERS[index]);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            // The selected row is drawn blue, the others grey.
            paint.setColor(i == selectIndex ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            float offset = getPaddingTop() + i * rowHeight;
            // The text is centred across the width; for the vertical position, the row's top and
            // bottom edges are passed to IndexUtils.
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f,
                    IndexUtils.calcTextCenterOffset(offset, offset + rowHeight, paint), paint);
        }
    }
}
