// Stand-in for NCalendar (com.necer), not served here: a day of the Chinese lunar calendar.
package com.necer.entity;

public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeap;
    /** What a calendar cell shows: the month name on its first day, else the day, e.g. 初五. */
    public String lunarOnDrawStr;
}
