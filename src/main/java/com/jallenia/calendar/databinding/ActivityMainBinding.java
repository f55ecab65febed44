/*
 * Gives the main screen typed access to its tab container and its ViewPager2, both found by id
 * when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jallenia.calendar.R;

public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout llTabs;
    public final ViewPager2 viewPager;

    /**
     * The lookups are not checked: if the layout lacks llTabs or viewPager, that field stays null.
     */
    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        llTabs = rootView.findViewById(R.id.llTabs);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding(rootView);
    }
}
