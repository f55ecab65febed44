/*
 * Gives a screen typed access to its EditText, search button view and RecyclerView, each found
 * once by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivitySearchBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    public final EditText etSearch;
    public final View btnSearch;
    public final RecyclerView recyclerView;

    /**
     * Every findViewById cast happens here, so a layout whose etSearch is not an EditText, or
     * whose recyclerView is not a RecyclerView, fails at bind time.
     */
    private ActivitySearchBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        etSearch = rootView.findViewById(R.id.etSearch);
        btnSearch = rootView.findViewById(R.id.btnSearch);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding bind(View rootView) {
        return new ActivitySearchBinding(rootView);
    }
}
