/*
 * Gives a dialog typed access to its close button, two RecyclerViews, a tip label, a buy label and
 * an agreement label, each found once by id.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class DialogOpenVipBinding implements ViewBinding {
    private final View rootView;
    public final View ivClose;
    public final RecyclerView rvCombo;
    public final TextView tvAutoTip;
    public final RecyclerView rvPay;
    /**
     * btnBuy is typed as TextView, so the layout must give that id a TextView or a subclass, such
     * as a Button.
     */
    public final TextView btnBuy;
    public final TextView tvAgreement;

    private DialogOpenVipBinding(View rootView) {
        this.rootView = rootView;
        ivClose = rootView.findViewById(R.id.ivClose);
        rvCombo = rootView.findViewById(R.id.rvCombo);
        tvAutoTip = rootView.findViewById(R.id.tvAutoTip);
        rvPay = rootView.findViewById(R.id.rvPay);
        btnBuy = rootView.findViewById(R.id.btnBuy);
        tvAgreement = rootView.findViewById(R.id.tvAgreement);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.dialog_open_vip with a null parent and attachToRoot false, so the root's
     * XML layout parameters are dropped and the view comes back unattached.
     */
    public static DialogOpenVipBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_open_vip, null, false));
    }

    public static DialogOpenVipBinding bind(View rootView) {
        return new DialogOpenVipBinding(rootView);
    }
}
