/*
 * Gives the settings screen typed access to its title, version text, item list and two action
 * views, each found once by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivitySettingBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    public final TextView tvTitle;
    public final TextView tvVersion;
    /**
     * bind only finds this RecyclerView; it attaches no adapter or layout manager.
     */
    public final RecyclerView rvSettingItem;
    public final View tvLogout;
    public final View tvCancelAccount;

    private ActivitySettingBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvVersion = rootView.findViewById(R.id.tvVersion);
        rvSettingItem = rootView.findViewById(R.id.rvSettingItem);
        // tvLogout and tvCancelAccount are typed as plain View, so reading their text needs a cast
        // to TextView.
        tvLogout = rootView.findViewById(R.id.tvLogout);
        tvCancelAccount = rootView.findViewById(R.id.tvCancelAccount);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding bind(View rootView) {
        return new ActivitySettingBinding(rootView);
    }
}
