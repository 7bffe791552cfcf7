// Stand-in for NCalendar (com.necer), not served here: lunar dates (from the platform's Chinese
// calendar) and the fixed solar and lunar holidays of a day. It ships no table of official
// rest and work days, nor of solar terms, so those come back empty.
package com.necer.utils;

import android.icu.util.ChineseCalendar;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarUtil {
    private static final String[] DAY_NAMES = {"初一", "初二", "初三", "初四", "初五", "初六", "初七",
            "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九",
            "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月", "七月",
            "八月", "九月", "十月", "冬月", "腊月"};
    private static final Map<String, String> SOLAR_HOLIDAYS = new HashMap<>();
    private static final Map<String, String> LUNAR_HOLIDAYS = new HashMap<>();

    static {
        SOLAR_HOLIDAYS.put("1-1", "元旦");
        SOLAR_HOLIDAYS.put("2-14", "情人节");
        SOLAR_HOLIDAYS.put("3-8", "妇女节");
        SOLAR_HOLIDAYS.put("3-12", "植树节");
        SOLAR_HOLIDAYS.put("5-1", "劳动节");
        SOLAR_HOLIDAYS.put("5-4", "青年节");
        SOLAR_HOLIDAYS.put("6-1", "儿童节");
        SOLAR_HOLIDAYS.put("7-1", "建党节");
        SOLAR_HOLIDAYS.put("8-1", "建军节");
        SOLAR_HOLIDAYS.put("9-10", "教师节");
        SOLAR_HOLIDAYS.put("10-1", "国庆节");
        SOLAR_HOLIDAYS.put("12-25", "圣诞节");
        LUNAR_HOLIDAYS.put("1-1", "春节");
        LUNAR_HOLIDAYS.put("1-15", "元宵节");
        LUNAR_HOLIDAYS.put("5-5", "端午节");
        LUNAR_HOLIDAYS.put("7-7", "七夕");
        LUNAR_HOLIDAYS.put("8-15", "中秋节");
        LUNAR_HOLIDAYS.put("9-9", "重阳节");
        LUNAR_HOLIDAYS.put("12-8", "腊八节");
    }

    /**
     * The lists of official rest days (getHolidayList) and make-up work days (getWorkdayList) are
     * always empty in this stub, unlike NCalendar, which gives its bundled date table, so no day
     * here ever gets a rest or work label.
     */
    public static List<String> getHolidayList() {
        return new ArrayList<>();
    }

    public static List<String> getWorkdayList() {
        return new ArrayList<>();
    }

    private static Lunar toLunar(LocalDate date) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(new GregorianCalendar(date.getYear(), date.getMonthOfYear() - 1,
                date.getDayOfMonth(), 12, 0).getTimeInMillis());
        Lunar lunar = new Lunar();
        lunar.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR);
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        lunar.lunarOnDrawStr = lunar.lunarDay == 1
                ? (lunar.isLeap ? "闰" : "") + MONTH_NAMES[lunar.lunarMonth - 1]
                : DAY_NAMES[lunar.lunarDay - 1];
        return lunar;
    }

    public static CalendarDate getCalendarDate(LocalDate date) {
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.localDate = date;
        calendarDate.lunar = toLunar(date);
        calendarDate.solarHoliday = SOLAR_HOLIDAYS.get(date.getMonthOfYear() + "-" + date.getDayOfMonth());
        Lunar lunar = calendarDate.lunar;
        if (!lunar.isLeap) {
            calendarDate.lunarHoliday = LUNAR_HOLIDAYS.get(lunar.lunarMonth + "-" + lunar.lunarDay);
        }
        Lunar next = toLunar(date.plusDays(1));
        if (next.lunarMonth == 1 && next.lunarDay == 1 && !next.isLeap) {
            calendarDate.lunarHoliday = "除夕";
        }
        return calendarDate;
    }
}
