package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * Replacement for the calendar view's month pager: a ViewPager with one page per month, as tall as
 * six week rows; the gold-record screen blocks its swiping through setOnTouchListener.
 */
public class MonthViewPager extends ViewPager {

    private final int rowHeight;

    public MonthViewPager(Context context) {
        super(context);
        rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * 6, MeasureSpec.EXACTLY));
    }
}
