// Stand-in for NCalendar (com.necer), not served here: one month as a grid of weeks (Monday
// first), paged a month at a time, with an allowed date interval and a tapped day selected.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.necer.enumeration.SelectedModel;
import com.necer.painter.CalendarPainter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class MonthCalendar extends BaseCalendar {
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final List<LocalDate> selectedDates = new ArrayList<>();
    private final RectF cell = new RectF();
    private LocalDate pageMonth = new LocalDate().withDayOfMonth(1);
    private LocalDate start;
    private LocalDate end;
    private CalendarPainter painter;
    private SelectedModel selectedModel = SelectedModel.SINGLE_UNSELECTED;
    private OnCalendarChangedListener listener;

    public interface OnCalendarChangedListener {
        /** localDate is the day just selected, or null when only the page changed. */
        void onCalendarChange(BaseCalendar calendar, int year, int month, LocalDate localDate);
    }

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    public void setCalendarPainter(CalendarPainter painter) {
        this.painter = painter;
        invalidate();
    }

    /**
     * The mode is stored here but never read. A selection always replaces the single selected day,
     * whereas NCalendar changes its selection behaviour according to the mode.
     */
    public void setSelectedMode(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    /**
     * Allows only the days from start to end (yyyy-MM-dd) and shows the month of initial.
     */
    public void setDateInterval(String start, String end, String initial) {
        setDateInterval(start, end);
        showMonth(new LocalDate(initial).withDayOfMonth(1));
    }

    public void setDateInterval(String start, String end) {
        this.start = new LocalDate(start);
        this.end = new LocalDate(end);
        showMonth(pageMonth);
    }

    /**
     * Shows the month of date (yyyy-MM-dd) and selects the day.
     */
    public void jumpDate(String date) {
        LocalDate day = new LocalDate(date);
        pageMonth = day.withDayOfMonth(1);
        select(day);
    }

    public void toLastPager() {
        showMonth(pageMonth.minusMonths(1));
    }

    public void toNextPager() {
        showMonth(pageMonth.plusMonths(1));
    }

    private void showMonth(LocalDate month) {
        if (start != null && month.isBefore(start.withDayOfMonth(1))) {
            month = start.withDayOfMonth(1);
        }
        if (end != null && month.isAfter(end.withDayOfMonth(1))) {
            month = end.withDayOfMonth(1);
        }
        pageMonth = month;
        invalidate();
        if (listener != null) {
            listener.onCalendarChange(this, month.getYear(), month.getMonthOfYear(), null);
        }
    }

    private void select(LocalDate day) {
        selectedDates.clear();
        selectedDates.add(day);
        invalidate();
        if (listener != null) {
            listener.onCalendarChange(this, pageMonth.getYear(), pageMonth.getMonthOfYear(), day);
        }
    }

    private boolean isAllowed(LocalDate day) {
        return (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end));
    }

    private LocalDate firstCell() {
        return pageMonth.minusDays(pageMonth.getDayOfWeek() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * ROWS / COLUMNS, heightMeasureSpec));
    }

    /**
     * Only a tap is handled here: the down event is accepted, and the up event selects the day
     * under it. A swipe therefore never turns the page, unlike NCalendar's paging month calendar;
     * the page changes only through toLastPager and toNextPager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() * COLUMNS / getWidth());
            int row = (int) (event.getY() * ROWS / getHeight());
            LocalDate day = firstCell().plusDays(row * COLUMNS + column);
            if (isAllowed(day) && day.getMonthOfYear() == pageMonth.getMonthOfYear()) {
                select(day);
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (painter == null) {
            return;
        }
        float cellWidth = (float) getWidth() / COLUMNS;
        float cellHeight = (float) getHeight() / ROWS;
        LocalDate day = firstCell();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++, day = day.plusDays(1)) {
                cell.set(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight);
                boolean inMonth = day.getMonthOfYear() == pageMonth.getMonthOfYear();
                if (!isAllowed(day)) {
                    if (inMonth) {
                        painter.drawDisabled(canvas, cell, day, selectedDates);
                    } else {
                        painter.drawFaded(canvas, cell, day);
                    }
                } else if (inMonth) {
                    painter.drawSelected(canvas, cell, day, selectedDates);
                } else {
                    painter.drawNotSelected(canvas, cell, day, selectedDates);
                }
            }
        }
    }
}
