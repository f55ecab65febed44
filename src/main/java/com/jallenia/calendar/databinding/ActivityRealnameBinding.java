/*
 * Gives a screen typed access to a name field, a save button, a back button and a status bar view,
 * found once by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivityRealnameBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    /**
     * Typed as EditText, so getText is available without a cast; btnSave, ivBack and vStatusBar
     * stay plain View.
     */
    public final EditText etName;
    public final View btnSave;

    private ActivityRealnameBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        etName = rootView.findViewById(R.id.etName);
        btnSave = rootView.findViewById(R.id.btnSave);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityRealnameBinding bind(View rootView) {
        return new ActivityRealnameBinding(rootView);
    }
}
