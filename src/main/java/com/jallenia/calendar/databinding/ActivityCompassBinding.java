/*
 * Holds typed references to the compass screen's views, each found once by id in the constructor.
 * bind only wraps a root that is already inflated, so the caller supplies the layout, for example
 * the activity's content view. Every field is final, so a view swapped into the layout later is
 * not picked up.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivityCompassBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    public final View ivShare;
    public final View slShare;
    /**
     * Declared as ImageView, so the view with id compassView must be an ImageView or a subclass,
     * or the constructor throws ClassCastException.
     */
    public final ImageView compassView;
    public final TextView tvCai;
    public final TextView tvXi;
    public final TextView tvFu;
    public final TextView tvYang;
    public final TextView tvYin;
    public final TextView tvCaiMini;
    public final TextView tvXiMini;
    public final TextView tvFuMini;
    public final TextView tvYangMini;
    public final TextView tvYinMini;
    public final TextView tvDirection;
    public final TextView tvDirectionDesc;

    /**
     * findViewById searches rootView and all its descendants; an id missing from the layout leaves
     * its field null and raises no error here.
     */
    private ActivityCompassBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        ivShare = rootView.findViewById(R.id.ivShare);
        slShare = rootView.findViewById(R.id.slShare);
        compassView = rootView.findViewById(R.id.compassView);
        tvCai = rootView.findViewById(R.id.tvCai);
        tvXi = rootView.findViewById(R.id.tvXi);
        tvFu = rootView.findViewById(R.id.tvFu);
        tvYang = rootView.findViewById(R.id.tvYang);
        tvYin = rootView.findViewById(R.id.tvYin);
        tvCaiMini = rootView.findViewById(R.id.tvCaiMini);
        tvXiMini = rootView.findViewById(R.id.tvXiMini);
        tvFuMini = rootView.findViewById(R.id.tvFuMini);
        tvYangMini = rootView.findViewById(R.id.tvYangMini);
        tvYinMini = rootView.findViewById(R.id.tvYinMini);
        tvDirection = rootView.findViewById(R.id.tvDirection);
        tvDirectionDesc = rootView.findViewById(R.id.tvDirectionDesc);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Every call makes a new binding and repeats all seventeen lookups; the binding keeps no other
     * state.
     */
    public static ActivityCompassBinding bind(View rootView) {
        return new ActivityCompassBinding(rootView);
    }
}
