package com.garvorix.siyang.view;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fills year, month and day WheelViews with the dates of a range; year and month hold the date
 * being picked, and the month and day wheels offer only what lies in the range for them.
 */
public class WheelViewUtil {

    /** The year being picked. */
    public static int year;
    /** The month being picked, 0-based as in Calendar. */
    public static int month;

    private static Calendar minDate;
    private static Calendar maxDate;

    /**
     * Sets the range the wheels offer and the date they start on.
     */
    public static void setRangDate(Calendar min, Calendar max, Calendar start) {
        minDate = min;
        maxDate = max;
        year = start.get(Calendar.YEAR);
        month = start.get(Calendar.MONTH);
    }

    /**
     * Offers every year of the range and selects year.
     */
    public static void initWheelYear(WheelView wheel) {
        int first = minDate.get(Calendar.YEAR);
        wheel.setItems(numbers(first, maxDate.get(Calendar.YEAR)));
        wheel.setSeletion(year - first);
    }

    /**
     * Offers the months (1 to 12) of year that lie in the range and selects month, first moved
     * into the range if it lies outside.
     */
    public static void initWheelMonth(WheelView wheel) {
        int first = year == minDate.get(Calendar.YEAR) ? minDate.get(Calendar.MONTH) : Calendar.JANUARY;
        int last = year == maxDate.get(Calendar.YEAR) ? maxDate.get(Calendar.MONTH) : Calendar.DECEMBER;
        month = Math.max(first, Math.min(month, last));
        wheel.setItems(numbers(first + 1, last + 1));
        wheel.setSeletion(month - first);
    }

    /**
     * Offers the days of year and month that lie in the range; the selected row stays where it
     * was, or on the last day if the month is shorter.
     */
    public static void initWheelDay(WheelView wheel) {
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month, 1);
        int first = isPickedMonth(minDate) ? minDate.get(Calendar.DAY_OF_MONTH) : 1;
        int last = isPickedMonth(maxDate) ? maxDate.get(Calendar.DAY_OF_MONTH)
                : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheel.setItems(numbers(first, last));
    }

    private static boolean isPickedMonth(Calendar date) {
        return date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) == month;
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
