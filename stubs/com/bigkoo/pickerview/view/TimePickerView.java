package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Replacement for the picker library's TimePickerView as the gold-record screen uses it: a panel
 * with the caller's top layout (handed to its CustomListener) over a row of wheels for year
 * (1900-2100), month, day, hour, minute and second (the ones setType asks for), starting at the
 * builder's date. It shows in a Dialog (show/dismiss, getDialog, getDialogContainerLayout for the
 * panel), and returnData hands the wheels' date to the OnTimeSelectListener.
 */
public class TimePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout contentContainer;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        this.options = options;
        FrameLayout root = new FrameLayout(options.context);
        contentContainer = new LinearLayout(options.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColor);
        root.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View top = LayoutInflater.from(options.context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(top);
            if (options.customListener != null) {
                options.customListener.customLayout(top);
            }
        }
        LinearLayout wheelRow = new LinearLayout(options.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(options.context);
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextXOffset(options.textXOffsets[i]);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.centerLabel);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        contentContainer.addView(wheelRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initWheels(options.date != null ? options.date : Calendar.getInstance());

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void initWheels(Calendar date) {
        wheels[0].setAdapter(new ArrayWheelAdapter<>(range(START_YEAR, END_YEAR)));
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        wheels[1].setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        resetDays(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setAdapter(new ArrayWheelAdapter<>(range(0, 23)));
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
        WheelView.OnItemSelectedListener monthChanged = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                resetDays(wheels[2].getCurrentItem());
            }
        };
        wheels[0].setOnItemSelectedListener(monthChanged);
        wheels[1].setOnItemSelectedListener(monthChanged);
    }

    /** Gives the day wheel the chosen month's days, keeping the day index where it fits. */
    private void resetDays(int dayIndex) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        wheels[2].setCurrentItem(Math.min(dayIndex, days - 1));
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * This always shows the picker in a Dialog, even when the builder left isDialog false; the
     * library instead attaches a non-dialog picker to the activity's decor view.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener == null) {
            return;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        // The view argument is always null here, while the library passes the view that was handed
        // to show(View), if any.
        options.timeSelectListener.onTimeSelect(date.getTime(), null);
    }

    /** The Dialog the picker shows in, when the builder asked for the dialog style. */
    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    /** The picker's panel; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
