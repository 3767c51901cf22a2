package com.garvorix.siyang.utils;

/**
 * A day as year, month and day strings, the month unpadded ("7").
 */
public class DateBean {
    private String mYear;
    private String mMonth;
    private String mDay;

    public DateBean(String year, String month, String day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public String getmYear() {
        return mYear;
    }

    public String getmMonth() {
        return mMonth;
    }

    public void setmMonth(String mMonth) {
        this.mMonth = mMonth;
    }

    public String getmDay() {
        return mDay;
    }
}
