/*
 * Gives a login screen typed access to its phone and code inputs, send-code text, login button and
 * several link views, each found once by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class ActivitySmsLoginBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    /**
     * etPhone and etCode are EditText, so their input can be read without a cast; btnLogin,
     * tvRegister and tvPasswordLogin stay plain View.
     */
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvSendCode;
    public final View btnLogin;
    /**
     * These two are typed as AppCompatTextView, so the layout must give both ids that class or a
     * subclass, or the constructor throws ClassCastException.
     */
    public final AppCompatTextView tvLoginWx;
    public final AppCompatTextView tvAgreement;
    public final View tvRegister;
    public final View tvPasswordLogin;

    private ActivitySmsLoginBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        etPhone = rootView.findViewById(R.id.etPhone);
        etCode = rootView.findViewById(R.id.etCode);
        tvSendCode = rootView.findViewById(R.id.tvSendCode);
        btnLogin = rootView.findViewById(R.id.btnLogin);
        tvLoginWx = rootView.findViewById(R.id.tvLoginWx);
        tvAgreement = rootView.findViewById(R.id.tvAgreement);
        tvRegister = rootView.findViewById(R.id.tvRegister);
        tvPasswordLogin = rootView.findViewById(R.id.tvPasswordLogin);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySmsLoginBinding bind(View rootView) {
        return new ActivitySmsLoginBinding(rootView);
    }
}
