/*
 * Lets the user enter a real name, confirm it in a dialog and submit it through RealNameViewModel.
 * Any value emitted on the view model's result LiveData is treated as success: a toast is shown
 * and the screen closes, and the emitted string itself goes unused.
 */
package com.jallenia.calendar.ui.my.activity;

import android.text.Editable;
import android.view.View;

import com.jallenia.base.util.ToastUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityRealnameBinding;
import com.jallenia.calendar.ui.my.viewmodel.RealNameViewModel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RealNameActivity extends AdBaseActivity<RealNameViewModel, ActivityRealnameBinding> {
    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    protected void initDataObserver() {
        // 保存成功后提示并返回
        final class SaveResultCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String s) {
                ToastUtil.INSTANCE.showShort("保存成功");
                onBackPressed();
            }

            SaveResultCallback() {
                super(1);
            }
        }
        getMViewModel().getResultLiveData().observe(this, new RealNameResultObserver(new SaveResultCallback()));
    }

    @Override
    protected void initView() {
        ActivityRealnameBinding binding = getMDataBinding();
        binding.ivBack.setOnClickListener(view -> onBackPressed());
        binding.btnSave.setOnClickListener(view -> onSaveClick(binding));
    }

    private void onSaveClick(ActivityRealnameBinding binding) {
        Editable text = binding.etName.getText();
        String name = text != null ? text.toString() : "";
        // Only a completely empty field is rejected, so a name made of spaces passes because the
        // text is not trimmed.
        if (name.length() == 0) {
            ToastUtil.INSTANCE.showShort("请输入真实姓名");
        } else {
            // Back presses and outside taps cannot dismiss this dialog, so it closes only through
            // Cancel or Confirm. Only Confirm submits the name that was read when Save was tapped.
            new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("是否确定保存?")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addAction(new QMUIDialogAction("取消", (dialog, index) -> dialog.dismiss()))
                    .addAction(new QMUIDialogAction("确认", (dialog, index) -> {
                        // Submission is left to the view model, and the screen stays open until
                        // the result LiveData emits.
                        getMViewModel().doCommitContent(name);
                        dialog.dismiss();
                    }))
                    .show();
        }
    }

    @Override
    public View getStatusBarView() {
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "vStatusBar");
        return view;
    }
}
