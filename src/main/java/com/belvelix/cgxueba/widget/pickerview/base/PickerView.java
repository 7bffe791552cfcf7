/*
 * A vertical wheel picker that draws a list of items around a selected index, shifted by a pixel
 * scroll offset, with text size and alpha falling off with distance from the resting line.
 * Dragging changes scrollOffset, and each time it passes half an item height the selection steps
 * by one: without loop mode the index moves, and in loop mode the list itself is rotated. On
 * release, a fling adjusts index and offset. A Timer task then posts a message every 10 ms to a
 * main-looper handler, which walks the offset back to zero and notifies the listener once it
 * settles.
 */
package com.belvelix.cgxueba.widget.pickerview.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belvelix.cgxueba.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import disposable.Labeled;
import disposable.PickerItem;

public class PickerView extends View {

    /**
     * 每次回弹滚动的最小步长
     */
    private static final float TEXT_T = 10f;

    /**
     * 显示文字个数
     */
    private static final int SHOW_TEXT_COUNT = 7;

    /**
     * 中间选中的字体颜色
     */
    private int selectedTextColor;

    /**
     * 非中间其他字体颜色
     */
    private int unSelectTextColor;

    /**
     * 文字的横向位置: 0左 1中 2右
     */
    private byte textOrientation = 1;

    /**
     * 竖直方向的位置 0上 1中 2下
     */
    private byte selectedOrientation = 1;

    /**
     * 文字的大小
     */
    private float textSize;

    /**
     * 文字的大小和默认大小的差值，用于选中和非选中文字的大小差距
     */
    private float textSizeRange = -1;

    /**
     * 选项的高度
     */
    private float itemHeight;
    /**
     * Drag threshold for changing the selection; every method that changes itemHeight recomputes
     * it as itemHeight / 2.
     */
    private float halfItemHeight;

    /**
     * 文字缩放和透明度渐变的范围
     */
    private float visibleRange;
    /**
     * Index in dataList drawn on the resting line; in loop mode it usually stays fixed while the
     * list rotates around it.
     */
    private int selectedIndex;

    /**
     * setDataList stores the given list itself, and loop mode removes and re-adds its elements, so
     * the caller's list order changes.
     */
    private List<PickerItem> dataList = new ArrayList<>();
    private float centerX;
    private float centerY;
    private float lastTouchY;
    /**
     * Vertical pixel shift of the selected item from its resting line, positive downward; dragging
     * keeps it within half an item, but a fling can push it far beyond.
     */
    private float scrollOffset;

    private TimerTask scrollTask;
    /**
     * One timer per view; tasks are cancelled and purged from it rather than the timer being
     * cancelled, so it can schedule again.
     */
    private Timer timer = new Timer();

    /**
     * Bound to the main looper so updateScroll and invalidate run on the UI thread, although the
     * timer fires on its own thread.
     */
    private PickerHandler handler = new PickerHandler(this);
    private VelocityTracker velocityTracker;
    private Paint paint;
    private OnSelectListener listener;

    /**
     * 是否可以滚动
     */
    private boolean canScroll = true;

    /**
     * 是否循环滚动
     */
    private boolean canScrollLoop = true;
    private boolean canShowAnim = true;

    /**
     * 是否需要调整渐变透明度
     */
    private boolean needChangeAlpha = true;
    /**
     * When false, every item is drawn at the full selected size, whatever its distance.
     */
    private boolean useTextSizeByScale = true;
    private final Context context;

