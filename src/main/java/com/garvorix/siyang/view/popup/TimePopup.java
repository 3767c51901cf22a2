/*
 * Builds a full-screen year-and-month picker from two WheelViews filled from the current Calendar
 * at construction, and shows it from the bottom of the activity's window. onClick passes the
 * wheels' selected strings to the caller only when the ok text is tapped. It then dismisses for
 * every listened view, so cancel and the backdrop just close the popup.
 */
package com.garvorix.siyang.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvorix.siyang.view.WheelView;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a month: a year wheel (the last ten years) and a month wheel, starting on this month.
 * Confirm reports the year ("2024") and two-digit month ("03") with an empty day, then closes.
 */
public class TimePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Number of years in the year wheel, ending with the current year.
     */
    private static final int YEARS = 10;

    private final Activity activity;
    private final LiveCommentSendClick sendClick;
    private final WheelView yearWheel;
    private final WheelView monthWheel;

    public TimePopup(Activity activity, LiveCommentSendClick sendClick) {
        super(activity);
        this.activity = activity;
        this.sendClick = sendClick;

        View contentView = View.inflate(activity, R.layout.popup_time, null);
        yearWheel = contentView.findViewById(R.id.time_year_wv);
        monthWheel = contentView.findViewById(R.id.time_month_wv);
        contentView.findViewById(R.id.time_cancel_tv).setOnClickListener(this);
        contentView.findViewById(R.id.time_ok_tv).setOnClickListener(this);
        contentView.findViewById(R.id.time_bg).setOnClickListener(this);

        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // Counts up from thisYear - 9 to thisYear, giving ten entries with the oldest first and
        // the current year last.
        for (int y = thisYear - YEARS + 1; y <= thisYear; y++) {
            years.add(String.valueOf(y));
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            // Zero-padded so month 3 reads "03". Locale.US keeps the digits ASCII whatever the
            // device locale.
            months.add(String.format(Locale.US, "%02d", m));
        }
        yearWheel.setItems(years);
        // The last index holds the current year.
        yearWheel.setSeletion(years.size() - 1);
        monthWheel.setItems(months);
        // Calendar.MONTH is zero-based, which matches the index of its padded string. For example,
        // March is 2 and selects "03".
        monthWheel.setSeletion(now.get(Calendar.MONTH));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_ok_tv) {
            // The day is always empty, because only year and month are picked.
            sendClick.onSendClick(this, yearWheel.getSeletedItem(), monthWheel.getSeletedItem(), "");
        }
        // Also runs after the callback on confirm, so the caller doesn't need to close the popup.
        dismiss();
    }

    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface LiveCommentSendClick {
        void onSendClick(TimePopup popup, String year, String month, String day);
    }
}
