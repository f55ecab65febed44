/*
 * Stand-in for the date picker library's options (Android-PickerView's PickerOptions), which is
 * not served: what the builder gathers for the picker.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public int textColorCancel = Color.GRAY;
    public int textColorConfirm = Color.BLUE;
    public int textSizeContent = 18;
    public Calendar date = Calendar.getInstance();
    public View.OnClickListener cancelListener;
}
