/*
 * Stand-in for the date picker library's picker (Android-PickerView's TimePickerView), which is
 * not served. A bottom dialog with one platform NumberPicker wheel per field the builder's type
 * turns on, and 取消 / 确定. Fields without a wheel keep the value of the date set or confirmed
 * last.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.bigkoo.pickerview.configure.PickerOptions;
import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar date;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        // Always a platform Dialog at the bottom, whereas Android-PickerView by default attaches
        // its picker to the activity's decor view.
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        bar.addView(button("取消", options.textColorCancel, v -> {
            if (options.cancelListener != null) options.cancelListener.onClick(v);
            dialog.dismiss();
        }));
        bar.addView(new View(options.context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(button("确定", options.textColorConfirm, v -> {
            date = picked();
            options.timeSelectListener.onTimeSelect(date.getTime(), v);
            dialog.dismiss();
        }));
        root.addView(bar);
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            String unit = UNITS[i];
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setFormatter(value -> value + unit);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
            // NumberPicker has no setTextSize below Android Q, so the content size is lost there,
            // whereas Android-PickerView sizes its wheels on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) wheel.setTextSize(options.textSizeContent * options.context.getResources().getDisplayMetrics().scaledDensity);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDate(options.date);
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        int pad = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    /** Turns the wheels to the date. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        if (wheels[2] != null) wheels[2].setMaxValue(MAX[2]);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        fitDays();
    }

    public void show() {
        dialog.show();
    }

    /** The date the wheels show; the day is cut to the month's length. */
    private Calendar picked() {
        Calendar result = (Calendar) date.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        result.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) result.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return result;
    }

    private void fitDays() {
        if (wheels[2] != null) wheels[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
