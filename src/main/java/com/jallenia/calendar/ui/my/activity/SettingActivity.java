/*
 * Drives the settings screen. initView wires the toolbar, version text, item list and the logout
 * and cancel-account buttons. loadData asks SettingViewModel for the item list, and
 * initDataObserver passes its LiveData results to the list adapter or, after a successful logout,
 * opens MainActivity. Item clicks open the policy or service web pages, the feedback screen, or a
 * customer-service flow that either copies a contact number or saves a QR code image once storage
 * permissions are granted. Confirmation dialogs come before logout and account cancellation reach
 * the view model.
 */
package com.jallenia.calendar.ui.my.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallenia.base.config.AppInfo;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.base.util.KoinPropertyUtilsKt;
import com.jallenia.base.util.ToastUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivitySettingBinding;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.my.adapter.SettingAdapter;
import com.jallenia.calendar.ui.my.adapter.SettingModel;
import com.jallenia.calendar.ui.my.viewmodel.SettingViewModel;
import com.jallenia.calendar.ui.web.WebViewActivity;
import com.didichuxing.doraemonkit.util.ClipboardUtils;
import com.hncj.android.ad.core.AdSdk;
import com.hncj.android.extrainfo.ExtraInfoLayout;
import com.hncj.android.extrainfo.ExtraInfoLoader;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import unnamed.AppStatus;
import unnamed.DialogFactory;
import unnamed.DimenUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import com.permissionx.guolindev.PermissionX;
import unnamed.QrCodeSaver;

@SuppressLint("SetTextI18n")
public final class SettingActivity extends AdBaseActivity<SettingViewModel, ActivitySettingBinding> {

    /**
     * Built on the first getAdapter() call and then reused, so initView, the list observer and the
     * click handler all work on one SettingAdapter instance.
     */
    private final Lazy adapter = LazyKt.lazy(() -> new SettingAdapter());

    @Override
    public boolean isAdShown() {
        // Ads are shown only to users for whom AppStatus.isVip() is false.
        return !AppStatus.isVip();
    }

    @Override
    public boolean useImmersiveMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initDataObserver() {
        // Both observers are bound to this activity's lifecycle, and each lambda is wrapped in
        // FunctionObserver so that LiveData receives a plain Observer.
        getMViewModel().getItemListLiveData().observe(this, new FunctionObserver(list -> onItemList(this, (List) list)));
        getMViewModel().getLoginOutLiveData().observe(this, new FunctionObserver(bool -> onLoginOut(this, (Boolean) bool)));
    }

    private static final Unit onItemList(SettingActivity settingActivity, List list) {
        // Replaces the whole adapter data with the latest list from the view model rather than
        // merging it.
        settingActivity.getAdapter().setList(list);
        return Unit.INSTANCE;
    }

