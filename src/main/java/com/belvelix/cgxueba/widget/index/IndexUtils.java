/*
 * Pinyin helpers shared by the index widgets: mapping a name to an A–Z index letter or '#',
 * turning text into uppercase toneless pinyin, and computing a text baseline.
 */
package com.belvelix.cgxueba.widget.index;

import android.graphics.Paint;
import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinFormat;

import com.github.stuxuhai.jpinyin.PinyinHelper;

class IndexUtils {

    static char getIndexLetter(String name) {

        try {
            name = PinyinHelper
                    .convertToPinyinString(name, "", PinyinFormat.WITHOUT_TONE)
                    .toUpperCase();
        } catch (Exception e) {
            // ignore
        }
        // If the pinyin conversion fails, the original name is checked as is. Empty names, and any
        // name whose first character is outside A–Z (a digit, for example), map to '#'.
        return (TextUtils.isEmpty(name) || name.charAt(0) < 'A' || name.charAt(0) > 'Z') ? '#' : name.charAt(0);
    }

    static String toPinyinUpper(String str) {

        try {
            return PinyinHelper
                    .convertToPinyinString(str, "", PinyinFormat.WITHOUT_TONE)
                    .toUpperCase();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return str;
    }

    static float calcTextCenterOffset(float offset, float fontHeight, Paint paint) {

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Font top is negative, so subtracting it adds height. With offset 0, fontHeight 40, top
        // -30 and bottom 8, the result is (0 + 40 - 8 + 30) / 2 = 31.
        return (offset + fontHeight - fontMetrics.bottom - fontMetrics.top) / 2;
    }
}
