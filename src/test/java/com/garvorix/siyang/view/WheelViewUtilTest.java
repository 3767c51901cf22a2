/*
 * Drives the year, month and day wheels through WheelViewUtil's shared static state. setRangDate
 * fixes the range and the current pick, and each init method fills its wheel from the current year
 * and month. The test then changes year and month directly, to see the month and day wheels grow,
 * shrink or move back into range.
 */
package com.garvorix.siyang.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WheelViewUtilTest {

    /**
     * clear() drops the current time of day, so the calendar holds only the given date; month is
     * zero-based, as in Calendar.
     */
    private static Calendar date(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, day);
        return cal;
    }

    @Test
    public void wheelsOfferOnlyTheDatesOfTheRangeAndTheMonthsLength() {
        WheelView years = new WheelView(RuntimeEnvironment.getApplication(), null);
        WheelView months = new WheelView(RuntimeEnvironment.getApplication(), null);
        WheelView days = new WheelView(RuntimeEnvironment.getApplication(), null);
        Calendar max = date(2024, Calendar.MARCH, 10);
        WheelViewUtil.setRangDate(date(1920, Calendar.JANUARY, 1), max, max);

        WheelViewUtil.initWheelYear(years);
        WheelViewUtil.initWheelMonth(months);
        WheelViewUtil.initWheelDay(days);
        // 1920 through 2024 inclusive is 105 years. In the final year only January to March exist,
        // and March stops at day 10.
        assertEquals(105, years.size());
        assertEquals("2024", years.getSeletedItem());
        assertEquals(3, months.size());
        assertEquals("3", months.getSeletedItem());
        assertEquals(10, days.size());

        // February of a leap year before the last one of the range
        WheelViewUtil.year = 2020;
        WheelViewUtil.month = Calendar.FEBRUARY;
        WheelViewUtil.initWheelMonth(months);
        WheelViewUtil.initWheelDay(days);
        // Outside the last year all 12 months are offered, and February of a leap year has 29
        // days.
        assertEquals(12, months.size());
        assertEquals("2", months.getSeletedItem());
        assertEquals(29, days.size());

        // back to the last year with December picked: the month moves into the range
        WheelViewUtil.year = 2024;
        WheelViewUtil.month = Calendar.DECEMBER;
        WheelViewUtil.initWheelMonth(months);
        assertEquals(Calendar.MARCH, WheelViewUtil.month);
        assertEquals("3", months.getSeletedItem());
    }
}
