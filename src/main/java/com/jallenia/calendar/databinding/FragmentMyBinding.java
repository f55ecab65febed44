/*
 * Holds the views of one fragment layout as fields, so callers reach them without looking them up
 * again. bind wraps a root that is already inflated, the constructor fills every field by id from
 * that root, and getRoot returns the same root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class FragmentMyBinding implements ViewBinding {
    private final View rootView;
    public final View viewStatusBar;
    public final View btnSetting;
    public final TextView tvNickName;
    public final ImageView ivAvatar;
    public final View btnEditProfile;
    public final View btnVip;
    public final View vipFlag;
    public final RecyclerView rvItems;
    public final FrameLayout adContent;

    /**
     * Each lookup searches the whole tree under rootView. findViewById returns null for an id that
     * tree lacks, so a field is null when bind gets a root of some other layout.
     */
    private FragmentMyBinding(View rootView) {
        this.rootView = rootView;
        viewStatusBar = rootView.findViewById(R.id.viewStatusBar);
        btnSetting = rootView.findViewById(R.id.btnSetting);
        tvNickName = rootView.findViewById(R.id.tvNickName);
        ivAvatar = rootView.findViewById(R.id.ivAvatar);
        btnEditProfile = rootView.findViewById(R.id.btnEditProfile);
        btnVip = rootView.findViewById(R.id.btnVip);
        vipFlag = rootView.findViewById(R.id.vipFlag);
        rvItems = rootView.findViewById(R.id.rvItems);
        adContent = rootView.findViewById(R.id.adContent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMyBinding bind(View rootView) {
        return new FragmentMyBinding(rootView);
    }
}
