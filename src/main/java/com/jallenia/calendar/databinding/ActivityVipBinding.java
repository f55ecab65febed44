/*
 * Gives a screen typed access to an avatar image, nickname and date labels, two RecyclerViews, a
 * pay label and an agreement label, each found once by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivityVipBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvVipDate;
    /**
     * rvCombo and rvPayType are separate RecyclerViews, and each needs its own adapter, because
     * bind sets none.
     */
    public final RecyclerView rvCombo;
    public final RecyclerView rvPayType;
    public final TextView tvPay;
    public final TextView tvAgreement;

    /**
     * A wrong view type under ivAvatar, under any TextView id or under either list id makes this
     * constructor throw ClassCastException.
     */
    private ActivityVipBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        ivAvatar = rootView.findViewById(R.id.ivAvatar);
        tvNickname = rootView.findViewById(R.id.tvNickname);
        tvVipDate = rootView.findViewById(R.id.tvVipDate);
        rvCombo = rootView.findViewById(R.id.rvCombo);
        rvPayType = rootView.findViewById(R.id.rvPayType);
        tvPay = rootView.findViewById(R.id.tvPay);
        tvAgreement = rootView.findViewById(R.id.tvAgreement);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityVipBinding bind(View rootView) {
        return new ActivityVipBinding(rootView);
    }
}
