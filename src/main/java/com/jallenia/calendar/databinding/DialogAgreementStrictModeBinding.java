/*
 * Gives a dialog typed access to its title, content and permission texts, an agreement list, a
 * policy link, agree and disagree controls, a checkbox and an ad container, each found once by id.
 * inflate uses no parent, so the root's layout parameters from the XML are dropped.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;
import com.jallenia.calendar.view.SmoothCheckBox;

public final class DialogAgreementStrictModeBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvPermissionDesc;
    public final RecyclerView rvAgreement;
    public final TextView tvPolicyLink;
    public final View tvAgree;
    /**
     * Must be the app's SmoothCheckBox class in the layout, or the constructor throws
     * ClassCastException.
     */
    public final SmoothCheckBox cbAgree;
    public final TextView tvDisagree;
    /**
     * Typed as ViewGroup, so content can be added to it without a cast.
     */
    public final ViewGroup adContent;

    private DialogAgreementStrictModeBinding(View rootView) {
        this.rootView = rootView;
        // The ids here are snake_case, such as R.id.tv_title, while the fields are camelCase, such
        // as tvTitle.
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvPermissionDesc = rootView.findViewById(R.id.tv_permission_desc);
        rvAgreement = rootView.findViewById(R.id.rv_agreement);
        tvPolicyLink = rootView.findViewById(R.id.tv_policy_link);
        tvAgree = rootView.findViewById(R.id.tv_agree);
        cbAgree = rootView.findViewById(R.id.cb_agree);
        tvDisagree = rootView.findViewById(R.id.tv_disagree);
        adContent = rootView.findViewById(R.id.ad_content);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogAgreementStrictModeBinding bind(View rootView) {
        return new DialogAgreementStrictModeBinding(rootView);
    }

    public static DialogAgreementStrictModeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_agreement_strict_mode, null, false));
    }
}
