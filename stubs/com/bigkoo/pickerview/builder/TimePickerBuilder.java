/*
 * Stand-in for the date picker library's builder (Android-PickerView's TimePickerBuilder), which
 * is not served. Builds a TimePickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        mPickerOptions.type = type;
        return this;
    }

    /** The picker shows no title, so the colour has nothing to paint. */
    public TimePickerBuilder setTitleColor(int color) {
        // Android-PickerView paints its title with this colour; here the argument is dropped.
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mPickerOptions.textColorCancel = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mPickerOptions.textColorConfirm = color;
        return this;
    }

    /** In sp. */
    public TimePickerBuilder setContentTextSize(int size) {
        mPickerOptions.textSizeContent = size;
        return this;
    }

    /** The platform wheel paints the rows beside the chosen one itself. */
    public TimePickerBuilder setTextColorOut(int color) {
        // Android-PickerView paints the unselected rows with this colour; here it is ignored.
        return this;
    }

    /** The platform wheel always shows three rows. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        // Android-PickerView shows this many rows; here the count is ignored.
        return this;
    }

    /** The platform wheel spaces its rows itself. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        // Android-PickerView spaces its rows by this multiplier; here it is ignored.
        return this;
    }

    /** The date the wheels start on (copied when the picker is built). */
    public TimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        mPickerOptions.cancelListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}
