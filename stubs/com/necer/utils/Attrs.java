// Stand-in for NCalendar (com.necer), not served here: how a calendar draws its days, in pixels
// and colours.
package com.necer.utils;

import android.content.res.Resources;
import android.graphics.Color;

public class Attrs {
    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public int solarTextColor = Color.parseColor("#333333");
    public int selectedSolarTextColor = Color.WHITE;
    public float solarTextSize = dp(16);
    public boolean showLunar = true;
    public int lunarTextColor = Color.parseColor("#999999");
    public int lunarHolidayTextColor = Color.parseColor("#E53935");
    public int solarHolidayTextColor = Color.parseColor("#E53935");
    public int solarTermTextColor = Color.parseColor("#1E88E5");
    public float lunarTextSize = dp(10);
    public float lunarDistance = dp(14);
    public int checkedTextColor = Color.WHITE;
    public int selectCircleColor = Color.parseColor("#1E88E5");
    public float selectCircleRadius = dp(20);
    public float selectCircleStroke = dp(1);
    public int pointColor = Color.parseColor("#1E88E5");
    /** 201: under the day number, otherwise above it. */
    public int pointLocation = 201;
    public float pointDistance = dp(18);
    public float pointRadius = dp(2);
    public boolean showHolidayWorkday = true;
    public float holidayWorkdayTextSize = dp(10);
    public int holidayTextColor = Color.parseColor("#E53935");
    public int workdayTextColor = Color.parseColor("#1E88E5");
    /** 401-403 put the rest or work label on the left or at the centre line; otherwise top right. */
    public int holidayWorkdayLocation = 400;
    public float holidayWorkdayDistance = dp(15);
    public int bottomTextColor = Color.parseColor("#999999");
    public float bottomTextSize = dp(10);
    public float bottomTextDistance = dp(18);
    public int fadedAlpha = 90;
    public int disabledAlpha = 50;
}
