/*
 * Paints one day cell of a calendar view: a selection circle, the day number, a lunar or festival
 * line, a data point, a rest or work label, and optional bottom text. The four CalendarPainter
 * entry points differ in which of these they draw, whether the cell counts as selected, and which
 * alpha they pass (255, attrs.fadedAlpha or attrs.disabledAlpha). All drawing shares textPaint and
 * circlePaint, so a colour, size or alpha set by one helper carries into the next helper unless it
 * is overwritten. Rest and work dates are loaded once in the constructor from CalendarUtil; the
 * marked-date, custom-text, custom-colour and bottom-text collections start empty.
 */
package calendar.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.necer.entity.CalendarDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import com.necer.painter.CalendarPainter;

import com.necer.utils.Attrs;

import com.necer.utils.CalendarUtil;

public class LunarDayPainter implements CalendarPainter {
    private final Attrs attrs;
    private final com.necer.calendar.BaseCalendar calendarView;
    // Text Paint
    protected Paint textPaint;
    // Circle paint
    protected Paint circlePaint;

    // Dates with marked points
    private final List<LocalDate> markedDates;
    // Dates marked as a rest day
    protected List<LocalDate> restDates;
    // Days marked as working days
    protected List<LocalDate> workDates;
    // Dates with custom text overrides (e.g., special events)
    private final Map<LocalDate, String> customTexts;
    // Custom text colors for specific dates
    private final Map<LocalDate, Integer> customColors;
    // Additional text to display at the bottom of specific dates
    private final Map<LocalDate, String> bottomTexts;

    // Default paint alpha value, used for normal state
    private final int defaultAlpha = 255;

    public LunarDayPainter(com.necer.calendar.BaseCalendar calendarView) {
        this.attrs = calendarView.getAttrs();
        this.calendarView = calendarView;

        // Both paints come from createPaint, so all text is anti-aliased and centred on the x
        // value passed to drawText.
        textPaint = createPaint();
        circlePaint = createPaint();

        // Initialize date collections for marks, rest/work days, custom texts, etc.
        this.markedDates = new ArrayList<>();
        this.restDates = new ArrayList<>();
        this.workDates = new ArrayList<>();
        this.customTexts = new HashMap<>();
        this.customColors = new HashMap<>();
        this.bottomTexts = new HashMap<>();


        // Load all rest days (休)
        List<String> holidays = CalendarUtil.getHolidayList();
        // Each string is parsed by the Joda LocalDate constructor, so a string it cannot parse
        // throws during construction.
        for (int i = 0; i < holidays.size(); i++) {
            restDates.add(new LocalDate(holidays.get(i)));
        }

        // Load all working days (班)
        List<String> workdays = CalendarUtil.getWorkdayList();
        for (int i = 0; i < workdays.size(); i++) {
            workDates.add(new LocalDate(workdays.get(i)));
        }
    }

    /**
     * Draw a "休" or "班" label for dates marked as rest or work days.
     */
    private void drawRestWorkLabel(Canvas canvas, RectF rect, boolean isSelected, int alpha, LocalDate date) {
        // Nothing is drawn unless showHolidayWorkday is set; when a date is in both lists, the
        // rest label wins.
        if (attrs.showHolidayWorkday) {
            // Get position for the label
            int[] position = getLabelPosition(rect.centerX(), rect.centerY());
            // getLabelPosition has just set solarTextSize on textPaint to compute its baseline, so
            // the label size must be set after that call.
            textPaint.setTextSize(attrs.holidayWorkdayTextSize);

            if (restDates.contains(date)) {
                // Draw "休" for rest days
                textPaint.setColor(isSelected ? attrs.checkedTextColor : attrs.holidayTextColor);
                textPaint.setAlpha(alpha);
                canvas.drawText("休", position[0], position[1], textPaint);
            } else if (workDates.contains(date)) {
                // Draw "班" for working days
                textPaint.setColor(isSelected ? attrs.checkedTextColor : attrs.workdayTextColor);
                textPaint.setAlpha(alpha);
                canvas.drawText("班", position[0], position[1], textPaint);
            }
        }
    }

