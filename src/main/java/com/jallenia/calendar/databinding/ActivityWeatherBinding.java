/*
 * Gives a screen typed access to its back button, title and a container view, found once by id
 * when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivityWeatherBinding implements ViewBinding {
    private final View rootView;
    public final View ivBack;
    public final TextView tvTitle;
    /**
     * Typed as plain View, so adding children to it needs a cast to ViewGroup.
     */
    public final View flContainer;

    private ActivityWeatherBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.ivBack);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        flContainer = rootView.findViewById(R.id.flContainer);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWeatherBinding bind(View rootView) {
        return new ActivityWeatherBinding(rootView);
    }
}