    /**
     * Nulling scrollTask matters: updateScroll only notifies the listener while a task is set, so
     * messages already posted after settling do not notify again.
     */
    private void cancelScrollTask() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.purge();
        }
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before initPaint, which reads the colour resources through this context.
        this.context = context;
        initPaint();
    }

    private void drawItem(Canvas canvas, int color, float y, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Falls off with the square of the distance from the resting line, e.g. visibleRange 175
        // and y 100 give 1 - 0.327 = 0.673; at 175 or beyond it clamps to 0.
        float scale = 1 - (float) Math.pow(y / visibleRange, 2);

        if (scale < 0) {
            scale = 0;
        }
        if (useTextSizeByScale) {
            // Ranges from textSize at scale 0 to textSize + textSizeRange on the line, e.g. 45.45
            // + 54.55 * 0.673 = 82.2.
            paint.setTextSize(textSize + textSizeRange * scale);
        } else {
            paint.setTextSize(textSize + textSizeRange);
        }
        paint.setColor(color);

        if (needChangeAlpha) {
            // Alpha runs from 120 at scale 0 to 255 at scale 1.
            paint.setAlpha((int) (135 * scale) + 120);
        }

        // Subtracting the middle of the font's top and bottom metrics puts the text's vertical
        // centre, not its baseline, on y.
        float drawYPoint = y - (paint.getFontMetrics().top + paint.getFontMetrics().bottom) / 2;
        // Chooses the resting line: half an item below the top, the view centre, or half an item
        // above the bottom; any other value leaves y measured from the top edge.
        if (selectedOrientation == 0) {
            drawYPoint += itemHeight / 2;
        } else if (selectedOrientation == 1) {
            drawYPoint += centerY;
        } else if (selectedOrientation == 2) {
            drawYPoint += centerY * 2 - itemHeight / 2;
        }
        final float drawStartXPoint;
        // The paint is centre aligned, so these are centre x values: case 0 puts the left edge at
        // 0 and case 2 puts the right edge at the view width.
        switch (textOrientation) {
            case 0:
                drawStartXPoint = paint.measureText(text) / 2;
                break;
            case 1:
                drawStartXPoint = centerX;
                break;
            case 2:
                drawStartXPoint = 2 * centerX - paint.measureText(text) / 2;
                break;
            default:
                drawStartXPoint = 0;
                break;
        }
        canvas.drawText(text, drawStartXPoint - getPaddingEnd() + getPaddingStart(),
                drawYPoint, paint);
    }

    // 绘制带标签的选项: 标签按横向位置绘制, 文字与标签之间间隔 count
    private void drawLaberedItem(Canvas canvas, int color, float y, String text, String label, int count) {
        // The label is placed like a plain item's text, and the item text is then set beside it at
        // a gap of count pixels.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float scale = 1 - (float) Math.pow(y / visibleRange, 2);
        if (scale < 0) {
            scale = 0;
        }
        if (useTextSizeByScale) {
            paint.setTextSize(textSize + textSizeRange * scale);
        } else {
            paint.setTextSize(textSize + textSizeRange);
        }
        paint.setColor(color);

        if (needChangeAlpha) {
            paint.setAlpha((int) (135 * scale) + 120);
        }

        float drawYPoint = y - (paint.getFontMetrics().top + paint.getFontMetrics().bottom) / 2;
        final float drawStartXPoint;
        if (selectedOrientation == 0) {
            drawYPoint += itemHeight / 2;
        } else if (selectedOrientation == 1) {
            drawYPoint += centerY;
        } else if (selectedOrientation == 2) {
            drawYPoint += centerY * 2 - itemHeight / 2;
        }

        final float labelXPoint;
        // Measured after the size is set, so the width matches the scaled size being drawn.
        float labelWidth = paint.measureText(label);
        switch (textOrientation) {
            case 0:
                labelXPoint = labelWidth / 2;
                break;
            case 1:
                labelXPoint = centerX;
                break;
            case 2:
                labelXPoint = 2 * centerX - labelWidth / 2;
                break;
            default:
                labelXPoint = 0;
                break;
        }
        drawStartXPoint = labelXPoint - getPaddingEnd() + getPaddingStart();
        canvas.drawText(label, drawStartXPoint,
                drawYPoint, paint);

        float textWidth = paint.measureText(text);
        final float x;
        // With left orientation, text goes right of the label, e.g. label centre 20, width 40,
        // text width 60, count 8 give a text centre of 20 + 20 + 30 + 8 = 78; the other
        // orientations mirror this to the left.
        switch (textOrientation) {
            case 0:
                x = drawStartXPoint + labelWidth / 2 + textWidth / 2 + count;
                break;
            case 1:
            case 2:
                x = drawStartXPoint - labelWidth / 2 - textWidth / 2 - count;
                break;
            default:
                x = 0;
                break;
        }
        canvas.drawText(text, x, drawYPoint, paint);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Both draw methods compute centre x positions and depend on this alignment.
        paint.setTextAlign(Paint.Align.CENTER);
        selectedTextColor = ContextCompat.getColor(context, R.color.color_00c);
        unSelectTextColor = ContextCompat.getColor(context, R.color.color_ee9);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also covers an empty list, where selectedIndex 0 equals the size.
        if (selectedIndex >= dataList.size()) {
            return;
        }
        // The selected item is drawn at scrollOffset and each neighbour i steps away at
        // scrollOffset plus or minus i * itemHeight.
        if (dataList.get(selectedIndex) instanceof Labeled) {
            drawLaberedItem(canvas, selectedTextColor, scrollOffset, dataList.get(selectedIndex).text(),
                    ((Labeled) dataList.get(selectedIndex)).label(),
                    ((Labeled) dataList.get(selectedIndex)).count());
        } else {
            drawItem(canvas, selectedTextColor, scrollOffset, dataList.get(selectedIndex).text());
        }

        // Items before the selection, drawn upward from index selectedIndex - 1 to 0.
        for (int i = 1; i <= selectedIndex; i++) {
            if (dataList.get(selectedIndex - i) instanceof Labeled) {
                drawLaberedItem(canvas, unSelectTextColor, scrollOffset - i * itemHeight,
                        dataList.get(selectedIndex - i).text(),
                        ((Labeled) dataList.get(selectedIndex - i)).label(),
                        ((Labeled) dataList.get(selectedIndex - i)).count());
            } else {
                drawItem(canvas, unSelectTextColor, scrollOffset - i * itemHeight,
                        dataList.get(selectedIndex - i).text());
            }
        }

        // Items after the selection, drawn downward to the last index.
        for (int i = 1; i < dataList.size() - selectedIndex; i++) {
            if (dataList.get(selectedIndex + i) instanceof Labeled) {
                drawLaberedItem(canvas, unSelectTextColor, scrollOffset + i * itemHeight,
                        dataList.get(selectedIndex + i).text(),
                        ((Labeled) dataList.get(selectedIndex + i)).label(),
                        ((Labeled) dataList.get(selectedIndex + i)).count());
            } else {
                drawItem(canvas, unSelectTextColor, scrollOffset + i * itemHeight,
                        dataList.get(selectedIndex + i).text());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2.0F;
        centerY = getMeasuredHeight() / 2.0F;
        // Items more than a quarter of the height from the resting line get scale 0, so they draw
        // at the base size and alpha 120.
        visibleRange = getMeasuredHeight() / 4.0f;
        float itemSpace = getMeasuredHeight() / (float) SHOW_TEXT_COUNT;
        float oldTextSize = textSize;
        float oldTextSizeRange = textSizeRange;
        // 0 and -1 mean not set yet. With a height of 700: textSize 45.45, textSizeRange 54.55,
        // and itemHeight 45.45 * 2.8 = 127.27 if no padding was set.
        textSize = 0 == textSize ? itemSpace / 2.2f : textSize;
        textSizeRange = -1 == textSizeRange ? itemSpace - textSize : textSizeRange;
        if (0 == itemHeight) {
            itemHeight = textSize * 2.8f;
            halfItemHeight = itemHeight / 2.0F;
        } else if (oldTextSize != textSize || oldTextSizeRange != textSizeRange) {
            // itemHeight was built from the unset sizes; swap in the derived ones.
            itemHeight += textSize - oldTextSize + textSizeRange - oldTextSizeRange;
            halfItemHeight = itemHeight / 2.0F;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {


            case MotionEvent.ACTION_DOWN:
                // A fresh tracker per gesture; ACTION_UP and ACTION_CANCEL recycle it.
                velocityTracker = VelocityTracker.obtain();
                cancelScrollTask();
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // Units of 200 give pixels per 200 ms, which the fling check compares directly
                // with itemHeight.
                velocityTracker.computeCurrentVelocity(200);
                float nowY = event.getY();
                float offsetY = nowY - lastTouchY;
                scrollOffset += offsetY;
                // Passing half an item steps the selection and shifts the offset by one item, e.g.
                // itemHeight 100 and offset 60 become offset -40 with the previous item selected.
                if (scrollOffset > halfItemHeight) {
                    if (!canScrollLoop) {
                        // At either end without looping, the offset keeps growing past the
                        // threshold; the scroll task on release pulls it back.
                        if (selectedIndex == 0) {
                            lastTouchY = nowY;
                            invalidate();
                            return true;
                        }
                        selectedIndex--;
                    } else {
                        // The last item becomes index 0, so the item that sat above the selection
                        // now holds selectedIndex.
                        moveLastToStart();
                    }
                    scrollOffset -= itemHeight;
                } else if (scrollOffset < -halfItemHeight) {
                    if (!canScrollLoop) {
                        if (selectedIndex == dataList.size() - 1) {
                            lastTouchY = nowY;
                            invalidate();
                            return true;
                        }
                        selectedIndex++;
                    } else {
                        moveFirstToEnd();
                    }
                    scrollOffset += itemHeight;
                }
                lastTouchY = nowY;
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                int velocityY = (int) velocityTracker.getYVelocity();

                // A fling only counts when the speed exceeds one item height per 200 ms.
                if (Math.abs(velocityY) > itemHeight) {
                    // The float quotient is truncated towards zero before it is subtracted.
                    // Example: velocity 400 with itemHeight 127.3 moves 3 items.
                    selectedIndex -= (int) (velocityY / itemHeight);
                    // The new selection starts displaced by the velocity, and the timer task then
                    // walks that offset back to zero.
                    scrollOffset -= velocityY;
                    // Steps beyond either end are turned back into offset, e.g. index -2 with
                    // itemHeight 100 adds 200 to the offset and selects index 0.
                    if (selectedIndex < 0) {
                        scrollOffset += Math.abs(selectedIndex) * itemHeight;
                        selectedIndex = 0;
                    } else if (selectedIndex >= dataList.size()) {
                        scrollOffset -= itemHeight * (selectedIndex - dataList.size() + 1);
                        selectedIndex = dataList.size() - 1;
                    }
                }
                velocityTracker.clear();
                velocityTracker.recycle();

                // Already at rest: no task is scheduled and the listener is not called.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0;
                    break;
                }
                // Cancelling first keeps at most one task feeding the handler; it runs at once and
                // then every 10 ms.
                cancelScrollTask();
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);

                break;

            default:
                break;
        }
        return true;
    }

    public void setDataList(List<PickerItem> dataList) {
        // A null or empty list is ignored and the previous list stays in place.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        this.dataList = dataList;
        // Selection returns to 0, but scrollOffset is left as it is.
        this.selectedIndex = 0;
        invalidate();
    }

    /**
     * Does not notify the listener.
     */
    public void setSelected(int selected) {
        if (selected >= dataList.size()) {
            return;
        }
        selectedIndex = selected;
        // In loop mode the list is rotated so the chosen item lands at size / 2, leaving items on
        // both sides. For example, size 7 and selected 5 give offset -2: two rotations turn a..g
        // into c,d,e,f,g,a,b with f at index 3.
        int offset = dataList.size() / 2 - selectedIndex;
        if (canScrollLoop) {
            if (offset < 0) {
                offset = -offset;
                for (int i = 0; i < offset; i++) {
                    moveFirstToEnd();
                    selectedIndex--;
                }
            } else if (offset > 0) {
                for (int i = 0; i < offset; i++) {
                    moveLastToStart();
                    selectedIndex++;
                }
            }
        }

        invalidate();
    }

    public void setTopBottomPadding(int padding) {
        // This relies on textSize and textSizeRange already being set. Before the first measure
        // they are 0 and -1, which gives padding - 1, and onMeasure then adds the derived sizes.
        itemHeight = padding + textSize + textSizeRange;
        halfItemHeight = itemHeight / 2.0f;
    }

    /**
     * Rotates the list up by one; does nothing when looping is off.
     */
    private void moveFirstToEnd() {
        if (!canScrollLoop || dataList.isEmpty()) {
            return;
        }
        PickerItem first = dataList.get(0);
        dataList.remove(0);
        dataList.add(first);
    }

    private void moveLastToStart() {
        if (!canScrollLoop || dataList.isEmpty()) {
            return;
        }
        PickerItem last = dataList.get(dataList.size() - 1);
        dataList.remove(dataList.size() - 1);
        dataList.add(0, last);
    }


    /**
     * 设置选中和非选中文字大小的范围
     */
    public void setTextSizeBounds(int textSelectSize, int textNormalSize) {
        // Strips the current sizes from itemHeight to leave the padding part, truncated to whole
        // pixels, e.g. 127.27 - 45.45 - 54.55 leaves 27.
        itemHeight = (int) (itemHeight - textSize - textSizeRange);
        // The larger value always becomes the selected size, so textSizeRange is never negative;
        // bounds 60 and 40 then give itemHeight 27 + 40 + 20 = 87.
        if (textNormalSize > textSelectSize) {
            int temp = textSelectSize;
            textSelectSize = textNormalSize;
            textNormalSize = temp;
        }
        textSize = textNormalSize;
        textSizeRange = textSelectSize - textNormalSize;
        itemHeight = itemHeight + textSize + textSizeRange;
        halfItemHeight = itemHeight / 2.0f;
    }

    private void updateScroll() {
        // Offsets under 10 pixels snap to rest; the listener fires only if a task is still
        // registered, so each settle reports once.
        if (Math.abs(scrollOffset) < 10) {
            scrollOffset = 0;
            if (scrollTask != null) {
                cancelScrollTask();
                if (listener != null && selectedIndex < dataList.size()) {
                    listener.onSelect(this, dataList.get(selectedIndex), selectedIndex);
                }
            }
        } else {
            if (scrollOffset > 0) {
                // Step size depends on distance: 235 goes to 215 and 195 in steps of 20, then down
                // in steps of 10 to 5, which snaps to 0.
                if (scrollOffset > 1000) {
                    scrollOffset -= 50;
                } else if (scrollOffset > 200) {
                    scrollOffset -= 20;
                } else {
                    scrollOffset -= TEXT_T;
                }
            } else {
                if (scrollOffset < -1000) {
                    scrollOffset += 50;
                } else if (scrollOffset < -200) {
                    scrollOffset += 20;
                } else {
                    scrollOffset += TEXT_T;
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With scrolling off, events are not dispatched and false is returned, so the view never
        // sees them.
        return canScroll && super.dispatchTouchEvent(event);
    }

    public List<PickerItem> getDataList() {
        // Returns the live list, whose order loop mode and setSelected may have rotated.
        return dataList;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void setNeedChangeAlpha(boolean needChangeAlpha) {
        this.needChangeAlpha = needChangeAlpha;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedOrientation(byte orientation) {
        // 0, 1 and 2 select top, centre and bottom; other values apply no vertical shift.
        this.selectedOrientation = orientation;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setTextOrientation(byte orientation) {
        this.textOrientation = orientation;
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
    }

    public void setUseTextSizeByScale(boolean useTextSizeByScale) {
        this.useTextSizeByScale = useTextSizeByScale;
    }

    /**
     * Called on the main thread after a scroll settles; position indexes the current, possibly
     * rotated, list.
     */
    public interface OnSelectListener {
        void onSelect(PickerView view, PickerItem data, int position);
    }

    /**
     * 静态内部类, 弱引用防止内存泄漏
     */
    private static class ScrollTask extends java.util.TimerTask {
        /**
         * Runs on the Timer thread and only posts a message, leaving view changes to the handler.
         */
        private final WeakReference<Handler> handlerRef;

        private ScrollTask(Handler handler) {
            this.handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = handlerRef.get();
            if (handler == null) {
                return;
            }
            // The handler ignores the message code; each message is one updateScroll tick.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 静态内部类, 弱引用防止内存泄漏
     */
    private static class PickerHandler extends Handler {
        private final WeakReference<PickerView> viewRef;

        private PickerHandler(PickerView view) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PickerView view = viewRef.get();
            // Messages arriving after the view has been collected are dropped.
            if (view == null) {
                return;
            }
            view.updateScroll();
        }
    }
}