    /**
     * Draw lunar, festival, solar term, or custom text for a given date.
     */
    private void drawLunarText(Canvas canvas, RectF rect, LocalDate date, int alpha, boolean isSelected, boolean isCurrentMonth) {
        if (attrs.showLunar) {
            // In the branches below, only a selected day in the current month gets
            // checkedTextColor; the custom-colour step afterwards gives any selected day that
            // colour in every month.
            boolean isSelectedInMonth = isSelected && isCurrentMonth;
            CalendarDate calendarDate = CalendarUtil.getCalendarDate(date);

            // When a custom text exists, the branches are skipped and no colour is chosen here;
            // the colour then comes from the step below or from the paint's previous state.
            String textToDraw = customTexts.get(calendarDate.localDate);
            if (textToDraw == null) {
                // Check if it's a lunar festival
                if (!TextUtils.isEmpty(calendarDate.lunarHoliday)) {
                    textPaint.setColor(isSelectedInMonth ? attrs.checkedTextColor : attrs.lunarHolidayTextColor);
                    textToDraw = calendarDate.lunarHoliday;
                } else if (!TextUtils.isEmpty(calendarDate.solarTerm)) {
                    // Check if it's a solar term
                    textPaint.setColor(isSelectedInMonth ? attrs.checkedTextColor : attrs.solarTermTextColor);
                    textToDraw = calendarDate.solarTerm;
                } else if (!TextUtils.isEmpty(calendarDate.solarHoliday)) {
                    // Check if it's a solar holiday
                    textPaint.setColor(isSelectedInMonth ? attrs.checkedTextColor : attrs.solarHolidayTextColor);
                    textToDraw = calendarDate.solarHoliday;
                } else {
                    // Otherwise draw the regular lunar day
                    textPaint.setColor(isSelectedInMonth ? attrs.checkedTextColor : attrs.lunarTextColor);
                    textToDraw = calendarDate.lunar.lunarOnDrawStr;
                }
            }

            // Set custom text color if defined
            Integer customColor = customColors.get(calendarDate.localDate);
            // A custom color wins over selection. Without one, a selected day uses
            // checkedTextColor both in and outside the current month.
            if (customColor == null) {
                if (isSelected) {
                    textPaint.setColor(attrs.checkedTextColor);
                }
            } else {
                textPaint.setColor(customColor);
            }

            textPaint.setTextSize(attrs.lunarTextSize);
            textPaint.setAlpha(alpha);
            // The baseline sits lunarDistance below the cell centre, while the day number sits on
            // the centre whenever lunar text is shown.
            canvas.drawText(textToDraw, rect.centerX(), rect.centerY() + attrs.lunarDistance, textPaint);
        }
    }

    /**
     * Draw a small point for dates marked with data points.
     */
    private void drawMarkCircle(Canvas canvas, RectF rect, boolean isSelected, int alpha, LocalDate date) {
        if (markedDates.contains(date)) {
            circlePaint.setStyle(Paint.Style.FILL);

            circlePaint.setColor(isSelected ? attrs.checkedTextColor : attrs.pointColor);

            circlePaint.setAlpha(alpha);
            float centerX = rect.centerX();
            // When pointLocation is 201, the point is drawn pointDistance below the centre; any
            // other value draws it the same distance above.
            int resolvedPosition = attrs.pointLocation;
            float y = rect.centerY() + (resolvedPosition == 201 ? attrs.pointDistance : -attrs.pointDistance);
            canvas.drawCircle(centerX, y, attrs.pointRadius, circlePaint);
        }
    }

    /**
     * Draw circle for selected date.
     */
    private void drawSelectedCircle(Canvas canvas, RectF rect, int alpha) {
        // FILL_AND_STROKE with selectCircleStroke makes the visible radius selectCircleRadius plus
        // half the stroke width.
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(attrs.selectCircleColor);
        circlePaint.setStrokeWidth(attrs.selectCircleStroke);
        circlePaint.setAlpha(alpha);
        canvas.drawCircle(rect.centerX(), rect.centerY(), attrs.selectCircleRadius, circlePaint);
    }

    /**
     * Draw the day number
     */
    private void drawDayNumber(Canvas canvas, RectF rect, LocalDate date, int alpha, boolean isSelected) {
        if (isSelected) {
            textPaint.setColor(attrs.selectedSolarTextColor);
        } else {
            textPaint.setColor(attrs.solarTextColor);
        }

        textPaint.setAlpha(alpha);
        // The size is set before drawText, so getTextCenterY measures with the day-number font.
        textPaint.setTextSize(attrs.solarTextSize);

        // With lunar text shown, the day number's baseline is the cell centre, leaving room for
        // the lunar line below; without it, getTextCenterY centres the glyphs vertically.
        canvas.drawText(date.getDayOfMonth() + "", rect.centerX(), attrs.showLunar ? rect.centerY() : getTextCenterY(rect), textPaint);
    }

    /**
     * Draw extra text under the day cell if not overlapping with layout bounds.
     */
    private void drawBottomText(Canvas canvas, RectF rect, int alpha, LocalDate date) {
        // Skips the text when its baseline would fall below the cell bottom. For example, centre
        // 50 and distance 30 draw when bottom is 80, but not when bottom is 79.
        if (rect.centerY() + attrs.bottomTextDistance <= rect.bottom) {
            String bottomText = bottomTexts.get(date);
            if (!TextUtils.isEmpty(bottomText)) {
                textPaint.setTextSize(attrs.bottomTextSize);
                textPaint.setColor(attrs.bottomTextColor);
                textPaint.setAlpha(alpha);
                canvas.drawText(bottomText, rect.centerX(), rect.centerY() + attrs.bottomTextDistance, textPaint);
            }
        }
    }

