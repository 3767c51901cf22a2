package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the month CalendarView as the gold-record screen uses it: a row of week-day
 * names over a MonthViewPager whose pages draw each month's days (Sunday first), days found in
 * setSchemeDate marked with a filled circle. It opens on the current month; scrollToCalendar
 * turns to a given month and update redraws the pages.
 */
public class CalendarView extends LinearLayout {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final int DEFAULT_SCHEME_COLOR = Color.parseColor("#FFB300");

    private final MonthViewPager monthViewPager;
    private final Map<String, Calendar> schemes = new HashMap<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to LinearLayout, and no calendar attributes are read. The
     * library's CalendarView takes its month view class, colours and year range from XML.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : weekNames) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            weekBar.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthViewPager = new MonthViewPager(context);
        monthViewPager.setAdapter(new MonthAdapter());
        addView(monthViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        java.util.Calendar now = java.util.Calendar.getInstance();
        monthViewPager.setCurrentItem(indexOf(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1), false);
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    /** Marks the given days (keyed by Calendar.toString) and redraws. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            for (Calendar c : schemeDates.values()) {
                schemes.put(c.toString(), c);
            }
        }
        update();
    }

    /** Redraws the month pages. */
    public void update() {
        for (int i = 0; i < monthViewPager.getChildCount(); i++) {
            monthViewPager.getChildAt(i).invalidate();
        }
    }

    /** Turns to the month holding the given day (month 1-12). */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // The day argument is ignored and no day is selected, while the library's scrollToCalendar
        // also makes that day the selected one. Here indexOf clamps the year to 1900-2100 and the
        // month to 1-12.
        monthViewPager.setCurrentItem(indexOf(year, month), smoothScroll);
    }

    private static int indexOf(int year, int month) {
        int y = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        return (y - MIN_YEAR) * 12 + Math.max(1, Math.min(12, month)) - 1;
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = new MonthView(container.getContext(), MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** One month's grid of days. */
    private class MonthView extends View {

        private final int year;
        private final int month;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.clear();
            cal.set(year, month - 1, 1);
            int firstColumn = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            int days = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            float cellW = getWidth() / 7f;
            float cellH = getHeight() / 6f;
            Calendar key = new Calendar();
            key.setYear(year);
            key.setMonth(month);
            for (int day = 1; day <= days; day++) {
                int cell = firstColumn + day - 1;
                float cx = (cell % 7 + 0.5f) * cellW;
                float cy = (cell / 7 + 0.5f) * cellH;
                key.setDay(day);
                Calendar scheme = schemes.get(key.toString());
                if (scheme != null) {
                    markPaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : DEFAULT_SCHEME_COLOR);
                    canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, markPaint);
                }
                canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }
}
