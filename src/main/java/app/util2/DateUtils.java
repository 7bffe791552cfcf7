/*
 * Static helpers that parse, compare and format date-time text in "yyyy/MM/dd HH:mm:ss" or
 * dash-separated form, and also turn millisecond values into such text. Most methods first
 * normalise the input the same way: they cut off anything from the first '.', zero-pad the month,
 * day and time fields through padDateTime and padDate, and swap '-' for '/'. They then parse with
 * a new SimpleDateFormat in the default time zone and compare Calendar fields against today. The
 * relative labels read System.currentTimeMillis, so the same input can give different text at
 * different moments. No state is shared between calls.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Every SimpleDateFormat in the class is built without a Locale, so each one uses the device
 * default; this annotation silences the lint check for that across the whole class.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * Compares only the calendar date: it keeps the part before the first space and accepts either
     * separator. On the slow path it compares fields as integers, so "2019/1/5" matches
     * "2019-01-05 10:00". Empty input gives false. Each side must have three numeric fields, or
     * parseInt or the array index throws.
     */
    public static boolean isSameDate(String dateTime1, String dateTime2) {
        if (TextUtils.isEmpty(dateTime1)
                || TextUtils.isEmpty(dateTime2)) {
            return false;
        }
        String date1;
        String date2;
        if (dateTime1.contains(" ")) {
            date1 = dateTime1.split(" ")[0];
        } else {
            date1 = dateTime1;
        }
        if (dateTime2.contains(" ")) {
            date2 = dateTime2.split(" ")[0];
        } else {
            date2 = dateTime2;
        }
        date1 = date1.replace('-', '/');
        date2 = date2.replace('-', '/');
        if (date1.equals(date2)) {
            return true;
        }
        // The numeric comparison makes zero padding irrelevant ("01" equals "1"). The equals check
        // above only shortcuts identical strings.
        String[] le = date1.split("/");
        String[] lc = date2.split("/");
        if (Integer.parseInt(le[0]) != Integer.parseInt(lc[0])
                || Integer.parseInt(le[1]) != Integer.parseInt(lc[1])
                || Integer.parseInt(le[2]) != Integer.parseInt(lc[2])) {
            return false;
        }
        return true;
    }

    //获取时间
    public static String formatTime(long time, String dateTimeFormat) {
        // A null pattern falls back to the full date-time pattern; the time is rendered in the
        // default time zone.
        if (dateTimeFormat == null) {
            dateTimeFormat = "yyyy/MM/dd HH:mm:ss";
        }
        SimpleDateFormat f = new SimpleDateFormat(dateTimeFormat);
        return f.format(new Date(time));
    }

    // 20190101111800 -> 2019-01-01 11:18:00
    public static String formatCompactDateTime(String compactDateTime) {
        // At least 14 characters are needed. The last substring runs to the end, so any extra
        // characters stay in the seconds field: "20190101111800123" gives seconds "00123".
        if (TextUtils.isEmpty(compactDateTime) || compactDateTime.length() < 14) {
            return "";
        }
        return compactDateTime.substring(0, 4) + "-" +
                compactDateTime.substring(4, 6) + "-" +
                compactDateTime.substring(6, 8) + " " +
                compactDateTime.substring(8, 10) + ":" +
                compactDateTime.substring(10, 12) + ":" +
                compactDateTime.substring(12);
    }

    //转换为yyyyMMddhhmmss
    public static String toCompactTimestamp(String srcTime) {
        String time = "";
        if (TextUtils.isEmpty(srcTime)) {
            return time;
        }
        // Text with no space (a date alone) is returned unchanged, not compacted.
        String[] parts = srcTime.split(" ");
        if (parts.length < 2) {
            return srcTime;
        }
        // Padding makes each field two digits before joining, so "2019-1-2 3:4:5" becomes
        // "2019/01/02 03:04:05" and then "20190102030405". The year is not padded. The time needs
        // three colon-separated fields.
        time = padDateTime(srcTime);
        time = time.replace('-', '/');
        String[] dateAndTime = time.split(" ");
        String datePart = dateAndTime[0];
        String timePart = dateAndTime[1];
        String[] fields = datePart.split("/");
        String[] timeFields = timePart.split(":");
        return fields[0] + fields[1] + fields[2] + timeFields[0] + timeFields[1] + timeFields[2];
    }

    //转化为Long日期格式
    public static long parseToMillis(String srcTime) {
        // Only null is caught here; an empty or malformed string reaches parseMillis and also
        // comes back as 0.
        if (srcTime == null) {
            return 0;
        }
        srcTime = srcTime.replace("-", "/");
        // A space picks the full pattern. A date alone is parsed as local midnight of that day.
        if (srcTime.contains(" ")) {
            return parseMillis(srcTime, "yyyy/MM/dd HH:mm:ss");
        } else {
            return parseMillis(srcTime, "yyyy/MM/dd");
        }
    }

    /**
     * Returns 0 on a ParseException, so callers cannot tell a bad string from the epoch.
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over ("2019/13/01"
     * becomes January 2020), and text after the pattern is ignored.
     */
    public static long parseMillis(String srcTime, String fmt) {
        SimpleDateFormat format = new SimpleDateFormat(fmt);
        try {
            Date date = format.parse(srcTime);
            Objects.requireNonNull(date);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes the token after the first space (or the whole string) and returns hours*60+minutes.
     * For example, "2019/01/01 13:05:00" gives 13*60+5 = 785. Any failure inside the try,
     * including missing fields, yields 0.
     */
    public static int toMinutesOfDay(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        String time;
        if (dateTime.contains(" ")) {
            time = dateTime.split(" ")[1];
        } else {
            time = dateTime;
        }
        String[] parts = time.split(":");
        try {
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The fraction after '.' is dropped, the text is parsed, and 1000 ms are added before
     * formatting. The result always uses slashes and rolls over correctly: "2019-12-31 23:59:59.5"
     * gives "2020/01/01 00:00:00".
     */
    public static String addOneSecond(String srcDateTime) {
        if (TextUtils.isEmpty(srcDateTime)) {
            return "";
        }
        if (srcDateTime.contains(".")) {
            srcDateTime = srcDateTime.substring(0, srcDateTime.indexOf("."));
        }
        srcDateTime = srcDateTime.replace('-', '/');
        long millis = parseMillis(srcDateTime, "yyyy/MM/dd HH:mm:ss");
        return formatTime(millis + 1000, "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * Pads the hour, minute and second below 10 to two digits, and pads the date through padDate.
     * Date-only input returns just the padded date. A time part must have three colon-separated
     * numeric fields, or parseInt or the index throws.
     */
    private static String padDateTime(String src) {
        String[] dateAndTime = src.split(" ");
        String date = padDate(dateAndTime[0]);
        if (dateAndTime.length == 1) {
            return date;
        }
        String time = dateAndTime[1];
        String[] timeFields = time.split(":");
        int hours = Integer.parseInt(timeFields[0]);
        if (hours < 10) {
            // `0 + String.valueOf(...)` is string concatenation, giving "0" followed by the digit.
            // Parsing first also turns "05" back into 5, so an already padded field ends up as
            // "05" again.
            timeFields[0] = 0 + String.valueOf(hours);
        }
        int minutes = Integer.parseInt(timeFields[1]);
        if (minutes < 10) {
            timeFields[1] = 0 + String.valueOf(minutes);
        }
        int seconds = Integer.parseInt(timeFields[2]);
        if (seconds < 10) {
            timeFields[2] = 0 + String.valueOf(seconds);
        }
        return date + " " + timeFields[0] + ":" + timeFields[1] + ":" + timeFields[2];
    }

    /**
     * The year field is kept exactly as given; only the month and day are padded. For example,
     * "2024-3-9" becomes "2024/03/09".
     */
    private static String padDate(String src) {
        src = src.replace('-', '/');
        String[] fields = src.split("/");
        int month = Integer.parseInt(fields[1]);
        if (month < 10) {
            fields[1] = 0 + String.valueOf(month);
        }
        int day = Integer.parseInt(fields[2]);
        if (day < 10) {
            fields[2] = 0 + String.valueOf(day);
        }
        src = fields[0] + "/" + fields[1] + "/" + fields[2];
        return src;
    }

    /**
     * Returns -1, 0 or 1 like Long.compare. An empty argument also returns 0, the same as equal
     * times. Both strings need a time part: a date alone fails the full pattern, parses to 0, and
     * so sorts as the epoch.
     */
    public static int compareDateTimes(String srcDateTime, String dstDateTime) {
        if (TextUtils.isEmpty(srcDateTime)) {
            return 0;
        }
        if (TextUtils.isEmpty(dstDateTime)) {
            return 0;
        }
        if (srcDateTime.contains(".")) {
            srcDateTime = srcDateTime.substring(0, srcDateTime.indexOf("."));
        }
        if (dstDateTime.contains(".")) {
            dstDateTime = dstDateTime.substring(0, dstDateTime.indexOf("."));
        }
        srcDateTime = srcDateTime.replace('-', '/');
        dstDateTime = dstDateTime.replace('-', '/');
        long srcMillis = DateUtils.parseMillis(srcDateTime, "yyyy/MM/dd HH:mm:ss");
        long dstMillis = DateUtils.parseMillis(dstDateTime, "yyyy/MM/dd HH:mm:ss");
        return Long.compare(srcMillis, dstMillis);
    }

    /**
     * Labels a date as 今天, 昨天, "M月D日" in the current year, or "Y年M月D日" in another year. Only the
     * part before the first space is used. With today 2024/03/10, "2024-3-9 08:00" gives 昨天 and
     * "2024-02-01" gives "2月1日". Dec 31 seen on Jan 1 takes the different-year branch.
     */
    public static String getRelativeDayLabel(String srcDateTime) {
        if (TextUtils.isEmpty(srcDateTime)) {
            return "";
        }
        String date;
        if (srcDateTime.contains(" ")) {
            date = srcDateTime.substring(0, srcDateTime.indexOf(" "));
        } else {
            date = srcDateTime;
        }
        if (date.contains("."))
        {
            date = date.substring(0, date.indexOf("."));
        }
        // With no time part, padDateTime returns only the padded date, so the later split on '/'
        // yields exactly three fields.
        String padded = padDateTime(date);
        date = padded.replace('-', '/');

        if (isToday(date)) {
            return "今天";
        }

        String[] dmy = date.split("/");
        String ys = dmy[0];
        String ms = dmy[1];
        // Padding guarantees two digits, so removing one leading '0' gives display values such as
        // "3" from "03".
        if (ms.charAt(0) == '0') {
            ms = ms.substring(1);
        }
        String ds = dmy[2];
        if (ds.charAt(0) == '0') {
            ds = ds.substring(1);
        }

        // Today is formatted and parsed back so both Dates sit at local midnight and differ only
        // by their date fields.
        String today = DateUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date then;
        Date now;
        try {
            then = sdf.parse(date);
            now = sdf.parse(today);
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
        Calendar today1 = Calendar.getInstance();
        Calendar then1 = Calendar.getInstance();
        today1.setFirstDayOfWeek(Calendar.MONDAY);
        then1.setFirstDayOfWeek(Calendar.MONDAY);
        today1.setTime(now);
        then1.setTime(then);
        int todayYear = today1.get(Calendar.YEAR);
        int thenYear = then1.get(Calendar.YEAR);


        if (todayYear != thenYear) {
            return String.format("%s年%s月%s日", ys, ms, ds);
        }
        // Day-of-year subtraction is only valid because the years were checked equal just above.
        int todayDoy = today1.get(Calendar.DAY_OF_YEAR);
        int thenDoy = then1.get(Calendar.DAY_OF_YEAR);
        if (todayDoy - thenDoy == 1) {
            return "昨天";
        }
        return String.format("%s月%s日", ms, ds);
    }

    /**
     * Input must contain a time part, since indexOf(" ") must be found. Today gives "HH:mm".
     * Another year gives the full date. Within the year, a gap above two days shows a weekday name
     * if both dates fall in the same Monday-start week, and "M月D日" otherwise. A gap of exactly 2
     * gives 前天, and all remaining cases fall through to 昨天.
     */
    public static String getFriendlyDate(String srcDateTime) {
        if (TextUtils.isEmpty(srcDateTime)) {
            return "";
        }
        String date;
        if (srcDateTime.contains(".")) {
            srcDateTime = srcDateTime.substring(0, srcDateTime.indexOf("."));
        }
        String padded = padDateTime(srcDateTime);
        date = padded.replace('-', '/');

        String datePart = date.substring(0, date.indexOf(" "));
        if (isToday(datePart)) {
            // The text between the space and the last ':' is "HH:mm", for example "08:30" from
            // "2024/03/10 08:30:00".
            return date.substring((date.indexOf(" ")) + 1, date.lastIndexOf(":"));
        }

        String[] dateTime = date.split(" ");
        date = dateTime[0];

        String[] dmy = date.split("/");
        String ys = dmy[0];
        String ms = dmy[1];
        if (ms.charAt(0) == '0') {
            ms = ms.substring(1);
        }
        String ds = dmy[2];
        if (ds.charAt(0) == '0') {
            ds = ds.substring(1);
        }
        String todayStr = DateUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date today, checkin;
        try {
            checkin = sdf.parse(date);
            today = sdf.parse(todayStr);
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the padded, slash-separated input is returned as it is.
            return padded.replace('-', '/');
        }
        Calendar cToday = Calendar.getInstance();
        Calendar cCheckin = Calendar.getInstance();
        cToday.setFirstDayOfWeek(Calendar.MONDAY);
        cCheckin.setFirstDayOfWeek(Calendar.MONDAY);
        cToday.setTime(today);
        cCheckin.setTime(checkin);
        int yearToday = cToday.get(Calendar.YEAR);
        int yearCheckin = cCheckin.get(Calendar.YEAR);
        if (yearToday != yearCheckin) {
            return String.format("%s年%s月%s日", ys, ms, ds);
        }
        int doyToday = cToday.get(Calendar.DAY_OF_YEAR);
        int doyCheckin = cCheckin.get(Calendar.DAY_OF_YEAR);
        if (doyToday - doyCheckin > 2) {
            // WEEK_OF_YEAR follows the Monday start set above. For example, with today Thursday
            // 2024/03/14 (day 74), Monday 2024/03/11 (day 71) is 3 days back in the same week and
            // is shown as 星期一.
            int wgToday = cToday.get(Calendar.WEEK_OF_YEAR);
            int wgCheckin = cCheckin.get(Calendar.WEEK_OF_YEAR);
            if (wgToday == wgCheckin) {
                int weekDay = cCheckin.get(Calendar.DAY_OF_WEEK);
                String weekDayStr = "";
                switch (weekDay) {
                    case Calendar.MONDAY:
                        weekDayStr = "星期一";
                        break;
                    case Calendar.TUESDAY:
                        weekDayStr = "星期二";
                        break;
                    case Calendar.WEDNESDAY:
                        weekDayStr = "星期三";
                        break;
                    case Calendar.THURSDAY:
                        weekDayStr = "星期四";
                        break;
                    case Calendar.FRIDAY:
                        weekDayStr = "星期五";
                        break;
                    case Calendar.SATURDAY:
                        weekDayStr = "星期六";
                        break;
                    case Calendar.SUNDAY:
                        weekDayStr = "星期日";
                        break;
                    default:
                        break;
                }
                return weekDayStr;
            } else {
                return String.format("%s月%s日", ms, ds);
            }
        }
        if (doyToday - doyCheckin == 2) {
            return "前天";
        }
        return "昨天";
    }

    /**
     * Returns [days, hours, minutes, seconds]. For example, 90061 gives 90061%60=1 s; 1501%60=1
     * min; 25%24=1 h; 1 day. A negative input leaves a negative seconds field, and the > 0 checks
     * then stop the cascade.
     */
    public static long[] splitDuration(long seconds) {
        long[] durations = new long[4];
        durations[3] = seconds % 60;
        seconds /= 60;
        if (seconds > 0) {
            durations[2] = seconds % 60;
            seconds /= 60;
            if (seconds > 0) {
                durations[1] = seconds % 24;
                seconds /= 24;
                if (seconds > 0) {
                    durations[0] = seconds;
                }
            }
        }
        return durations;
    }

    /**
     * Uses the same branches as getFriendlyDate, but adds "HH:mm" to the weekday, 前天 and 昨天
     * labels. The month/day and other-year labels carry no time. A time part is required.
     */
    public static String getFriendlyDateTime(String srcDateTime) {
        if (TextUtils.isEmpty(srcDateTime)) {
            return "";
        }
        String date;
        if (srcDateTime.contains(".")) {
            srcDateTime = srcDateTime.substring(0, srcDateTime.indexOf("."));
        }
        String padded = padDateTime(srcDateTime);
        date = padded.replace('-', '/');

        String datePart = date.substring(0, date.indexOf(" "));
        if (isToday(datePart)) {
            return date.substring((date.indexOf(" ")) + 1, date.lastIndexOf(":"));
        }

        String[] dateTime = date.split(" ");
        date = dateTime[0];
        String time = dateTime[1];

        String[] dmy = date.split("/");
        String ys = dmy[0];
        String ms = dmy[1];
        if (ms.charAt(0) == '0') {
            ms = ms.substring(1);
        }
        String ds = dmy[2];
        if (ds.charAt(0) == '0') {
            ds = ds.substring(1);
        }
        // These fields come from the padded time, so the hours and minutes shown are always two
        // digits.
        String[] tm = time.split(":");
        String todayStr = DateUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date today, checkin;
        try {
            checkin = sdf.parse(date);
            today = sdf.parse(todayStr);
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure this falls back to the short month/day/time form of the padded
            // input.
            return formatShortDateTime(padded.replace('-', '/'));
        }
        Calendar cToday = Calendar.getInstance();
        Calendar cCheckin = Calendar.getInstance();
        cToday.setFirstDayOfWeek(Calendar.MONDAY);
        cCheckin.setFirstDayOfWeek(Calendar.MONDAY);
        cToday.setTime(today);
        cCheckin.setTime(checkin);
        int yearToday = cToday.get(Calendar.YEAR);
        int yearCheckin = cCheckin.get(Calendar.YEAR);
        if (yearToday != yearCheckin) {
            return String.format("%s年%s月%s日", ys, ms, ds);
        }
        int doyToday = cToday.get(Calendar.DAY_OF_YEAR);
        int doyCheckin = cCheckin.get(Calendar.DAY_OF_YEAR);
        if (doyToday - doyCheckin > 2) {
            int wgToday = cToday.get(Calendar.WEEK_OF_YEAR);
            int wgCheckin = cCheckin.get(Calendar.WEEK_OF_YEAR);
            if (wgToday == wgCheckin) {
                int weekDay = cCheckin.get(Calendar.DAY_OF_WEEK);
                String weekDayStr = "";
                switch (weekDay) {
                    case Calendar.MONDAY:
                        weekDayStr = "星期一";
                        break;
                    case Calendar.TUESDAY:
                        weekDayStr = "星期二";
                        break;
                    case Calendar.WEDNESDAY:
                        weekDayStr = "星期三";
                        break;
                    case Calendar.THURSDAY:
                        weekDayStr = "星期四";
                        break;
                    case Calendar.FRIDAY:
                        weekDayStr = "星期五";
                        break;
                    case Calendar.SATURDAY:
                        weekDayStr = "星期六";
                        break;
                    case Calendar.SUNDAY:
                        weekDayStr = "星期日";
                        break;
                    default:
                        break;
                }
                return String.format("%s %s:%s", weekDayStr, tm[0], tm[1]);
            } else {
                return String.format("%s月%s日", ms, ds);
            }
        }
        if (doyToday - doyCheckin == 2) {
            return String.format("前天 %s:%s", tm[0], tm[1]);
        }
        return String.format("昨天 %s:%s", tm[0], tm[1]);
    }

    //获取年月日 时分 星期几
    public static int[] toDateFields(String srcTime) {
        // Returns null for empty input. Otherwise it returns [year, month 1-12, day, hour, minute,
        // second, DAY_OF_WEEK with Sunday=1]. A date alone leaves the time fields at 0, and a
        // parse failure returns an array of seven zeros.
        if (TextUtils.isEmpty(srcTime)) {
            return null;
        }
        srcTime = srcTime.replace("-", "/");

        int[] timeFields = new int[7];
        SimpleDateFormat format;
        if (srcTime.contains(" ")) {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        } else {
            format = new SimpleDateFormat("yyyy/MM/dd");
        }
        Date date;
        try {
            date = format.parse(srcTime);
        } catch (Exception e) {
            e.printStackTrace();
            return timeFields;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        timeFields[0] = calendar.get(Calendar.YEAR);
        timeFields[1] = calendar.get(Calendar.MONTH) + 1;
        timeFields[2] = calendar.get(Calendar.DAY_OF_MONTH);
        timeFields[3] = calendar.get(Calendar.HOUR_OF_DAY);
        timeFields[4] = calendar.get(Calendar.MINUTE);
        timeFields[5] = calendar.get(Calendar.SECOND);
        timeFields[6] = calendar.get(Calendar.DAY_OF_WEEK);
        return timeFields;
    }

    /**
     * Returns dst minus src in whole days, positive when dstDate1 is later; the time parts are
     * discarded. Across years it adds the full length of each year from the earlier year up to,
     * but not including, the later year. For example, src 2023/12/31 and dst 2024/01/01 give 1 +
     * 365 - 365 = 1. Any exception returns 0.
     */
    public static int daysBetween(String srcDate, String dstDate1) {
        if (TextUtils.isEmpty(srcDate)) {
            return 0;
        }
        if (TextUtils.isEmpty(dstDate1)) {
            return 0;
        }
        String date1, date2;
        if (srcDate.contains(" ")) {
            date1 = srcDate.split(" ")[0];
        } else {
            date1 = srcDate;
        }
        if (dstDate1.contains(" ")) {
            date2 = dstDate1.split(" ")[0];
        } else {
            date2 = dstDate1;
        }
        date1 = date1.replace("-", "/");
        date2 = date2.replace("-", "/");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date dateObj1 = format.parse(date2);
            Date dateObj2 = format.parse(date1);
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar1.setTime(dateObj1);
            calendar2.setTime(dateObj2);
            int year1 = calendar1.get(Calendar.YEAR);
            int year2 = calendar2.get(Calendar.YEAR);
            if (year1 > year2) {
                int days = calendar1.get(Calendar.DAY_OF_YEAR);
                for (int i = 0; i < year1 - year2; i++) {
                    // This is the Gregorian leap rule: 2000 is a leap year, 1900 is not.
                    if (((year2 + i) % 4 == 0 && (year2 + i) % 100 != 0) || (year2 + i) % 400 == 0)
                        days += 366;
                    else
                        days += 365;
                }
                days -= calendar2.get(Calendar.DAY_OF_YEAR);
                return days;
            } else if (year1 < year2) {
                int days = calendar2.get(Calendar.DAY_OF_YEAR);
                for (int i = 0; i < (year2 - year1); i++) {
                    if (((year1 + i) % 4 == 0 && (year1 + i) % 100 != 0) || (year1 + i) % 400 == 0)
                        days += 366;
                    else
                        days += 365;
                }
                days -= calendar1.get(Calendar.DAY_OF_YEAR);
                return -days;
            } else {
                int days1 = calendar1.get(Calendar.DAY_OF_YEAR);
                int days2 = calendar2.get(Calendar.DAY_OF_YEAR);
                return days1 - days2;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns a Calendar.DAY_OF_WEEK value. Empty or unparseable input returns SUNDAY, which
     * cannot be told apart from a real Sunday. Either a date alone or a full date-time is
     * accepted.
     */
    public static int getDayOfWeek(String date) {
        if (TextUtils.isEmpty(date)) {
            return Calendar.SUNDAY;
        }
        if (date.contains(".")) {
            date = date.substring(0, date.indexOf("."));
        }
        String padded = padDateTime(date);
        padded = padded.replace('-', '/');
        date = padded.replace('.', '/');

        String[] dateTimeAll = date.split(" ");
        date = dateTimeAll[0];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date checkin;
        try {
            checkin = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return Calendar.SUNDAY;
        }
        Calendar cCheckin = Calendar.getInstance();
        cCheckin.setFirstDayOfWeek(Calendar.MONDAY);
        cCheckin.setTime(checkin);
        return cCheckin.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Calendar.add clamps to the end of the shorter month: "2024-03-31" gives "2024/02/29". The
     * result always uses slashes. On a parse failure the normalised date part is returned.
     */
    public static String getPreviousMonthDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        date = date.replace('-', '/');
        if (date.contains(" ")) {
            date = date.substring(0, date.indexOf(" "));
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date parsed = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.add(Calendar.MONTH, -1);
            Date day = calendar.getTime();
            date = sdf.format(day);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Input needs a time part. Today gives "HH:mm". Other days give "MM月dd日 HH:mm" with the
     * zero-padded month and day kept, plus a year prefix when the year differs. For example,
     * "2023-1-5 8:30:00" viewed in 2024 gives "2023年01月05日 08:30".
     */
    public static String formatShortDateTime(String srcDateTime) {
        if (TextUtils.isEmpty(srcDateTime)) {
            return "";
        }
        String date;
        if (srcDateTime.contains(".")) {
            srcDateTime = srcDateTime.substring(0, srcDateTime.indexOf("."));
        }
        String padded = padDateTime(srcDateTime);
        date = padded.replace('-', '/');

        String datePart = date.substring(0, date.indexOf(" "));
        if (isToday(datePart)) {
            return date.substring((date.indexOf(" ")) + 1, date.lastIndexOf(":"));
        }

        String today = DateUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");

        String numDate = date.split(" ")[0];
        String monthAndDay = numDate.split("/")[1] + "月" + numDate.split("/")[2] + "日";

        String time = date.split(" ")[1];
        time = time.substring(0, time.lastIndexOf(":"));

        String value = monthAndDay + " " + time;

        String yearToday = today.substring(0, today.indexOf('/'));

        String yearSrc = date.substring(0, date.indexOf('/'));

        if (!yearToday.equals(yearSrc)) {
            return yearSrc + "年" + value;
        }
        return value;
    }

    public static String getRelativeTimeAgo(String srcDateTime) {
        if (TextUtils.isEmpty(srcDateTime)) {
            return "";
        }
        String date;
        if (srcDateTime.contains(".")) {
            srcDateTime = srcDateTime.substring(0, srcDateTime.indexOf("."));
        }
        String padded = padDateTime(srcDateTime);
        date = padded.replace('-', '/');

        String today = DateUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");

        String[] dateTime = date.split(" ");
        // today holds no space, so todayTime[0] is the whole "yyyy/MM/dd" date.
        String[] todayTime = today.split(" ");

        //校验年
        String year = dateTime[0].split("/")[0];
        String str3 = todayTime[0].split("/")[0];
        // A different year returns only the year string, while a different month or day in the
        // same year returns "".
        if (!year.equals(str3)) {
            return year;
        }

        //校验月 日
        String month = dateTime[0].split("/")[1];
        String str1 = todayTime[0].split("/")[1];
        if (!month.equals(str1)) return "";

        String day = dateTime[0].split("/")[2];
        String str2 = todayTime[0].split("/")[2];
        if (!day.equals(str2)) return "";

        //显示时间 例如：5分钟前
        long millis = millisSince(date);
        long seconds = millis / 1000;
        if (seconds > 24 * 3600) return "";
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%d小时前", seconds / 3600);
        } else if (seconds >= 60) {
            return String.format(Locale.getDefault(), "%d分钟前", seconds / 60);
        } else {
            return "刚刚";
        }
    }

    //距当前时间的毫秒数
    public static long millisSince(String date) {
        // Returns the current time minus the parsed time, positive for the past. No padding is
        // applied, but single-digit fields still parse. If the parse fails the value is 0, so the
        // result equals the current epoch milliseconds.
        if (TextUtils.isEmpty(date)) return 0;
        if (date.contains(".")) {
            date = date.substring(0, date.indexOf("."));
        }
        String padded = date;
        String slashed = padded.replace('-', '/');
        long src = parseMillis(slashed, "yyyy/MM/dd HH:mm:ss");
        return System.currentTimeMillis() - src;
    }

    /**
     * 是否是当天
     */
    public static boolean isToday(String date) {
        // Expects a date with no time part. The day field is parsed as one integer, so a trailing
        // time would make parseInt throw. The numeric fallback matches unpadded days such as
        // "2024/3/9".
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        String srcDate = date;
        srcDate = padDateTime(srcDate);
        srcDate = srcDate.replace('-', '/');
        String today = DateUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
        if (srcDate.equals(today)) {
            return true;
        }
        String[] dmy1 = srcDate.split("/");
        String[] dmy2 = today.split("/");
        int y1 = Integer.parseInt(dmy1[0]);
        int y2 = Integer.parseInt(dmy2[0]);
        if (y1 != y2) {
            return false;
        }
        y1 = Integer.parseInt(dmy1[1]);
        y2 = Integer.parseInt(dmy2[1]);
        if (y1 != y2) {
            return false;
        }
        y1 = Integer.parseInt(dmy1[2]);
        y2 = Integer.parseInt(dmy2[2]);
        if (y1 != y2) {
            return false;
        }
        return true;
    }

    /**
     * Compares only the hour and minute of two times on the same padded date; seconds are ignored.
     * The window must be 0 to 59. For the same hour it uses |m1-m2|; for adjacent hours it counts
     * across the boundary, so 10:55 and 11:03 give 60-55+3 = 8. Times a day apart, or more than
     * one hour apart, give false. Both inputs need a time part.
     */
    public static boolean isWithinMinutes(String date1, String date2, int minutes) {
        if (TextUtils.isEmpty(date1)) return false;
        if (TextUtils.isEmpty(date2)) return false;
        if (minutes > 59) return false;
        if (minutes < 0) return false;
        if (date1.contains(".")) {
            date1 = date1.substring(0, date1.indexOf("."));
        }
        if (date2.contains(".")) {
            date2 = date2.substring(0, date2.indexOf("."));
        }
        String paddedDate1 = DateUtils.padDateTime(date1);
        String paddedDate2 = DateUtils.padDateTime(date2);

        paddedDate1 = paddedDate1.replace('-', '/');
        paddedDate2 = paddedDate2.replace('-', '/');

        String[] dd1 = paddedDate1.split(" ");
        String[] dd2 = paddedDate2.split(" ");

        //判断年月日
        if (!dd1[0].equals(dd2[0])) return false;

        //获取时分 date2
        String part2 = dd2[1];
        String[] hhmm2 = part2.split(":");
        int hour2 = Integer.parseInt(hhmm2[0]);
        int min2 = Integer.parseInt(hhmm2[1]);
        //获取时分 date1
        String part1 = dd1[1];
        String[] hhmm1 = part1.split(":");
        int hour1 = Integer.parseInt(hhmm1[0]);
        int min1 = Integer.parseInt(hhmm1[1]);
        //判断时分
        if (hour1 == hour2) {
            if (Math.abs(min1 - min2) <= minutes) {
                return true;
            }
        } else {
            //判断小时
            int chaH = Math.abs(hour1 - hour2);
            if (chaH > 1) {
                return false;
            }
            if (hour2 > hour1) {
                if ((60 - min1 + min2) <= minutes) {
                    return true;
                }
            } else {
                if ((60 - min2 + min1) <= minutes) {
                    return true;
                }
            }
        }
        return false;
    }


    //判断是否在当前时间之前或之后指定时间内
    public static boolean isWithinMinutesOfNow(String date, int minutes) {
        // Checks the given time against the current local time, on either side of it.
        return isWithinMinutes(date, formatTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"), minutes);
    }

    //2018/01/12
    public static String getCurrentDate() {
        return formatTime(System.currentTimeMillis(), "yyyy/MM/dd");
    }

    public static int[] getCurrentDateFields() {
        // Returns the seven-field array from toDateFields for the current moment.
        return toDateFields(getCurrentDateTime());
    }

    //2018/01/12 13:23:55
    public static String getCurrentDateTime() {
        return getCurrentTime("yyyy/MM/dd HH:mm:ss");
    }

    public static String getCurrentTime(String format) {
        return formatTime(System.currentTimeMillis(), format);
    }

    public static int getCurrentYear() {
        // Formatting with "yyyy" and parsing the result gives the current year in the default time
        // zone.
        return Integer.parseInt(formatTime(System.currentTimeMillis(), "yyyy"));
    }

    public static int daysFromToday(String date) {
        // Positive when the date is after today, negative when it is before.
        return daysBetween(formatTime(System.currentTimeMillis(), "yyyy/MM/dd"), date);
    }

    @SuppressLint("DefaultLocale")
    public static String formatDate(int year, int month, int day) {
        // Gives a dash-separated date with a zero-padded month and day and an unpadded year:
        // (2024, 3, 9) gives "2024-03-09".
        return year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
    }

    /**
     * Month is 1-based. February uses the Gregorian leap rule (2000 gives 29, 1900 gives 28), and
     * any month outside 1-12 returns 30.
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
            default:
                return 30;
        }
    }

    // 判断时间戳是否为今天
    public static boolean isTodayMillis(long timeMillis) {
        // Zero and negative timestamps are rejected before formatting, so 0 never counts as today.
        if (timeMillis <= 0) {
            return false;
        }
        // 将时间戳转换为 yyyy/MM/dd 格式的字符串，然后调用已有的 isToday(String) 方法
        String dateStr = formatTime(timeMillis, "yyyy/MM/dd");
        return isToday(dateStr);
    }

}
