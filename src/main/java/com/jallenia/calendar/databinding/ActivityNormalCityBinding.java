/*
 * Gives a screen typed access to its status bar view, back button, title and one RecyclerView,
 * each found by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivityNormalCityBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    public final TextView tvTitle;
    /**
     * Must be a RecyclerView or a subclass in the layout; any other view type makes the
     * constructor throw ClassCastException.
     */
    public final RecyclerView recyclerView;

    private ActivityNormalCityBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityNormalCityBinding bind(View rootView) {
        return new ActivityNormalCityBinding(rootView);
    }
}
