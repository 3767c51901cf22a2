/*
 * Reads today's date from the default Calendar into a DateBean, and formats any Date with a
 * caller-given SimpleDateFormat pattern.
 */
package com.garvorix.siyang.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today as a {@link DateBean}, and dates as text.
 */
public class DateUtil {
    public static DateBean getDate() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added; July comes back as "7".
        return new DateBean(String.valueOf(cal.get(Calendar.YEAR)),
                String.valueOf(cal.get(Calendar.MONTH) + 1),
                String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
