/*
 * Static, stateless helpers that build display strings: clock-style durations, numbers with at
 * least two decimals, and Chinese numerals. The class also offers a digit-only check, random UUID
 * text, and little-endian assembly of an int from a byte list.
 */
package app.util;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {
    public static String formatDuration(long ms) {
        if (ms <= 0) {
            return "00:00";
        }
        // The argument is treated as a count of whole seconds: 75 gives minute 1 and second 15, so
        // the result is "01:15".
        int second = (int) ms;// 总秒数
        int minute = second / 60;// 总分钟数
        String s = "";
        if (minute < 60) {
            second %= 60;
            s = twoDigits(minute) + ":" + twoDigits(second);
        } else {
            // Example: 3725 gives 62 minutes, so hour is 1 and minute is 2, and the seconds are
            // 3725 - 3600 - 120 = 5, giving "01:02:05". From 100 hours up the result is fixed at
            // "99:59:59".
            int hour = minute / 60;// 总小时数
            if (hour > 99) {
                return "99:59:59";
            }
            minute %= 60;
            s = twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits((int) (ms - hour * 60 * 60 - minute * 60));
        }
        return s;
    }

    public static String formatNumber(double number) {
        // Uses the default locale for grouping and the decimal mark, and always shows at least two
        // fraction digits: in an English locale 1234.5 gives "1,234.50".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(number);
    }

    // 转换成中文
    public static String toChineseNumber(int number) {
        // Digits are read from the lowest up, and each unit is appended before its digit, so
        // reversing yields normal order: 21 gives "二十一". Zero digits add nothing, except that a
        // zero in the 万 or 亿 place still adds its unit when higher digits follow: 200000 gives
        // "二十万".
        if (number <= 0) {
            return "零";
        }
        StringBuilder sb = new StringBuilder();
        int count = 0;
        while (number > 0) {
            int s = number % 10;
            number /= 10;
            count++;
            if (s > 0) {
                if (count == 2 || count == 6 || count == 10 || count == 14) {
                    sb.append("十");
                } else if (count == 3 || count == 7 || count == 11 || count == 15) {
                    sb.append("百");
                } else if (count == 4 || count == 8 || count == 12 || count == 16) {
                    sb.append("千");
                } else if (count == 5 || count == 13) {
                    sb.append("万");
                } else if (count == 9) {
                    sb.append("亿");
                }
            } else if ((count == 5 || count == 13) && number % 1000 > 0) {
                sb.append("万");
            } else if (count == 9 && number > 0) {
                sb.append("亿");
            }
            switch (s) {
                case 1:
                    // A 1 in the tens place is dropped when it is the highest digit, so 15 reads
                    // 十五 rather than 一十五.
                    if (count == 2 && number <= 0) {

                    } else {
                        sb.append("一");
                    }
                    break;
                case 9:
                    sb.append("九");
                    break;
                case 8:
                    sb.append("八");
                    break;
                case 7:
                    sb.append("七");
                    break;
                case 6:
                    sb.append("六");
                    break;
                case 5:
                    sb.append("五");
                    break;
                case 4:
                    sb.append("四");
                    break;
                case 3:
                    sb.append("三");
                    break;
                case 2:
                    sb.append("二");
                    break;
            }
        }
        return sb.reverse().toString();
    }

    public static boolean isNumeric(String str) {
        // The * also matches zero digits, so an empty string returns true. A sign, a decimal point
        // or a space makes the result false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    private static String twoDigits(int n) {
        // Pads 0 to 9 with a leading zero; negative values and values of 10 or more are returned
        // as they are.
        return (n >= 0) && (n < 10) ? "0" + n : n + "";
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static int bytesToInt(ArrayList<Byte> src, int offset, int size) {
        int value = 0;
        // Little-endian: the byte at offset is the lowest. With bytes 0x01 and 0x02, offset 0 and
        // size 2, the result is 1 + (2 << 8) = 513.
        for (int i = size + offset - 1; i >= offset; i--) {
            int shift = (i - offset) * 8;
            // The mask keeps a negative byte from sign-extending, so (byte) -1 adds 255.
            value += (src.get(i) & 0x000000FF) << shift;//往高位游
        }
        return value;
    }
}
