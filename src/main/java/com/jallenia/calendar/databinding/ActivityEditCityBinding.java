/*
 * Binds five views of a layout once, by id, in the constructor, after bind is given the already
 * inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivityEditCityBinding implements ViewBinding {
    private final View rootView;
    public final View lpMk;
    public final ImageView qtwa8h7B;
    public final TextView vgNByd;
    public final RecyclerView nqjCY;
    public final TextView thOBhq;

    private ActivityEditCityBinding(View rootView) {
        this.rootView = rootView;
        // Each field name lower-cases the first letter of its id: lpMk reads R.id.LpMk, qtwa8h7B
        // reads R.id.Qtwa8h7B and thOBhq reads R.id.ThOBhq.
        lpMk = rootView.findViewById(R.id.LpMk);
        qtwa8h7B = rootView.findViewById(R.id.Qtwa8h7B);
        vgNByd = rootView.findViewById(R.id.vgNByd);
        nqjCY = rootView.findViewById(R.id.nqjCY);
        thOBhq = rootView.findViewById(R.id.ThOBhq);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityEditCityBinding bind(View rootView) {
        return new ActivityEditCityBinding(rootView);
    }
}
