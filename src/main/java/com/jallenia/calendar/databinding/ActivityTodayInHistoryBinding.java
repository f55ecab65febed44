/*
 * Gives a screen typed access to a date label, a today label, previous and next controls and a
 * RecyclerView, each found once by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivityTodayInHistoryBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    public final TextView tvDate;
    public final TextView tvToday;
    /**
     * ivPrev and ivNext are plain View in spite of their names, so any view type under those ids
     * is accepted.
     */
    public final View ivPrev;
    public final View ivNext;
    public final RecyclerView recyclerView;

    private ActivityTodayInHistoryBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        tvDate = rootView.findViewById(R.id.tvDate);
        tvToday = rootView.findViewById(R.id.tvToday);
        ivPrev = rootView.findViewById(R.id.ivPrev);
        ivNext = rootView.findViewById(R.id.ivNext);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Every call builds a new binding and repeats the seven lookups.
     */
    public static ActivityTodayInHistoryBinding bind(View rootView) {
        return new ActivityTodayInHistoryBinding(rootView);
    }
}
