package com.ralnoren.mylibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and the app's relative and countdown times.
 */
public class CalendarUtil {
    public static final String STR_FOMATER_DATA_TIME = "yyyy-MM-dd HH:mm:ss";
    /** Year and month, as the bill lists send it: "2024-05". */
    public static final String STR_FOMATER_DATA_TIME8 = "yyyy-MM";
    /** Year and month for display: "2024年05月". */
    public static final String STR_FOMATER_DATA_TIME9 = "yyyy年MM月";

    public static String getTimeString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** Parses the text in the format; null when it doesn't fit. */
    public static Date toDate(String text, String format) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date moved by the given number of years. */
    public static Date getDelayYear(Date date, int years) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, years);
        return cal.getTime();
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time said relative to now: 刚刚, N分钟前, N小时前, 昨天, 前天, N天前
     * (up to 10 days), else the date "yyyy-MM-dd". Text that isn't such a time comes back as it is.
     */
    public static String friendly_time(String time) {
        if (StringUtils.isBlank(time)) {
            return "";
        }
        Date date = toDate(time, STR_FOMATER_DATA_TIME);
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        if (diff < minute) {
            return "刚刚";
        }
        if (diff < hour) {
            return diff / minute + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (date.getTime() >= today.getTimeInMillis()) {
            return diff / hour + "小时前";
        }
        long days = (today.getTimeInMillis() - date.getTime()) / (24 * hour) + 1;
        if (days == 1) {
            return "昨天";
        }
        if (days == 2) {
            return "前天";
        }
        if (days <= 10) {
            return days + "天前";
        }
        return getTimeString(date, "yyyy-MM-dd");
    }

    /**
     * The time left until a "yyyy-MM-dd HH:mm:ss" end as "HH:mm:ss" (hours may pass 99), or
     * "TimeOut" once it has passed or can't be read.
     */
    public static String get_protect_time(String endTime) {
        Date end = toDate(endTime, STR_FOMATER_DATA_TIME);
        if (end == null) {
            return "TimeOut";
        }
        long left = (end.getTime() - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            return "TimeOut";
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }

    /** A duration in milliseconds as "mm:ss", e.g. 75000 gives "01:15". */
    public static String toMinSecondStr(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
