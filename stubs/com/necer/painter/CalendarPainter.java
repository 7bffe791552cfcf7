// Stand-in for NCalendar (com.necer), not served here: the painter a calendar draws each day with.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

import org.joda.time.LocalDate;

public interface CalendarPainter {

    /** A day of the shown month. */
    void drawSelected(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedDates);

    /** A day of the month before or after, filling the grid. */
    void drawNotSelected(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedDates);

    /** A day of another month outside the allowed interval. */
    void drawFaded(Canvas canvas, RectF rect, LocalDate date);

    /** A day of the shown month outside the allowed interval. */
    void drawDisabled(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedDates);
}
