/*
 * Gives a dialog typed access to a content label and to agree and cancel views, found once by id;
 * inflate builds R.layout.dialog_vip_agree with no parent.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class DialogVipAgreeBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvContent;
    public final View tvAgree;
    public final View tvCancel;

    private DialogVipAgreeBinding(View rootView) {
        this.rootView = rootView;
        // Only tvContent is cast to TextView; tvAgree and tvCancel accept any view type.
        tvContent = rootView.findViewById(R.id.tvContent);
        tvAgree = rootView.findViewById(R.id.tvAgree);
        tvCancel = rootView.findViewById(R.id.tvCancel);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogVipAgreeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_vip_agree, null, false));
    }

    public static DialogVipAgreeBinding bind(View rootView) {
        return new DialogVipAgreeBinding(rootView);
    }
}
