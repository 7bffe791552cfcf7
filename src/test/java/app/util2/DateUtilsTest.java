/*
 * Pins down the date helpers: day counts across years and with either sign, the Gregorian
 * leap-year rule for February, and adding one second with rollover.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Date rules that chats, check-in and the date pickers rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilsTest {

    @Test
    public void daysBetweenCountsAcrossYearsAndSigns() {
        // Slash and dash forms are both accepted and the time of day is ignored, so Dec 31 to Jan
        // 1 counts as 1. The span from 2020 to 2021 counts 366 because 2020 is a leap year, and an
        // earlier second date gives a negative count.
        assertEquals(1, DateUtils.daysBetween("2019/12/31", "2020-01-01 08:00:00"));
        assertEquals(366, DateUtils.daysBetween("2020/01/01", "2021/01/01"));
        assertEquals(-2, DateUtils.daysBetween("2021/03/03", "2021/03/01"));
    }

    @Test
    public void februaryFollowsTheLeapYearRule() {
        assertEquals(29, DateUtils.getDaysInMonth(2024, 2));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year, while 2000 is
        // divisible by 400 and is one.
        assertEquals(28, DateUtils.getDaysInMonth(1900, 2));
        assertEquals(29, DateUtils.getDaysInMonth(2000, 2));
    }

    @Test
    public void addOneSecondRollsOverAndDropsFractions() {
        assertEquals("2019/01/01 11:19:00", DateUtils.addOneSecond("2019-01-01 11:18:59.0"));
        assertTrue(DateUtils.compareDateTimes("2019-01-01 11:19:00", "2019/01/01 11:18:59.5") > 0);
    }
}
