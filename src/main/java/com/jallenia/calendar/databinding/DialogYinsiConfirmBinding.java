/*
 * Gives a dialog typed access to a message label and to agree and disagree views, found once by
 * id; inflate builds R.layout.dialog_yinsi_confirm with no parent.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class DialogYinsiConfirmBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvMessage;
    public final View tvAgree;
    public final View tvDisagree;

    private DialogYinsiConfirmBinding(View rootView) {
        this.rootView = rootView;
        // The ids are snake_case, so tvMessage reads R.id.tv_message and tvAgree reads
        // R.id.tv_agree.
        tvMessage = rootView.findViewById(R.id.tv_message);
        tvAgree = rootView.findViewById(R.id.tv_agree);
        tvDisagree = rootView.findViewById(R.id.tv_disagree);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogYinsiConfirmBinding bind(View rootView) {
        return new DialogYinsiConfirmBinding(rootView);
    }

    /**
     * No parent is given when inflating, so the root's XML layout parameters are dropped.
     */
    public static DialogYinsiConfirmBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_yinsi_confirm, null, false));
    }
}