    /**
     * Calculate text Y position for centered alignment
     */
    private float getTextCenterY(RectF rect) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Gives the baseline that centres the font box: the centre minus half the box height minus
        // top, where top is negative. For example, top -30, bottom 10 and centre 50 give 50 - 20 +
        // 30 = 60.
        return rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
    }

    /**
     * Calculate label position (休 or 班 placement) based on attrs
     */
    private int[] getLabelPosition(float centerX, float centerY) {
        int[] position = new int[2];
        // The baseline is computed with solarTextSize, and that size stays set on textPaint after
        // this call.
        int baseline = getTextBaseline(centerY);

        // Case 401 and the default place the label on the day-number baseline, to the left and
        // right of centre; cases 402 and 403 use the raw centre y, to the right and left.
        switch (attrs.holidayWorkdayLocation) {
            case 401:
                position[0] = (int) (centerX - attrs.holidayWorkdayDistance);
                position[1] = baseline;
                break;
            case 402:
                position[0] = (int) (centerX + attrs.holidayWorkdayDistance);
                position[1] = (int) centerY;
                break;
            case 403:
                position[0] = (int) (centerX - attrs.holidayWorkdayDistance);
                position[1] = (int) centerY;
                break;
            default:
                position[0] = (int) (centerX + attrs.holidayWorkdayDistance);
                position[1] = baseline;
                break;
        }
        return position;
    }

    /**
     * Create a new antialiased Paint object
     */
    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Calculate baseline for vertically centering text
     */
    private int getTextBaseline(float centerY) {
        textPaint.setTextSize(attrs.solarTextSize);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Averages ascent and descent with integer halves. For example, centre 50, ascent -28 and
        // descent 8 give 50 + 4 - 14 = 40.
        return (int) (centerY + fontMetricsInt.descent / 2 + fontMetricsInt.ascent / 2);
    }

    @Override
    public void drawSelected(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> allSelectedList) {
        // A selected date is drawn with full alpha and isCurrentMonth true, and only this path
        // gives the point and label their checked colours.
        if (allSelectedList.contains(date)) {
            drawSelectedCircle(canvas, rect, defaultAlpha);
            drawDayNumber(canvas, rect, date, defaultAlpha, true);
            drawLunarText(canvas, rect, date, defaultAlpha, true, true);
            drawMarkCircle(canvas, rect, true, defaultAlpha, date);
            drawRestWorkLabel(canvas, rect, true, defaultAlpha, date);
        } else {
            drawDayNumber(canvas, rect, date, defaultAlpha, false);
            drawLunarText(canvas, rect, date, defaultAlpha, false, true);
            drawMarkCircle(canvas, rect, false, defaultAlpha, date);
            drawRestWorkLabel(canvas, rect, false, defaultAlpha, date);
        }
        drawBottomText(canvas, rect, defaultAlpha, date);
    }

    @Override
    public void drawNotSelected(Canvas canvas, RectF rect, LocalDate localDate, List<LocalDate> allSelectedList) {
        // A selected date here still passes isCurrentMonth false, and its point and label keep
        // their normal colours, unlike in drawSelected.
        if (allSelectedList.contains(localDate)) {
            drawSelectedCircle(canvas, rect, defaultAlpha);
            drawDayNumber(canvas, rect, localDate, defaultAlpha, true);
            drawLunarText(canvas, rect, localDate, defaultAlpha, true, false);
        } else {
            drawDayNumber(canvas, rect, localDate, defaultAlpha, false);
            drawLunarText(canvas, rect, localDate, defaultAlpha, false, false);
        }
        drawMarkCircle(canvas, rect, false, defaultAlpha, localDate);
        drawRestWorkLabel(canvas, rect, false, defaultAlpha, localDate);
        drawBottomText(canvas, rect, defaultAlpha, localDate);
    }

    @Override
    public void drawFaded(Canvas canvas, RectF rect, LocalDate localDate) {
        // Never draws a selection circle, and uses attrs.fadedAlpha for every element.
        drawDayNumber(canvas, rect, localDate, attrs.fadedAlpha, false);
        drawLunarText(canvas, rect, localDate, attrs.fadedAlpha, false, false);
        drawMarkCircle(canvas, rect, false, attrs.fadedAlpha, localDate);
        drawRestWorkLabel(canvas, rect, false, attrs.fadedAlpha, localDate);
        drawBottomText(canvas, rect, attrs.fadedAlpha, localDate);
    }

    @Override
    public void drawDisabled(Canvas canvas, RectF rect, LocalDate localDate, List<LocalDate> allSelectedList) {
        // Same layout as drawNotSelected, with attrs.disabledAlpha applied to the circle and to
        // all text.
        if (allSelectedList.contains(localDate)) {
            drawSelectedCircle(canvas, rect, attrs.disabledAlpha);
            drawDayNumber(canvas, rect, localDate, attrs.disabledAlpha, true);
            drawLunarText(canvas, rect, localDate, attrs.disabledAlpha, true, false);
        } else {
            drawDayNumber(canvas, rect, localDate, attrs.disabledAlpha, false);
            drawLunarText(canvas, rect, localDate, attrs.disabledAlpha, false, false);
        }
        drawMarkCircle(canvas, rect, false, attrs.disabledAlpha, localDate);
        drawRestWorkLabel(canvas, rect, false, attrs.disabledAlpha, localDate);
        drawBottomText(canvas, rect, attrs.disabledAlpha, localDate);
    }
}
