/*
 * Gives a screen typed access to its title, intro, picture and content views, each looked up once
 * by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivityKnowledgeCalendarBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    public final TextView tvTitle;
    public final TextView tvIntro;
    /**
     * Must be an ImageView in the layout, or the constructor throws ClassCastException.
     */
    public final ImageView ivPicture;
    public final TextView tvContent;

    private ActivityKnowledgeCalendarBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvIntro = rootView.findViewById(R.id.tvIntro);
        ivPicture = rootView.findViewById(R.id.ivPicture);
        tvContent = rootView.findViewById(R.id.tvContent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Makes a new binding on every call; nothing is cached between calls.
     */
    public static ActivityKnowledgeCalendarBinding bind(View rootView) {
        return new ActivityKnowledgeCalendarBinding(rootView);
    }

}
