/*
 * Stand-in for the date picker library's time listener (Android-PickerView's
 * OnTimeSelectListener), which is not served.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

/** Called with the picked date when the picker is confirmed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