    private static final Unit onLoginOut(SettingActivity settingActivity, Boolean bool) {
        // A null value posted to the logout LiveData throws here. False is ignored, and only true
        // navigates to MainActivity.
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            Intent intent = new Intent(settingActivity.requireContext(), MainActivity.class);
            settingActivity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void initView() {
        ActivitySettingBinding mDataBinding = getMDataBinding();
        // The logout and cancel-account buttons are made visible only for a logged-in user;
        // otherwise they keep the visibility set in the layout.
        if (UserInfoManager.INSTANCE.isLogin()) {
            mDataBinding.tvLogout.setVisibility(View.VISIBLE);
            mDataBinding.tvCancelAccount.setVisibility(View.VISIBLE);
        }
        // Builds text of the form "版本号<version> <channel> <ad SDK info>": a version label, the app
        // version, the channel and the ad SDK version info, separated by single spaces.
        mDataBinding.tvVersion.setText("版本号" + AppInfo.INSTANCE.getVersion() + " " + KoinPropertyUtilsKt.getChannel() + " " + AdSdk.Companion.getVersionInfo());
        mDataBinding.tvTitle.setText("设置");
        mDataBinding.ivBack.setOnClickListener(view1 -> onBackClick(this, view1));
        RecyclerView recyclerView = mDataBinding.rvSettingItem;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Divider height comes from dividerSize for each position and the colour is transparent,
        // so the decoration only adds spacing between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireActivity()).sizeProvider((i, view1) -> dividerSize(i, view1)).color(Color.TRANSPARENT).build());
        recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener((adapter, view1, i) -> onItemClick(this, adapter, view1, i));
        mDataBinding.tvCancelAccount.setOnClickListener(view1 -> showCancelAccountDialog(this, view1));
        mDataBinding.tvLogout.setOnClickListener(view1 -> showLogoutDialog(this, view1));
        // The extra info block may be absent from the layout, so the loader runs only when the
        // view is found. Its callback, onExtraInfo, opens WebViewActivity when the supplied info
        // carries a link.
        ExtraInfoLayout extraInfoLayout = getMDataBinding().getRoot().findViewById(R.id.extra_info_layout);
        if (extraInfoLayout != null) {
            new ExtraInfoLoader(extraInfoLayout).load(LifecycleOwnerKt.getLifecycleScope(this), KoinPropertyUtilsKt.getProjectId(), KoinPropertyUtilsKt.getAppClient(), extraInfo -> onExtraInfo(this, (ExtraInfoLayout.ExtraInfo) extraInfo));
        }
    }

    // No divider spacing for the first two items.
    private static final int dividerSize(int i, RecyclerView recyclerView) {
        // Example: position 0 or 1 gives 0, and position 2 gives dpToPx(5) pixels. listOf builds a
        // new two-element list on every call.
        return !CollectionsKt.listOf(new Integer[]{0, 1}).contains(Integer.valueOf(i)) ? DimenUtils.dpToPx(5) : 0;
    }

    private static final Unit onExtraInfo(SettingActivity settingActivity, ExtraInfoLayout.ExtraInfo extraInfo) {
        Intrinsics.checkNotNullParameter(extraInfo, "it");
        String link = extraInfo.getLink();
        // Extra info without a link is ignored.
        if (link != null) {
            WebViewActivity.Companion.start(settingActivity, link);
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The list arrives asynchronously through getItemListLiveData, and the observer registered
        // in initDataObserver passes it to the adapter.
        getMViewModel().doGetItemList(this);
    }

    @Override
    public View getStatusBarView() {
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "vStatusBar");
        return view;
    }

    private final SettingAdapter getAdapter() {
        return (SettingAdapter) this.adapter.getValue();
    }

    private static final void onBackClick(SettingActivity settingActivity, View view) {
        settingActivity.onBackPressed();
    }

    private static final void onItemClick(SettingActivity settingActivity, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // getOrNull returns null when the position is outside the current data, for example after
        // the list was replaced, so such clicks do nothing.
        SettingModel settingModel = (SettingModel) CollectionsKt.getOrNull(settingActivity.getAdapter().getData(), position);
        if (settingModel != null) {
            // Type 0 opens the policy URL and type 1 the service URL, both through openWebPage.
            // Type 2 opens FeedbackActivity, type 4 runs the customer-service flow, and any other
            // type does nothing.
            switch (settingModel.getType()) {
                case 0:
                    String policyUrl = KoinPropertyUtilsKt.getPolicyUrl();
                    settingActivity.openWebPage(policyUrl);
                    break;
                case 1:
                    String serviceUrl = KoinPropertyUtilsKt.getServiceUrl();
                    settingActivity.openWebPage(serviceUrl);
                    break;
                case 2:
                    settingActivity.startActivity(new Intent(settingActivity.requireActivity(), FeedbackActivity.class));
                    break;
                case 4:
                    // Customer service: VIP users get the QR code save dialog, others the QQ contact dialog.
                    if (AppStatus.isVip()) {
                        // VIP users get a save dialog whose confirm action calls saveQrCode
                        // directly.
                        DialogFactory.INSTANCE.createSaveDialog(settingActivity.requireContext(), () -> {
                            settingActivity.saveQrCode();
                            return Unit.INSTANCE;
                        });
                    } else {
                        final String serviceQQ = KoinPropertyUtilsKt.getServiceQQ();
                        // The custom dialog is inflated from dialog_customer_service. Each
                        // findViewById result is null-checked before use, and the close button,
                        // action button and number label are all wired before show().
                        final QMUIDialog qMUIDialog = new QMUIDialog.CustomDialogBuilder(settingActivity.requireActivity()).setLayout(R.layout.dialog_customer_service).setSkinManager(QMUISkinManager.defaultInstance(settingActivity.requireActivity())).create(R.style.DialogTheme);
                        AppCompatTextView appCompatTextView = (AppCompatTextView) qMUIDialog.findViewById(R.id.tv_service_qq);
                        ShapeButton shapeButton = (ShapeButton) qMUIDialog.findViewById(R.id.btn_service_action);
                        View closeView = qMUIDialog.findViewById(R.id.iv_close);
                        if (closeView != null) {
                            closeView.setOnClickListener(view2 -> onCloseClick(qMUIDialog, view2));
                        }
                        // When AppStatus.isQqInstalled() is true, the button is relabelled to copy
                        // the number. Otherwise it keeps the layout's text, and its click saves
                        // the QR code instead.
                        if (AppStatus.isQqInstalled() && shapeButton != null) {
                            shapeButton.setText("复制QQ号码");
                        }
                        if (shapeButton != null) {
                            shapeButton.setOnClickListener(view2 -> onServiceButtonClick(qMUIDialog, serviceQQ, settingActivity, view2));
                        }
                        if (appCompatTextView != null) {
                            appCompatTextView.setText("官方客服QQ：" + serviceQQ);
                        }
                        qMUIDialog.show();
                    }
                    break;
            }
        }
    }

    private static final void onCloseClick(QMUIDialog qMUIDialog, View view) {
        qMUIDialog.dismiss();
    }

    private static final void onServiceButtonClick(QMUIDialog qMUIDialog, String qq, SettingActivity settingActivity, View view) {
        Intrinsics.checkNotNullParameter(qq, "$qq");
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        // The dialog is dismissed first, so it closes even if the copy below throws.
        qMUIDialog.dismiss();
        try {
            // If the app is installed, the number is copied to the clipboard and a success toast
            // is shown; if not, the QR code image is saved instead. Any exception is logged and
            // answered with a toast asking the user to check the installation.
            if (AppStatus.isQqInstalled()) {
                ClipboardUtils.copyText(qq);
                ToastUtil.INSTANCE.showShort("复制成功");
            } else {
                settingActivity.saveQrCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.INSTANCE.showShort("请检查是否安装QQ");
        }
    }

    private final void openWebPage(String url) {
        // Opens the page in WebViewActivity with the address under the "url" extra key, while
        // onExtraInfo uses WebViewActivity.Companion.start instead.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private final void saveQrCode() {
        // The top dialog is created before the permission request and is dismissed in
        // onStoragePermissionResult whatever the outcome.
        final Dialog dialog = DialogFactory.INSTANCE.createTopDialog(requireActivity());
        final SettingActivity settingActivity = this;
        // Both external-storage read and write are requested. The callback receives whether all
        // were granted, plus the granted and denied lists.
        PermissionX.init(settingActivity)
            .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
            .request((all, granted, denied) -> onStoragePermissionResult(dialog, settingActivity, all, granted, denied));
    }

    private static final void onStoragePermissionResult(Dialog dialog, SettingActivity settingActivity, boolean all, List granted, List denied) {
        Intrinsics.checkNotNullParameter(granted, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(denied, "<anonymous parameter 2>");
        dialog.dismiss();
        // The service_qr_code drawable is saved only when every requested permission is granted; a
        // partial grant gets the same toast as a refusal.
        if (all) {
            new QrCodeSaver(settingActivity).save(R.drawable.service_qr_code);
        } else {
            ToastUtil.INSTANCE.showShort("请授予存储权限");
        }
    }

    private static final void showLogoutDialog(SettingActivity settingActivity, View view) {
        // The dialog cannot be closed with back or an outside tap, so the user must pick cancel or
        // confirm.
        new QMUIDialog.MessageDialogBuilder(settingActivity.requireActivity()).setMessage("是否确定退出账号?").setCancelable(false).setCanceledOnTouchOutside(false).addAction(new QMUIDialogAction("取消", (dialog, i) -> onLogoutCancel(dialog, i))).addAction(new QMUIDialogAction("确认", (dialog, i) -> onLogoutConfirm(settingActivity, dialog, i))).show();
    }

    private static final void onLogoutCancel(QMUIDialog qMUIDialog, int i) {
        qMUIDialog.dismiss();
    }

    private static final void onLogoutConfirm(SettingActivity settingActivity, QMUIDialog qMUIDialog, int i) {
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        qMUIDialog.dismiss();
        // Logout runs in the view model. A true value on getLoginOutLiveData then sends the user
        // to MainActivity through onLoginOut.
        settingActivity.getMViewModel().doLoginOut();
    }

    private static final void showCancelAccountDialog(SettingActivity settingActivity, View view) {
        // Uses the same non-cancellable pattern as the logout dialog, with a warning that the
        // account information will be deleted.
        new QMUIDialog.MessageDialogBuilder(settingActivity.requireActivity()).setMessage("账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？").setCancelable(false).setCanceledOnTouchOutside(false).addAction(new QMUIDialogAction("取消", (dialog, i) -> onCancelAccountCancel(dialog, i))).addAction(new QMUIDialogAction("注销", (dialog, i) -> onCancelAccountConfirm(settingActivity, dialog, i))).show();
    }

    private static final void onCancelAccountCancel(QMUIDialog qMUIDialog, int i) {
        qMUIDialog.dismiss();
    }

    private static final void onCancelAccountConfirm(SettingActivity settingActivity, QMUIDialog qMUIDialog, int i) {
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        qMUIDialog.dismiss();
        // Dismisses first, then asks the view model to cancel the account through cancelLogin.
        settingActivity.getMViewModel().cancelLogin();
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter before super.onDestroy() makes the RecyclerView release the
        // adapter and its views while the binding is still reachable.
        getMDataBinding().rvSettingItem.setAdapter(null);
        super.onDestroy();
    }

}
