/*
 * Gives a dialog layout typed access to its close and pay controls, two RecyclerViews, a login
 * group and a few other views, each found once by id. inflate builds the view from
 * R.layout.dialog_ad_vip with no parent, so the root's layout parameters from the XML are not
 * applied.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class DialogAdVipBinding implements ViewBinding {
    private final View rootView;
    /**
     * Typed as ViewGroup, so views can be added to it directly.
     */
    public final ViewGroup llContainer;
    public final View btClose;
    public final AppCompatTextView tvDiscount;
    public final RecyclerView rvCombo;
    public final RecyclerView rvPay;
    public final AppCompatTextView btPay;
    public final View btLogin;
    /**
     * A ConstraintLayout Group: setting its visibility changes every view it references at once.
     */
    public final Group groupLogin;
    public final View tvTempAd;

    private DialogAdVipBinding(View rootView) {
        this.rootView = rootView;
        llContainer = rootView.findViewById(R.id.llContainer);
        btClose = rootView.findViewById(R.id.btClose);
        tvDiscount = rootView.findViewById(R.id.tvDiscount);
        rvCombo = rootView.findViewById(R.id.rvCombo);
        rvPay = rootView.findViewById(R.id.rvPay);
        btPay = rootView.findViewById(R.id.btPay);
        btLogin = rootView.findViewById(R.id.btLogin);
        groupLogin = rootView.findViewById(R.id.groupLogin);
        tvTempAd = rootView.findViewById(R.id.tvTempAd);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogAdVipBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_ad_vip, null, false));
    }

    public static DialogAdVipBinding bind(View rootView) {
        return new DialogAdVipBinding(rootView);
    }
}
