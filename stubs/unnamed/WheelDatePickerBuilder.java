/*
 * Stand-in for the date picker library's builder (Android-PickerView's TimePickerBuilder), which
 * is not served; the app names it WheelDatePickerBuilder. Builds a WheelDatePicker.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import java.util.Calendar;
import java.util.Date;

public class WheelDatePickerBuilder {
    /** Called with the picked date when the picker is confirmed. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    final Context context;
    final OnTimeSelectListener listener;
    boolean[] type = {true, true, true, false, false, false};
    int cancelColor = Color.GRAY;
    int submitColor = Color.BLUE;
    int contentTextSize = 18;
    Calendar date = Calendar.getInstance();
    View.OnClickListener cancelListener;

    public WheelDatePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public WheelDatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** The picker shows no title, so the colour has nothing to paint. */
    public WheelDatePickerBuilder setTitleColor(int color) {
        return this;
    }

    public WheelDatePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public WheelDatePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    /** In sp. */
    public WheelDatePickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    /** The platform wheel paints the rows beside the chosen one itself. */
    public WheelDatePickerBuilder setTextColorOut(int color) {
        return this;
    }

    /** The platform wheel always shows three rows. */
    public WheelDatePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** The platform wheel spaces its rows itself. */
    public WheelDatePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** The date the wheels start on (copied when the picker is built). */
    public WheelDatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public WheelDatePickerBuilder setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public WheelDatePicker build() {
        return new WheelDatePicker(this);
    }
}
